/*
 * Declares socket error codes as int constants on a class that cannot be instantiated. When the
 * class initialises, it registers the SocketErrorDefinition table with EnumBase. The fields are
 * written in hex, while the table spells the same numbers in decimal, so a change on one side must
 * be converted and copied to the other.
 */
package com.aspose.slides.ms.net.sockets.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class SocketError extends EnumBase 
{
    /**
     * Constants are in alphabetical order, not numeric. Example: 0x271d is 2*4096 + 7*256 + 1*16 +
     * 13 = 10013, the number SocketErrorDefinition adds for AccessDenied.
     */
    public static final int AccessDenied = 0x271d;
    public static final int AddressAlreadyInUse = 0x2740;
    public static final int AddressFamilyNotSupported = 0x273f;
    public static final int AddressNotAvailable = 0x2741;
    public static final int AlreadyInProgress = 0x2735;
    public static final int ConnectionAborted = 0x2745;
    public static final int ConnectionRefused = 0x274d;
    public static final int ConnectionReset = 0x2746;
    public static final int DestinationAddressRequired = 0x2737;
    public static final int Disconnecting = 0x2775;
    public static final int Fault = 0x271e;
    public static final int HostDown = 0x2750;
    /**
     * 0x2af9 is 8192 + 2560 + 240 + 9 = 11001, one of the four 0x2afx codes placed above the
     * 0x27xx block.
     */
    public static final int HostNotFound = 0x2af9;
    public static final int HostUnreachable = 0x2751;
    public static final int InProgress = 0x2734;
    public static final int Interrupted = 0x2714;
    public static final int InvalidArgument = 0x2726;
    /**
     * IOPending and OperationAborted fall far below the other positive codes: 0x3e5 = 997 and
     * 0x3e3 = 995.
     */
    public static final int IOPending = 0x3e5;
    public static final int IsConnected = 0x2748;
    public static final int MessageSize = 0x2738;
    public static final int NetworkDown = 0x2742;
    public static final int NetworkReset = 0x2744;
    public static final int NetworkUnreachable = 0x2743;
    public static final int NoBufferSpaceAvailable = 0x2747;
    public static final int NoData = 0x2afc;
    public static final int NoRecovery = 0x2afb;
    public static final int NotConnected = 0x2749;
    public static final int NotInitialized = 0x276d;
    public static final int NotSocket = 0x2736;
    public static final int OperationAborted = 0x3e3;
    public static final int OperationNotSupported = 0x273d;
    public static final int ProcessLimit = 0x2753;
    public static final int ProtocolFamilyNotSupported = 0x273e;
    public static final int ProtocolNotSupported = 0x273b;
    public static final int ProtocolOption = 0x273a;
    public static final int ProtocolType = 0x2739;
    public static final int Shutdown = 0x274a;
    /**
     * This field has the same name as its class, so outside the class it is written
     * SocketError.SocketError. With Success (0), it is one of only two codes that are not
     * positive.
     */
    public static final int SocketError = -1;
    public static final int SocketNotSupported = 0x273c;
    public static final int Success = 0;
    public static final int SystemNotReady = 0x276b;
    public static final int TimedOut = 0x274c;
    public static final int TooManyOpenSockets = 0x2728;
    public static final int TryAgain = 0x2afa;
    public static final int TypeNotFound = 0x277d;
    public static final int VersionNotSupported = 0x276c;
    public static final int WouldBlock = 0x2733;

    static 
    {
        // Runs once, on first use of the class, with Integer.class as the value type.
        register(new SocketErrorDefinition(SocketError.class, Integer.class));
    }

    /**
     * The private constructor is never called, so the class only serves as a holder for constants.
     */
    private SocketError() {}
}
