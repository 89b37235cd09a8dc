/*
 * Collects drawing output into a list of top-level blocks and a stack of open canvases. openBlock
 * adds a sized AnnotationNode and makes its canvas current, and every addItem overload appends to
 * the canvas on top of the stack. nestBlock adds a child canvas to the current one and makes it
 * current, and closeBlock pops back to the parent. So openBlock must come before any addItem or
 * nestBlock, and each nestBlock needs a matching closeBlock.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.BaseShape;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.internal.system.drawing.SizeF;

public class LayoutBuilder
{
	private ArrayList blocks = new ArrayList();

	public ArrayList getBlocks()
	{
		return blocks;
	}

	private Stack stack = new Stack();

	public void openBlock(SizeF size)
	{
		AnnotationNode g = new AnnotationNode(size.getWidth(), size.getHeight());
		Canvas c = new Canvas();

		g.setCanvas(c);
		stack.push(c);

        getBlocks().add(g);
	}

	public void addItem(ClipNode item)
	{
		((Canvas) stack.peek()).addItem(item);
	}

	public void addItem(BaseShape item)
	{
		((Canvas) stack.peek()).addItem(item);
	}

	public void addItem(ShapeGroup item)
	{
		((Canvas) stack.peek()).addItem(item);
	}

	public void addItem(ShapeNode item)
	{
		((Canvas) stack.peek()).addItem(item);
	}

	public void addItem(Canvas item)
	{
		((Canvas) stack.peek()).addItem(item);
	}

	public void nestBlock(Canvas block)
	{
		((Canvas) stack.peek()).addItem(block);
		stack.push(block);
	}

	/**
	 * The body is empty, so text passed here is dropped.
	 */
	public void ignoreText(String s)
	{
	}

	public Canvas closeBlock()
	{
		return (Canvas) stack.pop();
	}

	public void clearState()
	{
	}
}
