/*
 * Registers six integer constants with EnumBase when the class loads, from Equal as 0 to
 * GreaterOrEqual as 5.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.EnumBase;

final class ComparisonOperator extends EnumBase {
	static {
		EnumBase.register(new EnumBase.TypeDefinition(ComparisonOperator.class, Integer.class) {
			{
				addConstant("Equal", 0L);
				addConstant("NotEqual", 1L);
				addConstant("LessThan", 2L);
				addConstant("LessOrEqual", 3L);
				addConstant("GreaterThan", 4L);
				addConstant("GreaterOrEqual", 5L);
			}
		});
	}

	/**
	 * Private, so no instances can be made outside the class.
	 */
	private ComparisonOperator() {
	}
}
