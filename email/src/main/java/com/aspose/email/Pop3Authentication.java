package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.StringExtensions;

/**
*<p>Represents supported types of POP3 authentication.</p>
*@deprecated
*/
@Deprecated
public final class Pop3Authentication
{
	/**
	 * Identity of an instance. Both constructors overwrite it with the guid they are given, and
	 * equals and hashCode rest on it alone.
	 */
	private Guid id = new Guid();
	private IContentSource module;
	
	/**
	 * Statics are built in textual order: these three first, then the remaining four in the static
	 * block below. Each public getter hands out the same shared instance every time.
	 */
	private static Pop3Authentication plainText = new Pop3Authentication(new Guid("{D549283a-8C74-4803-91FB-EB787E9967C4}"));
	private static Pop3Authentication auto;
	private static Pop3Authentication login = new Pop3Authentication(new Guid("{D549283b-8C74-4803-91FB-EB787E9967C4}"), new LoginAuthenticator());
	private static Pop3Authentication digestMd5;
	private static Pop3Authentication cramMd5 = new Pop3Authentication(new Guid("{D549283c-8C74-4803-91FB-EB787E9967C4}"));
	private static Pop3Authentication clearText;
	private static Pop3Authentication aPop;

	static
	{
		digestMd5 = new com.aspose.email.Pop3Authentication(new com.aspose.email.internal.util.Guid("{D549283d-8C74-4803-91FB-EB787E9967C4}"));
		aPop = new com.aspose.email.Pop3Authentication(new com.aspose.email.internal.util.Guid("{D549283e-8C74-4803-91FB-EB787E9967C4}"));
		clearText = new com.aspose.email.Pop3Authentication(new com.aspose.email.internal.util.Guid("{D549283f-8C74-4803-91FB-EB787E9967C4}"), new com.aspose.email.ClearTextAuthMechanism());
		auto = new com.aspose.email.Pop3Authentication(new com.aspose.email.internal.util.Guid("{D5492840-8C74-4803-91FB-EB787E9967C4}"));
	}

	/**
	 * Without an explicit mechanism an instance uses ClearTextAuthMechanism. Only login and
	 * clearText get their mechanism chosen at creation.
	 */
	private Pop3Authentication(Guid guid)
	{
		guid.copyTo(id);
		module = new ClearTextAuthMechanism();
	}

	private Pop3Authentication(Guid guid, IContentSource module)
	{
		guid.copyTo(id);
		this.module = module;
	}
	
	@Override
	public boolean equals(Object o)
	{
		Pop3Authentication obj = com.aspose.email.internal.conversion.ObjectConverter.msCastTo(o,com.aspose.email.Pop3Authentication.class);
		// When the cast yields null, the objects count as unequal.
		if (obj == null)
			return false;
		return Guid.areEqual(id, obj.id);
	}

	@Override
	public int hashCode()
	{
		return id.hashCode();
	}

	@Override
	public String toString()
	{
		// Names are matched by reference to the shared instances. auto and any other instance
		// print the bracketed id form instead.
		if (this == cramMd5)
			return "CramMD5";
		if (this == digestMd5)
			return "DigestMD5";
		if (this == plainText)
			return "Plain";
		if (this == login)
			return "Login";
		if (this == clearText)
			return "ClearText";
		if (this == aPop)
			return "APop";
		return StringExtensions.concat(new Object[]{"[Pop3Athentication: ", com.aspose.email.internal.conversion.ObjectConverter.to_Object(id), "]"});
	}

	/**
	*<p>Gets the Pop3Authentication object. Option to login in with MD5 hashed password.</p>
	*/
	public static Pop3Authentication getCramMD5Authentication()
	{
		return cramMd5;
	}

	/**
	*<p>Gets the Pop3Authentication object. Option to login in with Digest MD5 authentication.</p>
	*/
	public static Pop3Authentication getDigestMD5Authentication()
	{
		return digestMd5;
	}

	/**
	*<p>Gets the Pop3Authentication object. Option to login in with PLAIN text password.</p>
	*/
	public static Pop3Authentication getPlainTextAuthentication()
	{
		return plainText;
	}

	/**
	*<p>Gets the Pop3Authentication object. Option to login in with LOGIN command using plain text password.</p>
	*/
	public static Pop3Authentication getPlainTextLogin()
	{
		return login;
	}

	/**
	*<p>Instructs the client to automatically choose a login method based on POP3 server capabilities.</p>
	*/
	public static Pop3Authentication getAuto()
	{
		return auto;
	}
}
