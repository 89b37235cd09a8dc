/*
 * Exposes an EntityReference DOM node to script as the EntityReference interface, declared with
 * Node as its parent interface. defineMembers registers nodeName and nodeType with the binder.
 * Each entry is an anonymous Func1 whose untyped apply casts its argument to EntityReference and
 * forwards to a private getter. That getter reads the node and wraps the result with
 * toPropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EntityReference;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class EntityReferenceBinding extends ElementBinding<EntityReference> {

    public EntityReferenceBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "EntityReference";
    }

    @Override
    public String getParentInterfaceName() {
        return "Node";
    }
    @Override
    protected void defineMembers(MemberBinder binder) {
        binder.addIndexedProperty("nodeName", 1, new Func1() {
            public PropertyValue call(EntityReference entityReference) {
                return getNodeNameValue(entityReference);
            }

            // apply is the untyped entry point on the delegate, and its cast throws
            // ClassCastException if any object other than an EntityReference reaches it.
            @Override
            public Object apply(Object o) {
                return call((EntityReference) o);
            }
        }, null);
        binder.addIndexedProperty("nodeType", 1, new Func1() {
            public PropertyValue call(EntityReference entityReference) {
                return getNodeTypeValue(entityReference);
            }

            @Override
            public Object apply(Object o) {
                return call((EntityReference) o);
            }
        }, null);
    }

    private PropertyValue getNodeNameValue(EntityReference entityReference) {
        return toPropertyValue(entityReference.getNodeName());
    }

    private PropertyValue getNodeTypeValue(EntityReference entityReference) {
        // getNodeType yields a primitive, so it is boxed through ValueConverter before
        // toPropertyValue wraps it.
        return toPropertyValue(ValueConverter.box(entityReference.getNodeType()));
    }
}
