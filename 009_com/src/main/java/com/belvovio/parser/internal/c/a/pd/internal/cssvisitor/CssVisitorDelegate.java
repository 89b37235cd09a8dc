/*
 * Forwards every visit and endVisit hook unchanged to a wrapped visitor. It also hands that
 * visitor to CssVisitor as the inner writer, so both callbacks and written characters reach it. A
 * subclass overrides the few hooks it wants to change and calls super for the rest, as
 * CssImportVisitor does for import rules it will not inline. Because the wrapped visitor may
 * itself be a delegate, each level passes output one step further toward the final writer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvisitor;

import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssWriterContext;
import com.belvovio.parser.internal.c.a.pd.internal.values.FunctionValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.InheritValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.UrlValue;

public class CssVisitorDelegate extends CssVisitor {
    /**
     * Target of every forwarded hook; it is the same object stored as the inner writer.
     */
    private final CssVisitor cssVisitor;

    /**
     * Protected, so only subclasses and code in this package can build a delegate.
     */
    protected CssVisitorDelegate(CssVisitor cssVisitor) {
        // Passing the wrapped visitor as the TextWriter means a write(char) here lands in its
        // write(char), which in turn goes to its own inner writer.
        super(cssVisitor);
        this.cssVisitor = cssVisitor;
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssStyleSheet cssStyleSheet, CssWriterContext context) {
        cssVisitor.visit(cssStyleSheet, context);
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssStyleSheet cssStyleSheet, CssWriterContext context) {
        cssVisitor.endVisit(cssStyleSheet, context);
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssMediaList mediaList, int index, CssWriterContext context) {
        // The index is passed on unchanged, so a wrapped CssWriterVisitor still sees 0 for the
        // first item and writes no leading separator.
        cssVisitor.visit(mediaList, index, context);
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssMediaList mediaList, int index, CssWriterContext context) {
        cssVisitor.endVisit(mediaList, index, context);
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssCharsetRule i, CssWriterContext context) {
        cssVisitor.visit(i, context);
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssCounterStyleRule i, CssWriterContext context) {
        cssVisitor.visit(i, context);
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssFontFaceRule styleContainer, CssWriterContext context) {
        cssVisitor.visit(styleContainer, context);
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssFontFaceRule styleContainer, CssWriterContext context) {
        cssVisitor.endVisit(styleContainer, context);
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssImportRule i, CssWriterContext context) {
        // CssImportVisitor calls this through super when an import exceeds the depth limit or
        // repeats a visited URL, so the wrapped visitor decides how such rules appear.
        cssVisitor.visit(i, context);
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssKeyframesRule u, CssWriterContext context) {
        cssVisitor.visit(u, context);
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssKeyframesRule u, CssWriterContext context) {
        cssVisitor.endVisit(u, context);
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssKeyframeRule j, CssWriterContext context) {
        cssVisitor.visit(j, context);
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssKeyframeRule j, CssWriterContext context) {
        cssVisitor.endVisit(j, context);
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssMediaRule m, CssWriterContext context) {
        cssVisitor.visit(m, context);
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssMediaRule m, CssWriterContext context) {
        cssVisitor.endVisit(m, context);
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssStyleRule styleRule, CssWriterContext context) {
        cssVisitor.visit(styleRule, context);
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssStyleRule styleRule, CssWriterContext context) {
        cssVisitor.endVisit(styleRule, context);
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssPageRule pageRule, CssWriterContext context) {
        cssVisitor.visit(pageRule, context);
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssPageRule pageRule, CssWriterContext context) {
        cssVisitor.endVisit(pageRule, context);
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssRule rule, CssWriterContext context) {
        // This hook is forwarded like the rest, although CssWriterVisitor, the shown writer,
        // leaves it empty.
        cssVisitor.visit(rule, context);
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration sd, int index, CssWriterContext context) {
        // Declaration and value-list hooks keep the same index for visit and endVisit, which
        // CssWriterVisitor needs so it can find the property at that index again for its priority
        // check.
        cssVisitor.visit(sd, index, context);
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration sd, int index, CssWriterContext context) {
        cssVisitor.endVisit(sd, index, context);
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssValueList value, int index, CssWriterContext context) {
        cssVisitor.visit(value, index, context);
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssValueList value, int index, CssWriterContext context) {
        cssVisitor.endVisit(value, index, context);
    }

    @Override
    public void visit(InheritValue v, CssWriterContext context) {
        cssVisitor.visit(v, context);
    }

    @Override
    public void visit(FunctionValue v, CssWriterContext context) {
        cssVisitor.visit(v, context);
    }

    @Override
    public void visit(UrlValue v, CssWriterContext context) {
        // CssImportVisitor overrides this, so url values seen by an import visitor never reach the
        // wrapped visitor's url hook.
        cssVisitor.visit(v, context);
    }

    @Override
    public void visit(IdentifierValue v, CssWriterContext context) {
        cssVisitor.visit(v, context);
    }

    @Override
    public void visit(String s, CssWriterContext context) {
        // Raw text is forwarded as is; with a wrapped CssWriterVisitor it is written unchanged.
        cssVisitor.visit(s, context);
    }
}
