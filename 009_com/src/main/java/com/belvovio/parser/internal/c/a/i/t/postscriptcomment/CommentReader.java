package com.belvovio.parser.internal.c.a.i.t.postscriptcomment;

import com.belvovio.parser.internal.c.a.i.t.charreader.TokenReader;
import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.graphics2.CollectionHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.encoding.TextBuffer;

/**
 * Comment reader.
 */
public class CommentReader
{
	private final TokenReader tokenizer;

	/**
	 * Instantiates the comment reader by specified postscript.
	 * @param postScript The postscript.
	 * @throws ArgumentException2 <paramref name="postScript"/>
	 * is <b>null</b> or <b>empty</b>.
	 */
	public CommentReader(String postScript)
	{
		if (StringHelper.isNullOrEmpty(postScript))
		{
			throw new ArgumentException2("postScript");
		}

		tokenizer = new TokenReader(postScript);
	}

	/**
	 * Reads section until specified comment.
	 * @param comment The comment.
	 * @return The section.
	 * @throws ArgumentException2 <paramref name="comment"/>
	 * is <b>null</b> or <b>empty</b>.
	 */
	public final String readSection(final String comment)
	{
		if (StringHelper.isNullOrEmpty(comment))
		{
			throw new ArgumentException2("comment");
		}

		String result;

		{
			final TextBuffer section = new TextBuffer();

			readLinesUntil(comment, new Callback<String>()
				{
					@Override
					public void invoke(String line)
					{
                        section.appendLine(line);
					}
				});

			// The trimmed result removes the trailing newline that appendLine leaves after the
			// last line.
			result = StringHelper.trimWhitespace(section.toString());
		}

		return result;
	}

	/**
	 * Reads section after first <b>firstComment</b>
	 * until second <b>secondComent</b>.
	 * @param firstComment The first comment.
	 * @param secondComent The second comment.
	 * @return The section.
	 * @throws ArgumentException2 <paramref name="firstComment"/>
	 * is <b>null</b> or <b>empty</b>. Or <paramref name="secondComent"/>
	 * is <b>null</b> or <b>empty</b>.
	 */
	public final String readSectionAfter(String firstComment, String secondComent)
	{
		if (StringHelper.isNullOrEmpty(firstComment))
		{
			throw new ArgumentException2("first");
		}
		if (StringHelper.isNullOrEmpty(secondComent))
		{
			throw new ArgumentException2("second");
		}

		// The text before the first comment is read and thrown away. Only the text between the two
		// markers is returned.
		readSection(firstComment);
		return readSection(secondComent);
	}

	/**
	 * Checks that reader has specified comment.
	 * @param comment The comment.
	 * @return <b>true</b> if reader has specified comment;
	 * otherwise, <b>false</b>.
	 * @throws ArgumentException2 <paramref name="comment"/>
	 * is <b>null</b> or <b>empty</b>.
	 */
	public final boolean hasComment(final String comment)
	{
		if (StringHelper.isNullOrEmpty(comment))
		{
			throw new ArgumentException2("comment");
		}

		return CollectionHelper.anyMatch(tokenizer.getParts(), new Functions.Func1<String, Boolean>()
			{
				public Boolean matchesComment(String value)
				{
					return CommentHelper.isComment(value, comment);
				}

                @Override
                public Boolean invoke(String value) {
                    return matchesComment(value);
                }
            });
	}

	/**
	 * Skips a line.
	 */
	public final void skipLine()
	{
		tokenizer.next();
	}

	/**
	 * Stops before calling action for the matching line, so the marker is consumed but never
	 * appended.
	 */
	private void readLinesUntil(String comment, Callback<String> action)
	{
		while (tokenizer.hasNext())
		{
			String line;
			{
				line = tokenizer.next();
			}
			if (CommentHelper.isComment(line, comment))
			{
				break;
			}
			action.invoke(line);
		}
	}
}
