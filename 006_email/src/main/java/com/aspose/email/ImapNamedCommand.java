package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.text.MessageBuilder;

/// <summary>
/// Command taking a message set and a tag whose response text is parsed for a result.
/// </summary>
class ImapNamedCommand extends ImapCommand
{
	/// <summary>
	/// Result of the command execution.
	/// </summary>
	private String result;

	/// <summary>
	/// The tag.
	/// </summary>
	private final String tag;

	/// <summary>
	/// The value.
	/// </summary>
	private volatile String value;

	/// <summary>
	/// The value or the first of two command parameters.
	/// </summary>
	private volatile Iterable items;

	/// <summary>
	/// The second of two command parameters.
	/// </summary>
	private volatile String secondValue;

	/// <summary>
	/// Initializes a new instance of the ImapNamedCommand class.
	/// </summary>
	/// <param name="client">The client instance.</param>
	/// <param name="sequence">The sequence.</param>
	/// <param name="tag">The tag.</param>
	public ImapNamedCommand(CompletableCommand client, String sequence, String tag)
	{
		super(client, 0);
		this.value = sequence;
		this.secondValue = null;
		this.tag = tag;
	}

	/// <summary>
	/// Initializes a new instance of the ImapNamedCommand class.
	/// </summary>
	/// <param name="client">The client instance.</param>
	/// <param name="messageUids">The message Uids.</param>
	/// <param name="tag">The tag.</param>
	public ImapNamedCommand(CompletableCommand client, Iterable messageUids, String tag)
	{
		super(client, 0);
		this.items = messageUids;
		this.tag = tag;
	}

	/// <summary>
	/// Initializes a new instance of the ImapNamedCommand class.
	/// </summary>
	/// <param name="client">The client instance. </param>
	/// <param name="firstParameter">The first parameter.</param>
	/// <param name="secondParameter">The second parameter.</param>
	/// <param name="tag">The tag.</param>
	public ImapNamedCommand(CompletableCommand client, String firstParameter, String secondParameter, String
			tag)
	{
		super(client, 0);
		this.value = firstParameter;
		this.secondValue = secondParameter;
		this.tag = tag;
	}

	/// <summary>
	/// A request to build arguments.
	/// </summary>
	@Override
	public String buildArguments()
	{
		MessageBuilder builder = new MessageBuilder();

		if (items != null)
		{
			for (String item : (Iterable<String>)items)
			{
				builder.append((builder.length() > 0) ? "," : "").append(item);
			}
		}
		else
		{
			if (value == null || secondValue != null)
			{
				builder.append(StringUtils.format(StringDecoder.decode(new byte[] {}),
						new Object[] { value, secondValue }));
			}
			else
			{
				builder.append(value);
			}
		}

		builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { ArgumentQuoter.quote(tag) });
		return builder.toString();
	}

	/// <summary>
	/// Verifies the response.
	/// </summary>
	@Override
	public void verifyResponse()
	{
		super.verifyResponse();
		RegexMatch match = Formatter.match(getResponse().getText(), StringDecoder.decode(new byte[] {}));
		this.result = match.isSuccess() ? match.getGroups().get(1).getValue() : null;
	}

	/// <summary>
	/// Gets the result.
	/// </summary>
	public final String getResult()
	{
		return this.result;
	}
}
