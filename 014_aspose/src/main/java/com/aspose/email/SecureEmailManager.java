package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

/**
 *
 *  Secure-MIME implementation.
 *  <code>com.aspose.email.SecureEmailManager</code> class contains methods for checking signature
 *  and creating signature for MailMessage/MapiMessage.
 *
 */
public class SecureEmailManager {
    /**
     *  Check and Obtain MapiMessage Signature.
     * 
     * <p> Check signature of MapiMessage.
     * 
     * @param msg MapiMessage
     * @return com.aspose.email.SmimeResult
     */
    public final SmimeResult checkSignature(MapiMessage msg) {
        return checkSignature(msg, null);
    }

    /**
     *  Check and Obtain MapiMessage Signature.
     * 
     * <p> Check signature of MapiMessage.
     * 
     * @param msg MapiMessage
     * @param key An object as a substitute for S/MIME key material backed by a password.
     * @return com.aspose.email.SmimeResult
     */
    public final SmimeResult checkSignature(MapiMessage msg, SmimeKey key) {
        return checkSignature(msg.toMailMessage(new MailConversionOptions()), key);
    }

    /**
     *  Check and Obtain MailMessage Signature.
     * 
     * <p> Check signature of MailMessage.
     * 
     * @param msg MailMessage
     * @return com.aspose.email.SmimeResult
     */
    public final SmimeResult checkSignature(MailMessage msg) {
        return checkSignature(msg, null);
    }

    /**
     *  Check and Obtain MailMessage Signature.
     * 
     * <p> An encrypted message is decrypted with the given key before its signature is checked.
     * 
     * @param msg MailMessage
     * @param key An object as a substitute for S/MIME key material backed by a password.
     * @return com.aspose.email.SmimeResult
     */
    public final SmimeResult checkSignature(MailMessage msg, SmimeKey key) {
        SmimeResult result = new SmimeResult();

        MailMessage decryptedMsg = msg;

        // Check if message is encrypted and decrypt if it is
        try {
            if (msg.isEncrypted()) {
                // Collect the certificates found in the
                // outer part of the enveloped message
                byte[] envelopeBytes = extractSignatureBytes(msg);
                if (envelopeBytes != null) {
                    result.getEncryptionCertificates().addAll(PalCryptographyBC.getCertificatesFromEnvelope(envelopeBytes, key));
                }

                // Decrypt message
                decryptedMsg = msg.decrypt(key);
            }
        } catch (RuntimeException ex) {
            result.addError(ex);
            return result;
        }

        // Retrieve Content-Type
        ContentType contentType = TypeHelper.safeCast(decryptedMsg.getHeaders().getTypedValue(KnownHeaderNames.getNameById(8)), ContentType.class);
        if (contentType == null || StringHelper.isNullOrEmpty(contentType.getMediaType())) {
            result.addError(new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{})));
            return result;
        }

        // Process message based on Content-Type
        switch (signatureTypeIndex.indexOf(StringHelper.toLower(contentType.getMediaType()))) {
            case 0:
            case 1: {
                // Extract signed part into a single memory stream
                MemoryStream signedContentStream = new MemoryStream();
                try {

                    for (AttachmentBase attachment : decryptedMsg.getAllParts()) {
                        if (StringHelper.matches(attachment.getContentType().getMediaType(), ResourceStringReader.decodeString(new byte[]{}), (short) 5) || StringHelper.matches(attachment.getContentType().getMediaType(), ResourceStringReader.decodeString(new byte[]{}), (short) 5)) {
                            attachment.copyContentFrom(signedContentStream);
                            break;
                        }
                    }

                    if (signedContentStream.getLength() == 0) {
                        result.addError(new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{})));
                        return result;
                    }

                    // Get signed certificates
                    result.getSigningCertificates().addAll(PalCryptographyBC.extractSignedContent(signedContentStream.toArray(), null));
                    return result;
                } catch (RuntimeException ex) {
                    result.addError(ex);
                    return result;
                } finally {
                    if (signedContentStream != null) {
                        signedContentStream.dispose();
                    }
                }
            }
            case 2: {

                String smimeType = contentType.getParameters().get_Item(ResourceStringReader.decodeString(new byte[]{}));
                // Check if signed type parameter specified
                if (StringHelper.isNullOrEmpty(smimeType)) {
                    result.addError(new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{})));
                    return result;
                }

                switch (signatureTypeIndex.indexOf(StringHelper.toLower(smimeType))) {
                    case 3:
                    case 4: {
                        // Extract signature from message/file and content
                        byte[] signature = null;
                        byte[] signedContent = null;

                        MemoryStream mimeStream = new MemoryStream();
                        try {
                            EmlSaveOptions emlClone = SaveOptions.getDefaultEml();
                            // Keep the signed content unchanged unless the message came from TNEF
                            if (!decryptedMsg.getOriginalIsTnef())
                                emlClone.setPreserveSignedContent(true);

                            decryptedMsg.saveToStream(mimeStream, emlClone);

                            MimeEntityParser parser = new MimeEntityParser(mimeStream);
                            parser.readHeaders();

                            byte[] boundary = Encoding.getASCII().encode(contentType.getBoundary());


                            parser.getReader().readUntilBoundary(boundary);
                            MemoryStream signatureStream = (MemoryStream) parser.getReader().readUntilBoundary(boundary);
                            signature = signatureStream.toArray();

                            MimePartContent partContent = (MimePartContent) parser.parseEntity(boundary);
                            MemoryStream contentStream = (MemoryStream) partContent.getContentStream();
                            signedContent = contentStream.toArray();

                            try {
                                result.getSigningCertificates().addAll(PalCryptographyBC.extractSignedContent(signedContent, signature));
                                return result;
                            } catch (RuntimeException ex) {
                                result.addError(ex);
                                return result;
                            }
                        } finally {
                            if (mimeStream != null) {
                                mimeStream.dispose();
                            }
                        }
                    }
                    default:
                        result.addError(new NotSupportedException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{
                                smimeType
                        })));
                        return result;
                }
            }
            default:
                result.addError(new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{})));
                return result;
        }
    }

    /**
     *  Sign MailMessage with S/MIME.
     * 
     * @param msg MailMessage
     * @param key An object as a substitute for S/MIME key material backed by a password.
     * @return com.aspose.email.MailMessage
     */
    public MailMessage attachSignature(MailMessage msg, SmimeKey key) {
        ArgumentGuard.requireNonNull(msg, ResourceStringReader.decodeString(new byte[]{}));
        return msg.attachSignature(key);
    }

    /**
     *  Sign MapiMessage with S/MIME
     * 
     * @param msg MapiMessage
     * @param key An object as a substitute for S/MIME key material backed by a password.
     * @return com.aspose.email.MapiMessage
     */
    public MapiMessage attachSignature(MapiMessage msg, SmimeKey key) {
        ArgumentGuard.requireNonNull(msg, ResourceStringReader.decodeString(new byte[]{}));
        return MapiMessage.fromMailMessage(msg.toMailMessage(new MailConversionOptions()).attachSignature(key));
    }

    /**
     *  Sign MailMessage with S/MIME.
     * 
     * @param msg MailMessage
     * @param key An object as a substitute for S/MIME key material backed by a password.
     * @param optionsSig An instance of SignatureOptions.
     * @return com.aspose.email.MailMessage
     */
    public MailMessage attachSignature(MailMessage msg, SmimeKey key, SignatureOptions optionsSig) {
        ArgumentGuard.requireNonNull(msg, ResourceStringReader.decodeString(new byte[]{}));

        if (optionsSig.getDetached())
            return msg.attachDetachedSignature(key);
        else
            return msg.attachSignature(key);
    }

    /**
     *  Sign MapiMessage with S/MIME
     * @param msg MapiMessage
     * @param key An object as a substitute for S/MIME key material backed by a password.
     * @param optionsSig An instance of SignatureOptions.
     * @return com.aspose.email.MapiMessage
     */
    public MapiMessage attachSignature(MapiMessage msg, SmimeKey key, SignatureOptions optionsSig) {
        ArgumentGuard.requireNonNull(msg, ResourceStringReader.decodeString(new byte[]{}));
        MailMessage msgMail;
        if (optionsSig.getDetached())
            msgMail = msg.toMailMessage(new MailConversionOptions()).attachDetachedSignature(key);
        else
            msgMail = msg.toMailMessage(new MailConversionOptions()).attachSignature(key);
        return MapiMessage.fromMailMessage(msgMail);
    }

    private static byte[] extractSignatureBytes(MailMessage message) {
        MemoryStream certStream = new MemoryStream();
        try {
            ContentType contentType;

            if (message.getHeaders().get_Item(ResourceStringReader.decodeString(new byte[]{})) != null) {
                contentType = new ContentType(message.getHeaders().get_Item(ResourceStringReader.decodeString(new byte[]{})));
            } else {
                contentType = new ContentType();
            }


            if (pkcs7MimeType.equals(contentType.getMediaType()) || pkcs7MimeTypeAlt.equals(contentType.getMediaType())) {
                for (Attachment a : message.getAttachments()) {
                    if (ResourceStringReader.decodeString(new byte[]{}).equals(a.getName())) {
                        a.writeContent(certStream);

                        switch (signatureTypeIndex.indexOf(contentType.getParameters().get_Item(ResourceStringReader.decodeString(new byte[]{})))) {
                            case 5: {
                                return certStream.toArray();
                            }
                            default:
                                break;
                        }
                        break;
                    }
                }
            }

            for (AttachmentBase a : message.getAllParts()) {
                if (pkcs7MimeType.equals(a.getContentType().getMediaType())) {
                    a.writeContent(certStream);

                    switch (signatureTypeIndex.indexOf(a.getContentType().getParameters().get_Item(ResourceStringReader.decodeString(new byte[]{})))) {
                        case 5: {
                            return certStream.toArray();
                        }
                        default:
                            break;
                    }
                    break;
                }
            }
        } finally {
            if (certStream != null) {
                certStream.dispose();
            }
        }
        return null;
    }

    private static final DayNameTable signatureTypeIndex = new DayNameTable(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
    private static final String signatureEncodingName = ResourceStringReader.decodeString(new byte[]{});
    private static final String pkcs7MimeType = ResourceStringReader.decodeString(new byte[]{});
    private static final String pkcs7MimeTypeAlt = ResourceStringReader.decodeString(new byte[]{});
    private static final String detachedSignatureType = ResourceStringReader.decodeString(new byte[]{});
    private static final String signedDataType = ResourceStringReader.decodeString(new byte[]{});
}
