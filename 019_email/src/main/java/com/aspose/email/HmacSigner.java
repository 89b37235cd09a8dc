/*
 * Signs outgoing requests with a MAC keyed by the secret key and tags them with the access key id.
 * When the URL text starts with a fixed prefix, the id and then the signature are appended as
 * query parameters, and the signature covers the URL with the id already added. Any other text is
 * signed as a payload, and both values are put into the supplied header map. sign computes the
 * same MAC over raw bytes, and every signature passes through toUrlSafe before it is returned.
 */
package com.aspose.email;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class HmacSigner implements RequestSigner
{
    /**
     * The charset and algorithm are shared by every signing call; an unsupported value makes the
     * signing methods return null rather than throw.
     */
    private static final String charset = XorStringDecoder.decode(new byte[]{});
    private static final String macAlgorithm = XorStringDecoder.decode(new byte[]{});
    private String accessKeyId, secretKey;

    public HmacSigner(String accessKeyId, String secretKey)
    {
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
    }

    @Override
    public void signParams(StringBuilder urlBuilder, Map<String,String>headers)
    {
        String cleanUrl = urlBuilder.toString();
        if (cleanUrl.startsWith(XorStringDecoder.decode(new byte[]{})))
        {
            try
            {
                URL url = new URL(cleanUrl);
                // An existing query is extended with '&'; otherwise a query is started with '?'.
                urlBuilder.append(url.getQuery() == null ? "?" : "&")
                        .append(XorStringDecoder.decode(new byte[]{}))
                        .append(this.accessKeyId);

                // The signed text is the URL up to and including the access key id, so the
                // signature parameter appended next is not part of what was signed.
                String signature = hmacOf(urlBuilder.toString());

                urlBuilder.append(XorStringDecoder.decode(new byte[]{}))
                        .append(signature);
            }
            catch (MalformedURLException e) {}
        }
        else
        {
            // Text without the prefix goes into headers, and urlBuilder is left unchanged.
            putSignature(cleanUrl, headers);
        }
    }

    private void putSignature(String payload, Map<String,String>headers)
    {
        String signature = hmacOf(payload);
        headers.put(XorStringDecoder.decode(new byte[]{}), this.accessKeyId);
        headers.put(XorStringDecoder.decode(new byte[]{}), signature);
    }

    @Override
    public String sign(byte[] data)
    {
        try
        {
            Mac mac = Mac.getInstance(this.macAlgorithm);
            SecretKeySpec secret = new SecretKeySpec(this.secretKey.getBytes(this.charset), this.macAlgorithm);
            mac.init(secret);
            String result = new String(Base64Encoder.encode(mac.doFinal(data)), this.charset);
            return toUrlSafe(result);
        }
        catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException e)
        {
            return null;
        }
    }

    private String hmacOf(String payload)
    {
        try
        {
            Mac mac = Mac.getInstance(this.macAlgorithm);
            SecretKeySpec secret = new SecretKeySpec(this.secretKey.getBytes(this.charset), this.macAlgorithm);
            mac.init(secret);

            // The payload is lowercased before hashing, while sign hashes its bytes unchanged, so
            // the two methods give different results for mixed-case text.
            String result = new String(Base64Encoder.encode(mac.doFinal(payload.toLowerCase().getBytes(this.charset))), this.charset);
            return toUrlSafe(result);
        }
        catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException e)
        {
            return null;
        }

    }

    private static String toUrlSafe(String s)
    {
        // replaceAll treats its first argument as a regular expression.
        s = s.replaceAll(XorStringDecoder.decode(new byte[]{}), "-");
        s = s.replaceAll(XorStringDecoder.decode(new byte[]{}), "_");

        // Trailing '=' characters are removed one at a time, so 'ab==' becomes 'ab'.
        while (s.endsWith("="))
            s = s.substring(0, s.length() - 1);
        return s;
    }
}
