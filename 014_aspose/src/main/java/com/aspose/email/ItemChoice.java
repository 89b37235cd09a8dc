/*
 * Defines four identifier kinds as int constants 0 to 3 and registers them, when the class loads,
 * with the shared Enum registry as a SimpleEnum keyed by Integer.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ItemChoice extends Enum
{
	/**
	 * With a private constructor, no instance can be made outside the class, so values travel as
	 * the int constants.
	 */
	private ItemChoice() {}

    public final static int PrimarySmtpAddress = 0;
    public final static int PrincipalName = 1;
    public final static int SID = 2;
    public final static int SmtpAddress = 3;

    static
    {
        Enum.register(new SimpleEnum(ItemChoice.class, Integer.class)
        {
            { 
                addConstant(zbpi.a(new byte[]{}), PrimarySmtpAddress); 
                addConstant(zbpi.a(new byte[]{}), PrincipalName); 
                addConstant(zbpi.a(new byte[]{}), SID); 
                addConstant(zbpi.a(new byte[]{}), SmtpAddress); 
            }
        });
    }
}
