/*
 * Defines a resource dictionary view that PdfStructure.getResources returns. Besides plain
 * PdfDictionary access, it exposes sub-dictionaries for fonts, XObjects, properties, patterns,
 * shadings and color spaces, a default color array, and an image cache keyed by string. getFontFor
 * and getImageFor map a font metrics source or an image to a FontGlyphInfo value, and ImageXObject
 * stores the image result as its Name entry.
 */
package com.belvovio.parser.internal.c.a.pd.internal.content;

import com.belvovio.parser.internal.c.a.pd.internal.collections.ContentStreamDict;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.imagecache.ImageCacheEntry;
import com.belvovio.parser.internal.c.a.pd.internal.images.ColorSpaceValue;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;

public interface PdfMatrix extends PdfDictionary {
    PdfDictionary getFonts();
    PdfDictionary getXObjects();

    PdfDictionary getProperties();

    PdfDictionary getPatterns();
    PdfDictionary getShadings();

    PdfDictionary getColorSpaces();

    PdfArray getDefaultColor();

    ContentStreamDict<String, ImageCacheEntry> getImageCache();

    FontGlyphInfo getFontFor(FontMetricsSource f);
    FontGlyphInfo getImageFor(ColorSpaceValue i);
}
