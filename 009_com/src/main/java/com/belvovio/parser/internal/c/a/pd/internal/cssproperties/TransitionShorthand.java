/*
 * Splits a transition shorthand into four longhand value lists: property, duration, timing
 * function and delay. The values are detached from the parsed node and walked once. Each type 0
 * separator closes a segment, fills in what that segment left empty with the initial value, and is
 * then added to all four lists so that their segments stay aligned. After the walk, any list
 * shorter than the segment count gets one more initial value. The four lists are then passed to
 * setLonghand with the same important flag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue2;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ValueVisitor;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

public class TransitionShorthand extends ShorthandResolver {
    @Override
    public String getPropertyName() {
        return "transition";
    }

    @Override
    public CssValueType getKind() {
        return CssValueType.TRANSITION;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void expandShorthand(CascadeResolver cascade, ValueVisitor visitor, CssValue value, boolean important) {
        // Keyword table of the resolver registered under RESOLVER. A type 35 name found in it is
        // taken as a timing function rather than a property name.
        KeywordMap<CssValueBase> keywords = ((ValueResolver) cascade.getPropertyResolver(CssValueType.RESOLVER)).getKeywords();
        Future2<CssValueBase> property = new Future2<CssValueBase>();
        Future2<CssValueBase> duration = new Future2<CssValueBase>();
        Future2<CssValueBase> timingFunction = new Future2<CssValueBase>();
        Future2<CssValueBase> delay = new Future2<CssValueBase>();
        // Per-segment state. measurements counts the type 31 and 32 values in the current segment:
        // the first goes to duration and the second to delay. The two flags reject a second
        // property or a second timing function within one segment. All three are reset at each
        // separator.
        int measurements = 0;
        boolean hasProperty = false;
        boolean hasTimingFunction = false;
        // Unlike the per-segment flags, hasNone is never reset, so 'none' may appear only once in
        // the whole value.
        boolean hasNone = false;
        // Starts at 1 for the first segment and grows by one at each separator.
        int iterationCount = 1;
        List2<CssValue> values = CssValue2.detachAll(value);
        Enumerator2 enumerator = values.getEnumerator();

        try {
            while (enumerator.hasNext()) {
                CssValue v = (CssValue) enumerator.next();
                // A null element ends the walk early; what was collected so far is still padded
                // and emitted.
                if (v == null) {
                    break;
                }

                switch (v.getType()) {
                    case 0:
                        // A comma starts the next transition; fill in what the previous one left out.
                        if (measurements == 0 && !hasProperty && !hasTimingFunction) {
                            // An empty segment is rejected, for example a separator with nothing
                            // before it.
                            throw unknownType(v.getType());
                        }

                        // Example: 'a 1s' before a separator has one measurement, so only delay
                        // gets an initial value. With no measurement, both duration and delay get
                        // one.
                        if (measurements == 0) {
                            duration.addItem(this.initialValue());
                            delay.addItem(this.initialValue());
                        } else if (measurements == 1) {
                            delay.addItem(this.initialValue());
                        }

                        measurements = 0;
                        if (!hasProperty) {
                            property.addItem(this.initialValue());
                        }

                        hasProperty = false;
                        if (!hasTimingFunction) {
                            timingFunction.addItem(this.initialValue());
                        }

                        hasTimingFunction = false;
                        // The separator itself goes into every list and marks the segment boundary
                        // in each longhand.
                        property.addItem(v);
                        duration.addItem(v);
                        timingFunction.addItem(v);
                        delay.addItem(v);
                        ++iterationCount;
                        break;
                    case 12:
                    case 51:
                        // These two types are accepted only as the sole value of the shorthand. In
                        // that case each list holds just that value, and no padding follows.
                        if (values.size() != 1) {
                            throw unknownType(v.getType());
                        }

                        property.addItem(v);
                        duration.addItem(v);
                        timingFunction.addItem(v);
                        delay.addItem(v);
                        break;
                    case 31:
                    case 32:
                        switch (measurements) {
                            case 0:
                                duration.addItem(v);
                                break;
                            case 1:
                                delay.addItem(v);
                                break;
                            default:
                                throw unknownType(v.getType());
                        }

                        ++measurements;
                        break;
                    case 35:
                        // Matching ignores case: the name is lowered before both the keyword
                        // lookup and the 'none' check.
                        String name = StringUtils.toLowerInvariant(v.getName());
                        if (keywords.find(name) != null) {
                            if (hasTimingFunction) {
                                throw unknownType(v.getType());
                            }

                            hasTimingFunction = true;
                            timingFunction.addItem(v);
                            break;
                        }

                        // 'none' passes the once-only check and then falls through to be recorded
                        // as the property.
                        if ("none".equals(name)) {
                            if (hasNone) {
                                throw unknownType(v.getType());
                            }

                            hasNone = true;
                        }

                        if (hasProperty) {
                            throw unknownType(v.getType());
                        }

                        hasProperty = true;
                        property.addItem(v);
                        break;
                    default:
                        throw unknownType(v.getType());
                }
            }
        } finally {
            if (enumerator != null) {
                // Runs both on normal exit and when an error is thrown, so the enumerator is
                // released either way.
                enumerator.dispose();
            }

        }

        // Example: a single segment 'opacity' leaves property at size 1 and the other lists at 0.
        // Duration, timing function and delay each get one initial value here.
        if (property.size() < iterationCount) {
            property.addItem(this.initialValue());
        }

        if (duration.size() < iterationCount) {
            duration.addItem(this.initialValue());
        }

        if (timingFunction.size() < iterationCount) {
            timingFunction.addItem(this.initialValue());
        }

        if (delay.size() < iterationCount) {
            delay.addItem(this.initialValue());
        }

        this.setLonghand(visitor, "transition-property", property, important);
        this.setLonghand(visitor, "transition-duration", duration, important);
        this.setLonghand(visitor, "transition-timing-function", timingFunction, important);
        this.setLonghand(visitor, "transition-delay", delay, important);
    }
}
