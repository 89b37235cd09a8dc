/*
 * Parses template text into a tree of named sections. parse lexes and parses the text, returns no
 * section for a template that is a single text node when skipWhiteSpace is set, then builds
 * component nodes and wraps them in a root section. Each constructor scans its nodes for include
 * nodes with one particular name and turns each into a child section. That child's constructor
 * builds its own children, so the whole tree exists once the root is constructed.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * A named template section with its child sections.
 */
class TemplateSection
{
	private final String name;
	private final NodeList3 nodes;
	/**
	 * Null for the root built by parse; set to the enclosing section for children created in
	 * buildChildren.
	 */
	private final TemplateSection parent;
	private Dictionary<String, TemplateSection> children;

	public TemplateSection(String name, NodeList3 nodes)
	{
		this.name = name;
		this.nodes = nodes;
		this.parent = null;
		buildChildren();
	}

	public TemplateSection(String name, NodeList3 nodes, TemplateSection parent)
	{
		this.name = name;
		this.nodes = nodes;
		this.parent = parent;
		buildChildren();
	}

	public static TemplateSection parse(String name, String template, boolean skipWhiteSpace)
	{
		// Null or whitespace-only text gives null rather than an empty section.
		if (template != null && StringHelper.trim(template).length() != 0)
		{
			TemplateLexer lexer = new TemplateLexer(template);
			TemplateParser parser = new TemplateParser(lexer);
			NodeList3 nodes = parser.parseTemplate();

			// A template that is a single text node gives no section
			if (skipWhiteSpace && nodes.size() == 1 &&
				TypeCaster.isInstance(nodes.get_Item(0), TemplateTextNode.class))
			{
				return null;
			}

			ComponentTreeBuilder compBuilder = new ComponentTreeBuilder(nodes);
			NodeList3 rootNodes = compBuilder.buildComponents();
			return new TemplateSection(name, rootNodes);
		}
		return null;
	}

	private void buildChildren()
	{
		// Children are keyed by name through the shared string comparer; a later include with the
		// same name replaces an earlier entry because set_Item overwrites.
		children = new Dictionary<String, TemplateSection>(StringComparers.getComparer());

		for (Node2 node : nodes)
		{
			TemplateIncludeNode section = TypeCaster.asType(node, TemplateIncludeNode.class);
			if (section != null && StringHelper.compare(section.getName(),
				StringDecoder.decode(new byte[]{}), true) == 0)
			{
				// Look up the assignment that gives the child's name
				Expression expr = section.getAttribute(StringDecoder.decode(new byte[]{}));
				ConstantExpression e = TypeCaster.asType(expr, ConstantExpression.class);
				// An include whose attribute is missing or not a constant is stored under "?".
				String elemName = e != null ? e.getValue() : "?";

				// Passing this as parent links the child upward; its own buildChildren runs inside
				// this constructor call.
				TemplateSection child = new TemplateSection(elemName, section.getNodes(), this);
				children.set_Item(elemName, child);
			}
		}
	}

	public final NodeList3 getNodes()
	{
		return nodes;
	}
}
