package com.belvovio.parser.internal.c.a.pd.internal.encoding;

import com.belvovio.parser.internal.c.a.pd.internal.charmaps.CharConverter;
import com.belvovio.parser.internal.c.a.pd.internal.charmaps.CharMapperFactory;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontEncodingSource;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphId;

/**
 * Base for font encodings. Subclasses supply glyph reading and code-to-glyph lookup, and character
 * decoding goes through the optional encoding map.
 */
public abstract class BaseEncoding implements GlyphMapper, GlyphProvider {
    /// <summary>
    /// A font.
    /// </summary>
    protected com.belvovio.parser.internal.c.a.pd.internal.fonts2.PdfFont font;

    /// <summary>
    /// A decoding map for text filed font strings.
    /// </summary>
    protected com.belvovio.parser.internal.pdf.tables.CharMapper encoding;

    /// <summary>
    /// Creates a new base encoding for the font.
    /// </summary>
    public BaseEncoding(FontMetricsSource font) {
        // The font must be a PdfFont, or this cast throws ClassCastException.
        this.font = (com.belvovio.parser.internal.c.a.pd.internal.fonts2.PdfFont) font;
        // reset runs before subclass field initializers, so an overriding reset must not rely on
        // them.
        reset();
    }

    /// <summary>
    /// A reference to the font for this encoding.
    /// </summary>
    public com.belvovio.parser.internal.c.a.pd.internal.fonts2.PdfFont getFont() {
        return font;
    }

    @Override
    public void reset() {
        // With no encoding object, any earlier map is kept. On a new instance the map stays null
        // and codes pass through unchanged.
        if (((FontEncodingSource) getFont()).getEncodingObject() != null) {
            encoding = CharMapperFactory.create(((FontEncodingSource) getFont()).getEncodingObject());
        }
    }

    /// <summary>
    /// Converts text into an array of glyphs.
    /// </summary>
    @Override
    public GlyphId[] toGlyphArray(PdfFormField textField) {
        return readGlyphs(textField, false);
    }

    /// <summary>
    /// Reads text into an array of glyphs.
    /// </summary>
    public abstract GlyphId[] readGlyphs(PdfFormField textField, boolean keepAll);

    /// <summary>
    /// Converts a code into a glyph.
    /// </summary>
    @Override
    public GlyphId fontGlyph(int code) {
        return glyphFromCode(code, false);
    }

    @Override
    public abstract GlyphId glyphFromCode(int code, boolean downIfNotFound);

    /// <summary>
    /// Resolves the glyph name with the possible character mapping from the font.
    /// </summary>
    public String mapName(String code, boolean upIfNonMapped, boolean downIfNotFound) {
        // Both flags are ignored here. With no map, the name is returned unchanged.
        return encoding != null ? encoding.mapString(code) : code;
    }

    public void markUsed(PdfFormField textField, boolean reset) {
        PdfString stringToShow = ValueConverter.asType(textField, PdfString.class);
        // Values that are not a PdfString are ignored.
        if (stringToShow == null) {
            return;
        }

        stringToShow.setUsed(reset);
    }

    @Override
    public char getChar(int charCode, boolean upIfNonMapped) {
        if (encoding != null) {
            // Only the first char is returned; use getChars when a code maps to several
            // characters. The cast keeps only the low 16 bits of the code.
            return CharConverter.toChars(encoding.getString((char) charCode), upIfNonMapped)[0];
        } else {
            return (char) charCode;
        }
    }

    public char[] getChars(int charCode, boolean upIfNonMapped) {
        if (encoding != null) {
            return CharConverter.toChars(encoding.getString((char) charCode), upIfNonMapped);
        } else {
            return new char[]{(char) charCode};
        }
    }

    @Override
    public String getName(String charName) {
        throw new NotImplementedException2();
    }

    @Override
    public String convertName(String charName, boolean upIfNonMapped, boolean charByChar) {
        // charByChar is passed in the downIfNotFound position.
        return mapName(charName, upIfNonMapped, charByChar);
    }

    public char getCharCode(char glyph) {
        throw new NotImplementedException2();
    }
}
