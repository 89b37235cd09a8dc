/*
 * Binds the single value member of an SVG number to scripts with a getter and setter pair. Reading
 * boxes the float from SvgNumber and wraps it as a PropertyValue. Writing unwraps the script
 * value, coerces it to float through Convert.changeType, unboxes it and stores it with setValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumber;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class SvgNumberProperties extends ElementBinding<SvgNumber> {
    public SvgNumberProperties(HtmlDocument document) {
        super(document);
    }

    /**
     * No getSuperTypeName override exists here, unlike the other bindings, so whatever
     * ElementBinding returns applies.
     */
    @Override
    public String getTypeName() {
        return "SVGNumber";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        binder.addIndexedProperty("value", 3, new Func1() {
            public PropertyValue read(SvgNumber number) {
                return getValue(number);
            }

            @Override
            public Object apply(Object o) {
                return read((SvgNumber) o);
            }
        }, new Action2() {
            public void write(SvgNumber number, PropertyValue value) {
                setValue(number, value);
            }

            @Override
            public void accept(Object o, Object o1) {
                // The casts throw ClassCastException for a receiver that is not an SvgNumber or a
                // value that is not a PropertyValue.
                write((SvgNumber) o, (PropertyValue) o1);
            }
        });
    }

    private PropertyValue getValue(SvgNumber number) {
        return wrap(ValueConverter.box(number.getValue()));
    }

    private void setValue(SvgNumber number, PropertyValue value) {
        // Exceptions from the conversion chain are not caught here and reach whoever set the
        // value.
        number.setValue(ValueConverter.unbox(Convert.changeType(value.unwrap(), ValueConverter.toType(Float.TYPE)), Float.TYPE).floatValue());
    }
}
