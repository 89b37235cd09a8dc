/*
 * Looks up a match's capturing groups by number, giving group 0 as the whole match.
 */
package com.aspose.email.private_.regex;

public class GroupCollection
{
	private RegexMatch match;

	GroupCollection(RegexMatch match)
	{
		this.match = match;
	}

	public final Group getGroup(int groupnum)
	{
		String value = null;

		// A failed match, a number out of range, or a group that did not take part all give the
		// shared Group.EMPTY; for example, groupnum 3 with groupCount 2 gives EMPTY.
		if (match.isSuccess() && groupnum >= 0 && groupnum <= match.getMatcher().groupCount())
			value = match.getMatcher().group(groupnum);

		if (value == null)
			return Group.EMPTY;
		else
			return new Group(value, true);
	}

	public GroupCollection()
	{
	}
}
