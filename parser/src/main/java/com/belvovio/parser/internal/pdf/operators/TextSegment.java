package com.belvovio.parser.internal.pdf.operators;

/** 
 A text string with an optional position.
 
*/
public class TextSegment
{
	/** 
	String to print.
	*/
	private String text;

	public String getText()
	{
		return text;
	}
	/** 
	Position that goes with the string.
	*/
	private double position;

	/**
	 * Stays 0 when no position was given, so call hasPosition first.
	 */
	public double getPosition()
	{
		return position;
	}
	/** 
	Flag indicating if there is position.
	*/
	private boolean positionSet = false;

	/**
	 * Tells an explicit position of 0 apart from no position. Only the two-argument constructor
	 * sets the flag.
	 */
	boolean hasPosition()
	{
		return positionSet;
	}

	public TextSegment(String text, double position)
	{
		this.text = text;
		this.position = position;
		this.positionSet = true;
	}

	public TextSegment(String text)
	{
		this.text = text;
	}
}
