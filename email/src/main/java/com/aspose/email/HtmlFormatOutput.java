package com.aspose.email;

/**
 * Writes the formatted document of a {@link FormatWriter} as HTML through an {@link HtmlWriter}: the document as
 * html/head/body (or as one div when only a fragment is asked for), the text of the text nodes with line breaks
 * as br, spaces, tabs and hard spaces, and text that starts like a URL, mail address or UNC path as a link.
 */
class HtmlFormatOutput extends FormatOutput
{
	// Indexes of the tags and attributes in HtmlLookupTables.tagInfos
	private static final short TAG_CLASS = 24;
	private static final short TAG_DIV = 54;
	private static final short TAG_A = 78;
	private static final short TAG_HEAD = 85;
	private static final short TAG_BR = 92;
	private static final short TAG_HREF = 139;
	private static final short TAG_CONTENT = 157;
	private static final short TAG_HTML = 167;
	private static final short TAG_HTTP_EQUIV = 168;
	private static final short TAG_META = 170;
	private static final short TAG_BODY = 185;

	private final HtmlWriter writer;
	private final boolean fragment;

	/**
	 * @param writer The HTML writer the document goes to.
	 * @param fragment Whether only a fragment (a div, no html, head and body) is written.
	 * @param callback The tag callback of the converter; this output writes its tags directly.
	 */
	HtmlFormatOutput(HtmlWriter writer, boolean fragment, EventHandler2 callback)
	{
		this.writer = writer;
		this.fragment = fragment;
	}

	@Override
	boolean isRunning()
	{
		return writer.isBuffered();
	}

	@Override
	public boolean advance()
	{
		if (!super.advance())
			return false;
		writer.finish();
		return true;
	}

	@Override
	protected boolean canEnterType3(ContainerReader position, int depth)
	{
		if (!fragment)
		{
			writer.writeStartTagNoEnd(TAG_HTML);
			writer.writeStartTagNoEnd(TAG_HEAD);
			if (writer.isOutputOpen())
			{
				writer.writeStartTagNoEnd(TAG_META);
				writer.writeStartTag(TAG_HTTP_EQUIV, StringDecoder.decode(new byte[]{}));
				writer.writeOpenTag(TAG_CONTENT);
				writer.writeRawValue(StringDecoder.decode(new byte[]{}));
				writer.writeRawValue(writer.getOutputBuffer().getWebName());
				writer.writeLine(true);
			}
			writer.writeEmptyTag(TAG_HEAD);
			writer.writeLine(true);
			writer.writeStartTagNoEnd(TAG_BODY);
		}
		else
		{
			writer.writeStartTagNoEnd(TAG_DIV);
			writer.writeStartTag(TAG_CLASS, StringDecoder.decode(new byte[]{}));
		}
		writer.writeLine(true);
		return true;
	}

	@Override
	protected void onType3(ContainerReader position, int depth)
	{
		writer.writeLine(true);
		if (!fragment)
		{
			writer.writeEmptyTag(TAG_BODY);
			writer.writeLine(true);
			writer.writeEmptyTag(TAG_HTML);
		}
		else
		{
			writer.writeEmptyTag(TAG_DIV);
		}
		writer.writeLine(true);
	}

	/**
	 * Writes the text runs of a text node.
	 */
	@Override
	protected boolean canEnter(ContainerReader position, int depth)
	{
		long offset = position.getBeginOffset();
		while (offset != position.getEndOffset())
		{
			RecordBuffer.RangeTuple run = getContext().viewAt(offset).copy();
			int length = run.getLength();
			switch (run.getType())
			{
				case 8192:
					while (length-- != 0)
					{
						if (writer.getNestingDepth() == 0)
							writer.writeStartTagNoEnd(TAG_BR);
						writer.writeLine(false);
					}
					break;
				case 16384:
					writer.writeTab(length);
					break;
				case 24576:
					writer.writeIndent(length);
					break;
				case 32768:
					writer.writeNonBreakingSpaces(length);
					break;
				case 40960:
				{
					int done = length > 10 && length < 4096 ? writeLink(run) : 0;
					while (done != length)
					{
						char[][] chunk = {null};
						int[] chunkOffset = {0};
						int[] count = {0};
						run.getChunk(done, chunk, chunkOffset, count);
						writer.beginText().write(chunk[0], chunkOffset[0], count[0]);
						done += count[0];
					}
					break;
				}
				default:
					break;
			}
			offset = (offset & 0xffffffffL) + (run.getSize() & 0xffffffffL);
		}
		return true;
	}

	/**
	 * Writes the run as a link when it starts (after up to three opening quotes or brackets) like a URL, mail
	 * address or UNC path, leaving out closing punctuation at its end.
	 *
	 * @return The count of the run's characters written, 0 when the run is no link.
	 */
	private int writeLink(RecordBuffer.RangeTuple run)
	{
		char[] chars = getContext().getWcBuf();
		run.copyChars(0, chars, 0, 10);
		int start = 0;
		while (start < 3 && (chars[start] == '<' || chars[start] == '"' || chars[start] == '\'' || chars[start] == '(' || chars[start] == '['))
			start++;
		boolean link = false;
		boolean unc = false;
		boolean www = false;
		switch (chars[start])
		{
			case '\\':
				link = unc = chars[start + 1] == '\\' && Character.isLetterOrDigit(chars[start + 2]);
				break;
			case 'f':
				link = (chars[start + 1] == 't' && chars[start + 2] == 'p' && chars[start + 3] == ':')
						|| (chars[start + 1] == 'i' && chars[start + 2] == 'l' && chars[start + 3] == 'e' && chars[start + 4] == ':' && chars[start + 5] == '/' && chars[start + 6] == '/');
				break;
			case 'h':
				link = chars[start + 1] == 't' && chars[start + 2] == 't' && chars[start + 3] == 'p'
						&& (chars[start + 4] == ':' || (chars[start + 4] == 's' && chars[start + 5] == ':'));
				break;
			case 'm':
				link = chars[start + 1] == 'a' && chars[start + 2] == 'i' && chars[start + 3] == 'l' && chars[start + 4] == 't' && chars[start + 5] == 'o' && chars[start + 6] == ':';
				break;
			case 'w':
				link = www = chars[start + 1] == 'w' && chars[start + 2] == 'w' && chars[start + 3] == '.';
				break;
			default:
				break;
		}
		if (!link)
			return 0;

		int end = 10 + run.copyChars(10, chars, 10, chars.length - 10);
		while (chars[end - 1] == '>' || chars[end - 1] == '"' || chars[end - 1] == '\'' || chars[end - 1] == ')' || chars[end - 1] == ']'
				|| chars[end - 1] == '.' || chars[end - 1] == ',' || chars[end - 1] == ';')
			end--;

		if (start != 0)
			writer.beginText().write(chars, 0, start);
		writer.writeStartTagNoEnd(TAG_A);
		writer.writeOpenTag(TAG_HREF);
		if (www)
			writer.writeRawValue(StringDecoder.decode(new byte[]{}));
		else if (unc)
			writer.writeRawValue(StringDecoder.decode(new byte[]{}));
		writer.writeAttributeChunk(chars, start, end - start);
		writer.closeTag();
		writer.beginText().write(chars, start, end - start);
		writer.writeEmptyTag(TAG_A);
		return end;
	}
}
