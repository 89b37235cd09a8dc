/*
 * Holds the deprecated fixed IMAP authentication modes as five shared instances, each wrapping a
 * byte blob built from a constant string. Equality and hashing follow the blob's contents, while
 * toString matches the shared instances by identity. Three instances come from field initializers
 * and two from the static block, and four of them have public getters.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Deprecated. 
 * Provides supported IMAP authentication modes.
 */
@Deprecated
public final class ImapAuthentication
{
	private ImapAuthentication(com.aspose.email.internal.b.ByteBlob guid)
	{
		guid.cloneTo(value);
	}

	private final com.aspose.email.internal.b.ByteBlob value = new com.aspose.email.internal.b.ByteBlob();

	
	@Override
	public boolean equals(Object obj)
	{
		ImapAuthentication other = com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(obj, ImapAuthentication.class);
		// Anything that tryCast does not return as an ImapAuthentication compares unequal.
		if (other == null)
		{
			return false;
		}

		return com.aspose.email.internal.b.ByteBlob.areEqual(value, other.value);
	}

	
	@Override
	public int hashCode()
	{
		return value.hashCode();
	}
	
	
	@Override
	public String toString()
	{
		// These checks compare references, so only the shared static instances get their own
		// names.
		if (this == ImapAuthentication.cramMd5Authentication)
		{
			return zbfb.a(new byte[]{});
		}
		if (this == ImapAuthentication.digestMd5Authentication)
		{
			return zbfb.a(new byte[]{});
		}
		if (this == ImapAuthentication.plainTextAuthentication)
		{
			return zbfb.a(new byte[]{});
		}
		if (this == ImapAuthentication.plainTextLogin)
		{
			return zbfb.a(new byte[]{});
		}
		if (this == ImapAuthentication.secondaryAuthentication)
		{
			return zbfb.a(new byte[]{});
		}
		// Any other instance prints a prefix, the blob's text and a closing bracket.
		return StringHelper.concat(new Object[]{zbfb.a(new byte[]{}), com.aspose.email.internal.hu.ResponseCodeFormatter.objectToString(value), "]"});
	}
	
	private static ImapAuthentication plainTextAuthentication = new ImapAuthentication(new com.aspose.email.internal.b.ByteBlob(zbfb.a(new byte[]{})));
	/**
	 * No getter returns this instance; only toString's identity check refers to it.
	 */
	private static ImapAuthentication secondaryAuthentication;
	private static ImapAuthentication plainTextLogin = new ImapAuthentication(new com.aspose.email.internal.b.ByteBlob(zbfb.a(new byte[]{})));
	private static ImapAuthentication digestMd5Authentication;
	private static ImapAuthentication cramMd5Authentication = new ImapAuthentication(new com.aspose.email.internal.b.ByteBlob(zbfb.a(new byte[]{})));

	/**
	 * Runs after the field initializers above it, so all five instances exist once the class is
	 * initialized.
	 */
	static
	{
		digestMd5Authentication = new ImapAuthentication(new com.aspose.email.internal.b.ByteBlob(zbfb.a(new byte[]{})));
		secondaryAuthentication = new ImapAuthentication(new com.aspose.email.internal.b.ByteBlob(zbfb.a(new byte[]{})));
	}

	
	public static ImapAuthentication getCramMD5Authentication()
	{
		return cramMd5Authentication;
	}

	public static ImapAuthentication getDigestMD5Authentication()
	{
		return digestMd5Authentication;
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
