package com.pe.photo.editor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the editor as Android would, with Robolectric as its host: `mvn test -Dtest=EditorStart`, or with
 * `-Dimage=<file>` to open that picture as another app would. It prints one line on what the editor shows.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorStart {

	@Test
	public void start() throws InterruptedException {
		String image = System.getProperty("image");
		Intent intent = image == null
				? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				: new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(image).getAbsoluteFile()), "image/*");
		EasyEditorActivity activity = Robolectric.buildActivity(EasyEditorActivity.class, intent).setup().get();
		Object gpuImage = ReflectionHelpers.getField(activity, "gpuImage");
		Bitmap picture = ReflectionHelpers.getField(gpuImage, "mCurrentBitmap");
		// A picture opened by Uri is loaded in the background, as on a phone.
		for (int i = 0; i < 100 && image != null && picture == ReflectionHelpers.getField(gpuImage, "mCurrentBitmap"); i++) {
			shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(100);
		}
		shadowOf(getMainLooper()).idle();
		picture = ReflectionHelpers.getField(gpuImage, "mCurrentBitmap");
		RecyclerView submenu = activity.findViewById(R.id.recyclerView);
		System.out.println("Editor up: " + (picture == null ? "no picture" : "picture " + picture.getWidth() + "x"
				+ picture.getHeight() + " from " + image) + ", Basic submenu of " + submenu.getAdapter().getItemCount()
				+ " items, " + (activity.isFinishing() ? "finishing" : "running"));
	}
}
