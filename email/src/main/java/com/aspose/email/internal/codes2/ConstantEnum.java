/*
 * Registers thirty-four socket I/O control codes from IoControlCode with the Enum.SimpleEnum base,
 * each under a name. All of the work happens in the constructor. Each addConstant call pairs one
 * IoControlCode value with whatever StringCipher.decrypt returns for its argument. The class is
 * package-private and final, and it keeps no fields of its own beyond what the base holds after
 * these calls.
 */
package com.aspose.email.internal.codes2;

import com.aspose.email.internal.ioctl.IoControlCode;
import com.aspose.email.system.Enum;

/**
 * Holds one fixed set of constants: every instance registers the same thirty-four pairs in the
 * same order.
 */
final class ConstantEnum extends Enum.SimpleEnum {
    /**
     * Java requires the super call to come first, so the base is initialised with both type
     * arguments before the addConstant calls below add to it.
     */
    ConstantEnum(Class enumType, Class underlyingType) {
        super(enumType, underlyingType);
        // Each name is resolved at run time through StringCipher.decrypt, and the IoControlCode
        // constant on the right supplies the value. The order of these calls is the order of
        // registration.
        this.addConstant(StringCipher.decrypt(""), IoControlCode.ABSORB_ROUTER_ALERT);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.ADD_MULTICAST_GROUP_ON_INTERFACE);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.ADDRESS_LIST_CHANGE);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.ADDRESS_LIST_QUERY);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.ADDRESS_LIST_SORT);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.ASSOCIATE_HANDLE);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.ASYNC_IO);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.BIND_TO_INTERFACE);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.DATA_TO_READ);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.DELETE_MULTICAST_GROUP_FROM_INTERFACE);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.ENABLE_CIRCULAR_QUEUING);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.FLUSH);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.GET_BROADCAST_ADDRESS);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.GET_EXTENSION_FUNCTION_POINTER);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.GET_GROUP_QOS);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.GET_QOS);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.KEEP_ALIVE_VALUES);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.LIMIT_BROADCASTS);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.MULTICAST_INTERFACE);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.MULTICAST_SCOPE);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.MULTIPOINT_LOOPBACK);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.NAMESPACE_CHANGE);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.NON_BLOCKING_IO);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.OOB_DATA_READ);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.QUERY_TARGET_PNP_HANDLE);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.RECEIVE_ALL);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.RECEIVE_ALL_IGMP_MULTICAST);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.RECEIVE_ALL_MULTICAST);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.ROUTING_INTERFACE_CHANGE);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.ROUTING_INTERFACE_QUERY);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.SET_GROUP_QOS);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.SET_QOS);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.TRANSLATE_HANDLE);
        this.addConstant(StringCipher.decrypt(""), IoControlCode.UNICAST_INTERFACE);
    }
}
