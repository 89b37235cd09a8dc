package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
* Represents an email attachment.
*/
public class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider {
    /**
     * Instantiates a new instance of MIME attachment with contents of a file specified by fileName parameter.
     *
     * @param fileName Full file name with path.
     */
    public Attachment(String fileName) {
        super(fileName);
        this.setName(FileNameHelper.getFileName(fileName));
        ensureContentDisposition();
    }

    /**
     * Instantiates a new instance of MIME attachment with contents of a file specified by fileName parameter.
     * Content-Type of the new MIME attachment is specified in mediaType parameter.
     *
     * @param fileName  Full file name with path.
     * @param mediaType Content Type.
     */
    public Attachment(String fileName, String mediaType) {
        super(fileName, mediaType);
        this.setName(FileNameHelper.getFileName(fileName));
        ensureContentDisposition();
    }

    /**
     * Instantiates a new instance of MIME attachment with contents of a file specified by fileName parameter.
     * ContentType.Name value is used for naming an attached file instead of using real file name.
     * Content-Type of the new MIME attachment is specified in contentType parameter.
     *
     * @param fileName    Full file name with path.
     * @param contentType An object of ContentType class specifying valid Content-Type of the attached file.
     */
    public Attachment(String fileName, ContentType contentType) {
        super(fileName, contentType);
        if (contentType != null) {
            if (!StringHelper.isNullOrEmpty(contentType.getCharSet())) {
                nameEncoding = EncodingHelper.getEncodingByName(contentType.getCharSet());
            }
            this.setName(StringHelper.isNullOrEmpty(contentType.getName()) ? FileNameHelper.getFileName(fileName) : contentType.getName());
        }
        ensureContentDisposition();
    }

    /**
     * Instantiates a new instance of MIME attachment from a data stream.
     *
     * @param contentStream A java.io.InputStream object providing contents of a new MIME attachment.
     * @param name          The name.
     */
    public Attachment(InputStream contentStream, String name) {
        this(Stream.fromJava(contentStream), name);
    }

    /**
     * Instantiates a new instance of MIME attachment from a data stream.
     *
     * @param contentStream A Stream object providing contents of a new MIME attachment.
     * @param name          The name.
     */
    Attachment(Stream contentStream, String name) {
        super(contentStream, null, null);
        this.setName(name);
        ensureContentDisposition();
    }

    /**
     * Instantiates a new instance of MIME attachment from a data stream.
     *
     * @param contentStream A java.io.InputStream object providing contents of a new MIME attachment.
     * @param name          The name.
     * @param mediaType     Media type.
     */
    public Attachment(InputStream contentStream, String name, String mediaType) {
        this(Stream.fromJava(contentStream), name, mediaType);
    }

    /**
     * Instantiates a new instance of MIME attachment from a data stream.
     *
     * @param contentStream A Stream object providing contents of a new MIME attachment.
     * @param name          The name.
     * @param mediaType     Media type.
     */
    Attachment(Stream contentStream, String name, String mediaType) {
        super(contentStream, null, mediaType);
        if (name != null) {
            this.setName((mediaType != null) && StringHelper.startsWith(mediaType,
                    StringDecoder.decode(new byte[]{}), (short) 5)
                    ? StringHelper.replace(name, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})) : name);
        }
        ensureContentDisposition();
        if (this.getContent().getContentType() == null) {
            this.getContent().setContentType(new ContentType(mediaType));
        }
    }

    /**
     * Instantiates a new instance of MIME attachment from a data stream.
     *
     * @param contentStream A java.io.InputStream object providing contents of a new MIME attachment.
     * @param contentType   An object of ContentType class specifying valid Content-Type of the attached file.
     */
    public Attachment(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    /**
     * Instantiates a new instance of MIME attachment from a data stream.
     *
     * @param contentStream A Stream object providing contents of a new MIME attachment.
     * @param contentType   An object of ContentType class specifying valid Content-Type of the attached file.
     */
    Attachment(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
        ensureContentDisposition();
    }

    /**
     * Creates an empty attachment.
     */
    Attachment() {
        ensureContentDisposition();
    }

    /**
     * Creates an attachment from raw content.
     *
     * @param aContent   The content.
     * @param type       The content type, may be null.
     * @param aName      The file name.
     * @param contentLoc The content location.
     * @param contentId  ID of the content.
     */
    Attachment(MemoryStream aContent, ContentType type, String aName, String contentLoc, String contentId) {
        if (type != null) {
            this.getContent().setContentAndType(aContent, type);
        } else {
            this.getContent().setContentWithType(aContent, null, null);
            setName(aName);
        }
        if (StringHelper.isNullOrEmpty(getName())) {
            setName(aName);
        }

        if (!StringHelper.isNullOrEmpty(contentId)) {
            setContentId(contentId);
        }

        if (!StringHelper.isNullOrEmpty(contentLoc)) {
            this.getContent().setContentLocation(contentLoc);
        }

        ensureContentDisposition();
    }

    /**
     * Creates attachment from a content part.
     *
     * @param part Part object.
     */
    Attachment(ContentPart part) {
        if (part == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.setContent(part);

        ensureContentDisposition();
    }

    /**
     * Gets a value indicating whether this attachment is a TNEF attachment.
     *
     * @return true if the attachment is a TNEF attachment; otherwise, false.
     */
    public final boolean isTnef() {
        return TnefMessage.isTnefAttachment(getContent());
    }

    /**
     * Indicates whether the attachment is an embedded MailMessage object.
     *
     * @return Returns true if the attachment is an embedded MailMessage object; otherwise, false.
     */
    public final boolean isEmbeddedMessage() {
        return this.getContentType() != null
                && StringHelper.startsWith(this.getContentType().getMediaType(),
                StringDecoder.decode(new byte[]{}), (short) 5);
    }

    /**
     * Gets the file name (if any) that is specified in Content-Type and Content-Disposition headers.
     * <p>
     * The value is read from Content-Disposition.filename and Content-Type.name headers. If these headers do not specify a file name, an empty string is returned.
     * Encoded words in the name are decoded.
     *
     * @return The name of the attachment.
     */
    @Override
    public final String getName() {
        String name = getRawName();
        if (name == null) {
            name = getNameFromHeaders();
        }
        String finalName = name;

        if (MimeHeaderCodec.hasEncodedWords(finalName)) {
            finalName = MimeHeaderCodec.decodeEncodedWords(finalName);
        }

        return finalName;
    }

    /**
     * Sets the name of the attachment file.
     *
     * @param value The name of the attachment.
     */
    @Override
    public final void setName(String value) {
        applyName(value);
    }

    /**
     * Gets character encoding for Attachment name.
     * If the raw name contains encoded words, the encoding is taken from them.
     *
     * @return The name encoding for attachment Content-Disposition or Content-Type fileName or name property.
     */
    public final Charset getNameEncoding() {
        return CharsetResolver.getCharset(resolveNameEncoding());
    }

    TextEncoding resolveNameEncoding() {
        String name = getRawName();
        if (name == null) {
            name = getNameFromParameters();
        }
        String finalName = name;

        if (MimeHeaderCodec.hasEncodedWords(finalName)) {
            nameEncoding = MimeHeaderCodec.parseEncodingFromWord(finalName);
        }

        return nameEncoding;
    }

    /**
     * Sets character encoding for Attachment name.
     * The current name is applied again with the new encoding.
     *
     * @param value The name encoding for attachment Content-Type or Content-Disposition name property.
     */
    public final void setNameEncoding(Charset value) {
        setNameEncodingInternal(TextEncoding.fromCharset(value));
    }

    void setNameEncodingInternal(TextEncoding value) {
        nameEncoding = value;
        applyName(getName());
    }

    /**
     * Gets the content disposition, creating an empty one when it is missing.
     *
     * @return The content disposition.
     */
    public final ContentDisposition getContentDisposition() {
        ContentDisposition result = this.getContent().getContentDisposition();
        if (result == null) {
            result = new ContentDisposition();
            this.getContent().setContentDisposition(result);
        }
        return result;
    }

    /**
     * Determines whether the attachment is a reference (URI) attachment.
     *
     * @return true if the attachment is a reference attachment; otherwise, false.
     */
    public final boolean isUri() {
        return isUri;
    }

    final ObjectIdentifier getIdentifier() {
        return identifier;
    }

    private String rawName;
    final String getRawName() {
        return rawName;
    }
    final void setRawName(String value) {
        rawName = value;
    }

    /**
     * Gets the encoding which preferably should be used while converting attachment text.
     * Falls back to the name encoding when no preferred encoding is set.
     *
     * @return The preferred text encoding.
     */
    @Override
    public final Charset getPreferredTextEncoding() {
        return CharsetResolver.getCharset(resolvePreferredEncoding());
    }

    TextEncoding resolvePreferredEncoding() {
        TextEncoding result = preferredEncoding;
        if (result == null) {
            result = nameEncoding;
        }

        return result;
    }

    private TextEncoding preferredEncoding;

    /**
     * Sets the preferred text encoding.
     *
     * @param value The preferred text encoding.
     */
    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setPreferredEncodingInternal(TextEncoding.fromCharset(value));
    }

    /**
     * Sets the encoding which preferably should be used while converting attachment text.
     *
     * @param value The preferred text encoding.
     */
    void setPreferredEncodingInternal(TextEncoding value) {
        preferredEncoding = value;
    }

    /**
     * Creates an {@link Attachment} object from simple String.
     *
     * @param content The content.
     * @param name    The name.
     * @return Attachment
     */
    public static Attachment createAttachmentFromString(String content, String name) {
        Attachment attachment = new Attachment();
        attachment.setTextContent(content, null, StringHelper.EMPTY);
        attachment.setName(name);
        return attachment;
    }

    /**
     * Creates an {@link Attachment} object from simple String.
     *
     * @param content         The content.
     * @param name            The name.
     * @param contentEncoding contentEncoding used while encoding Text into Byte array.
     * @param mediaType       Media type property of Content-Type.
     * @return Attachment
     */
    public static Attachment createAttachmentFromString(String content, String name, Charset contentEncoding, String mediaType) {
        return createAttachmentFromStringWithEncoding(content, name, TextEncoding.fromCharset(contentEncoding), mediaType);
    }

    static Attachment createAttachmentFromStringWithEncoding(String content, String name, TextEncoding contentEncoding, String mediaType) {
        Attachment attachment = new Attachment();
        attachment.setTextContent(content, contentEncoding, mediaType);
        attachment.setName(name);
        return attachment;
    }

    /**
     * Creates an {@link Attachment} object from simple String.
     *
     * @param content     The content.
     * @param contentType The attachment Content-Type.
     * @return Attachment
     */
    public static Attachment createAttachmentFromString(String content, ContentType contentType) {
        Attachment attachment = new Attachment();
        attachment.setFileContent(content, contentType);
        attachment.setName(contentType.getName());
        return attachment;
    }

    /**
     * Makes deep copy of Attachment instance
     *
     * @return Attachment
     */
    final Attachment deepCopy() {
        Attachment clone = new Attachment();
        clone.nameEncoding = nameEncoding;
        clone.setContent(this.getContent().copy());
        clone.setExplicitEmpty(isEmpty());
        clone.cachedEncodingIndex = cachedEncodingIndex;
        return clone;
    }

    /**
     * Gets TNEF Attachment representation for Attachment class instance.
     *
     * @return the TNEF attachment builder, or null when there is no content
     */
    final TnefAttachmentBuilder toTnefBuilder() {
        TnefAttachmentBuilder ata = null;
        if (isUri) {
            ReferenceAttachment refAtt = TypeHelper.safeCast(this, ReferenceAttachment.class);

            if (refAtt.getReferenceUri() != null) {
                ata = new TnefAttachmentBuilder(refAtt.getReferenceUri());
                ata.getAttributes().add(new TnefTextAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
                if (getContent() != null && getContent().getContentType() != null && !StringHelper.isNullOrEmpty(getContent().getContentType().getMediaType())) {
                    ata.getAttributes().add(new TnefMimeTagAttribute(getContent().getContentType().getMediaType()));
                }
            }
        } else {
            if (getContent().getContent() == null) {
                return null;
            }

            byte[] contentBytes = new byte[(int) getContent().getContent().getLength()];
            getContent().getContent().read(contentBytes, 0, contentBytes.length);

            byte[] buffer = new byte[(int) getContent().getContent().getLength()];
            ArrayCopier.copy(Array.boxing(contentBytes), 0, Array.boxing(buffer), 0, contentBytes.length);
            ata = new TnefAttachmentBuilder(buffer);
            ata.getAttributes().add(new TnefTextAttribute(StringDecoder.decode(new byte[]{}), this.getName()));
        }
        return ata;
    }

    /**
     * Makes MapiAttachment from Attachment class instance
     *
     * @return MapiAttachment
     */
    @Override
    MapiAttachment createMapiAttachment(int symbol, int renderType, int accessType, boolean isAttach) {
        MapiAttachment Att = null;

        if (getContentType() != null && StringHelper.startsWith(getContentType().getMediaType(),
                StringDecoder.decode(new byte[]{}), (short) 5)) {
            MailMessage atachedMail = MailMessage.createFromStream(this.getStream());
            Att = new MapiAttachment(getName(), MapiMessage.fromMailMessage(atachedMail), accessType, symbol, isAttach);
        } else {
            MemoryStream ms = new MemoryStream();
            try {
                this.copyStreamContent(ms);
                Att = new MapiAttachment(getName(), ms.toArray(), accessType, symbol, isAttach, renderType);
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
        }

        if (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getMediaType())) {
            // PR_ATTACH_MIME_TAG
            Att.setProperty(923664414L, getContentType().getMediaType(), symbol);
        }

        String fileName = getContent().getHeaders().get_Item(KnownHeaderNames.get(5));
        if (!StringHelper.isNullOrEmpty(fileName)) {
            fileName = StringHelper.trimEnd(StringHelper.trimStart(fileName, new char[]{}), new char[]{});

            if (fileName.length() > 0) {
                // PR_ATTACH_CONTENT_ID
                Att.setProperty(923926558L, fileName);
                if (this.getContentDisposition() != null && this.getContentDisposition().getInline()) {
                    // PR_ATTACH_FLAGS
                    Att.setProperty(924057603L, 4L);
                }
            }
        }

        // PR_ATTACH_NUM
        Att.setProperty(236978179L,
                Att.getProperties().containsKey(236978179L)
                        ? Att.getDataOffset() : Att.getDataOffset() + 4);

        return Att;
    }

    /**
     * Generates the content id of the attachment.
     *
     * @return String
     */
    @Override
    protected String generateContentId() {
        if (contentIdNumber != 0) {
            // big-endian bytes of the number
            byte[] bytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                int offset = (4 - (i + 1)) * 8;
                bytes[i] = (byte) ((contentIdNumber & (0xff << offset)) >> offset);
            }

            int m = 0;
            byte[] temp = new byte[0];
            for (int j = 0; j < temp.length; j++) {
                if (bytes[m] != 0) {
                    temp[j] = bytes[m];
                }
                if (++m == 4) {
                    m = 0;
                }
            }
            return new Bytes(temp).toString();
        }

        return StringDecoder.decode(new byte[]{});
    }

    int contentIdNumber = 0;

    private String getNameFromParameters() {
        ContentDisposition cd = getContent().getContentDisposition();
        if (cd != null && !StringHelper.isNullOrEmpty(cd.getFileName())) {
            return cd.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        }

        ContentType type = getContent().getContentType();
        if (type != null && !StringHelper.isNullOrEmpty(type.getName())) {
            return type.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        }

        return StringHelper.EMPTY;
    }

    private String getNameFromHeaders() {
        // The Content-Disposition file name takes precedence over the Content-Type name
        if (getContent().getContentDisposition() != null
                && !StringHelper.isNullOrEmpty(getContent().getContentDisposition().getFileName())) {
            return getContent().getContentDisposition().getFileName();
        }
        if (getContent().getContentType() != null && !StringHelper.isNullOrEmpty(getContent().getContentType().getName())) {
            return getContent().getContentType().getName();
        }

        return StringHelper.EMPTY;
    }

    private void applyName(String value) {
        String newName = value;

        // Only names that are not plain 7-bit text get encoded
        if (!StringHelper.isNullOrEmpty(newName) && !MimeHeaderCodec.isSevenBitHeader(newName, true)) {
            TextEncoding encoding = nameEncoding == null
                    ? EncodingHelper.getEncodingByName(MimeHeaderCodec.DEFAULT_CHARSET_NAME)
                    : nameEncoding;
            newName = MimeHeaderCodec.encodeWords(newName, encoding, MimeHeaderCodec.isMultiByteEncoding(encoding));
        }

        ContentType type = getContent().getContentType();
        if (getContent().getContentDisposition() != null && !StringHelper.isNullOrEmpty(getContent().getContentDisposition().getFileName())) {
            getContent().getContentDisposition().setFileName(newName);
            if ((type != null) && !StringHelper.isNullOrEmpty(type.getName())) {
                type.setName(newName);
            }
        } else {
            if (type == null) {
                getContent().setContentType(new ContentType(StringDecoder.decode(new byte[]{})));
                type = getContent().getContentType();
            }
            type.setName(newName);
            setRawName((String) null);
        }
    }

    // Makes sure a Content-Disposition header exists (even if it is empty).
    private void ensureContentDisposition() {
        if ((getContent() != null) && (getContent().getContentDisposition() == null)) {
            getContent().setContentDisposition(new ContentDisposition());
        }

        // Copy the name into the file name parameter when that is missing
        if (!StringHelper.isNullOrEmpty(getName()) && (getContent() != null)
                && StringHelper.isNullOrEmpty(getContent().getContentDisposition().getFileName())) {
            getContent().getContentDisposition().setFileName(getName());
        }
    }

    final String buildFileNameFor(int attachmentIndex) {
        if ((getContent() != null) && (getContent().getContentType() != null)
                && !StringHelper.isNullOrEmpty(getContent().getContentType().getMediaType())) {
            String header = getHeaders().get_Item(StringDecoder.decode(new byte[]{}));
            String prefix = !StringHelper.isNullOrEmpty(header)
                    ? StringHelper.replace(header, '"', '_')
                    : StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[] { attachmentIndex });

            String extension;
            switch (mediaTypeLookup.indexOf(StringHelper.toLowerInvariant(getContent().getContentType().getMediaType()))) {
                case 0:
                    extension = StringHelper.concat(new String[] { prefix, StringDecoder.decode(new byte[]{}) });
                    break;
                case 1:
                    extension = StringHelper.concat(new String[] { prefix, StringDecoder.decode(new byte[]{}) });
                    break;
                case 2:
                    extension = StringHelper.concat(new String[] { prefix, StringDecoder.decode(new byte[]{}) });
                    break;
                case 3:
                    extension = StringHelper.concat(new String[] { prefix, StringDecoder.decode(new byte[]{}) });
                    break;
                case 4:
                    extension = StringHelper.concat(new String[] { prefix, StringDecoder.decode(new byte[]{}) });
                    break;
                case 5:
                    extension = StringDecoder.decode(new byte[]{});
                    break;
                case 6:
                    extension = StringHelper.concat(prefix, StringDecoder.decode(new byte[]{}));
                    break;
                default:
                    return null;
            }

            return extension;
        }
        return null;
    }

    private static final ContactSchema mediaTypeLookup = new ContactSchema(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    );


    private TextEncoding nameEncoding;
    protected boolean isUri;
    private final ObjectIdentifier identifier = new ObjectIdentifier();
}
