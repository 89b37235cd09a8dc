/*
 * Base for IMAP commands whose line carries a keyword named by the CodeEnum constant that the
 * subclass picks through its int kind.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;

abstract class EnumBasedHeader extends ImapCommand
{
	private final int kind;

	protected EnumBasedHeader(NotifyingOperation operation, int kind)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), operation);
		this.kind = kind;
	}

	public int getKind()
	{
		return kind;
	}

	@Override
	public void format()
	{
		// Line layout is tag, command name, the upper-cased CodeEnum name of the kind, then
		// buildValue, separated by spaces and ended with LINE_END; the line is sent in one write
		// before the command is marked sent.
		ByteWriter2 writer = new ByteWriter2();
		writer.writeString(getTag());
		writer.writeChar(' ');
		writer.writeString(getCommandName());
		writer.writeChar(' ');
		writer.writeString(StringUtil.toUpperInvariant(EnumExtensions.toString(CodeEnum.class, getKind())));
		writer.writeChar(' ');
		writer.writeString(buildValue());
		writer.writeString(LINE_END);

		getTransport().send(writer.toByteArray());
		setSent(true);
	}
}
