/*
 * Wraps another visitor so that url() values go through the formatter's formatUrl and @import
 * rules can be inlined. When the import mode is 1 and the rule carries a loaded style sheet, the
 * imported sheet is serialized again with this same visitor, so nested imports come back through
 * this method. The formatter context's current depth, max depth and visited-URL set bound that
 * recursion. In every other case the rule is written as an @import whose URL comes from the
 * formatter's resolve.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvisitor;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssWriterContext;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssWriterOptions;
import com.belvovio.parser.internal.c.a.pd.internal.values.UrlValue;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.resolving.ResolveRequest;

/// <summary>
/// Visitor for a style sheet.
/// </summary>
public class CssImportVisitor extends CssVisitorDelegate {
    public CssImportVisitor(CssVisitor cssVisitor) {
        super(cssVisitor);
    }

    @Override
    public void visit(UrlValue v, CssWriterContext context) {
        write("url(\"");
        write(context.getFormatter().formatUrl(v.getStringValue()));
        write("\")");
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssImportRule importRule, CssWriterContext context) {
        if (context.getFormatter().getContext().getImportRules().getImportMode() == 1 && importRule.getStyleSheet() != null) {
            // The href is resolved against the base URL, and the result serves as both the lock
            // key and the visited-set key.
            HtmlUrl url = new HtmlUrl(importRule.getHref(),
                    context.getFormatter().getContext().getBaseUrl().getHref());
            Disposable lock = context.getFormatter().lockUrl(url);
            // This is set only after the increment, so an early return on the depth limit does not
            // lower a depth it never raised.
            boolean depthRaised = false;
            try {

                // A max depth of -1 means no limit. With a max of 2, depth 2 passes and becomes 3;
                // a nested import then sees 3 > 2 and falls back to the wrapped visitor.
                if (context.getFormatter().getContext().getImportRules().getMaxDepth() != -1
                        && context.getFormatter().getContext().getCurrentDepth() >
                        context.getFormatter().getContext().getImportRules().getMaxDepth()) {
                    super.visit(importRule, context);
                    return;
                }

                // The depth is raised before the visited check and is lowered again in the finally
                // block.
                context.getFormatter().getContext().setCurrentDepth(
                        context.getFormatter().getContext().getCurrentDepth() + 1);
                depthRaised = true;
                // When add returns false, the URL counts as already inlined, which stops import
                // cycles; the raised depth is still undone in finally.
                if (!context.getFormatter().getContext().getVisitedUrls().add(url)) {
                    super.visit(importRule, context);
                    return;
                }

                CssWriterOptions writerOptions = new CssWriterOptions();
                writerOptions.setHandler(context.getFormatter());
                writerOptions.setExternal(true);

                writerOptions.setWriter(context.getFormatter().getContext().getStyleSheetRoot());
                // Passing this visitor keeps nested imports routed back into this method, under
                // the same depth and visited-URL bookkeeping.
                new CssSerializer().writeDocument(importRule.getStyleSheet(), this, writerOptions);
            } finally {
                if (depthRaised) {
                    context.getFormatter().getContext().setCurrentDepth(
                            context.getFormatter().getContext().getCurrentDepth() - 1);
                }
                if (lock != null) {
                    lock.dispose();
                }
            }
        } else {
            writeFormat("@import url(\"{0}\");",
                    context.getFormatter().resolve(
                            new ResolveRequest<>(importRule.getStyleSheet(), importRule.getHref()),
                            CssStyleSheet.class));
        }
    }
}
