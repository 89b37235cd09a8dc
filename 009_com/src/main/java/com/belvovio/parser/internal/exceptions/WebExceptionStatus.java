/*
 * Enum-like type whose 21 named constants, numbered 0 through 20 in declaration order, are
 * registered with EnumBase once when the class loads. The private constructor keeps code outside
 * this class from creating instances.
 */
package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.compat.dotnet.runtime.system.EnumBase;

public final class WebExceptionStatus extends EnumBase {
	private WebExceptionStatus() {
	}

	static {
		// An anonymous EnumInfo subclass adds the constants in its instance initializer. It
		// declares Integer as the underlying type, although the values are written as long
		// literals.
		EnumBase.register(new EnumBase.EnumInfo(WebExceptionStatus.class, Integer.class) {
			{
				this.addConstant("Success", 0L);
				this.addConstant("NameResolutionFailure", 1L);
				this.addConstant("ConnectFailure", 2L);
				this.addConstant("ReceiveFailure", 3L);
				this.addConstant("SendFailure", 4L);
				this.addConstant("PipelineFailure", 5L);
				this.addConstant("RequestCanceled", 6L);
				this.addConstant("ProtocolError", 7L);
				this.addConstant("ConnectionClosed", 8L);
				this.addConstant("TrustFailure", 9L);
				this.addConstant("SecureChannelFailure", 10L);
				this.addConstant("ServerProtocolViolation", 11L);
				this.addConstant("KeepAliveFailure", 12L);
				this.addConstant("Pending", 13L);
				this.addConstant("Timeout", 14L);
				this.addConstant("ProxyNameResolutionFailure", 15L);
				this.addConstant("UnknownError", 16L);
				this.addConstant("MessageLengthLimitExceeded", 17L);
				this.addConstant("CacheEntryNotFound", 18L);
				this.addConstant("RequestProhibitedByCachePolicy", 19L);
				this.addConstant("RequestProhibitedByProxy", 20L);
			}
		});
	}
}
