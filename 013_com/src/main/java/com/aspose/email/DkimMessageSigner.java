package com.aspose.email;

import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.crypto.HashAlgorithmBase;
import com.aspose.email.internal.crypto.Sha1Hash;
import com.aspose.email.internal.crypto.Sha256Hash;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.security.RSACryptoServiceProvider;

class DkimMessageSigner
{
    /**
     * Header field name of the signature
     */
    public static final String signatureHeaderName = zbmn.a(new byte[]{});

    // don't allow to create instance without parameters
    private DkimMessageSigner()
    {
    }

    public DkimMessageSigner(RSACryptoServiceProvider rsaProvider, DKIMSignatureInfo signatureInfo)
    {
        this.rsaProvider = rsaProvider;
        this.signatureInfo = signatureInfo;
    }

    private RSACryptoServiceProvider rsaProvider;
    private DKIMSignatureInfo signatureInfo;

    // apply signature to the message
    public final MailMessage signMessage(MailMessage message)
    {
        // clone message
        MailMessage toSign = message.deepClone();
        // remove previous signature if exist
        toSign.getHeaders().remove(signatureHeaderName);

        applySignature(toSign);

        // create clone message and add same body parts without cloning,
        // we use toSign as base because we changed the headers
        SignedMailMessage clone = new SignedMailMessage();
        clone.boundaries = toSign.boundaries;
        clone.setMailFields(toSign.getMailFields());
        for (AlternateView av : toSign.getAlternateViews())
        {
            clone.getAlternateViews().addItem(av);
        }

        for (Attachment att : toSign.getAttachments())
        {
            clone.getAttachments().addItem(att);
        }

        for (LinkedResource lr : toSign.getLinkedResources())
        {
            clone.getLinkedResources().addItem(lr);
        }

        return clone;
    }

    // apply signature to the provided message
    private void applySignature(MailMessage message)
    {
        // create signature
        String dkimSginature = buildSignatureValue(message);

        String headerValue;

        if (signatureInfo.getHeaderCanonicalization() == 0)
        {
            // append 78 '0' characters as a placeholder for the signature value,
            // they are cut off again before the headers are signed
            dkimSginature = StringHelper.concat(dkimSginature, StringHelper.repeat('0', 78));

            // now add signature header so it will be present in the canonicalized headers
            // used in the dkim signature calculations
            message.getHeaders().addHeader(signatureHeaderName, dkimSginature);

            // sign the message
            byte[] headersBytes = HeaderSerializer.toBytes(message.getHeaders(), signatureInfo.getHeaders());

            // drop the placeholder and the last CRLF
            byte[] bytesWithoutLastCrlf = new byte[headersBytes.length - 78 - 2];
            Array.copy(Array.boxing(headersBytes), Array.boxing(bytesWithoutLastCrlf),
                (headersBytes.length - 78 - 2));

            // calculate signature
            byte[] signatureBytes = signData(bytesWithoutLastCrlf);

            // build the field value
            headerValue = StringHelper.concat(
                new String[]{
                     StringHelper.substring(dkimSginature, 0, (dkimSginature.length() - 78)),
                     ConvertHelper.toBase64String(signatureBytes)
            });
        }
        else
        {
            // don't change the header value,
            // add the signature header to the header collection to be signed with the signature
            message.getHeaders().addHeader(signatureHeaderName, dkimSginature);

            String headersString = HeaderSerializer.toHeaderString(message.getHeaders(), signatureInfo.getHeaders());

            byte[] signatureBytes = signData(message.getDefaultEncoding().getBytes(headersString));

            // the signature value is appended at the end of the field value
            headerValue = StringHelper.concat(dkimSginature, ConvertHelper.toBase64String(signatureBytes));
        }

        message.getHeaders().set(signatureHeaderName, headerValue);
    }

    /**
     * builds digital signature field value
     */
    private String buildSignatureValue(MailMessage message)
    {
        // time span between the reference date and now (UTC) for the timestamp
        TimeSpan signatureTimestampSpan =
            DateTime
                .op_Subtraction(
                    DateTime.getNow().toUniversalTime(),
                    DateTime.specifyKind(
                        DateTime.parse(zbmn.a(new byte[]{}))
                                .Clone(), 1L)).Clone();

        MessageBuilder builder = new MessageBuilder();

        builder.append("");
        builder.append(signatureInfo.getVersion());

        // signature algorithm
        builder.append("; ");
        builder.append("");
        builder.append(getHashAlgorithmName());

        // header and body canonicalization algorithms
        builder.append("; ");
        builder.append("");
        builder.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getHeaderCanonicalization())));
        builder.append('/');
        builder.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getBodyCanonicalization())));

        // domain value
        builder.append("; ");
        builder.append("");
        builder.append(signatureInfo.getDomain());

        // add fields names
        builder.append("; ");
        builder.append("");
        for (String field : signatureInfo.getHeaders())
        {
            if (signatureInfo.getHeaderCanonicalization() == 1)
            {
                builder.append(StringHelper.toLower(StringHelper.trim(field)));
            }
            else
            {
                builder.append(StringHelper.trim(field));
            }

            builder.append(':');
        }

        if (signatureInfo.getHeaders().size() == 0)
        {
            // default field names
            if (signatureInfo.getHeaderCanonicalization() == 1)
            {
                builder.append(zbmn.a(new byte[]{}));
            }
            else
            {
                builder.append(zbmn.a(new byte[]{}));
            }

            builder.append(':');
        }

        // remove the last ':'
        builder.setLength(builder.getLength() - 1);

        builder.append("; ");
        builder.append(zbmn.a(new byte[]{}));

        // add signature selector
        builder.append("; ");
        builder.append("");
        builder.append(signatureInfo.getSelector());

        // add the signature generation timestamp
        builder.append("; ");
        builder.append("");
        builder.appendValue(TypeCaster.cast(Double.valueOf(signatureTimestampSpan.getTotalSeconds()), 14));

        builder.append("; ");
        builder.append(zbmn.a(new byte[]{}));

        Object[] obj = new Object[]{message.boundaries};
        byte[] bodyBytes = message.serializeBody(obj);
        message.boundaries = (List)obj[0];
        String body = HeaderSerializer.formatValue(StringHelper.trim(message.getDefaultEncoding().getString(bodyBytes)),
            signatureInfo.getBodyCanonicalization());

        byte[] hash = hashData(message.getDefaultEncoding().getBytes(body));
        // add the body hash
        builder.append(ConvertHelper.toBase64String(hash));

        builder.append("; ");
        builder.append("");

        return builder.toString();
    }

    private byte[] signData(byte[] bytesToSign)
    {
        if (bytesToSign == null)
        {
            throw new ArgumentNullException(zbmn.a(new byte[]{}));
        }

        String hashAlgName = null;
        if (signatureInfo.getHashAlgorithm() == 0)
        {
            hashAlgName = zbmn.a(new byte[]{});
        }
        else
        {
            hashAlgName = zbmn.a(new byte[]{});
        }
        return rsaProvider.signData(bytesToSign, hashAlgName);
    }



    private byte[] hashData(byte[] data)
    {
        if (data == null)
        {
            throw new ArgumentNullException(zbmn.a(new byte[]{}));
        }

        HashAlgorithmBase hash = createHashAlgorithm();
        try
        {
            return hash.computeHash(data);
        }
        finally
        {
            if (hash != null)
            {
                hash.dispose();
            }
        }
    }

    private String getHashAlgorithmName()
    {
        switch (signatureInfo.getHashAlgorithm())
        {
            case 0:
            {
                return zbmn.a(new byte[]{});
            }

            case 1:
            {
                return zbmn.a(new byte[]{});
            }

            default:
            {
                throw new ArgumentException(zbmn.a(new byte[]{}));
            }
        }
    }


    private HashAlgorithmBase createHashAlgorithm()
    {
        switch (signatureInfo.getHashAlgorithm())
        {
            case 0:
            {
                return new Sha1Hash();
            }

            case 1:
            {
                return new Sha256Hash();
            }

            default:
            {
                throw new ArgumentException(zbmn.a(new byte[]{}));
            }
        }
    }
}
