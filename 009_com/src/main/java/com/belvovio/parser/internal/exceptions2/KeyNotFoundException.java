/*
 * Signals a lookup key that is absent; the no-argument form supplies a standard dictionary
 * message, and the type inherits SystemException2's error code.
 */
package com.belvovio.parser.internal.exceptions2;

import com.belvovio.parser.internal.chart.render.system.ms.System.ArrayMarker;

@ArrayMarker
public class KeyNotFoundException extends SystemException2
{
	public KeyNotFoundException()
	{
		super("The given key was not present in the dictionary.");
	}
	public KeyNotFoundException(String message)
	{
		super(message);
	}
}
