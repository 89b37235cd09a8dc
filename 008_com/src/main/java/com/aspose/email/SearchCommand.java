/*
 * Sends a search made of one or more request parts and collects numeric results. Parts are queued
 * in order, and sendCommand writes one per call. Binary parts go out as raw bytes; for text parts,
 * the folder name, command name and optional charset prefix are written only before the first one.
 * checkResult waits on the lock between parts and checks the reply before a binary part.
 * validateResponse parses every integer from responses with offset 1 into searchResults.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.TextContentStack;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.List;

class SearchCommand extends ValueTask
{
	private final TextContentStack<TextContent> requestQueue = new TextContentStack<TextContent>();
	private final List<Long> searchResults = new List<Long>();
	/**
	 * Set after the first text part, so later parts are written without the header.
	 */
	private volatile boolean headerSent;

	public SearchCommand(TaskContainer parent, TextContent[] commands)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
		// Pushed in reverse so that popping yields the original order. For [A, B, C], C ends at
		// the bottom and A on top, so A is sent first.
		for (int i = commands.length - 1; i >= 0; i--)
		{
			TextContent request = commands[i];
			this.requestQueue.push(request);
		}
	}

	@Override
	public void checkResult()
	{
		this.lock.waitOne();

		if (this.requestQueue.size() > 1)
		{
			// The lock is reset only while more than one part remains, so the wait before the last
			// part is not re-armed.
			this.lock.reset();
		}
		// When the next part is binary, a non-zero offset on the first response is treated as
		// failure, and its quoted text becomes the ImapException message.
		if (ResponseCodeFormatter.isInstance(this.requestQueue.peek(), BinaryContent.class))
		{
		HeaderLine response = this.getResponses()[0];
		if (response.getOffset() != 0)
		{
		throw new ImapException(response.getQuotedText());
		}
		}
	}

	@Override
	public void sendCommand()
	{
		TextContent request = this.requestQueue.pop();
		ByteWriter writer = new ByteWriter();
		BinaryContent binaryRequest = ResponseCodeFormatter.cast(request, BinaryContent.class);
		if (binaryRequest != null)
		{
		writer.writeBytes(binaryRequest.getData());
		writer.writeString(this.LINE_END);
		}
		else
		{
			if (!this.headerSent)
			{
				writer.writeString(this.getFolderName());
				writer.writeChar(' ');
				writer.writeString(this.getCommandName());
				writer.writeChar(' ');
				if (this.getFolder().getOptions().isUtf8Enabled() != null &&
					this.getFolder().getOptions().isUtf8Enabled().booleanValue() &&
					!StringHelper.isNullOrEmpty(request.getName()))
				{
					// The name is added only when the folder options explicitly enable UTF-8 and
					// the request has a non-empty name.
					writer.writeFormat(StringDecoder.decode(new byte[]{}), request.getName());
				}
				if (request.getEncoding() != null)
				{
					writer.writeString(StringDecoder.decode(new byte[]{}));
					writer.writeString(StringHelper.normalizeName(EncodingUtils.getEncodingName(request.getEncoding())));
					writer.writeChar(' ');
				}
				this.headerSent = true;
			}
			writer.writeString(request.getBuilder().toString());
			writer.writeString(this.LINE_END);
		}

		this.getWriter().write(writer.toByteArray());

		// Completion is flagged once the last queued part has been written.
		if (this.requestQueue.size() == 0)
		{
			this.setCompleted(true);
		}
	}

	public final List<Long> getSearchResults()
	{
		return searchResults;
	}

	@Override
	public void validateResponse()
	{
		super.validateResponse();
		for (HeaderLine response : getResponses())
		{
			switch (response.getOffset())
			{
				case 1 :
					ImapTokenizer tokenizer = response.toFormattedPart();
					// skip the two leading tokens
					tokenizer.hasNext();
					tokenizer.hasNext();
					while (tokenizer.hasNext())
					{
						int[] res = new int[]{0};
						// Tokens that do not parse as int are skipped, so only numeric values
						// reach searchResults, widened to long.
						boolean match = IntegerHelper.tryParse(tokenizer.getToken(), res);
						int lResult = res[0];
						if (match)
							searchResults.addItem((long)lResult);
					}
					break;
			}
		}
	}
}
