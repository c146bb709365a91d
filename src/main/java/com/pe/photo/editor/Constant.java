/*
 * Collects the editor's fixed values: its edit modes, the sites a session may start from, its
 * folder paths on external storage, and the drawable id arrays that fill each submenu. In each
 * array, an item's index is the position the editor acts on.
 */
package com.pe.photo.editor;

import android.os.Environment;

public class Constant {

	public enum EDIT_MODE { GPU, CROP }

	public enum COMING_SITE { HOME_IMAGE_EDITOR, HOME_IMAGE_EDITOR_CAM, ALIENS }

	/**
	 * Resolved once, when the class loads; saved pictures land here as PE<n>.jpg.
	 */
	public static final String EDITOR_DIR = Environment.getExternalStorageDirectory() + "/PhotoEditor";
	/**
	 * Ends with a slash, so file names are appended straight on, as with camera.jpg below.
	 */
	public static final String TMP_DIR = EDITOR_DIR + "/tmp/";
	public static final String CAMERA_TMP_IMAGE_PATH = TMP_DIR + "camera.jpg";

	/**
	 * Six items in this order: enhance, crop, straighten, rotate, then the left-right flip and the
	 * top-bottom flip.
	 */
	public static final int[] BASIC_MENU = { R.drawable.ic_submenu_enhance, R.drawable.ic_submenu_crop,
			R.drawable.ic_submenu_straighten, R.drawable.ic_submenu_rotate, R.drawable.ic_fliph, R.drawable.ic_flipv };
	public static final int[] LIGHT_MENU = { R.drawable.ic_submenu_bright, R.drawable.ic_submenu_contrast,
			R.drawable.ic_submenu_highlight, R.drawable.ic_submenu_shadows };
	public static final int[] COLOR_MENU = { R.drawable.ic_submenu_saturation, R.drawable.ic_submenu_temperature,
			R.drawable.ic_submenu_tint };
	/** Position n selects case n of applyColorFilter. */
	public static final int[] FILTERS_MENU = { R.drawable.fx0, R.drawable.fx1, R.drawable.fx2, R.drawable.fx3,
			R.drawable.fx4, R.drawable.fx5, R.drawable.fx6, R.drawable.fx7, R.drawable.fx8, R.drawable.fx9,
			R.drawable.fx10, R.drawable.fx11, R.drawable.fx12, R.drawable.fx13, R.drawable.fx14, R.drawable.fx15,
			R.drawable.fx16, R.drawable.fx17, R.drawable.fx18 };
	/** Position n selects case n of applyTextureFilter; fx0 at 0 is no texture. */
	public static final int[] EFFECT_MENU = { R.drawable.fx0, R.drawable.tx1_s, R.drawable.tx2_s, R.drawable.tx3_s,
			R.drawable.tx4_s, R.drawable.tx5_s, R.drawable.tx6_s, R.drawable.tx7_s, R.drawable.tx8_s, R.drawable.tx9_s,
			R.drawable.tx10_s, R.drawable.tx11_s, R.drawable.tx12_s, R.drawable.tx13_s, R.drawable.tx14_s,
			R.drawable.tx15_s, R.drawable.tx16_s, R.drawable.tx17_s, R.drawable.tx18_s, R.drawable.tx19_s,
			R.drawable.tx20_s, R.drawable.tx21_s, R.drawable.tx22_s, R.drawable.tx23_s };
}
