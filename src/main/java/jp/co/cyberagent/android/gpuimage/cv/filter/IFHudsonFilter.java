/*
 * IFBaseFilter preset.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** Cool and bright. */
public class IFHudsonFilter extends IFBaseFilter {
	/**
	 * Red is scaled by 0.9 and blue by 1.12; vignette 0.2 keeps corners near 80%.
	 */
	public IFHudsonFilter(Context context) {
		super(0.95f, 1.05f, 0.08f, new float[] { 0.9f, 1f, 1.12f }, 0.2f);
	}
}
