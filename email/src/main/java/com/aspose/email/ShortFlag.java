/*
 * Holds a short value and a separate set flag; neither setter changes the other.
 */
package com.aspose.email;

final class ShortFlag
{
	ShortFlag()
	{
	}
	
	private boolean privateSet = false;
	final boolean isSet()
	{
		return privateSet;
	}
	final void setSet(boolean value)
	{
		privateSet = value;
	}
	
	/**
	 * Defaults to 0xffff, which getValue returns as -1 because short is signed.
	 */
	private short privateValue = (short)(0xffff);
	final short getValue()
	{
		return privateValue;
	}
	final void setValue(short value)
	{
		privateValue = value;
	}
}
