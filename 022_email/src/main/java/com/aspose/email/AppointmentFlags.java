package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents Various flags that help to indicate/change appointment state.
 */
public final class AppointmentFlags extends Enum {
    /**
     *  No flags are set.
     */
    public static final int None = 0;
    /**
     *  To  indicate that this appointment is an all day appointment.
     */
    public static final int AllDayEvent = 1;
    
    static {
        Enum.register(new Enum.FlaggedEnum(AppointmentFlags.class, Integer.class) {
            {
            addConstant(StringDecoder.charset(new byte[] {
            }), 0L);
            addConstant(StringDecoder.charset(new byte[] {
            }), 1L);
            }
        });
    }
    
    private AppointmentFlags() {
    }}
