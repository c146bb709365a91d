// Stand-in for the phone's GPU under Robolectric: the device reports OpenGL ES 2.0, which GPUImage asks for.
package com.pe.photo.editor.host;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@Implements(ActivityManager.class)
public class ShadowGpuActivityManager extends ShadowActivityManager {

	@Implementation
	@Override
	protected ConfigurationInfo getDeviceConfigurationInfo() {
		ConfigurationInfo info = super.getDeviceConfigurationInfo();
		info.reqGlEsVersion = 0x20000;
		return info;
	}
}
