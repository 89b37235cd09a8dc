package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * One response line read from an IMAP server, with the literals that came with it.
 */
class ImapResponse
{
	// the request tag, "*" for untagged and "+" for continuation lines
	private String tag;
	// 0 continuation, 1 untagged, 2 tagged (completion) line
	private int kind;
	// status flags of the line: 1 OK, 2 NO, 4 BAD, 8 PREAUTH, 16 BYE, 65536 continuation
	private int status;
	// the line as received
	private String line;
	// the line without its tag and status
	private String text;
	// the literals ({n} octets) that came with the line
	private List<byte[]> parts;

	ImapResponse()
	{
		this(null, 0, 0, null, null, null);
	}

	ImapResponse(ImapResponse response)
	{
		this(response.tag, response.kind, response.status, response.line, response.text, response.parts);
	}

	ImapResponse(String tag, int kind, int status, String line, String text, List<byte[]> parts)
	{
		this.tag = tag;
		this.kind = kind;
		this.status = status;
		this.line = line;
		this.text = text;
		this.parts = parts != null ? parts : new List<byte[]>();
	}

	public final String getTag()
	{
		return tag;
	}

	/** The kind of the line: 0 continuation, 1 untagged, 2 tagged. */
	public final int getKind()
	{
		return kind;
	}

	/** The kind of the line (the name the command checks use). */
	public final int getOffset()
	{
		return kind;
	}

	/** The status flags of the line. */
	public final int getIndex()
	{
		return status;
	}

	/** The status flags of the line (the name the append task uses). */
	public final int getStatus()
	{
		return status;
	}

	/** The text of the line (the name the append task uses). */
	public final String getStatusText()
	{
		return text;
	}

	/** The line as received. */
	public final String getName()
	{
		return line;
	}

	/** The line without its tag and status. */
	public final String getText()
	{
		return text;
	}

	/** The literals that came with the line. */
	public final List<byte[]> getParts()
	{
		return parts;
	}

	/** A token reader over the text of the line. */
	public final ImapTokenReader createTokenizer()
	{
		return new ImapTokenReader(text != null ? text : "");
	}

	@Override
	public String toString()
	{
		return line;
	}
}
