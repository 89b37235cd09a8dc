/*
 * Walks a node tree as a visitor and turns page, fill, stroke, shape, text, image and marker nodes
 * into begin and end calls on a PDF output. traverse starts the walk from a root node, page nodes
 * open and close output pages, and flush passes on to the output. A shape that needsRasterization
 * rejects switches off writing of its nested text, image and marker content until that shape is
 * left. Shapes nested inside it are counted, so their leave calls don't reset that state early.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.graphicsstate.PageState;
import com.aspose.imaging.internal.model.ClipInfo;
import com.aspose.imaging.internal.model.ClipPathData;
import com.aspose.imaging.internal.nodes.FillNode;
import com.aspose.imaging.internal.nodes.ImageNode;
import com.aspose.imaging.internal.nodes.MarkerNode;
import com.aspose.imaging.internal.nodes.Node;
import com.aspose.imaging.internal.nodes.NodeVisitor;
import com.aspose.imaging.internal.nodes.PageNode;
import com.aspose.imaging.internal.nodes.ShapeNode;
import com.aspose.imaging.internal.nodes.StrokeNode;
import com.aspose.imaging.internal.nodes.TextNode;
import com.aspose.imaging.system.io.Stream;

public class AnnotationWriter extends NodeVisitor
{
	private final PdfOutput outputField;
	private final PageState pageStateField = new PageState();
	/**
	 * Set to false inside a shape that needs no rasterization, so that shape's text, image and
	 * marker content is not written. leave(ShapeNode) resets it to true when that shape is left.
	 */
	private boolean inside = true;
	/**
	 * Counts shapes entered while writing was off. Each of their leave calls only decrements this,
	 * so only the leave of the shape that switched writing off resets inside.
	 */
	private int skippedDepth;

	public AnnotationWriter(Stream stream, ComponentInfo options)
	{
		this(new PdfOutput(stream, options));
	}

	public AnnotationWriter(PdfOutput output)
	{
		this.outputField = output;
	}

	public void traverse(Node doc)
	{
		doc.accept(this);
	}

	public void flush()
	{
		this.outputField.flush();
	}

	@Override
	public void visit(PageNode node)
	{
		this.outputField.beginPage(node.getPage().getContent());
	}

	@Override
	public void leave(PageNode node)
	{
		this.outputField.endPage();
	}

	@Override
	public void visit(FillNode node)
	{
		this.outputField.getContent().begin(node);
	}

	@Override
	public void leave(FillNode node)
	{
		this.outputField.getContent().end(node);
	}

	@Override
	public void visit(StrokeNode node)
	{
		this.outputField.getContent().begin(node);
	}

	@Override
	public void visit(ShapeNode node)
	{
		if (!this.inside)
		{
			this.skippedDepth++;
			return;
		}
		// For example, with options enabled, a colour space of kind 1, no paint and a clip of
		// width 0, needsRasterization returns false, so this shape is not begun and inside becomes
		// false.
		this.inside = this.needsRasterization(node);
		if (this.inside)
		{
			if (this.outputField.getOptions().isEnabled())
			{
				ClipInfo clipInfo = node.getClip();
				if (clipInfo != null)
				{
					// A zero-width clip is dropped, yet the path kind of the same clipInfo is
					// still checked below.
					if (clipInfo.getWidth() == 0.0D)
					{
						node.setClip(null);
					}
					switch (clipInfo.getPath().getKind())
					{
						case 0:

							if (((ClipPathData) clipInfo.getPath()).getBox().getCount() == 0)
							{
								node.setClip(null);
							}
							break;
					}
				}

				// Reached only when options are enabled, after any clip removal above, and before
				// the shape's content is begun.
				final TargetSkippingVisitor skipppingVisitor = new TargetSkippingVisitor();
				skipppingVisitor.rasterizeAnnotation(node);
			}
			this.outputField.getContent().begin(node);
		}
	}

	@Override
	public void leave(ShapeNode node)
	{
		// Leaving a shape that was nested inside a skipped one only unwinds the counter.
		if (this.skippedDepth > 0)
		{
			this.skippedDepth--;
			return;
		}
		if (this.inside)
		{
			this.outputField.getContent().end(node);
		}
		// Writing resumes for the siblings that follow the shape that turned it off.
		this.inside = true;
	}

	@Override
	public void visit(TextNode node)
	{
		if (this.inside)
		{
			this.outputField.getContent().begin(node);
		}
	}

	@Override
	public void leave(TextNode node)
	{
		if (this.inside)
		{
			this.outputField.getContent().end(node);
		}
	}

	@Override
	public void visit(ImageNode node)
	{
		if (this.inside)
		{
			this.outputField.getContent().begin(node);
		}
	}

	@Override
	public void visit(MarkerNode node)
	{
		if (this.inside)
		{
			this.outputField.getContent().begin(node);
		}
	}

	private boolean needsRasterization(ShapeNode node)
	{
		// False is possible only when options are enabled, the page colour space is of kind 1, a
		// clip is present and there is no paint; every other shape returns true.
		if ((this.outputField.getOptions().isEnabled()
				&& this.outputField.getOptions().getPage().getColorSpace().getKind() == 1)
				&& node.getClip() != null && node.getPaint() == null)
		{
			ClipInfo clipInfo = node.getClip();
			// A clip width of exactly 0, or a kind-0 path whose box count is 0, means the shape is
			// not written.
			if (!(clipInfo.getWidth() != 0.0D))
			{
				return false;
			}
			switch (clipInfo.getPath().getKind())
			{
				case 0:

					if (((ClipPathData) clipInfo.getPath()).getBox().getCount() == 0)
					{
						return false;
					}

					break;
			}
		}

		return true;
	}

	public PdfOutput getRoot()
	{
		return this.outputField;
	}
}
