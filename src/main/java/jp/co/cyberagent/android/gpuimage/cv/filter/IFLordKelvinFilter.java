/*
 * IFBaseFilter preset.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** A warm orange cast. */
public class IFLordKelvinFilter extends IFBaseFilter {
	/**
	 * After contrast and brightness, red is multiplied by 1.2 and blue by 0.7.
	 */
	public IFLordKelvinFilter(Context context) {
		super(1.1f, 1.1f, 0.03f, new float[] { 1.2f, 1f, 0.7f }, 0f);
	}
}
