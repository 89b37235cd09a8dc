/*
 * Turns a flat, ordered list of template nodes into a nested tree. Literal and int-range nodes
 * stay as leaves. Each NamedCollection opens a group that takes in the nodes after it until a
 * NamedRange2 with a matching label closes it. collect walks the top level and hands each group to
 * readGroup, which recurses for nested groups. Both share a one-element int array as the cursor,
 * so the caller resumes after the group's closing node. A stray closing node, an unknown node type
 * or a group left open raises TemplateException with the node's line and position.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.Operators;

/**
 * This class builds tree of nodes from list of nodes according parent-child
 * relations.
 */
class ItemTreeBuilder {
    /**
     * The flat input list. It is only read, and its indexes serve as the cursor that collect and
     * readGroup share.
     */
    private final NodeList items;

    public ItemTreeBuilder(NodeList items) {
        this.items = items;
    }

    /**
     * Returns the top-level nodes, each group replaced by its nested tree; an empty list yields an
     * empty result.
     */
    public final NodeList collect() {

        NodeList result = new NodeList();
        for (int i = 0; i < items.size(); i++) {

            TemplateNode node = (TemplateNode) items.get_Item(i);

            if (Operators.isOfType(node, LiteralNode.class))
                result.add(node);
            else if (Operators.isOfType(node, AbstractIntRange.class))
                result.add(node);
            else if (Operators.isOfType(node, NamedCollection.class)) {
                // The array lets readGroup move the shared index. Copying it back leaves i on the
                // closing node, so the loop's i++ resumes after it instead of rereading the
                // group's children.
                final int[] position = {i};
                result.add(readGroup((NamedCollection) node, position));
                i = position[0];
            } else if (Operators.isOfType(node, NamedRange2.class)) {
                // A closing node at top level has no open group to match, so it is reported as an
                // error at its position.
                throw new TemplateException(StringUtils
                        .concat(new String[]{StringDecoder.decode(new byte[]{}), ((NamedRange2) node).getLabel(), StringDecoder.decode(new byte[]{})}),
                        node.getLineNumber(), node.getLinePosition());
            } else
                throw new TemplateException(StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), ReferenceComparer.getType(node).toString()}),
                        node.getLineNumber(), node.getLinePosition());
        }
        return result;
    }


    /**
     * On entry i[0] is the index of group itself. On a normal return i[0] is the index of the
     * closing NamedRange2, whose label equals group's name ignoring case.
     */
    private NamedCollection readGroup(NamedCollection group, int[] i) {
        final boolean inverted = group.getFlag();
        // A group whose flag is set is returned unchanged and the cursor is not moved, so the
        // nodes after it are read by the caller.
        if (inverted)
            return group;

        if ((StringUtils.compare(group.getName(), "", true)) == 0)
            group = new ChainedSection(group.getLineNumber(), group.getLinePosition(),
                    group.findItem(StringDecoder.decode(new byte[]{})));

        // Children are added to current, which the chain links below can move to a new section.
        // group stays the value that is returned and matched against the closing label.
        NamedCollection current = group;

        // skip first element.
        i[0] += 1;

        // Example: for nodes [group a, literal, group b, close b, close a] at indexes 0 to 4, the
        // literal goes into a. The call for b returns with i at 3, the loop moves to 4, and close
        // a ends the group with i at 4; collect then continues from 5.
        for (; i[0] < items.size(); i[0] += 1) {
            TemplateNode node = (TemplateNode) items.get_Item(i[0]);

            if (Operators.isOfType(node, LiteralNode.class))
                current.getAttributes().add(node);
            else if (Operators.isOfType(node, AbstractIntRange.class))
                current.getAttributes().add(node);
            else if (Operators.isOfType(node, NamedCollection.class)) {

                final NamedCollection child =
                        (NamedCollection) node;

                // A child with this name links a new section instead of nesting. current must be a
                // ChainedSection, which takes the child as its parent, and later nodes fill the
                // child. The same closing node still ends the whole chain.
                if (StringUtils.compare(child.getName(), StringDecoder.decode(new byte[]{}), true) == 0) {
                    ChainedSection section = (ChainedSection) Operators.asType(current, ChainedSection.class);
                    if (section == null)
                        throw new TemplateException(StringDecoder.decode(new byte[]{}), child.getLineNumber(), child.getLinePosition());

                    section.setParent(child);
                    current = child;
                    continue;

                } else if (StringUtils.compare(child.getName(), StringDecoder.decode(new byte[]{}), true) == 0) {
                    ChainedSection section = (ChainedSection) Operators.asType(current, ChainedSection.class);
                    if (section == null)
                        throw new TemplateException(StringDecoder.decode(new byte[]{}), child.getLineNumber(), child.getLinePosition());

                    // Here the link is a fresh ChainedSection built from one of the child's items,
                    // so further links can attach to it in turn.
                    NamedCollection c = new ChainedSection(child.getLineNumber(), child.getLinePosition(), child.findItem(StringDecoder.decode(new byte[]{})));
                    section.setParent(c);
                    current = c;

                    continue;
                }

                // Any other group nests: the recursion consumes nodes through its closing node,
                // and the built group becomes a child of current.
                NamedCollection section = readGroup(child, i);
                current.getAttributes().add(section);
            } else if (Operators.isOfType(node, NamedRange2.class)) {
                final NamedRange2 suffiux =
                        (NamedRange2) node;

                // The label is compared with group, not with current, so one closing node ends a
                // whole chain of linked sections.
                if ((StringUtils.compare(group.getName(), suffiux.getLabel(), true)) == 0)
                    return group;

                throw new TemplateException(StringUtils.concat(new String[]{}), node.getLineNumber(), node.getLinePosition());
            } else
                throw new TemplateException(StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), ReferenceComparer.getType(node).toString()}),
                        node.getLineNumber(), node.getLinePosition());
        }

        // The list ran out before a matching closing node, so the error is reported at the opening
        // group's position.
        throw new TemplateException(StringUtils.concat(new String[]{}), group.getLineNumber(),
                group.getLinePosition());
    }


}
