/*
 * Signs outgoing requests with a javax.crypto Mac keyed by the secret key and tags them with the
 * client id. signUrl picks one of two routes: for URL text starting with a decoded prefix it
 * appends the client id and signature as query parameters; otherwise it signs the text and stores
 * both values in the caller's params map. Every signature is Base64 made URL-safe by
 * toUrlSafeBase64. The algorithm and charset names are decoded once at class load.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Base64Encoder;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class ServiceEndpoint implements RequestSigner {
    private static final String charsetName = ResourceStringDecoder.decode(new byte[]{});
    private static final String algorithmName = ResourceStringDecoder.decode(new byte[]{});

    public ServiceEndpoint(String clientId, String secretKey) {
        this.clientId = clientId;
        this.secretKey = secretKey;
    }

    /**
     * The signature is computed over the URL after the client id parameter is appended, so the
     * client id is covered by it.
     */
    @Override
    public void signUrl(StringBuilder url, Map<String, String> params) {
        String query = url.toString();
        if (query.startsWith(ResourceStringDecoder.decode(new byte[]{}))) {
            try {
                // "?" starts a query when the URL has none, otherwise "&" extends it; if the URL
                // cannot be parsed, nothing is appended.
                url.append(new URL(query).getQuery() == null ? "?" : "&").append(ResourceStringDecoder.decode(new byte[]{})).append(this.clientId);
                String signature = signText(url.toString());
                url.append(ResourceStringDecoder.decode(new byte[]{})).append(signature);
            } catch (MalformedURLException exp) {
            }
        } else {
            addSignatureParams(query, params);
        }
    }

    private void addSignatureParams(String text, Map<String, String> params) {
        String signature = signText(text);
        params.put(ResourceStringDecoder.decode(new byte[]{}), this.clientId);
        params.put(ResourceStringDecoder.decode(new byte[]{}), signature);
    }

    /**
     * Unlike signText, the bytes are signed as given, without lowercasing; returns null when the
     * charset, algorithm or key is rejected.
     */
    @Override
    public String signBytes(byte[] data) {
        try {
            Mac mac = Mac.getInstance(algorithmName);
            mac.init(new SecretKeySpec(this.secretKey.getBytes(charsetName), algorithmName));
            return toUrlSafeBase64(new String(Base64Encoder.encode(mac.doFinal(data)), charsetName));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException ignored) {
            return null;
        }
    }

    private String signText(String text) {
        try {
            Mac mac = Mac.getInstance(algorithmName);
            mac.init(new SecretKeySpec(this.secretKey.getBytes(charsetName), algorithmName));
            // Lowercasing first makes texts that differ only in letter case produce the same
            // signature.
            return toUrlSafeBase64(new String(Base64Encoder.encode(mac.doFinal(text.toLowerCase().getBytes(charsetName))), charsetName));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException ignored) {
            return null;
        }
    }

    /**
     * The two decoded patterns are regexes for replaceAll; trailing "=" padding is stripped one
     * character at a time, e.g. "abc==" becomes "abc".
     */
    private static String toUrlSafeBase64(String input) {
        String safeString = input.replaceAll(ResourceStringDecoder.decode(new byte[]{}), "-").
                replaceAll(ResourceStringDecoder.decode(new byte[]{}), "_");
        while (safeString.endsWith("=")) {
            safeString = safeString.substring(0, safeString.length() - 1);
        }
        return safeString;
    }
    private String clientId;
    private String secretKey;
}
