/*
 * Mutable state the handlers share during one decode: the finished text, the open segment, its ECI
 * value, and the FNC1 and data flags.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.ms.System.Text.TextBuilder;

public class DecodeContext
{
	public TextBuilder result;
	public boolean fnc1Seen;
	public int eci;
	public TextBuilder segment;
	public boolean dataSeen;

	public DecodeContext()
	{
		result = new TextBuilder();
		fnc1Seen = false;
		eci = 0;
		segment = new TextBuilder();
		dataSeen = false;
	}
}
