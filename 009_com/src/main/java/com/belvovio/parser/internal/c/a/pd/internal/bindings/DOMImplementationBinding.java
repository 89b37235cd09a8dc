/*
 * Makes three NodeFactory creation calls callable from scripts as createDocumentType,
 * createDocument and createHTMLDocument. defineMembers registers one Func2 per name, and each
 * forwards to a private helper. Each helper reads raw values from the PropertyValue arguments,
 * calls the factory, and passes the result through ValueConverter.cast to EventDispatcher. Any
 * non-null result is then wrapped with ElementWrapper for the current context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.DocumentType;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.NodeFactory;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Exposes a NodeFactory under the name "DOMImplementation"; each create method wraps its result
 * for scripts.
 */
public class DOMImplementationBinding extends ElementBinding<NodeFactory> {

    /**
     * The document is handed to ElementBinding unchanged; this class keeps no state of its own.
     */
    public DOMImplementationBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "DOMImplementation";
    }

    @Override
    protected void defineMembers(MemberBinder binder) {
        // apply casts its first Object to NodeFactory and its second to PropertyValue[], then
        // calls the typed call method, so a receiver of any other type throws ClassCastException.
        binder.addMethod("createDocumentType", new Func2() {
            public PropertyValue call(NodeFactory nodeFactory, PropertyValue[] args) {
                return createDocumentType(nodeFactory, args);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return call((NodeFactory) o, (PropertyValue[]) o1);
            }
        });
        // Same adapter shape as above, forwarding to createDocument.
        binder.addMethod("createDocument", new Func2() {
            public PropertyValue call(NodeFactory nodeFactory, PropertyValue[] args) {
                return createDocument(nodeFactory, args);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return call((NodeFactory) o, (PropertyValue[]) o1);
            }
        });
        // Same adapter shape again, forwarding to createHTMLDocument.
        binder.addMethod("createHTMLDocument", new Func2() {
            public PropertyValue call(NodeFactory nodeFactory, PropertyValue[] args) {
                return createHTMLDocument(nodeFactory, args);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return call((NodeFactory) o, (PropertyValue[]) o1);
            }
        });
    }

    private PropertyValue createDocumentType(NodeFactory factory, PropertyValue[] args) {
        // All three arguments are cast straight to String; fewer than three throw
        // ArrayIndexOutOfBoundsException.
        Object documentType = factory.createDocumentType((String) args[0].getValue(), (String) args[1].getValue(), (String) args[2].getValue());
        // The wrapper's PropertyValue, not the factory object itself, is what the script receives.
        EventDispatcher serviceValue = ValueConverter.cast(documentType, EventDispatcher.class);
        // A result that is null or not an EventDispatcher is returned as null rather than wrapped.
        return serviceValue != null ? ElementWrapper.wrap(serviceValue, getContext()).getPropertyValue() : null;
    }

    /**
     * Like createDocumentType, this helper indexes args[0] to args[2] without a length check, so a
     * call with fewer than three arguments throws ArrayIndexOutOfBoundsException.
     */
    private PropertyValue createDocument(NodeFactory factory, PropertyValue[] args) {
        // The third argument's raw value must be a DocumentType or null, otherwise the cast throws
        // ClassCastException.
        Object document = factory.createDocument((String) args[0].getValue(), (String) args[1].getValue(), (DocumentType) args[2].getValue());
        EventDispatcher serviceValue = ValueConverter.cast(document, EventDispatcher.class);
        // Null and non-EventDispatcher results give null here, just as in createDocumentType.
        return serviceValue != null ? ElementWrapper.wrap(serviceValue, getContext()).getPropertyValue() : null;
    }

    /**
     * Unlike the other helpers, this one accepts an empty argument array: createHTMLDocument()
     * with no arguments calls createDocumentOf(null). A non-String first argument still throws
     * ClassCastException.
     */
    private PropertyValue createHTMLDocument(NodeFactory factory, PropertyValue[] args) {
        // Only the first argument is read and passed to createDocumentOf.
        Object document = factory.createDocumentOf(args.length > 0 ? (String) args[0].getValue() : null);
        EventDispatcher service = ValueConverter.cast(document, EventDispatcher.class);
        return service != null ? ElementWrapper.wrap(service, getContext()).getPropertyValue() : null;
    }
}
