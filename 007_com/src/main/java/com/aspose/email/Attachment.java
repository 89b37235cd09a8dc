/*
 * Models an email attachment built from a file path, a stream, a string, a URI or an existing MIME
 * body, and keeps its file name in the content-disposition filename or the content-type name
 * parameter. getName prefers a stored raw name, then falls back to those headers and decodes RFC
 * 2047 encoded words. setName goes through applyName, which encodes non-7-bit names with
 * nameEncoding and writes them to whichever header currently carries the name. Most constructors
 * finish with normalizeDisposition, which creates a disposition if needed and mirrors the name
 * into it. createMapiAttachment and toMimePart turn the content either into an embedded message or
 * into copied bytes for MAPI.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/**
 * <p>Represents an email element.</p>
 */
public class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider {
    /**
     * Charset used by applyName to encode non-ASCII names; resolveNameEncoding overwrites it with
     * the charset of an encoded-word name, and getPreferredEncodingInternal falls back to it.
     */
    private TextEncoding nameEncoding;
    private TextEncoding preferredTextEncoding;
    private boolean dispositionNameSet;
    /**
     * Set only by the URI constructor; toMimePart then reads the content bytes back as URI text
     * instead of file data.
     */
    private boolean uriFlag;

    /**
     * Seed for generateContentId; while it stays zero, that method returns its base string without
     * using the seed.
     */
    int contentIdSeed = 0;
    private final ObjectIdentifier objectIdentifier = new ObjectIdentifier();
    /**
     * Name as stored, checked before any header; applyName clears it when writing to the content
     * type, so later reads come from headers.
     */
    private String rawName;

    /**
     * <p>Gets the filename of this attachment.</p>
     *
     * @return Return file name
     */
    @Override
    public String getName() {
        // Lookup order is raw name, then disposition filename, then content-type name, then the
        // empty string, so the result is never null.
        String name = getRawName();
        if (name == null)
            name = getFallbackName();

        // Encoded words are decoded for callers, so "=?utf-8?Q?caf=C3=A9.txt?=" comes back as
        // "café.txt"; plain names pass through unchanged.
        return MimeEntity.isRfc2047Encoded(name) ? MimeEntity.decodeEncodedWords(name) : name;
    }

    /**
     * <p>Sets the filename of this attachment.</p>
     *
     * @param value Value Name of attachment.
     */
    @Override
    public void setName(String value) {
        applyName(value);
    }

    /**
     * Unlike getName, the fallback here is the header parameter from getFallbackParameter. As a
     * side effect, an encoded-word name replaces nameEncoding with its own charset, which the next
     * applyName call reuses.
     */
    TextEncoding resolveNameEncoding() {
        String name = getRawName();
        if (name == null)
            name = getFallbackParameter();

        if (MimeEntity.isRfc2047Encoded(name))
            nameEncoding = MimeEntity.parseEncodedWordCharset(name);

        return nameEncoding;
    }

    /**
     * <p>Gets encoding used for decoding attachment name.</p>
     *
     * @return Returns the name encoding.
     */
    public Charset getNameEncoding() {
        return TextEncoding.toCharset(this.resolveNameEncoding());
    }

    /**
     * The field is set first and the current decoded name is then re-applied, so the stored header
     * value is re-encoded with the new charset. Reversing the order would encode with the old one.
     */
    void applyNameEncoding(TextEncoding value) {
        nameEncoding = value;
        applyName(getName());
    }

    /**
     * <p>Sets encoding used for decoding attachment name.</p>
     *
     * @param value Name encoding.
     */
    public void setNameEncoding(Charset value) {
        applyNameEncoding(TextEncoding.fromCharset(value));
    }

    /**
     * <p>Returns modifiable content-disposition.</p>
     *
     * @return Content disposition
     */
    public ContentDisposition getContentDisposition() {
        // Creates and stores a disposition on first access, so edits made on the returned object
        // persist in the content info.
        ContentDisposition disposition = getContentInfo().getContentDisposition();
        if (disposition == null) {
            disposition = new ContentDisposition();
            getContentInfo().setContentDisposition(disposition);
        }

        return disposition;
    }

    void setDispositionNameSet(boolean value) {
        dispositionNameSet = value;
    }

    /**
     * <p>If attachment is URI.</p>
     *
     * @return If is uri.
     */
    public boolean isUri() {
        return uriFlag;
    }

    ObjectIdentifier getIdentifier() {
        return objectIdentifier;
    }

    String getRawName() {
        return rawName;
    }

    void setRawName(String value) {
        rawName = value;
    }

    TextEncoding getPreferredEncodingInternal() {
        // A user-set preferred encoding wins; otherwise the name encoding serves as the preferred
        // one.
        return preferredTextEncoding != null ? preferredTextEncoding : nameEncoding;
    }

    /**
     * <p>Gets user defined encoding to use when processing content bodies.</p>
     *
     * @return The string encoding.
     */
    @Override
    public Charset getPreferredTextEncoding() {
        return TextEncoding.toCharset(this.getPreferredEncodingInternal());
    }

    void setPreferredEncodingInternal(TextEncoding value) {
        preferredTextEncoding = value;
    }

    /**
     * <p>Sets user defined encoding to use when processing content bodies.</p>
     *
     * @param value the string encoding.
     */
    @Override
    public void setPreferredTextEncoding(Charset value) {
        setPreferredEncodingInternal(TextEncoding.fromCharset(value));
    }

    /**
     * <p>Creates a new instance of Attachment class from string.</p>
     *
     * @param content String content of attachment.
     * @param name    Name of attachment.
     * @return Return attachment instance.
     */
    public static Attachment createAttachmentFromString(String content, String name) {
        Attachment attachment = new Attachment();
        // Content is set before the name so that applyName works on whichever headers the content
        // call leaves behind.
        attachment.setTextContentWithCharset(content, null, StringHelper.EMPTY);
        attachment.setName(name);
        return attachment;
    }

    static Attachment createFromEncodedString(String content, String name, TextEncoding encoding, String charsetName) {
        Attachment attachment = new Attachment();
        attachment.setTextContentWithCharset(content, encoding, charsetName);
        attachment.setName(name);
        return attachment;
    }

    /**
     * <p>Creates a new instance of Attachment class from string.</p>
     *
     * @param content     String content of attachment.
     * @param name        Name of attachment.
     * @param encoding    The string encoding.
     * @param contentType The string content type.
     * @return Return attachment instance.
     */
    public static Attachment createAttachmentFromString(String content, String name, Charset encoding,
                                                        String contentType) {
        return createFromEncodedString(content, name, TextEncoding.fromCharset(encoding), contentType);
    }

    /**
     * <p>Creates a new instance of Attachment class from string.</p>
     *
     * @param content     String content of attachment.
     * @param contentType The string content type.
     * @return Return attachment instance.
     */
    public static Attachment createAttachmentFromString(String content, ContentType contentType) {
        Attachment attachment = new Attachment();
        attachment.setTextContent(content, contentType);
        // The attachment name is taken from the content type's own name parameter.
        attachment.setName(contentType.getName());
        return attachment;
    }

    /**
     * <p>Returns deep copy of object.</p>
     *
     * @return The clone attachment.
     */
    Attachment copy() {
        // Only nameEncoding, a deep copy of the content and the shared options reference are
        // carried over. rawName, preferredTextEncoding, uriFlag and contentIdSeed start fresh, and
        // the constructor's normalizeDisposition ran on content that is then replaced.
        Attachment clone = new Attachment();
        clone.nameEncoding = nameEncoding;
        clone.content = content.deepCopy();
        clone.options = options;
        return clone;
    }

    /**
     * Nine keywords; formatIndexedName switches on a value's position in this list to pick a
     * suffix.
     */
    private static final KeywordLookup charsetIndexer = new KeywordLookup(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * A null value gives null. Otherwise the index is formatted into a title, the value is
     * lower-cased invariantly and looked up, and its position selects the string returned. Values
     * not in the lookup also give null.
     */
    static String formatIndexedName(String value, int index) {
        if (value == null)
            return null;

        String attachTitle = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{index});
        switch (charsetIndexer.indexOf(StringHelper.toLowerInvariant(value))) {
            case 0:
                return StringHelper.concatAll(new String[]{attachTitle, StringDecoder.decode(new byte[]{})});
            case 1:
                return StringHelper.concatAll(new String[]{attachTitle, StringDecoder.decode(new byte[]{})});
            case 2:
                return StringHelper.concatAll(new String[]{});
            case 3:
                return StringHelper.concatAll(new String[]{attachTitle, StringDecoder.decode(new byte[]{})});
            case 4:
                return StringHelper.concatAll(new String[]{attachTitle, StringDecoder.decode(new byte[]{})});
            case 5:
                return StringHelper.concatAll(new String[]{attachTitle, StringDecoder.decode(new byte[]{})});
            case 6:
                return StringDecoder.decode(new byte[]{});
            case 7:
                return StringHelper.concat(attachTitle, StringDecoder.decode(new byte[]{}));
            case 8:
                return StringHelper.concatAll(new String[]{attachTitle, StringDecoder.decode(new byte[]{})});
            default:
                return null;
        }
    }

    /**
     * <p>Creates instance for MAPI.</p>
     *
     * @return The MAPI part instance.
     */
    AttachmentValueField toMimePart() {
        // With no content there is nothing to convert, so null is returned. The cast below assumes
        // the content is a MemoryStream.
        if (getContentInfo().getContent() == null)
            return null;

        byte[] bytes = (((MemoryStream) getContentInfo().getContent()).toArray());
        byte[] b = new byte[bytes.length];

        // Copies the bytes into a separate array so that the field does not share the stream's
        // array.
        ArrayHelper.copy(Array.boxing(bytes), 0, Array.boxing(b), 0, bytes.length);
        AttachmentValueField val;
        if (uriFlag) {
            // Reverses the URI constructor, which stored the URI text as bytes in the default
            // encoding, by decoding those bytes back into a Uri.
            val = new AttachmentValueField(new Uri(TextEncoding.getDefault().getString(bytes), 0));
            val.getEntries().add(new NameValueEntry(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{})));
            val.getEntries().add(new MediaTypeEntry(getContentInfo().getContentType().getMediaType()));
        } else {
            val = new AttachmentValueField(b);
            // File-data entries carry the decoded attachment name.
            val.getEntries().add(new NameValueEntry(StringDecoder.decode(new byte[]{}), getName()));
        }

        return val;
    }

    @Override
    MapiAttachment createMapiAttachment(int number, int method, int attachMethod, boolean isEmbeddedFolder) {
        MapiAttachment retVal;
        // Uses the same media-type prefix test as isEmbeddedMessage. A match parses the stream as
        // a MailMessage and embeds its MAPI form; anything else is serialized to bytes and passed
        // along with the method.
        if (getContentType() != null && StringHelper.startsWith(getContentType().getMediaType(),
                StringDecoder.decode(new byte[]{}), (short) 5)) {
            MailMessage msg = MailMessage.loadDefault(getStream());
            retVal = new MapiAttachment(getName(), MapiMessage.fromMailMessage(msg), attachMethod, number,
                    isEmbeddedFolder);
        } else {
            MemoryStream memoryStream = new MemoryStream();
            try {
                writeContentTo(memoryStream);
                retVal = new MapiAttachment(getName(), memoryStream.toArray(), attachMethod, number, isEmbeddedFolder,
                        method);
            } finally {
                // Disposal in finally runs even when the MapiAttachment constructor throws;
                // toArray has already copied the bytes out.
                memoryStream.dispose();
            }
        }

        // The media type is stored as an indexed property keyed by the attachment number, and only
        // when it is non-empty.
        if (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getMediaType()))
            retVal.setIndexedPropertyString(923664414L, getContentType().getMediaType(), number);

        String contentLocation = content.getHeaders().get_Item(NameTable.getName(5));
        // A non-empty location header is trimmed, and only a value still non-empty after trimming
        // is stored, together with a companion long property of 4.
        if (!StringHelper.isNullOrEmpty(contentLocation)) {
            contentLocation = contentLocation = StringHelper.trimEnd(StringHelper.trimStart(contentLocation, new char[]{}),
                    new char[]{});
            if (contentLocation.length() > 0) {
                retVal.setPropertyString(923926558L, contentLocation);
                retVal.setPropertyLong(924057603L, 4L);
            }
        }

        // Stores the properties size, plus 4 when this key is absent before the call. For example,
        // a size of 120 without the key stores 124, and with the key stores 120.
        retVal.setPropertyLong(236978179L,
                retVal.getProperties().containsKey(236978179L) ? retVal.getPropertiesSize() : retVal.getPropertiesSize() + 4);
        return retVal;
    }

    /**
     * <p>Generates content ID.</p>
     *
     * @return Returns the CID.
     */
    @Override
    protected String generateContentId() {
        String contentId = StringDecoder.decode(new byte[]{});
        // A zero seed skips the derivation and returns the base string.
        if (contentIdSeed != 0) {
            byte[] bytes = new byte[4];
            int byteCount = 4;
            int shift;
            // split the seed into its four bytes, most significant first
            for (int i = 0; i < byteCount; i++) {
                // Subtraction binds tighter than the shift, so the shift is (3 - i) * 8. For seed
                // 0x01020304, i = 0 shifts by 24 and gives 1, and i = 3 shifts by 0 and gives 4,
                // so bytes = {1, 2, 3, 4}.
                shift = byteCount - (i + 1) << 3;
                bytes[i] = (byte) ((contentIdSeed & (0xFF << shift)) >> shift);
            }


            int count = 0;
            byte[] handle = {};
            for (int i = 0; i < 16; i++) {
                if (bytes[count] != 0)
                    handle[i] = bytes[count];
                count = ++count == 4 ? 0 : count;
            }
            contentId = new PropertyGroup(handle).toString();
        }

        return contentId;
    }

    /**
     * <p>Returns attachment file name.</p>
     *
     * @param isContentDisposition Context disposition.
     * @return The attachment file name.
     */
    private String resolveFileName(boolean[] isContentDisposition) {
        // The one-element array acts as an out parameter that reports whether the disposition
        // supplied the name; applyName uses only this flag.
        ContentDisposition disposition = getContentInfo().getContentDisposition();
        if (disposition != null && !StringHelper.isNullOrEmpty(disposition.getFileName())) {
            isContentDisposition[0] = true;
            return disposition.getFileName();
        }

        isContentDisposition[0] = false;
        ContentType contentType = getContentInfo().getContentType();
        return contentType != null && !StringHelper.isNullOrEmpty(contentType.getName()) ? contentType.getName()
                : StringHelper.EMPTY;
    }

    /**
     * <p>Returns attachment parameter.</p>
     *
     * @return The attachment parameter.
     */
    private String getFallbackParameter() {
        // Chooses the header with the same precedence as getFallbackName, but returns a raw
        // parameter read by key from it, or the empty string when neither header has a name.
        ContentDisposition disposition = getContentInfo().getContentDisposition();
        if (disposition != null && !StringHelper.isNullOrEmpty(disposition.getFileName()))
            return disposition.getParameters().get_Item(StringDecoder.decode(new byte[]{}));

        ContentType contentType = getContentInfo().getContentType();
        return contentType != null && !StringHelper.isNullOrEmpty(contentType.getName())
                ? contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{}))
                : StringHelper.EMPTY;
    }

    /**
     * <p>Returns attachment name.</p>
     *
     * @return The attachment name.
     */
    private String getFallbackName() {
        // Precedence is disposition filename, then content-type name, then the empty string.
        if (getContentInfo().getContentDisposition() != null
                && !StringHelper.isNullOrEmpty(getContentInfo().getContentDisposition().getFileName())) {
            return getContentInfo().getContentDisposition().getFileName();
        }

        if (getContentInfo().getContentType() != null
                && !StringHelper.isNullOrEmpty(getContentInfo().getContentType().getName())) {
            return getContentInfo().getContentType().getName();
        }

        return StringHelper.EMPTY;
    }

    /**
     * <p>Applies attachment name.</p>
     *
     * @param name Attachment name.
     */
    private void applyName(String name) {
        // Whether the disposition currently holds a filename decides which header receives the new
        // name.
        boolean[] isContentDisposition = new boolean[]{false};
        resolveFileName(isContentDisposition);
        boolean disposition = isContentDisposition[0];

        // Only names that are not 7-bit text are encoded. The charset is nameEncoding, or the
        // resolver's default when it is null, and the Unicode flag comes from that same charset.
        if (!StringHelper.isNullOrEmpty(name) && !MimeEntity.isSevenBitText(name, true)) {
            TextEncoding resolvedEncoding = nameEncoding != null ? nameEncoding : EncodingResolver.getEncoding(MimeEntity.emptyValue);
            name = MimeEntity.encodeEncodedWords(name, resolvedEncoding, MimeEntity.isUnicodeEncoding(resolvedEncoding));
        }

        ContentType handle = getContentInfo().getContentType();
        // The disposition gets the name; the content type is updated only if it already had a
        // name, which keeps the two headers in step. rawName is left untouched in this branch.
        if (disposition) {
            getContentInfo().getContentDisposition().setFileName(name);
            if (handle != null && !StringHelper.isNullOrEmpty(handle.getName()))
                handle.setName(name);
        } else {
            // A content type is created when missing, so the name always has a header to live in.
            if (handle == null) {
                getContentInfo().setContentType(new ContentType(StringDecoder.decode(new byte[]{})));
                handle = getContentInfo().getContentType();
            }

            handle.setName(name);
            // Clearing the raw name makes getName read back the header value just written.
            setRawName((String) null);
        }
    }

    /**
     * <p>Normalizes disposition.</p>
     */
    private void normalizeDisposition() {
        // Runs only when content info exists. It creates a disposition if absent, then copies
        // getName into an empty filename, so a name held only in the content type is mirrored into
        // the disposition.
        if (getContentInfo() != null && getContentInfo().getContentDisposition() == null) {
            getContentInfo().setContentDisposition(new ContentDisposition());
        }
        if (!StringHelper.isNullOrEmpty(getName()) && getContentInfo() != null
                && StringHelper.isNullOrEmpty(getContentInfo().getContentDisposition().getFileName())) {
            getContentInfo().getContentDisposition().setFileName(this.getName());
        }
    }

    public boolean isEmbeddedMessage() {
        // True when the media type starts with the same prefix that createMapiAttachment treats as
        // an embedded message.
        if (getContentType() != null && StringHelper.startsWith(getContentType().getMediaType(),
                StringDecoder.decode(new byte[]{}), (short) 5))
            return true;

        return false;
    }

    public Attachment(String fileName) {
        super(fileName);

        setName(PathUtils.getFileName(fileName));
        normalizeDisposition();
    }

    public Attachment(String fileName, String contentType) {
        super(fileName, contentType);

        setName(PathUtils.getFileName(fileName));
        normalizeDisposition();
    }

    public Attachment(String fileName, ContentType contentType) {
        super(fileName, contentType);

        if (contentType != null) {
            // The content type's charset becomes nameEncoding before setName, so the name is
            // encoded with that charset.
            if (!StringHelper.isNullOrEmpty(contentType.getCharSet())) {
                nameEncoding = EncodingResolver.getEncoding(contentType.getCharSet());
            }
            // The content type's name wins; the file name from the path is used only when that
            // name is empty.
            setName(StringHelper.isNullOrEmpty(contentType.getName()) ? PathUtils.getFileName(fileName)
                    : contentType.getName());
        }

        normalizeDisposition();
    }

    Attachment(Stream contentStream, String fileName) {
        super(contentStream, null, null);
        setName(fileName);
        normalizeDisposition();
    }

    public Attachment(InputStream contentStream, String fileName) {
        this(Stream.fromJava(contentStream), fileName);
    }

    Attachment(Uri uriPath, String fileName, String contentId) {
        // The URI text is stored as default-encoded bytes, or as a null stream for a null URI. The
        // flag is set only after the delegated constructor has finished.
        this(uriPath == null ? null : new MemoryStream(TextEncoding.getDefault().getBytes(uriPath.toString())), fileName,
                contentId);
        uriFlag = true;
    }

    public Attachment(URI uriPath, String fileName, String contentId) {
        this(Uri.fromJava(uriPath), fileName, contentId);
    }

    Attachment(Stream contentStream, String fileName, String contentId) {
        super(contentStream, null, contentId);
        if (fileName != null) {
            // When a contentId is given and starts with the prefix, a string replacement is
            // applied to the file name before naming.
            setName(contentId != null && StringHelper.startsWith(contentId, StringDecoder.decode(new byte[]{}), (short) 5)
                    ? StringHelper.replace(fileName, StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}))
                    : fileName);
        }

        normalizeDisposition();
        // If no content type exists after naming, one is built from contentId.
        if (getContentInfo().getContentType() == null)
            getContentInfo().setContentType(new ContentType(contentId));
    }

    public Attachment(InputStream contentStream, String fileName, String contentId) {
        this(Stream.fromJava(contentStream), fileName, contentId);
    }

    Attachment(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
        normalizeDisposition();
    }

    public Attachment(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    Attachment() {
        normalizeDisposition();
    }

    Attachment(MemoryStream contentStream, ContentType contentType, String name, String encoding, String contentId) {
        if (contentType != null) {
            // With a content type, the name comes from its headers; without one, the given name is
            // applied directly.
            content.setContent(contentStream, contentType);
        } else {
            content.setContentStream(contentStream, null,
                    null);
            setName(name);
        }

        // Fills in the given name when the content type carried none.
        if (StringHelper.isNullOrEmpty(getName())) {
            setName(name);
        }
        if (!StringHelper.isNullOrEmpty(contentId)) {
            setContentId(contentId);
        }
        if (!StringHelper.isNullOrEmpty(encoding)) {
            getContentInfo().setContentId(encoding);
        }

        normalizeDisposition();
    }

    Attachment(MimeBody mimePart) {
        super(mimePart);
        // Names parsed from the MIME body are mirrored into the disposition, just as in the other
        // constructors.
        normalizeDisposition();
    }
}
