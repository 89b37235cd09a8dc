/*
 * Registers thirty Integer-backed enum constants with Enum.register when the class is first
 * loaded, pairing each name produced by ResourceStringDecoder with a 32-bit literal. The private
 * constructor means nothing here creates an instance, so the class is used only through the
 * registered enum table.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class OutlookNamedPropertyId extends Enum
{
    static
    {
        // The anonymous SimpleEnum subclass adds its constants from an instance initializer in the
        // listed order. The literals are longs although the declared base type is Integer, and
        // each of them fits in 32 bits and is distinct from the others.
        Enum.register(new Enum.SimpleEnum(OutlookNamedPropertyId.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00089006L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00069007L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00078008L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00008000L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00018004L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00038005L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00038006L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00068007L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00018009L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x0002800cL);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x0004800dL);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00038020L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00069003L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00069004L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00070600L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00060000L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00060001L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00060200L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00030006L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00030007L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00050008L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00040009L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x0006800fL);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00018010L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00068011L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00038012L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00038013L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00069001L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00069002L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00069005L);
            }
        });
    }

	/**
	 * The private constructor blocks instantiation, so the static registration is the only effect
	 * of loading this class.
	 */
	private OutlookNamedPropertyId() {}
}
