/*
 * IMAP command whose argument is a comma-joined item list, the text alone, or the text and extra
 * passed through a format string, followed by the tag encoded by ImapUtf7Codec.encodeMailboxName
 * through a second format string. After verification, resolveFrom applies one pattern first to the
 * status response text and then to each response text in order, and the first capture group of the
 * first match becomes found.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.ms.System.StringHelper;

class ResolvedHeader extends ImapCommand
{		
	private volatile Iterable<String> items;
	private volatile String text;
	private volatile String extra;
	private final String tag;
	
	private String found;
	
	public ResolvedHeader(AsyncCommand2 parent, String text, String tag)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), parent);
		
		this.text = text;
		this.tag = tag;
	}
	
	public ResolvedHeader(AsyncCommand2 parent, Iterable<String> items, String tag)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), parent);
		
		this.items = items;
		this.tag = tag;
	}
	
	public ResolvedHeader(AsyncCommand2 parent, String text, String extra, String tag)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), parent);
		
		this.text = text;
		this.extra = extra;
		this.tag = tag;
	}
	
	@Override
	public String buildValue()
	{
		TextBuilder builder = new TextBuilder();
		
		if (this.items != null)
		{
			for (String value : this.items)
			{
				// A comma goes before an item only once the builder holds text, so empty items get
				// no separator.
				builder.append(builder.length() > 0 ? "," : "").append(value);
			}
		}
		else if (this.text != null && this.extra == null)
		{
			builder.append(text);
		}
		else
		{
			// Reached when extra is set, or when items and text are both null.
			builder.append(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{this.text, this.extra}));
		}
		
		builder.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[]{ImapUtf7Codec.encodeMailboxName(this.tag)});
		
		return builder.toString();
	}
	
	@Override
	public void verifyDefault()
	{
		super.verifyDefault();
		
		this.found = resolveFrom(getStatusResponse().getValue());
		
		// found stays null only when no text matched.
		if (this.found != null)
		{
			return;
		}
		
		for (ImapResponse response : getResponses())
		{
			this.found = resolveFrom(response.getText());
			
			if (this.found != null)
			{
				return;
			}
		}
	}
	
	private String resolveFrom(String value)
	{
		PatternMatch match = PatternMatcher.match(value, ResourceStringReader.decodeString(new byte[]{}));

		return match.isSuccess() ? match.getGroups().get(1).getValue() : null;
	}
	
	public final String getFound()
	{
		return this.found;
	}
}
