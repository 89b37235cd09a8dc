/*
 * Holds a single, non-multipart MIME part: its headers (inherited), a body stream and a separate
 * source stream, and writes the part out through a header writer. The content-disposition and
 * transfer-encoding accessors read and write entries in the shared header collection, so the
 * transfer-encoding header drives both how content is stored and how it is encoded on output.
 * setContent may rewrite that header when a new body arrives, and convert later wraps the output
 * stream in the encoder chosen by applyEncoding. The part owns both streams and closes a previous
 * stream when it is replaced.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MimeSinglePart extends MimeEntity implements IDisposable {

    /**
     * Body bytes without boundaries; owned by this part and closed by dispose, setContent or
     * setContentStream in a subclass.
     */
    protected Stream content;
    /**
     * Owned separately from content; dispose does not close it, only setSourceStream does when
     * replacing it.
     */
    protected Stream sourceStream;

    MimeSinglePart() {
    }

    MimeSinglePart(HeaderCollection headers) {
        super(headers);
    }

    /// <summary>Get stream with content (without parts boundaries).</summary>
    final Stream getContent() {
        // Creates an empty stream on demand, so getContent never returns null and callers see
        // zero-length content instead.
        if (content == null) {
            content = new MemoryStream(new byte[]{});
        }

        return content;
    }

    final Stream getSourceStream() {
        return sourceStream;
    }

    /**
     Gets the content disposition of the MIME part.
    
    */
    final ContentDisposition getContentDisposition() {
        // The header value is cast to ContentDisposition, so a header stored as another type
        // yields whatever TypeCaster.cast gives for a mismatch.
        return TypeCaster.cast(headers.getFirstItem(HeaderNameTable.getName(4)),
                ContentDisposition.class);
    }

    /**
     Sets the content disposition of the MIME part.
    
    <param name="value">The value to set</param>
    */
    final void setContentDisposition(ContentDisposition value) {
        // Null removes the header entirely instead of storing an empty value.
        if (value == null) {
            getHeaders().removeKey(HeaderNameTable.getName(4));
        } else {
            headers.replaceValue(HeaderNameTable.getName(4), value);
        }
    }

    /**
     Gets the transfer encoding of the MIME part.
    
    */
    final int getTransferEncoding() {

        // Maps the stored header text to codes 4, 1, 0, 3 or 2, matching the cases
        // setTransferEncoding writes; a missing header or an unmatched text both give -1.
        if (getHeaders().contains(HeaderNameTable.getName(7))) {
            if (StringHelper.equals(getHeaders().get_Item(HeaderNameTable.getName(7)),
                    ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
                return 4;
            } else if (StringHelper
                    .equals(getHeaders().get_Item(HeaderNameTable.getName(7)),
                            ResourceStringDecoder.decode(new byte[]{}),
                            (short) 5)) {
                return 1;

            } else if (StringHelper
                    .equals(getHeaders().get_Item(HeaderNameTable.getName(7)),
                            ResourceStringDecoder.decode(new byte[]{}),
                            (short) 5)) {
                return 0;

            } else if (StringHelper
                    .equals(getHeaders().get_Item(HeaderNameTable.getName(7)),
                            ResourceStringDecoder.decode(new byte[]{}),
                            (short) 5)) {
                return 3;
            } else if (StringHelper
                    .equals(getHeaders().get_Item(HeaderNameTable.getName(7)),
                            ResourceStringDecoder.decode(new byte[]{}),
                            (short) 5)) {
                return 2;
            } else {
                // An unrecognised value is treated the same as no header.
                return -1;
            }
        }
        return -1;
    }

    /**
     Sets the transfer encoding of the MIME part.
    
    <param name="value">The value to set</param>
    */
    final void setTransferEncoding(int value) {
        // Codes 0 to 4 each write their own header text; -1 removes the header, and any other code
        // throws NotSupportedException.
        switch (value) {
            case 0:
                getHeaders().set_Item(HeaderNameTable.getName(7),
                        ResourceStringDecoder.decode(new byte[]{}));
                break;
            case 1:
                getHeaders().set_Item(HeaderNameTable.getName(7),
                        ResourceStringDecoder.decode(new byte[]{}));
                break;
            case 2:
                getHeaders().set_Item(HeaderNameTable.getName(7),
                        ResourceStringDecoder.decode(new byte[]{}));
                break;
            case 3:
                getHeaders().set_Item(HeaderNameTable.getName(7),
                        ResourceStringDecoder.decode(new byte[]{}));
                break;
            case 4:
                getHeaders().set_Item(HeaderNameTable.getName(7),
                        ResourceStringDecoder.decode(new byte[]{}));
                break;
            case -1: {
                getHeaders().remove(HeaderNameTable.getName(7));
                return;
            }
            default: {
                throw new NotSupportedException(
                        StringHelper.format(
                                "The MIME transfer encoding '{0}' is not supported.",
                                new Object[]{EnumExtensions.toString(TransferEncoding.class,
                                        value)}));
            }
        }
    }

    /**
     Disposes the MIME part and closes the content stream.
    */
    @Override
    public final void dispose() {
        // Only the body stream is released; sourceStream stays open.
        if (content != null) {
            content.close();
            content = null;
        }
    }

    /// <summary>Applies the transfer encoding</summary>
    private Stream applyEncoding(Stream output, byte[] boundarBytes) {
        Stream s = output;

        // Quoted-printable also receives the boundary bytes; Base64 and 7-bit wrap the output,
        // while 8-bit, binary and unknown return the output stream itself unwrapped.
        switch (getTransferEncoding()) {
            case TransferEncoding.QuotedPrintable:
                s = new QuotedPrintableStream(s, boundarBytes);
                break;
            case TransferEncoding.Base64:
                s = new Base64Stream2(s);
                break;
            case TransferEncoding.EightBit:
                break;
            case TransferEncoding.SevenBit:
                s = new SevenBitStream(s);
                break;
            case TransferEncoding.Unknown:
                break;
            case TransferEncoding.Binary:
                break;
        }

        return s;
    }

    /// <summary>Reset read position of content stream to original</summary>
    final void reset() {
        if (content != null) {
            // A forward-only stream cannot be rewound, so writing the same part twice fails here.
            if (!content.canSeek()) {
                throw new InvalidOperationException(
                        "One of the streams has already been used and can't be reset to the origin.");
            }
            content.seek(0, 0);
        }
    }

    final void setSourceStream(Stream value) {
        // Passing the stream already held closes it before storing it again.
        if (sourceStream != null) {
            sourceStream.close();
            sourceStream = null;
        }

        sourceStream = value;
    }

    final void setContent(Stream value) {
        if (content != null) {
            content.close();
            content = null;
        }

        content = value;

        // The header is adjusted after the body is stored, so the check sees the new stream.
        switch (getTransferEncoding()) {
            case TransferEncoding.Unknown:
                if (getContentType() != null &&
                        !StringHelper.isNullOrEmpty(getContentType().getMediaType()) &&
                        StringHelper.equals(getContentType().getMediaType(),
                                ResourceStringDecoder.decode(new byte[]{}),
                                StringComparison.OrdinalIgnoreCase)) {
                    // With no transfer-encoding header, a content type whose media type matches
                    // this decoded string gets 8-bit; everything else, including a missing content
                    // type, gets Base64.
                    setTransferEncoding(TransferEncoding.EightBit);
                } else {
                    setTransferEncoding(TransferEncoding.Base64);
                }
                break;
            case TransferEncoding.SevenBit:
                // A 7-bit header is kept only when SevenBitStream.isSevenBitStream accepts the new
                // stream; otherwise it is switched to Base64.
                if (!SevenBitStream.isSevenBitStream(value)) {
                    setTransferEncoding(TransferEncoding.Base64);
                }
                break;
            default:
                break;
        }
    }

    final void setContentData(Stream Stream, String fileName, String mediaType) {
        if (!StringHelper.isNullOrEmpty(mediaType)) {
            setContentType(new ContentType(mediaType));
        }

        // Depends on a content type existing, either from mediaType just above or already in the
        // headers.
        if (!StringHelper.isNullOrEmpty(fileName)) {
            getContentType().setName(fileName);
        }
        setContent(Stream);
    }

    final void setContentWithType(Stream Stream, ContentType contentType) {
        // Stores the result of copy() rather than the caller's instance; null removes nothing
        // special and is passed to setContentType as is.
        setContentType((contentType == null) ? null : contentType.copy());
        setContent(Stream);
    }

    final MimeSinglePart deepCopy() {
        // The copy gets new header and content objects only; sourceStream is not carried over.
        MimeSinglePart part = new MimeSinglePart();

        if (headers != null) {
            part.headers = new HeaderCollection();
            part.headers.add(headers);
        }

        // Content is copied into memory, so the copy's body is independent of this part's stream
        // position.
        part.content = StreamCopyHelper.copyToMemory(content);

        return part;
    }

    /// <summary>Writes a single MIME part</summary>
    @Override
    void convert(HeaderWriterBase headerWriter, boolean hasSubParts,
                 boolean topLevel, ProgressEventHandlerInfo progressFields,
                 ConversionProgressEventHandler progressFunc) {
        if (getContent() != null) {
            // Rewinds so each conversion starts from the first byte of the body.
            reset();

            if (!hasSubParts) {
                // When the caller reports sub-parts, headers are assumed to be written elsewhere
                // and are skipped here.
                headerWriter.writeHeaders(getHeaders());
            }

            Stream ouStream = applyEncoding(headerWriter.getOutputStream(),
                    headerWriter.getBoundaryBytes());

            try {
                // Copies the whole body through the encoder using a buffer of 3950784 bytes.
                StreamCopyHelper.copyWithBuffer(getContent(), ouStream,
                        3950784);


            } finally {
                if (ouStream != null) {
                    // Disposing the encoder wrapper lets it emit any pending encoded bytes before
                    // progress is reported.
                    ouStream.dispose();
                }
            }
            if (progressFields != null && progressFunc != null) {
                // Each saved part increments the running count, e.g. 2 becomes 3, before the
                // handler is invoked.
                progressFields.setEventType(ProgressEventType.MimePartSaved);
                progressFields
                        .setSavedMimePartCount(progressFields.getSavedMimePartCount() + 1);
                progressFunc.invoke(progressFields); //send notification of progress to the caller
            }

            if ((headerWriter.getTextWriter() != null)) {
                // Allocates the full body length and converts only the bytes read, len, with the
                // default text encoding.
                byte[] byteArr = new byte[(int) getContent().getLength()];

                int len = getContent().read(byteArr, 0, (int) getContent().getLength());

                String content =
                        TextEncoding.getDefaultEncoding()
                                .getString(byteArr, 0, len);
                headerWriter.getTextWriter().write(content);


            }
        }
    }
}
