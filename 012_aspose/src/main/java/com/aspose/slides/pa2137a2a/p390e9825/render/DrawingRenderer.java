/*
 * Renders a node tree onto a ShapeRenderer by walking it as a NodeVisitor. renderNode switches the
 * renderer to unit 3 with scale factor 1, runs the walk, then restores both; measureScaled and
 * fitScale wrap that call in a placement-and-scale matrix. Text runs are filled and outlined
 * directly, and text items are drawn as mapped images. Pictures are drawn from the path that the
 * embedded PathGeometryBuilder collects between visitPicture and leavePicture. Containers, text
 * runs and pictures save the renderer's matrix and clip on two stacks before changing them and
 * restore them on the way out, so enter and leave calls must stay paired.
 */
package com.aspose.slides.pa2137a2a.p390e9825.render;

import com.aspose.slides.Collections.Stack;
import com.aspose.slides.sys.util.Ref;
import com.aspose.slides.sys.lang.ShapeOwnershipException;
import com.aspose.slides.sys.lang.InvalidOperationException2;
import com.aspose.slides.sys.lang.MathUtil;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.sys.lang.ArgumentOutOfRangeException2;
import com.aspose.slides.sys.lang.diagnostics.Assertion;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.ShapeRenderer;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Image2;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Graphics;
import com.aspose.slides.sys.lang.graphics.PointF2;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Bounds;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Clip;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.TextSize;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.TextFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.ParagraphStyle;
import com.aspose.slides.sys.lang.graphics.imaging.ImageAttributes;
import com.aspose.slides.sys.lang.graphics.drawing.AffineMatrix;
import com.aspose.slides.sys.lang.graphics.drawing.GraphicsPath;
import com.aspose.slides.sys.lang.graphics.Font;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.aps.UnitConverter;
import com.aspose.slides.aps.nodes.TextItemNode;
import com.aspose.slides.aps.nodes.ShapeNode;
import com.aspose.slides.aps.nodes.PictureNode;
import com.aspose.slides.aps.nodes.FigureEndNode;
import com.aspose.slides.aps.nodes.StateNode;
import com.aspose.slides.aps.nodes.LineNode;
import com.aspose.slides.aps.nodes.NodeVisitor;
import com.aspose.slides.aps.nodes.TextRunNode;
import com.aspose.slides.aps.convert.BrushFactory;
import com.aspose.slides.aps.convert.FontFactory;
import com.aspose.slides.aps.convert.ImageHelper;
import com.aspose.slides.aps.convert.MatrixConverter;
import com.aspose.slides.aps.convert.ResourceCache;
import com.aspose.slides.aps.style.RenderFlags;
import com.aspose.slides.aps.style.FontRun;
import com.aspose.slides.aps.layout.TextLayoutEngine;
import com.aspose.slides.aps.nodes.Matrix;
import com.aspose.slides.aps.nodes.ContainerNode;
import com.aspose.slides.aps.nodes.NodeUtils;

public class DrawingRenderer extends NodeVisitor
{
	/**
	 * Target of the current walk. It is set by renderNode and used by every visit method, so
	 * visits only work after renderNode has assigned it.
	 */
	private ShapeRenderer graphics;
	/**
	 * Shared across pictures. Each visitPicture replaces its path, so the path is only valid until
	 * the next picture starts.
	 */
	private final PathGeometryBuilder pathBuilder = new PathGeometryBuilder();
	/**
	 * Saved renderer matrices, one per node with a transform, pushed in pushState and popped in
	 * popState.
	 */
	private final Stack transformStack = new Stack();
	/**
	 * Saved clip regions, one per node with a clip, kept in step with pushState and popState like
	 * the transform stack.
	 */
	private final Stack clipStack = new Stack();
	private static final TextFormat defaultFontSettings;
	/**
	 * Created fresh for each renderNode call and disposed when it ends; it is passed to
	 * FontFactory.create whenever text fonts are built.
	 */
	private ResourceCache imageCache;
	/**
	 * Builds the one format object reused by every text draw and text outline: a copy of the
	 * default with flag 0x800 added to its existing flags.
	 */
	static
	{
		defaultFontSettings = new TextFormat( TextFormat.getDefault() );
		defaultFontSettings.setFormatFlags( defaultFontSettings.getFormatFlags()
				| 0x800 );
	}

	public void renderNode( ShapeNode root, ShapeRenderer g )
	{
		if ( root == null )
		{
			throw new ArgumentNullException2( "node" );
		}

		if ( g == null )
		{
			throw new ArgumentNullException2( "graphics" );
		}

		// The caller's unit and scale factor are saved here and put back after the walk, so node
		// coordinates are drawn in unit 3 at scale 1 while the caller keeps its own settings.
		int unit = g.getUnit();
		g.setUnit( 3 );
		float scaleFactor = g.getScaleFactor();
		g.setScaleFactor( 1.0f );

		graphics = g;
		imageCache = new ResourceCache();
		try
		{
			root.accept( this );
		}
		finally
		{
			// Disposing in finally releases the cache even when a visit throws.
			if ( imageCache != null )
			{
				imageCache.dispose();
			}
		}

		g.setScaleFactor( scaleFactor );
		g.setUnit( unit );
	}

	public TextSize measureScaled( ShapeNode root, TextSize sourceSize, ShapeRenderer g, float x, float y, float scale )
	{
		if ( root == null )
		{
			throw new ArgumentNullException2( "aps" );
		}

		if ( g == null )
		{
			throw new ArgumentNullException2( "graphics" );
		}

		if ( scale <= 0 )
		{
			throw new ArgumentOutOfRangeException2( "scale" );
		}

		// The matrix places the drawing at (x, y) and scales it uniformly; the caller's matrix is
		// put back after rendering.
		AffineMatrix matrix = createTransform( g, x, y );
		matrix.scale( scale, scale, 0 );

		AffineMatrix prevMatrix = g.getMatrix();
		g.setMatrix( matrix );
		renderNode( root, g );
		g.setMatrix( prevMatrix );

		// The size is converted by toDeviceUnits using the caller's restored unit and scale
		// factor, then multiplied by scale.
		PointF2 fittedSource = sourceSize.toPoint();
		PointF2 sz = toDeviceUnits( fittedSource.copy(), g ).copy();
		return new TextSize( sz.getX() * scale, sz.getY() * scale );
	}

	public float fitScale( ShapeNode root, TextSize sourceSize, ShapeRenderer g, float x, float y, float maxWidth,
			float maxHeight )
	{
		if ( root == null )
		{
			throw new ArgumentNullException2( "aps" );
		}

		if ( g == null )
		{
			throw new ArgumentNullException2( "graphics" );
		}

		if ( maxWidth <= 0 )
		{
			throw new ArgumentOutOfRangeException2( "width" );
		}

		if ( maxHeight <= 0 )
		{
			throw new ArgumentOutOfRangeException2( "height" );
		}

		AffineMatrix matrix = createTransform( g, x, y );
		// Picks the largest uniform scale that fits both limits. For example, with no unit
		// conversion and scale factor 1, limits of 200 by 100 and a source of 400 by 100 give
		// min(0.5, 1.0) = 0.5, so width is the binding side.
		PointF2 sz = convertUnits( new PointF2( maxWidth, maxHeight ), g ).copy();
		float scale = MathUtil.min( sz.getX() / sourceSize.getWidth(), sz.getY()
				/ sourceSize.getHeight() );
		matrix.scale( scale, scale, 0 );

		AffineMatrix prevMatrix = g.getMatrix();
		g.setMatrix( matrix );
		renderNode( root, g );
		g.setMatrix( prevMatrix );

		return scale;
	}

	/**
	 * Keeps the linear part of the renderer's current matrix and converts its offset into the base
	 * units. It then translates by (x, y), converted the same way, so offset and position share
	 * one unit system.
	 */
	private static AffineMatrix createTransform( ShapeRenderer g, float x, float y )
	{
		AffineMatrix imgMatrix = g.getMatrix();
		PointF2 t = convertUnits( new PointF2( imgMatrix.getOffsetX(), imgMatrix.getOffsetY() ), g ).copy();
		float[] sm = imgMatrix.getElements();
		AffineMatrix matrix = new AffineMatrix( sm[0], sm[1], sm[2], sm[3], t.getX(), t.getY() );
		PointF2 px = convertUnits( new PointF2( x, y ), g ).copy();
		matrix.translate( px.getX(), px.getY(), 0 );
		return matrix;
	}

	/**
	 * Converts a point from the renderer's current unit to the base units, then multiplies by the
	 * renderer's scale factor. Units 0 and 3 need no conversion, and any unit outside 0 to 6
	 * throws. The passed point is changed in place, so callers pass a fresh one.
	 */
	private static PointF2 convertUnits( PointF2 sz, ShapeRenderer g )
	{
		switch ( g.getUnit() )
		{
			case 0:
			case 3:
				break;

			case 1:
				// For unit 1, a fixed 100 dpi is used instead of the device values when both
				// resolutions are at least 300.
				if ( g.getDpiX() >= 300 && g.getDpiY() >= 300 )
				{
					sz.setX( (float)UnitConverter.fromDots( sz.getX(), 100.0 ) );
					sz.setY( (float)UnitConverter.fromDots( sz.getY(), 100.0 ) );
				}
				else
				{
					sz.setX( (float)UnitConverter.fromDots( sz.getX(), g.getDpiX() ) );
					sz.setY( (float)UnitConverter.fromDots( sz.getY(), g.getDpiY() ) );
				}
				break;

			case 2:
				sz.setX( (float)UnitConverter.fromDots( sz.getX(), g.getDpiX() ) );
				sz.setY( (float)UnitConverter.fromDots( sz.getY(), g.getDpiY() ) );
				break;

			case 4:
				sz.setX( (float)UnitConverter.fromInches( sz.getX() ) );
				sz.setY( (float)UnitConverter.fromInches( sz.getY() ) );
				break;

			case 5:
				sz.setX( (float)UnitConverter.fromDots( sz.getX(), 300.0 ) );
				sz.setY( (float)UnitConverter.fromDots( sz.getY(), 300.0 ) );
				break;

			case 6:
				sz.setX( (float)UnitConverter.fromMillimeters( sz.getX() ) );
				sz.setY( (float)UnitConverter.fromMillimeters( sz.getY() ) );
				break;

			default:
				throw new InvalidOperationException2( "Unknown graphics unit." );
		}
		return new PointF2( sz.getX() * g.getScaleFactor(), sz.getY() * g.getScaleFactor() );
	}

	/**
	 * Inverts convertUnits by dividing by the converted size of one unit. For example, with unit 0
	 * and scale factor 2, one unit converts to (2, 2), so (10, 20) becomes (5, 10).
	 */
	private static PointF2 toDeviceUnits( PointF2 sz, ShapeRenderer g )
	{
		PointF2 unit = convertUnits( new PointF2( 1, 1 ), g ).copy();
		return new PointF2( sz.getX() / unit.getX(), sz.getY() / unit.getY() );
	}

	@Override
	public void visitShape( TextRunNode textRun )
	{
		// Runs under 0.1 in size are skipped before any state is pushed, so no pop is needed.
		if ( textRun.getFontInfo().getSize() < 0.1f )
		{
			return;
		}

		pushState( textRun );

		PointF2 origin = new PointF2( textRun.getOriginX(), textRun.getOriginY() );

		// The fill is drawn when its kind is non-zero, or when it is kind 0 and its FontRun value
		// has the SPECIAL_VALUE flag. Short-circuiting means the cast is only reached in the
		// second case.
		if ( textRun.getFill() != null
				&& ( textRun.getFill().getKind() != 0 || RenderFlags
						.test( ( (FontRun)textRun.getFill() ).getValue(), RenderFlags.SPECIAL_VALUE ) ) )
		{
			ParagraphStyle fm = BrushFactory.create( textRun
					.getFill() );
			try
			{
				Font font = FontFactory.create( textRun
						.getFontInfo(), imageCache );
				try
				{
					graphics.drawTextBbFormat( textRun.getText(), font, fm, origin
							.copy(), defaultFontSettings );
				}
				finally
				{
					if ( font != null )
					{
						font.dispose();
					}
				}
			}
			finally
			{
				if ( fm != null )
				{
					fm.dispose();
				}
			}
		}

		// The outline is built as a path from the font's family and style and the run's size, then
		// stroked, so it lands on top of any fill drawn above.
		if ( textRun.getStroke() != null
				&& ( textRun.getStroke().getBrush().getKind() != 0 || RenderFlags
						.test( ( (FontRun)textRun.getStroke().getBrush() ).getValue(), RenderFlags.SPECIAL_VALUE ) ) )
		{
			GraphicsPath textPath = new GraphicsPath();
			Font font = FontFactory.create( textRun.getFontInfo(),
					imageCache );
			try
			{
				textPath.addString( textRun.getText(), font.getFamily(), font
						.getStyle(), textRun.getFontInfo().getSize(), origin
						.copy(), defaultFontSettings );
			}
			finally
			{
				if ( font != null )
				{
					font.dispose();
				}
			}

			Graphics g = ImageHelper.create( textRun.getStroke() );
			try
			{
				graphics.strokePath( g, textPath );
			}
			finally
			{
				if ( g != null )
				{
					g.dispose();
				}
			}
		}

		// Matches the pushState at the start of this method.
		popState( textRun );
	}

	@Override
	public void enterContainer( ContainerNode contNode )
	{
		pushState( contNode );
	}

	@Override
	public void leaveContainer( ContainerNode contNode )
	{
		popState( contNode );
	}

	@Override
	public void visitPicture( PictureNode path )
	{
		// State is pushed here but popped only in leavePicture, after the collected path has been
		// filled and stroked.
		pushState( path );
		pathBuilder.visitPicture( path );
	}

	@Override
	public void leavePicture( PictureNode path )
	{
		pathBuilder.leavePicture( path );

		// Fill goes first so that the stroke lands on top of it.
		if ( path.getFill() != null )
		{
			ParagraphStyle fm = BrushFactory.create( path
					.getFill() );
			try
			{
				graphics.fillPath( fm, pathBuilder.getBuilder() );
			}
			finally
			{
				if ( fm != null )
				{
					fm.dispose();
				}
			}
		}

		if ( path.getStroke() != null )
		{
			Graphics g = ImageHelper.create( path.getStroke() );
			try
			{
				graphics.strokePath( g, pathBuilder.getBuilder() );
			}
			finally
			{
				if ( g != null )
				{
					g.dispose();
				}
			}
		}

		popState( path );
	}

	@Override
	public void visitFigureEnd( FigureEndNode figureEnd )
	{
		pathBuilder.visitFigureEnd( figureEnd );
	}

	@Override
	public void visitStrokeEnd( FigureEndNode figureEnd )
	{
		pathBuilder.visitStrokeEnd( figureEnd );
	}

	@Override
	public void visitPolyline( Matrix points )
	{
		pathBuilder.visitPolyline( points );
	}

	@Override
	public void visitLine( LineNode line )
	{
		pathBuilder.visitLine( line );
	}

	/**
	 * If drawing throws ShapeOwnershipException, the item is drawn once more from
	 * TextItemNode.createFallback; an exception from that second attempt propagates.
	 */
	@Override
	public void visitTextItem( TextItemNode glyph )
	{
		try
		{
			drawTextItem( glyph );
		}
		catch ( ShapeOwnershipException err )
		{
			drawTextItem( TextItemNode.createFallback( glyph ) );
		}
	}

	/**
	 * Decodes the item's image bytes and draws them into the destination rectangle, given as three
	 * corners: top-left, top-right and bottom-left. An optional color key built from the low and
	 * high colors is applied, and a non-empty layout remaps the source bounds first.
	 */
	private void drawTextItem( TextItemNode glyph )
	{
		Image2 ni = Image2.fromStream( new MemoryStream( glyph
				.getImageData() ) );
		try
		{
			TextLayoutEngine layout = glyph.getLayout();
			ImageAttributes ca = null;
			if ( glyph.getColorKey() != null )
			{
				ca = new ImageAttributes();
				ca.setColorKey( glyph.getColorKey().getLow().getColor().toDrawingColor(), glyph
						.getColorKey().getHigh().getColor().toDrawingColor() );
			}

			// getBounds writes a mode value through this reference, which starts at 2. The
			// assertion requires it to still be 2, and that value is passed on to drawImageMapped.
			Ref format = new Ref<>( 2 );
			Bounds bb = ni.getBounds( format ).copy();

			int mapMode = (Integer)format.value;
			Assertion.check( mapMode == 2 );

			Bounds dest = glyph.getDestination().copy();
			PointF2[] da = new PointF2[3];
			da[0] = dest.getLocation();
			da[1] = new PointF2( dest.getX() + dest.getWidth(), dest.getY() );
			da[2] = new PointF2( dest.getX(), dest.getY() + dest.getHeight() );

			if ( !TextLayoutEngine.isEmpty( layout ) )
			{
				layout.map( bb.copy() ).apply( bb );
			}
			graphics.drawImageMapped( ni, da, bb.copy(), mapMode, ca );
		}
		finally
		{
			if ( ni != null )
			{
				ni.dispose();
			}
		}
	}

	/**
	 * Saves the current matrix before replacing it with the node's transform. It also saves the
	 * current clip before combining it with the region a JpegDecoder collects from the node's
	 * clip. A node without a transform or clip pushes nothing for that part.
	 */
	private void pushState( StateNode stateNode )
	{
		if ( NodeUtils.hasTransform( stateNode ) )
		{
			transformStack.push( graphics.getMatrix().copy() );
			AffineMatrix matrix = MatrixConverter.create( stateNode.getTransform() );
			try
			{
				graphics.setTransform2( matrix, 0 );
			}
			finally
			{
				if ( matrix != null )
				{
					matrix.dispose();
				}
			}
		}

		if ( NodeUtils.hasClip( stateNode ) )
		{
			clipStack.push( graphics.getClipRegion2().copy() );
			JpegDecoder jdc = new JpegDecoder();
			stateNode.getClip().accept( jdc );
			graphics.clipRegion( jdc.getRegion(), 1 );
		}
	}

	/**
	 * Restores in the reverse order of pushState, clip first and then matrix. It tests the same
	 * node predicates as pushState, so it must be given the same node for the stacks to stay
	 * balanced.
	 */
	private void popState( StateNode stateNode )
	{
		if ( NodeUtils.hasClip( stateNode ) )
		{
			graphics.setClipRegion2( (Clip)clipStack.pop() );
		}

		if ( NodeUtils.hasTransform( stateNode ) )
		{
			graphics.setMatrix( (AffineMatrix)transformStack.pop() );
		}
	}
}
