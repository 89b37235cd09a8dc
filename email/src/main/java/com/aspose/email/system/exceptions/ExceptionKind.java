/*
 * Sets up a simple enumeration of twenty-one named constants with the values 0 to 20. Each name is
 * produced by a decryptString call, and each value is registered with addConstant in ascending
 * order when the enumeration is built.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.system.Enum;

final class ExceptionKind extends Enum.SimpleEnum
{

	/**
	 * The base class is handed the enum and value classes before any constant is added, and each
	 * constant pairs the next decryptString result with the next number from 0 up to 20.
	 */
	ExceptionKind(Class enumClass, Class valueClass)
	{
		super(enumClass, valueClass);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 0L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 1L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 2L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 3L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 4L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 5L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 6L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 7L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 8L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 9L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 10L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 11L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 12L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 13L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 14L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 15L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 16L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 17L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 18L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 19L);
		this.addConstant(SecurityException$TimeoutException.decryptString(""), 20L);
	}
}
