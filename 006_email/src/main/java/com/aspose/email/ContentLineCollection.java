/*
 * Keeps content lines in insertion order in a list and also indexes them by name in a dictionary
 * that uses NameComparer. A line is looked up by name through the dictionary, while iteration,
 * indexing, size and toString all use the list. The static parse method turns raw text lines into
 * typed lines. It finds the ':' that ends each name and attribute part, builds the attributes,
 * optionally decodes the value, creates the line through PropertyHandlerRegistry and then adds it.
 * Parsing stops after a specific terminating line.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

class ContentLineCollection implements IGenericEnumerable<ContentLine>
{
	private final List<ContentLine> lines = new List<ContentLine>();

	/**
	 * The dictionary holds one line per name, so a later add with the same name replaces the
	 * earlier entry here while the list keeps both lines.
	 */
	private final Dictionary<String, ContentLine> linesByName = new Dictionary<String, ContentLine>(new NameComparer());

	public ContentLineCollection()
	{
	}

	@Override
	public final IGenericEnumerator<ContentLine> iterator()
	{
		return this.lines.iterator();
	}

	/**
	 * Returns string representation of this instance.
	 * 
	 * @return String representation of this instance.
	 */
	@Override
	public String toString()
	{
		final com.aspose.email.internal.text.MessageBuilder builder = new com.aspose.email.internal.text.MessageBuilder();

		for (ContentLine line : lines)
		{
			builder.append(line.toString());
		}

		return builder.toString();
	}

	/**
	 * Gets a content line for the specified name.
	 * 
	 * @param name The header name.
	 * @return ContentLine.
	 */
	public final ContentLine getByName(String name)
	{
		ContentLine[] lineHolder = new ContentLine[] {null};

		// tryGetValue fills the one-element holder array, and null is returned when no line is
		// indexed under the name.
		return linesByName.tryGetValue(name, lineHolder) ? lineHolder[0] : null;
	}

	/**
	 * Adds the specified header line.
	 * 
	 * @param line The line.
	 */
	public final void add(ContentLine line)
	{
		ArgumentChecks.requireNonNull(line, XorStringDecoder.decode(new byte[]{}));
		lines.addItem(line);
		// Because set_Item overwrites, getByName returns the most recently added line with a given
		// name.
		linesByName.set_Item(line.getName(), line);
	}

	/**
	 * Gets the number of content lines.
	 * 
	 * @return The number of content lines.
	 */
	public final int size()
	{
		return lines.size();
	}

	/**
	 * Gets the <see cref="com.aspose.email.ContentLine"/> at the specified idx.
	 * 
	 * @param idx The idx.
	 * @return ContentLine.
	 */
	public final ContentLine get(int idx)
	{
		return (ContentLine) lines.get_Item(idx);
	}

	/**
	 * Reverses the order of the lines in the collection.
	 */
	public final void reverse()
	{
		// Only the list order changes; the by-name index is untouched, so getByName returns the
		// same lines as before.
		lines.reverse();
	}

	/**
	 * Filters by name.
	 * 
	 * @param name The name.
	 * @return ContentLineCollection.
	 */
	public final ContentLineCollection filterByName(String name)
	{
		ContentLineCollection filtered = new ContentLineCollection();

		for (ContentLine line : lines)
		{
			// The new collection holds references to the same line objects, in their original
			// order.
			if (com.aspose.email.internal.util.StringUtils.compare(line.getName(), name, true) == 0)
			{
				filtered.add(line);
			}
		}

		return filtered;
	}

	/**
	 * Removes the content line with the specified name.
	 * 
	 * @param name The name.
	 * @return ContentLine.
	 */
	public final ContentLine removeByName(String name)
	{
		// The dictionary entry goes first, but the list loop below removes only the first line
		// that matches with areEqual. With two lines of the same name, the second stays in the
		// list yet is no longer reachable through getByName.
		linesByName.removeItemByKey(name);

		int idx = -1;
		ContentLine cl = null;

		for (int i = 0; i < lines.size(); i++)
		{
			ContentLine c = (ContentLine) lines.get_Item(i);

			if (com.aspose.email.internal.util.StringUtils.areEqual(c.getName(), name))
			{
				idx = i;
				cl = c;
				break;
			}
		}

		if (idx >= 0)
		{
			lines.removeAt(idx);
		}

		return cl;
	}

	static ContentLineCollection parse(List rawLines)
	{
		ContentLineCollection lines = new ContentLineCollection();
		PropertyHandlerRegistry registry = PropertyHandlerRegistry.getInstance();
		String prefix = XorStringDecoder.decode(new byte[]{});
		int commaIdx, colonIdx;

		for (final Object rawLine : rawLines)
		{
			final String line = (String) rawLine;

			// Null, empty and colon-free lines are skipped, and commaIdx is set to the first ':'
			// of each line that is kept.
			if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(line)
				|| (commaIdx = com.aspose.email.internal.util.StringUtils.indexOf(line, ':')) < 0)
			{
				continue;
			}

			// The text before the first ':' is split and its first token is taken as the field
			// name, which is then trimmed and case-normalized for the lookups below.
			String fieldName = com.aspose.email.internal.af.FormattingUtils.splitWords(com.aspose.email.internal.util.StringUtils.substring(line, 0, commaIdx),
							XorStringDecoder.decode(new byte[]{}))[0];
			String cleanName = com.aspose.email.internal.util.StringUtils.normalizeCase(com.aspose.email.internal.util.StringUtils.trim(fieldName));

			// The 13 knownTypes entries map to cases 0 to 12. A lookup result that matches no case
			// leaves commaIdx at the first ':'.
			switch (knownTypes.lookup(cleanName))
			{
				case 0:
				case 1:
					com.aspose.email.internal.af.MultiPattern mt;
					// The separator becomes the start index of the namePattern match; if there is
					// no match, the first ':' is kept.
					if ((mt = com.aspose.email.internal.af.FormattingUtils.match(line, namePattern)).isSuccess())
					{
						commaIdx = mt.getIndex();
					}
					break;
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
					// The search for ':' starts from the larger of the last 'T' and the first
					// colon. If the first colon is at 5 and the last 'T' at 3, the search starts
					// at 5 and returns 5 again. If the last 'T' is at 20, colons before index 20
					// are treated as part of the name and attribute text.
					commaIdx = com.aspose.email.internal.util.StringUtils.indexOfFrom(line, ':',
									com.aspose.email.internal.core.IntMath.max(com.aspose.email.internal.util.StringUtils.lastIndexOf(line, 'T'), commaIdx));
					break;
				case 12:
					// Applies only to lines beginning with the prefix; a successful match moves
					// the separator to the match length.
					if (com.aspose.email.internal.util.StringUtils.startsWith(line, prefix, (short) 5))
					{
						com.aspose.email.internal.af.MultiPattern et;
						if ((et = com.aspose.email.internal.af.FormattingUtils.matchWithOptions(line, com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[] {prefix}),
									66)).isSuccess())
						{
							commaIdx = et.getLength();
						}
					}
					break;
			}

			// A separator at index 0 means an empty name, so such lines are dropped, and so is any
			// negative index from the searches above.
			if (commaIdx <= 0)
			{
				continue;
			}

			List fields = new List(Array.toGenericList(
							com.aspose.email.internal.af.FormattingUtils.splitWords(com.aspose.email.internal.util.StringUtils.substring(line, 0, commaIdx),
											XorStringDecoder.decode(new byte[]{}))));

			// The first token is the field name already taken, so only the attribute tokens reach
			// HeaderFieldCollection.parse.
			fields.removeAt(0);

			HeaderFieldCollection attrs = HeaderFieldCollection.parse((String[]) fields.toArray(new String[] {}));
			String value;

			// When the separator is the last character, the value is empty rather than an
			// out-of-range substring.
			colonIdx = commaIdx + 1;

			if (colonIdx < line.length())
			{
				value = com.aspose.email.internal.util.StringUtils.substring(line, colonIdx);
			}
			else
			{
				value = com.aspose.email.internal.util.StringUtils.EMPTY;
			}

			// When the line contains the marker, the value is turned into bytes, decoded in place,
			// and read back using the encoding named by an attribute, or code page 1252 when that
			// attribute is missing. Two attributes are then removed so they are not written out
			// again with the decoded value.
			if (com.aspose.email.internal.util.StringUtils.find(line, XorStringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultVersion()) >= 0)
			{
				ByteDecoder decoder = new ByteDecoder();
				byte[] data = com.aspose.email.internal.ae.Encoding.getDefaultByteEncoding().getBytes(value);
				int datalen = decoder.decode(data, 0, data.length);
				HeaderField encAttr = attrs.findByName(XorStringDecoder.decode(new byte[]{}));
				com.aspose.email.internal.ae.Encoding encoding = encAttr != null ? EncodingUtils.getEncodingByName(encAttr.getValue())
								: com.aspose.email.internal.ae.Encoding.getEncoding(1252);

				value = encoding.getString(data, 0, datalen);
				attrs.removeByName(XorStringDecoder.decode(new byte[]{}));
				attrs.removeByName(XorStringDecoder.decode(new byte[]{}));
			}

			// A line with this particular name is dropped when an earlier parsed line, found under
			// a given name, already carries a specific value.
			if (com.aspose.email.internal.util.StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), cleanName))
			{
				ContentLine previous;

				if ((previous = lines.getByName(XorStringDecoder.decode(new byte[]{}))) != null
					&& com.aspose.email.internal.util.StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), previous.getValue()))
				{
					continue;
				}
			}

			ContentLine cl = registry.create(cleanName, attrs, TextEscaper.stripUnsafeChars(value));
			// The attribute found under HeaderField.token10 is passed on only when it is a
			// RestrictionParameter, and null is passed otherwise.
			applyRestriction(cl, (RestrictionParameter) com.aspose.email.internal.hu.TypeCast.safeCast(attrs.findByName(HeaderField.token10), RestrictionParameter.class));

			lines.add(cl);

			// The terminating line is added before the loop stops, so it is the last line in the
			// result and any raw lines after it are ignored.
			if (com.aspose.email.internal.util.StringUtils.equalsUsing(line, XorStringDecoder.decode(new byte[]{}), (short) 5))
			{
				break;
			}
		}

		return lines;
	}

	/**
	 * Lookup table of field names used by parse; the order of the entries fixes which switch case
	 * each name reaches.
	 */
	private static final com.aspose.email.internal.collections.ValueMapper knownTypes = new com.aspose.email.internal.collections.ValueMapper(
					XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
					XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
					XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
					XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
					XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
					XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
					XorStringDecoder.decode(new byte[]{}));

	private static void applyRestriction(ContentLine line, RestrictionParameter restriction)
	{
		Completable completable;

		// Acts only when the line implements Completable and a restriction attribute exists. A
		// matching restriction value marks the line not done, so ContentLine.toString then writes
		// its value without stripping delimiters.
		if ((completable = (Completable) com.aspose.email.internal.hu.TypeCast.safeCast(line, Completable.class)) != null && restriction != null)
		{
			if (XorStringDecoder.decode(new byte[]{}).equals(restriction.getValue()))
			{
				completable.setDone(false);
			}
		}
	}

	/**
	 * Pattern used by switch cases 0 and 1, where the start of its match marks the end of the name
	 * part.
	 */
	private static final String namePattern = XorStringDecoder.decode(new byte[]{});
}
