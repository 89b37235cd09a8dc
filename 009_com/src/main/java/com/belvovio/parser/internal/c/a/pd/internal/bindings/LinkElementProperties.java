package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.LinkElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;

/**
 * Binding for HTMLLinkElement
 * 
 */
public class LinkElementProperties extends ElementBinding<LinkElement> {
    /**
     * Instantiates new binding for HTMLLinkElement
     * 
     * @param htmlDocument Instance of {@link HtmlDocument}
     */
    public LinkElementProperties(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    /**
     * Gets name of the object to bind
     * 
     * @return Object name to bind
     */
    @Override
    public String getTagName() {
        // The name is in DOM interface spelling with the HTML prefix, not the Java class name
        // LinkElement. Keep it in that form, because it is the name these members are bound under.
        return "HTMLLinkElement";
    }

    /**
     * Gets base object name to bind
     * 
     * @return Base object name to bind
     */
    @Override
    public String getBaseTagName() {
        // Members shared by every element are not listed in defineProperties. They are expected to
        // come through this base name, so only link-specific properties are defined here.
        return "HTMLElement";
    }

    /**
     * Define properties of the binding object
     * 
     * @param binder Instance of {@link MemberBinder}
     */
    @Override
    protected void defineProperties(MemberBinder binder) {
        // The raw Func1 and Action2 pass plain Objects, so apply and accept cast to LinkElement
        // and PropertyValue. The binder must hand in a LinkElement, or the cast throws
        // ClassCastException. The typed getProperty and setProperty helpers keep each cast in one
        // place. Every entry here has a setter and passes 3; a new assignable property should
        // follow the same pattern.
        binder.addIndexedProperty("disabled", 3, new Func1() { public PropertyValue getProperty(LinkElement obj) { return getDisabled(obj); } @Override public Object apply(Object obj) { return getProperty((LinkElement) obj); } }, new Action2() { public void setProperty(LinkElement obj, PropertyValue val) { setDisabled(obj, val); } @Override public void accept(Object obj, Object val) { setProperty((LinkElement) obj, (PropertyValue) val); } });
        binder.addIndexedProperty("charset", 3, new Func1() { public PropertyValue getProperty(LinkElement obj) { return getCharset(obj); } @Override public Object apply(Object obj) { return getProperty((LinkElement) obj); } }, new Action2() { public void setProperty(LinkElement obj, PropertyValue val) { setCharset(obj, val); } @Override public void accept(Object obj, Object val) { setProperty((LinkElement) obj, (PropertyValue) val); } });
        binder.addIndexedProperty("href", 3, new Func1() { public PropertyValue getProperty(LinkElement obj) { return getHref(obj); } @Override public Object apply(Object obj) { return getProperty((LinkElement) obj); } }, new Action2() { public void setProperty(LinkElement obj, PropertyValue val) { setHref(obj, val); } @Override public void accept(Object obj, Object val) { setProperty((LinkElement) obj, (PropertyValue) val); } });
        binder.addIndexedProperty("hreflang", 3, new Func1() { public PropertyValue getProperty(LinkElement obj) { return getHreflang(obj); } @Override public Object apply(Object obj) { return getProperty((LinkElement) obj); } }, new Action2() { public void setProperty(LinkElement obj, PropertyValue val) { setHreflang(obj, val); } @Override public void accept(Object obj, Object val) { setProperty((LinkElement) obj, (PropertyValue) val); } });
        binder.addIndexedProperty("media", 3, new Func1() { public PropertyValue getProperty(LinkElement obj) { return getMedia(obj); } @Override public Object apply(Object obj) { return getProperty((LinkElement) obj); } }, new Action2() { public void setProperty(LinkElement obj, PropertyValue val) { setMedia(obj, val); } @Override public void accept(Object obj, Object val) { setProperty((LinkElement) obj, (PropertyValue) val); } });
        binder.addIndexedProperty("rel", 3, new Func1() { public PropertyValue getProperty(LinkElement obj) { return getRel(obj); } @Override public Object apply(Object obj) { return getProperty((LinkElement) obj); } }, new Action2() { public void setProperty(LinkElement obj, PropertyValue val) { setRel(obj, val); } @Override public void accept(Object obj, Object val) { setProperty((LinkElement) obj, (PropertyValue) val); } });
        binder.addIndexedProperty("rev", 3, new Func1() { public PropertyValue getProperty(LinkElement obj) { return getRev(obj); } @Override public Object apply(Object obj) { return getProperty((LinkElement) obj); } }, new Action2() { public void setProperty(LinkElement obj, PropertyValue val) { setRev(obj, val); } @Override public void accept(Object obj, Object val) { setProperty((LinkElement) obj, (PropertyValue) val); } });
        binder.addIndexedProperty("target", 3, new Func1() { public PropertyValue getProperty(LinkElement obj) { return getTarget(obj); } @Override public Object apply(Object obj) { return getProperty((LinkElement) obj); } }, new Action2() { public void setProperty(LinkElement obj, PropertyValue val) { setTarget(obj, val); } @Override public void accept(Object obj, Object val) { setProperty((LinkElement) obj, (PropertyValue) val); } });
        binder.addIndexedProperty("type", 3, new Func1() { public PropertyValue getProperty(LinkElement obj) { return getType(obj); } @Override public Object apply(Object obj) { return getProperty((LinkElement) obj); } }, new Action2() { public void setProperty(LinkElement obj, PropertyValue val) { setType(obj, val); } @Override public void accept(Object obj, Object val) { setProperty((LinkElement) obj, (PropertyValue) val); } });
    }

    /**
     * Get "disabled" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     */
    private PropertyValue getDisabled(LinkElement obj) {
        // getDisabled returns a primitive boolean, so it is boxed through ValueConverter before
        // wrapValue. The String getters below pass their value straight through instead.
        PropertyValue returnValue = wrapValue(ValueConverter.box(obj.getDisabled()));
        return returnValue;
    }

    /**
     * Set "disabled" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     * @param val The value to set
     */
    private void setDisabled(LinkElement obj, PropertyValue val) {
        // toObject may hold a value of any script type, so it is converted to boolean with
        // Convert.changeType and then unboxed to a primitive for setDisabled. A null val throws
        // NullPointerException at val.toObject(), before the element is changed.
        obj.setDisabled(ValueConverter.unbox(Convert.changeType(val.toObject(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    /**
     * Get "charset" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     */
    private PropertyValue getCharset(LinkElement obj) {
        // No conversion is needed when reading, because the String goes to wrapValue unchanged;
        // only the setter has to coerce.
        PropertyValue returnValue = wrapValue(obj.getCharset());
        return returnValue;
    }

    /**
     * Set "charset" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     * @param val The value to set
     */
    private void setCharset(LinkElement obj, PropertyValue val) {
        // The String cast relies on changeType producing a String. A null val fails at
        // val.toObject() with NullPointerException, so the element keeps its previous charset.
        obj.setCharset((String)Convert.changeType(val.toObject(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Get "href" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     */
    private PropertyValue getHref(LinkElement obj) {
        PropertyValue returnValue = wrapValue(obj.getHref());
        return returnValue;
    }

    /**
     * Set "href" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     * @param val The value to set
     */
    private void setHref(LinkElement obj, PropertyValue val) {
        // This binding does not resolve or check the URL. It only converts the value to String and
        // passes it to setHref.
        obj.setHref((String)Convert.changeType(val.toObject(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Get "hreflang" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     */
    private PropertyValue getHreflang(LinkElement obj) {
        PropertyValue returnValue = wrapValue(obj.getHreflang());
        return returnValue;
    }

    /**
     * Set "hreflang" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     * @param val The value to set
     */
    private void setHreflang(LinkElement obj, PropertyValue val) {
        // No language-tag check is made here. The converted text goes to the element as is.
        obj.setHreflang((String)Convert.changeType(val.toObject(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Get "media" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     */
    private PropertyValue getMedia(LinkElement obj) {
        PropertyValue returnValue = wrapValue(obj.getMedia());
        return returnValue;
    }

    /**
     * Set "media" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     * @param val The value to set
     */
    private void setMedia(LinkElement obj, PropertyValue val) {
        // The media text is passed on without parsing a media query. As with every setter here, a
        // null val throws before setMedia runs.
        obj.setMedia((String)Convert.changeType(val.toObject(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Get "rel" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     */
    private PropertyValue getRel(LinkElement obj) {
        PropertyValue returnValue = wrapValue(obj.getRel());
        return returnValue;
    }

    /**
     * Set "rel" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     * @param val The value to set
     */
    private void setRel(LinkElement obj, PropertyValue val) {
        // rel and rev below use the same conversion. Nothing here splits the value into separate
        // tokens, so a list of link types travels as one String.
        obj.setRel((String)Convert.changeType(val.toObject(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Get "rev" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     */
    private PropertyValue getRev(LinkElement obj) {
        PropertyValue returnValue = wrapValue(obj.getRev());
        return returnValue;
    }

    /**
     * Set "rev" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     * @param val The value to set
     */
    private void setRev(LinkElement obj, PropertyValue val) {
        obj.setRev((String)Convert.changeType(val.toObject(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Get "target" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     */
    private PropertyValue getTarget(LinkElement obj) {
        PropertyValue returnValue = wrapValue(obj.getTarget());
        return returnValue;
    }

    /**
     * Set "target" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     * @param val The value to set
     */
    private void setTarget(LinkElement obj, PropertyValue val) {
        // The target name is not checked against frame or window names here. It is only converted
        // to String.
        obj.setTarget((String)Convert.changeType(val.toObject(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Get "type" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     */
    private PropertyValue getType(LinkElement obj) {
        PropertyValue returnValue = wrapValue(obj.getType());
        return returnValue;
    }

    /**
     * Set "type" property value of HTMLLinkElement
     * 
     * @param obj Instanceof {@link LinkElement}
     * @param val The value to set
     */
    private void setType(LinkElement obj, PropertyValue val) {
        // As in every String setter, a null val throws NullPointerException before setType runs.
        obj.setType((String)Convert.changeType(val.toObject(), ValueConverter.typeOf(String.class)));
    }
}
