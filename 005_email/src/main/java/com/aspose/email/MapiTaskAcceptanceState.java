package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 *	Types of message acceptance state
 */
public final class MapiTaskAcceptanceState extends Enum {

    /**
     * The message is not assigned.
     */
	public static final int NotAssigned = 0;

    /**
     * The user of the application is not the owner and has not yet accepted or rejected the requesition to assume ownership.
     */
	public static final int Unknown = 1;

    /**
     *The user of the application is not the owner and has accepted the requesition to assume ownership.
     */
	public static final int Accepted = 2;

    /**
     * The user of the application is not the owner and has rejected the requesition to assume ownership.
     */
	public static final int Rejected = 3;


	static {
        Enum.register(new Enum.SimpleEnum(MapiTaskAcceptanceState.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 0L);
                addConstant(zbfi.a(new byte[]{}), 1L);
                addConstant(zbfi.a(new byte[]{}), 2L);
                addConstant(zbfi.a(new byte[]{}), 3L);
            }
        });
	}
}
