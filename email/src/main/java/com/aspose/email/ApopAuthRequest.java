/*
 * Builds a POP3 APOP command whose argument is the user name, a space and the digest.
 */
package com.aspose.email;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * APOP user digest (RFC 1939 7): the digest is the lower-case hex MD5 of the greeting's timestamp
 * followed by the password.
 */
class ApopAuthRequest extends Pop3ResultTask
{
	public ApopAuthRequest(CompletableImapOperation owner, String userName, String password, String timestamp)
	{
		super("APOP", owner, userName + " " + digest(timestamp, password));
	}

	static String digest(String timestamp, String password)
	{
		try
		{
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// A null password counts as empty. ISO-8859-1 turns each character below 256 into one
			// byte and replaces any other character with '?'.
			byte[] hash = md5.digest((timestamp + (password == null ? "" : password)).getBytes(StandardCharsets.ISO_8859_1));
			StringBuilder text = new StringBuilder(hash.length * 2);
			for (byte b : hash)
			{
				// Each byte becomes two lower-case hex digits. For example, 0xA5 (-91) gives (b >>
				// 4) & 0xF = 0xA and b & 0xF = 5, so "a5"; the mask keeps the sign extension out.
				text.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
			}
			return text.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			// Every Java platform must provide MD5, so this is not reached in practice.
			throw new IllegalStateException(e);
		}
	}
}
