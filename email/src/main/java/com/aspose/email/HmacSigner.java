/*
 * Implements RequestSigner with an HMAC keyed by secretKey. Each signature is Base64-encoded,
 * loses one trailing '=' and has characters replaced for use in URLs. applySignature appends the
 * key id and the signature as query parameters to input that starts with a fixed prefix. For any
 * other input, including the request bodies RestClient passes in, it puts the key id and the
 * signature into headers. computeSignature signs the raw bytes it is given, while hmacBase64
 * lower-cases text before signing.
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

class HmacSigner implements RequestSigner {

    private static final String charsetName = ResourceStringDecoder.decode(new byte[]{});
    private static final String macAlgorithm = ResourceStringDecoder.decode(new byte[]{});

    private String keyId;

    private String secretKey;

    public HmacSigner(final String keyId, final String secretKey) {
        this.keyId = keyId;
        this.secretKey = secretKey;
    }

    @Override
    public void applySignature(final StringBuilder builder, final Map<String, String> headers) {
        String url = builder.toString();
        // Input with this prefix is signed in the query string; anything else, such as a body
        // string from RestClient.applyHeaders, is signed into headers.
        if (url.startsWith(ResourceStringDecoder.decode(new byte[]{}))) {
            URL urlObj = null;
            try {
                urlObj = new URL(url);
                String query = urlObj.getQuery();
                // "?" when the URL has no query yet, otherwise "&".
                String ch = "?";
                if (query != null)
                    ch = "&";
                builder.append(ch).append(ResourceStringDecoder.decode(new byte[]{})).append(keyId);
                // The signature covers the whole URL including the appended key id parameter, and
                // is then appended after it.
                String sign = hmacBase64(builder.toString());
                builder.append(ResourceStringDecoder.decode(new byte[]{})).append(sign);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            addSignatureParams(url, headers);
        }
    }

    private void addSignatureParams(final String url, final Map<String, String> headers) {
        String sign = hmacBase64(url);
        headers.put(ResourceStringDecoder.decode(new byte[]{}), keyId);
        headers.put(ResourceStringDecoder.decode(new byte[]{}), sign);
    }

    @Override
    public String computeSignature(final byte[] signaturebytes) {
        try {
            Mac mac = Mac.getInstance(macAlgorithm);
            mac.init(new SecretKeySpec(secretKey.getBytes(charsetName), macAlgorithm));
            byte[] b = mac.doFinal(signaturebytes);

            b = Base64Codec.encode(b);
            String s = new String(b, charsetName);
            // Only one '=' is removed: Base64 of n bytes ends in "=" when n % 3 is 2 and in "=="
            // when n % 3 is 1, and in the second case one '=' remains.
            if (s.endsWith("="))
                s = s.substring(0, s.length() - 1);

            return toUrlSafe(s);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        // Returns null when the algorithm, key or charset is rejected.
        return null;
    }

    private String hmacBase64(final String message) {
        try {
            Mac mac = Mac.getInstance(macAlgorithm);
            mac.init(new SecretKeySpec(secretKey.getBytes(charsetName), macAlgorithm));

            // Text is lower-cased before signing, so inputs that differ only in letter case get
            // the same signature.
            byte[] b = mac.doFinal(message.toLowerCase().getBytes(charsetName));
            b = Base64Codec.encode(b);
            String s = new String(b, charsetName);
            if (s.endsWith("="))
                s = s.substring(0, s.length() - 1);
            return toUrlSafe(s);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * replaceAll treats each decoded pattern as a regular expression; the two replacements run in
     * this order.
     */
    private static String toUrlSafe(String signature) {

        signature = signature.replaceAll(ResourceStringDecoder.decode(new byte[]{}), "-");
        return signature.replaceAll(ResourceStringDecoder.decode(new byte[]{}), "_");
    }
}
