package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Handles S/MIME operations on email messages.
 */
public class SecureEmailManager {
    private static final String pkcs7MimeType = ResourceStringDecoder.decode(new byte[]{});
    private static final String signedDataMimeType = ResourceStringDecoder.decode(new byte[]{});
    private static final String detachedSignatureMimeType = ResourceStringDecoder.decode(new byte[]{});
    private static final String encryptedDataMimeType = ResourceStringDecoder.decode(new byte[]{});
    private static final String certificateMimeType = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Checks signature of the specified message stored in MAPI format.
     *
     * @param msg The message to check signature in MAPI format.
     *
     * @return Result of a digital signature check.
     */
    public final SmimeResult checkSignature(MapiMessage msg)
    {
        return checkSignature(msg, null);
    }

    /**
     * Checks signature of the specified message stored in MAPI format.
     *
     * @param msg The message to check signature in MAPI format.
     * @param key A key to use for decryption.
     *
     * @return Result of a digital signature check.
     */
    public final SmimeResult checkSignature(MapiMessage msg, SmimeKey key)
    {
        MailConversionOptions options = new MailConversionOptions();
        return checkSignature(msg.toMailMessage(options), key);
    }

    /**
     * Checks signature of the specified message stored in mail message format.
     *
     * @param msg The message to check signature in mail message format.
     *
     * @return Result of a digital signature check.
     */
    public final SmimeResult checkSignature(MailMessage msg)
    {
        return checkSignature(msg, null);
    }

    /**
     * Checks signature of the specified message stored in mail message format.
     *
     * @param msg The message to check signature in mail message format.
     * @param key A key to use for decryption.
     *
     * @return Result of a digital signature check.
     */
    public final SmimeResult checkSignature(MailMessage msg, SmimeKey key)
    {
        MailMessage encryptionResult = msg;
        SmimeResult result = new SmimeResult();
        try
        {
            // Message is encrypted, use additional keys to decrypt
            if (msg.isEncrypted())
            {
                byte[] signature = getSignatureData(msg);
                if (signature != null)
                {
                    result.getEncryptionCertificates().addAll(PalCryptographyBC.listRecipientCertificates(signature, key));
                }

                encryptionResult = msg.decrypt(key);
            }
        }
        catch (RuntimeException localException17)
        {
            result.setError(localException17);
            return result;
        }
        MailMessage parser = encryptionResult;

        ContentType contentType = TypeConverter.convert(parser.getHeaders().getFirstItem(HeaderNameTable.getName(8)), ContentType.class);
        if ((contentType == null) || (StringHelper.isNullOrEmpty(contentType.getMediaType())))
        {
            result.setError(new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{})));
            return result;
        }
        switch (mediaTypeLookup.indexOf(StringHelper.toLowerInvariant(contentType.getMediaType())))
        {
            case 0:
            case 1:
                try
                {
                    MemoryStream stream = new MemoryStream();
                    try
                    {
                        for (AttachmentBase att : parser.getAllParts())
                        {
                            if ((StringHelper.matches(att.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) || 
                                (StringHelper.matches(att.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)))
                            {
                                att.copyStream(stream);
                                break;
                            }
                        }
                        if (stream.getLength() == 0L)
                        {
                            result.setError(new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{})));
                            return result;
                        }
                        result.getSigningCertificates().addAll(PalCryptographyBC.verifySignature(stream.toArray(), (byte[])null));
                        return result;
                    }
                    finally
                    {
                        if (stream != null) {
                            stream.dispose();
                        }
                    }
                }
                catch (RuntimeException localException18)
                {
                    result.setError(localException18);
                    return result;
                }
            case 2:
                String type = contentType.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{}));
                if (StringHelper.isNullOrEmpty(type))
                {
                    result.setError(new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{})));
                    return result;
                }
                switch (mediaTypeLookup.indexOf(StringHelper.toLowerInvariant(type)))
                {
                    case 3:
                    case 4:
                        MemoryStream m = new MemoryStream();
                        try
                        {
                            EmlSaveOptions opt = SaveOptions.getDefaultEml();
                            if (!parser.getOriginalIsTnef()) {
                                opt.setPreserveSignedContent(true);
                            }
                            parser.saveToStream(m, opt);
                            byte[] separator;
                            MessageParser mimeParser = new MessageParser(m);
                            mimeParser.readHeaders();
                            separator = Encodings.getAscii().getBytes(contentType.getBoundary());
                            mimeParser.getReader().readPart(separator);
                            byte[] bodyBlob = ((MemoryStream)mimeParser.getReader().readPart(separator)).toArray();
                            MimePart sigPart = (MimePart)mimeParser.parseEntity(separator);
                            byte[] signedData = ((MemoryStream)sigPart.getContent()).toArray();
                            try
                            {
                                result.getSigningCertificates().addAll(PalCryptographyBC.verifySignature(signedData, bodyBlob));
                                return result;
                            }
                            catch (RuntimeException localException21)
                            {
                                result.setError(localException21);
                                return result;
                            }
                        }
                        finally
                        {
                            if (m != null) {
                                m.dispose();
                            }
                        }
                }
                result.setError(new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { type })));
                return result;
        }
        result.setError(new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{})));
        return result;
    }

    /**
     * Attaches a digital signature to the specified mail message.
     *
     * @param msg        The source message.
     * @param signingKey The signing key.
     *
     * @return MailMessage The signed message.
     */
    public MailMessage attachSignature(MailMessage msg, SmimeKey signingKey)
    {
        ArgumentGuard.checkNotNull(msg, ResourceStringDecoder.decode(new byte[]{}));
        return msg.attachSignature(signingKey);
    }

    /**
     * Attaches a digital signature to the specified message in MAPI format.
     *
     * @param msg        The source message.
     * @param signingKey The signing key.
     *
     * @return MapiMessage The signed message.
     */
    public MapiMessage attachSignature(MapiMessage msg, SmimeKey signingKey)
    {
        ArgumentGuard.checkNotNull(msg, ResourceStringDecoder.decode(new byte[]{}));
        return MapiMessage.fromMailMessage(msg.toMailMessage(new MailConversionOptions()).attachSignature(signingKey));
    }

    /**
     * Attaches a digital signature to the specified mail message with the signature options set.
     *
     * @param msg        The source message.
     * @param signingKey The signing key.
     * @param options The signing options.
     *
     * @return MailMessage The signed message.
     */
    public MailMessage attachSignature(MailMessage msg, SmimeKey signingKey, SignatureOptions options)
    {
        ArgumentGuard.checkNotNull(msg, ResourceStringDecoder.decode(new byte[]{}));
        if (options.getDetached())
        {
            return msg.attachDetachedSignature(signingKey);
        }

        return msg.attachSignature(signingKey);
    }

    /**
     * Attaches a digital signature to the specified message in MAPI format with the signature options set.
     *
     * @param msg        The source message.
     * @param signingKey The signing key.
     * @param options The signing options.
     *
     * @return MapiMessage The signed message.
     */
    public MapiMessage attachSignature(MapiMessage msg, SmimeKey signingKey, SignatureOptions options)
    {
        ArgumentGuard.checkNotNull(msg, ResourceStringDecoder.decode(new byte[]{}));
        MailMessage signedMessage;
        if (options.getDetached())
        {
            signedMessage = msg.toMailMessage(new MailConversionOptions()).attachDetachedSignature(signingKey);
        }
        else
        {
            signedMessage =
                msg.toMailMessage(new MailConversionOptions()).attachSignature(signingKey);
        }

        return MapiMessage.fromMailMessage(signedMessage);
    }

    private static byte[] getSignatureData(MailMessage msg)
    {
        MemoryStream signatureStream = new MemoryStream();
        try
        {
            ContentType contentType = msg.getHeaders().get_Item(ResourceStringDecoder.decode(new byte[]{})) != null
                ? new ContentType(msg.getHeaders().get_Item(ResourceStringDecoder.decode(new byte[]{})))
                : new ContentType();

            if ((signedDataMimeType.equals(contentType.getMediaType())) || 
                (detachedSignatureMimeType.equals(contentType.getMediaType())))
            {
                for (Attachment signatureAtt : msg.getAttachments())
                {
                    if (ResourceStringDecoder.decode(new byte[]{}).equals(signatureAtt.getName()))
                    {
                        signatureAtt.saveTo(signatureStream);
                        String smimeType = contentType.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{}));
                        switch (mediaTypeLookup.indexOf(smimeType))
                        {
                            case 5:
                                return signatureStream.toArray();
                        }

                        break;
                    }
                }
            }
            for (AttachmentBase part : msg.getAllParts())
            {
                if (signedDataMimeType.equals(part.getContentType().getMediaType()))
                {
                    part.saveTo(signatureStream);
                    switch (mediaTypeLookup.indexOf(part.getContentType().getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{}))))
                    {
                        case 5:
                            return signatureStream.toArray();
                    }
                    break;
                }
            }
        }
        finally
        {
            if (signatureStream != null) {
                signatureStream.dispose();
            }
        }
        return null;
    }

    private static final FieldMap mediaTypeLookup = new FieldMap(ResourceStringDecoder.decode(new byte[]{}), 
    ResourceStringDecoder.decode(new byte[]{}), 
    ResourceStringDecoder.decode(new byte[]{}), 
    ResourceStringDecoder.decode(new byte[]{}), 
    ResourceStringDecoder.decode(new byte[]{}), 
    ResourceStringDecoder.decode(new byte[]{}));
}
