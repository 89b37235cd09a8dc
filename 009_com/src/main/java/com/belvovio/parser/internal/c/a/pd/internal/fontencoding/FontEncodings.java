package com.belvovio.parser.internal.c.a.pd.internal.fontencoding;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.charmap.CharMap;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphId;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.PostalAddressIndex;

import java.util.Iterator;

/**
 * The Font Encodings object
 */
public class FontEncodings {
	private FontMetricsSource font;
	/**
	 * Both dictionaries are keyed by encoding name, so a char map is found by the same name as its
	 * encoding.
	 */
	private Dictionary<String, PostalAddressIndex> encodings = new Dictionary<String, PostalAddressIndex>();
	private Dictionary<String, CharMap> charMaps = new Dictionary<String, CharMap>();

	/**
	 * Initializes a new instance of the {@link FontEncodings} class
	 * 
	 * @param font The Font Metrics Source object
	 */
	public FontEncodings(FontMetricsSource font) {
		this.font = font;
	}

	/**
	 * Initializes a new instance of the {@link FontEncodings} class
	 * 
	 * @param font     The Font Metrics Source object
	 * @param encoding The Encoding object
	 */
	public FontEncodings(FontMetricsSource font, PostalAddressIndex encoding) {
		this.font = font;
		addEncoding(encoding);
	}

	/**
	 * Adds the Encoding
	 *
	 * @param encoding The PostalAddressIndex object
	 */
	public final void addEncoding(PostalAddressIndex encoding) {
		// Adding an encoding under a name that is already known replaces the encoding object but
		// keeps the existing char map and its mappings.
		if (!charMaps.containsKey(encoding.getName()))
			charMaps.set_Item(encoding.getName(), new CharMap(encoding));

		encodings.set_Item(encoding.getName(), encoding);
	}

	/**
	 * Returns the Encodings
	 * 
	 * @return The PostalAddressIndex object's collection
	 */
	public final Future2<PostalAddressIndex> getEncodings() {
		// A new list is built on each call, in dictionary iteration order.
		Future2<PostalAddressIndex> list = new Future2<PostalAddressIndex>();
		Iterator<KeyValuePair<String, PostalAddressIndex>> iterator = encodings.iterator();
		while (iterator.hasNext()) {
			KeyValuePair<String, PostalAddressIndex> entry = iterator.next();
			list.addItem(entry.getValue());
		}
		return list;
	}

	/**
	 * Returns the Char Map
	 * 
	 * @param encoding The Encoding name
	 * @return The Char Map object
	 */
	public final CharMap getCharMap(String encoding) {
		CharMap[] charMapList = { null };
		charMaps.tryGetValue(encoding, charMapList);
		CharMap charMap = charMapList[0];
		// If no map is stored under this key, encodings are searched for one whose current name
		// matches. The map stored under that encoding's key is returned.
		if (charMap == null) {
			Iterator<KeyValuePair<String, PostalAddressIndex>> iterator = encodings.iterator();
			try {
				while (iterator.hasNext()) {
					KeyValuePair<String, PostalAddressIndex> entry = iterator.next();
					charMapList[0] = charMap;
					if (StringUtils.equals(entry.getValue().getName(), encoding)
							&& charMaps.tryGetValue(entry.getKey(), charMapList)) {
						charMap = charMapList[0];
						return charMap;
					}
					charMap = charMapList[0];
				}
			} finally {
				// The iterator is disposed on every exit, including the early return, when it
				// supports Disposable.
				if (ValueConverter.isInstanceOf(iterator, Disposable.class))
					((Disposable) iterator).dispose();
			}
		}
		// Null when neither lookup finds a map.
		return charMap;
	}

	/**
	 * Finds the PostalAddressIndex by GlyphId
	 * 
	 * @param glyphId The GlyphId object
	 * @return The PostalAddressIndex object
	 */
	public final PostalAddressIndex findEncoding(GlyphId glyphId) {
		// Glyph sets are rebuilt from every char map on each call. The first set in iteration
		// order that holds the glyph decides the result, and null means no map holds it.
		Iterator<KeyValuePair<String, Future2<GlyphId>>> iterator = buildGlyphSets().iterator();
		while (iterator.hasNext()) {
			KeyValuePair<String, Future2<GlyphId>> entry = iterator.next();
			if (entry.getValue().containsItem(glyphId))
				return encodings.get_Item(entry.getKey());
		}
		return null;
	}

	/**
	 * Builds Glyph Sets
	 * 
	 * @return The Dictionary object's collection of GlyphId's collection
	 */
	private Dictionary<String, Future2<GlyphId>> buildGlyphSets() {
		Dictionary<String, Future2<GlyphId>> glyphMap = new Dictionary<String, Future2<GlyphId>>();
		Iterator<KeyValuePair<String, CharMap>> iterator = charMaps.iterator();
		while (iterator.hasNext()) {
			KeyValuePair<String, CharMap> entry = iterator.next();
			Dictionary<GlyphId, Character> map = entry.getValue().getMap();
			glyphMap.set_Item(entry.getKey(), new Future2<GlyphId>(map.getKeys()));
		}
		return glyphMap;
	}

	/**
	 * Copies the Char Map
	 *
	 * @param other    The Font Encodings object
	 * @param encoding The Encoding name
	 * @return True if the copy was successful
	 */
	public final boolean copyCharMap(FontEncodings other, String encoding) {
		// Only names already added through addEncoding can be copied. If other has no map for the
		// name, nothing is copied.
		if (!encodings.containsKey(encoding))
			return false;

		CharMap charMap = other.getCharMap(encoding);
		if (charMap == null)
			return false;

		charMaps.set_Item(encoding, charMap);
		return true;
	}
}
