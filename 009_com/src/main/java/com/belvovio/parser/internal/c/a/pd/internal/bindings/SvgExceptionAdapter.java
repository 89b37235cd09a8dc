/*
 * Presents an SvgValueHolder to script as the SVGException interface without overriding
 * getBaseName. It exposes three error-code constants and a code property registered with no setter
 * lambda. The code getter reads the holder's value, passes it through ValueConverter.convert and
 * wraps it as a PropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.thirdparty.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgValueHolder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.values.PropertyValue;

public class SvgExceptionAdapter extends ElementBinding<SvgValueHolder> {

    public SvgExceptionAdapter(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGException";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Error code constants of the SVGException interface
        binder.addConstant("SVG_WRONG_TYPE_ERR", toPropertyValue(ValueConverter.encode(Integer.valueOf(0), 8)));
        binder.addConstant("SVG_INVALID_VALUE_ERR", toPropertyValue(ValueConverter.encode(Integer.valueOf(1), 8)));
        binder.addConstant("SVG_MATRIX_NOT_INVERTABLE", toPropertyValue(ValueConverter.encode(Integer.valueOf(2), 8)));

        // The constants are registered separately from code, and the getter returns whatever the
        // holder stores rather than looking up one of them.
        binder.addIndexedProperty("code", 1, element -> getException((SvgValueHolder) element), null);
    }

    private PropertyValue getException(SvgValueHolder element) {
        return wrapValue(ValueConverter.convert(element.getValue()));
    }
}
