/*
 * Settings that CssWriterContext reads when a serialization starts: the handler factory, an
 * optional LinkResolver, base URI, document, line separator, and the indent and external flags. A
 * new instance has a DefaultSerializerFactory handler, external and indent off, and no writer,
 * base URI or document.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssserializer;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.resolving.LinkResolver;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.DirectoryUtil;
import com.belvovio.parser.internal.c.a.pd.internal.serializer.DefaultSerializerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.serializer.SerializerFactory;

public class CssWriterOptions {
    private HtmlUrl baseUri;
    /**
     * Used as is by CssWriterContext when set, and then the external flag is ignored.
     */
    private LinkResolver writer;
    private boolean indent;
    private SerializerFactory handler;
    /**
     * Makes CssWriterContext create its own resolver through the document's LinkResolverFactory
     * service, but only while writer is null.
     */
    private boolean external;
    private HtmlDocument document;
    private String newLine;

    public CssWriterOptions() {
        // newLine starts as the value from DirectoryUtil.getCurrentDirectory(); on the external
        // path CssWriterContext passes it into the created resolver's settings.
        this.setNewLine(DirectoryUtil.getCurrentDirectory());
        this.setHandler(new DefaultSerializerFactory());
        this.setExternal(false);
    }

    public HtmlUrl getBaseUri() {
        return this.baseUri;
    }

    public LinkResolver getWriter() {
        return this.writer;
    }

    public void setWriter(final LinkResolver value) {
        this.writer = value;
    }

    public boolean getIndent() {
        return this.indent;
    }

    public void setIndent(final boolean value) {
        this.indent = value;
    }

    public SerializerFactory getHandler() {
        return this.handler;
    }

    public void setHandler(final SerializerFactory value) {
        this.handler = value;
    }

    public boolean isExternal() {
        return this.external;
    }

    public void setExternal(final boolean value) {
        this.external = value;
    }

    public HtmlDocument getDocument() {
        return this.document;
    }

    public String getNewLine() {
        return this.newLine;
    }

    public void setNewLine(final String value) {
        this.newLine = value;
    }
}
