/*
 * Answers logging and version questions by comparing the level of one LevelSource, read on each
 * call.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class VersionChecker
{

	private LevelSource source;
	
	public VersionChecker(LevelSource source)
	{
		this.source = source;
	}
	
	/**
	 * True for any level above 0; level 2 also passes isVersion2OrLater, level 1 does not.
	 */
	public final boolean isLogging()
	{
		return source.getLevel() > 0;
	}
	
	public final boolean isVersion2OrLater()
	{
		return hasVersionAtLeast(2);
	}
	
	public final boolean hasVersionAtLeast(int version)
	{
		return source.getLevel() >= version;
	}
}
