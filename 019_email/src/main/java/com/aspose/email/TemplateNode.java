/*
 * Builds a tree of named template nodes from template text. parse runs the lexer, the parser and
 * the nesting builder in that order. Each node's constructor scans its own top-level tokens for
 * matching block definitions and makes a child node from each one's body, so the whole tree is
 * built recursively during construction.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

class TemplateNode
{
    private final String name;
    private final ItemList tokens;
    private final TemplateNode parent;
    private Dictionary<String, TemplateNode> children;

    public TemplateNode(String name, ItemList tokens)
    {
        this.name = name;
        this.tokens = tokens;
        this.parent = null;
        this.buildChildren();
    }

    public TemplateNode(String name, ItemList tokens, TemplateNode parent)
    {
        this.name = name;
        this.tokens = tokens;
        this.parent = parent;
        this.buildChildren();
    }

    public static TemplateNode parse(String name, String text, boolean parseLiterals)
    {
        // Null or whitespace-only text gives null rather than an empty node.
        if (text == null || StringHelper.trim(text).length() == 0)
        {
            return null;
        }

        TemplateLexer lexer = (new TemplateLexer(text));
        ItemList parserToken = (new TemplateParser(lexer)).parse();

        // With parseLiterals set, text that parses to a single plain text node gives null, so a
        // node is returned only when the text contains template syntax.
        if (parseLiterals && parserToken.size() == 1 && TypeHelper.isInstanceOf(parserToken.get_Item(0), TextNode.class))
        {
            return null;
        }

        ItemList tl = (new NestedComponentBuilder(parserToken)).nest();
        return new TemplateNode(name, tl);
    }

    private void buildChildren()
    {
        this.children = new Dictionary<String, TemplateNode>(StringComparer.getComparer());

        Iterator iterator = this.tokens.iterator();

        while (iterator.hasNext())
        {
            ListItem item = (ListItem) iterator.next();
            BeginBlock definition = TypeHelper.as(item, BeginBlock.class);

            // Block names are matched without regard to case; other tokens, and blocks with other
            // names, do not become children.
            if (definition != null && StringHelper.compare(definition.getName(), StringDecoder.decode(new byte[] {}), true) == 0)
            {
                String name;
                NamedNode keyNode = TypeHelper.as(definition.getArgument(StringDecoder.decode(new byte[] {})), NamedNode.class);
                if (keyNode != null)
                {
                    name = keyNode.getName();
                }
                else
                {
                    // A definition with no named key argument is stored under "?". set_Item
                    // replaces earlier entries, so the last definition with a given name wins.
                    name = "?";
                }

                TemplateNode node = new TemplateNode(name, definition.getBody(), this);
                this.children.set_Item(name, node);
            }
        }
    }

    public final ItemList getTokens()
    {
        return this.tokens;
    }
}
