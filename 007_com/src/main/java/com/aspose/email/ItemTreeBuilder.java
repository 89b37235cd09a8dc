/*
 * Turns a flat sequence of template nodes into a tree. Text and expression nodes are copied as
 * they are. Each open group node starts a scope that collects the nodes after it, recursively,
 * until a block-end node with the same keyword closes it, and two group keywords instead start new
 * branches of the enclosing IfNode. buildItems walks the top level and parseGroup consumes nested
 * ranges, sharing the read position through a one-element array so the caller resumes after what
 * was consumed.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectTypes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

class ItemTreeBuilder
{

    /**
     * Flat input list; both methods read it by position and neither modifies it.
     */
    private final NodeList2 items;

    public ItemTreeBuilder(NodeList2 items)
    {
        this.items = items;
    }

    /**
     * Returns a new list of top-level nodes.
     */
    public NodeList2 buildItems()
    {
        Node2 currentItem;
        NodeList2 result = new NodeList2();
        for (int i = 0; i < items.size(); i++)
        {
            currentItem = (Node2) items.get_Item(i);
            if (ResponseCodeFormatter.isInstance(currentItem, TextNode2.class))
            {
                result.add(currentItem);
            }
            else if (ResponseCodeFormatter.isInstance(currentItem, ExprNode.class))
            {
                result.add(currentItem);
            }
            else if (ResponseCodeFormatter.isInstance(currentItem, GroupNode.class))
            {
                int[] indexWrapper = new int[] { i }; // lets parseGroup advance the loop index
                GroupNode parseResult = parseGroup((GroupNode) currentItem, indexWrapper);
                // Resumes at the position parseGroup stopped at, which is the closing end node,
                // and the loop's i++ then steps past it; for items [group, text, end] starting at
                // i = 0, parseGroup returns with index 2 and the loop goes on at 3.
                i = indexWrapper[0];
                result.add(parseResult);
            }
            else if (ResponseCodeFormatter.isInstance(currentItem, BlockEndNode.class))
            {
                // At top level an end node has no open group to close, so it is reported with its
                // keyword.
                throw new TemplateProcessingException(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), ((BlockEndNode) currentItem).getKeyword(), StringDecoder.decode(new byte[] {}) }), currentItem.getLine(), currentItem.getColumn());
            }
            else
            {
                throw new TemplateProcessingException(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), ObjectTypes.typeOf(currentItem).toString() }), currentItem.getLine(), currentItem.getColumn());
            }
        }
        return result;
    }

    /**
     * Collects the nodes after position index[0] into the group and leaves index[0] on the end
     * node that closed it; if no end node matches, it throws instead of returning.
     */
    private GroupNode parseGroup(GroupNode group, int[] index)
    {
        // A group that is already closed takes no children and is returned without moving the
        // index, so it ends up as a leaf.
        if (group.isClosed())
        {
            return group;
        }
        Node2 currentItem;
        // For this keyword the group is replaced by a new IfNode at the same line and column,
        // built from one of its attributes, so that later branch keywords can attach to it.
        if (StringHelper.compareIgnoreCase(group.getKeyword(), "", true) == 0)
        {
            group = new IfNode(group.getLine(), group.getColumn(), group.getAttribute(StringDecoder.decode(new byte[] {})));
        }
        // currentGroup receives the children and moves to the latest branch, while group stays the
        // opening node whose keyword the end node must match.
        GroupNode currentGroup = group;
        GroupNode parseResult;
        index[0]++;
        while (index[0] < items.size())
        {
            currentItem = (Node2) items.get_Item(index[0]);
            if (ResponseCodeFormatter.isInstance(currentItem, TextNode2.class))
            {
                currentGroup.getChildren().add(currentItem);
            }
            else if (ResponseCodeFormatter.isInstance(currentItem, ExprNode.class))
            {
                currentGroup.getChildren().add(currentItem);
            }
            else if (ResponseCodeFormatter.isInstance(currentItem, GroupNode.class))
            {
                GroupNode itemGroup;
                itemGroup = (GroupNode) currentItem;

                if (StringHelper.compareIgnoreCase(itemGroup.getKeyword(), StringDecoder.decode(new byte[] {}), true) == 0)
                {
                    // A branch keyword is only accepted while the current scope is an IfNode;
                    // otherwise the error is raised at the branch node's position.
                    IfNode ifGroup = (IfNode) ResponseCodeFormatter.cast(currentGroup, IfNode.class);
                    if (ifGroup == null)
                    {
                        throw new TemplateProcessingException(StringDecoder.decode(new byte[] {}), itemGroup.getLine(), itemGroup.getColumn());
                    }
                    ifGroup.addBranch(itemGroup);
                    // Nodes that follow now go into this branch, not the earlier one.
                    currentGroup = itemGroup;
                }
                else if (StringHelper.compareIgnoreCase(itemGroup.getKeyword(), StringDecoder.decode(new byte[] {}), true) == 0)
                {
                    IfNode ifGroup = (IfNode) ResponseCodeFormatter.cast(currentGroup, IfNode.class);
                    if (ifGroup == null)
                    {
                        throw new TemplateProcessingException(StringDecoder.decode(new byte[] {}), itemGroup.getLine(), itemGroup.getColumn());
                    }
                    // This keyword builds a fresh IfNode from the branch node's attribute instead
                    // of reusing the node itself.
                    IfNode newGroup = new IfNode(itemGroup.getLine(), itemGroup.getColumn(), itemGroup.getAttribute(StringDecoder.decode(new byte[] {})));
                    ifGroup.addBranch(newGroup);
                    currentGroup = newGroup;
                }
                else
                {
                    // The recursion uses the same index array, so afterwards index[0] points at
                    // the nested end node and the increment below moves past it.
                    parseResult = parseGroup(itemGroup, index);
                    currentGroup.getChildren().add(parseResult);
                }
            }
            else if (ResponseCodeFormatter.isInstance(currentItem, BlockEndNode.class))
            {
                BlockEndNode endGroup = (BlockEndNode) currentItem;

                // Compared with the opening group, not the current branch, so one end node closes
                // an if together with all its branches; the index stays on the end node for the
                // caller to skip.
                if (StringHelper.compareIgnoreCase(group.getKeyword(), endGroup.getKeyword(), true) == 0)
                {
                    return group;
                }

                throw new TemplateProcessingException(StringHelper.concat(new String[] {}), currentItem.getLine(), currentItem.getColumn());
            }
            else
            {
                throw new TemplateProcessingException(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), ObjectTypes.typeOf(currentItem).toString() }), currentItem.getLine(), currentItem.getColumn());
            }
            index[0]++;
        }
        // Reached when the list runs out before a matching end node appears.
        throw new TemplateProcessingException(StringHelper.concat(new String[] {}), group.getLine(), group.getColumn());
    }

}
