/*
 * Binds an absolute line-to path segment to the script layer with two read-write float
 * coordinates, x and y. Each property registers a getter delegate and a setter delegate. The
 * getter boxes the segment's float through createValue. The setter converts the assigned value to
 * float before storing it on the LineTo. The type reports its own name and its parent segment name
 * through getTypeName and getSuperTypeName.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.paths.LineTo;

/**
 * The bound type is LineTo, so the delegates cast to LineTo, and any other object reaching invoke
 * throws ClassCastException.
 */
public class SvgPathSegLinetoAbsPeer extends ElementBinding<LineTo> {
    public SvgPathSegLinetoAbsPeer(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegLinetoAbs";
    }

    @Override
    public String getSuperTypeName() {
        return "SVGPathSeg";
    }

    /**
     * Both properties get a Func1 getter and an Action2 setter, each registered with the value 3.
     */
    @Override
    protected void defineProperties(MemberBinder binder) {
        binder.addIndexedProperty("x",
                3,
                new Func1() {
                    public PropertyValue resolve(LineTo instance) {
                        return getX(instance);
                    }

                    @Override
                    public Object invoke(Object instance) {
                        return resolve((LineTo) instance);
                    }
                },
                new Action2() {
                    public void assign(LineTo instance, PropertyValue value) {
                        setX(instance, value);
                    }

                    @Override
                    public void invoke(Object instance, Object value) {
                        assign((LineTo) instance, (PropertyValue) value);
                    }
                });
        binder.addIndexedProperty("y",
                3,
                new Func1() {
                    public PropertyValue resolve(LineTo instance) {
                        return getY(instance);
                    }

                    @Override
                    public Object invoke(Object instance) {
                        return resolve((LineTo) instance);
                    }
                },
                new Action2() {
                    public void assign(LineTo instance, PropertyValue value) {
                        setY(instance, value);
                    }

                    @Override
                    public void invoke(Object instance, Object value) {
                        assign((LineTo) instance, (PropertyValue) value);
                    }
                });
    }

    /**
     * Boxes the primitive x so createValue can wrap it.
     */
    private PropertyValue getX(LineTo instance) {
        return createValue(ValueConverter.box(instance.getX()));
    }

    /**
     * The assigned object goes through Convert.changeType to float and is unboxed before setX
     * runs. If any step throws, or value is null so that toObject cannot be called, the line's x
     * stays as it was.
     */
    private void setX(LineTo instance, PropertyValue value) {
        float x;
        x = ValueConverter.unbox(Convert.changeType(value.toObject(), ValueConverter.typeOf(float.class)), float.class).floatValue();
        instance.setX(x);
    }

    private PropertyValue getY(LineTo instance) {
        return createValue(ValueConverter.box(instance.getY()));
    }

    /**
     * Same conversion as setX; only y changes.
     */
    private void setY(LineTo instance, PropertyValue value) {
        float y;
        y = ValueConverter.unbox(Convert.changeType(value.toObject(), ValueConverter.typeOf(float.class)), float.class).floatValue();
        instance.setY(y);
    }
}
