/*
 * Walks nested dictionaries and lists with a compact selector string, and also merges and
 * deep-copies such trees. The select method consumes the selector from the left, one step per
 * recursive call: a key step picks a dictionary value, an index step picks a list item, and a
 * final "$" decodes a byte array as UTF-16 text. The typed getters only cast the result of select.
 * The mergeDictionaries and deepCopy methods recurse over the same value shapes: Dictionary,
 * ItemList, byte arrays and boxed scalars.
 */
package com.belvovio.parser.internal.psd.text;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.api.impl.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.api.impl.system.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.core.api.impl.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;
import com.belvovio.parser.internal.encoding.Utf8Encoding;
import com.belvovio.parser.internal.c.a.i.t.calendar.NumberFormatInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.api.impl.tools.regex.Match;
import com.belvovio.parser.internal.core.api.impl.tools.regex.MatchGroups;
import com.belvovio.parser.internal.core.api.impl.tools.regex.RegexUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.Iterator;

public class ObjectPath
{
	/**
	 * Matches a leading "[digits]" step; the digits are captured in the group named index.
	 */
	private static final RegexUtil indexPattern = new RegexUtil("^\\[(?<index>\\d+)\\]", 66);
	/**
	 * Matches a leading key step with an optional dot, so "a" and ".a" both match; the key stops
	 * at the next dot, bracket, "@" or "$".
	 */
	private static final RegexUtil keyPattern = new RegexUtil("^\\.?(?<key>[^\\.\\[\\]\\@\\$]+)", 66);

	/**
	 * These typed getters cast the value found by select, so a selector that reaches a value of
	 * another type fails with a ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public static Dictionary<String,Object> getDictionary(Object target, String selector)
	{
		return (Dictionary<String, Object>)select(target, selector);
	}
	
	@SuppressWarnings("unchecked")
	public static ItemList<Object> getList(Object target, String selector)
	{
		return (ItemList<Object>)select(target, selector);
	}

	public static String getString(Object target, String selector)
	{
            return (String)select(target, selector);
	}

	/**
	 * Example: for "a.b[2]$" the key step takes "a" and recurses on ".b[2]$", then takes ".b" and
	 * recurses on "[2]$", then the index step takes item 2 and recurses on "$", which decodes that
	 * item's bytes.
	 */
	public static Object select(Object target, String selector)
	{
		// An empty selector ends the recursion and returns the current value.
		if (StringHelper.isNullOrEmpty(selector))
			return target;

		// The remainder of the selector starts right after the matched length, so a leading dot is
		// consumed together with the key.
		Match keyMatch = keyPattern.match(selector);
		if (keyMatch != null && keyMatch.isSuccess())
			return select(pickValue((Dictionary<String, Object>)target, keyMatch.getGroups()), StringHelper.substringFrom(selector, keyMatch.getLength()));

		Match indexMatch = indexPattern.match(selector);
		// A "[" can never begin a key match, so index steps fall through to this check; the target
		// must then be an ItemList, otherwise the cast fails.
		if (indexMatch != null && indexMatch.isSuccess())
			return select(((ItemList<Object>)target).get_Item(IntConverter.parse(indexMatch.getGroups().getGroup(1).getValue(), 7, NumberFormatInfo.getInvariant())), StringHelper.substringFrom(selector, indexMatch.getLength()));

		// "$" is accepted only as the whole remaining selector, and the current value must be a
		// byte array.
		if (StringHelper.equalsSafe(selector, "$"))
			return decodeText(TypeHelper.cast(target, byte[].class));

		// Any other leftover text, such as "@x", is rejected with the unparsed remainder in the
		// message.
		throw new BaseException(StringHelper.concatAll(new String[] { "What does this selector mean? ", selector }));
	}

	/**
	 * Tries each match group in order, from the whole match (which may still carry the leading
	 * dot) to the captured key, and returns the first group text that is present as a key.
	 */
	private static Object pickValue(Dictionary<String, Object> dictionary, MatchGroups groups)
	{
		for (int i = 0, cnt = groups.getCount(); i < cnt; i++)
		{
			String name = groups.getGroup(i).getValue();
			if (dictionary.containsKey(name))
				return dictionary.get_Item(name);
		}
		// When no group text is a key, the first value yielded by the dictionary's enumerator is
		// returned instead of failing.
		return dictionary.getValues().getEnumerator().next();
	}

	/**
	 * Starts from a deep copy of target and overlays every entry of other. Example: {a:{x:1,y:2},
	 * b:3} merged with {a:{y:5}, c:"s"} gives {a:{x:1,y:5}, b:3, c:"s"}.
	 */
	public static Dictionary<String, Object> mergeDictionaries(Object target, Object other)
	{
		Dictionary<String, Object> result = (Dictionary<String, Object>) deepCopy(target);
		Dictionary<String, Object> next = (Dictionary<String, Object>) other;

		@SuppressWarnings("unchecked")
		Iterator<DictionaryEntry<String,Object>> iterator = (Iterator<DictionaryEntry<String,Object>>)next.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				DictionaryEntry<String, Object> entry = iterator.next();
				// Nested dictionaries are merged only when result already holds that key;
				// otherwise the value from other replaces the existing one as a deep copy.
				if (TypeHelper.IsInstance(entry.getValue(), Dictionary.class) && result.containsKey(entry.getKey()))
					result.set_Item(entry.getKey(), (Object) mergeDictionaries(result.get_Item(entry.getKey()), next.get_Item(entry.getKey())));
				else
					result.set_Item(entry.getKey(), (Object) deepCopy(next.get_Item(entry.getKey())));
			}
		}
		finally
		{
			// The enumerator is disposed in finally, so it is released even when a nested merge or
			// copy throws.
			if (TypeHelper.IsInstance(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}

		return result;
	}

	/**
	 * Lists and dictionaries in the result are new instances whose elements are copied
	 * recursively.
	 */
	public static Object deepCopy(Object source)
	{
		// Boxed doubles, integers, booleans and strings are immutable, so the same instance can be
		// shared.
		if (TypeHelper.IsInstance(source, Double.class) || TypeHelper.IsInstance(source, String.class) || TypeHelper.IsInstance(source, Integer.class) || TypeHelper.IsInstance(source, Boolean.class))
			return source;

		if (TypeHelper.IsInstance(source, byte[].class))
			return TypeHelper.cast(source, byte[].class);

		if (TypeHelper.IsInstance(source, ItemList.class))
		{
			ItemList<Object> list = (ItemList<Object>)source;
			// The new list is created with the source size as its starting capacity, and items are
			// added in enumeration order.
			ItemList<Object> result = new ItemList<Object>(list.size());

			@SuppressWarnings("unchecked")
			Iterator<Object> iterator = (Iterator<Object>)list.getEnumerator();
			try
			{
				while (iterator.hasNext())
				{
					result.addItem(deepCopy(iterator.next()));
				}
			}
			finally
			{
				if (TypeHelper.IsInstance(iterator, Disposable.class))
					((Disposable)iterator).dispose();
			}

			return result;
		}

		if (TypeHelper.IsInstance(source, Dictionary.class))
		{
			Dictionary<String, Object> dictionary = (Dictionary<String, Object>)source;
			Dictionary<String, Object> result = new Dictionary<String, Object>(dictionary.size());

			@SuppressWarnings("unchecked")
			Iterator<DictionaryEntry<String, Object>> iterator = (Iterator<DictionaryEntry<String, Object>>)dictionary.getEnumerator();
			try
			{
				while (iterator.hasNext())
				{
					DictionaryEntry<String, Object> entry = iterator.next();
					result.addItem(entry.getKey(), deepCopy(entry.getValue()));
				}
			}
			finally
			{
				if (TypeHelper.IsInstance(iterator, Disposable.class))
					((Disposable)iterator).dispose();
			}

			return result;
		}

		// Any other value type stops the copy with an exception.
		throw new BaseException(StringHelper.concatObjects(new Object[] { "Unknown object type ", source }));
	}

	/**
	 * Needs at least two bytes, because the first two are read without a length check.
	 */
	private static String decodeText(byte[] data)
	{
		// UTF-16 byte order marks: FE FF is big endian, FF FE is little endian
		if (((int)data[0] & 0xff) == 0xfe && ((int)data[1] & 0xff) == 0xff)
			return Utf8Encoding.getBigEndianUnicode().getString(data, 2, data.length - 2);
		if (((int)data[0] & 0xff) == 0xff && ((int)data[1] & 0xff) == 0xfe)
			return Utf8Encoding.getUnicode().getString(data, 2, data.length - 2);

		// Without a recognised mark, the whole array is decoded as big-endian text so the error
		// message shows its content.
		throw new BaseException(StringHelper.concatAll(new String[] { "Failed to find Byte Order mark in string! :", Utf8Encoding.getBigEndianUnicode().getString(data, 0, data.length) }));
	}
}
