/*
 * Parses brace-grouped text with backslash controls into a node tree rooted at this object. load
 * drives the scan, readControl turns each backslash sequence into a node, and readColors fills
 * properties when one named top-level group closes. prepare puts properties back into the tree,
 * and save encodes the written tree to a stream.
 */
package com.aspose.email;

import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

import java.util.ArrayDeque;

class Document2 extends ContainerNode
{
	private static final String RED = StringDecoder.decode(new byte[] {});
	private static final String GREEN = StringDecoder.decode(new byte[] {});
	private static final String BLUE = StringDecoder.decode(new byte[] {});

	private final PropertyCollection properties = new PropertyCollection();

	public Document2()
	{
		properties.setUnique(false);
	}

	public final PropertyCollection getProperties()
	{
		return properties;
	}

	public final DocumentNodeList getNodes()
	{
		return getChildren();
	}

	/**
	 * Tree and properties are cleared first, so null text leaves both empty. Text before the first
	 * '{', anything after the outermost '}', and any unmatched '}' are ignored.
	 */
	public final void load(String text)
	{
		getChildren().clear();
		properties.clear();
		if (text == null)
		{
			return;
		}

		ArrayDeque<ContainerNode> groups = new ArrayDeque<ContainerNode>();
		ContainerNode current = null;
		StringBuilder run = new StringBuilder();
		int i = 0;
		while (i < text.length())
		{
			char c = text.charAt(i);
			if (c == '\r' || c == '\n')
			{
				i++;
			}
			else if (c != '{' && c != '}' && c != '\\')
			{
				run.append(c);
				i++;
			}
			else
			{
				// A pending run becomes a text node before each brace or backslash; a run at the
				// end with none after it is not added.
				if (run.length() > 0)
				{
					if (current != null)
					{
						current.addChild(new DocumentNode(4, run.toString()));
					}
					run.setLength(0);
				}
				if (c == '{')
				{
					// The first '{' makes this object the root; each later one nests a new
					// container under the current group.
					ContainerNode group = current == null ? this : new ContainerNode();
					if (current != null)
					{
						current.addChild(group);
					}
					groups.push(group);
					current = group;
					i++;
				}
				else if (c == '}')
				{
					i++;
					if (groups.isEmpty())
					{
						continue;
					}
					ContainerNode closed = groups.pop();
					// Colors are read only when the closed group is a direct child of the root
					// with that name.
					if (closed.getParent() == this && PropertyNames.Constant009.equals(closed.getName()))
					{
						readColors(closed);
					}
					if (groups.isEmpty())
					{
						break;
					}
					current = groups.peek();
				}
				else
				{
					i = readControl(text, i + 1, current);
				}
			}
		}
	}

	private static int readControl(String text, int start, ContainerNode current)
	{
		if (start >= text.length())
		{
			return start;
		}
		int i = start;
		DocumentNode node;
		if (!isLetter(text.charAt(i)))
		{
			// control symbol; \'hh keeps its two hex digits
			int end = text.charAt(i) == '\'' ? Math.min(i + 3, text.length()) : i + 1;
			node = new DocumentNode(2, text.substring(i, end));
			i = end;
		}
		else
		{
			while (i < text.length() && isLetter(text.charAt(i)))
			{
				i++;
			}
			node = new DocumentNode(1, text.substring(start, i));
			// A control word takes an optional '-' and up to ten digits, then swallows one space:
			// \abc-12 x gives name abc, parameter -12, and scanning resumes at x. A '-' with no
			// digits stays as text.
			int digits = i < text.length() && text.charAt(i) == '-' ? i + 1 : i;
			int end = digits;
			while (end < text.length() && end - digits < 10 && text.charAt(end) >= '0' && text.charAt(end) <= '9')
			{
				end++;
			}
			if (end > digits)
			{
				// The long is cast to int, so a ten-digit value beyond int range keeps only its
				// low 32 bits.
				node.setParameter((int)Long.parseLong(text.substring(i, end)));
				i = end;
			}
			if (i < text.length() && text.charAt(i) == ' ')
			{
				i++;
			}
		}
		if (current != null)
		{
			current.addChild(node);
		}
		return i;
	}

	private static boolean isLetter(char c)
	{
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
	}

	private void readColors(ContainerNode table)
	{
		properties.clear();
		int r = -1;
		int g = -1;
		int b = -1;
		for (DocumentNode node : table.getChildren())
		{
			if (node.getType() == 1 && node.hasParameter())
			{
				if (RED.equals(node.getName()))
				{
					r = node.getId();
				}
				else if (GREEN.equals(node.getName()))
				{
					g = node.getId();
				}
				else if (BLUE.equals(node.getName()))
				{
					b = node.getId();
				}
			}
			else if (node.getType() == 4)
			{
				// Each ';' closes one entry: with all three components seen it adds one opaque
				// color, otherwise nothing, and the components reset to -1 either way. A component
				// of 300 is masked to 44.
				for (int i = 0; i < node.getName().length(); i++)
				{
					if (node.getName().charAt(i) != ';')
					{
						continue;
					}
					if (r >= 0 && g >= 0 && b >= 0)
					{
						properties.add(Color2.fromArgb(255, r & 0xFF, g & 0xFF, b & 0xFF));
					}
					r = -1;
					g = -1;
					b = -1;
				}
			}
		}
	}

	public final void prepare()
	{
		// Only the first direct child with that name is replaced; nothing changes when there is
		// none.
		int index = getChildren().indexOf(PropertyNames.Constant009);
		if (index >= 0)
		{
			getChildren().set(index, properties.toParameterBlock());
		}
	}

	public final void save(Stream stream)
	{
		StringBuilder output = new StringBuilder();
		write(output);
		byte[] bytes = TextEncoding.getDefaultEncoding().getBytes(output.toString());
		stream.write(bytes, 0, bytes.length);
	}
}
