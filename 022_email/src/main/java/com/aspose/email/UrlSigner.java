/*
 * Signs requests with an HMAC keyed by secretKey, using the Mac algorithm and charset held in the
 * constants. Request text that starts with the checked prefix gets the access id and signature
 * appended as query parameters. Any other text is signed, and both values go into the header map
 * instead. Signatures are Base64 output made URL-safe by toUrlSafe.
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

class UrlSigner implements RequestSigner {

    private static final String charset = StringDecoder.decode(new byte[]{});
    private static final String macAlgorithm = StringDecoder.decode(new byte[]{});

    private String accessId;
    private String secretKey;

    public UrlSigner(String accessId, String secretKey) {
        this.accessId = accessId;
        this.secretKey = secretKey;
    }

    @Override
    public void sign(StringBuilder requestUrl, Map<String, String> requestHeaders) {

        String url = requestUrl.toString();
        
        if (url.startsWith(StringDecoder.decode(new byte[]{})))
        {
        	try
        	{
        		// add default param separator
        		URL aURL = new URL(url);
        		// The access id is appended before signing so that the signature covers it; ? or &
        		// depends on whether the URL already has a query.
        		requestUrl.append(aURL.getQuery() == null ? "?" : "&").append(StringDecoder.decode(new byte[]{}))
        			.append(accessId);
    			// add secret key signature
    			String signature = computeSignature(requestUrl.toString());
    			requestUrl.append(StringDecoder.decode(new byte[]{})).append(signature);
        	} catch (MalformedURLException e) { 
        		// A malformed URL fails at the URL constructor, before anything is appended, so
        		// the request stays unsigned and no exception reaches the caller.
        		return;
        	}
    	}
        else
        	addSignatureParam(url, requestHeaders);
    }

    private void addSignatureParam(String url, Map<String, String> requestHeaders) {

        String signature = computeSignature(url);

        requestHeaders.put(StringDecoder.decode(new byte[]{}), accessId);
        requestHeaders.put(StringDecoder.decode(new byte[]{}), signature);
    }

    @Override
    public String sign(byte[] value) {

        // Signs the bytes exactly as given, unlike computeSignature, which lowercases first; an
        // encoding, algorithm or key failure returns null.
        try {
            // initialize a Mac instance with the signing key
            Mac mac = Mac.getInstance(macAlgorithm);
            mac.init(new SecretKeySpec(secretKey.getBytes(charset), macAlgorithm));
            // encode it, base64, and url-encode
            return toUrlSafe(new String(Base64Encoder.encode(mac.doFinal(value)), charset));
        } catch (UnsupportedEncodingException e) {
        } catch (NoSuchAlgorithmException e) {
        } catch (InvalidKeyException e) {
        }
        return null;
    }

    /**
     * Lowercases the URL before hashing, so URLs that differ only in case get the same signature;
     * any failure returns null.
     */
    private String computeSignature(String url) {
        
        try {
            // initialize a Mac instance with the signing key
            Mac mac = Mac.getInstance(macAlgorithm);
            mac.init(new SecretKeySpec(secretKey.getBytes(charset), macAlgorithm));
            // encode it, base64, and url-encode
            return toUrlSafe(new String(Base64Encoder.encode(mac.doFinal(url.toLowerCase().getBytes(charset))), charset));
        } catch (UnsupportedEncodingException e) {
        } catch (NoSuchAlgorithmException e) {
        } catch (InvalidKeyException e) {
        }
        return null;
    }
    
    /**
     * replaceAll treats both patterns as regular expressions; every trailing = is removed, so a
     * value ending "xy==" ends "xy" afterwards.
     */
    private static String toUrlSafe(String url) {

        String signature = url;
        signature = signature.replaceAll(StringDecoder.decode(new byte[]{}), "-");
        signature = signature.replaceAll(StringDecoder.decode(new byte[]{}), "_");
        // strip out the padding
        while (signature.endsWith("=")) {
            signature = signature.substring(0, signature.length()-1);
        }

        return signature;
    }
}
