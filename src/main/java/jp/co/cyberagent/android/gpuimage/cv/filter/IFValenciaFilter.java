/*
 * IFBaseFilter preset.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** Faded and warm. */
public class IFValenciaFilter extends IFBaseFilter {
	/**
	 * Black becomes 0.08 before the tint: (0 − 0.5) × 0.9 + 0.5 + 0.03.
	 */
	public IFValenciaFilter(Context context) {
		super(0.95f, 0.9f, 0.03f, new float[] { 1.08f, 1f, 0.9f }, 0f);
	}
}
