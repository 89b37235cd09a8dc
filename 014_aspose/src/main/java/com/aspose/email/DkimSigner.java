/*
 * Produces a signed copy of a mail message by adding a DKIM-style signature header built from the
 * settings in signatureInfo and signed with privateKey. sign clones the message, drops any old
 * signature header and calls addSignatureHeader. That method first builds the tag string with
 * buildSignatureParams, which also hashes the canonicalized body. It then signs the selected
 * headers in one of two ways, chosen by the header canonicalization. hashBytes and signBytes both
 * pick their algorithm from the same hash-algorithm setting that hashAlgorithmName turns into the
 * tag text.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeHelper;
import com.aspose.email.internal.core.HexParser;
import com.aspose.ms.System.StringHelper;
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

class DkimSigner
{
    /**
     * The one header name that sign removes and that addSignatureHeader first adds and later
     * overwrites.
     */
    public static final String signatureHeaderName = StringDecoder.decodeString(new byte[]{});
    private PrivateKey privateKey;
    /**
     * Read on every signing for the version, hash algorithm, both canonicalization modes, domain,
     * selector and signed header list.
     */
    private DKIMSignatureInfo signatureInfo;

    /**
     * Leaves both fields null, so an instance built this way cannot sign.
     */
    private DkimSigner()
    {
    }

    /**
     * Both references are stored as given with no null check; a null key only fails when signBytes
     * calls initSign.
     */
    public DkimSigner(PrivateKey privateKey, DKIMSignatureInfo context)
    {
        this.privateKey = privateKey;
        this.signatureInfo = context;
    }

    /**
     * The header work happens on the result of mail.deepClone(), not on mail itself. The returned
     * DkimSignedMessage then gets that clone's extra-header list, signature info and each view,
     * attachment and linked resource object, added item by item.
     */
    public final MailMessage sign(MailMessage mail)
    {
        MailMessage mailMessage = mail.deepClone();
        // Clears an earlier signature header so that the old value is not left next to the one
        // about to be added.
        mailMessage.getHeaders().remove(signatureHeaderName);
        addSignatureHeader(mailMessage);
        DkimSignedMessage deepClone = new DkimSignedMessage();
        deepClone.extraHeaders = mailMessage.extraHeaders;

        deepClone.setSignatureInfo(mailMessage.getSignatureInfo());
        for (AlternateView view : mailMessage.getAlternateViews())
        {
            deepClone.getAlternateViews().addItem(view);
        }
        for (Attachment attachment : mailMessage.getAttachments())
        {
            deepClone.getAttachments().addItem(attachment);
        }
        for (LinkedResource resource : mailMessage.getLinkedResources())
        {
            deepClone.getLinkedResources().addItem(resource);
        }
        return deepClone;
    }

    /// <summary>
    /// Adds the signature header to the message.
    /// 
    /// It adds a signature header with dummy (0) signature (with fixed length > 35 bytes) 
    /// to the message, then calculates the signature using normal canonicalization, 
    /// then replaces the 0 signature with the real signature in canonicalized form.
    /// </summary>
    /// <param name="message">The message.</param>
    private void addSignatureHeader(MailMessage message)
    {
        // Width of the placeholder signature; the same count is later cut from the header bytes
        // and from the header value, so all three uses must match.
        final int fakeSignatureLength = 78;

        String signatureParams = buildSignatureParams(message);
        String signatureHeaderValue = null;

        // Mode 0 signs the headers as MimeHeaderWriter writes them. Any other mode signs the
        // relaxed text from canonicalizeHeaders.
        if (signatureInfo.getHeaderCanonicalization() == 0)
        {
            // Simple canonicalization.
            // Construct fake signature.
            String fakeSignature = StringHelper.repeat('0', fakeSignatureLength);
            String fakeHeaderValue = StringHelper.concat(signatureParams, fakeSignature);

            // Add header with fake signature.
            message.getHeaders().formatValue(signatureHeaderName, fakeHeaderValue);

            // Hash headers.
            byte[] headerBytes = DkimHeaderUtils.writeHeaderBytes(message.getHeaders(), signatureInfo.getHeaders());

            // Remove the fake signature and the two bytes after it at the end of the headers
            byte[] headerTrimmedBytes = new byte[headerBytes.length - fakeSignatureLength - 2];
            // This assumes the 78 zeros sit just before the last two bytes of the written headers.
            // For example, 500 header bytes give 500 - 78 - 2 = 420 bytes to sign.
            Array.copy(Array.boxing(headerBytes), Array.boxing(headerTrimmedBytes), headerTrimmedBytes.length);

            // Calculate real signature of trimmed, canonicalized headers.
            byte[] signatureBytes = signBytes(headerTrimmedBytes);

            String newSignature = HexParser.encode(signatureBytes);
            // Cutting 78 characters off the fake value leaves exactly signatureParams, so the
            // result is the tag string followed by the hex signature.
            signatureHeaderValue = StringHelper.concat(new String[]{StringHelper.substring(fakeHeaderValue, 0, fakeHeaderValue.length() - fakeSignatureLength), newSignature});
        }
        else
        { // Relaxed canonicalization.

            // In relaxed mode the header being hashed holds only the tag string, with no signature
            // text at all.
            message.getHeaders().formatValue(signatureHeaderName, signatureParams);

            String headerString = DkimHeaderUtils.canonicalizeHeaders(message.getHeaders(), signatureInfo.getHeaders());
            byte[] headerBytes = message.getValue().getBytes(headerString);
            byte[] signatureBytes = signBytes(headerBytes);
            signatureHeaderValue = StringHelper.concat(signatureParams, HexParser.encode(signatureBytes));
        }

        // Overwrites the value added earlier in either branch with the final value that carries
        // the signature.
        message.getHeaders().set(signatureHeaderName, signatureHeaderValue);
    }

    /**
     * Builds the tag string as "; "-separated fields: version, algorithm name, header/body
     * canonicalization, domain, joined header names, selector, elapsed seconds and the hex body
     * hash. The string ends with a separator so the signature can be appended directly.
     * hashAlgorithmName runs here first, so an unsupported algorithm value throws before any
     * hashing or signing.
     */
    private String buildSignatureParams(MailMessage message)
    {
        TimeSpan elapsedSpan = DateTime.op_Subtraction(DateTime.getNow().toUniversalTime(), DateTime.specifyKind(DateTime.parse(StringDecoder.decodeString(new byte[]{})).Clone(), 1L)).Clone();

        String separator = "; ";
        TextBuilder params = new TextBuilder();
        params.append("");
        params.append(signatureInfo.getVersion());
        params.append(separator);
        params.append("");
        params.append(hashAlgorithmName());
        params.append(separator);
        params.append("");

        // Enum names are lowercased. If the names were "Simple" and "Relaxed", the field would
        // read "simple/relaxed".
        params.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getHeaderCanonicalization())));
        params.append('/');
        params.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getBodyCanonicalization())));
        params.append(separator);
        params.append("");
        params.append(signatureInfo.getDomain());
        params.append(separator);
        params.append("");
        for (String header : signatureInfo.getHeaders())
        {
            if (signatureInfo.getHeaderCanonicalization() == 1)
                // Lowercase the header name (the value part is not case sensitive and therefore not lowercased).
                params.append(StringHelper.toLower(StringHelper.trim(header)));
            else
                // Simple canonicalization.
                // Don't lowercase the header name (case sensitive).
                params.append(StringHelper.trim(header));
            params.append(':');
        }
        if (signatureInfo.getHeaders().size() == 0)
        {
            params.append(signatureInfo.getHeaderCanonicalization() == 1 ? StringDecoder.decodeString(new byte[]{}) : StringDecoder.decodeString(new byte[]{}));
            params.append(':');
        }
        params.setLength(params.getLength() - 1);
        params.append(separator);
        params.append(StringDecoder.decodeString(new byte[]{}));
        params.append(separator);

        params.append("");
        params.append(signatureInfo.getSelector());
        params.append(separator);
        params.append("");

        params.appendValue(TypeHelper.castToLong(Double.valueOf(elapsedSpan.getTotalSeconds()), 14));
        params.append(separator);
        params.append(StringDecoder.decodeString(new byte[]{}));
        // Hash of the canonicalized body
        Object[] refHeaders = {message.extraHeaders};
        byte[] bodyBytes = message.toMimeBytesWithHeaders(refHeaders);
        message.extraHeaders = (List) refHeaders[0];
        // The MIME bytes are decoded to text and trimmed before body canonicalization, and the
        // result is encoded back to bytes for hashing.
        String canonicalBody = DkimHeaderUtils.canonicalizeBody(StringHelper.trim(message.getValue().getString(bodyBytes)), signatureInfo.getBodyCanonicalization());
        byte[] bodyHash = hashBytes(message.getValue().getBytes(canonicalBody));
        String encodedBodyHash = HexParser.encode(bodyHash);
        params.append(encodedBodyHash);
        params.append(separator);
        params.append("");
        return params.toString();
    }

    private byte[] signBytes(byte[] headerBytes)
    {
        if (headerBytes == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        try
        {
            // Hash algorithm 0 selects one signature algorithm, and any other value selects the
            // second. initSign needs a private key of the matching type.
            Signature signature = ((signatureInfo.getHashAlgorithm() == 0) ? Signature.getInstance(StringDecoder.decodeString(new byte[]{})) : Signature.getInstance(StringDecoder.decodeString(new byte[]{})));
            signature.initSign(privateKey);
            signature.update(headerBytes);
            return signature.sign();
        }
        catch (Exception e)
        {
            // Every checked or unchecked failure from the JCA calls is rethrown wrapped in a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    private byte[] hashBytes(byte[] bytes)
    {
        if (bytes == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        try
        {
            // Uses the same 0-versus-other split as signBytes, so the body digest and the header
            // signature use the same hash family.
            MessageDigest md = (signatureInfo.getHashAlgorithm() == 0) ? MessageDigest.getInstance(StringDecoder.decodeString(new byte[]{})) : MessageDigest.getInstance(StringDecoder.decodeString(new byte[]{}));
            return md.digest(bytes);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    private String hashAlgorithmName()
    {
        // Only values 0 and 1 map to a name; any other value throws ArgumentException.
        switch (signatureInfo.getHashAlgorithm())
        {
            case 0:
                return StringDecoder.decodeString(new byte[]{});
            case 1:
                return StringDecoder.decodeString(new byte[]{});
            default:
                throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

    }

}
