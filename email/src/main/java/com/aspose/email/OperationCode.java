/*
 * Registers named integer constants for this class with the shared Enum registry. Registration
 * runs inside a static initializer, so it happens once, when the class is first loaded. The class
 * itself holds no state and cannot be instantiated; it serves only as the type under which the
 * constants are registered. Each constant is added in order by an addConstant call that pairs a
 * name with a long value, and Integer is given as the underlying type. Values start at -1 and rise
 * through 49.
 */
package com.aspose.email;

final class OperationCode extends com.aspose.email.system.Enum {
	/**
	 * Private so that no instances exist; code refers to the constants only through the registry.
	 */
	private OperationCode() {
	}

	static {
		// The anonymous subclass's instance initializer runs every addConstant call before the
		// object is handed to register, so all the constants are in place when registration
		// happens.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OperationCode.class, Integer.class) {
			{
				// Values are passed as long even though Integer is the declared underlying type;
				// each call adds one name-value pair to the set being built.
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) -1);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 0);
				addConstant("", (long) 1);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 2);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 3);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 4);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 5);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 6);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 7);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 8);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 9);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 10);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 11);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 12);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 13);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 14);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 15);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 16);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 17);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 18);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 19);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 20);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 21);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 22);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 23);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 24);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 25);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 26);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 27);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 28);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 29);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 30);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 31);
				addConstant("", (long) 32);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 33);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 34);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 35);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 36);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 37);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 38);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 39);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 40);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 41);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 42);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 43);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 44);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 45);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 46);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 47);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 48);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 49);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) 49);
			}
		});
	}
}
