/*
 * Models a MIME entity that holds child entities and carries a boundary in its content type. Every
 * constructor makes sure a boundary exists, taking it from nextBoundary. nextBoundary draws on
 * per-thread state: first an override template, then a queue, then a counter joined with a random
 * GUID. convertWithProgress writes the headers and then each part through a MultipartWriter that
 * uses this boundary. findCharset searches this entity's own charset first and then its children
 * depth-first.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.Queue;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * Multi-part Entity
 */
class MultipartEntity extends MimePartContent {
    /**
     * Child entities in output order; getParts creates an empty list when it is null.
     */
    private List<MimeEntity> parts;

    /**
     * All four holders are per thread, so each thread's boundary sequence is independent;
     * nextBoundary treats unset values as absent or zero.
     */
    private static final ThreadLocal<Queue<String>> boundaryQueue = new ThreadLocal<Queue<String>>();
    private static final ThreadLocal<Integer> boundaryCounter = new ThreadLocal<Integer>();
    private static final ThreadLocal<String> boundaryOverride = new ThreadLocal<String>();
    private static final ThreadLocal<Integer> boundaryOverrideCounter = new ThreadLocal<Integer>();

    MultipartEntity() {
        super();
        // ensureBoundary(false) may read the queue head without removing it.
        ensureBoundary(false);
    }

    MultipartEntity(int subType) {
        // setSubtype rejects values outside 0 to 4 before any media type is set.
        setSubtype(subType, false);
    }

    MultipartEntity(int subType, boolean forceRandomBoundary) {
        setSubtype(subType, forceRandomBoundary);
    }

    /**
     * Constructor
     */
    MultipartEntity(HeaderCollection headers, List<MimeEntity> parts) {
        super(headers);
        // A null list throws; otherwise the given list itself is stored, and a boundary is added
        // only when the headers carry none.
        if (parts == null) throw new ArgumentNullException(EncodedStrings.decodeString(new byte[]{}));
        this.parts = parts;
        ensureBoundary(false);
    }

    final List<MimeEntity> getParts() {
        if (parts == null) {
            parts = new List<MimeEntity>();
        }
        return parts;
    }

    static void setBoundaryQueue(Queue<String> bq) {
        // Installs the queue for this thread and restarts its counter.
        boundaryQueue.set(bq);
        boundaryCounter.set(0);
    }

    static void needsQuoting(String base) {
        // Stores the template for this thread and restarts its counter.
        boundaryOverride.set(base);
        boundaryOverrideCounter.set(0);
    }

    // generates the next boundary from the override template, the queue or a counter
    static String nextBoundary(boolean mustBeUnique) {
        String result;
        // The template is used only if it contains one of two fixed placeholders; the first is
        // replaced by the counter and the second by a new GUID. The counter advances on each call,
        // so successive calls yield 0, 1, 2 and so on in the result.
        if (boundaryOverride.get() != null && (boundaryOverride.get().contains(EncodedStrings.decodeString(new byte[]{}))
                || boundaryOverride.get().contains(EncodedStrings.decodeString(new byte[]{}))))
        {
            if (boundaryOverrideCounter.get() == null)
                boundaryOverrideCounter.set(0);
            result = boundaryOverride.get().replace(EncodedStrings.decodeString(new byte[]{}), boundaryOverrideCounter.get() + "")
                    .replace(EncodedStrings.decodeString(new byte[]{}), Guid.newGuid().toString());
            boundaryOverrideCounter.set(boundaryOverrideCounter.get() + 1);
        }else if (boundaryQueue.get() != null && boundaryQueue.get().size() > 0) {
            // Popping removes the boundary; peeking leaves it, so repeated non-unique calls return
            // the same queue head. An empty queue falls through to the counter.
            if (mustBeUnique) // take the boundary out of the queue
                result = boundaryQueue.get().pop();
            else // leave the boundary in the queue
                result = boundaryQueue.get().peek();
        } else {
            if (boundaryCounter.get() == null)
                boundaryCounter.set(0);
            // Example: with the counter at 3, the result is the fixed prefix followed by "3_" and
            // a new GUID; the counter then becomes 4.
            result = StringHelper.concat(new String[]{EncodedStrings.decodeString(new byte[]{}), Formatter.formatWithProvider(boundaryCounter.get(), CodePageRecordInfo.getInvariant()), "_", Guid.newGuid().toString()});
            boundaryCounter.set(boundaryCounter.get() + 1);
        }
        return result;
    }

    @Override
    void convertWithProgress(ConversionRequest request, boolean headersOnly, boolean streamHasSeparateHeaders, ProgressEventHandlerInfo h, ConversionProgressEventHandler callback) {
        // The headers are skipped when headersOnly is set, but the parts are written in every
        // case.
        if (!headersOnly)
            request.beginEntity(getHeaders());
        if (!(headersOnly || streamHasSeparateHeaders)) {
            // The separator is written only for a MimeHeaderWriter, when neither flag is set and
            // the media type differs from a fixed value.
            MimeHeaderWriter w = TypeHelper.asType(request, MimeHeaderWriter.class);
            if (w != null && !EncodedStrings.decodeString(new byte[]{}).equals(getContentType().getMediaType()))
                w.writeSeparator();
        }

        // Write the parts between boundaries
        request.setSeparateHeaders(streamHasSeparateHeaders);
        Stream outStream = request.getStream();
        MultipartWriter pos = new MultipartWriter(outStream, getContentType().getBoundary(), request.getSettings());
        pos.setFormat(request.getFormat());
        pos.setContext(request.getContext());
        // Each part is converted with full headers inline, through a writer bound to this entity's
        // boundary.
        for (MimeEntity part : getParts()) {
            part.convertWithProgress(pos, false, false, h, callback);
        }
        pos.finish();
        // The request's stream is closed after finish.
        outStream.close();
    }

    final Encoding findCharset() {
        // Get outer charset
        ContentType ct = getContentType();
        Encoding enc = null;
        if (ct != null) {
            Encoding[] tempOut_enc = {enc};
            // A known charset on this entity's own content type wins.
            boolean found = CodePageInfo.tryGetEncodingByName(ct.getCharSet(), tempOut_enc);
            enc = tempOut_enc[0];
            if (found)
                return enc;
        }
        // Find charset in inner part content
        for (MimeEntity e : getParts()) {
            // First try nested multiparts
            MultipartEntity msgEntity = TypeHelper.asType(e, MultipartEntity.class);
            // A nested multipart that finds nothing lets the search continue with the next
            // sibling.
            if (msgEntity != null) {
                enc = msgEntity.findCharset();
                if (enc != null)
                    return enc;
            } else {
                // Non-multipart children are cast to MimePartContent; one without a content type
                // ends the search with null, even if later siblings name a charset.
                ct = ((MimePartContent) e).getContentType();
                // No nested multi-part, try to find a charset
                if (ct == null)
                    // Not found, exit
                    return null;
                Encoding[] tempOut_enc = {enc};
                boolean found = CodePageInfo.tryGetEncodingByName(ct.getCharSet(), tempOut_enc);
                enc = tempOut_enc[0];
                if (found)
                    // Got it!
                    return enc;
            }
        }
        // Did not find anything
        return null;
    }

    final MultipartEntity copyMultipart() {
        // Create a copy of each part in this entity by deep copy
        MultipartEntity result = new MultipartEntity();
        if (headers != null) {
            result.headers = new HeaderCollection();
            result.headers.add(headers);
        }
        for (MimeEntity part : getParts()) {
            // Each part is cast to MimePartContent and copied, and the content stream goes through
            // StreamCopier.
            MimePartContent portion = (MimePartContent) part;
            result.getParts().addItem(portion.copy());
        }
        result.contentStream = StreamCopier.copy(contentStream);
        return result;
    }

    protected final void ensureBoundary(boolean mustBeUnique) {
        // A missing content type is created empty, so getContentType is non-null afterwards.
        if (getContentType() == null)
            setContentType(new ContentType());

        // Only a null or empty boundary is replaced, so a boundary already in place is kept.
        if (StringHelper.isNullOrEmpty(getContentType().getBoundary()))
            getContentType().setBoundary(nextBoundary(mustBeUnique));
    }

    private void setSubtype(int subType, boolean forceRandomBoundary) {
        // Throw exception, if this subtype is not in range
        if (subType > 4 || subType < 0) throw new NotSupportedException(EnumExtensions.toString(MultipartSubtype.class, subType));
        // Ensure, this entity has a boundary set
        ensureBoundary(forceRandomBoundary);
        // Set media type
        switch (subType) {

            case 0:
                getContentType().setMediaType(EncodedStrings.decodeString(new byte[]{}));
                break;
            case 1:
                getContentType().setMediaType(EncodedStrings.decodeString(new byte[]{}));
                break;
            case 2:
                getContentType().setMediaType(EncodedStrings.decodeString(new byte[]{}));
                break;
            case 3:
                getContentType().setMediaType(EncodedStrings.decodeString(new byte[]{}));
                break;
            case 4:
                getContentType().setMediaType(EncodedStrings.decodeString(new byte[]{}));
                break;
            default:
                getContentType().setMediaType(EncodedStrings.decodeString(new byte[]{}));
                break;
        }
    }
}
