/*
 * Hands out one FontState per FontKey from a single shared registry. The first request for a key
 * builds and stores a FontState for it, and later requests return that same stored object.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fonts2;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontKey;

public class FontStateRegistry {

	// Singleton
	private static FontStateRegistry instance = null;

	private Dictionary<FontKey, FontState> fontStatesHolder = null;

	private FontStateRegistry() {
		fontStatesHolder = new Dictionary<FontKey, FontState>();
	}

	/**
	 * The instance is created on the first call rather than when the class loads.
	 */
	public static FontStateRegistry getInstance() {
		if (instance == null)
			instance = new FontStateRegistry();

		return instance;
	}

	public FontState getFontState(FontKey fontKey) {
		if (!fontStatesHolder.containsKey(fontKey))
			fontStatesHolder.addItem(fontKey, new FontState(fontKey));

		return fontStatesHolder.get_Item(fontKey);
	}
}
