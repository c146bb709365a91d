/*
 * IFBaseFilter preset.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

/** Faded and soft. */
public class IFSierraFilter extends IFBaseFilter {
	/**
	 * Black becomes 0.14 from contrast 0.8 and brightness 0.04; corners drop to about 71%.
	 */
	public IFSierraFilter(Context context) {
		super(0.85f, 0.8f, 0.04f, new float[] { 1.05f, 1f, 0.95f }, 0.3f);
	}
}
