/*
 * Serializes a document while rewriting selected long text nodes so that they start with the
 * marker string. The constructor counts the text nodes at least as long as the marker and derives
 * a cap of roughly one per hundred. visitText then rewrites the leading characters of the
 * qualifying nodes picked in turn until the cap is reached, and writes all other text unchanged.
 * visitElement suppresses text inside ISeriesElement and SvgStyleElement content and, in fragment
 * mode, records the body element; finishElement clears the suppression and runs a registered
 * document hook when that recorded element ends.
 */
package com.belvovio.parser.internal.c.a.pd.internal.snippets;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.ISeriesElement;
import com.belvovio.parser.internal.html.dom.Document;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.html.dom.TextNode;
import com.belvovio.parser.internal.html.dom.svg.SvgStyleElement;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.TreeWalker;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Limiter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.MutablePair;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.NamedRegistry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization.SerializationContext;
import com.belvovio.parser.internal.c.a.pd.internal.serializer.DelegatingMarkupWriter;
import com.belvovio.parser.internal.c.a.pd.internal.serializer.MarkupSerializer;

public class SnippetExtractor extends DelegatingMarkupWriter {
    public String pendingText = null;

    /**
     * Should we skip this element?
     */
    protected boolean skipContent;

    /**
     * The current match
     */
    private int matchCount = 0;

    /**
     * The next index
     */
    private int nextIndex = 0;

    /**
     * The count
     */
    private int emittedCount = 0;

    /**
     * The max count
     */
    private int maxCount = 0;

    /**
     * Picks the next marked index
     */
    private Limiter limiter = new Limiter();

    /**
     * First pass?
     */
    private boolean firstPass = true;

    /**
     * The current node
     */
    private HtmlElement currentNode;

    private MutablePair<Integer, String> marker;

    public SnippetExtractor(MarkupSerializer serializer, Document document, boolean fragment) {
        super(serializer);
        this.firstPass = !fragment;
        this.nextIndex = 0;
        int count = 0;
        // The pair is passed to the registered function before any text is counted, so the length
        // checks below use its second value as it stands after that call.
        this.marker = new MutablePair<Integer, String>(42, "7632647832");
        final Disposable disposable = (Disposable) ((Func2) NamedRegistry.lookup("Func3<Document, EditableTuple<Integer,String>, IDisposable>"))
                .apply(document, marker);
        if (disposable != null) {
            disposable.dispose();
        }
        final TreeWalker walker = document.createTreeWalker(document, 4L, null);
        try {
            Node node = null;
            while ((node = walker.nextNode()) != null) {
                // Nodes that are not TextNode fail the null check and are not counted.
                TextNode text = ValueConverter.castTo(node, TextNode.class);
                if (text != null && text.getData().length() >= marker.getSecond().length()) {
                    count++;
                }
            }
            // The count divided by 100 is rounded: 149 qualifying texts give 1 and 351 give 4,
            // while 40 give 0, which the next check raises to 1 so that at least one text can be
            // rewritten.
            this.maxCount = ValueConverter.toInt(MathUtils.round(count / 100.0), 14);
            if (this.maxCount == 0) {
                this.maxCount = 1;
            }
        } finally {
            // The walker is disposed even if counting throws.
            if (walker != null) walker.dispose();
        }
    }

    @Override
    public void finishElement(HtmlElement element, SerializationContext context) {
        // Any element end clears the suppression, not only the end of the element that set it.
        skipContent = false;
        // When the recorded body element closes, the registered function is applied to the output
        // document and this writer, and its result is disposed at once.
        if (ElementNameUtil.isSameNode(element, this.currentNode)) {
            final Disposable disposable = (Disposable) ((Func2) NamedRegistry.lookup("Func3<Document, TextWriter, IDisposable>"))
                    .apply(context.getDocumentWriter().getSettings().getDocument(), this);
            if (disposable != null) {
                disposable.dispose();
            }
        }
        super.finishElement(element, context);
    }

    @Override
    public void visitText(TextNode text, SerializationContext context) {
        if (!skipContent) {
            String snippet = null;
            // Only texts at least as long as the marker take part; matchCount counts each of them,
            // whether or not it is rewritten.
            if (text.getData().length() >= marker.getSecond().length()) {
                // A text is rewritten only when it is the qualifying text at position nextIndex
                // and the cap has not been reached. Example: with a marker of length L, a text of
                // L+3 characters becomes the marker followed by the text's last three characters,
                // so its length is unchanged.
                if (emittedCount < maxCount && matchCount == nextIndex) {
                    if (text.getData().length() == marker.getSecond().length()) {
                        snippet = marker.getSecond();
                    } else {
                        snippet = StringUtils.concat(marker.getSecond(), StringUtils.substring(text.getData(), marker.getSecond().length()));
                    }
                    write(snippet);
                    // The next position to rewrite is whatever limiter.clamp returns for one past
                    // the current index and a second bound built from 100.0; emittedCount then
                    // moves toward the cap.
                    this.nextIndex = limiter.clamp(this.nextIndex + 1, this.nextIndex + ValueConverter.toInt(100.0, 14));
                    emittedCount++;
                }
                matchCount++;
            }
            // When no snippet was made, the original text is written; a rewritten text is written
            // only in its snippet form.
            if (StringUtils.isNullOrEmpty(snippet)) {
                write(text.getData());
            }
        }
    }

    @Override
    public void visitElement(HtmlElement element, SerializationContext context) {
        super.visitElement(element, context);
        // Text under these elements is suppressed until the next element end clears the flag.
        if (ValueConverter.isInstance(element, ISeriesElement.class) || ValueConverter.isInstance(element, SvgStyleElement.class)) {
            skipContent = true;
        }
        // Only when constructed for a fragment (firstPass false) is the first body element
        // recorded; setting firstPass stops later body elements from being recorded. The hook's
        // result is disposed even if these assignments fail.
        if (!firstPass && element.kind.matchesName(HtmlTags.TagNames.Body)) {
            final Disposable disposable = (Disposable) ((Func2) NamedRegistry.lookup("Func3<Document, TextWriter, IDisposable>"))
                    .apply(context.getDocumentWriter().getSettings().getDocument(), this);
            try {
                this.currentNode = element;
                this.firstPass = true;
            } finally {
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }
    }
}
