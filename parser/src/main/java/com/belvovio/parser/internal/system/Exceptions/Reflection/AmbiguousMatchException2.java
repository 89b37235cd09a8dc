package com.belvovio.parser.internal.system.Exceptions.Reflection;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;

/**
 * The exception that is thrown when binding to a member results in more than one member matching the binding criteria.
 */
public class AmbiguousMatchException2 extends SystemException2 {

	/**
	Initializes a new instance of the System.Reflection.AmbiguousMatchException
       class with a default message.
	*/
	public AmbiguousMatchException2()
	{
		// Default text when no reason is supplied; extends SystemException2, so general system
		// handlers catch it.
		super("Ambiguous match found.");
	}

	/**
	Initializes a new instance of the System.Reflection.AmbiguousMatchException
       class with a specified error message.
	
	@param message 
       The message that indicates the reason this exception is thrown.
	*/
	public AmbiguousMatchException2(String message)
	{
		super(message);
	}

}
