/*
 * Expands the "column-rule" shorthand into its three longhands. apply fetches the keyword tables
 * of the color, style and width properties from the cascade resolver. It then splits the value
 * into tokens and sorts each token into candidate lists, by its type number and, for keyword
 * tokens, by which tables contain it. Each list goes to applyLonghands for its longhand, in the
 * order color, style, width, with the same importance flag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue2;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ValueVisitor;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.interop.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.keywords.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

import java.util.Iterator;

public class ColumnRuleShorthand extends ShorthandResolver {
    @Override
    public String getName() {
        return "column-rule";
    }


    @Override
    public CssValueType getPropertyId() {
        return CssValueType.COLUMN_RULE;
    }


    @Override
    public boolean isInherited() {
        return false;
    }


    @Override
    public void apply(CascadeResolver cssAttribute, ValueVisitor localAttribute,
                      CssValue value, boolean isImportant) {
        // These casts assume the resolver registers these property types with resolver classes of
        // these kinds. Any other registration throws ClassCastException here, before any token is
        // read.
        KeywordMap<CssValueBase> colorKeywords =
                ((ValueResolver) cssAttribute.getPropertyByKeyword(CssValueType.COLUMN_RULE_COLOR)).getKeywordMap();
        KeywordMap<CssValueBase> styleKeywords =
                ((ValueResolver) cssAttribute.getPropertyByKeyword(CssValueType.COLUMN_RULE_STYLE)).getKeywordMap();
        KeywordMap<CssValueBase> widthKeywords =
                ((CssKeywordPropertyBase) cssAttribute.getPropertyByKeyword(CssValueType.COLUMN_RULE_WIDTH)).getKeywordMap();

        // A token may land in several lists, so each list holds candidates rather than a final
        // assignment.
        List<CssValue> color = new List<CssValue>();
        List<CssValue> style = new List<CssValue>();
        List<CssValue> width = new List<CssValue>();

        Iterator<CssValue> en = CssValue2.detachAll(value).iterator();
        // The finally block disposes the iterator whether sorting finishes or throws.
        try {
            // Sort each token into the longhands it may belong to
            while (en.hasNext()) {
                CssValue obj = en.next();
                // A token whose type matches no case is dropped and reaches no longhand.
                switch (obj.getType()) {
                    // Types 12 and 51 are offered to all three longhands alike.
                    case 12:
                    case 51:
                        color.addItem(obj);
                        style.addItem(obj);
                        width.addItem(obj);
                        break;

                    // Types 13 through 23 go only to the width list.
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        width.addItem(obj);
                        break;

                    // Type 27 goes only to the color list.
                    case 27:
                        color.addItem(obj);
                        break;

                    case 35: {
                        // The token is lowercased before lookup, so a token written "Thin" is
                        // looked up as "thin".
                        String keyword = StringUtils.toLowerCase(obj.getName());

                        // The three checks are independent. A keyword found in two tables joins
                        // both lists, and a keyword found in none is dropped.
                        if (colorKeywords.get(keyword) != null) {
                            color.addItem(obj);
                        }

                        if (styleKeywords.get(keyword) != null) {
                            style.addItem(obj);
                        }

                        if (widthKeywords.get(keyword) != null) {
                            width.addItem(obj);
                        }
                        break;
                    }
                }
            }
        } finally {
            // Only iterators that also implement Disposable are disposed. Others are left as they
            // are.
            if (Future2.like(en, Disposable.class)) {
                ((Disposable) en).dispose();
            }
        }

        // Each longhand gets its list even when the list is empty. For example, a lone width token
        // leaves the color and style lists empty.
        applyLonghands(localAttribute, "column-rule-color", color, isImportant);
        applyLonghands(localAttribute, "column-rule-style", style, isImportant);
        applyLonghands(localAttribute, "column-rule-width", width, isImportant);
    }

}
