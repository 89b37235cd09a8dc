/*
 * Sorts a node's constraints into an evaluation order and then writes their results into the
 * layout items attached to the node. addChild stores each item and links it back to this node.
 * applyConstraints first calls classifyConstraints, which groups getConstraints() by for code and
 * for name, rebuilds that list in the new order and fills the four cached arrays. It then runs
 * solveNode on each item and passes the item to its owner when the owner is a LayoutNodeHandler.
 * solveNode gets each value from evaluateConstraint, which can recurse through the parent's
 * constraints, and the four getters return null until applyConstraints has run.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.model.ShapeList;
import com.belvovio.parser.internal.chart.render.internal.runtime.Operators;
import com.belvovio.parser.internal.chart.render.ms.System.Delegate;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

/**
 * Describes a set of constraints.
 */

class ConstraintsNode extends LayoutTreeNode {

    /**
     * Items added through addChild, kept in insertion order; applyConstraints solves them in this
     * same order.
     */
    private GenericList<LayoutItem> nodes = new GenericList<LayoutItem>();
    /**
     * Set by classifyConstraints from the rebuilt list: for code 1, ref for code 1 and a ref type
     * code other than 21.
     */
    private ValueDescriptor[] selfFromSelfConstraints;
    /**
     * Set by classifyConstraints from the rebuilt list: for code 1, ref for code other than 1 and
     * a ref type code other than 21.
     */
    private ValueDescriptor[] selfFromChildrenConstraints;
    /**
     * Set by classifyConstraints from the rebuilt list: any for code other than 1, with a ref type
     * code other than 21.
     */
    private ValueDescriptor[] childrenConstraints;
    /**
     * Constraints with op code 2, taken before the list is rebuilt, so they keep the original
     * order rather than the sorted one.
     */
    private ValueDescriptor[] equalizerConstraints;

    /**
     * Gets the constraints for this node that refer to this node.
     */
    public final ValueDescriptor[] getSelfFromSelfConstraints() {
        // Returns the cached array itself rather than a copy, so changes a caller makes are seen
        // by later callers.
        return selfFromSelfConstraints;
    }

    /**
     * Gets the constraints for this node that refer to other nodes.
     */
    public final ValueDescriptor[] getSelfFromChildrenConstraints() {
        return selfFromChildrenConstraints;
    }

    /**
     * Gets the constraints for other nodes.
     */
    public final ValueDescriptor[] getChildrenConstraints() {
        return childrenConstraints;
    }

    /**
     * Gets the equalizer constraints.
     */
    public final ValueDescriptor[] getEqualizerConstraints() {
        return equalizerConstraints;
    }

    /**
     * Initializes a new instance of the {@link ConstraintsNode} class.
     *
     * @param context The context.
     */
    public ConstraintsNode(ShapeList context) {
    }

    /** 
     Adds child node to current node.
     
     @param node Child node.
    */
    @Override
    public void addChild(LayoutItem node, XPathNode context)
    {
        // Stores the item for applyConstraints and links it back to this node; an item added twice
        // is solved twice.
        this.nodes.addItem(node);
        node.setConstraintsNode(this);
    }

    @Override
    protected void applyConstraints() {
        // Classification must run first, because it reorders getConstraints(), which solveNode
        // walks, and fills the cached arrays; it runs again on every call.
        classifyConstraints();

        Iterator<LayoutItem> iterator = nodes.getListEnumerator();
        try {
            while (iterator.hasNext()) {
                LayoutItem node = iterator.next();
                solveNode(node);

                // The owner is called only after all of the item's constraints have been written;
                // castAs gives null for an owner that is not a LayoutNodeHandler, so that owner is
                // skipped.
                LayoutNodeHandler handler = (LayoutNodeHandler)Operators.castAs(node.getOwner(), LayoutNodeHandler.class);
                if (handler != null) {
                    handler.handle(node);
                }
            }
        } finally {
            // Each loop in this class releases a Disposable iterator in a finally block, so the
            // iterator is released even when the loop body throws.
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
    }

    /**
     * Applies each of this node's constraints, in the order classifyConstraints left them, to the
     * items that the constraint selects relative to node.
     */
    private void solveNode(LayoutItem node) {
        Iterator<ValueDescriptor> iterator = getConstraints().getEnumerator();
        try {
            while (iterator.hasNext()) {
                ValueDescriptor constraint = iterator.next();

                // findMatchesByFor picks the items that receive the value, relative to node; an
                // empty result skips the constraint.
                GenericList<LayoutItem> nodes = constraint.findMatchesByFor(node);

                // A constraint with ref type code 21 and value 0 is skipped unless its op code is
                // 1. For example, ref type 21, value 0 and op 3 writes nothing, while the same
                // constraint with op 1 still writes 0.
                if (nodes.size() > 0 &&
                        (constraint.getRefTypeCode() != 21 || constraint.getValue() != 0 || constraint.getOpCode() == 1)) {

                    boolean needRecalculate = true;
                    // For a dimension type only op codes 1 and 2 are evaluated; a constraint of
                    // any other type is always evaluated.
                    if (ConstraintTypeHelper.isDimensionType(constraint.getTypeCode())) {
                        needRecalculate = (constraint.getOpCode() == 1 || constraint.getOpCode() == 2);
                    }

                    if (needRecalculate) {
                        // The value is worked out once for each constraint and the same value is
                        // given to every matched item.
                        double value = evaluateConstraint(constraint, node);

                        Iterator<LayoutItem> nodesIterator = nodes.getListEnumerator();
                        try {
                            while (nodesIterator.hasNext()) {
                                LayoutItem item = nodesIterator.next();
                                double existingValue = item.getConstraintValue(constraint.getTypeCode());

                                // An already set value is kept if it is equal or the constraint is for this node.
                                if (existingValue == 0.0 || (existingValue != value &&
                                        constraint.getForCode() != 1)) {

                                    // Example: an existing 0 is replaced by 60. An existing 40
                                    // with value 60 and for code 2 becomes 60, but keeps 40 when
                                    // the for code is 1. An existing 60 with value 60 stays
                                    // unchanged.
                                    item.setConstraintValue(constraint.getTypeCode(), value);
                                }
                            }
                        } finally {
                            if (Operators.isInstanceOf(nodesIterator, Disposable.class)) {
                                ((Disposable)nodesIterator).dispose();
                            }
                        }
                    }
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
    }

    /**
     * Works out the number a constraint gives for node. Ref type code 21 returns the stored value.
     * Ref for code 1 scales the node's own value by the node's factor. Any other case looks for a
     * source constraint in the parent and, if none is found, falls back to the child value for
     * dimension types. The result is 0 when no case applies.
     */
    private double evaluateConstraint(ValueDescriptor constraint, LayoutItem node) {
        double value = 0;

        if (constraint.getRefTypeCode() == 21) {
            value = constraint.getValue();
        } else if (constraint.getRefForCode() == 1) {
            // A direction of 1 makes scaleReference read the node's self value.
            value = scaleReference(node, constraint.getRefTypeCode(), constraint.getRefForCode(), node.getFactor(constraint));
        } else {
            ValueDescriptor referenced = null;
            if (node.getParent() != null) {
                // Searches the parent's constraints for one whose type, for code, for name and
                // point type equal this constraint's reference fields.
                Iterator<ValueDescriptor> iterator = node.getParent().getConstraints().getEnumerator();
                try {
                    while (iterator.hasNext()) {
                        ValueDescriptor candidate = iterator.next();
                        // Skipping the constraint itself stops it from being chosen as its own
                        // source.
                        if (candidate == constraint) {
                            continue;
                        }

                        if (candidate.getTypeCode() != constraint.getRefTypeCode() ||
                                candidate.getForCode() != constraint.getRefForCode() ||
                                !StringHelper.equalsObject(candidate.getForName(), constraint.getRefForName()) ||
                                candidate.getPtTypeCode() != constraint.getRefPtTypeCode()) {
                            continue;
                        }

                        // Only op codes 1 and 2 can serve as a source, and the first match in the
                        // parent's order is used.
                        if (candidate.getOpCode() == 2 || candidate.getOpCode() == 1) {
                            referenced = candidate;
                            break;
                        }
                    }
                } finally {
                    if (Operators.isInstanceOf(iterator, Disposable.class)) {
                        ((Disposable)iterator).dispose();
                    }
                }
            }

            if (referenced != null) {
                // The source is evaluated against the same node and then scaled by this
                // constraint's factor; for example, a source with ref type 21 and value 100, at
                // factor 0.5, gives 50.
                value = evaluateConstraint(referenced, node) * node.getFactor(constraint);
            } else if (ConstraintTypeHelper.isDimensionType(constraint.getRefTypeCode())) {
                // When there is no source, a dimension reference reads the node's child value
                // (direction 2); any other type stays 0.
                value = scaleReference(node, constraint.getRefTypeCode(), 2, node.getFactor(constraint));
            }
        }

        return value;
    }

    /**
     * Reads getSelfValue when direction is 1 and getChildValue for any other direction, then
     * multiplies; for example, a self value of 200 with multiplier 0.25 gives 50.
     */
    private double scaleReference(LayoutItem node, int typeCode, int direction, double multiplier) {
        double dimension = direction == 1
                ? node.getSelfValue(typeCode)
                : node.getChildValue(typeCode);

        return dimension * multiplier;
    }

    /**
     * Returns a new list of the current constraints that satisfy predicate, in list order; the
     * node's own list is not changed.
     */
    private GenericList<ValueDescriptor> filterConstraints(ConstraintPredicate predicate) {
        GenericList<ValueDescriptor> result = new GenericList<ValueDescriptor>();

        Iterator<ValueDescriptor> iterator = getConstraints().getEnumerator();
        try {
            while (iterator.hasNext()) {
                ValueDescriptor constraint = iterator.next();
                if (predicate.matches(constraint)) {
                    result.addItem(constraint);
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Rebuilds getConstraints() in evaluation order. Ref type 21 constraints come first, in their
     * original order, then the for code 1 group, then the for code 2 and 3 groups ordered by for
     * name and node order, then anything left over. An op code 4 constraint is dropped when an op
     * code 3 dimension constraint matches it.
     */
    private void classifyConstraints() {
        // Starts with the ref type 21 constraints and grows into the complete ordered list that
        // replaces getConstraints().
        GenericList<ValueDescriptor> fromRelations = new GenericList<ValueDescriptor>();

        GenericList<ValueDescriptor> dynamicConditions = new GenericList<ValueDescriptor>();
        Iterator<ValueDescriptor> iterator = getConstraints().getEnumerator();
        try {
            while (iterator.hasNext()) {
                ValueDescriptor constraint = iterator.next();
                if (constraint.getRefTypeCode() == 21) {
                    fromRelations.addItem(constraint);
                } else {
                    dynamicConditions.addItem(constraint);
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }

        // Keys are for codes; each bucket keeps the original order of its constraints.
        Dictionary<Integer, GenericList<ValueDescriptor>> constraintsByForCode =
                groupByPriority(dynamicConditions);
        // Within the for code 1 bucket, constraints with ref for code 1 come before the others,
        // and each part is sorted.
        if (constraintsByForCode.containsKey(1)) {
            GenericList<ValueDescriptor> selfGroup = constraintsByForCode.get_Item(1);
            addSortedGroups(constraintsByForCode.get_Item(1), fromRelations);
        }

        // Sets the node order for name groups: the descendants of the enclosing ChartNode first,
        // then those of the root. A name present in both places is placed at its first appearance,
        // because each group is removed once it is used.
        GenericList<ChartNode> children = getAncestor(ChartNode.class).getDescendants();
        children.addRange(getContext().getRootNode().getDescendants());

        // For codes 2 and 3 share this node order, and all code 2 groups are appended before the
        // code 3 groups.
        if (constraintsByForCode.containsKey(2)) {
            addGroupsForNodes(constraintsByForCode.get_Item(2), children, fromRelations);
        }

        if (constraintsByForCode.containsKey(3)) {
            addGroupsForNodes(constraintsByForCode.get_Item(3), children, fromRelations);
        }

        // Constraints not yet placed are appended in original order, such as for codes other than
        // 1 to 3 or for names that match no node; the size check skips this scan when every
        // constraint has already been placed.
        if (fromRelations.size() < getConstraints().getCount())
        {
            Iterator<ValueDescriptor> allConstaintsIterator = getConstraints().getEnumerator();
            try {
                while (allConstaintsIterator.hasNext()) {
                    ValueDescriptor constraint = allConstaintsIterator.next();
                    if (!fromRelations.containsItem(constraint)) {
                        fromRelations.addItem(constraint);
                    }
                }
            } finally {
                if (Operators.isInstanceOf(allConstaintsIterator, Disposable.class)) {
                    ((Disposable)allConstaintsIterator).dispose();
                }
            }
        }

        // Filtered before the list is cleared, so the array follows the original order, and op
        // code 2 constraints are never removed by the pass below.
        equalizerConstraints = filterConstraints(new ConstraintPredicate() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.SmartArt.LayoutTreeConstraintsNode.EqualizersPredicate(Aspose.Slides.SmartArt.LayoutTreeConstraintNode)"; }
            @Override
            public boolean matches(ValueDescriptor constraint)
            {
                return isLeafRole(constraint);
            }
        }).toArray(new ValueDescriptor[0]);

        // Rebuild the constraint list in the sorted order; an equalizer is kept only
        // when a matching constraint exists.
        getConstraints().clear();

        // Each constraint is added back in fromRelations order, which becomes the order solveNode
        // uses.
        Iterator<ValueDescriptor> fromRelationsIterator = fromRelations.getListEnumerator();
        try {
            while (fromRelationsIterator.hasNext()) {
                ValueDescriptor constraint = fromRelationsIterator.next();
                // An op code 4 constraint is kept only when no other op code 3 constraint of a
                // dimension type has the same type, for name, for code, ref for name, ref type and
                // point type. When such a pair exists, only the op 3 constraint remains; the ref
                // for code is not compared.
                if (constraint.getOpCode() == 4) {
                    boolean found = false;
                    Iterator<ValueDescriptor> fromRelationsIterator2 = fromRelations.getListEnumerator();
                    try {
                        while (fromRelationsIterator2.hasNext()) {
                            ValueDescriptor potential = fromRelationsIterator2.next();
                            if (potential == constraint) {
                                continue;
                            }

                            if (potential.getOpCode() == 3 &&
                                    ConstraintTypeHelper.isDimensionType(potential.getTypeCode()) &&
                                    StringHelper.equalsObject((potential.getForName()), (constraint.getForName())) &&
                                    potential.getForCode() == constraint.getForCode() &&
                                    potential.getTypeCode() == constraint.getTypeCode() &&
                                    StringHelper.equalsObject(potential.getRefForName(), constraint.getRefForName()) &&
                                    potential.getRefTypeCode() == constraint.getRefTypeCode() &&
                                    potential.getPtTypeCode() == constraint.getPtTypeCode()) {

                                found = true;
                                break;
                            }
                        }
                    } finally {
                        if (Operators.isInstanceOf(fromRelationsIterator2, Disposable.class)) {
                            ((Disposable)fromRelationsIterator2).dispose();
                        }
                    }

                    if (!found) {
                        getConstraints().add(constraint);
                    }
                } else {
                    getConstraints().add(constraint);
                }
            }
        } finally {
            if (Operators.isInstanceOf(fromRelationsIterator, Disposable.class)) {
                ((Disposable)fromRelationsIterator).dispose();
            }
        }

        // Filtered from the rebuilt list, so this array and the two below follow the sorted order
        // and leave out any dropped op code 4 constraints.
        childrenConstraints = filterConstraints(new ConstraintPredicate() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.SmartArt.LayoutTreeConstraintsNode.ForChildrenPredicate(Aspose.Slides.SmartArt.LayoutTreeConstraintNode)"; }
            @Override
            public boolean matches(ValueDescriptor constraint)
            {
                return isForChildren(constraint);
            }
        }).toArray(new ValueDescriptor[0]);

        selfFromChildrenConstraints = filterConstraints(new ConstraintPredicate() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.SmartArt.LayoutTreeConstraintsNode.ForSelfFromChildrenPredicate(Aspose.Slides.SmartArt.LayoutTreeConstraintNode)"; }
            @Override
            public boolean matches(ValueDescriptor constraint)
            {
                return isSelfFromChildren(constraint);
            }
        }).toArray(new ValueDescriptor[0]);

        selfFromSelfConstraints = filterConstraints(new ConstraintPredicate() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.SmartArt.LayoutTreeConstraintsNode.ForSelfFromSelfPredicate(Aspose.Slides.SmartArt.LayoutTreeConstraintNode)"; }
            @Override
            public boolean matches(ValueDescriptor constraint) {
                return isSelfFromSelf(constraint);
            }
        }).toArray(new ValueDescriptor[0]);
    }

    /**
     * Test passed to filterConstraints; because it extends Delegate, each instance also supplies
     * getDelegateId.
     */
    private abstract static class ConstraintPredicate extends Delegate {
        public abstract boolean matches(ValueDescriptor constraint);
    }

    /**
     * Appends group to left, with ref for code 1 constraints first and all others after them, each
     * part sorted by GenericList.sort.
     */
    private static void addSortedGroups(CacheCollection<ValueDescriptor> group, GenericList<ValueDescriptor> left) {
        GenericList<ValueDescriptor> selfConstraints = new GenericList<ValueDescriptor>();
        GenericList<ValueDescriptor> otherConstraints = new GenericList<ValueDescriptor>();
        Iterator<ValueDescriptor> iterator = group.getEnumerator();
        try {
            while (iterator.hasNext()) {
                ValueDescriptor constraint = iterator.next();
                if (constraint.getRefForCode() == 1) {
                    selfConstraints.addItem(constraint);
                }
                else {
                    otherConstraints.addItem(constraint);
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }

        selfConstraints.sort();
        otherConstraints.sort();
        left.addRange(selfConstraints);
        left.addRange(otherConstraints);
    }


    /**
     * Groups the constraints by for name. The empty-name group is appended first, then each group
     * in the order its name first appears in nodes. A group is removed once placed, so a repeated
     * node name does not append it twice, and groups whose name matches no node are left for the
     * caller's leftover pass.
     */
    private static void addGroupsForNodes(
            CacheCollection<ValueDescriptor> constraints, CacheCollection<ChartNode> nodes,
            GenericList<ValueDescriptor> left) {
        Dictionary<String, GenericList<ValueDescriptor>> group = groupByName(constraints);
        if (group.containsKey(StringHelper.EMPTY))
        {
            addSortedGroups(group.get_Item(StringHelper.EMPTY), left);
            group.removeItemByKey(StringHelper.EMPTY);
        }

        Iterator<ChartNode> iterator = nodes.getEnumerator();
        try {
            while (iterator.hasNext()) {
                ChartNode node = iterator.next();
                if (group.containsKey(node.getName())) {
                    addSortedGroups(group.get_Item(node.getName()), left);
                    group.removeItemByKey(node.getName());
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
    }


    /**
     * Buckets constraints by for code, creating a bucket on first sight and keeping input order
     * within each bucket.
     */
    private static Dictionary<Integer, GenericList<ValueDescriptor>> groupByPriority(
            CacheCollection<ValueDescriptor> constraints) {
        Dictionary<Integer, GenericList<ValueDescriptor>> result =
                new Dictionary<Integer, GenericList<ValueDescriptor>>();

        Iterator<ValueDescriptor> iterator = constraints.getEnumerator();
        try {
            while (iterator.hasNext()) {
                ValueDescriptor constraint = iterator.next();

                GenericList<ValueDescriptor> group;
                if (!result.containsKey(constraint.getForCode())) {
                    group = new GenericList<ValueDescriptor>();
                    result.addItem(constraint.getForCode(), group);
                } else {
                    group = result.get_Item(constraint.getForCode());
                }

                group.addItem(constraint);
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Buckets constraints by for name in the same way, so constraints with equal for names share
     * one bucket in input order.
     */
    private static Dictionary<String, GenericList<ValueDescriptor>> groupByName(
            CacheCollection<ValueDescriptor> constraints) {
        Dictionary<String, GenericList<ValueDescriptor>> result =
                new Dictionary<String, GenericList<ValueDescriptor>>();
        Iterator<ValueDescriptor> iterator = constraints.getEnumerator();
        try {
            while (iterator.hasNext()) {
                ValueDescriptor constraint = iterator.next();

                GenericList<ValueDescriptor> group;
                if (!result.containsKey(constraint.getForName())) {
                    group = new GenericList<ValueDescriptor>();
                    result.addItem(constraint.getForName(), group);
                } else {
                    group = result.get_Item(constraint.getForName());
                }

                group.addItem(constraint);
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Each of the three tests below excludes ref type code 21; those constraints appear in none of
     * the three arrays.
     */
    private static boolean isSelfFromSelf(ValueDescriptor constraint) {
        return constraint.getForCode() == 1 && constraint.getRefForCode() == 1 &&
                constraint.getRefTypeCode() != 21;
    }

    private static boolean isSelfFromChildren(ValueDescriptor constraint) {
        return constraint.getForCode() == 1 && constraint.getRefForCode() != 1 &&
                constraint.getRefTypeCode() != 21;
    }

    private static boolean isForChildren(ValueDescriptor constraint) {
        return constraint.getForCode() != 1 &&
                constraint.getRefTypeCode() != 21;
    }

    /**
     * Membership depends on op code 2 alone, whatever the for codes or reference fields are.
     */
    private static boolean isLeafRole(ValueDescriptor constraint) {
        return constraint.getOpCode() == 2;
    }
}
