/*
 * IFBaseFilter preset.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** Soft and peachy. */
public class IFNashvilleFilter extends IFBaseFilter {
	/**
	 * Contrast 0.85 with brightness 0.05 lifts black from 0 to 0.125 before the tint.
	 */
	public IFNashvilleFilter(Context context) {
		super(0.9f, 0.85f, 0.05f, new float[] { 1.1f, 0.98f, 0.9f }, 0f);
	}
}
