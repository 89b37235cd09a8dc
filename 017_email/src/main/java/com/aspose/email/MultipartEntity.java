/*
 * Models a multipart entity: a multipart content type with a boundary plus an ordered collection
 * of child parts. Boundaries come from static state shared by every instance: either a deque of
 * names supplied through setBoundaryNames, or a counter-plus-GUID generator, which resetBoundaries
 * switches back to. writeHeaders writes this entity's headers and then each child through a
 * MultipartWriter built on that boundary. findCharset searches this entity and its descendants for
 * a charset that CharsetLookup recognises.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ItemDeque;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class MultipartEntity extends MimePart
{
    /**
     * Created on first use by getParts when no collection was supplied.
     */
    private Collection<MailHeader> parts;
    /**
     * Static, so boundary numbering and the supplied name deque are shared by all instances and
     * threads until resetBoundaries.
     */
    private static int boundaryCounter = 0;
    private static ItemDeque<String> boundaryNames = null;
    /**
     * The last boundary handed out; it is returned again when a supplied deque is empty.
     */
    private static String currentBoundary;

    MultipartEntity()
    {
    }

    MultipartEntity( int multipartType )
    {
        setSubtype( multipartType, false );
    }

    MultipartEntity( int multipartType, boolean inner )
    {
        setSubtype( multipartType, inner );
    }

    MultipartEntity( HeaderCollection headers, Collection<MailHeader> parts )
    {
        super( headers );

        if ( parts == null )
        {
            throw new ArgumentNullException( "parts" );
        }

        this.parts = parts;
    }

    Collection<MailHeader> getParts()
    {
        if ( parts == null )
        {
            parts = new Collection<MailHeader>();
        }
        return parts;
    }

    static void resetBoundaries()
    {
        boundaryNames = null;
        boundaryCounter = 0;
    }

    static void setBoundaryNames( ItemDeque<String> value )
    {
        boundaryNames = value;
    }

    static String generateBoundary( boolean inner )
    {
        if ( boundaryNames != null )
        {
            // Inner entities take names from the front of the deque and outer ones from the back.
            // An empty deque reuses the previous boundary, which is null before any has been
            // handed out.
            if ( boundaryNames.size() > 0 )
            {
                if ( inner )
                    currentBoundary = boundaryNames.takeFirst();
                else
                    currentBoundary = boundaryNames.takeLast();
            }
        }
        else
        {
            // With the counter at 0 the boundary is "--_=_NextPart0_" followed by a new GUID, and
            // the counter moves to 1.
            currentBoundary = StringArrayUtil.concat( new String[]{ "--_=_NextPart", StringFormatter.format( boundaryCounter, CultureInfo.getInvariantCulture() ), "_", Guid.newGuid().toString( null, CultureInfo.getInvariantCulture() ) } );
            boundaryCounter++;
        }
        return currentBoundary;
    }

    @Override
    void writeHeaders( MessageSink message, boolean headersWritten)
    {
        if ( !headersWritten)
        {
            message.writeHeaders( getHeaders() );

            // Only a MimeWriter sink gets the multipart preamble, and only when the headers are
            // written here.
            MimeWriter mw = TypeUtils.tryCast( message, MimeWriter.class );

            if ( mw != null )
            {
                mw.writeMultipartPreamble();
            }
        }

        Stream stream = message.getStream();

        MultipartWriter mpWriter = new MultipartWriter( stream, getContentType().getBoundary(), message.getLogger());

        for (MailHeader current : getParts() ) {
            // Each child writes its own headers and content, with the MultipartWriter as its sink.
            current.writeHeaders( mpWriter, false);
        }

        // The part writer is closed before the underlying stream.
        mpWriter.close();

        stream.close();
    }

    /**
     * Finds the first charset declared at any level in the hierarchy.
     * @return the found code page, or null
     */
    CodePage findCharset()
    {
        CodePage cp = null;
        boolean found = false;
        ContentType ct = getContentType();

        // A charset on this entity's own content type takes precedence over any child's.
        if ( ct != null )
        {
            CodePage[] result = { cp };
            found = CharsetLookup.tryGetEncoding( ct.getCharSet(), result );
            cp = result[0];
            if ( found )
            {
                return cp;
            }
        }

        for (MailHeader current : getParts() ) {

            //see if this is a body part
            if ( current instanceof MultipartEntity )
            {
                // Nested multiparts are searched depth-first, in part order.
                MultipartEntity mp = (MultipartEntity)current;
                cp = mp.findCharset();
                if ( cp != null )
                {
                    return cp;
                }
                continue;
            }
            else
            {
                MimePart part = (MimePart)current;
                ct = part.getContentType();
                // A leaf with an unrecognised charset is skipped, but a leaf without a content
                // type ends the whole search with null, even if later parts declare a charset.
                if ( ct != null )
                {
                    CodePage[] result = { cp };
                    found = CharsetLookup.tryGetEncoding( ct.getCharSet(), result );
                    cp = result[0];
                    if ( found )
                    {
                        return cp;
                    }
                    continue;
                }
                else
                {
                    return null;
                }
            }
        }

        return null;
    }

    private void setSubtype( int multipartType, boolean inner )
    {
        // Only ids 0 to 3 are accepted; others throw, with the message built by EnumExtensions
        // from MultipartType.
        if ( multipartType > 3 || multipartType < 0 )
        {
            throw new NotSupportedException( EnumExtensions.toString( MultipartType.class, multipartType ) );
        }

        if ( getContentType() == null )
        {
            setContentType( new ContentType() );
        }
        switch ( multipartType )
        {
            case 0 :
                getContentType().setMediaType( "multipart/mixed" );
                break;
            case 1 :
                getContentType().setMediaType( "multipart/alternative" );
                break;
            case 2 :
                getContentType().setMediaType( "multipart/parallel" );
                break;
            case 3 :
                getContentType().setMediaType( "multipart/related" );
                break;
            default :
                getContentType().setMediaType( "multipart/unknown" );
                break;
        }
        // Each call takes a boundary from the shared state, and inner chooses the deque end as in
        // generateBoundary.
        getContentType().setBoundary( generateBoundary( inner ) );
    }

}
