/*
 * Hands picture requests to the gallery and camera apps, and supplies two bitmap helpers: a
 * pixel-level mirror and an asset decoder. The request codes 1 and 2 tell the two answers apart.
 */
package com.pe.photo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageManager {

	/** The result comes back to onActivityResult with request code 1. */
	public static void LaunchDirectorySearch(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 1);
	}

	/** The photo is written to Constant.CAMERA_TMP_IMAGE_PATH and comes back with request code 2. */
	public static void LaunchCamera(Activity activity) {
		File file = new File(Constant.CAMERA_TMP_IMAGE_PATH);
		// The camera app writes straight into this file, so its folder has to exist first.
		file.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, 2);
	}

	/** Direction 0 mirrors left-right, 1 top-bottom. */
	public static Bitmap flipBitmap(Bitmap bitmap, int direction) {
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int[] pixels = new int[width * height], flipped = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// The left-right branch reads column width-1-x, so in a 40-wide row column 5 takes column
		// 34. Any direction other than 0 takes the top-bottom branch.
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				flipped[y * width + x] = direction == 0 ? pixels[y * width + width - 1 - x] : pixels[(height - 1 - y) * width + x];
		// Always returns a new ARGB_8888 bitmap; the input bitmap is only read.
		return Bitmap.createBitmap(flipped, width, height, Bitmap.Config.ARGB_8888);
	}

	public static Bitmap getBitmapFromAsset(Context context, String path) throws IOException {
		InputStream inputStream = context.getAssets().open(path);
		try {
			return BitmapFactory.decodeStream(inputStream);
		} finally {
			// Runs even if decoding throws, so the asset stream is closed either way.
			inputStream.close();
		}
	}
}
