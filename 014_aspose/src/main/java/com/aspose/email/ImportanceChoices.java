/*
 * Defines importance levels as int constants and registers them with the shared Enum registry as a
 * SimpleEnum, so each value maps to a name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ImportanceChoices extends Enum
{
	private ImportanceChoices() {}
	
    /**
     * Minus one keeps the unset state apart from Low, which is zero.
     */
    public final static int Undefined = -1;
    public final static int Low = 0; 
    public final static int Normal = 1; 
    public final static int High = 2; 

    static { 
        Enum.register(new SimpleEnum(ImportanceChoices.class, Integer.class) {
            {
                addConstant(zbpi.a(new byte[]{}), Undefined);
                addConstant(zbpi.a(new byte[]{}), Low);
                addConstant(zbpi.a(new byte[]{}), Normal);
                addConstant(zbpi.a(new byte[]{}), High);
            }
        });
    }
}
