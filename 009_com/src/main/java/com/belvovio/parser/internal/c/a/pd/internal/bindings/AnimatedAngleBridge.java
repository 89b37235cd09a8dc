/*
 * Exposes SvgAngleProperty host objects to scripts as SVGAnimatedAngle with two members: baseVal,
 * which scripts can read and write, and animVal, which is read-only because no setter is
 * registered for it. Both getters cast the property's angle to EventDispatcher. When that cast
 * succeeds they wrap the result with this binding's context into a PropertyValue, so scripts
 * receive either a wrapped object or null. Writes to baseVal take the host object out of the
 * script value and store it on the property.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngle;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngleProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class AnimatedAngleBridge extends ElementBinding<SvgAngleProperty> {
    public AnimatedAngleBridge(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTypeName() {
        return "SVGAnimatedAngle";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // The anonymous Func1 and Action2 turn the binder's untyped invoke calls into calls to the
        // typed private helpers by casting the arguments, so a target that is not an
        // SvgAngleProperty throws ClassCastException.
        binder.addIndexedProperty("baseVal", 3, new Func1() {
            public PropertyValue apply(SvgAngleProperty member) {
                return getBaseVal(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((SvgAngleProperty) target);
            }
        }, new Action2() {
            public void apply(SvgAngleProperty member, PropertyValue x) {
                setBaseVal(member, x);
            }

            @Override
            public void invoke(Object target, Object value) {
                apply((SvgAngleProperty) target, (PropertyValue) value);
            }
        });
        // Passing null as the setter is what leaves animVal without a write path.
        binder.addIndexedProperty("animVal", 1, new Func1() {
            public PropertyValue apply(SvgAngleProperty member) {
                return getAnimVal(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((SvgAngleProperty) target);
            }
        }, null);
    }

    /**
     * Yields null whenever tryCast gives null; otherwise the base angle is wrapped with the
     * context of this binding.
     */
    private PropertyValue getBaseVal(SvgAngleProperty member) {
        EventDispatcher value = ValueConverter.tryCast(member.getBaseValue(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, this.getContext()).toPropertyValue() : null;
    }

    private void setBaseVal(SvgAngleProperty member, PropertyValue value) {
        // The script value must carry an SvgAngle as its host object; any other host object makes
        // the cast throw ClassCastException before anything is stored.
        member.setBaseValue((SvgAngle)value.getHostObject());
    }

    private PropertyValue getAnimVal(SvgAngleProperty member) {
        EventDispatcher value = ValueConverter.tryCast(member.getConvertedValue(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, this.getContext()).toPropertyValue() : null;
    }
}
