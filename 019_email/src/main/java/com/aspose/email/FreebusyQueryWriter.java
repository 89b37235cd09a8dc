/*
 * Serializes a FreebusyQuery to text. buildQuery starts a fresh builder at depth 0. writeQuery
 * wraps the body written by FreebusyQueryAction in a block that closes with }.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class FreebusyQueryWriter extends AclWriterBase
{
	public final void writeQuery(TextBuilder builder, int depth, boolean decode, String pattern,
		final FreebusyQuery query)
	{
		// A null or empty pattern opens the block with a bare {. Otherwise the pattern is
		// formatted into the opening text.
		writeBlock(builder, depth, decode, StringHelper.isNullOrEmpty(pattern) ? "{" : StringHelper.format(
			zblm.a(new byte[]{}), new Object[] { pattern }), "}", new FreebusyQueryAction(
			this, query, builder));
	}

	public final String buildQuery(final FreebusyQuery query)
	{
		TextBuilder builder = new TextBuilder();
		writeQuery(builder, 0, false, null, query);
		return builder.toString();
	}
}
