/*
 * Integer constants for the actions on an appointment: Create, Update and Cancel. A static block
 * registers each constant with the Enum registry under a name, and the private constructor keeps
 * the class from being instantiated.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents action to be performed on appointment item.
 */
public final class AppointmentAction extends Enum {
    /**
     *  Create action.
     */
    public static final int Create = 0;
    /**
     *  Update action.
     */
    public static final int Update = 1;
    /**
     *  Cancel action.
     */
    public static final int Cancel = 2;
    
    static {
        // The registered values 0, 1 and 2 match Create, Update and Cancel in that order.
        Enum.register(new Enum.SimpleEnum(AppointmentAction.class, Integer.class) {
            {
            addConstant(StringDecoder.charset(new byte[] {
            }), 0L);
            addConstant(StringDecoder.charset(new byte[] {
            }), 1L);
            addConstant(StringDecoder.charset(new byte[] {
            }), 2L);
            }
        });
    }
    
    private AppointmentAction() {
    }}
