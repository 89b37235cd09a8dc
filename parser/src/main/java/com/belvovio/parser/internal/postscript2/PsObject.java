/*
 * Abstract root type with no state and only a protected constructor.
 */
package com.belvovio.parser.internal.postscript2;

/**
 *	PS_OBJECT 
 */
public abstract class PsObject 
{
	protected PsObject() {}

}
