/*
 * Represents IMAP authentication kinds as fixed static instances, each holding a Guid identifier.
 * Callers reach the instances through the static getters. Equality and hashing go by the
 * identifier, while toString picks its text by comparing references against the static instances.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.StringExtensions;

/**
 * IMAP authentication types
 
*/
public final class ImapAuthentication
{
	/**
	 * Final, so the constructor fills it through copyTo rather than by assignment; equals and
	 * hashCode read only this field.
	 */
	private final Guid value = new Guid();

	private static ImapAuthentication plainTextAuthentication = new ImapAuthentication(new Guid(StringDecoder.decode(new byte[]{})));

	private static ImapAuthentication loginAuthentication;

	private static ImapAuthentication plainTextLogin = new ImapAuthentication(new Guid(StringDecoder.decode(new byte[]{})));

	private static ImapAuthentication digestMD5Authentication;

	private static ImapAuthentication cramMD5Authentication = new ImapAuthentication(new Guid(StringDecoder.decode(new byte[]{})));

	static
	{
		// Static field initializers and this block run in textual order during class
		// initialization, so every static instance is assigned before any getter can return it.
		loginAuthentication = new ImapAuthentication(new Guid(StringDecoder.decode(new byte[]{})));


		digestMD5Authentication = new ImapAuthentication(new Guid(StringDecoder.decode(new byte[]{})));
	}

	private ImapAuthentication(Guid kind)
	{
		kind.copyTo(value);
	}

	@Override
	public final boolean equals(Object obj)
	{
		ImapAuthentication target = (ImapAuthentication)ResponseCodeFormatter.castOrNull(obj, ImapAuthentication.class);
		// A null from the cast helper yields false; otherwise two instances match when their
		// identifiers are equal, not only when they are the same object.
		return target != null ? (Guid.areEqual(value, target.value)) : false;
	}

	@Override
	public final int hashCode()
	{
		return value.hashCode();
	}

	/**
	 * Returns string value of IMAP authentication type
	 
	 @return returns string
	*/
	@Override
	public final String toString()
	{
		// Compares references, so only the static instances get their own text; any other instance
		// falls through to the bracketed form below.
		if (this == cramMD5Authentication)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == digestMD5Authentication)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == plainTextAuthentication)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == plainTextLogin)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == loginAuthentication)
		{
			return StringDecoder.decode(new byte[]{});
		}

		
			// Fallback text is a decoded prefix, then the identifier's string form, then a closing
			// bracket.
			return StringExtensions.concat(new Object[] {StringDecoder.decode(new byte[]{}), ResponseCodeFormatter.stringOf(value), "]"});
	}

	public static ImapAuthentication getCramMD5Authentication()
	{
		return cramMD5Authentication;
	}

	public static ImapAuthentication getDigestMD5Authentication()
	{
		return digestMD5Authentication;
	}

	public static ImapAuthentication getPlainTextAuthentication()
	{
		return plainTextAuthentication;
	}

	public static ImapAuthentication getPlainTextLogin()
	{
		return plainTextLogin;
	}
}
