/*
 * Enumerates the outcomes of an asynchronous command as int codes 0 to 3 and registers them with
 * the enum registry under decoded names; the private constructor prevents instances.
 */
package com.aspose.email;

public final class AsyncCommandResults extends com.aspose.email.system.Enum {
	static {
		com.aspose.email.system.Enum.register(new SimpleEnum(AsyncCommandResults.class, Integer.class) {
			{
				addConstant(ResourceStringDecoder.decode(new byte [] {}), Undefined);
				addConstant(ResourceStringDecoder.decode(new byte [] {}), Successfully);
				addConstant(ResourceStringDecoder.decode(new byte [] {}), Failed);
				addConstant(ResourceStringDecoder.decode(new byte [] {}), Cancelled);
			}
		});
	}

	private AsyncCommandResults() {
	}

	public static final int Undefined = 0;

	public static final int Successfully = 1;

	public static final int Failed = 2;

	public static final int Cancelled = 3;
}
