/*
 * Exposes a StyleRule to script as the SVGColor interface, with CSSValue as its base name.
 * registerProperties gives the binder four numeric constants, three properties with null in the
 * setter slot, a cssText property with both a getter and a setter lambda, and three void methods.
 * Each lambda casts its element to StyleRule and calls a private helper here that reads or writes
 * the rule and converts to or from PropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.thirdparty.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.cssrules.StyleRule;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgColorAdapter extends ElementBinding<StyleRule> {

    public SvgColorAdapter(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGColor";
    }

    @Override
    public String getBaseName() {
        return "CSSValue";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Color type constants of the SVGColor interface
        binder.addConstant("SVG_COLORTYPE_UNKNOWN", toPropertyValue(ValueConverter.encode(Integer.valueOf(0), 8)));
        binder.addConstant("SVG_COLORTYPE_RGBCOLOR", toPropertyValue(ValueConverter.encode(Integer.valueOf(1), 8)));
        binder.addConstant("SVG_COLORTYPE_RGBCOLOR_ICCCOLOR", toPropertyValue(ValueConverter.encode(Integer.valueOf(2), 8)));
        binder.addConstant("SVG_COLORTYPE_CURRENTCOLOR", toPropertyValue(ValueConverter.encode(Integer.valueOf(3), 8)));

        binder.addIndexedProperty("colorType", 1, element -> getColorType((StyleRule) element), null);
        binder.addIndexedProperty("rgbColor", 1, element -> getRgbColor((StyleRule) element), null);
        binder.addIndexedProperty("iccColor", 1, element -> getIccColor((StyleRule) element), null);
        binder.addIndexedProperty("cssText", 3, element -> getCssText((StyleRule) element), (element, value) -> setCssText((StyleRule) element, (PropertyValue) value));

        // The helpers index into the args array without checking its length, so a call with too
        // few arguments throws ArrayIndexOutOfBoundsException.
        binder.addVoidMethod("setRGBColor", (element, args) -> setRgbColor((StyleRule) element, (PropertyValue[]) args));
        binder.addVoidMethod("setRGBColorICCColor", (element, args) -> setRgbColorIccColor((StyleRule) element, (PropertyValue[]) args));
        binder.addVoidMethod("setColor", (element, args) -> setColor((StyleRule) element, (PropertyValue[]) args));
    }

    /**
     * colorType comes from the rule's getOrder value, not from the constants registered above.
     */
    private PropertyValue getColorType(StyleRule element) {
        return wrapValue(ValueConverter.convert(element.getOrder()));
    }

    /**
     * Returns null when the selector does not cast to EventDispatcher. Otherwise the selector is
     * wrapped with this binding's context and the wrapper's PropertyValue is returned.
     */
    private PropertyValue getRgbColor(StyleRule element) {
        EventDispatcher binding = ValueConverter.cast(element.getSelector(), EventDispatcher.class);
        return binding != null ? ElementWrapper.wrap(binding, getContext()).getPropertyValue() : null;
    }

    /**
     * Same pattern as getRgbColor, applied to the rule's declarations.
     */
    private PropertyValue getIccColor(StyleRule element) {
        EventDispatcher binding = ValueConverter.cast(element.getDeclarations(), EventDispatcher.class);
        return binding != null ? ElementWrapper.wrap(binding, getContext()).getPropertyValue() : null;
    }

    private PropertyValue getCssText(StyleRule element) {
        return wrapValue(element.getCssText());
    }

    /**
     * Reads getObject rather than getValue and coerces the result to String through
     * Convert.changeType.
     */
    private void setCssText(StyleRule element, PropertyValue value) {
        element.setCssText((String) Convert.changeType(value.getObject(), ValueConverter.forType(String.class)));
    }

    /**
     * The first argument must hold a String or the cast throws ClassCastException. That String
     * replaces the rule's selector.
     */
    private void setRgbColor(StyleRule element, PropertyValue[] args) {
        element.setSelector(((String) args[0].getValue()));
    }

    private void setRgbColorIccColor(StyleRule element, PropertyValue[] args) {
        element.setProperty(((String) args[0].getValue()), ((String) args[1].getValue()));
    }

    /**
     * The first argument is coerced to int through Convert.changeType and castTo. The second and
     * third must already be Strings, and all three reach addRule in that order.
     */
    private void setColor(StyleRule element, PropertyValue[] args) {
        element.addRule(ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.forType(int.class)), int.class),
                ((String) args[1].getValue()), ((String) args[2].getValue()));
    }
}
