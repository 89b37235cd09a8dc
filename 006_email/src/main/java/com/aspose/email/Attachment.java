/*
 * Represents a MIME attachment whose content, content type and content disposition live in the
 * inherited content holder, and keeps its name in step across those headers. Every constructor
 * ends with ensureContentDisposition, so whenever a content holder exists it has a disposition,
 * and that disposition takes the name as its file name if it had none. getName reads the raw
 * content-id field first, then the disposition file name, then the content type name, and decodes
 * encoded words. setName and setNameEncoding both go through applyName, which encodes non-ASCII
 * names before storing them. The attachment can also be turned into an AttachmentValue body part
 * or a MapiAttachment.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

public class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider {
    /**
     * Charset used by applyName to encode a non-ASCII name. It is also replaced by
     * resolveNameEncoding whenever the stored name holds an encoded word.
     */
    private EncodingHelper nameEncoding;

    /**
     * Explicit preferred text encoding. While it is null, resolvePreferredEncoding falls back to
     * nameEncoding.
     */
    private EncodingHelper preferredEncoding;

    private boolean nameInDisposition;

    /**
     * Set only by the address-based constructor. It makes toBodyPart read the body bytes back as
     * an address instead of as file data.
     */
    private boolean uri;

    /**
     * Non-zero values make generateContentId derive a 16-byte identifier from this value instead
     * of returning its fixed string.
     */
    int seed = 0;

    private final ObjectIdentifier objectIdentifier = new ObjectIdentifier();

    /**
     * Backing field for getRawContentId. While it is non-null, getName returns it before looking
     * at any header; applyName clears it when the name goes to the content type.
     */
    private String contentId;

    public Attachment(String fileName) {
        super(fileName);

        setName(com.aspose.email.internal.io.PathUtils.getFileName(fileName));
        ensureContentDisposition();
    }

    public Attachment(String fileName, String mediaType) {
        super(fileName, mediaType);

        setName(com.aspose.email.internal.io.PathUtils.getFileName(fileName));
        ensureContentDisposition();
    }

    /**
     * The charset is read before setName so that a non-ASCII name is encoded with that charset
     * rather than the default. A name in the content type wins over the file name taken from the
     * path.
     */
    public Attachment(String fileName, ContentType contentType) {
        super(fileName, contentType);

        if (contentType != null) {
            if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contentType.getCharSet())) {
                nameEncoding = CodepageDefaults.getEncodingByName(contentType.getCharSet());
            }

            setName(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contentType.getName())
                            ? com.aspose.email.internal.io.PathUtils.getFileName(fileName)
                            : contentType.getName());
        }

        ensureContentDisposition();
    }

    public Attachment(java.io.InputStream stream, String name) {
        this(Stream.fromJava(stream), name);
    }

    /**
     * The base receives no content type or media type here, so the name is stored through
     * applyName on whatever headers the base set up.
     */
    Attachment(Stream stream, String name) {
        super(stream, null, null);

        setName(name);
        ensureContentDisposition();
    }

    public Attachment(java.net.URI uri, String name, String mediaType) {
        this(com.aspose.email.internal.core.EncodingInfo.fromUri(uri),
                name,
                mediaType);
    }

    /**
     * The address text is stored as the body bytes using the default encoding, and uri is set so
     * toBodyPart can rebuild the address from those bytes. A null address is passed on as a null
     * stream.
     */
    Attachment(com.aspose.email.internal.core.EncodingInfo address, String name, String mediaType) {
        this(address == null
                ? null
                : new com.aspose.email.system.io.MemoryStream(
                com.aspose.email.internal.text.EncodingHelper.getDefault()
                        .getBytes(address.toString())),
                name,
                mediaType);

        uri = true;
    }

    public Attachment(java.io.InputStream stream, String name, String mediaType) {
        this(Stream.fromJava(stream), name, mediaType);
    }

    /**
     * When the media type passes the 5-mode prefix test, the name is extended with two fixed
     * pieces; otherwise it is kept as given. A null name skips setName entirely. The content type
     * is built from mediaType only if the base left none.
     */
    Attachment(Stream stream, String name, String mediaType) {
        super(stream, null, mediaType);

        if (name != null) {
            setName(mediaType != null && com.aspose.email.internal.util.StringUtils.startsWith(mediaType,
                            zbfa.a(new byte[]{}), (short) 5)
                            ? com.aspose.email.internal.util.StringUtils.concat(name,
                            zbfa.a(new byte[]{}),
                            zbfa.a(new byte[]{}))
                            : name);
        }

        ensureContentDisposition();

        if (getContentHolder().getContentType() == null) {
            getContentHolder().setContentType(new ContentType(mediaType));
        }
    }

    public Attachment(java.io.InputStream stream, ContentType contentType) {
        this(Stream.fromJava(stream), contentType);
    }

    Attachment(Stream stream, ContentType contentType) {
        super(stream, contentType);
        ensureContentDisposition();
    }

    /**
     * Uses the base class's no-argument constructor. The static factories fill in the content and
     * name afterwards.
     */
    Attachment() {
        ensureContentDisposition();
    }

    /**
     * With a content type, the holder parses the stream itself and may already carry a name.
     * Otherwise the name is set right away, and the second check fills the name whenever it is
     * still empty after loading.
     */
    Attachment(com.aspose.email.system.io.MemoryStream stream, ContentType contentType,
               String name, String contentLanguage, String id) {
        if (contentType != null) {
            content.load(stream, contentType);
        } else {
            content.load(stream, null, null);
            setName(name);
        }

        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getName())) {
            setName(name);
        }

        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(id)) {
            setContentId(id);
        }

        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contentLanguage)) {
            getContentHolder().setContentLanguage(contentLanguage);
        }

        ensureContentDisposition();
    }

    Attachment(MimePart part) {
        super(part);
        ensureContentDisposition();
    }

    /**
     * Uses the same media-type prefix test that createMapiAttachment uses to attach the content as
     * a message. Returns false when there is no content type.
     */
    public final boolean isEmbeddedMessage() {
        if (getContentType() != null
                && com.aspose.email.internal.util.StringUtils.startsWith(
                getContentType().getMediaType(), zbfa.a(new byte[]{}),
                (short) 5)) {
            return true;
        }

        return false;
    }

    /**
     * Precedence: raw content-id field, then disposition file name, then content type name, then
     * empty string. For example, with no raw value and a disposition file name set, the file name
     * is returned, decoded if it holds an encoded word.
     */
    @Override
    public final String getName() {
        String name = getRawContentId();
        if (name == null) {
            name = getFallbackName();
        }

        String result = name;
        if (MimeEntity.containsEncodedWord(name)) {
            return MimeEntity.decodeHeaderValue(result);
        }

        return result;
    }

    @Override
    public final void setName(String name) {
        applyName(name);
    }

    public final java.nio.charset.Charset getNameEncoding() {
        return com.aspose.email.internal.text.EncodingHelper
                .toCharset(resolveNameEncoding());
    }

    /**
     * This is a read with a side effect: when the raw name or the header parameter holds an
     * encoded word, that word's charset overwrites nameEncoding before it is returned.
     */
    com.aspose.email.internal.text.EncodingHelper resolveNameEncoding() {
        String name = getRawContentId();
        if (name == null) {
            name = getParameterName();
        }

        String result = name;
        if (MimeEntity.containsEncodedWord(name)) {
            nameEncoding = MimeEntity.getWordEncoding(result);
        }

        return nameEncoding;
    }

    public final void setNameEncoding(java.nio.charset.Charset charset) {
        setNameEncodingInternal(
                com.aspose.email.internal.text.EncodingHelper.fromCharset(charset));
    }

    /**
     * The current name is decoded by getName and then stored again through applyName, so an
     * existing non-ASCII name is re-encoded with the new charset.
     */
    void setNameEncodingInternal(com.aspose.email.internal.text.EncodingHelper value) {
        this.nameEncoding = value;
        applyName(this.getName());
    }

    /**
     * Creates and stores an empty disposition on first access, so callers never receive null.
     */
    public final ContentDisposition getContentDisposition() {
        ContentDisposition disposition = getContentHolder().getContentDisposition();
        if (disposition == null) {
            disposition = new ContentDisposition();
            getContentHolder().setContentDisposition(disposition);
        }

        return disposition;
    }

    final void setNameInDisposition(boolean value) {
        this.nameInDisposition = value;
    }

    public final boolean isUri() {
        return uri;
    }

    final ObjectIdentifier getObjectIdentifier() {
        return objectIdentifier;
    }

    final String getRawContentId() {
        return this.contentId;
    }

    final void setRawContentId(String value) {
        this.contentId = value;
    }

    @Override
    public final java.nio.charset.Charset getPreferredTextEncoding() {
        return com.aspose.email.internal.text.EncodingHelper
                .toCharset(resolvePreferredEncoding());
    }

    /**
     * Example: with no preferred encoding set and a name encoding taken from the content-type
     * charset, this returns that name encoding.
     */
    com.aspose.email.internal.text.EncodingHelper resolvePreferredEncoding() {
        return this.preferredEncoding != null
                ? this.preferredEncoding
                : nameEncoding;
    }

    @Override
    public final void setPreferredTextEncoding(java.nio.charset.Charset value) {
        setPreferredEncodingInternal(
                com.aspose.email.internal.text.EncodingHelper.fromCharset(value));
    }

    void setPreferredEncodingInternal(com.aspose.email.internal.text.EncodingHelper value) {
        this.preferredEncoding = value;
    }

    /**
     * Passes a null encoding and an empty media type, so the charset and type come from the
     * defaults of setTextWithCharset.
     */
    public static Attachment createAttachmentFromString(String text, String name) {
        Attachment attachment = new Attachment();
        attachment.setTextWithCharset(text, null,
                com.aspose.email.internal.util.StringUtils.EMPTY);
        attachment.setName(name);
        return attachment;
    }

    public static Attachment createAttachmentFromString(String text, String name,
                                                        java.nio.charset.Charset charset, String mediaType) {
        return createAttachmentWithEncoding(text, name,
                com.aspose.email.internal.text.EncodingHelper.fromCharset(charset),
                mediaType);
    }

    static Attachment createAttachmentWithEncoding(String text, String name,
                                                   com.aspose.email.internal.text.EncodingHelper encoding, String mediaType) {
        Attachment attachment = new Attachment();
        attachment.setTextWithCharset(text, encoding, mediaType);
        attachment.setName(name);
        return attachment;
    }

    /**
     * contentType must be non-null because its name is read directly after the text is set.
     */
    public static Attachment createAttachmentFromString(String text, ContentType contentType) {
        Attachment attachment = new Attachment();
        attachment.setTextContent(text, contentType);
        attachment.setName(contentType.getName());
        return attachment;
    }

    // Creates copy of attachment
    final Attachment deepCopy() {
        Attachment copy = new Attachment();
        copy.nameEncoding = this.nameEncoding;

        copy.content = this.content.copy();
        copy.charsetIndex = this.charsetIndex;

        return copy;
    }

    /**
     * Returns null when there is no body. Otherwise the body must be a MemoryStream, because it is
     * cast to one. The bytes are copied into a new array for the file-data case, while the address
     * case decodes the original bytes as text with the default encoding.
     */
    final AttachmentValue toBodyPart() {
        if (getContentHolder().getBody() == null) {
            return null;
        }

        byte[] data = ((com.aspose.email.system.io.MemoryStream) getContentHolder()
                .getBody()).toArray();
        byte[] dataCopy = new byte[data.length];

        com.aspose.email.internal.common.ArrayHelper.copy(Array.boxing(data), 0, Array.boxing(dataCopy), 0,
                data.length);

        AttachmentValue bodyPart;

        if (uri) {
            com.aspose.email.internal.core.EncodingInfo address = new com.aspose.email.internal.core.EncodingInfo(
                    com.aspose.email.internal.text.EncodingHelper.getDefault()
                            .getString(data), 0);

            bodyPart = new AttachmentValue(address);

            bodyPart.getHeaders().add(new EncodedValueItem(zbfa.a(new byte[]{}),
                    zbfa.a(new byte[]{})));
            bodyPart.getHeaders()
                    .add(new TextPropertyValue2(
                            getContentHolder().getContentType()
                                    .getMediaType()));

        } else {
            bodyPart = new AttachmentValue(dataCopy);
            bodyPart.getHeaders().add(new EncodedValueItem(zbfa.a(new byte[]{}),
                    getName()));
        }

        return bodyPart;
    }

    @Override
    MapiAttachment createMapiAttachment(int mode, int options, int order, boolean flag) {
        MapiAttachment attachment;
        if (getContentType() != null
                && com.aspose.email.internal.util.StringUtils.startsWith(
                getContentType().getMediaType(), zbfa.a(new byte[]{}),
                (short) 5)) {
            // attach stream as message.
            MailMessage message = MailMessage.loadWithDefaults(getStream());
            attachment = new MapiAttachment(getName(),
                    MapiMessage.fromMailMessage(message), order, mode,
                    flag);
        } else {
            // The content is written into a temporary stream whose bytes become the attachment
            // data. The finally block disposes the stream even when the MapiAttachment constructor
            // throws.
            MemoryStream stream = new MemoryStream();
            try {
                writeContentTo(stream);
                attachment = new MapiAttachment(getName(), stream.toArray(),
                        order, mode, flag, options);
            } finally {
                stream.dispose();
            }
        }

        // The media type is copied into a string property only when it is non-empty.
        if (getContentType() != null
                && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(
                getContentType().getMediaType())) {
            attachment.setPropertyString(0x370E001EL, getContentType().getMediaType(),
                    mode);
        }

        // Try to set PidTagAttachContentId property
        String contentIdHeader;
        String trimmedId;
        // The property is set only when the header is non-empty and still non-empty after trimming
        // both ends. The rendering value is set only in that same case.
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(
                contentIdHeader = content.getHeaders().get_Item(HeaderNames.nameAt(5)))
                && (trimmedId = com.aspose.email.internal.util.StringUtils.trimEnd(
                com.aspose.email.internal.util.StringUtils.trimStart(contentIdHeader, new char[]{}),
                new char[]{})).length() > 0) {
            attachment.setPropertyString(0x3712001EL, trimmedId);
            final int USE_RENDERING = 4;

            attachment.setPropertyLong(0x37140003L, USE_RENDERING);
        }

        long storageSize;
        // Example: if the size property is absent and getStorageSize returns 100, then 104 is
        // recorded; if it is present, 100 is recorded unchanged.
        if (attachment.getProperties().containsKey(0x0E200003L)) {
            storageSize = attachment.getStorageSize();
        } else {
            storageSize = attachment.getStorageSize() + 4;
        }

        attachment.setPropertyLong(0x0E200003L, storageSize);

        return attachment;
    }

    @Override
    protected String generateContentId() {
        // The seed is split into four bytes with the most significant byte first. At i = 0 the
        // shift is 24, and at i = 3 it is 0.
        if (seed != 0) {
            byte[] b = new byte[4];
            for (int i = 0; i < 4; i++) {
                int shift = (4 - (i + 1)) << 3;
                b[i] = (byte) ((seed & (0xff << shift)) >> shift);
            }
            // Repeat the non-zero seed bytes over a 16-byte identifier
            byte[] id = new byte[16];
            // i cycles through 0 to 3 while j walks the 16 output bytes. For seed 0x01020304, b is
            // {1,2,3,4} and id is 1,2,3,4 repeated four times. A zero byte leaves the slot at its
            // default of zero.
            for (int i = 0, j = 0; j < 16; j++) {
                if (b[i] != 0) {
                    id[j] = b[i];
                }

                i++;
                if (i == 4) {
                    i = 0;
                }
            }
            return new com.aspose.email.internal.util.Guid(id).toString();
        }
        return zbfa.a(new byte[]{});
    }

    /**
     * The boolean array acts as an out-parameter. It is true only when the disposition holds a
     * non-empty file name, which applyName uses to pick the header to write.
     */
    private String resolveFileName(boolean[] inDisposition) {
        ContentDisposition disposition = getContentHolder().getContentDisposition();
        if (disposition != null
                && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(disposition.getFileName())) {
            inDisposition[0] = true;
            return disposition.getFileName();
        }

        inDisposition[0] = false;

        ContentType contentType = getContentHolder().getContentType();
        if (contentType != null && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contentType.getName())) {
            return contentType.getName();
        }

        return com.aspose.email.internal.util.StringUtils.EMPTY;
    }

    /**
     * Looks up a fixed parameter key on whichever header holds a non-empty name, checking the
     * disposition first. Returns an empty string when neither header has a name.
     */
    private String getParameterName() {
        ContentDisposition disposition = getContentHolder().getContentDisposition();
        if (disposition != null
                && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(disposition.getFileName())) {
            return disposition.getParameters().get_Item(zbfa.a(new byte[]{}));
        }

        ContentType contentType = getContentHolder().getContentType();
        if (contentType != null && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contentType.getName())) {
            return contentType.getParameters().get_Item(zbfa.a(new byte[]{}));
        }

        return com.aspose.email.internal.util.StringUtils.EMPTY;
    }

    /**
     * Same order as resolveFileName, but without reporting which header supplied the name.
     */
    private String getFallbackName() {
        if (getContentHolder().getContentDisposition() != null
                && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getContentHolder()
                .getContentDisposition()
                .getFileName())) {
            return getContentHolder().getContentDisposition().getFileName();
        }

        if (getContentHolder().getContentType() != null
                && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getContentHolder()
                .getContentType()
                .getName())) {
            return getContentHolder().getContentType().getName();
        }

        return com.aspose.email.internal.util.StringUtils.EMPTY;
    }

    /**
     * The header holding the name decides where it is written. If the disposition has a file name,
     * that file name is replaced, and the content type name is updated only if it was already set.
     * Otherwise a content type is created if missing, takes the name, and the raw content-id field
     * is cleared so getName reads the header.
     */
    private void applyName(String name) {
        boolean[] inDisposition = {false};
        resolveFileName(inDisposition);

        boolean useDisposition = inDisposition[0];
        // Names that are null, empty or valid ASCII header text are stored unencoded. Others
        // become encoded words using nameEncoding, or the default codepage when nameEncoding is
        // null.
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(name)
                && !MimeEntity.isValidAsciiHeader(name, true)) {
            EncodingHelper encoding = this.nameEncoding != null
                    ? this.nameEncoding
                    : CodepageDefaults
                    .getEncodingByName(MimeEntity.EMPTY_STRING);
            name = MimeEntity.encodeWord(name, encoding,
                    MimeEntity.isUnicodeEncoding(encoding));
        }

        ContentType contentType = getContentHolder().getContentType();
        if (useDisposition) {
            getContentHolder().getContentDisposition().setFileName(name);

            if (contentType != null && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contentType.getName())) {
                contentType.setName(name);
            }
        } else {
            if (contentType == null) {
                getContentHolder().setContentType(new ContentType(zbfa.a(new byte[]{})));
                contentType = getContentHolder().getContentType();
            }

            contentType.setName(name);

            setRawContentId((String) null);
        }
    }

    /**
     * getContentHolder is checked before use because this runs from every constructor. The file
     * name is copied from getName only when it is empty, so an existing disposition file name is
     * kept.
     */
    private void ensureContentDisposition() {
        if (getContentHolder() != null
                && getContentHolder().getContentDisposition() == null) {
            getContentHolder().setContentDisposition(new ContentDisposition());
        }

        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getName())
                && getContentHolder() != null
                && com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getContentHolder()
                .getContentDisposition()
                .getFileName())) {
            getContentHolder().getContentDisposition().setFileName(getName());
        }
    }

    /**
     * Returns null for a null name or one not found in codeMap. The lookup lower-cases the name,
     * so it ignores case. Most cases append a fixed suffix to the prefix built from the index,
     * case 6 returns a fixed string without the prefix, and case 2 passes no strings to concat.
     */
    static String formatIndexedName(String name, int index) {
        if (name == null) {
            return null;
        }

        String prefix = com.aspose.email.internal.util.StringUtils.format(zbfa.a(new byte[]{}),
                new Object[]{index});
        String result;

        switch (Attachment.codeMap.indexOf(
                com.aspose.email.internal.util.StringUtils
                        .toLowerInvariant(name))) {
            case 0:
                result = com.aspose.email.internal.util.StringUtils
                        .concat(new String[]{prefix, zbfa.a(new byte[]{})
                });
                break;
            case 2:
                result = com.aspose.email.internal.util.StringUtils.concat(new String[]{
                });
                break;
            case 7:
                result = com.aspose.email.internal.util.StringUtils.concat(
                        prefix, zbfa.a(new byte[]{}));
                break;
            case 6:
                result = zbfa.a(new byte[]{});
                break;
            case 1:
                result = com.aspose.email.internal.util.StringUtils
                        .concat(new String[]{prefix, zbfa.a(new byte[]{})});
                break;
            case 3:
                result = com.aspose.email.internal.util.StringUtils
                        .concat(new String[]{prefix, zbfa.a(new byte[]{})
                });
                break;
            case 4:
                result = com.aspose.email.internal.util.StringUtils
                        .concat(new String[]{prefix, zbfa.a(new byte[]{})
                });
                break;
            case 5:
                result = com.aspose.email.internal.util.StringUtils
                        .concat(new String[]{prefix, zbfa.a(new byte[]{})
                });
                break;
            case 8:
                result = com.aspose.email.internal.util.StringUtils
                        .concat(new String[]{prefix, zbfa.a(new byte[]{})});
                break;
            default:
                return null;
        }
        return result;
    }

    /**
     * Nine entries, so indexOf yields 0 to 8 for a match, which are exactly the cases the switch
     * handles.
     */
    private static final com.aspose.email.internal.collections.ValueMapper codeMap = new com.aspose.email.internal.collections.ValueMapper(zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}));
}
