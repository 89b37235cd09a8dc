/*
 * Parses a MIME message from a readable stream into a tree of entities. parseEntity calls
 * readEntity with no boundary. readEntity reads a header block with readHeaders, reads the body up
 * to the active boundary, normalizes line endings and decodes the transfer encoding. For a
 * multipart type it then calls itself once per child, passing the multipart's own boundary. All
 * reading goes through one shared MimeReader, whose boundary-reached flag carries state between
 * the nested calls. A top-level single part with no transfer encoding header is also scanned for
 * embedded uuencoded blocks, and after dispose the reader is released and parseEntity throws.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.ObjectRegistry;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MimeParser implements IDisposable
{
    /**
     * Header code page: readHeaders uses it to turn raw header bytes into text, and readEntity
     * uses it to turn boundary strings into bytes.
     */
    private static final CodePage helper = CodePage.getHeaderEncoding();

    /**
     * Set to null by release, after which isAtEnd reports true.
     */
    private MimeReader reader;
    private boolean disposed;
    /**
     * Each name's position is the index that the switch in encodingId maps to an encoder id, so
     * this order must stay in step with that switch; the last three names all map to the same id.
     */
    private static final StringIndexMap transferEncodings = new StringIndexMap(
                "base64", "binary", "mac-binhex40", "8bit",
                "quoted-printable", "7bit", "uuencode", "x-uuencode", "x-uue" );

    static CodePage getHelper()
    {
        return helper;
    }

    public MimeParser( Stream is )
    {
        if ( is == null )
            throw new ArgumentNullException( "stream" );
        if ( !is.canRead() )
        {
          throw new NotSupportedException( "Stream does not support reading" );
        }

        // A stream already read to its end is rewound so it can be parsed without the caller
        // seeking; a stream positioned part way is parsed from where it stands.
        if ( is.getPosition() == is.getLength() )
        {
            is.seek( 0L, 0 );
        }

        reader = new MimeReader( is );
    }

    private boolean isAtEnd() 
	{
        // After release the parser counts as exhausted, so readEntity returns null instead of
        // touching a released reader.
        if ( reader == null )
        {
            return true;
        }
        return reader.isEmpty();
    }

    @Override
    public void dispose()
    {
        release( true );
        ObjectRegistry.suppressFinalize( this );
    }

public SecureHeader parseEntity()
{
	if (disposed)
		throw new ObjectDisposedException("Resource was disposed.");
	// With no boundary, readEntity treats the stream as a top-level message, so the result is a
	// SecureHeader, or null when nothing is left to read.
	return (SecureHeader)readEntity(null);
}

    HeaderCollection readHeaders()
    {
        List list = new List();

        // Collects raw headers until the reader is exhausted or readHeader returns null, which
        // ends the header block.
        while ( !reader.isEmpty() )
        {
            MimeHeader hdr = reader.readHeader();
            if ( hdr == null )
            {
                break;
            }
            list.addItem( hdr );
        }

        HeaderCollection headers = new HeaderCollection();

        // A cached encoding, when one is set, overrides any charset that the message declares.
        CodePage cp = StaticState.cachedEncoding;

        if ( cp == null )
        {
            // take the charset from the Content-Type header
            MimeHeader ctHdr = (MimeHeader)list.find(new Predicate() {
            @Override
            public boolean invoke(Object item) {
                return MimeHeader.isContentType((MimeHeader) item);
            }
            });

            if ( ctHdr != null )
            {
                // The value is decoded with the header code page and stripped of CR, LF and tab,
                // so a Content-Type folded over several lines parses as one value.
                String hdrText = getHelper().getString( ctHdr.getValueBytes());
                hdrText = StringArrayUtil.replace(hdrText, "\r", StringArrayUtil.EMPTY);
                hdrText = StringArrayUtil.replace(hdrText, "\n", StringArrayUtil.EMPTY);
                hdrText = StringArrayUtil.replace(hdrText, "\t", StringArrayUtil.EMPTY);
                ContentType ct = new ContentType(hdrText);
                // tryGetEncoding writes into a one-element array that starts as null; cp is
                // whatever it leaves there.
                CodePage[] result = { cp };
                CharsetLookup.tryGetEncoding( ct.getCharSet(), result );
                cp = result[0];
            }
        }

        for (Object mimeHeader : list ) {
            MimeHeader hdr = (MimeHeader) mimeHeader;
            try
            {
                // Every header gets the same code page, including headers that come before
                // Content-Type.
                headers.addHeader( hdr, cp );
            }
            catch ( FormatException fe )
            {
                // malformed headers are skipped
            }
        }

        return headers;
    }

    MailHeader readEntity( byte[] boundary )
    {
        // Nothing left to read means no entity, which also ends a parent's loop over its children.
        if ( isAtEnd() )
        {
            return null;
        }

        if ( boundary != null )
        {
            // For a child, the reader handles the delimiter before the headers; if that sets the
            // boundary-reached flag, no part follows at this level and null is returned.
            reader.readCloseBoundary( boundary );                        
            if ( reader.getBoundaryReached() )
            {
                return null;
            }                   
        }

        HeaderCollection headers = readHeaders();

        // Null when the header is missing or its value is not a ContentType.
        ContentType ct = TypeUtils.tryCast( headers.getFirstValue( HeaderTable.nameByIndex( 8 ) ) , ContentType.class );
        byte[] boundaryCurrent = null;
        // Only a multipart type with a non-empty boundary starts a new boundary; any other entity,
        // including a multipart without a boundary parameter, is read up to its parent's boundary.
        if ( ct != null && !StringArrayUtil.isNullOrEmpty( ct.getBoundary() ) && StringArrayUtil.startsWith( ct.getMediaType(), "multipart", (short)5 ) )
        {
            boundaryCurrent = getHelper().getBytes( ct.getBoundary() );
        }
        else
        {
            boundaryCurrent = boundary;
        }
        // For a multipart this body is the preamble before its first delimiter, and for a leaf it
        // is the whole content; line endings are normalized first, then the transfer encoding is
        // decoded.
        Stream body = decodeBody( normalizeLineEndings( reader.readUntilBoundary( boundaryCurrent ) ), headers );

        if ( ct != null && StringArrayUtil.startsWith( ct.getMediaType(), "multipart", (short)5 ) )
        {
            Collection parts = new Collection();
            // Each child is read with this level's boundary. When a child returns with the flag
            // set, the flag stays set only if matchBoundary rejects boundaryCurrent, which ends
            // this loop; otherwise it is cleared and the next sibling is read.
            while ( !isAtEnd() && !reader.getBoundaryReached() )
            {
                MailHeader entity = readEntity( boundaryCurrent );
                if ( entity != null )
                {
                    parts.addItem( entity );
                }
                if ( reader.getBoundaryReached() )
                {
                   reader.setBoundaryReached(!reader.matchBoundary( boundaryCurrent ));
                }
            }

            // Cleared before returning, so the caller's loop goes on to the next sibling instead
            // of stopping on this level's flag.
            reader.setBoundaryReached(  false );

            if ( boundary == null )
            {
                SecureHeader root = new SecureHeader( headers, parts);

                // The preamble becomes the root's content only when it is non-empty.
                if ( body != null && body.getLength() > 0 )
                {
                    root.setContent( body );
                }
                return root;
            }
            else
            {
                return new MultipartEntity( headers, parts );
            }

        }
        else
        {
            MimePart mime;

            if ( boundary == null )
            {
                // Only a top-level non-multipart body is scanned. When uuencoded blocks are found
                // they replace the body, and the message is relabelled multipart/related.
                Collection uuParts = readUuencodedParts( body, headers );

                if ( uuParts == null || uuParts.size() == 0 )
                {
                    mime = new SecureHeader( headers );
                }
                else
                {
                    headers.set_Item( "Content-Type", "multipart/related" );
                    return new SecureHeader( headers, uuParts );
                }
            }
            else
            {
                // A nested part with no headers at all is discarded.
                if ( headers.size() == 0 )
                {
                    return null;
                }
                else
                {
                    mime = new MimePart( headers ); 
                }
            }

            if ( body != null && body.getLength() > 0 )
            {
                // setContent also sets the transfer encoding header to base64, so the stored
                // content, already decoded, is marked as base64.
                mime.setContent( body );
            }                   

            else if ( boundary != null &&  ct != null )
            {
                // an empty text/plain part without a transfer encoding header is dropped
                if ( "text/plain".equals( ct.getMediaType() ) && !mime.getHeaders().containsKey( HeaderTable.nameByIndex( 7 ) ) )
                {
                    return null;
                }
            }

            return mime;
        }
    }

    protected void release( boolean disposing) {
        // The reference to the reader is dropped only on the first call, and the reader is also
        // disposed when disposing is true; the disposed flag is set on every call.
        if ( !this.disposed )
        {
            if ( disposing )
            {
                this.reader.dispose();
            }
            this.reader = null;
        }
        this.disposed = true;
    }

    private static Stream decodeBody( Stream body, HeaderCollection headers)
    {
        // encodingId maps the transfer encoding header to an encoder id and gives -1 when the
        // header is missing or unknown.
        int encoding = MimeParser.encodingId( headers.get_Item( HeaderTable.nameByIndex( 7 ) ) );
        BaseEncoder decoder = TransferEncodingFactory.createEncoder( encoding);

        // When no decoder is created, the body is returned undecoded.
        if ( decoder != null && body != null)
        {
            MemoryStream decoded = new MemoryStream();
            try
            {
                decoder.decode( body ,decoded );
            }
            finally
            {
                // The source stream is disposed even if decoding throws; the decoded copy takes
                // its place and is rewound for reading.
                if ( body != null )
                {
                    body.dispose();
                }
            }
            decoded.seek( 0L, 0 );
            return decoded;
        }
        return body;
    }

    private static Collection<MailHeader> readUuencodedParts( Stream body, HeaderCollection headers)
    {
        if ( body == null )
        {
            return null;
        }

        String transferName = null;

        if ( headers != null )
        {
            transferName = headers.get_Item( HeaderTable.nameByIndex( 7 ) );
        }

        // start and end offsets of the uuencoded blocks, in pairs
        IGenericList offsets = new List();

        // Scanning runs only when the part declares no transfer encoding header.
        if ( transferName == null )
        {

            // offset counts bytes from the start of the body, assuming each line ends with a
            // two-byte CRLF.
            long offset = 0;

            StreamReader reader = new StreamReader( body );
            String current;
            String next;

            while ( !reader.isEndOfStream() )
            {
                current = reader.readLine();
                if ( current != null )
                {
                    // A begin line records its own start offset, because offset is advanced only
                    // after these checks.
                    if ( RegexHelper.isMatch( current, "^begin \\d{3} .+$" ) )
                    {
                        offsets.addItem( offset );
                    }

                    // A lone backtick followed by end closes a block. The recorded end is offset +
                    // 8: 3 bytes for the backtick and CRLF plus 5 bytes for end and CRLF, so the
                    // block includes its end line. The line after a backtick is always consumed
                    // here, so it is never checked for a begin.
                    if ( "`".equals( current )  )
                    {
                        next = reader.readLine();

                        if ( next != null && "end".equals( next  ) )
                        {

                            offsets.addItem( offset + 8L);
                        }
                        if ( next != null )
                        {
                            offset +=Array.boxing( CodePage.getLineEncoding().getBytes( next )).getLongLength() + 2;
                        }
                    }
                    offset +=Array.boxing( CodePage.getLineEncoding().getBytes( current )).getLongLength() + 2;
                }
            }

            // Fewer than one start and one end offset means no complete block.
            if ( offsets.size() < 2 )
            {
                return null;
            }

            Collection parts = new Collection();
            long start = 0;

            // The StreamReader has consumed the body, so it is rewound before the block bytes are
            // copied.
            body.setPosition(0L);

            byte[] remaining = null;

            // Offsets pair up as start and end, and an unpaired trailing start is ignored: offsets
            // 10, 200, 300 give size 2 and one block.
            int size = ( offsets.size() % 2 == 0 ) ? offsets.size() : offsets.size() - 1;

            for ( int i = 0; i < size; i += 2 )
            {
                start = (Long)offsets.get_Item( i );

                long size2 = (Long)offsets.get_Item( i + 1 );

                // Text before the first block, bytes 0 to start, is kept and added as a text/plain
                // part after the decoded files.
                if ( i == 0 && start != 0 )
                {
                    remaining = new byte[(int)start];
                    body.read( remaining, 0, Array.boxing( remaining ).getLength() );
                }
                body.setPosition(  start );

                byte[] temp = new byte[(int)( size2 - start )];

                body.read( temp, 0, Array.boxing( temp ).getLength() );
                // Id 5 is the id encodingId gives the uuencode names; the file name the decoder
                // reports after decoding names the attachment.
                BinaryEncoder decoder = (BinaryEncoder)TransferEncodingFactory.createEncoder(5);
                MemoryStream buffer = new MemoryStream();
                MemoryStream input = new MemoryStream( temp );
                try
                {
                    decoder.decode( input, buffer );
                }
                finally
                {
                    if ( input != null )
                    {
                        input.dispose();
                    }
                }
                buffer.seek( 0L, 0 );

                MimePart entity = new MimePart();
                entity.setContentNamed(  buffer, decoder.getFileName(),  "application/octet-stream" );
                parts.addItem( entity );
            }

            if ( remaining != null )
            {
                MimePart mime = new MimePart();
                // An empty name leaves the content type's name unset.
                mime.setContentNamed( new MemoryStream( remaining ), "", "text/plain" );
                parts.addItem( mime );

            }

            return parts;
        }
        return null;
    }

    private static int encodingId( String value )
    {
        if ( value == null )
        {
            return -1;
        }
        // Lookup ignores case and surrounding spaces: " Base64 " becomes base64, index 0, id 1.
        // Names not in the table fall through to -1.
        switch (transferEncodings.indexOf( StringArrayUtil.toLower( StringArrayUtil.trim( value ) ) ) )
        {
            case 0 :
                return 1;
            case 1 :
                return 4;
            case 2 :
                return 6;
            case 3 :
                return 3;
            case 4 :
                return 0;
            case 5 :
                return 2;
            case 6 :
            case 7 :
            case 8 :

                return 5;
        }

        return -1;
    }

    // Replaces the reader's single-character line terminator with CRLF
    private Stream normalizeLineEndings( Stream body)
    {
        if ( body == null )
        {
            return null;
        }

        // Runs only when the reader's current terminator is a lone CR or LF; otherwise the body is
        // returned as it is.
        if ( !StringArrayUtil.isNullOrEmpty( reader.getCurrentText() ) && ( "\r".equals( reader.getCurrentText() )  || "\n".equals( reader.getCurrentText() )  ) )
        {
            int bufSize = 10 * 1024;
            byte[] buffer = new byte[bufSize];
            int size = bufSize;
            byte[] replacement = new byte[] { (byte)'\r', (byte)'\n' };
            boolean tail = false;
            MemoryStream ms = new MemoryStream();

            do
            {
                // The body is copied in 10 KB chunks, and every byte equal to the terminator is
                // replaced by CRLF.
                size = body.read( buffer, 0, size );
                int start = 0;
                for ( int i = 0; i < size; i++ )
                {
                    int ch = ( buffer[i] & 255 );
                    if ( ch == reader.getCurrentText().charAt(0)  )
                    {
                        ms.write( buffer, start, i - start );
                        ms.write( replacement, 0, 2 );
                        start = i + 1;
                    }
                }
                // tail records whether the last non-empty chunk had data after its last
                // terminator. With LF, "a\nb" is written as "a\r\nb" here and gets a final CRLF
                // below, giving "a\r\nb\r\n".
                if ( start < size )
                {
                    ms.write( buffer, start, size - start );
                    tail = true;
                }
                else if ( size > 0 )
                {
                    tail = false;
                }
            }
            while ( size > 0 );

            if ( tail )
            {
                ms.write( replacement, 0, 2 );
            }

            // The original stream is closed, and the caller gets the rewound copy.
            body.close();

            ms.seek( 0L, 0 );
            return ms;

        }

        return body;
    }

}
