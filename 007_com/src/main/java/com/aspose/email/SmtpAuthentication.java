/*
 * Provides a fixed set of SMTP authentication choices as shared instances, each built once from a
 * PropertyGroup and handed out by its static getter. Instances compare and hash by the contents of
 * their PropertyGroup, while toString picks its text by checking which shared instance it is. The
 * constructor is private and is only called from the static field initializers, so the eight
 * getters are the only source of instances.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

/** 
 Authentication type for SMTP
 
*/
public final class SmtpAuthentication
{
	/**
	 * Each choice owns this group; the constructor fills it from the argument, so the argument
	 * object itself is not stored.
	 */
	private final PropertyGroup value = new PropertyGroup();

	private SmtpAuthentication(PropertyGroup value)
	{
		value.copyTo(this.value);
	}

	@Override
	public final boolean equals(Object obj)
	{
		SmtpAuthentication that;
		// A null result from castOrNull, which covers objects of another type, makes equals return
		// false.
		if ((that = (SmtpAuthentication)ResponseCodeFormatter.castOrNull(obj, SmtpAuthentication.class)) == null)
		{
			return false;
		}

		// Equality depends on the PropertyGroup contents, consistent with hashCode below, which is
		// also taken from value.
		return PropertyGroup.areEqual(value, that.value);
	}

	@Override
	public final int hashCode()
	{
		return value.hashCode();
	}

	@Override
	public final String toString()
	{
		// These branches test reference identity against the shared instances, not equals, so the
		// text depends on which static field this object is.
		if (this == SmtpAuthentication.cramMd5)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == SmtpAuthentication.digestMd5)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == SmtpAuthentication.plain)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == SmtpAuthentication.login)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == SmtpAuthentication.none)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == SmtpAuthentication.ntlm)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == SmtpAuthentication.auto)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == SmtpAuthentication.xoAuth2)
		{
			// Unlike the other choices, xoAuth2 takes its text from ConstantStrings2 rather than
			// from the decoder.
			return ConstantStrings2.constantTwo;
		}
		// An instance matching none of the shared ones is printed as a prefix, the group's text
		// from ResponseCodeFormatter.stringOf, and a closing bracket.
		return StringHelper.concat(new Object[]{StringDecoder.decode(new byte[]{}), ResponseCodeFormatter.stringOf(value), "]"});
	}

	/**
	 * Each shared instance wraps a PropertyGroup made from one decoded string, and its getter
	 * returns the same object on every call, so callers may compare choices with ==.
	 */
	private static SmtpAuthentication cramMd5 = new SmtpAuthentication(new PropertyGroup(StringDecoder.decode(new byte[]{})));

	/** 
	 Authenticate with SMTP CRAM-MD5.
	 
	*/
	public static SmtpAuthentication getCramMD5()
	{
		return SmtpAuthentication.cramMd5;
	}


	private static SmtpAuthentication digestMd5 = new SmtpAuthentication(new PropertyGroup(StringDecoder.decode(new byte[]{})));

	/** 
	 Authenticate with SMTP DIGEST-MD5.
	 
	*/
	public static SmtpAuthentication getDigestMD5()
	{
		return SmtpAuthentication.digestMd5;
	}


	private static SmtpAuthentication plain = new SmtpAuthentication(new PropertyGroup(StringDecoder.decode(new byte[]{})));

	/** 
	 Authenticate with SMTP PLAIN.
	 
	*/
	public static SmtpAuthentication getPlain()
	{
		return SmtpAuthentication.plain;
	}


	private static SmtpAuthentication login = new SmtpAuthentication(new PropertyGroup(StringDecoder.decode(new byte[]{})));

	/** 
	 Authenticate with SMTP LOGIN.
	 
	*/
	public static SmtpAuthentication getLogin()
	{
		return SmtpAuthentication.login;
	}


	private static SmtpAuthentication none = new SmtpAuthentication(new PropertyGroup(StringDecoder.decode(new byte[]{})));

	/** 
	 Disable authentication with SMTP.
	 
	*/
	public static SmtpAuthentication getNone()
	{
		return SmtpAuthentication.none;
	}


	private static SmtpAuthentication ntlm = new SmtpAuthentication(new PropertyGroup(StringDecoder.decode(new byte[]{})));

	/** 
	 Authenticate with SMTP NTLM.
	 
	*/
	public static SmtpAuthentication getNtlm()
	{
		return SmtpAuthentication.ntlm;
	}


	private static SmtpAuthentication auto = new SmtpAuthentication(new PropertyGroup(StringDecoder.decode(new byte[]{})));

	/** 
	 Automatic authentication with SMTP.
	 
	*/
	public static SmtpAuthentication getAuto()
	{
		return SmtpAuthentication.auto;
	}


	private static SmtpAuthentication xoAuth2 = new SmtpAuthentication(new PropertyGroup(StringDecoder.decode(new byte[]{})));

	/** 
	 SMTP OAuth2 authentication
	 
	*/
	public static SmtpAuthentication getXOAuth2()
	{
		return SmtpAuthentication.xoAuth2;
	}
}
