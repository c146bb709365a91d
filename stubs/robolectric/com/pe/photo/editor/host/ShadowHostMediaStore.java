// Stand-in for the phone's media store, which Robolectric lacks. With targetSdkVersion 23, Android hands the
// file Uri of a capture intent's EXTRA_OUTPUT to the media store to scan; here the scan keeps the file's Uri.
package com.pe.photo.editor.host;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;

@Implements(MediaStore.class)
public class ShadowHostMediaStore extends ShadowMediaStore {

	@Implementation
	protected static Uri scanFile(ContentResolver resolver, File file) {
		return Uri.fromFile(file);
	}
}
