package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.IDisposable;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.ms.System.ObjectUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.text.Context;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.private_.n.StreamUtils;

import java.io.InputStream;
import java.io.OutputStream;

/// <summary>
/// Default implementation for mail attachment classes. 
/// </summary>
public abstract class AttachmentBase implements IDisposable
{

	/**
	 * Set once by dispose(true) and never cleared; the stream accessors and copy methods check it
	 * and throw ObjectDisposedException.
	 */
	boolean disposed = false;
	SinglePart content;
	
	AttachmentBase()
	{
		content = new SinglePart();
	}

	/**
	 * Rejects null so that content is never null for the life of the attachment.
	 */
	AttachmentBase(SinglePart part)
	{
		if (part == null)
		{
			throw new IllegalArgumentException("part");
		}
		content = part;
	}
	
	AttachmentBase(Stream contentStream, String name, String mediaType)
	{
	    content = new SinglePart();
	    content.setContentStreamWithName(contentStream, name, mediaType);
	}
	
	/**
	 * Initializes a new instance of the AttachmentBase class.
	 * @param fileName fileName of the file to set as the content of the attachment.
	 */
	protected AttachmentBase(String fileName)
	{
	    content = new SinglePart();
	    setFileContentWithType(fileName, "");
	}
	
	/**
	 * Initializes a new instance of the AttachmentBase class.
	 * @param fileName fileName of the file to set as the content of the attachment.
	 * @param mediaType MIME content-type of the file.
	 */
	protected AttachmentBase(String fileName, String mediaType)
	{
	    content = new SinglePart();
	    setFileContentWithType(fileName, mediaType);
	}
	
	/**
	 * Initializes a new instance of the AttachmentBase class.
	 * @param fileName fileName of the file to set as the content of the attachment.
	 * @param contentType Type of the content.
	 */
	protected AttachmentBase(String fileName, ContentType contentType)
	{
	    content = new SinglePart();
	    setFileContent(fileName, contentType);
	}

	/**
	 * Initializes a new instance of the AttachmentBase class.
	 * @param contentStream Provides the binary content for the attachment.
	 */
	protected AttachmentBase(InputStream contentStream)
	{
	    this(Stream.fromInputStream(contentStream));
	}
	
	/**
	 * Stores the stream as raw content with no name or media type.
	 */
	AttachmentBase(Stream contentStream)
	{
	    content = new SinglePart();
	    content.setRawStream(contentStream);
	}


	/**
	 * Initializes a new instance of the AttachmentBase class.
	 * @param contentStream Provides the binary content for the attachment.
	 * @param mediaType Media type of the content.
	 */
	protected AttachmentBase(InputStream contentStream, String mediaType)
	{
	    this(Stream.fromInputStream(contentStream), mediaType);
	}
	
	AttachmentBase(Stream contentStream, String mediaType)
	{
	    content = new SinglePart();
	    content.setContentStreamWithName(contentStream, null, mediaType);
	}
	

	/**
	 * Initializes a new instance of the AttachmentBase class.
	 * @param contentStream Provides the binary content for the attachment.
	 * @param contentType Type of the content.
	 */
	protected AttachmentBase(InputStream contentStream, ContentType contentType)
	{
	    this(Stream.fromInputStream(contentStream), contentType);
	}
	
	AttachmentBase(Stream contentStream, ContentType contentType)
	{
	    content = new SinglePart();
	    content.setContentStreamWithType(contentStream, contentType);
	}
	

	Stream getRawStream() 
	{ 
		if(disposed) throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
		return content.getRawStream(); 
	}

	/**
	 * Gets the content stream.
	 * @return Encoded stream.
	 */
	public InputStream getContentStream() 
	{ 
		return getRawStream().toInputStream();
	}
	
	void setRawStream(Stream value) 
	{
		if(disposed) throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
		if (value == null) throw new IllegalArgumentException("value", "The content stream of attachment can not be null.");
        content.setRawStream(value);
	}
	
	/**
	 * Sets the content stream.
	 * @param value The content stream what we want to set to the attachment.
	 */
	public void setContentStream(InputStream value)
	{
	    setRawStream(Stream.fromInputStream(value));
	}
	

	/**
	 * Gets the attached file Content Id.
	 * @return The attached file Content Id.
	 */
	public String getContentId()
	{	
	    // Reading has a side effect: when no Content-Id is stored, a new GUID is generated and
	    // saved, so later calls return the same value.
	    String contentID = content.getContentIdRaw();
	    if (StringHelper.isNullOrEmpty(contentID))
	    {
	        contentID = Guid.newGuid().toString();
	        setContentId(contentID);		
	    }
	    else
	    {
	        // Stored ids carry angle brackets, which are stripped on the way out: "<abc>" is
	        // returned as "abc". The length check keeps a one-character value from being sliced.
	        if (contentID.length()>=2 && contentID.charAt(0) == '<' && contentID.charAt(contentID.length() - 1) == '>')
	        {
	            return contentID.substring(1, 1 + (contentID.length() - 2));
	        }
	    }
	    return contentID;
	}
	
	
	/**
	 * Sets the attached file Content Id.
	 * @param value The attached file Content Id.
	 */
	public void setContentId(String value)
	{
	    // Null or empty clears the id. A bare value is wrapped, so "abc" is stored as "<abc>". A
	    // value already wrapped is stored unchanged. Any other use of '<' or '>', such as "a<b",
	    // throws.
	    if (StringHelper.isNullOrEmpty(value))
	    {
	        content.setContentIdRaw((String)null);
	    }
	    else if (StringHelper.indexOfAny(value, new char[] { '<', '>' }) == -1)
	    {
	        content.setContentIdRaw("<" + value + ">");
	    }
	    else
	    {
	        if (value.startsWith("<") && value.endsWith(">"))
	        {
	            content.setContentIdRaw(value);
	        }
	        else
	        {
	            throw new IllegalArgumentException("The ContentID cannot contain a '&lt;' or '&gt;' character.\r\nParameter name: value");
	        }
	    }
	}
	
	/**
	 * Gets the type of the content.
	 * @return Type of the content.
	 */
	public ContentType getContentType()
	{
	    return content.getContentType();	
	}
	
	/**
	 * Sets the type of the content.
	 * @param value Type of the content.
	 */
	public void setContentType(ContentType value)
	{
	    content.setContentType(value);		
	}
	
	/**
	 * Gets the transfer encoding of the content.
	 * @return One of the TransferEncoding values.
	 */
	public int getTransferEncoding()
	{
	    return content.getTransferEncoding();
	}

	/**
	 * Sets the transfer encoding of the content.
	 * @param value One of the TransferEncoding values.
	 */
	public void setTransferEncoding(int value)
	{
	    content.setTransferEncoding(value);
	}

	DateTime getDate()
	{
		DateTime ret;
		DateTime[] tmpOut0 = new DateTime[] { null };
		// A date string that fails to parse yields null rather than an exception.
		if (DateTime.tryParse(content.getDateString(), 0, tmpOut0) == false)
		{
			ret = null;
		}
		else ret = tmpOut0[0];
		return ret;
	}
	
	void setDate(DateTime value)
	{
	    // Null clears the date; UTC values are written in UTC form and all others in local form.
	    content.setDateString(value == null ? null : value.isUtc() ? value.formatUtc() : value.formatLocal());
	}
	
	SinglePart getPart()
	{
		return content;
	}

	/**
	 * Copies the stored, still-encoded bytes in 1024-byte chunks until read returns 0. The target
	 * stream is not closed here.
	 */
	void copyRawContentTo(final Stream stream)
	{
		if(disposed) throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
		// Rewinds first, so the copy always starts at the beginning, whatever earlier reads left
		// the position at.
		content.rewind();
		Stream attachmentStream = content.getRawStream();
	
		byte attachmentBuffer[] = new byte[1024];
		int bytesRead = 0;

		while ((bytesRead = attachmentStream.read(attachmentBuffer, 0, 1024)) > 0)
		{
		    stream.write(attachmentBuffer, 0, bytesRead);
		}	
		
		// Leaves the position at 0, so the next reader starts from the beginning.
		attachmentStream.seek(0L, 0);	

	}
	
	/**
	 * Saves the raw content of the attachment to the specified output stream.
	 * @param stream The output stream to which the raw content is saved.
	 */
	@Deprecated
	public void saveRawContent(final OutputStream stream)
	{
	    StreamUtils.execute(new StreamCallback(stream){
            @Override
            public void invoke(Stream stream) {
            	copyRawContentTo(stream);
            }        
        });		
	}

	/**
	 * Same rewind, copy and seek-back pattern as copyRawContentTo, but in 512-byte chunks.
	 */
	void copyContentTo(Stream stream)
	{
		
		if(stream == null) throw new IllegalArgumentException("stream");
		if(disposed) throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
		content.rewind();
		int bytesRead = 0;	
		byte attachmentBuffer[] = new byte[512];
        // The first 128 bytes are read only to test for a byte order mark.
        byte bom[] = new byte[128];
        content.getRawStream().read(bom, 0, bom.length);        
        boolean hasByteOrderMark = BodyTextConverter.hasByteOrderMark(bom);
        // skip the leading 128-byte block when it carries a byte order mark
        content.getRawStream().seek(hasByteOrderMark ? 128L : 0L, 0);        
		while ((bytesRead = content.getRawStream().read(attachmentBuffer, 0, 512)) > 0)
		{
		    stream.write(attachmentBuffer, 0, bytesRead);			
		}
		content.getRawStream().seek(0L, 0);
	}
	
	/**
	 * Saves the content of the attachment to the specified output stream.
	 * @param stream The output stream to which the attachment is saved.
	 */
	public void save(final OutputStream stream)
	{
	    StreamUtils.execute(new StreamCallback(stream){
            @Override
            public void invoke(Stream stream) {
            	copyContentTo(stream);
            }
	    });		
	}

    /**
	 * Saves the content of the attachment to the specified file.
	 * @param fileName The fileName of the file to which to save the content of the attachment.
	 */
	public void save(String fileName)
	{		
		if(StringHelper.isNullOrEmpty(fileName)) throw new IllegalArgumentException("fileName");
		// The stream is closed in the finally block even when the copy throws.
		FileStream fstream = new FileStream(fileName, 2);
		try
		{			
			copyContentTo(fstream);
		}
		finally
		{
			if (fstream != null)
				fstream.close();
		}
	}
	
	@Override
	public void dispose()
	{
		// Only dispose(true) releases the part; repeat calls do nothing because of the disposed
		// flag.
		dispose(true);		
	}

	void setFileContent(String fileName, ContentType contentType)
	{
		// Null and empty names are rejected separately, each with its own message.
		if(fileName == null) throw new IllegalArgumentException("fileName");
		if(StringHelper.equals(fileName, "")) throw new IllegalArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{"fileName"}) + "\r\nParameter name: " + "fileName");

		// The opened file stream is kept as the part's content and is not closed here.
		FileStream fs = new FileStream(fileName, 3, 1, 1);

		content.setContentStreamWithType(fs, contentType);
	}

	void setFileContentWithType(String fileName, String mediaType)
	{
		if(fileName == null) throw new IllegalArgumentException("fileName");
		if(StringHelper.equals(fileName, "")) throw new IllegalArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{"fileName"}) + "\r\nParameter name: " + "fileName");
		
        FileStream fs = new FileStream(fileName, 3, 1, 1);
		content.setContentStreamWithName(fs, null, mediaType);
	}
	
	void setTextContent(String contentString, ContentType contentType)
	{
		if(contentString == null) throw new IllegalArgumentException("contentString");
		// Closes the previous content stream before it is replaced.
		if (content.getRawStream() != null) content.getRawStream().close();
		
		boolean isValidCharset = false;
		Context encoding = null;
		// Without a charset the text is encoded as ASCII when it is seven-bit, otherwise as UTF-8.
		// A named charset must resolve, or the method throws below.
		if (contentType == null || contentType.getCharSet() == null)
		{
            if (MimeHeaderEncoder.isSevenBitText(contentString, false))
            {
                isValidCharset = true;
                encoding = Context.ASCII;
            }
            else
            {
                encoding = Context.forName("utf-8");
                isValidCharset = true;			
            }		
		}
		else
		{		
		    Context[] tmpOut0 = new Context[]{encoding};
			isValidCharset = CodePage.tryGetEncoderByName(contentType.getCharSet(), tmpOut0);
		    encoding = tmpOut0[0];
		}

		if (isValidCharset == false)
		{
		    // Only reachable with a non-null contentType whose charset name did not resolve.
		    throw new IllegalArgumentException(StringHelper.format("'{0}' is not a supported encoding name.", new Object[]{contentType.getCharSet()}));
		}
		byte[] encoded = encoding.encode(contentString);
		content.setContentStreamWithType(new MemoryStream(encoded), contentType);
		// The transfer encoding is derived from the chosen encoding, so any value set earlier is
		// overwritten.
		content.setTransferEncoding(MimeHeaderEncoder.isEncodedWordCharset(encoding) == true ? 1 : 0);
	}

	
	void setTextContentWithEncoding(String contentString, ContentType contentType, int transferEncoding)
	{
		if(contentString == null) throw new IllegalArgumentException("contentString");
		if (content.getRawStream() != null) content.getRawStream().close();
		
		boolean isValidCharset = false;
		Context encoding = null;
		if (contentType == null || contentType.getCharSet() == null)
		{
		    if (MimeHeaderEncoder.isSevenBitText(contentString, false))
		    {
		        isValidCharset = true;
		        encoding = Context.ASCII;
		    }
		    else
		    {
		        encoding = Context.forName("utf-8");
		        isValidCharset = true;
		    }		
		}
		else
		{		
		    Context[] tmpOut0 = new Context[]{encoding};
			isValidCharset = CodePage.tryGetEncoderByName(contentType.getCharSet(), tmpOut0);
			encoding = tmpOut0[0];
		}

		// Unlike setTextContent, an unknown charset falls back to Context.DEFAULT instead of
		// throwing.
		if (isValidCharset == false)
		{
			encoding = Context.DEFAULT;
		}	
		byte[] encoded = encoding.encode(contentString);
		content.setContentStreamWithType(new MemoryStream(encoded), contentType);
		// The caller's transfer encoding is used as given.
		content.setTransferEncoding(transferEncoding);
	}
	
	void setTextContentWithCharset(String contentString, Context charset, String mediaType)
	{
	    if (content.getRawStream() != null) 
	    	content.getRawStream().close();
		
	    // A null or empty media type defaults to "text/plain".
	    if (StringHelper.isNullOrEmpty(mediaType))
	        mediaType = "text/plain";
	            
	    ContentType contentType = new ContentType(mediaType);
	    	
	    Context encoding = charset;
	    if (encoding == null)
	    {
	    	encoding = MimeHeaderEncoder.isSevenBitText(contentString, false) ? 
		    			Context.ASCII : 
		    				Context.forName("utf-8");
	    }
	
	    // Writes the charset name into the content type so that the header names the encoding
	    // actually used for the bytes.
	    contentType.setCharSet(encoding.getName());
	    byte[] encoded = encoding.encode(contentString);
	    content.setContentStreamWithType(new MemoryStream(encoded), contentType);
	    content.setCharset(encoding);
	    content.setTransferEncoding(MimeHeaderEncoder.isEncodedWordCharset(encoding) == true ? 1 : 0);
	}
	
	void setTextContentWithCharsetAndEncoding(String contentString, Context charset, String mediaType, int transferEncoding)
	{
	    if (content.getRawStream() != null) 
	    	content.getRawStream().close();
		
	    if (StringHelper.isNullOrEmpty(mediaType))
	        mediaType = "text/plain";
	    	
	    ContentType contentType = new ContentType(mediaType);
	
	    Context encoding = charset;
	    if (encoding == null)
	    {
	    	encoding = MimeHeaderEncoder.isSevenBitText(contentString, false) ? 
		    			Context.ASCII : 
		    				Context.forName("utf-8");
	    }
	    	
	    contentType.setCharSet(encoding.getName());
	    byte[] encoded = encoding.encode(contentString);
	    content.setContentStreamWithType(new MemoryStream(encoded), contentType);
	    content.setCharset(encoding);
	    
	    content.setTransferEncoding(transferEncoding);
	}
	
	/**
	 * The parameter shadows the field, so the part must be reached through this.content.
	 */
	void setTnefContent(final byte[] content)
	{    	
	    if (this.content.getRawStream() != null) 
	    	this.content.getRawStream().close();
		// The content type and file name are fixed, whatever the bytes hold.
		ContentType contentType = new ContentType("application/ms-tnef");
		contentType.setName("winmail.dat");
		this.content.setContentStreamWithType(new MemoryStream(content), contentType);
		this.content.setTransferEncoding(4);
	}

	void resetContent()
	{
		content.rewind();
	}

	protected void dispose(boolean disposing)
	{	
		   // The flag is set before the part is disposed. A call with disposing false changes
		   // nothing.
		   if (disposing && !disposed)
	        {
	            disposed = true;
	            content.dispose();
	        }	
	}	
}
