/*
 * Builds a tree of RenderGroup elements from page drawing calls and hangs it on a frame that the
 * constructor adds to the page. Two stacks decide where new elements go: currentGroups when it is
 * non-empty, otherwise rootGroups. groupStack keeps whole currentGroups lists, so saveState and
 * beginGroup start an empty list, and restoreState and endGroup bring the saved list back and
 * attach the finished root group to whatever currentGroup() then returns. Paths become Blocks
 * whose fill or stroke brushes carry the graphics-state alpha. Text is added either as the run's
 * payload or, glyph by glyph, as outlines. Every save or begin must be matched by its restore or
 * end in reverse order, because those calls pop the alpha lists and group stacks pushed earlier.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.renderdevice;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.UnsupportedOperationException;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Collections.Generic.ArrayList2;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Annotation2;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.BaseVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Block;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Figure;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Filter;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderElement;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.foundation.rendering.RenderGroup;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderPath;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.foundation.rendering.TiffEmptyFrame;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.foundation.rendering.builders.PathBuilder;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.graphics.BarcodeProduct;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.graphics.Canvas;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.graphics.ColorValue;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.graphics.Matrix;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.graphics.Page2;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.graphics.StateChange;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.graphics.ClipPathOp;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.graphics.FillOp;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.graphics.TextRun;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.graphics.TextGlyph;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.platform.NativePage;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphId;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.fonts.FontGlyphPainter;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.fonts.GlyphPainter;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.fonts.TransformMatrix;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.fonts.CidFont;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.brushes.ColorEffect;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.brushes.Reference;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.brushes.GradientStop;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.brushes.Link;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.brushes.GradientFill;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.brushes.ColorBuilder;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.brushes.Holder;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.brushes.Extent;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.brushes.OpacityEffect;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.transforms.ClipRectangle;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing.Point2;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing.PageSize;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.objectfactory.PdfObjectFactory;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontSelector;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.functions.TransferFunction;
import com.belvovio.parser.internal.c.a.pd.text.TextAccessor;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.device.RenderBase;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.device.DeviceFactory;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.device.DrawTarget;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.paint.ShadingPattern;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.paint.FlipMode;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.paint.RgbColor;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.paint.StrokeStyles;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.paint.PatternSpace;

import java.util.logging.Level;
import java.util.logging.Logger;

public class BackgroundColorChunk extends RenderBase {
	private static final Logger logger = LoggerFactory.getLogger(BackgroundColorChunk.class.getName());

	/**
	 * Cast from the NativePage given to the constructor; it receives the frame and is returned by
	 * getNativeObject.
	 */
	private ImagesProduct page;

	/**
	 * Despite their names, these two lists hold the group stroke alpha and group fill alpha saved
	 * by saveState; restoreState pops one of each, so the lists grow and shrink together.
	 */
	private ArrayList2<Float> savedFontSizes = new ArrayList2<>();
	private ArrayList2<Float> savedCharSpacings = new ArrayList2<>();

	/**
	 * The constructor seeds one bottom group here, so currentGroup() has a target before any save
	 * or layer call.
	 */
	private ArrayList2<RenderGroup> rootGroups = new ArrayList2<>();
	private ArrayList2<RenderGroup> currentGroups = new ArrayList2<>();
	/**
	 * Each entry is a whole currentGroups list set aside by pushGroup or flushGroups; popGroup
	 * puts the top one back.
	 */
	private ArrayList2<ArrayList2<RenderGroup>> groupStack = new ArrayList2<>();

	public boolean isClipped() {
		return hasClip;
	}

	boolean hasStrokeFlag() {
		return hasStroke;
	}

	/**
	 * Reads hasFill; when true, beginGroup and endGroup treat the group as a mask Filter instead
	 * of a nested root group.
	 */
	boolean isMaskActive() {
		return hasFill;
	}

	/**
	 * Reads hasShadow; endGroup runs the luminosity pass over a mask group only when this is true.
	 */
	boolean hasExceptionHandler() {
		return hasShadow;
	}

	private boolean hasClip = false;
	private boolean hasStroke = false;
	private boolean hasFill;
	private boolean hasShadow;
	private boolean isPattern = false;

	/**
	 * hasFormGroup makes drawFormGroup attach glyph positions, hasShadingImage gates drawShading,
	 * and knockout forces outline text in drawText.
	 */
	private boolean hasFormGroup = false;
	private boolean hasShadingImage = false;
	private boolean hidden = false;
	private boolean knockout;

	/**
	 * beginLayer appends each layer name here.
	 */
	private ArrayList2<String> layerIds = new ArrayList2<>();

	public final void setHidden(boolean value) {
		hidden = value;
	}

	/**
	 * Passes 1 to the base constructor along with the page and matrix.
	 */
	public BackgroundColorChunk(NativePage page, Matrix matrix) {
		super(1, page, matrix);
		this.page = (ImagesProduct) page;
		// The seed root group must exist before currentGroup() is called two lines below, since
		// currentGroups is still empty.
		rootGroups.push(new RenderGroup());
		// The frame is sized to the device width and height, and the seed group becomes its
		// content.
		TiffEmptyFrame frame = new TiffEmptyFrame(getWidth(), getHeight());
		frame.add((RenderElement) currentGroup());
		this.page.getFrames().addItem(frame);
		// Fill and stroke start as RGB (0,0,0), so paths painted before any colour is set come out
		// black.
		getGraphicsState().setFillColor(new RgbColor((byte) 0, (byte) 0, (byte) 0));
		getGraphicsState().setStrokeColor(new RgbColor((byte) 0, (byte) 0, (byte) 0));
	}

	/**
	 * When true, clipPath passes fills in a pattern colour space to the op's pattern renderer.
	 */
	private boolean supportsLuminosity = true;

	/**
	 * A Filter tagged Type=Layer with the layer name as id wraps a new group, so content drawn
	 * until endLayer lands inside the layer.
	 */
	@Override
	public void beginLayer(String name) {
		layerIds.push(name);

		Filter a = new Filter();
		a.getAttributes().set("Type", "Layer");
		a.setId(name);
		RenderGroup group = new RenderGroup();
		a.add((RenderElement) group);
		// Attaches to and pushes onto the same stack that currentGroup() would read from. If the
		// top group is null, the Filter is not attached, but its inner group is still pushed.
		if (currentGroups.size() > 0) {
			RenderGroup group2 = currentGroups.peek();
			if (group2 != null)
				group2.add((RenderElement) a);
			currentGroups.push(group);
		} else {
			RenderGroup group3 = rootGroups.peek();
			if (group3 != null)
				group3.add((RenderElement) a);
			rootGroups.push(group);
		}
	}

	/**
	 * Uses the same stack choice as beginLayer, so it removes the layer group only if the active
	 * stack has not changed since beginLayer.
	 */
	@Override
	public void endLayer() {
		if (currentGroups.size() > 0)
			currentGroups.pop();
		else
			rootGroups.pop();
	}


	@Override
	public void saveState(StateChange state) {
		// The new root group becomes the target only after pushGroup empties currentGroups, so
		// both steps are needed and must stay in this order.
		rootGroups.push(new RenderGroup());
		pushGroup();
		savedFontSizes.push(getGraphicsState().getGroupStrokeAlpha());
		savedCharSpacings.push(getGraphicsState().getGroupFillAlpha());
		// Saves the previous group alphas, then copies in the current stroke and fill alphas.
		// Content drawn inside the saved state can then read the opacity that was in effect when
		// saveState ran.
		getGraphicsState().setGroupStrokeAlpha(getGraphicsState().getStrokeAlpha());
		getGraphicsState().setGroupFillAlpha(getGraphicsState().getFillAlpha());
	}

	@Override
	public void restoreState(StateChange state) {
		// Reverses saveState step by step. For example, after one save, rootGroups is [R0, R1] and
		// currentGroups is empty. Here the saved list returns, R1 is popped, and R1 is added to
		// the top of that list, or to R0 if the list is empty.
		getGraphicsState().setGroupStrokeAlpha(savedFontSizes.pop().floatValue());
		getGraphicsState().setGroupFillAlpha(savedCharSpacings.pop().floatValue());
		popGroup();
		RenderGroup tag = ValueConverter.tryCast(rootGroups.pop(), RenderGroup.class);
		currentGroup().add((RenderElement) tag);
	}

	@Override
	public void beginGroup(StateChange state, Page2 page) {
		// In mask mode, a Filter tagged Type=mask wraps the new group, and that group is pushed on
		// the active stack. No new currentGroups list is started, unlike the non-mask branch.
		if (isMaskActive()) {
			Filter e = new Filter();
			e.getAttributes().set("Type", "mask");
			RenderGroup f = new RenderGroup();
			e.add((RenderElement) f);
			if (currentGroups.size() > 0) {
				RenderGroup g = ValueConverter.tryCast(currentGroups.peek(), RenderGroup.class);
				if (g != null)
					g.add((RenderElement) e);
				currentGroups.push(f);
			} else {
				RenderGroup h = ValueConverter.tryCast(rootGroups.peek(), RenderGroup.class);
				if (h != null)
					h.add((RenderElement) e);
				rootGroups.push(f);
			}
		} else {
			// Same group handling as saveState, but no alphas are saved.
			rootGroups.push(new RenderGroup());
			pushGroup();
		}
	}

	@Override
	public void endGroup(StateChange state) {
		// The mask group was attached to its Filter in beginGroup, so here it is only popped and
		// never re-added.
		if (isMaskActive()) {
			PixelSizeChunk i = (PixelSizeChunk) state;
			RenderGroup j;
			if (currentGroups.size() > 0)
				j = ValueConverter.tryCast(currentGroups.pop(), RenderGroup.class);
			else
				j = ValueConverter.tryCast(rootGroups.pop(), RenderGroup.class);
			// The soft-mask dictionary comes from the state, cast to PixelSizeChunk. Any
			// RuntimeException from the visitor is logged at INFO and handed to
			// PdfValues.handleException.
			if (hasExceptionHandler() && j != null) {
				try {
					j.accept(new LuminosityAdjuster((i.getSoftMask())));
				} catch (RuntimeException ex) {
					logger.log(Level.INFO, "Exception occur", ex);
					PdfValues.handleException(ex);
				}
			}
		} else {
			// The group is popped before the state is applied and before the saved list is
			// restored, so currentGroup() below points to the enclosing target.
			RenderGroup k = ValueConverter.tryCast(rootGroups.pop(), RenderGroup.class);
			getGraphicsState().applyState(state);
			popGroup();
			currentGroup().add((RenderElement) k);
		}
	}

	public boolean isPatternFill() {
		return isPattern;
	}

	/**
	 * Combines the current matrix with the six operands through ClipRectangle.multiply. The result
	 * is written back into the existing graphics-state Matrix object rather than replacing it.
	 */
	@Override
	public void transform(float mA, float mB, float mC, float mD, float mE, float mF) {
		Matrix m = getGraphicsState().getMatrix();
		ClipRectangle m2 = new ClipRectangle(m.getM11(), m.getM12(), m.getM21(), m.getM22(), m.getOffsetX(), m.getOffsetY());
		ClipRectangle m1 = new ClipRectangle(mA, mB, mC, mD, mE, mF);
		m2.multiply(m1);
		float[] m2v = m2.getElements();
		getGraphicsState().getMatrix().setElements(m2v[0], m2v[1], m2v[2], m2v[3], m2v[4], m2v[5]);
	}

	/**
	 * Draws each glyph as an outline Block with the brushes that suit the text rendering mode. For
	 * modes 4 to 7, result[0] also receives a canvas holding a stencil made of every glyph
	 * outline. Throws PathException when the run has no font.
	 */
	public void drawGlyphRuns(TextRun run, Canvas[] result) {
		result[0] = null;
		if (run.getFont() == null)
			throw new PathException("Text has not font information.");
		FontObject const_font = null;
		// For CidFont runs, a font is found by name, and glyphs are later chosen from the run's
		// text character at each glyph index through that font's encoding, not by glyph id.
		if (run.getFont() instanceof CidFont)
			const_font = PdfObjectFactory.createFont(TextAccessor.getFontDefinition(FontSelector.findFont(run.getFont().getName(), false)));
		// Pen position along the run. Each glyph's origin is the pen position minus its metric
		// offset, taken before the pen moves on. Example: with advance 500 and spacing 20, the
		// second glyph sits at 520 minus its offsetX.
		double offset = 0;
		double ctxOffset = 0;
		// The fill brush and stroke pen are built once and shared by every glyph Block in the run.
		Link gradient = (Link) DeviceFactory.createFillBrush(getGraphicsState().getFillColor(),
				getGraphicsState().getFillAlpha(), getCanvasType(), this).getPayload();
		Extent strokeGradient = (Extent) DeviceFactory.createStrokePen(getGraphicsState().getStrokeColor(),
				getGraphicsState().getStrokeAlpha(), getCanvasType(), this).getPayload();
		Block stencil = null;
		if (getTextState().getRenderingMode() >= 4)
			stencil = new Block();
		for (TextGlyph g : run.getLine().getGlyphs()) {
			Canvas c = DeviceFactory.createCanvas(getCanvasType());
			GlyphId glyph = g.getGlyphId();
			BarcodeProduct tjOffset = DeviceFactory.createPoint(getCanvasType(),
					(float) (offset - g.getMetrics().getOffsetX()),
					(float) (ctxOffset - g.getMetrics().getOffsetY()));
			if (run.isHorizontal()) {
				offset += g.getMetrics().getAdvanceWidth() + g.getSpacing();
			} else {
				ctxOffset += g.getMetrics().getAdvanceHeight();
			}
			// Scales x by fontSize times horizontal scaling over 100, and y by fontSize, then
			// translates to the glyph origin. Example: size 12 at 50% scaling gives an x scale of
			// 6.
			TransformMatrix matrix = new TransformMatrix(new double[]{getTextState().getFontSize() * getTextState().getHorizontalScaling() / 100.0,
					0.0, 0.0, getTextState().getFontSize(), tjOffset.getX(), tjOffset.getY()});
			DrawTarget device = new DrawTarget(c);

			GlyphPainter painter = new FontGlyphPainter(device);
			if (const_font == null) {
				painter.drawGlyph(run.getFont(), glyph, matrix);
			} else {
				painter.drawGlyph(const_font, const_font.getEncoding().getGlyph(run.getText().charAt(g.getIndex())), matrix);
			}

			// The stencil copy is taken after the text matrix but before the graphics-state matrix
			// is applied at the next transform.
			c.transform(getTextState().getTextMatrix());
			Block block = (Block) c.getPayload();
			block = block.copy();
			if (stencil != null) {
				for (int i = 0; i < block.getCount(); i++) {
					stencil.add(block.getItem(i));
				}
			}
			c.transform((getGraphicsState().getMatrix()));
			Block subBlock = (Block) c.getPayload();
			// Modes 3 and 7 leave the Block unpainted, but it is still added. Mode 7 has already
			// added its outlines to the stencil.
			switch (getTextState().getRenderingMode()) {
			case 0:
				subBlock.setFill(gradient);
				break;
			case 1:
				subBlock.setStroke(strokeGradient);
				break;
			case 2:
				subBlock.setFill(gradient);
				subBlock.setStroke(strokeGradient);
				break;
			case 3:
			case 7:
				break;
			case 4:
				subBlock.setFill(gradient);
				break;
			case 5:
				subBlock.setStroke(strokeGradient);
				break;
			case 6:
				subBlock.setFill(gradient);
				subBlock.setStroke(strokeGradient);
				break;
			// Any rendering mode outside 0 to 7 throws.
			default:
				throw new UnsupportedOperationException();
			}
			currentGroup().add((RenderElement) subBlock);
		}
		if (stencil != null) {
			// The stencil Block is handed back inside a new type-1 canvas cast to PaletteChunk.
			result[0] = DeviceFactory.createCanvas(1);
			((PaletteChunk) result[0]).setBlock(stencil);
		}
	}

	@Override
	protected void fillPath(FillOp op, Canvas s) {
		// When fillAndStroke is set and clipPath left a Block pending, only the stroke pen and its
		// device line width are added to that Block. Fill and stroke then share one element, and
		// the pending Block is cleared.
		if (fillAndStroke && pendingClipState != null) {
			pendingClipState.setStroke(ValueConverter.tryCast(op.getPayload(), Extent.class));
			if (pendingClipState.getStroke() != null)
				pendingClipState.getStroke().setWidth((float) toDeviceLength(getGraphicsState().getLineWidth()));
			pendingClipState = null;
		} else {
			// A converted width of exactly +0.0 is raised to 1 so the stroke stays visible.
			op.setLineWidth((float) toDeviceLength(getGraphicsState().getLineWidth()));
			if (Float.floatToRawIntBits(op.getLineWidth()) == 0)
				op.setLineWidth(1f);
			Extent fill = ValueConverter.tryCast(op.getPayload(), Extent.class);

			int mode = StrokeStyles.toLineCap(getGraphicsState().getLineCap());
			if (getGraphicsState().getDashArray() != null) {
				int size = getGraphicsState().getDashArray().length;
				// Dashing applies only with at least two entries and a second entry larger than
				// 0.01. The last entry is used as the dash offset, and the others become the
				// pattern. Each is divided by line width, so the pattern is measured in line
				// widths.
				if (size > 1 && MathUtils.abs(getGraphicsState().getDashArray()[1]) > 1e-2f) {
					fill.setDashOffset((float) toDeviceLength(getGraphicsState().getDashArray()[size - 1]) / op.getLineWidth());
					float[] list = new float[size - 1];
					ArrayHelper.copy((ArrayHelper.wrap(getGraphicsState().getDashArray())), 0,
							(ArrayHelper.wrap(list)), 0, size - 1);
					for (int i = 0; i < (ArrayHelper.wrap(list).getLength()); i++) {
						list[i] = (float) toDeviceLength(list[i]) / op.getLineWidth();
					}
					// With a non-zero cap mode, the first dash is lengthened by one and the first
					// gap shortened by one, and then every entry is clamped to at least 1.
					// Example: width 2 with entries [3,3,0] that convert unchanged gives
					// [1.5,1.5], then [2.5,0.5], then [2.5,1].
					if (mode != 0 && list.length > 1) {
						list[0]++;
						list[1]--;
					}

					for (int i = 0; i < (ArrayHelper.wrap(list).getLength()); i++) {
						if (list[i] < 1.0f)
							list[i] = 1.0f;
					}
					fill.setDashPattern(list);
					fill.setDashCap(StrokeStyles.toDashCap(getGraphicsState().getLineCap()));
				}
			}
			// Caps, join and miter limit are set on the pen whether or not dashing applied.
			fill.setStartCap(mode);
			fill.setLineJoin(StrokeStyles.toLineJoin(getGraphicsState().getLineJoin()));
			fill.setMiterLimit(getGraphicsState().getMiterLimit());
			fill.setEndCap(mode);
			Block pattern = ValueConverter.tryCast(s.getPayload(), Block.class);
			pattern.setStroke(ValueConverter.tryCast(op.getPayload(), Extent.class));
			// For a stroke alpha other than 1, an OpacityEffect brush gets that opacity, and a
			// solid ColorEffect gets an alpha byte of 255 times the value. For example, 0.5 gives
			// 127.
			float O = getGraphicsState().getStrokeAlpha();
			if (Float.compare(O, 1) != 0) {
				OpacityEffect effect = ValueConverter.tryCast(pattern.getStroke().getBrush(), OpacityEffect.class);
				if (effect != null) {
					effect.setOpacity(O);
				} else {
					ColorEffect g = ValueConverter.tryCast(pattern.getStroke().getBrush(), ColorEffect.class);
					if (g != null && Float.compare(O, 1) != 0) {
						ColorBuilder b = g.getColor();
						g.setColor(ColorBuilder.fromArgb((int) (255 * O), b.getRed(),
								b.getGreen(), b.getBlue()));
					}
				}
			}
			// The attribute marks the containing group as holding a path.
			currentGroup().add((RenderElement) pattern);
			currentGroup().getAttributes().set("apsGraphic", "path");
		}
	}

	@Override
	public void flushGroups() {
		// Saves the current list on groupStack, then builds a new list by pushing the elements
		// from last to first.
		super.flushGroups();
		groupStack.push(currentGroups);
		RenderGroup[] tmpGroups = currentGroups.toArray(new RenderGroup[0]);
		int len = currentGroups.size();
		currentGroups = new ArrayList2<>();
		while (len != 0) {
			RenderGroup el = tmpGroups[--len];
			currentGroups.push(el);
		}
	}

	private void pushGroup() {
		groupStack.push(currentGroups);
		currentGroups = new ArrayList2<>();
	}

	private void popGroup() {
		// An empty groupStack leaves currentGroups unchanged.
		if (groupStack.size() > 0) {
			currentGroups = groupStack.pop();
		}
	}

	@Override
	public void resetState() {
		super.resetState();
		// The saved list is restored only when a graphics state exists after the base reset.
		if (getGraphicsState() != null)
			popGroup();
	}

	/**
	 * Sets the op's brush as the Block's fill and applies the fill alpha.
	 */
	@Override
	protected void clipPath(ClipPathOp op, Canvas s) {
		float alpha = getGraphicsState().getFillAlpha();
		Block pattern = ValueConverter.tryCast(s.getPayload(), Block.class);
		pattern.setFill(ValueConverter.tryCast(op.getPayload(), Link.class));
		OpacityEffect effect = ValueConverter.tryCast(pattern.getFill(), OpacityEffect.class);
		// An OpacityEffect fill takes the alpha directly. For a FlipMode colour space, its
		// transform is also multiplied by (1,0,0,-1,0,0), which negates y.
		if (effect != null) {
			effect.setOpacity(alpha);
			if (op.getColorSpace() instanceof FlipMode) {
				effect.getTransform().multiply(new Holder(1, 0, 0, -1, 0, 0));
			}
		} else if (ValueConverter.isInstanceOf(getGraphicsState().getFillColor(), PatternSpace.class) && supportsLuminosity) {
			((RawChunk) op).getPattern().render(currentGroup(), pattern);
		} else {
			// For a solid colour with alpha other than 1, the alpha is baked into the ARGB value
			// as 255 times alpha.
			ColorEffect g = ValueConverter.tryCast(pattern.getFill(), ColorEffect.class);
			if (g != null && Float.compare(alpha, 1) != 0) {
				ColorBuilder b = g.getColor();
				g.setColor(ColorBuilder.fromArgb((int) (255 * alpha), b.getRed(),
						b.getGreen(), b.getBlue()));
			}
		}
		// Keeps the Block so that the following fillPath adds its stroke to this same element
		// instead of a new one.
		if (fillAndStroke) {
			pendingClipState = pattern;
		}
		// The Block is added in every branch, including after the pattern has rendered into the
		// group.
		currentGroup().add((RenderElement) pattern);
		currentGroup().getAttributes().set("apsGraphic", "path");
	}

	@Override
	protected void drawText(TextRun run, Canvas[] result) {
		result[0] = null;
		// A run whose payload is not an Annotation2 draws nothing. Invisible text in mode 3 is
		// skipped unless pattern fill is set.
		Annotation2 payload = ValueConverter.tryCast((ValueConverter.tryCast(run, CcittReader.class)).getPayload(),
				Annotation2.class);
		if (payload == null)
			return;
		if (getTextState().getRenderingMode() == 3
				&& !isPatternFill())
			return;
		// Outlines are needed for clip modes 4 to 7, for knockout, or for a rotation. A transform
		// with a non-zero off-diagonal counts as a rotation only when both whole-degree angles
		// agree and are non-zero. Example: a 30° rotation (0.866, 0.5, -0.5, 0.866) gives 30 and
		// 30. A shear with only m21 set gives an angle1 of 0, so it stays text.
		boolean flag = false;
		if (getTextState().getRenderingMode() >= 4)
			flag = true;
		else if (payload.getTransform() != null
				&& (Float.floatToRawIntBits(
						payload.getTransform().getM21()) != 0 || Float.floatToRawIntBits(
						payload.getTransform().getM12()) != 0)) {
			Holder m = payload.getTransform();
			// rotation angle in degrees, read from both off-diagonal entries
			int angle1 = (int) (MathUtils.atan(m.getM12() / m.getM22()) * (180 / Math.PI));
			int angle2 = (int) (MathUtils.atan(-m.getM21() / m.getM11()) * (180 / Math.PI));
			if (angle1 == angle2) {
				if (angle1 != 0)
					flag = true;
			}
		}
		if (flag || knockout) {
			drawGlyphRuns(run, result);
		} else {
			drawFormGroup(run);
		}
	}

	@Override
	public void drawImage(ColorValue i) {
		// The image is placed at the origin with its own width and height, and the group's
		// transform maps it onto the page.
		Figure obj = new Figure(new Point2(0, 0),
				new PageSize(i.getWidth(), i.getHeight()),
				((Figure) i.getPayload()).getImage());

		RenderGroup group = new RenderGroup();
		// A copy of the current matrix is used, so later changes to the graphics state do not move
		// this image.
		group.setTransform(normalizeMatrix(((Holder) getGraphicsState().getMatrix().getPayload())
				.copyMatrix()));
		group.add(obj);
		currentGroup().add((RenderElement) group);
		currentGroup().getAttributes().set("apsGraphic", "image");
	}

	@Override
	public void drawShading(ShadingPattern payload) {
		// Shadings are drawn only when hasShadingImage is set; the fill alpha and device height
		// are passed to the pattern.
		if (hasShadingImage) {
			payload.render(currentGroup(), getGraphicsState().getFillAlpha(), getHeight());
			currentGroup().getAttributes().set("apsGraphic", "shadingImage");
		}
	}

	/**
	 * Opens a clipped group that is pushed onto currentGroups, so drawing that follows goes inside
	 * it. A restoreState that pops the list saved by saveState drops these groups from the active
	 * stack.
	 */
	@Override
	protected void setIsolated(Canvas c, int clip) {
		if (c != null) {
			RenderGroup g = new RenderGroup();
			currentGroup().add((RenderElement) g);
			currentGroups.push(g);
			// Works on a copy so the caller's canvas is not transformed. The second transform maps
			// y to height minus y.
			Canvas isolated = c.copy();
			isolated.transform(getGraphicsState().getMatrix());
			isolated.transform(DeviceFactory.createMatrix(1, 0, 0, -1, 0, getHeight(), getCanvasType()));

			g.setClip(ValueConverter.tryCast(isolated.getPayload(), Block.class).copy());
			// An empty clip path is replaced by a single point at the canvas's current position,
			// so the clip still holds one element.
			if (g.getClip().getCount() == 0) {
				RenderPath path = new RenderPath();
				path.setPoints(new Point2[]{new Point2(isolated.getCurrentX(), isolated.getCurrentY())});
				g.getClip().add((RenderElement) path);
			}

			// Only clip modes 0 and 1 are accepted; any other value throws.
			switch (clip) {
			case 0:
				g.getClip().setClipMode(0);
				break;
			case 1:
				g.getClip().setClipMode(1);
				break;
			default:
				throw new UnsupportedOperationException("value");
			}
		}
	}

	/**
	 * Set by clipPath when fillAndStroke is on, and consumed and cleared by the next fillPath.
	 */
	private Block pendingClipState;

	private void drawFormGroup(TextRun run) {
		Annotation2 payload = ValueConverter.tryCast((ValueConverter.tryCast(run, CcittReader.class)).getPayload(),
				Annotation2.class);
		if (payload == null)
			return;
		// Text with a font size equal to 0 is not added.
		if (FloatFormatter.isEqual(payload.getTextStyle().getFontSize(), 0)) {
			return;
		}

		// Each glyph gets its advance plus spacing, clamped at zero, its x offset, and its negated
		// y offset.
		if (hasFormGroup) {
			PathBuilder path = new PathBuilder();
			for (TextGlyph g : run.getLine().getGlyphs()) {
				path.add(null,
						(float) MathUtils.max(g.getMetrics().getAdvanceWidth()
								+ g.getSpacing(), 0), (float) g.getMetrics()
								.getOffsetX(), -(float) g.getMetrics().getOffsetY());
			}
			payload.setGlyphPositions(path.build());
		}
		currentGroup().add(payload);
	}

	/**
	 * If the determinant m11·m22 − m21·m12 is zero, returns identity with the same translation.
	 * Example: (2,0,0,0,5,7) becomes (1,0,0,1,5,7).
	 */
	private Holder normalizeMatrix(Holder matrix) {
		if (!FloatFormatter.isEqual((matrix.getM11()
				* matrix.getM22() - matrix.getM21()
				* matrix.getM12()), 0))
			return matrix;
		return new Holder(1, 0, 0, 1,
				matrix.getOffsetX(), matrix.getOffsetY());
	}

	@Override
	public void dispose() {
		trace("[Dispose(...)]");
	}

	@Override
	public NativePage getNativeObject() {
		trace("[get NativeObject(...)]");
		return page;
	}

	@Override
	public boolean supportsClipping() {
		return true;
	}

	/**
	 * The same stack choice used by every attach and push in this class.
	 */
	public RenderGroup currentGroup() {
		if (currentGroups.size() > 0) {
			return ValueConverter.tryCast(currentGroups.peek(), RenderGroup.class);
		} else {
			return ValueConverter.tryCast(rootGroups.peek(), RenderGroup.class);
		}
	}

	private static void trace(String text) {
	}

	/**
	 * Visits mask content and replaces each fill colour, or each gradient stop colour, with black
	 * whose alpha is derived from the original colour's luminosity.
	 */
	static class LuminosityAdjuster extends BaseVisitor {
		private PdfDictionary resources;

		LuminosityAdjuster(PdfDictionary resources) {
			this.resources = resources;
		}

		@Override
		public void adjustOpacity(Block block) {
			// Blocks without a fill are skipped, and brush types other than 0, 3 and 5 are left
			// unchanged.
			if (block.getFill() == null)
				return;
			switch (block.getFill().getBrushType()) {
			case 0:
				ColorEffect a = (ColorEffect) block.getFill();
				a.setColor(ColorBuilder.fromArgb(ValueConverter.castToInt(computeLuminosityAlpha(a.getColor()), 6), 0, 0, 0));
				break;
			case 3:
				GradientFill b = (GradientFill) block.getFill();
				for (GradientStop stop : b.getStops()) {
					stop.setColor(ColorBuilder.fromArgb(ValueConverter.castToInt(computeLuminosityAlpha(stop.getColor()), 6), 0, 0, 0));
				}
				break;
			case 5:
				Reference c = (Reference) block.getFill();
				for (GradientStop stop : c.getStops()) {
					stop.setColor(ColorBuilder.fromArgb(ValueConverter.castToInt(computeLuminosityAlpha(stop.getColor()), 6), 0, 0, 0));
				}
				break;
			default:
				break;
			}
		}

		/**
		 * Returns -1 unless the mask's S entry is the name Luminosity. Otherwise the luminosity is
		 * 0.3R + 0.59G + 0.11B; pure red (255,0,0), for example, gives 76.5.
		 */
		private byte computeLuminosityAlpha(ColorBuilder color) {
			if (!(resources.containsKey("S") && "Luminosity"
					.equals(resources.get("S").toName()
							.toString())))
				return -1;
			double alpha = 0.3 * color.getRed() + 0.59
					* color.getGreen() + 0.11
					* color.getBlue();
			// Without a TR entry, or with TR named Identity, the raw luminosity is returned. Other
			// TR values are built as a function from a dictionary or an array.
			if (resources.containsKey("TR")) {
				PdfObject transferObject = resources
						.get("TR");
				if (transferObject.isName()
						&& "Identity".equals(transferObject
								.toName().getValue()))
					return ValueConverter.castToByte(alpha, 14);
				else {
					TransferFunction tr;
					if (transferObject.isDictionary())
						tr = PdfObjectFactory
								.createFromDictionary(transferObject
										.toDictionary());
					else {
						tr = PdfObjectFactory
								.createFromArray(transferObject
										.toArray());
					}

					// Any transfer function other than Identity is evaluated on the luminosity
					// scaled to 0-1, and its first output is multiplied by 255. An empty result falls
					// back to the raw luminosity.
					double[] map = tr.evaluate(new double[]{alpha / 255.0});
					if (map.length > 0)
						return ValueConverter.castToByte(map[0] * 255, 14);
				}
			}
			return ValueConverter.castToByte(alpha, 14);
		}
	}

}
