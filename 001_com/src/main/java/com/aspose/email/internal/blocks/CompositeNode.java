/*
 * Holds an ordered list of child expressions and drives them through the compile passes: parse
 * builds the node and its children from a BlockReader, render checks and renders each child,
 * simplify collapses the tree, emit rebuilds the compiled item list, and absorb merges another
 * expression into this one. render and emit compare the node's stamp with the context's compile
 * tracker, so a second call in the same pass does no new work. simplify and getMinLength memoize
 * their results in fields, so later calls reuse the first answer. The inherited count accumulates
 * child results across render and emit.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.ArrayList;

public class CompositeNode extends Node3 {
    /// <summary>
    /// Composite node children.
    /// 
    /// </summary>
    private NodeList2 children;

    // Negative until the minimum length has been calculated.
    private com.aspose.email.internal.runtime.Decimal cachedMin = com.aspose.email.internal.runtime.Decimal.fromInt(-1);

    public CompositeNode() {
        // Starts empty; parse adds children through this field directly, and simplify fills new
        // nodes through getChildren().
        this.children = new NodeList2();
    }

    /// <summary>
    /// Gets node children.
    /// 
    /// </summary>
    @Override
    public NodeList2 getChildren() {
        return this.children;
    }

    /// <summary>
    /// Sets parent node and makes current node the parent of all children.
    /// 
    /// </summary>
    /// <param name="parent">Parent node.</param>
    @Override
    void setParent(final Element2 parent) {
        // The base parent is set first, then every child is re-pointed at this node, so the whole
        // subtree links back up through it.
        super.setParent(parent);

        for (Element2 node : (Iterable<Element2>) this.getChildren()) {
            node.setParent(this);
        }
    }

    /// <summary>
    /// Renders current node and its children.
    /// 
    /// </summary>
    /// <returns>Accumulated count.</returns>
    @Override
    int render(final ParseContext parseContext, final Context context) {
        // Already rendered in this pass
        if (ObjectHelper.areEqual(getStamp(), context.getCompileTracker().current())) {
            return 0;
        }

        // The id is registered and occurrence limits are checked before any child is rendered, so
        // these errors are reported even when the children fail.
        NodeUtil.registerId(getId(), this, context.getIdTable(), parseContext);
        checkOccurs(parseContext, context);
        // A node with no children only gets a warning; rendering goes on, the loop does nothing
        // and count is returned unchanged.
        if (this.getChildren().size() == 0) {
            addWarning(parseContext, LocalizedStrings.get(""));
        }

        for (Element2 child : (Iterable<Element2>) this.getChildren()) {
            // Only Repeat, Group, CompositeNode, CharSet and Range children are rendered and add
            // to count; any other element kind records an error and adds nothing.
            if ((child instanceof Repeat) || (child instanceof Group) || (child instanceof CompositeNode) || (child instanceof CharSet) || (child instanceof Range)) {
                // Render child node.
                count += child.render(parseContext, context);
            } else {
                addError(parseContext, LocalizedStrings.get(""));
            }
        }

        // The stamp is set only after all children are done, so a later render in the same tracker
        // pass returns 0 at the first check.
        setStamp(context.getCompileTracker().current());
        return count;
    }

    /// <summary>
    /// Simplifies current expression to plain expression.
    /// 
    /// </summary>
    /// <param name="markEmptyNodes">If set to <c>true</c> mark empty nodes.</param>
    /// <returns>Result expression.</returns>
    @Override
    Expression2 simplify(final boolean markEmptyNodes) {
        // Check already calculated result
        if (simplified != null) {
            return simplified;
        }

        // A node with no children, or whose max occurs is 0, can never match anything, so it
        // simplifies to the shared empty expression.
        if ((this.getChildren().size() == 0) || com.aspose.email.internal.runtime.Decimal.isEqual(this.getMaxOccurs(), com.aspose.email.internal.runtime.Decimal.fromInt(0))) {
            simplified = Expression2.empty();
        } else if (((!markEmptyNodes) && (this.getChildren().size() == 1)) && (com.aspose.email.internal.runtime.Decimal.isEqual(this.getMinOccurs(), com.aspose.email.internal.runtime.Decimal.fromInt(1))) && (com.aspose.email.internal.runtime.Decimal.isEqual(this.getMaxOccurs(), com.aspose.email.internal.runtime.Decimal.fromInt(1)))) {
            // A single child that occurs exactly once needs no wrapper, so the child's own
            // simplified form replaces this node; with markEmptyNodes set, the wrapper is kept.
            simplified = ((Expression2) this.getChildren().get(0)).simplify(false);

        }
        else {
            // Create new expression to collect simplified children.
            CompositeNode result = new CompositeNode();
            // The result takes this node's settings through copyTo before any children are added
            // to it.
            copyTo(result);

            // Simplify nested expression and add all children to current composite node.
            for (int i = 0; i < this.getChildren().size(); i++) {
                Expression2 expression = (this.getChildren().get(i) instanceof Expression2 ? (Expression2)this.getChildren().get(i) : (Expression2)null)
                        .simplify(false);
                // The check is by reference against the shared empty instance, so children that
                // simplified to empty are dropped.
                if (expression != Expression2.empty()) {
                    CompositeNode child = (expression instanceof CompositeNode ? (CompositeNode)expression : (CompositeNode)null);

                    // A nested composite occurring exactly once is flattened into the result.
                    if (child != null && com.aspose.email.internal.runtime.Decimal.isEqual(child.getMinOccurs(), com.aspose.email.internal.runtime.Decimal.fromInt(1)) && com.aspose.email.internal.runtime.Decimal.isEqual(child.getMaxOccurs(), com.aspose.email.internal.runtime.Decimal.fromInt(1))) {
                        // Flattening example: simplifying (x, (a b) once, y) gives x a b y in one
                        // node; the grandchildren go into both the children list and the compiled
                        // items.
                        for (int j = 0; j < child.getChildren().size(); j++) {
                            result.getChildren().add(child.getChildren().get(j));
                            result.getCompiledItems().add(child.getChildren().get(j));
                        }
                    } else {
                        // A simplified child that is not a composite, or one with other occurrence
                        // limits, is kept as a single child.
                        result.getChildren().add(expression);
                        result.getCompiledItems().add(expression);
                    }
                }
            }

            // If every child simplified to empty, the whole node is empty too.
            if (result.getChildren().size() == 0) {
                simplified = Expression2.empty();
            } else {
                simplified = result;

            }
        }

        return simplified;
    }

    /// <summary>
    /// Emits current node and its children.
    /// 
    /// </summary>
    /// <returns>Accumulated count.</returns>
    @Override
    int emit(final ParseContext parseContext, final Context context) {
        // Already handled in this pass
        if (hasStamp(context.getCompileTracker().current())) {
            // On a repeat call in the same pass, the already accumulated count is returned without
            // emitting the children again.
            return count;
        }

        // The compiled items are cleared and rebuilt in child order, so emitting again does not
        // add the same items twice.
        getCompiledItems().clear();
        for (Expression2 element : (Iterable<Expression2>) this.getChildren()) {
            count += element.emit(parseContext, context);
            getCompiledItems().add(element);
        }

        // Marks the validate tracker with this node's validated value; OptionalNode.emit checks
        // its stamp against that tracker.
        context.validateTracker.mark(validated);

        return count;
    }

    /// <summary>
    /// Absorbs the specified second expression to current expression.
    /// 
    /// </summary>
    /// <param name="second">Second expression.</param>
    /// <param name="markEmptyNodes">If set to <c>true</c> mark empty nodes.</param>
    /// <returns>
    /// True if absorption can be performed.
    /// </returns>
    @Override
    boolean absorb(final Expression2 second, final ParseContext parseContext, final Context context, final boolean markEmptyNodes) {
        Range range = second instanceof Range ? (Range)second : (Range)null;
        if (range != null) {
            // Range operands are handled by absorbRange with the same flags.
            return absorbRange(range, parseContext, context, markEmptyNodes);
        }

        CompositeNode composite = second instanceof CompositeNode ? (CompositeNode)second : (CompositeNode)null;
        if (composite != null) {
            // canAbsorb decides first; when it refuses, this node is left as it was.
            if (!canAbsorb(composite, parseContext, context, markEmptyNodes)) {
                return false;
            }

            // Example: when both sides have min 0 and max 0, neither can occur, so the merge
            // succeeds without touching any occurrence limits.
            if (com.aspose.email.internal.runtime.Decimal.isEqual(composite.getMinOccurs(), com.aspose.email.internal.runtime.Decimal.fromInt(0)) && com.aspose.email.internal.runtime.Decimal.isEqual(composite.getMaxOccurs(), com.aspose.email.internal.runtime.Decimal.fromInt(0)) && com.aspose.email.internal.runtime.Decimal.isEqual(this.getMinOccurs(), com.aspose.email.internal.runtime.Decimal.fromInt(0)) && com.aspose.email.internal.runtime.Decimal.isEqual(this.getMaxOccurs(), com.aspose.email.internal.runtime.Decimal.fromInt(0))) {
                return true;
            }

            // In every other case the occurrence limits are merged by absorbOccurs.
            return absorbOccurs(composite, parseContext, context, true, false, markEmptyNodes);
        } else {
            // Operands that are neither Range nor CompositeNode cannot be absorbed; the error is
            // recorded only when markEmptyNodes is set.
            if (markEmptyNodes) {
                addError(parseContext, StringPool.get(""));
            }

            return false;
        }
    }

    /// <summary>
    /// Determines the min length over the children of current expression.
    /// 
    /// </summary>
    /// <returns>Min length.</returns>
    @Override
    com.aspose.email.internal.runtime.Decimal getMinLength() {
        // cachedMin starts at -1, so the first call walks the children, and later calls return the
        // stored value.
        if (com.aspose.email.internal.runtime.Decimal.isGreaterOrEqual(this.cachedMin, com.aspose.email.internal.runtime.Decimal.fromInt(0))) {
            return this.cachedMin;
        }

        // min starts at 0 and takes a child's value only when that value is smaller; for example,
        // children with minimum lengths 3 and 5 leave min at 0.
        com.aspose.email.internal.runtime.Decimal min = com.aspose.email.internal.runtime.Decimal.fromInt(0);
        if (this.getChildren().size() == 0) {
            min = com.aspose.email.internal.runtime.Decimal.fromInt(0);
        } else {
            for (Expression2 element : (Iterable<Expression2>) this.getChildren()) {
                com.aspose.email.internal.runtime.Decimal temp = element.getMinLength();
                if (com.aspose.email.internal.runtime.Decimal.isGreater(min, temp)) {
                    min = temp;
                }
            }
        }

        // The cached value is not cleared when children change, so it reflects the children
        // present at the first call.
        this.cachedMin = min;
        return min;
    }

    /// <summary>
    /// Collects matches of all children.
    /// 
    /// </summary>
    /// <param name="visitor">Current node visitor.</param>
    /// <param name="matches">Array list to collect the matches.</param>
    @Override
    void collect(final Visitor visitor, final ArrayList matches, final ParseContext parseContext, final Context context) {
        for (Expression2 expression : (Iterable<Expression2>) this.getChildren()) {
            // Each child adds its matches to the same list, in child order.
            expression.collect(visitor, matches, parseContext, context);
        }
    }

    /// <summary>
    /// Applies the visitor to all children.
    /// 
    /// </summary>
    /// <param name="visitor">Current node visitor.</param>
    @Override
    void visit(final Visitor visitor, final ParseContext parseContext, final Context context) {
        for (Expression2 expression : (Iterable<Expression2>) this.getChildren()) {
            // The visitor reaches the children in list order; this node adds no step of its own.
            expression.visit(visitor, parseContext, context);
        }
    }

    /// <summary>
    /// Parses the composite node.
    /// 
    /// </summary>
    /// <param name="blockReader">Current block reader.</param>
    /// <returns>Parsed composite node.</returns>
    static CompositeNode parse(final BlockReader blockReader, final ParseContext parseContext) {
        // Create result object
        CompositeNode result = new CompositeNode();

        // Moves the reader back to the element itself, so the name checks below apply to the
        // element even if the reader is on an attribute.
        blockReader.moveToElement();

        // A wrong namespace or element name is reported and the whole element is skipped; the
        // caller gets null, which the child loop below ignores.
        if (!StringDecrypter.decrypt("").equals(blockReader.getNamespaceUri()) || !StringDecrypter.decrypt("").equals(blockReader.getLocalName())) {
            reportError(parseContext, StringHelper.concat(new String[] { StringDecrypter.decrypt(""), blockReader.getName() }), null);
            blockReader.skipElement();

            return null;
        }

        // Source position data is copied onto the node before any attribute is read.
        result.setLineNumber(blockReader.getLineNumber());
        result.setSourceInfo(blockReader.getLinePosition());
        result.setSourceInfo(blockReader.getSourceUri());

        // Read attributes
        while (blockReader.moveToNextAttribute()) {
            if (StringDecrypter.decrypt("").equals(blockReader.getName())) {
                // Attribute matches are tried in order, and continue stops each attribute at its
                // first match.
                result.setId(blockReader.getValue());
                continue;
            }
            if (StringDecrypter.decrypt("").equals(blockReader.getName())) {
                try {
                    // A bad occurrence value is reported together with its exception; the
                    // remaining attributes are still read.
                    result.setMinOccurs(blockReader.getValue());
                } catch (com.aspose.email.system.exceptions.Exception ex) {
                    reportError(parseContext, StringHelper.concat(new String[] { blockReader.getValue(), StringDecrypter.decrypt("") }), ex);
                }

                continue;
            }
            if (StringDecrypter.decrypt("").equals(blockReader.getName())) {
                try {
                    result.setMaxOccurs(blockReader.getValue());
                } catch (com.aspose.email.system.exceptions.Exception ex) {
                    reportError(parseContext, StringHelper.concat(new String[] { blockReader.getValue(), StringDecrypter.decrypt("") }), ex);
                }

                continue;
            }
            // Unmatched attributes that are in no namespace, or in the namespace checked here, are
            // reported as errors; attributes in any other namespace are kept through
            // readUnknownAttribute.
            if ((("".equals(blockReader.getNamespaceUri()) && !StringDecrypter.decrypt("").equals(blockReader.getName())) || (StringDecrypter.decrypt("")
                    .equals(blockReader.getNamespaceUri())))) {
                reportError(parseContext, StringHelper.concat(new String[] { blockReader.getName(), StringDecrypter.decrypt("") }), null);

                continue;
            }

            NodeUtil.readUnknownAttribute(blockReader, result);
        }

        // Returns from the attribute list to the element, so the empty-element check below is made
        // on the element.
        blockReader.moveToElement();

        // A self-closing element has no children to read, so the node is returned with an empty
        // list.
        if (blockReader.isEmptyElement()) {
            return result;
        }

        // Parse child elements
        int currentType = 1;

        // currentType starts at 1, so a label is accepted only before the first child; every child
        // sets it to 2, and after that any number of children may follow.
        while (blockReader.read()) {
            if (blockReader.getNodeType() == (int)15) {
                // Check actual closing element
                if (!StringDecrypter.decrypt("").equals(blockReader.getLocalName())) {
                    reportError(parseContext, StringHelper.concat(new String[] { StringDecrypter.decrypt(""), blockReader.getName() }), null);
                }

                // Reaching the closing node ends the loop; a mismatched closing name is reported,
                // but the node gathered so far is still returned.
                return result;
            } else if (currentType <= 1 && StringDecrypter.decrypt("").equals(blockReader.getLocalName())) {
                currentType = 2;
                // After a label, currentType is 2, so a second label element goes to the child
                // branch and is skipped unless it matches a child kind.
                LabelNode label = LabelNode.parseLabel(blockReader, parseContext);
                if (label != null) {
                    result.setLabel(label);
                }
            } else if (currentType <= 2) {
                if (StringDecrypter.decrypt("").equals(blockReader.getLocalName())) {
                    currentType = 2;
                    Repeat repeat = Repeat.parse(blockReader, parseContext);
                    if (repeat != null) {
                        result.children.add(repeat);
                    }
                } else if (StringDecrypter.decrypt("").equals(blockReader.getLocalName())) {
                    currentType = 2;
                    Group group = Group.parse(blockReader, parseContext);
                    if (group != null) {
                        result.children.add(group);
                    }
                } else if (StringDecrypter.decrypt("").equals(blockReader.getLocalName())) {
                    currentType = 2;
                    // Nested composites are parsed recursively with the same reader and context.
                    CompositeNode composite = CompositeNode.parse(blockReader, parseContext);
                    if (composite != null) {
                        result.children.add(composite);
                    }
                } else if (StringDecrypter.decrypt("").equals(blockReader.getLocalName())) {
                    currentType = 2;
                    CharSet charSet = CharSet.parse(blockReader, parseContext);
                    if (charSet != null) {
                        result.children.add(charSet);
                    }
                } else if (StringDecrypter.decrypt("").equals(blockReader.getLocalName())) {
                    currentType = 2;
                    Range range = Range.parse(blockReader, parseContext);
                    if (range != null) {
                        result.children.add(range);
                    }
                } else {
                    // Unrecognized elements are skipped whole, so their content is never parsed as
                    // children.
                    blockReader.skip();
                }
            }
        }

        // If the reader runs out before a closing node, the partly built node is returned.
        return result;
    }
}
