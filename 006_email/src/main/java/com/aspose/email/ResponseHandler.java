/*
 * Handles each key of the top-level free/busy response object, creating the FreebusyResponse in
 * the shared one-slot array on the first key. The key's position in FreebusyReader.keywordMap
 * picks one of five branches: a type string checked against FreebusyResponse.KIND, two time bounds
 * parsed as DateTime, or two nested maps read into the response's group and calendar dictionaries.
 * Keys at other positions are not read by this handler.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ResponseHandler extends Predicate
{
	public boolean handleKey(String key)
	{
		final String[] value = new String[] { null };

		if (responses[0] == null)
		{
			responses[0] = new FreebusyResponse();
		}

		switch (FreebusyReader.keywordMap.indexOf(key))
		{
			case (int) 5:

				owner.readString(reader, value);

				// A type other than FreebusyResponse.KIND, including a null read, stops parsing
				// with a GoogleClientException that names both values.
				if (!FreebusyResponse.KIND.equals(value[0]))
				{
					throw new GoogleClientException(StringUtils.format(
						"'{0}' object type has been read, but '{1}' is expected",
						new Object[] { value[0], FreebusyResponse.KIND }));
				}

				break;

			case (int) 6:

				owner.readString(reader, value);

				// DateTime.parse receives the raw string, and a parse failure is not caught here.
				responses[0].setTimeMinDateTime(DateTime.parse(value[0]).Clone());

				break;

			case (int) 7:

				owner.readString(reader, value);

				responses[0].setTimeMaxDateTime(DateTime.parse(value[0]).Clone());

				break;

			case (int) 8:

				// Both maps are filled in place, into the dictionaries that getGroups and
				// getCalendars return.
				owner.readGroupsMap(reader, responses[0].getGroups());

				break;

			case (int) 3:

				owner.readCalendarsMap(reader, responses[0].getCalendars());

				break;
		}

		return true;
	}

	@Override
	public boolean invoke(Object o)
	{
		return handleKey((String) o);
	}

	final FreebusyReader owner;

	final FreebusyResponse[] responses;

	final StreamReader reader;

	ResponseHandler(FreebusyReader owner, FreebusyResponse[] responses, StreamReader reader)
	{
		super();

		this.owner = owner;
		this.responses = responses;
		this.reader = reader;
	}
}
