/*
 * IFBaseFilter preset.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** A bright warm glow. */
public class IFRiseFilter extends IFBaseFilter {
	/**
	 * Saturation 1 keeps colour as it is; contrast 0.9 and brightness 0.08 turn black into 0.13
	 * before the tint.
	 */
	public IFRiseFilter(Context context) {
		super(1f, 0.9f, 0.08f, new float[] { 1.08f, 1.02f, 0.92f }, 0.15f);
	}
}
