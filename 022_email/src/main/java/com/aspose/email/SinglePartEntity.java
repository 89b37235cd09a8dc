package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.Stream;

/** 
 <p>Represents a single mime part entity.</p>
*/
class SinglePartEntity extends BaseEntity implements com.aspose.email.system.IDisposable
{		
	/**
	 The mime part content.
	*/
	protected Stream content;
	/**
	 Source stream
	*/	
	protected Stream sourceStream;

	/**
	 Initialize an empty mime SinglePartEntity.
	*/
	SinglePartEntity()
	{}

	SinglePartEntity(HeaderCollection headers)
	{
		super(headers);
	}

	/**
	 Gets the content as a <see cref="Stream"/>, creating an empty one if none is set.
	*/
	final Stream getContent()
	{
		if ((content) == null)
		{
			content = new com.aspose.email.system.io.MemoryStream(new byte[]{});
		}
		return content;
	}
		
	/**
	 Get Source stream
	*/
	final Stream getSourceStream()
	{
		return sourceStream;
	}
	/**
	 Gets or sets the content disposition.
	*/
	final ContentDisposition getContentDisposition()
	{
		 return TypeCaster.castAs(headers.getFirstObject(MimeHeaderNames.nameAt(4)), ContentDisposition.class);
	}
	final void setContentDisposition(ContentDisposition value)
	{
		if (value == null)
		{
			getHeaders().removeKey(MimeHeaderNames.nameAt(4));
		}
		else
		{
			headers.setObject(MimeHeaderNames.nameAt(4), value);
		}
	}

	/**
	 Gets or sets the content transfer encoding.
	*/
	final int getTransferEncoding()
	{
		if (getHeaders().contains(MimeHeaderNames.nameAt(7)))
		{
			if (com.aspose.email.internal.convert.StringUtil.equals(getHeaders().get_Item(MimeHeaderNames.nameAt(7)),ByteStringDecoder.decode(new byte[]{}), (short)5))
			{
				return  4;
			}
			else if (com.aspose.email.internal.convert.StringUtil.equals(getHeaders().get_Item(MimeHeaderNames.nameAt(7)), ByteStringDecoder.decode(new byte[]{}), (short)5))
			{
				return  1;
			}
			else if (com.aspose.email.internal.convert.StringUtil.equals(getHeaders().get_Item(MimeHeaderNames.nameAt(7)), ByteStringDecoder.decode(new byte[]{}), (short)5))
			{
				return  0;
			}
			else if (com.aspose.email.internal.convert.StringUtil.equals(getHeaders().get_Item(MimeHeaderNames.nameAt(7)), ByteStringDecoder.decode(new byte[]{}), (short)5))
			{
				return  3;
			}
			else if (com.aspose.email.internal.convert.StringUtil.equals(getHeaders().get_Item(MimeHeaderNames.nameAt(7)), ByteStringDecoder.decode(new byte[]{}), (short)5))
			{
				return  2;
			}
		}
		return  -1;
	}
	final void setTransferEncoding(int value)
	{
		switch (value)
		{
			case 0:
				getHeaders().set_Item(MimeHeaderNames.nameAt(7), ByteStringDecoder.decode(new byte[]{}));
				break;
			case 1:
				getHeaders().set_Item(MimeHeaderNames.nameAt(7), ByteStringDecoder.decode(new byte[]{}));
				break;
			case 2:
				getHeaders().set_Item(MimeHeaderNames.nameAt(7), ByteStringDecoder.decode(new byte[]{}));
				break;
			case 3:
				getHeaders().set_Item(MimeHeaderNames.nameAt(7), ByteStringDecoder.decode(new byte[]{}));
				break;
			case 4:
				getHeaders().set_Item(MimeHeaderNames.nameAt(7), ByteStringDecoder.decode(new byte[]{}));
				break;
			case -1:
				getHeaders().remove(MimeHeaderNames.nameAt(7));
				break;
			default:
				throw new com.aspose.email.system.exceptions.NotSupportedException(StringUtil.format("The MIME transfer encoding '{0}' is not supported.", new Object[]{
					EnumExtensions.toString(TransferEncoding.class, value)}));
		}
	}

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
	 Attaches an encoding stream to the specified stream.
	 @param stream the stream to wrap
	 @param charset the charset bytes
	 @return the wrapped stream, or the given one if no wrapping is needed
	*/
	private Stream wrapEncodingStream(Stream stream, byte[] charset)
	{
		Stream resultStream = stream;
		switch (getTransferEncoding())
		{
			case 0:
				resultStream = (new CharsetEncodingStream(resultStream, charset));
				break;

			case 1:
				resultStream = new Base64Stream(resultStream);
				break;

			case 2:
				resultStream = new RawStream(resultStream);
				break;

			default:
				break;
		}

		return resultStream;
	}

	final void reset()
	{
		if ((content) != null)
		{
			if (!content.canSeek())
			{
				throw new com.aspose.email.system.exceptions.InvalidOperationException("One of the streams has already been used and can't be reset to the origin.");
			}

			content.seek(0, 0);
		}
	}

	/**
	 Set Source Stream
	*/
	final void setSourceStream(Stream value)
	{
		if (sourceStream != null)
		{
			sourceStream.close();
			sourceStream = null;
		}

		sourceStream = value;
	}

	/**
	 Sets the content of the entity from stream.
	 @param value the content stream
	*/
	final void setContent(Stream value)
	{
		if ((content) != null)
		{
			content.close();
			content = null;
		}
		content = value;

		// Set the correct encoding parameter
		switch (getTransferEncoding())
		{
			// If no encoding has been set. Handle the encoding for Content based on the Content payload encoding
			case -1:
				if (getContentType() != null && (!com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(getContentType().getMediaType())) && com.aspose.email.internal.convert.StringUtil.equals(getContentType().getMediaType(), ByteStringDecoder.decode(new byte[]{}), (short)5))
				{
					setTransferEncoding(3);
				}
				else
				{
					setTransferEncoding(1);
				}

				break;

			case 2:
				if (!RawStream.canEncode(value))
				{
					setTransferEncoding(1);
				}

				break;
		}

	}


	/**
	 Sets the content of the entity from stream.
	 @param value stream to load from
	 @param name.
	 @param contentType.
	*/
	final void setContentWithTypeAndName(Stream value, String name, String contentType)
	{
		if (!com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(contentType))
		{
			setContentType(new ContentType(contentType));
		}

		if (!com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(name))
		{
			getContentType().setName(name);
		}
		setContent(value);
	}

	/**
	 Sets the content to the given stream with a copy of the specified content type.
	 @param stream to load from
	 @param contentType the content type to copy
	*/
	final void setContentWithType(Stream stream, ContentType contentType)
	{
		setContentType((contentType == null ? null : contentType.deepCopy()));
		setContent(stream);
	}		

	/**
	 Creates a deep memberwise copy of the <see cref="SinglePartEntity"/>
	 @return 
	*/
	final SinglePartEntity deepCopy()
	{
		SinglePartEntity copy = new SinglePartEntity();
		if (headers != null)
		{
			copy.headers = new HeaderCollection();
			copy.headers.add(headers);
		}

		copy.content = StreamUtils.copyToMemory(content);
		return copy;
	}		

	/**
	 Called before the item is saved. Serializes the mime part content into the writer provided.
	 @param writer to save the content to
	 @param skipHeaders whether the headers are not written
	 @param flag.
	 @param args.
	 @param handler.
	*/
	@Override void convert(MailWriter writer, boolean skipHeaders, boolean flag, ProgressEventHandlerInfo args, ConversionProgressEventHandler handler)
	{
		if (getContent() != null)
		{
			reset();
			if(!skipHeaders)
			{
				writer.setHeaders(getHeaders());
			}
			Stream stream = wrapEncodingStream(writer.getStream(), writer.getBytes());		
			try
			{
				StreamUtils.copyStreamBuffered(getContent(), stream,3950784);
			}                
			finally       
			{
				if(stream!=null)
				{
					stream.dispose();
				}
			}
			// notify handler
			if (args != null && handler != null)
			{
				args.setEventType(1);
				args.setSavedMimePartCount(args.getSavedMimePartCount()+1);
				handler.invoke(args);
			}
			if(writer.getLogger() != null)
			{			
				byte[] buffer = new byte[(int)getContent().getLength()];
				int count = getContent().read(buffer, 0, (int)getContent().getLength());
				String content = TextEncoding.getDefault().getString(buffer, 0, count);
				writer.getLogger().write(content);
			}
		}
	}		
}
