package com.aspose.email;

/// <summary>
/// Specifies which contact address to use for the member.
/// </summary>
public final class MapiDistributionListContactAddressType extends com.aspose.email.system.Enum
{
	/// <summary>
	/// Specifies the business fax contact address.
	/// </summary>
	public static final int BusinessFax = 0;
	/// <summary>
	/// Specifies the home fax contact address.
	/// </summary>
	public static final int HomeFax = 1;
	/// <summary>
	/// Specifies the primary fax contact address.
	/// </summary>
	public static final int PrimaryFax = 2;
	/// <summary>
	/// Specifies the "Email address 1".
	/// </summary>
	public static final int Email1 = 4;
	/// <summary>
	/// Specifies the "Email address 2".
	/// </summary>
	public static final int Email2 = 5;
	/// <summary>
	/// Specifies the "Email address 3".
	/// </summary>
	public static final int Email3 = 6;
	/// <summary>
	/// Specifies that no contact address should be used.
	/// </summary>
	public static final int None = 3;
	static
	{
		com.aspose.email.system.Enum.register(new ContactAddressTypeRegistrar(MapiDistributionListContactAddressType.class, Integer.class));
	}
}
