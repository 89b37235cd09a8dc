/*
 * Registers fifteen integer constants with EnumBase on class load, numbered 0 for Any through 14
 * for Rounded in declaration order. The private constructor prevents instances.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.EnumBase;

final class ShapeAdjustMode extends EnumBase {
	static {
		// Values are consecutive with no gaps, so a constant added at the end would take 15.
		EnumBase.register(new EnumBase.TypeDefinition(ShapeAdjustMode.class, Integer.class) {
			{
				addConstant("Any", 0L);
				addConstant("NoFit", 1L);
				addConstant("Cove", 2L);
				addConstant("ObtuseCove", 3L);
				addConstant("SquareCove", 4L);
				addConstant("ObtuseSquareCove", 5L);
				addConstant("SquareThin", 6L);
				addConstant("Bone", 7L);
				addConstant("Exaggerated", 8L);
				addConstant("Triangle", 9L);
				addConstant("NormalSans", 10L);
				addConstant("ObtuseSans", 11L);
				addConstant("PerpSans", 12L);
				addConstant("Flared", 13L);
				addConstant("Rounded", 14L);
			}
		});
	}
	
	private ShapeAdjustMode() {
	}
}
