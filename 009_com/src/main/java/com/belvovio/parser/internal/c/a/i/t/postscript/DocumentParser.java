/*
 * Splits PostScript text into document sections by reading it once, top to bottom, through a
 * single CommentReader. Each read helper consumes lines up to and including its closing comment,
 * so the helpers share the reader's position and must run in the order the constructor arguments
 * list them, which Java evaluates left to right.
 */
package com.belvovio.parser.internal.c.a.i.t.postscript;

import com.belvovio.parser.internal.c.a.i.t.postscriptcomment.CommentReader;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentException2;

/**
 * Postscript document parser.
 */
public final class DocumentParser
{
	/**
	 * Parses Postscript. The first line is skipped.
	 * @param postScript Postscript.
	 * @return Postscript document.
	 * @throws ArgumentException2 <paramref name="postScript"/>
	 * is <b>null</b> or <b>empty</b>.
	 */
	public static PostScriptDocument parse(String postScript)
	{
		if (StringHelper.isNullOrEmpty(postScript)) throw new ArgumentException2("postScript");

		CommentReader commentReader = new CommentReader(postScript);

		// The first line is consumed before any section is read, so it belongs to none of the
		// returned sections.
		commentReader.skipLine();

		return new PostScriptDocument(readComments(commentReader), readDefaults(commentReader), readProlog(commentReader),
			readSetup(commentReader), readPageTrailer(commentReader), readTrailer(commentReader), readEof(commentReader));
	}

	private static String readComments(CommentReader reader)
	{
		return reader.readSection("EndComments");
	}

	private static String readDefaults(CommentReader reader)
	{
		// Without a BeginDefaults comment nothing is consumed and the defaults are empty.
		return reader.hasComment("BeginDefaults")
			?reader.readSectionAfter("BeginDefaults", "EndDefaults")
			:StringHelper.Empty;
	}

	private static String readProlog(CommentReader reader)
	{
		if (reader.hasComment("BeginProlog"))
		{
			// Text up to BeginProlog is discarded, and the prolog is the text between it and
			// EndProlog.
			return reader.readSectionAfter("BeginProlog", "EndProlog");
		}
		else
		{
			return reader.hasComment("EndProlog")
				?reader.readSection("EndProlog")
				:StringHelper.Empty;
		}
	}

	private static String readSetup(CommentReader reader)
	{
		if (reader.hasComment("BeginSetup"))
		{
			return reader.readSectionAfter("BeginSetup", "EndSetup");
		}
		else
		{
			// With no BeginSetup, the setup runs up to the Page comment, which is consumed.
			return reader.hasComment("Page")
				?reader.readSection("Page")
				:StringHelper.Empty;
		}
	}

	private static String readPageTrailer(CommentReader reader)
	{
		// When no PageTrailer comment exists, this reads up to Trailer instead, and readTrailer
		// then returns empty.
		return reader.hasComment("PageTrailer")
			?reader.readSection("PageTrailer")
			:reader.readSection("Trailer");
	}

	private static String readTrailer(CommentReader reader)
	{
		return reader.hasComment("PageTrailer")
			?reader.readSection("Trailer")
			:StringHelper.Empty;
	}

	private static String readEof(CommentReader reader)
	{
		return reader.readSection("EOF");
	}
}
