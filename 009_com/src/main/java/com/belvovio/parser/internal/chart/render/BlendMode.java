/*
 * Defines blend modes as registered EnumType constants: Darken, Lighten, Multiply, Overlay and
 * Screen, numbered 0 to 4. The private constructor prevents instances.
 */
package com.belvovio.parser.internal.chart.render;

public final class BlendMode extends com.belvovio.parser.internal.chart.render.shapes.ms.System.EnumType
{
	static
	{
		com.belvovio.parser.internal.chart.render.shapes.ms.System.EnumType.register(new com.belvovio.parser.internal.chart.render.shapes.ms.System.EnumType.ConstantSet(BlendMode.class, Integer.class)
		{
			{
				addConstant("Darken", 0L);
				addConstant("Lighten", 1L);
				addConstant("Multiply", 2L);
				addConstant("Overlay", 3L);
				addConstant("Screen", 4L);
			}
		});
	}

	private BlendMode()
	{
	}
}
