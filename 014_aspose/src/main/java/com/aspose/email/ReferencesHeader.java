/*
 * EnumTaggedHeader command fixed to kind 0 whose argument is a comma-joined name list, a single
 * name, or a name and domain passed through a format string, followed by the label encoded by
 * ImapUtf7Codec.encodeMailboxName. After verification, the status response text is matched against
 * a pattern, and the first capture group, or null when there is no match, is exposed by
 * getResolved.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.ms.System.StringHelper;

class ReferencesHeader extends EnumTaggedHeader
{
	private volatile Iterable<String> names;
	private volatile String name;
	private volatile String domain;
	private final String label;
	
	private String resolved;
	
	public ReferencesHeader(AsyncCommand2 parent, String name, String label)
	{
		super(parent, 0);
		
		this.name = name;
		this.domain = null;
		this.label = label;
	}
	
	public ReferencesHeader(AsyncCommand2 parent, Iterable<String> names, String label)
	{
		super(parent,  0);
		
		this.names = names;
		this.label = label;
	}
	
	public ReferencesHeader(AsyncCommand2 parent, String name, String domain, String label)
	{
		super(parent, 0);
		
		this.name = name;
		this.domain = domain;
		this.label = label;
	}
	
	@Override
	public String buildValue()
	{
		TextBuilder builder = new TextBuilder();
		
		if (this.names != null)
		{
			for (String name : this.names)
			{
				// A comma is added only once the builder holds text, so no comma leads the list
				// and empty items get no separator.
				builder.append(builder.length() > 0 ? "," : "").append(name);
			}
		}
		else if (this.name != null && this.domain == null)
		{
			builder.append(this.name);
		}
		else
		{
			// Reached when a domain is set, or when names and name are both null.
			builder.append(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{name, domain}));
		}
		
		builder.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[]{ImapUtf7Codec.encodeMailboxName(this.label)});
		
		return builder.toString();
	}
	
	@Override
	public void verifyDefault()
	{
		super.verifyDefault();
		
		PatternMatch match = PatternMatcher.match(getStatusResponse().getValue(), ResourceStringReader.decodeString(new byte[]{}));
		
		this.resolved = match.isSuccess() ? match.getGroups().get(1).getValue() : null;
	}
	
	public final String getResolved()
	{
		return this.resolved;
	}
}
