package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** Brighter and livelier, with soft corners. */
public class IFAmaroFilter extends IFBaseFilter {
	public IFAmaroFilter(Context context) {
		super(1.1f, 1.1f, 0.06f, new float[] { 1.05f, 1f, 0.95f }, 0.3f);
	}
}
