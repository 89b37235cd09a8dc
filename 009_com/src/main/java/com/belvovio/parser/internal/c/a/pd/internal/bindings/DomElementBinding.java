/*
 * Lets scripts read and write an HtmlElement's DOM members by registering named getters, setters
 * and callable methods with a MemberBinder. defineProperties builds one anonymous adapter per
 * name; the adapter's untyped apply, accept or run casts the target and arguments and forwards to
 * a private helper further down. Helpers that return plain data wrap it with createValue. Helpers
 * that return DOM objects first narrow the result to EventDispatcher with ValueConverter.as and
 * then wrap it with ElementWrapper in the inherited context, giving null when there is nothing to
 * wrap. The helpers share no state beyond that context, so members can be registered and called in
 * any order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

// Exposes the properties and methods of a DOM element to scripts.
public class DomElementBinding extends ElementBinding<HtmlElement> {
    /**
     * Only hands the document to ElementBinding. The context that getContext() later supplies for
     * wrapping results is not held in any field of this class.
     */
    public DomElementBinding(HtmlDocument document) {
        super(document);
    }

    /**
     * Hard-coded type name reported by this binding. It is independent of the element's own tag,
     * which scripts read through tagName or nodeName instead.
     */
    @Override
    public String getElementTypeName() {
        return "Element";
    }

    @Override
    public String getNodeTypeName() {
        return "Node";
    }

    /**
     * Registers 19 properties and 23 methods under the exact names scripts will use. Each entry
     * pairs a name with an adapter whose untyped entry point casts and delegates to a private
     * helper. Adding a member means adding both the registration here and the helper below.
     */
    @Override
    protected void defineProperties(MemberBinder binder) {
        // Every property passes 1 together with a null setter, except id, className, innerHTML and
        // outerHTML. Those four pass 3 and a setter adapter.
        binder.addIndexedProperty("attributes", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getAttributes(target);
            }

            // This untyped override is the Func1 entry point; the typed get above is reached only
            // through it. A target that is not an HtmlElement fails here with a ClassCastException
            // before any element code runs.
            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        binder.addIndexedProperty("localName", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getLocalName(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        binder.addIndexedProperty("namespaceURI", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getNamespaceURI(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        binder.addIndexedProperty("prefix", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getPrefix(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        binder.addIndexedProperty("nodeName", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getNodeName(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        // The node type is an int on the element and is boxed in the helper before it is wrapped,
        // so scripts receive a number value rather than a DOM object.
        binder.addIndexedProperty("nodeType", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getNodeType(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        binder.addIndexedProperty("tagName", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getTagName(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        // One of the four writable properties: the 3 is paired with an Action2 setter, where
        // read-only entries pair 1 with null.
        binder.addIndexedProperty("id", 3, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getId(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, new Action2() {
            // Typed setter helper; the binder reaches it only through accept below, which supplies
            // the incoming script value as a PropertyValue.
            public void set(HtmlElement target, PropertyValue value) {
                setId(target, value);
            }

            // Casts the value to PropertyValue as well as the target. Anything else passed as the
            // value fails with a ClassCastException before setId runs.
            @Override
            public void accept(Object target, Object value) {
                set((HtmlElement) target, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("className", 3, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getClassName(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, new Action2() {
            public void set(HtmlElement target, PropertyValue value) {
                setClassName(target, value);
            }

            @Override
            public void accept(Object target, Object value) {
                set((HtmlElement) target, (PropertyValue) value);
            }
        });
        // Read-only. It yields null to scripts when the element's type info cannot be narrowed to
        // EventDispatcher.
        binder.addIndexedProperty("schemaTypeInfo", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getSchemaTypeInfo(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        // Writable. The setter hands the converted string to setInnerHtml on the element, so
        // whatever the element does with that markup happens during the assignment.
        binder.addIndexedProperty("innerHTML", 3, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getInnerHTML(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, new Action2() {
            public void set(HtmlElement target, PropertyValue value) {
                setInnerHTML(target, value);
            }

            @Override
            public void accept(Object target, Object value) {
                set((HtmlElement) target, (PropertyValue) value);
            }
        });
        // Writable like innerHTML, but the string goes to setOuterHtml on the element rather than
        // setInnerHtml.
        binder.addIndexedProperty("outerHTML", 3, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getOuterHTML(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, new Action2() {
            public void set(HtmlElement target, PropertyValue value) {
                setOuterHTML(target, value);
            }

            @Override
            public void accept(Object target, Object value) {
                set((HtmlElement) target, (PropertyValue) value);
            }
        });
        // Read-only view of the current shadow root. Scripts create one through the attachShadow
        // method registered below, not by assigning this property.
        binder.addIndexedProperty("shadowRoot", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getShadowRoot(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        // Returns the element's child collection wrapped as an object, not a copied array. This
        // holds as long as getChildren's result can be narrowed to EventDispatcher; otherwise it
        // is null.
        binder.addIndexedProperty("children", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getChildren(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        binder.addIndexedProperty("firstElementChild", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getFirstElementChild(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        binder.addIndexedProperty("lastElementChild", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getLastElementChild(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        binder.addIndexedProperty("previousElementSibling", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getPreviousElementSibling(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        binder.addIndexedProperty("nextElementSibling", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getNextElementSibling(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        // Plain number property. The int count is boxed and passed through createValue, with no
        // wrapper.
        binder.addIndexedProperty("childElementCount", 1, new Func1() {
            public PropertyValue get(HtmlElement target) {
                return getChildElementCount(target);
            }

            @Override
            public Object apply(Object target) {
                return get((HtmlElement) target);
            }
        }, null);
        // Methods use Func2, which receives the whole script argument array. Each helper indexes
        // into that array itself, so argument count checks happen there, not here.
        binder.addMethod("getAttribute", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return getAttribute(target, args);
            }

            // Both casts happen before delegation. The args object must be a PropertyValue[], and
            // a missing or differently typed array fails here.
            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("getAttributeNS", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return getAttributeNS(target, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        // Methods with no result use addVoidMethod with Action2, the same delegate type as
        // property setters. Here its second argument is the argument array rather than a single
        // value.
        binder.addVoidMethod("setAttribute", new Action2() {
            public void run(HtmlElement target, PropertyValue[] args) {
                setAttribute(target, args);
            }

            @Override
            public void accept(Object target, Object args) {
                run((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addVoidMethod("setAttributeNS", new Action2() {
            public void run(HtmlElement target, PropertyValue[] args) {
                setAttributeNS(target, args);
            }

            @Override
            public void accept(Object target, Object args) {
                run((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addVoidMethod("removeAttribute", new Action2() {
            public void run(HtmlElement target, PropertyValue[] args) {
                removeAttribute(target, args);
            }

            @Override
            public void accept(Object target, Object args) {
                run((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addVoidMethod("removeAttributeNS", new Action2() {
            public void run(HtmlElement target, PropertyValue[] args) {
                removeAttributeNS(target, args);
            }

            @Override
            public void accept(Object target, Object args) {
                run((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("hasAttribute", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return hasAttribute(target, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("hasAttributeNS", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return hasAttributeNS(target, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        // Returns the attribute node rather than its string value, wrapped as a script object. It
        // yields null when the lookup gives nothing that can be narrowed to EventDispatcher.
        binder.addMethod("getAttributeNode", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return getAttributeNode(target, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        // Takes an attribute node as its argument and returns whatever node the element's
        // setAttributeNode hands back, wrapped for scripts.
        binder.addMethod("setAttributeNode", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return setAttributeNode(target, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("removeAttributeNode", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return removeAttributeNode(target, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("getAttributeNodeNS", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return getAttributeNodeNS(target, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("setAttributeNodeNS", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return setAttributeNodeNS(target, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("getElementsByTagName", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return getElementsByTagName(target, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("getElementsByTagNameNS", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return getElementsByTagNameNS(target, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        // The second script argument is converted to boolean through Convert.changeType, so it
        // need not already be a Java Boolean.
        binder.addVoidMethod("setIdAttribute", new Action2() {
            public void run(HtmlElement target, PropertyValue[] args) {
                setIdAttribute(target, args);
            }

            @Override
            public void accept(Object target, Object args) {
                run((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addVoidMethod("setIdAttributeNS", new Action2() {
            public void run(HtmlElement target, PropertyValue[] args) {
                setIdAttributeNS(target, args);
            }

            @Override
            public void accept(Object target, Object args) {
                run((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addVoidMethod("setIdAttributeNode", new Action2() {
            public void run(HtmlElement target, PropertyValue[] args) {
                setIdAttributeNode(target, args);
            }

            @Override
            public void accept(Object target, Object args) {
                run((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        // The single argument is converted to an int before the element call. The resulting shadow
        // root is wrapped and returned.
        binder.addMethod("attachShadow", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return attachShadow(target, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("getElementsByClassName", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return getElementsByClassName(target, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        // Returns only one matching element, or null when the element's querySelector result
        // cannot be narrowed to EventDispatcher. querySelectorAll below returns a wrapped list
        // instead.
        binder.addMethod("querySelector", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return querySelector(target, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("querySelectorAll", new Func2() {
            public PropertyValue call(HtmlElement target, PropertyValue[] args) {
                return querySelectorAll(target, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return call((HtmlElement) target, (PropertyValue[]) args);
            }
        });
        // Takes no arguments from scripts; the helper ignores the array it is given.
        binder.addVoidMethod("remove", new Action2() {
            public void run(HtmlElement target, PropertyValue[] args) {
                remove(target, args);
            }

            @Override
            public void accept(Object target, Object args) {
                run((HtmlElement) target, (PropertyValue[]) args);
            }
        });
    }

    /**
     * Pattern shared by every object-valued getter. ValueConverter.as narrows the element's result
     * to EventDispatcher, and only a non-null result is wrapped with the current context. A null
     * result, or one that cannot be narrowed, becomes a Java null rather than a wrapped value.
     */
    private PropertyValue getAttributes(HtmlElement element) {
        EventDispatcher dispatcher = ValueConverter.as(element.getAttributeList(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getLocalName(HtmlElement element) {
        return createValue(element.getLocalName());
    }

    private PropertyValue getNamespaceURI(HtmlElement element) {
        return createValue(element.getNamespaceURI());
    }

    private PropertyValue getPrefix(HtmlElement element) {
        return createValue(element.getPrefix());
    }

    private PropertyValue getNodeName(HtmlElement element) {
        return createValue(element.getNodeName());
    }

    /**
     * getNodeType returns a primitive, so it is boxed before createValue, the same route used for
     * childElementCount and the has-attribute checks.
     */
    private PropertyValue getNodeType(HtmlElement element) {
        return createValue(ValueConverter.box(element.getNodeType()));
    }

    private PropertyValue getTagName(HtmlElement element) {
        return createValue(element.getTagName());
    }

    private PropertyValue getId(HtmlElement element) {
        return createValue(element.getId());
    }

    /**
     * Setters read getRawValue and convert it with Convert.changeType to String before casting.
     * For example, a non-string raw value from the script goes through the conversion and is not
     * cast directly. The converted result must still be a String, or the cast throws.
     */
    private void setId(HtmlElement element, PropertyValue value) {
        element.setId((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getClassName(HtmlElement element) {
        return createValue(element.getClassName());
    }

    /**
     * Same conversion as setId. The resulting string is passed whole to setClassName on the
     * element.
     */
    private void setClassName(HtmlElement element, PropertyValue value) {
        element.setClassName((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getSchemaTypeInfo(HtmlElement element) {
        EventDispatcher dispatcher = ValueConverter.as(element.getTypeInfo(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getInnerHTML(HtmlElement element) {
        return createValue(element.getInnerHtml());
    }

    /**
     * Converts the raw script value to a String first. The element then receives that string
     * through setInnerHtml.
     */
    private void setInnerHTML(HtmlElement element, PropertyValue value) {
        element.setInnerHtml((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getOuterHTML(HtmlElement element) {
        return createValue(element.getOuterHtml());
    }

    /**
     * Same conversion as setInnerHTML, but the string goes to setOuterHtml. That call acts on the
     * element's own markup, not on its children's.
     */
    private void setOuterHTML(HtmlElement element, PropertyValue value) {
        element.setOuterHtml((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getShadowRoot(HtmlElement element) {
        EventDispatcher dispatcher = ValueConverter.as(element.getShadowRoot(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getChildren(HtmlElement element) {
        EventDispatcher dispatcher = ValueConverter.as(element.getChildren(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * It gives scripts null both when there is no first element child and when the result is not
     * an EventDispatcher, so the two cases look the same from the script side.
     */
    private PropertyValue getFirstElementChild(HtmlElement element) {
        EventDispatcher dispatcher = ValueConverter.as(element.getFirstElementChild(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getLastElementChild(HtmlElement element) {
        EventDispatcher dispatcher = ValueConverter.as(element.getLastElementChild(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getPreviousElementSibling(HtmlElement element) {
        EventDispatcher dispatcher = ValueConverter.as(element.getPreviousElementSibling(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getNextElementSibling(HtmlElement element) {
        EventDispatcher dispatcher = ValueConverter.as(element.getNextElementSibling(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Boxes the int count. For example, an element with three element children gives a number
     * value of 3 through createValue.
     */
    private PropertyValue getChildElementCount(HtmlElement element) {
        return createValue(ValueConverter.box(element.getChildElementCount()));
    }

    /**
     * Unlike the property setters, method helpers read getValue and cast straight to String with
     * no conversion. A call with no arguments throws ArrayIndexOutOfBoundsException, and a
     * non-string first argument throws ClassCastException.
     */
    private PropertyValue getAttribute(HtmlElement element, PropertyValue[] args) {
        return createValue(element.getAttribute((String) args[0].getValue()));
    }

    /**
     * Arguments are read positionally: args[0] is passed as the first parameter of getAttributeNS
     * and args[1] as the second.
     */
    private PropertyValue getAttributeNS(HtmlElement element, PropertyValue[] args) {
        return createValue(element.getAttributeNS((String) args[0].getValue(), (String) args[1].getValue()));
    }

    /**
     * For a script call setAttribute("data-x", "1"), args[0] gives "data-x" and args[1] gives "1".
     * Both are passed through unchanged; extra arguments beyond the second are ignored.
     */
    private void setAttribute(HtmlElement element, PropertyValue[] args) {
        element.setAttribute((String) args[0].getValue(), (String) args[1].getValue());
    }

    /**
     * Requires at least three arguments. args[0], args[1] and args[2] are forwarded in script
     * order.
     */
    private void setAttributeNS(HtmlElement element, PropertyValue[] args) {
        element.setAttributeNS((String) args[0].getValue(), (String) args[1].getValue(), (String) args[2].getValue());
    }

    /**
     * Only args[0] is read. The element decides what happens when no attribute has that name.
     */
    private void removeAttribute(HtmlElement element, PropertyValue[] args) {
        element.removeAttribute((String) args[0].getValue());
    }

    private void removeAttributeNS(HtmlElement element, PropertyValue[] args) {
        element.removeAttributeNS((String) args[0].getValue(), (String) args[1].getValue());
    }

    /**
     * The boolean answer is boxed and wrapped with createValue, so scripts get a boolean value
     * rather than an object.
     */
    private PropertyValue hasAttribute(HtmlElement element, PropertyValue[] args) {
        return createValue(ValueConverter.box(element.hasAttribute((String) args[0].getValue())));
    }

    private PropertyValue hasAttributeNS(HtmlElement element, PropertyValue[] args) {
        return createValue(ValueConverter.box(element.hasAttributeNS((String) args[0].getValue(), (String) args[1].getValue())));
    }

    /**
     * Looks up the node through getAttributeNodeByName and wraps the result with the context. It
     * is null when the lookup result is null or cannot be narrowed.
     */
    private PropertyValue getAttributeNode(HtmlElement element, PropertyValue[] args) {
        EventDispatcher attr = ValueConverter.as(element.getAttributeNodeByName((String) args[0].getValue()), EventDispatcher.class);
        return attr != null ? ElementWrapper.wrap(attr, getContext()).toPropertyValue() : null;
    }

    /**
     * args[0].getValue() must already be an Attr. The cast throws for any other value, including a
     * plain string naming the attribute.
     */
    private PropertyValue setAttributeNode(HtmlElement element, PropertyValue[] args) {
        EventDispatcher newAttr = ValueConverter.as(element.setAttributeNode((Attr) args[0].getValue()), EventDispatcher.class);
        return newAttr != null ? ElementWrapper.wrap(newAttr, getContext()).toPropertyValue() : null;
    }

    /**
     * Removes the passed Attr node and wraps the node returned by the element. It is null when
     * that result cannot be narrowed to EventDispatcher.
     */
    private PropertyValue removeAttributeNode(HtmlElement element, PropertyValue[] args) {
        EventDispatcher oldAttr = ValueConverter.as(element.removeAttributeNode((Attr) args[0].getValue()), EventDispatcher.class);
        return oldAttr != null ? ElementWrapper.wrap(oldAttr, getContext()).toPropertyValue() : null;
    }

    /**
     * Namespaced form of getAttributeNode. It passes args[0] and args[1] to
     * getAttributeNodeByNameNS in that order.
     */
    private PropertyValue getAttributeNodeNS(HtmlElement element, PropertyValue[] args) {
        EventDispatcher attr = ValueConverter.as(element.getAttributeNodeByNameNS((String) args[0].getValue(), (String) args[1].getValue()), EventDispatcher.class);
        return attr != null ? ElementWrapper.wrap(attr, getContext()).toPropertyValue() : null;
    }

    /**
     * Like setAttributeNode, it takes one Attr argument and wraps whatever node the element
     * returns.
     */
    private PropertyValue setAttributeNodeNS(HtmlElement element, PropertyValue[] args) {
        EventDispatcher newAttr = ValueConverter.as(element.setAttributeNodeNS((Attr) args[0].getValue()), EventDispatcher.class);
        return newAttr != null ? ElementWrapper.wrap(newAttr, getContext()).toPropertyValue() : null;
    }

    /**
     * Delegates to findElementsByTagName on the element. The returned list is wrapped as one
     * object, not converted element by element.
     */
    private PropertyValue getElementsByTagName(HtmlElement element, PropertyValue[] args) {
        EventDispatcher nodeList = ValueConverter.as(element.findElementsByTagName((String) args[0].getValue()), EventDispatcher.class);
        return nodeList != null ? ElementWrapper.wrap(nodeList, getContext()).toPropertyValue() : null;
    }

    /**
     * Namespaced lookup. args[0] and args[1] go to findElementsByTagNameNS in order, and the list
     * is wrapped the same way.
     */
    private PropertyValue getElementsByTagNameNS(HtmlElement element, PropertyValue[] args) {
        EventDispatcher nodeList = ValueConverter.as(element.findElementsByTagNameNS((String) args[0].getValue(), (String) args[1].getValue()), EventDispatcher.class);
        return nodeList != null ? ElementWrapper.wrap(nodeList, getContext()).toPropertyValue() : null;
    }

    /**
     * args[0] is cast to String, while args[1] is converted to boolean and then unboxed with
     * booleanValue(). If the conversion yields null, the unboxing step cannot produce a primitive.
     */
    private void setIdAttribute(HtmlElement element, PropertyValue[] args) {
        element.setIdAttribute((String) args[0].getValue(), ValueConverter.unbox(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    /**
     * Three positional arguments. Only the third goes through the boolean conversion; the first
     * two are cast to String directly.
     */
    private void setIdAttributeNS(HtmlElement element, PropertyValue[] args) {
        element.setIdAttributeNS((String) args[0].getValue(), (String) args[1].getValue(), ValueConverter.unbox(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    /**
     * args[0] must be an Attr node. args[1] is converted to boolean the same way as in
     * setIdAttribute.
     */
    private void setIdAttributeNode(HtmlElement element, PropertyValue[] args) {
        element.setIdAttributeNode((Attr) args[0].getValue(), ValueConverter.unbox(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    /**
     * args[0] goes through Convert.changeType to int and is unboxed with intValue() before
     * attachShadow is called. The returned root is wrapped, or becomes null when it cannot be
     * narrowed.
     */
    private PropertyValue attachShadow(HtmlElement element, PropertyValue[] args) {
        EventDispatcher shadowRoot = ValueConverter.as(element.attachShadow(ValueConverter.unbox(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(int.class)), int.class).intValue()), EventDispatcher.class);
        return shadowRoot != null ? ElementWrapper.wrap(shadowRoot, getContext()).toPropertyValue() : null;
    }

    /**
     * Passes args[0] unchanged as a single string to getElementsByClassName on the element. The
     * result is wrapped as one list object.
     */
    private PropertyValue getElementsByClassName(HtmlElement element, PropertyValue[] args) {
        EventDispatcher nodeList = ValueConverter.as(element.getElementsByClassName((String) args[0].getValue()), EventDispatcher.class);
        return nodeList != null ? ElementWrapper.wrap(nodeList, getContext()).toPropertyValue() : null;
    }

    /**
     * Passes the selector string in args[0] to the element's querySelector. Only a result that can
     * be narrowed to EventDispatcher is wrapped.
     */
    private PropertyValue querySelector(HtmlElement element, PropertyValue[] args) {
        EventDispatcher resultElement = ValueConverter.as(element.querySelector((String) args[0].getValue()), EventDispatcher.class);
        return resultElement != null ? ElementWrapper.wrap(resultElement, getContext()).toPropertyValue() : null;
    }

    /**
     * Same selector handling as querySelector, but the element's querySelectorAll result is
     * wrapped as one object.
     */
    private PropertyValue querySelectorAll(HtmlElement element, PropertyValue[] args) {
        EventDispatcher nodeList = ValueConverter.as(element.querySelectorAll((String) args[0].getValue()), EventDispatcher.class);
        return nodeList != null ? ElementWrapper.wrap(nodeList, getContext()).toPropertyValue() : null;
    }

    /**
     * The args array is accepted only to fit the Action2 signature. Any arguments a script passes
     * are dropped, and the element removes itself.
     */
    private void remove(HtmlElement element, PropertyValue[] args) {
        element.remove();
    }
}
