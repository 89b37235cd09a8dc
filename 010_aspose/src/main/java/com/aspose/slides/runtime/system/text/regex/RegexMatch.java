/*
 * Wraps a java.util.regex Matcher as the result of one search. Each constructor runs find once and
 * records the outcome. index, length and value read the matcher's current match, so they need
 * isSuccess to be true. Otherwise Matcher throws IllegalStateException. groups is built lazily and
 * cached.
 */
package com.aspose.slides.runtime.system.text.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexMatch
{
	private Matcher matcher;
	private boolean success;
	
	/**
	 * Calling find on a supplied matcher continues after its previous match, so fromMatcher yields
	 * the next match, not the current one.
	 */
	private RegexMatch(Matcher matcher)
	{
		this.matcher = matcher;
		success = this.matcher.find();
	}
	
	RegexMatch (Pattern pattern, String input)
	{
		matcher = pattern.matcher(input);
		success = matcher.find();
	}

	RegexMatch (Pattern pattern, String input, int startIndex)
	{
		matcher = pattern.matcher(input);
		success = matcher.find(startIndex);
	}

	private RegexGroups groupsCache;
	public RegexGroups groups ()
	{
		if (groupsCache == null)
			groupsCache = new RegexGroups (this);
		return groupsCache;
	}

	public boolean isSuccess ()
	{
		return success;
	}

	public int index()
	{
		return matcher.start ();
	}

	public int length()
	{
		return matcher.end () - matcher.start ();
	}

	public String value()
	{
		return matcher.group ();
	}
	
	static public Matcher toMatcher (RegexMatch match)
	{
		if (match == null)
			return null;
		return match.matcher;
	}

	static public RegexMatch fromMatcher (Matcher matcher)
	{
		if (matcher == null)
			return null;

		return new RegexMatch (matcher);
	}
}
