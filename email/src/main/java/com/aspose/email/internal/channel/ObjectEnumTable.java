/*
 * Builds an Enum.SimpleEnum table whose values are IoControlCode constants rather than literals,
 * with each name taken from NameKeys.decode. The constructor registers 34 codes, listed in
 * alphabetical order of their field names, so the table is complete once construction returns.
 */
package com.aspose.email.internal.channel;

import com.aspose.email.internal.ioctl.IoControlCode;
import com.aspose.email.system.Enum;

/**
 * This class is package-private and final. The superclass constructor runs before any addConstant
 * call, so the entries have a table to go into.
 */
final class ObjectEnumTable extends Enum.SimpleEnum {
    ObjectEnumTable(Class enumType, Class baseType) {
        super(enumType, baseType);
        // Each entry refers to an IoControlCode field, so the stored value always matches whatever
        // that class defines. The names come from NameKeys, a different decoder from the EnumNames
        // one used by LongEnumTable.
        this.addConstant(NameKeys.decode(""), IoControlCode.ABSORB_ROUTER_ALERT);
        this.addConstant(NameKeys.decode(""), IoControlCode.ADD_MULTICAST_GROUP_ON_INTERFACE);
        this.addConstant(NameKeys.decode(""), IoControlCode.ADDRESS_LIST_CHANGE);
        this.addConstant(NameKeys.decode(""), IoControlCode.ADDRESS_LIST_QUERY);
        this.addConstant(NameKeys.decode(""), IoControlCode.ADDRESS_LIST_SORT);
        this.addConstant(NameKeys.decode(""), IoControlCode.ASSOCIATE_HANDLE);
        this.addConstant(NameKeys.decode(""), IoControlCode.ASYNC_IO);
        this.addConstant(NameKeys.decode(""), IoControlCode.BIND_TO_INTERFACE);
        this.addConstant(NameKeys.decode(""), IoControlCode.DATA_TO_READ);
        this.addConstant(NameKeys.decode(""), IoControlCode.DELETE_MULTICAST_GROUP_FROM_INTERFACE);
        this.addConstant(NameKeys.decode(""), IoControlCode.ENABLE_CIRCULAR_QUEUING);
        this.addConstant(NameKeys.decode(""), IoControlCode.FLUSH);
        this.addConstant(NameKeys.decode(""), IoControlCode.GET_BROADCAST_ADDRESS);
        this.addConstant(NameKeys.decode(""), IoControlCode.GET_EXTENSION_FUNCTION_POINTER);
        this.addConstant(NameKeys.decode(""), IoControlCode.GET_GROUP_QOS);
        this.addConstant(NameKeys.decode(""), IoControlCode.GET_QOS);
        this.addConstant(NameKeys.decode(""), IoControlCode.KEEP_ALIVE_VALUES);
        this.addConstant(NameKeys.decode(""), IoControlCode.LIMIT_BROADCASTS);
        this.addConstant(NameKeys.decode(""), IoControlCode.MULTICAST_INTERFACE);
        this.addConstant(NameKeys.decode(""), IoControlCode.MULTICAST_SCOPE);
        this.addConstant(NameKeys.decode(""), IoControlCode.MULTIPOINT_LOOPBACK);
        this.addConstant(NameKeys.decode(""), IoControlCode.NAMESPACE_CHANGE);
        this.addConstant(NameKeys.decode(""), IoControlCode.NON_BLOCKING_IO);
        this.addConstant(NameKeys.decode(""), IoControlCode.OOB_DATA_READ);
        this.addConstant(NameKeys.decode(""), IoControlCode.QUERY_TARGET_PNP_HANDLE);
        this.addConstant(NameKeys.decode(""), IoControlCode.RECEIVE_ALL);
        this.addConstant(NameKeys.decode(""), IoControlCode.RECEIVE_ALL_IGMP_MULTICAST);
        this.addConstant(NameKeys.decode(""), IoControlCode.RECEIVE_ALL_MULTICAST);
        this.addConstant(NameKeys.decode(""), IoControlCode.ROUTING_INTERFACE_CHANGE);
        this.addConstant(NameKeys.decode(""), IoControlCode.ROUTING_INTERFACE_QUERY);
        this.addConstant(NameKeys.decode(""), IoControlCode.SET_GROUP_QOS);
        this.addConstant(NameKeys.decode(""), IoControlCode.SET_QOS);
        this.addConstant(NameKeys.decode(""), IoControlCode.TRANSLATE_HANDLE);
        // No code appears twice here, unlike the repeated 6 and 7 in LongEnumTable, so each
        // control code has exactly one registered name.
        this.addConstant(NameKeys.decode(""), IoControlCode.UNICAST_INTERFACE);
    }
}
