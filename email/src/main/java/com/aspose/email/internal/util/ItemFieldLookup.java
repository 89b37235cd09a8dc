package com.aspose.email.internal.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A fixed list of words and the position of a word in it (exact, case-sensitive match), for
 * switching over text: -1 for a word not in the list or null.
 */
public class ItemFieldLookup
{
	private final Map<String, Integer> positions = new HashMap<String, Integer>();

	public ItemFieldLookup(String... words)
	{
		for (int i = 0; i < words.length; i++)
		{
			if (!this.positions.containsKey(words[i]))
				this.positions.put(words[i], i);
		}
	}

	public int indexOf(String word)
	{
		if (word == null)
			return -1;
		Integer position = this.positions.get(word);
		return position == null ? -1 : position.intValue();
	}

	public int lookup(String word)
	{
		return indexOf(word);
	}

	public int getIndex(String word)
	{
		return indexOf(word);
	}
}
