/*
 * Parses one named array element from a BlockReader into a NamedArrayNode, recording its source
 * position, two string attributes and its child nodes as a Node array. The node is the return
 * value, and a one-slot boolean array carries a second result back to the caller.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.StringUtil;

public class NamedArrayNode extends Element2
{
	private String key;
	private String value;
	private Node[] items;

	public Node[] getItems()
	{
		return this.items;
	}

	public void setItems(Node[] value)
	{
		this.items = value;
	}

	/**
	 * isEmpty is an out-parameter: slot 0 is cleared first and set to true only at the end of the
	 * non-empty path, when the reader stops on node type 1 or 15.
	 */
	static NamedArrayNode parse(BlockReader reader, ParseContext context, final boolean[] isEmpty)
	{
		isEmpty[0] = false;
		NamedArrayNode decl = new NamedArrayNode();
		reader.moveToElement();
		// An element with another name or namespace is reported and skipped whole, and null is
		// returned.
		if (!StringPool.get("").equals(reader.getNamespaceUri()) || !StringPool.get("").equals(reader.getLocalName()))
		{
			reportParseError(context, StringUtil.concatAll(new String[]{StringPool.get(""), reader.getName()}), null);
			reader.skip();
			return null;
		}

		decl.setLineNumber(reader.getLineNumber());
		decl.setLinePosition(reader.getLinePosition());
		decl.setSourceUri(reader.getBaseUri());
		while (reader.moveToNextAttribute())
		{
			if (StringPool.get("").equals(reader.getName()))
			{
				decl.key = reader.getValue();
			}
			else if (StringPool.get("").equals(reader.getName()))
			{
				decl.value = reader.getValue();
			}
			else
			{
				// An unknown attribute is reported but the loop goes on, so later attributes are
				// still read.
				reportParseError(context, StringUtil.concatAll(new String[]{reader.getName(), StringPool.get("")}), null);
			}
		}

		reader.moveToElement();
		if (reader.isEmptyElement())
		{
			// An empty element yields a zero-length array rather than null.
			decl.setItems(new Node[0]);
			return decl;
		}

		// readNode consumes the whole subtree. If the root or its child list is null, items stays
		// null.
		XmlDocument document = new XmlDocument();
		document.readFrom(document.readNode(reader));
		Node select = document.getRoot();
		if (select != null && select.getChildNodes() != null)
		{
			decl.setItems(new Node[select.getChildNodes().getCount()]);
			for (int i = 0; i < select.getChildNodes().getCount(); i++)
			{
				decl.getItems()[i] = select.getChildNodes().item(i);
			}

		}

		if (reader.getNodeType() == 1 || reader.getNodeType() == 15)
		{
			isEmpty[0] = true;
		}

		return decl;
	}
}
