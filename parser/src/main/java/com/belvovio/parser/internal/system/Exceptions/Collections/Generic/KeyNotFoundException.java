package com.belvovio.parser.internal.system.Exceptions.Collections.Generic;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;
import com.belvovio.parser.internal.runtime.Attribute2;

/**
*	The exception that is thrown when the key specified for accessing an element in a collection does not match any key in the collection.
*/
@Attribute2
public class KeyNotFoundException extends SystemException2
{
	/**
	Initializes a new instance of the System.Collections.Generic.KeyNotFoundException
       class.
	*/
	public KeyNotFoundException()
	{
		// Only constructor, so every instance carries this fixed message and no cause; callers
		// cannot supply their own text.
		super("The given key was not present in the dictionary.");
	}
}
