package com.belvovio.parser.internal.postscript2;

/**
 *	Class to MARK codes in the operands stack. 
 */
public class PsMark extends PsObject
{
	/**
	 *	Creates a new <see cref="PsMark"/> 
	 */
	public PsMark()
	{
		// Carries no state; only its presence among the operands matters.
		super();
	}
}
