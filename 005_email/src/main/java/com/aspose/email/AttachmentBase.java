package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.BaseUriHandle;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.ht.SaveDispatcher;
import com.aspose.email.internal.ht.StreamSaveCallback;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public abstract class AttachmentBase implements IDisposable {
    private boolean loaded;
    
    /**
     * Initializes a new instance of the Attachment class with a stream and name.
     *
     * @param contentStream The content stream.
     * @param name The file name.
     * @param mediaType The media type of the stream. The format should be 
     * &quot;type/subtype&quot;. e.g. &quot;text/plain&quot;.
     * 
     */
    protected AttachmentBase(InputStream contentStream, String name, String mediaType) {
        this(Stream.fromJava(contentStream), name, mediaType);
    }

    /**
     * Initializes a new instance of the Attachment class with a stream and name.
     *
     * @param contentStream The content stream.
     * @param name The file name.
     * @param mediaType The media type of the stream.
     * 
     */
    protected AttachmentBase(Stream contentStream, String name, String mediaType) {
        part.setContent(contentStream, name, mediaType);
    }
    
    /**
     * Initializes a new instance of the Attachment class from a file.
     *
     * @param fileName Name of the file.
     * 
     */
    protected AttachmentBase(String fileName) {
        loadFromFile(fileName, StringExtensions.Empty);
    }
    
    /**
     * Initializes a new instance of the Attachment class from a file.
     *
     * @param fileName Name of the file.
     * @param mediaType Type of the media.
     * 
     */
    protected AttachmentBase(String fileName, String mediaType) {
        loadFromFile(fileName, mediaType);
    }
    
    /**
     * Initializes a new instance of the Attachment class from stream.
     *
     * @param contentStream The content stream.
     * @param contentType the ContentType object.
     * 
     */
    protected AttachmentBase(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }
    
    /**
     * Initializes a new instance of the Attachment class from a file.
     *
     * @param fileName Name of the file.
     * @param contentType the ContentType object.
     * 
     */
    protected AttachmentBase(String fileName, ContentType contentType) {
        setContentFromFile(fileName, contentType);
    }
    
    /**
     * Initializes a new instance of the Attachment class from stream.
     *
     * @param contentStream The content stream.
     * 
     */
    protected AttachmentBase(InputStream contentStream) {
        this(Stream.fromJava(contentStream));
    }
    
    /**
     * Initializes a new instance of the Attachment class with a stream and media type.
     *
     * @param contentStream The content stream.
     * @param mediaType MIME content type of the stream.
     * 
     */
    protected AttachmentBase(InputStream contentStream, String mediaType) {
        this(Stream.fromJava(contentStream), mediaType);
    }
    
    /**
     * Gets or sets the attached file content stream.
     *
     * @return The attached content stream reference.
     */
    public final InputStream getContentStream() {
        return Stream.toJava(getStream(), true);
    }
    
    /**
     * Gets or sets the attached file content stream.
     *
     * @param value The attached content stream reference.
     */
    public final void setContentStream(InputStream value) {
        setStream(Stream.fromJava(value));
    }
    
    protected String generateContentId() {
        // A unique 'Content-ID' value
        return Guid.newGuid().toString();
    }
    
    /**
     * Gets or sets the ContentID value. 
     *
     * @return The ContentID value.
     */
    public final String getContentId() {
        String value = getPart().getContentId();

        if (StringExtensions.isNullOrEmpty(value)) {
            String contentID = generateContentId();

            setContentId(contentID);
            return contentID;
        }

        if (value.length() < 2 || value.charAt(0) != '<' || value.charAt(value.length() - 1) != '>') {
            return value;
        }
        return StringExtensions.substring(value, 1, value.length() - 2);
    }
    
    /**
     * Gets or sets the ContentID value. 
     *
     * @param value The ContentID value.
     */
    public final void setContentId(String value) {
        if (StringExtensions.isNullOrEmpty(value)) {
            getPart().setContentId(null);
        } else if (StringExtensions.indexOfAny(value, new char[] {}) != -1) {
            if (StringExtensions.startsWith(value, "<") && StringExtensions.endsWith(value, ">")) {
                getPart().setContentId(value);
            } else {
                throw new ArgumentException("The ContentID cannot contain a '&lt;' or '&gt;' character.",
                        StringDecoder.decode(new byte[]{}));
            }
        } else {
            getPart().setContentId(StringExtensions.concat(new String[]{"<", value, ">"}));
        }
    }
    
    /**
     * Returns MIME headers collection.
     * 
     * @return The <see cref="T:com.aspose.email.HeaderCollection"> </see> object.
     * 
     */
    public HeaderCollection getHeaders() {
        return getPart().getHeaders();
    }
    
    /**
     * Gets or sets the ContentType of the stream.
     *
     * @return The ContentType object.
     */
    public final ContentType getContentType() {
        return getPart().getContentType();
    }
    
    /**
     * Gets or sets the ContentType of the stream.
     *
     * @param value The ContentType object.
     */
    public final void setContentType(ContentType value) {
        getPart().setContentType(value);
    }
    
    /**
     * Gets or sets the transfer encoding.
     *
     * @return the transfer encoding
     */
    public final int getTransferEncoding() {
        return getPart().getTransferEncoding();
    }
    
    /**
     * Gets or sets the transfer encoding.
     *
     * @param value the transfer encoding
     */
    public final void setTransferEncoding(int value) {
        getPart().setTransferEncoding(value);
    }
    
    /**
     * Gets the part's location parsed as a URI.
     * 
     * @return The parsed URI, or null if it cannot be parsed.
     */
    final BaseUriHandle getBody() {
        BaseUriHandle[] result = {null};
        boolean failed = !BaseUriHandle.tryCreate(getPart().getContentLocation(), 0, result);
        BaseUriHandle uri = result[0];

        if (failed) {
            return null;
        }
        return uri;
    }
    
    /**
     * Sets the part's location from a URI.
     * 
     * @param value The URI, or null to clear the location.
     */
    final void setBody(BaseUriHandle value) {
        getPart().setContentLocation(value == null ? null : value.isAbsolute() ? value.getAbsoluteUri() : value.getOriginalString());
    }
    MimePart part = new MimePart();

    /* package */final MimePart getPart() {
        return part;
    }

    boolean disposed;

    /* package */final boolean isLoaded() {
        return loaded;
    }

    /* package */final void setLoaded(boolean value) {
        loaded = value;
    }

    protected AttachmentBase() {
    }

    /* package */AttachmentBase(MimePart part) {
        if (part == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.part = part;
    }
    
    /**
     * Initializes a new instance of the Attachment class from stream.
     *
     * @param contentStream The content stream.
     * 
     */
    /* package */AttachmentBase(Stream contentStream) {
        part.setStream(contentStream);
    }
    
    /**
     * Initializes a new instance of the Attachment class with a stream and media type.
     *
     * @param contentStream The content stream.
     * @param mediaType MIME content type of the stream.
     * 
     */
    /* package */AttachmentBase(Stream contentStream, String mediaType) {
        part.setContent(contentStream, null, mediaType);
    }
    
    /**
     * Initializes a new instance of the Attachment class from stream.
     *
     * @param contentStream The content stream.
     * @param contentType the ContentType object.
     * 
     */
    /* package */AttachmentBase(Stream contentStream, ContentType contentType) {
        part.setContentWithType(contentStream, contentType);
    }
    
    /**
     * Gets the attached file content stream.
     *
     * @return The attached content stream.
     */
    /* package */Stream getStream() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectComparer.getType(this).getName());
        }

        return part.getStream();
    }
    
    /**
     * Sets the attached file content stream.
     *
     * @param value The attached content stream.
     */
    /* package */void setStream(Stream value) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectComparer.getType(this).getName());
        }

        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        part.setStream(value);
    }
    
    /**
     * Saves this attachment to the given stream.
     * 
     * @param stream the stream where the attachment will be saved.
     * 
     */
    public void save(OutputStream stream) {
        SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
            @Override
            public void write(Stream stream) {
                AttachmentBase.this.writeTo(stream);
            }
        });
    }
    
    /**
     * Saves this attachment to stream.
     * 
     * @param stream
     */
    /* package */void writeTo(Stream stream) {
        writeContent(stream);
        Metered.record();
    }
    
    /**
     * Saves this attachment to stream.
     * 
     * @param outStream
     */
    /* package */void writeContent(Stream outStream) {
        if (outStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (disposed) {
            throw new ObjectDisposedException(ObjectComparer.getType(this).getName());
        }

        part.refresh();
        boolean isEmlFile = false;

        byte[] buff = new byte[128];
        part.getStream().read(buff, 0, buff.length);

        // A recognized 128-byte header is skipped when copying
        if (StringCodec.hasEmlHeader(buff)) {
            isEmlFile = true;
        }
        part.getStream().seek(isEmlFile ? 128L : 0L, 0);
        StreamCopier.copy(part.getStream(), outStream);
        part.getStream().seek(0L, 0);
    }
    
    /**
     * Saves this attachment to given file path.
     * 
     * @param fileName The file name where the attachment will be saved.
     * 
     */
    public void save(String fileName) {
        if (StringExtensions.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FileStream outStream = new FileStream(fileName, 2);

        try {
            writeTo(outStream);
            Metered.recordStream(outStream);
        } finally {
            if (outStream != null) {
                outStream.dispose();
            }
        }
    }
    
    @Override
    public final void dispose() {
        dispose(true);
    }
    
    /**
     * Sets the attached file content stream from file.
     * 
     * @param filename The attached content stream.
     * @param contentType the streams ContentType object.
     */
    private void setContentFromFile(String filename, ContentType contentType) {
        if (filename == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringExtensions.equals(filename, StringExtensions.Empty)) {
            throw new ArgumentException(StringExtensions.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        if (contentType != null && !StringExtensions.isNullOrEmpty(contentType.getMediaType()) && StringExtensions.containsIgnoreCase(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            MemoryStream mStream = new MemoryStream();
            MailMessage mailMsg = MailMessage.load(filename);
            mailMsg.writeEml(mStream);

            part.setContentWithType(mStream, contentType);
        } else {
            FileStream stream = new FileStream(filename, 3, 1, 1);

            // Read the contents from file
            part.setContentWithType(stream, contentType);

            Metered.recordStream(stream);
            Metered.record();
        }
    }
    
    /**
     * Sets the attached file content stream from file.
     * 
     * @param filename The attached content stream.
     * @param mediaType string that contains MIME ContentType header value
     */
    private void loadFromFile(String filename, String mediaType) {
        if (filename == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringExtensions.equals(filename, StringExtensions.Empty)) {
            throw new ArgumentException(StringExtensions.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        if (!StringExtensions.isNullOrEmpty(mediaType) && StringExtensions.containsIgnoreCase(mediaType, StringDecoder.decode(new byte[]{}), (short) 5)) {
            MemoryStream mStream = new MemoryStream();
            MailMessage mailMsg = MailMessage.load(filename);
            mailMsg.writeEml(mStream);

            part.setContent(mStream, null, mediaType);
        } else {
            FileStream sourceStream = new FileStream(filename, 3, 1, 1);

            try {
                // Read the contents from file
                MemoryStream sourceMemStream = new MemoryStream();
                StreamCopier.copy(sourceStream, sourceMemStream);

                part.setContent(sourceMemStream, null, mediaType);

                Metered.recordStream(sourceStream);
            } finally {
                if (sourceStream != null) {
                    sourceStream.dispose();
                }
            }
        }
    }
    
    /* package */final void setContent(String content, ContentType contentType) {
        setContentInternal(
            content,
            null,
            contentType,
            -1);
    }

    /* package */final void setContentFromText(String content, AsciiEncoder encoder, String subType) {
        if (StringExtensions.isNullOrEmpty(subType)) {
            subType = com.aspose.email.MediaTypeNames.Text.PLAIN;
        }

        ContentType contentType = new ContentType(subType);

        setContentInternal(
            content,
            encoder,
            contentType,
            -1);
    }

    protected final void setContentFromString(String contentString, Charset encoding, ContentType contentType, int te) {
        setContentInternal(
            contentString,
            AsciiEncoder.fromCharset(encoding),
            contentType,
            te);
    }
    
    /**
     * Sets the attached file content stream from string.
     *
     * @param content the string content.
     */
    /* package */void setContentInternal(String content, AsciiEncoder encoder, ContentType contentType, int transferEncoding) {
        if (content == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (contentType == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (part.getStream() != null) {
            part.getStream().dispose();
        }

        if (encoder == null) {
            encoder = getEncoding(content, contentType);
        }

        contentType.setCharSet(encoder.getCharsetName());

        byte[] buffer = encoder.getBytes(content);

        part.setContentWithType(new MemoryStream(buffer), contentType);
        if (transferEncoding != -1) {
            part.setTransferEncoding(transferEncoding);
        } else {
            part.setTransferEncoding(MailHeaderSupport.isUnicodeEncoding(encoder) ? 1 : 0);
        }
    }

    protected static Charset getEncodingFromContent(String contentString, ContentType contentType) {
        return AsciiEncoder.toCharset(getEncoding(contentString, contentType));
    }

    /* package */static AsciiEncoder getEncoding(String content, ContentType contentType) {
        AsciiEncoder encoding = null;
        if (contentType != null && contentType.getCharSet() != null) {
            AsciiEncoder[] result = {encoding};
            boolean found = CodePage.tryGetEncoding(contentType.getCharSet(), result);
            encoding = result[0];
            if (!found) {
                encoding = AsciiEncoder.getDefault();
            }
        } else {
            if (MailHeaderSupport.isValidAsciiHeader(content, false)) {
                encoding = AsciiEncoder.getAscii();
            } else {
                encoding = EncodingUtils.getEncodingByName(MailHeaderSupport.defaultCharsetName);
            }
        }
        return encoding;
    }
    
    /* package */final void setContentFromBytes(byte[] buffer) {
        if (part.getStream() != null) {
            part.getStream().dispose();
        }

        ContentType contentType = new ContentType(MapiMessageCodec.mediaType);
        contentType.setName(StringDecoder.decode(new byte[]{}));

        part.setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
        part.getContentDisposition().setFileName(StringDecoder.decode(new byte[]{}));
        part.setContentWithType(new MemoryStream(buffer), contentType);
        part.setTransferEncoding(1);
    }
    
    /**
     * Refreshes the underlying MIME part.
     */
    /* package */void reset() {
        part.refresh();
    }
    
    /* package */int contentIndex = -1;
    
    /**
     * Returns a mapi attachment for this instance.
     * 
     */
    abstract MapiAttachment createMapiAttachment(int contentId, int attachMethod, int bytesProcessed, boolean embedded);
    
    protected void dispose(boolean disposing) {
        if (disposing) {
            if (!disposed) {
                disposed = true;
                part.dispose();
                part = null;
            }
        }
    }
}
