/*
 * Carries the state for one serialization: the ValueWriter handler built from the options, an
 * optional LinkResolver and an indent flag. A root context owns these; fork creates children that
 * read the handler and formatter from the root but keep their own indent. The public constructors
 * differ only in how they find the base address of the written object, walking from declarations
 * to rule to style sheet.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssserializer;

import com.belvovio.parser.internal.c.a.pd.internal.cssformatter.ValueWriter;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.dom.css.CssRule;
import com.belvovio.parser.internal.html.dom.css.CssRuleList;
import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.io.FileNameProvider;
import com.belvovio.parser.internal.html.services.LinkResolverFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.resolving.LinkResolver;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.OutputWriter;
import com.belvovio.parser.internal.c.a.pd.internal.resources.ResolverSetting;

public class CssWriterContext implements Disposable {
    /**
     * The context that owns the shared state; a root points to itself, and a fork points to its
     * creator's root.
     */
    private CssWriterContext root;
    private LinkResolver formatter;
    private ValueWriter handler;
    /**
     * Handle returned when the resolver begins a document; only a root built on the external path
     * sets it, and dispose releases it.
     */
    private Disposable resolver;
    /**
     * Kept per context and not copied into forks, so a new fork starts with indent off.
     */
    private boolean indent;

    public CssWriterContext(final CssStyleSheet document, final OutputWriter writer, final CssWriterOptions o) {
        this(writer, o, resolveLink(document));
    }

    public CssWriterContext(final CssRuleList container, final OutputWriter writer, final CssWriterOptions o) {
        this(writer, o, resolveLinkFromList(container));
    }

    public CssWriterContext(CssRule declaration, OutputWriter writer, CssWriterOptions o) {
        this(writer, o, resolveNodeLink(declaration));
    }

    public CssWriterContext(final CssStyleDeclaration container, final OutputWriter writer, final CssWriterOptions o) {
        this(writer, o, resolveSheetLink(container));
    }

    public CssWriterContext(final OutputWriter writer, final CssWriterOptions o) {
        this(writer, o, null);
    }

    private CssWriterContext(final OutputWriter writer, final CssWriterOptions o, final HtmlUrl address) {
        this.root = this;
        this.setIndent(o.getIndent());
        this.handler = o.getHandler().createOutputWriter(o, writer);
        // A LinkResolver given in the options is used as is. Only when none is given and external
        // is set is a resolver created through the options' document and started on a base
        // address. The options' base URI takes precedence over the address derived from the
        // written object.
        if (o.getWriter() == null && o.isExternal()) {
            this.formatter = o.getDocument().getService(LinkResolverFactory.class).createResolver(o.getDocument());
            HtmlUrl baseUri = o.getBaseUri();
            if (baseUri == null) {
                baseUri = address;
            }
            this.resolver = this.formatter.beginDocument(baseUri);
            this.formatter.getSettings().addSetting(new ResolverSetting(new FileNameProvider(o.getNewLine(), null)));
            this.formatter.getSettings().setNewLine(o.getNewLine());
        } else {
            // With default options this leaves the formatter null.
            this.formatter = o.getWriter();
        }
    }

    /**
     * A fork sets only root, so handler, formatter and resolver stay null, and the getters reach
     * the shared values through the root.
     */
    private CssWriterContext(final CssWriterContext root) {
        this.root = root.root;
    }

    /**
     * Prefers the sheet's href. Without one, it uses the source URL of the rule that owns the
     * sheet, and a sheet with neither gives null.
     */
    private static HtmlUrl resolveLink(final CssStyleSheet sheet) {
        return (sheet.getHref() == null) ? ((sheet.getOwnerRule() == null) ? null : sheet.getOwnerRule().source.getUrl())
                : new HtmlUrl(sheet.getHref());
    }

    /**
     * Only the first rule's sheet is consulted; an empty list yields null.
     */
    private static HtmlUrl resolveLinkFromList(final CssRuleList nodes) {
        if (nodes.getLength() != 0) {
            return resolveNodeLink(nodes.item(0));
        }
        return null;
    }

    private static HtmlUrl resolveNodeLink(final CssRule node) {
        return (node.getParentStyleSheet() == null) ? null : resolveLink(node.getParentStyleSheet());
    }

    /**
     * Walks from the declarations to the parent rule to its sheet; a missing link at either step
     * gives null.
     */
    private static HtmlUrl resolveSheetLink(final CssStyleDeclaration sheet) {
        return (sheet.getParentRule() == null) ? null : resolveNodeLink(sheet.getParentRule());
    }

    public LinkResolver getFormatter() {
        return this.root.formatter;
    }

    public ValueWriter getHandler() {
        return this.root.handler;
    }

    /**
     * Reads this context's own flag, unlike the handler and formatter getters, which go through
     * the root.
     */
    public boolean getIndent() {
        return this.indent;
    }

    public void setIndent(final boolean value) {
        this.indent = value;
    }

    public CssWriterContext fork() {
        return new CssWriterContext(this);
    }

    @Override
    public void dispose() {
        this.root = null;
        this.formatter = null;
        this.handler = null;
        if (this.resolver != null) {
            this.resolver.dispose();
            this.resolver = null;
        }
    }
}
