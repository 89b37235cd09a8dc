/*
 * Three horizontal alignments, Left, Center and Right, each storing a fixed integer code from 0 to
 * 2.
 */
package com.belvovio.parser.internal.pdf.annotations;

public enum HorizontalAlignment
{
	Left(0),
	Center(1),
	Right(2);

	public static HorizontalAlignment[] cloneValues()
	{
		return values().clone();
	}

	private final int value;

	private HorizontalAlignment(int value)
	{
		this.value = value;
	}
}
