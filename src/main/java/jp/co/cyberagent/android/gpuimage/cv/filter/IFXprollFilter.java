package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** Vivid and contrasty, yellow highlights, vignette. */
public class IFXprollFilter extends IFBaseFilter {
	public IFXprollFilter(Context context) {
		super(1.2f, 1.35f, 0f, new float[] { 1.05f, 1.05f, 0.9f }, 0.6f);
	}
}
