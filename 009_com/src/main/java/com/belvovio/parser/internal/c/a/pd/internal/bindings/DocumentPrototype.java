/*
 * Exposes an HtmlDocument to a script layer as a class named "Document" whose base class name is
 * "Node". registerProperties gives a MemberBinder one entry per script-visible name, and each
 * entry is an anonymous adapter: its invoke casts the untyped target, and the value or argument
 * array, then forwards to a private helper below. Each helper calls the matching HtmlDocument
 * member and converts the result in one of two ways. Strings and boxed primitives go through the
 * inherited wrapValue. Object results are cast to EventDispatcher and wrapped with ElementWrapper
 * and this binding's context, or returned as Java null. No state is kept here beyond the context
 * handed to ElementBinding.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.converters.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlContext;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.NamespaceResolver;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Typed as an ElementBinding over HtmlDocument, so every adapter below casts its target to
 * HtmlDocument. A target of any other type makes that cast throw ClassCastException before any
 * helper runs.
 */
public class DocumentPrototype extends ElementBinding<HtmlDocument> {

    /**
     * The context goes only to the superclass. Helpers read it back through getContext() on every
     * wrap, so each wrapped result is built against the same context this binding was created
     * with.
     */
    public DocumentPrototype(HtmlContext context) {
        super(context);
    }

    /**
     * Returns the fixed script-facing name "Document", which is a string chosen here and not
     * derived from the Java class name.
     */
    @Override
    public String getClassName() {
        return "Document";
    }

    /**
     * Reports "Node" as the base class name, given as a plain string rather than as a type
     * reference.
     */
    @Override
    public String getBaseClassName() {
        return "Node";
    }

    /**
     * Registers 24 properties with addIndexedProperty, 24 value-returning methods with addMethod
     * and two void methods with addVoidMethod, all in one pass over the given binder. Each
     * registration pairs a script-visible name with an adapter. The typed get, call or accept
     * method of each adapter is reached only through its invoke override, which is the member the
     * delegate interface declares.
     */
    @Override
    protected void registerProperties(MemberBinder binder) {
        // Getter-only properties pass 1 as the second argument and null where a setter would go.
        // The adapter's typed get exists only so that invoke can cast the Object target once and
        // call it.
        binder.addIndexedProperty("ownerDocument", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getOwnerDocument(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("implementation", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getImplementation(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("documentURI", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getDocumentUri(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("origin", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getOrigin(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("baseURI", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getBaseUri(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("nodeName", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getNodeName(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("nodeType", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getNodeType(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("characterSet", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getCharacterSet(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("charset", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getCharset(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("inputEncoding", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getInputEncoding(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("contentType", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getContentType(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("readyState", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getReadyState(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("doctype", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getDoctype(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("documentElement", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getDocumentElement(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        // xmlStandalone is the first of the three properties registered with a setter. These three
        // pass 3 where the getter-only properties pass 1, and give a non-null Action2 as the last
        // argument.
        binder.addIndexedProperty("xmlStandalone", 3, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getXmlStandalone(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, new Action2() {
            public void accept(HtmlDocument target, PropertyValue value) {
                setXmlStandalone(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                accept((HtmlDocument) target, (PropertyValue) value);
            }
        });
        // Same getter-and-setter shape as xmlStandalone; the setter path goes through
        // setXmlVersion, which converts to String instead of boolean.
        binder.addIndexedProperty("xmlVersion", 3, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getXmlVersion(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, new Action2() {
            public void accept(HtmlDocument target, PropertyValue value) {
                setXmlVersion(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                accept((HtmlDocument) target, (PropertyValue) value);
            }
        });
        // Third writable property, handled like xmlStandalone: the value is coerced to boolean
        // before the document's setter is called.
        binder.addIndexedProperty("strictErrorChecking", 3, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getStrictErrorChecking(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, new Action2() {
            public void accept(HtmlDocument target, PropertyValue value) {
                setStrictErrorChecking(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                accept((HtmlDocument) target, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("defaultView", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getDefaultView(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("children", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getChildren(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("firstElementChild", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getFirstElementChild(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("lastElementChild", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getLastElementChild(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("previousElementSibling", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getPreviousElementSibling(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("nextElementSibling", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getNextElementSibling(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        binder.addIndexedProperty("childElementCount", 1, new Func1() {
            public PropertyValue get(HtmlDocument target) {
                return getChildElementCount(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((HtmlDocument) target);
            }
        }, null);
        // Value-returning methods get the script arguments through invoke as a single Object. That
        // object is cast to PropertyValue[], so the binder must supply exactly that array type.
        // The PropertyValue built by the helper, possibly null, is returned from invoke unchanged.
        binder.addMethod("createElement", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createElement(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createElementNS", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createElementNs(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        // The helper behind createDocumentFragment never reads args, so any arguments a script
        // passes are accepted and dropped.
        binder.addMethod("createDocumentFragment", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createDocumentFragment(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createTextNode", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createTextNode(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createComment", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createComment(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createCDATASection", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createCdataSection(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createProcessingInstruction", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createProcessingInstruction(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createAttribute", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createAttribute(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createAttributeNS", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createAttributeNs(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createEntityReference", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createEntityReference(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createDocumentType", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createDocumentType(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        // Collection-returning lookups such as this one go through the same EventDispatcher cast
        // and wrap as single nodes. The collection object is wrapped whole and is not copied into
        // a script array here.
        binder.addMethod("getElementsByTagName", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return getElementsByTagName(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("getElementsByTagNameNS", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return getElementsByTagNameNs(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("getElementsByClassName", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return getElementsByClassName(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("importNode", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return importNode(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        // write and writeln use the same Action2 type as the setters, but here the second argument
        // is cast to PropertyValue[] rather than to one PropertyValue. accept returns nothing, so
        // no PropertyValue comes back to the binder from these two.
        binder.addVoidMethod("write", new Action2() {
            public void accept(HtmlDocument target, PropertyValue[] args) {
                write(target, args);
            }

            @Override
            public void invoke(Object target, Object args) {
                accept((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addVoidMethod("writeln", new Action2() {
            public void accept(HtmlDocument target, PropertyValue[] args) {
                writeln(target, args);
            }

            @Override
            public void invoke(Object target, Object args) {
                accept((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        // createNodeIterator and createTreeWalker take three arguments, and the middle one is
        // coerced to long in the helper.
        binder.addMethod("createNodeIterator", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createNodeIterator(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createTreeWalker", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createTreeWalker(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createExpression", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createExpression(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createNSResolver", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createNsResolver(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        // evaluate is the only registration whose helper reads five arguments. The last of them is
        // forwarded without any cast.
        binder.addMethod("evaluate", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return evaluate(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createEvent", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return createEvent(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("querySelector", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return querySelector(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("querySelectorAll", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return querySelectorAll(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
        binder.addMethod("getElementById", new Func2() {
            public PropertyValue call(HtmlDocument target, PropertyValue[] args) {
                return getElementById(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((HtmlDocument) target, (PropertyValue[]) args);
            }
        });
    }

    /**
     * All object-returning helpers follow this pattern. They cast the document's result to
     * EventDispatcher with ValueConverter.cast, then wrap any non-null result with ElementWrapper
     * and this binding's context and convert it with toPropertyValue(). When the cast yields null,
     * they return Java null instead of a wrapped value.
     */
    private PropertyValue getOwnerDocument(HtmlDocument target) {
        EventDispatcher result = ValueConverter.cast(target.getOwnerDocument(), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * The "implementation" property is read from getNodeFactory(), and the factory object is
     * wrapped through the same EventDispatcher path as a node.
     */
    private PropertyValue getImplementation(HtmlDocument target) {
        EventDispatcher result = ValueConverter.cast(target.getNodeFactory(), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * Scalar helpers hand the document's value straight to the inherited wrapValue with no null
     * check of their own. Whatever getDocumentURI() returns, null included, reaches wrapValue
     * unchanged.
     */
    private PropertyValue getDocumentUri(HtmlDocument target) {
        return wrapValue(target.getDocumentURI());
    }

    /**
     * The "origin" property is backed by getLocationString(), so scripts see whatever string the
     * document reports from that member.
     */
    private PropertyValue getOrigin(HtmlDocument target) {
        return wrapValue(target.getLocationString());
    }

    private PropertyValue getBaseUri(HtmlDocument target) {
        return wrapValue(target.getBaseURI());
    }

    private PropertyValue getNodeName(HtmlDocument target) {
        return wrapValue(target.getNodeName());
    }

    /**
     * The node type from getNodeType() is passed through ValueConverter.boxing before wrapValue.
     * childElementCount, xmlStandalone and strictErrorChecking are read the same way.
     */
    private PropertyValue getNodeType(HtmlDocument target) {
        return wrapValue(ValueConverter.boxing(target.getNodeType()));
    }

    /**
     * characterSet reads getEncodingName() and charset reads getCharset(). These are two separate
     * document members and nothing here ties them together.
     */
    private PropertyValue getCharacterSet(HtmlDocument target) {
        return wrapValue(target.getEncodingName());
    }

    private PropertyValue getCharset(HtmlDocument target) {
        return wrapValue(target.getCharset());
    }

    private PropertyValue getInputEncoding(HtmlDocument target) {
        return wrapValue(target.getInputEncoding());
    }

    private PropertyValue getContentType(HtmlDocument target) {
        return wrapValue(target.getContentType());
    }

    /**
     * readyState is read from the document on every access and is not cached by this binding, so
     * repeated reads reflect the document's current value.
     */
    private PropertyValue getReadyState(HtmlDocument target) {
        return wrapValue(target.getReadyState());
    }

    /**
     * A document without a doctype relies on the null check. When the cast yields null, the
     * property reads as Java null rather than as a wrapped object.
     */
    private PropertyValue getDoctype(HtmlDocument target) {
        EventDispatcher result = ValueConverter.cast(target.getDoctype(), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    private PropertyValue getDocumentElement(HtmlDocument target) {
        EventDispatcher result = ValueConverter.cast(target.getDocumentElement(), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    private PropertyValue getXmlStandalone(HtmlDocument target) {
        return wrapValue(ValueConverter.boxing(target.getXmlStandalone()));
    }

    /**
     * Unlike the method helpers, which call getArgumentValue(), this setter reads pv.getValue().
     * It converts that value with Convert.changeType to the type ValueConverter.typeOf gives for
     * boolean, unboxes it to a Boolean and calls booleanValue(). If unboxing yields null,
     * booleanValue() throws NullPointerException and the document flag is left as it was.
     */
    private void setXmlStandalone(HtmlDocument target, PropertyValue pv) {
        target.setXmlStandalone(ValueConverter.unboxing(Convert.changeType(pv.getValue(),
                ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    private PropertyValue getXmlVersion(HtmlDocument target) {
        return wrapValue(target.getXmlVersion());
    }

    /**
     * The converted value is cast to String and passed on without unboxing. A null result from
     * Convert.changeType reaches setXmlVersion as null, and a non-String result throws
     * ClassCastException at the cast.
     */
    private void setXmlVersion(HtmlDocument target, PropertyValue pv) {
        target.setXmlVersion((String) Convert.changeType(pv.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getStrictErrorChecking(HtmlDocument target) {
        return wrapValue(ValueConverter.boxing(target.getStrictErrorChecking()));
    }

    /**
     * Coerced exactly as in setXmlStandalone: changeType to boolean, unbox, then booleanValue(). A
     * null at the unboxing step throws before setStrictErrorChecking runs.
     */
    private void setStrictErrorChecking(HtmlDocument target, PropertyValue pv) {
        target.setStrictErrorChecking(ValueConverter.unboxing(Convert.changeType(pv.getValue(),
                ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    /**
     * defaultView is read from getWindow(). The window object is wrapped through the same
     * EventDispatcher path as nodes.
     */
    private PropertyValue getDefaultView(HtmlDocument target) {
        EventDispatcher result = ValueConverter.cast(target.getWindow(), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * The children collection from getChildren() is wrapped as one object through EventDispatcher,
     * the same way a single element would be.
     */
    private PropertyValue getChildren(HtmlDocument target) {
        EventDispatcher result = ValueConverter.cast(target.getChildren(), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * firstElementChild is read from getFirstElement(). A document with no element child depends
     * on the null check and reads as Java null.
     */
    private PropertyValue getFirstElementChild(HtmlDocument target) {
        EventDispatcher result = ValueConverter.cast(target.getFirstElement(), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * lastElementChild is read from getLastElement(), mirroring the first-child helper above.
     */
    private PropertyValue getLastElementChild(HtmlDocument target) {
        EventDispatcher result = ValueConverter.cast(target.getLastElement(), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * The sibling properties are read from the document itself, through
     * getPreviousSiblingElement() and getNextSiblingElement(). When the cast yields null, each
     * property reads as Java null.
     */
    private PropertyValue getPreviousElementSibling(HtmlDocument target) {
        EventDispatcher result = ValueConverter.cast(target.getPreviousSiblingElement(), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    private PropertyValue getNextElementSibling(HtmlDocument target) {
        EventDispatcher result = ValueConverter.cast(target.getNextSiblingElement(), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * childElementCount comes from getElementCount(), boxed before wrapValue, so the script
     * receives an object and never a raw primitive.
     */
    private PropertyValue getChildElementCount(HtmlDocument target) {
        return wrapValue(ValueConverter.boxing(target.getElementCount()));
    }

    /**
     * Reads only args[0], cast to String. No length check is made: a call with no arguments throws
     * ArrayIndexOutOfBoundsException, and a non-String value throws ClassCastException. Example: a
     * script call createElement("div") arrives as a one-element array, target.createElement("div")
     * runs, and the new element comes back wrapped as a PropertyValue.
     */
    private PropertyValue createElement(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createElement((String) args[0].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * Passes args[0] and args[1] to createElementNS in that order, both cast to String. A script
     * must supply at least two arguments, or the array access throws.
     */
    private PropertyValue createElementNs(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createElementNS(
                (String) args[0].getArgumentValue(),
                (String) args[1].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * Creates the fragment without reading args. The length of the argument array has no effect
     * here.
     */
    private PropertyValue createDocumentFragment(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createDocumentFragment(), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * One String argument is required. A null value passes the cast and reaches createTextNode as
     * null.
     */
    private PropertyValue createTextNode(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createTextNode((String) args[0].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    private PropertyValue createComment(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createComment((String) args[0].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * Same single-String shape as createTextNode, forwarded to createCDATASection.
     */
    private PropertyValue createCdataSection(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createCDATASection((String) args[0].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * Forwards args[0] and args[1] as Strings, in order, to createProcessingInstruction. Fewer
     * than two arguments throws ArrayIndexOutOfBoundsException.
     */
    private PropertyValue createProcessingInstruction(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createProcessingInstruction(
                (String) args[0].getArgumentValue(),
                (String) args[1].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    private PropertyValue createAttribute(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createAttribute((String) args[0].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * Two Strings, taken in argument order, for createAttributeNS. The shape is the same as
     * createElementNs.
     */
    private PropertyValue createAttributeNs(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createAttributeNS(
                (String) args[0].getArgumentValue(),
                (String) args[1].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    private PropertyValue createEntityReference(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createEntityReference((String) args[0].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * Needs four String arguments, taken from args[0] to args[3] in order. A call with three
     * arguments throws ArrayIndexOutOfBoundsException at args[3] before the document is touched.
     */
    private PropertyValue createDocumentType(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createDocumentType(
                (String) args[0].getArgumentValue(),
                (String) args[1].getArgumentValue(),
                (String) args[2].getArgumentValue(),
                (String) args[3].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * The tag name is the single String argument. The resulting collection is wrapped whole.
     */
    private PropertyValue getElementsByTagName(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.getElementsByTagName((String) args[0].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    private PropertyValue getElementsByTagNameNs(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.getElementsByTagNameNS(
                (String) args[0].getArgumentValue(),
                (String) args[1].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * Passes the whole class-name string as one argument. Any splitting of it is left to
     * getElementsByClassName.
     */
    private PropertyValue getElementsByClassName(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.getElementsByClassName((String) args[0].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * args[0] must already be a Node as getArgumentValue returns it, and is cast directly. args[1]
     * is coerced like the boolean setters: changeType to boolean, unbox, then booleanValue().
     * Example: importNode(n, true) reaches target.importNode as (Node) n and true.
     */
    private PropertyValue importNode(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.importNode(
                (Node) args[0].getArgumentValue(),
                ValueConverter.unboxing(Convert.changeType(args[1].getArgumentValue(),
                        ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * Copies each argument value into a String array of the same length, index for index, then
     * makes a single target.write call with the whole array. Subtracting 0 leaves both the size
     * and the indices unchanged. Example: two arguments holding "<p>" and "hi" give the array
     * {"<p>", "hi"}. With no arguments, an empty array is still passed.
     */
    private void write(HtmlDocument target, PropertyValue[] args) {
        String[] writes = new String[args.length - 0];
        for (int i = 0; i < args.length; i++) {
            // A non-String argument throws ClassCastException here. This happens before
            // target.write is called, so nothing from that call is written.
            writes[i - 0] = (String) args[i].getArgumentValue();
        }
        target.write(writes);
    }

    /**
     * Same copying as write: one String per argument, in order, then a single target.writeln call
     * with the whole array.
     */
    private void writeln(HtmlDocument target, PropertyValue[] args) {
        String[] writelns = new String[args.length - 0];
        for (int i = 0; i < args.length; i++) {
            // As in write, a non-String value aborts the call before target.writeln runs.
            writelns[i - 0] = (String) args[i].getArgumentValue();
        }
        target.writeln(writelns);
    }

    /**
     * args[0] is cast to Node and args[2] to NodeFilter, and a null filter passes both casts
     * unchanged. args[1] is converted to long through changeType and unboxing, then longValue().
     * Three arguments are required.
     */
    private PropertyValue createNodeIterator(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createNodeIterator(
                (Node) args[0].getArgumentValue(),
                ValueConverter.unboxing(Convert.changeType(args[1].getArgumentValue(),
                        ValueConverter.typeOf(long.class)), long.class).longValue(),
                (NodeFilter) args[2].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * Builds its three arguments exactly as createNodeIterator does, then calls createTreeWalker.
     */
    private PropertyValue createTreeWalker(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createTreeWalker(
                (Node) args[0].getArgumentValue(),
                ValueConverter.unboxing(Convert.changeType(args[1].getArgumentValue(),
                        ValueConverter.typeOf(long.class)), long.class).longValue(),
                (NodeFilter) args[2].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * The expression String and a NamespaceResolver are cast from args[0] and args[1]. A null
     * resolver reaches createExpression as null.
     */
    private PropertyValue createExpression(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createExpression(
                (String) args[0].getArgumentValue(),
                (NamespaceResolver) args[1].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * The single argument must be a Node as returned by getArgumentValue. The resolver that comes
     * back is wrapped like any other object result.
     */
    private PropertyValue createNsResolver(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createNSResolver((Node) args[0].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * Builds five arguments in order: args[0] as String, args[1] as Node, args[2] as
     * NamespaceResolver, args[3] coerced to int through changeType and unboxing, and args[4]
     * forwarded as a raw Object without a cast. Example: a fourth argument whose converted value
     * is 7 reaches target.evaluate as the int 7.
     */
    private PropertyValue evaluate(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.evaluate(
                (String) args[0].getArgumentValue(),
                (Node) args[1].getArgumentValue(),
                (NamespaceResolver) args[2].getArgumentValue(),
                ValueConverter.unboxing(Convert.changeType(args[3].getArgumentValue(),
                        ValueConverter.typeOf(int.class)), int.class).intValue(),
                args[4].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * The event type String is the only argument read. The created event is wrapped through the
     * EventDispatcher path.
     */
    private PropertyValue createEvent(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.createEvent((String) args[0].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * When the selector matches nothing and the cast yields null, the script receives Java null
     * rather than a wrapped empty value.
     */
    private PropertyValue querySelector(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.querySelector((String) args[0].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * Returns the matched collection wrapped whole. An empty match is still wrapped, as long as
     * the document returns a non-null object.
     */
    private PropertyValue querySelectorAll(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.querySelectorAll((String) args[0].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }

    /**
     * The id String from args[0] is passed as given. A missing element leaves the result null, and
     * the null check then returns Java null.
     */
    private PropertyValue getElementById(HtmlDocument target, PropertyValue[] args) {
        EventDispatcher result = ValueConverter.cast(target.getElementById((String) args[0].getArgumentValue()), EventDispatcher.class);
        return result != null
                ? ElementWrapper.wrap(result, this.getContext()).toPropertyValue()
                : null;
    }
}
