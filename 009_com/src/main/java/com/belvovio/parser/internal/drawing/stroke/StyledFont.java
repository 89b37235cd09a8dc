/*
 * Wraps an AWT Font together with its family resolver, em size, unit, character set and vertical
 * flag. The public constructors lead to apply, which validates the size, unit and style support,
 * converts the size to unit 2 for AWT, builds a regular-weight map, layers the style on it and
 * derives the font from the family's font for that style. withSize and withAttributes derive new
 * instances from clones. Style flags are read back from the AWT font, and equality and hashing
 * come from the AWT font alone. After dispose, getAwtFont throws.
 */
package com.belvovio.parser.internal.drawing.stroke;

import com.belvovio.parser.internal.core.shared.engine.impl.fontlookup.FontFamilies;
import com.belvovio.parser.internal.conversion.DeepCloneable;
import com.belvovio.parser.internal.core.shared.engine.impl.typography.StyleAttributes;
import com.belvovio.parser.internal.core.shared.engine.impl.typography.UnitConverter;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.core.shared.engine.system.EnumBase;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/// <summary>
/// Defines a particular format for text such as font face, size, and
/// style attributes. This class cannot be inherited.
/// </summary>
public final class StyledFont implements
        DeepCloneable, Disposable, Cloneable {

    /**
     * Default unit; every constructor overwrites it.
     */
    private int unit = 3;

    /// <summary>
    /// The name of the font to resolve.
    /// </summary>
    private final NameResolver family;

    /// <summary>
    /// The name of the font. This may differ from the requested name if
    /// font substitution has occurred.
    /// </summary>
    private String fontName = null;

    /// <summary>
    /// The em-size of the font.
    /// </summary>
    private float emSize = 0;

    /// <summary>
    /// The wrapped AWT font.
    /// </summary>
    private Font font;

    private byte charSet = 1;

    private boolean vertical = false;

    /**
     * Once true, getAwtFont throws, which also breaks isBold, isItalic, equals and hashCode;
     * isStrikeout and isUnderline catch the error and return false.
     */
    private boolean disposed = false;

    // Create a new font based on a source font, changing the specified
    // style.
    public StyledFont(StyledFont source, int newStyle) {
        // Applies newStyle to the source font's attributes without apply's checks. fontName is
        // copied from the source rather than read from the derived font.
        font = source.getAwtFont().deriveFont(
                StyleAttributes.applyStyle(source.getAwtFont().getAttributes(), newStyle, true));
        unit = source.unit;
        family = source.family;
        charSet = source.charSet;
        fontName = source.getFontName();
        vertical = source.isVertical();
        emSize = source.emSize;
    }

    public StyledFont(NameResolver family, float emSize) {
        // Defaults: regular style, unit 3, character set 1 and horizontal.
        this(family, emSize, 0, 3, (byte) 1,
                false);
    }

    public static StyledFont create(String family, float emSize, int style) {
        // A leading '@' makes the font vertical, so "@X" gives vertical true; the name is passed
        // unchanged to FontFamilies.forName.
        return new StyledFont(family, emSize, style, 3,
                (byte) 1, isVerticalFamily(family));
    }

    public StyledFont(NameResolver family, float emSize, int style, int unit,
                      byte charSet, boolean vertical) {
        if (family == null) {
            // Checked here because apply dereferences family.
            throw new ArgumentNullException2("family");
        }

        this.family = family;
        this.apply(this.family, emSize, style, unit, charSet, vertical, false);
    }

    public StyledFont(String family, float emSize, int style, int unit,
                      byte charSet, boolean vertical) {
        this(FontFamilies.forName(family), emSize, style, unit, charSet,
                vertical);
    }

    public boolean isBold() {
        return getAwtFont().isBold();
    }

    public NameResolver getFamily() {
        return family;
    }

    public byte getCharSet() {
        return charSet;
    }

    public boolean isVertical() {
        return vertical;
    }

    public boolean isItalic() {
        return getAwtFont().isItalic();
    }

    public String getFontName() {
        return fontName;
    }

    public float getEmSize() {
        return emSize;
    }

    public boolean isStrikeout() {
        try {
            // A missing attribute reads as null, which differs from STRIKETHROUGH_ON, and the
            // comparison is by reference. The catch returns false for a disposed font or an
            // attribute of another type.
            if (((Boolean) this.getAwtFont().getAttributes()
                    .get(TextAttribute.STRIKETHROUGH)) != TextAttribute.STRIKETHROUGH_ON) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public int getStyle() {
        // Rebuilds the FontStyle bit mask from the font; bold, italic and underline give 1|2|4 =
        // 7.
        int ret = 0;
        if (this.isBold()) {
            ret |= 1;
        }
        if (this.isItalic()) {
            ret |= 2;
        }
        if (this.isUnderline()) {
            ret |= 4;
        }
        if (this.isStrikeout()) {
            ret |= 8;
        }
        return ret;
    }

    public boolean isUnderline() {
        try {
            if (((Integer) this.getAwtFont().getAttributes()
                    .get(TextAttribute.UNDERLINE)) != TextAttribute.UNDERLINE_ON) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public int getUnit() {
        return unit;
    }

    @Override
    public Object deepClone() {
        // Uses Object.clone, so the clone shares the family resolver and the AWT font with the
        // original.
        return cloneObject();
    }

    @Override
    public void dispose() {
        font = null;
        disposed = true;
    }

    @Override
    public boolean equals(Object obj) {
        // Unit, em size, character set and vertical flag do not take part; only the AWT fonts are
        // compared.
        StyledFont other = obj instanceof StyledFont ? (StyledFont) obj : null;
        if (other == null) {
            return false;
        }

        return this.getAwtFont().equals(other.getAwtFont());
    }

    @Override
    public int hashCode() {
        return this.getAwtFont().hashCode();
    }

    @Override
    public String toString() {
        return "[Font: Name=" + this.getFontName() + ", Size="
                + this.getEmSize() + ", Style=" + this.getStyle() + ", Units="
                + this.getUnit() + "]";
    }

    protected Object cloneObject() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException xx) {
            throw new IllegalStateException(xx);
        }
    }

    public Font getAwtFont() {
        if (disposed) {
            throw new ArgumentException2("Parameter is invalid");
        }
        return font;
    }

    public static StyledFont withAttributes(StyledFont source,
                                            Map attributes) {
        // The copy constructor builds the clone with the source style, then its font is replaced
        // by the source font derived with the given attributes. emSize and unit stay as in the
        // source.
        Font font = fontOf(source);
        StyledFont clone = new StyledFont((StyledFont) source.deepClone(),
                source.getStyle());
        clone.font = font.deriveFont(attributes);
        return clone;
    }

    public static StyledFont withSize(StyledFont source, float size, int unit) {
        StyledFont clone = (StyledFont) source.deepClone();
        // Records size and unit as given; only the AWT size is converted.
        clone.emSize = size;
        clone.unit = unit;
        // AWT takes the size in unit 2, so other units are converted first.
        float sizePoints = size;
        if (unit != 2) {
            sizePoints = (float) UnitConverter.convert(unit, 2, size);
        }
        // deriveFont(float) changes only the size, so the source's style attributes are kept.
        clone.font = source.font.deriveFont(sizePoints);
        return clone;

    }

    private void apply(NameResolver family, float emSize, int style,
                       int unit, byte charSet, boolean vertical, boolean noFontCollection) {
        // Rejects NaN, infinities, zero and negatives, so an emSize of 0f throws.
        if (Float.isNaN(emSize) || Float.isInfinite(emSize) || emSize <= 0) {
            throw new ArgumentException2("Parameter 'emSize' is invalid");
        }

        if (unit == 1) {
            throw new ArgumentException2(
                    "Parameter 'unit' cannot be Graphics.Display");
        }

        // All three checks run before any field is written.
        if (!family.supportsStyle(style)) {
            throw new ArgumentException2("Font '" + family.getName()
                    + "' does not support style '" + EnumBase.getName(FontStyle.class, style)
                    + "'");
        }

        // Save the desired unit, character set and orientation.
        this.unit = unit;
        this.charSet = charSet;
        this.vertical = vertical;

        // Initialize attribute map.
        Map attributes = new java.util.HashMap();

        // Regular appearance: unset italic and bold attributes
        attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);

        this.emSize = emSize;
        // Same conversion as withSize: with unit 2 and an emSize of 12, 12 is used unchanged.
        double sizePoints = this.emSize;
        if (this.unit != 2) {
            sizePoints = UnitConverter.convert(this.unit, 2,
                    this.emSize);
        }
        attributes.put(TextAttribute.SIZE, new Float(sizePoints));

        // Apply style for any italic or bold attributes.
        attributes = StyleAttributes.applyStyle(attributes, style, false);

        // Derive the AWT font for the style and record its actual name.
        this.font = family.getFont(style).deriveFont(attributes);
        // Read from the derived font, so it can differ from the family name that was requested.
        this.fontName = this.font.getName();

    }

    private static boolean isVerticalFamily(String family) {
        // Null and empty names are treated as horizontal.
        return family != null && family.length() > 0 && family.charAt(0) == '@';
    }

    public static Font fontOf(StyledFont font) {
        // A null font gives null, but a disposed one throws through getAwtFont.
        if (font == null) {
            return null;
        }
        return font.getAwtFont();
    }
}
