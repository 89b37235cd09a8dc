package com.belvovio.parser.internal.pdf.annotations;

/**
 * Represents the mark state values
 *
 */
public enum MarkState
{	
	/**
	 * Annotation state is undefined
	 */
	Undefined(0),
	
	/** 
	 * Annotation is marked
	 */
	Marked(1),
	
	/** Review state. */
	Review(2);

	/**
	 * Numeric code for each constant, 0 to 2 in declaration order.
	 */
	private final int value;

	private MarkState(int value)
	{
		this.value = value;
	}
}
