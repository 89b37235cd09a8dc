package com.aspose.email.internal.ioctl;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Enum;

/**
 * Socket I/O control codes held as static long constants; there are no instances, and each code is
 * a plain long value. Each value comes from ResponseCodeFormatter.toLong with a decimal literal
 * and a second argument. Literals above Integer.MAX_VALUE carry the L suffix and are paired with
 * 10, and the smaller int literals are paired with 9: for example, 2550136837L goes with 10 and
 * 671088663 goes with 9. A new constant should keep that pairing, and it also needs a matching
 * addConstant line in IoControlCodeRegistry, or the registry will hold no name for it.
 */
public final class IoControlCode extends Enum {
    /**
     * Private, so no instance can be created from outside this class, and nothing inside it
     * creates one.
     */
    private IoControlCode() {
    }

    /// <summary>
    /// Permits reception of all router-alert IP packets while the socket is bound to a particular interface.
    /// This control code is equivalent to SIO_ABSORB_RTRALERT.
    /// </summary>
    public static final long ABSORB_ROUTER_ALERT = ResponseCodeFormatter.toLong(2550136837L, 10);
    /// <summary>
    /// Indicates whether to join or leave a multicast group on the specified interface.
    /// This control code is equivalent to SIO_ADD_MULTICAST_GROUP_ON_IF.
    /// </summary>
    public static final long ADD_MULTICAST_GROUP_ON_INTERFACE = ResponseCodeFormatter.toLong(2550136842L, 10);
    /// <summary>
    /// Enables an application to receive notification of address list changes for a protocol family.
    /// This control code is equivalent to SIO_ADDRESS_LIST_CHANGE.
    /// </summary>
    public static final long ADDRESS_LIST_CHANGE = ResponseCodeFormatter.toLong(671088663, 9);
    /// <summary>
    /// Retrieves a SOCKET_ADDRESS_LIST data structure containing a list of the local socket addresses for the protocol family.
    /// This control code is equivalent to SIO_ADDRESS_LIST_QUERY.
    /// </summary>
    public static final long ADDRESS_LIST_QUERY = ResponseCodeFormatter.toLong(1207959574, 9);
    /// <summary>
    /// Sorts the list of addresses by preference.
    /// This control code is equivalent to SIO_ADDRESS_LIST_SORT.
    /// </summary>
    public static final long ADDRESS_LIST_SORT = ResponseCodeFormatter.toLong(3355443225L, 10);
    /// <summary>
    /// Associates the socket with a device handle.
    /// This control code is equivalent to SIO_ASSOCIATE_HANDLE.
    /// </summary>
    public static final long ASSOCIATE_HANDLE = ResponseCodeFormatter.toLong(2281701377L, 10);
    /// <summary>
    /// Controls asynchronous notification of socket events.
    /// This control code is equivalent to FIOASYNC.
    /// </summary>
    public static final long ASYNC_IO = ResponseCodeFormatter.toLong(2147772029L, 10);
    /// <summary>
    /// Controls whether sends and receives on the socket are bound to a particular interface.
    /// This control code is equivalent to SIO_INDEX_BIND.
    /// </summary>
    public static final long BIND_TO_INTERFACE = ResponseCodeFormatter.toLong(2550136840L, 10);
    /// <summary>
    /// Returns the amount of data that can be read from the socket receive buffer.
    /// This control code is equivalent to FIONREAD.
    /// </summary>
    public static final long DATA_TO_READ = ResponseCodeFormatter.toLong(1074030207, 9);
    /// <summary>
    /// Indicates whether to join or leave a multicast group on the specified interface. This control code is
    /// equivalent to SIO_DEL_MULTICAST_GROUP_ON_IF.
    /// </summary>
    public static final long DELETE_MULTICAST_GROUP_FROM_INTERFACE = ResponseCodeFormatter.toLong(2550136843L, 10);
    /// <summary>
    /// Enables circular queuing.
    /// This control code is equivalent to SIO_ENABLE_CIRCULAR_QUEUEING.
    /// </summary>
    public static final long ENABLE_CIRCULAR_QUEUING = ResponseCodeFormatter.toLong(671088642, 9);
    /// <summary>
    /// Discards the current contents of the sending or receiving buffer.
    /// This control code is equivalent to SIO_FLUSH.
    /// </summary>
    public static final long FLUSH = ResponseCodeFormatter.toLong(671088644, 9);
    /// <summary>
    /// Retrieves the local IP address and subnet mask that is used for broadcasts.
    /// This control code is equivalent to SIO_GET_BROADCAST_ADDRESS.
    /// </summary>
    public static final long GET_BROADCAST_ADDRESS = ResponseCodeFormatter.toLong(1207959557, 9);
    /// <summary>
    /// Retrieves a pointer to the specified Winsock extension function.
    /// This control code is equivalent to SIO_GET_EXTENSION_FUNCTION_POINTER.
    /// </summary>
    public static final long GET_EXTENSION_FUNCTION_POINTER = ResponseCodeFormatter.toLong(3355443206L, 10);
    /// <summary>
    /// Retrieves the group quality of service (QOS) associated with the socket.
    /// This control code is equivalent to SIO_GET_GROUP_QOS.
    /// </summary>
    public static final long GET_GROUP_QOS = ResponseCodeFormatter.toLong(3355443208L, 10);
    /// <summary>
    /// Retrieves the QOS associated with the socket.
    /// This control code is equivalent to SIO_GET_QOS.
    /// </summary>
    public static final long GET_QOS = ResponseCodeFormatter.toLong(3355443207L, 10);
    /// <summary>
    /// Retrieves information about the current number of keepalive packets, or modifies the default number of
    /// keepalive packets. This control code is equivalent to SIO_KEEPALIVE_VALS.
    /// </summary>
    public static final long KEEP_ALIVE_VALUES = ResponseCodeFormatter.toLong(2550136836L, 10);
    /// <summary>
    /// Determines whether an application can send IP packets with a broadcast destination address.
    /// This control code is equivalent to SIO_LIMIT_BROADCASTS.
    /// </summary>
    public static final long LIMIT_BROADCASTS = ResponseCodeFormatter.toLong(2550136839L, 10);
    /// <summary>
    /// Indicates which interface to use for sending out multicast packets.
    /// </summary>
    public static final long MULTICAST_INTERFACE = ResponseCodeFormatter.toLong(2550136841L, 10);
    /// <summary>
    /// Controls the scope over which multicast transmissions occur.
    /// This control code is equivalent to SIO_MULTICAST_SCOPE.
    /// </summary>
    public static final long MULTICAST_SCOPE = ResponseCodeFormatter.toLong(2281701386L, 10);
    /// <summary>
    /// Controls whether multi-point sockets allow a copy of the data to be looped back if the endpoint is also a source.
    /// This control code is equivalent to SIO_MULTIPOINT_LOOPBACK.
    /// </summary>
    public static final long MULTIPOINT_LOOPBACK = ResponseCodeFormatter.toLong(2281701385L, 10);
    /// <summary>
    /// Controls a socket's ability to receive change notification of its namespace.
    /// This control code is equivalent to SIO_NAMESPACE_CHANGE.
    /// </summary>
    public static final long NAMESPACE_CHANGE = ResponseCodeFormatter.toLong(2281701401L, 10);
    /// <summary>
    /// Enables or disables the blocking mode of the socket.
    /// This control code is equivalent to FIONBIO.
    /// </summary>
    public static final long NON_BLOCKING_IO = ResponseCodeFormatter.toLong(2147772030L, 10);
    /// <summary>
    /// Determines whether out-of-band data is in-line.
    /// This control code is equivalent to SIOCATMARK.
    /// </summary>
    public static final long OOB_DATA_READ = ResponseCodeFormatter.toLong(1074033415, 9);
    /// <summary>
    /// Retrieves the device handle used to open the current file object.
    /// This control code is equivalent to SIO_QUERY_TARGET_PNP_HANDLE.
    /// </summary>
    public static final long QUERY_TARGET_PNP_HANDLE = ResponseCodeFormatter.toLong(1207959576, 9);
    /// <summary>
    /// Enables a socket to receive all IPv4 or IPv6 packets passing through an interface.
    /// This control code is equivalent to SIO_RCVALL.
    /// </summary>
    public static final long RECEIVE_ALL = ResponseCodeFormatter.toLong(2550136833L, 10);
    /// <summary>
    /// Enables a socket to receive all IGMP multicast packets passing through an interface.
    /// This control code is equivalent to SIO_RCVALL_IGMPMCAST.
    /// </summary>
    public static final long RECEIVE_ALL_IGMP_MULTICAST = ResponseCodeFormatter.toLong(2550136835L, 10);
    /// <summary>
    /// Enables a socket to receive all multicast IPv4 or IPv6 packets passing through the interface specified when the
    /// socket is bound.
    /// This control code is equivalent to SIO_RCVALL_MCAST.
    /// </summary>
    public static final long RECEIVE_ALL_MULTICAST = ResponseCodeFormatter.toLong(2550136834L, 10);
    /// <summary>
    /// Enables an application to receive notification of routing interface changes for the protocol family.
    /// This control code is equivalent to SIO_ROUTING_INTERFACE_CHANGE.
    /// </summary>
    public static final long ROUTING_INTERFACE_CHANGE = ResponseCodeFormatter.toLong(2281701397L, 10);
    /// <summary>
    /// Returns the local interface address to use for sending to a remote address.
    /// This control code is equivalent to SIO_ROUTING_INTERFACE_QUERY.
    /// </summary>
    public static final long ROUTING_INTERFACE_QUERY = ResponseCodeFormatter.toLong(3355443220L, 10);
    /// <summary>
    /// Sets the group QOS associated with the socket.
    /// This control code is equivalent to SIO_SET_GROUP_QOS.
    /// </summary>
    public static final long SET_GROUP_QOS = ResponseCodeFormatter.toLong(2281701388L, 10);
    /// <summary>
    /// Sets the QOS associated with the socket.
    /// This control code is equivalent to SIO_SET_QOS.
    /// </summary>
    public static final long SET_QOS = ResponseCodeFormatter.toLong(2281701387L, 10);
    /// <summary>
    /// Translates a socket handle.
    /// This control code is equivalent to SIO_TRANSLATE_HANDLE.
    /// </summary>
    public static final long TRANSLATE_HANDLE = ResponseCodeFormatter.toLong(3355443213L, 10);
    /// <summary>
    /// Controls whether certain send and receive operations on the socket use a specific interface.
    /// </summary>
    public static final long UNICAST_INTERFACE = ResponseCodeFormatter.toLong(2550136838L, 10);

    static {
        // Each field is set by a method call, so none of them is a compile-time constant, and Java
        // runs static initializers in source order. This block must stay below every field
        // declaration. If it were moved above them, the registry constructor would read the fields
        // while they still hold 0. Long.class is passed as the value type to match the long type
        // of the fields.
        register(new IoControlCodeRegistry(IoControlCode.class, Long.class));
    }
}
