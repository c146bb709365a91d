/*
 * IFBaseFilter preset.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** Faded sepia with a vignette. */
public class IFEarlybirdFilter extends IFBaseFilter {
	/**
	 * Vignette 0.5 leaves corners about half as bright; blue drops to 0.75.
	 */
	public IFEarlybirdFilter(Context context) {
		super(0.4f, 0.85f, 0.04f, new float[] { 1.1f, 0.95f, 0.75f }, 0.5f);
	}
}
