/*
 * Finds the FontFamily for a piece of text: the font's source is loaded into a FontLoader, by name
 * or from raw bytes, and the loader's families are then searched for the text's font name. Sources
 * already present in entries are skipped before loading. Returns null when no loaded family has
 * that name; after dispose the loader is null, so resolveEffect must not be called again.
 */
package com.aspose.slides.format.util;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.font.subset.ByteDataSource;
import com.aspose.slides.font.subset.FontSource;
import com.aspose.slides.font.subset.NamedFontSource;
import com.aspose.slides.internal.convert.Disposable;
import com.aspose.slides.internal.convert.DisposeRegistry;
import com.aspose.slides.internal.system.drawing.FontFamily;
import com.aspose.slides.internal.system.drawing.text.FontLoader;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ShapeResolver implements Disposable {
	private FontLoader pathCache;
	private final Hashtable entries;

	public ShapeResolver() {
		pathCache = new FontLoader();
		entries = new Hashtable();
	}

	@Override
	public void dispose() {
		if (pathCache != null) {
			pathCache.dispose();
			pathCache = null;
		}
		DisposeRegistry.unregister(this);
	}

	public FontFamily resolveEffect(TextMetrics textMetrics) {
		registerResource(textMetrics.getFont().getSource());
		return findByName(textMetrics.getFontName());
	}

	private void registerResource(FontSource source) {
		if (entries.containsKey(source))
			return;

		// A source is tried as a named source first, then as byte data; a source of any other kind
		// loads nothing, and the lookup then depends only on fonts loaded earlier.
		NamedFontSource namedFontSource = ValueConverter.cast(source, NamedFontSource.class);
		if (namedFontSource != null) {
			pathCache.loadFontByName(namedFontSource.getName());
		} else {
			ByteDataSource byteFontSource = ValueConverter.cast(source, ByteDataSource.class);
			if (byteFontSource != null) {
				addResource(byteFontSource);
			}
		}
	}

	private void addResource(ByteDataSource resource) {
		pathCache.loadFontData(resource.getData());
	}

	private FontFamily findByName(String name) {
		for (FontFamily fetched : pathCache.getFamilies()) {
			if (BinaryUtils.equalStrings(fetched.getName(), name)) {
				return fetched;
			}
		}

		return null;
	}
}
