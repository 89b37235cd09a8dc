/*
 * A root context is built once per writeTo call, then a child context for each nested node.
 * Children keep only a root reference, so the handler, filter, whitespace flag and document writer
 * are read from the root. The root constructor pairs the settings' filter with a writer from the
 * writer factory and lets a registered hook replace either one. It then takes or creates the
 * document writer and adds SerializationFilter when the writer's format is 2. acceptNode is the
 * single filter check DomSerializer consults for every node.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization;

import com.belvovio.parser.internal.c.a.pd.internal.filter.CombinedFilter;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.PositionedIterator;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func3;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.html.dom.traversal.filters.NodeTypeMask;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.io.FileNameProvider;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.html.services.DocumentWriterService;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.TextWriter;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.MutablePair;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.NamedRegistry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.resources.FileNameHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.serializer.DomWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.resolving.LinkResolver;

/**
 * This class keeps information about the current node
 * and a settings of the serialization process.
 * Serialization context is based on the following components:
 * DocumentWriter, which saves markup into the stream;
 * NodeSerializer, which transmits markup to the writer;
 * NodeFilter, which filters nodes relative to their type and parent.
 * Information about serialization is transmitted from the root context to its successors.
 */
public class SerializationContext implements Disposable {
    private boolean suppressed;
    private Disposable output;
    private PositionedIterator nodeFilter;
    private DomWriter handler;
    private SerializationContext root;
    private boolean preserveWhitespace;
    private LinkResolver documentWriter;
    private boolean emitBaseUri;

    public SerializationContext(Node2 node, TextWriter output, DomSerializerSettings settings) {
        root = this;

        // The pair holds the filter first and the writer second. Both are read back only after the
        // hook has run, so any replacement the hook makes takes effect.
        MutablePair pair =
                new MutablePair<>(settings.getFilter(), settings.getWriterFactory().createWriter(node, settings, output));

        // a registered hook may replace the filter and the writer held by the pair
        Disposable hook = (Disposable) ((Func3) NamedRegistry
                .lookup("Func4<Document, DOMSerializationSettings, EditableTuple<ILSSerializerFilter, DOMWriter>, IDisposable>")).apply(node.ownerDocument, settings, pair);
        // The finally block disposes the hook once writer setup ends, whether setup succeeds or
        // throws.
        try {
            if (settings.getDocumentWriter() == null) {
                documentWriter = node.ownerDocument.getContext()
                        .getService(DocumentWriterService.class)
                        .createDocumentWriter(node.ownerDocument.getContentType());

                // The output opened here belongs to this root context and is disposed in dispose.
                // A writer passed in through settings has no output stored, so it is left open.
                this.output = documentWriter.open(node.ownerDocument.getEncoding());
                if (settings.getEmitBaseUri()) {
                    documentWriter.getSettings().setBaseUri(settings.getBaseUri());
                }

                // The file name handler always receives the base URI, whatever emitBaseUri says.
                documentWriter.getSettings().setFileNameHandler(new FileNameHandler(new FileNameProvider(settings.getBaseUri(), null)));
            } else {
                documentWriter = settings.getDocumentWriter();
            }
        } finally {
            if (hook != null) {
                hook.dispose();
            }
        }

        emitBaseUri = settings.getEmitBaseUri();

        nodeFilter = (PositionedIterator) pair.getFirst();

        // In format 2, SerializationFilter rejects elements of the skipped tag kind. It is
        // combined with an existing filter or, when there is none, used alone.
        if (documentWriter.getSettings().getFormatOptions().getFormat() == 2) {
            if (nodeFilter != null) {
                nodeFilter = new CombinedFilter(nodeFilter, new SerializationFilter());
            } else {
                nodeFilter = new SerializationFilter();
            }
        }

        preserveWhitespace = settings.getPreserveWhitespace();
        handler = (DomWriter) pair.getSecond();
    }

    private SerializationContext(SerializationContext parent) {
        // A child copies only the root reference; its own fields stay empty, which is why the
        // getters go through root.
        this.root = parent.root;
    }

    public boolean getSuppressed() {
        return this.suppressed;
    }

    public void setSuppressed(boolean value) {
        this.suppressed = value;
    }

    public DomWriter getHandler() {
        return root.handler;
    }

    public boolean getPreserveWhitespace() {
        return root.preserveWhitespace;
    }

    public LinkResolver getDocumentWriter() {
        return root.documentWriter;
    }

    private PositionedIterator getNodeFilter() {
        return root.nodeFilter;
    }

    public SerializationContext createChild() {
        return new SerializationContext(this);
    }

    public short acceptNode(Node2 node) {
        // With no filter at all, every node gets 1 and is written.
        if (getNodeFilter() == null) {
            return 1;
        }
        // nodes whose type is outside the filter's mask are accepted
        long typeMask = NodeTypeMask.of(node);
        if ((getNodeFilter().getPosition() & typeMask) == 0) {
            return 1;
        }
        return getNodeFilter().acceptNode(node);
    }

    @Override
    public void dispose() {
        if (this.output != null) {
            this.output.dispose();
            this.output = null;
        }
        nodeFilter = null;
        root = null;
        handler = null;
        documentWriter = null;
    }
}
