/*
 * IFBaseFilter preset.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** Black and white. */
public class IFInkwellFilter extends IFBaseFilter {
	/**
	 * Saturation 0 sets every channel to the luminance; contrast 1.15 maps 0.7 to 0.73.
	 */
	public IFInkwellFilter(Context context) {
		super(0f, 1.15f, 0f, new float[] { 1f, 1f, 1f }, 0f);
	}
}
