/*
 * Picks one installed family for each of three generic slots (0, 1, 2) by reading panose values
 * from each family's face, taken in DefaultFontProvider's order. The first request for a missing
 * key triggers a full scan that fills the static cache. Slots left without a match are stored as
 * null, so later calls for them hit the cache.
 */
package com.belvovio.parser.internal.core.common.impl.runtime.fontfamilies;

import com.belvovio.parser.internal.bitmap.FontFamily;
import com.belvovio.parser.internal.font.cache.FontFace;
import com.belvovio.parser.internal.core.common.impl.runtime.fontinfo.PanoseInfo;
import com.belvovio.parser.internal.c.a.i.t.fonts2.DefaultFontProvider;

import java.util.HashMap;

//region SystemFontFamilies
public class SystemFontFamilies {

	//#region fields
	private static final HashMap<Integer, FontFamily> familyCache = new HashMap<Integer, FontFamily>(3);
	//#endregion

	public static FontFamily getFamily(Integer familyType) {
		// Keys other than 0, 1 and 2 are never stored, so asking for them repeats the scan and
		// returns null.
		if (!familyCache.containsKey(familyType)) {
			// Lazy loading of family info
			loadFamilies();
		}

		return familyCache.get(familyType);
	}

	private static void loadFamilies() {
		// Load families in DefaultFontProvider order
		int summeryFontFound = 0;

		DefaultFontProvider provider = new DefaultFontProvider();
		for (FontFamily family : provider.getFamilies()) {
			FontFace fontFace = provider.getFontSource().findFace(family.getName6(), 0);

			if (fontFace == null) {
				// No face available for this family
				continue;
			}

			PanoseInfo info = new PanoseInfo(fontFace.getPanose());

			// One family can fill two slots in a pass: proportion 9 with serif style 2 takes slot
			// 2 and slot 0 and counts twice, and the scan stops once three slots are filled.
			if (info.getProportion() == 9 && !familyCache.containsKey(2)) {
				familyCache.put(2, family);
				++summeryFontFound;
			}

			if (info.getSerifStyle() == 11 || info.getSerifStyle() == 12 || info.getSerifStyle() == 13) {
				if (!familyCache.containsKey(1)) {
					familyCache.put(1, family);
					++summeryFontFound;
				}
			}
			else if (info.getSerifStyle() != 1 && !familyCache.containsKey(0)) {
				familyCache.put(0, family);
				++summeryFontFound;
			}

			if (summeryFontFound >= 3) {
				break;
			}
		}

		if (summeryFontFound < 3) {
			if (!familyCache.containsKey(2)) {
				familyCache.put(2, null);
			}
			if (!familyCache.containsKey(1)) {
				familyCache.put(1, null);
			}
			if (!familyCache.containsKey(0)) {
				familyCache.put(0, null);
			}
		}
	}
}
//#endregion
