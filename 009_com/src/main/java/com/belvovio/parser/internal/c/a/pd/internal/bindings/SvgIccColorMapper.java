/*
 * Binds the script interface SVGICCColor to TransformMatrix objects with two properties. It does
 * not override getParentTagName. colorProfile is readable and writable: reads pass the object's
 * transform string through the inherited lookupConstant, and writes convert the assigned value to
 * a String and store it with setTransform. colors is read-only; it takes the object's matrix data,
 * converts it to an EventDispatcher and wraps it with ElementWrapper, returning null when the
 * conversion yields null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.cssrules.TransformMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgIccColorMapper extends ElementBinding<TransformMatrix> {
    public SvgIccColorMapper(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTagName() {
        return "SVGICCColor";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // colorProfile is the only property in this binding registered with both a Func1 getter
        // and an Action2 setter; colors passes null for the setter.
        binder.addAccessorProperty(
                "colorProfile",
                3,
                new Func1() {
                    public PropertyValue getColorProfile(TransformMatrix e) {
                        return SvgIccColorMapper.this.getColorProfile(e);
                    }

                    @Override
                    public Object apply(Object arg) {
                        return getColorProfile((TransformMatrix) arg);
                    }
                },
                new Action2() {
                    // The setter is qualified with SvgIccColorMapper.this so that it reaches the
                    // outer private method instead of recursing into this same-named helper.
                    public void setColorProfile(TransformMatrix e, PropertyValue v) {
                        SvgIccColorMapper.this.setColorProfile(e, v);
                    }

                    @Override
                    public void accept(Object arg1, Object arg2) {
                        // Both arguments arrive as Object; a target that is not a TransformMatrix
                        // or a value that is not a PropertyValue fails here with
                        // ClassCastException.
                        setColorProfile((TransformMatrix) arg1, (PropertyValue) arg2);
                    }
                });

        binder.addAccessorProperty("colors", 1, new Func1() {
            public PropertyValue getColors(TransformMatrix e) {
                return SvgIccColorMapper.this.getColors(e);
            }

            @Override
            public Object apply(Object arg) {
                return getColors((TransformMatrix) arg);
            }
        }, null);
    }

    /**
     * The transform string is not wrapped; it is turned into a PropertyValue by the inherited
     * lookupConstant.
     */
    private PropertyValue getColorProfile(TransformMatrix e) {
        return lookupConstant(e.getTransform());
    }

    private void setColorProfile(TransformMatrix e, PropertyValue v) {
        // v must be non-null, since v.getValue() is called on it. The cast also requires that
        // changeType return a String or null, otherwise a ClassCastException is thrown before
        // setTransform runs.
        String val = (String) Convert.changeType(v.getValue(), ValueConverter.typeOf(String.class));
        e.setTransform(val);
    }

    private PropertyValue getColors(TransformMatrix e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getMatrixData(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher iSubVal = (EventDispatcher) converted;
            return ElementWrapper.wrap(iSubVal, getContext()).toPropertyValue();
        }

        return null;
    }
}
