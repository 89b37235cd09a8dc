/*
 * Builds a new PresetGeometryDefinition on each call. It has no adjust values and three guides
 * named cd4, cd2 and 3cd4, which differ only in their trailing number pairs (1 and 4, 1 and 2, 3
 * and 4). It also has four connection sites, one path of five command bytes over four coordinate
 * pairs, and two points.
 */
package com.aspose.slides;

class DefaultDataFactory
{
	public static PresetGeometryDefinition createDefaultDataSet()
	{
		return new PresetGeometryDefinition(new PresetAdjustValue[0], new PresetGuide[] {
				new PresetGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true), 
				new PresetGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new PresetGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true) }, new PresetConnectionSite[] {
				new PresetConnectionSite(-27273042329610L, -27273042329607L, 0L), new PresetConnectionSite(-27273042329606L, -27273042329611L, -27273042329612L),
				new PresetConnectionSite(-27273042329608L, -27273042329607L, -27273042329613L), new PresetConnectionSite(-27273042329606L, -27273042329609L, -27273042329614L) }, null,
				new PresetPath[] { new PresetPath(new byte[] { 1, 2, 2, 2, 0 }, new long[] { 
								-27273042329608L, -27273042329609L,
								-27273042329610L, -27273042329609L,
								-27273042329610L, -27273042329611L,
								-27273042329608L, -27273042329611L},
								0L, 0L, (byte)1, true, true) },
				new PresetPoint(-27273042329608L, -27273042329609L), new PresetPoint(-27273042329610L, -27273042329611L));
	}
}
