/*
 * Models the FBTYPE parameter with four shared instances for FREE, BUSY, BUSY-UNAVAILABLE and
 * BUSY-TENTATIVE. Other values can be built with the constructor.
 */
package com.aspose.email;

final class FreeBusyType extends NameValuePair
{
	public static FreeBusyType free = new FreeBusyType("FREE");
	public static FreeBusyType busy = new FreeBusyType("BUSY");
	public static FreeBusyType busyUnavailable = new FreeBusyType("BUSY-UNAVAILABLE");
	public static FreeBusyType busyTentative = new FreeBusyType("BUSY-TENTATIVE");

	public FreeBusyType(String value)
	{
		super("FBTYPE");
		// Quotes are stripped through PackedTypeValue.unquote, so the stored value is the unquoted
		// text.
		this.value = PackedTypeValue.unquote(value);
	}

	private String value;

	final String getValue()
	{
		return value;
	}

}
