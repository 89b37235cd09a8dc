/*
 * Holds one MIME part, its MailHeader headers plus a content stream, and writes both to a
 * MessageSink. setContent takes ownership of the stream, closes any previous one and marks the
 * part base64. writeHeaders rewinds the content, reads it whole and writes the headers unless they
 * were already written. It then sends the bytes through the encoder that wrapDecoder picks from
 * the transfer encoding id, using 0 for quoted-printable, 1 for base64 and 2 for 7bit;
 * setTransferEncoding also accepts 3 for 8bit and 4 for binary.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MimePart extends MailHeader implements IDisposable
{
    /**
     * May stay null; getContent replaces null with an empty stream.
     */
    protected Stream content;
        

    MimePart()
    {
    }

    MimePart( HeaderCollection headers )
    {
        super( headers );
    }

    Stream getContent()
    {
        if ( content == null )
        {
            content = new MemoryStream( new byte[0] );
        }
        return content;
    }

    ContentDisposition getContentDisposition()
    {
        return TypeUtils.tryCast( headers.getFirstValue( HeaderTable.nameByIndex( 4 ) ) , ContentDisposition.class );
    }

    void setContentDisposition( ContentDisposition value )
    {
        if ( value == null )
        {
            getHeaders().removeKey( HeaderTable.nameByIndex( 4 ) );
        }
        else
        {
            // The old disposition is removed first so only one remains; a null value only removes
            // it.
            getHeaders().removeKey( HeaderTable.nameByIndex( 4 ) );
            headers.addKey( HeaderTable.nameByIndex( 4 ), value );
        }
    }

    /**
     * Gets the transfer encoding of the Content-Transfer-Encoding header value.
     * @return returns transfer encoding id
     */
    int getTransferEncoding()
    {
        // Only three names are recognised. Any other value, including 8bit and binary, gives -1,
        // so wrapDecoder writes such content unchanged.
        if ( StringArrayUtil.areEqual( getHeaders().get_Item( HeaderTable.nameByIndex( 7 ) ), "base64",  (short)5 ) )
        {
            return 1;
        }
        else if ( StringArrayUtil.areEqual( getHeaders().get_Item( HeaderTable.nameByIndex( 7 ) ), "quoted-printable",  (short)5 ) )
        {
            return 0;
        }
        else if ( StringArrayUtil.areEqual( getHeaders().get_Item( HeaderTable.nameByIndex( 7 ) ), "7bit",  (short)5 ) )
        {
            return 2;
        }
        return -1;
    }

    void setTransferEncoding( int value )
    {
        switch ( value )
        {
            case 0 :
                getHeaders().set_Item( HeaderTable.nameByIndex( 7 ), "quoted-printable" );
                break;
            case 1 :
                getHeaders().set_Item( HeaderTable.nameByIndex( 7 ), "base64" );
                break;
            case 2 :
                getHeaders().set_Item( HeaderTable.nameByIndex( 7 ), "7bit" );
                break;
            case 3 :
                getHeaders().set_Item( HeaderTable.nameByIndex( 7 ), "8bit" );
                break;
            case 4 :
                getHeaders().set_Item( HeaderTable.nameByIndex( 7 ), "binary" );
                break;
            // Ids outside 0 to 4 throw.
            default :
                throw new NotSupportedException( StringArrayUtil.format( "The MIME transfer encoding '{0}' is not supported.", new Object[]{ Integer.valueOf( value ) } ) );
        }

    }

    @Override
    public void dispose()
    {
        if ( content != null )
        {
            // Closes the stream but keeps the reference.
            content.close();
        }
    }

    Stream wrapDecoder( Stream stream )
    {
        Stream s1 = stream;
        // For -1 the given stream itself is returned, so writeHeaders then disposes the sink's
        // stream directly.
        switch ( getTransferEncoding() )
        {
            case 0 :
                s1 = new FixedLineEncoder( s1, true );
                break;
            case 1 :
                s1 = new Base64Encoder2( s1 );
                break;
            case 2 :
                s1 = new EncodingStream( s1 );
                break;
            default :
                break;
        }
        return s1;

    }

    void resetContent()
    {
        // With no content this does nothing; content in a stream that cannot seek cannot be
        // replayed, so writing it a second time fails here.
        if ( content != null )
        {
            if ( content.canSeek() )
            {
                content.seek( 0L, 0 );
            }
            else
            {
                throw new InvalidOperationException( "One of the streams has already been used and can't be reset to the origin." );
            }
        }
    }

    void setContent( Stream value )
    {
        // Closes any previous stream and always switches the header to base64, whatever the part
        // declared before.
        if ( content != null )
        {
            content.close();
            content = null;
        }
        content = value;
        setTransferEncoding( 1 );
    }

    void setContentNamed( Stream content, String name, String mediaType )
    {
        if ( !StringArrayUtil.isNullOrEmpty( mediaType ) )
        {
            setContentType( new ContentType( mediaType ) );
        }
        if ( !StringArrayUtil.isNullOrEmpty( name ) )
        {
            // The name goes on whatever content type the part has after the optional replacement
            // above.
            getContentType().setName( name );
        }
        setContent( content );
    }

    void setContentWithType( Stream content, ContentType contentType )
    {
        setContentType( contentType.copy() );
        setContent( content );
    }

    MimePart copy()
    {
        // The result is always a plain MimePart, even when called on a subclass; the headers go
        // into a new collection.
        MimePart copy = new MimePart();

        if ( headers != null )
        {
            copy.headers = new HeaderCollection();
            copy.headers.add( headers  );
        }

        copy.content = StreamUtils.copy( content );

        return copy;

    }

    @Override
    void writeHeaders( MessageSink message, boolean headersWritten)
    {
        // getContent never returns null, so this branch always runs; resetContent throws for a
        // used stream that cannot seek.
        if ( getContent() != null )
        {
            resetContent();

            // The whole content is buffered, and its length is cast to int, so it must fit in one
            // array.
            byte[] buffer = new byte[(int)getContent().getLength()];
            int len = getContent().read( buffer, 0, (int)getContent().getLength() );

            if ( !headersWritten)
            {
                message.writeHeaders( getHeaders() );
            }
            Stream stream = wrapDecoder( message.getStream() );
            try
            {
                stream.write( buffer, 0, len );
            }
            finally
            {
                if ( stream != null )
                {
                    stream.dispose();
                }
            }

            // The logger gets the raw, unencoded content, decoded as text with the header code
            // page.
            if (  message.getLogger() != null )
            {
                String text = CodePage.getHeaderEncoding().getString( buffer );
                message.getLogger().write( text );
            }
        }
    }
}
