// Stand-in for the phone's GPU under Robolectric: a GLSurfaceView that keeps its renderer and draws each
// requested frame on a GL thread of its own. No surface is ever made, and no shader runs.
package com.pe.photo.editor.host;

import android.opengl.GLSurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGpuSurfaceView extends ShadowGLSurfaceView {
	private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "GLThread");
		thread.setDaemon(true);
		return thread;
	});

	private GLSurfaceView.Renderer renderer;

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
	}

	@Implementation
	protected void setRenderMode(int renderMode) {
	}

	@Implementation
	protected void requestRender() {
		GLSurfaceView.Renderer frameRenderer = renderer;
		if (frameRenderer != null) GL_THREAD.execute(() -> frameRenderer.onDrawFrame(null));
	}
}
