package com.BeldaVex.SpeedBoostLite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric is the app's host here. Launches MainActivity through the real manifest and
 * resources, prints the action bar's title and the drawer's rows, and saves the window to
 * target/start.png. Only the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws IOException {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		System.out.println("Action bar: " + activity.getSupportActionBar().getTitle());
		ListAdapter rows = activity.drawerList.getAdapter();
		for (int position = 0; position < rows.getCount(); position++)
			System.out.println("Drawer row " + position + ": " + rows.getItem(position) + " - " + activity.subtitles[position]);
		View window = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		FileOutputStream png = new FileOutputStream("target/start.png");
		screen.compress(Bitmap.CompressFormat.PNG, 100, png);
		png.close();
		System.out.println("Screenshot: target/start.png");
	}
}
