package com.aspose.p6a2feef8.pafdec700;

import com.aspose.markup.dom.LayoutContext;
import com.aspose.engine.geometry.Bounds;
import com.aspose.engine.common.ConstantPool;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Stack;

/// <summary>
/// Represents a basic element in the layout tree.
/// </summary>
public interface LayoutNode extends ConstantPool
{
	/// <summary>
	/// Gets LayoutNode container.
	/// This is the owner in a layout flow hierarchy.
	/// </summary>
	LayoutNode getParent();

	/**
	 * Sets the container that getParent returns.
	 */
	void setParent(LayoutNode value);

	/// <summary>
	/// Sets the sibling LayoutNode.
	/// </summary>
	void setSibling(LayoutNode value);

	/// <summary>
	/// Gets the layout of this node.
	/// </summary>
	LayoutBox getLayout();

	/// <summary>
	/// Applies the given parent bounds and returns the resulting bounds.
	/// </summary>
	Bounds applyBounds(Bounds parentBounds);

	/// <summary>
	/// Gets the items of this node.
	/// </summary>
	ArrayList getItems();

	/**
	 * Replaces the list that getItems returns.
	 */
	void setItems(ArrayList value);

	/// <summary>
	/// Gets a value indicating whether the LayoutNode includes children.
	/// </summary>
	/// <value><c>true</c> if has children; otherwise, <c>false</c>.</value>
	boolean hasChildren();

	/// <summary>
	/// Lays out this node using the given iterator and layout state.
	/// </summary>
	void layout(LayoutIterator iterator, LayoutState layoutState);

	/// <summary>
	/// Resets the state of this node.
	/// </summary>
	void resetState();

	/// <summary>
	/// Hides or shows the LayoutBox when laid out.
	/// </summary>
	void setVisible(boolean value);

	/// <summary>
	/// Determines whether this node has an item at the specified index.
	/// </summary>
	/// <param name="index">The index.</param>
	/// <returns>
	///   <c>true</c> if the specified index has item; otherwise, <c>false</c>.
	/// </returns>
	boolean hasItemAt(int index);

	/// <summary>
	/// Collects the items for processing.
	/// </summary>
	ArrayList collectItems(LayoutState layoutState, int count);

	/// <summary>
	/// Splits the given items and returns the split list.
	/// </summary>
	ArrayList splitItems(ArrayList items, int idFragment);

	/// <summary>
	/// Gets the count of the layout.
	/// </summary>
	int getCount();

	/// <summary>
	/// Gets the index of the layout.
	/// </summary>
	int getIndex();

	/// <summary>
	/// Gets a value indicating whether this node is valid.
	/// </summary>
	boolean isValid();

	/**
	 * Gets a value indicating whether this node can be broken during layout.
	 */
	boolean isBreakable();

	boolean hasError();

	/**
	 * Gets the context this node is laid out in.
	 */
	LayoutContext getContext();

	void setBounds(Bounds value);

	/**
	 * Returns a callback rather than changing the argument, so callers should go on with the
	 * returned value.
	 */
	LayoutCallback transformPath(LayoutCallback value);

	void finish();

	boolean isFloating();

	boolean isConstant();

	/**
	 * Takes the same layout state and count as collectItems, plus a path stack, a callback and the
	 * node that follows this one.
	 */
	ArrayList collectPath(LayoutState layoutState, int count, Stack path, LayoutCallback callback, LayoutNode next);
}
