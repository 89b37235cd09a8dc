/*
 * Builds a fixed GeometryDefinition with no guide values, two guides named "cd4" and "3cd4" built
 * from the same reference with the pairs 1, 4 and 3, 4, two three-reference path commands and one
 * path of two command bytes over four references, leaving the remaining arguments null.
 */
package com.aspose.slides;

class DefaultThemeA {

	public static GeometryDefinition createDefaultThemeA()
	{

		return new GeometryDefinition(
			new GuideValue[0],
			new GeomGuide[] {
			  new GeomGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
			  new GeomGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true)
			},
			new PathCommand[] {
			  new PathCommand(-27273042329608L, -27273042329609L, -27273042329612L), 
			  new PathCommand(-27273042329610L, -27273042329611L, -27273042329613L), 
			},
			null,
			new PathData[] {
				new PathData (
				new byte[] { 0x01, 0x02 },
				 new long[] {-27273042329608L, -27273042329609L, -27273042329610L, -27273042329611L},
				0l, 0l, (byte)1, true, true)
			},
			null,
			null
		);

	}
}
