/*
 * Builds the name table for IoControlCode: one registry object, created in IoControlCode's static
 * initializer with Long as the value type, pairs a display name with each of that class's long
 * constants through addConstant. The names are the mixed-case forms of the constant names, so
 * AsyncIO stands for ASYNC_IO.
 */
package com.aspose.email.internal.ioctl;

import com.aspose.email.system.Enum.SimpleEnum;

final class IoControlCodeRegistry extends SimpleEnum {
    /**
     * The constructor reads IoControlCode's static fields, so it must run from the static block
     * that follows their declarations. If it were built earlier in class initialization, each
     * field would still hold 0 and every name would be paired with that.
     */
    IoControlCodeRegistry(Class enumType, Class valueType) {
        super(enumType, valueType);
        // There is one call per field of IoControlCode, in the order the fields are declared
        // there. A new control code needs both a field in that class and a matching line here.
        addConstant("AbsorbRouterAlert", IoControlCode.ABSORB_ROUTER_ALERT);
        addConstant("AddMulticastGroupOnInterface", IoControlCode.ADD_MULTICAST_GROUP_ON_INTERFACE);
        addConstant("AddressListChange", IoControlCode.ADDRESS_LIST_CHANGE);
        addConstant("AddressListQuery", IoControlCode.ADDRESS_LIST_QUERY);
        addConstant("AddressListSort", IoControlCode.ADDRESS_LIST_SORT);
        addConstant("AssociateHandle", IoControlCode.ASSOCIATE_HANDLE);
        addConstant("AsyncIO", IoControlCode.ASYNC_IO);
        addConstant("BindToInterface", IoControlCode.BIND_TO_INTERFACE);
        addConstant("DataToRead", IoControlCode.DATA_TO_READ);
        addConstant("DeleteMulticastGroupFromInterface", IoControlCode.DELETE_MULTICAST_GROUP_FROM_INTERFACE);
        addConstant("EnableCircularQueuing", IoControlCode.ENABLE_CIRCULAR_QUEUING);
        addConstant("Flush", IoControlCode.FLUSH);
        addConstant("GetBroadcastAddress", IoControlCode.GET_BROADCAST_ADDRESS);
        addConstant("GetExtensionFunctionPointer", IoControlCode.GET_EXTENSION_FUNCTION_POINTER);
        addConstant("GetGroupQos", IoControlCode.GET_GROUP_QOS);
        addConstant("GetQos", IoControlCode.GET_QOS);
        addConstant("KeepAliveValues", IoControlCode.KEEP_ALIVE_VALUES);
        addConstant("LimitBroadcasts", IoControlCode.LIMIT_BROADCASTS);
        addConstant("MulticastInterface", IoControlCode.MULTICAST_INTERFACE);
        addConstant("MulticastScope", IoControlCode.MULTICAST_SCOPE);
        addConstant("MultipointLoopback", IoControlCode.MULTIPOINT_LOOPBACK);
        addConstant("NamespaceChange", IoControlCode.NAMESPACE_CHANGE);
        addConstant("NonBlockingIO", IoControlCode.NON_BLOCKING_IO);
        addConstant("OobDataRead", IoControlCode.OOB_DATA_READ);
        addConstant("QueryTargetPnpHandle", IoControlCode.QUERY_TARGET_PNP_HANDLE);
        addConstant("ReceiveAll", IoControlCode.RECEIVE_ALL);
        addConstant("ReceiveAllIgmpMulticast", IoControlCode.RECEIVE_ALL_IGMP_MULTICAST);
        addConstant("ReceiveAllMulticast", IoControlCode.RECEIVE_ALL_MULTICAST);
        addConstant("RoutingInterfaceChange", IoControlCode.ROUTING_INTERFACE_CHANGE);
        addConstant("RoutingInterfaceQuery", IoControlCode.ROUTING_INTERFACE_QUERY);
        addConstant("SetGroupQos", IoControlCode.SET_GROUP_QOS);
        addConstant("SetQos", IoControlCode.SET_QOS);
        addConstant("TranslateHandle", IoControlCode.TRANSLATE_HANDLE);
        addConstant("UnicastInterface", IoControlCode.UNICAST_INTERFACE);
    }
}
