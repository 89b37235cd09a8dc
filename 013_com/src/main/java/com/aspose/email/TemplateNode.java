/*
 * Turns template text into a named tree of nested templates. parse runs the text through
 * TemplateLexer, TemplateParser and ParseTreeBuilder, then wraps the collected node list in a root
 * node. Each constructor calls buildChildren. buildChildren scans its own node list for matching
 * Section2 elements and builds a child node from each one's children. Child nodes recurse the same
 * way, so the whole nesting is built eagerly at construction.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

class TemplateNode {
    private final String name;
    private final ExpressionList tokens;
    private final TemplateNode parent;
    private Dictionary<String, TemplateNode> children;

    public TemplateNode(String name, ExpressionList tokens) {
        this.name = name;
        this.tokens = tokens;
        this.parent = null;
        buildChildren();
    }

    public TemplateNode(String name, ExpressionList tokens, TemplateNode parent) {
        this.name = name;
        this.tokens = tokens;
        this.parent = parent;
        buildChildren();
    }

    /**
     * Returns null, without lexing, for null or whitespace-only text. Parse errors from the lexer
     * or parser propagate to the caller.
     */
    public static TemplateNode parse(String name, String text, boolean rejectLoneTag) {
        if (text == null || StringHelper.trim(text).length() == 0) {
            return null;
        }
        TemplateLexer lexer = new TemplateLexer(text);
        TemplateParser parser = new TemplateParser(lexer);
        ExpressionList tokens = parser.parse();
        // With rejectLoneTag set, input that parses to exactly one TextNode2 (text with no markup)
        // yields null instead of a tree.
        if (rejectLoneTag && tokens.size() == 1 && TypeConverter.isInstance(tokens.get_Item(0), TextNode2.class)) {
            return null;
        }
        ExpressionList collected = new ParseTreeBuilder(tokens).collect();
        return new TemplateNode(name, collected);
    }

    /**
     * Only top-level nodes of this node's list are examined. Deeper sections are handled when
     * their enclosing child node runs its own buildChildren. Every element is cast to Node2, so
     * the list must hold only Node2 instances.
     */
    private void buildChildren() {
        children = new Dictionary<String, TemplateNode>(StringComparer.getKeyComparer());
        Iterator iterator = tokens.iterator();
        while (iterator.hasNext()) {
            Section2 section = TypeConverter.asType((Node2) iterator.next(), Section2.class);
            // The tag name comparison ignores case (third argument true). Non-Section2 nodes and
            // other tags are skipped.
            if (section == null || StringHelper.compare(section.getTagName(), StringDecoder.decode(new byte[]{}), true) != 0) {
                continue;
            }
            TextSpan nameExpr = TypeConverter.asType(section.getAttribute(StringDecoder.decode(new byte[]{})), TextSpan.class);
            // When the attribute is missing or its value is not a single TextSpan (for example, a
            // multi-part SpanCollection), the child is named "?".
            String childName = nameExpr != null ? nameExpr.getText() : "?";
            TemplateNode child = new TemplateNode(childName, section.getChildren(), this);
            children.set_Item(childName, child);
        }
    }

    public final ExpressionList getTokens() {
        return tokens;
    }
}
