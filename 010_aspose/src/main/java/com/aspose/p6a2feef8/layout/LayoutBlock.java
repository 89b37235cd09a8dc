/*
 * Base of the layout tree: a block reads its sizing, padding, page-link and layout-type settings
 * from its item, exposes the space left for children, and reports its size from either fixed style
 * values or laid-out content. Subclasses fill width and height in layout(). split then cuts a
 * laid-out block at a given height into head and tail blocks built by LayoutFactory, and render
 * emits nested canvases through a LayoutBuilder. The children list is shared by layout, split,
 * dump and render.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.forms.layout.choicelist.Attribute;
import com.aspose.forms.layout.choicelist.ExclusiveGroup;
import com.aspose.forms.layout.choicelist.LayoutBox;
import com.aspose.forms.layout.choicelist.LayoutContext;
import com.aspose.forms.layout.choicelist.LayoutType;
import com.aspose.p6a2feef8.pce5140df.choicelist.LinkTarget;
import com.aspose.p6a2feef8.pce5140df.choicelist.NavigationModel;
import com.aspose.p6a2feef8.pce5140df.choicelist.OrientKind;
import com.aspose.p6a2feef8.pce5140df.choicelist.Spacing;
import com.aspose.p6a2feef8.pce5140df.choicelist.Subform;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.system.ArrayHelper;
import com.aspose.slides.p6a2feef8.convert.Console;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.TypeNameHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;

public abstract class LayoutBlock extends LayoutElement
{
	private LayoutBox box = new LayoutBox();

	/**
	 * The item must be both LengthProperties and LayoutOptions, otherwise ArgumentException is
	 * thrown; a zero style height or width turns on auto sizing for that axis.
	 */
	public LayoutBlock(LayoutOptions item)
	{
		super(item);

		style = ValueConverter.<LengthProperties>as(item, LengthProperties.class);
		if(style == null)
			throw new ArgumentException();

		autoHeight = style.getHeight() == 0;
		autoWidth = style.getWidth() == 0;

		padding = style.getSpacing();

		LayoutOptions layoutOptions = ValueConverter.<LayoutOptions>as(item, LayoutOptions.class);
		if(layoutOptions == null)
			throw new ArgumentException();
		else
			box = layoutOptions.getContext();

		Subform s = ValueConverter.<Subform>as(item, Subform.class);

		if(s != null)
		{
			// For a Subform the link comes from its LinkTarget child, but a breakBefore attribute
			// on its switch replaces it with a new target built from that attribute's targetType
			// and target values.
			link = ValueConverter.<LinkTarget>as(s.getChild(LinkTarget.key()), LinkTarget.class);

			Attribute a = ValueConverter.<Attribute>as(s.getSwitch().getAttribute("breakBefore"), Attribute.class);
			if(a != null)
			{
				link = new LinkTarget();
				link.setTargetType((OrientKind) a.getAttribute("targetType").getValue());
				link.setTarget((String) a.getAttribute("target").getValue());
			}

			NavigationModel ln = ValueConverter.<NavigationModel>as(s.getChild(NavigationModel.key()), NavigationModel.class);

			// Without a NavigationModel child the layout type stays NONE.
			if(ln != null)
				layoutType = ln.getLayoutType();
		}
	}

	/**
	 * Inner width for children is the fixed width, or for auto width the maximum width, minus left
	 * and right padding; e.g. a fixed width of 200 with padding 10 and 10 gives 180.
	 */
	protected float availableWidth()
	{
		float p = padding.getLeft() + padding.getRight();
		// a zero maximum means the width is not limited
		float w = autoWidth ? style.getMaxWidth() == 0 ? ValueConverter.toFloat(Long.valueOf(4294967295L), 10) : style.getMaxWidth() : style.getWidth();

		return w - p;
	}

	/**
	 * Uses the same rule as availableWidth, applied to height with top and bottom padding.
	 */
	protected float availableHeight()
	{
		float p = padding.getTop() + padding.getBottom();
		// a zero maximum means the height is not limited
		float h = autoHeight ? style.getMaxHeight() == 0 ? ValueConverter.toFloat(Long.valueOf(4294967295L), 10) : style.getMaxHeight() : style.getHeight();

		return h - p;
	}

	/**
	 * Blocks produced by split keep the size assigned to them. Otherwise an auto axis uses the
	 * larger of the style minimum and the laid-out content, and a fixed axis uses the style value.
	 */
	@Override
	protected SizeF getBounds()
	{
		if(split)
			return super.getBounds();

		float w = autoWidth ? MathHelper.max(style.getMinWidth(), width) : style.getWidth();
		float h = autoHeight ? MathHelper.max(style.getMinHeight(), height) : style.getHeight();

		return new SizeF(w, h);
	}

	public abstract void layout();

	/**
	 * Raw list of LayoutElement, iterated in insertion order by every pass.
	 */
	public ArrayList children = new ArrayList();

	public void addChild(LayoutElement child)
	{
		children.addItem(child);
	}

	public LayoutBox getBox()
	{
		return box;
	}

	protected LengthProperties style;
	protected float width;
	protected float height;

	protected boolean autoHeight;
	protected boolean autoWidth;

	protected Spacing padding;

	/**
	 * Set on the head and tail blocks made by split, so getBounds keeps their assigned size.
	 */
	private boolean split = false;

	/**
	 * Tries to break the block at height size, measured from its top. Returns null when the part
	 * below size is at most minPageSize or when no break point is found. Otherwise it returns
	 * head, holding content above the break, and tail, holding the rest moved to y 0.
	 */
	@Override
	public LayoutElement[] split(float size, LayoutContext context)
	{
		float minPageSize = (float)1.5;

		if(getSize().getHeight() - size <= minPageSize)
			return null;

		boolean fits = false;
		LengthProperties item = (LengthProperties)getItem();

		LinkTarget tLink = null;

		// Maps a child's index to the parts its own split returned, for use in the second pass.
		Hashtable splitBlocks = new Hashtable();

		// test sizes of Y element and contained children, find top of content
		// that will push target block onto new page
		while(size > 0 && !fits)
		{
			// When the block has bottom spacing that lies below the break, the break moves to the
			// top of that spacing and the scan loop is left.
			if (item.getSpacing().getBottom() > 0 && getSize().getHeight() - item.getSpacing().getBottom() > size)
			{
				// break inside management
				size = getSize().getHeight() - item.getSpacing().getBottom();
				break;
			}

			// Each pass assumes the current size works until some child proves otherwise.
			fits = true;

			for (LayoutElement curChild : (Iterable<LayoutElement>) children)
			{
				if (curChild.isHidden())
					continue;

				RectangleF box = new RectangleF(curChild.getLocation().clone(), curChild.getSize().clone());

				LayoutBlock curBlock = ValueConverter.<LayoutBlock>as(curChild, LayoutBlock.class);

				// A visible child block that starts above the break and has an internal page link
				// to a page other than the context suffix (with or without a leading #) moves the
				// break to its own top, and its link is handed to the tail.
				if (box.getTop() < size && curBlock != null && curBlock.getLink() != null && !curBlock.getLink().isExternal() &&
					curBlock.getLink().getTargetType().equals(OrientKind.PAGE) && (!StringHelper.matches(curBlock.getLink().getTarget(), StringHelper.append("#", context.getSuffix())) &&
					!StringHelper.matches(curBlock.getLink().getTarget(), context.getSuffix())))
				{
					// block contains link to the page not of the current object it will be placed on new page.
					size = box.getTop();
					tLink = curBlock.getLink();

					break;
				}

				// BLOCK layout is pushed down to child blocks, so their own splits follow it.
				if (curBlock != null && layoutType.equals(LayoutType.BLOCK))
					curBlock.layoutType = layoutType;

				if (box.getTop() < size && box.getBottom() > size + minPageSize)
				{
					if (curChild.isContainer())
					{
						// Containers are split recursively at the break, measured relative to
						// their own top. On success the break moves to the bottom of the child's
						// head part and the scan goes on with the later children.
						LayoutElement[] splits = curChild.split(size - curChild.getLocation().getY(), context);

						if (splits != null)
						{
							splitBlocks.set_Item(ValueConverter.box(children.indexOf(curChild)), splits);

							size = curChild.getLocation().getY() + splits[0].getSize().getHeight();

							continue;
						}
					}
					else if (layoutType.equals(LayoutType.BLOCK))
					{
						// In BLOCK layout a leaf child is kept whole as a one-part split, so it
						// goes only to head and the break moves to its bottom.
						LayoutElement[] splits = {curChild};

						splitBlocks.set_Item(ValueConverter.box(children.indexOf(curChild)), splits);
						size = curChild.getLocation().getY() + splits[0].getSize().getHeight();

						continue;
					}

					// This child cannot be cut, so the break moves up to its top and the whole
					// scan repeats. E.g. height 100, size 60, and a leaf child at y 40 that is 40
					// high (bottom 80 > 61.5): size becomes 40, and the next pass finds no
					// crossing child.
					size = box.getTop();
					fits = false;
					break;
				}
			}
		}

		// This is reached when the break was pushed to 0 or below, or when the loop was left
		// through the bottom-spacing branch.
		if (!fits)
			return null;

		// Fresh blocks of the same item receive the children; they are not laid out again, and
		// their sizes are set directly below.
		LayoutBlock head = LayoutFactory.getInstance().create((LayoutOptions) getItem());
		head.layoutType = layoutType;

		LayoutBlock tail = LayoutFactory.getInstance().create((LayoutOptions) getItem());
		tail.layoutType = layoutType;

		for (LayoutElement curChild : (Iterable<LayoutElement>) children)
		{
			// Hidden children go to neither part.
			if (curChild.isHidden())
				continue;

			RectangleF box = new RectangleF(curChild.getLocation().clone(), curChild.getSize().clone());

			// element crosses the break: its split parts go to head and tail
			if (box.getTop() < size && box.getBottom() > size + minPageSize)
			{
				// Uses the parts recorded in the first pass: the first part goes to head, and a
				// second part, if present, goes to tail.
				LayoutElement[] split = ValueConverter.<LayoutElement[]>cast(splitBlocks.get_Item(ValueConverter.box(children.indexOf(curChild))), LayoutElement[].class);

				if (split != null && ArrayHelper.wrap(split).size() > 0)
				{
					head.addChild(split[0]);

					if (ArrayHelper.wrap(split).size() > 1)
						tail.addChild(split[1]);
				}
			}
			else if (box.getTop() < size)
				head.addChild(curChild);
			else
			{
				// Children below the break shift up by size, so tail coordinates start at the
				// tail's own top; in the example, the child at y 40 moves to y 0 in a 60-high
				// tail.
				curChild.setLocation(new PointF(curChild.getLocation().getX(), curChild.getLocation().getY() - size));
				tail.addChild(curChild);
			}
		}

		// Head keeps the block's position and width with height size, while tail gets the
		// remaining height. Both are flagged, so getBounds returns these sizes.
		head.setLocation(getLocation().clone());
		head.setSize(new SizeF(getSize().getWidth(), size));
		head.split = true;

		tail.setLocation(new PointF(getLocation().getX(), ValueConverter.toFloat(Integer.valueOf(0), 9)));
		tail.setSize(new SizeF(getSize().getWidth(), getSize().getHeight() - size));
		tail.split = true;
		tail.setLink(tLink);

		return new LayoutElement[] {head, tail};
	}

	private LinkTarget link;

	public LinkTarget getLink()
	{
		return link;
	}

	public void setLink(LinkTarget value)
	{
		link = value;
	}

	private LayoutType layoutType = LayoutType.NONE;

	public void accept(LayoutVisitor visitor)
	{
		visitor.visitBlock(this);
	}

	/**
	 * Writes the block's name, size, position and box to the console between backslash and slash
	 * rule lines. It then recurses into child blocks and prints one line for each other child, so
	 * nesting shows as nested rules.
	 */
	public void dump()
	{
		if(ValueConverter.isInstanceOf(getItem(), Subform.class))
		{
			Console.getOut().writeLine(StringHelper.format("subform name:{0}, layoutType:{3}, size:{1}; pos:{2}", ((Subform) getItem()).getName(), getSize().toString(), getLocation().toString(), ValueConverter.box(getBox())));
		}
		else if(ValueConverter.isInstanceOf(getItem(), ExclusiveGroup.class))
		{
			Console.getOut().writeLine(StringHelper.format("exclGroup name:{0}, layoutType:{3} size:{1}; pos:{2}", ((ExclusiveGroup) getItem()).getName(), getSize().toString(), getLocation().toString(), ValueConverter.box(getBox())));
		}

		Console.getOut().writeLine("\\----------------------------------------");

		for(LayoutElement p : (Iterable<LayoutElement>) children)
		{
			if(ValueConverter.isInstanceOf(p, LayoutBlock.class))
			{
				((LayoutBlock) p).dump();
			}
			else
			{
				Console.getOut().writeLine(StringHelper.format("type {0}, size {1}; pos {2}", TypeNameHelper.getTypeName(p), p.getSize().toString(), p.getLocation().toString()));
			}
		}

		Console.getOut().writeLine("/----------------------------------------");
	}

	/**
	 * Lets split treat every block as a splittable container.
	 */
	@Override
	public boolean isContainer()
	{
		return true;
	}

    private static Stack namePath = new Stack();

    private static String currentPath()
    {
        String path = "";

        for (String name : (Iterable<String>) namePath)
            path = StringHelper.concat(path, StringHelper.append(name, "."));

        return path;
    }

	/// <summary>
	/// This code generates draw commands for a layout block and its
	/// children i.e. all layout items and shapes
	/// </summary>
	public void render(LayoutBuilder builder)
	{
		// Canvas translated to this block's location, so every child drawn below uses coordinates
		// relative to the block.
		Canvas block = new Canvas();

		block.setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, getLocation().getX(), getLocation().getY()));

		// nestBlock pushes this canvas so later output lands in it until the matching closeBlock
		// at the end; the builder needs an open block first.
		builder.nestBlock(block);

		for(LayoutElement curChild : (Iterable<LayoutElement>) children)
		{
			if (curChild.isHidden())
				continue;

			ContentElement content = ValueConverter.<ContentElement>as(curChild, ContentElement.class);

			if (content != null)
			{
				// The content item is painted with zero origin and size, before its content is
				// drawn in its own canvas below.
				content.getItem().paint(builder, new PointF(ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9)), new SizeF(ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9)));
			}

			LayoutBlock child = ValueConverter.<LayoutBlock>as(curChild, LayoutBlock.class);

			if (child != null)
			{
				// A child block renders into a nested canvas of its own. Because it is not a
				// ContentElement, its item is then also painted at its location by the else
				// branch.
				child.render(builder);
			}

			if(ValueConverter.isInstanceOf(curChild, ContentElement.class))
			{
				Canvas b = new Canvas();

				b.setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, curChild.getLocation().getX(), curChild.getLocation().getY()));

				// Each content child gets a canvas translated to its location, closed right after
				// its content renders so the stack stays balanced.
				builder.nestBlock(b);

				((ContentElement) curChild).getContent().render(builder);

				builder.closeBlock();
			}
			else
    	    {
                curChild.getItem().paint(builder, curChild.getLocation().clone(), curChild.getSize().clone());
    	    }
		}

		builder.closeBlock();
	}
}
