package com.aspose.email.internal.collections;

import com.aspose.email.internal.runtime.StringSwitchMap;

/**
 * Names with values (see {@link NameValueCollection}), as request parameters are gathered; made with a
 * list of strings, it also gives a string's position in that list for switches (indexOf, -1 if absent).
 */
public class ActionNameMap extends NameValueCollection
{
	private final StringSwitchMap positions;

	public ActionNameMap(String... keys)
	{
		positions = new StringSwitchMap(keys);
	}

	public int indexOf(String key)
	{
		return positions.indexOf(key);
	}
}
