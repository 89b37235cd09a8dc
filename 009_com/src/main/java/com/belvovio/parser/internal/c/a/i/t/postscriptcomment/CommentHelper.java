package com.belvovio.parser.internal.c.a.i.t.postscriptcomment;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.graphics2.CollectionHelper;
import com.belvovio.parser.internal.c.a.i.t.graphics2.TextUtils;
import com.belvovio.parser.internal.core.shared.lib.system.regex.RegexUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentNullException2;

/**
 * Comment helper.
 */
public final class CommentHelper
{
	/**
	 * Checks that line contains specified comment.
	 * @param line Line.
	 * @param comment Comment.
	 * @return <b>true</b> if line contains specified comment; otherwise, <b>false</b>.
	 * @throws ArgumentNullException2 <paramref name="line"/> is <b>null</b>.
	 * @throws ArgumentException2 <paramref name="comment"/>
	 * is <b>null</b> or <b>empty</b>.
	 */
	public static boolean isComment(String line, final String comment)
	{
		if (line == null) throw new ArgumentNullException2("line");
		if (StringHelper.isNullOrEmpty(comment))
		{
			throw new ArgumentException2("comment");
		}

		return RegexUtil.isMatch(line, StringHelper.concatAll("%%\\s*", comment));
	}

	/**
	 * Sets comment values.
	 * @param comments The comments.
	 * @param nameValuePairs Comment names and values: name 1, value 1, name 2, value 2, and so on.
	 * @return The result comments.
	 * @throws ArgumentException2 <paramref name="comments"/>
	 * is <b>null</b> or <b>empty</b>. Or <paramref name="nameValuePairs"/>
	 * are not specified.
	 * @throws ArgumentNullException2 <paramref name="nameValuePairs"/> is <b>null</b>.
	 */
	public static String setCommentValues(String comments, String... nameValuePairs)
	{
		if (StringHelper.isNullOrEmpty(comments))
		{
			throw new ArgumentException2("comments");
		}
		if (nameValuePairs == null) throw new ArgumentNullException2("nameValuePairs");
		if (nameValuePairs.length == 0)
		{
			throw new ArgumentException2("Name value pairs are not specified", "nameValuePairs");
		}
		// Names and values must alternate, so an odd length would leave a name without a value.
		if (nameValuePairs.length % 2 != 0)
		{
			throw new ArgumentException2("The length of the name value pairs array is invalid", "nameValuePairs");
		}

		String[] lines = TextUtils.splitLines(comments);

		int pairsCount = nameValuePairs.length / 2;

		for (int i = 0; i < lines.length; i++)
		{
			for (int j = 0; j < pairsCount; j++)
			{
				String name = nameValuePairs[j * 2];
				String value = nameValuePairs[j * 2 + 1];

				if (CommentHelper.isComment(lines[i], name))
				{
					// A replaced line takes the form "%%Name: value", for example "%%BoundingBox:
					// 0 0 612 792".
					lines[i] = StringHelper.format("%%{0}: {1}", name, value);
					break;
				}
			}
		}

		// The lines are always joined with CRLF, whatever line endings the input had.
		return StringHelper.joinWithSeparator("\r\n", lines);
	}

	/**
	 * Checks that comments contains the comment.
	 * @param comments The comments.
	 * @param comment The comment.
	 * @return <b>true</b> if section contains specified comment; otherwise, <b>false</b>.
	 * @throws ArgumentException2 <paramref name="comments"/>
	 * is <b>null</b> or <b>empty</b>. Or <paramref name="comment"/>
	 * is <b>null</b> or <b>empty</b>.
	 */
	public static boolean containsComment(String comments, final String comment)
	{
		if (StringHelper.isNullOrEmpty(comments))
		{
			throw new ArgumentException2("comments");
		}
		if (StringHelper.isNullOrEmpty(comment))
		{
			throw new ArgumentException2("comment");
		}

		// The holder array is discarded; only the found flag matters here.
		return findComment(comments, comment, new String[]{ null });
	}

	/**
	 * Finds comment.
	 * @param comments The comments.
	 * @param comment The comment.
	 * @param result The result comment.
	 * @return <b>true</b> if comment is found; otherwise, <b>false</b>.
	 * @throws ArgumentException2 <paramref name="comments"/>
	 * is <b>null</b> or <b>empty</b>. Or <paramref name="comment"/>
	 * is <b>null</b> or <b>empty</b>.
	 */
	public static boolean findComment(String comments, final String comment, String[] result)
	{
		if (StringHelper.isNullOrEmpty(comments))
		{
			throw new ArgumentException2("comments");
		}
		if (StringHelper.isNullOrEmpty(comment))
		{
			throw new ArgumentException2("comment");
		}

		String[] lines = TextUtils.splitLines(comments);

		return CollectionHelper.findFirst(String.class, lines,
			new Functions.Func1<String, Boolean>()
			{
				public Boolean matchesComment(String line)
				{
					return isComment(line, comment);
				}
                @Override
                public Boolean invoke(String line) {
                    return matchesComment(line);
                }
            }, result);
	}

	/**
	 * Gets comment value.
	 * @param comment The comment.
	 * @return Comment value.
	 * @throws ArgumentException2 <paramref name="comment"/>
	 * is <b>null</b> or <b>empty</b>.
	 */
	public static String getCommentValue(String comment)
	{
		if (StringHelper.isNullOrEmpty(comment))
		{
			throw new ArgumentException2("comment");
		}

		// The name must follow "%%" directly and be followed by a colon. The value is then
		// trimmed, so "%%Title:  A " yields "A".
		return StringHelper.trimWhitespace(RegexUtil.match(comment, "%%\\w+:(?<Value>.+)")
			.getGroups()
			.getGroup("Value")
			.getValue());
	}
}
