/*
 * Wraps at most one child element, either a NodeContainer or a ContainerNode, together with an
 * optional label and a boolean flag. parse builds it from a BlockReader, reading the id and flag
 * attributes and then a label followed by one child. render passes the marked state down to the
 * label and child, renders the child, and stamps itself against the compile tracker. emit forwards
 * to the child once per validate-tracker pass.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.ObjectHelper;
import com.aspose.ms.System.StringHelper;

public class OptionalNode extends UnaryNode {
    /**
     * Set only by parse, from a boolean attribute; the node never changes it afterwards.
     */
    private boolean optional;

    public boolean isOptional() {
        return this.optional;
    }

    /// <summary>
    /// Internal child element.
    /// 
    /// </summary>
    private Node2 child;

    /// <summary>
    /// Gets internal child element.
    /// 
    /// </summary>
    @Override
    public Node2 getChild() {
        return this.child;
    }

    @Override
    void setParent(final Element2 value) {
        // Child links are updated only when a child exists; a node parsed with no child element
        // has a null child.
        super.setParent(value);

        if (this.getChild() != null) {
            this.getChild().setParent(this);
        }
    }

    /// <summary>
    /// Renders current node and its child.
    /// </summary>
    /// <returns>
    /// Accumulated count.
    /// </returns>
    @Override
    int render(final ParseContext parseContext, final Context context) {
        // Already rendered in this pass
        if (ObjectHelper.areEqual(getStamp(), context.getCompileTracker().current())) {
            return 0;
        }

        // A marked node marks its label and its child before the child is rendered, so the child
        // sees the flag during its own render.
        if (marked) {
            if (getLabel() != null) {
                getLabel().marked = true;
            }

            if (this.getChild() != null) {
                this.getChild().marked = true;
            }
        }

        // A missing child is reported as an error, and count stays unchanged.
        if (this.getChild() == null) {
            addError(parseContext, CipherHelper.decrypt(""));
        } else if (this.getChild() instanceof NodeContainer) {
            // Render child node.
            NodeContainer currentNode = (NodeContainer)this.getChild();
            count += currentNode.render(parseContext, context);
        } else if (this.getChild() instanceof ContainerNode) {
            ContainerNode currentNode = (ContainerNode)this.getChild();
            count += currentNode.render(parseContext, context);
        } else {
            addError(parseContext, CipherHelper.decrypt(""));
        }

        // Unlike CompositeNode, the id is registered after the child has rendered; the stamp is
        // then set so a repeat render in this pass returns 0.
        NodeUtil.registerId(getId(), this, context.getIdTable(), parseContext);
        setStamp(context.getCompileTracker().current());
        return count;
    }

    /// <summary>
    /// Emits current node and its child.
    /// 
    /// </summary>
    /// <returns>Accumulated count.</returns>
    @Override
    int emit(final ParseContext parseContext, final Context context) {
        // Already handled in this pass
        if (hasStamp(context.validateTracker.current())) {
            // The check uses the validate tracker rather than the compile tracker that render
            // uses, and this method marks that same tracker below.
            return count;
        }

        // Dereferences the child directly, so it needs a child to be present; render reports a
        // missing child as an error.
        count += this.getChild().emit(parseContext, context);
        context.validateTracker.mark(validated);

        return count;
    }

    /// <summary>
    /// Parses the node of optional element.
    /// 
    /// </summary>
    /// <param name="blockReader">Current block reader.</param>
    /// <returns>Parsed node of optional element.</returns>
    static OptionalNode parse(final BlockReader blockReader, final ParseContext parseContext) {
        // Create result object
        OptionalNode result = new OptionalNode();

        blockReader.moveToElement();

        if (!CipherHelper.decrypt("").equals(blockReader.getNamespaceUri()) || !CipherHelper.decrypt("").equals(blockReader.getLocalName())) {
            reportError(parseContext, StringHelper.concat(new String[] { CipherHelper.decrypt(""), blockReader.getName() }), null);
            blockReader.skipContent();

            return null;
        }

        result.setLineNumber(blockReader.getLineNumber());
        result.setSourceInfo(blockReader.getLinePosition());
        result.setSourceInfo(blockReader.getSourceUri());

        // Read attributes
        while (blockReader.moveToNextAttribute()) {
            if (CipherHelper.decrypt("").equals(blockReader.getName())) {
                result.setId(blockReader.getValue());
                continue;
            }
            if (CipherHelper.decrypt("").equals(blockReader.getName())) {
                // readBoolean reports a parse failure through this one-element array; a non-null
                // entry is reported together with the raw attribute value.
                com.aspose.email.system.exceptions.Exception[] errors = { null };
                result.optional = NodeUtil.readBoolean(blockReader, errors);
                com.aspose.email.system.exceptions.Exception infoException = errors[0];
                if (infoException != null) {
                    reportError(parseContext, StringHelper.concat(new String[] { blockReader.getValue(), CipherHelper.decrypt("") }), infoException);
                }
                continue;
            }
            if ((("".equals(blockReader.getNamespaceUri()) && !CipherHelper.decrypt("").equals(blockReader.getName())) || (CipherHelper.decrypt("")
                    .equals(blockReader.getNamespaceUri())))) {
                reportError(parseContext, StringHelper.concat(new String[] { blockReader.getName(), CipherHelper.decrypt("") }), null);

                continue;
            }

            NodeUtil.readUnknownAttribute(blockReader, result);
        }

        blockReader.moveToElement();
        if (blockReader.isEmptyElement()) {
            return result;
        }

        // Parse child elements
        int currentType = 1;

        while (blockReader.read()) {
            if (blockReader.getNodeType() == (int)15) {
                // Check actual closing element
                if (!CipherHelper.decrypt("").equals(blockReader.getLocalName())) {
                    reportError(parseContext, StringHelper.concat(new String[] { CipherHelper.decrypt(""), blockReader.getName() }), null);
                }

                return result;
            } else if (currentType <= 1 && CipherHelper.decrypt("").equals(blockReader.getLocalName())) {
                currentType = 2;
                LabelNode label = LabelNode.parseLabel(blockReader, parseContext);
                if (label != null) {
                    result.setLabel(label);
                }
            } else if (currentType <= 2) {
                if (CipherHelper.decrypt("").equals(blockReader.getLocalName())) {
                    currentType = 3;
                    // If parsing returns null, the child stays unset, but currentType is still 3,
                    // so no other child element is read.
                    NodeContainer uniname = NodeContainer.parse(blockReader, parseContext);
                    if (uniname != null) {
                        result.child = uniname;
                    }
                } else if (CipherHelper.decrypt("").equals(blockReader.getLocalName())) {
                    currentType = 3;
                    ContainerNode asciiname = ContainerNode.parse(blockReader, parseContext);
                    if (asciiname != null) {
                        result.child = asciiname;
                    }
                } else {
                    blockReader.skip();
                }
            } else {
                // Elements after the child are skipped whole, so only the first child is ever
                // kept.
                blockReader.skip();
            }
        }

        // Reached only when the reader runs out before a closing node; the node gathered so far is
        // returned.
        return result;
    }
}
