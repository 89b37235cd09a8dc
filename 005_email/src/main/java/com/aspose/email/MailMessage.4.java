/*
 * Signs, verifies, strips signatures from, decrypts and encrypts mail messages by turning the
 * message or one of its parts into bytes, passing those bytes through MessageTransform, and
 * parsing any result back into a new MailMessage with MimeParser. Verification has two routes:
 * verifySignature reads only the top-level headers and, for one root media type, splits the body
 * at its boundary and checks the signature part against the raw content part; for two other root
 * types it rewinds, loads the whole message and checks the first matching body part through
 * verifySignedPart. Signing, removeSignature's search path and decryptWith build their result as a
 * fresh message that takes this message's mimeEntity reference. Every header name and media type
 * compared here comes from ResourceStringDecoder.
 */
package com.aspose.email;

import com.aspose.email.internal.certificates.CertificateCredentials;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.crypto.ByteSource;
import com.aspose.email.internal.crypto.CredentialFilter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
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

public class MailMessage extends MessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage>
{
    /**
     * One of three media types that decryptWith accepts on the message's own content type; only
     * this one and the next also qualify a body part in decryptWith's fallback search.
     */
    private static final String firstEncryptedMediaType = ResourceStringDecoder.decode(new byte[] {});

    private static final String secondEncryptedMediaType = ResourceStringDecoder.decode(new byte[] {});

    private static final String thirdEncryptedMediaType = ResourceStringDecoder.decode(new byte[] {});

    /**
     * Value formatted into the content type that applySignatureHeaders writes, both when signing
     * and when a decrypted result turns out to be signed.
     */
    private static final String signedContentTypeArgument = ResourceStringDecoder.decode(new byte[] {});

    /**
     * Header that applySignatureHeaders deletes after writing the content type and disposition.
     */
    private static final String strippedHeaderName = ResourceStringDecoder.decode(new byte[] {});

    /**
     * Views, attachments and linked resources start as empty collections, so a new message has no
     * null collections.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();

    AttachmentCollection attachments = new AttachmentCollection();

    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    String plainBody;

    String htmlBody;

    AsciiEncoder bodyEncoding;

    /**
     * Parsed source entity; signWithFilter, removeSignature and decryptWith copy this reference
     * onto the message they build.
     */
    MailSource mimeEntity;

    int bodyFormat = 0;

    private AlternateView alternateView;

    Stream sourceStream;
    private MailAddress reversePath;

    /**
     * Writes the first body part whose media type matches either of two decoded types
     * (case-insensitive) into a buffer, then runs the transform over it. Returns false when
     * nothing was written and true once the transform returns; a CryptographicException from the
     * transform reaches the caller, where verifySignature turns it into false.
     */
    private boolean verifySignedPart()
    {
        MemoryStream content = new MemoryStream();

        try
        {
            for (AttachmentBase item : getAllBodyParts())
            {
                if (StringHelper.equalsIgnoreCase(item.getContentType().getMediaType(),
                        ResourceStringDecoder.decode(new byte[] {}), (short)5)
                         || StringHelper.equalsIgnoreCase(item.getContentType().getMediaType(),
                                ResourceStringDecoder.decode(new byte[] {}), (short)5))
                {
                    item.writeContent(content);
                    // Only the first matching part is checked; later matches are ignored.
                    break;
                }
            }

            // Zero length covers both cases: no part matched, or the matched part had no content.
            if (content.getLength() == 0)
            {
                return false;
            }

            // No separate content is passed, so the check rests on the part's bytes alone; the
            // returned bytes are discarded and a failed check shows up only as an exception.
            MessageTransform.applyTransform(content.toArray(), null);
        }
        finally
        {
            if (content != null)
            {
                content.dispose();
            }
        }

        return true;

    }

    /**
     * Creates and attaches a digital signature.
     *
     * @param certificateRawData
     *            Signing digital certificate raw data
     *
     * @param certificatePassword
     *            <code>null</code> if none
     * @return MailMessage
     */
    public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword)
    {
        // Signing path is attachSignature, then signWith, then signWithFilter; the password may be
        // null.
        return signWith(new CertificateCredentials(certificateRawData, certificatePassword));
    }

    MailMessage signWith(CertificateCredentials credentials)
    {
        return signWithFilter(new CredentialFilter(credentials));
    }

    /**
     * Serializes the whole message to bytes, runs them through the filter to get signed bytes, and
     * returns a new SignedMessage whose body is one attachment holding those bytes.
     */
    MailMessage signWithFilter(CredentialFilter filter)
    {
        // Sign the serialized message
        byte[] signedPart = MessageTransform.applyFilter(writeToBytes(new Object[] { null }), filter, false);

        // Build signed entity
        SignedMessage entity = new SignedMessage();
        // Set before applySignatureHeaders, which then edits this entity's headers.
        entity.setMimeEntity(this.mimeEntity);
        applySignatureHeaders(entity, signedContentTypeArgument);

        // A fresh collection makes the signed bytes the only attachment of the result.
        entity.attachments = new AttachmentCollection();
        // The signed bytes are wrapped as an attachment whose name and media type come from
        // decoded constants.
        Attachment signedPartAttachment = new Attachment(
                new MemoryStream(signedPart
                ), ResourceStringDecoder.decode(new byte[] {})
                , ResourceStringDecoder.decode(new byte[] {})
                );
        entity.attachments.addItem(signedPartAttachment);
        return entity;
    }

    /**
     * Writes a content type built by formatting stringMessageBody into a decoded template, then a
     * content disposition carrying a decoded file name, and finally deletes strippedHeaderName.
     */
    private static void applySignatureHeaders(MailMessage msg, String stringMessageBody)
    {
        ContentType contentType = new ContentType(
                StringHelper.format(
                        ResourceStringDecoder.decode(new byte[] {})
                        , new Object[] { stringMessageBody }));

        // putObject when the header exists and appendValue otherwise, so the message ends with one
        // header of this name instead of a duplicate.
        if (msg.getHeaders().contains(ResourceStringDecoder.decode(new byte[] {})))
        {
            msg.getHeaders().putObject(ResourceStringDecoder.decode(new byte[] {}),
                    contentType);
        }
        else
        {
            msg.getHeaders().appendValue(ResourceStringDecoder.decode(new byte[] {}),
                    contentType);
        }

        ContentDisposition contentDisp = new ContentDisposition(
                ResourceStringDecoder.decode(new byte[] {})
                );
        contentDisp.setFileName(
                ResourceStringDecoder.decode(new byte[] {})
        );
        // Same replace-or-append rule as for the content type, applied to the disposition header.
        if (msg.getHeaders().contains(
                ResourceStringDecoder.decode(new byte[] {})
        ))
        {
            msg.getHeaders().putObject(ResourceStringDecoder.decode(new byte[] {})
            , contentDisp);
        }
        else
        {
            msg.getHeaders().appendValue(ResourceStringDecoder.decode(new byte[] {})
            , contentDisp);
        }

        msg.getHeaders().remove(strippedHeaderName);
    }

    /**
     * Checks cryptographic signature for the file. Non-signed messages are
     * considered invalid.
     *
     * @param fileName
     *            input file name/path
     * @return <code>true</code> if the message was signed and <code>false</code>
     *         if the signature does not match the content or the message is
     *         unsigned
     */
    public static boolean checkSignature(String fileName)
    {
        // Null or empty paths fail with ArgumentException before the file system is touched; a
        // missing file gives FileNotFoundException, not false.
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new ArgumentException(
                    ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {})
            );
        }

        if (!FileHelper.exists(fileName))
        {
            throw new FileNotFoundException(
                    ResourceStringDecoder.decode(new byte[] {})
                    , fileName);
        }

        // The stream is disposed in finally whether verification returns or throws.
        FileStream dataStream = FileHelper.open(fileName);

        try
        {
            boolean signatureVerified = verifySignature(dataStream);

            // Usage is recorded only after verifySignature returns, so a thrown exception skips
            // it.
            Metered.trackUsage(dataStream);

            return signatureVerified;
        }
        finally
        {
            if (dataStream != null)
            {
                dataStream.dispose();
            }
        }
    }

    /**
     * Checks cryptographic signature for the stream content.
     */
    public static boolean checkSignature(InputStream stream)
    {
        // Adapts the Java stream and verifies it; closing the InputStream is left to the caller.
        return verifySignature(Stream.fromJava(stream));
    }

    /**
     * Dispatches on the lookup code of the root media type: code 8 verifies the multipart body
     * straight from the stream, codes 6 and 7 reload the message and check a body part, and any
     * other code returns false. Only a null stream, a missing root type, a missing protocol or a
     * full read after header parsing throw InvalidOperationException or ArgumentNullException.
     */
    static boolean verifySignature(Stream dataStream)
    {
        if (dataStream == null)
        {
            throw new ArgumentNullException(
                    ResourceStringDecoder.decode(new byte[] {})
            );
        }

        // Read the top-level headers
        MimeParser parser = new MimeParser(dataStream);

        // A null cast result is rejected just below, together with an empty media type.
        ContentType rootContentType = TypeCast.as(
                parser.readHeaders().getFirstValue(KnownTagTable.getName(8)), ContentType.class);

        if (rootContentType == null || StringHelper.isNullOrEmpty(rootContentType.getMediaType()))
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
        }

        switch (headerTypeMap.lookup(StringHelper.normalize(rootContentType.getMediaType())))
        {
            case 8:
                // The boundary split below needs the reader positioned just after the headers; if
                // it has already consumed everything, the parts cannot be read.
                if (parser.getReader().hasFullRead())
                {
                    throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
                }

                // our reader was used to read headers only,
                // so we could use it safely to read attachments boundaries
                String protocol = rootContentType.getParameters().get_Item(
                        ResourceStringDecoder.decode(new byte[] {})
                );

                if (StringHelper.isNullOrEmpty(protocol))
                {
                    throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
                }

                // Only protocol codes 9 and 10 pass; any other non-empty protocol raises
                // NotSupportedException rather than returning false.
                switch (headerTypeMap.lookup(StringHelper.normalize(protocol)))
                {
                    case 9:
                    case 10:
                        // ok
                        break;
                    default:
                        throw new NotSupportedException(StringHelper
                                .format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { protocol })

                        );
                }

                // Order matters: each readEntity call advances the reader past one boundary, so
                // the first entity is dropped, the second is taken as the exact signed bytes, and
                // the third is parsed so its decoded content stream gives the signature.
                byte[] fullBoundary = AsciiEncoder.getInstance().getBytes(rootContentType.getBoundary());

                // skip the first entity
                parser.getReader().readEntity(fullBoundary);

                // read the signed content
                byte[] content = ((MemoryStream) parser.getReader().readEntity(fullBoundary)).toArray();

                // read the signature part
                byte[] payload = ((MemoryStream) ((MimePart) parser.parseEntity(fullBoundary)).getContentStream())
                        .toArray();

                // Only CryptographicException becomes false; other failures from the transform
                // propagate.
                try
                {
                    // verify the signature against the content
                    MessageTransform.applyTransform(payload, new ByteSource(content));
                    return true;
                }
                catch (CryptographicException ex)
                {
                    return false;
                }

            case 6:
            case 7:
                // rewind and load the whole message
                dataStream.seek(0, 0);

                // A loaded message with no matching body part yields false from verifySignedPart,
                // not an exception.
                MailMessage msg = loadStream(dataStream);

                try
                {
                    return msg.verifySignedPart();
                }
                catch (CryptographicException ex)
                {
                    return false;
                }
            default:
                return false;
        }
    }

    /**
     * Checks cryptographic signature. Non-signed messages are considered
     * invalid.
     *
     *
     * @exception InvalidOperationException
     *                Invalid signature or unsigned message

     */
    public void checkSignature()
    {
        // Serializes the message to EML in memory and checks that buffer with verifySignature; a
        // false result becomes InvalidOperationException, so a normal return means the signature
        // verified.
        MemoryStream outStream = new MemoryStream();

        try
        {
            EmlSaveOptions o = SaveOptions.getDefaultEml();

            // Preserved signed content is requested only for messages that were not originally
            // TNEF; TNEF-origin messages keep the default options.
            if (!getOriginalIsTnef())
            {
                o.setPreserveSignedContent(true);
            }

            writeToStream(outStream, o);

            if (!verifySignature(outStream))
            {
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
            }

            return;
        }
        finally
        {
            if (outStream != null)
            {
                outStream.dispose();
            }
        }
    }

    /**
     * Removes cryptographic signature from the message. Unsigned messages could
     * not be processed.
     *
     * @return Returns modified copy
     */
    public MailMessage removeSignature()
    {
        // Prepare stream to operate with
        MemoryStream inputStream = new MemoryStream();

        try
        {
            boolean foundSignature = false;

            // Fast detection of signed entity. If entity is not strictly
            // marked, run through content parts

            if (StringHelper
                    .equalsIgnoreCase(
                            (getHeaders().get_Item(ResourceStringDecoder.decode(new byte[] {}))
                            != null ?
                                            new ContentType(
                                                    getHeaders().get_Item(
                                                            ResourceStringDecoder.decode(new byte[] {})))
                                            : new ContentType()).getMediaType(),
                            ResourceStringDecoder.decode(new byte[] {})
                            , (short)5)
                    )
            {

                // Locate the signature attachment and return a copy without it
                for (int iAttach = 0; iAttach < getAttachments().size(); iAttach++)
                {
                    Attachment att = getAttachments().get_Item(iAttach);
                    if ((StringHelper.equalsIgnoreCase(att.getContentType().getMediaType(),
                            ResourceStringDecoder.decode(new byte[] {})
                            , (short)5)
                            ||
                            StringHelper.equalsIgnoreCase(att.getContentType().getMediaType(),
                                    ResourceStringDecoder.decode(new byte[] {})
                            , (short)5))
                            &&
                            StringHelper.equalsIgnoreCase(att.getName(),
                                    ResourceStringDecoder.decode(new byte[] {})
                                    , (short)5))
                    {
                        // The copy comes from writing EML to the buffer and reloading it; the
                        // returned copy, not this message, gets an empty ContentType and loses
                        // attachment iAttach.
                        writeEml(inputStream);

                        // Compile new message and return it
                        MailMessage msg = loadStream(inputStream);

                        msg.getHeaders().putObject(ResourceStringDecoder.decode(new byte[] {})
                                , new ContentType());
                        msg.getAttachments().removeAt(iAttach);

                        return msg;
                    }
                }
            }

            // Locate signed content among the views and attachments
            for (AlternateView view : getAlternateViews())
            {
                if ((ResourceStringDecoder.decode(new byte[] {}).equals(view.getContentType().getMediaType())
                        ||
                        ResourceStringDecoder.decode(new byte[] {}).equals(view.getContentType().getMediaType()))
                        &&
                        (ResourceStringDecoder.decode(new byte[] {})
                                .equals(view.getContentType().getParameters().get_Item(ResourceStringDecoder
                                        .decode(new byte[] {})))
                                        ||
                                        ResourceStringDecoder.decode(new byte[] {}).equals(view.getContentType().getName()))
                        )
                {
                    view.writeContent(inputStream);
                    foundSignature = true;
                    break;
                }
            }

            // Attachments are scanned even after a view matched, so if both match, the
            // attachment's bytes are written after the view's in the same buffer.
            for (Attachment att : getAttachments())
            {
                if ((ResourceStringDecoder.decode(new byte[] {}).equals(att.getContentType().getMediaType())
                        ||
                        ResourceStringDecoder.decode(new byte[] {}).equals(att.getContentType().getMediaType()))
                        &&
                        (ResourceStringDecoder.decode(new byte[] {})
                                .equals(att.getContentType().getParameters().get_Item(ResourceStringDecoder
                                        .decode(new byte[] {})))
                                        ||
                                        ResourceStringDecoder.decode(new byte[] {}).equals(att.getContentType().getName()))
                        )
                {
                    att.writeContent(inputStream);
                    foundSignature = true;
                    break;
                }
            }

            if (!foundSignature)
            {
                // Error case: no signed content was found
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
            }

            // Finish
            byte[] message = MessageTransform.applyTransform(inputStream.toArray(), null);

            // The result starts as a bare message that takes this message's entity reference and
            // an empty ContentType before loadEntity fills it from the parsed entity.
            MailMessage msg = new MailMessage(false);
            msg.setMimeEntity(this.mimeEntity);
            msg.getHeaders().putObject(ResourceStringDecoder.decode(new byte[] {}), new ContentType());

            MimeParser parser = new MimeParser(new MemoryStream(message));
            try
            {
                msg.loadEntity((MultipartEntity)parser.readEntity());
            }
            finally
            {
                if (parser != null)
                {
                    parser.dispose();
                }
            }

            return msg;
        }
        finally
        {
            if (inputStream != null)
            {
                inputStream.dispose();
            }
        }
    }

    /**
     * Cryptographic encryption decoder. Requires prepared email content with
     * typical S/MIME multipart content.
     *
     * @return MailMessage
     */
    public MailMessage decrypt()
    {
        return decryptWith((CertificateCredentials)null);
    }

    /**
     * Cryptographic encryption decoder. Requires prepared email content with
     * typical S/MIME multipart content.
     *
     * @param certificateRawData
     *            Certificate raw data
     * @param certificatePassword
     *            <code>null</code> if none
     * @return MailMessage
     */
    public MailMessage decrypt(byte[] certificateRawData, String certificatePassword)
    {
        return decryptWith(new CertificateCredentials(certificateRawData, certificatePassword));
    }

    /**
     * Finds encrypted bytes and decodes them according to a content-type parameter looked up in
     * headerTypeMap: code 11 runs the transform without credentials, and code 12 decodes with the
     * given credentials, which decrypt() passes as null. Step 1 applies only when the message's
     * own type is one of the three encrypted types; step 2 scans body parts for the first two
     * types only.
     */
    MailMessage decryptWith(CertificateCredentials credentials)
    {
        // Step 1: Extract the encrypted content from the named attachment
        byte[] payload = null;

        // One buffer serves both steps, so if step 1 wrote an attachment whose code was neither 11
        // nor 12, step 2 writes its part after those bytes.
        MemoryStream s = new MemoryStream();

        try
        {
            ContentType contentType = (getHeaders()
                    .get_Item(ResourceStringDecoder.decode(new byte[] {}))
                    != null ?
                            new ContentType(getHeaders().get_Item(ResourceStringDecoder
                                    .decode(new byte[] {})))
                            : new ContentType());

            if (firstEncryptedMediaType.equals(contentType.getMediaType())
                    || secondEncryptedMediaType.equals(contentType.getMediaType())
                    || thirdEncryptedMediaType.equals(contentType.getMediaType()))
            {
                for (Attachment at : getAttachments())
                {
                    if (ResourceStringDecoder.decode(new byte[] {}).equals(at.getName()))
                    {
                        at.writeContent(s);

                        // Select the decoding from the Content-Type parameter
                        switch (headerTypeMap.lookup(contentType.getParameters().get_Item(ResourceStringDecoder.decode(new byte[] {}))))
                        {
                            case 11:
                                payload = MessageTransform.applyTransform(s.toArray(), null);
                                break;
                            case 12:
                                payload = MessageTransform.encodeWith(s.toArray(), credentials);
                                break;
                        }

                        // Stops at the first attachment with the matching name even when it
                        // produced no payload.
                        break;
                    }
                }
            }

            // Step 2: If the attachment extraction did not succeed, try
            // the first matching body part
            if (payload == null)
            {
                for (AttachmentBase bp : getAllBodyParts())
                {
                    if (firstEncryptedMediaType.equals(bp.getContentType().getMediaType())
                            || secondEncryptedMediaType.equals(bp.getContentType().getMediaType()))
                    {
                        bp.writeContent(s);

                        switch (headerTypeMap.lookup(bp.getContentType().getParameters().get_Item(ResourceStringDecoder
                                .decode(new byte[] {}))))
                        {
                            case 11:
                                payload = MessageTransform.applyTransform(s.toArray(), null);
                                break;
                            case 12:
                                payload = MessageTransform.encodeWith(s.toArray(), credentials);
                                break;
                        }

                        // Only the first body part with a matching media type is tried.
                        break;
                    }
                }
            }

            // Step 3: If nothing could be decoded, throw
            if (payload == null)
            {
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
            }

            // Step 4: Create new message
            MailMessage msg = new MailMessage(false);
            msg.setMimeEntity(this.mimeEntity);
            // The removed header name is a decoded constant; loadEntity then fills the message
            // from the decoded payload.
            msg.getHeaders().remove(ResourceStringDecoder.decode(new byte[] {}));

            MimeParser parser = new MimeParser(new MemoryStream(payload));
            try
            {
                // The decoded payload must parse as a multipart entity, or the cast fails.
                msg.loadEntity((MultipartEntity)parser.readEntity());
            }
            finally
            {
                if (parser != null)
                {
                    parser.dispose();
                }
            }

            // Step 5: Re-apply the signature headers to a signed result
            if (msg.isSigned())
            {
                applySignatureHeaders(msg, signedContentTypeArgument);
            }

            return msg;
        }
        finally
        {
            if (s != null)
            {
                s.dispose();
            }
        }
    }

    /**
     * Cryptographic encryption transform.
     *
     * @param certificateRawData
     *            Encryption certificate raw data
     * @param certificatePassword
     *            <code>null</code> if none
     * @return MailMessage
     */
    public MailMessage encrypt(byte[] certificateRawData, String certificatePassword)
    {
        // Encryption is delegated to transformMessage with the wrapped certificate data and
        // optional password.
        return transformMessage(new CertificateCredentials(certificateRawData, certificatePassword));
    }

}
