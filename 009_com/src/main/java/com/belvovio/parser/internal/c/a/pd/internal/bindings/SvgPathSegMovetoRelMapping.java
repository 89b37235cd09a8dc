/*
 * Exposes a relative move-to path segment to the script binding layer as two read-write float
 * properties, x and y. Each property is registered with a getter adapter and a setter adapter, and
 * their interface methods cast the Object arguments and forward to the matching private method
 * below. Getters box the float coordinate and wrap it for the script side. Setters first convert
 * the incoming primitive value to float, then store it on the segment.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeMoveTo;

public class SvgPathSegMovetoRelMapping extends ElementBinding<RelativeMoveTo> {
    public SvgPathSegMovetoRelMapping(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegMovetoRel";
    }

    @Override
    public String getBaseTypeName() {
        return "SVGPathSeg";
    }

    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        memberBinder.addIndexedProperty("x", 3, new Func1() {
            public PropertyValue getXProperty(RelativeMoveTo relativeMoveTo) {
                // The qualifier is required because this adapter declares its own getXProperty,
                // which hides the outer method. An unqualified call would recurse into itself.
                return SvgPathSegMovetoRelMapping.this.getXProperty(relativeMoveTo);
            }

            @Override
            public Object apply(Object o) {
                return getXProperty((RelativeMoveTo) o);
            }
        }, new Action2() {
            public void setXProperty(RelativeMoveTo relativeMoveTo, PropertyValue propertyValue) {
                SvgPathSegMovetoRelMapping.this.setXProperty(relativeMoveTo, propertyValue);
            }

            @Override
            public void accept(Object o, Object o1) {
                // The casts throw ClassCastException if the binder supplies anything other than a
                // RelativeMoveTo and a PropertyValue.
                setXProperty((RelativeMoveTo) o, (PropertyValue) o1);
            }
        });
        memberBinder.addIndexedProperty("y", 3, new Func1() {
            public PropertyValue getYProperty(RelativeMoveTo relativeMoveTo) {
                // As with x, the explicit outer reference avoids calling the adapter's own
                // same-named getYProperty.
                return SvgPathSegMovetoRelMapping.this.getYProperty(relativeMoveTo);
            }

            @Override
            public Object apply(Object o) {
                return getYProperty((RelativeMoveTo) o);
            }
        }, new Action2() {
            public void setYProperty(RelativeMoveTo relativeMoveTo, PropertyValue propertyValue) {
                SvgPathSegMovetoRelMapping.this.setYProperty(relativeMoveTo, propertyValue);
            }

            @Override
            public void accept(Object o, Object o1) {
                setYProperty((RelativeMoveTo) o, (PropertyValue) o1);
            }
        });
    }

    private PropertyValue getXProperty(RelativeMoveTo relativeMoveTo) {
        return wrapValue(ValueConverter.box(relativeMoveTo.getX()));
    }

    private void setXProperty(RelativeMoveTo relativeMoveTo, PropertyValue propertyValue) {
        // A null propertyValue throws NullPointerException. Otherwise the primitive value goes
        // through Convert.changeType to float and is unboxed before setX.
        relativeMoveTo.setX(ValueConverter.unbox(Convert.changeType(propertyValue.getPrimitiveValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getYProperty(RelativeMoveTo relativeMoveTo) {
        return wrapValue(ValueConverter.box(relativeMoveTo.getY()));
    }

    private void setYProperty(RelativeMoveTo relativeMoveTo, PropertyValue propertyValue) {
        // Applies the same float conversion as setXProperty, but to the y coordinate through setY.
        relativeMoveTo.setY(ValueConverter.unbox(Convert.changeType(propertyValue.getPrimitiveValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }
}
