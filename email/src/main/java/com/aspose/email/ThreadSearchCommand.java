package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ThreadSearchCommand extends ImapCommand
{
	private final ThreadSearchConditions conditions;
	private final List<MessageThreadResult> results = new List();

	public ThreadSearchCommand(CompletableImapOperation operation, ThreadSearchConditions conditions)
	{
		super(StringDecoder.decode(new byte[] {}), operation);
		if (this.getConnection().getThreadSupport() == null || !this.getConnection().getThreadSupport())
		{
			throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", StringDecoder.decode(new byte[] {}));
		}
		else
		{
			this.conditions = conditions == null ? new ThreadSearchConditions() : conditions;
		}
	}

	@Override
	public void send()
	{
		ByteWriter builder = new ByteWriter();
		builder.appendString(this.getMailbox());
		builder.appendChar(' ');
		if (this.conditions.getUseUId())
		{
			builder.appendString(StringDecoder.decode(new byte[] {}));
		}

		builder.appendString(this.getCommandName());
		builder.appendChar(' ');
		List algorithms = new List(Array.toGenericList(this.getConnection().getFolderNames()));
		String algorithm = this.conditions.getAlgorithm();
		if (algorithm == null)
		{
			algorithm = "";
		}

		if (StringHelper.trim(algorithm).length() > 0 && algorithms.containsItem(this.conditions.getAlgorithm()))
		{
			builder.appendString(this.conditions.getAlgorithm());
		}
		else
		{
			if (algorithms.size() == 0)
			{
				throw new AsposeArgumentOutOfRangeException("Value '{0}' cann't be empty.", StringDecoder.decode(new byte[] {}));
			}

			// Falls back to the first algorithm the server announces.
			builder.appendString(this.getConnection().getFolderNames()[0]);
		}

		builder.appendChar(' ');
		String charset = this.conditions.getCharset();
		if (charset == null)
		{
			charset = "";
		}

		builder.appendString(StringHelper.trim(charset).length() > 0 ? this.conditions.getCharset() : this.getConnection().getDefaultEncoding().getWebName());
		builder.appendChar(' ');
		String criteria = "";
		String text = this.conditions.getText();
		if (text == null)
		{
			text = "";
		}

		if (StringHelper.trim(text).length() > 0)
		{
			criteria = StringHelper.concat(criteria, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {this.conditions.getText()}));
		}

		if (this.conditions.getSince() != null)
		{
			criteria = StringHelper.concat(criteria, StringHelper.concatAll(new String[] {StringDecoder.decode(new byte[] {}), this.conditions.getInternalDate().toString(StringDecoder.decode(new byte[] {}), CodePageFactory.getFormatProvider())}));
		}

		String checkedCriteria = criteria;
		if (checkedCriteria == null)
		{
			checkedCriteria = "";
		}

		if (StringHelper.trim(checkedCriteria).length() == 0)
		{
			criteria = StringDecoder.decode(new byte[] {});
		}

		builder.appendString(StringHelper.trim(criteria));
		builder.appendString(lineTerminator);
		this.getBaseSession().write(builder.toByteArray());
		this.setSent(true);
	}

	@Override
	public void parseResponse()
	{
		super.parseResponse();
		this.results.clear();
		for (ImapResponse line : this.getResponses())
		{
			if (line.getKind() == 1 && StringHelper.startsWith(line.getName(), StringDecoder.decode(new byte[] {})))
			{
				String body = StringHelper.trim(StringHelper.remove(line.getName(), 0, 8));
				int[] position;
				for (int index = 0; this.isGroupStart(body, index); index = position[0])
				{
					position = new int[] {index};
					this.parseThread(body, position, this.results, null);
				}
			}
		}
	}

	// Parses one thread group and adds it to the parent's children, or to the list when there is no parent.
	private boolean parseThread(String text, int[] position, List<MessageThreadResult> list, MessageThreadResult parent)
	{
		char[] delimiter = new char[] {(char) 0};
		String[] token = new String[] {null};
		boolean hasToken = this.readToken(text, position, delimiter, token);
		char current = delimiter[0];
		String value = token[0];
		if (current == 0)
		{
			return false;
		}
		else
		{
			boolean opensGroup = text.charAt(position[0]) == 40;
			boolean isSpace = text.charAt(position[0]) == 32;
			if (opensGroup || isSpace)
			{
				++position[0];
				delimiter[0] = current;
				token[0] = value;
				hasToken = this.readToken(text, position, delimiter, token);
				current = delimiter[0];
				value = token[0];
				if (isSpace && !hasToken && current == 40)
				{
					opensGroup = true;
					++position[0];
					delimiter[0] = current;
					token[0] = value;
					hasToken = this.readToken(text, position, delimiter, token);
					current = delimiter[0];
					value = token[0];
				}
			}

			MessageThreadResult result = new MessageThreadResult();
			result.setParent(parent);
			result.setUseUId(this.conditions.getUseUId());
			List target = parent == null ? list : parent.getChildList();
			target.addItem(result);
			if (hasToken)
			{
				if (this.conditions.getUseUId())
				{
					result.setUniqueId(value);
				}
				else
				{
					result.setSequenceNumber(IntHolder.parse(value));
				}
			}

			while (this.isGroupStart(text, position[0]))
			{
				this.parseThread(text, position, list, result);
			}

			if (opensGroup)
			{
				++position[0];
			}

			return true;
		}
	}

	private boolean isGroupStart(String text, int index)
	{
		return index < text.length() && (text.charAt(index) == 40 || text.charAt(index) == 32);
	}

	// Reads characters up to the next delimiter; returns whether any were read.
	private boolean readToken(String text, int[] position, char[] delimiter, String[] token)
	{
		MessageBuilder builder = new MessageBuilder();

		char current;
		do
		{
			if (position[0] >= text.length())
			{
				current = 0;
				delimiter[0] = current;
				token[0] = builder.toString();
				return builder.length() > 0;
			}

			current = text.charAt(position[0]);
			switch (current)
			{
				case '\u0000':
				case '\n':
				case '\r':
				case ' ':
				case '(':
				case ')':
					delimiter[0] = current;
					token[0] = builder.toString();
					return builder.length() > 0;
				default:
					builder.append(current);
					++position[0];
					break;
			}
		} while (true);
	}

	public final List<MessageThreadResult> getResults()
	{
		return this.results;
	}
}
