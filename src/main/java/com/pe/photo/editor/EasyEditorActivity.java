/*
 * An Android photo-editing screen that loads an image into a GPUImage drawn on a GLSurfaceView and
 * previews one GPU filter at a time over it. The image comes from Session.bitmap, an image
 * view/edit intent, or a gallery or camera result. Five category buttons fill a horizontal
 * RecyclerView with drawable ids, and clickOnMenu turns a tapped id into a slider adjustment, a
 * preset filter, a texture blend, a crop or a geometric change. currentMenuItemId tells the seek
 * bar and doAccept what is being edited, while currentBitmap holds the last committed image that
 * accepts, flips, rotations and crops build on. onCreate must run prepare first, since the other
 * setup steps use the views and gpuImage it creates; save and share write whatever filter is
 * currently previewed.
 */
package com.pe.photo.editor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.cv.utils.Helper;
import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBilateralFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTransformFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IF1977Filter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFAmaroFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFBrannanFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFEarlybirdFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFHefeFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFHudsonFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFInkwellFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFLomoFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFLordKelvinFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFNashvilleFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFRiseFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFSierraFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFSutroFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFToasterFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFValenciaFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFWaldenFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFXprollFilter;

/**
 * Almost every handler catches Exception and only logs it under TAG, so a step that fails partway
 * leaves views and fields in whatever state they had reached rather than ending the activity.
 */
public class EasyEditorActivity extends Activity {

	private static final String TAG = "EditorActivity";

	/** Counts the quarter turns of doRotate, down from 0. */
	private int angle = 0;
	private ImageView imageView;
//	Filters
	private GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
	private GPUImageWhiteBalanceFilter whiteBalanceFilter = new GPUImageWhiteBalanceFilter();
	private GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();
	/**
	 * Shared by the highlight and shadow sliders, so setting one keeps the value last set for the
	 * other and both appear in the preview.
	 */
	private GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter();
	private GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
	/**
	 * Shared by doRotate, which loads a fixed quarter-turn matrix, and the straighten slider,
	 * which loads its own angle each move, so neither relies on what the other left in it.
	 */
	private GPUImageTransformFilter transformFilter = new GPUImageTransformFilter();
//	Recycler view
	private RecyclerView recyclerView ;
	/**
	 * Replaced with a new instance every time loadRecyclerData runs.
	 */
	private RecyclerMenuItemAdapter adapter;
	
	/**
	 * Holds the working image and the single active filter; each setFilter call replaces the
	 * previous filter, so only one effect is previewed at a time.
	 */
	private GPUImage gpuImage;
	private SeekBar seekBar;
	
	/**
	 * Drawable id of the selected tool; applyFilterWithProgress switches on it to pick the filter
	 * a slider drives, and doAccept checks it to tell a crop from a filter.
	 */
	private int currentMenuItemId;
	private CropImageView cropImageView;
	private LinearLayout acceptBox;
	private LinearLayout bottomMenuBox;
	/**
	 * Last committed image; flip, rotate, crop and accept read it or replace it.
	 */
	private Bitmap currentBitmap;
	private InterstitialAd interstitial;
	/**
	 * The panel that the accept-box arrow collapses and expands; prepareRecyclerView sets it to
	 * the recycler view.
	 */
	private View currentBoxView;
	/**
	 * Drawable ids of the category now shown; a tapped position indexes this array, so it must
	 * match the adapter that was built from it.
	 */
	private int[] currentMenuData;
	private GLSurfaceView glSurfaceView;
	
	/**
	 * Binds the GL surface and the crop view to Session.bitmap and wires the accept, cancel and
	 * category buttons and the seek bar. It must run before determineBehaviour, prepareHeader and
	 * prepareRecyclerView, which use the fields it sets.
	 */
	private void prepare() {
		try {
			gpuImage = new GPUImage(this);
			glSurfaceView = findViewById(R.id.surfaceView);
			gpuImage.setGLSurfaceView(glSurfaceView);
			// Both the GPU view and the crop view start from the same session bitmap, which also
			// becomes the first committed image.
			gpuImage.setImage(Session.bitmap);
			cropImageView = findViewById(R.id.cropImageView);
			cropImageView.setImageBitmap(Session.bitmap);
			currentBitmap = Session.bitmap;
			imageView = findViewById(R.id.imageView);
			Session.mode = Constant.EDIT_MODE.GPU;
			acceptBox = findViewById(R.id.acceptBox);
			findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doAccept();
				}

			});

			findViewById(R.id.notaccept).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					doNotAccept();
				}
			});

			findViewById(R.id.accept_box_arrow).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickAcceptBoxArrow();
				}
			});
			bottomMenuBox = findViewById(R.id.bottom_menu);
			findViewById(R.id.basic).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each category button swaps the recycler's menu and then highlights its own
					// tab, so the list and the tab stay in step.
					loadRecyclerData(R.id.basic);
					doActiveMenu(R.id.basic);
				}
			});
			findViewById(R.id.filters).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadRecyclerData(R.id.filters);
					doActiveMenu(R.id.filters);
				}
			});
			findViewById(R.id.light).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadRecyclerData(R.id.light);
					doActiveMenu(R.id.light);
				}
			});
			findViewById(R.id.color).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadRecyclerData(R.id.color);
					doActiveMenu(R.id.color);
				}
			});
			findViewById(R.id.effect).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadRecyclerData(R.id.effect);
					doActiveMenu(R.id.effect);
				}
			});
			seekBar = findViewById(R.id.seekBar);
			// Only progress changes act; starting and stopping a touch are ignored.
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// This also fires on the programmatic setProgress in setFilterProgress, so the
					// preview and the stored value update whenever the bar's position changes.
					applyFilterWithProgress(progress);
				}
			});
			// Marks the basic tab active on start, matching the basic menu that
			// prepareRecyclerView loads.
			doActiveMenu(R.id.basic);
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}
	}

	/**
	 * Wires the header buttons. When the screen was opened from a home entry point it first
	 * launches the gallery or the camera straight away, and the chosen image arrives later in
	 * onActivityResult.
	 */
	private void prepareHeader() {
		try {
			// determineBehaviour sets comingSite to ALIENS for external image intents; that value
			// matches neither branch, so no picker opens over an image that was already handed in.
			if (Session.comingSite  != null){
				if (Session.comingSite.equals(Constant.COMING_SITE.HOME_IMAGE_EDITOR))
					ImageManager.LaunchDirectorySearch(EasyEditorActivity.this);
				else if (Session.comingSite.equals(Constant.COMING_SITE.HOME_IMAGE_EDITOR_CAM))
					ImageManager.LaunchCamera(EasyEditorActivity.this);
			}
			
			findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) { finish();  }
			});
			// save and share both render the filter now on gpuImage, so a preview that was never
			// accepted is written too.
			findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					save();
				}
			});
			findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ImageManager.LaunchCamera(EasyEditorActivity.this);
				}
			});
			findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ImageManager.LaunchDirectorySearch(EasyEditorActivity.this);
				}
			});
			findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					share();
				}
			});	
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}		
	}

	private void prepareRecyclerView(){
		try {
			LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
			recyclerView = findViewById(R.id.recyclerView);
			currentBoxView = recyclerView;
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setLayoutManager(layoutManager);
			loadRecyclerData(R.id.basic);
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}
	}

	/**
	 * Loads the banner ad, then builds the interstitial and requests it straight away.
	 */
	public void prepareAD(){
		try {
			AdView adView = findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("YOUR_TEST_DEVICE_ID")
			.build();
			adView.loadAd(adRequest);

			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			// The listener is attached before showInterAd sends its request, and it shows the
			// interstitial as soon as it loads, so the ad appears on its own shortly after the
			// screen opens.
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					interstitial.show();
				}
			});
			showInterAd();
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}
	}

	private void showInterAd() {
		AdRequest adRequestInterstitial = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("YOUR_TEST_DEVICE_ID")
		.build();
		interstitial.loadAd(adRequestInterstitial);
	}

	/**
	 * Acts only on an ACTION_VIEW or ACTION_EDIT intent whose MIME type starts with "image/" and
	 * whose data Uri is not null. In every other case the session bitmap set by prepare stays in
	 * place.
	 */
	private void determineBehaviour() {
		try {
			Intent intent = getIntent();
			String action = intent.getAction();
			String type = intent.getType();
			
			if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_EDIT.equals(action)) {
				if (type != null && type.startsWith("image/")) {
					Uri imageUri = intent.getData();
					if (imageUri != null) {
						Session.mode = Constant.EDIT_MODE.GPU;
						Session.comingSite = Constant.COMING_SITE.ALIENS;
						// The stream is closed after the try block whether or not decoding
						// succeeded.
						InputStream inputStream = null;
						try {
							inputStream = getContentResolver().openInputStream(imageUri);
							currentBitmap = BitmapFactory.decodeStream(inputStream);
							// Both the decoded bitmap and the Uri are handed to gpuImage, and
							// currentBitmap keeps the decoded copy for later flips and crops.
							gpuImage.setImage(currentBitmap);
							gpuImage.setImage(imageUri);
						} catch (Exception e) {
							Log.e(TAG,Log.getStackTraceString(e));
						}
						if (inputStream != null)
							try { inputStream.close(); } catch (IOException e) {e.printStackTrace();}
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.editor_easy_activity);
		prepare();
		// Must run after prepare(), which creates gpuImage. It also sets Session.comingSite for
		// external image intents before prepareHeader() reads that field to decide whether to launch
		// the gallery or camera.
		determineBehaviour();
		prepareHeader();
		prepareAD();
		prepareRecyclerView();
	}

	/**
	 * Chooses the menu array for a category tab and installs a fresh adapter for it. An id with no
	 * case keeps the previous currentMenuData, so the list is rebuilt unchanged.
	 */
	private void loadRecyclerData(int viewId){
		switch (viewId){
			case R.id.basic	: currentMenuData = Constant.BASIC_MENU; break;
			case R.id.filters	: currentMenuData = Constant.FILTERS_MENU; break;
			case R.id.light	: currentMenuData = Constant.LIGHT_MENU; break;
			case R.id.color	: currentMenuData = Constant.COLOR_MENU; break;
			case R.id.effect	: currentMenuData = Constant.EFFECT_MENU; break;
		}
		adapter = new RecyclerMenuItemAdapter(currentMenuData);
		adapter.SetOnItemClickListener(new RecyclerMenuItemAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The clicked position is used twice: to look up the drawable id and, for fx and
				// tx items, as the filter index. The order of the menu array therefore decides the
				// effect; for example position 2 of an fx item runs case 2 of applyColorFilter.
				clickOnMenu(currentMenuData[position], position);
				// getChildCount covers only the item views currently attached, which are the only
				// ones that can show a selection.
				for(int i=0; i < recyclerView.getChildCount(); i++) recyclerView.getChildAt(i).setSelected(false); // Clear earlier selection
				view.setSelected(true); // Select the clicked item
			}
		});
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Dispatches on the tapped drawable id. Slider tools record the id and open the seek bar, fx
	 * ids preview a preset filter, tx ids preview a texture blend, and crop, straighten, flip and
	 * rotate go to their own methods. Ids with no case do nothing.
	 */
	private void clickOnMenu(int resourceId, int index) {
		switch (resourceId){
			case R.drawable.ic_submenu_bright: case R.drawable.ic_submenu_contrast: 
			case R.drawable.ic_submenu_highlight: case R.drawable.ic_submenu_shadows:
				currentMenuItemId = resourceId;
				showProgressBar(); break;
			case R.drawable.ic_submenu_enhance: showEnhance(); break;
			case R.drawable.ic_submenu_crop: showCrop(); break;
			case R.drawable.ic_submenu_straighten: doStraighten(); break;
			case R.drawable.ic_fliph: doFlip(0); break;
			case R.drawable.ic_flipv: doFlip(1); break;
			case R.drawable.ic_submenu_rotate: doRotate(); break;
			case R.drawable.fx9:case R.drawable.fx10:case R.drawable.fx1:case R.drawable.fx2:
			case R.drawable.fx3:case R.drawable.fx4:case R.drawable.fx5:case R.drawable.fx6:
			case R.drawable.fx7:case R.drawable.fx8:case R.drawable.fx0:case R.drawable.fx11:
			case R.drawable.fx12:case R.drawable.fx13:case R.drawable.fx14:
			case R.drawable.fx15:case R.drawable.fx16:case R.drawable.fx17:case R.drawable.fx18:
				showAcceptBoxWithSubmenu();
				// Preset and texture previews keep the recycler visible beside the accept box, so
				// the user can try other thumbnails before deciding.
				applyColorFilter(index); break;
			case R.drawable.tx1_s:case R.drawable.tx2_s:case R.drawable.tx3_s:case R.drawable.tx4_s:case R.drawable.tx5_s:
			case R.drawable.tx6_s:case R.drawable.tx7_s:case R.drawable.tx8_s:case R.drawable.tx9_s:case R.drawable.tx10_s:
			case R.drawable.tx11_s:case R.drawable.tx12_s:case R.drawable.tx13_s:case R.drawable.tx14_s:case R.drawable.tx15_s:
			case R.drawable.tx16_s:case R.drawable.tx17_s:case R.drawable.tx18_s:case R.drawable.tx19_s:case R.drawable.tx20_s:case R.drawable.tx21_s:
			case R.drawable.tx22_s:case R.drawable.tx23_s:
				showAcceptBoxWithSubmenu();
				applyTextureFilter(index);
				break;
			case R.drawable.ic_submenu_temperature:case R.drawable.ic_submenu_tint:case R.drawable.ic_submenu_saturation:
				currentMenuItemId = resourceId;
				showProgressBar(); break;
		}
	}

	private void showProgressBar() {
		if (seekBar.getVisibility() == View.GONE)
			seekBar.setVisibility(View.VISIBLE);
		// clickOnMenu sets currentMenuItemId before calling this, and setFilterProgress relies on
		// it.
		setFilterProgress(currentMenuItemId);
		showAcceptBoxWithSubmenu();
	}

	/**
	 * Looks up the stored position of the chosen slider in shared preferences, so each adjustment
	 * reopens where it was last left.
	 */
	private void setFilterProgress(int menuItemId) {
		int progress = 0; String key = "";
		switch (menuItemId) {
		case R.drawable.ic_submenu_bright: key = "MENU_BRIGHT_STR"; break;
		case R.drawable.ic_submenu_contrast: key = "MENU_CONTRAST_STR"; break;
		case R.drawable.ic_submenu_highlight: key = "MENU_HIGHLIGHT_STR"; break;
		case R.drawable.ic_submenu_saturation: key = "MENU_SATURATION_STR"; break;
		case R.drawable.ic_submenu_shadows: key = "MENU_SHADOW_STR"; break;
		case R.drawable.ic_submenu_temperature: key = "MENU_TEMPARTURE_STR"; break;
		case R.drawable.ic_submenu_tint: key = "MENU_TINT_STR"; break;
		}
		progress = Helper.getSharedPrefIntValue(key, EasyEditorActivity.this);
		// If the stored value differs from the bar's current position, the change listener fires
		// and previews that filter at once. currentMenuItemId must already be set for the right
		// filter to be chosen.
		seekBar.setProgress(progress);
	}

	private void doRotate() {
		try {
			// The rotation is rendered into a new bitmap and set as the image right away, with no
			// accept step. That bitmap is already turned, so each tap turns it one more quarter.
			angle--;
			float[] projection = new float[16];
			// Builds a 4x4 matrix for a -90 degree turn about the z axis (0, 0, 1), the axis that
			// faces the viewer.
			Matrix.setRotateM(projection, 0, -90, 0.0f, 0.0f, 1.0f);
			transformFilter.setTransform3D(projection);
			gpuImage.setFilter(transformFilter);
			// The transform is rendered into a new bitmap and that becomes both the committed
			// image and the GPU source.
			currentBitmap = gpuImage.getBitmapWithFilterApplied();
			gpuImage.setImage(currentBitmap);
			// Resetting to the identity filter stops the rotation from being applied a second time
			// on top of the already turned bitmap.
			gpuImage.setFilter(new GPUImageFilter());
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}		
	}

	/**
	 * Flips the committed bitmap at once, 0 for the horizontal icon and 1 for the vertical one,
	 * with no accept step. A previewed filter that is still set on gpuImage stays set and now
	 * draws over the flipped image.
	 */
	private void doFlip(int flipDirection) {
		try {
			currentBitmap = ImageManager.flipBitmap(currentBitmap,flipDirection);
			gpuImage.setImage(currentBitmap);
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}
	}

	/**
	 * The crop view replaces the GL surface until the user accepts or cancels. Both doNotAccept and
	 * the crop branch of doAccept switch the views back.
	 */
	private void showCrop() {
		try {
			// Session.mode records that the crop view, not the GL surface, is being edited.
			Session.mode = Constant.EDIT_MODE.CROP;
			currentMenuItemId = R.drawable.ic_submenu_crop;
			glSurfaceView.setVisibility(View.GONE);
			cropImageView.setVisibility(View.VISIBLE);
			// The crop view gets the committed bitmap, so flips, rotations and accepted filters
			// carry over into the crop.
			cropImageView.setImageBitmap(currentBitmap);
			showAcceptBox();
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}
	}

	/**
	 * Opens the seek bar for straightening without restoring a stored position. Each move in
	 * applyFilterWithProgress turns the image by progress*360/100 degrees in integer math, so 25
	 * gives 90 and 33 gives 118.
	 */
	private void doStraighten() {
		try {
			Session.mode = Constant.EDIT_MODE.GPU;
			currentMenuItemId = R.drawable.ic_submenu_straighten;
			seekBar.setVisibility(View.VISIBLE);
			bottomMenuBox.setVisibility(View.GONE);
			acceptBox .setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			showAcceptBox();
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}
	}

	/**
	 * Uses a new white-balance filter, separate from whiteBalanceFilter, so the temperature slider's
	 * state is not touched.
	 */
	private void showEnhance() {
		try {
			currentMenuItemId = R.drawable.ic_submenu_enhance;
			GPUImageWhiteBalanceFilter f = new GPUImageWhiteBalanceFilter();
			// A fixed 6000 K, compared with the temperature slider's midpoint of 5000, applied as
			// a preview that waits for accept or cancel.
			f.setTemperature(6000);
			gpuImage.setFilter(f);			
			showAcceptBox();
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}
	}

	private void distroy() {

	}

	@Override
	protected void onDestroy() { distroy(); super.onDestroy(); }

	/**
	 * Only RESULT_OK results are handled. Request code 1 reads the image from the returned content
	 * Uri, and 2 decodes the fixed camera temp file. Any other code, or a cancelled result, leaves
	 * the current image unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
		if (resultCode == RESULT_OK){
			switch(requestCode) { 
			case 1:
				InputStream imageStream = null;
				try {
					imageStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
					currentBitmap = BitmapFactory.decodeStream(imageStream);
					gpuImage.setImage(currentBitmap);
					gpuImage.setImage(imageReturnedIntent.getData());
				} catch (Exception e) {
					Log.e(TAG,Log.getStackTraceString(e));
				}
				if (imageStream != null)
					try { imageStream.close(); } catch (IOException e) {e.printStackTrace();}
				break; 
			case 2:
				// Unlike case 1, this branch has no catch of its own, so a failure here propagates
				// out of onActivityResult.
				currentBitmap = BitmapFactory.decodeFile(Constant.CAMERA_TMP_IMAGE_PATH);
				gpuImage.setImage(currentBitmap);
				gpuImage.setImage(Uri.fromFile(new File(Constant.CAMERA_TMP_IMAGE_PATH)));
				break;
			} 
		} 
	}

	/**
	 * Renders the current preview to TMP_DIR/share.png as a lossless PNG, overwriting the previous
	 * share file, then offers it through a system chooser as a file Uri.
	 */
	private void share() {
		try {
			Bitmap bitmapWithFilterApplied = gpuImage.getBitmapWithFilterApplied();
			File file = new File(Constant.TMP_DIR + "share.png");
			// Creates the temp directory if needed; the stream below fails if it still doesn't
			// exist.
			file.getParentFile().mkdirs();
			OutputStream fOut = new FileOutputStream(file);
			try {
				if (!bitmapWithFilterApplied.compress(Bitmap.CompressFormat.PNG, 100, fOut))
					throw new IOException("Could not write " + file);
				fOut.flush();
			} finally { fOut.close(); }
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("image/png");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			startActivity(Intent.createChooser(sharingIntent, "Share"));
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}
	}

	/**
	 * Writes the current preview as a quality-100 JPEG named from a counter in default shared
	 * preferences. With no stored counter the first save is PE1.jpg and the next is PE2.jpg.
	 */
	private void save() {
		try {
			Bitmap bitmapWithFilterApplied = gpuImage.getBitmapWithFilterApplied();
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			int pictureId = sharedPreferences.getInt("PHOTO_ID", 0);
			pictureId++;
			String fileName = "PE"+pictureId+".jpg";
			File file = new File(Constant.EDITOR_DIR, fileName);
			File f = new File(Constant.EDITOR_DIR);
			if (!f.exists()) f.mkdirs();
			OutputStream fOut = new FileOutputStream(file);
			try {
				// compress returns false when the data cannot be written, e.g. on full storage.
				if (!bitmapWithFilterApplied.compress(Bitmap.CompressFormat.JPEG, 100, fOut))
					throw new IOException("Could not write " + file);
				fOut.flush();
			} finally { fOut.close(); }
			// The counter is stored only after the file has been written and closed, so a failed
			// write reuses the same number on the next save.
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("PHOTO_ID", pictureId);
			editor.commit();
			Toast.makeText(EasyEditorActivity.this, "Saved in /sdcard/" + Constant.EDITOR_DIR, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}
	}

	/**
	 * Writes a bitmap to TMP_DIR/cr_tmp.jpg, deleting the earlier copy first, and returns its
	 * path, or null when any step throws.
	 */
	private String writeTmpFile(Bitmap bitmap) {
		String res = null;
		try {
			String fileName = "cr_tmp.jpg";
			File file = new File(Constant.TMP_DIR, fileName);
			File f = new File(Constant.TMP_DIR);
			if (!f.exists()) f.mkdirs();
			if (file.exists()) file.delete();
			OutputStream fOut = new FileOutputStream(file);
			try {
				if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut))
					throw new IOException("Could not write " + file);
				fOut.flush();
			} finally { fOut.close(); }
			res = Constant.TMP_DIR + fileName;
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}
		return res;
	}

	private void doAccept() {
		try {
			// The crop branch takes the crop rectangle as the new committed image, saves it to the
			// temp file and loads it into gpuImage, then swaps the crop view back for the GL
			// surface.
			if (currentMenuItemId == R.drawable.ic_submenu_crop){
				currentBitmap = cropImageView.getCroppedImage();
				String filePath = writeTmpFile(currentBitmap);
				gpuImage.setImage(currentBitmap);
				gpuImage.setImage(Uri.fromFile(new File(filePath)));

				cropImageView.setVisibility(View.GONE);
				glSurfaceView.setVisibility(View.VISIBLE);
			} else {
				// After this, currentBitmap holds the filtered result, so flip and crop work from
				// the edited image, and the identity filter keeps it from being filtered again.
				currentBitmap = gpuImage.getBitmapWithFilterApplied();
				gpuImage.setImage(currentBitmap);
				gpuImage.setFilter(new GPUImageFilter());
			}
			// Both branches end here, returning to the category menu and hiding the seek bar.
			hideAcceptBox();
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}
	}

	/**
	 * Drops the preview by resetting to the identity filter; currentBitmap is untouched, so the
	 * last committed image shows again. Slider positions already written to preferences by
	 * applyFilterWithProgress are kept, so reopening that slider starts at the rejected value.
	 */
	private void doNotAccept() {
		try {
			gpuImage.setFilter(new GPUImageFilter());
			// Visibility of the crop view is the test for a crop in progress, so cancelling a crop
			// restores the GL surface as well.
			if (cropImageView.getVisibility() == View.VISIBLE){
				glSurfaceView.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
			}
			hideAcceptBox();
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}
	}

	/**
	 * Accept box with the menu list hidden, used by crop, enhance and straighten, which have no
	 * thumbnails to choose from.
	 */
	private void showAcceptBox() {
		acceptBox.setVisibility(View.VISIBLE);
		bottomMenuBox.setVisibility(View.GONE);
		recyclerView.setVisibility(View.GONE);
	}

	/**
	 * Accept box with the menu list still shown, used by slider, preset and texture tools so
	 * another item can be tapped before accepting.
	 */
	private void showAcceptBoxWithSubmenu() {
		acceptBox.setVisibility(View.VISIBLE);
		bottomMenuBox.setVisibility(View.GONE);
		recyclerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns to the browsing state: category tabs and list shown, accept box and seek bar hidden.
	 */
	private void hideAcceptBox() {
		acceptBox.setVisibility(View.GONE);
		bottomMenuBox.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.VISIBLE);
		if (seekBar.getVisibility() == View.VISIBLE)
			seekBar.setVisibility(View.GONE);
	}

	/**
	 * Toggles currentBoxView and swaps the up and down arrow icons, so the arrow always matches
	 * whether the panel is open.
	 */
	private void clickAcceptBoxArrow() {        
		if (currentBoxView.getVisibility() == View.VISIBLE){
			currentBoxView.setVisibility(View.GONE);
			findViewById(R.id.accept_box_arrowu).setVisibility(View.GONE);
			findViewById(R.id.accept_box_arrowd).setVisibility(View.VISIBLE);
		} else {            
			findViewById(R.id.accept_box_arrowu).setVisibility(View.VISIBLE);
			findViewById(R.id.accept_box_arrowd).setVisibility(View.GONE);
			currentBoxView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Resets all five tabs to the normal background, then marks only the given one as pressed; an
	 * unknown id leaves every tab normal.
	 */
	private void doActiveMenu(int id) {
		findViewById(R.id.basic).setBackgroundResource(R.drawable.bg_menu_normal);
		findViewById(R.id.filters).setBackgroundResource(R.drawable.bg_menu_normal);
		findViewById(R.id.light).setBackgroundResource(R.drawable.bg_menu_normal);
		findViewById(R.id.color).setBackgroundResource(R.drawable.bg_menu_normal);
		findViewById(R.id.effect).setBackgroundResource(R.drawable.bg_menu_normal);
		switch (id){
		case R.id.basic: findViewById(R.id.basic).setBackgroundResource(R.drawable.bg_menu_pressed); break;
		case R.id.filters: findViewById(R.id.filters).setBackgroundResource(R.drawable.bg_menu_pressed); break;
		case R.id.light: findViewById(R.id.light).setBackgroundResource(R.drawable.bg_menu_pressed); break;
		case R.id.color: findViewById(R.id.color).setBackgroundResource(R.drawable.bg_menu_pressed); break;
		case R.id.effect: findViewById(R.id.effect).setBackgroundResource(R.drawable.bg_menu_pressed); break;
		default: break;
		}
	}

	/**
	 * Maps the seek bar position to the selected tool's filter, sets it as the preview, and stores
	 * the position under that tool's key. A tool id with no case changes no filter.
	 */
	private void applyFilterWithProgress(int progress) {
		try {
			String key = "";
			switch (currentMenuItemId){
			case R.drawable.ic_submenu_contrast:
				// Contrast runs from 0 to 4, so 25 gives 1.0 and 50 gives 2.0.
				contrastFilter.setContrast(progress*4/100.0f);
				gpuImage.setFilter(contrastFilter);
				key = "MENU_CONTRAST_STR"; break;
			case R.drawable.ic_submenu_bright:
				float bright = 0;
				// Brightness below 50 runs from -1 at 0 to -0.02 at 49, 50 gives 0, and above 50
				// it is progress/100, so 25 gives -0.5 and 51 gives 0.51.
				if (progress < 50) 			bright =  progress / 50.0f - 1;
				else if (progress > 50) 	bright = progress / 100.0f;
				else if (progress == 50) 	bright = 0;
				brightnessFilter.setBrightness(bright);
				gpuImage.setFilter(brightnessFilter);
				key = "MENU_BRIGHT_STR"; break;
			case R.drawable.ic_submenu_highlight: 
				// Highlights and shadows both take progress/100, so 50 gives 0.5.
				highlightShadowFilter.setHighlights(progress/100.0f);
				gpuImage.setFilter(highlightShadowFilter);
				key = "MENU_HIGHLIGHT_STR"; break;
			case R.drawable.ic_submenu_shadows:
				highlightShadowFilter.setShadows(progress/100.0f);
				gpuImage.setFilter(highlightShadowFilter);
				key = "MENU_SHADOW_STR"; break;
			case R.drawable.ic_submenu_saturation: 
				// Saturation runs from 0 to 2, so 50 gives 1.0.
				saturationFilter.setSaturation(progress*2/100.0f);
				gpuImage.setFilter(saturationFilter);
				key = "MENU_SATURATION_STR"; break;
			case R.drawable.ic_submenu_temperature: 
				// Temperature and tint share whiteBalanceFilter. Temperature maps 0..100 to 2000..8000
				// kelvin, so 50 gives the neutral 5000; tint receives the raw progress value.
				whiteBalanceFilter.setTemperature(2000 + progress * 60);
				gpuImage.setFilter(whiteBalanceFilter);
				key = "MENU_TEMPARTURE_STR"; break;
			case R.drawable.ic_submenu_tint: 
				whiteBalanceFilter.setTint(progress);
				gpuImage.setFilter(whiteBalanceFilter);
				key = "MENU_TINT_STR"; break;
			case R.drawable.ic_submenu_straighten:
				float[] projection = new float[16];
				// Integer division truncates the angle, so 33 gives 11880/100 = 118 degrees about
				// the z axis.
				Matrix.setRotateM(projection, 0, progress*360/100, 0.0f, 0.0f, 1.0f);
				transformFilter.setTransform3D(projection);
				gpuImage.setFilter(transformFilter);
				key = ""; break;
			}
			Helper.setSharedPrefIntValue(key,progress,EasyEditorActivity.this);
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}
	}

	/**
	 * Builds a preset filter for a menu position and sets it as the preview. Positions 0 to 41
	 * each have a case, and case 0 is the identity filter, which clears any effect.
	 */
	private void applyColorFilter(int filterScheme) {
		GPUImageFilter filter = null;
		switch (filterScheme){
		case 0: filter = new GPUImageFilter(); break;
		// Vignette centred at (0.5, 0.5) in black, with start 0.3 and end 0.75 as the last two
		// constructor arguments.
		case 1: PointF centerPoint = new PointF(); centerPoint.x = 0.5f; centerPoint.y = 0.5f;
		filter = new GPUImageVignetteFilter(centerPoint,
				new float[] { 0.0f, 0.0f, 0.0f }, 0.3f, 0.75f);
		break;
		case 2: filter = new IFAmaroFilter(this); break; 
		case 3: filter = new IF1977Filter(this); break;
		case 4: filter = new IFBrannanFilter(this); break;
		case 5: filter = new IFEarlybirdFilter(this); break;
		case 6: filter = new IFHefeFilter(this); break;
		case 7: filter = new IFHudsonFilter(this); break;
		case 8: filter = new IFInkwellFilter(this); break;
		case 9: filter = new IFLomoFilter(this); break;
		case 10: filter = new IFLordKelvinFilter(this); break;
		case 11: filter = new IFNashvilleFilter(this); break;
		case 12: filter = new IFRiseFilter(this); break;
		case 13: filter = new IFSierraFilter(this); break;
		case 14: filter = new IFSutroFilter(this); break;
		case 15: filter = new IFToasterFilter(this); break;
		case 16: filter = new IFValenciaFilter(this); break;
		case 17: filter = new IFWaldenFilter(this); break;
		case 18: filter = new IFXprollFilter(this); break;
		case 19: filter = new GPUImageSepiaFilter(3F); break;	// SEPIA
		case 20: filter = new GPUImageGammaFilter(2F); break;	// Gamma
		case 21: filter = new GPUImagePixelationFilter(); break;	// PIXELATE
		case 22: filter = new GPUImageColorInvertFilter(); break;
		case 23: filter = new GPUImageHueFilter(); break;
		case 24: filter = new GPUImageGrayscaleFilter(); break;
		case 25: filter = new GPUImageSharpenFilter(); break;
		case 26: filter = new GPUImageSobelEdgeDetection(); break;
		case 27: filter = new GPUImageToonFilter(); break;
		case 28: filter = new GPUImageSmoothToonFilter(); break;
		case 29: filter = new GPUImagePosterizeFilter(); break;
		case 30: filter = new GPUImageMonochromeFilter(); break;
		case 31: filter = new GPUImageOpacityFilter(); break;
		case 32: filter = new GPUImageToneCurveFilter(); break;
		case 33: filter = new GPUImageCrosshatchFilter(); break;
		case 34: filter = new GPUImageGaussianBlurFilter(); break;
		case 35: filter = new GPUImageCGAColorspaceFilter(); break;
		case 36: filter = new GPUImageHazeFilter(); break;
		case 37: filter = new GPUImageFalseColorFilter(); break;
		case 38: filter = new GPUImageColorBalanceFilter(); break;
		case 39: filter = new GPUImageLevelsFilter(); break;
		case 40: filter = new GPUImageBilateralFilter(); break;
		case 41: filter = new GPUImageRGBDilationFilter(); break;
		}
		gpuImage.setFilter(filter);
	}

	/**
	 * Blends frame image frames/fr<N>.png over the photo with a normal blend, so scheme 3 loads
	 * frames/fr3.png; scheme 0 uses the identity filter instead.
	 */
	private void applyFrameFilter(int frameScheme) {
		GPUImageFilter filter = null;
		if (frameScheme == 0) filter = new GPUImageFilter();
		else filter = createBlendFilter(this, GPUImageNormalBlendFilter.class, frameScheme);
		gpuImage.setFilter(filter);
	}

	/**
	 * Each texture position pairs a blend mode with a full-size tx drawable. The menu shows the
	 * tx*_s thumbnails, while the blend uses the matching tx image, so position 8 multiplies tx8
	 * over the photo.
	 */
	private void applyTextureFilter(int scheme) {
		GPUImageFilter filter = null;
		switch (scheme) {
		case 0 : filter = new GPUImageFilter(); break;
		case 1 : filter = createTextureBlendFilter(this, GPUImageColorBurnBlendFilter.class, R.drawable.tx1 ); break;
		case 2 : filter = createTextureBlendFilter(this, GPUImageNormalBlendFilter.class, R.drawable.tx2 ); break;
		case 3 : filter = createTextureBlendFilter(this, GPUImageNormalBlendFilter.class, R.drawable.tx3 ); break;
		case 4 : filter = createTextureBlendFilter(this, GPUImageOverlayBlendFilter.class, R.drawable.tx4 ); break;
		case 5 : filter = createTextureBlendFilter(this, GPUImageOverlayBlendFilter.class, R.drawable.tx5 ); break;
		case 6 : filter = createTextureBlendFilter(this, GPUImageNormalBlendFilter.class, R.drawable.tx6 ); break;
		case 7 : filter = createTextureBlendFilter(this, GPUImageNormalBlendFilter.class, R.drawable.tx7 ); break;
		case 8 : filter = createTextureBlendFilter(this, GPUImageMultiplyBlendFilter.class, R.drawable.tx8 ); break;
		case 9 : filter = createTextureBlendFilter(this, GPUImageScreenBlendFilter.class, R.drawable.tx9 ); break;
		case 10 : filter = createTextureBlendFilter(this, GPUImageLinearBurnBlendFilter.class, R.drawable.tx10 ); break;
		case 11 : filter = createTextureBlendFilter(this, GPUImageDarkenBlendFilter.class, R.drawable.tx11 ); break;
		case 12 : filter = createTextureBlendFilter(this, GPUImageDarkenBlendFilter.class, R.drawable.tx12 ); break;
		case 13 : filter = createTextureBlendFilter(this, GPUImageColorBurnBlendFilter.class, R.drawable.tx13 ); break;
		case 14 : filter = createTextureBlendFilter(this, GPUImageSoftLightBlendFilter.class, R.drawable.tx14 ); break;
		case 15 : filter = createTextureBlendFilter(this, GPUImageSoftLightBlendFilter.class, R.drawable.tx15 ); break;
		case 16 : filter = createTextureBlendFilter(this, GPUImageColorDodgeBlendFilter.class, R.drawable.tx16 ); break;
		case 17 : filter = createTextureBlendFilter(this, GPUImageSubtractBlendFilter.class, R.drawable.tx17 ); break;
		case 18 : filter = createTextureBlendFilter(this, GPUImageSoftLightBlendFilter.class, R.drawable.tx18 ); break;
		case 19 : filter = createTextureBlendFilter(this, GPUImageColorDodgeBlendFilter.class, R.drawable.tx19 ); break;
		case 20 : filter = createTextureBlendFilter(this, GPUImageDarkenBlendFilter.class, R.drawable.tx20 ); break;
		case 21 : filter = createTextureBlendFilter(this, GPUImageSoftLightBlendFilter.class, R.drawable.tx21 ); break;
		case 22 : filter = createTextureBlendFilter(this, GPUImageSoftLightBlendFilter.class, R.drawable.tx22 ); break;
		case 23 : filter = createTextureBlendFilter(this, GPUImageMultiplyBlendFilter.class, R.drawable.tx23 ); break;
		}
		gpuImage.setFilter(filter);
	}

	/**
	 * Creates the blend filter through its no-argument constructor and gives it the frame bitmap
	 * as the second input. Any exception is printed and null is returned.
	 */
	private GPUImageFilter createBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass,int frameScheme) {
		GPUImageTwoInputFilter filter = null;
		try {
			filter = filterClass.newInstance();
			Bitmap frameBitmap = ImageManager.getBitmapFromAsset(getApplicationContext(), "frames/fr"+frameScheme+".png");
			filter.setBitmap(frameBitmap);
		} catch (Exception e) {
			e.printStackTrace();
			filter = null;
		}
		return filter;
	}

	/**
	 * Same as createBlendFilter, but the second input is decoded from a drawable resource through
	 * the given context.
	 */
	private GPUImageFilter createTextureBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass,int resourceId) {
		GPUImageTwoInputFilter filter = null;
		try {
			filter = filterClass.newInstance();
			Bitmap textureBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
			filter.setBitmap(textureBitmap);
		} catch (Exception e) {
			e.printStackTrace();
			filter = null;
		}
		return filter;
	}

	/**
	 * Shows a "Processing ..." dialog on the UI thread, runs RateManager.manageRate on a
	 * background thread, and dismisses the dialog when it finishes, checking first that it is
	 * still showing.
	 */
	private class TaskExecuter extends AsyncTask<String, Void, String> {
		private ProgressDialog dialog;
		public TaskExecuter() {
			dialog = new ProgressDialog(EasyEditorActivity.this);
		}
		@Override
		protected String doInBackground(String... strings) {
			RateManager.manageRate(EasyEditorActivity.this); return "Executed";
		}
		@Override
		protected void onPostExecute(String result) {
			if ( dialog.isShowing() )  dialog.dismiss();
		}
		@Override
		protected void onPreExecute()  {
			dialog.setMessage("Processing ...");
			dialog.show();
		}
		@Override
		protected void onProgressUpdate(Void... values) {}
	}
}
