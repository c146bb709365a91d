// Stand-in for the phone's GPU under Robolectric: a texture upload keeps a copy of the first picture that a
// PixelBuffer frame uploads, so that the frame can hand it back.
package com.pe.photo.editor.host;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLUtils.class)
public class ShadowGpuUtils {
	/** Set on the thread that draws a PixelBuffer frame, for that frame's first upload. */
	static final ThreadLocal<Bitmap[]> FRAME_UPLOAD = new ThreadLocal<Bitmap[]>();

	@Implementation
	protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
		Bitmap[] upload = FRAME_UPLOAD.get();
		if (upload != null && upload[0] == null) upload[0] = bitmap.copy(Bitmap.Config.ARGB_8888, false);
	}
}
