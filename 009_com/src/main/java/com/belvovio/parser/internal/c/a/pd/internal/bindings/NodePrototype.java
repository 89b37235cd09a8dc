/*
 * Exposes DOM node behaviour to scripts as a binding over Node2, registered under the name "Node"
 * with "EventTarget" as its parent name. When initProperties runs with a MemberBinder, it
 * registers twelve numeric node-type constants, a set of accessor properties and a set of callable
 * methods. Each registration gets an anonymous adapter whose untyped entry point (get, accept or
 * call) casts its Object arguments to Node2 and PropertyValue and forwards them to a private
 * helper. Helpers return strings, numbers and booleans through createValue. They return node-like
 * results through ElementWrapper.wrap with getContext() when the result is an EventDispatcher, and
 * null otherwise.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.shaded.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.shaded.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Binding for the Node interface, typed on Node2 so that every receiver the adapters pass in is
 * cast to Node2 before a helper sees it.
 */
public class NodePrototype extends ElementBinding<Node2> {
    /**
     * Hands the owning document to ElementBinding; no member is registered here, only later in
     * initProperties.
     */
    public NodePrototype(HtmlDocument document) {
        super(document);
    }

    /**
     * Script-visible interface name this binding answers to.
     */
    @Override
    public String getName() {
        // The returned string is the only place the interface name is set, so changing it renames
        // the interface for scripts.
        return "Node";
    }

    /**
     * Name of the interface this one extends, reported as a plain string that must match the name
     * another binding returns for the link to line up.
     */
    @Override
    public String getSuperName() {
        return "EventTarget";
    }

    /**
     * Registers everything scripts can reach on a node: first constants, then properties, then
     * methods, each tied to a private helper below by an adapter instance created once per call.
     */
    @Override
    protected void initProperties(MemberBinder binder) {
        // DOM node type constants, converted with type code 8
        binder.addConstant("ELEMENT_NODE", createConstant(ValueConverter.castToTypeCode(Integer.valueOf(1), 8)));
        // Values run 1 to 12 in declaration order, so each name keeps a fixed number that script
        // comparisons against nodeType rely on.
        binder.addConstant("ATTRIBUTE_NODE", createConstant(ValueConverter.castToTypeCode(Integer.valueOf(2), 8)));
        binder.addConstant("TEXT_NODE", createConstant(ValueConverter.castToTypeCode(Integer.valueOf(3), 8)));
        binder.addConstant("CDATA_SECTION_NODE", createConstant(ValueConverter.castToTypeCode(Integer.valueOf(4), 8)));
        binder.addConstant("ENTITY_REFERENCE_NODE", createConstant(ValueConverter.castToTypeCode(Integer.valueOf(5), 8)));
        binder.addConstant("ENTITY_NODE", createConstant(ValueConverter.castToTypeCode(Integer.valueOf(6), 8)));
        binder.addConstant("PROCESSING_INSTRUCTION_NODE", createConstant(ValueConverter.castToTypeCode(Integer.valueOf(7), 8)));
        binder.addConstant("COMMENT_NODE", createConstant(ValueConverter.castToTypeCode(Integer.valueOf(8), 8)));
        binder.addConstant("DOCUMENT_NODE", createConstant(ValueConverter.castToTypeCode(Integer.valueOf(9), 8)));
        binder.addConstant("DOCUMENT_TYPE_NODE", createConstant(ValueConverter.castToTypeCode(Integer.valueOf(10), 8)));
        binder.addConstant("DOCUMENT_FRAGMENT_NODE", createConstant(ValueConverter.castToTypeCode(Integer.valueOf(11), 8)));
        binder.addConstant("NOTATION_NODE", createConstant(ValueConverter.castToTypeCode(Integer.valueOf(12), 8)));
        // Read-only properties are registered with 1 and a null setter. The writable ones (prefix,
        // nodeValue, textContent) are registered with 3 and an Action2, so adding a setter means
        // changing both the number and the last argument.
        binder.addIndexedProperty("nodeType", 1, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.nodeTypeValue(node);
            }

            // Untyped entry point the binder calls; a receiver that is not a Node2 fails this cast
            // with ClassCastException before the helper runs.
            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, null);
        // Passes the node's local name straight through createValue, null included.
        binder.addIndexedProperty("localName", 1, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.localNameValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, null);
        binder.addIndexedProperty("namespaceURI", 1, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.namespaceUriValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, null);
        // One of three writable properties; reads go to prefixValue and writes to setPrefixValue.
        binder.addIndexedProperty("prefix", 3, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.prefixValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, new Action2() {
            // Typed setter that the untyped accept below forwards to after casting both arguments.
            public void set(Node2 node, PropertyValue value) {
                NodePrototype.this.setPrefixValue(node, value);
            }

            // The incoming value must already be a PropertyValue; the cast happens before any
            // string conversion in setPrefixValue.
            @Override
            public void accept(Object node, Object value) {
                set((Node2) node, (PropertyValue) value);
            }
        });
        // Each getter adapter is its own anonymous class, so its apply call goes through
        // NodePrototype.this to reach the private helper.
        binder.addIndexedProperty("nodeName", 1, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.nodeNameValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, null);
        binder.addIndexedProperty("baseURI", 1, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.baseUriValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, null);
        // The owner document is returned as a wrapped script object rather than through
        // createValue, because ownerDocumentValue goes through ElementWrapper.
        binder.addIndexedProperty("ownerDocument", 1, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.ownerDocumentValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, null);
        // Like the other tree-navigation properties below, this yields null when the node has no
        // such neighbour or the result is not an EventDispatcher.
        binder.addIndexedProperty("parentNode", 1, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.parentNodeValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, null);
        binder.addIndexedProperty("parentElement", 1, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.parentElementValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, null);
        // The child list is exposed only if the list object itself is an EventDispatcher;
        // otherwise scripts see null.
        binder.addIndexedProperty("childNodes", 1, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.childNodesValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, null);
        binder.addIndexedProperty("firstChild", 1, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.firstChildValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, null);
        binder.addIndexedProperty("lastChild", 1, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.lastChildValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, null);
        binder.addIndexedProperty("previousSibling", 1, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.previousSiblingValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, null);
        binder.addIndexedProperty("nextSibling", 1, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.nextSiblingValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, null);
        // Same wrap-or-null rule as the navigation properties; an attribute collection that is not
        // an EventDispatcher reads as null.
        binder.addIndexedProperty("attributes", 1, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.attributesValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, null);
        // Writable: reads go to nodeValueValue and writes go to setNodeValue, which converts the
        // assigned value to String first.
        binder.addIndexedProperty("nodeValue", 3, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.nodeValueValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, new Action2() {
            public void set(Node2 node, PropertyValue value) {
                NodePrototype.this.setNodeValue(node, value);
            }

            @Override
            public void accept(Object node, Object value) {
                set((Node2) node, (PropertyValue) value);
            }
        });
        // Writable: a script assignment reaches Node2.setTextContent as a converted String through
        // setTextContent.
        binder.addIndexedProperty("textContent", 3, new Func1() {
            public PropertyValue apply(Node2 node) {
                return NodePrototype.this.textContentValue(node);
            }

            @Override
            public Object get(Object node) {
                return apply((Node2) node);
            }
        }, new Action2() {
            public void set(Node2 node, PropertyValue value) {
                NodePrototype.this.setTextContent(node, value);
            }

            @Override
            public void accept(Object node, Object value) {
                set((Node2) node, (PropertyValue) value);
            }
        });
        // Methods registered with addMethod return a PropertyValue, and the binder receives the
        // script arguments as a PropertyValue array.
        binder.addMethod("hasChildNodes", new Func2() {
            public PropertyValue apply(Node2 node, PropertyValue[] values) {
                return NodePrototype.this.hasChildNodes(node, values);
            }

            @Override
            public Object call(Object node, Object values) {
                return apply((Node2) node, (PropertyValue[]) values);
            }
        });
        // Registered with addVoidMethod because normalize produces no result; its adapter
        // implements accept instead of call.
        binder.addVoidMethod("normalize", new Action2() {
            public void call(Node2 node, PropertyValue[] values) {
                NodePrototype.this.normalize(node, values);
            }

            // The argument array is cast but then ignored by normalize.
            @Override
            public void accept(Object node, Object values) {
                call((Node2) node, (PropertyValue[]) values);
            }
        });
        // Delegates to cloneNodeMethod, which reads its deep flag from the first script argument.
        binder.addMethod("cloneNode", new Func2() {
            public PropertyValue apply(Node2 node, PropertyValue[] values) {
                return NodePrototype.this.cloneNodeMethod(node, values);
            }

            @Override
            public Object call(Object node, Object values) {
                return apply((Node2) node, (PropertyValue[]) values);
            }
        });
        // Compares the receiver with the node passed as the first argument, using
        // Node2.isEqualNode.
        binder.addMethod("isEqualNode", new Func2() {
            public PropertyValue apply(Node2 node, PropertyValue[] values) {
                return NodePrototype.this.isEqualNodeMethod(node, values);
            }

            @Override
            public Object call(Object node, Object values) {
                return apply((Node2) node, (PropertyValue[]) values);
            }
        });
        // Identity check against the first argument, delegated to Node2.isSameNode.
        binder.addMethod("isSameNode", new Func2() {
            public PropertyValue apply(Node2 node, PropertyValue[] values) {
                return NodePrototype.this.isSameNodeMethod(node, values);
            }

            @Override
            public Object call(Object node, Object values) {
                return apply((Node2) node, (PropertyValue[]) values);
            }
        });
        // The first argument must unwrap to a String, since lookupPrefixMethod casts it without
        // conversion.
        binder.addMethod("lookupPrefix", new Func2() {
            public PropertyValue apply(Node2 node, PropertyValue[] values) {
                return NodePrototype.this.lookupPrefixMethod(node, values);
            }

            @Override
            public Object call(Object node, Object values) {
                return apply((Node2) node, (PropertyValue[]) values);
            }
        });
        binder.addMethod("lookupNamespaceURI", new Func2() {
            public PropertyValue apply(Node2 node, PropertyValue[] values) {
                return NodePrototype.this.lookupNamespaceUriMethod(node, values);
            }

            @Override
            public Object call(Object node, Object values) {
                return apply((Node2) node, (PropertyValue[]) values);
            }
        });
        binder.addMethod("isDefaultNamespace", new Func2() {
            public PropertyValue apply(Node2 node, PropertyValue[] values) {
                return NodePrototype.this.isDefaultNamespaceMethod(node, values);
            }

            @Override
            public Object call(Object node, Object values) {
                return apply((Node2) node, (PropertyValue[]) values);
            }
        });
        // Takes two node arguments, passed to insertBeforeMethod in script order.
        binder.addMethod("insertBefore", new Func2() {
            public PropertyValue apply(Node2 node, PropertyValue[] values) {
                return NodePrototype.this.insertBeforeMethod(node, values);
            }

            @Override
            public Object call(Object node, Object values) {
                return apply((Node2) node, (PropertyValue[]) values);
            }
        });
        // Takes two node arguments in script order; the wrapped return value comes from
        // Node2.replaceChild.
        binder.addMethod("replaceChild", new Func2() {
            public PropertyValue apply(Node2 node, PropertyValue[] values) {
                return NodePrototype.this.replaceChildMethod(node, values);
            }

            @Override
            public Object call(Object node, Object values) {
                return apply((Node2) node, (PropertyValue[]) values);
            }
        });
        binder.addMethod("removeChild", new Func2() {
            public PropertyValue apply(Node2 node, PropertyValue[] values) {
                return NodePrototype.this.removeChildMethod(node, values);
            }

            @Override
            public Object call(Object node, Object values) {
                return apply((Node2) node, (PropertyValue[]) values);
            }
        });
        binder.addMethod("appendChild", new Func2() {
            public PropertyValue apply(Node2 node, PropertyValue[] values) {
                return NodePrototype.this.appendChildMethod(node, values);
            }

            @Override
            public Object call(Object node, Object values) {
                return apply((Node2) node, (PropertyValue[]) values);
            }
        });
        // Last registration; hasAttributes ignores any arguments it is given.
        binder.addMethod("hasAttributes", new Func2() {
            public PropertyValue apply(Node2 node, PropertyValue[] values) {
                return NodePrototype.this.hasAttributesMethod(node, values);
            }

            @Override
            public Object call(Object node, Object values) {
                return apply((Node2) node, (PropertyValue[]) values);
            }
        });
    }

    /**
     * The int node type is boxed before wrapping, so scripts receive a number that matches the
     * constants registered above, for example 1 for ELEMENT_NODE.
     */
    private PropertyValue nodeTypeValue(Node2 node) {
        return createValue(ValueConverter.box(node.getNodeType()));
    }

    private PropertyValue localNameValue(Node2 node) {
        return createValue(node.getLocalName());
    }

    private PropertyValue namespaceUriValue(Node2 node) {
        return createValue(node.getNamespaceURI());
    }

    private PropertyValue prefixValue(Node2 node) {
        return createValue(node.getPrefix());
    }

    /**
     * Assignment path for prefix: the raw value is pulled out of the PropertyValue and converted
     * to String via Convert.changeType before Node2.setPrefix sees it.
     */
    private void setPrefixValue(Node2 node, PropertyValue value) {
        node.setPrefix((String)Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue nodeNameValue(Node2 node) {
        return createValue(node.getNodeName());
    }

    /**
     * The base URI string goes through createValue unchanged, so a null from the node reaches the
     * script as whatever createValue makes of null.
     */
    private PropertyValue baseUriValue(Node2 node) {
        return createValue(node.getBaseURI());
    }

    // Wraps the result as a script value, or yields null when it is not an event target
    private PropertyValue ownerDocumentValue(Node2 node) {
        EventDispatcher result = ValueConverter.asType(node.getOwnerDocument(), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    /**
     * asType yields null when the parent is absent or not an EventDispatcher, and in both cases
     * the getter returns null instead of wrapping.
     */
    private PropertyValue parentNodeValue(Node2 node) {
        EventDispatcher result = ValueConverter.asType(node.getParentNode(), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    /**
     * Same shape as parentNodeValue but based on getParentElement, so a parent that Node2 does not
     * report as an element gives null here.
     */
    private PropertyValue parentElementValue(Node2 node) {
        EventDispatcher result = ValueConverter.asType(node.getParentElement(), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    private PropertyValue childNodesValue(Node2 node) {
        EventDispatcher result = ValueConverter.asType(node.getChildNodes(), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    /**
     * Wraps the first child with the current context, giving a script object built through
     * ElementWrapper rather than createValue.
     */
    private PropertyValue firstChildValue(Node2 node) {
        EventDispatcher result = ValueConverter.asType(node.getFirstChild(), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    private PropertyValue lastChildValue(Node2 node) {
        EventDispatcher result = ValueConverter.asType(node.getLastChild(), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    /**
     * Neighbour lookups share the wrap-or-null rule; the first child's previous sibling, for
     * example, comes back as null if Node2 reports none.
     */
    private PropertyValue previousSiblingValue(Node2 node) {
        EventDispatcher result = ValueConverter.asType(node.getPreviousSibling(), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    private PropertyValue nextSiblingValue(Node2 node) {
        EventDispatcher result = ValueConverter.asType(node.getNextSibling(), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    private PropertyValue attributesValue(Node2 node) {
        EventDispatcher result = ValueConverter.asType(node.getAttributes(), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    /**
     * Getter for nodeValue; whatever string or null Node2 returns goes through createValue.
     */
    private PropertyValue nodeValueValue(Node2 node) {
        return createValue(node.getNodeValue());
    }

    /**
     * Unlike the method arguments below, assigned values are converted to String with
     * Convert.changeType, so a number written from script reaches the node as its string form.
     */
    private void setNodeValue(Node2 node, PropertyValue value) {
        node.setNodeValue((String)Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Text content is read fresh from the node on every access; nothing is cached in this binding.
     */
    private PropertyValue textContentValue(Node2 node) {
        return createValue(node.getTextContent());
    }

    /**
     * Same conversion as setNodeValue; the converted string is handed to Node2.setTextContent.
     */
    private void setTextContent(Node2 node, PropertyValue value) {
        node.setTextContent((String)Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Script arguments are ignored; the boolean from Node2 is boxed and wrapped.
     */
    private PropertyValue hasChildNodes(Node2 node, PropertyValue[] values) {
        return createValue(ValueConverter.box(node.hasChildNodes()));
    }

    /**
     * Void helper; the node does its normalizing in place and the binder gets no result.
     */
    private void normalize(Node2 node, PropertyValue[] values) {
        node.normalize();
    }

    private PropertyValue cloneNodeMethod(Node2 node, PropertyValue[] values) {
        // Expects at least one argument: values[0] is unwrapped, converted to boolean and unboxed
        // to the deep flag, and the clone is then wrapped, or null if it is not an
        // EventDispatcher.
        EventDispatcher result = ValueConverter.asType(node.cloneNode(ValueConverter.unbox(Convert.changeType(values[0].unwrap(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue()), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    private PropertyValue isEqualNodeMethod(Node2 node, PropertyValue[] values) {
        // The first argument must unwrap to a Node2; a plain script value fails the cast instead
        // of comparing as unequal.
        return createValue(ValueConverter.box(node.isEqualNode((Node2)values[0].unwrap())));
    }

    private PropertyValue isSameNodeMethod(Node2 node, PropertyValue[] values) {
        // Uses the same unwrap-and-cast as isEqualNodeMethod, then boxes the boolean result for
        // the script.
        return createValue(ValueConverter.box(node.isSameNode((Node2)values[0].unwrap())));
    }

    private PropertyValue lookupPrefixMethod(Node2 node, PropertyValue[] values) {
        // The argument is cast straight to String with no Convert step, so only a value that
        // already unwraps to a String gets through.
        return createValue(node.lookupPrefix((String)values[0].unwrap()));
    }

    private PropertyValue lookupNamespaceUriMethod(Node2 node, PropertyValue[] values) {
        // Mirror of lookupPrefixMethod: the same String cast on the first argument, with the URI
        // string or null passed through createValue.
        return createValue(node.lookupNamespaceURI((String)values[0].unwrap()));
    }

    private PropertyValue isDefaultNamespaceMethod(Node2 node, PropertyValue[] values) {
        // Boolean result is boxed before wrapping, as in the other predicate methods.
        return createValue(ValueConverter.box(node.isDefaultNamespace((String)values[0].unwrap())));
    }

    private PropertyValue insertBeforeMethod(Node2 node, PropertyValue[] values) {
        // values[0] becomes the node to insert and values[1] the reference node, both cast to
        // Node2; the node Node2 returns is wrapped, or null if it is not an EventDispatcher.
        EventDispatcher result = ValueConverter.asType(node.insertBefore((Node2)values[0].unwrap(), (Node2)values[1].unwrap()), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    private PropertyValue replaceChildMethod(Node2 node, PropertyValue[] values) {
        // Both arguments are cast to Node2 and passed in script order to Node2.replaceChild; its
        // returned node goes through the wrap-or-null rule.
        EventDispatcher result = ValueConverter.asType(node.replaceChild((Node2)values[0].unwrap(), (Node2)values[1].unwrap()), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    private PropertyValue removeChildMethod(Node2 node, PropertyValue[] values) {
        // The single node argument goes to Node2.removeChild; the detached node it returns is
        // wrapped so scripts can keep using it.
        EventDispatcher result = ValueConverter.asType(node.removeChild((Node2)values[0].unwrap()), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    private PropertyValue appendChildMethod(Node2 node, PropertyValue[] values) {
        // Appends the first argument and returns the node Node2 hands back, wrapped with the
        // current context or null.
        EventDispatcher result = ValueConverter.asType(node.appendChild((Node2)values[0].unwrap()), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    /**
     * Arguments are unused; the node's own attribute check decides the boxed boolean result.
     */
    private PropertyValue hasAttributesMethod(Node2 node, PropertyValue[] values) {
        return createValue(ValueConverter.box(node.hasAttributes()));
    }
}
