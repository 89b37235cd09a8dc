/*
 * Registers the four run states as named simple-enum constants: NotStarted 0, Started 1,
 * EndPending 2, Ended 3.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class RunState extends Enum$SimpleEnum
{

	RunState(Class clazz, Class elementClass)
	{
		super(clazz, elementClass);
		addConstant("Ended", Long.parseLong("3"));
		addConstant("EndPending", Long.parseLong("2"));
		addConstant("NotStarted", Long.parseLong("0"));
		addConstant("Started", Long.parseLong("1"));
	}
}
