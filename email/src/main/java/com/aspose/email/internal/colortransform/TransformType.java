/*
 * Registers names for the numeric transform types so ColorTransformFactory can name an unsupported
 * type in its error; the private constructor prevents instances.
 */
package com.aspose.email.internal.colortransform;

import com.aspose.email.system.Enum;

final class TransformType extends Enum
{
	static
	{
		register(new Enum.SimpleEnum(TransformType.class, Integer.class)
		{
			{
				addConstant("MatrixTrc", 0L);
				addConstant("N3DLut", 1L);
				addConstant("N4DLut", 2L);
				addConstant("NdLut", 3L);
				addConstant("NamedColor", 4L);
				addConstant("Mpe", 5L);
				addConstant("Monochrome", 6L);
				addConstant("Unknown", 0x07FFFFFFL);
			}
		});
	}

	private TransformType()
	{
	}
}
