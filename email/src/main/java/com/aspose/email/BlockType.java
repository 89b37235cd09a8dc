/*
 * Declares an Integer-backed enumeration of thirty constants, registered through the base class
 * when the class is first initialized; the type itself is never instantiated, so its meaning lies
 * only in the registered name-value pairs.
 */
package com.aspose.email;

final class BlockType extends com.aspose.email.system.Enum
{
	static
	{
        // The values are distinct but neither sequential nor sorted, so code mapping a number to a
        // constant must match exact values rather than rely on ranges or order; the largest,
        // 561158, still fits comfortably in the Integer base type.
        register(new com.aspose.email.system.Enum.SimpleEnum(BlockType.class, Integer.class) {
            { addConstant(StringDecoder.decode(new byte[]{}), 561158L); addConstant(StringDecoder.decode(new byte[]{}), 430087L); addConstant(StringDecoder.decode(new byte[]{}), 491528L); addConstant(StringDecoder.decode(new byte[]{}), 32768L); addConstant(StringDecoder.decode(new byte[]{}), 98308L); addConstant(StringDecoder.decode(new byte[]{}), 229381L); addConstant(StringDecoder.decode(new byte[]{}), 229382L); addConstant(StringDecoder.decode(new byte[]{}), 425991L); addConstant(StringDecoder.decode(new byte[]{}), 98313L); addConstant(StringDecoder.decode(new byte[]{}), 163852L); addConstant(StringDecoder.decode(new byte[]{}), 294925L); addConstant(StringDecoder.decode(new byte[]{}), 229408L); addConstant(StringDecoder.decode(new byte[]{}), 430083L); addConstant(StringDecoder.decode(new byte[]{}), 430084L); addConstant(StringDecoder.decode(new byte[]{}), 460288L); addConstant(StringDecoder.decode(new byte[]{}), 393216L); addConstant(StringDecoder.decode(new byte[]{}), 393217L); addConstant(StringDecoder.decode(new byte[]{}), 393728L); addConstant(StringDecoder.decode(new byte[]{}), 196614L); addConstant(StringDecoder.decode(new byte[]{}), 196615L); addConstant(StringDecoder.decode(new byte[]{}), 327688L); addConstant(StringDecoder.decode(new byte[]{}), 262153L); addConstant(StringDecoder.decode(new byte[]{}), 425999L); addConstant(StringDecoder.decode(new byte[]{}), 98320L); addConstant(StringDecoder.decode(new byte[]{}), 426001L); addConstant(StringDecoder.decode(new byte[]{}), 229394L); addConstant(StringDecoder.decode(new byte[]{}), 229395L); addConstant(StringDecoder.decode(new byte[]{}), 430081L); addConstant(StringDecoder.decode(new byte[]{}), 430082L); addConstant(StringDecoder.decode(new byte[]{}), 430085L); }
        });
	}

	/**
	 * Private and empty, so no BlockType object exists; callers work with the registered values
	 * instead.
	 */
	private BlockType()
	{
	}
}
