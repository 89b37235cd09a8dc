/*
 * Serializes a FreebusyQuery to JSON text: writeFields opens an object block in a MessageBuilder,
 * lets a FreebusyResponseAction write the query's members, and closes the block with a brace.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;

class FreebusyQueryWriter extends JsonWriterHelper
{
	public final String serialize(FreebusyQuery query)
	{
		final MessageBuilder output = new MessageBuilder();

		writeFields(output, 0, false, null, query);

		return output.toString();
	}

	public final void writeFields(MessageBuilder output, int level, boolean needComma, String parent, FreebusyQuery query)
	{
		// At top level (parent null or empty) the block opens with a bare brace; otherwise the
		// opening text is a format filled in with the parent name, so the object can be nested as
		// a named member.
		writeObjectBlockWithComma(output, level, needComma,
			StringUtils.isNullOrEmpty(parent) ? "{" :
				StringUtils.format(
					XorStringDecoder.decode(new byte[] {}),
					new Object[] { parent }), "}",

			new FreebusyResponseAction(this, query, output));
	}
}
