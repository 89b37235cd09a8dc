/*
 * Builds an email attachment on top of a MIME part reached through getData2(), keeping its name in
 * the Content-Type name and Content-Disposition filename parameters. Every constructor runs
 * ensureContentDisposition, so the part gains a disposition and, when a name is known, a filename
 * copied from that name. Names go in through setNameInternal, which writes non-ASCII text as
 * encoded words in defaultEncoding. They come out through getName, which prefers rawName over the
 * headers and decodes encoded words. The same part data feeds the conversions to MAPI attachments,
 * to AttachmentContentValue and to generated file names.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.nio.charset.Charset;
import com.aspose.email.ms.System.StringComparison;

public  class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider
{
    /**
     * Charset used to encode non-ASCII names; it comes from a content type charset, from
     * setNameEncoding, or from the charset of an encoded name read back by
     * getNameEncodingInternal.
     */
    private Encodings defaultEncoding;
    /**
     * When set, overrides defaultEncoding for the preferred text encoding.
     */
    private Encodings privatePreferredEncoding;
    /**
     * Selects the reference branch of toPartData, which converts this object to
     * ReferenceAttachment.
     */
    protected  boolean isUri;
    private boolean nameFromDisposition;
    private final com.aspose.email.ObjectIdentifier objectIdentifier = new com.aspose.email.ObjectIdentifier();

    /** 
     Creates an instance of the <see cref="Attachment" /> class from a file.
    
     @param fileName The path to the file.
    */
    public Attachment(String fileName)
    {
        super(fileName);
        // Trace for "report.pdf": setName finds no disposition filename, so it writes the name to
        // the Content-Type; ensureContentDisposition then creates the disposition and copies that
        // name into its filename.
        setName(FileSystemPaths.getFileName(fileName));
        ensureContentDisposition();
    }

    /** 
     Creates an instance of the <see cref="Attachment" /> class from a file.
    
     @param fileName The path to the file.
     @param mediaType Type of the media.
    */
    public Attachment(String fileName, String mediaType)
    {
        super(fileName, mediaType);
        setName(FileSystemPaths.getFileName(fileName));
        ensureContentDisposition();
    }

    /** 
     Creates an instance of the <see cref="Attachment" /> class from a file.
    
     @param fileName The path to the file.
     @param contentType Type of the content.
    */
    public Attachment(String fileName, ContentType contentType)
    {
        super(fileName, contentType);
        // With a null contentType, no name is set here.
        if (contentType != null)
        {
            if (!StringHelper.isNullOrEmpty(contentType.getCharSet()))
            {
                // Stored before setName, so a non-ASCII name is encoded in the charset the content
                // type declares.
                defaultEncoding = EncodingHelper.getEncodingByName(contentType.getCharSet());
            }

            String name = contentType.getName();
            // The content type's own name wins; the file name is used only when that name is null
            // or empty.
            setName(StringHelper.isNullOrEmpty(name) ? FileSystemPaths.getFileName(fileName) : name);
        }

        ensureContentDisposition();
    }

    /** 
     Creates an instance of the <see cref="Attachment" /> class from an existing stream.
    
     @param contentStream The stream.
     @param name The name.
    */
    public Attachment(java.io.InputStream contentStream, String name)
    {
        this(Stream.fromJava(contentStream), name);
    }

    Attachment(Stream contentStream, String name)
    {
        super(contentStream, null, null);
        setName(name);
        ensureContentDisposition();
    }

    /** 
     Creates an instance of the <see cref="Attachment" /> class from an existing stream.
    
     @param contentStream The stream.
     @param name The name of the attachment.
     @param mediaType Type of the media.
    */
    public Attachment(java.io.InputStream contentStream, String name, String mediaType)
    {
        this(Stream.fromJava(contentStream), name, mediaType);
    }

    Attachment(Stream contentStream, String name, String mediaType)
    {
        super(contentStream, null, mediaType);
        // A null name leaves the name untouched and skips the media-type prefix check.
        if (name != null)
        {
            // When the media type starts with a fixed prefix (compared without case), a fixed
            // substring of the name is replaced before the name is stored.
            if (mediaType != null && StringHelper.startsWithIgnoreCase(mediaType, ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
            {
                name = StringHelper.replace(name, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            }

            setName(name);
        }

        ensureContentDisposition();
        // Runs after ensureContentDisposition; when no content type exists yet, as with a null
        // name, one is built from mediaType.
        if (getData2().getContentType() == null)
        {
            getData2().setContentType(new ContentType(mediaType));
        }
    }

    /** 
     Creates an instance of the <see cref="Attachment" /> class from a stream.
    
     @param contentStream The stream.
     @param contentType Type of the content.
    */
    public Attachment(java.io.InputStream contentStream, ContentType contentType)
    {
        this(Stream.fromJava(contentStream), contentType);
    }

    Attachment(Stream contentStream, ContentType contentType)
    {
        super(contentStream, contentType);
        ensureContentDisposition();
    }

    Attachment()
    {
        ensureContentDisposition();
    }

    Attachment(MemoryStream content, ContentType contentType, String name, String contentLocation, String contentId)
    {
        // With a content type, content and type are set together and the name comes from that
        // type; the name argument is used only if this leaves the name empty.
        if (contentType != null)
        {
            getData2().setContentWithType(content, contentType);
        }
        else
        {
            // Without a content type, the name is applied directly, and setName creates a content
            // type to hold it.
            getData2().setContentWithName(content, null, null);
            setName(name);
        }

        if (StringHelper.isNullOrEmpty(getName()))
        {
            setName(name);
        }

        if (!StringHelper.isNullOrEmpty(contentId))
        {
            setContentId(contentId);
        }

        if (!StringHelper.isNullOrEmpty(contentLocation))
        {
            getData2().setContentLocation(contentLocation);
        }

        ensureContentDisposition();
    }

    Attachment(MimePart mimePart)
    {
        if (mimePart == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The given part becomes the data directly, so the name is read from that part's headers.
        setData(mimePart);
        ensureContentDisposition();
    }

    /** 
     Gets a value indicating whether this instance is TNEF.
    */
    public final boolean isTnef()
    {
        return TnefMessage.isTnef(getData2()); 
    }

    /** 
     Gets a value indicating whether this instance is an embedded message.
    */
    public final boolean isEmbeddedMessage()
    {
        // False when there is no content type; otherwise true only for media types starting with a
        // fixed prefix, compared without case.
        return getContentType() != null && StringHelper.startsWithIgnoreCase(getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
    }

    @Override
    public final String getName()
    {
        // A raw name, when set, takes precedence over the header parameters.
        String name = getRawName();
        if (name == null)
        {
            name = resolveNameFromHeaders();
        }

        // Encoded words are decoded on the way out, so callers see readable text while the headers
        // hold the encoded form.
        return HeaderValueCodec.containsEncodedWord(name) ? HeaderValueCodec.decodeEncodedWords(name) : name;
    }

    @Override
    public final void setName(String value)
    {
        setNameInternal(value);
    }

    public final Charset getNameEncoding()
    {
        return CharsetResolver.getCharset(getNameEncodingInternal());
    }

    Encodings getNameEncodingInternal()
    {
        String contentName = getRawName();
        if (contentName == null)
        {
            // Unlike getName, this falls back to the raw parameter values through
            // resolveNameFromParameters rather than the parsed file name and name properties.
            contentName = resolveNameFromParameters();
        }

        if (HeaderValueCodec.containsEncodedWord(contentName))
        {
            // Reading an encoded name overwrites defaultEncoding with that name's charset, so
            // later setName calls reuse it.
            defaultEncoding = HeaderValueCodec.parseCharset(contentName);
        }

        return defaultEncoding;
    }

    public final void setNameEncoding(Charset value)
    {
        applyNameEncoding(Encodings.fromCharset(value));
    }

    void applyNameEncoding(Encodings value)
    {
        // The encoding is stored first, then the current name is decoded and written again, so it
        // is re-encoded in the new charset.
        defaultEncoding = value;
        setNameInternal(getName());
    }

    /** 
     Gets the attachment content disposition information (disposition, attachment filename, etc.).
     An empty content disposition is created and set if none is present.
    */
    public final ContentDisposition getContentDisposition()
    {
        ContentDisposition disposition = getData2().getContentDisposition();
        if (disposition == null)
        {
            // Created and stored on first access, so this never returns null and later calls
            // return the same object.
            disposition = new ContentDisposition();
            getData2().setContentDisposition(disposition);
        }

        return disposition;
    }

    /** 
     Gets a value indicating whether the attachment is a link to a remote resource.
    */
    public final boolean isUri()
    {
        return isUri;
    }

    final void setNameFromDisposition(boolean value)
    {
        this.nameFromDisposition = value;
    }

    final ObjectIdentifier getObjectIdentifier()
    {
        return objectIdentifier;
    }

    final  String getRawName()
    {
        return rawName;

    }

     final void setRawName(String field)
    {
        rawName = field;
    }
       /**
        * When non-null, getName returns this value instead of reading the headers; setNameInternal
        * clears it whenever it writes the name to the Content-Type.
        */
       private String rawName;

    /** 
     Gets or sets the preferred text encoding.
    */
    @Override
    public final Charset getPreferredTextEncoding()
    {
        return CharsetResolver.getCharset(getPreferredEncodingInternal());
    }

    Encodings getPreferredEncodingInternal()
    {
        Encodings e = privatePreferredEncoding;
        if (e == null)
        {
            // Falls back to defaultEncoding when no preferred encoding was set.
            e = defaultEncoding;
        }

        return e;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value)
    {
        setPreferredEncoding(Encodings.fromCharset(value));
    }

    void setPreferredEncoding(Encodings value)
    {
        privatePreferredEncoding = value;
    }

    /** 
     Creates an instance of <see cref="Attachment" /> class from string.
    
     @param content The Attachment content string
     @param name The attachment name
     @return The instance of <see cref="Attachment" /> class containing the string
    */
    public static Attachment createAttachmentFromString(String content, String name)
    {
        Attachment retAtt = new Attachment();
        // The text is set with no charset and an empty media type before the name is applied.
        retAtt.setTextWithCharset(content, null, StringHelper.EMPTY);
        retAtt.setName(name);
        return retAtt;
    }

    /** 
     Creates an instance of <see cref="Attachment" /> class from string.
    
     @param content The Attachment content string
     @param name The attachment name
     @param contentEncoding The string encoding
     @param mediaType Type of the media.
     @return The instance of <see cref="Attachment" /> class containing the string
    */
    public static Attachment createAttachmentFromString(String content, String name, Charset contentEncoding, String mediaType)
    {
        Encodings encoding = Encodings.fromCharset(contentEncoding);
        return fromStringWithEncoding(content, name, encoding, mediaType);
    }

    static Attachment fromStringWithEncoding(String content, String contentName, Encodings contentEncoding, String contentType)
    {
        Attachment retAtt = new Attachment();
        retAtt.setTextWithCharset(content, contentEncoding, contentType);
        retAtt.setName(contentName);
        return retAtt;
    }

    /** 
     Creates an instance of <see cref="Attachment" /> class from string.
    
     @param content The Attachment content string
     @param contentType Type of the content; its name is used as the attachment name
     @return The instance of <see cref="Attachment" /> class containing the string
    */
    public static Attachment createAttachmentFromString(String content, ContentType contentType)
    {
        Attachment retAtt = new Attachment();
        retAtt.setText(content, contentType);
        // contentType must not be null, since its name is read here; a null name is passed on to
        // setName as is.
        retAtt.setName(contentType.getName());
        return retAtt;
    }

    final Attachment copy()
    {
        // The copy carries defaultEncoding, a copy of the part data, the empty flag and
        // cachedSize; the preferred encoding, raw name and isUri stay at their defaults.
        Attachment attachment = new Attachment();
        attachment.defaultEncoding = defaultEncoding;
        attachment.setData(getData2().copy());
        attachment.setEmpty(isEmpty());
        attachment.cachedSize = cachedSize;
        return attachment;
    }

    final AttachmentContentValue toPartData()
    {
        AttachmentContentValue content = null;
        if (isUri)
        {
            ReferenceAttachment refAttachment = TypeConverter.convert(this, ReferenceAttachment.class);
            // Only a reference with a non-null name produces content; otherwise content stays null
            // and null is returned.
            if (refAttachment.resolveNameFromParameters() != null)
            {
                content = new AttachmentContentValue(refAttachment.resolveNameFromParameters());

                // Add attribute
                ValueHolder2 locAttr = new ValueHolder2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
                content.getParameters().addHeader(locAttr);

                // Add Encoded header
                if (getData2() != null && getData2().getContentType() != null && !StringHelper.isNullOrEmpty(getData2().getContentType().getMediaType()))
                {
                    EncodedHeaderValue encHeader = new EncodedHeaderValue(getData2().getContentType().getMediaType());
                    content.getParameters().addHeader(encHeader);
                }
            }
        }
        else
        {
            // A non-reference attachment without content yields null.
            if (getData2().getContent() == null)
            {
                return null;
            }

            // The full content length, cast to int, is read from the stream's current position
            // into outvalue; the bytes are then copied into tempVal, which backs the returned
            // value.
            byte[] outvalue = new byte[(int)getData2().getContent().getLength()];
            getData2().getContent().read(outvalue, 0, outvalue.length);

            byte[] tempVal = new byte[(int)getData2().getContent().getLength()];
            ArrayCopier.copy(Array.boxing(outvalue), 0, Array.boxing(tempVal), 0, outvalue.length);
            content = new AttachmentContentValue(tempVal);

            // The attachment name, decoded by getName, is added as a parameter of the content
            // value.
            ValueHolder2 nameAttr = new ValueHolder2(ResourceStringDecoder.decode(new byte[]{}), getName());
            content.getParameters().addHeader(nameAttr);
        }

        return content;
    }

    @Override
    MapiAttachment createMapi(int mapiAttachMethod, int attachNum, int attachFlags, boolean includeContent)
    {
        MapiAttachment mapiAttachment = null;

        // Media types starting with a fixed prefix are loaded as a MailMessage and attached as an
        // embedded MapiMessage; all others are copied into memory and attached as raw bytes.
        if (getContentType() != null && StringHelper.startsWithIgnoreCase(getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
        {
            MailMessage m = MailMessage.loadUnmetered(getStream());

            MapiMessage msg = MapiMessage.fromMailMessage(m);

            mapiAttachment = new MapiAttachment(getName(), msg, attachFlags, mapiAttachMethod, includeContent);
        }
        else
        {
            MemoryStream memStream = new MemoryStream();
            try
            {
                this.copyStream(memStream);
                mapiAttachment = new MapiAttachment(getName(), memStream.toArray(), attachFlags, mapiAttachMethod, includeContent, attachNum);
            }
            finally
            {
                // Disposed only after toArray has taken the bytes for the MapiAttachment.
                memStream.dispose();
            }
        }

        // Set PR_ATTACH_MIME_TAG property
        if (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getMediaType()))
        {
            mapiAttachment.setStringProperty(923664414L, getContentType().getMediaType(), mapiAttachMethod);
        }

        // PR_ATTACH_CONTENT_ID
        String contID = getData2().getHeaders().get_Item(MimeHeaderNames.getName(5));
        if (!StringHelper.isNullOrEmpty(contID))
        {
            // The id is trimmed at both ends before being stored; if nothing is left after
            // trimming, no content-id property is set.
            contID = StringHelper.trimEnd(StringHelper.trimStart(contID, new char[]{}), new char[]{});
            if (contID.length() > 0)
            {
                mapiAttachment.setStringPropertyDefault(923926558L, contID);
                // For Inline content, we set PR_ATTACH_FLAGS = 0x04
                if (getContentDisposition() != null && getContentDisposition().getInline())
                {
                    mapiAttachment.setLongProperty(924057603L, 4L);
                }
            }
        }

        // PR_ATTACH_SIZE
        mapiAttachment.setLongProperty(236978179L, mapiAttachment.getProperties().containsKey(236978179L) ? mapiAttachment.getPropertiesSize() : mapiAttachment.getPropertiesSize() + 4);

        return mapiAttachment;
    }

    private String resolveNameFromParameters()
    {
        // Returns the raw filename parameter of the disposition when it has a file name, otherwise
        // the raw name parameter of the content type, otherwise an empty string.
        ContentDisposition disposition = getData2().getContentDisposition();
        if (disposition != null && !StringHelper.isNullOrEmpty(disposition.getFileName()))
        {
            return disposition.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{}));
        }

        ContentType contentType = getData2().getContentType();
        if (contentType != null && !StringHelper.isNullOrEmpty(contentType.getName()))
        {
            return contentType.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{}));
        }

        return StringHelper.EMPTY;
    }

    private String resolveNameFromHeaders()
    {
        // Same order as resolveNameFromParameters, but returns the parsed properties; the result
        // is an empty string when neither header carries a name.
        if (getData2().getContentDisposition() != null && !StringHelper.isNullOrEmpty(getData2().getContentDisposition().getFileName()))
        {
            return getData2().getContentDisposition().getFileName();
        }

        if (getData2().getContentType() != null && !StringHelper.isNullOrEmpty(getData2().getContentType().getName()))
        {
            return getData2().getContentType().getName();
        }

        return StringHelper.EMPTY;
    }

    private void setNameInternal(String value)
    {
        String newValue = value;

        // Only non-empty names containing non-ASCII text are encoded; ASCII names are stored
        // exactly as given.
        if (!StringHelper.isNullOrEmpty(value) && !HeaderValueCodec.isAsciiText(value, true))
        {
            // Non-ASCII names are written as encoded words, falling back to a default encoding when none is set
            Encodings enc = defaultEncoding != null ? defaultEncoding : EncodingHelper.getEncodingByName(HeaderValueCodec.fallbackCharsetName);
            newValue = HeaderValueCodec.encodeEncodedWords(value, enc, HeaderValueCodec.isSpecialCharset(enc));
        }

        ContentType contentType = getData2().getContentType();
        // When the disposition already has a filename, the new name replaces it, and the
        // Content-Type name is updated only if it already had one.
        if (getData2().getContentDisposition() != null && !StringHelper.isNullOrEmpty(getData2().getContentDisposition().getFileName()))
        {
            getData2().getContentDisposition().setFileName(newValue);
            if (contentType != null && !StringHelper.isNullOrEmpty(contentType.getName()))
            {
                contentType.setName(newValue);
            }
        }
        else
        {
            if (contentType == null)
            {
                // A missing content type is created from a fixed media type so the name has
                // somewhere to go.
                getData2().setContentType(new ContentType(ResourceStringDecoder.decode(new byte[]{})));
                contentType = getData2().getContentType();
            }

            contentType.setName(newValue);
            // Cleared so that getName reads back the name just written instead of a stale raw
            // name.
            setRawName(null);
        }
    }

    private void ensureContentDisposition()
    {
        // Both steps are skipped when there is no part data.
        if (getData2() != null && getData2().getContentDisposition() == null)
        {
            getData2().setContentDisposition(new ContentDisposition());
        }

        // The filename is filled from the name only when the disposition has none, so an existing
        // filename is kept.
        if (!StringHelper.isNullOrEmpty(getName()) && getData2() != null && StringHelper.isNullOrEmpty(getData2().getContentDisposition().getFileName()))
        {
            getData2().getContentDisposition().setFileName(getName());
        }
    }

     final String buildFileNameForIndex(int attachmentIndex)
    {
        // Without a media type, no file name is produced.
        if (getData2() == null || getData2().getContentType() == null || StringHelper.isNullOrEmpty(getData2().getContentType().getMediaType()))
        {
            return null;
        }

        String name = getHeaders().get_Item(ResourceStringDecoder.decode(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(name))
        {
            // Double quotes in the header value become underscores.
            name = StringHelper.replace(name, '"', '_');
        }
        else
        {
            // Without that header, the name is built from a format string and attachmentIndex.
            name = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(attachmentIndex)});
        }

        // The lowercased media type is looked up in mediaCategories and the result picks the
        // branch; any result outside 0 to 6 returns null.
        String mediaType = StringHelper.toLowerCase(getData2().getContentType().getMediaType());
        switch (mediaCategories.lookupIndex(mediaType))
        {
            case 0:

                return StringHelper.concat(new String[]{ name, ResourceStringDecoder.decode(new byte[]{}) });

            case 1:

                return StringHelper.concat(new String[]{ name, ResourceStringDecoder.decode(new byte[]{}) });

            case 2:

                return StringHelper.concat(new String[]{ name, ResourceStringDecoder.decode(new byte[]{}) });

            case 3:

                return StringHelper.concat(new String[]{ name, ResourceStringDecoder.decode(new byte[]{}) });

            case 4:

                return StringHelper.concat(new String[]{ name, ResourceStringDecoder.decode(new byte[]{}) });

            case 5:

                // This branch returns a fixed string and ignores the computed name.
                return ResourceStringDecoder.decode(new byte[]{});

            case 6:

                return StringHelper.concat(name, ResourceStringDecoder.decode(new byte[]{}));

        }

        return null;
    }

    /**
     * Seven fixed strings, built once, that buildFileNameForIndex looks media types up in.
     */
    private static final FieldMap mediaCategories =  new FieldMap(ResourceStringDecoder.decode(new byte[]{}), 
        ResourceStringDecoder.decode(new byte[]{}), 
        ResourceStringDecoder.decode(new byte[]{}), 
        ResourceStringDecoder.decode(new byte[]{}), 
        ResourceStringDecoder.decode(new byte[]{}), 
        ResourceStringDecoder.decode(new byte[]{}), 
        ResourceStringDecoder.decode(new byte[]{}));
}
