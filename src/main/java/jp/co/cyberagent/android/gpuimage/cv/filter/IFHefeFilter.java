package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** Rich, warm and contrasty, with dark corners. */
public class IFHefeFilter extends IFBaseFilter {
	public IFHefeFilter(Context context) {
		super(1.3f, 1.25f, 0f, new float[] { 1.05f, 1f, 0.9f }, 0.4f);
	}
}
