package com.pe.photo.editor;

import android.graphics.Bitmap;

/** What a caller hands to the editor before starting it, and the editor's current mode. */
public class Session {
	public static Bitmap bitmap;
	public static Constant.EDIT_MODE mode;
	public static Constant.COMING_SITE comingSite;
}
