package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

//Describes product editions.
public enum Edition
{
	//Product professional edition.
    Professional,
    
    //Product enterprise edition.
    Enterprise;

	/**
	 * Returns a fresh array, so callers may modify it without affecting anyone else.
	 */
	public static Edition[] copyValues()
	{
		return values().clone();
	}
	
}
