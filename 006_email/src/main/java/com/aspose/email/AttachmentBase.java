/*
 * Wraps a MimePart that holds an attachment's headers, media type and body, and exposes it through
 * constructors, accessors and save methods. Most constructors fill the part from a stream, a file
 * path or a content type. When the given media type starts with a certain prefix, the input is
 * first parsed as a MailMessage and re-serialized into memory. Text content goes through
 * setContentInternal, which picks an encoding with resolveEncoding, writes its name into the
 * content type and encodes the string into a new in-memory body. Writing rewinds the body, skips
 * an optional 128-byte leading block, copies the rest and rewinds again.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.EncodingInfo;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.text.EncodingHelper;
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
    private boolean ready;

    /**
     * Holds all info related to the attachment, such as headers, content and media type.
     */
    MimePart content = new MimePart();

    int charsetIndex = -1;

    /**
     * A disposed flag.
     */
    boolean disposed;

    protected AttachmentBase() {
    }

    /**
     * A null part throws. The given part replaces the default empty one, and this attachment's
     * dispose releases it.
     */
    AttachmentBase(MimePart content) {
        if (content == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.content = content;
    }

    /**
     * When the media type starts with the prefix checked below, the stream is loaded as a
     * MailMessage with default options and saved into a memory stream. The body then holds the
     * message's re-serialized form rather than the raw input; any other media type stores the
     * stream as given.
     */
    protected AttachmentBase(Stream contentStream, String fileName, String mediaType) {
        if (!StringUtils.isNullOrEmpty(mediaType) && StringUtils.startsWithIgnoreCase(mediaType, StringDecoder.decode(new byte[]{}), (short) 5)) {
            MemoryStream ms = new MemoryStream();
            MailMessage.loadWithDefaults(contentStream).saveToStream(ms);
            content.setContent(ms, fileName, mediaType);
        } else {
            content.setContent(contentStream, fileName, mediaType);
        }
    }

    protected AttachmentBase(String fileName) {
        // Passing an empty media type skips the message-parsing branch in loadContentFromPath, so
        // the file bytes are copied into memory as they are.
        loadContentFromPath(fileName, StringUtils.EMPTY_STRING);
    }

    protected AttachmentBase(String fileName, String mediaType) {
        loadContentFromPath(fileName, mediaType);
    }

    protected AttachmentBase(String fileName, ContentType aContentType) {
        loadFile(fileName, aContentType);
    }

    protected AttachmentBase(InputStream contentStream) {
        this(Stream.fromJava(contentStream));
    }

    AttachmentBase(Stream contentStream) {
        this.content.setBody(contentStream);
    }

    protected AttachmentBase(InputStream contentStream, String fileName) {
        this(Stream.fromJava(contentStream), fileName);
    }

    AttachmentBase(Stream contentStream, String fileName) {
        this.content.setContent(contentStream, null, fileName);
    }

    protected AttachmentBase(InputStream contentStream, ContentType aContentType) {
        this(Stream.fromJava(contentStream), aContentType);
    }

    AttachmentBase(Stream contentStream, ContentType aContentType) {
        this.content.setContentWithType(contentStream, aContentType);
    }

    /**
     * Wraps the body from getStream as a Java InputStream, so it throws ObjectDisposedException
     * after dispose.
     */
    public final InputStream getContentStream() {
        return Stream.toJava(getStream(), true);
    }

    Stream getStream() {
        if (disposed) {
            throw new ObjectDisposedException(ReferenceComparer.of(this).getName());
        }
        return this.content.getBody();
    }

    public final void setContentStream(InputStream value) {
        setStream(Stream.fromJava(value));
    }

    /**
     * Throws after dispose or for a null stream; otherwise the stream becomes the new body.
     */
    void setStream(Stream value) {
        if (disposed) {
            throw new ObjectDisposedException(ReferenceComparer.of(this).getName());
        }
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        this.content.setBody(value);
    }

    /**
     * IDs made on demand by getContentId are new GUID strings; subclasses may override this.
     */
    protected String generateContentId() {
        return Guid.newGuid().toString();
    }

    /**
     * Reading has a side effect: when no ID is stored, a new one is generated and stored through
     * setContentId, which wraps it in angle brackets, and the bare value is returned. A stored
     * '<abc>' goes through substring starting after the '<', with length minus 2 (3 here) as the
     * second argument, the count of characters between the brackets.
     */
    public final String getContentId() {
        String cid = content.getRawContentId();
        if (StringUtils.isNullOrEmpty(cid)) {
            cid = generateContentId();
            setContentId(cid);
            return cid;
        }
        if ((cid.length() >= 2) && (cid.charAt(0) == '<') && (cid.charAt(cid.length() - 1) == '>')) {
            return StringUtils.substring(cid, 1, cid.length() - 2);
        }
        return cid;
    }

    public final void setContentId(String value) {
        // Null or empty clears the stored ID rather than storing an empty one.
        if (StringUtils.isNullOrEmpty(value)) {
            content.setRawContentId((String) null);
        } else if (StringUtils.indexOfAny(value, new char[]{}) != -1) {
            // A value already wrapped as '<...>' is stored unchanged; other values reaching this
            // branch are rejected.
            if (StringUtils.startsWith(value, "<") && StringUtils.endsWith(value, ">")) {
                content.setRawContentId(value);
            } else {
                throw new ArgumentException("The ContentID cannot contain a '&lt;' or '&gt;' character.", StringDecoder.decode(new byte[]{}));
            }
        } else {
            // A plain value is stored wrapped, e.g. 'img1' becomes '<img1>', which getContentId
            // strips again on read.
            content.setRawContentId(StringUtils.concat(new String[]{"<", value, ">"}));
        }
    }

    public HeaderCollection getHeaders() {
        return content.getHeaders();
    }

    public final ContentType getContentType() {
        return this.content.getContentType();
    }

    public final void setContentType(ContentType aContentType) {
        this.content.setContentType(aContentType);
    }

    public final int getTransferEncoding() {
        return this.content.getTransferEncoding();
    }

    public final void setTransferEncoding(int aTransferEncoding) {
        this.content.setTransferEncoding(aTransferEncoding);
    }

    /**
     * Looks up EncodingInfo for the part's charset name and returns null when the lookup fails
     * instead of throwing; the one-element array is how tryGetInfo hands back its result.
     */
    final EncodingInfo getEncoding() {
        boolean tmpTryResult1;
        EncodingInfo[] tmpOutParam2 = new EncodingInfo[]{null};
        tmpTryResult1 = !EncodingInfo.tryGetInfo(this.content.getCharsetName(), 0, tmpOutParam2);
        EncodingInfo tmpOutParamlocal1 = tmpOutParam2[0];
        if (tmpTryResult1) {
            return null;
        }
        return tmpOutParamlocal1;
    }

    final void setEncoding(EncodingInfo value) {
        // Null clears the charset. A Unicode encoding is stored by its Unicode name, and any other
        // encoding by its web name.
        this.content.setCharsetName((value == null) ? null : ((value.isUnicode()) ? value.getUnicodeName() : value.getWebName()));
    }

    final MimePart getContentHolder() {
        return this.content;
    }

    final boolean isReady() {
        return this.ready;
    }

    final void setReady(boolean value) {
        this.ready = value;
    }

    public void save(OutputStream stream) {
        // Hands writing to an AttachmentStreamWriter run through TaskRunner, while the file-name
        // overload calls writeTo directly.
        TaskRunner.run(new AttachmentStreamWriter(this, stream));
    }

    void writeTo(Stream stream) {
        this.writeContentTo(stream);
        // Only writeTo reports a transaction; calling writeContentTo alone does not.
        Metered.reportTransaction();
    }

    void writeContentTo(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (disposed) {
            throw new ObjectDisposedException(ReferenceComparer.of(this).getName());
        }
        // Rewinding first makes the 128-byte probe read from the start of the body, wherever an
        // earlier reader left it.
        content.rewind();
        byte[] bytes = new byte[128];
        content.getBody().read(bytes, 0, 128);
        // Skip a 128-byte leading header block when one is present
        content.getBody().seek(MimeTextCodec.isValidHeader(bytes) ? 128L : 0L, 0);

        StreamCopier.copyStream(content.getBody(), stream);

        // The body is left at position 0 so later reads and saves see all of it, including any
        // leading block skipped here.
        content.getBody().seek(0L, 0);
    }

    public void save(String fileName) {
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // The file stream is disposed in the finally block even when writing throws; stream
        // consumption is reported only after a successful write.
        FileStream ostream = new FileStream(fileName, 2);
        try {
            this.writeTo(ostream);
            Metered.reportStreamConsumption(ostream);
        } finally {
            ostream.dispose();
        }
    }

    @Override
    public final void dispose() {
        dispose(true);
    }

    /**
     * Null and empty paths throw. If the content type's media type starts with the checked prefix,
     * the file is parsed as a MailMessage and re-serialized; otherwise the file is opened
     * directly.
     */
    private void loadFile(String attachmentHandle, ContentType contentType) {
        if (attachmentHandle == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isEqual(attachmentHandle, StringUtils.EMPTY_STRING)) {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[]{}), StringDecoder.decode(new byte[]{}));
        }
        if ((contentType != null) && (!StringUtils.isNullOrEmpty(contentType.getMediaType()))) {
            if (StringUtils.startsWithIgnoreCase(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5)) {
                MemoryStream ms = new MemoryStream();
                MailMessage.load(attachmentHandle).saveToStream(ms);
                content.setContentWithType(ms, contentType);
                return;
            }
        }

        // The open FileStream itself becomes the body and is not disposed here, so the file stays
        // open while the part holds it. loadContentFromPath instead copies into memory and closes
        // the file.
        FileStream fs = new FileStream(attachmentHandle, 3, 1, 1);
        content.setContentWithType(fs, contentType);


        Metered.reportStreamConsumption(fs);
        Metered.reportTransaction();

    }


    /**
     * Same path checks as loadFile, but the choice between parsing and plain copying is driven by
     * a media type string.
     */
    private void loadContentFromPath(String attachmentHandle, String mediaType) {
        if (attachmentHandle == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isEqual(attachmentHandle, StringUtils.EMPTY_STRING)) {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[]{}), StringDecoder.decode(new byte[]{}));
        }
        if ((!StringUtils.isNullOrEmpty(mediaType)) && (StringUtils.startsWithIgnoreCase(mediaType, StringDecoder.decode(new byte[]{}), (short) 5))) {
            MemoryStream ms = new MemoryStream();
            MailMessage.load(attachmentHandle).saveToStream(ms);
            content.setContent(ms, null, mediaType);
            return;
        }

        // The file is copied into a MemoryStream and closed in finally, so the body no longer
        // depends on the file after loading.
        FileStream fs = new FileStream(attachmentHandle, 3, 1, 1);
        try {
            MemoryStream ms = new MemoryStream();
            StreamCopier.copyStream(fs, ms);
            content.setContent(ms, null, mediaType);
            Metered.reportStreamConsumption(fs);
        } finally {
            fs.dispose();
        }
    }

    final void setTextContent(String value, ContentType aContentType) {
        setContentInternal(value, null, aContentType, -1);
    }

    final void setTextWithCharset(String aContent, EncodingHelper encoding, String mediaType) {
        if (StringUtils.isNullOrEmpty(mediaType)) {
            mediaType = MediaTypeNames$Text.PLAIN;
        }
        setContentInternal(aContent, encoding, new ContentType(mediaType), -1);
    }

    protected final void setContentFromString(String aContent, Charset encoding, ContentType aContentType, int aTransferEncoding) {
        setContentInternal(aContent, EncodingHelper.fromCharset(encoding), aContentType, aTransferEncoding);
    }

    /**
     * Both content and contentType must be non-null, or it throws before anything changes.
     */
    void setContentInternal(String content, EncodingHelper encoding, ContentType contentType, int transferEncoding) {
        if (content == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (contentType == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (this.content.getBody() != null) {
            // The previous body is disposed before the new one is built, so streams handed out
            // earlier stop being usable.
            this.content.getBody().dispose();
        }
        if (encoding == null) {
            encoding = resolveEncoding(content, contentType);
        }
        // The chosen encoding's web name is written into the passed ContentType, so the caller's
        // object is changed too.
        contentType.setCharSet(encoding.getWebName());

        byte[] binary = encoding.encodeText(content);
        this.content.setContentWithType(new MemoryStream(binary), contentType);

        // A transferEncoding of -1 means choose automatically: 1 when the encoding is a Unicode
        // one, otherwise 0; any other value is used as given.
        this.content.setTransferEncoding(transferEncoding != -1 ? transferEncoding : MimeEntity.isUnicodeEncoding(encoding) ? 1 : 0);
    }

    protected static Charset getEncodingFromContent(String content, ContentType contentType) {
        return EncodingHelper.toCharset(resolveEncoding(content, contentType));
    }

    /**
     * Order of preference: a charset named in the content type, falling back to the default
     * encoding when that name is not recognized. Next is ASCII, when the text passes
     * MimeEntity.isValidAsciiHeader. Otherwise the encoding comes from CodepageDefaults.
     */
    static EncodingHelper resolveEncoding(String content, ContentType contentType) {
        EncodingHelper encoding;
        if (contentType != null && contentType.getCharSet() != null) {
            boolean tmpTryResult1;
            EncodingHelper[] tmpOutParam2 = new EncodingHelper[]{null};
            tmpTryResult1 = !CodePageEncoding.tryGetEncodingByName(contentType.getCharSet(), tmpOutParam2);
            EncodingHelper tmpOutParamlocal1 = tmpOutParam2[0];
            if (tmpTryResult1) {
                encoding = EncodingHelper.getDefaultEncoding();
            } else {
                encoding = tmpOutParamlocal1;
            }
        } else if (MimeEntity.isValidAsciiHeader(content, false)) {
            encoding = EncodingHelper.getAsciiEncoding();
        } else {
            encoding = CodepageDefaults.getEncodingByName(MimeEntity.EMPTY_STRING);
        }
        return encoding;
    }

    /**
     * Disposes the old body, then stores the bytes under the TNEF media type with a content
     * disposition carrying a file name, and sets transfer encoding 1.
     */
    final void setBinaryContent(byte[] binary) {
        if (this.content.getBody() != null) {
            this.content.getBody().dispose();
        }
        ContentType contentType = new ContentType(TnefMessage.tnefMediaType);
        contentType.setName(StringDecoder.decode(new byte[]{}));
        this.content.setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
        this.content.getContentDisposition().setFileName(StringDecoder.decode(new byte[]{}));
        this.content.setContentWithType(new MemoryStream(binary), contentType);
        this.content.setTransferEncoding(1);
    }

    void clearContent() {
        // Only rewinds the part; the body's data stays in place.
        this.content.rewind();
    }

    abstract MapiAttachment createMapiAttachment(int seed, int position, int flags, boolean isExchange);

    /**
     * Acts once, and only when disposing is true. The part is disposed and the field nulled, after
     * which getStream, setStream and writeContentTo throw ObjectDisposedException.
     */
    protected void dispose(boolean disposing) {
        if (disposing && !disposed) {
            disposed = true;
            this.content.dispose();
            this.content = null;
        }
    }
}
