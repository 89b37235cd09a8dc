package com.aspose.email.system.exceptions;

import com.aspose.email.system.Enum;

final class ExceptionKind extends Enum.SimpleEnum
{

	ExceptionKind(Class enumClass, Class valueClass)
	{
		super(enumClass, valueClass);
		this.addConstant(SecurityException.Strings.get(""), 0L);
		this.addConstant(SecurityException.Strings.get(""), 1L);
		this.addConstant(SecurityException.Strings.get(""), 2L);
		this.addConstant(SecurityException.Strings.get(""), 3L);
		this.addConstant(SecurityException.Strings.get(""), 4L);
		this.addConstant(SecurityException.Strings.get(""), 5L);
		this.addConstant(SecurityException.Strings.get(""), 6L);
		this.addConstant(SecurityException.Strings.get(""), 7L);
		this.addConstant(SecurityException.Strings.get(""), 8L);
		this.addConstant(SecurityException.Strings.get(""), 9L);
		this.addConstant(SecurityException.Strings.get(""), 10L);
		this.addConstant(SecurityException.Strings.get(""), 11L);
		this.addConstant(SecurityException.Strings.get(""), 12L);
		this.addConstant(SecurityException.Strings.get(""), 13L);
		this.addConstant(SecurityException.Strings.get(""), 14L);
		this.addConstant(SecurityException.Strings.get(""), 15L);
		this.addConstant(SecurityException.Strings.get(""), 16L);
		this.addConstant(SecurityException.Strings.get(""), 17L);
		this.addConstant(SecurityException.Strings.get(""), 18L);
		this.addConstant(SecurityException.Strings.get(""), 19L);
		this.addConstant(SecurityException.Strings.get(""), 20L);
	}
}
