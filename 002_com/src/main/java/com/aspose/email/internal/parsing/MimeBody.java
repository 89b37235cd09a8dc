/*
 * Models a MIME body element that is read from a token stream, rendered under a parent element and
 * then composed into an XmlSchemaObjectTable. parse builds the node from the reader's attributes
 * and child nodes. render resolves the encoding from the type name and adds up the render results
 * of the candidate, the header and each TextRun or MimeText child. compose passes the children,
 * header and prior body to ElementParser.composeChildren. Both methods keep a running count in the
 * inherited total field. render stores a snapshot of the parent's tag, and compose returns the
 * stored total at once when isCached accepts the current snapshot.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xmlschema.XmlSchemaObjectTable;

/// <summary>
/// A MIME body element with an optional header, text and nested parts,
/// and an encoding resolved from its type name.
/// </summary>
public class MimeBody extends AttributeNode
{
    // ── State ─────────────────────────────────────────────────────────────

    private Footer           header;
    /**
     * Filled by parse with TextRun and MimeText nodes only; render reports an error for any other
     * node type it meets here.
     */
    private NodeList2       children = new NodeList2();
    private String           name;   // type name, resolved into the encoding
    /**
     * Set by render when the candidate's render adds nothing, or by compose when it is still null;
     * handed to composeChildren as the earlier body.
     */
    private MimeBody         prior;
    /**
     * Stays DEFAULT unless render finds a non-empty name that ElementParser.isValidName accepts.
     */
    private BlockKind        encoding = BlockKind.DEFAULT;

    // Compose output
    private XmlSchemaObjectTable      output;
    /**
     * Read into and written back from the one-element array given to composeChildren, so the value
     * left by one compose call is what the next call starts from.
     */
    private Footer       cachedHeader;

    boolean marked;

    // ── Properties ────────────────────────────────────────────────────────

    public String getName()
    {
        return this.name;
    }

    public NodeList2 getChildren()
    {
        return this.children;
    }

    XmlSchemaObjectTable getOutput()
    {
        return this.output;
    }

    Footer getCachedHeader()
    {
        return this.cachedHeader;
    }

    public Footer getHeader()
    {
        return this.header;
    }

    public void setHeader(final Footer value)
    {
        this.header = value;
    }

    public BlockKind getEncoding()
    {
        return this.encoding;
    }

    // ── Visitor ───────────────────────────────────────────────────────────

    @Override
    void accept(final Node3 visitor)
    {
        super.accept(visitor);
        // After the base visit, the header is attached to this body, and then each child is
        // accepted with this body as its visitor, in list order.
        if (this.getHeader() != null)
            this.getHeader().attach(this);
        for (final Node3 child : (Iterable<Node3>) this.getChildren())
            child.accept(this);
    }

    // ── Rendering ─────────────────────────────────────────────────────────

    @Override
    int render(final ParseContext context, final Element2 parent)
    {
        // Skip if already rendered for this tag
        if (Guid.areEqual(getTag(), parent.getTag()))
            return this.total;

        // Reset so that rendering again for a different tag does not add onto the previous count.
        this.total = 0;

        // Render the prior version of this body first
        if (this.candidate != null)
        {
            // The candidate is rendered under the same parent first. A result of 0 makes it the
            // prior body, which compose will then use without rendering it again.
            this.total += this.candidate.render(context, parent);
            if (this.total == 0)
                this.prior = (MimeBody) this.candidate;
        }

        ElementParser.process(this.getText(), this, parent.getSettings(), context);

        // Resolve the encoding from the type name
        if (this.getName() != null && !StringUtils.equals(this.getName(), StringUtils.Empty))
        {
            if (!ElementParser.isValidName(this.getName()))
                reportError(context, BodyMessages.get(""));
            else
                this.encoding = new BlockKind(this.getName(), this.getParent().getKind());
        }
        else
        {
            reportError(context, BodyMessages.get(""));
        }

        if (this.getHeader() != null)
            this.total += this.getHeader().render(context, parent);

        // Each child's render result is added to total; a child of any other type adds nothing and
        // only reports an error.
        for (final Node3 child : (Iterable<Node3>) this.getChildren())
        {
            if (child instanceof TextRun)
            {
                final TextRun t = (TextRun) child;
                this.total += t.render(context, parent);
            }
            else if (child instanceof MimeText)
            {
                final MimeText m = (MimeText) child;
                this.total += m.render(context, parent);
            }
            else
            {
                reportError(context, BodyMessages.get(""));
            }
        }

        // Cached only after the header and all children have rendered, so compose's early return
        // sees a complete total.
        this.cache(parent.getTag().snapshot());
        return this.total;
    }

    // ── Composing ─────────────────────────────────────────────────────────

    @Override
    int compose(final ParseContext context, final Element2 parent)
    {
        // Skips composing when render already cached this tag snapshot, returning the total that
        // render built.
        if (this.isCached(parent.getTag().snapshot()))
            return this.total;

        // If render never set prior, the candidate is rendered and composed here, so its output
        // exists before this body's children are composed against it.
        if (this.prior == null && this.candidate != null)
        {
            this.candidate.render(context, parent);
            this.prior = (MimeBody) this.candidate;
            this.prior.compose(context, parent);
        }

        Object clean = null;
        final NodeList2 children = this.getChildren();
        // A fresh table on every call, so output from an earlier compose is dropped.
        this.output = new XmlSchemaObjectTable();
        {
            // The array lets composeChildren replace the cached header; it is copied back straight
            // after.
            final Footer[] hdr = {this.cachedHeader};
            this.total += ElementParser.composeChildren(this.output, context, parent,
                children, this.getHeader(), hdr,
                this.prior, false);
            this.cachedHeader = hdr[0];
        }

        // Adds this node's cache to the parent's cache.
        parent.cache.register(this.cache);
        return this.total;
    }

    // ── Parsing ───────────────────────────────────────────────────────────

    static MimeBody parse(final TokenReader src, final ParseContext ctx)
    {
        // A tag or namespace mismatch reports an error, marks the reader failed and returns null,
        // so callers must check for null, as this method does for its own children.
        final MimeBody obj = new MimeBody();
        src.skip();

        if (!(ParserStrings.get("").equals(src.peekTag()))
            || !(ParserStrings.get("").equals(src.peekNamespace()))
        )
        {
            reportParseError(ctx,
                StringUtils.concat(new String[]
            {
                ParserStrings.get(""),
                    src.peekName()
            }), null);
            src.fail();
            return (MimeBody) null;
        }

        obj.setValue(src.readKey());
        obj.setKey(src.readName());
        obj.setSuffix(src.readSuffix());

        // Two attribute names set the text and the type name. Attributes that hit the reporting
        // branch only log an error, and the loop goes on. All other attributes go to
        // ElementParser.parseInto.
        while (src.hasNextAttribute())
        {
            if (ParserStrings.get("").equals(src.peekName()))
            {
                obj.setText(src.readText());
            }
            else if (ParserStrings.get("").equals(src.peekName()))
            {
                obj.name = src.readText();
            }
            else if (("".equals(src.peekTag())
                && !ParserStrings.get("").equals(src.peekName()))
                || ParserStrings.get("").equals(src.peekTag())
            )
            {
                reportParseError(ctx,
                    StringUtils.concat(new String[]
                {
                    src.peekName(),
                        ParserStrings.get("")
                }), null);
            }
            else
            {
                ElementParser.parseInto(src, obj);
            }
        }

        src.skip();
        if (!src.atEnd())
        {
            // childIdx enforces child order. A SectionNode is allowed only while the index is 1.
            // Runs and text parts are allowed while it is at most 2. A Footer moves it to 4. For
            // example, a Footer followed by a TextRun leaves the index at 4, so the TextRun is
            // skipped.
            int childIdx = 1;
            while (src.hasNextNode())
            {
                if (src.peekType() == 15)
                {
                    // End tag
                    if (!(ParserStrings.get("").equals(src.peekNamespace())))
                    {
                        reportParseError(ctx,
                            StringUtils.concat(new String[]
                        {
                            ParserStrings.get(""),
                                src.peekName()
                        }), null);
                    }
                    // The loop stops at the end tag even when its namespace was reported as wrong.
                    break;
                }
                else if (childIdx <= 1
                    && ParserStrings.get("").equals(src.peekNamespace())
                )
                {
                    childIdx = 2;
                    final SectionNode child = SectionNode.parse(src, ctx);
                    if (child != null)
                        obj.setTarget(child);
                }
                else if (childIdx <= 2 &&
                    ParserStrings.get("").equals(src.peekNamespace())
                )
                {
                    childIdx = 2;
                    final TextRun child2 = TextRun.parse(src, ctx);
                    if (child2 != null)
                        obj.getChildren().add(child2);
                }
                else if (childIdx <= 2 &&
                    ParserStrings.get("").equals(src.peekNamespace())
                )
                {
                    childIdx = 2;
                    final MimeText child3 = MimeText.parse(src, ctx);
                    if (child3 != null)
                        obj.children.add(child3);
                }
                else if (childIdx <= 3 &&
                    ParserStrings.get("").equals(src.peekNamespace())
                )
                {
                    childIdx = 4;
                    final Footer child4 = Footer.parse(src, ctx);
                    if (child4 != null)
                        obj.setHeader(child4);
                }
                else
                {
                    src.skipNode();
                }
            }
        }
        // Errors reported during attribute or child parsing still return the partly built node;
        // only the opening mismatch returns null.
        return obj;
    }

}
