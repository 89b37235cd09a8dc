/*
 * Names the byte walk states kept in FormatOutput$OutputStackEntry.state; FormatOutput.advance
 * stops once the top entry reaches Ended (3).
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class FormatOutput$OutputState extends Enum {
    public static final byte NotStarted = 0;
    public static final byte Started = 1;
    public static final byte EndPending = 2;
    public static final byte Ended = 3;

    private FormatOutput$OutputState() {
    }

    static {
        Enum.register(new RunState(FormatOutput$OutputState.class, Byte.class));
    }
}
