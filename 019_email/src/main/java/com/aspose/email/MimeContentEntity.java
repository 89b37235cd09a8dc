package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** 
 <p>A MIME entity that holds a content stream and its transfer encoding.</p> 
 
*/
class MimeContentEntity extends MimeHeaderCodec implements IDisposable
{
	/** 
	 The entity's content stream.
	 
	*/
	protected Stream content;
	/** 
	 The raw (MIME encoded) content stream.
	 
	*/
	protected Stream rawContent;
	
	MimeContentEntity()
	{
	}
	
	/** 
	 Initializes a new instance of the <see cref="MimeContentEntity"  /> class defined by set of mail headers.
	 
	 @param headerCollection Message headers used to construct a MIME entity.
	*/
	MimeContentEntity(HeaderCollection headerCollection)
	{
		super(headerCollection);
	}
	
	/** 
	 Read-only. Returns the content stream, creating an empty one if none is set.
	 
	*/
	final Stream getContent()
	{
		if (content == null)
		{
			content = new MemoryStream(new byte[] {});
		}
		
		return content;
	}
	
	/** 
	 Read-only. Returns the raw (MIME encoded) content stream.
	 
	*/
	final Stream getRawContent()
	{
		return rawContent;
	}
	
	/** 
	 Gets or Sets the content disposition for this entity.
	 
	*/
	final ContentDisposition getContentDisposition()
	{
		return TypeHelper.cast(headers.getFirstValue(MimeHeaderNames.nameOf(4)), ContentDisposition.class);
	}
	
	final void setContentDisposition(ContentDisposition value)
	{
		if (value == null)
		{
			getHeaders().removeKey(MimeHeaderNames.nameOf(4));
		}
		else
		{
			headers.replaceValue(MimeHeaderNames.nameOf(4), value);
		}
	}
	
	/** 
	 Gets or set the MIME transfer encoding for this entity.
	 
	*/
	final int getTransferEncoding()
	{
		if (getHeaders().contains(MimeHeaderNames.nameOf(7)))
		{
			if (StringHelper.equalsWithOptions(getHeaders().get_Item(MimeHeaderNames.nameOf(7)), StringDecoder.decode(new byte[] {}), (short)5))
			{
				return 4;
			}
			
			if (StringHelper.equalsWithOptions(getHeaders().get_Item(MimeHeaderNames.nameOf(7)), StringDecoder.decode(new byte[] {}), (short)5))
			{
				return 1;
			}
			
			if (StringHelper.equalsWithOptions(getHeaders().get_Item(MimeHeaderNames.nameOf(7)), StringDecoder.decode(new byte[] {}), (short)5))
			{
				return 0;
			}
			
			if (StringHelper.equalsWithOptions(getHeaders().get_Item(MimeHeaderNames.nameOf(7)), StringDecoder.decode(new byte[] {}), (short)5))
			{
				return 3;
			}
			
			if (StringHelper.equalsWithOptions(getHeaders().get_Item(MimeHeaderNames.nameOf(7)), StringDecoder.decode(new byte[] {}), (short)5))
			{
				return 2;
			}
		}
		
		return -1;
	}
	
	final void setTransferEncoding(int value)
	{
		switch (value)
		{
			case 4: 
				getHeaders().set_Item(MimeHeaderNames.nameOf(7), StringDecoder.decode(new byte[] {}));
				break;
			case 1: 
				getHeaders().set_Item(MimeHeaderNames.nameOf(7), StringDecoder.decode(new byte[] {}));
				break;
			case 0: 
				getHeaders().set_Item(MimeHeaderNames.nameOf(7), StringDecoder.decode(new byte[] {}));
				break;
			case 3: 
				getHeaders().set_Item(MimeHeaderNames.nameOf(7), StringDecoder.decode(new byte[] {}));
				break;
			case 2: 
				getHeaders().set_Item(MimeHeaderNames.nameOf(7), StringDecoder.decode(new byte[] {}));
				break;
			case -1: 
				getHeaders().remove(MimeHeaderNames.nameOf(7));
				break;
			default: 
				throw new NotSupportedException(StringHelper.format("The MIME transfer encoding '{0}' is not supported.", new Object[] {EnumExtensions.toString(TransferEncoding.class, value)}));
		}
	}
	
	/** 
	 Closes and releases the content stream.
	*/
	@Override
	public final void dispose()
	{
		if (content != null)
		{
			content.close();
			content = null;
		}
	}
	
	/** 
	 Wraps the given stream in an encoder for the current transfer encoding.
	*/
	private Stream wrapStream(Stream stream, byte[] sourceBoundary)
	{
		Stream content = stream;
		switch (getTransferEncoding())
		{
			case 0: 
				content = new KeyedStream(content, sourceBoundary);
				break;
			case 1: 
				content = new DecodingStream(content);
				break;
			case 2: 
				content = new LineBreakStream(content);
				break;
			default: 
				break;
		}
		
		return content;
	}
	
	final void rewind()
	{
		if (content != null)
		{
			if (content.canSeek() == false)
			{
				throw new InvalidOperationException("One of the streams has already been used and can't be reset to the origin.");
			}
			
			content.seek(0L, 0);
		}
	}
	
	/** 
	 Sets the raw MIME encoded stream.
	 
	 @param source the source stream.
	*/
	final void setRawContent(Stream source)
	{
		if (rawContent != null)
		{
			rawContent.close();
			rawContent = null;
		}
		
		rawContent = source;
	}
	
	/** 
	 Sets the content stream and adjusts the transfer encoding to suit it.
	 
	 @param source The source stream of a MIME entity.
	*/
	final void setContent(Stream source)
	{
		if (content != null)
		{
			content.close();
			content = null;
		}
		
		content = source;
		switch (getTransferEncoding())
		{
			case -1: 
				if (getContentType() == null || StringHelper.isNullOrEmpty(getContentType().getMediaType()) || StringHelper.equalsWithOptions(getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short)5) == false)
				{
					setTransferEncoding(1);
				}
				else
				{
					setTransferEncoding(3);
				}
				
				break;
			case 2: 
				if (LineBreakStream.isLineBreakStream(content) == false)
				{
					setTransferEncoding(1);
				}
				
				break;
			default: 
				break;
		}
	}
	
	/** 
	 Sets the content stream, its file name and its content type.
	 
	 @param source The source stream of a MIME entity.
	 @param name The file name to be associated with the content.
	 @param contentType The MIME content type of the stream.
	*/
	final void setContentWithType(Stream source, String name, String contentType)
	{
		if (StringHelper.isNullOrEmpty(contentType) == false)
		{
			setContentType(new ContentType(contentType));
		}
		
		if (StringHelper.isNullOrEmpty(name) == false)
		{
			getContentType().setName(name);
		}
		
		setContent(source);
	}
	
	/** 
	 Sets the content stream and its associated MIME type.
	 
	 @param source The source stream of a MIME encapsulated entity.
	 @param contentType The MIME content type of the stream.
	*/
	final void setContentAndType(Stream source, ContentType contentType)
	{
		setContentType((contentType == null) ? (null) : (contentType.copy()));
		setContent(source);
	}
	
	/** 
	 Creates a new MIME entity instance with copies of the headers and content of this entity.
	 
	 @return A new MIME entity instance that parallels the content of the source object.
	*/
	final MimeContentEntity copy()
	{
		MimeContentEntity copy = new MimeContentEntity();
		if (this.headers != null)
		{
			copy.headers = new HeaderCollection();
			copy.headers.add(this.headers);
		}
		
		copy.content = StreamHelper.copyToMemory(content);
		return copy;
	}
	
	@Override
	void convertWithProgress(HeaderWriterBase writer, boolean innerEntity, boolean blockAlign, ProgressEventHandlerInfo info, ConversionProgressEventHandler handler)
	{
		if (getContent() != null)
		{
			rewind();
			if (innerEntity == false)
			{
				writer.writeHeaders(getHeaders());
			}
			
			Stream sourceStream = wrapStream(writer.getOutput(), writer.getPrefix());
			try
			{
				StreamHelper.copyTo(getContent(), sourceStream, 3950784);
			}
			finally
			{
				if (sourceStream != null)
					sourceStream.dispose();
			}
			if (info!= null && handler != null){
				info.setEventType(1);
				info.setSavedMimePartCount(info.getSavedMimePartCount()+1);
				handler.invoke(info);
			}
			if(writer.getWriter()!= null){
				byte[] bytes=new byte[(int)getContent().getLength()];
				int ch=getContent().read(bytes,0,(int)getContent().getLength());
				String decodedText=TextEncoding.getDefault().decode(bytes, 0, ch);
				writer.getWriter().write(decodedText);
			}
		}
	}
}
