/*
 * Base for CSS visitors that is also a TextWriter: each char written to it is forwarded to an
 * inner writer, and its encoding is the inner writer's. Every visit and endVisit hook is an empty
 * no-op, so a subclass overrides only the callbacks it needs. Container nodes get a visit/endVisit
 * pair around their contents. CssWriterVisitor turns these hooks into CSS text, while
 * CssVisitorDelegate forwards them to another visitor.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvisitor;

import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssWriterContext;
import com.belvovio.parser.internal.c.a.pd.internal.values.FunctionValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.InheritValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.UrlValue;

public abstract class CssVisitor extends com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextWriter {
    /**
     * Receives all single-character output; the constructor does not check it for null, so a null
     * inner makes write(char) throw NullPointerException.
     */
    private final com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextWriter inner;

    protected CssVisitor(com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextWriter inner) {
        this.inner = inner;
    }

    public void visit(com.belvovio.parser.internal.html.dom.css.CssStyleSheet cssStyleSheet, CssWriterContext context) {
    }

    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssStyleSheet cssStyleSheet, CssWriterContext context) {
    }

    /**
     * The index is the position of the item being visited; CssWriterVisitor uses index 0 to skip
     * the leading separator on value lists and declarations.
     */
    public void visit(com.belvovio.parser.internal.html.dom.css.CssMediaList mediaList, int index, CssWriterContext context) {
    }

    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssMediaList mediaList, int index, CssWriterContext context) {
    }

    public void visit(com.belvovio.parser.internal.html.dom.css.CssCharsetRule i, CssWriterContext context) {
    }

    public void visit(com.belvovio.parser.internal.html.dom.css.CssCounterStyleRule i, CssWriterContext context) {
    }

    public void visit(com.belvovio.parser.internal.html.dom.css.CssFontFaceRule styleContainer, CssWriterContext context) {
    }

    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssFontFaceRule styleContainer, CssWriterContext context) {
    }

    public void visit(com.belvovio.parser.internal.html.dom.css.CssImportRule i, CssWriterContext context) {
    }

    public void visit(com.belvovio.parser.internal.html.dom.css.CssKeyframesRule u, CssWriterContext context) {
    }

    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssKeyframesRule u, CssWriterContext context) {
    }

    public void visit(com.belvovio.parser.internal.html.dom.css.CssKeyframeRule j, CssWriterContext context) {
    }

    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssKeyframeRule j, CssWriterContext context) {
    }

    public void visit(com.belvovio.parser.internal.html.dom.css.CssMediaRule m, CssWriterContext context) {
    }

    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssMediaRule m, CssWriterContext context) {
    }

    public void visit(com.belvovio.parser.internal.html.dom.css.CssStyleRule styleRule, CssWriterContext context) {
    }

    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssStyleRule styleRule, CssWriterContext context) {
    }

    public void visit(com.belvovio.parser.internal.html.dom.css.CssPageRule pageRule, CssWriterContext context) {
    }

    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssPageRule pageRule, CssWriterContext context) {
    }

    /**
     * Catch-all hook for a rule of the base CssRule type; no shown visitor gives it output, and
     * the delegate only forwards it.
     */
    public void visit(com.belvovio.parser.internal.html.dom.css.CssRule rule, CssWriterContext context) {
    }

    public void visit(com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration sd, int index, CssWriterContext context) {
    }

    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration sd, int index, CssWriterContext context) {
    }

    public void visit(com.belvovio.parser.internal.html.dom.css.CssValueList value, int index, CssWriterContext context) {
    }

    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssValueList value, int index, CssWriterContext context) {
    }

    public void visit(InheritValue v, CssWriterContext context) {
    }

    public void visit(FunctionValue v, CssWriterContext context) {
    }

    public void visit(UrlValue v, CssWriterContext context) {
    }

    public void visit(IdentifierValue v, CssWriterContext context) {
    }

    /**
     * Hook for raw text; CssWriterVisitor writes the string unchanged.
     */
    public void visit(String s, CssWriterContext context) {
    }

    /**
     * This is the only write overload overridden here, so it is where character output leaves the
     * visitor for the inner writer.
     */
    @Override
    public void write(char value) {
        inner.write(value);
    }

    /**
     * Reports the inner writer's encoding, so callers see the encoding of the real output target.
     */
    @Override
    public com.belvovio.parser.internal.c.a.pd.internal.encoding.CodePageDecoder getEncoding() {
        return inner.getEncoding();
    }
}
