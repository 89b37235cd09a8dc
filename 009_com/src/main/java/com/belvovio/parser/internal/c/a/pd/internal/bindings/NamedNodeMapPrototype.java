/*
 * Exposes an attribute collection to script as NamedNodeMap, with a length property and seven
 * methods for reading, setting and removing entries by index, by name, or by two string arguments.
 * Each anonymous delegate casts the untyped receiver to AttributeCollection, and the argument
 * object to PropertyValue[] where there is one, then calls a private helper. Every helper except
 * readLength passes its result through the same step. It tries to cast the entry returned by the
 * collection to EventDispatcher and wraps it with ElementWrapper against this document. If that
 * cast yields null, the helper returns a Java null instead. initialize calls the base
 * initialization and then replaces the scope's prototype with one taken from the document's
 * DomServiceType service.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.collections.AttributeCollection;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.services.DomServiceType;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Represents the binding for NamedNodeMap.
 */
public class NamedNodeMapPrototype extends ElementBinding<AttributeCollection> {
    /**
     * Creates an instance of the class NamedNodeMapPrototype.
     *
     * @param document The document associated with the prototype.
     */
    public NamedNodeMapPrototype(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "NamedNodeMap";
    }

    /**
     * Registers bindable properties.
     *
     * @param binder The member binder.
     */
    @Override
    protected void registerProperties(MemberBinder binder) {
        // length is registered like the other bindings' properties, with 1 and a null last
        // argument, and only a getter delegate is given.
        binder.addIndexedProperty("length", 1, new Func1() {
            public PropertyValue apply(AttributeCollection obj) {
                return readLength(obj);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((AttributeCollection) obj);
            }
        }, null);

        // The seven methods below follow the same pattern: invoke casts the receiver and
        // arguments, and apply forwards to the helper of matching purpose.
        binder.addMethod("item", new Func2() {
            public PropertyValue apply(AttributeCollection obj, PropertyValue[] args) {
                return itemAt(obj, args);
            }

            @Override
            public Object invoke(Object obj, Object args) {
                return apply((AttributeCollection) obj, (PropertyValue[]) args);
            }
        });

        binder.addMethod("getNamedItem", new Func2() {
            public PropertyValue apply(AttributeCollection obj, PropertyValue[] args) {
                return findNamedItem(obj, args);
            }

            @Override
            public Object invoke(Object obj, Object args) {
                return apply((AttributeCollection) obj, (PropertyValue[]) args);
            }
        });

        binder.addMethod("getNamedItemNS", new Func2() {
            public PropertyValue apply(AttributeCollection obj, PropertyValue[] args) {
                return findNamedItemNS(obj, args);
            }

            @Override
            public Object invoke(Object obj, Object args) {
                return apply((AttributeCollection) obj, (PropertyValue[]) args);
            }
        });

        binder.addMethod("setNamedItem", new Func2() {
            public PropertyValue apply(AttributeCollection obj, PropertyValue[] args) {
                return assignNamedItem(obj, args);
            }

            @Override
            public Object invoke(Object obj, Object args) {
                return apply((AttributeCollection) obj, (PropertyValue[]) args);
            }
        });

        binder.addMethod("setNamedItemNS", new Func2() {
            public PropertyValue apply(AttributeCollection obj, PropertyValue[] args) {
                return assignNamedItemNS(obj, args);
            }

            @Override
            public Object invoke(Object obj, Object args) {
                return apply((AttributeCollection) obj, (PropertyValue[]) args);
            }
        });

        binder.addMethod("removeNamedItem", new Func2() {
            public PropertyValue apply(AttributeCollection obj, PropertyValue[] args) {
                return removeNamedItemImpl(obj, args);
            }

            @Override
            public Object invoke(Object obj, Object args) {
                return apply((AttributeCollection) obj, (PropertyValue[]) args);
            }
        });

        binder.addMethod("removeNamedItemNS", new Func2() {
            public PropertyValue apply(AttributeCollection obj, PropertyValue[] args) {
                return removeNamedItemNSImpl(obj, args);
            }

            @Override
            public Object invoke(Object obj, Object args) {
                return apply((AttributeCollection) obj, (PropertyValue[]) args);
            }
        });
    }

    private PropertyValue readLength(final AttributeCollection obj) {
        // getLength is boxed and then wrapped on every read, so the value reflects the collection
        // at the moment of the read.
        return wrapValue(ValueConverter.box(obj.getLength()));
    }

    private PropertyValue findNamedItem(final AttributeCollection obj, final PropertyValue[] args) {
        // The name comes from args[0] and must already be a String. A null from getNamedItem, or
        // an entry that is not an EventDispatcher, leaves attr null, and the method returns null
        // rather than a wrapped value.
        EventDispatcher attr = ValueConverter.tryCast(obj.getNamedItem((String) args[0].getValue()), EventDispatcher.class);
        return (attr != null) ? ElementWrapper.wrap(attr, getDocument()).getPropertyValue() : null;
    }

    private PropertyValue findNamedItemNS(final AttributeCollection obj, final PropertyValue[] args) {
        // Passes the values of args[0] and args[1], in that order and both cast to String. A call
        // with fewer than two arguments throws ArrayIndexOutOfBoundsException.
        EventDispatcher attr = ValueConverter.tryCast(obj.getNamedItemNs((String) args[0].getValue(), (String) args[1].getValue()), EventDispatcher.class);
        return (attr != null) ? ElementWrapper.wrap(attr, getDocument()).getPropertyValue() : null;
    }

    private PropertyValue assignNamedItem(final AttributeCollection obj, final PropertyValue[] args) {
        // The argument value must already be an Attr object; a script value of any other type
        // throws ClassCastException here. The wrapped result is whatever setNamedItem returns, not
        // the argument itself.
        EventDispatcher attr = ValueConverter.tryCast(obj.setNamedItem((Attr) args[0].getValue()), EventDispatcher.class);
        return (attr != null) ? ElementWrapper.wrap(attr, getDocument()).getPropertyValue() : null;
    }

    private PropertyValue assignNamedItemNS(final AttributeCollection obj, final PropertyValue[] args) {
        // Takes one Attr argument, like setNamedItem, even though the lookup helpers for the
        // namespaced variants read two strings.
        EventDispatcher attr = ValueConverter.tryCast(obj.setNamedItemNs((Attr) args[0].getValue()), EventDispatcher.class);
        return (attr != null) ? ElementWrapper.wrap(attr, getDocument()).getPropertyValue() : null;
    }

    private PropertyValue removeNamedItemImpl(final AttributeCollection obj, final PropertyValue[] args) {
        // The wrapped result is the entry that removeNamedItem returns. It becomes null when that
        // return is null or not an EventDispatcher.
        EventDispatcher attr = ValueConverter.tryCast(obj.removeNamedItem((String) args[0].getValue()), EventDispatcher.class);
        return (attr != null) ? ElementWrapper.wrap(attr, getDocument()).getPropertyValue() : null;
    }

    private PropertyValue removeNamedItemNSImpl(final AttributeCollection obj, final PropertyValue[] args) {
        // Reads the same two string arguments in the same order as findNamedItemNS.
        EventDispatcher attr = ValueConverter.tryCast(obj.removeNamedItemNs((String) args[0].getValue(), (String) args[1].getValue()), EventDispatcher.class);
        return (attr != null) ? ElementWrapper.wrap(attr, getDocument()).getPropertyValue() : null;
    }

    private PropertyValue itemAt(final AttributeCollection obj, final PropertyValue[] args) {
        // The index is converted in three steps. Convert.changeType turns the script value into
        // the int type, unbox gives an Integer, and intValue gives the primitive int. This way a
        // numeric value held in another boxed type, such as a double, still reaches itemAt as an
        // int.
        EventDispatcher attr = ValueConverter.tryCast(obj.itemAt(ValueConverter.unbox(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(int.class)), int.class).intValue()), EventDispatcher.class);
        return (attr != null) ? ElementWrapper.wrap(attr, getDocument()).getPropertyValue() : null;
    }

    @Override
    protected void initialize(PropertyValue scope) {
        // The prototype is set after the base initialization, so it is the last write to the
        // scope's prototype in this method and replaces any prototype the base set.
        super.initialize(scope);
        scope.setPrototype(getDocument().getService(DomServiceType.class).getPrototype());
    }
}
