package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** Faded with a pink cast. */
public class IF1977Filter extends IFBaseFilter {
	public IF1977Filter(Context context) {
		super(0.9f, 0.9f, 0.05f, new float[] { 1.1f, 0.95f, 1f }, 0f);
	}
}
