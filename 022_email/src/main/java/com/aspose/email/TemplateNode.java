/*
 * Builds a tree of named template nodes from template source. parse lexes and parses the body, and
 * can reject a result that is plain text only. It then restructures the flat token list with a
 * tree builder and wraps it in a root node. Each node's constructor scans its own elements for
 * matching section tags and makes a child node from each section's body, so the whole tree is
 * built recursively during construction.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.KeyComparer;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Represents a parsed template tree node.
 */
class TemplateNode {
    public TemplateNode(String name, TemplateElementList nodes, TemplateNode parent) {
        this.name = name;
        this.nodes = nodes;
        this.parent = parent;
        buildChildren();
    }

    public TemplateNode(String name, TemplateElementList nodes) {
        this.name = name;
        this.nodes = nodes;
        this.parent = null;
        buildChildren();
    }

    private final String name;
    private final TemplateElementList nodes;
    private final TemplateNode parent;
    private Dictionary<String, TemplateNode> childMap;

    public static TemplateNode parse(String text, String body, boolean halML) {
        // A null or whitespace-only body yields no node.
        if (body == null || StringUtil.trim(body).length() == 0)
            return null;

        TemplateLexer lexer = new TemplateLexer(body);
        TemplateParser parser = new TemplateParser(lexer);
        TemplateElementList tokens = parser.parse();

        if (halML) {
            // With halML set, a body that parses to a single text token holds no template markup,
            // so null is returned instead of a node.
            if (tokens.size() == 1 && TypeCaster.isInstanceOf(tokens.get_Item(0), TextToken.class)) {
                return null;
            }
        }

        TreeBuilder treeBuilder = new TreeBuilder(tokens);
        tokens = treeBuilder.buildTree();

        return new TemplateNode(text, tokens);
    }

    private void buildChildren() {
        childMap = new Dictionary<String, TemplateNode>(KeyComparer.getInstance());

        for (TemplateElement node : this.nodes) {
            SectionTag lm = TypeCaster.asType(node, SectionTag.class);
            if (lm == null) {
                continue;
            }
            if (StringUtil.compare(lm.getName(), StringDecoder.decode(new byte[]{}), true) != 0) {
                continue;
            }

            // The child is named after the section's argument when that argument is a named range;
            // otherwise the child is named "?".
            NamedRange nr = TypeCaster.asType(lm.getArgument(StringDecoder.decode(new byte[]{})), NamedRange.class);
            String name = nr != null ? nr.getName() : "?";
            TemplateNode childNode = new TemplateNode(name, lm.getBody(), this);

            childMap.set_Item(name, childNode);
        }
    }

    public final TemplateElementList getNodes() {
        return this.nodes;
    }
}
