/*
 * Represents a block-level container built from a markup element: parse reads the element's
 * attributes and its ordered child elements into one content node, a list of Row and Cell children
 * and one trailer expression. setParent links every part back to the container. layout visits
 * content, children and trailer in that order and records a stamp with the tracker. write does the
 * same walk while warning about missing or unsupported styles and unknown child types. Counts
 * returned by the parts accumulate into the inherited count field.
 */
package com.aspose.email.internal.blocks;

public class ContainerNode extends Node {
    /**
     * Starts as QName.EMPTY and is replaced only by parse; write warns when it is null or empty.
     */
    private QName style;
    private Content content;
    private NodeList children;
    /**
     * Set only by parse, from whichever of the four trailer element kinds appears first; it may
     * stay null.
     */
    private Expression trailer;

    /**
     * Starts with an empty child list and the empty style, so getStyle is non-null unless parse
     * assigns otherwise.
     */
    public ContainerNode() {
        children = new NodeList();
        style = QName.EMPTY;
    }

    public QName getStyle() {
        return style;
    }

    public Expression getTrailer() {
        return trailer;
    }

    public NodeList getChildren() {
        return children;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content value) {
        content = value;
    }

    @Override
    boolean isBlock() {
        return true;
    }

    @Override
    void setParent(Element parent) {
        super.setParent(parent);
        if (getTrailer() != null) {
            getTrailer().setParent(this);
        }

        if (getContent() != null) {
            getContent().setParent(this);
        }

        for (Element child : (Iterable<Element>) getChildren()) {
            child.setParent(this);
        }

    }

    @Override
    int write(ParseContext diagnostics, Context context) {
        // When this node's owner already equals the context's owner, nothing is written and 0 is
        // returned instead of the accumulated count.
        if (com.aspose.email.internal.convert.ObjectComparer.areEqual(getOwner(), context.getOwner())) {
            return 0;
        }
        {
            // A dirty container marks header, content, every child and trailer dirty before any of
            // them is written, so their own write calls see the flag.
            if (dirty) {
                if (getHeader() != null) {
                    getHeader().dirty = true;
                }
                if (getContent() != null) {
                    getContent().dirty = true;
                }
                for (Element child : (Iterable<Element>) getChildren()) {
                    child.dirty = true;
                }
                if (getTrailer() != null) {
                    getTrailer().dirty = true;
                }
            }
            // Warns both for a style NodeUtil does not support and for a null or empty one;
            // writing continues either way.
            if (getStyle() != null && !getStyle().isEmpty()) {
                if (!NodeUtil.isSupported(getStyle())) {
                    reportWarning(diagnostics, StringPool.get(""));
                }
            } else {
                reportWarning(diagnostics, StringPool.get(""));
            }
            if (getContent() != null) {
                count += getContent().write(diagnostics, context);
            }
            // Only Row and Cell children are written; any other child adds a warning naming it and
            // contributes nothing to the count.
            for (Element child : (Iterable<Element>) getChildren()) {
                if (child instanceof Row) {
                    Row row = (Row) child;
                    count += row.write(diagnostics, context);
                } else if (child instanceof Cell) {
                    Cell cell = (Cell) child;
                    count += cell.write(diagnostics, context);
                } else {
                    reportWarning(diagnostics, com.aspose.email.internal.convert.ObjectEquality.format(child) + StringPool.get(""));
                }
            }
            if (getTrailer() != null) {
                // The trailer is written through the one of four concrete types it matches; any
                // other Expression only yields a warning.
                if (getTrailer() instanceof Group) {
                    count += ((Group) getTrailer()).write(diagnostics, context);
                } else if (getTrailer() instanceof GroupNode) {
                    count += ((GroupNode) getTrailer()).write(diagnostics, context);
                } else if (getTrailer() instanceof CompositeNode) {
                    count += ((CompositeNode) getTrailer()).write(diagnostics, context);
                } else if (getTrailer() instanceof CharSet) {
                    count += ((CharSet) getTrailer()).write(diagnostics, context);
                } else {
                    reportWarning(diagnostics, StringPool.get(""));
                }
            }
            NodeUtil.writeAttributes(getAttributes(), this, context.getSettings(), diagnostics);
            // After writing, the node is attached to the owner's root, and setParent in turn
            // reparents trailer, content and children to this node.
            setParent(context.getOwner().getRoot());
            // count is a field and is not reset here, so the total adds onto whatever earlier
            // write or layout calls left in it.
            return count;
        }
    }

    @Override
    QName getDefaultStyle() {
        return style;
    }

    @Override
    int layout(ParseContext diagnostics, Context context) {
        // When the tracker's current value counts as processed, the stored count is returned
        // without visiting any part again.
        if (isProcessed(context.tracker.current())) {
            return count;
        }
        {
            if (getContent() != null) {
                count += getContent().layout(diagnostics, context);
            }
            for (Element child : (Iterable<Element>) getChildren()) {
                count += child.layout(diagnostics, context);
            }
            if (getTrailer() != null) {
                count += getTrailer().layout(diagnostics, context);
            }
            // The stamp is recorded only after content, children and trailer have all been laid
            // out.
            context.tracker.update(stamp);
            return count;
        }
    }

    static ContainerNode parse(BlockReader reader, ParseContext diag) {
        ContainerNode result = new ContainerNode();
        reader.moveToElement();
        // The element must match an expected namespace and local name; otherwise an error is
        // reported, the whole element is skipped so the reader moves past it, and null is
        // returned.
        if (!CipherHelper.decrypt("").equals(reader.getNamespaceUri()) || !CipherHelper.decrypt("").equals(reader.getLocalName())) {
            reportError(diag, com.aspose.ms.System.StringHelper.concat(new String[]{CipherHelper.decrypt(""),
                    reader.getName()}), null);
            reader.skipElement();
            return null;
        }
        // Position and base URI are read before the attribute loop moves the reader off the
        // element.
        result.setLineNumber(reader.getLineNumber());
        result.setLinePosition(reader.getLinePosition());
        result.setBaseUri(reader.getBaseUri());
        while (reader.moveToNextAttribute()) {
            if (CipherHelper.decrypt("").equals(reader.getName())) {
                com.aspose.email.system.exceptions.Exception[] exceptionRef = new com.aspose.email.system.exceptions.Exception[1];
                // The style is assigned even when readQName reports an exception through the
                // one-slot array; the exception is only passed along with the error.
                result.style = NodeUtil.readQName(reader, exceptionRef);
                if (exceptionRef[0] != null) {
                    reportError(diag, com.aspose.ms.System.StringHelper.concat(new String[]{reader.getValue(),
                            CipherHelper.decrypt("")}), exceptionRef[0]);
                }
            } else if (CipherHelper.decrypt("").equals(reader.getName())) {
                result.setId(reader.getValue());
            } else if (("".equals(reader.getNamespaceUri()) && !CipherHelper.decrypt("").equals(reader.getName())) || CipherHelper.decrypt("").equals(reader.getNamespaceUri())) {
                reportError(diag, com.aspose.ms.System.StringHelper.concat(new String[]{reader.getName(),
                        CipherHelper.decrypt("")}), null);
            } else {
                NodeUtil.readAttribute(reader, result);
            }
        }
        // Returns the reader to the element so isEmptyElement describes the element rather than
        // the last attribute.
        reader.moveToElement();
        if (reader.isEmptyElement()) {
            return result;
        }

        // stage enforces the order in which child elements may appear
        int stage = 1;
        while (reader.read()) {
            // A node of type 15 ends the loop: a mismatched local name is reported, but the result
            // is still returned.
            if (reader.getNodeType() == 15) {
                if (!CipherHelper.decrypt("").equals(reader.getLocalName())) {
                    reportError(diag, com.aspose.ms.System.StringHelper.concat(new String[]{CipherHelper.decrypt(""),
                            reader.getName()}), null);
                }
                return result;
            }

            // Example: label, trailer, row, cell, content move stage through 1, 2, 3, 3, 3, 5; a
            // label after the trailer fails stage <= 1 and falls through to skip.
            if (stage <= 1 && CipherHelper.decrypt("").equals(reader.getLocalName())) {
                stage = 2;
                LabelNode value = LabelNode.parseLabel(reader, diag);
                if (value != null) {
                    result.setContent(value);
                }
                continue;

            }

            if (stage <= 2) {
                // Whichever of the four trailer kinds comes first wins; once stage is 3, any
                // further trailer element is skipped.
                if (CipherHelper.decrypt("").equals(reader.getLocalName())) {
                    stage = 3;
                    Group value = Group.parse(reader, diag);
                    if (value != null) {
                        result.trailer = value;
                    }
                    continue;
                }
                if (CipherHelper.decrypt("").equals(reader.getLocalName())) {
                    stage = 3;
                    GroupNode value = GroupNode.parse(reader, diag);
                    if (value != null) {
                        result.trailer = value;
                    }
                    continue;
                }
                if (CipherHelper.decrypt("").equals(reader.getLocalName())) {
                    stage = 3;
                    CompositeNode value = CompositeNode.parse(reader, diag);
                    if (value != null) {
                        result.trailer = value;
                    }
                    continue;
                }
                if (CipherHelper.decrypt("").equals(reader.getLocalName())) {
                    stage = 3;
                    CharSet value = CharSet.parse(reader, diag);
                    if (value != null) {
                        result.trailer = value;
                    }
                    continue;
                }
            }
            if (stage <= 3) {
                // Rows and cells may repeat and interleave because each keeps stage at 3; a child
                // whose parse returns null is dropped.
                if (CipherHelper.decrypt("").equals(reader.getLocalName())) {
                    stage = 3;
                    Row value = Row.parse(reader, diag);
                    if (value != null) {
                        result.getChildren().add(value);
                    }
                    continue;
                }
                if (CipherHelper.decrypt("").equals(reader.getLocalName())) {
                    stage = 3;
                    Cell value = Cell.parse(reader, diag);
                    if (value != null) {
                        result.children.add(value);
                    }
                    continue;
                }
            }
            // A content element replaces any label set earlier as content, and moving stage to 5
            // makes a second content element skip.
            if (stage <= 4 && CipherHelper.decrypt("").equals(reader.getLocalName())) {
                stage = 5;
                Content value = Content.parse(reader, diag);
                if (value != null) {
                    result.setContent(value);
                }
                continue;
            }
            // Out-of-order or unrecognised elements are skipped whole rather than ending the
            // parse.
            reader.skip();
        }
        // Reached only if the reader runs out before a node of type 15 appears.
        return result;
    }
}
