/*
 * Turns a CSS object tree into text by walking it recursively; the tree can be a style sheet, a
 * rule list, a single rule, a declaration block or one value. Each piece is reported to the
 * ValueWriter handler held by a CssWriterContext. The static serialize methods buffer the output
 * in a StringWriter and return it as a string. The instance write methods build a context over the
 * caller's OutputWriter and dispose it when done. Rules are dispatched on their numeric type and
 * values on their value and unit types, and begin/end or beginItem/endItem handler calls bracket
 * each container so the handler can add the surrounding syntax.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssserializer;

import com.belvovio.parser.internal.html.dom.css.CssCharsetRule;
import com.belvovio.parser.internal.html.dom.css.CssCounterStyleRule;
import com.belvovio.parser.internal.html.dom.css.CssImportRule;
import com.belvovio.parser.internal.html.dom.css.CssKeyframeRule;
import com.belvovio.parser.internal.html.dom.css.CssKeyframesRule;
import com.belvovio.parser.internal.html.dom.css.CssMediaRule;
import com.belvovio.parser.internal.html.dom.css.CssPageRule;
import com.belvovio.parser.internal.html.dom.css.CssRule;
import com.belvovio.parser.internal.html.dom.css.CssRuleList;
import com.belvovio.parser.internal.html.dom.css.CssStyleContainer;
import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.css.CssStyleRule;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;
import com.belvovio.parser.internal.html.dom.css.CssUnknownRule;
import com.belvovio.parser.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.OutputWriter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.StringWriter;
import com.belvovio.parser.internal.c.a.pd.internal.styles.CascadedStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadedValue;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.ElementStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.typeutils.TypeUtil;
import com.belvovio.parser.internal.c.a.pd.internal.values.FunctionValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.InheritValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.UrlValue;

/**
 * Holds no fields, so one instance can serialize any number of trees; the static helpers still
 * create a fresh one for each call.
 */
public class CssSerializer {
    /**
     * Uses default CssWriterOptions: a DefaultSerializerFactory handler, indent off, external off
     * and no LinkResolver.
     */
    public static String serialize(final CssStyleSheet document) {
        return serialize(document, new CssWriterOptions());
    }

    /**
     * Serializes the specified CSS document.
     */
    public static String serialize(final CssStyleSheet document, final CssWriterOptions options) {
        StringWriter writer = new StringWriter();
        try {
            final CssSerializer serializer = new CssSerializer();
            serializer.writeDocument(document, writer, options);
            // The return expression is evaluated before the finally block runs, so the buffered
            // text is read while the writer is still undisposed.
            return writer.getStringBuilder().toString();
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    public static String serializeNodeList(final CssRuleList nodes) {
        return serializeNodeList(nodes, new CssWriterOptions());
    }

    /**
     * Serializes the specified collection of nodes.
     */
    public static String serializeNodeList(final CssRuleList nodes, final CssWriterOptions options) {
        StringWriter writer = new StringWriter();
        try {
            final CssSerializer serializer = new CssSerializer();
            serializer.writeNodeList(nodes, writer, options);
            return writer.getStringBuilder().toString();
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    public static String serializeNode(final CssRule declaration) {
        return serializeNode(declaration, new CssWriterOptions());
    }

    /**
     * Serializes the specified node.
     */
    public static String serializeNode(final CssRule declaration, final CssWriterOptions options) {
        StringWriter writer = new StringWriter();
        try {
            final CssSerializer serializer = new CssSerializer();
            serializer.writeNode(declaration, writer, options);
            return writer.getStringBuilder().toString();
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    public static String serializeDeclarations(final CssStyleDeclaration container) {
        return serializeDeclarations(container, new CssWriterOptions());
    }

    /**
     * Serializes the specified declarations.
     */
    public static String serializeDeclarations(final CssStyleDeclaration container, final CssWriterOptions options) {
        StringWriter writer = new StringWriter();
        try {
            final CssSerializer serializer = new CssSerializer();
            serializer.writeDeclarations(container, writer, options);
            return writer.getStringBuilder().toString();
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    public static String serializeValue(final CssValueBase value) {
        return serializeValue(value, new CssWriterOptions());
    }

    /**
     * Serializes the specified value.
     */
    public static String serializeValue(final CssValueBase value, final CssWriterOptions options) {
        StringWriter writer = new StringWriter();
        try {
            final CssSerializer serializer = new CssSerializer();
            serializer.writeValue(value, writer, options);
            return writer.getStringBuilder().toString();
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    /**
     * Serializes the provided document to the writer.
     */
    public void writeDocument(final CssStyleSheet document, final OutputWriter writer, final CssWriterOptions options) {
        // The sheet is also handed to the context, which derives from it the base address a newly
        // created link resolver starts from.
        CssWriterContext context = new CssWriterContext(document, writer, options);
        try {
            this.writeDocumentNodes(document, context);
        } finally {
            if (context != null) {
                context.dispose();
            }
        }
    }

    /**
     * Serializes the specified collection of nodes.
     */
    public void writeNodeList(final CssRuleList nodes, final OutputWriter writer, final CssWriterOptions options) {
        // The context takes its base address from the parent sheet of the first rule in the list;
        // an empty list gives no address.
        CssWriterContext context = new CssWriterContext(nodes, writer, options);
        try {
            this.writeNodeListItems(nodes, context);
        } finally {
            if (context != null) {
                context.dispose();
            }
        }
    }

    public void writeNode(final CssRule declaration, final OutputWriter writer, final CssWriterOptions options) {
        // Serializes one rule through the same type dispatch used for nested rules, with the base
        // address taken from the rule's parent sheet.
        CssWriterContext context = new CssWriterContext(declaration, writer, options);
        try {
            this.writeNodeItem(declaration, context);
        } finally {
            if (context != null) {
                context.dispose();
            }
        }
    }

    /**
     * Serializes the declarations to the writer.
     */
    public void writeDeclarations(final CssStyleDeclaration container, final OutputWriter writer, final CssWriterOptions options) {
        // The base address is found by going from the declarations to their parent rule and then
        // to that rule's sheet.
        CssWriterContext context = new CssWriterContext(container, writer, options);
        try {
            this.writeDeclarationList(container, context);
        } finally {
            if (context != null) {
                context.dispose();
            }
        }
    }

    /**
     * Same as the three-argument overload with default options.
     */
    public void writeValue(final CssValueBase value, final OutputWriter writer) {
        this.writeValue(value, writer, new CssWriterOptions());
    }

    /**
     * Serializes the specified value.
     */
    public void writeValue(final CssValueBase value, final OutputWriter writer, final CssWriterOptions options) {
        // A bare value has no link to a sheet, so this context gets no derived address; only a
        // base URI set in the options can supply one.
        CssWriterContext context = new CssWriterContext(writer, options);
        try {
            this.writeValueItem(value, context);
        } finally {
            if (context != null) {
                context.dispose();
            }
        }
    }

    private void writeDocumentNodes(final CssStyleSheet document, final CssWriterContext context) {
        // begin and end bracket the whole rule list, so the handler can emit output before the
        // first rule and after the last one.
        context.getHandler().begin(document, context);
        this.writeNodeListItems(document.getRules(), context);
        context.getHandler().end(document, context);
    }

    private void writeNodeListItems(final CssRuleList nodes, final CssWriterContext context) {
        // Each rule is wrapped in beginItem/endItem with its index, so the third rule gets index
        // 2; this lets the handler place separators between items.
        for (int i = 0; i < nodes.getLength(); i++) {
            context.getHandler().beginItem(nodes, i, context);
            this.writeNodeItem(nodes.item(i), context);
            context.getHandler().endItem(nodes, i, context);
        }
    }

    /**
     * Picks a writer by the rule's numeric type, and the cast in each branch selects the handler
     * overload. Types 6 and 9 both take the style-rule path. A type not listed, such as 10, writes
     * nothing, not even begin/end calls. A rule whose class does not match the cast for its type
     * fails with ClassCastException.
     */
    private void writeNodeItem(final CssRule node, final CssWriterContext context) {
        switch (node.getType()) {
            case 1:
                this.writeSection((CssPageRule) node, context);
                break;
            case 2:
                // Charset, import, unknown and counter-style rules have no nested body here, so
                // each becomes a single handler write.
                context.getHandler().write((CssCharsetRule) node, context);
                break;
            case 3:
                context.getHandler().write((CssImportRule) node, context);
                break;
            case 4:
                this.writeRule((CssMediaRule) node, context);
                break;
            case 6:
            case 9:
                this.writeStatement((CssStyleRule) node, context);
                break;
            case 5:
                this.writeContainer((CssStyleContainer) node, context);
                break;
            case 7:
                this.writeRuleSet((CssKeyframesRule) node, context);
                break;
            case 8:
                this.writeBlock((CssKeyframeRule) node, context);
                break;
            case 0:
                context.getHandler().write((CssUnknownRule) node, context);
                break;
            case 11:
                context.getHandler().write((CssCounterStyleRule) node, context);
                break;
            default:
                break;
        }
    }

    /**
     * Same shape as the other block writers: the handler sees begin, then the nested declarations,
     * then end, all on the caller's context.
     */
    private void writeContainer(final CssStyleContainer container, final CssWriterContext context) {
        context.getHandler().begin(container, context);
        this.writeDeclarationList(container.getStyle(), context);
        context.getHandler().end(container, context);
    }

    /**
     * A keyframes rule recurses through writeNodeListItems, so its child rules come back through
     * writeNodeItem and are dispatched by type again.
     */
    private void writeRuleSet(final CssKeyframesRule set, final CssWriterContext context) {
        context.getHandler().begin(set, context);
        this.writeNodeListItems(set.getRules(), context);
        context.getHandler().end(set, context);
    }

    private void writeBlock(final CssKeyframeRule block, final CssWriterContext context) {
        context.getHandler().begin(block, context);
        this.writeDeclarationList(block.getStyle(), context);
        context.getHandler().end(block, context);
    }

    /**
     * A media rule nests whole rules rather than declarations, so it recurses through the rule
     * list just as the style sheet does.
     */
    private void writeRule(final CssMediaRule rule, final CssWriterContext context) {
        context.getHandler().begin(rule, context);
        this.writeNodeListItems(rule.getRules(), context);
        context.getHandler().end(rule, context);
    }

    private void writeStatement(final CssStyleRule statement, final CssWriterContext context) {
        context.getHandler().begin(statement, context);
        this.writeDeclarationList(statement.getStyle(), context);
        context.getHandler().end(statement, context);
    }

    private void writeSection(final CssPageRule section, final CssWriterContext context) {
        context.getHandler().begin(section, context);
        this.writeDeclarationList(section.getStyle(), context);
        context.getHandler().end(section, context);
    }

    /**
     * Writes each declaration's value in order under a forked context. The indent flag set here
     * therefore affects only this block and its values, while the handler and formatter still come
     * from the root. Indent is on only for element style declarations; a fork starts with indent
     * off, so the indent from the options never reaches this block.
     */
    private void writeDeclarationList(final CssStyleDeclaration container, final CssWriterContext context) {
        final CssWriterContext ctx = context.fork();
        try {
            ctx.setIndent(TypeUtil.isInstanceOf(container, ElementStyleDeclaration.class));
            for (int i = 0; i < container.getLength(); i++) {
                String name = container.get_Item(i);
                // The container is cast to CascadedStyleDeclaration to look up each property's
                // cascaded entry by name. Any other CssStyleDeclaration implementation fails here
                // with ClassCastException.
                CascadedValue entry = ((CascadedStyleDeclaration) container).getEntryByName(name);
                ctx.getHandler().beginItem(container, i, ctx);
                this.writeValueItem(entry.getValue(), ctx);
                ctx.getHandler().endItem(container, i, ctx);
            }
        } finally {
            // Disposing the fork clears only its own fields, and a fork never holds a resolver, so
            // the root context stays usable for the rules that follow.
            if (ctx != null) {
                ctx.dispose();
            }
        }
    }

    /**
     * Value type 0 goes to the inherit handler, 1 to dispatch by unit type and 2 to recursion over
     * the list items; any other type is emitted as its raw CSS text.
     */
    private void writeValueItem(final CssValueBase value, final CssWriterContext context) {
        switch (value.getValueType()) {
            case 0:
                context.getHandler().write((InheritValue) value, context);
                break;
            case 1:
                this.writeValueRule((CssValue) value, context);
                break;
            case 2:
                this.writeValueList((CssValueList) value, context);
                break;
            default:
                context.getHandler().writeText(value.getCssText(), context);
                break;
        }
    }

    /**
     * Only unit types 21, 22 and 27 get typed handler calls, and every other unit, for example 1,
     * falls back to the value's CSS text. The nested switch behaves like one flat switch over the
     * same codes.
     */
    private void writeValueRule(final CssValue value, final CssWriterContext context) {
        switch (value.getUnitType()) {
            case 21:
                context.getHandler().write((IdentifierValue) value, context);
                break;
            default:
                switch (value.getUnitType()) {
                    case 22:
                        context.getHandler().write((UrlValue) value, context);
                        break;
                    case 27:
                        context.getHandler().write((FunctionValue) value, context);
                        break;
                    default:
                        context.getHandler().writeText(value.getCssText(), context);
                        break;
                }
                break;
        }
    }

    /**
     * Lists recurse through writeValueItem, so nested lists are written depth first, with each
     * item bracketed by its index.
     */
    private void writeValueList(final CssValueList list, final CssWriterContext context) {
        for (int i = 0; i < list.getLength(); i++) {
            context.getHandler().beginItem(list, i, context);
            this.writeValueItem(list.item(i), context);
            context.getHandler().endItem(list, i, context);
        }
    }
}
