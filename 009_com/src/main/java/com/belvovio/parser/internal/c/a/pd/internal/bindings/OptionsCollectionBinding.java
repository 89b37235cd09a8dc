/*
 * Exposes an HtmlNodeCollection to scripts as the type HTMLOptionsCollection, with a read-only
 * length property and two methods, item and namedItem. Method calls receive the script arguments
 * as a PropertyValue array, and each method reads only its first entry. A found HtmlElement is
 * returned through the wrapper that ElementWrapper.getOrCreate supplies for it and the binding's
 * document, and a null from asType becomes null for the script. attach additionally replaces the
 * prototype of each attached value with the one held by the document's DomServiceType service.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlNodeCollection;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.services.DomServiceType;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class OptionsCollectionBinding extends ElementBinding<HtmlNodeCollection> {
    public OptionsCollectionBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTypeName() {
        return "HTMLOptionsCollection";
    }

    @Override
    protected void defineMembers(MemberBinder memberBinder) {
        // The setter slot is null, so length has only a getter and scripts cannot assign it.
        memberBinder.addIndexedProperty("length", 1, new Func1() {
            public PropertyValue getLength(HtmlNodeCollection htmlNodeList) {
                return OptionsCollectionBinding.this.getLength(htmlNodeList);
            }

            @Override
            public Object apply(Object o) {
                return getLength((HtmlNodeCollection) o);
            }
        }, null);
        // Methods use Func2, whose second argument is the whole script argument array rather than
        // a single value.
        memberBinder.addMethod("item", new Func2() {
            public PropertyValue getItem(HtmlNodeCollection htmlNodeList, PropertyValue[] args) {
                return OptionsCollectionBinding.this.getItem(htmlNodeList, args);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return getItem((HtmlNodeCollection) o, (PropertyValue[]) o1);
            }
        });
        memberBinder.addMethod("namedItem", new Func2() {
            public PropertyValue getNamedItem(HtmlNodeCollection htmlNodeList, PropertyValue[] args) {
                return OptionsCollectionBinding.this.getNamedItem(htmlNodeList, args);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return getNamedItem((HtmlNodeCollection) o, (PropertyValue[]) o1);
            }
        });
    }

    private PropertyValue getLength(HtmlNodeCollection htmlNodeList) {
            return toPropertyValue(ValueConverter.box(htmlNodeList.getLength()));

    }

    private PropertyValue getNamedItem(HtmlNodeCollection htmlNodeList, PropertyValue[] args) {
        // Requires at least one argument whose raw value is already a String; unlike item, the
        // name is cast rather than converted through changeType.
        HtmlElement element = ValueConverter.asType(htmlNodeList.namedItem((String) args[0].getValue()), HtmlElement.class);
        // A null from asType is passed back as null instead of being wrapped; otherwise
        // getOrCreate supplies the wrapper for this element and document.
        return element != null ? ElementWrapper.getOrCreate(element, getDocument()).getPropertyValue() : null;
    }

    private PropertyValue getItem(HtmlNodeCollection htmlNodeList, PropertyValue[] args) {
        // The index is coerced to int through changeType and unbox, so a numeric script argument
        // such as 0 reaches item(0) as the primitive 0.
        HtmlElement element = ValueConverter.asType(htmlNodeList.item(ValueConverter.unbox(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(int.class)), int.class).intValue()), HtmlElement.class);
        return element != null ? ElementWrapper.getOrCreate(element, getDocument()).getPropertyValue() : null;
    }

    @Override
    protected void attach(PropertyValue javascriptValue) {
        // Calling super first makes the DomServiceType prototype the last one set on the value, so
        // it takes precedence over any prototype the base attach assigns.
        super.attach(javascriptValue);
        javascriptValue.setPrototype(getDocument().getService(DomServiceType.class).getPrototype());
    }
}
