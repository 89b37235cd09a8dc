package com.aspose.email.internal.tracking;

/**
 * The Enable Flag
 */
public class AccessFlags
{
	/**
	 * Nothing shown assigns this, so it keeps the default false until set elsewhere.
	 */
	private static boolean enabled;
	/**
	 * Gets a value indicating whether this <see cref="AccessFlags" /> is
	 * enabled.
	 * 
	 * @return <code>true</code> if enabled; otherwise, <code>false</code>.
	 */
	public static boolean getEnabled()
	{
		return enabled;
	}
}
