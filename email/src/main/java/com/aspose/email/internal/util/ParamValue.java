package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * A version number of two parts, major.minor (e.g. 1.1). toString(n) writes the first n parts.
 */
public class ParamValue implements DeepCloneable
{
	private final int major;
	private final int minor;

	public ParamValue(int major, int minor)
	{
		if (major < 0 || minor < 0)
			throw new ArgumentException("Version parts must not be negative.");
		this.major = major;
		this.minor = minor;
	}

	public int getMajor()
	{
		return major;
	}

	public int getMinor()
	{
		return minor;
	}

	@Override
	public Object deepClone()
	{
		return new ParamValue(major, minor);
	}

	/**
	 * The first fieldCount parts joined by '.': 0 gives "", 1 the major part, 2 both.
	 */
	public String toString(int fieldCount)
	{
		switch (fieldCount)
		{
			case 0:
				return "";
			case 1:
				return Integer.toString(major);
			case 2:
				return major + "." + minor;
			default:
				throw new ArgumentException("A version of two parts has no part " + fieldCount + ".");
		}
	}

	@Override
	public String toString()
	{
		return toString(2);
	}

}
