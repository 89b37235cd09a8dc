/*
 * Handles the inherited font-weight property in two stages. toKeyword turns a declared value into
 * one of four keywords, one of nine fixed weight constants for exact hundreds, or a LengthValue
 * for any other number from 1 to 1000. resolveInheritedWeight then replaces the keywords with
 * numeric results. normal and bold become fixed weights, while bolder and lighter read the
 * parent's computed weight from the cascade and step it up or down through fixed bands.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.Declaration;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.cssmodel.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.maps.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntegerFormat;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class FontWeight extends CssKeywordPropertyBase {
    /**
     * Holds only the four keywords. Numeric weights never pass through this table.
     */
    private static final KeywordMap<CssValueBase> weightKeywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        weightKeywords.add("normal", CssKeywords.NamedColors.NORMAL);
        weightKeywords.add("bold", CssKeywords.NamedColors.BOLD);
        weightKeywords.add("bolder", CssKeywords.NamedColors.bolder);
        weightKeywords.add("lighter", CssKeywords.NamedColors.lighter);
    }

    @Override
    public KeywordMap<CssValueBase> getKeywordMap() {
        return weightKeywords;
    }

    @Override
    public String getPropertyName() {
        return "font-weight";
    }

    @Override
    public CssValueType getCategory() {
        return CssValueType.FONT_WEIGHT;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.NamedColors.NORMAL;
    }

    @Override
    public CssValueBase toKeyword(CssValue value, CascadeResolver resolver) {
        switch (value.getType()) {
            // Numbers are matched exactly first, so 400 yields the shared WEIGHT_400 constant
            // rather than a new LengthValue.
            case 13:
                int length = value.getLength();
                switch (length) {
                    case 100:
                        return CssKeywords.NamedColors.WEIGHT_100;
                    case 200:
                        return CssKeywords.NamedColors.WEIGHT_200;
                    case 300:
                        return CssKeywords.NamedColors.WEIGHT_300;
                    case 400:
                        return CssKeywords.NamedColors.WEIGHT_400;
                    case 500:
                        return CssKeywords.NamedColors.WEIGHT_500;
                    case 600:
                        return CssKeywords.NamedColors.WEIGHT_600;
                    case 700:
                        return CssKeywords.NamedColors.WEIGHT_700;
                    case 800:
                        return CssKeywords.NamedColors.WEIGHT_800;
                    case 900:
                        return CssKeywords.NamedColors.WEIGHT_900;
                }

                // Other numbers in the inclusive range become a LengthValue. For example, 450
                // gives LengthValue.of(450, 1), while 0 or 1001 falls through to the exception,
                // which reports the number.
                if (length >= 1 && length <= 1000) {
                    return LengthValue.of(value.getLength(), 1);
                }

                throw CssErrors.invalidPropertyValue(IntegerFormat.format(length));

            case 35:

                // The lookup uses the normalized name, but the error below reports the name as
                // written.
                CssValueBase item = (CssValueBase) getKeywordMap().find(
                    StringUtils.normalize(value.getName()));
                if (item == null) {
                    throw invalidKeyword(value.getName());
                }

                return item;

            // Every other value type is rejected, with the type passed on to the error.
            default:
                throw CssErrors.unsupportedLexicalUnit(value.getType());
        }
    }

    @Override
    public CssValueBase resolveInheritedWeight(
        HtmlElement element,
        CascadeResolver cascade,
        String name,
        Declaration declaration,
        CssValueBase inherited,
        int pageIndex) {
        // The base class resolves first. Only the four keywords are rewritten below, and any other
        // result, including numbers produced by toKeyword, is returned as is.
        CssValueBase resolved =
            super.resolveInheritedWeight(
                element,
                cascade,
                name,
                declaration,
                inherited,
                pageIndex);

        if (CssValueBase.areEqual(resolved, CssKeywords.NamedColors.NORMAL)) {
            return CssKeywords.NamedColors.WEIGHT_400;
        }
        if (CssValueBase.areEqual(resolved, CssKeywords.NamedColors.BOLD)) {
            return CssKeywords.NamedColors.WEIGHT_700;
        }
        if (CssValueBase.areEqual(resolved, CssKeywords.NamedColors.bolder)) {
            // bolder depends on the parent. The parent's computed value is cast to LengthValue, so
            // the parent's font-weight must already compute to a number. With no parent, the base
            // is 400.
            HtmlElement parent = element.getParentElement();
            int weight = 400;
            if (parent != null) {
                LengthValue inheritedWeight =
                    (LengthValue) cascade.computeValue(parent, name, pageIndex);

                weight = ValueConverter.castTo(inheritedWeight.getFloatValue(1), 13);
            }

            // Traces: parent 300 gives 400, parent 500 gives 700, and parent 600 or 900 gives 900.
            // A parent above 900, such as 950, is kept unchanged. With no parent, the base 400
            // gives 700.
            if (weight < 350) {
                return CssKeywords.NamedColors.WEIGHT_400;
            } else if (weight < 550) {
                return CssKeywords.NamedColors.WEIGHT_700;
            } else if (weight <= 900) {
                return CssKeywords.NamedColors.WEIGHT_900;
            } else {
                return LengthValue.of(weight, 1);
            }
        }
        if (CssValueBase.areEqual(resolved, CssKeywords.NamedColors.lighter)) {
            // Uses the same parent lookup and the same 400 fallback as bolder.
            HtmlElement parent = element.getParentElement();
            int weight = 400;
            if (parent != null) {
                LengthValue inheritedWeight =
                    (LengthValue) cascade.computeValue(parent, name, pageIndex);

                weight = ValueConverter.castTo(inheritedWeight.getFloatValue(1), 13);
            }

            // Traces: parent 50 stays 50, parent 400 gives 100, parent 700 gives 400, and parent
            // 800 gives 700. With no parent, the base 400 gives 100.
            if (weight < 100) {
                return LengthValue.of(weight, 1);
            }
            if (weight < 550) {
                return CssKeywords.NamedColors.WEIGHT_100;
            } else if (weight < 750) {
                return CssKeywords.NamedColors.WEIGHT_400;
            } else {
                return CssKeywords.NamedColors.WEIGHT_700;
            }
        }
        return resolved;
    }
}
