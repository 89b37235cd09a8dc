/*
 * Exposes an SvgDocument to scripts as "SVGDocument", a child of "Document", with six read-only
 * properties and one method. title, referrer, domain and URL are read from the document and passed
 * through wrapValue. Object-valued results take a different path: rootElement, styleSheets and the
 * result of getOverrideStyle are tried as an EventDispatcher. A non-null dispatcher is wrapped in
 * an ElementWrapper tied to this binding's context; otherwise the script receives null. The method
 * entry uses a Func2, whose second argument is the script's argument array.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.svg.SvgDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SVGDocumentBinding extends ElementBinding<SvgDocument> {
    public SVGDocumentBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "SVGDocument";
    }

    @Override
    public String getParentName() {
        return "Document";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // All six properties pass null as the setter, so a script assignment has no setter to
        // call.
        binder.addIndexedProperty("title", 1,
        new Func1() {
            public PropertyValue getTitle(SvgDocument svgDocument) {
                return SVGDocumentBinding.this.getTitle(svgDocument);
            }

            @Override
            public Object apply(Object p1) {
                return this.getTitle((SvgDocument) p1);
            }
        }, null);

        binder.addIndexedProperty("referrer", 1,
        new Func1() {
            public PropertyValue getReferrer(SvgDocument svgDocument) {
                return SVGDocumentBinding.this.getReferrer(svgDocument);
            }

            @Override
            public Object apply(Object p1) {
                return this.getReferrer((SvgDocument) p1);
            }
        }, null);

        binder.addIndexedProperty("domain", 1,
        new Func1() {
            public PropertyValue getDomain(SvgDocument svgDocument) {
                return SVGDocumentBinding.this.getDomain(svgDocument);
            }

            @Override
            public Object apply(Object p1) {
                return this.getDomain((SvgDocument) p1);
            }
        }, null);

        binder.addIndexedProperty("URL", 1,
        new Func1() {
            public PropertyValue getURL(SvgDocument svgDocument) {
                return SVGDocumentBinding.this.getURL(svgDocument);
            }

            @Override
            public Object apply(Object p1) {
                return this.getURL((SvgDocument) p1);
            }
        }, null);

        binder.addIndexedProperty("rootElement", 1,
        new Func1() {
            public PropertyValue getRootElement(SvgDocument svgDocument) {
                return SVGDocumentBinding.this.getRootElement(svgDocument);
            }

            @Override
            public Object apply(Object p1) {
                return this.getRootElement((SvgDocument) p1);
            }
        }, null);

        binder.addIndexedProperty("styleSheets", 1,
        new Func1() {
            public PropertyValue getStyleSheets(SvgDocument svgDocument) {
                return SVGDocumentBinding.this.getStyleSheets(svgDocument);
            }

            @Override
            public Object apply(Object p1) {
                return this.getStyleSheets((SvgDocument) p1);
            }
        }, null);

        // The script method getOverrideStyle is bound to findOverrideStyle below, which calls the
        // document's resolveValue.
        binder.addMethod("getOverrideStyle",
        new Func2() {
            public PropertyValue findOverrideStyle(SvgDocument svgDocument, PropertyValue[] v) {
                return SVGDocumentBinding.this.findOverrideStyle(svgDocument, v);
            }

            @Override
            public Object apply(Object p1, Object p2) {
                // The second argument is cast to PropertyValue[], the argument list the binder
                // passes to the method.
                return this.findOverrideStyle((SvgDocument) p1, (PropertyValue[]) p2);
            }
        });
    }

    private PropertyValue getTitle(SvgDocument svgDocument) {
        return wrapValue(svgDocument.getTitle());
    }

    private PropertyValue getReferrer(SvgDocument svgDocument) {
        return wrapValue(svgDocument.getReferrer());
    }

    private PropertyValue getDomain(SvgDocument svgDocument) {
        return wrapValue(svgDocument.getDomain());
    }

    private PropertyValue getURL(SvgDocument svgDocument) {
        return wrapValue(svgDocument.getURL());
    }

    private PropertyValue getRootElement(SvgDocument svgDocument) {
        // If tryCast does not yield the root element as an EventDispatcher, the property value is
        // null rather than an exception.
        EventDispatcher dispatcher = ValueConverter.tryCast(svgDocument.getRootElement(), EventDispatcher.class);
        // ElementWrapper.wrap uses getContext(), so the wrapper belongs to this binding's context.
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).asPropertyValue() : null;
    }

    private PropertyValue getStyleSheets(SvgDocument svgDocument) {
        // styleSheets reads getStyleSheet on the document and goes through the same
        // EventDispatcher check as rootElement.
        EventDispatcher dispatcher = ValueConverter.tryCast(svgDocument.getStyleSheet(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).asPropertyValue() : null;
    }

    private PropertyValue findOverrideStyle(SvgDocument svgDocument, PropertyValue[] v) {
        // The arguments are read by position: v[0] must hold an HtmlElement and v[1] a String. A
        // call with fewer than two arguments throws ArrayIndexOutOfBoundsException, and a value of
        // another type throws ClassCastException.
        EventDispatcher dispatcher = ValueConverter.tryCast(
        svgDocument.resolveValue((HtmlElement) v[0].getValue(), (String) v[1].getValue()),
        EventDispatcher.class);

        // The same null rule as the properties applies: a result that is not a dispatcher gives
        // null.
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).asPropertyValue() : null;
    }
}
