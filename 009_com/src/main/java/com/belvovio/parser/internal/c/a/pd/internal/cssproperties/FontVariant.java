/*
 * Splits the inherited font-variant shorthand into its six font-variant-* longhands.
 * emitSubProperties fetches each longhand's keyword table from the cascade and walks the
 * shorthand's values once, sorting each value into a per-longhand list. It then hands all six
 * lists to addSubProperty with the same important flag. A keyword goes to the first longhand whose
 * table knows it, normal and values of types 51 and 12 are copied to all six, and anything else
 * ends the call with an exception.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssmodel.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue2;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ValueVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.maps.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import java.util.Iterator;

public class FontVariant extends ShorthandResolver {
    @Override
    public String getPropertyName() {
        return "font-variant";
    }

    @Override
    public CssValueType getCategory() {
        return CssValueType.FONT_VARIANT;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public void emitSubProperties(CascadeResolver cascade, ValueVisitor visitor, CssValue value, boolean important) {
        // Each lookup is cast to ValueResolver, so every one of the six longhand types registered
        // in the cascade must resolve to a ValueResolver, or this throws ClassCastException before
        // any value is read.
        KeywordMap alternatesKeywords =
            ((ValueResolver) cascade.getPropertyByKeyword(CssValueType.FONT_VARIANT_ALTERNATES))
                .getKeywordMap();
        KeywordMap capsKeywords =
            ((ValueResolver) cascade.getPropertyByKeyword(CssValueType.FONT_VARIANT_CAPS))
                .getKeywordMap();
        KeywordMap eastAsianKeywords =
            ((ValueResolver) cascade.getPropertyByKeyword(CssValueType.FONT_VARIANT_EAST_ASIAN))
                .getKeywordMap();
        KeywordMap ligaturesKeywords =
            ((ValueResolver) cascade.getPropertyByKeyword(CssValueType.FONT_VARIANT_LIGATURES))
                .getKeywordMap();
        KeywordMap numericKeywords =
            ((ValueResolver) cascade.getPropertyByKeyword(CssValueType.FONT_VARIANT_NUMERIC))
                .getKeywordMap();
        KeywordMap positionKeywords =
            ((ValueResolver) cascade.getPropertyByKeyword(CssValueType.FONT_VARIANT_POSITION))
                .getKeywordMap();

        // One list per longhand, in the same order as the tables above. A list that stays empty is
        // still passed to addSubProperty at the end.
        Future2<CssValue> alternatesItems = new Future2<CssValue>();
        Future2<CssValue> capsItems = new Future2<CssValue>();
        Future2<CssValue> eastAsianItems = new Future2<CssValue>();
        Future2<CssValue> ligaturesItems = new Future2<CssValue>();
        Future2<CssValue> numericItems = new Future2<CssValue>();
        Future2<CssValue> positionItems = new Future2<CssValue>();

        // The finally block below disposes the iterator when it implements Disposable, including
        // when a throw from the switch ends the loop early.
        Iterator iterator = CssValue2.detachAll(value).iterateValues();
        try {
            while (iterator.hasNext()) {
                CssValue item = (CssValue) iterator.next();
                switch (item.getType()) {
                    // Items of type 35 are handled by name. The name is normalized once through
                    // StringUtils, and the normalized form is used for every comparison and table
                    // lookup below.
                    case 35:
                        final String keyword = StringUtils.normalize(item.getName());
                        // normal is tested before any table is consulted. Otherwise it would reach
                        // at most one longhand. Here one new identifier is created and the same
                        // reference is added to all six lists in place of the original item.
                        if ("normal".equals(keyword)) {
                            CssValue normalItem = CssValue2.newIdent(null, "normal", null);
                            alternatesItems.addItem(normalItem);
                            capsItems.addItem(normalItem);
                            eastAsianItems.addItem(normalItem);
                            ligaturesItems.addItem(normalItem);
                            numericItems.addItem(normalItem);
                            positionItems.addItem(normalItem);
                            continue;
                        }
                        // The tables are probed in a fixed order and the first hit wins. A keyword
                        // present in two tables therefore lands only in the earlier one, and
                        // reordering these checks changes which longhand receives it.
                        if (alternatesKeywords.find(keyword) != null) {
                            alternatesItems.addItem(item);
                            continue;
                        }
                        if (capsKeywords.find(keyword) != null) {
                            capsItems.addItem(item);
                            continue;
                        }
                        if (eastAsianKeywords.find(keyword) != null) {
                            eastAsianItems.addItem(item);
                            continue;
                        }
                        if (ligaturesKeywords.find(keyword) != null) {
                            ligaturesItems.addItem(item);
                            continue;
                        }
                        if (numericKeywords.find(keyword) != null) {
                            numericItems.addItem(item);
                            continue;
                        }
                        if (positionKeywords.find(keyword) != null) {
                            positionItems.addItem(item);
                            continue;
                        }
                        // A keyword that no table knows aborts the whole shorthand, and values
                        // already sorted into lists are not emitted.
                        throw unknownKeyword(keyword);

                    // These values are passed on to every sub-property.
                    case 51:
                    case 12:
                        alternatesItems.addItem(item);
                        capsItems.addItem(item);
                        eastAsianItems.addItem(item);
                        ligaturesItems.addItem(item);
                        numericItems.addItem(item);
                        positionItems.addItem(item);
                        continue;

                    // Any other value type fails the same way, with the type handed to
                    // unexpectedUnit for the message.
                    default:
                        throw unexpectedUnit(item.getType());
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // These calls are reached only when the loop ends without a throw. Their order fixes the
        // order in which the visitor receives the six longhands.
        addSubProperty(visitor, "font-variant-alternates", alternatesItems, important);
        addSubProperty(visitor, "font-variant-caps", capsItems, important);
        addSubProperty(visitor, "font-variant-east-asian", eastAsianItems, important);
        addSubProperty(visitor, "font-variant-ligatures", ligaturesItems, important);
        addSubProperty(visitor, "font-variant-numeric", numericItems, important);
        addSubProperty(visitor, "font-variant-position", positionItems, important);
    }
}
