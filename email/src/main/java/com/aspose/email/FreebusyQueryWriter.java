/*
 * Turns a FreebusyQuery into a JSON object string: ElementWriter lays out the braces, and a
 * FreebusyQueryAction writes the query's members into the same builder.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;

class FreebusyQueryWriter extends ElementWriter
{
	/** writeBlock */
	public final void writeBlock(final HtmlStringBuilder builder, int level, boolean first, String key, FreebusyQuery query)
	{
		// A null or empty key opens a bare "{"; any other key is formatted into the opening text.
		writeBlock(builder, level, first, StringHelper.isNullOrEmpty(key) ? "{" : StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { key }), "}", new FreebusyQueryAction(FreebusyQueryWriter.this, query, builder));
	}

	public final String serialize(FreebusyQuery query)
	{
		HtmlStringBuilder builder = new HtmlStringBuilder();

		// Level 0 with no key makes the whole output one top-level object.
		writeBlock(builder, 0, false, null, query);

		return builder.toString();
	}
}
