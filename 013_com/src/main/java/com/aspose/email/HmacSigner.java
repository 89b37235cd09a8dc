/*
 * Signs requests with a Mac keyed by the stored secret, encoding each result as Base64 and then
 * passing it through toBase64Url. signRequest either appends the key id and signature to the URL
 * held in the builder or, for other text, puts them into the header map. sign covers raw bytes as
 * given. Any encoding, algorithm or key error yields null.
 */
package com.aspose.email;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class HmacSigner implements RequestSigner {

    /**
     * Both names are decoded once at class load and reused for the key bytes, the input bytes and
     * the Mac.
     */
    private static final String charset = ResourceStringDecoder.decode(new byte[] {});
    private static final String algorithm = ResourceStringDecoder.decode(new byte[] {});

    private String keyId;
    private String secret;

    public HmacSigner(String keyId, String secret) {
        this.keyId = keyId;
        this.secret = secret;
    }

    @Override
    public void signRequest(StringBuilder stringBuilder, Map<String, String> signatureHeaders) {
        String url = stringBuilder.toString();
        if (url.startsWith(ResourceStringDecoder.decode(new byte[] {}))) {
            try {
                // The separator depends on whether the URL already has a query, and the signature
                // covers the URL including the appended key id. If the URL cannot be parsed, the
                // exception is raised before any append, so the builder is left unchanged.
                String signatureString = stringBuilder.append(new URL(url).getQuery() == null ? "?" : "&")
                        .append(ResourceStringDecoder.decode(new byte[] {})).append(this.keyId).toString();
                String signature = computeSignature(signatureString);
                stringBuilder.append(ResourceStringDecoder.decode(new byte[] {})).append(signature);
            }
            catch (MalformedURLException mex) {
            }
        }
        else {
            // Here the whole string is the signed input and the builder is not modified.
            this.addSignature(url, signatureHeaders);
        }
    }

    private void addSignature(String signatureString, Map<String, String> signatureHeaders) {

        String signature = computeSignature(signatureString);

        signatureHeaders.put(ResourceStringDecoder.decode(new byte[] {}), this.keyId);
        signatureHeaders.put(ResourceStringDecoder.decode(new byte[] {}), signature);
    }

    @Override
    public String sign(byte[] bytes) {
        try  {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(secret.getBytes(charset), algorithm));

            byte[] signatureBytes = Base64Encoder.encode(mac.doFinal(bytes));
            String signatureString = new String(signatureBytes, charset);

            return toBase64Url(signatureString);
        }
        catch (java.io.UnsupportedEncodingException|java.security.NoSuchAlgorithmException|java.security.InvalidKeyException exception) {

        }
        return null;
    }

    private String computeSignature(String signatureString) {
        try  {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(secret.getBytes(charset), algorithm));

            // The input is lower-cased before signing, unlike sign(), so inputs differing only in
            // letter case get the same signature.
            byte[] signatureBytes = Base64Encoder.encode(mac.doFinal(signatureString.toLowerCase().getBytes(charset)));
            String unescapedSignatureString = new String(signatureBytes, charset);

            return toBase64Url(unescapedSignatureString);
        } catch (java.io.UnsupportedEncodingException|java.security.NoSuchAlgorithmException|java.security.InvalidKeyException exception) {
        }
        return null;
    }

    // Makes the Base64 text URL-safe and strips the trailing padding
    private static String toBase64Url(String signature) {

        String escapedSignature = signature.replaceAll(ResourceStringDecoder.decode(new byte[] {}), "-").replaceAll(ResourceStringDecoder.decode(new byte[] {}), "_");
        // Example: a value ending in two padding characters such as abc== becomes abc.
        while (escapedSignature.endsWith("=")) {
            escapedSignature = escapedSignature.substring(0, escapedSignature.length() - 1);
        }
        return escapedSignature;
    }

}
