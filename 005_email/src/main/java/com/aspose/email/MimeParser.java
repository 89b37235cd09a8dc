/*
 * Parses a tree of MIME entities from a readable stream. readEntity starts a recursive descent
 * through parseEntity. Each parseEntity call reads a header block with readHeaders, reads the body
 * up to the active boundary through the shared HeaderReader, and decodes it according to the
 * transfer-encoding header. It then either recurses into child entities or builds a single part.
 * When a top-level body has no boundary structure, readParts and splitParts scan its lines for
 * embedded encoded blocks and turn each block into its own part. The reader, the charset resolved
 * from a Content-Type header and the outermost boundary are instance state shared across the whole
 * recursion.
 */
package com.aspose.email;

import com.aspose.email.internal.core.CultureInfos;
import com.aspose.email.internal.core.GcUtil;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class MimeParser implements IDisposable
{
    /**
     * Turns raw Content-Type bytes into a string and boundary strings into bytes, so boundaries
     * are matched byte for byte.
     */
    static final Encoding defaultEncoding = Encoding.getDefaultEncoding();

    private Encoding encoding;
    /**
     * Set only when a Content-Type charset resolves. Nothing resets it, so once set it wins over
     * encoding for every later header, including the headers of later sibling and child parts.
     */
    private Encoding charsetEncoding;
    private boolean disposed;
    private HeaderReader reader;
    /**
     * Raised by readEntity and cleared by the first parseEntity call, so firstBoundary is recorded
     * once, for the outermost entity only.
     */
    private boolean fullRead;
    /**
     * Child loops stop when the boundary they reach matches these bytes, leaving the outermost
     * boundary to the top level.
     */
    private byte[] firstBoundary;

    /**
     * The stream must be non-null and readable. A stream positioned at its end is rewound to 0;
     * any other position is kept and parsing starts there.
     */
    public MimeParser(Stream stream)
    {
        if (stream == null)
            throw new ArgumentNullException(zbfi.a(new byte[]{}));
        if (!stream.canRead())
            throw new NotSupportedException(zbfi.a(new byte[]{}));

        //we are at the end of the input so reset
        if (stream.getPosition() == stream.getLength())
            stream.seek(0, 0);

        reader = new HeaderReader(stream);
    }
    /**
     * A null enc leaves encoding unset, so headers fall back to the Content-Type charset or to
     * null.
     */
    public MimeParser(Stream stream, Encoding enc)
    {
        this(stream);
        if (enc != null)
        {
            setEncoding(enc);
        }
    }

    final HeaderReader getReader() 
    { 
        return reader; 
    }

    final void setEncoding(Encoding value) 
    {
        encoding = value; 
    }

    /**
     * A disposed parser has a null reader and counts as at end, so parseEntity returns null
     * instead of touching the reader.
     */
    private boolean isAtEnd()
    {
        return reader == null || reader.isEndOfStream();
    }

	@Override
	public final void dispose()
	{
		releaseResources(true);
        GcUtil.suppressFinalize(this);
	}
	/**
	 * Throws after dispose. A top-level parseEntity call builds only RootMimePart results, so the
	 * cast holds; the result is null when the stream is already at its end.
	 */
	public final RootMimePart readEntity()
	{
        if (disposed)
            throw new ObjectDisposedException(zbfi.a(new byte[]{}));

        fullRead = true;

		return (RootMimePart)parseEntity(null);
	}
	final HeaderCollection readHeaders()
	{
	    // The position is saved so that, if no header line is found, the bytes readHeader examined
	    // are left for readContent.
	    int m = reader.getPosition();
	    List<MailTagItem> items = new List<MailTagItem>();
	    // Raw items are collected until readHeader signals the end of the header block with null,
	    // or the stream ends.
	    for(;!reader.isEndOfStream();)
	    {
	        MailTagItem header = reader.readHeader();
	        if (header == null)
	            break;
	        items.addItem(header);
	    }

	    //restore position
	    if (items.size() == 0)
	    {
	       reader.setPosition(m);
	    }

        final HeaderCollection headers = new HeaderCollection();
        // Only the first Content-Type item is consulted for the charset.
        MailTagItem ctype = items.find(new Predicate<MailTagItem>()
        {
            @Override
            public boolean invoke(MailTagItem x)
            {
                return MailTagItem.isContentType(x);
            }
        });
        Encoding enc = null;
        if (ctype != null)
        {
            String str = defaultEncoding.getString(ctype.getRawValue());
            ContentType ct = new ContentType(str);
            Encoding[] tmp = new Encoding[] {enc};
            // tryGetEncoding returns its result through the one-element array. On failure
            // charsetEncoding keeps its earlier value.
            boolean b = (CodePage.tryGetEncoding(ct.getCharSet(),tmp));
            enc = tmp[0];

            if (b)
            {
                charsetEncoding = enc;
            }
        }
        
        for(MailTagItem item: items)
        {
            // A header that throws FormatException is dropped, so one malformed header does not
            // fail the entity.
            try
            {
                Encoding e = charsetEncoding;
                if (e == null)
                    e = encoding;

                headers.addParsed(item, e);
            }
            catch(FormatException ex)
            {
            }
        }
        return headers;
	}

	/**
	 * Parses one entity at the reader position. boundary is the enclosing boundary, or null at top
	 * level. Returns null at end of input, when the reader sits on a boundary after skipping (the
	 * enclosing list is over), or for an empty or invalid part. A nested container becomes a
	 * MultipartEntity, a nested leaf a MimePart, and any top-level result a RootMimePart.
	 */
	final MailHeaderSupport parseEntity(byte[] boundary)
	{
        if (isAtEnd())
            return null;

        boolean explicitEnd = false;
        if (boundary != null)
        {
            // Lines before the enclosing boundary, such as a preamble, are skipped.
            reader.skipToBoundary(boundary);

            if (reader.isAtBoundary())
            {
                //End of Multipart
                return null;
            }
        }

        HeaderCollection headers = this.readHeaders();
        

        ContentType ctype = TypeCast.safeCast(headers.getFirstValue(KnownTagTable.getName(8)), ContentType.class);
        byte[] startboundary = null;
        String mediatype = null;

        // The entity uses its own boundary only when it declares one and its media type starts
        // with the prefix constant. Otherwise it inherits the enclosing boundary, so a leaf body
        // is read up to its parent's boundary.
        if(ctype != null && !StringHelper.isNullOrEmpty(ctype.getBoundary()))
        {
            mediatype = ctype.getMediaType();
            if ( StringHelper.startsWith(mediatype, zbfi.a(new byte[]{}),(short)5))
            {
                startboundary = defaultEncoding.getBytes(ctype.getBoundary());
            }
            else
            {
                startboundary = boundary;
            }
        }
        else
        {
            startboundary = boundary;
        }

        // The first call after readEntity records the outermost boundary.
        if (fullRead)
        {
            firstBoundary = startboundary;
            fullRead = false;
        }

        // At top level, an entity of this one media type that declares no boundary takes its
        // boundary from the content through readBoundary.
        if (ctype != null && zbfi.a(new byte[]{}).equals(ctype.getMediaType()))
        {
            if (boundary == null && startboundary == null)
            {
                startboundary = reader.readBoundary();
            }
        }

        // Body bytes up to startboundary are read and decoded. For a container these are the bytes
        // before the first child.
        final Stream stream = decodeContent(reader.readContent(startboundary), headers);
        
        boolean ismultipart = (ctype != null && StringHelper.startsWith(ctype.getMediaType(), zbfi.a(new byte[]{}),(short)5));
        // ok2 is false only for that one media type when it has no declared boundary, which blocks
        // the first container condition below.
        boolean ok2 = true;
        if (ctype != null && zbfi.a(new byte[]{}).equals(ctype.getMediaType()))
        {
            if (StringHelper.isNullOrEmpty(ctype.getBoundary()))
                ok2 = false;
        }
        

        // An entity is treated as a container when it has a prefixed media type with a usable
        // boundary, or when it is that single media type at top level with a boundary found in the
        // content.
        if ((ismultipart && ok2)||
            (ctype != null && zbfi.a(new byte[]{}).equals(ctype.getMediaType()) &&
            boundary == null && startboundary != null && startboundary.length > 0))
        {
            final List<MailHeaderSupport> children = new List<MailHeaderSupport>();
        
            // Each pass parses one child recursively with this entity's boundary, until input ends
            // or the reader reports a boundary.
            for (;!isAtEnd() && !reader.isAtBoundary();)
            {
                MailHeaderSupport tmp = parseEntity(startboundary);

                String bou = null;
                if (tmp != null && tmp.getContentType() != null)
                {
                    bou = tmp.getContentType().getBoundary();
                }

                if (tmp != null)
                    children.addItem(tmp);

                //Reach next inner boundary 
                if (reader.isAtBoundary())
                {
                    // A boundary equal to the outermost one ends this level, so the enclosing call
                    // can process it.
                    if (startboundary != null && firstBoundary != null &&
                        ByteArrayHelper.matchesAt(startboundary, 0, firstBoundary))
                    {
                        break;
                    }
                    else
                    {
                        // Whether the boundary reached is a closing one decides, inverted, the
                        // reader's drop-boundary-end flag for the next read.
                        explicitEnd = reader.isClosingBoundary(startboundary);
                    }

                    reader.setDropBoundaryEnd(!explicitEnd);
                }
            }//while()

            // The flag is cleared so it does not affect reads by the enclosing level.
            reader.setDropBoundaryEnd(false);

            // Nested containers become MultipartEntity; the top level becomes a RootMimePart that
            // keeps a non-empty decoded body.
            if (boundary != null)
            {
                return new MultipartEntity(headers, children);
            }
            
            RootMimePart tmp = new RootMimePart(headers, children);
            if (stream != null && stream.getLength() > 0)
            {
                tmp.setBodyStream(stream);
            }

            return tmp;
        }
        else
        {
                MimePart info = null;

                // A top-level single body is scanned by readParts. If embedded blocks are found,
                // the root gets them as children and a header is overwritten with a constant
                // value.
                if (boundary == null)
                {
                    List<MailHeaderSupport>  list = readParts(stream, headers);
                    if (list == null || list.size() == 0)
                    {
                        info = new RootMimePart(headers);
                    }
                    else
                    {
                        headers.set_Item(zbfi.a(new byte[]{}),zbfi.a(new byte[]{}));
                        return new RootMimePart(headers, list);
                    }
                }
                else
                {
                    // A nested part is kept only if it has headers or a non-empty body, so an
                    // empty segment between boundaries yields null and no child is added.
                    if (headers.size() > 0 || (stream != null && stream.getLength() > 0))
                    {
                        info = new MimePart(headers);
                    }
                }

                if (info != null && (stream != null && stream.getLength() > 0))
                {
                        info.setContent(stream);
                }
                else if (info != null && boundary != null && ctype != null && 
                    zbfi.a(new byte[]{}).equals(ctype.getMediaType()))
                {
                    if (!info.getHeaders().contains(KnownTagTable.getName(7)))
                    {
                        //invalid
                        return null;
                    }
                }

                if(info != null)
                    return info;
        }

        return null;
	}
	/**
	 * Runs its cleanup once. With disposing false the reader reference is dropped without
	 * disposing it; disposed is set in every case.
	 */
	protected void releaseResources(boolean disposing)
	{
        if (!disposed)
        {
            if (disposing)
            {
                reader.dispose();
            }
            reader = null;
        }
        disposed = true;
	}
    /**
     * The decoder is chosen from the header through mapTypeIndex. With no decoder or no content,
     * the content is returned as is. Otherwise it is fully decoded into memory, the source is
     * disposed and the result is rewound. Decode errors propagate except for index 5, which the
     * last three names in the table map to; there the partial output is kept.
     */
    private static Stream decodeContent(Stream content_, HeaderCollection headers)
    {
        int type = mapTypeIndex(headers.get_Item(KnownTagTable.getName(7)));
            Decoder decoder = TransferEncodingFactory.createEncoder(type);

            if (decoder != null && content_ != null)
            {
                MemoryStream stream = new MemoryStream();

                Stream input = content_;
                try
                {
                    decoder.decode(input, stream);
                }
                catch(DecodeException ex)
                {
                    if (type != 5)
                        throw ex;

                }
                finally
                {
                    if(input != null)
                        input.dispose();
                }
                stream.seek(0, 0);
                return stream;
            } 
            return content_;
    }

	private static void writeLine(Stream stream, String line)
	{
		// Adds back the platform newline that readLine removed, encoded with the line encoding.
		byte[] data = Encoding.getLineEncoding().getBytes(StringHelper.concat(new String[]{line, CultureInfos.getNewLine()}));
		stream.write(data, 0, data.length);
	}
	/**
	 * Splits a plain body into named streams. Text before the first marker line goes under one
	 * key, the first block of one kind goes under another key, and each other block is UU-decoded
	 * and keyed by its file name. A block closes at a line trimmed equal to a constant that
	 * directly follows a line that trims to a backtick. Scanning stops at the first line that
	 * fails isValidAsciiHeader.
	 */
	static Dictionary<String, Stream> splitParts(final Stream stream)
	{
        char[] whiteSpace = {};

	    List<Stream> plains = new List<Stream>();
	    MemoryStream plain = null;
	    List<Stream> prelist = new List<Stream>();
	    Stream pre = new MemoryStream();
	    List<Stream> encoded = new List<Stream>();
	    MemoryStream uu = null;
	    String previous = StringHelper.EMPTY;
		StreamReader reader = new StreamReader(stream);
		while (!reader.getEndOfStream())
		{
		    String line = reader.readLine();
		    if (!MailHeaderSupport.isValidAsciiHeader(line, true))
                break;
            if (line == null)
                continue;

		    
		    // After the first marker, pre becomes null and is never recreated, so leading text is
		    // captured only once.
		    if (ImageTagPattern.isMatch(line, zbfi.a(new byte[]{}), 66))
            {                   
                if(pre != null && pre.getLength() > 0)
		            prelist.addItem(pre);
		        pre = null;

                // The text after the marker prefix decides which kind of block starts.
                String tmp = StringHelper.substring(line, zbfi.a(new byte[]{}).length());
                if (StringHelper.beginsWith(tmp, zbfi.a(new byte[]{})))
                {
                    plain = null;
                    uu = new MemoryStream();
                }
                else
                {
                    uu =  null;
                    plain = new MemoryStream();
                }
            }

            // Because the block was opened just above, the marker line itself is written into it,
            // where the decoder will read it.
            if (pre != null)
            {
                writeLine(pre, line);
            }
            else if(plain != null)
            {
                writeLine(plain, line);
            }
            else if (uu != null)
            {
                writeLine(uu, line);
            }
            // Example: a line "`" followed by the closing constant line closes the open block and
            // files it in its list.
            if (StringHelper.equals(StringHelper.trimChars(line, whiteSpace), zbfi.a(new byte[]{}), (short) 5))
            {
                if (StringHelper.equalsOrdinal(StringHelper.trimChars(previous, whiteSpace), "`"))
                {
                    if (plain != null)
                    {
                        plains.addItem(plain);
                        plain = null;
                    }

                    if (uu != null)
                    {
                        encoded.addItem(uu);
                        uu = null;
                    }
                }
            }
		    
            previous = line;
		}//while()

		Dictionary<String,Stream> dict = new Dictionary<String, Stream>();
		// The result stays empty unless at least one block closed; leading text alone, or an
		// unclosed block, gives an empty dictionary.
		if (plains.size() > 0 || encoded.size() > 0)
		{
            if (prelist.size() > 0)
            {
                prelist.get_Item(0).seek(0, 0);
                dict.addItem(zbfi.a(new byte[]{}), prelist.get_Item(0));
            }

            // Only the first closed block of this kind is decoded and stored; any later ones are
            // ignored.
            if (encoded.size() > 0)
            {
                encoded.get_Item(0).seek(0, 0);
                UuDecoder uu_ = new UuDecoder();
                MemoryStream stream_ = new MemoryStream();
                uu_.decode(encoded.get_Item(0), stream_);
                encoded.get_Item(0).close();

                stream_.seek(0, 0);
                dict.addItem(zbfi.a(new byte[]{}), stream_);
            }
            
            for (Stream elem : plains)
            {
                elem.seek(0, 0);

                UuDecoder uu__ = new UuDecoder();
                MemoryStream stream__ = new MemoryStream();
                uu__.decode(elem, stream__);
                elem.dispose();

                stream__.seek(0, 0);
                String part = uu__.getFileName();
                // Repeated names get a counter, e.g. "a.txt", "a.txt(1)", "a.txt(2)".
                int i = 0;
                // make the name unique by appending a counter
                for (;dict.containsKey(part);)
                {
                    i++;

                    part = StringHelper.concat(new String[]{uu__.getFileName(),"(",NumberParser.toString(i),")"});
                }

                dict.addItem(part, stream__);
            }
		}
		return dict;
	}
	/**
	 * Returns null when content is null, when the header checked here is present (encoded bodies
	 * are not scanned), or when no block is found. Otherwise each named block becomes a MimePart
	 * in dictionary order, and the two special entries are appended last.
	 */
	static List<MailHeaderSupport> readParts(final Stream content, HeaderCollection headers)
	{
		if (content == null)
			return null;
		
		String cte = null;
        if(headers != null)
            cte = headers.get_Item(KnownTagTable.getName(7));
		
        
		if (cte != null)
		{
		    return null;
		}
		
		Dictionary<String,Stream> dict = splitParts(content);
		if (dict.size() == 0)
		    return null;
		
		Stream pre = null;
		Stream end = null;
		List<MailHeaderSupport> list = new List<MailHeaderSupport>();
		
		for(KeyValuePair<String, Stream> pair: dict)
		{
		    if (StringHelper.equalsOrdinal(pair.getKey(), zbfi.a(new byte[]{})))
            {
                pre = pair.getValue();
            }
            else if (StringHelper.equalsOrdinal(pair.getKey(), zbfi.a(new byte[]{})))
            {
                end = pair.getValue();
            }
            else
            {
                MimePart info = new MimePart();
                info.loadContent((Stream)pair.getValue(), (String)pair.getKey(), zbfi.a(new byte[]{}));
                list.addItem(info);
            }
		}

        if (pre != null && pre.getLength() > 0)
        {
            MimePart info = new MimePart();
            // The leading part gets a constant name only when the other special entry also has
            // content; otherwise its name is empty.
            if (end != null && end.getLength() > 0)
            {
                info.loadContent(pre, zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
            }
            else
            {
                info.loadContent(pre, "", zbfi.a(new byte[]{}));
            }
            list.addItem(info);
        }
		
        if (end != null && end.getLength() > 0)
        {
            MimePart last = new MimePart();
            last.loadContent(end, "", zbfi.a(new byte[]{}));
            list.addItem(last);
        }
		
		return list;
	}
    // maps a transfer encoding name to its type index
    private static int mapTypeIndex(String value)
    {
        if (value == null)
            return -1;

        // Null or unlisted names give -1. A value is trimmed and lower-cased first, so " X " is
        // looked up as "x".
        switch(mediaTypeNames.indexOf(StringHelper.toLower(StringHelper.trim(value))))
        {
            case 0:
                return 1;
            case 1:
                return 4;
            case 2:
                return 6;

            case 3:
                return 3;

            case 4:
                return 0;
            case 5:
                return 2;
            case 6:
            case 7:
            case 8:
                return 5;

            default:
                return -1;
        }
    }
    /**
     * Position matters, because mapTypeIndex turns each index into a decoder type.
     */
    private static final CategoryMapper mediaTypeNames = new CategoryMapper(
        zbfi.a(new byte[]{}),
        zbfi.a(new byte[]{}),
        zbfi.a(new byte[]{}),
        zbfi.a(new byte[]{}),
        zbfi.a(new byte[]{}),
        zbfi.a(new byte[]{}),
        zbfi.a(new byte[]{}),
        zbfi.a(new byte[]{}),
        zbfi.a(new byte[]{})
        );
}
