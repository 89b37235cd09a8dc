/*
 * Parses one container element from a token reader into a node that holds a block kind, an
 * optional section, an ordered list of TextRun and MimeText items and an optional footer. attach
 * links the footer and items to this node as their parent. measure checks the kind's name, adds up
 * the errors of the footer and items, registers the id and stamps the rule's compile id so that a
 * repeat call returns 0. resolve maps the kind to a type through the rule and stores it in
 * resolvedType, guarded by the rule's validation id.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.Exception;

public class ContainerNode extends Node2  
{
    /**
     * Stays BlockKind.Invalid unless read finds the kind attribute; resolve looks this value up,
     * and getKind returns it.
     */
    private BlockKind type = BlockKind.Invalid;
    /**
     * Holds children in document order; read only adds TextRun and MimeText, and measure reports
     * any other kind as an error.
     */
    private NodeList2/*<Node3>*/ items;
    private Footer footer;

    public ContainerNode()
    {
        // Created at construction, so getItems2 never returns null and attach and measure can
        // iterate without a check.
        items = new NodeList2/*<Node3>*/();
    }

    public BlockKind getType()
    {
        return this.type;
    }

    public NodeList2/*<Node3>*/ getItems2()
    {
        return this.items;
    }

    public Footer getFooter()
    {
        return this.footer;
    }

    public void setFooter(Footer value)
    {
        this.footer = value;
    }

    @Override
    boolean isLeaf() {
        return true;
    }

    @Override
    void attach(Node3 parent)
    {
        // The parent link is set first; then the footer and each item attach with this node as
        // their parent.
        super.attach(parent);
        if (getFooter() != null)
        {
            getFooter().attach(this);
        }

        for (Node3 item : (Iterable<Node3>) getItems2())
        {
            item.attach(this);
        }
    }

    @Override
    int measure(ParseContext context, Element2 rule)
    {
        // An equal compile id means this node was already measured for this rule's compilation, so
        // it counts nothing again; the stamp is written at the end.
        if (Guid.areEqual(getCompileId(), rule.getCompileId()))
        {
            return 0;
        }
        
        // A marked node passes its mark to its section, footer and every item before any of them
        // is measured.
        if (marked)
        {
            if (getSection() != null)
            {
                getSection().marked = true;
            }

            if (getFooter() != null)
            {
                getFooter().marked = true;
            }

            for (Node3 item : (Iterable<Node3>) getItems2())
            {
                item.marked = true;
            }
        }

        // A null or empty kind adds one error, and so does a kind that fails checkName; the two
        // checks never both fire.
        if (getType() == null || getType().isEmpty())
        {
            addError(context, Literals.get(""));
        }
        else if (!ElementParser.checkName(getType()))
        {
            addError(context, Literals.get(""));
        }

        if (getFooter() != null)
        {
            // Child errors are added to this node's own errorCount, which is the value returned.
            errorCount += getFooter().measure(context, rule);
        }

        for (Node3 itemNode : (Iterable<Node3>) getItems2())
        {
            if (itemNode instanceof TextRun)
            {
                TextRun textRun = (TextRun) itemNode;
                errorCount += textRun.measure(context, rule);
            }
            else if (itemNode instanceof MimeText)
            {
                MimeText text = (MimeText) itemNode;
                errorCount += text.measure(context, rule);
            }
            else
            {
                // Items other than TextRun and MimeText are not measured; each one adds a single
                // error built from its description.
                String message = com.aspose.email.internal.util.ObjectEquality.describe(itemNode) + Literals.get("");
                addError(context, message);
            }
        }
        
        ElementParser.registerId(getId(), this, rule.getIds(), context);
 
        // Once stamped, the next call with a rule carrying the same compile id returns 0 at the
        // check above.
        setCompileId(rule.getCompileId().copy());
        return errorCount;
    }

    @Override
    BlockKind getKind() {
        return type;
    }

    @Override
    int resolve(ParseContext context, Element2 rule) {
        // When this rule's validation id was already recorded, the stored error count is returned
        // without a second lookup; the id is recorded at the end.
        if (isValidated(rule.validationId.copy())) {
            return errorCount;
        }

        // Lookup order is a type declared in the rule, then the any-name kind, then a built-in
        // kind; otherwise an error is added only when the rule lacks the kind's namespace, and
        // resolvedType is left unchanged.
        TypeNode typeRule = rule.findType(type);
        if (typeRule != null) {
            AttributeWildcard attributeWildcard = typeRule instanceof AttributeWildcard ? (AttributeWildcard) typeRule : null;
            // A wildcard whose content model is a ContainerKind adds an error, but it is still
            // resolved and stored as the type.
            if (attributeWildcard != null && attributeWildcard.getContentModel() instanceof ContainerKind) {
                addError(context, Messages.get(""));
            }
            typeRule.resolve(context, rule);

            resolvedType = typeRule;
        }
        else if (BlockKind.areEqual(type, AttributeWildcard.ANY_NAME)) {
            resolvedType = AttributeWildcard.getAnyType();
        }
        else if (ElementParser.isBuiltIn(type)) {
            resolvedType = TextFormatter.forKind(type);
            // A built-in kind with no formatter leaves resolvedType null and adds an error.
            if (resolvedType == null) {
                addError(context, Messages.get(""));
            }
        }
        else if (!rule.hasNamespace(type.getNamespace())) {
            addError(context, StringUtils.concat(new Object[] { Messages.get(""), type, Messages.get("") }));
        }

        rule.validationId.copyTo(validationId);
        return errorCount;
    }

    /**
     * Returns null after reporting and skipping when the current element is not the expected one;
     * otherwise it returns the node even when attributes or children had errors.
     */
    static ContainerNode read(TokenReader tokens, ParseContext context)
    {
        ContainerNode containerNode = new ContainerNode();
        tokens.moveToContent();
        if (Literals.get("").equals(tokens.getNamespaceUri()) && Literals.get("").equals(tokens.getLocalName()))
        {
            // The position is taken from the element's start tag before the loop moves the reader
            // onto its attributes.
            containerNode.setLine(tokens.getLineNumber());
            containerNode.setColumn(tokens.getLinePosition());
            containerNode.setSource(tokens.getBaseUri());
            while (tokens.moveToNextAttribute())
            {
                if (Literals.get("").equals(tokens.getName()))
                {
                    // The one-slot array is an out parameter for the parse failure, which is
                    // reported with the raw attribute value.
                    Exception[] exception = new Exception[] {null};
                    containerNode.type = ElementParser.readBlockKind(tokens, exception);
                    if (exception[0] != null)
                    {
                        reportError(context, StringUtils.concat(new String[] {tokens.getValue(), Literals.get("")}), exception[0]);
                    }

                }
                else if (Literals.get("").equals(tokens.getName()))
                {
                    containerNode.setId(tokens.getValue());
                }
                else if ("".equals(tokens.getNamespaceUri()) && !Literals.get("").equals(tokens.getName()) || Literals.get("").equals(tokens.getNamespaceUri()))
                {
                    reportError(context, StringUtils.concat(new String[] {tokens.getName(), Literals.get("")}), null);
                }
                else
                {
                    ElementParser.addUnknownAttribute(tokens, containerNode);
                }

            }

            tokens.moveToContent();
            // A self-closing element has no children, so the node carries only its attributes.
            if (tokens.isEmptyElement())
            {
                return containerNode;
            }

            // child elements must appear in stage order
            int stage = 1;
            // For example, section, text run, footer, text run: stage goes 1, 2, 2, 4, and the
            // last text run falls through to skipUnknownElement.
            while (tokens.read())
            {
                // node type 15 closes this element
                if (tokens.getNodeType() != 15)
                {
                    // A section is accepted only first; stage 2 makes a second section, or one
                    // after items, get skipped.
                    if (stage <= 1 && Literals.get("").equals(tokens.getLocalName()))
                    {
                        stage = 2;
                        SectionNode sectionNode = SectionNode.parse(tokens, context);
                        if (sectionNode != null)
                        {
                            containerNode.setSection(sectionNode);
                        }

                        continue;
                    }

                    if (stage <= 2)
                    {
                        if (Literals.get("").equals(tokens.getLocalName()))
                        {
                            stage = 2;
                            TextRun textRun = TextRun.parse(tokens, context);
                            if (textRun != null)
                            {
                                containerNode.getItems2().add(textRun);
                            }

                            continue;
                        }
                        else if (Literals.get("").equals(tokens.getLocalName()))
                        {
                            stage = 2;
                            MimeText text = MimeText.parse(tokens, context);
                            if (text != null)
                            {
                                containerNode.items.add(text);
                            }

                            continue;
                        }

                    }

                    if (stage <= 3 && Literals.get("").equals(tokens.getLocalName()))
                    {
                        // Stage 4 closes every branch, so any section, item or footer after the
                        // footer is skipped.
                        stage = 4;
                        Footer footer = Footer.parse(tokens, context);
                        if (footer != null)
                        {
                            containerNode.setFooter(footer);
                        }

                        continue;
                    }

                    // Unknown or out-of-order children are skipped whole without adding an error.
                    tokens.skipUnknownElement();
                }
                else
                {
                    // An end tag with an unexpected local name is reported, but the loop ends
                    // either way.
                    if (!Literals.get("").equals(tokens.getLocalName()))
                    {
                        reportError(context, StringUtils.concat(new String[] {Literals.get(""), tokens.getName()}), null);
                    }

                    break;
                }

            }

            return containerNode;
        }

        reportError(context, StringUtils.concat(new String[] {Literals.get(""), tokens.getName()}), null);
        // Skipping moves the reader past the whole rejected element so the caller resumes at its
        // next sibling.
        tokens.skip();
        return null;
    }
}
