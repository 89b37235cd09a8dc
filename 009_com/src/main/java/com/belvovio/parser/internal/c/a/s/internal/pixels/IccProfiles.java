/*
 * Builds color maps from ICC profile data, either from a named bundled resource or from the
 * platform's built-in sRGB profile.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.chart.render.internal.profiles.TiffColorMap;
import com.belvovio.parser.internal.chart.render.managed.common.resources.ResourceHelper;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;

import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;

public class IccProfiles
{
	/**
	 * Fetched once at class load; each default map wraps a fresh stream over this one array.
	 */
	private static final byte[] profileBytes = ICC_Profile.getInstance(ICC_ColorSpace.CS_sRGB).getData();

	public static TiffColorMap createSwopProfile()
	{
		return new TiffColorMap(loadProfile("rswop.icm"));
	}

	public static TiffColorMap createDefaultProfile()
	{
		return new TiffColorMap(new MemoryStream(profileBytes));
	}

	private static BaseStream loadProfile(String profileName)
	{
		// Resources are looked up under the fixed group name System.Drawing.
		return ResourceHelper.loadResource("System.Drawing", profileName);
	}
}
