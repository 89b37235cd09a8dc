/*
 * Integer codes for an attendee's participation state, registered with the Enum helper so that
 * each value 0 to 4 maps to a name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ParticipationStatus extends Enum
{
    private ParticipationStatus() {}

    public static final int NeedsAction = 0;
    public static final int Accepted = 1;
    public static final int Declined = 2;
    public static final int Tentative = 3;
    public static final int Delegated = 4;

    static
    {
        // The numbers registered here must stay in step with the int fields above.
        Enum.register(new SimpleEnum(
                ParticipationStatus.class,Integer.class)
        {{
            addConstant(StringDecoder.decodeString(new byte[]{}), 0L);
            addConstant(StringDecoder.decodeString(new byte[]{}), 1L);
            addConstant(StringDecoder.decodeString(new byte[]{}), 2L);
            addConstant(StringDecoder.decodeString(new byte[]{}), 3L);
            addConstant(StringDecoder.decodeString(new byte[]{}), 4L);
        }});

    }
}
