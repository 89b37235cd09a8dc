/*
 * Signs a request with an HMAC keyed by the private key, giving a Base64 result made URL-safe.
 * When the URL text starts with a set prefix, signUrl adds the client id to the URL's query, signs
 * the whole lower-cased URL and appends the signature. Otherwise it signs the URL text as given
 * and puts the client id and signature into the caller's map. sign applies the same HMAC to raw
 * bytes without lower-casing. Each call builds a new Mac instance.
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

/**
 * Signs request URLs, or the parameters of a request, with an HMAC of the lower-cased URL.
 */
class HmacRequestSigner implements RequestSigner {
	
    /**
     * One charset encodes the key and the signed text and decodes the Base64 bytes; one algorithm
     * name serves both the Mac and the key spec.
     */
    private static final String CHARSET = StringDecoder.decode(new byte[]{});
    private static final String HMAC_ALGORITHM = StringDecoder.decode(new byte[]{});

    public HmacRequestSigner(String clientId, String privateKey) {
        this.clientId = clientId;
        this.privateKey = privateKey;
    }

    @Override
    public void signUrl(StringBuilder url, Map<String, String> additionalParams) {
        String uri = url.toString();
        if (uri.startsWith(StringDecoder.decode(new byte[]{}))) {
            try {
                URL source = new URL(uri);
                // Uses "?" when there is no query yet and "&" otherwise; the client id is added
                // before signing, so the signature covers it.
                url.append(source.getQuery() == null ? "?" : "&").append(StringDecoder.decode(new byte[]{})).append(clientId);
                uri = url.toString();
                String signature = signString(uri);
                url.append(StringDecoder.decode(new byte[]{})).append(signature);
            } catch (MalformedURLException e) {
            }
        } else {
            // This signature covers the URL without the client id, which travels only in the map.
            addSignature(uri, additionalParams);
        }
    }

    private void addSignature(String uri, Map<String, String> additionalParams) {
        String signature = signString(uri);
        additionalParams.put(StringDecoder.decode(new byte[]{}), clientId);
        additionalParams.put(StringDecoder.decode(new byte[]{}), signature);
    }

    /**
     * Returns null if the charset, algorithm or key is rejected.
     */
    @Override
    public String sign(byte[] bytesToSign) {
        try {
            Mac mac = Mac.getInstance(HMAC_ALGORITHM);
            mac.init(new SecretKeySpec(privateKey.getBytes(CHARSET), HMAC_ALGORITHM));

            return toUrlSafe(new String(Base64Codec.encode(mac.doFinal(bytesToSign)), CHARSET));
        } catch (UnsupportedEncodingException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (InvalidKeyException e) {
        	return null;
        }
    }

    private String signString(String plaintext) {
        try {
            Mac mac = Mac.getInstance(HMAC_ALGORITHM);
            mac.init(new SecretKeySpec(privateKey.getBytes(CHARSET), HMAC_ALGORITHM));
            // Lower-casing first means URLs that differ only in case get the same signature.
            return toUrlSafe(new String(Base64Codec.encode(mac.doFinal(plaintext.toLowerCase().getBytes(CHARSET))), CHARSET));
        } catch (UnsupportedEncodingException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (InvalidKeyException e) {
        	return null;
        }
    }

    /**
     * Two regex replacements remove characters unsafe in URLs, then all padding is stripped, so a
     * result ending "ab==" becomes "ab".
     */
    private static String toUrlSafe(String signature) {
        // Make the signature safe for use in a URL.
        String urlSafe = signature.replaceAll(StringDecoder.decode(new byte[]{}), "-").replaceAll(StringDecoder.decode(new byte[]{}), "_");
        // Then we remove all trailing =s.
        while (urlSafe.endsWith("=")) {
            urlSafe = urlSafe.substring(0, urlSafe.length() - 1);
        }
        return urlSafe;
    }

    /**
     * Both fields are set only in the constructor and are read on every signing call.
     */
    private String clientId;
    private String privateKey;
}
