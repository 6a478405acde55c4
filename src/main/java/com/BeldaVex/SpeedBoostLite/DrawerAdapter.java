/*
 * Feeds the navigation drawer list from three parallel arrays, one row per title, each row showing
 * the title, subtitle and icon at the same index. The row count comes from titles alone, so
 * subtitles and icons must be at least as long.
 */
package com.BeldaVex.SpeedBoostLite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BeldaVex.GameBooster.R;

public class DrawerAdapter extends BaseAdapter {
	
	Context context;
	LayoutInflater inflater;
	
	String[] titles;
	String[] subtitles;
	int[] icons;
	
	public DrawerAdapter(Context parentContext, String[] titles, String[] subtitles, int[] icons) {
		this.context = parentContext;
		this.titles = titles;
		this.subtitles = subtitles;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return this.titles.length;
	}

	@Override
	public Object getItem(int position) {
		return this.titles[position];
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids follow the array order.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declare layout and strings.
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent with attachToRoot false takes layout params from the list without adding
        // the row, which the ListView attaches itself.
        final View listItem = inflater.inflate(R.layout.drawer_list_item, parent, false);
        // Select UI elements to attach events to
        final TextView title = (TextView)listItem.findViewById(R.id.title);
        final TextView subtitle = (TextView)listItem.findViewById(R.id.subtitle);
        final ImageView icon = (ImageView)listItem.findViewById(R.id.icon);
        // Now bind the data
        title.setText(this.titles[position]);
        subtitle.setText(this.subtitles[position]);
        icon.setImageResource(this.icons[position]);
        // And return the list item
        return listItem;
	}
}
