/*
 * Button listener with an empty click handler; the AlertDialog itself dismisses after the click.
 */
package com.BeldaVex.SpeedBoostLite;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	DismissDialogListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
	}

}
