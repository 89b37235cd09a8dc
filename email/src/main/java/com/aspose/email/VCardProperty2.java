/*
 * A plain mutable holder for one parsed name/value pair, the element type that both readers search
 * and iterate.
 */
package com.aspose.email;

class VCardProperty2
{
	private String privateName;
	public final String getName()
	{
		return privateName;
	}
	public final void setName(String value)
	{
		privateName = value;
	}
	private String privateValue;
	public final String getValue()
	{
		return privateValue;
	}
	public final void setValue(String value)
	{
		privateValue = value;
	}
}
