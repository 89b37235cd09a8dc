/*
 * An enum type that cannot be instantiated; its constants are registered once, with Integer
 * values, when the class loads.
 */
package com.aspose.email;

final class StatusEnum3 extends com.aspose.email.system.Enum
{
    private  StatusEnum3()
	{
    }

    static 
	{
        com.aspose.email.system.Enum.register(new StatusEnumRegistry(StatusEnum3.class, Integer.class));
    }

}
