/*
 * Checks and adds S/MIME signatures on MailMessage and MapiMessage objects. checkSignature first
 * decrypts an encrypted message, gathering encryption certificates when extractSignedContent finds
 * content. It then picks a path by the position of the message's media type in mimeTypeIndex.
 * Failures from decryption, header lookup, type matching and verification are stored in the
 * returned SmimeResult and end the check. The MAPI overloads convert to MailMessage, do the work
 * there, and convert back.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

public class SecureEmailManager {

    private static final String otherMediaType = zbny.a(new byte[]{});

    /**
     * encryptedMediaType and its alternative decide which messages extractSignedContent searches
     * by attachment name.
     */
    private static final String encryptedMediaType = zbny.a(new byte[]{});

    private static final String encryptedMediaTypeAlternative = zbny.a(new byte[]{});

    private static final String additionalMediaType = zbny.a(new byte[]{});

    private static final String extraMediaType = zbny.a(new byte[]{});

    /**
     * Checks the signature of the mail message.
     * 
     * @param mimeMessage The message to check signature.
     * @return The result of the signature check.
     */
    public final SmimeResult checkSignature(MapiMessage mimeMessage) {
        // Same as the keyed overload with a null key, so decrypting an encrypted message gets no
        // sender key.
        return checkSignature(mimeMessage, null);
    }

    /**
     * Checks the signature of the mail message.
     * 
     * @param mimeMessage The message to check signature.
     * @param senderKey The SMIME key used to decrypt the message.
     * @return The result of the signature check.
     */
    public final SmimeResult checkSignature(MapiMessage mimeMessage, SmimeKey senderKey) {
        // The MAPI message is converted with default MailConversionOptions, and the check runs on
        // the converted message.
        return checkSignature(mimeMessage.toMailMessage(new MailConversionOptions()), senderKey);
    }

    /**
     * Checks the signature of the mail message.
     * 
     * @param message The MIME message to check signature.
     * @return The result of the signature check.
     */
    public final SmimeResult checkSignature(MailMessage message) {
        return checkSignature(message, null);
    }

    /**
     * Checks the signature of the mail message.
     * 
     * @param message The MIME message to check signature.
     * @param senderKey The SMIME key used to decrypt the message.
     * @return The result of the signature check.
     */
    public final SmimeResult checkSignature(MailMessage message, SmimeKey senderKey) {
        // result collects certificates and at most one error. Each path that sets an error returns
        // at once, so no later step runs.
        SmimeResult result = new SmimeResult();
        MailMessage message1 = null;
        try {
            if (message.isEncrypted()) {
                byte[] signedContent = null;
                // Certificates are gathered only when matching content is found; decryption goes
                // ahead either way.
                if ((signedContent = extractSignedContent(message)) != null) {
                    result.getEncryptionCertificates().addAll(PalCryptographyBC.getRecipientCertificates(signedContent, senderKey));
                }
                // From here on message1 is the message being inspected: the decrypted one, or the
                // original when it is not encrypted.
                message1 = message.decrypt(senderKey);
            } else {
                message1 = message;
            }
        } catch (RuntimeException ex) {
            // A runtime failure in extraction or decryption ends the check with that exception as
            // the error and no signing certificates.
            result.setError(ex);
            return result;
        }
        final ContentType contentType = TypeCaster.as(message1.getHeaders().getParsedValue(NameTable.nameAt(8)), ContentType.class);
        if (contentType == null || StringUtil.isNullOrEmpty(contentType.getMediaType())) {
            result.setError(new InvalidOperationException(zbny.a(new byte[]{})));
            return result;
        }
        // The media type is lowercased before lookup. Positions 0 and 1 take the part-copy path,
        // and position 2 reads a further parameter. Any other position ends with an
        // InvalidOperationException.
        switch (mimeTypeIndex.indexOf(StringUtil.toLower(contentType.getMediaType()))) {
            case 0:
            case 1: {
                try {
                    MemoryStream memoryStream = new MemoryStream();
                    try {
                        // Only the first part whose media type equals either constant is handed to
                        // copyFrom with the stream; the loop stops there.
                        for (AttachmentBase attachment : message1.getAllParts()) {
                            if (StringUtil.equals(attachment.getContentType().getMediaType(), zbny.a(new byte[]{}), (short) 5) ||
                                    StringUtil.equals(attachment.getContentType().getMediaType(), zbny.a(new byte[]{}), (short) 5)) {
                                attachment.copyFrom(memoryStream);
                                break;
                            }
                        }

                        // An empty stream means no matching part supplied bytes, so there is
                        // nothing to verify.
                        if (memoryStream.getLength() == 0) {
                            result.setError(new InvalidOperationException(zbny.a(new byte[]{})));
                            return result;
                        }

                        // The buffer is passed alone, with null where the other branch passes the
                        // signed data.
                        result.getSigningCertificates().addAll(PalCryptographyBC.verifySignature((byte[]) memoryStream.toArray(), null));
                    } finally {
                        // Disposal runs on every exit, including the early return for an empty
                        // stream.
                        memoryStream.dispose();
                    }
                } catch (RuntimeException ex) {
                    result.setError(ex);
                    return result;
                }
            }
            break;
            case 2: {
                // A further content-type parameter chooses the handling; a missing or empty value
                // ends the check with an error.
                String smimeType = contentType.getParameters().get_Item(zbny.a(new byte[]{}));
                if (StringUtil.isNullOrEmpty(smimeType)) {
                    result.setError(new InvalidOperationException(zbny.a(new byte[]{})));
                    return result;
                }
                // The parameter is also lowercased and looked up in the same index. Only positions
                // 3 and 4 are handled, and anything else gives a NotSupportedException that names
                // the value.
                switch (mimeTypeIndex.indexOf(StringUtil.toLower(smimeType))) {
                    case 3:
                    case 4: {
                        MemoryStream memoryStream = new MemoryStream();
                        try {
                            EmlSaveOptions options = SaveOptions.getDefaultEml();
                            if (!message1.getOriginalIsTnef()) {
                                options.setPreserveSignedContent(true);
                            }
                            // The message is written back to EML so that the signed data and the
                            // signature can be read as raw bytes. Preserving signed content is
                            // turned on except when the message was originally TNEF.
                            message1.saveToStream(memoryStream, options);
                            MessageReader messageReader = new MessageReader(memoryStream);
                            // Reading the headers first leaves the reader at the body before the
                            // boundary scans start.
                            messageReader.readHeaders();

                            byte[] boundary = TextEncoding.getEncoding().getBytes(contentType.getBoundary());
                            // This first read skips the text before the first boundary. The next
                            // read returns the bytes up to the following boundary as the signed
                            // data, and the part after that is read as the signature.
                            messageReader.getReader().readToBoundary(boundary);

                            byte[] data = ((MemoryStream) messageReader.getReader().readToBoundary(boundary)).toArray();
                            byte[] signature = ((MemoryStream) ((MessagePart) messageReader.readPart(boundary)).getContent()).toArray();
                            // Only verification failures are caught here; exceptions while saving
                            // or parsing the message leave the method.
                            try {
                                result.getSigningCertificates().addAll(PalCryptographyBC.verifySignature(signature, data));
                            } catch (RuntimeException ex) {
                                result.setError(ex);
                                return result;
                            }
                        } finally {
                            memoryStream.dispose();
                        }
                    }
                    break;
                    default:
                        result.setError(new NotSupportedException(StringUtil.format(zbny.a(new byte[]{}), new Object[]{smimeType})));
                        return result;
                }
            }
            break;
            default:
                // Covers media types not found at positions 0 to 2 of the index.
                result.setError(new InvalidOperationException(zbny.a(new byte[]{})));
                return result;
        }

        return result;
    }

    /**
     * Attach signed data to the MIME.
     * 
     */
    public MailMessage attachSignature(MailMessage message, SmimeKey senderKey) {
        // A null message is rejected; whatever MailMessage.attachSignature returns is passed back
        // unchanged.
        ArgumentValidator.requireNonNull(message, zbny.a(new byte[]{}));
        return message.attachSignature(senderKey);
    }

    /**
     * Attach signed data to the MAPI.
     * 
     */
    public MapiMessage attachSignature(MapiMessage message, SmimeKey senderKey) {
        ArgumentValidator.requireNonNull(message, zbny.a(new byte[]{}));
        // The message is converted to a MailMessage with default options, signed, and converted
        // back. The returned MapiMessage comes from fromMailMessage, not the input object.
        return MapiMessage.fromMailMessage(message.toMailMessage(new MailConversionOptions()).attachSignature(senderKey));
    }

    /**
     * Attach signature to the MIME.
     * 
     * @param message The MIME message.
     * @param senderKey The SMIME key of sender for message sign.
     * @param options The digital signature options.
     * @return The signed MIME message.
     */
    public MailMessage attachSignature(MailMessage message, SmimeKey senderKey, SignatureOptions options) {
        ArgumentValidator.requireNonNull(message, zbny.a(new byte[]{}));
        // options must not be null, because getDetached is read without a check. true selects a
        // detached signature, and false the same signing as the two-argument overload.
        if (options.getDetached()) {
            return message.attachDetachedSignature(senderKey);
        } else {
            return message.attachSignature(senderKey);
        }
    }


    /**
     * Attach signature to the MAPI.
     * 
     * @param message The MAPI message.
     * @param senderKey The SMIME key of sender for message sign.
     * @param options The digital signature options.
     * @return The signed MAPI message.
     */
    public MapiMessage attachSignature(MapiMessage message, SmimeKey senderKey, SignatureOptions options) {
        ArgumentValidator.requireNonNull(message, zbny.a(new byte[]{}));
        MailMessage signedMessage;
        // Same choice as the MailMessage overload, done on a converted copy that fromMailMessage
        // turns back into MAPI.
        if (options.getDetached()) {
            signedMessage = message.toMailMessage(new MailConversionOptions()).attachDetachedSignature(senderKey);
        } else {
            signedMessage = message.toMailMessage(new MailConversionOptions()).attachSignature(senderKey);
        }
        return MapiMessage.fromMailMessage(signedMessage);
    }

    // Returns the content bytes of the first matching part, or null if none matches.
    private static byte[] extractSignedContent(MailMessage message) {
        MemoryStream memoryStream = new MemoryStream();
        try {
            // When the header is missing, a default-constructed ContentType is used instead of
            // failing.
            ContentType parentContentType = message.getHeaders().get_Item(zbny.a(new byte[]{})) != null
                    ? new ContentType(message.getHeaders().get_Item(zbny.a(new byte[]{})))
                    : new ContentType();

            // The attachment-name scan runs only when the parent media type equals one of the two
            // encrypted constants.
            if (encryptedMediaType.equals(parentContentType.getMediaType()) || encryptedMediaTypeAlternative.equals(parentContentType.getMediaType())) {

                // Only the first attachment with the expected name is written. Its bytes are
                // returned when the parent's parameter is at index 5; otherwise the loop breaks
                // and the part scan below runs.
                for (Attachment attachment : message.getAttachments()) {
                    if (zbny.a(new byte[]{}).equals(attachment.getName())) {
                        attachment.writeTo(memoryStream);
                        switch (mimeTypeIndex.indexOf(parentContentType.getParameters().get_Item(zbny.a(new byte[]{})))) {
                            case 5: {
                                return memoryStream.toArray();
                            }
                        }
                        break;
                    }
                }
            }

            // The first part with the encrypted media type decides the result: its bytes when its
            // parameter is at index 5, or null otherwise. Later parts are never examined.
            for (AttachmentBase attachment : message.getAllParts()) {
                if (encryptedMediaType.equals(attachment.getContentType().getMediaType())) {
                    attachment.writeTo(memoryStream);
                    switch (mimeTypeIndex.indexOf(attachment.getContentType().getParameters().get_Item(zbny.a(new byte[]{})))) {
                        case 5: {
                            return memoryStream.toArray();
                        }
                    }
                    return null;
                }
            }
        } finally {
            memoryStream.dispose();
        }
        // Reached when no part has the encrypted media type.
        return null;
    }


    /**
     * Six constant strings looked up by indexOf. Their positions 0 to 5 are the case numbers used
     * in checkSignature and extractSignedContent, so reordering them changes which branch runs.
     */
    private static final ColorIndex mimeTypeIndex = new ColorIndex(zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}));

}
