/*
 * A transition rule with an integer number, which toString places before the base text; for
 * example, number 2 and base text "X" give "2 X".
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class NumberedEntry extends TransitionRule
{
	public int getNumber()
	{
		return this.number;
	}

	void setNumber(int value)
	{
		this.number = value;
	}

	private int number;

	@Override
	public String toString()
	{
		return StringHelper.format("{1} {0}", new Object[] { super.toString(), Integer.valueOf(getNumber()) });
	}

}
