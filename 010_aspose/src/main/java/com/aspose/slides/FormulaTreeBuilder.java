/*
 * Turns a constraint list into constraint nodes on layout nodes. Layout nodes arrive through
 * process and are only queued. On dispose, each queued node is matched against every constraint in
 * list order. For each constraint, findTarget picks the referenced layout node, collectTargets
 * gathers the nodes the constraint applies to, and the ShapeNodeItem built by createNode is
 * registered on each gathered node through addConstraint under the constraint's type.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.Constraint;
import com.aspose.slides.chartxml.Constraints;
import com.aspose.slides.internal.system.StringExtensions;

/// <summary>
/// Mapping for the constraint list. Collects the layout nodes and builds their
/// constraint nodes when disposed.
/// </summary>
class FormulaTreeBuilder extends TreeNode {

    @Override
    public String getName() {
        return StringExtensions.EMPTY;
    }

    public FormulaTreeBuilder(Constraints target) {
        source = target;
        layoutNodes = new List<LayoutNode>();
    }

    @Override
    public void process(LayoutNode sourceLayout, ModelPoint type) {
        layoutNodes.addItem(sourceLayout);
    }

    @Override
    protected void onDispose() {
        for (LayoutNode child : layoutNodes) {
            buildAll(child);
        }
    }

    private void buildAll(LayoutNode parent) {
        for (Constraint c : source.getConstraints()) {
            // The target is null when the constraint references nothing or no child matches.
            // createNode then falls back to a value node.
            LayoutNode target = findTarget(parent, c);
            List<LayoutNode> targets = new List<LayoutNode>();
            collectTargets(targets, parent, c);
            // Op 2 builds one shared node whose children are all the gathered nodes plus the
            // target, and every member registers that same node. Any other op gives each member
            // its own node with only that member as its child.
            if (c.getOp() == 2) {
                ShapeNodeItem node = createNode(target, c);
                node.getChildren().addRange(targets);
                if (target != null)
                    node.getChildren().addItem(target);
                for (LayoutNode member : targets)
                    member.addConstraint(c.getType(), node);
            } else {
                for (LayoutNode member : targets) {
                    ShapeNodeItem node = createNode(target, c);
                    node.getChildren().addItem(member);
                    member.addConstraint(c.getType(), node);
                }
            }
        }
    }

    private ShapeNodeItem createNode(LayoutNode target, Constraint c) {
        // With a target and no own value, the node is built from the target, the reference type,
        // the factor and the op.
        if (target != null && c.getVal() == 0)
            return new ShapeNodeItem(target, c.getRefType(), c.getFact(), c.getOp());
        double refVal = c.getVal();
        // Without an own value, take the value of the referenced constraint
        if (refVal == 0 && !StringExtensions.isNullOrEmpty(c.getRefForName())) {
            // The first constraint with the referenced name, the referenced type and a nonzero
            // value wins. If none matches, refVal stays 0.
            for (Constraint i : source.getConstraints()) {
                if (StringExtensions.areEqual(i.getForName(), c.getRefForName()) && i.getType() == c.getRefType() && i.getVal() != 0) {
                    refVal = i.getVal();
                    break;
                }
            }
        }
        // Every type except 23 and 0 passes through GeometryHelper.toDegreesUnit. Those two types
        // keep the raw value.
        if (c.getType() != 23 && c.getType() != 0)
            refVal = GeometryHelper.toDegreesUnit(refVal);
        return new ShapeNodeItem(refVal, c.getType(), c.getOp());
    }

    private LayoutNode findTarget(LayoutNode parent, Constraint c) {
        // RefFor 1 means the parent itself, and 0 means no target. Any other value searches the
        // parent's children.
        if (c.getRefFor() == 1)
            return parent;
        if (c.getRefFor() != 0) {
            // A child whose slide name equals the reference name takes priority over all later
            // matching.
            for (LayoutNode child : parent.getChildren()) {
                if (StringExtensions.areEqual(child.getSlide().getName(), c.getRefForName()))
                    return child;
            }
            for (LayoutNode child : parent.getChildren()) {
                // With an empty reference name, the match is a child whose element index fits the
                // reference point type. Failing that, a shape of the child that fits resolves to
                // the layout node whose element is that shape.
                if (StringExtensions.areEqual(c.getRefForName(), StringExtensions.EMPTY)) {
                    if (child.matches(child.getElement().getIndex(), c.getRefPtType()))
                        return child;
                    for (ModelPoint s : child.getShapes()) {
                        if (s.matches(s.getIndex(), c.getRefPtType())) {
                            for (LayoutNode expanded : child.getParent().getChildren()) {
                                if (expanded.getElement() == s)
                                    return expanded;
                            }
                        }
                    }
                }
                // RefFor 3 also searches each child's subtree depth-first and returns the first
                // match found.
                if (c.getRefFor() == 3) {
                    LayoutNode m = findTarget(child, c);
                    if (m != null)
                        return m;
                }
            }
        }
        return null;
    }

    private void collectTargets(List<LayoutNode> targets, LayoutNode parent, Constraint c) {
        // PtType 1 targets the parent only, and 0 targets nothing. Other values take children by
        // slide name, or, when the name is empty, children whose element or any shape matches the
        // point type. PtType 3 recurses, adding matches at every depth.
        if (c.getPtType() == 1)
            targets.addItem(parent);
        else if (c.getPtType() != 0) {
            for (LayoutNode child : parent.getChildren()) {
                if (StringExtensions.areEqual(child.getSlide().getName(), c.getForName()))
                    targets.addItem(child);
                else if (StringExtensions.areEqual(c.getForName(), StringExtensions.EMPTY)) {
                    boolean match = child.matches(child.getElement().getIndex(), c.getPointType());
                    for (ModelPoint s : child.getShapes()) {
                        if (s.matches(s.getIndex(), c.getPointType()))
                            match = true;
                    }
                    if (match)
                        targets.addItem(child);
                }
                if (c.getPtType() == 3)
                    collectTargets(targets, child, c);
            }
        }
    }

    private Constraints source;
    private List<LayoutNode> layoutNodes;
}
