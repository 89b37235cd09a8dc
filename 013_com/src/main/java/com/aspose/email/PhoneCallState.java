/*
 * Defines the phone call states as int constants 0 through 7 and registers each one with a name in
 * the shared Enum registry, so the generic Enum helpers can map between names and values.
 */
package com.aspose.email;

public final class PhoneCallState extends com.aspose.email.system.Enum {

    public static final int Idle = 0x00000000;

    public static final int Connecting = 0x00000001;

    public static final int Alerted = 0x00000002;

    public static final int Connected = 0x00000003;

    public static final int Disconnected = 0x00000004;

    public static final int Incoming = 0x00000005;

    public static final int Transferring = 0x00000006;

    public static final int Forwarding = 0x00000007;

    static {
        // Registration runs once, when the class is initialized; a new constant needs both a field
        // and an addConstant entry here.
        register(new SimpleEnum(PhoneCallState.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), PhoneCallState.Idle);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), PhoneCallState.Connecting);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), PhoneCallState.Alerted);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), PhoneCallState.Connected);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), PhoneCallState.Disconnected);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), PhoneCallState.Incoming);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), PhoneCallState.Transferring);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), PhoneCallState.Forwarding);
            }
        });
    }

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private PhoneCallState() {super();
    }
}
