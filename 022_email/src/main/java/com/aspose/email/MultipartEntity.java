package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.SimpleQueue;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * Represents the MIME multipart entity.
 */
class MultipartEntity extends MimeEntity {
    ///#region Fields
    private List<MimeEntityBase> children;
    private static final ThreadLocal<SimpleQueue<String>>
            boundaryIds = new ThreadLocal<SimpleQueue<String>>();
    private static final ThreadLocal<Integer> boundaryCounters = new ThreadLocal<Integer>();
    private static final ThreadLocal<String> boundaryPrefixes = new ThreadLocal<String>();
    private static final ThreadLocal<Integer> boundaryIndexes = new ThreadLocal<Integer>();
    ///#endregion

    ///#region Constructors

    /**
     * Initializes a new instance of the {@link MultipartEntity} class.
     */
    MultipartEntity() {
        this.ensureBoundary(false);
    }

    /**
     * Initializes a new instance of the {@link MultipartEntity} class with a given subtype.
     *
     * @param subtype A {@link MediaSubtype} value.
     */
    MultipartEntity(
            /*MediaSubtype*/int subtype) {
        this.setMediaSubtype(subtype, false);
    }

    /**
     * Initializes a new instance of the {@link MultipartEntity} class with a given subtype.
     *
     * @param subtype A {@link MediaSubtype} value.
     * @param applyWorkaroundForOutlook Passed on to the boundary generation.
     */
    MultipartEntity(
            /*MediaSubtype*/int subtype,
            boolean applyWorkaroundForOutlook) {
        this.setMediaSubtype(subtype, applyWorkaroundForOutlook);
    }

    /**
     * Initializes a new instance of the {@link MultipartEntity} class.
     *
     * @param headers
     * @param children
     */
    MultipartEntity(HeaderCollection headers, List<MimeEntityBase> children) {
        super(headers);

        if (children == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        this.children = children;
        this.ensureBoundary(false);
    }
    ///#endregion

    ///#region Properties

    /**
     * Returns the MIME part list.
     */
    final List<MimeEntityBase> getChildren() {
        if (this.children == null) {
            this.children = new List<MimeEntityBase>();
        }

        return this.children;
    }

    ///#endregion

    ///#region Static Methods
    static void setBoundaryIds(SimpleQueue<String> value) {
        boundaryIds.set(value);
        boundaryCounters.set(0);
    }

    static void needsQuoting(String pattern) {
        boundaryPrefixes.set(pattern);
        boundaryIndexes.set(0);
    }

    static String nextBoundary(boolean returnDupBound) {
        String suggestedBoundary;
        if (boundaryPrefixes.get() != null && (boundaryPrefixes.get().contains(StringDecoder.decode(new byte[] {}))
                || boundaryPrefixes.get().contains(StringDecoder.decode(new byte[] {})))) {
            if (boundaryIndexes.get() == null) {
                boundaryIndexes.set(0);
            }
            suggestedBoundary =
                    boundaryPrefixes.get().replace(StringDecoder.decode(new byte[] {}),
                            boundaryIndexes.get().toString()).replace(StringDecoder.decode(new byte[] {}),
                            GuidGenerator.newGuid().toString());
            boundaryIndexes.set(boundaryIndexes.get() + 1);
        } else if (boundaryIds.get() != null && boundaryIds.get().size() > 0) {
            if (returnDupBound)
                suggestedBoundary = boundaryIds.get().peek();
            else
                suggestedBoundary = boundaryIds.get().poll();
        } else {
            if (boundaryCounters.get() == null)
                boundaryCounters.set(0);

            StringBuilder sb = new StringBuilder();

            sb.append(StringDecoder.decode(new byte[] {}));
            sb.append(Int32Parser
                    .format(boundaryCounters.get(), CultureInfo.getInvariantCulture()));
            sb.append("_");
            sb.append(GuidGenerator.newGuid().toString());
            suggestedBoundary = sb.toString();

            boundaryCounters.set(boundaryCounters.get() + 1);
        }

        return suggestedBoundary;
    }
    ///#endregion 

    ///#region Methods

    /**
     * Convert entity to MIME format.
     *
     * @param writer The destination writer.
     * @param encrypted <b>true</b> to skip writing the headers, <b>false</b> otherwise.
     * @param clean <b>true</b> to return a pure MIME content, <b>false</b> otherwise.
     * @param progressEventHandlerInfo Progress information handler.
     * @param handler Conversion progress handler.
     */
    @Override
    void convert(MailWriter writer, boolean encrypted, boolean clean, ProgressEventHandlerInfo progressEventHandlerInfo, ConversionProgressEventHandler handler) {
        if (!encrypted)
            writer.writeHeaders(this.getHeaders());

        if (!encrypted && !clean) {
            CompatibleMailWriter ocs = TypeCaster.as(writer, CompatibleMailWriter.class);
            if (ocs != null && !StringDecoder.decode(new byte[] {}).equals(
                    this.getContentType().getMediaType())) {
                ocs.writeTrailer();
            }
        }
        writer.setComplete(clean);

        Stream segmentsDestination = writer.getStream();

        MultipartWriter customMultipartWriter = new MultipartWriter(segmentsDestination, this.getContentType().getBoundary(),
                writer.getLogger());
        customMultipartWriter.setBuffer(writer.getBuffer());
        customMultipartWriter.setBytes(writer.getBytes());

        for (MimeEntityBase child : this.getChildren()) {
            child.convert(customMultipartWriter, false, false, progressEventHandlerInfo, handler);
        }

        customMultipartWriter.process();

        segmentsDestination.close();
    }

    /**
     * Finds the charset for decoding of the entity.
     *
     * @return Returns the charset; return null if not found.
     */
    final TextEncoding findCharset() {
        com.aspose.email.ContentType contentType = this.getContentType();

        TextEncoding charset = null;

        if (contentType != null) {
            // Return the charset found first

            TextEncoding[] encHolder = new TextEncoding[] { null };

            boolean res = EncodingInfo
                    .tryGetEncodingByName(contentType
                            .getCharSet(), encHolder);
            charset = encHolder[0];
            if (res) {
                return charset;
            }
        }

        // Step through the parts to find charset
        for (MimeEntityBase part : this.getChildren()) {
            MultipartEntity nestedMultipart = TypeCaster.as(part, MultipartEntity.class);

            if (nestedMultipart != null) {
                // For a multipart content, find the first charset in its nested parts
                charset = nestedMultipart.findCharset();

                if (charset != null) {
                    return charset;
                }
            } else {
                MimeEntity entityPart = (MimeEntity) part;
                com.aspose.email.ContentType contentType2 = entityPart.getContentType();

                if (contentType2 == null) {
                    return null;
                }

                // Return the charset found first.
                TextEncoding[] encHolder = new TextEncoding[] { null };

                boolean res = EncodingInfo
                        .tryGetEncodingByName(contentType2
                                .getCharSet(), encHolder);
                charset = encHolder[0];
                if (res) {
                    return charset;
                }
            }
        }
        return null;
    }

    final MultipartEntity deepCopy2() {
        MultipartEntity multipartEntity = new MultipartEntity();

        // copy entity headers
        if (this.headers != null) {
            multipartEntity.headers = new HeaderCollection();
            multipartEntity.headers.add(this.headers);
        }

        // copy child entities
        for (MimeEntityBase item : this.getChildren()) {
            MimeEntity childEntity = (MimeEntity) item;
            multipartEntity.getChildren().addItem(childEntity.deepCopy());
        }

        multipartEntity.content = StreamUtils.copyToMemory(this.content);

        return multipartEntity;
    }

    /**
     * Ensures that the content type exists and has a boundary.
     */
    protected final void ensureBoundary(boolean applyWorkaroundForOutlook) {
        if (this.getContentType() == null) {
            this.setContentType(new com.aspose.email.ContentType());
        }

        // Ensure the multipart to have a valid boundary.
        if (StringUtil.isNullOrEmpty(this.getContentType().getBoundary())) {
            this.getContentType().setBoundary(nextBoundary(applyWorkaroundForOutlook));
        }
    }
    ///#endregion

    ///#region Private Methods

    /**
     * Sets the subtype of the content, for multipart entity only.
     *
     * @param value A {@link MediaSubtype} value from 0 to 4.
     * @throws NotSupportedException if the value is not supported.
     */
    private void setMediaSubtype(/*MediaSubtype*/int value, boolean applyWorkaroundForOutlook) {
        // Validate value
        if (value > 4 || value < 0) {
            throw new NotSupportedException(EnumExtensions.toString(MediaSubtype
                    .class, value));
        }

        // Make sure there is a valid boundary set
        ensureBoundary(applyWorkaroundForOutlook);

        // Set new subtype to the content type of the entity
        switch (value) {
            case 0:
                this.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
                break;

            case 1:
                this.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
                break;

            case 2:
                this.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
                break;

            case 3:
                this.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
                break;

            case 4:
                this.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
                break;

            default:
                this.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
                break;
        }
    }

    ///#endregion
}
