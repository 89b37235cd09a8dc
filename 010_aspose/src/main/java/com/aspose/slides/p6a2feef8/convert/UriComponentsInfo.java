/*
 * Builds the name-to-value table for UriComponents, passing each single flag and each combination
 * to addConstant under its field name, with the int widened to long.
 */
package com.aspose.slides.p6a2feef8.convert;

final class UriComponentsInfo extends EnumInfo
{

	/**
	 * Constructor.
	 *
	 * @param type       An {@link Class} defining an Enum type.
	 * @param underlying The underlying {@link Class} type.
	 */
	UriComponentsInfo(Class type, Class underlying)
	{
		super(type, underlying);
		addConstant("Scheme", (long)UriComponents.Scheme);
		addConstant("UserInfo", (long)UriComponents.UserInfo);
		addConstant("Host", (long)UriComponents.Host);
		addConstant("Port", (long)UriComponents.Port);
		addConstant("Path", (long)UriComponents.Path);
		addConstant("Query", (long)UriComponents.Query);
		addConstant("Fragment", (long)UriComponents.Fragment);
		addConstant("StrongPort", (long)UriComponents.StrongPort);
		addConstant("KeepDelimiter", (long)UriComponents.KeepDelimiter);
		// Composite values sit beside the single bits, e.g. HostAndPort is 0x4|0x80 = 0x84.
		addConstant("HostAndPort", (long)UriComponents.HostAndPort);
		addConstant("StrongAuthority", (long)UriComponents.StrongAuthority);
		addConstant("AbsoluteUri", (long)UriComponents.AbsoluteUri);
		addConstant("PathAndQuery", (long)UriComponents.PathAndQuery);
		addConstant("HttpRequestUrl", (long)UriComponents.HttpRequestUrl);
		addConstant("SchemeAndServer", (long)UriComponents.SchemeAndServer);
		// The int 0x80000000 is negative, so the widening cast sign-extends it to -2147483648
		// rather than 2147483648.
		addConstant("SerializationInfoString", (long)UriComponents.SerializationInfoString);
	}

}
