package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.MapElement;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;

/**
 * Binding for HTMLMapElement
 * 
 */
public class MapElementProperties extends ElementBinding<MapElement> {
    /**
     * Instantiates new binding for HTMLMapElement
     * 
     * @param htmlDocument Instance of {@link HtmlDocument}
     */
    public MapElementProperties(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    /**
     * Gets name of the object to bind
     * 
     * @return Object name to bind
     */
    @Override
    public String getTagName() {
        return "HTMLMapElement";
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
        // "areas" is read-only, so no setter is given
        binder.addIndexedProperty("areas", 1, new Func1() { public PropertyValue getProperty(MapElement obj) { return getAreas(obj); } @Override public Object apply(Object obj) { return getProperty((MapElement) obj); } }, null);
        // "name" is read-write, so it passes 3 with a setter. "areas" above passes 1 with a null
        // setter. Keep the flag and the setter argument in step when changing either one.
        binder.addIndexedProperty("name", 3, new Func1() { public PropertyValue getProperty(MapElement obj) { return getName(obj); } @Override public Object apply(Object obj) { return getProperty((MapElement) obj); } }, new Action2() { public void setProperty(MapElement obj, PropertyValue val) { setName(obj, val); } @Override public void accept(Object obj, Object val) { setProperty((MapElement) obj, (PropertyValue) val); } });
    }

    /**
     * Get "areas" property value of HTMLMapElement
     * 
     * @param obj Instanceof {@link MapElement}
     */
    private PropertyValue getAreas(MapElement obj) {
        // The areas collection is returned as an ElementWrapper built with getContext(), not
        // through wrapValue. Script therefore receives an object reference rather than a plain
        // value.
        EventDispatcher collection = ValueConverter.asType(obj.getAreas(), EventDispatcher.class);
        // When asType gives null, the getter returns null instead of wrapping. Script then sees no
        // collection rather than an error.
        PropertyValue returnValue = collection != null ? ElementWrapper.wrap(collection, getContext()).toPropertyValue() : null;
        return returnValue;
    }

    /**
     * Get "name" property value of HTMLMapElement
     * 
     * @param obj Instanceof {@link MapElement}
     */
    private PropertyValue getName(MapElement obj) {
        PropertyValue returnValue = wrapValue(obj.getName());
        return returnValue;
    }

    /**
     * Set "name" property value of HTMLMapElement
     * 
     * @param obj Instanceof {@link MapElement}
     * @param val The value to set
     */
    private void setName(MapElement obj, PropertyValue val) {
        // A null val throws NullPointerException at val.toObject(), so the map keeps its previous
        // name.
        obj.setName((String)Convert.changeType(val.toObject(), ValueConverter.typeOf(String.class)));
    }
}
