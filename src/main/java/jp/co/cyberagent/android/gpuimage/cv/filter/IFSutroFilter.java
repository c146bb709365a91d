package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** Dark and muted purple-brown, heavy vignette. */
public class IFSutroFilter extends IFBaseFilter {
	public IFSutroFilter(Context context) {
		super(0.6f, 1.1f, -0.08f, new float[] { 1.05f, 0.92f, 1f }, 0.7f);
	}
}
