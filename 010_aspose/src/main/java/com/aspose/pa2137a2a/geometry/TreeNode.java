package com.aspose.pa2137a2a.geometry;

import com.aspose.htmlimport.layout.ShapeGroup;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.internal.system.drawing.RectangleF;

// Represents a node candidate in a tree structure.
//
// Each node holds references to four edges (start, end, left, right),
// tracks parent-child relationships, bounds, and an enabled flag.
public class TreeNode {
  // Whether this node is horizontal.

  private final boolean horizontal;

  // Starting edge of this node.

  private Edge startNode;

  // Ending edge of this node.

  private Edge endNode;

  // Left edge of this node.

  private Edge leftNode;

  // Right edge of this node.

  private Edge rightNode;

  // Bounding rectangle of this node.

  private RectangleF bounds = new RectangleF();

  // Gets or sets the container shape group.

  private ShapeGroup container;

  // Gets or sets a value indicating whether this node is enabled.

  private boolean enabled = true;

  // Gets or sets a value indicating whether this node has been flipped.

  private boolean flipped;

  // Parent of this node.

  private TreeNode parent = null;

  // Initializes a new instance of the TreeNode class.
  // startNode Starting edge.
  // leftNode Left edge.
  // endNode Ending edge.
  // rightNode Right edge.
  // horizontal Whether the node is horizontal.

  public TreeNode(Edge startNode, Edge leftNode, Edge endNode, Edge rightNode, boolean horizontal) {
    this.startNode = startNode;
    this.endNode = endNode;
    this.leftNode = leftNode;
    this.rightNode = rightNode;
    this.horizontal = horizontal;

    // Bounds are fixed once, here: left is the start edge's start X, top the left edge's left Y,
    // right the end edge's end X and bottom the right edge's right Y. All four edges must be
    // non-null.
    RectangleF.fromLTRB(startNode.getStartPoint().getX(), leftNode.getLeftPoint().getY(), endNode.getEndPoint().getX(),
                        rightNode.getRightPoint().getY()).copyTo(bounds);
  }

  // Represents the child nodes of this tree node.

  private final ArrayList children = new ArrayList();

  // Adds a child node to this tree node.
  public void addChild(TreeNode child) {
    // Duplicates are not checked. A child that already has a parent stays in the earlier parent's
    // list; only its parent link is replaced.
    children.addItem(child);
    child.parent = this;
  }

  // Returns the child tree node at the specified index.
  public TreeNode getChild(int index) {
    return (TreeNode) this.children.get_Item(index);
  }

  // Gets the number of child tree nodes.
  public int getChildCount() {
    return children.size();
  }

  // Gets a value indicating whether this instance is horizontal.
  public boolean isHorizontal() {
    return horizontal;
  }

  // Gets the starting edge.
  public Edge getStartNode() {
    return startNode;
  }

  // Gets the ending edge.
  public Edge getEndNode() {
    return endNode;
  }

  // Gets the left edge.
  public Edge getLeftNode() {
    return leftNode;
  }

  // Gets the right edge.
  public Edge getRightNode() {
    return rightNode;
  }

  // Represents the bounding rectangle of this tree node candidate.
  public RectangleF getBounds() {
    // Returns the stored rectangle itself, not a copy, so changing it changes this node's bounds.
    return bounds;
  }

  // Gets or sets the container shape group for this tree node.
  public ShapeGroup getContainer() {
    // The container must be set before it is read. An unset or null container throws here instead
    // of returning null.
    if (container == null) {
      throw new ArgumentNullException3("Please report exception.");
    }
    return container;
  }

  public void setContainer(ShapeGroup value) {
    container = value;
  }

  // Gets or sets a value indicating whether this tree node is enabled.
  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean value) {
    enabled = value;
  }

  // Indicates whether this tree node has been inverted (flipped).
  public boolean isFlipped() {
    return flipped;
  }

  public void setFlipped(boolean value) {
    flipped = value;
  }
}
