/*
 * Wraps an AWT Font with its size, unit, character set and vertical flag. The AWT font is built
 * from a FontFamily, with the size converted to unit 2 and the style applied through
 * AttributeHelper. Every public constructor ends in the FontFamily constructor and initialize;
 * string names are resolved through FontLookup, and a leading '@' sets the vertical flag. Style
 * flags are read back from the AWT font. dispose drops the AWT font, after which getNativeFont and
 * everything that uses it throws, and clones share the AWT font and the family.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.common.imaging.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.imaging.system.lookup.FontLookup;
import com.belvovio.parser.internal.core.common.imaging.system.metrics.AttributeHelper;
import com.belvovio.parser.internal.core.common.imaging.system.metrics.MetricsHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

@Attribute2
public final class Font2 implements IDeepCloneable, Disposable, Cloneable {
    /**
     * Defaults to 3, the unit getEmSize returns without conversion.
     */
    private int unit = 3;
    private final FontFamily family;
    private String name = null;
    private float size = 0.0f;
    private Font nativeFont;
    /**
     * Character set byte; defaults to 1 and is only stored and returned.
     */
    private byte gdiCharSet = 1;
    private boolean gdiVerticalFont = false;
    private String alias;
    private boolean disposed = false;

    public Font2(Font2 font, int style) {
        // Derives a restyled AWT font from the source's attributes. The name is copied from the
        // source rather than read again from the derived font, and alias and the disposed flag are
        // not copied. Throws if the source is disposed.
        this.nativeFont = font.getNativeFont().deriveFont(AttributeHelper.deriveAttributes(font.getNativeFont().getAttributes(), style, true));
        this.unit = font.unit;
        this.family = font.family;
        this.gdiCharSet = font.gdiCharSet;
        this.name = font.getName();
        this.gdiVerticalFont = font.isVertical();
        this.size = font.size;
    }

    public Font2(FontFamily family, float emSize) {
        this(family, emSize, 0, 3, (byte) 1, false);
    }

    public Font2(String str, float emSize) {
        // A name starting with '@' turns on the vertical flag; every string constructor and create
        // make the same check.
        this(str, emSize, 0, 3, (byte) 1, isResourceName(str));
    }

    public static Font2 create(String str, float emSize, int style) {
        return new Font2(str, emSize, style, 3, (byte) 1, isResourceName(str));
    }

    public Font2(FontFamily family, float emSize, int style, int unit) {
        this(family, emSize, style, unit, (byte) 1, false);
    }

    public Font2(String str, float emSize, int style, int unit) {
        this(str, emSize, style, unit, (byte) 1, isResourceName(str));
    }

    public Font2(FontFamily family, float emSize, int style, int unit, byte gdiCharSet) {
        this(family, emSize, style, unit, gdiCharSet, false);
    }

    public Font2(String str, float emSize, int style, int unit, byte gdiCharSet) {
        this(str, emSize, style, unit, gdiCharSet, isResourceName(str));
    }

    public Font2(FontFamily family, float emSize, int style, int unit, byte gdiCharSet, boolean gdiVerticalFont) {
        // The null check comes before initialize, which needs the family to build the AWT font.
        if (family == null) {
            throw new ArgumentNullException2("family");
        }
        this.family = family;
        initialize(this.family, emSize, style, unit, gdiCharSet, gdiVerticalFont, false);
    }

    public Font2(String str, float emSize, int style, int unit, byte gdiCharSet, boolean gdiVerticalFont) {
        // Resolves the name to a family through FontLookup before the checks in the family
        // constructor run.
        this(FontLookup.getFamily(str), emSize, style, unit, gdiCharSet, gdiVerticalFont);
    }

    Font2(String str, float emSize, String alias) {
        this(str, emSize);
        this.alias = alias;
    }

    public boolean isBold() {
        return getNativeFont().isBold();
    }

    public FontFamily getFamily() {
        return this.family;
    }

    public byte getCharSet() {
        return this.gdiCharSet;
    }

    public boolean isVertical() {
        return this.gdiVerticalFont;
    }

    public boolean isItalic() {
        return getNativeFont().isItalic();
    }

    public String getName() {
        return this.name;
    }

    public float getSize() {
        return this.size;
    }

    public float getEmSize() {
        // Unit 3 is returned as it is; any other unit is converted to 3 by MetricsHelper.
        if (this.unit == 3) {
            return getSize();
        }
        return (float) MetricsHelper.convertUnits(getUnit(), 3, getSize());
    }

    public boolean isStrikeout() {
        try {
            // Compares with STRIKETHROUGH_ON by reference. A missing attribute, any other value or
            // any exception, including the one thrown after dispose, gives false.
            if (getNativeFont().getAttributes().get(TextAttribute.STRIKETHROUGH) != TextAttribute.STRIKETHROUGH_ON) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public int getStyle() {
        // Builds the flags 1 bold, 2 italic, 4 underline and 8 strikeout, matching FontStyle; e.g.
        // a bold underlined font gives 5. isBold throws on a disposed font, so this does too.
        int i = 0;
        if (isBold()) {
            i |= 1;
        }
        if (isItalic()) {
            i |= 2;
        }
        if (isUnderline()) {
            i |= 4;
        }
        if (isStrikeout()) {
            i |= 8;
        }
        return i;
    }

    public boolean isUnderline() {
        try {
            if (getNativeFont().getAttributes().get(TextAttribute.UNDERLINE) != TextAttribute.UNDERLINE_ON) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public int getUnit() {
        return this.unit;
    }

    @Override
    public Object deepClone() {
        return cloneFont();
    }

    @Override
    public void dispose() {
        // Nulling the AWT font and setting the flag make any later getNativeFont call throw
        // ArgumentException2.
        this.nativeFont = null;
        this.disposed = true;
    }

    @Override
    public boolean equals(Object obj) {
        Font2 font = obj instanceof Font2 ? (Font2) obj : null;
        // Equality and hashCode depend only on the AWT font, so unit, character set and vertical
        // flag take no part. Both throw if this font is disposed.
        return font != null && getNativeFont().equals(font.getNativeFont());
    }

    @Override
    public int hashCode() {
        return getNativeFont().hashCode();
    }

    public float getDisplayHeight() {
        return scaleHeight(MetricsHelper.defaultDpi());
    }

    public float scaleHeight(float dpi) {
        // Multiplies the family's ratio of line spacing to units per em by the size converted to
        // unit 4 and by dpi. E.g. a ratio of about 1.15 (2355/2048), a converted size of 0.5 and
        // dpi 96 give about 55.2.
        return (float) (getScaleFactor() * MetricsHelper.convertUnits(this.unit, 4, this.size) * dpi);
    }

    @Override
    public String toString() {
        return "[Font: Name=" + getName() + ", Size=" + getSize() + ", Style=" + getStyle() + ", Units=" + getUnit() + "]";
    }

    protected Object cloneFont() {
        try {
            // Object.clone copies the fields only, so the copy shares the AWT font and the family.
            // Font2 implements Cloneable, so the catch is not expected to run.
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public Font getNativeFont() {
        if (!this.disposed) {
            return this.nativeFont;
        }
        throw new ArgumentException2("Parameter is invalid");
    }

    public static Font2 deriveWithAttributes(Font2 font, Map map) {
        // Reads the source's AWT font first, which throws if the source is disposed. The clone
        // then goes through the style copy constructor, and its AWT font is replaced by the
        // source's font derived with map. Size and unit keep the source's values.
        Font nativeFont = toNativeFont(font);
        Font2 font2 = new Font2((Font2) font.deepClone(), font.getStyle());
        font2.nativeFont = nativeFont.deriveFont(map);
        return font2;
    }

    public static Font2 deriveWithSize(Font2 font, float emSize, int unit) {
        Font2 font2 = (Font2) font.deepClone();
        // The clone takes the new size and unit; name, family and character set stay as in the
        // source.
        font2.size = emSize;
        font2.unit = unit;
        // emSize is converted to unit 2 for AWT when unit is not 2, and the source's field is read
        // without the disposed check.
        float awtSize = emSize;
        if (unit != 2) {
            awtSize = (float) MetricsHelper.convertUnits(unit, 2, emSize);
        }
        font2.nativeFont = font.nativeFont.deriveFont(awtSize);
        return font2;
    }

    private void initialize(FontFamily fontFamily, float emSize, int style, int unit, byte gdiCharSet, boolean gdiVerticalFont, boolean derived) {
        // Rejects NaN, infinite, zero and negative sizes, and unit 1.
        if (Float.isNaN(emSize) || Float.isInfinite(emSize) || emSize <= 0.0f) {
            throw new ArgumentException2("Parameter 'emSize' is invalid");
        } else if (unit == 1) {
            throw new ArgumentException2("Parameter 'unit' cannot be Graphics.Display");
        } else {
            this.unit = unit;
            this.gdiCharSet = gdiCharSet;
            this.gdiVerticalFont = gdiVerticalFont;
            // The base attributes are regular posture and weight plus the AWT size.
            // AttributeHelper.deriveAttributes then applies style before the family's font for
            // that style is derived.
            Map hashMap = new HashMap();
            hashMap.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
            hashMap.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
            this.size = emSize;
            // size keeps the caller's unit; only the AWT size attribute is converted to unit 2.
            double awtSize = (double) this.size;
            if (this.unit != 2) {
                awtSize = MetricsHelper.convertUnits(this.unit, 2, this.size);
            }
            hashMap.put(TextAttribute.SIZE, Double.valueOf(awtSize));
            this.nativeFont = fontFamily.getFont(style).deriveFont(AttributeHelper.deriveAttributes(hashMap, style, false));
            // The name is the AWT font's name, which can differ from the string passed to a
            // constructor.
            this.name = this.nativeFont.getName();
        }
    }

    private static boolean isResourceName(String str) {
        // True only for a non-empty string whose first character is '@'; null gives false.
        return str != null && str.length() > 0 && str.charAt(0) == '@';
    }

    private float getScaleFactor() {
        // Both metrics come from the family for this font's style. Casting to double keeps the
        // ratio fractional, so 2355 / 2048 gives about 1.15 rather than the integer 1.
        return (float) (((double) getFamily().getLineSpacing(getStyle())) / ((double) getFamily().getUnitsPerEm(getStyle())));
    }

    public static Font toNativeFont(Font2 font2) {
        if (font2 == null) {
            return null;
        }
        return font2.getNativeFont();
    }
}
