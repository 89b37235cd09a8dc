/*
 * Holds one package-visible array of five short values and no behavior.
 */
package com.belvovio.parser.internal.codec.inflate;

public final class FixedLengths
{
	static final short[] defaultLengths = new short[]
		{
			280, 256, 256, 256, 40
		};
}
