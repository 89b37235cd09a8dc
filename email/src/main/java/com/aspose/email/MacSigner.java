/*
 * Signs requests with a keyed MAC built from the client key and attaches the client ID. applyAuth
 * either rewrites a URL in place, adding the client ID and a signature over the lowercased URL,
 * or, for any other text such as a body, puts the client ID and its signature into the header map.
 * computeSignature signs raw bytes without lowercasing. Both paths Base64-encode the MAC, drop one
 * trailing '=' and pass the result through toUrlSafe.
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

class MacSigner implements RequestSigner{
	
	private static final String charset = zbfb.a(new byte[]{});
	private static final String macAlgorithm = zbfb.a(new byte[]{});

	private String clientId;
	private String clientKey;
	
	public MacSigner(String clientId, String clientKey)
	{
		this.clientId = clientId;
		this.clientKey = clientKey;
	}
	/**
	 * Signs the request URL when it has the expected prefix, otherwise
	 * puts the signature of the data into the headers
	 * 
	 * @param url The URL or data
	 * @param headers The headers
	 */
	@Override
	public void applyAuth(StringBuilder url, Map<String, String> headers)
	{
		String encoding = url.toString();
		// Only text that starts with the URL prefix constant is treated as a URL; anything else is
		// signed as data.
		if(encoding.startsWith(zbfb.a(new byte[]{})))
		{
		    try {
			URL url1 = new URL(encoding);
			// '?' starts a query when the URL has none, and '&' continues an existing one, so a
			// URL ending in /x gets '?' while one ending in ?a=1 gets '&'.
			encoding = url.append(url1.getQuery() == null ? "?" : "&").
					    append(zbfb.a(new byte[]{})).append(clientId).toString();
			// The signature covers the URL including the client ID parameter and is then appended
			// last, so the caller's builder ends up holding the signed URL.
			String signature = this.computeHash(encoding);
			encoding = url.append(zbfb.a(new byte[]{})).append(signature).toString();
		    } catch (MalformedURLException e) {
			e.printStackTrace();
		    }
		}
		else
		{
		    addSignatureParams(encoding, headers);
		}
	}
	
	/**
	 * Computes signature and adds to header parameters
	 * 
	 * @param url The URL
	 * @param headers The headers
	 */
	private void addSignatureParams(String url, Map<String, String> headers)
	{
		// The map receives two entries here but is not cleared first; clearing is up to the
		// caller.
		String signature = this.computeHash(url);
		headers.put(zbfb.a(new byte[]{}), this.clientId);
		headers.put(zbfb.a(new byte[]{}), signature);
	}
		
	@Override
	public String computeSignature(byte[] val)
	{
		try {
			Mac signer = Mac.getInstance(macAlgorithm);
			// A new Mac is created and keyed on every call, so no MAC state is shared between
			// calls or threads.
			signer.init(new SecretKeySpec(this.clientKey.getBytes(charset), macAlgorithm));
			byte[] rawHmac = signer.doFinal(val);
			byte[] b = Base64Encoder.encode(rawHmac);
			String signature = new String(b, charset);
			// Only one trailing '=' is removed, so an encoding that ends in "==" keeps one.
			if (signature.endsWith("="))
	                    signature = signature.substring(0, signature.length() - 1);

			signature = toUrlSafe(signature);
			return signature;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		// On an encoding, algorithm or key failure the stack trace is printed and null is returned
		// in place of a signature.
		return null;
	}
		
	private String computeHash(String valueToHash)
	{
		try {
			Mac signer = Mac.getInstance(macAlgorithm);
			signer.init(new SecretKeySpec(this.clientKey.getBytes(charset), macAlgorithm));
			// The MAC runs over lowercased text, so "A=1" and "a=1" produce the same signature.
			String valToHash = valueToHash.toLowerCase();
			byte[] rawHmac = signer.doFinal(valToHash.toLowerCase().getBytes(charset));
			byte[] b = Base64Encoder.encode(rawHmac);
			String signature = new String(b, charset);
			if (signature.endsWith("="))
	                    signature = signature.substring(0, signature.length() - 1);

			signature = this.toUrlSafe(signature);
			return signature;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private static String toUrlSafe(String urlUnsafe)
	{
		// replaceAll treats its first argument as a regular expression, not as literal text.
		urlUnsafe = urlUnsafe.replaceAll(zbfb.a(new byte[]{}), "-");
		urlUnsafe = urlUnsafe.replaceAll(zbfb.a(new byte[]{}), "_");
		return urlUnsafe;
	}	
	
}
