/*
 * Defines URI component selectors as int bit flags: each single component takes one low bit, and
 * named combinations OR them together, e.g. AbsoluteUri is 0x1|0x2|0x4|0x8|0x10|0x20|0x40 = 0x7F.
 * The static block registers a UriComponentsInfo so the names map to these values.
 */
package com.aspose.slides.p6a2feef8.convert;

@FlagsAttribute
final class UriComponents extends EnumBase
{
	public static final int Scheme = 0x1;

	public static final int UserInfo = 0x2;

	public static final int Host = 0x4;

	public static final int Port = 0x8;

	public static final int Path = 0x10;

	public static final int Query = 0x20;

	public static final int Fragment = 0x40;

	public static final int StrongPort = 0x80;

	public static final int KeepDelimiter = 0x40000000;

	public static final int HostAndPort = Host | StrongPort;

	public static final int StrongAuthority = UserInfo | Host | StrongPort;

	/**
	 * Components pertaining to the whole absolute URI.
	 */
	public static final int AbsoluteUri = Scheme | UserInfo | Host | Port | Path | Query | Fragment;

	public static final int PathAndQuery = Path | Query;

	public static final int HttpRequestUrl = Scheme | Host | Port | PathAndQuery;

	/**
	 * Only scheme and server authority URI components.
	 */
	public static final int SchemeAndServer = Scheme | Host | Port;

	/**
	 * The sign bit alone, so this int is negative; UriParser.getComponents swaps it for
	 * AbsoluteUri.
	 */
	public static final int SerializationInfoString = 0x80000000;

	private UriComponents()
	{
	}

	static
	{
		register(new UriComponentsInfo(UriComponents.class, Integer.class));
	}
}
