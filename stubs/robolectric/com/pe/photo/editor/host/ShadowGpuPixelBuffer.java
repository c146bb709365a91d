// Stand-in for the phone's GPU under Robolectric: a PixelBuffer that opens no EGL. Its renderer is set up as
// EGL would set it up, and getBitmap() draws one frame and returns, at the buffer's size, the picture that
// this frame uploaded first: no shader runs, so a rendering comes back as the picture was uploaded.
package com.pe.photo.editor.host;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import jp.co.cyberagent.android.gpuimage.PixelBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PixelBuffer.class)
public class ShadowGpuPixelBuffer {
	private int width;
	private int height;
	private GLSurfaceView.Renderer renderer;

	@Implementation
	protected void __constructor__(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, width, height);
	}

	@Implementation
	protected Bitmap getBitmap() {
		Bitmap[] upload = new Bitmap[1];
		ShadowGpuUtils.FRAME_UPLOAD.set(upload);
		try {
			renderer.onDrawFrame(null);
		} finally {
			ShadowGpuUtils.FRAME_UPLOAD.remove();
		}
		if (upload[0] == null || (upload[0].getWidth() == width && upload[0].getHeight() == height)) return upload[0];
		return Bitmap.createScaledBitmap(upload[0], width, height, false);
	}

	@Implementation
	protected void destroy() {
	}
}
