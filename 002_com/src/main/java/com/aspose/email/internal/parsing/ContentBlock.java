/*
 * Reads one element from a TokenReader into a tree node, then checks and walks that node. The node
 * holds a name, an optional id and section, a header node, a list of TextRun or MimeText children,
 * and at most one particle value. parse fills these fields. attach points each sub-node back at
 * this block. emit validates the name and child kinds, sums child counts, registers the id and
 * stamps the compilation id so that a repeat call for the same compilation returns 0. render sums
 * the render counts of the same sub-nodes unless isValidated accepts m's owner.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.internal.util.StringUtils;

public class ContentBlock extends Node2
{
    private Footer header;

    /**
     * Created with the object, so callers and the loops below never see a null list.
     */
    private NodeList2 children = new NodeList2();

    public NodeList2 getChildren()
    {
        return children;
    }

    private BlockKind style = BlockKind.EMPTY;

    public BlockKind getStyle()
    {
        return this.style;
    }

    /**
     * Set by parse to a SequenceParticle, GroupNode, AllParticle or ChoiceParticle; the parse
     * order allows at most one of them.
     */
    private Expression value;

    public Expression getValue()
    {
        return this.value;
    }

    public Footer getHeader()
    {
        return this.header;
    }

    public void setHeader(Footer value)
    {
        header = value;
    }

    @Override
    boolean isLeaf()
    {
        return true;
    }

    @Override
    void attach(Node3 parent)
    {
        // The base attach runs first, then the value, header and each child get this block as
        // their parent.
        super.attach(parent);
        if (getValue() != null)
            getValue().attach(this);

        if (getHeader() != null)
            getHeader().attach(this);

        for (Node3 f : (Iterable<Node3>) getChildren())
        {
            f.attach(this);
        }
    }


    @Override
    int emit(ParseContext ctx, Element2 m)
    {
        // A block already emitted under this compilation id returns 0 rather than its count, so
        // shared nodes are not counted twice.
        if (Guid.areEqual(this.getCompilationId(), m.getCompilationId()))
        {
            return 0;
        }

        // A marked block passes the mark down to its section, header, children and value before
        // any checks run.
        boolean rootFake = marked;

        if (rootFake)
        {
            if (getSection() != null)
            {
                getSection().marked = true;
            }

            if (getHeader() != null)
            {
                getHeader().marked = true;
            }

            for (Node3 f : (Iterable<Node3>) getChildren())
            {
                f.marked = true;
            }

            if (getValue() != null)
            {
                getValue().marked = true;
            }

        }

        // A missing, empty or invalid name is reported through error, but emission goes on, so the
        // errors from the sub-nodes are still collected.
        if (getStyle() != null && !getStyle().isEmpty())
        {
            if (!ElementParser.isValidName(this.getStyle()))
            {
                error(ctx, Strings.decode(""));
            }
        }
        else
            error(ctx, Strings.decode(""));

        // The totals are added onto the inherited count field, not onto a local variable, so the
        // value returned includes whatever count held before this call.
        if (getHeader() != null)
            count += getHeader().emit(ctx, m);

        // Only TextRun and MimeText children are emitted; any other node gets an error that starts
        // with its description.
        for (Node3 m_ : (Iterable<Node3>) getChildren())
        {
            if (m_ instanceof TextRun)
            {
                count += ((TextRun)m_).emit(ctx, m);
            }
            else if (m_ instanceof MimeText)
            {
                count += ((MimeText)m_).emit(ctx, m);
            }
            else
                error(ctx, ObjectEquality.describe(m_) + Strings.decode(""));
        }

        // The value must be one of the four particle types that parse can store; any other type is
        // reported.
        if (getValue() != null)
        {
            if (getValue() instanceof SequenceParticle)
            {
                count += ((SequenceParticle)getValue()).emit(ctx, m);
            }
            else if (getValue() instanceof GroupNode)
            {
                count += ((GroupNode)getValue()).emit(ctx, m);
            }
            else if (getValue() instanceof AllParticle)
            {
                count += ((AllParticle)getValue()).emit(ctx, m);
            }
            else if (getValue() instanceof ChoiceParticle)
            {
                count += ((ChoiceParticle)getValue()).emit(ctx, m);
            }
            else
                error(ctx, Strings.decode(""));

        }

        ElementParser.registerId(this.getId(), this, m.getIds(), ctx);

        // The id is copied, so the stamp stays the same if m's id object changes later.
        setCompilationId(m.getCompilationId().copy());
        return count;
    }

    @Override
    BlockKind getKind()
    {
        return style;
    }

    @Override
    int render(ParseContext ctx, Element2 m)
    {
        // When m's owner is already validated, the stored count is returned and no sub-node is
        // rendered again.
        if (isValidated(m.owner.copy()))
        {
            return count;
        }

        if (getHeader() != null)
        {
            count += getHeader().render(ctx, m);
        }

        for (Node3 f : (Iterable<Node3>) getChildren())
        {
            count += f.render(ctx, m);
        }

        if (getValue() != null)
        {
            count += getValue().render(ctx, m);
        }

        // Writes m's owner into this node's owner once the header, children and value have been
        // rendered.
        m.owner.copyTo(owner);
        return count;
    }

    static ContentBlock parse(TokenReader br, ParseContext ctx)
    {
        ContentBlock m = new ContentBlock();

        // Moves the reader back to the element itself, so the name checks below read the element
        // and not an attribute.
        br.moveToElement();

        // When the namespace or local name does not match, the error is reported, the whole
        // element is skipped and null is returned, so the caller drops it.
        if (!Strings.decode("").equals(br.getNamespaceUri()) || !Strings.decode("").equals(br.getLocalName()))
        {
            reportError(ctx, StringUtils.concat(new String[]{Strings.decode(""), br.getName()}), null);
            br.skip();
            return null;
        }

        m.setLineNumber(br.getLineNumber());
        m.setLinePosition(br.getLinePosition());
        m.setSourceUri(br.getSourceUri());

        while (br.moveToNextAttribute())
        {
            if (Strings.decode("").equals(br.getName()))
            {
                com.aspose.email.system.exceptions.Exception[] ex = new com.aspose.email.system.exceptions.Exception[1];

                // The name is assigned even when readName fills ex; the failure is only reported,
                // with the raw attribute value.
                m.style = ElementParser.readName(br, ex);

                if (ex[0] != null)
                    reportError(ctx, StringUtils.concat(new String[]{br.getValue(), Strings.decode("")}), ex[0]);
            }
            else if (Strings.decode("").equals(br.getName()))
            {
                m.setId(br.getValue());
            }
            else if ("".equals(br.getNamespaceUri()) && !Strings.decode("").equals(br.getName()) || Strings.decode("").equals(br.getNamespaceUri()))
            {
                reportError(ctx, StringUtils.concat(new String[]{br.getName(), Strings.decode("")}), null);
            }
            else
                ElementParser.addUnhandledAttribute(br, m);
        }

        // Returns from the attribute list to the element so that isEmptyElement and the reads
        // below start from it.
        br.moveToElement();

        if (br.isEmptyElement())
        {
            return m;
        }

        // tracks the allowed order of the child elements
        int i = 1;

        // i keeps the child order: section (1), then one particle (2), then text children (3),
        // then header (5). For example, section, sequence, two text runs and a header take i
        // through 2, 3, 3, 3 and 5. After that, or when an element comes out of order, such as a
        // particle after text, handleUnexpectedElement is called.
        while (br.readNextElement())
        {
            // node type 15 closes this element
            if (br.getNodeType() == 15)
            {
                // A mismatched closing name is reported, but the loop still ends here.
                if (!Strings.decode("").equals(br.getLocalName()))
                {
                    reportError(ctx, StringUtils.concat(new String[]{Strings.decode(""), br.getName()}), null);
                }

                break;
            }

            if (i <= 1 && Strings.decode("").equals(br.getLocalName()))
            {
                // The stage moves forward even when parse returns null, so a second section is
                // treated as unexpected.
                i = 2;

                SectionNode s = SectionNode.parse(br, ctx);

                if (s != null)
                {
                    m.setSection(s);
                }

                continue;
            }
            else if (i <= 2)
            {
                if (Strings.decode("").equals(br.getLocalName()))
                {
                    i = 3;

                    SequenceParticle s3 = SequenceParticle.parse(br, ctx);

                    if (s3 != null)
                    {
                        m.value = s3;
                    }

                    continue;
                }
                else if (Strings.decode("").equals(br.getLocalName()))
                {
                    i = 3;

                    GroupNode s = GroupNode.parse(br, ctx);

                    if (s != null)
                    {
                        m.value = s;
                    }

                    continue;
                }
                else if (Strings.decode("").equals(br.getLocalName()))
                {
                    i = 3;

                    AllParticle s2 = AllParticle.parse(br, ctx);

                    if (s2 != null)
                    {
                        m.value = s2;
                    }

                    continue;
                }
                else if (Strings.decode("").equals(br.getLocalName()))
                {
                    i = 3;

                    ChoiceParticle s5 = ChoiceParticle.parse(br, ctx);

                    if (s5 != null)
                    {
                        m.value = s5;
                    }

                    continue;
                }
            }

            if (i <= 3)
            {
                if (Strings.decode("").equals(br.getLocalName()))
                {
                    i = 3;

                    TextRun s6 = TextRun.parse(br, ctx);

                    if (s6 != null)
                        m.getChildren().add(s6);

                    continue;
                }
                else if (Strings.decode("").equals(br.getLocalName()))
                {
                    i = 3;

                    MimeText s7 = MimeText.parse(br, ctx);

                    if (s7 != null)
                        m.children.add(s7);

                    continue;
                }
            }

            if (i <= 4 && Strings.decode("").equals(br.getLocalName()))
            {
                // Setting i to 5 means a second header, or any element after it, counts as
                // unexpected.
                i = 5;

                Footer s4 = Footer.parse(br, ctx);

                if (s4 != null)
                {
                    m.setHeader(s4);
                }

            }
            else
                br.handleUnexpectedElement();
        }

        return m;
    }

}
