package com.aspose.email;

import com.aspose.email.internal.b.StringComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.Operators;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class TemplateNode
{
	private final String name;

	private final List<Node2> nodes;

	private final TemplateNode parent;

	private Dictionary<String, TemplateNode> children;

	/** 
	 Initializes a new instance of the TemplateNode class.
	 @param name The name.
	 @param nodes The nodes.
	*/
	public TemplateNode(String name, List<Node2> nodes)
	{
		this.name = name;
		this.nodes = nodes;
		parent = null;
		buildChildren();
	}

	/** 
	 Initializes a new instance of the TemplateNode class.
	 @param name The name.
	 @param nodes The nodes.
	 @param parent The parent.
	*/
	public TemplateNode(String name, List<Node2> nodes, TemplateNode parent)
	{
		this.name = name;
		this.nodes = nodes;
		this.parent = parent;
		buildChildren();
	}

	/**
	 Parses the specified name.
	 @param name The name.
	 @param value The value.
	 @param literalSupport Indicates whether a value made of a single literal node yields no node.
	 @return The name value node, or null.
	*/
	public static TemplateNode parse(String name, String value, boolean literalSupport)
	{
		if (value == null || (StringHelper.trim(value).length() == 0))
		{
			return null;
		}

		TemplateLexer lexer = new TemplateLexer(value);

		ExpressionParser parser = new ExpressionParser(lexer);

		List<Node2> nodes = parser.parse();

		if (literalSupport && nodes.size() == 1 && (Operators.isInstance(nodes.get_Item(0), LiteralNode.class)))
		{
			return null;
		}

		GroupResolver processor = new GroupResolver(nodes);
		nodes = processor.resolveNodes();

		return new TemplateNode(name, nodes);
	}

	private void buildChildren()
	{
		children = new Dictionary<String, TemplateNode>(StringComparer.getComparer());

		Iterator iterator = nodes.iterator();
		while (iterator.hasNext())
		{
			NamedGroup group = Operators.asType((Node2) iterator.next(), NamedGroup.class);

			if (group == null || StringHelper.compare(group.getName(), EncodedStrings.decode(new byte[] {  }), true) != 0)
			{
				continue;
			}

			ImapTextNode nameNode = Operators.asType(group.findValue(EncodedStrings.decode(new byte[] {  })), ImapTextNode.class);

			String name = null;
			if (nameNode != null)
			{
				name = nameNode.getText();
			}
			else
			{
				name = "?";
			}

			TemplateNode child = new TemplateNode(name, group.getChildren(), this);
			children.set_Item(name, child);
		}
	}

	/** 
	 Gets the nodes.
	 @return The nodes.
	*/
	public final List<Node2> getNodes()
	{
		return nodes;
	}
}
