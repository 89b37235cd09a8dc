/*
 * Exposes a Notation object to script under the class name Notation, with Node as its parent name,
 * and adds four getters: publicId, systemId, nodeName and nodeType. Each anonymous Func1 casts the
 * untyped receiver to Notation and forwards it to a private reader. That reader asks the Notation
 * for the current value on every read, so nothing is cached between reads.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.Notation;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * Represents the binding for Notation.
 */
public class NotationPrototype extends ElementBinding<Notation> {
    /**
     * Creates an instance of the class NotationPrototype.
     *
     * @param document The document associated with the prototype.
     */
    public NotationPrototype(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "Notation";
    }

    @Override
    public String getParentName() {
        return "Node";
    }

    /**
     * Registers bindable properties.
     *
     * @param binder The member binder.
     */
    @Override
    protected void registerProperties(MemberBinder binder) {
        // Each getter is registered with the argument 1 and a null last argument. A receiver that
        // is not a Notation throws ClassCastException inside invoke.
        binder.addIndexedProperty("publicId", 1, new Func1() {
            public PropertyValue apply(Notation obj) {
                return readPublicId(obj);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((Notation) obj);
            }
        }, null);
        binder.addIndexedProperty("systemId", 1, new Func1() {
            public PropertyValue apply(Notation obj) {
                return readSystemId(obj);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((Notation) obj);
            }
        }, null);
        // nodeName and nodeType are bound directly on this class, so these delegates read them
        // from the Notation object itself.
        binder.addIndexedProperty("nodeName", 1, new Func1() {
            public PropertyValue apply(Notation obj) {
                return readNodeName(obj);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((Notation) obj);
            }
        }, null);
        binder.addIndexedProperty("nodeType", 1, new Func1() {
            public PropertyValue apply(Notation obj) {
                return readNodeType(obj);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((Notation) obj);
            }
        }, null);
    }

    private PropertyValue readPublicId(Notation obj) {
        // String values go straight to wrapValue with no boxing step, so a null identifier is
        // passed on to wrapValue unchanged.
        return wrapValue(obj.getPublicId());
    }

    private PropertyValue readSystemId(Notation obj) {
        return wrapValue(obj.getSystemId());
    }

    private PropertyValue readNodeName(Notation obj) {
        return wrapValue(obj.getNodeName());
    }

    private PropertyValue readNodeType(Notation obj) {
        // Unlike the three string readers, this one passes the node type through
        // ValueConverter.box before wrapValue.
        return wrapValue(ValueConverter.box(obj.getNodeType()));
    }
}
