/*
 * Builds a tree from a section, where each cell yielded by the section's cell ranges adds three
 * children in a fixed order (start guide, the cell, end guide), and evaluates path expressions
 * over that tree. `select` walks the expression one step at a time: `selectNodes` picks a
 * `collect` method by axis code, and each `collect` method keeps nodes whose type passes
 * `matchesAxis`. The gathered list is then sliced by start, limit and stride, and every surviving
 * node runs the next step from itself. Sibling-based helpers such as `getContentNode` and
 * `getOwnerOrSelf` depend on the three-child order set up by the public constructor.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;
import com.belvovio.parser.internal.chart.render.shape.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.shape.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.shape.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.shape.internal.types.TypeHelper;
import com.belvovio.parser.internal.exceptions2.SerializationException2;

/**
 * Tree node that keeps a typed child list next to the `TreeNode` base; the parent link is handed
 * to the base constructor.
 */
class XPathNode extends TreeNode {
    /**
     * Filled only by the public constructor, three entries per cell; nodes made by the private
     * constructor leave it empty and so are leaves.
     */
    private final GenericList<XPathNode> children = new GenericList<>();

    /**
     * The cast holds because every node built here passes either an `XPathNode` or null as its
     * parent.
     */
    public final XPathNode getParent3() {
        return (XPathNode) super.getParent();
    }

    public final GenericList<XPathNode> getChildren6() {
        return children;
    }

    /**
     * Gives the empty string instead of null when the element has no namespace.
     */
    public final String getNamespaceUri() {
        return getElement().getNamespace() != null ? getElement().getNamespace().getUri() : StringHelper.EMPTY;
    }

    /**
     * Returns a 1-based index that counts only siblings with the same node type, from the first
     * child; a root returns 1. Example: sibling types [5,3,6,5,3,6] and this node at index 4 (type
     * 3) gives 2.
     */
    public final int getPositionFromStart() {
        if (getParent3() == null) {
            return 1;
        }
        int position = 0;
        for (int i = 0; i < getParent3().getChildren6().size(); i++) {
            XPathNode child = getParent3().getChildren6().get_Item(i);
            if (child.getNodeType() == getNodeType()) {
                position++;
            }

            if (child == this) {
                return position;
            }

        }

        // Reached only when this node is absent from its parent's child list.
        throw new SerializationException2("Invalid state of node. Node are not attached to parent");
    }

    /**
     * Counts the same way from the last child; in the example above, the node at index 4 gets 1.
     */
    public final int getPositionFromEnd() {
        if (getParent3() == null) {
            return 1;
        }

        int position = 0;
        for (int i = getParent3().getChildren6().size() - 1; i >= 0; i--) {
            XPathNode child = getParent3().getChildren6().get_Item(i);
            if (child.getNodeType() == getNodeType()) {
                position++;
            }

            if (child == this) {
                return position;
            }

        }

        throw new SerializationException2("Invalid state of node. Node are not attached to parent");
    }

    /**
     * A root counts as last; an empty parent list returns false because this node cannot be in it.
     */
    public final boolean isLastChild() {
        if (getParent3() == null) {
            return true;
        }

        if (getParent3().getChildren6().size() == 0) {
            return false;
        }

        return getParent3().getChildren6().get_Item(getParent3().getChildren6().size() - 1) == this;
    }

    public final XPathNode getPreviousSibling2() {
        return (XPathNode) super.getPreviousSibling();
    }

    public final XPathNode getNextSibling2() {
        return (XPathNode) super.getNextSibling();
    }

    /**
     * Builds the whole subtree at once, because each cell node also uses this constructor and so
     * recurses into its own cell ranges, while the start and end guides get the private
     * constructor.
     */
    public XPathNode(XPathNode parent, ShapeSection section) {
        super(parent, section.getElement());
        Iterator<ShapeSection> enumerator = section.getCellRanges().getCells();
        try {
            while (enumerator.hasNext()) {
                ShapeSection cell = enumerator.next();
                children.addItem(new XPathNode(this, cell.getStart()));
                children.addItem(new XPathNode(this, cell));
                children.addItem(new XPathNode(this, cell.getEnd()));
            }
        } finally
        {
            // The iterator is disposed only if it implements `Disposable`; the same pattern guards
            // every iterator loop below.
            if (TypeHelper.isInstance(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }

    }

    /**
     * Guide nodes carry only the guide and get no children.
     */
    private XPathNode(XPathNode parent, ShapeGuide guide) {
        super(parent, guide);
    }

    /**
     * Tests whether node matches axis and node type
     *
     * @param nodeType Shape node type
     * @param xpType Type of XPath node
     * @return True if node matches axis
     */
    public final boolean matchesAxis(int nodeType, int xpType) {
        // Code 1 accepts every node type, an unlisted code rejects all nodes, and code 3 is the
        // only one that accepts two node types (1 and 2).
        switch (xpType) {
            case 1:
                return true;
            case 2:
                return nodeType == 3;
            case 3:
                return (nodeType == 1 || nodeType == 2);
            case 6:
                return nodeType == 2;
            case 7:
                return nodeType == 1;
            case 8:
                return nodeType == 5;
            case 9:
                return nodeType == 4;
            case 10:
                return nodeType == 6;
            default:
                return false;
        }

    }

    /**
     * Node type 3 returns itself, type 5 returns its parent, type 6 returns its previous sibling,
     * and any other type gets null.
     */
    public final XPathNode getOwnerOrSelf() {
        if (getNodeType() == 3) {
            return this;
        }

        if (getNodeType() == 5) {
            return getParent3();
        }

        if (getNodeType() == 6) {
            return getPreviousSibling2();
        }
        return null;
    }

    /**
     * For type 6 the result is the sibling two places after this node; with six children and this
     * node at index 2, index 4 is returned, while index 4 or 5 yields null.
     */
    public final XPathNode getContentNode() {
        if (getNodeType() == 3) {
            return this;
        }

        if (getNodeType() == 5) {
            return getNextSibling2();
        }

        if (getNodeType() == 6 && getParent3() != null) {
            for (int i = 0; i < getParent3().getChildren6().size(); i++) {
                // This check comes before the identity test, so a last child gets null even when
                // it is this node.
                if (i == getParent3().getChildren6().size() - 1) {
                    return null;
                }

                if (getParent3().getChildren6().get_Item(i) == this) {
                    return i + 2 < getParent3().getChildren6().size() ?
                            getParent3().getChildren6().get_Item(i + 2) : null;
                }
            }
            return null;
        }

        return null;
    }

    /**
     * Copies the children into a new base-typed list, so changes to the returned list do not reach
     * the `children` field.
     */
    @Override
    protected GenericList<TreeNode> getChildren() {
        GenericList<TreeNode> treeNodes = new GenericList<>(children.size());
        Iterator<XPathNode> enumerator = children.iterator();
        try {
            while (enumerator.hasNext()) {
                treeNodes.addItem(enumerator.next());
            }
        } finally
        {
            if (TypeHelper.isInstance(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }

        return treeNodes;
    }

    /**
     * Starts at step 0 and evaluates all later steps.
     */
    public final GenericList<XPathNode> select(PathExpression expr, boolean matchName) {
        return select(expr, matchName, 0, true);
    }

    /**
     * Step settings are read from parallel lists in `expr`, indexed by step. A missing entry falls
     * back to a default: filter code 1 (which `matchesAxis` accepts for any type), no limit, start
     * 1, stride 1, and `matchName` for the deep flag.
     */
    public final GenericList<XPathNode> select(PathExpression expr, boolean matchName, int step, boolean matchSubTree) {
        if (expr.getSteps().size() == 0) {
            return new GenericList<XPathNode>();
        }

        // This value becomes the node-type filter code passed to `matchesAxis`; a stored 0 is
        // replaced with 1.
        int stepSize = expr.getStepSizes().size() > 0 && step < expr.getStepSizes().size() ? expr.getStepSizes().
                get_Item(step) : 1;
        if (stepSize == 0) {
            stepSize = 1;
        }
        // A missing limit or a limit of 0 both mean no limit.
        int k = expr.getLimits().size() > step ? expr.getLimits().get_Item(step) : Integer.MAX_VALUE;
        if (k == 0) {
            k = Integer.MAX_VALUE;
        }
        int start = expr.getStarts().size() > step ? expr.getStarts().get_Item(step) : 1;
        int pathStep = expr.getStrides().size() > step ? expr.getStrides().get_Item(step) : 1;
        // With an entry present, the deep flag is true only when that entry and `matchName` are
        // both true.
        boolean matchDeep = expr.getReverses().size() > step ? (expr.getReverses().get_Item(step) && matchName) : matchName;
        GenericList<XPathNode> nodeSet = selectNodes(expr.getSteps().get_Item(step), stepSize, k, start,
                pathStep, matchDeep);
        // On the last step, or when `matchSubTree` is false, the nodes found by this step are
        // returned without evaluating later steps.
        if (step + 1 == expr.getSteps().size() || !matchSubTree) {
            return nodeSet;
        }

        GenericList<XPathNode> result = new GenericList<XPathNode>();
        Iterator<XPathNode> enumerator = nodeSet.iterator();
        try {
            while (enumerator.hasNext()) {
                XPathNode node = enumerator.next();
                // Each node evaluates the next step from itself. Results are joined in node-set
                // order, and duplicates reached through different nodes are kept.
                result.addAll(node.select(expr, matchName, step + 1, matchSubTree));
            }
        } finally
        {
            if (TypeHelper.isInstance(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }

        return result;
    }

    /**
     * An axis code outside 1 to 12 matches no case and leaves `nodes` empty, so the result is
     * empty.
     */
    private GenericList<XPathNode> selectNodes(int axe, int pathStep, int k, int start, int step, boolean matchDeep) {
        GenericList<XPathNode> nodes = new GenericList<XPathNode>();
        switch (axe) {
            case 1:
                collectAncestors(nodes, pathStep);
                break;
            case 2:
                collectSelfAndAncestors(nodes, pathStep);
                break;
            case 3:
                collectChildren(nodes, pathStep);
                break;
            case 4:
                collectDescendants(nodes, pathStep, matchDeep);
                break;
            case 5:
                collectDescendantsOrSelf(nodes, pathStep, matchDeep);
                break;
            case 6:
                collectFollowingSiblingTrees(nodes, pathStep, matchDeep);
                break;
            case 7:
                collectFollowingSiblings(nodes, pathStep, matchDeep);
                break;
            case 8:
                collectParent(nodes, pathStep);
                break;
            case 9:
                collectPrecedingSiblingTrees(nodes, pathStep, matchDeep);
                break;
            case 10:
                collectPrecedingSiblings(nodes, pathStep);
                break;
            case 11:
                collectRoot(nodes, pathStep);
                break;
            case 12:
                collectSelf(nodes, pathStep, matchDeep);
                break;
        }

        if (k == 0 && start == 1 && step == 1) {
            return nodes;
        }

        GenericList<XPathNode> result = new GenericList<XPathNode>();
        // A limit with no bound becomes the collected count, so the slice loops below stop at the
        // list size.
        if (k == Integer.MAX_VALUE) {
            k = nodes.size();
        }

        if (step == 0) {
            step = 1;
        }

        // Preceding axes and negative positions are walked from the end
        if (axe == 9 || axe == 10 || step < 0 || start < 0) {
            if (step < 0) {
                step = -step;
            }

            if (start < 0) {
                start = -start;
            }

            int collected = 0;
            // Walks backward from the last node, skipping start-1 entries first. Example: 5 nodes,
            // start 2, stride 2, no limit gives i = 3 and then 1, so the result is [node 3, node
            // 1].
            for (int i = nodes.size() - 1 - (start - 1); i >= 0; ) {
                if (collected >= k) {
                    break;
                }

                // A start of 0 makes the first index equal to the list size; this check skips that
                // index and the walk carries on from i - step.
                if (i < nodes.size()) {
                    result.addItem(nodes.get_Item(i));
                    collected++;
                }

                i -= step;
            }

            return result;
        }

        if (step <= 0) {
            step = 1;
        }

        if (start <= 0) {
            start = 1;
        }

        // `end` bounds the span of indices, not the number of items taken. Example: 10 nodes,
        // start 3, limit 4, stride 2 gives end = 6, so only indices 2 and 4 are taken.
        int end = k + (start - 1);
        for (int i = start - 1; i < nodes.size() && i < end; i += step) {
            if (i < nodes.size()) {
                result.addItem(nodes.get_Item(i));
            }

        }

        return result;
    }

    /**
     * Adds matching ancestors from the nearest up to the root.
     */
    private void collectAncestors(GenericList<XPathNode> nodes, int xpType) {
        XPathNode parent = getParent3();
        while (parent != null) {
            if (matchesAxis(parent.getNodeType(), xpType)) {
                nodes.addItem(parent);
            }

            parent = parent.getParent3();
        }

    }

    /**
     * If this node fails the filter, nothing is added, ancestors included.
     */
    private void collectSelfAndAncestors(GenericList<XPathNode> nodes, int xpType) {
        if (matchesAxis(getNodeType(), xpType)) {
            nodes.addItem(this);
            collectAncestors(nodes, xpType);
        }

    }

    private void collectChildren(GenericList<XPathNode> nodes, int xpType) {
        Iterator<XPathNode> enumerator = getChildren6().iterator();
        try {
            while (enumerator.hasNext()) {
                XPathNode child = enumerator.next();
                if (matchesAxis(child.getNodeType(), xpType)) {
                    nodes.addItem(child);
                }

            }
        } finally
        {
            if (TypeHelper.isInstance(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }

    }

    /**
     * Pre-order walk: each child is tested before its subtree, so results come out in tree order.
     * A rejected child's subtree is still searched.
     */
    private void collectDescendants(GenericList<XPathNode> nodes, int xpType, boolean deep) {
        for (int index = 0; index < getChildren6().size(); index++) {
            XPathNode child = getChildren6().get_Item(index);
            if (isMatchingCandidate(child, xpType, index, getChildren6().size(), deep)) {
                nodes.addItem(child);
            }

            child.collectDescendants(nodes, xpType, deep);
        }
    }

    private void collectDescendantsOrSelf(GenericList<XPathNode> nodes, int xpType, boolean deep) {
        if (matchesAxis(getNodeType(), xpType)) {
            nodes.addItem(this);
        }

        collectDescendants(nodes, xpType, deep);
    }

    /**
     * Every sibling after this node is added together with its whole subtree; siblings before it
     * are only scanned.
     */
    private void collectFollowingSiblingTrees(GenericList<XPathNode> nodes, int xpType, boolean deep) {
        if (getParent3() != null) {
            boolean bFound = false;
            Iterator<XPathNode> enumerator = getParent3().getChildren6().iterator();
            try {
                while (enumerator.hasNext()) {
                    XPathNode child = enumerator.next();
                    if (bFound) {
                        child.collectDescendantsOrSelf(nodes, xpType, deep);
                    } else if (child == this) {
                        bFound = true;
                    }

                }
            } finally {
                if (TypeHelper.isInstance(enumerator, Disposable.class)) {
                    ((Disposable) enumerator).dispose();
                }
            }

        }
    }

    /**
     * Only later siblings are tested, with no descent, using the same last-position rule as
     * `collectDescendants`.
     */
    private void collectFollowingSiblings(GenericList<XPathNode> nodes, int xpType, boolean deep) {
        if (getParent3() != null) {
            boolean found = false;
            for (int index = 0; index < getParent3().getChildren6().size(); index++) {
                XPathNode child = getParent3().getChildren6().get_Item(index);
                if (found) {
                    if (isMatchingCandidate(child, xpType, index, getParent3().getChildren6().size(), deep)) {
                        nodes.addItem(child);
                    }

                } else if (child == this) {
                    found = true;
                }

            }
        }
    }

    private void collectParent(GenericList<XPathNode> nodes, int xpType) {
        if (getParent3() != null && matchesAxis(getParent3().getNodeType(), xpType)) {
            nodes.addItem(getParent3());
        }
    }

    /**
     * Earlier sibling trees are added in forward order; `selectNodes` then reads axis 9 results
     * from the end, so positions count back from this node.
     */
    private void collectPrecedingSiblingTrees(GenericList<XPathNode> nodes, int xpType, boolean deep) {
        if (getParent3() != null) {
            Iterator<XPathNode> enumerator = getParent3().getChildren6().iterator();
            try {
                while (enumerator.hasNext()) {
                    XPathNode child = enumerator.next();
                    if (child == this) {
                        break;
                    }

                    child.collectDescendantsOrSelf(nodes, xpType, deep);
                }
            } finally
            {
                if (TypeHelper.isInstance(enumerator, Disposable.class)) {
                    ((Disposable) enumerator).dispose();
                }
            }

        }
    }

    /**
     * Earlier siblings only, in forward order and with no descent; like axis 9, this result is
     * read from the end.
     */
    private void collectPrecedingSiblings(GenericList<XPathNode> nodes, int xpType) {
        if (getParent3() != null) {
            Iterator<XPathNode> enumerator = getParent3().getChildren6().iterator();
            try {
                while (enumerator.hasNext()) {
                    XPathNode child = enumerator.next();
                    if (child == this) {
                        break;
                    }

                    if (matchesAxis(child.getNodeType(), xpType)) {
                        nodes.addItem(child);
                    }

                }
            } finally
            {
                if (TypeHelper.isInstance(enumerator, Disposable.class)) {
                    ((Disposable) enumerator).dispose();
                }
            }

        }
    }

    /**
     * Climbs parent links to the top node, which is added only if it passes the filter.
     */
    private void collectRoot(GenericList<XPathNode> nodes, int xpType) {
        XPathNode root = this;
        while (root.getParent3() != null) {
            root = root.getParent3();
        }

        if (matchesAxis(root.getNodeType(), xpType)) {
            nodes.addItem(root);
        }

    }

    private void collectSelf(GenericList<XPathNode> nodes, int xpType, boolean deep) {
        if (matchesAxis(getNodeType(), xpType)) {
            nodes.addItem(this);
        }

    }

    /**
     * With `deep` true, a type-6 node in the last position of its list is rejected. Example: count
     * 6, index 5, type 6 returns false even when the filter matches.
     */
    private boolean isMatchingCandidate(XPathNode node, int pathStep, int index, int count, boolean deep) {
        boolean lastAttr = (index == count - 1 && (node.getNodeType() == 6));
        return (matchesAxis(node.getNodeType(), pathStep) && !(deep && lastAttr));
    }

    /**
     * Returns the same node as `getParent3`, so base-class walks and typed callers see one parent.
     */
    @Override
    public TreeNode getParent() {
        return getParent3();
    }
}
