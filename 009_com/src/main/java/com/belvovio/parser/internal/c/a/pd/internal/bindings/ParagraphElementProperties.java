package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.ParagraphElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;

/**
 * Binding for HTMLParagraphElement
 * 
 */
public class ParagraphElementProperties extends ElementBinding<ParagraphElement> {
    /**
     * Instantiates new binding for HTMLParagraphElement
     * 
     * @param htmlDocument Instance of {@link HtmlDocument}
     */
    public ParagraphElementProperties(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    /**
     * Gets name of the object to bind
     * 
     * @return Object name to bind
     */
    @Override
    public String getTagName() {
        // The name is in DOM interface spelling with the HTML prefix. Only "align" is added here;
        // anything else comes through the base name below.
        return "HTMLParagraphElement";
    }

    /**
     * Gets base object name to bind
     * 
     * @return Base object name to bind
     */
    @Override
    public String getBaseTagName() {
        return "HTMLElement";
    }

    /**
     * Define properties of the binding object
     * 
     * @param binder Instance of {@link MemberBinder}
     */
    @Override
    protected void defineProperties(MemberBinder binder) {
        // This is the only property, and it is read-write, so it passes 3 with both adapters.
        // apply and accept cast their arguments, so the binder must supply a ParagraphElement or a
        // ClassCastException follows.
        binder.addIndexedProperty("align", 3, new Func1() { public PropertyValue getProperty(ParagraphElement obj) { return getAlign(obj); } @Override public Object apply(Object obj) { return getProperty((ParagraphElement) obj); } }, new Action2() { public void setProperty(ParagraphElement obj, PropertyValue val) { setAlign(obj, val); } @Override public void accept(Object obj, Object val) { setProperty((ParagraphElement) obj, (PropertyValue) val); } });
    }

    /**
     * Get "align" property value of HTMLParagraphElement
     * 
     * @param obj Instanceof {@link ParagraphElement}
     */
    private PropertyValue getAlign(ParagraphElement obj) {
        PropertyValue returnValue = wrapValue(obj.getAlign());
        return returnValue;
    }

    /**
     * Set "align" property value of HTMLParagraphElement
     * 
     * @param obj Instanceof {@link ParagraphElement}
     * @param val The value to set
     */
    private void setAlign(ParagraphElement obj, PropertyValue val) {
        // The align text is not checked against any fixed set of values here. A null val throws
        // NullPointerException before setAlign runs.
        obj.setAlign((String)Convert.changeType(val.toObject(), ValueConverter.typeOf(String.class)));
    }
}
