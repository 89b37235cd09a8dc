/*
 * Pairs an int value with the text it was written as. Construction fails with an ArgumentException
 * when that text is null or empty.
 */
package com.belvovio.parser.internal.postscript2;

import com.belvovio.parser.internal.core.common.impl.engine.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 *	Numbers 
 */
public class PsNumber extends PsObject
{
	/**
	 *	Creates a new instance of <see cref="PsNumber"/>. 
	 */
	public PsNumber(int value, String text)
	{
		if (StringHelper.isNullOrEmpty(text))
		{
			throw new ArgumentException("number");
		}
		this.value = value;
		this.text = text;
	}
	
	
	private final int value;
	
	private final String text;
}
