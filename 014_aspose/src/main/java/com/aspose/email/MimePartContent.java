package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * 
 * Base class for the root and nested elements of the MIME content tree.
 * 
 */
class MimePartContent extends MimeContentItem implements IDisposable
{
	/**
	 Content stream.
	*/
	protected Stream contentStream;

	/**
	 Encoded stream.
	*/
	protected Stream encodedStream;

	/**
	 Creates an empty mime part content instance.
	*/
	MimePartContent()
	{	
	}

	/**
	 Creates mime part content instance.
	
	 @param headers Message part headers.
	*/
	MimePartContent(HeaderCollection headers)
	{
		super(headers);
	}

    /**
     Gets MIME part content stream; an empty stream is created if none is set.
    */
    final Stream getContentStream()
    {
        if (contentStream == null)
        {
            contentStream = new MemoryStream(new byte[0]);//Empty stream
        }
        return contentStream;
    }

    /**
     Gets encoded Stream.
    */
    final Stream getEncodedStream()
    {
        return encodedStream;
    }

    /**
     Gets a ContentDisposition object that represents the Content-Disposition header for this part.
    */
    final ContentDisposition getContentDisposition()
    {
        return TypeHelper.cast(headers.getFirstValue(HeaderFieldNames.getNameById(4)), ContentDisposition.class);
    }
    /**
     Sets a ContentDisposition object that represents the Content-Disposition header for this part.
    */
    final void setContentDisposition(ContentDisposition value)
    {
        if(value == null)        
        {
            getHeaders().removeKey(HeaderFieldNames.getNameById(4));
        }
        else
            headers.replaceValue(HeaderFieldNames.getNameById(4), value);
    }

    /**
     Gets the TransferEncoding value of the Content-Transfer-Encoding header, or -1 if it is missing or unknown.
    */
    final int getTransferEncoding()
    {            
        if(getHeaders().contains(HeaderFieldNames.getNameById(7)))
        {
            if (StringHelper.equals(getHeaders().get_Item(HeaderFieldNames.getNameById(7)), StringDecoder.decodeString(new byte[]{}), (short) 5))
                return 4;
            if (StringHelper.equals(getHeaders().get_Item(HeaderFieldNames.getNameById(7)), StringDecoder.decodeString(new byte[]{}), (short) 5))
                return 1;
            if (StringHelper.equals(getHeaders().get_Item(HeaderFieldNames.getNameById(7)), StringDecoder.decodeString(new byte[]{}), (short) 5))
                return 0;
            if (StringHelper.equals(getHeaders().get_Item(HeaderFieldNames.getNameById(7)), StringDecoder.decodeString(new byte[]{}), (short) 5))
                return 3;
            if (StringHelper.equals(getHeaders().get_Item(HeaderFieldNames.getNameById(7)), StringDecoder.decodeString(new byte[]{}), (short) 5))
                return 2;
        }
        return -1;
    }
    /**
     Sets the Content-Transfer-Encoding header from a TransferEncoding value; -1 removes the header.
    */
    final void setTransferEncoding(int value)
    {
        switch (value)
        {
			case -1:
					getHeaders().remove(HeaderFieldNames.getNameById(7));
					break;            
            case 0:
                getHeaders().set_Item(HeaderFieldNames.getNameById(7), StringDecoder.decodeString(new byte[]{}));
                break;
            case 1:
                getHeaders().set_Item(HeaderFieldNames.getNameById(7), StringDecoder.decodeString(new byte[]{}));
                break;
            case 2:
                getHeaders().set_Item(HeaderFieldNames.getNameById(7), StringDecoder.decodeString(new byte[]{}));
                break;
            case 3:
                getHeaders().set_Item(HeaderFieldNames.getNameById(7), StringDecoder.decodeString(new byte[]{}));
                break;
            case 4:
                getHeaders().set_Item(HeaderFieldNames.getNameById(7), StringDecoder.decodeString(new byte[]{}));
                break;

            default:
                throw new NotSupportedException(StringHelper.format("The MIME transfer encoding '{0}' is not supported.", new Object[]{EnumExtensions.toString(TransferEncoding.class, value)}));
        }
    }   

    /**
     Releases all resources used by this object.
    
    */
    @Override
    public final void dispose()
    {
        if (contentStream != null)
        {
            contentStream.close();
            contentStream = null;
        }
    }

    private Stream wrapTransferStream(Stream stream, byte[] boundaryBuffer)
    {
        // Adhere to the transfer encoding of the part

        switch (getTransferEncoding())
        {
            case 0:
                stream = new Base64Encoder(stream, boundaryBuffer);
                break;
            case 1:
                stream = new FoldingStream(stream);
                break;
            case 2:
                stream = new Base64OutputStream(stream);
                break;
        }

        return stream;
    }

    final void rewind()
    {
        if (contentStream != null)
            if (!contentStream.canSeek())
                throw new InvalidOperationException("One of the streams has already been used and can't be reset to the origin.");
            else
                contentStream.seek(0, 0);
    }

    final void setEncodedStream(Stream value)
    {
        if (encodedStream != null)
        {
            encodedStream.close();
            encodedStream = null;
        }

        encodedStream = value;
    }

    final void setContentStream(Stream value)
    {
        if (contentStream != null)
        {
            contentStream.close();
            contentStream = null;
        }

        contentStream = value;
                
        //Ensure content transfer encoding
        switch (getTransferEncoding())
        {
            case -1:
                if (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getMediaType()) && StringHelper.equals(getContentType().getMediaType(), StringDecoder.decodeString(new byte[]{}), (short) 5))
                    setTransferEncoding(3);
                else
                    setTransferEncoding(1); // default value if missed
                break;
            case 2:
                // fall back to the default encoding if the stream can't be used with this encoding
                if (!Base64OutputStream.isSupported(value))
                    setTransferEncoding(1);
                break;
        }
    }

       final void setContentAndName(Stream stream, String name, String contentType)
        {
            if (!StringHelper.isNullOrEmpty(contentType))
                setContentType(new ContentType(contentType));

            if (!StringHelper.isNullOrEmpty(name))
                getContentType().setName( name); // set the file name on the Content-Type header

            setContentStream(stream);

        }

    /**
     Sets the content stream and the content type.
     @param stream Data source
     @param contentType Content type; a copy of it is stored
    */
    final void setContentAndType(Stream stream, ContentType contentType)
    {
            setContentType(contentType == null?null:contentType.copy());
            setContentStream(stream);
    }

    /**
     Returns a deep copy of the entity
    
    */
    final MimePartContent copy()
    {
        MimePartContent deepCopy = new MimePartContent();

        if(headers != null)
        {
            deepCopy.headers = new HeaderCollection();
            deepCopy.headers.add(headers);
        }

        deepCopy.contentStream = StreamCopier.duplicate(contentStream);

        return deepCopy;
    }

    @Override
    void convertWithProgress(ConversionRequest request, boolean isNested, boolean inlineOnly, ProgressEventHandlerInfo progressEventHandlerInfo, ConversionProgressEventHandler progressEventHandler)
    {
        if (getContentStream() == null)
            return;

        // set stream on the head of the content in case of 3-rd party stream implementation 
        rewind();

        // write attachment headers
        if (!isNested)
            request.writeHeaders(getHeaders());

        // output main content
        Stream outputStream = wrapTransferStream(request.getOutputStream(), request.getBoundaryBuffer());
        try
        {
            StreamCopier.copy(getContentStream(), outputStream, 3950784);
        }
        finally
        {
            if (outputStream != null)
                outputStream.dispose();
        }
        
        if (progressEventHandlerInfo != null && progressEventHandler != null)
        {
            progressEventHandlerInfo.setEventType(1);
            progressEventHandlerInfo.setSavedMimePartCount(progressEventHandlerInfo.getSavedMimePartCount() + 1);
            progressEventHandler.invoke(progressEventHandlerInfo);
        }
        if (request.getTextWriter() != null)
        {
            int lenght = (int)getContentStream().getLength();
            byte[] bytes = new byte[lenght];
            lenght = getContentStream().read(bytes, 0, (int)getContentStream().getLength()); //convert part to bytes
            String utf8String = Encoding.getUTF8().decodeRange(bytes, 0, lenght);
            request.getTextWriter().write(utf8String);
        }
    }


}
