/*
 * Registers a flagged enum type backed by Byte when the class is initialized. It holds 33 named
 * constants that cover each value from 0 to 0x20 exactly once, listed out of numeric order.
 */
package com.aspose.email;

final class ByteFlagEnum extends com.aspose.email.system.Enum {
	static {
		// Registration runs in the static initializer, so it happens once, as part of class
		// initialization, and the ByteFlagEnum class object is what gets registered.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ByteFlagEnum.class, Byte.class) {
			{
				// Each addConstant pairs a decoded name with a value. The values are consecutive
				// integers rather than single-bit masks, so, for example, 0x1 | 0x2 equals the 0x3
				// constant.
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x17);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x19);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x6);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x3);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x4);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x1a);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x2);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x16);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x13);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x14);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x12);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0xf);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x10);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x18);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x0);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x1c);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x1f);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x1);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x1b);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x20);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x7);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x8);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0xe);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0xa);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x9);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0xd);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x1e);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x5);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0xb);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0xc);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x11);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x15);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long) 0x1d);
			}
		});
	}

	/**
	 * The private constructor keeps the class from being instantiated; only its class object and
	 * the registered constants are used.
	 */
	private ByteFlagEnum() {
	}
}
