package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** A burnt warm centre, dark edges. */
public class IFToasterFilter extends IFBaseFilter {
	public IFToasterFilter(Context context) {
		super(1.1f, 1.2f, 0.05f, new float[] { 1.25f, 0.95f, 0.75f }, 0.7f);
	}
}
