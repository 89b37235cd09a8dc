/*
 * Wraps either a form field or a glyph info object, depending on which constructor was used, and
 * exposes its name and the wrapped PDF object.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;

public final class NamedReference implements ContentMarker {
	private PdfFormField fontElement;
	private com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo namedElement;

	/**
	 * Each constructor sets only one field. When a null was passed in, both fields are null, and
	 * getName and toString return null.
	 */
	public String getName() {
		if (fontElement != null)
			return fontElement.getName();
		if (namedElement != null)
			return namedElement.getName();
		return null;
	}

	NamedReference(PdfFormField fontElement) {
		this.fontElement = fontElement;
	}

	NamedReference(com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo namedElement) {
		this.namedElement = namedElement;
	}

	@Override
	public String toString() {
		return this.getName();
	}

	/**
	 * Returns whichever object was wrapped, typed as PdfObject, or null if the constructor
	 * received null.
	 */
	com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject getElement() {
		if (namedElement != null)
			return namedElement;
		if (fontElement != null)
			return fontElement;
		return null;
	}
}
