/*
 * Defines socket option codes as public long constants and registers each of them under a
 * PascalCase name with EnumBase, with Long as the underlying type. Each constant is computed once
 * by NumericConverter.castToLong from a hex literal. The static block then reads those fields to
 * build the registered definition, so each registered name carries the same value as its field.
 */
package com.belvovio.parser.internal.c.a.e.i.socket;

import com.belvovio.parser.internal.core.shared.runtime.impl.conversion.NumericConverter;
import com.belvovio.parser.internal.core.shared.runtime.system.EnumBase;

public final class SocketOptionName extends EnumBase {
    /**
     * Literals at or above 0x80000000 carry the L suffix and pass 10 as the second argument. Those
     * below it, such as 0x28000017 on addressListChange, are int literals passed with 9. This
     * pairing holds for every constant here, so keep it when adding one. Without the L, Java reads
     * 0x98000005 as the negative int -1744830459 instead of the long 2550136837.
     */
    public static final long absorbRouterAlert = NumericConverter.castToLong(0x98000005L, 10);
    public static final long addMulticastGroupOnInterface = NumericConverter.castToLong(0x9800000AL, 10);
    public static final long addressListChange = NumericConverter.castToLong(0x28000017, 9);
    public static final long addressListQuery = NumericConverter.castToLong(0x48000016, 9);
    public static final long addressListSort = NumericConverter.castToLong(0xC8000019L, 10);
    public static final long associateHandle = NumericConverter.castToLong(0x88000001L, 10);
    public static final long asyncIo = NumericConverter.castToLong(0x8004667DL, 10);
    public static final long bindToInterface = NumericConverter.castToLong(0x98000008L, 10);
    public static final long dataToRead = NumericConverter.castToLong(0x4004667f, 9);
    public static final long deleteMulticastGroupFromInterface = NumericConverter.castToLong(0x9800000BL, 10);
    public static final long enableCircularQueuing = NumericConverter.castToLong(0x28000002, 9);
    public static final long flush = NumericConverter.castToLong(0x28000004, 9);
    public static final long getBroadcastAddress = NumericConverter.castToLong(0x48000005, 9);
    public static final long getExtensionFunctionPointer = NumericConverter.castToLong(0xC8000006L, 10);
    public static final long getGroupQos = NumericConverter.castToLong(0xC8000008L, 10);
    public static final long getQos = NumericConverter.castToLong(0xC8000007L, 10);
    public static final long keepAliveValues = NumericConverter.castToLong(0x98000004L, 10);
    public static final long limitBroadcasts = NumericConverter.castToLong(0x98000007L, 10);
    public static final long multicastInterface = NumericConverter.castToLong(0x98000009L, 10);
    public static final long multicastScope = NumericConverter.castToLong(0x8800000AL, 10);
    public static final long multipointLoopback = NumericConverter.castToLong(0x88000009L, 10);
    public static final long namespaceChange = NumericConverter.castToLong(0x88000019L, 10);
    public static final long nonBlockingIo = NumericConverter.castToLong(0x8004667EL, 10);
    public static final long oobDataRead = NumericConverter.castToLong(0x40047307, 9);
    public static final long queryTargetPnpHandle = NumericConverter.castToLong(0x48000018, 9);
    public static final long receiveAll = NumericConverter.castToLong(0x98000001L, 10);
    public static final long receiveAllIgmpMulticast = NumericConverter.castToLong(0x98000003L, 10);
    public static final long routingInterfaceChange = NumericConverter.castToLong(0x88000015L, 10);
    public static final long routingInterfaceQuery = NumericConverter.castToLong(0xC8000014L, 10);
    public static final long receiveAllMulticast = NumericConverter.castToLong(0x98000002L, 10);
    public static final long setGroupQos = NumericConverter.castToLong(0x8800000CL, 10);
    public static final long setQos = NumericConverter.castToLong(0x8800000BL, 10);
    public static final long translateHandle = NumericConverter.castToLong(0xC800000DL, 10);
    public static final long unicastInterface = NumericConverter.castToLong(0x98000006L, 10);

    static {
        // This block must stay below the field declarations. Static initialization runs in text
        // order, and the anonymous definition reads the fields when it is built, so any field not
        // yet initialized would be registered as 0.
        EnumBase.register(new EnumBase.Definition(SocketOptionName.class, Long.class) {
            {
                // The registered names are these strings, not the field names. In two cases they
                // differ by more than the first letter: AsyncIO and NonBlockingIO against asyncIo
                // and nonBlockingIo.
                this.addConstant("AbsorbRouterAlert", absorbRouterAlert);
                this.addConstant("AddMulticastGroupOnInterface", addMulticastGroupOnInterface);
                this.addConstant("AddressListChange", addressListChange);
                this.addConstant("AddressListQuery", addressListQuery);
                this.addConstant("AddressListSort", addressListSort);
                this.addConstant("AssociateHandle", associateHandle);
                this.addConstant("AsyncIO", asyncIo);
                this.addConstant("BindToInterface", bindToInterface);
                this.addConstant("DataToRead", dataToRead);
                this.addConstant("DeleteMulticastGroupFromInterface", deleteMulticastGroupFromInterface);
                this.addConstant("EnableCircularQueuing", enableCircularQueuing);
                this.addConstant("Flush", flush);
                this.addConstant("GetBroadcastAddress", getBroadcastAddress);
                this.addConstant("GetExtensionFunctionPointer", getExtensionFunctionPointer);
                this.addConstant("GetGroupQos", getGroupQos);
                this.addConstant("GetQos", getQos);
                this.addConstant("KeepAliveValues", keepAliveValues);
                this.addConstant("LimitBroadcasts", limitBroadcasts);
                this.addConstant("MulticastInterface", multicastInterface);
                this.addConstant("MulticastScope", multicastScope);
                this.addConstant("MultipointLoopback", multipointLoopback);
                this.addConstant("NamespaceChange", namespaceChange);
                this.addConstant("NonBlockingIO", nonBlockingIo);
                this.addConstant("OobDataRead", oobDataRead);
                this.addConstant("QueryTargetPnpHandle", queryTargetPnpHandle);
                this.addConstant("ReceiveAll", receiveAll);
                this.addConstant("ReceiveAllIgmpMulticast", receiveAllIgmpMulticast);
                // ReceiveAllMulticast is registered before the RoutingInterface pair, unlike its
                // place among the field declarations. Each call reads its own field, so the order
                // changes no value.
                this.addConstant("ReceiveAllMulticast", receiveAllMulticast);
                this.addConstant("RoutingInterfaceChange", routingInterfaceChange);
                this.addConstant("RoutingInterfaceQuery", routingInterfaceQuery);
                this.addConstant("SetGroupQos", setGroupQos);
                this.addConstant("SetQos", setQos);
                this.addConstant("TranslateHandle", translateHandle);
                this.addConstant("UnicastInterface", unicastInterface);
            }
        });
    }

    /**
     * Private and empty, so no SocketOptionName objects are created; the class serves only through
     * its static constants and its registration.
     */
    private SocketOptionName() {
        // do nothing
    }
}
