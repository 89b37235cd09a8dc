/*
 * Turns a flat node list into a tree. resolveNodes passes literal and ExchangeRange nodes through
 * and hands each NamedGroup to resolveGroup, which pulls the following nodes into the group's
 * children until a TextNode2 whose text matches the group's name, ignoring case. resolveGroup
 * recurses for nested groups and advances an index shared through a one-element array, so each
 * caller resumes at the closing token. Two special child names chain LinkedGroup objects through
 * setParent, and any unexpected node, mismatched closing token or missing close raises
 * ParseFailureException with a line and column.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.collections.generic.List;

class GroupResolver
{
    private final List<Node2> nodes;

    public GroupResolver(List<Node2> nodes)
    {
        this.nodes = nodes;
    }

    public final List<Node2> resolveNodes()
    {
        List<Node2> list = new List<Node2>();
        for (int i = 0; i < nodes.size(); i++)
        {
            Node2 node = nodes.get_Item(i);
            // Trace: [group "x", L1, text "x", L2] gives i 2 after resolveGroup, then i++ reaches
            // L2, so the result is [group with child L1, L2].
            if (TypeCast.isInstance(node, LiteralNode.class))
            {
                list.add(node);
            }
            else if (TypeCast.isInstance(node, ExchangeRange.class))
            {
                list.add(node);
            }
            else if (TypeCast.isInstance(node, NamedGroup.class))
            {
                // resolveGroup leaves the index on the group's closing token, so the loop's i++
                // moves past it.
                int[] indices = new int[]{i};
                NamedGroup resolved = resolveGroup((NamedGroup)node, indices);
                i = indices[0];
                list.add(resolved);
            }
            else if (TypeCast.isInstance(node, TextNode2.class))
            {
                // A closing token at top level has no open group to match.
                throw new ParseFailureException(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), ((TextNode2)node).getText(), EncodedStrings.decode(new byte[]{})}), node.getLine(), node.getColumn());
            }
            else
            {
                throw new ParseFailureException(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), ObjectComparer.getType(node).toString()}), node.getLine(), node.getColumn());
            }
        }

        return list;
    }

    // Collects the nodes that follow the group up to its closing token; indices[0] is advanced past them.
    private NamedGroup resolveGroup(NamedGroup group, int[] indices)
    {
        // A group that is already closed is returned without consuming any nodes.
        if (group.isClosed())
        {
            return group;
        }
        if (StringHelper.compare(group.getName(), "", true) == 0)
        {
            // The group is rebuilt as a LinkedGroup from its findValue result.
            group = new LinkedGroup(group.getLine(), group.getColumn(), group.findValue(EncodedStrings.decode(new byte[]{})));
        }
        NamedGroup current = group;
        // Start at the first node after the group's opening node.
        indices[0]++;
        do
        {
            if (indices[0] >= nodes.size())
            {
                break;
            }
            Node2 node = nodes.get_Item(indices[0]);
            if (TypeCast.isInstance(node, LiteralNode.class))
            {
                current.getChildren().add(node);
            }
            else if (TypeCast.isInstance(node, ExchangeRange.class))
            {
                current.getChildren().add(node);
            }
            else if (TypeCast.isInstance(node, NamedGroup.class))
            {
                NamedGroup child = (NamedGroup)node;
                if (StringHelper.compare(child.getName(), EncodedStrings.decode(new byte[]{}), true) == 0)
                {
                    // First special name: the child becomes the current LinkedGroup's parent, and
                    // later nodes go into the child.
                    LinkedGroup linked = TypeCast.tryCast(current, LinkedGroup.class);
                    if (linked != null)
                    {
                        linked.setParent(child);
                        current = child;
                    }
                    else
                    {
                        throw new ParseFailureException(EncodedStrings.decode(new byte[]{}), child.getLine(), child.getColumn());
                    }
                }
                else if (StringHelper.compare(child.getName(), EncodedStrings.decode(new byte[]{}), true) == 0)
                {
                    // Second special name: a new LinkedGroup made from the child's value is linked
                    // as parent and becomes current.
                    LinkedGroup linked = TypeCast.tryCast(current, LinkedGroup.class);
                    if (linked != null)
                    {
                        NamedGroup next = new LinkedGroup(child.getLine(), child.getColumn(), child.findValue(EncodedStrings.decode(new byte[]{})));
                        linked.setParent(next);
                        current = next;
                    }
                    else
                    {
                        throw new ParseFailureException(EncodedStrings.decode(new byte[]{}), child.getLine(), child.getColumn());
                    }
                }
                else
                {
                    // The nested group consumes nodes up to its own closing token, leaving
                    // indices[0] there for the increment below.
                    NamedGroup resolved = resolveGroup(child, indices);
                    current.getChildren().add(resolved);
                }
            }
            else if (TypeCast.isInstance(node, TextNode2.class))
            {
                TextNode2 tokenNode = (TextNode2)node;
                // The closing token must match the group that opened this call, not the current
                // linked group; that group is returned with indices[0] on the token.
                if (StringHelper.compare(group.getName(), tokenNode.getText(), true) == 0)
                {
                    return group;
                }
                throw new ParseFailureException(StringHelper.concat(new String[0]), node.getLine(), node.getColumn());
            }
            else
            {
                throw new ParseFailureException(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), ObjectComparer.getType(node).toString()}), node.getLine(), node.getColumn());
            }
            indices[0]++;
        } while (true);
        // The nodes ran out before a closing token, so the error points at the group's opening
        // position.
        throw new ParseFailureException(StringHelper.concat(new String[0]), group.getLine(), group.getColumn());
    }
}
