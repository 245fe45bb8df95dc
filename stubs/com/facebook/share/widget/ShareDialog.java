/*
 * Stand-in for the Facebook SDK's ShareDialog. Facebook cannot be reached: show() logs what it
 * would share.
 */
package com.facebook.share.widget;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {

	public ShareDialog(Fragment fragment) {
	}

	public void show(SharePhotoContent content) {
		for (SharePhoto photo : content.getPhotos()) {
			Bitmap b = photo.getBitmap();
			String line = "Facebook share (stand-in): photo " + b.getWidth() + "x" + b.getHeight();
			Log.i("ShareDialog", line);
			System.out.println(line);
		}
	}
}
