/*
 * Holds a list of child parts under a Content-Type that carries a boundary, making a multipart
 * body. Each constructor ensures that a boundary exists, and generateBoundary takes it from
 * per-thread state: an override pattern, a pool of ready strings, or a counter joined with a new
 * id. convertWithProgress writes the headers, then streams each child through a MultipartWriter
 * that uses this boundary. getEncoding2 and copy2 walk the children, searching for a charset and
 * copying the tree.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.b.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.d.ItemPool;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class MultipartBody extends MimePart {
    /**
     * Null until getParts creates it, unless the parser constructor stores the list it was given.
     */
    private List<MimeHeaderCodec> parts;
    MultipartBody() {
        ensureBoundary(false);
    }

    MultipartBody(int kind) {
        setMultipartType(kind, false);
    }

    MultipartBody(int kind, boolean hasAlternative) {
        setMultipartType(kind, hasAlternative);
    }

    MultipartBody(HeaderCollection headers, List<MimeHeaderCodec> parts) {
        super(headers);
        if (parts == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }
        this.parts = parts;
        ensureBoundary(false);
    }

    final List<MimeHeaderCodec> getParts() {
        List<MimeHeaderCodec> localParts = this.parts;
        return localParts != null ? localParts : (this.parts = new List<MimeHeaderCodec>());
    }

    /**
     * Both setters are per thread and reset the counter to 0; generateBoundary reads and
     * increments that counter.
     */
    private static final ThreadLocal<ItemPool<String>> boundaryPool = new ThreadLocal<ItemPool<String>>();
    static void setBoundarySource(ItemPool<String> boundaryPool) {
        MultipartBody.boundaryPool.set(boundaryPool);
        MultipartBody.boundaryCounter.set(0);
    }

    private static final ThreadLocal<String> boundaryOverride = new ThreadLocal<String>();
    static void hasTspecials(String boundaryOverride) {
        MultipartBody.boundaryOverride.set(boundaryOverride);
        MultipartBody.boundaryCounter.set(0);
    }

    private static final ThreadLocal<Integer> boundaryCounter = new ThreadLocal<Integer>();

    /**
     * Priority order: an override containing either placeholder gets them replaced by the counter
     * and a new id. Next comes a non-empty pool, using first() for a mixed boundary and next()
     * otherwise. Last, a prefix, the counter, "_" and a new id; example: counter 2 gives prefix +
     * "2_" + id. The counter rises on every call.
     */
    static String generateBoundary(boolean useMixedBoundary) {
        String result;
        if (MultipartBody.boundaryOverride.get() != null && (MultipartBody.boundaryOverride.get().contains(zblm.a(new byte[]{})) || MultipartBody.boundaryOverride.get().contains(zblm.a(new byte[]{})))) {
            String firstPart = MultipartBody.boundaryOverride.get().replace(zblm.a(new byte[]{}), "" + MultipartBody.boundaryCounter.get());
            result = firstPart.replace(zblm.a(new byte[]{}), Bytes.newId().toString());
        } else if (boundaryPool.get() != null && boundaryPool.get().size() > 0) {
            result = useMixedBoundary ? boundaryPool.get().first() : boundaryPool.get().next();
        } else {
            result = StringHelper.concat(new String[]{zblm.a(new byte[]{}), IntHelper.format(MultipartBody.boundaryCounter.get().intValue(), CodePageSpec.getDefault()), "_", Bytes.newId().toString()});
        }
        MultipartBody.boundaryCounter.set(MultipartBody.boundaryCounter.get().intValue() + 1);
        return result;
    }

    @Override
    void convertWithProgress(HeaderWriterBase writer, boolean ignoreHeaders, boolean prependEndBoundary, ProgressEventHandlerInfo progressInfo, ConversionProgressEventHandler progressHandler) {
        if (!ignoreHeaders) {
            writer.writeHeaders(getHeaders());
        }

        // The terminator is written only through a HeaderWriter, only when headers are written and
        // prependEndBoundary is false, and only when the media type differs from one value.
        if (!ignoreHeaders && !prependEndBoundary) {
            HeaderWriter headerWriter = TypeHelper.tryCast(writer, HeaderWriter.class);
            if (headerWriter != null && !zblm.a(new byte[]{}).equals(getContentType().getMediaType())) {
                headerWriter.writeTerminator();
            }
        }
        writer.setPrependEndBoundary(prependEndBoundary);
        Stream writerStream = writer.getStream();

        MultipartWriter writePartsToStream =
                new MultipartWriter(writerStream, getContentType().getBoundary(), writer.isNested());
        writePartsToStream.setSettings(writer.getSettings());
        writePartsToStream.setOptions(writer.getOptions());

        // Each child is passed false for both flags, so it writes its own headers.
        for (MimeHeaderCodec part : getParts()) {
            part.convertWithProgress(writePartsToStream, false, false, progressInfo, progressHandler);
        }
        writePartsToStream.finish();

        // The writer's stream is closed after the closing boundary, so nothing more can be written
        // to it through this writer.
        writerStream.close();
    }

    /**
     * Returns this part's own charset if it resolves. Otherwise it searches the children depth
     * first, recursing into nested multiparts; the first leaf with a resolvable charset wins, and
     * a leaf without a Content-Type ends the search with null.
     */
    final TextEncoding getEncoding2()
    {
        ContentType contentType = getContentType();
        TextEncoding encoding = null;
        if (contentType != null) {
            TextEncoding[] encodingHolder = new TextEncoding[]{encoding};
            boolean found = CodePage.tryGetEncoding(contentType.getCharSet(), encodingHolder);
            encoding = encodingHolder[0];
            if (found) {
                return encoding;
            }

        }

        for (final MimeHeaderCodec item : getParts()) {
            MultipartBody multipartPart = TypeHelper.tryCast(item, MultipartBody.class);
            if (multipartPart != null) {
                encoding = multipartPart.getEncoding2();
                if (encoding != null) {
                    return encoding;
                }
                continue;
            }

            // Each child that is not a MultipartBody is cast to MimePart.
            contentType = ((MimePart) item).getContentType();
            if (contentType == null) {
                return null;
            }
            TextEncoding[] encodingHolder = new TextEncoding[]{encoding};
            boolean found = CodePage.tryGetEncoding(contentType.getCharSet(), encodingHolder);
            encoding = encodingHolder[0];
            if (found) {
                return encoding;
            }
        }

        return null;
    }

    /**
     * Headers go into a new collection, each child is copied through MimePart.copy, and the
     * content is copied to memory.
     */
    final MultipartBody copy2() {
        MultipartBody clone = new MultipartBody();
        if (this.headers != null) {
            clone.headers = new HeaderCollection();
            clone.headers.add(this.headers);
        }
        for (MimeHeaderCodec item : this.getParts()) {
            MimePart source = ((MimePart) item);
            clone.getParts().addItem(source.copy());
        }
        clone.content = StreamHelper.copyToMemory(this.content);
        return clone;
    }

    protected final void ensureBoundary(boolean hasAlternative)
    {
        if (getContentType() == null) {
            setContentType(new ContentType());
        }

        // An existing boundary, such as one read by the parser, is kept; a new one is generated
        // only when it is null or empty.
        if (StringHelper.isNullOrEmpty(getContentType().getBoundary())) {
            getContentType().setBoundary(generateBoundary(hasAlternative));
        }

    }

    private void setMultipartType(int kind, boolean hasAlternative)
    {
        // kind must be between 0 and 4; any other value raises NotSupportedException naming the
        // MultipartKind constant.
        if (kind > 4 || kind < 0) {
            throw new NotSupportedException(EnumExtensions.toString(MultipartKind.class, kind));
        }

        // Called first so that a ContentType exists before its media type is set.
        ensureBoundary(hasAlternative);

        switch (kind) {
            case 0:
                getContentType().setMediaType(zblm.a(new byte[]{}));
                break;
            case 1:
                getContentType().setMediaType(zblm.a(new byte[]{}));
                break;
            case 2:
                getContentType().setMediaType(zblm.a(new byte[]{}));
                break;
            case 3:
                getContentType().setMediaType(zblm.a(new byte[]{}));
                break;
            case 4:
                getContentType().setMediaType(zblm.a(new byte[]{}));
                break;
            default:
                getContentType().setMediaType(zblm.a(new byte[]{}));
                break;

        }
    }
}
