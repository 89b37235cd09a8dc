/*
 * Holds a label string for a style element created with kind 7; both the no-argument form and a
 * null label store the empty string.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.port.ms.System.Strings;

final class LabelledElement extends StyleBase
{
	private String name;

	public LabelledElement()
	{
		this(Strings.EMPTY);
	}

	public LabelledElement(String names)
	{
		super(7);
		setName((names != null) ? names : Strings.EMPTY);
	}

	private void setName(String labelName)
	{
		this.name = labelName;
	}
}
