/*
 * Exposes a NodeFilter object to script under the class name NodeFilter with a single method,
 * acceptNode. The anonymous Func2 casts the receiver and argument array and forwards to
 * acceptNodeImpl. That helper calls the filter's acceptNode and boxes and wraps the result before
 * returning it to script.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeFilter;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * Represents the binding for NodeFilter.
 */
public class NodeFilterPrototype extends ElementBinding<NodeFilter> {
    /**
     * Creates an instance of the class NodeFilterPrototype.
     *
     * @param document The document associated with the prototype.
     */
    public NodeFilterPrototype(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "NodeFilter";
    }

    /**
     * Registers bindable properties.
     *
     * @param binder The member binder.
     */
    @Override
    protected void registerProperties(MemberBinder binder) {
        // addMethod is used rather than addVoidMethod because acceptNode returns a value to
        // script.
        binder.addMethod("acceptNode", new Func2() {
            public PropertyValue apply(NodeFilter obj, PropertyValue[] args) {
                return acceptNodeImpl(obj, args);
            }

            @Override
            public Object invoke(Object obj, Object args) {
                return apply((NodeFilter) obj, (PropertyValue[]) args);
            }
        });
    }

    private PropertyValue acceptNodeImpl(NodeFilter obj, PropertyValue[] args) {
        // args[0] must hold a Node object: no conversion is done, and a value of another type
        // throws ClassCastException. Calling with no arguments throws
        // ArrayIndexOutOfBoundsException.
        return wrapValue(ValueConverter.box(obj.acceptNode((Node) args[0].getValue())));
    }
}
