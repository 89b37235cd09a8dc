package com.aspose.email.internal.crypto3;

/**
 * A source of cryptographically strong random bytes; create() gives the default one
 * (SecureRandomGenerator).
 */
public abstract class RandomSource
{
	protected RandomSource()
	{
	}

	public static RandomSource create()
	{
		return new SecureRandomGenerator();
	}

	/** Fills data with random bytes. */
	public abstract void fillBytes(byte[] data);

	/** Fills data with random bytes none of which is zero. */
	public abstract void generateNonZeroBytes(byte[] data);
}
