/*
 * Caches the system's font families in a table keyed by family name, filled once in the static
 * initializer, and answers name lookups and fallback requests from it.
 */
package com.aspose.slides.binaryio.drawing;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.internal.system.drawing.FontFamily;
import com.aspose.slides.internal.system.drawing.text.SystemFontCollection;

import java.util.Iterator;

public class FontRegistry {

	private static final Hashtable fontsByName;

	static {
		fontsByName = new Hashtable();
		for(FontFamily fontFamily : (new SystemFontCollection()).getFamilies()) {
			fontsByName.set_Item(fontFamily.getName(), fontFamily);
		}
	}

	public static boolean isInstalled(String name) {
		// Names failing BinaryUtils.isNotEmpty return false before the table is consulted.
		return BinaryUtils.isNotEmpty(name) && fontsByName.contains(name);
	}

	public static FontFamily getFont(String name) {
		return (FontFamily)fontsByName.get_Item(name);
	}

	/**
	 * Returns the family of the first entry in the table's iteration order, or null for an empty
	 * table, which FontFactory turns into an ApplicationException.
	 */
	public static FontFamily getAnyFont() {
		Iterator iterator = fontsByName.iterator();
		if (iterator.hasNext()) {
			return (FontFamily)((DictionaryEntry)iterator.next()).getValue();
		}

		return null;
	}
}
