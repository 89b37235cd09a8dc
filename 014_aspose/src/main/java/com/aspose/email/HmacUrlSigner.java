/*
 * Produces MAC signatures keyed by the secret for UrlSigner callers. signUrl appends the key id
 * and a signature of the lowercased URL as query parameters when the URL starts with a configured
 * prefix. Otherwise it puts the key id and signature into the supplied map. sign computes the same
 * MAC over raw bytes, and both paths pass the encoded result through toUrlSafe.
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

class HmacUrlSigner implements UrlSigner{
	private static final String charset = zbpi.a(new byte[]{});
	private static final String algorithm = zbpi.a(new byte[]{});
	private String keyId;
	private String secret;
	
	
	public HmacUrlSigner(String keyId, String secret) {
		this.keyId=keyId;
		this.secret=secret;			
	}
	
	/**
	 * The key id is appended before signing, so the signature covers it, and the signature is
	 * added last. The separator depends on the existing query: "/x" gets "?" while "/x?a=1" gets
	 * "&". A malformed URL throws before any append, leaving sb unchanged.
	 */
	@Override
	public void signUrl(StringBuilder sb, Map<String, String> h) {
		String url = sb.toString();
		if (url.startsWith(zbpi.a(new byte[]{}))) {
			try {
				URL u= new URL(url);
				if (u.getQuery() == null)
					sb.append("?");
				else
					sb.append("&");
				sb.append(zbpi.a(new byte[]{})).append(keyId);
				String s= signString(sb.toString());				
				sb.append(zbpi.a(new byte[]{})).append(s);
			} catch (MalformedURLException e) {
				// unlikely
			}
		}else {
			addSignedParams(url, h);
		}
	}
	/**
	 * The signature covers the URL exactly as passed in; ApiClient passes the request body text
	 * here.
	 */
	private void addSignedParams(String url, Map<String, String> h) {
        String sig= signString(url);
        h.put(zbpi.a(new byte[]{}), keyId);
        h.put(zbpi.a(new byte[]{}), sig);
	}

	@Override
	public String sign(byte[]bytes) {

        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(secret.getBytes(charset), algorithm));
            // Encoding, algorithm or key errors return null instead of throwing, so callers must
            // expect null.
            return  toUrlSafe(new String(zdr.b(mac.doFinal(bytes)), charset));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException e) {
            return null;
        }
	}
    
    private String signString(String url){
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(secret.getBytes(charset), algorithm));
            // The URL is lowercased before hashing, so URLs that differ only in case get the same
            // signature.
            return  toUrlSafe(new String(zdr.b(mac.doFinal(url.toLowerCase().getBytes(charset))), charset));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException e) {
            return null;
        }
    }


    /**
     * replaceAll treats the two configured patterns as regular expressions; every trailing "=" is
     * then stripped, e.g. "ab==" becomes "ab".
     */
    private static String toUrlSafe(String s) {
        String out = s;
        out = out.replaceAll(zbpi.a(new byte[]{}), "-");
        out = out.replaceAll(zbpi.a(new byte[]{}), "_");
        while (out.endsWith("="))
            out = out.substring(0, out.length() - 1);
        return out;
    }

}
