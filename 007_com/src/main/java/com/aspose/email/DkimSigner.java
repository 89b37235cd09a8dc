package com.aspose.email;

import com.aspose.email.internal.core.Convert;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.z.HashAlgorithm;
import com.aspose.email.internal.z.Sha1Hash;
import com.aspose.email.internal.z.Sha256Hash;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.security.RSACryptoServiceProvider;

/// <summary>
/// DkimSigner handles the signing of DKIM (DomainKeys Identified Mail) signatures.
/// </summary>
class DkimSigner
{

    /// <summary>
    /// The header field added by the signer.
    /// </summary>
    public static final String dkimHeaderName = beg.a(new byte[]{});

    private RSACryptoServiceProvider signingProvider;
    private DKIMSignatureInfo signatureInfo;
	
	private DkimSigner()
	{
	}

    public DkimSigner(RSACryptoServiceProvider signingProvider, DKIMSignatureInfo signatureInfo)
    {
        this.signingProvider = signingProvider;
        this.signatureInfo = signatureInfo;
    }

    /// <summary>
    /// Sign the provided message, and return the signed message.
    /// </summary>
    public MailMessage sign(MailMessage message)
    {
        message = message.deepClone();

        // Remove any existing signature stored under the same header name
        message.getHeaders().remove(dkimHeaderName);

        // apply the signature to the new message
        applySignature(message);
        ReadOnlyMailMessage signedMsg = new ReadOnlyMailMessage();
        signedMsg.setContent(message.getContent());
		for (AlternateView view : (Iterable<AlternateView>) message.getAlternateViews())
            signedMsg.getAlternateViews().addItem(view);
		for (Attachment attach : (Iterable<Attachment>) message.getAttachments())
            signedMsg.getAttachments().addItem(attach);
		for (LinkedResource linkedResource : (Iterable<LinkedResource>) message.getLinkedResources())
            signedMsg.getLinkedResources().addItem(linkedResource);
        return signedMsg;
    }

    /// <summary>
    /// Apply a body and header hash with template headers added to the message.
    /// </summary>
    private void applySignature(MailMessage message)
    {
        // Add a header with this special value for this signature. This allows
        // us to find and replace it even when dealing with folded headers or a
        // text-encoded signature hash or other types of possible changes.
        String templateDkimHeader = buildSignatureHeader(message);

        String fullDkimHeader;
        if (signatureInfo.getHeaderCanonicalization() == 0)
        {
            // Header is simple - header values are not folded and generally not 
            // changed. In this case we can modify just the header hash value, so
            // reserve extra space for this.

            String headerPlaceholder = StringHelper.repeat('0', 78);
            
            fullDkimHeader = StringHelper.concat(templateDkimHeader, headerPlaceholder);
            message.getHeaders().addHeader(dkimHeaderName, fullDkimHeader);

            byte[] headerBytes = HeaderUtils.toBytes(message.getHeaders(), signatureInfo.getHeaders());

            // Cut off the header placeholder and the line break for hash computations.
            byte[] hashable = new byte[headerBytes.length - 78 - 2];
            Array.copy(Array.boxing(headerBytes), Array.boxing(hashable), headerBytes.length - 78 - 2);

            byte[] signature = signHash(hashable);

            // replace the place holder 
            fullDkimHeader = StringHelper.concatAll(new String[] {
                    StringHelper.substring(fullDkimHeader, 0, fullDkimHeader.length() - 78),
                    Convert.toBase64(signature)
                });
        }
        else
        {
            // Relaxed canonicalization removes extra white space (folded lines)
            // and lowercases the header names. So we can't just modify the hash
            // value in the header - we must do the hash last.

            message.getHeaders().addHeader(dkimHeaderName, templateDkimHeader);
            String headerString = HeaderUtils.toHeaderString(message.getHeaders(), signatureInfo.getHeaders());
            byte[] headerSignature = signHash(message.getEncoding().getBytes(headerString));
            String headerSignatureString = Convert.toBase64(headerSignature);
            fullDkimHeader = StringHelper.concat(templateDkimHeader, headerSignatureString);
        }

        message.getHeaders().set(dkimHeaderName, fullDkimHeader);
    }

    private String computeBodyHash(String body, TextEncoding bodyEncoding)
    {
        return Convert.toBase64(computeHash(bodyEncoding.getBytes(HeaderUtils.foldHeader(body, signatureInfo.getBodyCanonicalization()))));
    }

    private String buildSignatureHeader(MailMessage message)
    {
        // Time elapsed since a fixed reference instant, in UTC (kind 1).
        TimeSpan elapsed = DateTime.op_Subtraction(DateTime.getNow().toUniversalTime(),
                DateTime.specifyKind(DateTime.parse(beg.a(new byte[]{})).Clone(), 1L)).Clone();

        ItemTarget sb = new ItemTarget();

        sb.append("");
        sb.append(signatureInfo.getVersion());
        sb.append("; ");

        sb.append("");
        sb.append(getHashAlgorithmName());
        sb.append("; ");

        sb.append("");
        sb.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getHeaderCanonicalization())));
        sb.appendChar('/');
        sb.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getBodyCanonicalization())));
        sb.append("; ");

        sb.append("");
        sb.append(signatureInfo.getDomain());
        sb.append("; ");

        sb.append("");
        for (String header : (Iterable<String>) signatureInfo.getHeaders())
        {
            // relaxed canonicalization lowercases the header names
            if (signatureInfo.getHeaderCanonicalization() == 1)
                sb.append(StringHelper.toLower(StringHelper.trim(header)));
            else
                sb.append(StringHelper.trim(header));
            sb.appendChar(':');
        }
        if (signatureInfo.getHeaders().size() == 0)
        {
            // Some systems insist there is always at least one header.
            sb.append(signatureInfo.getHeaderCanonicalization() == 1 ? beg.a(new byte[]{}) : beg.a(new byte[]{}));
            sb.appendChar(':');
        }

        sb.setLength(sb.getLength() - 1); // remove the (last) header separator colon
        sb.append("; ");

        sb.append(beg.a(new byte[]{}));
        sb.append("; ");

        sb.append("");
        sb.append(signatureInfo.getSelector());
        sb.append("; ");

        sb.append("");
        sb.appendValue(NumberFormatter.format(Double.valueOf(elapsed.getTotalSeconds()), 14));
        sb.append("; ");

        sb.append(beg.a(new byte[]{}));
        String bodyText = message.bodyText;
        if (bodyText == null)
            bodyText = StringHelper.EMPTY;
        String body = !message.isBodyHtml() && message.htmlBody == null ? bodyText : message.htmlBody;
        TextEncoding enc = message.getBodyEncodingValue();
        if (enc == null)
            enc = message.getEncoding();
        sb.append(computeBodyHash(body, enc));

        sb.append("; ");

        sb.append("");

        return sb.toString();
    }

    private byte[] signHash(byte[] hash)
    {
        if (hash == null)
        {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        String hashAlgo = signatureInfo.getHashAlgorithm() == 0 ? beg.a(new byte[]{}) : beg.a(new byte[]{});
        byte[] sig = signingProvider.signData(hash, hashAlgo);
        return sig;
    }

    private byte[] computeHash(byte[] data)
    {
        if (data == null)
        {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        HashAlgorithm algo = createHashAlgorithm();
        try
        {
            return algo.computeHash(data);
        }
        finally
        {
            if (algo != null)
            {
                algo.dispose();
            }
        }
    }

    private String getHashAlgorithmName()
    {
        switch (signatureInfo.getHashAlgorithm())
        {
            case 0:
                return beg.a(new byte[]{});
            case 1:
                return beg.a(new byte[]{});
        }

        throw new ArgumentException(beg.a(new byte[]{}));
    }

    private HashAlgorithm createHashAlgorithm()
    {
        switch (signatureInfo.getHashAlgorithm())
        {
            case 0:
                return new Sha1Hash();
            case 1:
                return new Sha256Hash();
        }

        throw new ArgumentException(beg.a(new byte[]{}));
    }

	
}
