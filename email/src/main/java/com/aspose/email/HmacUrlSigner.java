/*
 * Signs requests with a Mac keyed by secretKey's bytes. When the text starts with a fixed prefix,
 * appendSignedQuery treats it as a URL and appends the client id and then a signature over the
 * whole lowercased result. Other text is signed as is, and the client id and signature go into the
 * params map for use as headers. signBytes signs raw bytes without lowercasing. Both paths drop
 * one trailing '=' and replace characters through toUrlSafe, and each prints and returns null on
 * failure.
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

class HmacUrlSigner implements UrlSigner {

	private static final String charsetName = StringDecoder.decode(new byte[]{});
	private static final String algorithm = StringDecoder.decode(new byte[]{});

	private String clientId;
	private String secretKey;

	@SuppressWarnings("unused")
	public HmacUrlSigner(String clientId, String secretKey) {
		this.clientId = clientId;
		this.secretKey = secretKey;
	}

	@Override
	@SuppressWarnings({ "rawtypes" })
	public void appendSignedQuery(StringBuilder query, Map params) {
		String origUrl = query.toString();
		if (origUrl.startsWith(StringDecoder.decode(new byte[]{}))) {
			try {
				URL url = new URL(origUrl);
				String q = url.getQuery();
				// Uses "?" when the URL has no query yet and "&" otherwise, so the id always joins
				// the query correctly.
				query.append(q == null ? "?" : "&").append(StringDecoder.decode(new byte[]{})).append(clientId);
				// The signature covers the client id just appended; the signature parameter itself
				// is added after signing.
				String sig = computeSignature(query.toString());
				query.append(StringDecoder.decode(new byte[]{})).append(sig);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		} else {
			putSignedParams(origUrl, params);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void putSignedParams(String query, Map params) {
		// A null result from computeSignature is still put into the map.
		String signature = computeSignature(query);

		params.put(StringDecoder.decode(new byte[]{}), clientId);
		params.put(StringDecoder.decode(new byte[]{}), signature);
	}

	@Override
	public String signBytes(byte[] data) {

		try {
			Mac mac = Mac.getInstance(algorithm);
			mac.init(new SecretKeySpec(secretKey.getBytes(charsetName), algorithm));
			byte[] encBytes = mac.doFinal(data);

			String sig = new String(Base64Codec.encode(encBytes), charsetName);
			// strip trailing '=' and keep it URL safe
			if (sig.endsWith("=")) {
				// Only one '=' is removed: a two-character pad such as "ab==" becomes "ab=".
				sig = sig.substring(0, sig.length() - 1);
			}
			sig = toUrlSafe(sig);
			return sig;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}

		return null;
	}

	private String computeSignature(String query) {

		try {
			Mac mac = Mac.getInstance(algorithm);
			mac.init(new SecretKeySpec(secretKey.getBytes(charsetName), algorithm));
			// Lowercasing first makes the signature ignore letter case in the signed text.
			byte[] encodedBytes = mac.doFinal(query.toLowerCase().getBytes(charsetName));

			String sig = new String(Base64Codec.encode(encodedBytes), charsetName);
			// strip trailing '=' and keep it URL safe
			if (sig.endsWith("=")) {
				sig = sig.substring(0, sig.length() - 1);
			}
			sig = toUrlSafe(sig);
			return sig;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}

		return null;
	}

	private static String toUrlSafe(String si) {
		// replaceAll treats its first argument as a regular expression.
		si = si.replaceAll(StringDecoder.decode(new byte[]{}), "-");
		si = si.replaceAll(StringDecoder.decode(new byte[]{}), "_");
		return si;
	}
}
