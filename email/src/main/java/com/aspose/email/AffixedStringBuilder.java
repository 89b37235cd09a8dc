/*
 * Joins an input with a separator. Offset 0 writes the input, then the output of emitTo, then the
 * separator. Offset 1 writes the separator, then emitTo, then the input. nextItem returns the
 * platform line separator.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;

/**
 * Puts the separator after or before the input, depending on the offset.
 */
class AffixedStringBuilder extends RepeatWriter
{
	@Override
	protected String nextItem()	{
		return EnvironmentInfo.getNewLine();
	}

	@Override
	public String transform(String input) {
		// A null or empty separator returns the input unchanged.
		if (StringUtil.isNullOrEmpty(this.separator))
			return input;

		TextBuilder sb = new TextBuilder();
		// Any other offset writes nothing to sb.
		switch (this.offset)
		{
		case 0:
			sb.writeString(input);
			this.emitTo(sb);
			sb.writeString(this.separator);
			break;

		case 1:
			sb.writeString(this.separator);
			this.emitTo(sb);
			sb.writeString(input);
			break;
		}

		return sb.toString();
	}
}
