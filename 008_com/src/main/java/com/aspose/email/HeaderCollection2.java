/*
 * Holds header fields in insertion order, with a name index beside the list whose keys are
 * compared by IgnoreCaseComparer. add writes to both structures. Iteration, count, positional
 * access, reverse and toString use only the list, while getByName reads only the index, which
 * keeps the last field added under each name. parse turns raw header lines into fields: it finds
 * the name and the separating colon, splits off parameters, may decode the value, and builds each
 * field through ValueFactoryRegistry.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.af.HtmlTag;
import com.aspose.email.internal.af.HtmlTagScanner;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

class HeaderCollection2 implements IGenericEnumerable<HeaderField2>
{
	private static final String SEPARATOR_PATTERN = StringDecoder.decode(new byte[] {});

	private static class IgnoreCaseComparer extends com.aspose.email.internal.d.EqualityComparer
	{
		// Case-folded form of every ASCII character, used for hashing.
		private static final char[] CHAR_TABLE = new char[128];

		static
		{
			for (char c = 0; (int) c < CHAR_TABLE.length; c++)
			{
				CHAR_TABLE[c] = CharHelper.foldCase(c);
			}
		}

		public final boolean equalsIgnoreCase(String x, String y)
		{
			return StringHelper.equalsUsing(x, y, (short) 5);
		}

		/**
		 * Hashes only the first character, masked to seven bits and looked up in CHAR_TABLE, so
		 * all names that share a first letter share a bucket; for example char 0xC4 masks to 0x44,
		 * the slot of 'D'. An empty name hashes to 1, and a null key throws on value.length().
		 */
		public final int hashCodeIgnoreCase(String value)
		{
			if (value.length() < 1)
			{
				return 1;
			}
			final int mask = 127;
			return CHAR_TABLE[value.charAt(0) & mask];
		}

		@Override
		public boolean equalsT(Object x, Object y)
		{
			return equalsIgnoreCase((String) x, (String) y);
		}

		@Override
		public int hashCodeT(Object value)
		{
			return hashCodeIgnoreCase((String) value);
		}
	}

	private final List<HeaderField2> items = new List<HeaderField2>();
	/**
	 * Maps each name to the last field added under it; earlier duplicates stay in items but cannot
	 * be reached through this map.
	 */
	private final Dictionary<String, HeaderField2> indexByName;

	public HeaderCollection2()
	{
		this.indexByName = new Dictionary<String, HeaderField2>(new IgnoreCaseComparer());
	}

	public final IGenericEnumerator<HeaderField2> iterator()
	{
		return this.items.iterator();
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();

		for (HeaderField2 header : this.items)
		{
			builder.append(header.toString());
		}

		return builder.toString();
	}

	/**
	 * Returns null when no entry matches; when a name was added more than once, this is the most
	 * recently added field.
	 */
	public final HeaderField2 getByName(String name)
	{
		HeaderField2[] out = { null };
		HeaderField2 ret = this.indexByName.tryGetValue(name, out) ? out[0] : null;
		HeaderField2 found = out[0];
		return ret;
	}

	/**
	 * Appends to the list and overwrites the index entry for the name; the field goes through
	 * Guard before either collection changes.
	 */
	public final void add(HeaderField2 field)
	{
		Guard.requireNonNull(field, StringDecoder.decode(new byte[] {}));
		this.items.addItem(field);
		this.indexByName.set_Item(field.getName(), field);
	}

	public final int getCount()
	{
		return this.items.size();
	}

	public final HeaderField2 get(int index)
	{
		return this.items.get_Item(index);
	}

	/**
	 * Reverses only the list order; the index, and so getByName, is unchanged.
	 */
	public final void reverse()
	{
		this.items.reverse();
	}

	/**
	 * Builds a new collection of the matching fields in list order, comparing names with the
	 * ignore-case flag of StringHelper.compare.
	 */
	public final HeaderCollection2 filterByName(String name)
	{
		HeaderCollection2 collection = new HeaderCollection2();
		for (HeaderField2 header : this.items)
		{
			if (StringHelper.compare(header.getName(), name, true) == 0)
			{
				collection.add(header);
			}
		}
		return collection;
	}

	/**
	 * Drops the index entry for the key, then removes only the first list field whose name is an
	 * exact ordinal match and returns it, or null. Any further fields with that name stay in the
	 * list, and getByName no longer finds them.
	 */
	public final HeaderField2 removeByName(String name)
	{
		int index = -1;
		HeaderField2 removed = null;

		this.indexByName.removeItemByKey(name);

		int i;
		for (i = 0; i < this.items.size(); i++)
		{
			HeaderField2 header = this.items.get_Item(i);
			
			if (StringHelper.equalsOrdinal(header.getName(), name))
			{
				index = i;
				removed = header;
				break;
			}
		}
		if (index > -1)
		{
			this.items.removeAt(index);
		}
		return removed;
	}

	/**
	 * Thirteen field names. The position parse gets from indexOf picks the switch case that moves
	 * the colon; any other result leaves the first colon in place.
	 */
	private static final CategoryMapping CATEGORY_MAPPING = new CategoryMapping(
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	/**
	 * Skips null or empty lines and lines without a colon. The field name is the first
	 * separator-split piece of the text before the first colon, trimmed and upper-cased with the
	 * invariant culture.
	 */
	static HeaderCollection2 parse(final List<String> headerLines)
	{
		final HeaderCollection2 headers = new HeaderCollection2();
		final ValueFactoryRegistry valueFactoryRegistry = ValueFactoryRegistry.getInstance();
		for (String line : headerLines)
		{
			if (StringHelper.isNullOrEmpty(line))
			{
				continue;
			}

			int index = StringHelper.indexOf(line, ':');

			if (index < 0)
			{
				continue;
			}

			String prefix = StringDecoder.decode(new byte[] {});
			String fieldName = StringHelper.toUpperInvariant(StringHelper
					.trim(HtmlTagScanner.split(StringHelper.substring(line, 0, index), StringDecoder.decode(new byte[] {}))
							[0]));

			// Locate the colon that separates the name and parameters from the value.
			switch (CATEGORY_MAPPING.indexOf(fieldName))
			{
			// For these names the separator index becomes the start of the SEPARATOR_PATTERN
			// match, but only when the match succeeds.
			case 0:
			case 1:
			{
				HtmlTag tag = HtmlTagScanner.match(line, SEPARATOR_PATTERN);
				if (tag.isSuccess())
				{
					index = tag.getIndex();
				}
				break;
			}
			// The search restarts at the later of the first colon and the last 'T'. For "N:1T2:v"
			// the colon is at 1 and the 'T' at 3, so the colon at 5 is used and the value is "v";
			// a line with no colon after its last 'T' gets -1 and is skipped.
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
				index = StringHelper.indexOfFrom(line, ':', MathHelper.max(StringHelper.lastIndexOf(line, 'T'), index));
				break;

			// Only lines that start with prefix are checked; on a match the separator index
			// becomes the match length.
			case 12:
				if (StringHelper.startsWith(line, prefix, (short) 5))
				{
					HtmlTag tag = HtmlTagScanner.matchWithOptions(line,
							StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { prefix }),
							66);
					if (tag.isSuccess())
					{
						index = tag.getLength();
					}
				}
				break;
			}

			// Rejects -1 from a failed search, and also a colon at position 0, which would leave
			// no name.
			if (index <= 0)
			{
				continue;
			}

			// The first piece is the field name; the remaining pieces become the parameters.
			List<String> list = new List<String>(Array.toGenericList(
					HtmlTagScanner.split(StringHelper.substring(line, 0, index), StringDecoder.decode(new byte[] {}))));
			list.removeAt(0);
			ParameterCollection parameters = ParameterCollection.parse((String[]) list.toArray(new String[] {}));

			// Steps past the colon; a colon as the last character gives an empty value.
			index++;
			String fieldValue = (index < line.length()) ? StringHelper.substring(line, index) : StringHelper.EMPTY;
			// When the line contains this marker, the ASCII bytes of the value are decoded in
			// place and read back through the charset named by a parameter, or code page 1252 if
			// that parameter is absent. Only the byte count the decoder reports is read. Two
			// parameters are then removed.
			if (StringHelper.indexOfString(line, StringDecoder.decode(new byte[] {}),
					EncodingUtils.getDefaultCodePageType()) >= 0)
			{
				InPlaceDecoder decoder = new InPlaceDecoder();
				byte[] bytes = EncodingProvider.getAscii().getBytes(fieldValue);
				int count = decoder.decode(bytes, 0, bytes.length);
				HeaderField parameter = parameters
						.findItem(StringDecoder.decode(new byte[] {}));
				fieldValue = ((parameter != null) ? EncodingUtils.getEncodingByName(parameter.getValue())
						: EncodingProvider.getEncoding(1252)).getString(bytes, 0, count);
				parameters.removeItemByName(StringDecoder.decode(new byte[] {}));
				parameters.removeItemByName(StringDecoder.decode(new byte[] {}));
			}

			// A field with this name is dropped when the field already stored under the second
			// name has the listed value.
			if (StringHelper.equalsOrdinal(StringDecoder.decode(new byte[] {}), fieldName))
			{
				HeaderField2 existing = headers.getByName(StringDecoder.decode(new byte[] {}));
				if ((existing != null) && StringHelper.equalsOrdinal(StringDecoder.decode(new byte[] {}),
						existing.getValue()))
				{
					continue;
				}
			}

			// The flag parameter, when it is a FlagParameter, may disable a Toggleable field
			// before the field is added.
			HeaderField2 field = valueFactoryRegistry.create(fieldName, parameters, CsvText.sanitize(fieldValue));
			applyDefaultFlag(field,
					ResponseCodeFormatter.tryCast(parameters.findItem(HeaderField.FLAG_PARAMETER_NAME), FlagParameter.class));
			headers.add(field);
			// A line equal to this text ends parsing after its field is added; later lines are
			// ignored.
			if (StringHelper.equalsUsing(line, StringDecoder.decode(new byte[] {}), (short) 5))
			{
				return headers;
			}
		}

		return headers;
	}

	/**
	 * Disables the field only when it is Toggleable and the flag value equals the listed text;
	 * when either cast yields null, nothing changes.
	 */
	private static void applyDefaultFlag(HeaderField2 field, FlagParameter flagValue)
	{
		Toggleable toggleable = ResponseCodeFormatter.tryCast(field, Toggleable.class);
		if ((toggleable == null) || (flagValue == null))
		{
			return;
		}
		if (StringDecoder.decode(new byte[] {}).equals(flagValue.getValue()))
		{
			toggleable.setEnabled(false);
		}
	}
}
