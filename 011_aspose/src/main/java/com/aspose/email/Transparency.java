/*
 * A TRANSP property holding one text value, with a shared instance for OPAQUE; the constructors
 * differ only in whether a value and a parameter list are given.
 */
package com.aspose.email;

final class Transparency extends VProperty
{
	private String value;

	public static Transparency opaque = new Transparency("OPAQUE");

	static
	{
		new Transparency("TRANSPARENT");
	}

	public Transparency()
	{
		super("TRANSP");
	}

	public Transparency(String value)
	{
		super("TRANSP");
		this.value = value;
	}

	public Transparency(ParameterList parameters, String value)
	{
		super("TRANSP", parameters);
		this.value = value;
	}

	final String getValue()
	{
		return value;
	}
}
