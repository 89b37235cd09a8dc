package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents a Class of an appointment.
 */
public final class AppointmentClass extends Enum {
    /**
     *  Class is  not defined for the appointment.
     */
    public static final int NotDefined = -1;
    /**
     *  Appointment is public (normal)
     */
    public static final int Public = 0;
    /**
     *  Appointment is private
     */
    public static final int Private = 1;
    /**
     *  Appointment is confidential
     */
    public static final int Confidential = 2;
    
    static {
        Enum.register(new Enum.SimpleEnum(AppointmentClass.class, Integer.class) {
            {
            addConstant(StringDecoder.charset(new byte[] {
            }), -1L);
            addConstant(StringDecoder.charset(new byte[] {
            }), 0L);
            addConstant(StringDecoder.charset(new byte[] {
            }), 1L);
            addConstant(StringDecoder.charset(new byte[] {
            }), 2L);
            }
        });
    }
    
    private AppointmentClass() {
    }}
