/*
 * Builds read receipts, signs messages and checks or removes their signatures. createReadReceipt
 * puts a two-part MIME body into a new message. sign serializes this message, passes the bytes
 * through ByteTransforms.applyTransform and returns a ReadOnlyMailMessage that copies the headers
 * and carries the result as its only attachment. verifyStream reads just the top-level headers to
 * pick a path by media type, and the three checkSignature overloads feed it a file, an InputStream
 * or this message written to memory. removeSignature finds the signed content, transforms it back
 * and parses it as a multipart body.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.security.SigningInput;
import com.aspose.email.internal.security.VerificationInput;
import com.aspose.email.internal.signing.SignedData;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Represents an email message.
 */
public class MailMessage extends MailObject implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable {
    private static final String presetText = StringDecoder.decode(new byte[]{});
    private static final String presetName = StringDecoder.decode(new byte[]{});
    /**
     * Passed to applyContentName by sign to name the Content-Type it writes on the signed copy.
     */
    private static final String signedContentName = StringDecoder.decode(new byte[]{});
    /**
     * Header that applyContentName deletes from a message after rewriting its content headers.
     */
    private static final String removedHeaderName = StringDecoder.decode(new byte[]{});

    /**
     * Both collections start empty; sign swaps in a fresh AttachmentCollection on its copy instead
     * of reusing this one.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    String bodyText;
    boolean bodyChanged;
    /**
     * dispose() returns at once while this is set, so it guards against running the teardown
     * twice.
     */
    boolean disposed;
    /**
     * Header block that sign and removeSignature copy via setHeaderInfo into the messages they
     * build.
     */
    MessageHeaders bodyPart;
    int flags = 0;
    boolean isEncrypted;
    private final Dictionary properties = new Dictionary();
    private MailAddress mailAddress;

    /**
     * Creates a read receipt for this message.
     * 
     * @param from The address the read receipt is sent from.
     * @param text The text of the read receipt; a default text is used when it is empty.
     * @return The read receipt message instance.
     */
    public MailMessage createReadReceipt(String from, String text) {
        // The sender is required even when text is supplied; null and empty both raise
        // ArgumentNullException.
        if (StringHelper.isNullOrEmpty(from)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        // Media type of the outer message; the two parts below get their own media types.
        String rootMediaType = StringDecoder.decode(new byte[]{});

        String subject = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{getSubject()});

        // NameTable.getName(8) is the header name that every ContentType value in this file is
        // stored under.
        HeaderCollection collection1;
        (collection1 = new HeaderCollection()).appendObject(NameTable.getName(8), new ContentType(rootMediaType));

        String firstPartMediaType = StringDecoder.decode(new byte[]{});

        HeaderCollection collection2;
        (collection2 = new HeaderCollection())
                .appendObject(NameTable.getName(8), new com.aspose.email.ContentType(firstPartMediaType));

        // An empty or null text is replaced by a formatted default that embeds the sender address.
        String bodyText =
                StringHelper.isNullOrEmpty(text) ? StringHelper
                        .format(StringDecoder.decode(new byte[]{}), new Object[]{from}) : text;
        MimePart part1;
        (part1 = new MimePart(collection2)).setContent(new MemoryStream(TextEncoding.getDefault().getBytes(bodyText)));
        part1.setTransferEncoding(2);
        String secondPartMediaType = StringDecoder.decode(new byte[]{});
        String secondPartHeaderValue = StringDecoder.decode(new byte[]{});
        HeaderCollection collection4;
        (collection4 = new HeaderCollection()).appendObject(NameTable.getName(8), new ContentType(secondPartMediaType));
        // Only the second part carries a header under NameTable.getName(4) besides its content
        // type.
        collection4.formatValue(NameTable.getName(4), secondPartHeaderValue);
        // ItemTarget gathers three entries for the second part: the sender, this message's id and
        // a fixed trailing entry.
        ItemTarget target;
        (target = new ItemTarget())
                .append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{from}));
        target.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getMessageId()}));
        target.append(StringDecoder.decode(new byte[]{}));
        MimePart part2;
        (part2 = new MimePart(collection4))
                .setContent(new MemoryStream(TextEncoding.getDefault().getBytes(target.toString())));
        part2.setTransferEncoding(2);
        List parts;
        (parts = new List()).addItem(part1);
        parts.addItem(part2);
        MailMessage message;
        (message = new MailMessage(new MailMessageData(collection1, parts), true))
                .setFrom(MailAddress.to_MailAddress(from));
        // Recipients come from this message's read-receipt address, not from its sender or From
        // header.
        message.setTo(getReadReceiptTo());
        message.setSubject(subject);
        return message;
    }

    /**
     * Adds an alternate view to this message.
     * 
     * @param alternateView The alternate view to add.
     */
    public void addAlternateView(AlternateView alternateView) {
        // Rejects null before the collection is touched, so a failed call leaves the views
        // unchanged.
        if (alternateView == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.getAlternateViews().addItem(alternateView);
    }

    /**
     * Adds an attachment to this message.
     * 
     * @param attachment The attachment to add.
     */
    public void addAttachment(Attachment attachment) {
        // Same null guard as addAlternateView, here for the attachment list.
        if (attachment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        getAttachments().addItem(attachment);
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        // Event handlers are detached before dispose(true) runs the actual teardown.
        detachEventHandlers();
        dispose(true);
    }

    /**
     * Returns false when no resource matches either signed media type. Returns true when the first
     * match's content transforms without throwing; verifyStream turns a CryptographicException
     * from here into false.
     */
    private boolean verifySignature() {
        MemoryStream stream1 = new MemoryStream();
        try {
            Iterator iterator1 = getAllResources().iterator();

            while (iterator1.hasNext()) {
                AttachmentBase base1;
                // Only the first resource whose media type matches either constant (match option
                // 5) is written out; the loop stops there.
                if (StringHelper.matchesWithOptions(
                        (base1 = (AttachmentBase) iterator1.next()).getContentType().getMediaType(),
                        StringDecoder.decode(new byte[]{}), (short) 5) ||
                        StringHelper.matchesWithOptions(base1.getContentType().getMediaType(),
                                StringDecoder.decode(new byte[]{}), (short) 5)) {
                    base1.writeContentTo(stream1);
                    break;
                }
            }

            if (stream1.getLength() == 0L) {
                return false;
            }

            // A null VerificationInput means the content is checked on its own, with no separate
            // data bytes supplied.
            ByteTransforms.applyTransformWithSource((byte[]) stream1.toArray(), (VerificationInput) null);
        } finally {
            stream1.dispose();
        }

        return true;
    }

    /**
     * Returns a copy of this message with a signature attached.
     * 
     * @param certificate The certificate data.
     * @param password The password of the certificate.
     * @return The signed message instance.
     */
    public MailMessage attachSignature(byte[] certificate, String password) {
        // Certificate and password go into SignedData, then SigningInput via the overloads below,
        // so all three entry points share one signing path.
        return sign(new SignedData(certificate, password));
    }

    MailMessage sign(SignedData signData) {
        return sign(new SigningInput(signData));
    }

    MailMessage sign(SigningInput signingInput) {
        // The whole current message is serialized first, so the signature covers its full saved
        // form.
        byte[] buffer =
                ByteTransforms.applyTransform(saveMessageBytes(new Object[]{null}), signingInput, false);
        ReadOnlyMailMessage message1;
        (message1 = new ReadOnlyMailMessage()).setHeaderInfo(bodyPart);
        applyContentName(message1, signedContentName);
        // A fresh collection drops the original attachments, leaving the transformed bytes as the
        // only one.
        message1.attachments = new AttachmentCollection();
        Attachment item =
                new Attachment(new MemoryStream(buffer), StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
        message1.attachments.addItem(item);
        return message1;
    }

    private static void applyContentName(MailMessage mailMessage, String contentName) {
        // Content-Type value is formatted around contentName.
        ContentType type2 = new ContentType(
                StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{contentName}));

        // putValue when the header exists and appendObject otherwise, so the header is replaced
        // rather than doubled.
        if (mailMessage.getHeaders().contains(StringDecoder.decode(new byte[]{}))) {
            mailMessage.getHeaders().putValue(StringDecoder.decode(new byte[]{}),
                    type2);
        } else {
            mailMessage.getHeaders().appendObject(StringDecoder.decode(new byte[]{}), type2);
        }

        // Disposition carries a fixed file name, independent of contentName.
        ContentDisposition disposition2;
        (disposition2 = new ContentDisposition(StringDecoder.decode(new byte[]{})))
                .setFileName(StringDecoder.decode(new byte[]{}));

        if (mailMessage.getHeaders().contains(StringDecoder.decode(new byte[]{}))) {
            mailMessage.getHeaders().putValue(StringDecoder.decode(new byte[]{}),
                    disposition2);
        } else {
            mailMessage.getHeaders().appendObject(StringDecoder.decode(new byte[]{}), disposition2);
        }

        mailMessage.getHeaders().remove(removedHeaderName);
    }

    /**
     * Checks whether the message in the given file carries a valid signature.
     * 
     * @param fileName The name of the file.
     * @return Whether the signature is valid.
     * 
     * 检查邮件是否已签名。
     */
    public static boolean checkSignature(String fileName) {
        // Validation happens before any file access: an empty name gives ArgumentException, a
        // missing file gives FileNotFoundException.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        if (!FileHelper.exists(fileName)) {
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}), fileName);
        }

        FileStream stream1 = FileHelper.open(fileName);
        boolean flag1;
        try {
            // Usage is reported only when verifyStream returns normally; the stream is disposed
            // either way.
            flag1 = verifyStream(stream1);
            Metered.reportUsage(stream1);
        } finally {
            if (stream1 != null) {
                stream1.dispose();
            }

        }
        return flag1;
    }

    /**
     * Returns whether the stream is signed.
     * 
     * @param stream The Stream object.
     * @return Returns whether the stream is signed.
     * 
     * 返回流是否已签名。
     */
    static boolean verifyStream(Stream stream) {
        // Returns false for unknown media types. Throws InvalidOperationException when the
        // Content-Type header is missing or has no media type.
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MimeReader reader1;
        HeaderCollection collection1;
        ContentType type1;
        // Only the headers are read here; castTo yields null when the value is absent or not a
        // ContentType, which falls through to the throw at the end.
        if ((type1 = (ContentType) ResponseCodeFormatter
                .castTo((collection1 = (reader1 = new MimeReader(stream)).readHeaders()).getValue(NameTable.getName(8)),
                        ContentType.class)) != null &&
                !StringHelper.isNullOrEmpty(type1.getMediaType())) {
            byte[] buffer1;
            // The lowercased media type is mapped through mediaTypeIndex: 6 and 7 load the whole
            // message, 8 splits a boundary-delimited body, and anything else returns false.
            switch (mediaTypeIndex.lookup(StringHelper.toLowerCase(type1.getMediaType()))) {
                case 6:
                case 7:
                    // The reader has already consumed the headers, so the stream is rewound to 0
                    // before a full load; the stream must therefore support seeking.
                    stream.seek(0L, 0);
                    MailMessage message1 = loadDefault(stream);

                    try {
                        // Only CryptographicException becomes false; other exceptions from loading
                        // or verification propagate.
                        return message1.verifySignature();
                    } catch (CryptographicException cryptographicException1) {
                        return false;
                    }
                case 8:
                    // A reader that is already complete has nothing after the headers to verify.
                    if (reader1.getReader().isComplete()) {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    }

                    String text1;
                    // The required Content-Type parameter chooses the algorithm path; missing or
                    // empty throws.
                    if (StringHelper.isNullOrEmpty(
                            text1 = type1.getParameters().get_Item(StringDecoder.decode(new byte[]{})))) {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    }

                    // The parameter value goes through the same index: 9 and 10 are handled, and
                    // any other value raises NotSupportedException that names it.
                    switch (mediaTypeIndex.lookup(StringHelper.toLowerCase(text1))) {
                        case 9:
                        case 10:
                        {
                            // The first readSection skips the text before the first boundary. The
                            // second returns the signed section as buffer2. parseEntity then reads
                            // the next part, whose content (buffer3) is checked against buffer2.
                            // Both casts assume the reader returns MemoryStream content.
                            buffer1 = TextEncoding.getDefault().getBytes(type1.getBoundary());
                            reader1.getReader().readSection(buffer1);
                            byte[] buffer2 = ((MemoryStream) reader1.getReader().readSection(buffer1))
                                    .toArray();
                            MimePart part1;
                            byte[] buffer3 =
                                    ((MemoryStream) (part1 = (MimePart) reader1.parseEntity(buffer1, null))
                                            .getContent()).toArray();

                            try {
                                ByteTransforms.applyTransformWithSource(buffer3,
                                        new VerificationInput(buffer2));
                                return true;
                            } catch (CryptographicException cryptographicException2) {
                                return false;
                            }
                        }
                        default:
                            throw new NotSupportedException(
                                    StringHelper.format(StringDecoder.decode(new byte[]{}),
                                            new Object[]{text1}));
                    }
                default:
                    return false;
            }
        }

        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Returns whether the message stream is signed.
     * 
     * @param stream The Stream object.
     * @return Returns whether the stream is signed.
     * 
     * 返回邮件流是否已签名。
     */
    public static boolean checkSignature(InputStream stream) {
        // Wraps the Java stream; media types 6 and 7 in verifyStream seek back to 0, so the
        // wrapped stream must allow seeking.
        return verifyStream(Stream.fromJava(stream));
    }

    /**
     * Checks the signature of this message and throws an
     * {@link InvalidOperationException} if it does not verify.
     */
    public void checkSignature() {
        MemoryStream stream1 = new MemoryStream();
        try {
            // Default EML options keep the signed content byte-for-byte unless the message came
            // from TNEF, so the serialized copy can still verify.
            EmlSaveOptions options1 = SaveOptions.getDefaultEml();
            if (!this.getOriginalIsTnef()) {
                options1.setPreserveSignedContent(true);
            }
            writeMessage(stream1, options1);
            // A failed check, including a CryptographicException that verifyStream turns into
            // false, is raised here as InvalidOperationException.
            if (!verifyStream(stream1)) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        } finally {
            stream1.dispose();
        }
    }

    /**
     * Removes the signature.
     * 
     * @return The unsigned message instance.
     * 
     * 删除签名。
     */
    public MailMessage removeSignature() {
        MemoryStream stream1 = new MemoryStream();
        try {
            // Set to 1 once a view or attachment supplies content to be transformed.
            int found = 0;
            // With no content-type header, a default ContentType is used, which skips the first
            // branch.
            ContentType type2 =
                    getHeaders().get_Item(StringDecoder.decode(new byte[]{})) != null ? new ContentType(
                            getHeaders().get_Item(StringDecoder.decode(new byte[]{})))
                            : new ContentType();

            if (StringHelper.matchesWithOptions(type2.getMediaType(),
                    StringDecoder.decode(new byte[]{}), (short) 5)) {
                // Looks for an attachment whose media type matches either constant and whose name
                // matches a fixed name.
                for (int i1 = 0; i1 < getAttachments().size(); ++i1) {
                    Attachment attachment1;
                    if ((StringHelper.matchesWithOptions((attachment1 = (Attachment) getAttachments().get_Item(i1))
                            .getContentType().getMediaType(), StringDecoder.decode(new byte[]{}),
                            (short) 5) ||
                            StringHelper.matchesWithOptions(attachment1.getContentType().getMediaType(),
                                    StringDecoder.decode(new byte[]{}), (short) 5)) &&
                            StringHelper.matchesWithOptions(attachment1.getName(),
                                    StringDecoder.decode(new byte[]{}), (short) 5)) {
                        // The message is saved and reloaded to get an independent copy; the
                        // removal reuses index i1 on that copy. This path returns without any
                        // transform.
                        writeEml(stream1);
                        MailMessage message2;
                        (message2 = loadDefault((Stream) stream1)).getHeaders()
                                .putValue(StringDecoder.decode(new byte[]{}), new ContentType());
                        message2.getAttachments().removeAt(i1);
                        return message2;
                    }
                }
            }

            // Only the first alternate view matching a media type and the required parameter value
            // is written out.
            Iterator iterator1 = getAlternateViews().iterator();

            AlternateView alternateView1;
            while (iterator1.hasNext()) {
                if ((StringDecoder.decode(new byte[]{}).equals(
                        (alternateView1 = (AlternateView) iterator1.next()).getContentType().getMediaType()) ||
                        StringDecoder.decode(new byte[]{})
                                .equals(alternateView1.getContentType().getMediaType())) &&
                        StringDecoder.decode(new byte[]{}).equals(
                                alternateView1.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})))) {
                    alternateView1.writeContentTo(stream1);
                    found = 1;
                    break;
                }
            }

            // Attachments are checked with the same media-type and parameter test, first match
            // only.
            iterator1 = getAttachments().iterator();

            Attachment attachment2;
            while (iterator1.hasNext()) {
                if ((StringDecoder.decode(new byte[]{}).equals(
                        (attachment2 = (Attachment) iterator1.next()).getContentType().getMediaType()) ||
                        StringDecoder.decode(new byte[]{})
                                .equals(attachment2.getContentType().getMediaType())) &&
                        StringDecoder.decode(new byte[]{}).equals(
                                attachment2.getContentType().getParameters()
                                        .get_Item(StringDecoder.decode(new byte[]{})))) {
                    attachment2.writeContentTo(stream1);
                    found = 1;
                    break;
                }
            }

            // With neither a view nor an attachment found, there is nothing to unwrap and the call
            // fails.
            if (found == 0) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            // Transforming with a null VerificationInput yields the inner content bytes, which are
            // then parsed as MIME.
            byte[] buffer1 = ByteTransforms.applyTransformWithSource((byte[]) stream1.toArray(),
                    (VerificationInput) null);
            MailMessage message1;
            (message1 = new MailMessage()).setHeaderInfo(this.bodyPart);
            message1.getHeaders().putValue(StringDecoder.decode(new byte[]{}), new ContentType());
            MimeReader reader1 = new MimeReader(new MemoryStream(buffer1));

            try {
                // The parse result is cast to MultipartEntity, so the inner content must be
                // multipart; the reader is disposed in all cases and stream1 in the outer finally,
                // including the early return.
                message1.processMultipart((MultipartEntity) reader1.parse());
            } finally {
                reader1.dispose();
            }
            return message1;
        } finally {
            stream1.dispose();
        }
    }

}
