/*
 * Wraps a MIME part as a mail attachment and keeps its display name, its name charset and its
 * Content-Disposition in step. Every constructor ends with ensureDisposition, which gives the part
 * a disposition header and copies the name into its file-name parameter when that is still empty.
 * Names are written through applyName, which encodes non-ASCII text as encoded words and then
 * stores it in the disposition or in the Content-Type. getName reads them back, decoding encoded
 * words, unless a raw name overrides the headers. The class also converts the attachment into
 * header form (toMimePart) and into a MapiAttachment with computed properties.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.UriValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/**
 Represents a message attachment.
 */
public class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider {
    /**
     * Charset used to encode non-ASCII names. It is set from a ContentType charset, through
     * setNameCharset, or as a side effect of resolveNameCharset, and resolvePreferredEncoding
     * falls back to it.
     */
    private com.aspose.email.internal.text.AsciiEncoder nameCharset;
    private com.aspose.email.internal.text.AsciiEncoder preferredEncoding;
    private boolean nameFromDisposition;
    private boolean fromUri;
    /**
     * Zero makes generateContentId return a fixed decoded string; any other value is spread over
     * the bytes of a generated Guid.
     */
    int contentIdSeed = 0;
    private final ObjectIdentifier mimePart = new ObjectIdentifier();
    /**
     * When non-null, getName returns this instead of reading the headers; applyName resets it to
     * null whenever it stores the name in the Content-Type.
     */
    private String rawName;

    /**
     Initializes a new instance of the Attachment class.
     @param fileName Name of a file to attach.
     */
    public Attachment(String fileName) {
        super(fileName);
        // Only the part returned by PathHelper.getFileName becomes the name, so the full path
        // stays only in what the base class keeps.
        setName(com.aspose.email.internal.io.PathHelper.getFileName(fileName));
        ensureDisposition();
    }

    /**
     Initializes a new instance of the Attachment class.
     @param fileName Name of a file to attach.
     @param mediaType Media type of the content.
     */
    public Attachment(String fileName, String mediaType) {
        super(fileName, mediaType);
        setName(com.aspose.email.internal.io.PathHelper.getFileName(fileName));
        ensureDisposition();
    }

    /**
     Initializes a new instance of the Attachment class.
     @param fileName Name of a file to attach.
     @param contentType Object that represents Content-Type header field.
     */
    public Attachment(String fileName, ContentType contentType) {
        super(fileName, contentType);
        if (contentType != null) {
            if (!StringHelper.isEmpty(contentType.getCharSet())) {
                // The charset is stored before setName runs so that a non-ASCII name below is
                // encoded with the content type's own charset rather than the default one.
                this.nameCharset = EncodingUtils.getEncodingByName(contentType.getCharSet());
            }

            // A name parameter already present in the content type wins over the file name; with a
            // null contentType no name is set here.
            setName(StringHelper.isEmpty(contentType.getName())
                    ? com.aspose.email.internal.io.PathHelper.getFileName(fileName)
                    : contentType.getName());
        }
        ensureDisposition();
    }

    /**
     Initializes a new instance of the Attachment class.
     @param contentStream Content stream to attach.
     @param name Name of the attachment.
     */
    public Attachment(InputStream contentStream, String name) {
        this(Stream.fromJava(contentStream), name);
    }

    Attachment(Stream contentStream, String name) {
        super(contentStream, null, null);
        setName(name);
        ensureDisposition();
    }

    /**
     Initializes a new instance of the Attachment class.
     @param uri Content uri to attach.
     @param name Name of the attachment.
     @param mediaType The type of the content.
     */
    public Attachment(URI uri, String name, String mediaType) {
        this(UriValue.of(uri), name, mediaType);
    }

    Attachment(UriValue uri, String name, String mediaType) {
        // The URI text itself, as UTF-8 bytes, becomes the content stream; a null uri passes a
        // null stream on.
        this(uri == null ? null
                        : new MemoryStream(
                                com.aspose.email.internal.text.AsciiEncoder.getUtf8().getBytes(uri.toString())),
                name,
                mediaType);
        // Set after the chained constructor returns; toMimePart relies on it to read the stored
        // bytes back as a URI instead of as file data.
        this.fromUri = true;
    }

    /**
     Initializes a new instance of the Attachment class.
     @param contentStream Content stream to attach.
     @param name Name of the attachment.
     @param mediaType The type of the content.
     */
    public Attachment(InputStream contentStream, String name, String mediaType) {
        this(Stream.fromJava(contentStream), name, mediaType);
    }

    Attachment(Stream contentStream, String name, String mediaType) {
        super(contentStream, null, mediaType);
        if (name != null) {
            // For media types with the prefix checked here, a replacement is applied to the name
            // before it is stored; a null name leaves the name untouched.
            setName((mediaType != null)
                    && StringHelper.startsWith(mediaType, ResourceStringDecoder.decode(new byte[]{}), (short) 5)
                    ? StringHelper.replace(name, ResourceStringDecoder.decode(new byte[]{}),
                            ResourceStringDecoder.decode(new byte[]{}))
                    : name);
        }
        ensureDisposition();
        // Gives the part a Content-Type built from mediaType only when the base constructor did
        // not create one.
        if (getPart().getContentType() == null) {
            getPart().setContentType(new ContentType(mediaType));
        }
    }

    /**
     Initializes a new instance of the Attachment class.
     @param contentStream Content stream to attach.
     @param contentType Object that represents Content-Type header field.
     */
    public Attachment(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    Attachment(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
        ensureDisposition();
    }

    Attachment() {
        ensureDisposition();
    }

    Attachment(MemoryStream content, ContentType contentType, String name, String contentLocation, String contentId) {
        if (contentType != null) {
            // With a content type, the name comes from its parameters; the name argument is used
            // only if that yields an empty name.
            part.setContent(content, contentType);
        } else {
            part.setContent(content, null, null);
            setName(name);
        }

        if (StringHelper.isEmpty(getName())) {
            setName(name);
        }

        // Content-ID and Content-Location are written only when non-empty, so empty arguments
        // leave those headers absent.
        if (!StringHelper.isEmpty(contentId)) {
            setContentId(contentId);
        }

        if (!StringHelper.isEmpty(contentLocation)) {
            getPart().setContentLocation(contentLocation);
        }

        // Runs last so the disposition file name receives the final resolved name.
        ensureDisposition();
    }

    Attachment(MimePart part) {
        super(part);
        ensureDisposition();
    }

    /**
     Gets a value indicating whether is embedded message.
     @return Value indicating whether the attachment represents an embedded message.
     */
    public final boolean isEmbeddedMessage() {
        // Same media-type prefix test as in createMapiAttachment; a missing content type means not
        // embedded.
        return getContentType() != null
                && StringHelper.startsWith(getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}),
                (short) 5);
    }

    /**
     Gets the attachment's file name.
     @return Name of the attachment.
     */
    @Override
    public final String getName() {
        // Order of lookup: raw name, then disposition file name, then Content-Type name, then
        // empty. Encoded words are decoded only when the helper reports multibyte content.
        String name = getRawName();
        if (name == null)
            name = getFallbackName();

        String resolved = name;
        return EncodedWordHelper.containsMultiByte(resolved) ? EncodedWordHelper.decodeEncodedWords(resolved)
                : resolved;
    }

    /**
     Sets the attachment's file name.
     @param value Name of the attachment.
     */
    @Override
    public final void setName(String value) {
        applyName(value);
    }

    /**
     Gets the character encoding used in the attachment's file name.
     @return Encoding for the name of the attachment.
     */
    public final Charset getNameEncoding() {
        return com.aspose.email.internal.text.AsciiEncoder.toCharset(resolveNameCharset());
    }

    /**
     * Reads the raw header parameter rather than the decoded name. When it carries encoded words,
     * their charset replaces nameCharset, so this getter also updates state.
     */
    com.aspose.email.internal.text.AsciiEncoder resolveNameCharset() {
        String name = getRawName();
        if (name == null)
            name = getNameParameter();

        String resolved = name;
        if (EncodedWordHelper.containsMultiByte(resolved)) {
            this.nameCharset = EncodedWordHelper.getEncodedWordCharset(resolved);
        }

        return this.nameCharset;
    }

    /**
     Sets the character encoding used in the attachment's file name.
     @param value Encoding for the name of the attachment.
     */
    public final void setNameEncoding(Charset value) {
        setNameCharset(com.aspose.email.internal.text.AsciiEncoder.fromCharset(value));
    }

    void setNameCharset(com.aspose.email.internal.text.AsciiEncoder encoding) {
        this.nameCharset = encoding;
        // The charset is assigned first, so re-applying the current decoded name re-encodes it
        // with the new charset.
        applyName(getName());
    }

    /**
     Gets the <b>ContentDisposition</b> object implementing the Content-Disposition attachment header.
     @return Object representing Content-Disposition header of the attachment.
     */
    public final ContentDisposition getContentDisposition() {
        // Creates and attaches an empty disposition on first access, so callers never get null and
        // later edits reach the part.
        ContentDisposition disposition = getPart().getContentDisposition();
        if (disposition == null) {
            disposition = new ContentDisposition();
            getPart().setContentDisposition(disposition);
        }

        return disposition;
    }

    final void setNameFromDisposition(boolean value) {
        this.nameFromDisposition = value;
    }

    /**
     Gets a value indicating whether this instance is URI.
     @return Value indicating whether the attachment represents the uri.
     */
    public final boolean isUri() {
        return this.fromUri;
    }

    final ObjectIdentifier getMimePart() {
        return this.mimePart;
    }

    final String getRawName() {
        return this.rawName;
    }

    final void setRawName(String value) {
        this.rawName = value;
    }

    @Override
    public final Charset getPreferredTextEncoding() {
        return com.aspose.email.internal.text.AsciiEncoder.toCharset(resolvePreferredEncoding());
    }

    /**
     * Returns the explicit preferred encoding, else the name charset; both may be null.
     */
    com.aspose.email.internal.text.AsciiEncoder resolvePreferredEncoding() {
        com.aspose.email.internal.text.AsciiEncoder encoding = this.preferredEncoding;
        if (encoding == null)
            encoding = this.nameCharset;

        return encoding;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setPreferredEncoding(com.aspose.email.internal.text.AsciiEncoder.fromCharset(value));
    }

    void setPreferredEncoding(com.aspose.email.internal.text.AsciiEncoder encoding) {
        this.preferredEncoding = encoding;
    }

    /**
     Creates an Attachment object from a specified string and file name.
     @param content Content string.
     @param name Name of the attachment.
     */
    public static Attachment createAttachmentFromString(String content, String name) {
        Attachment attachment = new Attachment();
        // A null encoding and empty media type are passed, so setContentFromText decides both; the
        // name is set after the content so it is not lost when the content headers are replaced.
        attachment.setContentFromText(content, null, StringHelper.EMPTY);
        attachment.setName(name);
        return attachment;
    }

    public static Attachment createAttachmentFromString(String content, String name, Charset contentEncoding,
                                                            String mediaType) {
        return createAttachment(content, name,
                com.aspose.email.internal.text.AsciiEncoder.fromCharset(contentEncoding), mediaType);
    }

    static Attachment createAttachment(
            String content, String name, com.aspose.email.internal.text.AsciiEncoder encoding, String mediaType) {
        Attachment attachment = new Attachment();
        attachment.setContentFromText(content, encoding, mediaType);
        attachment.setName(name);
        return attachment;
    }

    public static Attachment createAttachmentFromString(String content, ContentType contentType) {
        Attachment attachment = new Attachment();
        attachment.setContent(content, contentType);
        // contentType must not be null here, since its name is read directly.
        attachment.setName(contentType.getName());
        return attachment;
    }

    /**
     Creates the deep copy.
     @return A clone of the object.
     */
    final Attachment deepCopy() {
        // Only the name charset, a copy of the part and the content index are carried over; other
        // fields keep the defaults of a fresh instance, such as fromUri false and a null raw name.
        Attachment attachment = new Attachment();
        attachment.nameCharset = this.nameCharset;
        attachment.part = part.copy();
        attachment.contentIndex = this.contentIndex;
        return attachment;
    }

    final AttachmentHeader toMimePart() {
        // No content stream means no header form; otherwise the stream must be a MemoryStream, or
        // the cast below throws.
        if (getPart().getStreamValue() == null)
            return null;

        byte[] data = ((MemoryStream) getPart().getStreamValue()).toArray();
        byte[] copy = new byte[data.length];
        com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(copy), 0, data.length);
        // URI attachments rebuild the UriValue from the stored UTF-8 bytes (not the copy) and
        // record the media type; others carry the copied bytes plus the current name.
        if (this.fromUri) {
            AttachmentHeader header = new AttachmentHeader(new UriValue(
                    com.aspose.email.internal.text.AsciiEncoder.getUtf8().getString(data), 0));
            header.getHeaders().add(new ValueOverrideItem(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{})));
            header.getHeaders().add(new ContentTypeItem(getPart().getContentType().getMediaType()));
            return header;
        } else {
            AttachmentHeader header = new AttachmentHeader(copy);
            header.getHeaders().add(new ValueOverrideItem(ResourceStringDecoder.decode(new byte[]{}), getName()));
            return header;
        }
    }

    @Override
    MapiAttachment createMapiAttachment(int recipientCount, int totalAttachments, int index, boolean addPidAttachHidden) {
        MapiAttachment attachment;
        // Matching media types are parsed from the stream as a MailMessage and embedded as a
        // MapiMessage; all other content is written out as raw bytes.
        if (this.getContentType() != null && StringHelper.startsWith(this.getContentType().getMediaType(),
                ResourceStringDecoder.decode(new byte[]{}), (short) 5)) {
            MailMessage message = MailMessage.loadStream(getStream());
            attachment = new MapiAttachment(getName(), MapiMessage.fromMailMessage(message), index,
                    recipientCount, addPidAttachHidden);
        } else {
            MemoryStream stream = new MemoryStream();
            try {
                writeContent(stream);
                attachment = new MapiAttachment(getName(), stream.toArray(), index, recipientCount,
                        addPidAttachHidden, totalAttachments);
            } finally {
                // The temporary stream is disposed in finally, so it is released even if writing
                // or building the MapiAttachment throws.
                if (stream != null)
                    stream.dispose();
            }
        }

        if (this.getContentType() != null && !StringHelper.isEmpty(this.getContentType().getMediaType()))

        {
            // PR_ATTACH_MIME_TAG
            attachment.setPropertyStringCodePage(923664414L,
                    this.getContentType().getMediaType(), recipientCount);
        }

        // Reads the Content-ID header; only a non-empty value after trimming produces the
        // content-id property and the flags value.
        String contentId = part.getHeaders().get_Item(KnownTagTable.getName(5));
        if (!StringHelper.isEmpty(contentId)) {
            String strippedId = StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}),
                    new char[]{});
            if (strippedId.length() > 0) {
                // PR_ATTACH_CONTENT_ID and PR_ATTACH_FLAGS
                attachment.setPropertyString(923926558L, strippedId);
                attachment.setPropertyLong(924057603L, 4L);
            }
        }

        // PR_ATTACH_SIZE
        attachment.setPropertyLong(236978179L,
                attachment.getProperties().containsKey(236978179L)
                        ? attachment.getPropertiesSize()
                        : attachment.getPropertiesSize() + 4);
        return attachment;
    }

    @Override
    protected String generateContentId() {
        // Example: seed 0x01020304 gives bytes {1, 2, 3, 4}; for i = 0 the offset is 24, and (seed
        // & 0xFF000000) >> 24 = 1. The cast to byte keeps the low 8 bits, so negative seeds also
        // split correctly.
        if (this.contentIdSeed != 0) {
            // split the seed into big-endian bytes
            int size = 4;
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                int offset = (size - (i + 1)) * 8;
                bytes[i] = (byte) ((this.contentIdSeed & (0xFF << offset)) >> offset);
            }

            // overwrite the template bytes cyclically with the non-zero seed bytes
            int j = 0;
            byte[] guidBytes = {};
            // Template byte i takes seed byte i mod 4, and a zero seed byte leaves the template
            // byte unchanged. For seed 0x00000100 only positions where i mod 4 == 2 are changed.
            for (int i = 0; i < guidBytes.length; i++) {
                if (bytes[j] != 0)
                    guidBytes[i] = bytes[j];

                j++;
                if (j == size)
                    j = 0;
            }

            return new com.aspose.email.internal.util.Guid(guidBytes).toString();
        }

        return ResourceStringDecoder.decode(new byte[]{});
    }

    /**
     * Returns the name and reports through the one-element array whether it came from the
     * disposition (true) or from the Content-Type or nothing (false).
     */
    private String resolveFileName(boolean[] fileNameFromDisposition) {
        ContentDisposition contentDisposition = getPart().getContentDisposition();
        if (contentDisposition != null && !StringHelper.isEmpty(contentDisposition.getFileName())) {
            fileNameFromDisposition[0] = true;
            return contentDisposition.getFileName();
        }

        fileNameFromDisposition[0] = false;
        ContentType contentType = getPart().getContentType();
        if (contentType != null && !StringHelper.isEmpty(contentType.getName()))
            return contentType.getName();

        return StringHelper.EMPTY;
    }

    private String getNameParameter() {
        ContentDisposition contentDisposition = getPart().getContentDisposition();
        if (contentDisposition != null && !StringHelper.isEmpty(contentDisposition.getFileName()))
            return contentDisposition.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{}));

        ContentType contentType = getPart().getContentType();
        if (contentType != null && !StringHelper.isEmpty(contentType.getName()))
            return contentType.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{}));

        return StringHelper.EMPTY;
    }

    /**
     * Same precedence as resolveFileName: disposition file name first, then the Content-Type name,
     * else empty.
     */
    private String getFallbackName() {
        if (getPart().getContentDisposition() != null
                && !StringHelper.isEmpty(getPart().getContentDisposition().getFileName())) {
            return getPart().getContentDisposition().getFileName();
        }

        if (getPart().getContentType() != null && !StringHelper.isEmpty(getPart().getContentType().getName())) {
            return getPart().getContentType().getName();
        }

        return StringHelper.EMPTY;
    }

    private void applyName(String value) {
        boolean[] fileNameFromDisposition = new boolean[]{false};
        // Called only for the flag; the returned name is ignored.
        resolveFileName(fileNameFromDisposition);
        // Only non-empty, non-ASCII names are encoded, using nameCharset or else the default
        // charset; the Unicode flag tells the encoder how to split words.
        if (!StringHelper.isEmpty(value) && !EncodedWordHelper.isValidAsciiHeader(value, true)) {
            com.aspose.email.internal.text.AsciiEncoder charset = this.nameCharset;
            if (charset == null)
                charset = EncodingUtils.getEncodingByName(EncodedWordHelper.defaultCharsetName);

            com.aspose.email.internal.text.AsciiEncoder encoding = charset;
            value = EncodedWordHelper.encodeWords(value, encoding, EncodedWordHelper.isUnicodeEncoding(encoding));
        }

        ContentType contentType = getPart().getContentType();
        // When the name already lives in the disposition, it is updated there, and the
        // Content-Type name is replaced only if one already exists; the raw name is left as is.
        if (fileNameFromDisposition[0] == true) {
            getPart().getContentDisposition().setFileName(value);
            if (contentType != null && !StringHelper.isEmpty(contentType.getName()))
                contentType.setName(value);

            return;
        }

        // Otherwise the name goes into the Content-Type, which is created with a fixed media type
        // if missing.
        if (contentType == null) {
            getPart().setContentType(new ContentType(ResourceStringDecoder.decode(new byte[]{})));
            contentType = getPart().getContentType();
        }

        contentType.setName(value);
        // Cleared so getName reads the newly stored header value instead of an older override.
        setRawName((String) null);
    }

    private void ensureDisposition() {
        // Guards against a null part, as the no-argument constructor may run before any part
        // exists.
        if ((getPart() != null) && (getPart().getContentDisposition() == null))
            getPart().setContentDisposition(new ContentDisposition());

        // Never overwrites an existing disposition file name; it only fills an empty one from
        // getName.
        if (!StringHelper.isEmpty(getName()) && (getPart() != null)
                && StringHelper.isEmpty(getPart().getContentDisposition().getFileName()))
            getPart().getContentDisposition().setFileName(getName());

    }

    /**
     * Returns null for a null name. The lower-cased name is looked up in contentTypeMap, and the
     * result picks how the index postfix is combined; any result outside 0 to 8 yields null.
     */
    static String formatNameWithIndex(String name, int index) {
        if (name == null)
            return null;

        String postfix = StringHelper.format(
                ResourceStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(index)});
        switch (contentTypeMap.lookup(StringHelper.toLowerCase(name))) {
            case 0: {
                return StringHelper.join(
                        new String[]{postfix, ResourceStringDecoder.decode(new byte[]{})});
            }
            case 1: {
                return StringHelper.join(
                        new String[]{postfix, ResourceStringDecoder.decode(new byte[]{})});
            }
            case 2: {
                return StringHelper.join(new String[]{});
            }
            case 3: {
                return StringHelper.join(
                        new String[]{postfix, ResourceStringDecoder.decode(new byte[]{})});
            }
            case 4: {
                return StringHelper.join(
                        new String[]{postfix, ResourceStringDecoder.decode(new byte[]{})});
            }
            case 5: {
                return StringHelper.join(
                        new String[]{postfix, ResourceStringDecoder.decode(new byte[]{})});
            }
            // This case ignores the index and returns a fixed string.
            case 6: {
                return ResourceStringDecoder.decode(new byte[]{});
            }
            case 7: {
                return StringHelper.concat(postfix, ResourceStringDecoder.decode(new byte[]{}));
            }
            case 8: {
                return StringHelper.join(
                        new String[]{postfix, ResourceStringDecoder.decode(new byte[]{})});
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Nine keys whose positions correspond to cases 0 to 8 in formatNameWithIndex; lookups use
     * lower-cased names, so keys are matched in that form.
     */
    private static final com.aspose.email.internal.collections.CategoryMapper contentTypeMap =
            new com.aspose.email.internal.collections.CategoryMapper(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
}
