/*
 * Builds a FontSpec for a requested family, size and style number, falling back when the family
 * name is rejected. createFont first tries the name as given. On ParseException it asks
 * FontRegistry for a substitute family and then picks a style number that family supports, so
 * callers get a FontSpec or an ApplicationException.
 */
package com.aspose.slides.binaryio.drawing;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.system.drawing.FontFamily;
import com.aspose.slides.internal.system.drawing.FontSpec;

public class FontFactory {

	public static FontSpec createFont(String familyName, float emSize, int styles) {
		FontFamily family;
		try {
		    return new FontSpec(familyName, emSize, styles, 3);
		} catch (ParseException ex) {
		    // unknown family: use an installed fallback family and a style it supports
		    family = findFallbackFont(familyName);
		    styles = resolveFontStyle(family, styles);
		    return new FontSpec(family.getName(), emSize, styles, 3);
		}
	}

	/**
	 * Tries the requested name, then Times New Roman, then whichever family FontRegistry yields
	 * first, and throws when all three lookups return null.
	 */
	private static FontFamily findFallbackFont(String fontFamily) {
		FontFamily family;
		family = FontRegistry.getFont(fontFamily);
		if (family == null) {
		    family = FontRegistry.getFont("Times New Roman");
		}
		if (family == null) {
		    family = FontRegistry.getAnyFont();
		}
		if (family == null) {
		    throw new ApplicationException("No fonts are installed on the system.");
		}

		return family;
	}

	/**
	 * Keeps a supported style. Otherwise 1 or 2 try 3, and 3 tries 2 then 1, before 0 to 3 are
	 * scanned in order. Example: if style 1 is unsupported but 3 is supported, the result is 3.
	 * Style 5 skips the switch and gets the first of 0, 1, 2, 3 the family supports.
	 */
	private static int resolveFontStyle(FontFamily family, int styles) {
		if (family.supportsStyle(styles)) {
		    return styles;
		}
		// try a related style first, then the first style the family supports
		switch (styles) {
		    case 1:
		    case 2:
		        if (family.supportsStyle(3)) {
		            return 3;
		        }
		        break;
		    case 3:
		        if (family.supportsStyle(2)) {
		            return 2;
		        }
		        if (family.supportsStyle(1)) {
		            return 1;
		        }
		        break;
		    default:
		        break;
		}
		if (family.supportsStyle(0)) {
		    return 0;
		}
		if (family.supportsStyle(1)) {
		    return 1;
		}
		if (family.supportsStyle(2)) {
		    return 2;
		}
		if (family.supportsStyle(3)) {
		    return 3;
		}
		throw new ApplicationException("No fonts of this family are available.");
	}

}
