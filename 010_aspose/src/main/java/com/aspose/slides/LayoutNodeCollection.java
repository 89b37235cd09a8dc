package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.Connection;
import com.aspose.slides.chartxml.ConnectionList;

/// <summary>
/// Represents a collection of nodes in a SmartArt layout
/// </summary>
class LayoutNodeCollection implements IGenericEnumerable<LayoutNode2>
{
    /// <summary>
    /// Number of nodes in the collection
    /// </summary>
    public int getCount()
    {
        return nodes.size();
    }

    /// <summary>
    /// Gets a node at the specified index
    /// </summary>
    public LayoutNode2 getNode(int index)
    {
        return nodes.get_Item(index);
    }

    /// <summary>
    /// Original collection from the document
    /// </summary>
    private ConnectionList source;

    /// <summary>
    /// List of all wrapped nodes
    /// </summary>
    private List<LayoutNode2> nodes;

    /// <summary>
    /// Creates a collection wrapping an existing connection list
    /// </summary>
    public LayoutNodeCollection(ConnectionList connections)
    {
        this.source = connections;

        // Wrap all existing connections in managed layout nodes
        Connection[] allConnections = connections.getConnections();
        // Nodes are wrapped in the connection list's order, so getNode(i) wraps the i-th
        // connection read here.
        this.nodes = new List<LayoutNode2>(allConnections.length);
        for (Connection conn : allConnections)
        {
            nodes.addItem(new LayoutNode2(conn));
        }
    }

    /// <summary>
    /// Adds a node to the collection
    /// </summary>
    public void addNode(LayoutNode2 node)
    {
        // The node goes into both the wrapper list and the underlying connection list, which keeps
        // enumeration and the source in step.
        this.nodes.addItem(node);
        source.schemaHandler.addConnection(LayoutNode2.getNode(node));
    }

    /// <summary>
    /// Returns an enumerator that iterates through the collection of nodes
    /// </summary>
    @Override
    public IGenericEnumerator<LayoutNode2> iterator()
    {
        return this.nodes.iterator();
    }

    /// <summary>
    /// Creates a new layout node with specified positions and formula
    /// </summary>
    /// <param name="order">Order of the node</param>
    /// <param name="firstPoint">First shape position</param>
    /// <param name="secondPoint">Second shape position</param>
    /// <param name="formula">Layout formula to apply</param>
    /// <returns>Newly created layout node</returns>
    LayoutNode2 createNode(int order, SmartArtShape firstPoint, SmartArtShape secondPoint, String formula)
    {
        // Create new node with the specified order
        LayoutNode2 newNode = new LayoutNode2(order);
        // Set both positions of the node
        newNode.computeLeftCount(firstPoint, this);
        // Both positions are counted before addNode, so the new node is never among the nodes it
        // counts. Any null argument throws before the collection changes.
        newNode.computeRightCount(secondPoint, this);
        // Apply the specified formula to the node
        newNode.setLayoutId(formula);

        // Add the new node to the collection
        addNode(newNode);
        return newNode;
    }
}
