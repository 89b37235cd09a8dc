/*
 * Holds one HeldValue, set directly by package code and returned by getValue.
 */
package com.aspose.email;

class ValueHolder
{
	
	com.aspose.email.internal.core.HeldValue value;
	
	public com.aspose.email.internal.core.HeldValue getValue()
	{
		return value;
	}
}
