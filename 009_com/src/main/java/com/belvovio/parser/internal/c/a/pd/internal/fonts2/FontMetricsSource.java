/*
 * Declares what callers get from a loaded font. It offers regular, bold and italic faces, a
 * primary and a fallback font object each with its descriptor, and style, embedding and subset
 * flags. It also gives family, style and PostScript names and widths for strings, glyph fields and
 * index ranges at a given font size. Further members cover line height, unit conversion to and
 * from points, glyph collection from text, and use, reset and disposal state.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fonts2;

import com.belvovio.parser.internal.c.a.pd.internal.encoding.GlyphMapper;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;
import com.belvovio.parser.internal.pdf.tables.TextRun;

public interface FontMetricsSource extends PdfReference {
	FontGlyphInfo getRegularFace();

	FontGlyphInfo getBoldFace();

	FontGlyphInfo getItalicFace();

	PixelSizeChunk getFontSettings();

	FontObject getFontRef();

	FontDescriptor getPrimaryDescriptor();

	FontObject getFallbackRef();

	FontDescriptor getFallbackDescriptor();

	boolean isBold();

	boolean isItalic();

	boolean isUnderlined();

	void setEmbedded(boolean value);

	boolean isEmbedded();

	boolean isSubset();

	String getFamilyName();

	String getStyleName();

	String getPostScriptName();

	double measureString(String text, double fontSize);

	double measureStringWithKerning(String text, double fontSize, GlyphWidth[][] allWidths);

	double measureGlyph(PdfFormField glyph, double fontSize);

	/**
	 * Returns nothing, so every result of this call has to come back through the caller-supplied
	 * arrays.
	 */
	void computeGlyphMetrics(PdfFormField glyph, double fontSize, double[] widths, double[] heights, GlyphWidth[][] allWidths, boolean[] nullable, boolean useParserMargins);

	double measureRange(PdfFormField list, int startIndex, int endIndex, double fontSize);

	/**
	 * Takes the same index range and size as the first overload, plus GlyphWidth tables as
	 * measureStringWithKerning does.
	 */
	double measureRange(PdfFormField list, int startIndex, int endIndex, double fontSize, GlyphWidth[][] allWidths);

	double getLineHeight();

	String getFieldText(PdfFormField fieldText, boolean applyKerning);

	double toPoints(double unit);

	double fromPoints(double points);

	/**
	 * The three overloads take a TextRun, a plain string, or a string with a TextCallback, each
	 * paired with a PdfFormField array, and report their outcome as a boolean.
	 */
	boolean tryCollectFields(TextRun textRun, PdfFormField[] glyphs);

	boolean tryCollectFields(String text, PdfFormField[] glyphs);

	boolean tryCollectFields(String text, PdfFormField[] glyphs, TextCallback callback);

	GlyphMapper getLayout();

	void reset();

	void beginUse();

	void endUse();

	boolean isDisposed();

	boolean isValid();
}
