/*
 * Holds the options a SerializationContext reads when it is built: the node filter, writer
 * factory, whitespace flag, base URI and whether to emit it, plus an optional ready-made document
 * writer. The constructor sets the base URI to the current directory and installs a
 * DefaultSerializerFactory. The filter and the document writer start null.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization;

import com.belvovio.parser.internal.c.a.pd.internal.outputs.PositionedIterator;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.DirectoryUtil;
import com.belvovio.parser.internal.c.a.pd.internal.serializer.DefaultSerializerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.serializer.SerializerFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.resolving.LinkResolver;

/**
 * This class allows to adjust params of the serialization process.
 */
public class DomSerializerSettings {
    /**
     * When this is null, the context uses no caller filter, and every node is accepted unless a
     * hook or format 2 supplies a filter.
     */
    private PositionedIterator filter;
    private boolean emitBaseUri;
    private String baseUri;
    private SerializerFactory writerFactory;
    private boolean preserveWhitespace;
    /**
     * When this is null, the context creates and opens a writer through the owner document's
     * service. When it is set, that writer is used as is, and the context stores no output for it
     * to dispose.
     */
    private LinkResolver documentWriter;

    public DomSerializerSettings() {
        setEmitBaseUri(false);
        setPreserveWhitespace(false);
        // The base URI feeds the context's file name handler even when emitBaseUri is false. The
        // flag only decides whether the URI is also copied into the writer settings.
        setBaseUri(DirectoryUtil.getCurrentDirectory());
        setWriterFactory(new DefaultSerializerFactory());
    }

    public PositionedIterator getFilter() {
        return this.filter;
    }

    public void setFilter(PositionedIterator value) {
        this.filter = value;
    }

    public boolean getEmitBaseUri() {
        return this.emitBaseUri;
    }

    public void setEmitBaseUri(boolean value) {
        this.emitBaseUri = value;
    }

    public String getBaseUri() {
        return this.baseUri;
    }

    public void setBaseUri(String value) {
        this.baseUri = value;
    }

    public SerializerFactory getWriterFactory() {
        return this.writerFactory;
    }

    public void setWriterFactory(SerializerFactory value) {
        this.writerFactory = value;
    }

    public boolean getPreserveWhitespace() {
        return this.preserveWhitespace;
    }

    public void setPreserveWhitespace(boolean value) {
        this.preserveWhitespace = value;
    }

    public LinkResolver getDocumentWriter() {
        return this.documentWriter;
    }

    public void setDocumentWriter(LinkResolver value) {
        this.documentWriter = value;
    }
}
