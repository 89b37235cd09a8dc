/*
 * A Random whose next() yields ints from 0 to Integer.MAX_VALUE - 1.
 */
package com.aspose.email.internal.lang;

/**
 * Random non-negative numbers.
 */
public class EntropySource extends java.util.Random
{
	public int next()
	{
		return nextInt(Integer.MAX_VALUE);
	}
}
