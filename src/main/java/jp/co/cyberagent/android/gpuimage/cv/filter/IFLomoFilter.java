/*
 * IFBaseFilter preset.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** Saturated, with a dark vignette. */
public class IFLomoFilter extends IFBaseFilter {
	/**
	 * Saturation 1.5 pushes colours half again further from gray; vignette 0.8 leaves corners near
	 * 22%.
	 */
	public IFLomoFilter(Context context) {
		super(1.5f, 1.2f, 0f, new float[] { 1f, 1f, 1f }, 0.8f);
	}
}
