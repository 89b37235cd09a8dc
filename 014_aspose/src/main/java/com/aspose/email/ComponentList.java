package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.lang.Alignment;
import com.aspose.email.internal.lang.CharClass;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.d.ComparerBase;
import com.aspose.email.internal.util.SwitchMap;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/**
 * A list of content nodes.
 */
class ComponentList implements IGenericEnumerable<ResolvedNode>
{
	private final List<ResolvedNode> nodes = new List<ResolvedNode>();



	/**
	 * Creates an empty <see cref="ComponentList"/>.
	 */
	public ComponentList()
	{
	}

	/**
	 * Returns an enumerator that enumerates all content nodes in the current <see cref="ComponentList"/>.
	 * 
	 * @return An <see cref="IEnumerator{T}"/> for the current list.
	 */
	public final IGenericEnumerator<ResolvedNode> iterator()
	{
		return nodes.iterator();
	}

	/**
	 * Returns a <see cref="String"/> that represents the current <see cref="ComponentList"/>.
	 * 
	 * @return A <see cref="String"/> that represents the current <see cref="ComponentList"/>.
	 */
	public String toString()
	{
		TextBuilder builder = new TextBuilder();

		for (ResolvedNode n : nodes)
		{
			builder.append(n.toString());
		}

		return builder.toString();
	}



	/**
	 * Retrieves a content node matching the specified name.
	 * 
	 * @param name The name of the node to find in the current <see cref="ComponentList"/>.
	 */
	public final ResolvedNode getNode(String name)
	{
		ResolvedNode[] found;
		found = new ResolvedNode[] {null};
		ResolvedNode n = nodesByName.tryGetValue(name, found) ? found[0] : null;

		return n;
	}

	/**
	 * Adds a content node to the current <see cref="ComponentList"/>.
	 * 
	 * @param node The node to add to the list.
	 */
	public final void addNode(ResolvedNode node)
	{
		ArgumentChecks.requireNonNull(node, StringDecoder.decodeString(new byte[] {}));
		nodes.addItem(node);
		nodesByName.set_Item(node.getName(), node);
	}

	/**
	 * Returns the size of the node list contained in the current <see cref="ComponentList"/>.
	 *
	 * @return An integer containing the number of nodes in the current <see cref="ComponentList"/>.
	 */
	public final int size()
	{
		return nodes.size();
	}

	public final ResolvedNode getNode(int index)
	{
		return nodes.get_Item(index);
	}

	/**
	 * Reverses the order of nodes in the current <see cref="ComponentList"/>.
	 */
	public final void reverse()
	{
		nodes.reverse();
	}

	/**
	 * Determines whether a node is present in the current <see cref="ComponentList"/> with the specified name.
	 * 
	 * @param name The name of the node to find.
	 * @return A boolean value indicating whether there is a matching node in the current <see cref="ComponentList"/>.
	 */
	public final boolean containsName(String name)
	{
		return nodes.exists(new Predicate()
				{
 					public boolean matches(ResolvedNode n)
					{
						return StringHelper.equalsWithOptions(n.getName(), name, (short) 5);
					}

					@Override
					public boolean invoke(Object obj) {
						return matches((ResolvedNode) obj);
					}

	}
);
	}

	/**
	 * Retrieves the collection of <see cref="ResolvedNode"/> objects in the current <see cref="ComponentList"/>
	 * where the name of the node matches the specified name, ignoring case.
	 * 
	 * @param name The name of the nodes to retrieve.
	 * @return A <see cref="ComponentList"/> containing the result.
	 */
	public final ComponentList filterExact(String name)
	{
		ComponentList filteredList = new ComponentList();

		for (ResolvedNode n : nodes)
		{
			if (StringHelper.compareText(n.getName(), name, true) == 0)
			{
				filteredList.addNode(n);
			}
		}

		return filteredList;
	}

	/**
	 * Retrieves the collection of <see cref="ResolvedNode"/> objects in the current <see cref="ComponentList"/>
	 * whose names match the specified text, ignoring case.
	 * 
	 * @param names The text to match the node names against.
	 * @return A <see cref="ComponentList"/> containing the result.
	 */
	public final ComponentList filterMatching(String names)
	{
		ComponentList filteredList = new ComponentList();

		for (ResolvedNode n : nodes)
		{
			if (StringHelper.compareText(n.getName(), names, true) == 0
					|| !StringHelper.isNullOrEmpty(n.getName()) && !StringHelper.isNullOrEmpty(names)
					&& StringHelper.containsWithOptions(n.getName(), names, (short) 5))
			{
				filteredList.addNode(n);
			}
		}

		return filteredList;
	}

	/**
	 * Removes a node with the specified name.
	 * 
	 * @param name The name of the node to remove from the <see cref="ComponentList"/>.
	 * @return The node that was removed from the <see cref="ComponentList"/>.
	 */
	public final ResolvedNode removeByName(String name)
	{
		ResolvedNode result = null;
		int removeAt = -1;

		nodesByName.removeItemByKey(name);

		for (int i = 0; i < nodes.size(); i++)
		{
			ResolvedNode n = nodes.get_Item(i);

			if (StringHelper.equalsExact(n.getName(), name))
			{
				result = n;
				removeAt = i;
				break;
			}
		}

		if (removeAt > -1)
		{
			nodes.removeAt(removeAt);
		}

		return result;
	}

	/**
	 * Parses a list of text lines into a <see cref="ComponentList"/> instance.
	 * 
	 * @param lines The collection of lines to parse.
	 * @return A new <see cref="ComponentList"/> containing the nodes.
	 */
	static ComponentList parse(List<String> lines)
	{
		ComponentList list = new ComponentList();
		ElementFactoryRegistry factory = ElementFactoryRegistry.getInstance();

		for (String line : lines)
		{
			if (StringHelper.isNullOrEmpty(line) || !StringHelper.contains(line, ":"))
			{
				continue;
			}

			int position = StringHelper.indexOfChar(line, (char)58);
			String nameText = StringHelper.trim(StringHelper.toUpperCase(PatternMatcher.split(StringHelper.substring(line, 0, position), StringDecoder.decodeString(new byte[] {}))[0]));

			switch (NODE_NAMES.indexOf(nameText))
			{
				case 13:
					int[] suffixPosition = new int[]{position};
					readIndexSuffix(line, suffixPosition);
					position = suffixPosition[0];
					break;

				case 0:
				case 1:
					if (StringHelper.contains(StringHelper.remainder(line), StringDecoder.decodeString(new byte[] {})))
					{
						position = StringHelper.indexOf(StringHelper.remainder(line), StringDecoder.decodeString(new byte[] {}));
					}
					else
					{
						int[] prefixPosition;
						prefixPosition = new int[] {position};
						readIndexPrefix(line, prefixPosition);
						position = prefixPosition[0];
					}
					break;
				case 2:
					int[] matchPosition = new int[]{position};
					readIndexPrefix(line, matchPosition);
					position = matchPosition[0];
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
					position = StringHelper.indexOfCharFrom(line, (char)58, Alignment.resolve(StringHelper.substringFromChar(line, 'T'), position));
					break;
			}

			if (position <= 0)
			{
				continue;
			}

			List<String> nodeNameHeads = new List<String>(Array.toGenericList(PatternMatcher.split(StringHelper.substring(line, 0, position), StringDecoder.decodeString(new byte[] {}))));
			nodeNameHeads.removeAt(0);

			NodePath path = NodePath.parseHeaders(nodeNameHeads.toArray(new String[0]));

			String nodeValue = ++position < line.length() ? StringHelper.substringFrom(line, position) : StringHelper.EMPTY;

			int encodingIndex = StringHelper.indexOfCulture(line, StringDecoder.decodeString(new byte[] {}), TextEncodingUtils.getDefaultVersion());

			if (encodingIndex >= 0)
			{
				Base64Encoder decoder = new Base64Encoder();

				byte[] value = Encoding.getASCII().encode(nodeValue);
				int decodedLength = decoder.decodeInPlace(value, 0, value.length);
				VCardProperty encoding = path.getHeader(StringDecoder.decodeString(new byte[] {}));

				nodeValue = (encoding != null ? TextEncodingUtils.getEncodingByName(encoding.getValue()) : TextEncodingUtils.fromCodePage(1252)).decode(value, 0, decodedLength);

				path.removeFirstHeader(StringDecoder.decodeString(new byte[] {}));
				path.removeFirstHeader(StringDecoder.decodeString(new byte[] {}));
			}

			if (StringHelper.equalsExact(StringDecoder.decodeString(new byte[] {}), nameText))
			{
				ResolvedNode existing = list.getNode(StringDecoder.decodeString(new byte[] {}));

				if (existing != null && StringHelper.equalsExact(StringDecoder.decodeString(new byte[] {}), existing.getValue()))
				{
					continue;
				}
			}

			ResolvedNode node = factory.create(nameText, path, ContentLine.unescape(nodeValue));
			applyAltTextFlag(node, TypeHelper.tryCast(path.getHeader(VCardProperty.PROP_J), SimpleText.class));

			list.addNode(node);

			if (StringHelper.equalsWithOptions(line, StringDecoder.decodeString(new byte[] {}), (short) 5))
			{
				break;
			}
		}

		return list;
	}

	private static void readIndexPrefix(String line, int[] position)
	{
		String lineSafe = line.length() > 1024 ? StringHelper.substring(line, 0, 1024) : line;

		PatternMatch m = PatternMatcher.match(lineSafe, TEXT);
		if (m.isMatch())
		{
			position[0] = m.getIndex();
		}
	}

	private static void readIndexSuffix(String line, int[] position)
	{
		if (StringHelper.containsWithOptions(line, StringHelper.join(new String[] { ResolvedNode.PROP_l, ";" }), (short) 5))
		{
			String formatString = StringDecoder.decodeString(new byte[] {});
			PatternMatch m = PatternMatcher.matchWithOptions(line, StringHelper.format(formatString, new Object[] { StringHelper.join(new String[] { ResolvedNode.PROP_l, ";" }) }), 66);
			if (m.isMatch())
			{
				position[0] = m.getEnd();
			}
		}
	}

	private static void applyAltTextFlag(ResolvedNode node, SimpleText altTextInfo)
	{
		Switchable node2 = TypeHelper.tryCast(node, Switchable.class);

		if (node2 == null || altTextInfo == null)
		{
			return;
		}

		if (StringDecoder.decodeString(new byte[] {}).equals(altTextInfo.getText()))
		{
			node2.setEnabled(false);
		}
	}

	private final static String TEXT = StringDecoder.decodeString(new byte[] {});
	private static class NodeNameComparer extends ComparerBase
	{

		private static final char[] LOOKUP = buildLookup();

	/**
	 * Builds a lookup table of lower-cased characters used as hash codes for the first character of a name. This value is static for the application lifetime.
	 * 
	 * @return The completely filled hash code table.
	 */
		private static char[] buildLookup()
		{
			char[] lookup = new char[128];

			for (char c = 0; c < 128; c++)
			{
				lookup[c] = CharClass.toLower(c);
			}

			return lookup;
		}

		public final boolean equalsNames(String x, String y)
		{
			return StringHelper.equalsWithOptions(x, y, (short) 5);
		}

		public final int hashName(String name)
		{
			if (name.length() < 1)
			{
				return 1;
			}
			return LOOKUP[name.charAt(0) & 127];
		}

		@Override
		public boolean equalsT(Object x, Object y) {
			return equalsNames((String)x,(String)y);
		}

		@Override
		public int hashCodeT(Object obj) {
			return hashName((String) obj);
		}
	}
	private final Dictionary<String, ResolvedNode> nodesByName = new Dictionary<String, ResolvedNode>(new NodeNameComparer());

	private static final SwitchMap NODE_NAMES = new SwitchMap(
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {})
	);

}
