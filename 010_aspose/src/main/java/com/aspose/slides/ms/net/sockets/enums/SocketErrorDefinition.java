/*
 * Builds the name-to-value table that SocketError registers. After EnumInfo receives the enum and
 * value types, each error name is added with its code as a decimal long. The order is
 * alphabetical, as in SocketError, and each number must equal the hex constant of the same name
 * there; for example, ConnectionRefused is 10061 here and 0x274d (8192 + 1792 + 64 + 13) there.
 */
package com.aspose.slides.ms.net.sockets.enums;

import com.aspose.slides.ms.system.EnumInfo;

final class SocketErrorDefinition extends EnumInfo 
{
    SocketErrorDefinition(Class enumType, Class valueType)
    {
        super(enumType, valueType);

        // Each name string must match the field name in SocketError exactly, or the names and int
        // values registered for the type will differ.
        addConstant("AccessDenied", 10013L);
        addConstant("AddressAlreadyInUse", 10048L);
        addConstant("AddressFamilyNotSupported", 10047L);
        addConstant("AddressNotAvailable", 10049L);
        addConstant("AlreadyInProgress", 10037L);
        addConstant("ConnectionAborted", 10053L);
        addConstant("ConnectionRefused", 10061L);
        addConstant("ConnectionReset", 10054L);
        addConstant("DestinationAddressRequired", 10039L);
        // Disconnecting's 10101 is 0x2775 in SocketError (8192 + 1792 + 112 + 5).
        addConstant("Disconnecting", 10101L);
        addConstant("Fault", 10014L);
        addConstant("HostDown", 10064L);
        addConstant("HostNotFound", 11001L);
        addConstant("HostUnreachable", 10065L);
        addConstant("InProgress", 10036L);
        addConstant("Interrupted", 10004L);
        addConstant("InvalidArgument", 10022L);
        // IOPending (997) and OperationAborted (995) sit far below the 10000-range codes, matching
        // 0x3e5 and 0x3e3.
        addConstant("IOPending", 997L);
        addConstant("IsConnected", 10056L);
        addConstant("MessageSize", 10040L);
        addConstant("NetworkDown", 10050L);
        addConstant("NetworkReset", 10052L);
        addConstant("NetworkUnreachable", 10051L);
        addConstant("NoBufferSpaceAvailable", 10055L);
        addConstant("NoData", 11004L);
        addConstant("NoRecovery", 11003L);
        addConstant("NotConnected", 10057L);
        addConstant("NotInitialized", 10093L);
        addConstant("NotSocket", 10038L);
        addConstant("OperationAborted", 995L);
        addConstant("OperationNotSupported", 10045L);
        addConstant("ProcessLimit", 10067L);
        addConstant("ProtocolFamilyNotSupported", 10046L);
        addConstant("ProtocolNotSupported", 10043L);
        addConstant("ProtocolOption", 10042L);
        addConstant("ProtocolType", 10041L);
        addConstant("Shutdown", 10058L);
        // SocketError is added with -1L, the long form of its int field -1.
        addConstant("SocketError", -1L);
        addConstant("SocketNotSupported", 10044L);
        addConstant("Success", 0L);
        addConstant("SystemNotReady", 10091L);
        addConstant("TimedOut", 10060L);
        addConstant("TooManyOpenSockets", 10024L);
        addConstant("TryAgain", 11002L);
        addConstant("TypeNotFound", 10109L);
        addConstant("VersionNotSupported", 10092L);
        addConstant("WouldBlock", 10035L);
    }
}
