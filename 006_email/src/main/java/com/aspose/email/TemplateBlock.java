package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

class TemplateBlock
{
	private final String name;
	private final NodeList nodes;
	private Dictionary children;
	private final TemplateBlock parent;

	public TemplateBlock(String name, NodeList nodes)
	{
		this.name = name;
		this.nodes = nodes;
		this.parent = null;
		this.buildChildren();
	}

	public TemplateBlock(String name, NodeList nodes, TemplateBlock parent)
	{
		this.name = name;
		this.nodes = nodes;
		this.parent = parent;
		this.buildChildren();
	}

	public static TemplateBlock parse(String name, String text, boolean flag)
	{
		// Null text, or text that is only whitespace, yields null instead of an empty block.
		if (text == null || com.aspose.email.internal.util.StringUtils.trim(text).length() == 0)
			return null;
		
		TemplateLexer lexer = new TemplateLexer(text);
		TemplateParser parser = new TemplateParser(lexer);
		NodeList nodes = parser.parseAll();

		// When flag is set, text that parses to exactly one literal node also yields null.
		if (flag && nodes.size() == 1 && com.aspose.email.internal.types.TypeCast.is(nodes.get_Item(0), LiteralNode.class))
			return null;

		ItemTreeBuilder treeBuilder = new ItemTreeBuilder(nodes);
		nodes = treeBuilder.collect();
		return new TemplateBlock(name, nodes);
	}

	private void buildChildren()
	{
		// Children are keyed by name through the StringComparer instance.
		this.children = new Dictionary(com.aspose.email.internal.b.StringComparer.getInstance());
		for (Iterator iterator = this.nodes.iterator(); iterator.hasNext(); )
		{
			RangeBase node = (RangeBase)iterator.next();

			NamedCollection collection;
			if ((collection = (NamedCollection)com.aspose.email.internal.types.TypeCast.as(node, NamedCollection.class)) != null)
			{
				if (com.aspose.email.internal.util.StringUtils.compare(collection.getName(), StringDecoder.decode(new byte[] {}), true) == 0)
				{
					// A collection without a NamedRange item under the decoded key is stored as
					// "?". A later child with the same name replaces the earlier entry in the
					// dictionary.
					String childName = "?";
					AbstractIntRange range;
					NamedRange nameRange = (NamedRange)com.aspose.email.internal.types.TypeCast.as((range = collection.findItem(StringDecoder.decode(new byte[] {}))), NamedRange.class);
					if (nameRange != null)
						childName = nameRange.getText();

					TemplateBlock child = new TemplateBlock(childName, collection.getAttributes(), this);
					this.children.set_Item(childName, child);
				}
			}
		}
	}

	public final NodeList getNodes()
    {
		return nodes;
	}
}
