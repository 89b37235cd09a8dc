package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.format.DoubleExtensions;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;

/// <summary>Signs mail messages with a DKIM signature.</summary>
class DkimSigner
{
    /// <summary>The name of the header where the signature is placed.</summary>
    public static final String signatureHeaderName = zbny.a(new byte[]{});
    private PrivateKey privateKey; // the private key used to sign
    private DKIMSignatureInfo signatureInfo; // the signature parameters and options

    //region Constructor(s)

    private DkimSigner()
    {
    }

    /// <summary>Initializes a new instance of the <see cref="DkimSigner"/> class.</summary>
    /// <param name="privateKey">The private key used for signing this message.</param>
    /// <param name="signatureInfo">Signature and contains all necessary options and values to sign a MailMessage <see cref="MailMessage"/>.</param>
    public DkimSigner(PrivateKey privateKey, DKIMSignatureInfo signatureInfo)
    {
        //copy the variables
        this.privateKey = privateKey;
        this.signatureInfo = signatureInfo;
    }

    //endregion
    //region Methods

    /// <summary>Creates a DKIM-signed message.</summary>
    /// <param name="message">MailMessage <see cref="MailMessage"/> that should be signed.</param>
    /// <returns>MailMessage that was signed.</returns>
    public final MailMessage sign(MailMessage message)
    {
        // We don't want to change the references, so copy the entire structure
        MailMessage m = message.deepClone();

        // Remove previous signatures and apply the new one
        m.getHeaders().remove(signatureHeaderName);
        applySignature(m);

        // Now return a message which is protected against changes in headers
        ReadOnlyMailMessage lockedMessage = new ReadOnlyMailMessage();
        lockedMessage.mimeParts = m.mimeParts;

        lockedMessage.setAmpMessage(m.getAmpMessage());

        for (AlternateView data : m.getAlternateViews()) {
            lockedMessage.getAlternateViews().addItem(data);
        }
        for (Attachment attachment : m.getAttachments()) {
            lockedMessage.getAttachments().addItem(attachment);
        }
        for (LinkedResource linkedResource : m.getLinkedResources()) {
            lockedMessage.getLinkedResources().addItem(linkedResource);
        }

        return lockedMessage;
    }
    //endregion

    //region Private method(s)

    /// <summary>Generates and applies the signature to a MailMessage object.</summary>
    /// <param name="message">The message.</param>
    private void applySignature(MailMessage message)
    {
        // The signature header is part of the signed headers, so it is first written without the signature value
        String signedHeaderValue = buildSignatureValue(message);

        String headerValue;
        // Overwrite the header and compute the signature, so it can be used again to overwrite
        if (signatureInfo.getHeaderCanonicalization() == 0)
        {
            // The simple variant of the canonicalization needs the final length of the header value,
            // so 78 placeholder characters are reserved for the signature
            String headerValPlaceholder = StringUtil.concat(signedHeaderValue, StringUtil.repeat('0', 78));
            message.getHeaders().encodeValue(signatureHeaderName, headerValPlaceholder);

            // Serialize the headers to their message form
            byte[] headerData = HeaderSerializer.serializeHeaders(message.getHeaders(), signatureInfo.getHeaders());

            // Drop the placeholder and the two bytes that follow it
            byte[] copy = new byte[headerData.length - 78 - 2];
            Array.copy(Array.boxing(headerData), Array.boxing(copy), headerData.length - 78 - 2);

            // Hash + sign the data
            byte[] sign = signData(copy);

            // Replace the placeholder with the signature
            headerValue = StringUtil.concat(new String[]{StringUtil.substring(headerValPlaceholder, 0, headerValPlaceholder.length() - 78), Base64.encode(sign)});

        }
        else
        {
            // Encode the final value in the message header, overwriting the value
            message.getHeaders().encodeValue(signatureHeaderName, signedHeaderValue);

            // Serialize the headers to their canonical form
            String headerData = HeaderSerializer.buildCanonicalHeaders(message.getHeaders(), signatureInfo.getHeaders());

            // Sign the canonicalized header data
            byte[] sign = signData(message.getEncoding().getBytes(headerData));

            // Concatenate the header with the signature
            headerValue = StringUtil.concat(signedHeaderValue, Base64.encode(sign));
        }

        // Place the new header/value pair in the list of headers, overwriting the empty value
        message.getHeaders().set(signatureHeaderName, headerValue);
    }

    /// <summary>Build the string containing all DKIM data needed for signing</summary>
    /// <param name="message">The message to sign.</param>
    /// <returns>Value for the DKIM-Signature header.</returns>
    private String buildSignatureValue(MailMessage message)
    {
        // Time elapsed between the reference date and the current UTC time
        TimeSpan timeSinceReference = DateTime.op_Subtraction(DateTime.getNow().toUniversalTime(),DateTime.specifyKind(DateTime.parse(zbny.a(new byte[]{})).Clone(),1L)).Clone();

        String fieldSeparator = "; ";// the field separator of the header contents

        // Create the data part of the header
        TextBuilder sb = new TextBuilder();
        sb.append("");
        sb.append(signatureInfo.getVersion());
        sb.append(fieldSeparator);
        sb.append("");

        // the algorithm used for signing
        sb.append(getAlgorithmTag());
        sb.append(fieldSeparator);
        sb.append("");

        // the type of canonicalization used for both the headers and the body
        sb.append(StringUtil.toLowerCase(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getHeaderCanonicalization())));
        sb.append('/');
        sb.append(StringUtil.toLowerCase(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getBodyCanonicalization())));
        sb.append(fieldSeparator);
        sb.append("");

        // the signing domain
        sb.append(signatureInfo.getDomain());
        sb.append(fieldSeparator);
        sb.append("");

        // the names of the headers that have been signed
        for (String headerName : signatureInfo.getHeaders())
        {
            if (signatureInfo.getHeaderCanonicalization() == 1)
                sb.append(StringUtil.toLowerCase(StringUtil.trim(headerName)));
            else
                sb.append(StringUtil.trim(headerName));

            sb.append(':');
        }

        // Use a default header name if there are no headers
        if (signatureInfo.getHeaders().size() == 0)
        {
            sb.append(signatureInfo.getHeaderCanonicalization() == 1 ? zbny.a(new byte[]{}) : zbny.a(new byte[]{}));
            sb.append(':');
        }

        sb.setLength(sb.length() - 1);       // Remove the last ':' separator between headers
        sb.append(fieldSeparator);
        sb.append(zbny.a(new byte[]{}));
        sb.append(fieldSeparator);
        sb.append("");

        // the selector of the signing key
        sb.append(signatureInfo.getSelector());
        sb.append(fieldSeparator);
        sb.append("");

        // the time at which the signature was applied, in seconds
        sb.appendFormatted(DoubleExtensions.toString(Double.valueOf(timeSinceReference.getTotalSeconds()), 14));
        sb.append(fieldSeparator);
        sb.append(zbny.a(new byte[]{}));

        // Hash the canonicalized body
        Object[] out = new Object[]{message.mimeParts};
        byte[] contents = message.toMimeBytes(out);
        message.mimeParts = (List) out[0];
        String body = HeaderSerializer.canonicalizeText(StringUtil.trim(message.getEncoding().getString(contents)),signatureInfo.getBodyCanonicalization());
        sb.append(Base64.encode(hashData(message.getEncoding().getBytes(body))));
        sb.append(fieldSeparator);
        sb.append("");

        // Return the final value of the header
        return sb.toString();
    }

    /// <summary>Signs some data with the current private key and returns the signature.</summary>
    /// <param name="data">The data to be signed.</param>
    /// <returns>The signature.</returns>
    private byte[] signData(byte[] data)
    {
        if (data == null)
            throw new ArgumentNullException(zbny.a(new byte[]{}));

        try {
            Signature signer = signatureInfo.getHashAlgorithm() == 0 ? Signature.getInstance(zbny.a(new byte[]{})) : Signature.getInstance(zbny.a(new byte[]{}));
            signer.initSign(privateKey);
            signer.update(data);
            return signer.sign();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /// <summary>Hashes some data with the current hashing algorithm and returns the hash.</summary>
    /// <param name="data">The data to be hashed.</param>
    /// <returns>The hash.</returns>
    private byte[] hashData(byte[] data)
    {
        if (data == null)
            throw new ArgumentNullException(zbny.a(new byte[]{}));

        try {
            MessageDigest hash = signatureInfo.getHashAlgorithm() == 0 ? MessageDigest.getInstance(zbny.a(new byte[]{})) : MessageDigest.getInstance(zbny.a(new byte[]{}));
            return hash.digest(data);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /// <summary>Returns a tag to indicate what algorithm has been used.</summary>
    /// <returns>returns a tag to indicate what algorithm has been used.</returns>
    private String getAlgorithmTag()
    {
        switch (signatureInfo.getHashAlgorithm())
        {
            case 0:
                return zbny.a(new byte[]{});
            case 1:
                return zbny.a(new byte[]{});
            default:
                throw new ArgumentException(zbny.a(new byte[]{}));
        }
    }

    //endregion
}
