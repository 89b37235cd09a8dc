package com.aspose.email;

import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
	Represents a MIME part.

*/
class MimePart extends MimeEntity implements IDisposable
{	
	protected Stream body;
	
	/**
		Initializes a new instance of the <see cref="T:MimePart"/> class.

	*/
	MimePart()
	{
	}
	
	/**
		Initializes a new instance of the <see cref="T:MimePart"/> class with the specified headers.

		@param options The headers.

	*/
	MimePart(HeaderCollection options)
	{
		super(options);
	}
	
	/**
		Gets the stream containing the body of the entity, creating an empty one if none is set.

		@return the stream containing the body of the entity.

	*/
	final Stream getBody()
	{
		if (body == null)
		{
			body = new MemoryStream(new byte[]{});
		}
		
		return body;
	}

	/**
		
        Gets the Content-Disposition header field.
        Returns null if the header is not present or is not a Content-Disposition value.
    

		@return the value of the Content-Disposition header field.
	*/
	final ContentDisposition getContentDisposition()
	{
		return (ContentDisposition) TypeCast.as(headers.getFirstValue(MimeHeaderNames.nameAt(4)), ContentDisposition.class);
	}
	
	/**
		
        Sets the Content-Disposition header field.
        Passing null removes the header.
    

		@param value the value of the Content-Disposition header field.

	*/
	final void setContentDisposition(ContentDisposition value)
	{
		if (value == null)
		{
			getHeaders().removeKey(MimeHeaderNames.nameAt(4));
			return;
		}
		
		headers.putList(MimeHeaderNames.nameAt(4), value);
	}
	
	/**
		
        Gets the Content-Transfer-Encoding header field.
        This property specifies the method which has been used to encode the message's content for transmission.
    

		@return the method which has been used to encode the message's content for transmission, or -1 if unknown.
	*/
	final int getTransferEncoding()
	{
		if (getHeaders().contains(MimeHeaderNames.nameAt(7)))
		{
			if (StringUtils.equals(getHeaders().get_Item(MimeHeaderNames.nameAt(7)),
			StringDecoder.decode(new byte[]{}), (short) 5))
			{
				return 4;
			}
			else if (StringUtils.equals(getHeaders().get_Item(MimeHeaderNames.nameAt(7)),
			StringDecoder.decode(new byte[]{}), (short) 5))
			{
				return 1;
			}
			else if (StringUtils.equals(getHeaders().get_Item(MimeHeaderNames.nameAt(7)),
			StringDecoder.decode(new byte[]{}), (short) 5))
			{
				return 0;
			}
			else if (StringUtils.equals(getHeaders().get_Item(MimeHeaderNames.nameAt(7)),
			StringDecoder.decode(new byte[]{}), (short) 5))
			{
				return 3;
			}
			else if (StringUtils.equals(getHeaders().get_Item(MimeHeaderNames.nameAt(7)),
			StringDecoder.decode(new byte[]{}), (short) 5))
			{
				return 2;
			}
			else
			{
				return -1;
			}
		}
		else
		{
			return -1;
		}
	}
	
	/**
		
        Sets the Content-Transfer-Encoding header field.
        A value of -1 removes the header.
    

		@param value the method which has been used to encode the message's content for transmission.

	*/
	final void setTransferEncoding(int value)
	{
		switch (value)
		{
			case -1:
				getHeaders().remove(MimeHeaderNames.nameAt(7));
				return;
			case 0:
				getHeaders().set_Item(MimeHeaderNames.nameAt(7),
					StringDecoder.decode(new byte[]{}));
				return;
			case 1:
				getHeaders().set_Item(MimeHeaderNames.nameAt(7),
					StringDecoder.decode(new byte[]{}));
				return;
			case 2:
				getHeaders().set_Item(MimeHeaderNames.nameAt(7),
					StringDecoder.decode(new byte[]{}));
				return;
			case 3:
				getHeaders().set_Item(MimeHeaderNames.nameAt(7),
					StringDecoder.decode(new byte[]{}));
				return;
			case 4:
				getHeaders().set_Item(MimeHeaderNames.nameAt(7),
					StringDecoder.decode(new byte[]{}));
				return;
			default:
				throw new NotSupportedException(StringUtils.format("The MIME transfer encoding '{0}' is not supported.",
					new Object[]{EnumExtensions.toString(TransferEncoding.class, value)}));
		}
	}
	
	@Override
	public final void dispose()
	{
		if (body != null)
		{
			body.close();
			body = null;
		}
	}
	
	/**
		
        Wraps the stream with an encoder matching the Content-Transfer-Encoding header field.
    

		@param options The stream.

		@param boundary The bytes passed to the encoder.

		@return the wrapped stream.
	*/
	private Stream wrapWithEncoding(Stream options, byte[] boundary)
	{
		Stream result = options;
		switch (getTransferEncoding())
		{
			case 0:
				result = new ByteEncodingStream(result, boundary);
				break;
			case 1:
				result = new Base64DecodeStream(result);
				break;
			case 2:
				result = new SevenBitStream(result);
				break;
			default:
				break;
		}
		
		return result;
	}
	
	/**
		
        Rewinds this MimePart.
        Seeks the body stream back to its beginning.
    

	*/
	final void rewind()
	{
		if (body != null)
		{
			if (body.canSeek())
			{
				body.seek(0L, 0);
			}
			else
			{
				throw new InvalidOperationException("One of the streams has already been used and can't be reset to the origin.");
			}
		}
	}
	
	/**
		Sets the body of an entity to the specified stream and picks a transfer encoding
        depending on the content type if none is set.

		@param options The stream containing the body of the entity.

	*/
	final void setBody(Stream options)
	{
		if (body != null)
		{
			body.close();
			body = null;
		}
		body = options;
		
		switch (getTransferEncoding())
		{
			case -1:
				if (getContentType() != null && !StringUtils.isNullOrEmpty(getContentType().getMediaType()) &&
				StringUtils.equals(getContentType().getMediaType(), StringDecoder.decode(new byte[]{}),
					(short) 5))
				{
					setTransferEncoding(3);
				}
				else
				{
					setTransferEncoding(1);
				}
				
				break;
			case 2:
				if (!SevenBitStream.isSevenBitStream(body))
				{
					setTransferEncoding(1);
				}
				
				break;
			default:
				break;
		}
	}
	
	/**
		
        Sets this MimePart's content type, name and body.
    

		@param stream The stream containing the body of the entity.

		@param name The name of the content.

		@param mediaType The media type as text.

	*/
	final void setContent(Stream stream, String name, String mediaType)
	{
		if (!StringUtils.isNullOrEmpty(mediaType))
		{
			setContentType(new ContentType(mediaType));
		}
		
		if (!StringUtils.isNullOrEmpty(name))
		{
			getContentType().setName(name);
		}
		
		setBody(stream);
	}
	
	/**
		
        Sets the body of this part and a copy of the given content type.
    

		@param options A stream that contains a body of entity.

		@param ct Media type of part body contents.

	*/
	final void setContentWithType(Stream options, ContentType ct)
	{
		setContentType(ct == null? null:ct.copy());
		setBody(options);
	}
	
	/**
		
        Performs a deep clone on this MimePart
    

		@return 
		A deep clone of this entity

	*/
	final MimePart deepClone()
	{
		MimePart clone = new MimePart();
		
		if (headers != null)
		{
			clone.headers = new HeaderCollection();
			clone.headers.add(headers);
		}
		
		clone.body = StreamCopier.copyToMemory(body);
		
		return clone;
	}
	
	/**
		
        Writes an entity to the content's stream in the correct MIME format.
    

		@param content The target to write to.

		@param options If set to true, the headers will be skipped

	*/
	@Override
	void writeTo(MimeContent content, boolean options)
	{
		if (getBody() != null)
		{
			rewind();
			
			if (!options)
			{
				content.writeHeaders(getHeaders());
			}
			
			Stream writer = wrapWithEncoding(content.openStream(), content.toBytes());
			try
			{
				StreamCopier.copyStreamBuffered(getBody(), writer, 3950784);
			}
			finally
			{
				if (writer != null)
					writer.dispose();
			}
			
			if (content.getLogger() != null)
			{
				byte[] b = new byte[(int)getBody().getLength()];
				int bRead = getBody().read(b, 0, (int)getBody().getLength());
				String logMessage = EncodingHelper.getEncoding().getString(b, 0, bRead);
				content.getLogger().write(logMessage);
			}
		}
	}
}
