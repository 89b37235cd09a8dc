/*
 * Multipart entity used when writing messages. It owns an ordered list of child entities and makes
 * sure its Content-Type carries a boundary, taken from a static source that all instances share.
 * writeTo hands the headers to the writer, then streams each child through a MultipartWriter that
 * emits this boundary's delimiters, and closes the sink. resolveCharset searches this entity's
 * Content-Type and then its children, depth first. The subtype constructors validate a
 * MultipartKind value and set the media type after the boundary is in place.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.collections.f;
import com.belvovio.parser.internal.c.a.e.i.m.b;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.K;
import com.belvovio.parser.internal.exceptions.e;
import com.belvovio.parser.internal.c.a.e.system.k;

/**
 * In-memory MIME entity that owns a list of child parts and emits its own
 * boundary delimiters. Generation counterpart to the parser-side
 * MultipartEntity. A boundary string is allocated when none is set.
 */
class MultipartContainer extends MimeEntity {
    /**
     * Created lazily by getParts, so the constructors that take no list never leave it null for
     * callers.
     */
    private i<MimeEntityBase> parts;
    private static final Object syncLock = new Object();
    /**
     * Optional shared source of boundary strings. While its size() is positive, nextBoundary draws
     * from it: a() when peekOnly is set, b() otherwise.
     */
    private static f<String> boundaryGenerator;
    /**
     * Shared by all instances and increments once per generated boundary, so boundaries built in
     * sequence differ by their counter, for example 0 and then 1.
     */
    private static int boundaryCounter;
    private static String lastBoundary;

    MultipartContainer() {
        this.ensureBoundary(false);
    }

    MultipartContainer(int subtype) {
        this.setSubtype(subtype, false);
    }

    MultipartContainer(int subtype, boolean forceNewBoundary) {
        this.setSubtype(subtype, forceNewBoundary);
    }

    MultipartContainer(HeaderCollection headers, i<MimeEntityBase> parts) {
        super(headers);
        if (parts == null) {
            throw new e(zbno.a(new byte[]{}));
        }
        this.parts = parts;
        this.ensureBoundary(false);
    }

    final i<MimeEntityBase> getParts() {
        i<MimeEntityBase> c = this.parts;
        if (c == null) {
            this.parts = c = new i<MimeEntityBase>();
        }
        return c;
    }

    static void setBoundaryGenerator(f<String> gen) {
        synchronized (syncLock) {
            MultipartContainer.boundaryGenerator = gen;
        }
    }

    static String nextBoundary(boolean peekOnly) {
        synchronized (syncLock) {
            if (boundaryGenerator != null && boundaryGenerator.size() > 0) {
                lastBoundary = peekOnly ? boundaryGenerator.a() : boundaryGenerator.b();
                return lastBoundary;
            }
        }
        // Fallback path, reached when there is no generator or it is empty. It runs after the lock
        // has been released. The boundary is built from a constant prefix, the formatted counter,
        // an underscore and W.baQ().
        lastBoundary = r.a(new String[] { zbno.a(new byte[]{}), ab.a(boundaryCounter, b.c()), "_", W.baQ().toString() });
        boundaryCounter++;
        return lastBoundary;
    }

    @Override
    void writeTo(MessageWriter writer, boolean isSibling, boolean isLast, ProgressEventHandlerInfo progress, ConversionProgressEventHandler conversionProgress) {
        if (!isSibling) {
            writer.setHeaders(this.getHeaders());
        }
        // The blank line goes out only when the writer yields a MimeWriter and the media type
        // differs from the constant.
        if (!isSibling && !isLast) {
            MimeWriter mw = com.belvovio.parser.internal.c.a.e.i.ht.b.a(writer, MimeWriter.class);
            if (mw != null && !zbno.a(new byte[]{}).equals(this.getContentType().getMediaType())) {
                mw.writeBlankLine();
            }
        }
        writer.setFinished(isLast);
        com.belvovio.parser.internal.c.a.e.s.io.e sink = writer.getStream();
        MultipartWriter delim = new MultipartWriter(sink, this.getContentType().getBoundary(), writer.getLogger());
        delim.setMessageHeaders(writer.getMessageHeaders());
        delim.setBytes(writer.getBytes());
        for (MimeEntityBase part : this.getParts()) {
            // Every child is written as a non-sibling and never as last, so each one hands its own
            // headers to the delimiting writer.
            part.writeTo(delim, false, false, progress, conversionProgress);
        }
        delim.finish();
        // The sink is closed after finish has written the closing delimiter, so nothing else can
        // be written to this writer's stream afterwards.
        sink.close();
    }

    final l resolveCharset() {
        ContentType ct = this.getContentType();
        l csFromCt = null;
        if (ct != null) {
            l[] csHolder = new l[] { csFromCt };
            boolean resolved = CharsetCodec.tryGetEncoding(ct.getCharSet(), csHolder);
            csFromCt = csHolder[0];
            if (resolved) {
                return csFromCt;
            }
        }
        // Children are searched in order. A leaf without a ContentType stops the search with null,
        // even if a later child declares a charset. With children [a container with no charset, a
        // leaf whose charset resolves to X], the result is X.
        for (MimeEntityBase part : this.getParts()) {
            MultipartContainer child = com.belvovio.parser.internal.c.a.e.i.ht.b.a(part, MultipartContainer.class);
            if (child != null) {
                csFromCt = child.resolveCharset();
                if (csFromCt != null) {
                    return csFromCt;
                }
                continue;
            }
            // The cast assumes that every child which is not a container is a MimeEntity.
            ContentType pct = ((MimeEntity)part).getContentType();
            if (pct == null) {
                return null;
            }
            l[] partCsHolder = new l[] { csFromCt };
            boolean partResolved = CharsetCodec.tryGetEncoding(pct.getCharSet(), partCsHolder);
            csFromCt = partCsHolder[0];
            if (partResolved) {
                return csFromCt;
            }
        }
        return null;
    }

    final MultipartContainer deepCopy() {
        MultipartContainer copy = new MultipartContainer();
        if (this.headers != null) {
            copy.headers = new HeaderCollection();
            copy.headers.add(this.headers);
        }
        for (MimeEntityBase part : this.getParts()) {
            MimeEntity msg = (MimeEntity)part;
            // Each child is copied through MimeEntity.copy, so the copy shares no part objects
            // with the original.
            copy.getParts().addItem(msg.copy());
        }
        copy.contentStream = StreamCopier.copyToMemory(this.contentStream);
        return copy;
    }

    protected final void ensureBoundary(boolean peekOnly) {
        if (this.getContentType() == null) {
            this.setContentType(new ContentType());
        }
        // A boundary already present, for example from parsed headers, is kept. A new one is
        // requested only when the check on the current boundary passes.
        if (r.a(this.getContentType().getBoundary())) {
            this.getContentType().setBoundary(MultipartContainer.nextBoundary(peekOnly));
        }
    }

    private void setSubtype(int subtype, boolean peekOnly) {
        // Only kinds 0 to 4 are accepted; MultipartKind's -1 and any other value throw, with the
        // kind's name in the message.
        if (subtype > 4 || subtype < 0) {
            throw new K(k.toString(MultipartKind.class, subtype));
        }
        // Runs before the media type is set, so a Content-Type always exists when the switch below
        // writes to it.
        this.ensureBoundary(peekOnly);
        switch (subtype) {
            case 0: {
                this.getContentType().setMediaType(zbno.a(new byte[]{}));
                break;
            }
            case 1: {
                this.getContentType().setMediaType(zbno.a(new byte[]{}));
                break;
            }
            case 2: {
                this.getContentType().setMediaType(zbno.a(new byte[]{}));
                break;
            }
            case 3: {
                this.getContentType().setMediaType(zbno.a(new byte[]{}));
                break;
            }
            case 4: {
                this.getContentType().setMediaType(zbno.a(new byte[]{}));
                break;
            }
            default: {
                this.getContentType().setMediaType(zbno.a(new byte[]{}));
            }
        }
    }

}
