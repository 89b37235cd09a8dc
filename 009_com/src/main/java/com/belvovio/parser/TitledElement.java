package com.belvovio.parser;

import com.belvovio.parser.internal.core.port.ms.System.Strings;

/** 
 <summary>
 Describes a titled document element.
 </summary>
*/
final class TitledElement extends StyleBase
{
	private String name;

	public TitledElement()
	{
		this(Strings.EMPTY);
	}

	public TitledElement(String names)
	{
		// Style code 2.
		super(2);
		// Null becomes an empty string, so getName never returns null.
		setName((names != null) ? names : Strings.EMPTY);
	}

	/** 
	 <summary>
	 Gets the name.
	 </summary>
	*/
	public final String getName()
	{
		return this.name;
	}

	private void setName(String value)
	{
		this.name = value;
	}
}
