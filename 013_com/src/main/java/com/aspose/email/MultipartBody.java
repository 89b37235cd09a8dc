/*
 * Models a multipart MIME body: an ordered list of child parts plus a boundary kept on its content
 * type. Boundaries come from per-thread state that setBoundaryQueue and needsQuoting set and
 * nextBoundary consumes, trying a prefix pattern first, then a queued list, then a counter joined
 * with a fresh GUID. convertWithProgress writes the headers, then streams each child part through
 * a MultipartWriter bound to that boundary. findCharset searches this body and nested bodies for a
 * resolvable charset, and copy2 builds a deep copy.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.PropertySetId;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class MultipartBody extends MimeEntity {


    /**
     * Child parts in write order; getParts creates an empty list on first use when none was
     * supplied.
     */
    private List<MailHeaderCodec> parts;

    /**
     * Leaves the media type unset but still gives the content type a boundary from the per-thread
     * source.
     */
    MultipartBody() {
        ensureBoundary(false);
    }

    /**
     * The type must be 0 to 4, or setMediaTypeById throws NotSupportedException.
     */
    MultipartBody(int type) {
        setMediaTypeById(type, false);
    }

    MultipartBody(int type, boolean preserveBoundary) {
        setMediaTypeById(type, preserveBoundary);
    }

    /**
     * Rejects a null part list before storing it; a boundary is generated only when the supplied
     * headers lack one.
     */
    MultipartBody(HeaderCollection headers, List<MailHeaderCodec> parts) {
        super(headers);
        if (parts == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.parts = parts;

        ensureBoundary(false);
    }

    /**
     * Never returns null, so callers can add parts to the result directly.
     */
    final List<MailHeaderCodec> getParts() {
        if (parts == null) {
            parts = new List<MailHeaderCodec>();
        }

        return parts;
    }

    /**
     * Boundary sources are per thread, so each thread sees only the queue, prefix and counters it
     * set itself.
     */
    private static final ThreadLocal<com.aspose.email.internal.collections.ListAdapter<String>> boundaryQueue =
            new ThreadLocal<com.aspose.email.internal.collections.ListAdapter<String>>();

    private static final ThreadLocal<Integer> boundaryCounter = new ThreadLocal<Integer>();

    private static final ThreadLocal<String> boundaryPrefix = new ThreadLocal<String>();

    private static final ThreadLocal<Integer> boundaryIndex = new ThreadLocal<Integer>();

    /**
     * Installs a list of boundaries for this thread and restarts the counter fallback at zero.
     */
    static void setBoundaryQueue(com.aspose.email.internal.collections.ListAdapter<String> queue) {
        boundaryQueue.set(queue);
        boundaryCounter.set(0);
    }

    /**
     * Stores a prefix pattern for this thread and restarts its index at zero; nextBoundary uses
     * the prefix only if it contains one of two placeholder tokens.
     */
    static void needsQuoting(String prefix) {
        boundaryPrefix.set(prefix);
        boundaryIndex.set(0);
    }

    /**
     * Sources are tried in priority order: prefix pattern, then queue, then counter. With
     * preserveOrder true, the queue's first entry is read without removal, so repeated calls
     * return the same boundary; with false, the entry is taken off the queue.
     */
    static String nextBoundary(boolean preserveOrder) {
        String boundary;
        if (boundaryPrefix.get() != null &&
                (boundaryPrefix.get().contains(StringDecoder.decode(new byte[]{})) ||
                        boundaryPrefix.get().contains(StringDecoder.decode(new byte[]{})))) {
            if (boundaryIndex.get() == null) {
                boundaryIndex.set(0);
            }

            // One placeholder takes the running index and the other a new GUID, so the third
            // boundary built from one prefix gets index 2.
            boundary = boundaryPrefix.get().replace(StringDecoder.decode(new byte[]{}), "" + boundaryIndex.get());
            boundary = boundary.replace(StringDecoder.decode(new byte[]{}), PropertySetId.newGuid().toString());

            boundaryIndex.set(boundaryIndex.get() + 1);
        } else if (boundaryQueue.get() != null && boundaryQueue.get().size() > 0) {
            // Пока в очереди есть границы, выбираем их.
            boundary = (preserveOrder)
                    ? boundaryQueue.get().first()
                    : boundaryQueue.get().take();
        } else {
            if (boundaryCounter.get() == null) {
                boundaryCounter.set(0);
            }

            // The counter is formatted with the invariant culture, so its digits don't vary by
            // locale. For example, the first call on a thread embeds 0, then an underscore, then
            // the GUID.
            boundary = StringHelper.concat(new String[] {
                    StringDecoder.decode(new byte[]{}),
                    com.aspose.email.internal.core.IntFormatter.formatWith(boundaryCounter.get(), com.aspose.email.internal.globalization.CultureInfoProvider.getInvariant()),
                    "_", PropertySetId.newGuid().toString()
            });
            boundaryCounter.set(boundaryCounter.get() + 1);
        }

        return boundary;
    }

    /**
     * Simplified mode skips this entity's headers and terminator, but the parts are still written.
     */
    @Override
    void convertWithProgress(HeaderWriterBase headerWriter, boolean simplefiedMode, boolean storeOriginalContentForStream,
                             ProgressEventHandlerInfo progressInfo, ConversionProgressEventHandler progressHandler) {
        if (!simplefiedMode) {
            headerWriter.writeHeaders(getHeaders());
        }

        HeaderWriter endOfHeadersWriter = com.aspose.email.internal.hg.TypeCaster.as(headerWriter, HeaderWriter.class);
        // The header terminator is written only through a HeaderWriter, outside stream mode, and
        // when the media type differs from one specific value.
        if (!simplefiedMode && !storeOriginalContentForStream &&
                endOfHeadersWriter != null &&
                !StringDecoder.decode(new byte[]{}).equals(getContentType().getMediaType())) {
            endOfHeadersWriter.writeTerminator();
        }

        headerWriter.setStreamMode(storeOriginalContentForStream);

        Stream partsStream = headerWriter.getStream();
        // Parts are framed with the content type's boundary and inherit the writer's encoding,
        // newline and transfer encoding.
        MultipartWriter multipartWriter = new MultipartWriter(
                partsStream,
                getContentType().getBoundary(),
                headerWriter.getEncoding());
        multipartWriter.setNewline(headerWriter.getNewline());
        multipartWriter.beginEncodedContent(headerWriter.getTransferEncoding());

        for (MailHeaderCodec part : getParts()) {
            // Children are always converted in full, non-stream mode, whatever flags this body
            // received.
            part.convertWithProgress(multipartWriter, false, false, progressInfo, progressHandler);
        }

        // The writer finishes before the stream it writes to is closed, so its final output is
        // written while the stream is open.
        multipartWriter.finish();

        partsStream.close();
    }

    /**
     * Returns this body's own charset if it resolves. Otherwise it scans the parts in order,
     * recursing into nested multipart bodies, and returns the first resolvable charset, or null.
     */
    final com.aspose.email.internal.text.EncodingProvider findCharset() {
        com.aspose.email.internal.text.EncodingProvider result = null;
        ContentType contentType = getContentType();

        if (contentType != null) {
            com.aspose.email.internal.text.EncodingProvider[] encodingRefArray = new com.aspose.email.internal.text.EncodingProvider[]{ null };
            boolean resIsTrue = CharsetResolver.resolve(contentType.getCharSet(), encodingRefArray);
            result = encodingRefArray[0];

            if (resIsTrue) {
                return result;
            }
        }

        // A nested body that yields nothing is skipped, while a plain part with no content type
        // stops the scan and the result is null.
        for (MailHeaderCodec codec : getParts()) {
            MultipartBody multiBody = com.aspose.email.internal.hg.TypeCaster.as(codec, MultipartBody.class);
            if (multiBody != null) {
                result = multiBody.findCharset();

                if (result != null) {

                    return result;
                }

                continue;
            }

            contentType = ((MimeEntity) codec).getContentType();
            if (contentType == null) {
                break;
            }

            // The resolved value is returned only when resolve reports success.
            com.aspose.email.internal.text.EncodingProvider[] encodingRefArray = new com.aspose.email.internal.text.EncodingProvider[]{ result };
            boolean resIsTrue = CharsetResolver.resolve(contentType.getCharSet(), encodingRefArray);
            result = encodingRefArray[0];

            if (resIsTrue) {

                return result;
            }
        }

        return null;
    }

    /**
     * Headers are merged into a fresh collection, each part is copied, and the content stream is
     * duplicated into memory.
     */
    final MultipartBody copy2() {
        MultipartBody clonedMessage = new MultipartBody();
        if (headers != null) {
            clonedMessage.headers = new HeaderCollection();
            clonedMessage.headers.add(headers);
        }

        for (MailHeaderCodec part : getParts()) {
            MimeEntity entity = (MimeEntity) part;
            clonedMessage.getParts().addItem(entity.copy());
        }

        clonedMessage.contentStream = StreamCopier.copyToMemoryStream(contentStream);

        return clonedMessage;
    }

    /**
     * A boundary is filled in only when none is set, so an existing one survives; a missing
     * content type is created first.
     */
    protected final void ensureBoundary(boolean preserveOrder) {
        if (getContentType() == null) {
            setContentType(new ContentType());
        }

        if (StringHelper.isNullOrEmpty(getContentType().getBoundary())) {
            getContentType().setBoundary(nextBoundary(preserveOrder));
        }
    }

    /**
     * The boundary is set before the media type, and each value from 0 to 4 maps to its own media
     * type.
     */
    private void setMediaTypeById(int type, boolean preserveOrder) {
        // MultipartType also registers -1, which this range check rejects with a
        // NotSupportedException naming the constant.
        if (type > 4 || type < 0) {
            throw new NotSupportedException(EnumExtensions.toString(MultipartType.class, type));
        }

        ensureBoundary(preserveOrder);

        switch (type) {
            case 0:
                getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;

            case 1:
                getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;

            case 2:
                getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;

            case 3:
                getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;

            case 4:
                getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;

            default:
                getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;
        }
    }
}
