/*
 * Enum type whose constants are registered statically; its private constructor keeps it from being
 * instantiated.
 */
package com.aspose.email;

final class StoreMode extends com.aspose.email.system.Enum
{
	static
	{
		register(new StoreModeSimpleEnum(StoreMode.class, Integer.class));		
	}
	
	private StoreMode() {		
	}

}
