/*
 * Converts between color text and ColorValue objects, in both directions. parseColor trims the
 * text and returns an empty color for empty input. Text that starts with a letter is looked up as
 * a color name. Text without a list separator that starts with '#' or 0x is read as a single
 * number. Any other text is split on the culture's list separator into 1, 3 or 4 numeric parts.
 * Results not taken from '#' text pass through ColorSpace.convert. convertTo goes the other way
 * and only produces strings, writing numeric components or a color name.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FormatException;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.drawing.convert.StringUtils;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ColorConverter {
    /**
     * True when the given type info supports String, the only target type convertTo can produce.
     */
    public boolean supportsString(TypeInfoBase type) {
        return type.supports(ValueConverter.getTypeInfo(String.class));
    }

    public boolean supportsColor(TypeInfoBase typeInfo) {
        return typeInfo.supports(ValueConverter.getTypeInfo(ColorValue.class));
    }

    /**
     * A null culture falls back to CultureInfo.getDefault(), whose list separator later decides
     * how component lists are split.
     */
    static ColorValue parseColor(String value, CultureInfo culture) {
        if (culture == null)
            culture = CultureInfo.getDefault();

        boolean prefixed = false;
        ColorValue retValue;
        value = StringUtils.trim(value);

        if (value.length() == 0)
            return ColorValue.EMPTY.copy();

        // A leading letter always means a name: it is parsed case-insensitively against
        // PaintCache, and the index goes to ColorSpace.fromInt. A failed lookup is rethrown with a
        // FormatException as its cause.
        if (Character.isLetter(value.charAt(0))) {
            int colorIndex;
            try {
                colorIndex = (int) EnumBase.parse(PaintCache.class, value, true);
            } catch (RuntimeException exception) {
                final String standardExceptionMsg = "Invalid color name '{0}'.";
                final String exceptionMsg = StringUtils.format(standardExceptionMsg, value);
                throw new RuntimeException(exceptionMsg, new FormatException(exceptionMsg, exception));
            }

            retValue = ColorSpace.fromInt(colorIndex);
            return retValue;
        }

        String fullListSep = culture.getNumberFormat().getListSeparator();
        retValue = ColorValue.EMPTY.copy();
        // True when the value contains no list separator; only then are the '#' and 0x prefixes
        // checked.
        boolean listSeparatorFound = value.indexOf(fullListSep) == -1;
        int offset;

        boolean sharpFound = false;

        if (listSeparatorFound) {
            sharpFound = value.charAt(0) == '#';
            offset = sharpFound ? 1 : 0;
            int addOffset = 0;

            // Requires two characters from offset so that charAt(offset + 1) stays in range; text
            // like "#0x1A" sets both sharpFound and prefixed.
            if (value.length() > offset + 1 && (value.charAt(offset)) == '0')
                prefixed = (value.charAt(offset + 1) == 'x' || value.charAt(offset + 1) == 'X');

            if (prefixed)
                addOffset = 2;

            offset += addOffset;

            boolean hasPrefix = sharpFound || prefixed;

            if (hasPrefix) {
                value = value.substring(offset);
                int colorValue = 0;
                try {
                    colorValue = IntConverter.parse(value, 515);
                } catch (RuntimeException exception) {
                    String messageFormat = "Invalid Int32 value '{0}'.";
                    String message = StringUtils.format(messageFormat, value);
                    throw new RuntimeException(message, exception);
                }

                // Longer values get an opaque alpha when none is given; short ones keep only the RGB part.
                if ((value.length() != 6 || (!sharpFound || !prefixed)) && value.length() >= 6) {
                    // For "#FF0000" the digits are 6 long and only '#' is present, so this branch
                    // runs: a parsed number with zero in its top byte gets 255 there, and one with
                    // a nonzero top byte keeps it.
                    if (colorValue >> 24 == 0)
                        colorValue = colorValue | (255 << 24);
                } else {
                    final int rgbMask = 0x00ffffff;
                    colorValue = colorValue & rgbMask;
                }

                ColorValue fc = ColorValue.fromValue(colorValue);
                fc.copyTo(retValue);
            }
        }

        // Still empty when the value had a separator or no prefix, so the text is read as numeric
        // components. With separator ",", "10,20,30" gives three parts for fromRgb, and "10,20"
        // gives two parts and throws ArgumentException.
        if (retValue.isEmpty()) {
            String[] components = StringUtils.split(value, fullListSep.toCharArray());
            int[] colorValue = new int[components.length];
            for (int i = 0; i < colorValue.length; i++)
                colorValue[i] = IntConverter.parseComponent(components[i], culture);
            switch (components.length) {
                case 4:
                    ColorValue.fromArgb(colorValue[0], colorValue[1], colorValue[2], colorValue[3]).copyTo(retValue);
                    break;
                case 3:
                    ColorValue.fromRgb(colorValue[0], colorValue[1], colorValue[2]).copyTo(retValue);
                    break;
                case 1:
                    ColorValue.fromValue(colorValue[0]).copyTo(retValue);
                    break;
                default: {
                    final String invalidSuffix = " is not a valid color value.";
                    String exceptionMessage = value + invalidSuffix;
                    throw new ArgumentException(exceptionMessage);
                }
            }
        }

        // Results parsed from '#' text are returned unchanged; any other result is replaced by
        // ColorSpace.convert's output when that output is non-empty.
        if (!retValue.isEmpty() && !sharpFound) {
            ColorValue cs = ColorSpace.convert(retValue.copy()).copy();

            if (!cs.isEmpty())
                return cs;
        }

        return retValue;
    }

    /**
     * Input that is not a String reaches parseColor as null.
     */
    public Object convertFrom(CultureInfo culture, Object value) {
        String valueStr = value instanceof String ? (String) value : null;
        return parseColor(valueStr, culture);
    }

    /**
     * Only ColorValue input with a String-capable target is converted; every other combination
     * ends in NotSupportedException2.
     */
    public Object convertTo(CultureInfo culture, Object input, TypeInfoBase targetTypeInfo) {
        if (input instanceof ColorValue) {
            ColorValue value = ((ColorValue) input).copy();

            if (targetTypeInfo.supports(ValueConverter.getTypeInfo(String.class))) {
                if (ColorValue.isEqual(value, ColorValue.EMPTY))
                    return "";

                boolean special = value.isSpecial();
                boolean named = value.isNamedColor();

                if (!special && !named) {
                    String fullListSep = culture.getNumberFormat().getListSeparator();
                    StringBuilder builder = new StringBuilder();

                    // Alpha is written only when it is not 255. With separator ",", alpha 128
                    // yields a leading "128, " and four parts, while an opaque color yields three
                    // parts.
                    if ((value.getAlpha() & 255) != 255) {
                        builder.append(value.getAlpha() & 255);
                        builder.append(fullListSep);
                        builder.append(" ");
                    }

                    builder.append(value.getBlue() & 255);
                    builder.append(fullListSep);
                    builder.append(" ");
                    builder.append(value.getGreen() & 255);
                    builder.append(fullListSep);
                    builder.append(" ");
                    builder.append(value.getRed() & 255);

                    return builder.toString();
                }

                // Special and named colors are written by name rather than as numbers.
                return value.toColorName();
            }
        }

        throw new NotSupportedException2();
    }
}
