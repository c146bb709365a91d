package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** Hard contrast, muted and metallic yellow. */
public class IFBrannanFilter extends IFBaseFilter {
	public IFBrannanFilter(Context context) {
		super(0.7f, 1.3f, 0f, new float[] { 1.05f, 1.02f, 0.85f }, 0f);
	}
}
