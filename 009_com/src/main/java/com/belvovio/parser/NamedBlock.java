/*
 * Holds a name for a style element created with kind 12; both the no-argument form and a null name
 * store the empty string.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.port.ms.System.Strings;

final class NamedBlock extends StyleBase
{
	private String name;

	public NamedBlock()
	{
		this(null);
	}

	public NamedBlock(String names)
	{
		super(12);
		setName((names != null) ? names : Strings.EMPTY);
	}

	private void setName(String updatedName)
	{
		this.name = updatedName;
	}
}
