/*
 * Holds one MIME part: headers inherited from HeaderValueCodec, a content stream and an optional
 * source stream. The header accessors read and write entries of the known-header table by number,
 * and the transfer-encoding pair translates between the text of header 7 and an integer id.
 * setContent installs new content and, when the encoding is seven-bit or unknown, picks one that
 * fits it. convertWithProgress rewinds the content, writes the headers unless the recipient is
 * bcc, and copies the content through a stream chosen by the transfer encoding into the request's
 * stream, then reports progress and logs the content.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MimePart extends HeaderValueCodec implements IDisposable {
    /**
     * Owned by this part: setContent and dispose close the previous stream, and getContent stores
     * an empty stream in place of null.
     */
    protected Stream content;
    /**
     * Replaced through setSource, which closes the previous stream; dispose does not touch it.
     */
    protected Stream source;

    MimePart() {
    }

    /**
     * This constructor is used internally.
     */
    MimePart(HeaderCollection headers) {
        super(headers);
    }

    /// <summary>
    /// Returns the current data stream.
    /// </summary>
    final Stream getContent() {
        // The empty stream is stored, so later calls return the same instance rather than null.
        if (content == null) {
            content = new MemoryStream(new byte[0]);
        }

        return content;
    }

    /// <summary>
    /// Returns the source data stream.
    /// </summary>
    final Stream getSource() {
        return source;
    }

    /// <summary>
    /// Gets the content disposition.
    /// </summary>
    final ContentDisposition getContentDisposition() {
        return com.aspose.email.internal.propertyaccess.TypeConverter.convert(
                headers.getFirstItem(KnownHeaderNames.getName(4)), ContentDisposition.class);
    }

    /**
     * Sets the content disposition.
     *
     * @param value The content disposition.
     */
    final void setContentDisposition(ContentDisposition value) {
        // Null removes header 4; any other value replaces its current value.
        if (value == null) {
            getHeaders().removeKey(KnownHeaderNames.getName(4));
        } else {
            headers.replaceValue(KnownHeaderNames.getName(4), value);
        }
    }

    /// <summary>
    /// Gets or sets the Content-ID header (header 5 of the table).
    /// </summary>
    final String getContentId() {
        return getHeaders().get_Item(KnownHeaderNames.getName(5));
    }

    final void setContentId(String value) {
        if (value == null) {
            getHeaders().removeKey(KnownHeaderNames.getName(5));
        } else {
            getHeaders().set_Item(KnownHeaderNames.getName(5), value);
        }
    }

    /// <summary>
    /// Gets or sets the Content-Location header (header 6 of the table).
    /// </summary>
    final String getContentLocation() {
        return getHeaders().get_Item(KnownHeaderNames.getName(6));
    }

    final void setContentLocation(String value) {
        if (value == null) {
            getHeaders().removeKey(KnownHeaderNames.getName(6));
        } else {
            getHeaders().set_Item(KnownHeaderNames.getName(6), value);
        }
    }

    /**
     * The value of header 7 is compared case-insensitively with five fixed names in turn, giving
     * 4, 1, 0, 3 or 2 for the first match; a missing or unlisted value gives -1.
     */
    final int getTransferEncoding() {
        if (getHeaders().contains(KnownHeaderNames.getName(7))) {
            if (StringHelper.areEqual(getHeaders().get_Item(KnownHeaderNames.getName(7)),
                    ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
                return 4;
            } else {
                if (StringHelper.areEqual(getHeaders().get_Item(KnownHeaderNames.getName(7)),
                        ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
                    return 1;
                } else {
                    if (StringHelper.areEqual(getHeaders().get_Item(KnownHeaderNames.getName(7)),
                            ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
                        return 0;
                    } else {
                        if (StringHelper.areEqual(getHeaders().get_Item(KnownHeaderNames.getName(7)),
                                ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
                            return 3;
                        } else {
                            if (StringHelper.areEqual(getHeaders().get_Item(KnownHeaderNames.getName(7)),
                                    ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
                                return 2;
                            }
                        }
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Ids 0 to 4 each write a fixed name into header 7, -1 removes the header, and any other value
     * throws NotSupportedException naming the TransferEncoding constant.
     */
    final void setTransferEncoding(int value) {
        switch (value) {
            case 3:
                getHeaders().set_Item(KnownHeaderNames.getName(7),
                        ResourceStringDecoder.decode(new byte[]{}));
                break;

            case 4:
                getHeaders().set_Item(KnownHeaderNames.getName(7),
                        ResourceStringDecoder.decode(new byte[]{}));
                break;

            case 2:
                getHeaders().set_Item(KnownHeaderNames.getName(7),
                        ResourceStringDecoder.decode(new byte[]{}));
                break;

            case 0:
                getHeaders().set_Item(KnownHeaderNames.getName(7),
                        ResourceStringDecoder.decode(new byte[]{}));
                break;

            case 1:
                getHeaders().set_Item(KnownHeaderNames.getName(7),
                        ResourceStringDecoder.decode(new byte[]{}));
                break;

            case -1:
                getHeaders().remove(KnownHeaderNames.getName(7));
                break;

            default:
                throw new NotSupportedException(StringHelper.format("The MIME transfer encoding '{0}' is not supported.",
                        new Object[]{EnumExtensions.toString(com.aspose.email.TransferEncoding.class, value)}));

        }
    }

    @Override
    public final void dispose() {
        if (content != null) {
            content.close();
            content = null;
        }
    }

    /**
     * QuotedPrintable wraps the stream together with the request's data bytes, Base64 and SevenBit
     * each get their own stream type, and every other encoding returns the stream as given.
     */
    private Stream wrapDecoder(Stream stream, byte[] password) {
        Stream helper = stream;
        switch (getTransferEncoding()) {
            case TransferEncoding.QuotedPrintable:
                helper = new QuotedPrintableStream(helper, password);
                break;
            case TransferEncoding.Base64:
                helper = new Base64Stream2(helper);
                break;
            case TransferEncoding.SevenBit:
                helper = new SevenBitStream(helper);
                break;
            default:
                break;
        }

        return helper;
    }

    /**
     * Null content is left alone; a stream that cannot seek throws, since it cannot be returned to
     * its origin.
     */
    final void reset() {
        if (content != null) {
            if (!content.canSeek()) {
                throw new InvalidOperationException(
                        "One of the streams has already been used and can't be reset to the origin.");
            }
            content.seek(0, 0);
        }
    }

    /**
     * Sets the source data stream.
     *
     * @param stream The source data stream.
     */
    final void setSource(Stream stream) {
        if (source != null) {
            source.close();
            source = null;
        }

        source = stream;
    }

    /**
     * Sets the content stream and adjusts the transfer encoding where needed.
     *
     * @param value The content data stream.
     */
    final void setContent(Stream value) {
        if (content != null) {
            content.close();
            content = null;
        }

        content = value;
        // Seven-bit content that fails the seven-bit check switches the part to Base64; with the
        // Unknown encoding, EightBit is chosen when the media type equals one fixed value and
        // Base64 otherwise, and every other encoding is left as it is.
        switch (getTransferEncoding()) {
            case TransferEncoding.SevenBit:
                if (!SevenBitStream.isSevenBitStream(value)) {
                    setTransferEncoding(TransferEncoding.Base64);
                }

                break;
            case TransferEncoding.Unknown:
                if (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getMediaType())
                        && StringHelper.areEqual(getContentType().getMediaType(),
                        ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
                    setTransferEncoding(TransferEncoding.EightBit);
                } else {
                    setTransferEncoding(TransferEncoding.Base64);
                }
                break;
        }
    }

    /**
     * Sets the content stream, with an optional name and content type.
     *
     * @param content The content data stream.
     */
    final void setContentWithName(Stream content, String name, String contentType) {
        // A non-empty contentType replaces the current one before the name is applied, so the name
        // lands on the new ContentType.
        if (!StringHelper.isNullOrEmpty(contentType)) {
            setContentType(new ContentType(contentType));
        }
        if (!StringHelper.isNullOrEmpty(name)) {
            getContentType().setName(name);
        }
        setContent(content);
    }

    /**
     * Sets the content stream together with a copy of the given content type.
     *
     * @param content The content data stream.
     */
    final void setContentWithType(Stream content, ContentType contentType) {
        setContentType(contentType == null ? null : contentType.copy());
        setContent(content);
    }

    /**
     * Headers are added into a new collection and the content is copied with its position kept;
     * the source stream is not carried over.
     */
    final MimePart copy() {
        MimePart result = new MimePart();
        if (headers != null) {
            result.headers = new HeaderCollection();
            result.headers.add(headers);
        }

        result.content = StreamCopier.copyPreservingPosition(content);
        return result;
    }

    @Override
    void convertWithProgress(MailRequest mailRequest, boolean isBcc, boolean raiseProgressEvent,
                             ProgressEventHandlerInfo progressEventHandlerInfo,
                             ConversionProgressEventHandler handler) {
        // reset must run first, because the content may already have been read; a used stream that
        // cannot seek throws here.
        if (getContent() != null) {
            reset();
            if (!isBcc) {
                mailRequest.setHeaders(getHeaders());
            }

            Stream stream = mailRequest.getStream();
            stream = wrapDecoder(stream, mailRequest.getData());
            // The wrapping stream is disposed in finally, so it is released even when the copy
            // fails.
            try {
                StreamCopier.copy(getContent(), stream);
            } finally {
                if (stream != null)
                    stream.dispose();
            }
            // The saved-part count is incremented and the MimePartSaved event raised only when
            // both the info object and the handler are given.
            if (progressEventHandlerInfo != null && handler != null) {
                progressEventHandlerInfo.setEventType(ProgressEventType.MimePartSaved);
                progressEventHandlerInfo
                        .setSavedMimePartCount(progressEventHandlerInfo.getSavedMimePartCount() + 1);
                handler.invoke(progressEventHandlerInfo);
            }

            // With a logger, a buffer sized by the content length is filled from the content's
            // current position and decoded with the default encoding before being written to the
            // log.
            if (mailRequest.getLogger() != null) {
                byte[] chars = new byte[(int) getContent().getLength()];
                int count = getContent().read(chars, 0, (int) (getContent().getLength()));
                String str = Encodings.getDefaultEncoding().getString(chars, 0, count);
                mailRequest.getLogger().write(str);
            }
        }
    }
}
