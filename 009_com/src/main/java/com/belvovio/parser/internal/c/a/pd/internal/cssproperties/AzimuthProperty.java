/*
 * Implements the inherited azimuth property, whose value is an angle. computeAllValues turns the
 * declaration's terms into a list. resolveValue scans that list and notes behind. It returns the
 * first item of another unit type, or a leftwards or rightwards keyword, as it is. Otherwise it
 * maps the last remaining position keyword to an angle from a fixed table. The static keyword map
 * is shared by every instance and filled once when the class loads.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadedValue;
import com.belvovio.parser.internal.vendor.core.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.vendor.core.pd.internal.cssparser.CssTerm;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.vendor.core.pd.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.vendor.core.pd.internal.ms.System.IDisposable;
import com.belvovio.parser.internal.vendor.core.pd.internal.runtime.Operators;
import com.belvovio.parser.internal.vendor.core.pd.internal.valuetypes.CssValueType;

import java.util.Iterator;

public class AzimuthProperty extends com.belvovio.parser.internal.vendor.core.pd.internal.propertybase.PropertyBase {

    /**
     * Maps each accepted keyword string to its keyword object; getKeywords hands out this same
     * map, so every caller sees one shared instance.
     */
    private static KeywordMap<com.belvovio.parser.internal.html.dom.css.CssValueBase> keywords = new com.belvovio.parser.internal.vendor.core.pd.internal.collections.KeywordMap<com.belvovio.parser.internal.html.dom.css.CssValueBase>(com.belvovio.parser.internal.html.dom.css.CssValueBase.class);

    static {
        // Twelve entries: nine positions from left-side to right-side, plus behind, leftwards and
        // rightwards, which resolveValue handles specially.
        keywords.put("left-side", CssKeywords.NamedColors.LEFT_SIDE);
        keywords.put("far-left", CssKeywords.NamedColors.FAR_LEFT);
        keywords.put("left", CssKeywords.NamedColors.LEFT);
        keywords.put("center-left", CssKeywords.NamedColors.CENTER_LEFT);
        keywords.put("center", CssKeywords.NamedColors.CENTER);
        keywords.put("center-right", CssKeywords.NamedColors.CENTER_RIGHT);
        keywords.put("right", CssKeywords.NamedColors.RIGHT);
        keywords.put("far-right", CssKeywords.NamedColors.FAR_RIGHT);
        keywords.put("right-side", CssKeywords.NamedColors.RIGHT_SIDE);
        keywords.put("behind", CssKeywords.NamedColors.BEHIND);
        keywords.put("leftwards", CssKeywords.NamedColors.LEFTWARDS);
        keywords.put("rightwards", CssKeywords.NamedColors.RIGHTWARDS);
    }

    @Override
    public String getName() {
        return "azimuth";
    }

    @Override
    public CssValueType getValueType() {
        return com.belvovio.parser.internal.vendor.core.pd.internal.valuetypes.CssValueType.ANGLE;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public com.belvovio.parser.internal.html.dom.css.CssValueBase getInitialValue() {
        // A new list is built on each call and holds only center, which resolveValue maps to 0
        // when behind is absent.
        CssValueList list = new com.belvovio.parser.internal.html.dom.css.CssValueList();
        list.add(CssKeywords.NamedColors.CENTER);
        return list;
    }

    @Override
    public KeywordMap<com.belvovio.parser.internal.html.dom.css.CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase computeAllValues(CssTerm declaration, CascadeResolver resolver) {
        // Starts at the given term and follows getPreviousSibling until null, so the list holds
        // this term first and earlier siblings after it; the do-while body runs at least once, so
        // declaration must not be null.
        CssTerm item = declaration;
        CssValueList list = new com.belvovio.parser.internal.html.dom.css.CssValueList();
        do {
            list.add(super.computeAllValues(item, resolver));
            item = item.getPreviousSibling();
        } while (item != null);

        return list;
    }

    @Override
    public CssValueBase resolveValue(HtmlElement element, CascadeResolver resolver, String name, com.belvovio.parser.internal.vendor.core.pd.internal.cascade.CssStyleDeclaration style, CssValueBase value, int type) {
        // A read-only cascaded entry for this type keeps the value exactly as computed, skipping
        // the angle mapping; style is dereferenced directly, so it must be non-null here.
        CascadedValue entry = style.getEntry(type);
        if (entry != null) {
            if (entry.isReadOnly()) {
                return value;
            }
        }
        // The value must be the list built by computeAllValues; any other type fails this cast.
        CssValueList list = (CssValueList) value;

        // lastValue keeps the latest unit-23 item that is not behind, leftwards or rightwards, so
        // with several positions the last one wins; isBehindUsed records whether behind appeared
        // before the scan stopped.
        CssValueBase lastValue = null;
        boolean isBehindUsed = false;
        Iterator<CssValueBase> enumerator = list.getEnumerator();
        try {
            while (enumerator.hasNext()) {
                CssValueBase item = enumerator.next();

                // behind is tested before the unit type, so it only sets the flag and never ends
                // the scan or becomes lastValue.
                if (CssValueBase.areEqual(com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.BEHIND, item)) {
                    isBehindUsed = true;
                } else if (((CssValue) item).getUnitType() != 23) {
                    // a value of another unit type is taken as it is
                    return item;
                } else if (CssValueBase.areEqual(com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.LEFTWARDS, item)) {
                    // leftwards and rightwards are returned unchanged instead of being turned into
                    // an angle.
                    return item;
                } else if (CssValueBase.areEqual(com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.RIGHTWARDS, item)) {
                    return item;
                } else {
                    lastValue = item;
                }
            }
        } finally {
            // Runs on every exit, including the early returns inside the loop, and disposes the
            // iterator only when it implements IDisposable.
            if (Operators.is(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }
        if (lastValue != null) {
            // angles in degrees (unit type 11)
            float angle;
            // left-side and right-side give 270 and 90 regardless of behind; the other seven
            // positions take a second angle when behind was seen.
            if (CssValueBase.areEqual(com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.LEFT_SIDE, lastValue)) {
                angle = 270;
                return new com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue(angle, 11);
            }
            if (CssValueBase.areEqual(com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.FAR_LEFT, lastValue)) {
                // Front and behind angles add up to 540 on the left and to 180 from center
                // rightwards; far-left gives 300 in front and 240 behind.
                angle = isBehindUsed ? 240 : 300;
                return new com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue(angle, 11);
            }
            if (CssValueBase.areEqual(com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.LEFT, lastValue)) {
                angle = isBehindUsed ? 220 : 320;
                return new com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue(angle, 11);
            }
            if (CssValueBase.areEqual(com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.CENTER_LEFT, lastValue)) {
                angle = isBehindUsed ? 200 : 340;
                return new com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue(angle, 11);
            }
            if (CssValueBase.areEqual(com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.CENTER, lastValue)) {
                angle = isBehindUsed ? 180 : 0;
                // Example: the list [behind, center] sets the flag, keeps center as lastValue and
                // resolves to 180; [center] alone resolves to 0.
                return new com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue(angle, 11);
            }
            if (CssValueBase.areEqual(com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.CENTER_RIGHT, lastValue)) {
                angle = isBehindUsed ? 160 : 20;
                return new com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue(angle, 11);
            }
            if (CssValueBase.areEqual(com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.RIGHT, lastValue)) {
                angle = isBehindUsed ? 140 : 40;
                return new com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue(angle, 11);
            }
            if (CssValueBase.areEqual(com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.FAR_RIGHT, lastValue)) {
                angle = isBehindUsed ? 120 : 60;
                return new com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue(angle, 11);
            }
            if (CssValueBase.areEqual(com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.RIGHT_SIDE, lastValue)) {
                angle = 90;
                return new com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue(angle, 11);
            }
        }
        // Reached when the list is empty, holds only behind, or its kept item matches none of the
        // nine positions; the original list comes back unchanged.
        return value;
    }

}
