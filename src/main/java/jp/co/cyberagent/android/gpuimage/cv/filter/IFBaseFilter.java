/*
 * One fragment shader runs each pixel through saturation, contrast, brightness, a per-channel tint
 * and a radial darkening. Each preset subclass only chooses the five values. They are fixed per
 * instance and sent as uniforms once the program is set up.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The IF looks: each one is this shader with its own saturation, contrast, brightness, tint and
 * vignette (0 none, 1 black corners).
 */
public class IFBaseFilter extends GPUImageFilter {
	/**
	 * Order matters: contrast pivots on 0.5 before brightness is added, so 0.8 at contrast 1.2
	 * becomes 0.86. A corner lies 0.707 from the centre, where smoothstep gives about 0.97, so
	 * vignette 1 leaves under 3% of the light there.
	 */
	private static final String SHADER = ""
			+ "varying highp vec2 textureCoordinate;\n"
			+ "uniform sampler2D inputImageTexture;\n"
			+ "uniform lowp float saturation;\n"
			+ "uniform lowp float contrast;\n"
			+ "uniform lowp float brightness;\n"
			+ "uniform lowp vec3 tint;\n"
			+ "uniform lowp float vignette;\n"
			+ "void main() {\n"
			+ "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
			+ "  lowp float luminance = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
			+ "  lowp vec3 rgb = mix(vec3(luminance), color.rgb, saturation);\n"
			+ "  rgb = ((rgb - 0.5) * contrast + 0.5 + brightness) * tint;\n"
			+ "  rgb *= 1.0 - vignette * smoothstep(0.3, 0.75, distance(textureCoordinate, vec2(0.5)));\n"
			+ "  gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n"
			+ "}";

	private final float saturation, contrast, brightness, vignette;
	/**
	 * setFloatVec3 needs exactly three values: red, green, blue.
	 */
	private final float[] tint;

	public IFBaseFilter(float saturation, float contrast, float brightness, float[] tint, float vignette) {
		super(NO_FILTER_VERTEX_SHADER, SHADER);
		this.saturation = saturation;
		this.contrast = contrast;
		this.brightness = brightness;
		this.tint = tint;
		this.vignette = vignette;
	}

	@Override
	public void onInitialized() {
		super.onInitialized();
		// Each name must match a uniform declared in SHADER; glGetUniformLocation returns -1 for a
		// name the program lacks.
		setFloat(GLES20.glGetUniformLocation(getProgram(), "saturation"), saturation);
		setFloat(GLES20.glGetUniformLocation(getProgram(), "contrast"), contrast);
		setFloat(GLES20.glGetUniformLocation(getProgram(), "brightness"), brightness);
		setFloatVec3(GLES20.glGetUniformLocation(getProgram(), "tint"), tint);
		setFloat(GLES20.glGetUniformLocation(getProgram(), "vignette"), vignette);
	}
}
