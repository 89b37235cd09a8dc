package com.aspose.email;

import com.aspose.email.internal.b.StringComparerFactory;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

/// <summary>
/// Represents parsed template or nested part of the template.
/// 
/// </summary>
class TemplateNode
{
	private final java.lang.String name;
	private final NodeList3 nodes;
	private final TemplateNode parent;
	private Dictionary<java.lang.String, TemplateNode> children;

	public final NodeList3 getNodes()
	{
		return nodes;
	}

	/// <summary>
	/// Initializes a new instance of the TemplateNode class.
	/// 
	/// </summary>
	/// <param name="name">Name of the template node.</param>
	/// <param name="nodes">The list of nodes.</param>
	public TemplateNode(final java.lang.String name, final NodeList3 nodes)
	{
		this.name = name;
		this.nodes = nodes;
		this.parent = null;

		indexChildren();
	}

	/// <summary>
	/// Parses specified text source.
	/// 
	/// </summary>
	/// <param name="name">Name of the template node.</param>
	/// <param name="source">Source text.</param>
	/// <param name="skipPlainText">Specifies whether the plain text should be skipped.</param>
	/// <returns>The TemplateNode nodes.</returns>
	public static TemplateNode parse(final java.lang.String name, final java.lang.String source, boolean skipPlainText)
	{
		if (source == null || StringHelper.trim(source).length() == 0)
		{
			return null;
		}

		TemplateLexer lexer = new TemplateLexer(source);
		TemplateParser parser = new TemplateParser(lexer);

		NodeList3 nodes = parser.parse();

		if (skipPlainText && nodes.size() == 1 && ResponseCodeFormatter.b(nodes.get_Item(0), TextNode.class))
		{
			return null;
		}

		GroupFlattener flattener = new GroupFlattener(nodes);

		nodes = flattener.flatten();

		return new TemplateNode(name, nodes);
	}

	/// <summary>
	/// Additional Constructor.
	/// 
	/// </summary>
	/// <param name="name">Name of the template node.</param>
	/// <param name="nodes">The list of nodes.</param>
	/// <param name="parent">Parent template node.</param>
	public TemplateNode(final java.lang.String name, final NodeList3 nodes, final TemplateNode parent)
	{
		this.name = name;
		this.nodes = nodes;
		this.parent = parent;
		indexChildren();
	}

	private void indexChildren()
	{
		children = new Dictionary<java.lang.String, TemplateNode>(StringComparerFactory.createComparer());

		Iterator iterator = nodes.iterator();
		while (iterator.hasNext())
		{
			GroupNode group = ResponseCodeFormatter.a((Node2) iterator.next(), GroupNode.class);

			if (group != null && StringHelper.compare(group.getName(), zbfb.a(new byte[]{}), true) == 0)
			{
				LiteralNode nameNode = ResponseCodeFormatter.a(group.findChild(zbfb.a(new byte[]{})), LiteralNode.class);
				java.lang.String childName;

				if (nameNode != null)
				{
					childName = nameNode.getText();
				}
				else
				{
					childName = "?";
				}

				TemplateNode child = new TemplateNode(childName, group.getItems(), this);

				children.set_Item(childName, child);
			}

		}
	}
}
