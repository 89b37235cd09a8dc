/*
 * Enum-like holder that registers named integer status constants with EnumHelper instead of
 * declaring a Java enum. It registers 21 names mapped to the contiguous values 0 through 0x14, and
 * its private constructor prevents instances.
 */
package com.belvovio.parser.internal.system.Exceptions.Net;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Web Exception Status
 */
public final class WebExceptionStatus extends EnumHelper {

    static {
        // Registration happens once, when the class is initialized; the anonymous subclass's
        // instance initializer adds the constants while the ValueEnumInfo is created.
        register(new ValueEnumInfo(WebExceptionStatus.class, Integer.class) {
            {
                // Values are written as long literals even though the info is registered with
                // Integer as the value type.
                addConstant("Success", 0x0L);
                addConstant("NameResolutionFailure", 0x1L);
                addConstant("ConnectFailure", 0x2L);
                addConstant("ReceiveFailure", 0x3L);
                addConstant("SendFailure", 0x4L);
                addConstant("PipelineFailure", 0x5L);
                addConstant("RequestCanceled", 0x6L);
                addConstant("ProtocolError", 0x7L);
                addConstant("ConnectionClosed", 0x8L);
                addConstant("TrustFailure", 0x9L);
                addConstant("SecureChannelFailure", 0xaL);
                addConstant("ServerProtocolViolation", 0xbL);
                addConstant("KeepAliveFailure", 0xcL);
                addConstant("Pending", 0xdL);
                addConstant("Timeout", 0xeL);
                addConstant("ProxyNameResolutionFailure", 0xfL);
                // This value, 16, is also the default status used by WebResponseException.
                addConstant("UnknownError", 0x10L);
                addConstant("MessageLengthLimitExceeded", 0x11L);
                addConstant("CacheEntryNotFound", 0x12L);
                addConstant("RequestProhibitedByCachePolicy", 0x13L);
                addConstant("RequestProhibitedByProxy", 0x14L);
            }
        });
    }

    private WebExceptionStatus() {
    }
}
