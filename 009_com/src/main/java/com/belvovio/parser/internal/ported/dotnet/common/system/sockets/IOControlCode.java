/*
 * Defines the IO control codes as long constants and registers the same 34 name-value pairs with
 * EnumHelper when the class is initialized. Each constant is produced by TypeHelper.convertLong
 * from a literal, the static block then reads those fields through a ValueEnumInfo initializer,
 * and the private constructor means the class serves only as a holder of values. Because several
 * literals exceed the int range, the registered value type is Long rather than Integer.
 */
package com.belvovio.parser.internal.ported.dotnet.common.system.sockets;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * IO control commands
 */
public final class IOControlCode extends EnumHelper {
    /**
     * The second argument of convertLong follows the literal's size: every literal above
     * Integer.MAX_VALUE (2147483647) carries an L suffix and passes 10, while every one that fits
     * an int passes 9, as in absorbRouterAlert (2550136837, 10) against addressListChange
     * (671088663, 9). Keep that pairing when adding a code.
     */
    public static final long absorbRouterAlert = TypeHelper.convertLong(2550136837L, 10);
    public static final long addMulticastGroupOnInterface = TypeHelper.convertLong(2550136842L, 10);
    public static final long addressListChange = TypeHelper.convertLong(671088663, 9);
    public static final long addressListQuery = TypeHelper.convertLong(1207959574, 9);
    public static final long addressListSort = TypeHelper.convertLong(3355443225L, 10);
    public static final long associateHandle = TypeHelper.convertLong(2281701377L, 10);
    /**
     * 2147772029 is only just above 2147483647, which is why this literal still needs the L suffix
     * and passes 10.
     */
    public static final long asyncIO = TypeHelper.convertLong(2147772029L, 10);
    public static final long bindToInterface = TypeHelper.convertLong(2550136840L, 10);
    public static final long dataToRead = TypeHelper.convertLong(1074030207, 9);
    public static final long deleteMulticastGroupFromInterface = TypeHelper.convertLong(2550136843L, 10);
    public static final long enableCircularQueuing = TypeHelper.convertLong(671088642, 9);
    public static final long flush = TypeHelper.convertLong(671088644, 9);
    public static final long getBroadcastAddress = TypeHelper.convertLong(1207959557, 9);
    public static final long getExtensionFunctionPointer = TypeHelper.convertLong(3355443206L, 10);
    public static final long getGroupQos = TypeHelper.convertLong(3355443208L, 10);
    public static final long getQos = TypeHelper.convertLong(3355443207L, 10);
    public static final long keepAliveValues = TypeHelper.convertLong(2550136836L, 10);
    public static final long limitBroadcasts = TypeHelper.convertLong(2550136839L, 10);
    public static final long multicastInterface = TypeHelper.convertLong(2550136841L, 10);
    public static final long multicastScope = TypeHelper.convertLong(2281701386L, 10);
    public static final long multipointLoopback = TypeHelper.convertLong(2281701385L, 10);
    public static final long namespaceChange = TypeHelper.convertLong(2281701401L, 10);
    /**
     * nonBlockingIO is asyncIO's literal plus one; both exceed the int range and so both pass 10.
     */
    public static final long nonBlockingIO = TypeHelper.convertLong(2147772030L, 10);
    public static final long oobDataRead = TypeHelper.convertLong(1074033415, 9);
    public static final long queryTargetPnpHandle = TypeHelper.convertLong(1207959576, 9);
    public static final long receiveAll = TypeHelper.convertLong(2550136833L, 10);
    public static final long receiveAllIgmpMulticast = TypeHelper.convertLong(2550136835L, 10);
    public static final long receiveAllMulticast = TypeHelper.convertLong(2550136834L, 10);
    public static final long routingInterfaceChange = TypeHelper.convertLong(2281701397L, 10);
    public static final long routingInterfaceQuery = TypeHelper.convertLong(3355443220L, 10);
    public static final long setGroupQos = TypeHelper.convertLong(2281701388L, 10);
    public static final long setQos = TypeHelper.convertLong(2281701387L, 10);
    public static final long translateHandle = TypeHelper.convertLong(3355443213L, 10);
    public static final long unicastInterface = TypeHelper.convertLong(2550136838L, 10);

    static {
        // Java runs static initializers in textual order, so these fields already hold their
        // converted values when this block reads them; they are not compile-time constants, so
        // moving the block above the field declarations would register each one as 0.
        register(new ValueEnumInfo(IOControlCode.class, Long.class) {
            {
                // Names are the field names with a capital first letter, added in the same
                // alphabetical order; a new field registers nothing until it gets its own
                // addConstant line here.
                addConstant("AbsorbRouterAlert", absorbRouterAlert);
                addConstant("AddMulticastGroupOnInterface", addMulticastGroupOnInterface);
                addConstant("AddressListChange", addressListChange);
                addConstant("AddressListQuery", addressListQuery);
                addConstant("AddressListSort", addressListSort);
                addConstant("AssociateHandle", associateHandle);
                addConstant("AsyncIO", asyncIO);
                addConstant("BindToInterface", bindToInterface);
                addConstant("DataToRead", dataToRead);
                addConstant("DeleteMulticastGroupFromInterface", deleteMulticastGroupFromInterface);
                addConstant("EnableCircularQueuing", enableCircularQueuing);
                addConstant("Flush", flush);
                addConstant("GetBroadcastAddress", getBroadcastAddress);
                addConstant("GetExtensionFunctionPointer", getExtensionFunctionPointer);
                addConstant("GetGroupQos", getGroupQos);
                addConstant("GetQos", getQos);
                addConstant("KeepAliveValues", keepAliveValues);
                addConstant("LimitBroadcasts", limitBroadcasts);
                addConstant("MulticastInterface", multicastInterface);
                addConstant("MulticastScope", multicastScope);
                addConstant("MultipointLoopback", multipointLoopback);
                addConstant("NamespaceChange", namespaceChange);
                addConstant("NonBlockingIO", nonBlockingIO);
                addConstant("OobDataRead", oobDataRead);
                addConstant("QueryTargetPnpHandle", queryTargetPnpHandle);
                addConstant("ReceiveAll", receiveAll);
                addConstant("ReceiveAllIgmpMulticast", receiveAllIgmpMulticast);
                addConstant("ReceiveAllMulticast", receiveAllMulticast);
                addConstant("RoutingInterfaceChange", routingInterfaceChange);
                addConstant("RoutingInterfaceQuery", routingInterfaceQuery);
                addConstant("SetGroupQos", setGroupQos);
                addConstant("SetQos", setQos);
                addConstant("TranslateHandle", translateHandle);
                addConstant("UnicastInterface", unicastInterface);
            }
        });
    }

    /**
     * Private so the class is never instantiated.
     */
    private IOControlCode() {
    }
}
