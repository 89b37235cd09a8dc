/*
 * Handles object-position, a non-inherited position value that defaults to 50% 50%. Parsing turns
 * each token into a value through the keyword base class, walking back through previous siblings
 * and collecting them in a CssValueList. Resolution copies that list, pads a single value with
 * center and reorders two keywords given vertical-first. It then maps the first entry to a
 * horizontal and the second to a vertical coordinate, with keywords becoming 0%, 50% or 100%.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.html.dom.css.NamedColors;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

/**
 * &lt;position&gt;
 */
public class ObjectPosition extends CssKeywordPropertyBase {
    /**
     * Holds the four side keywords and center; filled once at class load and returned by
     * getKeywords.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.M("left", NamedColors.LEFT);
        keywords.M("center", NamedColors.CENTER);
        keywords.M("right", NamedColors.RIGHT);
        keywords.M("top", NamedColors.TOP);
        keywords.M("bottom", NamedColors.BOTTOM);
    }

    @Override
    public String getPropertyName() {
        return "object-position";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.POSITION;
    }

    @Override
    public boolean isInheritable() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // Each call builds a new two-item list, one 50% per axis, so both the horizontal and
        // vertical slots are centered.
        CssValueList p = new CssValueList();
        p.add(NamedColors.PERCENT_50);
        p.add(NamedColors.PERCENT_50);
        return p;
    }


    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }


    @Override
    public CssValueBase parseValue(CssValue stylingValue, CascadeResolver ctx) {
        CssValueList p = new CssValueList();
        // Starts from the given value and steps to each previous sibling until none is left, so
        // the list holds the values in the order visited and always gets at least one entry.
        while (true) {
            CssValueBase value = super.parseValue(stylingValue, ctx);
            p.add(value);
            stylingValue = stylingValue.getPreviousSibling();
            if (stylingValue == null)
                break;
        }
        return p;
    }


    @Override
    public CssValueBase resolveValue(HtmlElement element, CascadeResolver ctx, String pseudoElt, CssStyleDeclaration style, CssValueBase value, int flags) {
        // The cast needs value to be a CssValueList, and the copy lets entries be replaced without
        // touching the passed list; entries after the second are kept unchanged.
        List positions = new List<>((CssValueList) value);
        // a single value leaves the vertical position centered
        if (positions.size() == 1) {
            positions.addItem(NamedColors.CENTER);
        }
        if (isKeyword((CssValueBase) positions.get_Item(0)) && isKeyword((CssValueBase) positions.get_Item(1))) {
            // Both entries are keywords and neither sits in its usual slot, as in top left or
            // center center; a pair like left top goes straight to the plain mapping below. A
            // single top, padded to top center, lands here, takes the swap branch and ends as 50%
            // 0%.
            if (!CssValueBase.areEqual((CssValueBase) positions.get_Item(0), NamedColors.LEFT)
                    && !CssValueBase.areEqual((CssValueBase) positions.get_Item(0), NamedColors.RIGHT)
                    && !CssValueBase.areEqual((CssValueBase) positions.get_Item(1), NamedColors.TOP)
                    && !CssValueBase.areEqual((CssValueBase) positions.get_Item(1), NamedColors.BOTTOM)) {
                // No vertical keyword comes first and no horizontal one second, so the order
                // already fits: center center becomes 50% 50%.
                if (!CssValueBase.areEqual((CssValueBase) positions.get_Item(0), NamedColors.TOP)
                        && !CssValueBase.areEqual((CssValueBase) positions.get_Item(0), NamedColors.BOTTOM)
                        && !CssValueBase.areEqual((CssValueBase) positions.get_Item(1), NamedColors.LEFT)
                        && !CssValueBase.areEqual((CssValueBase) positions.get_Item(1), NamedColors.RIGHT)) {
                    positions.set_Item(0, normalizeHorizontal((CssValueBase) positions.get_Item(0)));
                    positions.set_Item(1, normalizeVertical((CssValueBase) positions.get_Item(1)));
                } else {
                    // keywords given in vertical-then-horizontal order are swapped
                    CssValueBase horizontal = normalizeHorizontal((CssValueBase) positions.get_Item(1));
                    CssValueBase vertical = normalizeVertical((CssValueBase) positions.get_Item(0));
                    positions.set_Item(0, horizontal);
                    positions.set_Item(1, vertical);
                }
            } else {
                positions.set_Item(0, normalizeHorizontal((CssValueBase) positions.get_Item(0)));
                positions.set_Item(1, normalizeVertical((CssValueBase) positions.get_Item(1)));
            }
        } else {
            // With a length or percentage present the order is taken as given: 10px top becomes
            // 10px 0%, while top 10px throws because top isn't a horizontal keyword.
            positions.set_Item(0, normalizeHorizontal((CssValueBase) positions.get_Item(0)));
            positions.set_Item(1, normalizeVertical((CssValueBase) positions.get_Item(1)));
        }
        return new CssValueList(positions);
    }

    /**
     * Maps left, center and right to 0%, 50% and 100%; any other keyword, such as top, raises an
     * invalid-identifier error, and non-keywords pass through.
     */
    private CssValueBase normalizeHorizontal(CssValueBase value) {
        if (isKeyword(value)) {
            if (CssValueBase.areEqual(value, NamedColors.LEFT)) {
                return NamedColors.PERCENT_0;
            } else if (CssValueBase.areEqual(value, NamedColors.CENTER)) {
                return NamedColors.PERCENT_50;
            } else if (CssValueBase.areEqual(value, NamedColors.RIGHT)) {
                return NamedColors.PERCENT_100;
            } else {
                throw CssErrors.invalidIdentifier(value.getCssText());
            }
        }

        return value;
    }

    /**
     * Same mapping for the vertical axis: top, center and bottom give 0%, 50% and 100%, other
     * keywords throw, and non-keywords are returned unchanged.
     */
    private CssValueBase normalizeVertical(CssValueBase value) {
        //bottom center top [ <length> | <percentage>]
        if (isKeyword(value)) {
            if (CssValueBase.areEqual(value, NamedColors.TOP)) {
                return NamedColors.PERCENT_0;
            } else if (CssValueBase.areEqual(value, NamedColors.CENTER)) {
                return NamedColors.PERCENT_50;
            } else if (CssValueBase.areEqual(value, NamedColors.BOTTOM)) {
                return NamedColors.PERCENT_100;
            } else {
                throw CssErrors.invalidIdentifier(value.getCssText());
            }

        }

        return value;
    }
}
