/*
 * Defines the task assignment mode codes 0 through 5 as int constants and registers each one with
 * the Enum registry when the class loads.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Types of message mode
 */
public final class MapiTaskMode extends Enum {
    /**
     * The message is not an assignment.
     */
    public static final int NotAssigned = 0x0000;

	public static final int RequestEmbedded = 0x0001;

	public static final int Accepted = 0x0002;

	public static final int Rejected = 0x0003;

	public static final int UpdateEmbedded = 0x0004;

	public static final int Assigned = 0x0005;


	static {
        // A SimpleEnum rather than a FlaggedEnum, so these values are distinct codes, not bits to
        // combine; the registered values must match the constants above.
        Enum.register(new SimpleEnum(MapiTaskMode.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 0x0000L);
                addConstant(zbfi.a(new byte[]{}), 0x0001L);
                addConstant(zbfi.a(new byte[]{}), 0x0002L);
                addConstant(zbfi.a(new byte[]{}), 0x0003L);
                addConstant(zbfi.a(new byte[]{}), 0x0004L);
                addConstant(zbfi.a(new byte[]{}), 0x0005L);
            }
        });
	}
}
