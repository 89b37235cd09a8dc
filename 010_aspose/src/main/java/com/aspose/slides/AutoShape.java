/*
 * Keeps a preset-geometry shape's frame and its attached text frame in step, for measuring,
 * autofit resizing, drawing and style loading. Each text path begins in measureTextBoundsRaw,
 * which resolves the text margins and the geometry whose computeBounds gives the text box.
 * createTextTransform then maps text-local coordinates into the shape frame, allowing for flips
 * and rotation. ensureInitialized runs the autofit pass, layoutText, computeAutoSize and
 * resizeToFit, then shifts the frame so the text anchor does not move, and records getVersion so
 * an unchanged shape is not refitted. drawTo paints the geometry through the superclass and then
 * the text under the same transform.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.binary.FloatColor;

/**
 * Represents an autoshape, which is a shape possessing a preset geometry.
 * Possible values for the preset geometry are provided by the {@link com.aspose.slides.ShapeType} class.
 */
public class AutoShape extends GeometryShape
    implements IAutoShape
{
	/**
	 * Read by resolveLayer and renderFill: when true, the layout from the render state is used and
	 * the fill parameters are left empty.
	 */
	private boolean useBackgroundFill = false;
	/**
	 * Guards ensureInitialized against starting a second autofit pass while one is running; it is
	 * cleared on both the NaN exit and normal completion.
	 */
	private boolean autofitInProgress = false;
	/**
	 * Null until addTextFrame or setTextFrameImpl supplies one; most text paths check for null
	 * before using it.
	 */
	private TextFrame textFrame = null;
    /**
     * The adjust settings passed to the superclass are what getAutoShapeData later casts back, and
     * the AutoShapeLock set here is what makes the cast in getShapeLock valid.
     */
    AutoShape(IBaseSlide slide)
    {
        super(slide, new ShapeAdjustSettings());

        fillFormat = new FillFormat(this);

        super.setShapeLock(new AutoShapeLock());
    }

    /**
     * Gets AutoShape lock.
     * 
     * @return AutoShape lock.
     */    
    @Override
    public IAutoShapeLock getShapeLock()
    { 
    	return (IAutoShapeLock)super.getShapeLock(); 
    }		
	
	/**
	 * Returns the adjust settings of this shape.
	 */
	ShapeAdjustSettings getAutoShapeData()
	{
	    return (ShapeAdjustSettings)super.getGeometryProperties();
	}

    /**
     * Represents the text associated with the shape.
     */
	@Override
	public ITextFrame getTextFrame()
    {
	    return getTextFrameImpl();
    }

	TextFrame getTextFrameImpl()
    {
	    return textFrame;
    }

	void setTextFrameImpl(TextFrame value)
    {
	    textFrame = value;
    }

	// remembers the version for which the autofit layout was last applied
	void captureBreakState()
    {
	    // Stores the combined version, so ensureInitialized skips later calls until the shape, the
	    // presentation id counter or the text body serial changes.
	    unsignedMax = getVersion();
    }

	/**
	 * Bails out when there is no text or no paragraph, the autofit type is not 2, a pass is
	 * already running, the version is unchanged since captureBreakState, the shape type is a
	 * connector type, or the presentation is read-only.
	 */
	@Override
	void ensureInitialized()
    {
	    if (getTextFrameImpl() == null || getTextFrameImpl().getParagraphs().getCount() == 0 || (getTextFrameImpl().getTextFrameFormat().getAutofitType() != 2 || autofitInProgress || unsignedMax == getVersion()) || Connector.connectorShapeTypes.containsKey(getShapeType()) || ((Presentation)getPresentation()).isReadOnly())
            return;

        autofitInProgress = true;

        float anchorX = 0;
        float anchorY = 0;

        // The first paragraph's alignment picks the horizontal anchor fraction: 1 or 3 gives 0.5,
        // 2 gives 1, and anything else keeps 0.
        switch (getTextFrameImpl().getParagraphs().get_Item(0).getParagraphFormat().getAlignment())
        {
            case 1:
            case 3:
                anchorX = 0.5f;
                break;
            case 2:
                anchorX = 1;
                break;
        }

        // The anchoring type picks the vertical fraction the same way: 1 or 4 gives 0.5, 2 gives
        // 1, and anything else keeps the top.
        switch (getTextFrameImpl().getTextFrameFormat().getAnchoringType())
        {
            case 1:
            case 4:
                anchorY = 0.5f;
                break;
            case 2:
                anchorY = 1;
                break;
        }

	    ShapeFrame oldFrame = getAbsoluteFrame();
	    // The sum is NaN when either centre coordinate is NaN, so one test covers both; the
	    // in-progress flag must be reset before returning, or later passes would never run.
	    if (FloatUtil.isNaN(oldFrame.getCenterX() + oldFrame.getCenterY()))
	    {
		    autofitInProgress = false;
		    return;
	    }

	    float left = 0;
	    float top = 0;
	    float right = 0;
	    float bottom = 0;
		    
	    final Shape[] childShapes = getChildShapes();

	    TextFrame[] vertDivs = null;
	    float[] leftRef = {left};
	    float[] topRef = {top};
	    float[] rightRef = {right};
	    float[] bottomRef = {bottom};
	    TextFrame[][] vertDivsRef = {vertDivs};

	    RectangleF beforeAdjust = measureTextBoundsOf(
		    oldFrame,
		    childShapes, 
		    leftRef, 
		    topRef, 
		    rightRef, 
		    bottomRef, 
		    vertDivsRef).copy();
					
	    left = leftRef[0];
	    top = topRef[0];
	    right = rightRef[0];
	    bottom = bottomRef[0];
	    vertDivs = vertDivsRef[0];

	    // Rotation mode and angle are both 0 here, so the anchor is tracked in unrotated text
	    // space and only the frame's own rotation and flips apply.
	    Matrix textTransform = createTextTransform(
		    oldFrame,
		    beforeAdjust.copy(),
		    left,
		    top,
		    right,
		    bottom,
		    0, 
		    0);

	    // The anchor is a fraction of the text box size in text-local units. For example, anchorX
	    // 0.5 with a width of 200 gives local x 100, which is then mapped into slide space.
	    PointF[] anchorPoints = {new PointF(anchorX * beforeAdjust.getWidth(), anchorY * beforeAdjust.getHeight())};
	    textTransform.transformPoints(anchorPoints);
	    PointF anchor = anchorPoints[0].copy();

	    // This layout is used to adjust shape frame to match text			
	    float width = beforeAdjust.getWidth() - left - right;
	    // Margins are subtracted so text is laid out in the inner area; resizeToFit adds them back
	    // onto the measured text size.
	    float height = beforeAdjust.getHeight() - top - bottom;
	    getTextFrameImpl().layoutText(width,height, getShapeStyle(), vertDivs , null);

	    SizeF adjustedSize = getTextFrameImpl().getTextSize().copy();

	    resizeToFit(
		    childShapes, 
		    adjustedSize.getWidth() + left + right, 
		    adjustedSize.getHeight() + top + bottom);
					
	    // Re-read after resizeToFit, which only changes width and height, so the position still
	    // matches the old frame.
	    ShapeFrame newFrame = getAbsoluteFrame();

	    // Built from the resized frame but with the pre-resize text box; beforeAdjust is
	    // re-measured only afterwards.
	    Matrix textTransformAfterFix = createTextTransform(
		    newFrame,
		    beforeAdjust.copy(),
		    left,
		    top,
		    right,
		    bottom,
		    0, 
		    0);

	    // recalculate text bounds
	    float[] leftRef0 = { left };
	    float[] topRef0 = { top };
	    float[] rightRef0 = { right };
	    float[] bottomRef0 = { bottom };
	    TextFrame[][] vertDivsRef0 = { vertDivs };

	    measureTextBoundsOf(
		    newFrame,
		    childShapes, 
		    leftRef0, 
		    topRef0, 
		    rightRef0, 
		    bottomRef0, 
		    vertDivsRef0).copyTo(beforeAdjust);

	    left = leftRef0[0];
	    top = topRef0[0];
	    right = rightRef0[0];
	    bottom = bottomRef0[0];
	    vertDivs = vertDivsRef0[0];

	    // The anchor fraction is re-applied to the re-measured box and mapped with the new
	    // transform. The frame is then moved by the old anchor minus the new one, so with anchorX
	    // 0.5, text that grows from 100 to 160 wide around a fixed left edge moves the frame left
	    // by 30 and the text stays centred.
	    anchorPoints[0].setX(anchorX * beforeAdjust.getWidth());
	    anchorPoints[0].setY(anchorY * beforeAdjust.getHeight());
	    textTransformAfterFix.transformPoints(anchorPoints);

	    // shift the frame so the text anchor stays where it was
	    applyAbsoluteFrame(new ShapeFrame(
		    newFrame.getX() + anchor.getX() - anchorPoints[0].getX(),
		    newFrame.getY() + anchor.getY() - anchorPoints[0].getY(),
		    newFrame.getWidth(),
		    newFrame.getHeight(),
		    newFrame.getFlipH(),
		    newFrame.getFlipV(),
		    newFrame.getRotation()));

	    getTextFrameImpl().parentShape = null;

	    autofitInProgress = false;
	    // Run last, so the version recorded includes every change this pass made.
	    captureBreakState();
    }

	/**
	 * Searches for a frame of about the same area as the seed (width times multiplier, height
	 * divided by it) whose measured text box has the seed's width-to-height ratio, then scales it
	 * so the measured width meets the seed width.
	 */
	private SizeF computeAutoSize(Shape[] childShapes, float seedWidth, float seedHeight)
    {
	    float left = 0;
	    float top = 0;
	    float right = 0;
	    float bottom = 0;
	    TextFrame[] vertDivs = null;

	    // keep the seed size at least 1
	    if (seedWidth < 1) seedWidth = 1;
	    // A width or height below 1 would give a zero or tiny ratio in the divisions below.
	    if (seedHeight < 1) seedHeight = 1;

	    // measure current size
	    float[] leftRef0 = { left };
	    float[] topRef0 = { top };
	    float[] rightRef0 = { right };
	    float[] bottomRef0 = { bottom };
	    TextFrame[][] vertDivsRef0 = { vertDivs };
					
	    RectangleF beforeAdjust = measureTextBoundsRaw(
		    0,
		    0,
		    seedWidth,
		    seedHeight,
		    childShapes, 
		    leftRef0, 
		    topRef0, 
		    rightRef0, 
		    bottomRef0, 
		    vertDivsRef0).copy();
					
	    left = leftRef0[0];
	    top = topRef0[0];
	    right = rightRef0[0];
	    bottom = bottomRef0[0];
	    vertDivs = vertDivsRef0[0];

	    if (beforeAdjust.getWidth() < 1)
	    {
		    beforeAdjust.setWidth(1);
	    }
	    if (beforeAdjust.getHeight() < 1)
	    {
		    beforeAdjust.setHeight(1);
	    }

	    // simply scale shape by width/height of text until measured proportions
	    // becomes acceptable to seed

	    double seedRatio = (double)seedWidth / seedHeight;

	    // scaling factor
	    double multiplier = 1;

	    // Measured sizes are clamped to at least 1 just above, so this ratio cannot divide by
	    // zero.
	    double previousRatio = (double)beforeAdjust.getWidth() / beforeAdjust.getHeight();

	    double seedRatioCorrectionMultiplier = seedRatio / previousRatio;

	    // assume that increasing multiplier will decrease width/height proportion ('previousRatio')
	    // so we correct multiplier relatively to how previousRatio differs from seedRatio
	    double multiplierCorrection = seedRatioCorrectionMultiplier * seedRatioCorrectionMultiplier;
	    // Because width is multiplied and height divided, multiplier m changes the frame
	    // proportion by m squared. This is why the first step is the squared ratio error: a seed
	    // ratio of 2 against a measured ratio of 1 gives a step of 4.
	    while(true)
	    {
		    // On the first pass the multiplier is still 1, so the seed size is measured again
		    // without the clamping applied above.
		    float width = (float)(multiplier * seedWidth);
		    float height = (float)(seedHeight / multiplier);

		    // measure text size with new bounds, starting from a frame at (0, 0)
		    float[] leftRef = { left };
		    float[] topRef = { top };
		    float[] rightRef = { right };
		    float[] bottomRef = { bottom };
		    TextFrame[][] vertDivsRef = { vertDivs };

		    measureTextBoundsRaw(
			    0,
			    0,
			    width,
			    height,
			    childShapes, 
			    leftRef, 
			    topRef, 
			    rightRef, 
			    bottomRef, 
			    vertDivsRef).copyTo(beforeAdjust);

		    left = leftRef[0];
		    top = topRef[0];
		    right = rightRef[0];
		    bottom = bottomRef[0];
		    vertDivs = vertDivsRef[0];

		    double currentRatio = (double)beforeAdjust.getWidth() / beforeAdjust.getHeight();

		    if (MathHelper.abs(currentRatio - seedRatio) < 1e-4)
		    {
			    // Example: a seed width of 100 with a measured width of 80 gives a scale of 1.25
			    // plus 0.001, and both width and height are multiplied by it, which keeps the
			    // matched ratio.
			    float scaleCorrection = seedWidth / beforeAdjust.getWidth() + 1e-3f; // small epsilon correction
			    float autoWidth = width * scaleCorrection;
			    float autoHeight = height * scaleCorrection;

			    return new SizeF(autoWidth, autoHeight);
		    }

		    // detect that width/height proportion flip occurred (so we should decrease multiplierCorrection)
		    if ((currentRatio < seedRatio && previousRatio > seedRatio)
			    || (currentRatio > seedRatio && previousRatio < seedRatio))
		    {
			    // After a crossing, the step is inverted and its square root taken, so it reverses
			    // direction and is halved in log scale. A step of 4 becomes 0.5, for example.
			    multiplierCorrection = 1.0 / MathHelper.sqrt(multiplierCorrection);
		    }

		    previousRatio = currentRatio;
		    multiplier *= multiplierCorrection;

		    // A multiplier that overflows to infinity or underflows to zero means the search has
		    // diverged; this is the only exit other than convergence.
		    if (DoubleUtils.isInfinity(multiplier) || multiplier == 0)
		    {
			    throw new ApplicationException("Unexpected error calculating shape size. Please contact Example Vendor Inc.");
		    }
	    }
    }

    /**
     * Takes width and height that already include margins. Only the size of getFrame() changes;
     * its position, flips and rotation are kept, and nothing happens without a text frame.
     */
    void resizeToFit(
		Shape[] childShapes,
		float width,
		float height)
    {
	    if (getTextFrameImpl() == null)
            return;

	    SizeF newSize  = computeAutoSize(childShapes, width, height).copy();

	    ShapeFrame currFrame = (ShapeFrame)getFrame();
		    
	    setFrame(new ShapeFrame(
		    currFrame.getX(),
		    currFrame.getY(),
		    newSize.getWidth(),
		    newSize.getHeight(),
		    currFrame.getFlipH(),
		    currFrame.getFlipV(),
		    currFrame.getRotation()));
    }

	/**
	 * Each of the three parts is masked to an unsigned 32-bit value inside a long, so the sum
	 * stays below 2^34 and cannot overflow. Any change to the shape version, the presentation id
	 * counter or the text body serial changes the result.
	 */
	@Override
	long getVersion()
    {
	    // (&0xffffffff) - making sum unsigned

	    return (version & 0xffffffffL) +
		    (((Presentation)getPresentation()).getIdCounter() & 0xffffffffL) 
		    + (getTextFrameImpl() != null ? 
		    (getTextFrameImpl().textBody.getSerial() & 0xffffffffL) : 0L) ;
    }

	@Override
	void drawTo(GraphicsRenderer2 renderer, RenderState state)
    {
	    try{  
	 	    // Cleared again in the outer finally, so a hyperlink never outlives this shape's
	 	    // drawing, even when drawing throws.
	 	    state.setHyperlink(getHyperlinkClick());
		    
	        // Save the old value 
	        boolean needToRestore = false;
	        int direction = -1;
	        // Do we need to modify our fill properties?
	        if ((getShapeGeometry().getSelectedPathIndex() == 0) && 
	            (getFillFormat().getFillType() == 2) &&
	            (getFillFormat().getGradientFormat() != null) &&
	            (getFillFormat().getGradientFormat().getGradientShape() == 3) )
	        {
	            // When the first path has fill type 2 and gradient shape 3, the gradient is drawn
	            // as shape 2 with direction 4 for this call only; the original direction is saved
	            // so it can be put back after super.drawTo.
	            needToRestore = true;

	            // Change the settings
	            getFillFormat().getGradientFormat().setGradientShape((byte) 2);
	            direction = getFillFormat().getGradientFormat().getGradientDirection();
	            getFillFormat().getGradientFormat().setGradientDirection(4);
	        }

	        super.drawTo(renderer, state);

	        // Restore the fill properties again if necessary
	        if (needToRestore)
	        {
	            getFillFormat().getGradientFormat().setGradientShape((byte) 3);
	            getFillFormat().getGradientFormat().setGradientDirection(direction);
	        }
	        		
		    //Determine if we need to draw a text.
		    if (!getHidden() && getTextFrameImpl() != null)
		    {
		        // Text is laid out and drawn only for a visible shape with a text frame, after the
		        // geometry, so it sits on top of the fill.
		        float left = 0;
			    float top = 0;
			    float right = 0;
			    float bottom = 0;

			    ShapeFrame oldFrame = null;
			    RectangleF beforeAdjust = new RectangleF();

			    ShapeFrame[] oldFrameRef = {oldFrame};
			    RectangleF[] beforeAdjustRef = {beforeAdjust};
			    float[] leftRef = {left};
			    float[] topRef = {top};
			    float[] bottomRef = {bottom};
			    float[] rightRef = {right};

			    // Gives the frame, the text box and the margins, and lays the text out as a side
			    // effect, before the transform is built.
			    computeFrameBounds(oldFrameRef, beforeAdjustRef, leftRef, topRef, bottomRef, rightRef, state);
			    oldFrame = oldFrameRef[0];
			    beforeAdjustRef[0].copyTo(beforeAdjust);
			    left = leftRef[0];
			    top = topRef[0];
			    bottom = bottomRef[0];
			    right = rightRef[0];
			    
			    Matrix textTransform = createTextTransform(
				    oldFrame, 
				    beforeAdjust.copy(),
				    left,
				    top,
				    right,
				    bottom,
                    getTextFrameImpl().textBody.getRotationMode(),
				    getTextFrameImpl().textBody.getRotationAngle());

			    // The transform is pushed only around the text drawing, and the finally pops it
			    // even if drawing fails.
			    renderer.pushPath(textTransform);

			    try
			    {
				    getTextFrameImpl().drawTo(renderer, state);
			    }
			    finally
			    {
				    renderer.popPath();

				    // When a hyperlink is still set after the text is drawn, it is cleared here
				    // and the renderer layer is released.
				    if(state.getHyperlink() != null)
				    {
					    state.setHyperlink(null);
					    renderer.releaseLayer();
				    }
			    }
		    }    
	    	
	} finally {
	 	state.setHyperlink(null); 
	}
    }

    @Override
    FillConverter resolveLayer(
		    GraphicsRenderer2 renderer,
		    ShapeFrame shapeFrame,
		    PathGeometry geometry,
		    FillConverter[] fills,
		    byte defaultLayer,
		    OutlineRenderParams outline,
		    IFillParamSource fillParamSource,
		    Shape[] layoutShapes,
		    RenderState state)
    {
	    // Skips the superclass layer resolution entirely and uses the layout layer from the render
	    // state.
	    if (useBackgroundFill)
		    return state.getLayout();
	    return super.resolveLayer(renderer, shapeFrame, geometry, fills, defaultLayer, outline, fillParamSource,
                layoutShapes, state);
    }

    /**
     * True if autoshape should use a background fill in transparent areas. False, if autoshape should use a slide layout fill. Default value is false.
     * 
     * @return True if autoshape should use a background fill in transparent areas. False, if autoshape should use a slide layout fill. Default value is false.
     */    
    @Override
    public boolean getUseBackgroundFill()
    {
    	return useBackgroundFill;
    }

	@Override
	public void setUseBackgroundFill(boolean useBackgroundFill)
    {
    	this.useBackgroundFill = useBackgroundFill;
    }


	/**
	 * Backed by the visibility value of the adjust settings, not by a separate field.
	 */
	boolean isAutoShapeFlagSet()
    {
		return getAutoShapeData().getVisible();
    }

	void setAutoShapeFlag(boolean value)
    {
	    getAutoShapeData().setVisible(value);
    }

	/**
	 * Only the layout that computeFrameBounds performs lasts; no render state is passed, and the
	 * measured values are not read afterwards.
	 */
	void recalculateTextBounds()
    {
	    float left = 0;
	    float top = 0;
	    float right = 0;
	    float bottom = 0;

	    ShapeFrame oldFrame = null;
	    RectangleF beforeAdjust = new RectangleF();

	    ShapeFrame[] oldFrameRef = {oldFrame};
	    RectangleF[] beforeAdjustRef = {beforeAdjust};
	    float[] leftRef = {left};
	    float[] topRef = {top};
	    float[] bottomRef = {bottom};
	    float[] rightRef = {right};

	    computeFrameBounds(oldFrameRef, beforeAdjustRef, leftRef, topRef, bottomRef, rightRef, null);
	    oldFrame = oldFrameRef[0];
	    beforeAdjustRef[0].copyTo(beforeAdjust);
	    left = leftRef[0];
	    top = topRef[0];
	    bottom = bottomRef[0];
	    right = rightRef[0];

    }

    /**
     * Fills the single-element arrays as outputs. The frame and box come from the absolute frame,
     * but when the adjust settings carry a fill they are replaced by that fill's own frame before
     * the text is laid out into the box less its margins.
     */
    private void computeFrameBounds(ShapeFrame[] oldFrameRef, RectangleF[] beforeAdjustRef, float[] leftRef, float[] topRef, float[] bottomRef, float[] rightRef, RenderState state)
    {
	    final Shape[] childShapes = getChildShapes();

	    TextFrame[] vertDivs = null;
	    oldFrameRef[0] = getAbsoluteFrame();
	    TextFrame[][] vertDivsRef = { vertDivs };

	    measureTextBoundsOf(
		    oldFrameRef[0],
		    childShapes,
		    leftRef,
		    topRef,
		    rightRef,
		    bottomRef,
		    vertDivsRef).copyTo(beforeAdjustRef[0]);

	    vertDivs = vertDivsRef[0];

	    // The fill's rotation is added to the frame rotation only when the frame rotation is a
	    // number; a NaN fill rotation is first replaced by a converted default.
	    if(getAutoShapeData().getFill() != null)
	    {
		    final Borders overlayFill = new Borders();
		    BordersConverter.applyBorders(overlayFill, getAutoShapeData().getFill());
		    float rotation = 0;
		    if (!DoubleUtils.isNaN(ValueConverter.toDouble(getFrameData().getRotation(), 13)))
		    {
			    if(DoubleUtils.isNaN(ValueConverter.toDouble(overlayFill.getRotation(), 13)))
			    {
				    rotation = ValueConverter.toFloat(0, 9);
			    }
			    else
			    {
				    rotation = overlayFill.getRotation();
			    }
			    overlayFill.setRotation(rotation + getFrameData().getRotation());
		    }
		    // A flip value of -1 is turned into 0, so transformFrame receives only the stored
		    // flags or 0.
		    overlayFill.setFlipH(overlayFill.getFlipH() == -1 ? (byte)0 : overlayFill.getFlipH());
		    overlayFill.setFlipV(overlayFill.getFlipV() == -1 ? (byte)0 : overlayFill.getFlipV());
		    oldFrameRef[0] = transformFrame(new ShapeFrame(overlayFill.getX(), overlayFill.getY(), overlayFill.getWidth(), overlayFill.getHeight(),
				    overlayFill.getFlipH(), overlayFill.getFlipV(), overlayFill.getRotation()));
		    beforeAdjustRef[0] = new RectangleF(oldFrameRef[0].getX(), oldFrameRef[0].getY(), oldFrameRef[0].getWidth(), oldFrameRef[0].getHeight());
	    }
	    // Requires a text frame; the layout width and height can go negative if the margins exceed
	    // the box.
	    getTextFrameImpl().layoutText(beforeAdjustRef[0].getWidth() - leftRef[0] - rightRef[0], beforeAdjustRef[0].getHeight() - topRef[0]
			    - bottomRef[0], getShapeStyle(), vertDivs, state);
    }

    // copies the measured margins and frame styles of this shape onto the given text frame
    void applyTextFormatTo(TextFrame otherText)
    {
	    // Requires this shape to have a text frame. The margins copied are the resolved ones, so
	    // NaN margins arrive as child or default values.
	    final Shape[] childShapes = getChildShapes();

	    TextFrame[] vertDivs = null;

	    ShapeFrame oldFrame = getAbsoluteFrame();

	    float left = 0;
	    float top = 0;
	    float right = 0;
	    float bottom = 0;

	    float[] leftRef = {left};
	    float[] topRef = {top};
	    float[] rightRef = {right};
	    float[] bottomRef = {bottom};

	    TextFrame[][] vertDivsRef = {vertDivs};
	    measureTextBoundsOf(
	        oldFrame,
	        childShapes,
	        leftRef,
	        topRef,
	        rightRef,
	        bottomRef,
	        vertDivsRef).copy();

	    left = leftRef[0];
	    top = topRef[0];
	    right = rightRef[0];
	    bottom = bottomRef[0];

	    vertDivs = vertDivsRef[0];    
	    otherText.getTextFrameFormat().setMarginLeft(left);
	    otherText.getTextFrameFormat().setMarginTop(top);
	    otherText.getTextFrameFormat().setMarginRight(right);
	    otherText.getTextFrameFormat().setMarginBottom(bottom);
	    getTextFrameImpl().applyFrameStyles(vertDivs, otherText); 
    }

    /**
     * Uses only the frame's position and size; rotation and flips are applied later in
     * createTextTransform.
     */
    private RectangleF measureTextBoundsOf(
	    ShapeFrame oldFrame,
	    Shape[] childShapes,
	    float[] leftRef,
	    float[] topRef,
	    float[] rightRef,
	    float[] bottomRef,
	    TextFrame[][] vertDivsRef)
    {
	    // extract bounds of text within the frame (rotation and flipping are ignored here)
	    return measureTextBoundsRaw(
		    oldFrame.getX(),
		    oldFrame.getY(),
		    oldFrame.getWidth(),
		    oldFrame.getHeight(),
		    childShapes, 
		    leftRef, 
		    topRef, 
		    rightRef, 
		    bottomRef, 
		    vertDivsRef);
    }

    /**
     * Returns the geometry's text bounds and writes the margins and child text frames into the
     * single-element arrays; the caller's starting values are ignored.
     */
    private RectangleF measureTextBoundsRaw(
	    float x,
	    float y,
	    float width,
	    float height,
	    Shape[] childShapes,
	    float[] leftRef,
	    float[] topRef,
	    float[] rightRef,
	    float[] bottomRef,
	    TextFrame[][] vertDivsRef
        )
    {
	    leftRef[0] = (float)getTextFrameImpl().getTextFrameFormat().getMarginLeft();
	    topRef[0] = (float)getTextFrameImpl().getTextFrameFormat().getMarginTop();
	    rightRef[0] = (float)getTextFrameImpl().getTextFrameFormat().getMarginRight();
	    bottomRef[0] = (float)getTextFrameImpl().getTextFrameFormat().getMarginBottom();

	    // The array lines up with childShapes by index; any slot whose child is not an AutoShape
	    // with a text frame stays null, and with no children the array is null.
	    vertDivsRef[0] = childShapes.length == 0 ? null : new TextFrame[childShapes.length];
	    for (int i = 0; i < childShapes.length; i++)
	    {
		    Shape child = childShapes[i];
		    AutoShape childShape = child instanceof AutoShape ? (AutoShape) child : null; 

		    if (childShape == null || childShape.getTextFrameImpl() == null)
                continue;

		    vertDivsRef[0][i] = childShape.getTextFrameImpl();

		    // A NaN margin is taken from the first child text frame met. A later child is used
		    // only if that value is NaN too.
		    if (FloatUtil.isNaN(leftRef[0]))
                leftRef[0] = (float)childShape.getTextFrameImpl().getTextFrameFormat().getMarginLeft();

		    if (FloatUtil.isNaN(topRef[0]))
                topRef[0] = (float)childShape.getTextFrameImpl().getTextFrameFormat().getMarginTop();

		    if (FloatUtil.isNaN(rightRef[0]))
                rightRef[0] = (float)childShape.getTextFrameImpl().getTextFrameFormat().getMarginRight();

		    if (FloatUtil.isNaN(bottomRef[0]))
                bottomRef[0] = (float)childShape.getTextFrameImpl().getTextFrameFormat().getMarginBottom();
	    }

	    // Any margin still NaN after the children falls back to a fixed default: 7.2 for left and
	    // right, 3.6 for top and bottom.
	    if (FloatUtil.isNaN(leftRef[0] + topRef[0] + rightRef[0] + bottomRef[0]))
	    {
		    if (FloatUtil.isNaN(leftRef[0]))
			    leftRef[0] = 7.2F;
		    if (FloatUtil.isNaN(topRef[0]))
			    topRef[0] = 3.6F;
		    if (FloatUtil.isNaN(rightRef[0]))
			    rightRef[0] = 7.2F;
		    if (FloatUtil.isNaN(bottomRef[0]))
			    bottomRef[0] = 3.6F;
	    }

	    ShapeGeometry textMeasurerGeometry = getShapeGeometry();

	    // A selected path index of -1 means this shape has no geometry of its own. The first child
	    // GeometryShape that has a path then supplies the bounds; if none does, this shape's
	    // geometry is used as is.
	    if (textMeasurerGeometry.getSelectedPathIndex() == -1)
	    {
		  // we are stub, so use child nodes geometry
		    for (int i = 0; i < childShapes.length; i++)
		    {
			    Shape childShape = childShapes[i]; 
			    GeometryShape geomChild = childShape instanceof GeometryShape ? (GeometryShape)childShape : null;

			    if (geomChild != null && geomChild.getShapeGeometry().getSelectedPathIndex() != -1)
			    {
				    textMeasurerGeometry = geomChild.getShapeGeometry();
				    break;
			    }
		    }
	    }
	    
	    return textMeasurerGeometry.computeBounds(this, x, y,width,height); 
    }

    private static Matrix createTextTransform(
    		ShapeFrame oldFrame,
    		RectangleF beforeAdjust,
        float left, float top, float right, float bottom, int rotationMode,
        float autoFitRotation)
    {
	    // Works on the beforeAdjust copy passed in, so the offsets below never change the caller's
	    // rectangle.
	    float rotation = oldFrame.getRotation(); 
	    if (FloatUtil.isNaN(rotation))
		    rotation = 0;

	    // correctionX and correctionY move the zero point of the text
	    // relative to the frame center

	    float correctionX = 0;
	    float correctionY = 0;

	    if (!FloatUtil.isNaN(autoFitRotation))
		    rotation += autoFitRotation;

	    // Offsets the text box along each flipped axis by twice the centre-to-edge distance minus
	    // its size, mirroring it about the frame centre.
	    if (oldFrame.getFlipH() == 1 || oldFrame.getFlipV() == 1)
		    beforeAdjust.offset(
			    oldFrame.getFlipH() == 1 ? 
			    ((oldFrame.getCenterX() - beforeAdjust.getX()) * ValueConverter.toFloat(2, 9) - beforeAdjust.getWidth()) : ValueConverter.toFloat(0, 9),
			    oldFrame.getFlipV() == 1 ? 
			    ((oldFrame.getCenterY() - beforeAdjust.getY()) * ValueConverter.toFloat(2, 9) - beforeAdjust.getHeight()) : ValueConverter.toFloat(0, 9));

	    // Normalised to the range 0 to 360, so -180 becomes 180. When autoFitRotation is NaN, both
	    // comparisons below are false and nothing moves.
	    float rotNorm = autoFitRotation % 360.0F;
	    if (rotNorm < 0)
		    rotNorm += 360.0F;

	    // For text turned roughly upside down, the box is mirrored on both axes about the centre.
	    // For example, with centre x 50, box x 10 and width 20, the offset is (50 - 10) * 2 - 20 =
	    // 60, which moves the box to 70 to 90, the mirror of 10 to 30.
	    if (rotNorm >= 135 && rotNorm < 225)
	    {
	    	beforeAdjust.offset(
	            (oldFrame.getCenterX() - beforeAdjust.getX()) * 2 - beforeAdjust.getWidth(),
	            (oldFrame.getCenterY() - beforeAdjust.getY()) * 2 - beforeAdjust.getHeight());
	    }
		    
	    // Modes 1, 4 and 5 turn the text by +90 and mode 2 by -90, with margins taken from the
	    // matching edges. In the default case, centre plus correction equals box x plus left and
	    // box y plus top, the inner top-left corner.
	    switch (rotationMode)
	    {
		    case 1:
		    case 4:
		    case 5:
			    rotation += 90;
			    correctionX = beforeAdjust.getY() - oldFrame.getCenterY() + top; 
			    correctionY = oldFrame.getCenterX() - beforeAdjust.getRight() + right;
			    break;

		    case 2:
			    rotation -= 90;
			    correctionX = oldFrame.getCenterY() - beforeAdjust.getBottom() + bottom;
			    correctionY = beforeAdjust.getX() - oldFrame.getCenterX() + left;
			    break;

		    default:
			    correctionX = beforeAdjust.getX() - oldFrame.getCenterX() + left;
			    correctionY = beforeAdjust.getY() - oldFrame.getCenterY() + top;
			    break;
	    }

		    
	    Matrix result = new Matrix(); 

	    // Rotates about the frame centre, with an extra converted amount added when the frame is
	    // flipped vertically, then translates to centre plus correction.
	    result.rotateAt(
		    oldFrame.getFlipV() == 1 ? rotation + ValueConverter.toFloat(180, 9) : rotation,
		    new PointF(
		    	oldFrame.getCenterX(), oldFrame.getCenterY()),
		    0);

	    result.translate(
	    	oldFrame.getCenterX() + correctionX,
		    oldFrame.getCenterY() + correctionY,
		    0);
		    
	    return result;
    }

    @Override
    public ITextFrame addTextFrame(String text)
    {
        // The text frame is created on first use; later calls append to the same frame's
        // paragraphs.
        if (getTextFrameImpl() == null)
        {
            setTextFrameImpl(new TextFrame(this));
        }
        ((ParagraphCollection)getTextFrameImpl().getParagraphs()).appendText(text);
        return getTextFrame();
    }

    @Override
    void applyThemeLine(OdfStyle layoutStyle, OdfStyle layoutStyle2,
            OdpDocumentReader document, StyledXmlElement styleMaster)
    {
        super.applyThemeLine(layoutStyle, layoutStyle2, document, styleMaster);
        
        // The superclass applies the line styles first; text styles are applied only when a layout
        // style exists.
        if (layoutStyle == null)
            return;

        ((TextFrame)getTextFrame()).applyStyles(styleMaster, layoutStyle, layoutStyle2);
    }

    @Override
    void renderFill(OdfStyle style, OdpDocumentReader document, Shape[] styleStack)
    {
        // Each style-stack entry adds one or two sources, and this shape adds two more, so 2n + 2
        // is the upper bound; any unused slots stay null.
        IFillParamSource[] fillParamSources = new IFillParamSource[styleStack.length * 2 + 2];
        int parameterCount = 0;

        for (int i = 0; i < styleStack.length; i++)
        {
            GeometryShape shape = styleStack[i] instanceof GeometryShape ? (GeometryShape)styleStack[i] : null;
            if (shape != null)
                fillParamSources[parameterCount++] = shape.getThemeFillSource(getSlide());
            fillParamSources[parameterCount++] = styleStack[i].getFillFormat();
        }

        // This shape's own theme fill and fill format come after the whole style stack.
        fillParamSources[parameterCount++] = this.getThemeFillSource(getSlide());
        fillParamSources[parameterCount++] = this.getFillFormat();

        // With the background-fill flag set, an empty parameter set is written and the collected
        // sources are ignored.
        FillParams fillParams = getUseBackgroundFill() ? new FillParams() : new FillParams(fillParamSources);
        fillParams.writeFill(style.getGraphicProperties().getName(), (BaseSlide)getSlide(), document, FloatColor.DEFAULT_COLOR);
    }

    @Override
    void renderFillAndLines(OdfStyle style, OdpDocumentReader document,
            StyledXmlElement defaultStyle)
    {
        super.renderFillAndLines(style, document, defaultStyle);
        ((TextFrame)getTextFrame()).loadStyles(document, defaultStyle, (OdfStyleSheet)style.getParentNode(), style);
    }

	/**
	 * Returns the same adjust-settings object as getAutoShapeData.
	 */
	@Override
	ShapeBase getGeometryProperties() {
		return getAutoShapeData();
	}

	/**
	 * The adjust settings also hold the shape's id data, so this returns the same object.
	 */
	@Override
	ShapeMetadata getShapeIdHolder() {
		return getAutoShapeData();
	}
}
