/*
 * Closed set of IMAP authentication kinds, each a private static instance built from its own Guid.
 * Only the private constructor creates instances, and four public getters expose four of the five
 * shared ones. equals and hashCode go by the wrapped Guid, while toString matches this object by
 * reference against the five shared instances to choose its text, with a bracketed form that
 * includes the Guid for any other instance.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;

/** 
 The class defines types of authentication used on IMAP server.
*/
@Deprecated
public final class ImapAuthentication
{
	private ImapAuthentication(Guid value)
	{
		value.copyTo(guid);
	}

	private final Guid guid = new Guid();

	@Override
	public boolean equals(Object obj)
	{
		ImapAuthentication authentication = com.aspose.email.internal.reflection.TypeCast.as(obj, ImapAuthentication.class);
		// When TypeCast.as gives null, the objects are unequal.
		if (authentication == null)
		{
			return false;
		}

		return Guid.areEqual(this.guid, authentication.guid);
	}

	@Override
	public int hashCode()
	{
		return guid.hashCode();
	}

	@Override
	public String toString()
	{
		if (this == getCramMD5Authentication())
		{
			return EncodedStrings.decode(new byte[]{});
		}
		if (this == getDigestMD5Authentication())
		{
			return EncodedStrings.decode(new byte[]{});
		}
		if (this == getPlainTextAuthentication())
		{
			return EncodedStrings.decode(new byte[]{});
		}
		if (this == getPlainTextLogin())
		{
			return EncodedStrings.decode(new byte[]{});
		}
		if (this == loginAuthentication)
		{
			return EncodedStrings.decode(new byte[]{});
		}
		return StringHelper.concat(new Object[] { EncodedStrings.decode(new byte[]{}), com.aspose.email.internal.reflection.TypeCast.box(guid), "]" });
	}

	/** 
	 CRAM-MD5 authentication.
	*/
	public static ImapAuthentication getCramMD5Authentication()
	{
		return ImapAuthentication.cramMD5Authentication;
	}

	/** 
	 MD5 authentication.
	*/
	public static ImapAuthentication getDigestMD5Authentication()
	{
		return ImapAuthentication.digestMD5Authentication;
	}

	/** 
	 Plain text authentication.
	*/
	public static ImapAuthentication getPlainTextAuthentication()
	{
		return ImapAuthentication.plainTextAuthentication;
	}

	/** 
	 LOGIN-ing.
	*/
	public static ImapAuthentication getPlainTextLogin()
	{
		return ImapAuthentication.plainTextLogin;
	}

	/**
	 * These five instances are the identities that toString and the getters compare and return.
	 */
	private static ImapAuthentication plainTextAuthentication = new ImapAuthentication(new Guid(EncodedStrings.decode(new byte[]{})));
	private static ImapAuthentication loginAuthentication = new ImapAuthentication(new Guid(EncodedStrings.decode(new byte[]{})));
	private static ImapAuthentication plainTextLogin = new ImapAuthentication(new Guid(EncodedStrings.decode(new byte[]{})));
	private static ImapAuthentication digestMD5Authentication = new ImapAuthentication(new Guid(EncodedStrings.decode(new byte[]{})));
	private static ImapAuthentication cramMD5Authentication = new ImapAuthentication(new Guid(EncodedStrings.decode(new byte[]{})));
}
