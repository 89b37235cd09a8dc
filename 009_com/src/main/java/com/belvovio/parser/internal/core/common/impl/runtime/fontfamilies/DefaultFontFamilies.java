/*
 * Maps an integer family type to a fixed default font family, resolving the name through
 * FontFamilyResolver on first request and caching the result per type in a static map.
 */
package com.belvovio.parser.internal.core.common.impl.runtime.fontfamilies;

import com.belvovio.parser.internal.bitmap.FontFamily;
import com.belvovio.parser.internal.core.common.impl.runtime.fontnames.FontFamilyResolver;

import java.util.HashMap;

//region DefaultFontFamilies
public class DefaultFontFamilies {

	//#region fields
	private static final HashMap<Integer, FontFamily> familyCache = new HashMap<Integer, FontFamily>(3);
	//#endregion

	public static FontFamily getFamily(int familyType) {
		if (!familyCache.containsKey(familyType)) {
			// Lazy loading of family info
			familyCache.put(familyType, createDefaultFamily(familyType));
		}

		return familyCache.get(familyType);
	}

	private static FontFamily createDefaultFamily(int familyType) {
		FontFamily fontFamily;

		switch (familyType) {

		// Type 2 and any unrecognised type share this name, and an unknown type is still cached
		// under its own key, so each distinct odd type is resolved once.
		case 2:
		default:
			fontFamily = FontFamilyResolver.resolve("Courier New");
			break;
		case 1:
			fontFamily = FontFamilyResolver.resolve("Microsoft Sans Serif");
			break;
		case 0:
			fontFamily = FontFamilyResolver.resolve("Times New Roman");
			break;
		}

		return fontFamily;
	}
}
//#endregion
