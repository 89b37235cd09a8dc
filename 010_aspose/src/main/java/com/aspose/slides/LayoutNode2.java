package com.aspose.slides;

import com.aspose.slides.chartxml.Connection;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

/// <summary>
/// Represents a node in a SmartArt layout
/// </summary>
class LayoutNode2 implements Comparable
{
    /// <summary>
    /// Level value of the node
    /// </summary>
    public int getLevel()
    {
        // The level is stored in the connection's type field. Both counting methods match only
        // nodes whose level equals this one.
        return node.getType();
    }

    /// <summary>
    /// Identifier of the node
    /// </summary>
    public String getStyleId()
    {
        return node.getModelId();
    }

    /// <summary>
    /// Category identifier of the node
    /// </summary>
    public String getCategoryId()
    {
        return node.getDestId();
    }

    /// <summary>
    /// Order of the node within its category
    /// </summary>
    public long getOrder()
    {
        return node.getDestOrd();
    }

    /// <summary>
    /// Layout identifier assigned to the node
    /// </summary>
    public String getFormula()
    {
        return node.getPresId();
    }

    /// <summary>
    /// Identifier of the group containing the node
    /// </summary>
    public String getGroupId()
    {
        return node.getSrcId();
    }

    /// <summary>
    /// Position of the node within its group
    /// </summary>
    public long getPosition()
    {
        return node.getSrcOrd();
    }

    /// <summary>
    /// Parent reference identifier of the node
    /// </summary>
    public String getValueText()
    {
        return node.getParTransId();
    }

    /// <summary>
    /// Size reference identifier of the node
    /// </summary>
    public String getTypeName()
    {
        return node.getSibTransId();
    }

    /// <summary>
    /// Data store for all node properties
    /// </summary>
    private Connection node;

    /// <summary>
    /// Creates a new layout node with a generated identifier
    /// </summary>
    public LayoutNode2(int order)
    {
        {
            node = new Connection();
            // Each new node gets its own generated id wrapped in braces. applyPosition and
            // applyNodeSize later copy this id into shapes as link text.
            node.setModelId(StringHelper.concat("{", StringHelper.normalize(FieldTypeId.newId().toString()), "}"));
            node.setType(order);
            node.setPresId(StringHelper.DEFAULT_VALUE);
            node.setDestId(StringHelper.DEFAULT_VALUE);
            // Parent and size references start as "0". applyPosition and applyNodeSize replace
            // them with a shape name.
            node.setParTransId("0");
            node.setSibTransId("0");
        }
    }

    /// <summary>
    /// Wraps around an existing layout node
    /// </summary>
    public LayoutNode2(Connection nodeData)
    {
        {
            // The given connection is wrapped by reference, so changes made through this node show
            // up in it directly.
            node = nodeData;
        }
    }

    /// <summary>
    /// Sets the group of the node and its position within that group
    /// </summary>
    public void computeLeftCount(SmartArtShape leftPosition, LayoutNodeCollection allNodes)
    {
        // A null shape throws before the node is changed.
        if (leftPosition == null)
        {
            throw new ArgumentNullException3("point");
        }

        // Set group reference to the left shape
        node.setSrcId(leftPosition.getName());

        // Calculate relative position within group:
        //	0 for first node in group
        //	1 for second node
        //	2 for third node, etc.
        long relativePosition = 0;
        // The group id must be set before this loop, because each node is matched against this
        // node's new group. Only other nodes with the same group and the same level are counted.
        // Two such nodes give 2, and none gives 0.
        for (LayoutNode2 otherNode : allNodes)
        {
            if (otherNode != this && StringHelper.isEqual(otherNode.getGroupId(), this.getGroupId()))
            {
                if (otherNode.getLevel() == this.getLevel())
                {
                    relativePosition += 1;
                }
            }
        }

        node.setSrcOrd(relativePosition);
    }

    /// <summary>
    /// Sets the category of the node and its order within that category
    /// </summary>
    public void computeRightCount(SmartArtShape rightPosition, LayoutNodeCollection allNodes)
    {
        if (rightPosition == null)
        {
            throw new ArgumentNullException3("point");
        }

        // Set category reference to the right shape
        node.setDestId(rightPosition.getName());

        // Calculate order within category:
        //	0 for first node in category
        //	1 for second node
        //	2 for third node, etc.
        long categoryOrder = 0;
        // This follows the group rule above: the category is set first, then other nodes sharing
        // both category and level are counted.
        for (LayoutNode2 otherNode : allNodes)
        {
            if (otherNode != this && StringHelper.isEqual(otherNode.getCategoryId(), this.getCategoryId()))
            {
                if (otherNode.getLevel() == this.getLevel())
                {
                    categoryOrder += 1;
                }
            }
        }

        node.setDestOrd(categoryOrder);
    }

    /// <summary>
    /// Sets the parent reference of the node
    /// </summary>
    public void applyPosition(SmartArtShape parentPosition)
    {
        // A null shape throws before either side changes. Otherwise the node stores the shape name
        // and the shape stores this node's model id, linking the two both ways.
        if (parentPosition == null)
        {
            throw new ArgumentNullException3("point");
        }

        // Set parent reference
        node.setParTransId(parentPosition.getName());
        // Copy the node's style ID to be used as link text
        parentPosition.setLinkText(node.getModelId());
    }

    /// <summary>
    /// Sets the size reference of the node
    /// </summary>
    public void applyNodeSize(SmartArtShape sizePosition)
    {
        if (sizePosition == null)
        {
            throw new ArgumentNullException3("point");
        }

        // Set size reference
        node.setSibTransId(sizePosition.getName());
        // Copy the node's style ID to be used as link text
        sizePosition.setLinkText(node.getModelId());
    }

    /// <summary>
    /// Connects node to a specific SmartArt layout
    /// </summary>
    public void setLayoutId(String layoutId)
    {
        // A null id throws and keeps the previous value. An empty string is accepted.
        if (layoutId == null)
        {
            throw new ArgumentNullException3("layoutId");
        }

        // Store layout reference
        node.setPresId(layoutId);
    }

    /// <summary>
    /// Compares two layout nodes based on their positions
    /// </summary>
    public int compareByPosition(LayoutNode2 other)
    {
        // Compare the low 32 bits of the positions as unsigned values
        // Returns:
        //	1 if this position is larger
        //	-1 if this position is smaller
        //	0 if positions are equal
        if ((this.getPosition() & 0xffffffffL) > (other.getPosition() & 0xffffffffL))
        {
            // Masking keeps only the low 32 bits. A position of 4294967298 compares as 2, and -1
            // compares as 4294967295, so -1 sorts after 5.
            return 1;
        }
        else if ((this.getPosition() & 0xffffffffL) < (other.getPosition() & 0xffffffffL))
        {
            return -1;
        }

        return 0;
    }

    /// <summary>
    /// Gets underlying layout node system reference
    /// </summary>
    public static Connection getNode(LayoutNode2 item)
    {
        // Returns the wrapped connection itself, so the caller shares it with this node.
        return item.node;
    }

    @Override
    public int compareTo(Object obj)
    {
        // The argument is cast without a check, so anything other than a LayoutNode2 throws
        // ClassCastException. Only positions are compared, so nodes from different groups with
        // equal positions compare as equal.
        return compareByPosition((LayoutNode2)obj);
    }

}
