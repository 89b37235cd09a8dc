/*
 * Fills a caller's byte array with pseudo-random bytes from java.util.Random.
 */
package com.aspose.email.internal.lang;

/**
 * Random bytes.
 */
public class Randomizer extends java.util.Random
{
	public void fill(byte[] data)
	{
		nextBytes(data);
	}
}
