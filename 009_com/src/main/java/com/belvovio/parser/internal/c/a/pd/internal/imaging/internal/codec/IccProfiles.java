/*
 * Loads bundled ICC profiles from resources under System/Drawing/ and wraps each opened stream in
 * a new IccProfile, so every call opens its resource again.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.resources.ResourceLoader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.core.engine.pd.internal.color.IccProfile;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpProcessingException;
import com.belvovio.parser.internal.core.engine.pd.internal.io.Stream;

public final class IccProfiles {
	public static IccProfile getRgbProfile() {
		Stream profile = loadProfile("rswop.icm");

		return new IccProfile(profile, true);
	}

	public static IccProfile getSRgbProfile() {
		Stream profile = loadProfile("sRGB_v4_ICC_preference_displayclass.icc");
		return new IccProfile(profile, true);
	}

	private static Stream loadProfile(String profileFileName) {
		try {
			// The resource path is built by joining the System/Drawing/ prefix with the given file
			// name.
			return ResourceLoader.open(Strings.concat("System/Drawing/", profileFileName));
		} catch (RuntimeException e) {
			// Any runtime failure from the resource loader is rethrown as XmpProcessingException,
			// with the original exception kept as the cause.
			throw new XmpProcessingException("Error loading icc profile resource", e);
		}
	}
}
