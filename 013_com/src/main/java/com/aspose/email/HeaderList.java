/*
 * Keeps mail header lines as NamedHeader objects in two stores: an insertion-ordered list that may
 * hold several headers with the same name, and a name index that points at the header added last
 * under each name. add writes to both stores, getHeader reads only the index, and iteration, get
 * and toString read the list. parse turns text lines into headers: it finds where each name ends,
 * reads parameters from the name part, decodes marked values and builds each header through
 * HeaderFactory before adding it.
 */
package com.aspose.email;

import com.aspose.email.internal.d.ComparerBase;
import com.aspose.email.internal.lang.CharUtil;
import com.aspose.email.internal.lang.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/** 
 Mail message headers collection.
*/
class HeaderList implements IGenericEnumerable<NamedHeader>
{
	private final static String SEPARATOR_PATTERN = StringDecoder.decode(new byte[] {}); 

	private final List<NamedHeader> items;
	/**
	 * set_Item in add replaces an existing entry, so after two headers with the same name are
	 * added, getHeader returns the second while iteration yields both.
	 */
	private final Dictionary<String, NamedHeader> index;

	/**
	 Instantiates a new instance of {@link HeaderList}.
	*/
	public HeaderList()
	{
		this.items = new List<NamedHeader>();

		this.index = new Dictionary<String, NamedHeader>(new CaseInsensitiveComparer());
	}

	/**
	 Returns an enumerator that iterates through the {@link HeaderList}.
	*/
	@Override
	public final IGenericEnumerator<NamedHeader> iterator()
	{
		return items.iterator();
	}

	/** 
	 Returns a <see cref="String"/> that represents the current object.
	 
	 @return <see cref="String"/>
	*/
	@Override
	public String toString()
	{
		MessageBuilder builder = new MessageBuilder();

		for (NamedHeader header : items)
		{
			builder.append(header.toString());
		}

		return builder.toString();
	}

	/**
	 Gets header definition by header name.
	 
	 @param name Header name.
	 @return Header definition or null if header was not found.
	*/
	public final NamedHeader getHeader(String name)
	{
		NamedHeader[] outValue = new NamedHeader[] { null };

		// A miss returns null; the one-element array serves as tryGetValue's out parameter.
		NamedHeader header = index.tryGetValue(name, outValue) ? outValue[0] : null;

		return header;
	}

	/**
	 Adds header definition to the collection.
	 
	 @param header Header difinition.
	*/
	public final void add(NamedHeader header)
	{
		ArgumentGuard.notNull(header, StringDecoder.decode(new byte[] {}));

		items.addItem(header);

		index.set_Item(header.getName(), header);
	}

	public final int size()
	{
		return items.size();
	}

	public final NamedHeader get(int index)
	{
		return items.get_Item(index);
	}

	/**
	 * Only the list is reversed; getHeader still returns the header added last under each name.
	 */
	public final void reverse()
	{
		items.reverse();
	}

	public final HeaderList filterByName(String name)
	{
		HeaderList filteredHeaderList = new HeaderList();

		for (NamedHeader lnamedHeader : items)
		{
			// Matching passes StringHelper.compare its ignore-case flag; the new list shares the
			// same header objects, in their original order.
			if (StringHelper.compare(lnamedHeader.getName(), name, true) == 0)
			{
				filteredHeaderList.add(lnamedHeader);
			}
		}

		return filteredHeaderList;
	}


	/**
	 Removes the header name from the lookup index and the first header with that name from the collection.
	 
	 @param name Header name to remove.
	 @return The removed header or null if no header was found.
	*/
	public final NamedHeader remove(String name)
	{
		// The index entry goes first, so any other headers of this name that stay in the list are
		// no longer found by getHeader until another one is added.
		index.removeItemByKey(name);

		NamedHeader header = null;
		int index = -1;

		for (int i = 0; i < items.size(); ++i)
		{
			NamedHeader candidate = items.get_Item(i);

			// Only the first list entry whose name matches by StringHelper.areEqual is removed; if
			// none matches, the list is unchanged and null is returned.
			if (StringHelper.areEqual(candidate.getName(), name))
			{
				header = candidate;
				index = i;
				break;
			}
		}

		if (index > -1)
		{
			items.removeAt(index);
		}

		return header;
	}

	/**
	 Parses lines to header definitions.
	 
	 @param lines Text lines.
	 @return Header definitions parsed from text lines.
	*/
	static HeaderList parse(List<String> lines)
	{
		HeaderList headers = new HeaderList();

		HeaderFactory factory = HeaderFactory.getInstance();

		for (String line : lines)
		{
			// Null lines, empty lines and lines without a colon produce no header.
			if (StringHelper.isNullOrEmpty(line) || !StringHelper.contains(line, ":"))
			{
				continue;
			}

			int i = StringHelper.indexOf(line, ':');
			String name = StringHelper.trimEnd(StringHelper.trim(CharsetProbe.split(StringHelper.substring(line, 0, i), StringDecoder.decode(new byte[] {}))[0]));

			// The name's position in HEADER_KINDS picks how the name/value boundary is recomputed;
			// names outside the table keep the first colon.
			switch (HEADER_KINDS.indexOf(name))
			{
				case 0:
				case 1:
				case 2:

					int[] limitArray = new int[] { i };

					findLimit(line, limitArray);

					i = limitArray[0];
					break;

				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:

					// Looks for the first colon at or after the last 'T'. For example, with the
					// first colon at 4, the last 'T' at 15 and the next colon at 18, the boundary
					// becomes 18. Without a 'T' the search finds the first colon again, and with
					// no colon after the 'T' the result is -1.
					i = StringHelper.indexOfFrom(line, ':', MathUtils.max(StringHelper.lastIndexOf(line, 'T'), i));
					break;

				case 13:

					limitArray = new int[] { i };
					findEncodedLimit(line, limitArray);
					i = limitArray[0];
					break;

				default:
					break;
			}

			// A boundary of -1 (no colon after the 'T') or 0 (nothing before the boundary) skips
			// the line.
			if (i <= 0)
			{
				continue;
			}

			List elements = new List(Array.toGenericList(CharsetProbe.split(StringHelper.substring(line, 0, i), StringDecoder.decode(new byte[] {}))));

			// The first element is the name already taken; the rest become parameters.
			elements.removeAt(0);

			VPropertyList parameters = VPropertyList.parse((String[])elements.toArray(new String[0]));

			i += 1;

			// A boundary on the last character gives an empty value, e.g. a 6-character line with
			// i = 5 becomes i = 6.
			String value = i < line.length() ? StringHelper.substringFrom(line, i) : StringHelper.EMPTY;

			if (StringHelper.indexOfWith(line, StringDecoder.decode(new byte[] {}), CodecHelper2.getComparison()) >= 0)
			{
				ByteDecoder decoder = new ByteDecoder();

				byte[] input = TextEncoding.getAscii().getBytes(value);

				// ByteDecoder returns the decoded length, and getString below reads that many
				// bytes from the same array; without a charset parameter, code page 1252 is used.
				i = decoder.decode(input, 0, input.length);

				VProperty charset = parameters.findByName(StringDecoder.decode(new byte[] {}));

				value = (charset != null ? CodecHelper2.getEncoding(charset.getValue()) : TextEncoding.getEncoding(1252)).getString(input, 0, i);

				parameters.removeByName(StringDecoder.decode(new byte[] {}));

				parameters.removeByName(StringDecoder.decode(new byte[] {}));
			}

			// A line with one fixed name is dropped while a header already stored under a second
			// fixed name holds a fixed value.
			if (StringHelper.areEqual(StringDecoder.decode(new byte[] {}), name))
			{
				NamedHeader h = headers.getHeader(StringDecoder.decode(new byte[] {}));

				if (h != null && StringHelper.areEqual(StringDecoder.decode(new byte[] {}), h.getValue()))
				{
					continue;
				}
			}

			// The value is unescaped here, which reverses the escaping that NamedHeader.toString
			// applies to enabled Toggleable headers.
			NamedHeader header = factory.create(name, parameters, StringUtils.unescapeValue(value));

			// safeCast gives null for a missing parameter or one that is not a HeaderOption, and
			// applyHeaderOption then leaves the header as created.
			applyHeaderOption(header, TypeCaster.safeCast(parameters.findByName(VProperty.TOKEN_J), HeaderOption.class));

			headers.add(header);

			// A line equal to the fixed end marker, compared with mode 5, stops parsing after its
			// own header has been added.
			if (StringHelper.areEqualWith(line, StringDecoder.decode(new byte[] {}), (short)5))
			{
				break;
			}
		}

		return headers;
	}

	// Moves the name/value boundary to a pattern match within the first 1024 characters.
	private static void findLimit(String line, int[] limit)
	{
		// For example, a 3000-character line is searched only in its first 1024 characters;
		// without a match, the first colon stays as the boundary.
		CharsetMatch match = CharsetProbe.match(line.length() > 1024 ? StringHelper.substring(line, 0, 1024) : line, SEPARATOR_PATTERN);

		if (match.isSuccess())
		{
			limit[0] = match.getIndex();
		}
	}

	private static void findEncodedLimit(String line, int[] limit)
	{
		// Only lines starting with ENCODED_HEADER_NAME plus ';' are examined, and the same prefix
		// is formatted into the pattern; the match length, not its index, becomes the boundary.
		if (StringHelper.startsWith(line, StringHelper.concat(new String[] { NamedHeader.ENCODED_HEADER_NAME, ";" }), (short)5))
		{
			CharsetMatch match = CharsetProbe.matchWithOptions(
					line,
					StringHelper.format(
						StringDecoder.decode(new byte[] {}),
						new Object[] { StringHelper.concat(new String[] { NamedHeader.ENCODED_HEADER_NAME, ";" }) }),
					66);

			if (match.isSuccess())
			{
				limit[0] = match.getLength();				
			}
		}
	}

	private static void applyHeaderOption(NamedHeader header, HeaderOption option)
	{
		// A header that is not Toggleable, a null option or any other option value leaves the
		// header unchanged.
		Toggleable t = TypeCaster.safeCast(header, Toggleable.class);
		if (t != null && option != null)
		{
			if (StringDecoder.decode(new byte[] {}).equals(option.getValue()))
			{
				t.setEnabled(false);
			}
		}
	}

	/**
	 * Supplies equality and hashing for the index; the hash uses only the lower-cased first
	 * character, so keys whose first ASCII letters differ only in case hash alike.
	 */
	private static class CaseInsensitiveComparer extends ComparerBase
	{
		private final static char[] lowerTable;

		static
		{
			lowerTable = new char[(char)128];

			for (char i = 0; i < (char)128; ++i)
			{
				lowerTable[(int)i] = CharUtil.toLowerInvariant(i);
			}
		}
	
		public final boolean equalsIgnoreCase(String x, String y)
		{
			return StringHelper.areEqualWith(x, y, (short)5);
		}

		// Hashes on the lower-cased first character only.
		public final int hashIgnoreCase(String obj)
		{
			if (obj.length() < 1)
			{
				return 1;
			}

			// Keys sharing a first letter share a hash, e.g. names starting with 'S' or 's' both
			// give 115. The & 127 mask maps characters above 127 into the table by their low 7
			// bits, and an empty key gives 1.
			return HeaderList.CaseInsensitiveComparer.lowerTable[(int)obj.charAt(0) & 127];
		}

		@Override
		public boolean equalsT(Object x, Object y)
		{
			return equalsIgnoreCase((String)x, (String)y);
		}

		@Override
		public int hashCodeT(Object obj)
		{
			return hashIgnoreCase((String)obj);
		}
	}

	/**
	 * Positions in this table map to the switch in parse: 0 to 2 use findLimit, 3 to 12 use the
	 * colon-after-'T' search, and 13 uses findEncodedLimit.
	 */
	private static final MediaTypeTable HEADER_KINDS = new MediaTypeTable(
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}));
}
