/*
 * Parses and computes the box-shadow property, which is not inherited and starts as none. parse
 * walks the declaration's tokens once and returns either none on its own or one flat CssValueList.
 * That list holds each shadow's sizes, optional inset and optional color, with a COMMA marker
 * between shadows. computeValue later walks that flat list and splits it at each keyword other
 * than inset. It then turns each shadow into its own list of color, four lengths and an optional
 * inset through padShadowList.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import java.util.Iterator;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.interop.TypeHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser;
import com.belvovio.parser.internal.c.a.pd.internal.tokens.CssToken;
import com.belvovio.parser.internal.c.a.pd.internal.tokens.CssTokenHelper;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;

public class BoxShadowProperty extends CssKeywordPropertyBase {

    /**
     * Only these two words are keywords here; parse treats any other name token as a color and
     * hands it to the color parser.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.put("none", CssKeywords.NamedColors.NONE);
        keywords.put("inset", CssKeywords.NamedColors.INSET);
    }

    @Override
    public String getPropertyName() {
        return "box-shadow";
    }

    @Override
    public CssValueType getPropertyId() {
        return CssValueType.BOX_SHADOW;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.NONE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase parse(CssToken value, CascadeResolver resolver) {

        PropertyParser colorParser = resolver.getPropertyParser(CssValueType.COLOR);

        // Per-shadow state, reset at each separator, so each shadow may carry at most one inset,
        // one color and four sizes.
        boolean wasInset = false;
        boolean wasColor = false;
        int wasSize = 0;
        CssValueList retVal = new CssValueList();
        // The token list is kept, not just iterated, because the none check needs its size and the
        // final error needs its last element.
        IGenericList<CssToken> tokens = CssTokenHelper.detachAll(value);
        Iterator iterator = tokens.getEnumerator();
        try {
            while (iterator.hasNext()) {
                CssToken token = (CssToken) iterator.next();
                switch (token.getType()) {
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
                        // wasSize counts sizes in the current shadow from 1 to 4; a fifth size
                        // token fails the declaration here.
                        if (wasSize == 4)
                            throw invalidName(token.getName());
                        wasSize = wasSize + 1;
                        retVal.add(super.parse(token, resolver));
                        continue;
                    case 0:
                        // A separator closes the current shadow, so a leading or doubled separator
                        // fails because wasSize is still 0 or 1.
                        if (wasSize < 2) // X and Y are required!
                            throw invalidName(token.getName());
                        wasSize = 0;
                        wasInset = false;
                        wasColor = false;
                        retVal.add(CssKeywords.NamedColors.COMMA);
                        continue;
                    case 35:
                        // determine if keyword (inset, none), or color
                        CssValueBase next = getKeywords().get(StringUtils.toLower(token.getName()));
                        if (next != null) {
                            // none is valid only as the whole value. As the sole token it is
                            // returned itself instead of a list; combined with anything else it is
                            // rejected.
                            if (CssValueBase.areEqual(next, CssKeywords.NamedColors.NONE)) {
                                if (tokens.size() != 1)
                                    throw invalidName(token.getName());
                                else
                                    return next;
                            }
                            // Only inset reaches this point, and a second inset in the same shadow
                            // is rejected.
                            if (wasInset)
                                throw invalidName(token.getName());
                            wasInset = true;
                            retVal.add(next);
                        } else {
                            // Any name not in the map is parsed as a color; a second color in one
                            // shadow is rejected after parsing.
                            next = colorParser.parse(token, resolver);
                            if (wasColor)
                                throw invalidName(token.getName());
                            wasColor = true;
                            retVal.add(next);
                        }
                        continue;
                    default:
                        // A token of any type not listed above fails the whole declaration rather
                        // than being skipped.
                        throw unknownType(token.getType());
                }
            }
        } finally {
            // The enumerator is disposed whenever it supports Disposable, including when a throw
            // ends the loop early.
            if (TypeHelper.isInstanceOfType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // This checks the last shadow, which no separator follows, so a trailing separator also
        // fails here.
        if (wasSize < 2)
            throw invalidToken(tokens.get_Item(tokens.size() - 1));

        return retVal;
    }

    @Override
    public CssValueBase computeValue(HtmlElement element, CascadeResolver resolver, String name, com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration style, CssValueBase specifiedValue, int pseudoType) {
        // none passes through unchanged; any other specified value is cast to the flat list form
        // that parse builds.
        if (CssValueBase.areEqual(specifiedValue, CssKeywords.NamedColors.NONE))
            return specifiedValue;
        CssValueList valueList = TypeHelper.cast(specifiedValue, CssValueList.class);
        // Fallback color for shadows that name none: whatever resolveValue gives for this element
        // and name, with the COLOR type's default passed in.
        CssValueBase defaultColor = resolver.resolveValue(element, name,
            resolver.getDefaultValue(CssValueType.COLOR));
        CssValue currentColor = null;
        GenericList<CssValueBase> shadowLengths = new GenericList<CssValueBase>();
        CssValue currentInset = null;
        CssValueList result = new CssValueList();
        Iterator iterator = valueList.getEnumerator();
        try {
            while (iterator.hasNext()) {
                CssValue entry = (CssValue) iterator.next();
                // Lengths gather in order until a keyword closes the shadow; entries whose unit
                // type matches no case are skipped.
                switch (entry.getUnitType()) {
                    case 1:
                    case 5:
                    case 6:
                    case 2:
                    case 3:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 4:
                        shadowLengths.addItem(entry);
                        continue;
                    case 23: // keyword
                        if (CssValueBase.areEqual(entry, CssKeywords.NamedColors.INSET)) {
                            currentInset = entry;
                            continue;
                        }
                        // a list termination
                        result.add(new CssValueList(padShadowList(shadowLengths, currentColor, defaultColor, currentInset)));
                        currentColor = null;
                        currentInset = null;
                        shadowLengths = new GenericList<CssValueBase>();
                        continue;
                    case 27:
                        currentColor = entry;
                        continue;
                }

            }
        } finally {
            if (TypeHelper.isInstanceOfType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // The last shadow has no closing marker, so it is flushed after the loop; a one-shadow
        // value yields a result holding one inner list.
        result.add(new CssValueList(padShadowList(shadowLengths, currentColor, defaultColor, currentInset)));
        return result;

    }

    /**
     * Builds one shadow in place on the given list: it pads the lengths to four with zeros, puts
     * the color first and appends inset last. Example: lengths [a, b], no color and inset present
     * give [defaultColor, a, b, 0, 0, inset]. With four lengths missingCount is 0 and nothing is
     * padded.
     */
    private GenericList<CssValueBase> padShadowList(GenericList<CssValueBase> in, CssValueBase color, CssValueBase defaultColor, CssValueBase inset) {
        GenericList<CssValueBase> retVal = in;
        int requiredLengthCount = 4;
        int missingCount = requiredLengthCount - in.size();

        for (int i = 0; i < missingCount; i++) {
            retVal.addItem(LengthValue.of(0.0F, 5));
        }

        if (color == null) {
            color = defaultColor;
        }
        retVal.insertItem(0, color);

        if (inset != null)
            retVal.addItem(inset);

        return retVal;
    }

}
