/*
 * Computes keyed MAC signatures with the stored secret and attaches them to outgoing requests.
 * applyAuth chooses by the URL's prefix. For a matching URL it appends the key id as a query
 * parameter, signs the whole lower-cased URL and appends the signature. Otherwise it signs the URL
 * and puts the key id and signature into the header map. Signatures are the Base64 text of the raw
 * MAC with one trailing '=' dropped, then passed through toUrlSafe. Caught failures are printed,
 * and the signing method returns null.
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

class HmacSigner implements Authenticator
{
	private String keyId;
	private String secret;
	/**
	 * Both values are decoded once when the class loads and are shared by all instances; charset
	 * is used for the key bytes, the input text and the Base64 text.
	 */
	private final static String charset = StringDecoder.decode(new byte[] { });
	private final static String macAlgorithm = StringDecoder.decode(new byte[] { });

	public HmacSigner(String keyId, String secret)
	{
		this.keyId = keyId;
		this.secret = secret;
	}

	@Override
	public void applyAuth(StringBuilder builder, Map map)
	{
		String url = builder.toString();
		if (url.startsWith(StringDecoder.decode(new byte[] { })))
		{
			try
			{
				// The separator depends on whether the URL already has a query, so the key-id
				// parameter joins correctly in either case.
				String sep = (new URL(url)).getQuery() == null ? "?" : "&";
				builder.append(sep).append(StringDecoder.decode(new byte[] { })).append(keyId);
				// The signature covers the URL with the key-id parameter already appended, so it
				// must be computed after that append and added last.
				String signature = signString(builder.toString());
				builder.append(StringDecoder.decode(new byte[] { })).append(signature);
			}
			catch (MalformedURLException e)
			{
				// If the URL cannot be parsed, the exception is thrown before anything is
				// appended, so the builder is left unsigned.
				e.printStackTrace();
			}
		}
		else
		{
			putSignature(url, map);
		}
	}

	private void putSignature(String url, Map mapHeaders)
	{
		// Here the URL itself is not changed; the key id and signature go into the caller's header
		// map under two fixed keys.
		String signature = signString(url);
		mapHeaders.put(StringDecoder.decode(new byte[] { }), keyId);
		mapHeaders.put(StringDecoder.decode(new byte[] { }), signature);
	}

	@Override
	public String signBytes(byte[] input) 
	{
		// Unlike signString, the bytes are signed exactly as given, with no lower-casing.
		byte[] rawHmac = null;
		Mac mac;
		try
		{
			mac = Mac.getInstance(macAlgorithm);
			byte[] secretKey = secret.getBytes(charset);
			mac.init(new SecretKeySpec(secretKey, macAlgorithm));
			rawHmac = mac.doFinal(input);

			String encodedHmac = new String(Base64Codec.encode(rawHmac), charset);
			if (encodedHmac.endsWith("="))
			{
				// Only a single trailing '=' is removed, so an encoding ending in '==' keeps one.
				encodedHmac = encodedHmac.substring(0, encodedHmac.length() - 1);
			}

			return toUrlSafe(encodedHmac);
		}
		catch (UnsupportedEncodingException ex)
		{
			ex.printStackTrace();
		}
		catch (NoSuchAlgorithmException ex)
		{
			ex.printStackTrace();
		}
		catch (InvalidKeyException ex)
		{
			ex.printStackTrace();
		}

		// Reached only after one of the caught exceptions has been printed.
		return null;
	}

	private String signString(String input)
	{
		Mac mac;
		try
		{
			mac = Mac.getInstance(macAlgorithm);
			byte[] secretKey = secret.getBytes(charset);
			mac.init(new SecretKeySpec(secretKey, macAlgorithm));
			// Lower-casing before signing gives URLs that differ only in letter case the same
			// signature.
			byte[] inputBytes = input.toLowerCase().getBytes(charset);
			byte[] rawHmac = mac.doFinal(inputBytes);

			String encodedHmac = new String(Base64Codec.encode(rawHmac), charset);
			if (encodedHmac.endsWith("="))
			{
				encodedHmac = encodedHmac.substring(0, encodedHmac.length() - 1);
			}

			return toUrlSafe(encodedHmac);
		}
		catch (UnsupportedEncodingException ex)
		{
			ex.printStackTrace();
		}
		catch (NoSuchAlgorithmException ex)
		{
			ex.printStackTrace();
		}
		catch (InvalidKeyException ex)
		{
			ex.printStackTrace();
		}

		return null;
	}

	private static String toUrlSafe(String encodedString) 
	{
		// Both patterns go through replaceAll, so they are treated as regular expressions, not
		// literal text.
		return encodedString.replaceAll(StringDecoder.decode(new byte[] { }), "-").replaceAll(StringDecoder.decode(new byte[] { }), "_");
	}
}
