/*
 * Names a list of parsed template nodes and indexes its named sub-blocks as child templates. parse
 * lexes and parses the text, builds a group tree and wraps the root. Each constructor scans its
 * own node list and turns every NamedGroup whose name matches a decoded constant into a child
 * TemplateNode, which repeats the scan over that block's children.
 */
package com.aspose.email;

import com.aspose.email.internal.b.HashProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

class TemplateNode
{
	private final String __name;
	private final NodeList2 __nodes;
	private Dictionary<String, TemplateNode> __children;
	
	private final TemplateNode __parent;
	
	public TemplateNode(String name, NodeList2 nodes)
	{
		__name = name;
		__nodes = nodes;
		__parent = null;
		buildChildren();
	}
	
	public TemplateNode(String name, NodeList2 nodes, TemplateNode parent)
	{
		__name = name;
		__nodes = nodes;
		__parent = parent;
		buildChildren();
	}
	
	public static TemplateNode parse(String name, String text, boolean forceDynamic)
	{
		// Null or whitespace-only text returns null instead of a node.
		if (text == null || StringHelper.trim(text).length() == 0)
		{
			return null;
		}
		
		TemplateLexer lexer = new TemplateLexer(text);
		TemplateParser parser = new TemplateParser(lexer);
		NodeList2 parsedNodes = parser.parse();
		
		// With forceDynamic set, text that parses to a single TextToken returns null.
		if (forceDynamic && parsedNodes.size() == 1)
		{
			if (TypeHelper.isType(parsedNodes.get_Item(0), TextToken.class))
			{
				return null;
			}
		}
		
		GroupTreeBuilder builder = new GroupTreeBuilder(parsedNodes);
		NodeList2 root = builder.buildTree();
		
		return new TemplateNode(name, root);
	}
	
	private void buildChildren()
	{
		// Keys are compared with the comparer from HashProvider.
		__children = new Dictionary<String, TemplateNode>(HashProvider.getComparer());
		
		Iterator iterator = __nodes.iterator();
		while (iterator.hasNext())
		{
			NamedGroup block = TypeHelper.asType((SourceNode)iterator.next(), NamedGroup.class);
			if (block == null)
			{
				continue;
			}
			
			if (StringHelper.compare(block.getName(), StringDecoder.decodeString(new byte[]{}), true) != 0)
			{
				continue;
			}
			
			StringLiteral valNode = TypeHelper.asType(block.findValue(StringDecoder.decodeString(new byte[]{})), StringLiteral.class);
			
			// A block with no string-literal id is keyed as "?". A later block with the same key
			// replaces the earlier one in the dictionary.
			String id = (valNode != null) ? valNode.getValue() : "?";
			
			TemplateNode childTmpl = new TemplateNode(id, block.getChildren(), this);
			__children.set_Item(id, childTmpl);
		}
	}
	
	public final NodeList2 getNodes()
	{
		return __nodes;
	}
}
