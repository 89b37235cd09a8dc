/*
 * Serializes an element tree through a wrapped markup writer while pulling external and embedded
 * resources into the output. visitElement first asks inlineResource whether a script with src, or
 * an element whose rules are a linked style sheet, can be replaced by a <script> or <style> block
 * holding the fetched content; if so, the element's own tags are skipped and a flag makes
 * visitText drop its child text until finishElement writes the closing tag. Embedded style
 * elements get their parsed rules re-serialized after the start tag, and style and URL-bearing
 * attributes are rewritten through the document writer's resolvers. The flags assume children are
 * visited between visitElement and finishElement.
 */
package com.belvovio.parser.internal.c.a.pd.internal.serializer;

import com.belvovio.parser.internal.html.HtmlElement;
import com.belvovio.parser.internal.html.HtmlStyleElement;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.Element;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;
import com.belvovio.parser.internal.html.dom.css.CssRuleProvider;
import com.belvovio.parser.internal.html.dom.DomException2;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.SvgStyleElement;
import com.belvovio.parser.internal.html.dom.TextNode;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Pair;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.StringWriter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization.SerializationContext;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssWriterOptions;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.StyleSheet;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.resolving.ResolveRequest;
import com.belvovio.parser.internal.c.a.pd.internal.threading.Threads;

import java.util.Iterator;

/**
 * This serializer inlines script and style-elements into the HTML code that is
 * getting written to the document.
 */
public class ResourceInliningSerializer extends DelegatingMarkupWriter {
    /**
     * Namespace and local-name pairs of attributes whose values are resolved as URLs; a null
     * namespace matches an attribute with no namespace, so a plain src matches (null, "src") while
     * an XLink href matches the second entry.
     */
    private static final Future2<Pair<String, String>> uriAttributes;

    static {
        uriAttributes = new Future2<Pair<String, String>>();
        uriAttributes.addItem(new Pair<String, String>(null, "href"));
        uriAttributes.addItem(new Pair<String, String>(HtmlTags.Namespaces.XLINK_NAMESPACE, "href"));
        uriAttributes.addItem(new Pair<String, String>(null, "data"));
        uriAttributes.addItem(new Pair<String, String>(null, "src"));

    }

    /**
     * Set after an embedded style element's rules were written, so its original text children are
     * not written a second time.
     */
    private boolean inCssBlock;
    /**
     * Set once a fetched script body has been written; finishElement closes the tag and clears it.
     */
    private boolean inScriptBlock;
    private boolean inStyleBlock;

    public ResourceInliningSerializer(MarkupSerializer markupWriter) {
        super(markupWriter);
    }


    @Override
    public void visitText(TextNode text, SerializationContext context) {
        // Child text of an inlined or re-serialized element is dropped, since its content has
        // already been written.
        if (inCssBlock || inScriptBlock || inStyleBlock) {
            return;
        }
        super.visitText(text, context);
    }

    /**
     * Returns true only when it has written an opening tag and content in place of the element, in
     * which case visitElement writes nothing more and the matching flag tells finishElement which
     * closing tag to add. Any false return leaves the element to be written normally.
     */
    private boolean inlineResource(Element element, SerializationContext context) {
        // script mode 1: external scripts are fetched and inlined
        if (context.getDocumentWriter().getSettings().getLimits().getScriptMode() == 1 &&
                element.kind.matches(HtmlTags.TagNames.SCRIPT) &&
                element.hasAttribute("src")) {
            HtmlUrl source = null;
            try {
                source = new HtmlUrl(element.getAttribute("src"), context.getDocumentWriter().getSettings().getBaseUrl().getHref());
            } catch (DomException2 ex) {
                // Only a TypeError from URL parsing is swallowed, leaving source null so the
                // script is written unchanged; any other DOM error propagates.
                if (!"TypeError".equals(ex.getName())) {
                    throw ex;
                }
            }

            if (source != null) {
                // A maximum depth of -1 means no limit; otherwise, with a maximum of 2 and a
                // current depth of 3, the script is not fetched and is written as is.
                if (context.getDocumentWriter().getSettings().getLimits().getMaxDepth() != -1 &&
                        context.getDocumentWriter().getSettings().getCurrentDepth() > context.getDocumentWriter().getSettings().getLimits().getMaxDepth()) {
                    return false;
                }

                if (!context.getDocumentWriter().getSettings().getUrlFilter().accepts(source)) {
                    return false;
                }

                HttpRequest request = new HttpRequest(source);
                HttpResponse response = context.getDocumentWriter().getLoader().getHttpClient().send(request);
                try {
                    // The body is inlined only for a successful response whose media type is
                    // text/javascript or application/javascript; anything else falls through to
                    // the style check below.
                    if (response.isSuccess() &&
                            (UrlUtil.matchesContentType(response.getHeaders().getContentType().getMediaType(), HtmlTags.ContentType.TEXT_JAVASCRIPT) ||
                                    UrlUtil.matchesContentType(response.getHeaders().getContentType().getMediaType(), HtmlTags.ContentType.APPLICATION_JAVASCRIPT))) {
                        write("<script>");
                        write(response.getBody().getText());
                        // The flag is set after the body is written, so visitText suppresses the
                        // element's own inline text that follows.
                        inScriptBlock = true;
                        return true;
                    }
                } finally {
                    // The response is disposed even on the success path, after its body text has
                    // already been written.
                    if (response != null) {
                        response.dispose();
                    }
                }
            }
        }
        // style mode 1: external style sheets are inlined
        if (context.getDocumentWriter().getSettings().getLimits().getStyleMode() == 1) {
            CssRuleProvider sheetor = ValueConverter.tryCast(element, CssRuleProvider.class);
            if (sheetor != null) {
                // Only a style sheet with an href is inlined here; embedded sheets are handled in
                // writeEndTag instead.
                CssStyleSheet sheet = ValueConverter.tryCast(sheetor.getRules(), CssStyleSheet.class);
                if (sheet != null && sheet.getHref() != null) {
                    HtmlUrl source = new HtmlUrl(sheet.getHref(), context.getDocumentWriter().getSettings().getBaseUrl().getHref());

                    // Whatever resolveSheet returns is disposed in the finally block on every
                    // exit, including the early false returns below.
                    Disposable resource = context.getDocumentWriter().resolveSheet(source);
                    try {
                        if (context.getDocumentWriter().getSettings().getLimits().getMaxDepth() != -1 &&
                                context.getDocumentWriter().getSettings().getCurrentDepth() > context.getDocumentWriter().getSettings().getLimits().getMaxDepth()) {
                            return false;
                        }

                        // The depth is raised before the URL filter runs, so a sheet rejected by
                        // the filter still counts toward the limit.
                        context.getDocumentWriter().getSettings().setCurrentDepth(context.getDocumentWriter().getSettings().getCurrentDepth() + 1);

                        if (!context.getDocumentWriter().getSettings().getUrlFilter().accepts(source)) {
                            return false;
                        }

                        inStyleBlock = true;
                        write("<style>");

                        CssWriterOptions cssOptions = new CssWriterOptions();
                        cssOptions.setWriter(context.getDocumentWriter());
                        cssOptions.setExternal(true);
                        cssOptions.setHandler(context.getDocumentWriter().getSettings().getHandler());

                        CssSerializer serializer = new CssSerializer();
                        // Rules are written through this serializer, so the CSS goes to the same
                        // output stream right after the opening tag.
                        serializer.writeDocument(sheet, this, cssOptions);

                        return true;
                    } finally {
                        if (resource != null) {
                            resource.dispose();
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void visitElement(Element element, SerializationContext context) {
        // When a resource was inlined, the start tag, attributes and end tag of the original
        // element are all skipped.
        if (inlineResource(element, context)) {
            return;
        }

        writeStartTag(element, context);

        Iterator<Attr> iterator = element.getAttributes().getEnumerator();
        try {
            while (iterator.hasNext()) {
                Attr attr = iterator.next();
                if (shouldWriteAttribute(attr, context)) {
                    writeAttribute(attr, context);
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeEndTag(element, context);
    }

    @Override
    public void finishElement(Element element, SerializationContext context) {
        // The script and style branches return early, so inCssBlock is left as it was and the base
        // finishElement is not called for an inlined element.
        if (inScriptBlock) {
            write("</script>");
            inScriptBlock = false;
            return;
        }

        if (inStyleBlock) {
            write("</style>");
            inStyleBlock = false;
            return;
        }

        // Clearing the flag here lets text after a re-serialized style element be written again
        // before the base class finishes the element.
        inCssBlock = false;
        super.finishElement(element, context);
    }

    @Override
    public void writeEndTag(Element element, SerializationContext context) {
        super.writeEndTag(element, context);

        // Runs after the base class has written the start tag, so serialized rules land inside the
        // style element.
        if (ValueConverter.isInstance(element, HtmlStyleElement.class) || ValueConverter.isInstance(element, SvgStyleElement.class)) {
            CssStyleSheet sheet = (CssStyleSheet) ((CssRuleProvider) element).getRules();

            // Linked sheets are skipped because inlineResource already handles them, and a missing
            // sheet leaves the original text to be written.
            if (sheet == null || sheet.getHref() != null) {
                return;
            }

            CssWriterOptions cssOptions = new CssWriterOptions();
            cssOptions.setWriter(context.getDocumentWriter());
            cssOptions.setExternal(true);
            cssOptions.setHandler(context.getDocumentWriter().getSettings().getHandler());

            CssSerializer serializer = new CssSerializer();
            serializer.writeDocument(sheet, this, cssOptions);

            inCssBlock = true;
        }
    }

    @Override
    public void writeAttribute(Attr attribute, SerializationContext context) {
        write("\"");
        // The value is resolved first and escaped afterwards, so escaping applies to the rewritten
        // text rather than the raw attribute.
        write(escapeAttributeValue(resolveAttributeValue(attribute, context), context));
        write("\"");
    }

    private String resolveAttributeValue(Attr attribute, SerializationContext context) {
        // Matching uses the full name, and a style attribute returns before the URL list is
        // checked.
        if ("style".equals(attribute.getName())) {
            CssStyleDeclaration sd = null;
            if (ValueConverter.isInstance(attribute.getOwnerElement(), HtmlElement.class)) {
                sd = ((HtmlElement) attribute.getOwnerElement()).getStyle();
            } else if (ValueConverter.isInstance(attribute.getOwnerElement(), SvgElement.class)) {
                sd = ((SvgElement) attribute.getOwnerElement()).getStyle();
            }

            // Owners that are neither HTML nor SVG elements, or have no style object, keep the
            // attribute text unchanged.
            if (sd == null) {
                return attribute.getValue();
            }

            StringWriter Writer = new StringWriter();
            try {
                CssWriterOptions cssOptions = new CssWriterOptions();
                cssOptions.setWriter(context.getDocumentWriter());
                cssOptions.setExternal(true);
                cssOptions.setHandler(context.getDocumentWriter().getSettings().getHandler());

                CssSerializer serializer = new CssSerializer();
                // The declarations are re-serialized from the element's current style object into
                // a string buffer, which becomes the new attribute value.
                serializer.writeDeclarations(sd, Writer, cssOptions);
                return Writer.getBuilder().toString();
            } finally {
                if (Writer != null) {
                    Writer.dispose();
                }
            }
        }

        Iterator<Pair<String, String>> iterator = uriAttributes.getEnumerator();
        try {
            while (iterator.hasNext()) {
                Pair<String, String> uriAttribute = iterator.next();
                // Both the namespace and the local name must match one listed pair; the first
                // match decides the result and stops the loop.
                if (StringUtils.areEqual(attribute.getNamespaceURI(), uriAttribute.getFirst()) &&
                        StringUtils.areEqual(attribute.getLocalName(), uriAttribute.getSecond())) {

                    CssRuleProvider s = ValueConverter.tryCast(attribute.getOwnerElement(), CssRuleProvider.class);
                    if (s != null) {
                        StyleSheet sheet = ValueConverter.tryCast(s.getRules(), StyleSheet.class);
                        if (sheet != null) {
                            // wait until the style sheet has been loaded
                            if (!sheet.constants.isSet(StyleSheet.StyleSheetConstants.STYLE_SHEET_READY)) {
                                // Polls every 10 ms until the sheet reports ready, so resolution
                                // below sees a loaded sheet; the loop has no timeout.
                                while (!sheet.constants.isSet(StyleSheet.StyleSheetConstants.STYLE_SHEET_READY)) {
                                    Threads.sleep(10);
                                }
                            }
                            // URLs on an element that owns a style sheet are resolved relative to
                            // that sheet as a CSS style sheet resource.
                            return context.getDocumentWriter().resolve(new ResolveRequest<>(sheet, attribute.getValue()), CssStyleSheet.class);
                        }
                    }

                    if (attribute.getOwnerElement().kind.matches(HtmlTags.TagNames.LINK)) {
                        Future2<String> typesForResolve = new Future2<String>();
                        typesForResolve.addItem(HtmlTags.ContentType.APPLICATION_JAVASCRIPT);
                        typesForResolve.addItem(HtmlTags.ContentType.TEXT_JAVASCRIPT);

                        // For link elements the value is resolved with the two JavaScript content
                        // types as the accepted types.
                        return context.getDocumentWriter().resolveValue(attribute.getValue(), typesForResolve);
                    }

                    // Any other URL attribute on any other element is resolved as plain text.
                    return context.getDocumentWriter().resolveText(attribute.getValue());
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // Attributes that are neither style nor in the URL list are written with their value
        // unchanged.
        return attribute.getValue();
    }
}
