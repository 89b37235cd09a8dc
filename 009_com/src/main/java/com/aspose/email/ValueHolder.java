/*
 * Holds one package-visible RuntimeType value that getValue returns.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.RuntimeType;

class ValueHolder
{
	RuntimeType value;
	
	public final RuntimeType getValue()
	{
		return this.value;
	}
}
