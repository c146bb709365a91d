/*
 * IFBaseFilter preset.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** Washed-out yellow brightness. */
public class IFWaldenFilter extends IFBaseFilter {
	/**
	 * White becomes 1.05, then 1.1 for red and green after the tint, clamped to 1; blue ends near
	 * 0.89.
	 */
	public IFWaldenFilter(Context context) {
		super(0.85f, 0.9f, 0.1f, new float[] { 1.05f, 1.05f, 0.85f }, 0f);
	}
}
