/*
 * Models a multipart MIME entity: a header block whose ContentType carries a boundary, plus an
 * ordered list of child entities. Each constructor ends up in ensureBoundary, which creates a
 * ContentType when none exists and fills in a boundary taken from shared static state. convert
 * writes this entity's headers to the given writer, then opens a MimeWriter2 on that writer's
 * output stream with this boundary and lets each child write itself into it. findCharset looks for
 * a known charset here and then in the children, depth first, and copyEntity builds a copy with
 * deep-copied children.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.b.BinaryValue;
import com.aspose.email.internal.collections.ContextStack;
import com.aspose.email.internal.globalization.CodePageFactory;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class MimeMultipart extends MimeSinglePart
{
    /**
     * Child entities in order; null until getParts first creates the list, so a default-built
     * instance starts with none.
     */
    private List<MimeEntity> parts;

    MimeMultipart()
    {
        ensureBoundary(false);
    }

    MimeMultipart(int type)
    {
        setMediaKind(type, false);
    }

    MimeMultipart(int type, boolean random)
    {
        setMediaKind(type, random);
    }

    /**
     * A null child list is rejected before any boundary work; a boundary already in the given
     * headers is kept, because ensureBoundary only fills an empty one.
     */
    MimeMultipart(HeaderCollection headers, List<MimeEntity> parts)
    {
        super(headers);
        if (parts == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        this.parts = parts;
        ensureBoundary(false);
    }

    final List<MimeEntity> getParts()
    {
        if (parts == null)
            parts = new List<MimeEntity>();
        return parts;
    }

    /**
     * Static and shared by all instances: lock guards the optional pool of preset boundaries,
     * boundaryCounter is placed into each generated boundary and then incremented, and
     * lastBoundary holds the value most recently handed out.
     */
    private static final Object lock = new Object();
    private static ContextStack<String> boundaryPool;
    private static int boundaryCounter;
    private static String lastBoundary;
    /**
     * Installs a stack of preset boundaries, or null to drop it; while it holds entries,
     * nextBoundary takes from it instead of generating.
     */
    static void setBoundaryPool(ContextStack<String> value)
    {
        synchronized (lock)
        {
            boundaryPool = value;
        }
    }
    /**
     * oldestFirst selects takeFirst over takeLast on the pool; without a pool entry the boundary
     * is a fixed prefix, the counter formatted by IntHolder, an underscore and a fresh id, so with
     * counter 3 it reads prefix, 3, _, id, and the counter becomes 4.
     */
    static String nextBoundary(boolean oldestFirst)
    {
        synchronized (lock)
        {
            if (boundaryPool != null && boundaryPool.size() > 0)
            {
                lastBoundary = oldestFirst ? boundaryPool.takeFirst() : boundaryPool.takeLast();
                return lastBoundary;
            }
        }
        lastBoundary = StringHelper.concat(new String[]{ByteStringDecoder.decode(new byte[]{}), IntHolder.format(boundaryCounter, CodePageFactory.getCurrent()), "_", BinaryValue.generateId().toString()});
        boundaryCounter++;
        return lastBoundary;
    }

    /**
     * inline skips this entity's own headers, and microsoft also skips the default header and is
     * passed on to setLastPart; children are always converted with both flags false, and finish
     * must run before the shared output stream is closed here, so nothing can be written to it
     * afterwards.
     */
    @Override
    void convert(HeaderWriterBase writer, boolean inline, boolean microsoft, ProgressEventHandlerInfo notification, ConversionProgressEventHandler progressListener)
    {
        if (!inline)
            writer.writeHeaders(getHeaders());
        if (!inline && !microsoft)
        {
            MimeWriter mwriter = TypeCaster.cast(writer,MimeWriter.class);
            if (mwriter != null && !ByteStringDecoder.decode(new byte[]{}).equals(getContentType().getMediaType()))
                mwriter.writeDefaultHeader();
        }
        writer.setLastPart(microsoft);

        Stream containingStream =  writer.getOutputStream();
        MimeWriter2 ownWriter = new MimeWriter2(containingStream, getContentType().getBoundary(), writer.getCharset());
        ownWriter.setNewLine(writer.getNewLine());
        ownWriter.openContentStream(writer.getTransferEncoding());
        for (MimeEntity entity : getParts())
            entity.convert(ownWriter, false, false, notification, progressListener);

        ownWriter.finish();
        containingStream.close();
    }

    /**
     * The entity's own charset wins when Charset3 knows it; otherwise children are tried in order,
     * nested multiparts recursively, and the search returns null at the first non-multipart child
     * that has no content type or when no child yields a known charset.
     */
    final TextEncoding findCharset()
    {
        TextEncoding enc = null;
        ContentType ct = getContentType();
        if (ct != null)
        {
            // The one-element array serves as the out parameter of tryGetEncodingByName.
            TextEncoding[] enc1 = { enc };
            boolean isKnown = Charset3.tryGetEncodingByName(ct.getCharSet(),enc1);
            enc = enc1[0];

            if (isKnown)
                return enc;
        }

        for (MimeEntity part : getParts())
        {
            MimeMultipart mpart = TypeCaster.cast(part,MimeMultipart.class);
            if (mpart != null)
            {
                enc = mpart.findCharset();
                if (enc != null)
                    return enc;
            }
            else
            {
                // Each child that is not a MimeMultipart must be a MimeSinglePart, or this cast
                // throws.
                ContentType partCt = ((MimeSinglePart)part).getContentType();
                if (partCt == null)
                    return null;

                TextEncoding[] enc1 = { enc };
                boolean isKnown = Charset3.tryGetEncodingByName(partCt.getCharSet(),enc1);
                enc = enc1[0];
                if (isKnown)
                    return enc;
            }
        }
        return null;
    }

    /**
     * The default constructor draws a boundary, but when this entity has headers the copy's header
     * collection is replaced by a new one holding these headers; children must be MimeSinglePart
     * instances for deepCopy, and the content is copied into memory.
     */
    final MimeMultipart copyEntity()
    {
        MimeMultipart mp = new MimeMultipart();
        if (headers != null)
        {
            mp.headers = new HeaderCollection();
            mp.headers.add(headers);
        }
        for (MimeEntity part : getParts())
            mp.getParts().addItem(((MimeSinglePart)part).deepCopy());
        mp.content = StreamCopyHelper.copyToMemory(content);
        return mp;
    }

    /**
     * Creates an empty ContentType when none exists and sets the boundary only when it is null or
     * empty, passing oldestFirst to nextBoundary.
     */
    protected final void ensureBoundary(boolean oldestFirst)
    {
        if (getContentType() == null)
            setContentType(new ContentType());
        if (StringHelper.isNullOrEmpty(getContentType().getBoundary()))
            getContentType().setBoundary(nextBoundary(oldestFirst));
    }

    /**
     * Kinds outside 0 to 4 throw NotSupportedException naming the MimeEntityKind value; the
     * boundary is ensured before each kind sets its own fixed media type, and random is forwarded
     * as oldestFirst.
     */
    private void setMediaKind(int kind, boolean random)
    {
        if (kind > 4 || kind < 0)
            throw new NotSupportedException(EnumExtensions.toString(MimeEntityKind.class, kind));
        ensureBoundary(random);
        switch (kind)
        {
            case 2:
                getContentType().setMediaType(ByteStringDecoder.decode(new byte[]{}));
                break;
            case 1:
                getContentType().setMediaType(ByteStringDecoder.decode(new byte[]{}));
                break;
            case 0:
                getContentType().setMediaType(ByteStringDecoder.decode(new byte[]{}));
                break;
            case 3:
                getContentType().setMediaType(ByteStringDecoder.decode(new byte[]{}));
                break;
            case 4:
                getContentType().setMediaType(ByteStringDecoder.decode(new byte[]{}));
                break;
            default:
                getContentType().setMediaType(ByteStringDecoder.decode(new byte[]{}));
                break;
        }
    }
}
