/*
 * Robolectric tests that drive EasyEditorActivity through its own views. Each test starts it from
 * an Intent, or with a picture in Session, then clicks tabs and submenu items. It checks the
 * outcome through GPUImage's filter and bitmap read by reflection, through view visibility, and
 * through the JPEG that save writes. The picture is a 40x20 bitmap of four coloured quarters, so
 * mirrors, turns and crops show in where the colours land. Constant's folders and Session's static
 * fields are reset in setUp, and the main looper is idled after each action.
 */
package com.pe.photo.editor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTransformFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFAmaroFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Android classes come from Robolectric, so these tests run on the JVM without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyEditorActivityTest {
	private static final int RED = Color.RED, BLUE = Color.BLUE, GREEN = Color.GREEN, WHITE = Color.WHITE;

	/**
	 * Set by start(); each test builds a fresh activity.
	 */
	private EasyEditorActivity activity;

	@Before
	public void setUp() throws IOException {
		// Constant's folders outlive a test: start each without the files of the last.
		if (new File(Constant.EDITOR_DIR).exists())
			try (Stream<Path> files = Files.walk(Paths.get(Constant.EDITOR_DIR))) {
				// Deepest paths come first, so each folder is already empty when File.delete
				// reaches it.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		// These fields are static, so a picture or start site left by one test would change how
		// the next test starts.
		Session.bitmap = null;
		Session.comingSite = null;
		// Pictures opened by Uri load in an AsyncTask: run it at once, as the phone would in time.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** 40x20, quadrants red, blue (top) and green, white (bottom). */
	private static Bitmap picture() {
		// Index i is row i/40, column i%40: i=35 is row 0, column 35, blue; i=455 is row 11,
		// column 15, green.
		int[] pixels = new int[40 * 20];
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = i / 40 < 10 ? (i % 40 < 20 ? RED : BLUE) : (i % 40 < 20 ? GREEN : WHITE);
		return Bitmap.createBitmap(pixels, 40, 20, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Writes picture() as a PNG, creating folders first. PNG is lossless, so the file holds
	 * exactly the four colours.
	 */
	private static File pictureFile(String path) throws IOException {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Where the pictures that other apps hand in lie. */
	private static String inputDir() {
		// Inside EDITOR_DIR, so setUp's sweep removes these files too.
		return Constant.TMP_DIR + "in";
	}

	private void start(Intent intent) {
		// setup() runs the activity through create, start, resume and visible; the idle then runs
		// whatever the activity posted.
		activity = Robolectric.buildActivity(EasyEditorActivity.class, intent).setup().get();
		shadowOf(getMainLooper()).idle();
	}

	private void startWithPicture() {
		// The picture goes in through Session's static field, not through the Intent.
		Session.bitmap = picture();
		start(new Intent(Intent.ACTION_MAIN));
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private void click(int id) {
		// performClick calls the listener at once; the idle afterwards flushes what that listener
		// posted.
		view(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private RecyclerView submenu() {
		return (RecyclerView) view(R.id.recyclerView);
	}

	private void clickItem(int position) {
		// Scrolling comes first because findViewHolderForAdapterPosition returns null for a
		// position with no bound row, such as one past the visible area.
		submenu().scrollToPosition(position);
		shadowOf(getMainLooper()).idle();
		submenu().findViewHolderForAdapterPosition(position).itemView.performClick();
		shadowOf(getMainLooper()).idle();
	}

	private Object gpuFilter() {
		// Reads GPUImage's private fields by name, so this helper and gpuPicture depend on the
		// names mFilter and mCurrentBitmap.
		return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "gpuImage"), "mFilter");
	}

	private Object gpuPicture() {
		return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "gpuImage"), "mCurrentBitmap");
	}

	private Bitmap save(int photoId) {
		click(R.id.save);
		// Saves are named PE<n>.jpg, where n counts successful saves from 1; decodeFile gives null
		// when no such file exists.
		return BitmapFactory.decodeFile(Constant.EDITOR_DIR + "/PE" + photoId + ".jpg");
	}

	private static void assertColor(int expected, int actual) {
		// Checks the blue, green and red bytes (shifts 0, 8, 16), not alpha, each within 47. For
		// example, 0xe81010 passes for red because its differences are 23, 16 and 16.
		for (int shift = 0; shift < 24; shift += 8)
			assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) < 48);
	}

	private static void assertPicture(Bitmap saved) {
		assertEquals(40, saved.getWidth());
		assertEquals(20, saved.getHeight());
		// (5,5) lies in the red top-left quarter and (35,15) in the white bottom-right one, so a
		// mirrored or turned picture fails here.
		assertColor(RED, saved.getPixel(5, 5));
		assertColor(WHITE, saved.getPixel(35, 15));
	}

	private int backgroundOf(int id) {
		// The resource id the background was inflated from; this is how a highlighted tab is told
		// apart from a plain one.
		return shadowOf(view(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startShowsBasicMenuAndRequestsAds() {
		start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		assertEquals(R.drawable.bg_menu_pressed, backgroundOf(R.id.basic));
		assertEquals(R.drawable.bg_menu_normal, backgroundOf(R.id.filters));
		assertEquals(Constant.BASIC_MENU.length, submenu().getAdapter().getItemCount());
		assertEquals(View.VISIBLE, view(R.id.surfaceView).getVisibility());
		// Ad requests are seen through log lines tagged Ads, and both kinds must appear.
		String ads = ShadowLog.getLogsForTag("Ads").toString();
		assertTrue(ads, ads.contains("banner") && ads.contains("interstitial"));
	}

	@Test
	public void pictureFromAnotherAppIsSaved() throws IOException {
		// An ACTION_VIEW Uri is how another app hands in a picture; the activity has to load the
		// file itself.
		Uri uri = Uri.fromFile(pictureFile(inputDir() + "/view.png"));
		start(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/png"));
		assertEquals(Constant.COMING_SITE.ALIENS, Session.comingSite);
		// PE1 because this is the first save since setUp emptied the folder.
		assertPicture(save(1));
	}

	@Test
	public void pickedPictureBecomesThePicture() throws IOException {
		Session.comingSite = Constant.COMING_SITE.HOME_IMAGE_EDITOR;
		start(new Intent(Intent.ACTION_MAIN));
		ShadowActivity shadow = shadowOf(activity);
		// A HOME_IMAGE_EDITOR start opens the picker at once, before any click.
		assertEquals(1, shadow.getNextStartedActivityForResult().requestCode);
		click(R.id.gallery);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(1, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Uri uri = Uri.fromFile(pictureFile(inputDir() + "/pick.png"));
		// Delivers the result to the activity as if the gallery had answered with this file's Uri.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		shadowOf(getMainLooper()).idle();
		assertPicture(save(1));
	}

	@Test
	public void photoFromCameraBecomesThePicture() throws IOException {
		Session.comingSite = Constant.COMING_SITE.HOME_IMAGE_EDITOR_CAM;
		start(new Intent(Intent.ACTION_MAIN));
		ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
		assertEquals(2, capture.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// The capture intent carries the same file Uri that LaunchCamera builds.
		assertEquals(Uri.fromFile(new File(Constant.CAMERA_TMP_IMAGE_PATH)), capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		click(R.id.camera);
		assertEquals(2, shadow.getNextStartedActivityForResult().requestCode);
		// Written only after the request, as a camera would, so the saved picture can only have
		// come from this path.
		pictureFile(Constant.CAMERA_TMP_IMAGE_PATH);
		// Null result data: the photo is found through the known path alone.
		shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
		shadowOf(getMainLooper()).idle();
		assertPicture(save(1));
	}

	@Test
	public void tabShowsItsSubmenuAndOnlyItIsHighlighted() {
		startWithPicture();
		click(R.id.light);
		assertEquals(Constant.LIGHT_MENU.length, submenu().getAdapter().getItemCount());
		assertEquals(R.drawable.bg_menu_pressed, backgroundOf(R.id.light));
		assertEquals(R.drawable.bg_menu_normal, backgroundOf(R.id.basic));
		// Switching tabs replaces the submenu's adapter and moves the highlight.
		click(R.id.effect);
		assertEquals(Constant.EFFECT_MENU.length, submenu().getAdapter().getItemCount());
		assertEquals(R.drawable.bg_menu_pressed, backgroundOf(R.id.effect));
		assertEquals(R.drawable.bg_menu_normal, backgroundOf(R.id.light));
	}

	@Test
	public void sliderStoresAndRestoresItsValueAndSetsItsFilter() {
		startWithPicture();
		click(R.id.light);
		clickItem(0); // bright
		SeekBar seekBar = (SeekBar) view(R.id.seekBar);
		assertEquals(View.VISIBLE, seekBar.getVisibility());
		seekBar.setProgress(25);
		assertEquals(-0.5f, (float) ReflectionHelpers.getField(gpuFilter(), "mBrightness"), 1e-6);
		seekBar.setProgress(75);
		assertTrue(gpuFilter() instanceof GPUImageBrightnessFilter);
		assertEquals(0.75f, (float) ReflectionHelpers.getField(gpuFilter(), "mBrightness"), 1e-6);
		clickItem(1); // contrast: nothing stored yet
		assertEquals(0, seekBar.getProgress());
		assertTrue(gpuFilter() instanceof GPUImageContrastFilter);
		// Back on item 0, the 75 set earlier returns, so each slider item keeps its own value
		// across switches.
		clickItem(0);
		assertEquals(75, seekBar.getProgress());
		assertTrue(gpuFilter() instanceof GPUImageBrightnessFilter);
		click(R.id.color);
		clickItem(1); // temperature: the middle is the neutral 5000 K
		seekBar.setProgress(50);
		assertEquals(5000f, (float) ReflectionHelpers.getField(gpuFilter(), "mTemperature"), 1e-3);
	}

	@Test
	public void enhancePreviewsWhiteBalance() {
		startWithPicture();
		clickItem(0);
		// An exact class check, so a subclass of the white balance filter would not pass.
		assertEquals(GPUImageWhiteBalanceFilter.class, gpuFilter().getClass());
		assertEquals(View.VISIBLE, view(R.id.acceptBox).getVisibility());
		// Enhance hides the submenu while its accept box shows, unlike the filter tab below.
		assertEquals(View.GONE, view(R.id.recyclerView).getVisibility());
	}

	@Test
	public void cropAcceptMakesTheCroppedPictureAndCancelKeepsIt() {
		startWithPicture();
		clickItem(1);
		// Cropping swaps the GL surface for the crop view.
		assertEquals(View.VISIBLE, view(R.id.cropImageView).getVisibility());
		assertEquals(View.GONE, view(R.id.surfaceView).getVisibility());
		click(R.id.notaccept);
		assertEquals(View.VISIBLE, view(R.id.surfaceView).getVisibility());
		// Cancel leaves the picture at its full 40x20.
		assertPicture(save(1));
		clickItem(1);
		click(R.id.accept);
		assertEquals(View.VISIBLE, view(R.id.surfaceView).getVisibility());
		// Accept writes the crop to TMP_DIR as cr_tmp.jpg; a width under 40 shows something was
		// cut off.
		Bitmap cropped = BitmapFactory.decodeFile(Constant.TMP_DIR + "cr_tmp.jpg");
		assertTrue(cropped.getWidth() < 40);
		Bitmap saved = save(2);
		// The next save has exactly the crop's size, so the crop became the picture.
		assertEquals(cropped.getWidth(), saved.getWidth());
		assertEquals(cropped.getHeight(), saved.getHeight());
	}

	@Test
	public void straightenPreviewsTheSliderRotationAndAcceptBakesIt() {
		startWithPicture();
		clickItem(2);
		((SeekBar) view(R.id.seekBar)).setProgress(25);
		float[] transform = ((GPUImageTransformFilter) gpuFilter()).getTransform3D();
		assertEquals(1f, transform[1], 1e-6); // sin 90
		// Kept so that the check after accept can show a new bitmap, with the turn baked in, has
		// replaced this one.
		Object picture = gpuPicture();
		click(R.id.accept);
		assertEquals(View.GONE, view(R.id.acceptBox).getVisibility());
		assertNotSame(picture, gpuPicture());
	}

	@Test
	public void rotateTurnsAQuarterEachTime() {
		startWithPicture();
		// Fetched before any tap, so the assertions look at this same filter object.
		GPUImageTransformFilter transform = ReflectionHelpers.getField(activity, "transformFilter");
		clickItem(3);
		clickItem(3);
		// Each tap turns the last, already turned, picture by -90 and leaves no turn pending.
		assertEquals(-1f, transform.getTransform3D()[1], 1e-6); // sin -90
		// No preview filter remains: each tap applies its turn to the bitmap at once.
		assertEquals(GPUImageFilter.class, gpuFilter().getClass());
		// The GL image shows the activity's currentBitmap object itself.
		assertSame(ReflectionHelpers.getField(activity, "currentBitmap"), gpuPicture());
		// Two quarter turns of a 40x20 picture give 40x20 again.
		assertEquals(40, save(1).getWidth());
	}

	@Test
	public void flipMirrorsThePicture() {
		startWithPicture();
		clickItem(4);
		Bitmap saved = save(1);
		// After the left-right flip, the top-left shows blue and the bottom-right shows green.
		assertColor(BLUE, saved.getPixel(5, 5));
		assertColor(GREEN, saved.getPixel(35, 15));
		clickItem(5);
		saved = save(2);
		// Flips add up: the top-bottom flip works on the already mirrored picture, so the top-left
		// now holds the original bottom-right white.
		assertColor(WHITE, saved.getPixel(5, 5));
		assertColor(RED, saved.getPixel(35, 15));
	}

	@Test
	public void colorFilterOfThePositionIsPreviewedAndAcceptKeepsThePicture() {
		startWithPicture();
		click(R.id.filters);
		clickItem(2);
		// Position 2 of FILTERS_MENU gives the Amaro preset.
		assertTrue(gpuFilter() instanceof IFAmaroFilter);
		assertEquals(View.VISIBLE, view(R.id.acceptBox).getVisibility());
		// Unlike enhance, filters keep the submenu visible, so another filter can be tried.
		assertEquals(View.VISIBLE, view(R.id.recyclerView).getVisibility());
		clickItem(0);
		// Position 0 goes back to the plain pass-through GPUImageFilter.
		assertEquals(GPUImageFilter.class, gpuFilter().getClass());
		click(R.id.accept);
		// Accepting the plain filter leaves the colours within assertColor's tolerance.
		assertPicture(save(1));
		clickItem(2);
		click(R.id.accept); // the filter is baked in once, not kept on top of its result
		assertEquals(GPUImageFilter.class, gpuFilter().getClass());
	}

	@Test
	public void textureItemBlendsItsDrawable() {
		startWithPicture();
		click(R.id.effect);
		clickItem(5);
		GPUImageTwoInputFilter filter = (GPUImageTwoInputFilter) gpuFilter();
		assertTrue(filter instanceof GPUImageOverlayBlendFilter);
		Bitmap texture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tx5);
		// The blend's second input matches the full tx5 drawable, not the tx5_s menu icon.
		assertEquals(texture.getPixel(3, 3), filter.getBitmap().getPixel(3, 3));
		clickItem(0);
		assertEquals(GPUImageFilter.class, gpuFilter().getClass());
	}

	@Test
	public void cancelDropsThePreview() {
		startWithPicture();
		click(R.id.filters);
		clickItem(8);
		click(R.id.notaccept);
		// Cancel drops the preview filter and brings the bottom menu back.
		assertEquals(GPUImageFilter.class, gpuFilter().getClass());
		assertEquals(View.GONE, view(R.id.acceptBox).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.bottom_menu).getVisibility());
		assertPicture(save(1));
	}

	@Test
	public void arrowFoldsTheSubmenu() {
		startWithPicture();
		click(R.id.filters);
		clickItem(1);
		click(R.id.accept_box_arrow);
		// The arrow folds the submenu away; a second tap unfolds it, and the down and up arrows
		// swap.
		assertEquals(View.GONE, view(R.id.recyclerView).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.accept_box_arrowd).getVisibility());
		assertEquals(View.GONE, view(R.id.accept_box_arrowu).getVisibility());
		click(R.id.accept_box_arrow);
		assertEquals(View.VISIBLE, view(R.id.recyclerView).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.accept_box_arrowu).getVisibility());
	}

	@Test
	public void saveCountsPictures() throws IOException {
		startWithPicture();
		// A plain file in the folder's place makes the folder, and so the save, impossible.
		File blocked = new File(Constant.EDITOR_DIR);
		assertTrue(blocked.createNewFile()); // a failed save keeps the count
		click(R.id.save);
		assertTrue(blocked.delete() && blocked.mkdir());
		// /dev/full accepts the open but fails every write for lack of space, so this save fails
		// after its file is opened.
		Path full = Files.createSymbolicLink(Paths.get(Constant.EDITOR_DIR, "PE1.jpg"), Paths.get("/dev/full"));
		click(R.id.save); // storage full: no file, so neither is it counted
		Files.delete(full);
		// Still PE1: neither failure advanced the count.
		assertPicture(save(1));
		// The toast names the folder the picture went into.
		assertTrue(ShadowToast.getTextOfLatestToast().contains(Constant.EDITOR_DIR));
		assertPicture(save(2));
	}

	@Test
	public void shareSendsThePicture() {
		startWithPicture();
		click(R.id.share);
		// Share writes a PNG into TMP_DIR first, then sends a file Uri to it.
		File file = new File(Constant.TMP_DIR + "share.png");
		assertEquals(40, BitmapFactory.decodeFile(file.getPath()).getWidth());
		// The send intent is wrapped in a chooser, so it travels as EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void backFinishes() {
		startWithPicture();
		click(R.id.back);
		// isFinishing turns true once finish() is called, before the activity is destroyed.
		assertTrue(activity.isFinishing());
	}
}
