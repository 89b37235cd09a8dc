/*
 * Declares two ways to render the glyphs of a text field: with an antialiasing flag alone, or with
 * that flag plus a resource dictionary of options.
 */
package com.belvovio.parser.internal.c.a.pd.internal.encoding;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.rendering.ResourceDictionary;

public interface GlyphProvider {
    com.belvovio.parser.internal.c.a.pd.internal.rendering.RenderedGlyph getGlyph(PdfFormField textField, boolean isAntialiasingNeeded);

    com.belvovio.parser.internal.c.a.pd.internal.rendering.RenderedGlyph getGlyphWithOptions(PdfFormField textField, boolean isAntialiasingNeeded, ResourceDictionary options);
}
