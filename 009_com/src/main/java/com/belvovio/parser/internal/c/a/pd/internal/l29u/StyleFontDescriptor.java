/*
 * Builds a font descriptor from a computed style declaration, with one static helper each for
 * family, style, stretch, weight, size and variant, and a default for any property the declaration
 * lacks. The helpers run in argument order inside the super call, before the base constructor, and
 * share no state. The sixth argument is always a fixed list of NamedColors.style and
 * NamedColors.weight, whatever the style holds.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l29u;

import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnit;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.l33n.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;
import com.belvovio.parser.internal.c.a.pd.internal.csslength.CssLengthConverter;
import com.belvovio.parser.internal.c.a.pd.internal.fontinfo.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.l89k.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class StyleFontDescriptor extends FontDescriptor {

    /**
     * Requires a non-null style, because every helper calls getValueByRef on it directly.
     */
    public StyleFontDescriptor(CssStyleDeclaration style) {
        super(
                StyleFontDescriptor.getFontFamily(style),
                StyleFontDescriptor.getFontStyle(style),
                StyleFontDescriptor.getFontStretch(style),
                StyleFontDescriptor.getFontWeight(style),
                StyleFontDescriptor.getFontSize(style),
                new CssValueList(new CssValueBase[]{NamedColors.style, NamedColors.weight}),
                StyleFontDescriptor.getFontVariant(style));
    }

    /**
     * Normalizes weight keywords: a missing value or normal becomes WEIGHT_400, and bold becomes
     * WEIGHT_700. Anything else, such as a numeric weight or a relative keyword, passes through
     * unchanged.
     */
    private static CssValueBase getFontWeight(CssStyleDeclaration style) {
        CssValueBase cssValueBase = style.getValueByRef(CssValueType.FONT_WEIGHT);
        if (cssValueBase == null || CssValueBase.areEqual(cssValueBase, NamedColors.NORMAL)) {
            return NamedColors.WEIGHT_400;
        }
        if (CssValueBase.areEqual(cssValueBase, NamedColors.BOLD)) {
            return NamedColors.WEIGHT_700;
        }
        return cssValueBase;
    }

    /**
     * Returns the size as an integer in thousandths of a point. The value is converted to a length
     * with StringUtils.DEFAULT_UNIT, read in points, multiplied by 1000 and rounded by
     * ValueConverter.round; for example, 12pt gives 12.0 * 1000 = 12000 before rounding.
     */
    private static int getFontSize(CssStyleDeclaration style) {
        CssValueBase cssValueBase = style.getValueByRef(CssValueType.FONT_SIZE);
        if (cssValueBase == null) {
            // A missing size returns 7500 directly, with no conversion or rounding.
            return 7500;
        }
        return ValueConverter.round(CssLengthConverter.convertCssValue(cssValueBase, null, StringUtils.DEFAULT_UNIT).getFloatValue(CssUnit.PT) * 1000.0, 14);
    }

    private static CssValueBase getFontStyle(CssStyleDeclaration style) {
        CssValueBase cssValueBase = style.getValueByRef(CssValueType.FONT_STYLE);
        if (cssValueBase == null) {
            return NamedColors.NORMAL;
        }
        return cssValueBase;
    }

    private static CssValueBase getFontStretch(CssStyleDeclaration style) {
        CssValueBase cssValueBase = style.getValueByRef(CssValueType.FONT_STRETCH);
        if (cssValueBase == null) {
            return NamedColors.NORMAL;
        }
        return cssValueBase;
    }

    private static CssValueList getFontFamily(CssStyleDeclaration style) {
        CssValueBase cssValueBase = style.getValueByRef(CssValueType.FONT_FAMILY);
        // A missing family falls back to a one-entry list that holds the custom identifier
        // sans-serif.
        if (cssValueBase == null) {
            return new CssValueList(new CssValueBase[]{IdentifierValue.ofCustomIdentifier("sans-serif")});
        }
        // A declared family must already be a CssValueList; any other value type makes this cast
        // throw ClassCastException.
        return (CssValueList) cssValueBase;
    }

    private static CssValueBase getFontVariant(CssStyleDeclaration style) {
        CssValueBase cssValueBase = style.getValueByRef(CssValueType.FONT_VARIANT);
        if (cssValueBase == null) {
            return NamedColors.NORMAL;
        }
        return cssValueBase;
    }
}
