/*
 * Plain holder for one lexer token: a type code, its text, a flag and an integer parameter, all
 * set after construction.
 */
package com.aspose.email;

class RtfToken
{
	private RtfToken parent = null;
	/**
	 * Type codes used elsewhere: 6 starts a group, 7 ends it and 5 ends the input. The value is 0
	 * until set.
	 */
	private int type = 0;
	private String text = null;
	private boolean flagged = false;
	/**
	 * 0 until set; the parser reads it only when the node reports having a parameter.
	 */
	private int parameter = 0;

	public RtfToken()
	{
	}

	public final int getType()
	{
		return type;
	}

	public final void setType(int value)
	{
		type = value;
	}

	public final String getText()
	{
		return text;
	}

	public final void setText(String value)
	{
		text = value;
	}

	public final boolean isFlagged()
	{
		return flagged;
	}

	public final void setFlagged(boolean value)
	{
		flagged = value;
	}

	public final int getParameter()
	{
		return parameter;
	}

	public final void setParameter(int value)
	{
		parameter = value;
	}
}
