/*
 * Exposes the four float fields of an SvgRect (x, y, width and height) to property access through
 * a MemberBinder. defineProperties registers each name with a getter delegate and a setter
 * delegate. Each delegate is an anonymous Func1 or Action2 whose untyped invoke casts its
 * arguments and forwards to a typed method, which then calls a private accessor on this binder.
 * Getters box the float and turn it into a PropertyValue with the inherited toPropertyValue.
 * Setters coerce the incoming payload to float before writing it back.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgRect;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * Unlike the other binders in this package, this one does not override getBaseName, so the
 * ElementBinding default applies.
 */
public class SvgRectAttributeBinder extends ElementBinding<SvgRect> {
    // <Protected_Methods>

    public SvgRectAttributeBinder(HtmlDocument htmlDocument) {
        // The document is handed only to the ElementBinding constructor; this class keeps no
        // fields of its own.
        super(htmlDocument);
    }

    @Override
    public String getTagName() {
        return "SVGRect";
    }

    @Override
    protected void defineProperties(MemberBinder accessor) {
        // All four registrations here pass 3 together with a non-null Action2. The getter-only
        // entries in the other binders pass 1 and null instead.
        accessor.addIndexedProperty("x", 3, new Func1() {
            public PropertyValue apply(SvgRect thisObject) {
                return SvgRectAttributeBinder.this.getX(thisObject);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgRect) o);
            }
        }, new Action2() {
            public void accept(SvgRect thisObject, PropertyValue value) {
                SvgRectAttributeBinder.this.setX(thisObject, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((SvgRect) o, (PropertyValue) o1);
            }
        });
        // This uses the same getter and setter pairing as x, forwarding to getY and setY.
        accessor.addIndexedProperty("y", 3, new Func1() {
            public PropertyValue apply(SvgRect thisObject) {
                return SvgRectAttributeBinder.this.getY(thisObject);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgRect) o);
            }
        }, new Action2() {
            public void accept(SvgRect thisObject, PropertyValue value) {
                SvgRectAttributeBinder.this.setY(thisObject, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((SvgRect) o, (PropertyValue) o1);
            }
        });
        // This uses the same pairing again, forwarding to getWidth and setWidth.
        accessor.addIndexedProperty("width", 3, new Func1() {
            public PropertyValue apply(SvgRect thisObject) {
                return SvgRectAttributeBinder.this.getWidth(thisObject);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgRect) o);
            }
        }, new Action2() {
            public void accept(SvgRect thisObject, PropertyValue value) {
                SvgRectAttributeBinder.this.setWidth(thisObject, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((SvgRect) o, (PropertyValue) o1);
            }
        });
        // This is the last of the four identical registrations, forwarding to getHeight and
        // setHeight.
        accessor.addIndexedProperty("height", 3, new Func1() {
            public PropertyValue apply(SvgRect thisObject) {
                return SvgRectAttributeBinder.this.getHeight(thisObject);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgRect) o);
            }
        }, new Action2() {
            public void accept(SvgRect thisObject, PropertyValue value) {
                SvgRectAttributeBinder.this.setHeight(thisObject, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((SvgRect) o, (PropertyValue) o1);
            }
        });
    }

    // </Protected_Methods>

    // <Private_Methods>

    private PropertyValue getX(SvgRect thisObject) {
        // The primitive float is boxed (12.5f becomes a boxed 12.5) and then wrapped by the
        // inherited toPropertyValue.
        return toPropertyValue(ValueConverter.box(thisObject.getX()));
    }

    private void setX(SvgRect thisObject, PropertyValue value) {
        // The value goes through three steps: Convert.changeType coerces the raw payload to float,
        // ValueConverter.unbox yields a boxed float, and floatValue narrows it to the primitive.
        // The value must be non-null, because getValue is called on it directly.
        thisObject.setX(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getY(SvgRect thisObject) {
        return toPropertyValue(ValueConverter.box(thisObject.getY()));
    }

    private void setY(SvgRect thisObject, PropertyValue value) {
        // This uses the same coercion chain as setX, written to the y field.
        thisObject.setY(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getWidth(SvgRect thisObject) {
        return toPropertyValue(ValueConverter.box(thisObject.getWidth()));
    }

    private void setWidth(SvgRect thisObject, PropertyValue value) {
        // This uses the same coercion chain as setX, written to the width field.
        thisObject.setWidth(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getHeight(SvgRect thisObject) {
        return toPropertyValue(ValueConverter.box(thisObject.getHeight()));
    }

    private void setHeight(SvgRect thisObject, PropertyValue value) {
        // This uses the same coercion chain as setX, written to the height field.
        thisObject.setHeight(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    // </Private_Methods>
}
