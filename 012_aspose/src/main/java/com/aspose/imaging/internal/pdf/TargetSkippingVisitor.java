package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.drawing.Canvas;
import com.aspose.imaging.internal.drawing.ColorChecks;
import com.aspose.imaging.internal.drawing.PatternBrush;
import com.aspose.imaging.internal.drawing.PointF2;
import com.aspose.imaging.internal.drawing.SourceImage;
import com.aspose.imaging.internal.drawing2d.PointPath;
import com.aspose.imaging.internal.drawing2d.TransformMatrix;
import com.aspose.imaging.internal.foundation.CommonUtils;
import com.aspose.imaging.internal.model.MatrixData;
import com.aspose.imaging.internal.model.PatternFill;
import com.aspose.imaging.internal.ms.System.FloatMath;
import com.aspose.imaging.internal.ms.lang.Operators;
import com.aspose.imaging.internal.nodes.FillNode;
import com.aspose.imaging.internal.nodes.ImageNode;
import com.aspose.imaging.internal.nodes.MarkerNode;
import com.aspose.imaging.internal.nodes.Node;
import com.aspose.imaging.internal.nodes.PageNode;
import com.aspose.imaging.internal.nodes.ShapeNode;
import com.aspose.imaging.internal.nodes.StrokeNode;
import com.aspose.imaging.internal.nodes.TextNode;
import com.aspose.slides.format.util.BrushConverter;
import com.aspose.imaging.internal.rendering.MatrixConverter;
import com.aspose.imaging.internal.rendering.RasterImage;
import com.aspose.imaging.internal.visitors.PathCollector;
import com.aspose.imaging.internal.visitors.VisitorBase;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

/**
 * Visits nodes until target is reached and then skips the rest. Once set, stopped is never
 * cleared.
 */
public class TargetSkippingVisitor extends VisitorBase
{
	// Fields
	private ShapeNode target;
	private boolean stopped;
	public boolean afterTarget;

	@Override
	public void leave(FillNode node)
	{
		if (this.stopped)
		{
			return;
		}
		super.leave(node);
	}

	@Override
	public void visit(FillNode node)
	{
		if (this.stopped)
		{
			return;
		}
		super.visit(node);
	}

	@Override
	public void visit(StrokeNode node)
	{
		if (this.stopped)
		{
			return;
		}
		super.visit(node);
	}

	@Override
	public void leave(PageNode node)
	{
		if (this.stopped)
		{
			return;
		}
		super.leave(node);
	}

	@Override
	public void visit(PageNode node)
	{
		if (this.stopped)
		{
			return;
		}
		super.visit(node);
	}

	@Override
	public void leave(ShapeNode node)
	{
		// The target's own leave still runs. visit set afterTarget, so this check passes once;
		// afterTarget is then cleared, so later leaves return early.
		if ((this.stopped && !this.afterTarget))
		{
			return;
		}
		this.afterTarget = false;
		super.leave(node);
	}

	@Override
	public void leave(TextNode node)
	{
		if (this.stopped)
		{
			return;
		}
		super.leave(node);
	}

	@Override
	public void visit(TextNode node)
	{
		if (this.stopped)
		{
			return;
		}
		super.visit(node);
	}

	@Override
	public void visit(ShapeNode node)
	{
		if (this.stopped)
		{
			return;
		}
		// The target itself is still visited. Only nodes after it are skipped.
		if (node == this.target)
		{
			this.stopped = true;
		}
		this.afterTarget = true;
		super.visit(node);
	}

	@Override
	public void visit(ImageNode node)
	{
		if (this.stopped)
		{
			return;
		}
		super.visit(node);
	}

	@Override
	public void visit(MarkerNode node)
	{
		if (this.stopped)
		{
			return;
		}
		super.visit(node);
	}

	public void rasterizeAnnotation(ShapeNode node)
	{
		if (node == null)
		{
			return;
		}
		if (node.getPaint() == null)
		{
			return;
		}
		// Only paint kind 2 is handled. The cast below relies on that kind being a PatternFill.
		if (node.getPaint().getKind() != 2)
		{
			return;
		}
		PatternFill pattern = (PatternFill) node.getPaint();
		RasterImage original = new RasterImage(pattern);
		try
		{
			// An unsupported pixel format or an invalid render returns here and leaves the node's
			// paint unchanged.
			if (!ColorChecks.isSupported(original.getImage().getPixelFormat()))
			{
				return;
			}
			if (!original.render(false, false).isValid())
			{
				return;
			}
			this.target = node;
			Node c = node;
			// The page size comes from the root of the tree.
			while (c.getParent() != null)
			{
				c = c.getParent();
			}
			PageNode pc = Operators.as(c, PageNode.class);
			SourceImage im = new SourceImage(pc.getWidth(), pc.getHeight());
			try
			{
				Canvas canvas = Canvas.create(im);
				try
				{
					// With target set, this visitor's overrides skip every node after the target
					// shape.
					renderPage(pc, canvas);
					canvas.finish();
					canvas.setQuality(3);
					canvas.setAlpha(1);
					MatrixData targetMat = node.getMatrix();
					TransformMatrix mm = MatrixConverter.convert(targetMat);
					MatrixData patternMat = pattern.getMatrix();
					TransformMatrix mp = MatrixConverter.convert(patternMat);
					mm.invert();
					mp.invert();
					float spationalScaling = 0.75F;
					int budget = 1;
					PathCollector pathCollector = new PathCollector();
					node.accept(pathCollector);
					PointPath shapePath = pathCollector.getPath();
					shapePath.append(mp);
					shapePath.append(new TransformMatrix(spationalScaling, 0, 0, spationalScaling, 0, 0));
					PatternBrush brush = (PatternBrush) BrushConverter.convert(node.getPaint());
					brush.setTransform(mp.getTranslation());
					brush.setScale(spationalScaling, spationalScaling);
					float minx = 0.0F;
					float miny = 0.0F;
					float maxx = 0.0F;
					float maxy = 0.0F;
					// Bounds start at the first point. An empty path leaves them all at 0, giving
					// a 0 by 0 tile.
					if (shapePath.size() > 0)
					{
						minx = shapePath.getPoints()[0].getX();
						miny = shapePath.getPoints()[0].getY();
						maxx = minx;
						maxy = miny;
					}
					for (int k = 0; k < shapePath.size(); k++)
					{
						PointF2 point = shapePath.getPoints()[k].getPoint();
						if (minx > point.getX())
							minx = point.getX();
						if (miny > point.getY())
							miny = point.getY();
						if (maxx < point.getX())
							maxx = point.getX();
						if (maxy < point.getY())
							maxy = point.getY();
					}
					// Undoes the 0.75 scaling applied to the path, so a scaled x of 30 becomes 40.
					minx = minx * 4.0F / 3.0F;
					maxx = maxx * 4.0F / 3.0F;
					miny = miny * 4.0F / 3.0F;
					maxy = maxy * 4.0F / 3.0F;
					float scx = FloatMath.abs(mp.getValues()[0]*mm.getValues()[0] * spationalScaling);
					float scy = FloatMath.abs(mp.getValues()[3]*mm.getValues()[3] * spationalScaling);
					float xScalingLimit = 1;
					float yScalingLimit = 1;
					// A scale below 1 enlarges the tile by its inverse, so a scx of 0.25 gives a
					// limit of 4. A scale of zero keeps the limit at 1, which avoids dividing by
					// zero.
					if (scx != 0)
					{
						if (scx < 1)
						{
							xScalingLimit = 1 / scx;
						}
					}
					if (scy != 0)
					{
						if (scy < 1)
						{
							yScalingLimit = 1 / scy;
						}
					}
					// budget is 1, so it does not change the size. The int cast truncates
					// fractional pixels.
					RasterImage tileIm = new RasterImage((int)((maxx - minx) * xScalingLimit),
														   (int)((maxy - miny) * yScalingLimit * budget));
					try
					{
						Canvas tileCanvas = Canvas.create(tileIm.getImage());
						try
						{
							tileCanvas.setQuality(3);
							tileCanvas.setAlpha(1);
							tileCanvas.scale(-1, 0);
							tileCanvas.transform(mp);
							tileCanvas.transform(mm);
							tileCanvas.scaleBy(spationalScaling, spationalScaling, budget);
							tileCanvas.scaleBy(xScalingLimit, yScalingLimit, budget);
							tileCanvas.drawImage(im, 0, 0);
							tileCanvas.finish();
							shapePath.append(new TransformMatrix(xScalingLimit, 0, 0, yScalingLimit, 0, 0));
							brush.setScale(xScalingLimit, yScalingLimit, budget);
							tileCanvas.drawPattern(brush, shapePath);
							MemoryStream memStream = new MemoryStream();
							try
							{
								tileIm.save(memStream, original.getFormat());
								PatternFill pm = new PatternFill(CommonUtils.toByteArray(memStream)); 
								pm.setColor(pattern.getColor());
								// Offsets the tile enlargement, so the pattern keeps its size on
								// the page. A limit of 4 scales the matrix by 0.25.
								pattern.getMatrix().scale(1 / xScalingLimit,1 / yScalingLimit, 0);
								pm.setMatrix(pattern.getMatrix());
								pm.setExtra(pattern.getExtra());
								// Replaces the paint with the rendered tile and keeps the original
								// color and extra data.
								node.setPaint(pm);
							}
							finally
							{
								// The nested finally blocks release resources in reverse order of
								// creation.
								if (memStream != null)
									memStream.dispose();
							}
						}
						finally
						{
							if (tileCanvas != null)
								tileCanvas.dispose();
						}
					}
					finally
					{
						if (tileIm != null)
							tileIm.dispose();
					}
				}
				finally
				{
					if (canvas != null)
						canvas.dispose();
				}
			}
			finally
			{
				if (im != null)
					im.dispose();
			}
		}
		finally
		{
			if (original != null)
				original.dispose();
		}
	}
}
