package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.EnumExtensions;

/// <summary>
/// Command changing the flags of messages.
/// </summary>
class ImapFlagsCommand2 extends ImapCommand
{
	/// <summary>
	/// The value or the first of two command parameters.
	/// </summary>
	private volatile Iterable items;

	/// <summary>
	/// The second of two command parameters.
	/// </summary>
	private volatile String secondValue;

	/// <summary>
	/// The value or the first of two command parameters.
	/// </summary>
	private volatile String value;

	/// <summary>
	/// The mode.
	/// </summary>
	private final int mode2;

	/// <summary>
	/// The flags.
	/// </summary>
	private final ImapMessageFlags flags;

	/// <summary>
	/// Value written in parentheses before the operation when greater than zero.
	/// </summary>
	private final long flagsValue;

	/// <summary>
	/// Initializes a new instance of the ImapFlagsCommand2 class.
	/// </summary>
	/// <param name="client">The client instance.</param>
	/// <param name="sequence">The sequence.</param>
	/// <param name="mode">The operation mode.</param>
	/// <param name="flags">The flags.</param>
	/// <param name="filteredFlags">Value written before the operation when greater than zero.</param>
	public ImapFlagsCommand2(CompletableCommand client, String sequence, int mode, ImapMessageFlags flags,
			long filteredFlags)
	{
		super(client, 2);
		this.value = sequence;
		this.flags = flags;
		this.mode2 = mode;
		this.flagsValue = filteredFlags;
	}

	/// <summary>
	/// Initializes a new instance of the ImapFlagsCommand2 class.
	/// </summary>
	/// <param name="client">The client instance. </param>
	/// <param name="items">The items.</param>
	/// <param name="mode">The operation mode.</param>
	/// <param name="flags">The flags.</param>
	/// <param name="filteredFlags">Value written before the operation when greater than zero.</param>
	public ImapFlagsCommand2(CompletableCommand client, Iterable items, int mode, ImapMessageFlags flags,
			long filteredFlags)
	{
		super(client, 2);
		this.items = items;
		this.flags = flags;
		this.mode2 = mode;
		this.flagsValue = filteredFlags;
	}

	/// <summary>
	/// Initializes a new instance of the ImapFlagsCommand2 class.
	/// </summary>
	/// <param name="client">The client instance.</param>
	/// <param name="firstParameter">The first parameter.</param>
	/// <param name="secondParameter">The second parameter.</param>
	/// <param name="mode">The operation mode.</param>
	/// <param name="flags">The flags.</param>
	/// <param name="filteredFlags">Value written before the operation when greater than zero.</param>
	public ImapFlagsCommand2(CompletableCommand client, String firstParameter, String secondParameter, int
			mode, ImapMessageFlags flags, long filteredFlags)
	{
		super(client, 2);
		this.value = firstParameter;
		this.secondValue = secondParameter;
		this.flags = flags;
		this.mode2 = mode;
		this.flagsValue = filteredFlags;
	}

	/// <summary>
	/// A request to build arguments.
	/// </summary>
	/// <exception cref="ImapException">Unexpected value is discovered.</exception>
	@Override
	public String buildArguments()
	{
		MessageBuilder builder = new MessageBuilder();
		MessageBuilder flagsBuilder = new MessageBuilder();
		if (items != null)
		{
			String arguments = "";
			for (String item : (Iterable<String>)items)
			{
				if (arguments.length() > 0)
				{
					arguments = arguments + ",";
				}
				arguments = arguments + item;
			}
			builder.append(arguments);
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
		builder.append(" ");

		if (getSession().getServerInfo().getConditionalStoreEnabled() != null
				&& getSession().getServerInfo().getConditionalStoreEnabled().booleanValue())
		{
			if (flagsValue > 0)
			{
				flagsBuilder.append(StringDecoder.decode(new byte[] {})).appendNumber(flagsValue);
			}
		}

		if (flagsBuilder.length() > 0)
		{
			builder.append("(").append(flagsBuilder.toString()).append(") ");
		}
		switch (mode2)
		{
			case 2:
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case 1:
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case 0:
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			default:
				throw new ImapException(StringUtils.format("Unexpected value is discovered: {0}",
						new Object[] { EnumExtensions.toString(StatusEnum3.class, mode2) }));
		}
		builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { flags.joinFlagNames() });
		return builder.toString();
	}
}
