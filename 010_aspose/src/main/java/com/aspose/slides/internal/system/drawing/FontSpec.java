package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.concurrency.SkipMapping;
import com.aspose.slides.p6a2feef8.p6a2feef8.Holder;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Encapsulates a font (family, size in geometric units, and style attributes).
 * <p>
 * Wraps an AWT Font instance internally and converts its size between units.
 * </p>
 */
@ApiExperimental
public final class FontSpec implements DeepCloneable, DeepCloneable2, Cloneable {
    // Character set codes
    private static final char CODE_00 = 0;
    private static final char CODE_01 = 1;
    private static final char CODE_02 = 2;
    private static final char CODE_80 = 128;
    private static final char CODE_81_ALT = 129;
    private static final char CODE_86 = 134;
    private static final char CODE_88 = 136;
    private static final char CODE_81 = 129;
    private static final char CODE_82 = 130;
    private static final char CODE_B1 = 177;
    private static final char CODE_B2 = 178;
    private static final char CODE_A1 = 161;
    private static final char CODE_A2 = 162;
    private static final char CODE_A3 = 163;
    private static final char CODE_DE = 222;
    private static final char CODE_EE = 238;
    private static final char CODE_CC = 204;
    private static final char CODE_4D = 77;
    private static final char CODE_BA = 186;
    private static final char CODE_FF = 255;

    private int units = 3;
    private final FontFamily family;
    private String fontName = null;
    private float emSize = 0;

    private Font font;
    private char charset = '\u0001';
    private boolean allowUnsupported = false;
    private final Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();

    static float[] scaleDefaults = { 1f, 1f, 1f, GdiBitmapRecord.getReferenceDpi(),
            GdiBitmapRecord.getReferenceDpi(), GdiBitmapRecord.getReferenceDpi(),
            GdiBitmapRecord.getReferenceDpi() };
    private boolean disposed = false;

    private String fontSource;

    /**
     * Constructs a FontSpec copied from another one, with the given style flags applied to its font.
     *
     * @param spec        the source FontSpec
     * @param styleFlags  style flags (bold, italic, etc.)
     */
    public FontSpec(FontSpec spec, int styleFlags) {
        Map styled = applyStyleFlags(spec.getFont().getAttributes(), styleFlags, true);
        font = spec.getFont().deriveFont(styled);
        attributes.putAll(styled);
        units = spec.units;
        family = spec.family;

        charset = spec.charset;
        fontName = spec.getFontName();

        allowUnsupported = spec.isAllowUnsupported();
        emSize = spec.emSize;
    }

    /**
     * Get the AWT Font object.
     *
     * @return the AWT Font
     * @throws ArgumentException if this FontSpec has been disposed
     */
    public Font getFont() {
        if (disposed) {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Parameter is invalid");
        }
        return font;
    }

    /**
     * Creates a copy of the given font with its size converted for the given unit.
     *
     * @param fontSpec  source FontSpec
     * @param unit      target unit
     * @param sizePx    size value used for the conversion
     * @return          new FontSpec
     */
    static FontSpec deriveScaled(FontSpec fontSpec, int unit, float sizePx) {
        FontSpec result = (FontSpec) fontSpec.deepClone();
        double sizePts = 0;

        if (GdiBitmapRecord.isEmUnit(unit)) {
            result.emSize = GdiBitmapRecord.convertUnits(2,
                    fontSpec.getUnits(), sizePx, result.font.getSize());
            sizePts = result.emSize;
        } else if (unit == 3) {
            if (GdiBitmapRecord.isEmUnit(fontSpec.getUnits())) {
                sizePts = GdiBitmapRecord.convertUnits(2, unit, sizePx,
                        result.font.getSize());
                result.emSize = (float) sizePts;
            } else {
                FontSpec ppemRef = new FontSpec(result.getFontName(), result.getEmSize(), 0);
                sizePts = GdiBitmapRecord.convertUnits(fontSpec.getUnits(),
                        2, sizePx, ppemRef.getUnitRatioFixed());
                result.emSize = (float) sizePts;
            }
        } else if (unit == 6) {
            if (GdiBitmapRecord.isEmUnit(fontSpec.getUnits())) {
                sizePts = GdiBitmapRecord.convertUnits(2, unit, sizePx,
                        result.font.getSize());
                result.emSize = (float) sizePts;
            } else if (fontSpec.getUnits() == 6) {
                sizePts = GdiBitmapRecord.convertUnits(2, unit, sizePx,
                        result.getEmSize());
                result.emSize = (float) sizePts;
            } else if (fontSpec.getUnits() == 3) {
                FontSpec ppemRef = new FontSpec(result.getFontName(), result.getEmSize(), 0);
                sizePts = GdiBitmapRecord.convertUnits(2, 3,
                        GdiBitmapRecord.getScreenDpi(),
                        ppemRef.getUnitRatioFixed());
                result.emSize = (float) sizePts;
            }
        } else if (unit == 5) {
            if (GdiBitmapRecord.isEmUnit(fontSpec.getUnits())) {
                sizePts = GdiBitmapRecord.convertUnits(2, unit, sizePx,
                        result.font.getSize());
                result.emSize = (float) sizePts;
            } else if (fontSpec.getUnits() == 3) {
                new FontSpec(result.getFontName(), result.getEmSize(), 0);
                sizePts = GdiBitmapRecord.convertUnits(6, unit, sizePx,
                        result.getEmSize());
                result.emSize = (float) sizePts;
            } else if (fontSpec.getUnits() == 6) {
                sizePts = GdiBitmapRecord.convertValue(2, 6,
                        new FontSpec(result.getFontName(), result.getEmSize(), 0).getUnitRatioFixed()
                                * GdiBitmapRecord.getScreenDpi());
                result.emSize = (float) sizePts;
            }
        } else {
        	sizePts = GdiBitmapRecord.convertValue(2, unit, result.font.getSize());
        	result.emSize = GdiBitmapRecord.convertValue(2, fontSpec.getUnits(), (float)sizePts);
        }

        result.attributes.put(TextAttribute.SIZE, new Float(sizePts));
        result.font = result.family.getAwtFont().deriveFont(result.attributes);
        return result;
    }

    // Em size expressed in unit 6 (returned as is when the font already uses that unit).
    float computeUnitRatio() {
        if (units == 6) {
            return getEmSize();
        }
        float dpiScaleFactor = GdiBitmapRecord.convertValue(6, 4,
                GdiBitmapRecord.getScreenDpi());
        return (float) ((double) toPixels(GdiBitmapRecord.getScreenDpi()) / getUnitRatio()) / dpiScaleFactor;
    }

    static FontSpec deriveForContext(GdiBitmapRecord gdi, FontSpec fontSpec) {
        return deriveForUnits(gdi, fontSpec, gdi.getUnits());
    }

    static FontSpec deriveForUnits(GdiBitmapRecord gdi, FontSpec fontSpec, int targetUnits) {
        FontSpec result = (FontSpec) fontSpec.deepClone();
        float size = GdiBitmapRecord.convertEmSize(fontSpec.getUnits(), targetUnits,
                gdi.getSizeValue(), result.emSize);
        result.attributes.put(TextAttribute.SIZE, new Float(size));
        result.font = result.family.getAwtFont().deriveFont(result.attributes);
        result.emSize = size;
        result.units = gdi.getUnits();
        return result;
    }

    /**
     * Creates a new FontSpec with the specified family and em size.
     * Style defaults to 0, units to 3, charset to 1.
     *
     * @param family font family
     * @param size   font size (em size)
     */
    public FontSpec(FontFamily family, float size) {
        this(family, size, 0, 3, '\u0001', false);
    }

    private FontSpec(FontFamily family, float size, Holder<Integer> styleRef) {
        this(family, size, styleRef.value.intValue(), 3, '\u0001', false);
    }

    private FontSpec(FontFamily family, float size, int flags) {
        this(family, size, 0, flags, '\u0001', false);
    }

    /**
     * Creates a new FontSpec with the specified family, em size, style, and units.
     * Charset defaults to 1.
     *
     * @param family font family
     * @param size   font size (em size)
     * @param style  font style flags (bold, italic, etc.)
     * @param units  unit system for the font size
     */
    public FontSpec(FontFamily family, float size, int style, int units) {
        this(family, size, style, units, '\u0001', false);
    }

    /**
     * Creates a new FontSpec with the specified family, em size, style, units, and charset.
     *
     * @param family   font family
     * @param size     font size (em size)
     * @param style    font style flags
     * @param units    unit system for the font size
     * @param charset  font charset
     */
    public FontSpec(FontFamily family, float size, int style, int units, char charset) {
        this(family, size, style, units, charset, false);
    }

    /**
     * Full constructor: creates a FontSpec with all parameters.
     *
     * @param family            font family
     * @param size              font size (em size)
     * @param style             font style flags (bold, italic, etc.)
     * @param units             unit system for the font size
     * @param charset           font charset
     * @param allowUnsupported  flag returned by {@link #isAllowUnsupported()}
     */
    @SuppressWarnings("unchecked")
    public FontSpec(FontFamily family, float size, int style, int units, char charset, boolean allowUnsupported) {
        if (family == null) {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("family");
        }
        if (Float.isNaN(size) || Float.isInfinite(size) || size <= 0) {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Parameter 'emSize' is invalid");
        }
        if (units == 1) {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Parameter 'unit' cannot be Graphics.Display");
        }
        if (!family.supportsStyle(style)) {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Font '" + family.getName2() + "' does not support style '" + EnumBase.getName(FontFontStyle.class, style) + "'");
        }
        this.units = units;
        this.family = family;
        this.charset = charset;
        this.allowUnsupported = allowUnsupported;
        // Set base attributes
        this.attributes.put(TextAttribute.FAMILY, family.getName2());
        this.attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        this.attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);

        // Convert em size for the AWT font size
        this.emSize = size;
        double sizeInPts = GdiBitmapRecord.convertValue(this.units, 2, this.emSize);
        this.attributes.put(TextAttribute.SIZE, new Float(sizeInPts));

        // Apply style flags
        applyStyleFlags((Map) this.attributes, style, false);
        // Create AWT font
        this.font = this.family.getAwtFont().deriveFont(this.attributes);
        // Verify right font was derived (fallback for missing fonts)
        if (!this.font.getFamily().matches(this.family.getName2())) {
            this.attributes.remove(TextAttribute.FAMILY);
            this.font = this.family.getAwtFont().deriveFont((float) sizeInPts)
                    .deriveFont(this.attributes);
        }
        this.fontName = this.font.getName();
    }

    // ---- Constructors from font name ----

    /**
     * Creates a new FontSpec with the specified font name and em size.
     * Style defaults to 0, units to 3, charset to 1.
     *
     * @param familyName font family name
     * @param size       font size (em size)
     */
    public FontSpec(String familyName, float size) {
        this(familyName, size, 0, 3, '\u0001', false);
    }

    private FontSpec(String familyName, float size, Holder<Integer> styleRef) {
        this(familyName, size, styleRef.value.intValue(), 3, '\u0001', false);
    }

    private FontSpec(String familyName, float size, int style) {
        this(familyName, size, 0, style, '\u0001', isVerticalFontName(familyName));
    }

    /**
     * Creates a new FontSpec with the specified font name, em size, style, and units.
     * Charset defaults to 1.
     *
     * @param familyName font family name
     * @param size       font size (em size)
     * @param style      font style flags (bold, italic, etc.)
     * @param units      unit system for the font size
     */
    public FontSpec(String familyName, float size, int style, int units) {
        this(familyName, size, style, units, '\u0001', false);
    }

    /**
     * Creates a new FontSpec with the specified font name, em size, style, units, and charset.
     *
     * @param familyName font family name
     * @param size       font size (em size)
     * @param style      font style flags
     * @param units      unit system for the font size
     * @param charset    font charset
     */
    public FontSpec(String familyName, float size, int style, int units, char charset) {
        this(familyName, size, style, units, charset, false);
    }

    /**
     * Full constructor: creates a FontSpec from a font name with all parameters.
     *
     * @param familyName         font family name
     * @param size               font size (em size)
     * @param style              font style flags (bold, italic, etc.)
     * @param units              unit system for the font size
     * @param charset            font charset
     * @param allowUnsupported   flag returned by {@link #isAllowUnsupported()}
     */
    public FontSpec(String familyName, float size, int style, int units, char charset, boolean allowUnsupported) {
        this(resolveFamily(familyName), size, style, units, charset, allowUnsupported);
    }

    public FontSpec(String familyName, float size, String fontSource) {
        this(familyName, size);
        this.fontSource = fontSource;
    }

    /**
     * Resolves a font family name, falling back to Sans Serif if the name
     * cannot be resolved.
     */
    static FontFamily resolveFamily(String familyName) {
        try {
            return new FontFamily(familyName);
        } catch (Exception e) {
            return FontFamily.getSansSerifFamily();
        }
    }

    /**
     * Checks if a font name starts with '@'.
     */
    private static boolean isVerticalFontName(String fontName) {
        return fontName != null && fontName.length() > 0 && fontName.charAt(0) == '@';
    }

    /**
     * Disposes the font, releasing resources.
     */
    @Override
    public void dispose() {
        this.font = null;
        this.disposed = true;
    }

    // ---- DeepCloneable / Object overrides ----

    @Override
    public Object deepClone() {
        return cloneSelf();
    }

    @Override
    public boolean equals(Object obj) {
        FontSpec other = obj instanceof FontSpec ? (FontSpec) obj : null;
        return other != null && this.getFont().equals(other.getFont());
    }

    @Override
    public int hashCode() {
        return this.getFont().hashCode();
    }

    /**
     * Gets a value indicating whether this font is bold.
     *
     * @return <c>true</c> if the font is bold; otherwise <c>false</c>.
     */
    public boolean isBold2() {
        return this.getFont().isBold();
    }

    /**
     * Gets the font family.
     *
     * @return font family
     */
    public FontFamily getFamily() {
        return this.family;
    }

    /**
     * Gets the charset.
     *
     * @return charset
     */
    public char getCharset() {
        return this.charset;
    }

    /**
     * Gets the flag passed as allowUnsupported on construction.
     *
     * @return the stored flag
     */
    public boolean isAllowUnsupported() {
        return allowUnsupported;
    }

    /**
     * Gets the line height of the font.
     *
     * @return line height of the font
     */
    public int getLineHeight() {
        int result = this.getFamily().measuringContainer
                .getFontMetrics(this.getFont()).getHeight();
        return result;
    }

    /**
     * Gets the font size computed for the screen resolution.
     *
     * @return the font size for the screen resolution.
     */
    public float getPixelSize() {
        return this.toPixels(GdiBitmapRecord.getScreenDpi());
    }
    public float toPixels(float dpi) {
        return this.getUnitRatio() * GdiBitmapRecord.convertValue(this.units, 4, this.emSize) * dpi;
    }

    private float getUnitRatio() {
        return (float) ((double) this.family.getHalfLineHeight(this.getStyleFlags()) / this.family.getUnitsPerEm(this.getStyleFlags()));
    }

    public float toPixelsFor(GdiBitmapRecord gdi) {
        if (gdi == null) {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("graphics");
        }
        float sizeUnitInDrawing = gdi.getSizeValue();
        int gdiPageUnit = gdi.getUnits();
        if (gdiPageUnit != 2 && gdiPageUnit != 1 && this.units != 2 && this.units != 0) {
            sizeUnitInDrawing = GdiBitmapRecord.convertValue(2, gdi.getUnits(), gdi.getSizeValue());
        }

        return this.toPixels(sizeUnitInDrawing);
    }

    /**
     * Gets a value indicating whether this font has italic glyphs.
     *
     * @return <c>true</c> if the font is italic; otherwise <c>false</c>.
     */
    public boolean isItalic2() {
        return this.getFont().isItalic();
    }

    /**
     * Gets the face name for this font.
     *
     * @return the face name for this font.
     */
    public String getFontName() {
        return this.fontName;
    }

    /**
     * Gets the em-size of this font measured in the units returned by {@link #getUnits()}.
     *
     * @return the em-size of this font.
     */
    public float getEmSize() {
        return this.emSize;
    }

    // Em size expressed in unit 3 (returned as is when the font already uses that unit).
    float getUnitRatioFixed() {
        if (this.units == 3) {
            return this.getEmSize();
        }
        float dpiScaleFactor = GdiBitmapRecord.convertValue(3, 4, GdiBitmapRecord.getScreenDpi());
        return (float) ((double) this.toPixels(GdiBitmapRecord.getScreenDpi()) / this.getUnitRatio())
                / dpiScaleFactor;
    }

    /**
     * Gets a value indicating whether this font is strikeout (struck through).
     *
     * @return <c>true</c> if the font is strikeout; otherwise <c>false</c>.
     */
    public boolean isStrikethrough() {
        try {
            return (Boolean) this.getFont().getAttributes()
                    .get(TextAttribute.STRIKETHROUGH) == TextAttribute.STRIKETHROUGH_ON ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the extended style flags of this font (bold, italic, underline, strikethrough).
     *
     * @return style flags
     * @see FontFontStyle
     */
    public int getStyleFlags() {
        int flags = 0;
        if (this.isBold2()) {
            flags |= 1;
        }

        if (this.isItalic2()) {
            flags |= 2;
        }

        if (this.isUnderlined()) {
            flags |= 4;
        }

        if (this.isStrikethrough()) {
            flags |= 8;
        }

        return flags;
    }

    /**
     * Gets a value indicating whether this font is underlined.
     *
     * @return <c>true</c> if the font is underlined; otherwise <c>false</c>.
     */
    public boolean isUnderlined() {
        try {
            return (Integer) this.getFont().getAttributes()
                    .get(TextAttribute.UNDERLINE) == TextAttribute.UNDERLINE_ON ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Gets the unit of measure for this font.
     *
     * @return unit
     */
    public int getUnits() {
        return this.units;
    }

    /**
     * Gets a value indicating whether a font source is set.
     *
     * @return <c>true</c> if the font source is set; otherwise <c>false</c>.
     */
    @SkipMapping(value = false)
    public boolean hasFontSource() {
        return !StringHelper.isNullOrEmpty(fontSource);
    }

    /**
     * Gets the font source.
     *
     * @return the font source.
     */
    @SkipMapping(value = false)
    public String getFontSource() {
        return this.fontSource;
    }

    /**
     * Returns a human-readable string representation.
     */
    @Override
    public String toString() {
        return "[Font: Name=" + this.getFontName() + ", Size="
                + this.getEmSize() + ", Style=" + this.getStyleFlags()
                + ", Units=" + this.getUnits() + "]";
    }

    // ---- Generic style application ----

    /**
     * Applies style flags to an attributes map.
     *
     * @param map   the attributes map
     * @param flags style flags (bold, italic, underline, etc.)
     * @param clone whether to apply the flags to a copy of the map
     * @return the modified map
     */
    public static Map applyStyleFlags(Map map, int flags, boolean clone) {
        Map newMap;
        if (clone) {
            newMap = new Hashtable(map.size());
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                if (value != null)
                    newMap.put(key, value);
            }
        } else {
            newMap = map;
        }

        // Bold
        if ((flags & 1) == 1) {
            newMap.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        } else {
            newMap.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
        }

        // Italic
        if ((flags & 2) == 2) {
            newMap.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        } else {
            newMap.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }

        // Underline
        if ((flags & 4) == 4) {
            newMap.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        } else {
            newMap.remove(TextAttribute.UNDERLINE);
        }

        // Strikethrough
        if ((flags & 8) == 8) {
            newMap.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        } else {
            newMap.remove(TextAttribute.STRIKETHROUGH);
        }

        return newMap;
    }

    protected Object cloneSelf() {
        try {
            return clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Extracts style flags from an AWT Font.
     *
     * @param font the AWT Font
     * @return style flags
     */
    private static int extractStyleFlags(Font font) {
        int flags = 0;
        Map attrs = font.getAttributes();
        Float weight = (Float) attrs.get(TextAttribute.WEIGHT);
        if (weight != null && weight >= TextAttribute.WEIGHT_BOLD) {
            flags |= 1;
        }
        Float posture = (Float) attrs.get(TextAttribute.POSTURE);
        if (posture != null && posture == TextAttribute.POSTURE_OBLIQUE) {
            flags |= 2;
        }
        Integer underline = (Integer) attrs.get(TextAttribute.UNDERLINE);
        if (underline != null && underline == TextAttribute.UNDERLINE_ON) {
            flags |= 4;
        }
        Boolean strikethrough = (Boolean) attrs.get(TextAttribute.STRIKETHROUGH);
        if (strikethrough != null && strikethrough == TextAttribute.STRIKETHROUGH_ON) {
            flags |= 8;
        }
        return flags;
    }

    /**
     * Converts a FontSpec to an AWT Font (alias for getFont).
     *
     * @param spec the FontSpec
     * @return the AWT Font
     */
    public static Font toAwtFont(FontSpec spec) {
        if (spec == null) return null;
        return spec.getFont();
    }

    /**
     * Creates a FontSpec from an AWT Font with units 3.
     *
     * @param font the AWT Font
     * @return the FontSpec
     */
    public static FontSpec fromAwtFont(Font font) {
        if (font == null) return null;
        return new FontSpec(font.getFamily(), font.getSize(), extractStyleFlags(font), 3);
    }
}
