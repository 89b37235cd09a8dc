/*
 * A property callback used by readGoogleException that builds a GoogleClientException from a
 * single error property and ignores all others.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class GoogleErrorPredicate extends Predicate
{
	final StreamReader reader;
	final GoogleClientException[] errorHolder;
	final ResponseParser owner;

	GoogleErrorPredicate(ResponseParser parser, StreamReader reader, GoogleClientException[] errorHolder)
	{
		super();
		this.owner = parser;
		this.reader = reader;
		this.errorHolder = errorHolder;
	}

	public boolean parseError(String key)
	{
		// The name is lowercased before comparison. For non-matching names nothing is read and
		// false is returned.
		if (!zbfa.a(new byte[]{}).equals(StringUtils.toLower(key))) {
			return false;
		}

		String[] message = { null };
		int[] code = { 0 };

		owner.readMessageAndCode(reader, message, code);
		errorHolder[0] = new GoogleClientException(code[0], message[0]);
		return true;
	}

	@Override
	public boolean invoke(Object key)
	{
		return parseError((String)key);
	}
}
