package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.ContentReference;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.internal.text.EncodingProvider;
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

/** 
 Represents attachment base.
*/
public abstract class AttachmentBase implements IDisposable {
    boolean disposed;
    MimePart part = new MimePart();
    int position = -1;

    protected AttachmentBase()
    {
    }

    AttachmentBase(MimePart part)
    {
        if (part == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        this.part = part;
    }

    /**
     Initializes a new instance of the Attachment class with the specified content stream,
     content name and media type.
     @param contentStream The content stream to read data from.
     @param name The content name.
     @param mediaType The content media type.
    */
    protected AttachmentBase(InputStream contentStream, String name, String mediaType)
    {
        this(Stream.fromJava(contentStream), name, mediaType);
    }

    protected AttachmentBase(Stream contentStream, String name, String mediaType)
    {
        this.part.setContent(contentStream, name, mediaType);
    }

    protected AttachmentBase(String fileName)
    {
        this.setFileContentWithType(fileName, StringHelper.EMPTY);
    }

    protected AttachmentBase(String fileName, String mediaType)
    {
        this.setFileContentWithType(fileName, mediaType);
    }

    /**
     Creates a new instance of Attachment class.
     @param fileName The file name.
     @param contentType The content type.
    */
    protected AttachmentBase(String fileName, ContentType contentType)
    {
        this.setFileContent(fileName, contentType);
    }

    protected AttachmentBase(InputStream contentStream)
    {
        this(Stream.fromJava(contentStream));
    }

    AttachmentBase(Stream contentStream)
    {
        this.part.setContent(contentStream);
    }

    protected AttachmentBase(InputStream contentStream, String mediaType)
    {
        this(Stream.fromJava(contentStream), mediaType);
    }

    AttachmentBase(Stream contentStream, String mediaType)
    {
        this.part.setContent(contentStream, null, mediaType);
    }

    protected AttachmentBase(InputStream contentStream, ContentType contentType)
    {
        this(Stream.fromJava(contentStream), contentType);
    }

    AttachmentBase(Stream contentStream, ContentType contentType)
    {
        this.part.setContent(contentStream, contentType);
    }

    public final InputStream getContentStream() {
        return Stream.toJava(getStream(), true);
    }

    Stream getStream()
    {
        if (this.disposed)
            throw new ObjectDisposedException(ObjectComparer.typeOf(this).getName());

        return this.part.getContentStream();
    }

    public final void setContentStream(InputStream value) {
        replaceContent(Stream.fromJava(value));
    }

    
    void replaceContent(Stream stream)
    {
        if (this.disposed)
            throw new ObjectDisposedException(ObjectComparer.typeOf(this).getName());

        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                   StringDecoder.decode(new byte[]{}));

        this.part.setContent(stream);
    }

    /**
     Generates the unique attachment id for this attachment.
     @return The generated attachment id.
    */
    protected String generateContentId()
    {
        return ByteBlob.newGuid().toString();
    }

    /**
     Retrieves the attachment id of the attachment. If attachment has no id, generates it.
     @return The attachment id.
    */
    public final String getContentId()
    {
        String result = this.part.getContentId();
        if (StringHelper.isNullOrEmpty(result))
        {
            result = this.generateContentId();
            this.setContentId(result);
        }
        else if (result.length() >= 2 && result.charAt(0) == '<' && result.charAt(result.length() - 1) == '>')
            return StringHelper.substring(result, 1, result.length() - 2);
        return result;
    }

    /**
     Sets the attachment id for this Attachment. Use this value with the "cid:" prefix in the
     HTML href to create a link between attachment and the HTML content (for example, inline
     attachments/images).
     @param value The attachment id (without angle brackets &lt; &gt;).
    */
    public final void setContentId(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            this.part.setContentId((String)null);
            return;
        }

        if (StringHelper.indexOfAny(value, new char[]{}) != -1)
        {
            if (!StringHelper.startsWith(value, "<") || !StringHelper.endsWith(value, ">"))
                throw new ArgumentException("The ContentID cannot contain a '&lt;' or '&gt;' character.",
                    StringDecoder.decode(new byte[]{}));
            else
                this.part.setContentId(value);
        }
        else
            this.part.setContentId(StringHelper.concat(new String[]{"<", value, ">"}));
    }

    public HeaderCollection getHeaders()
    {
        return this.part.getHeaders();
    }

    /**
     Gets the content type of this Attachment.
     @return Full content type info.
    */
    public final ContentType getContentType()
    {
        return this.part.getContentType();
    }

    public final void setContentType(ContentType value) {
        this.part.setContentType(value);
    }

    /**
     Retrieves the encoding that is used for the attachment content.
     @return The encoding that is used for the attachment content.
    */
    public final int getTransferEncoding()
    {
        return this.part.getTransferEncoding();
    }

    /**
     Sets the encoding type that is used for the attachment content.
     @param value The encoding type that is used for the attachment content.
    */
    public final void setTransferEncoding(int value) {
        this.part.setTransferEncoding(value);
    }

    final ContentReference getBody()
    {
        ContentReference contentRef = null;
		final ContentReference[] contentRefs = new ContentReference[] { contentRef };
		final boolean notParsed = !ContentReference.tryParse(this.part.getBodyLocation(), 0, contentRefs);
        contentRef = contentRefs[0];
        if (notParsed) return null;
        return contentRef;
    }

    final void setBody(ContentReference body)
    {
        this.part.setBodyLocation(body == null ? null : body.isLocal() ? body.getLocalPath() : body.getRemoteUri());
    }
    
    final MimePart getPart()
    {
        return this.part;
    }

    private boolean locked;

    final boolean isLocked()
    {
        return this.locked;
    }

    final void setLocked(boolean value)
    {
        this.locked = value;
    }
    
    /**
     Writes attachment content to the given stream.
     @param stream The stream.
    */
    public void save(OutputStream stream) {
        StreamSaver.save(new StreamCallback(stream) {
            @Override
            public void invoke(Stream s) {                
                writeContent(s);                
            }
        });
    }
    
    void writeContent(Stream s)
    {        
        writeContentTo(s);
        
        Metered.reportSingleUnit();
    }

    void writeContentTo(Stream stream)
    {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (this.disposed)
            throw new ObjectDisposedException(ObjectComparer.typeOf(this).getName());

        this.part.rewind();

		// skip a leading 128-byte header when one is recognized
		byte[] source = new byte[128];
		this.part.getContentStream().read(source, 0, 128);
		long startPosition = 0;
		if (TextCodec.isValidHeaderBlock(source))
			startPosition = 128;
		this.part.getContentStream().seek(startPosition, 0);

        StreamUtils.copy(this.part.getContentStream(), stream);

		this.part.getContentStream().seek(0, 0);
    }


    /**
     Writes attachment content to the given file.
     @param fileName The file name.
    */
    public void save(String fileName)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        FileStream fs = new FileStream(fileName, 2);
        try {
        	this.writeContent(fs);
            Metered.reportStreamUsage(fs);
		} finally {
	    	if (fs != null) {
	    		fs.dispose();
	    	}			
		}
    }

    /**
     Releases the unmanaged and managed resources used by the Attachment.
    */
    public final void dispose() {
        this.dispose(true);
    }

    private void setFileContent(String fileName, ContentType contentType)
    {
        if (fileName == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringHelper.equals(fileName, StringHelper.EMPTY))
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{}), StringDecoder.decode(new byte[]{}));

        if (contentType != null && !StringHelper.isNullOrEmpty(contentType.getMediaType()) &&
            StringHelper.regionMatches(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5))
        {
            // set the stream as an eml stream 
            MemoryStream ms = new MemoryStream();
            MailMessage.load(fileName).saveAsEml(ms);
            this.part.setContent(ms, contentType);
        }
        else
        {
            // use the stream of the attached file as content stream
			FileStream fs;
			fs = new FileStream(fileName, 3, 1, 1);
        	
            this.part.setContent(fs, contentType);
            Metered.reportStreamUsage(fs);
            Metered.reportSingleUnit();
        }
    }

    private void setFileContentWithType(String fileName, String mediaType)
    {
        if (fileName == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.equals(fileName, StringHelper.EMPTY))
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{}), StringDecoder.decode(new byte[]{}));

        if (!StringHelper.isNullOrEmpty(mediaType) &&
            StringHelper.regionMatches(mediaType, StringDecoder.decode(new byte[]{}), (short) 5))
        {
            // set the stream as an eml stream 
            MemoryStream ms = new MemoryStream();
            MailMessage.load(fileName).saveAsEml(ms);
            this.part.setContent(ms, null, mediaType);
        }
        else
        {
            // copy the content of the attached file into memory
            FileStream fs = new FileStream(fileName, 3, 1, 1);
			try {
				MemoryStream ms = new MemoryStream();
				StreamUtils.copy(fs, ms);
				this.part.setContent(ms, null, mediaType);
				Metered.reportStreamUsage(fs);
			} finally {
				if (fs != null)
					fs.dispose();
			}
        }
    }


    final void setStringContent(String content, ContentType contentType)
    {
        this.setEncodedContent(content, null, contentType, -1);
    }

    final void setTextContent(String content, EncodingProvider encoding, String mediaType)
    {
        if (StringHelper.isNullOrEmpty(mediaType))
        {
            mediaType = MediaTypeNames.Text.PLAIN;
        }
        this.setEncodedContent(content, encoding, new ContentType(mediaType), -1);
    }

    

    protected final void setContentFromString(String contentString, Charset encoding, ContentType contentType, int transferEncoding) {
        this.setEncodedContent(contentString, EncodingProvider.fromCharset(encoding), contentType, transferEncoding);
    }

    void setEncodedContent(String content, EncodingProvider encoding, ContentType contentType, int transferEncoding)
    {
        if (content == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (contentType == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{})); 

        // release any previous attachment content
        if (this.part.getContentStream() != null)
            this.part.getContentStream().dispose();

        if (encoding == null)
            encoding = detectCharset(content, contentType);

        contentType.setCharSet(encoding.getWebName());

        byte[] byteContent = encoding.encode(content);

        // create attachment stream and set content
        this.part.setContent(new MemoryStream(byteContent), contentType);

        if (transferEncoding != -1)
            this.part.setTransferEncoding(transferEncoding);
        else
            this.part.setTransferEncoding(MimeHeaderBase.isMultiByteEncoding(encoding) ? 1 : 0);
    }

    protected static Charset getEncodingFromContent(String contentString, ContentType contentType) {
        return EncodingProvider.toCharset(detectCharset(contentString, contentType));        
    }

    static EncodingProvider detectCharset(String content, ContentType contentType) {
        EncodingProvider encoding;

        if (contentType != null && contentType.getCharSet() != null)
        {
            // get the encoding from the content type
            encoding = null;

            EncodingProvider[] encodings = new EncodingProvider[] { encoding };
            boolean notFound = !CodePage.tryGetEncodingByName(contentType.getCharSet(), encodings);
            encoding = encodings[0];
            if (notFound)
                encoding = EncodingProvider.getDefault();
        }
        else
        {
            // let's get the content encoding
            encoding = MimeHeaderBase.isAsciiHeaderValue(content, false) ? EncodingProvider.getAscii() : EncodingUtils.getEncodingByName(MimeHeaderBase.defaultCharset);
        }

        return encoding;
    }

    final void setBinaryContent(byte[] content)
    {
        // release any previous attachment content
        if (this.part.getContentStream() != null)
        {
            this.part.getContentStream().dispose();
        }

        ContentType contentType = new ContentType(TnefMessage.tnefMediaType);
        contentType.setName(StringDecoder.decode(new byte[]{}));
        this.part.setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
        this.part.getContentDisposition().setFileName(StringDecoder.decode(new byte[]{}));

        // create attachment stream and set content
        this.part.setContent(new MemoryStream(content), contentType);
        this.part.setTransferEncoding(1);
    }

    void rewind()
    {
        this.part.rewind();
    }

    /**
     Disposes attachment. Does the actual disposing.
     @param disposing If true, disposes resources.
    */
    protected void dispose(boolean disposing)
    {
        if (disposing && !this.disposed)
        {
            this.disposed = true;
            // dispose the underlying mime part
            this.part.dispose();
            this.part = null;
        }
    }

    abstract MapiAttachment createMapiAttachment(int position, int contentIdSeed, int messageIdSeed, boolean supportsUnicode);
}
