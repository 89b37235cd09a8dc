/*
 * Represents one presentation slide and renders it, along with its inherited layout and master, to
 * a bitmap thumbnail, a vector canvas, SVG or TIFF, and writes it out as an ODF drawing page.
 * Every render path builds its own renderer and entry cache and then funnels into renderContent.
 * That method resolves the effective background by walking slide, layout and master, then draws
 * shapes and controls in inheritance order. The layoutSlide field is shared state: rendering,
 * placeholder lookup, header/footer binding and the slide chain all read it, so it must only be
 * changed through the setters that detach and reattach the layout listener around the swap.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binary.Branding;
import com.aspose.slides.binary.FloatColor;
import com.aspose.slides.binary.TextUtils;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.ms.graphics.svg.SvgWriter;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

public final class Slide extends BaseSlide implements ISlide
{
	 /**
	  * Created lazily on first access; getSlideData and getSlideDataRaw return this same instance,
	  * so settings made through either are visible to both.
	  */
	 private SlideSettings slideData;
	 /**
	  * Also created lazily, and shared between getExtraData and getExtraDataRaw.
	  */
	 private SlideState extraData;
	 private LayoutSlide layoutSlide;
	private NotesSlide notesSlide;
	final private SlideThemeManager themeManager;
	/**
	 * Holds the inverse of the public hidden flag, so the default of true means getHidden reports
	 * false for a new slide.
	 */
	private boolean hidden = true;
	/**
	 * Holds this slide's comments in the order they were added; addComment also registers each one
	 * with its author's collection.
	 */
	List<IComment> comments = new List<IComment>();
	
	private final static String commentsRelationshipType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments";

    Slide(Presentation presentation)
    {
        super(presentation);
        this.themeManager = new SlideThemeManager(this);
        initSlideShowTransition();
    }

    @Override
    ShapeRecord getSlideData()
    {
        if (slideData == null)
        {
        	slideData = new SlideSettings();
        }
        return slideData;
    }

    @Override
    SlideRecords getExtraData()
    {
        if (extraData == null)
        {
        	extraData = new SlideState();
        }
        return extraData;
    }

    SlideSettings getSlideDataRaw()
    {
        if (slideData == null)
        {
        	slideData = new SlideSettings();
        }
        return slideData;
    }

    SlideState getExtraDataRaw()
    {
        if (extraData == null)
        {
        	extraData = new SlideState();
        }

        return extraData;
    }

    @Override
    public IOverrideThemeManager getThemeManager()
    {
        return this.themeManager;
    }

	@Deprecated
    public OverrideTheme getOverrideTheme()
    {
        return (OverrideTheme)getThemeManager().getOverrideTheme();
    }

    @Override
    public int getSlideNumber()
    {
        // Derives the number from the slide's current position in the presentation's collection,
        // so the first slide is 1 and removing or reordering slides changes it.
        return getPresentation().getSlides().indexOf(this) + 1;
    }


    @Override
    public void setSlideNumber(int value)
    {
        // Converts the one-based number to a zero-based index before moving the slide within the
        // collection.
        getPresentation().getSlides().reorder(value - 1, this);
    }

    /**
     * Gets a value indicating whether the slide is hidden in slide show.
     */
    @Override
    public boolean getHidden()
    {
        // Negates the stored field because it keeps the inverse of the hidden state.
        return !hidden;
    }

    /**
     * Sets a value indicating whether the slide is hidden in slide show.
     */
    @Override
    public void setHidden(boolean value)
    {
        hidden = !value;
    }
    
    void renderContent(GraphicsRenderer2 renderer, SaveOptions options, Dictionary<String, EntryValue> entryCache, RenderOptions renderOptions)
    {
        // The frame covers the whole slide from the origin, so background fills span the full page
        // size.
        ShapeFrame frame = new ShapeFrame(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9), this.getParentPresentation().getSlideSize().getSize().getWidth(), this.getParentPresentation().getSlideSize().getSize().getHeight(), (byte)0, (byte)0, ValueConverter.toFloat(0, 9));

        Background slide_Background = (Background)this.getBackground();
        // A type of -1 makes the slide fall back to the layout's background, and then to the
        // master's if the layout also reports -1.
        if (slide_Background.getType() == -1 && this.layoutSlide != null)
        {
            slide_Background = (Background)this.layoutSlide.getBackground();
            if (slide_Background.getType() == -1 && this.layoutSlide.getMasterSlide() != null)
            {
                slide_Background = (Background)this.layoutSlide.getMasterSlide().getBackground();
            }
        }

        RenderState renderState = new RenderState(this, entryCache, renderOptions);
        renderer.setPaint(renderState);

        FillConverter bgFill = null;
        // Type 0 builds the fill from the background's fill format plus its transformed style
        // color, or just the packed style color when no format exists. Type 1 uses the fill format
        // over a white base. Any other type leaves bgFill null.
        switch (slide_Background.getType())
        {
            case 0:
                FillFormat fillFormat = slide_Background.getFillFormat(this);
                if (fillFormat != null)

                {
                LineContext context = new LineContext(frame, renderer.getCurrentPath(),null, this, renderState);
                bgFill = new FillConverter(context, new FormatFillSource(fillFormat, ((ColorFormat)slide_Background.getStyleColor()).applyTransform(this, FloatColor.DEFAULT_TRANSFORM)));
                } else
                bgFill = new FillConverter(((ColorFormat)slide_Background.getStyleColor()).getPackedColorForSlide(this, FloatColor.DEFAULT_TRANSFORM).toFloatColor());
                break;

            case 1:
                LineContext context = new LineContext(frame, renderer.getCurrentPath(), null, this, renderState);

                bgFill = new FillConverter(context, new FloatColor(ColorValue.white().toFloatColor()), slide_Background.getFillFormat(this));
                break;
        }

        // The render state keeps the chosen fill so shapes drawn later can refer to the
        // background.
        renderState.setBackgroundFill(bgFill);

        if (bgFill!=null)
        {
            renderer.fillRect(frame.getElement().getBounds(), null, bgFill);
        }


        else
        {
            // Any background type that produced no fill still gets the page painted white.
            FillConverter whiteFill = new FillConverter(ColorValue.white().toFloatColor());
            renderer.fillRect(frame.getElement().getBounds(), null, whiteFill);
        }
        

        // Master shapes are drawn before layout shapes, and both before the slide's own shapes, so
        // slide content paints on top. Master shapes also require the layout's own show-master
        // flag.
        if (getSlideDataRaw().isShowMasterShapes() && layoutSlide != null)
        {
            if (layoutSlide.isShowMasterShapes() && layoutSlide.getMasterSlide() != null)
            {
                ((MasterSlide)layoutSlide.getMasterSlide()).shapes.drawTo(renderer, renderState);
            }
            layoutSlide.shapes.drawTo(renderer, renderState);
        }

        shapes.drawTo(renderer, renderState);

        
        // Controls are drawn after all shapes, in the same master, layout, slide order and under
        // the same flags as the shapes.
        if (getSlideDataRaw().isShowMasterShapes() && layoutSlide != null)
        {
            if (layoutSlide.isShowMasterShapes() && layoutSlide.getMasterSlide() != null)
            {
                for (Object c : layoutSlide.getMasterSlide().getControls())
                    ((Control)c).drawTo(renderer, renderState);            
            }

            for (Object c : layoutSlide.getControls())
                ((Control)c).drawTo(renderer, renderState);
        }

        for (Object c : this.getControls())
            ((Control)c).drawTo(renderer, renderState);
        
        // Resets the transform so the overlay text below is positioned in untransformed page
        // coordinates.
        renderer.setCurrentPath(new Matrix());

        if (TextUtils.isEvaluation())
        {
            // Builds a bold, shadowed 24-point Arial text style with a translucent fill for the
            // three centered notice lines.
            PortionFormatSnapshot needed_properties = new PortionFormatSnapshot(((Presentation)getParentPresentation()).getLoadOptions(), 72f);

            needed_properties.setBold(true);
            needed_properties.setFillColor(ColorValue.fromArgb(0xC0, 0xFF, 0xD8, 0xCF).toFloatColor());
            needed_properties.setHasShadow(true);
            needed_properties.setFontName("Arial");
            needed_properties.setFontHeightShort((short)24);

            String date = "2014.09.01";

            String[] lines;
            lines = new String[3];
            lines[0] = "Evaluation only.";
            lines[1] = "Created with " + Branding.productName + " " + "14.6.0.0" + ".";
            lines[2] = "Copyright 2004-" + date.substring(0, 4) + " Example Vendor Inc.";


            // The array is filled by copying each measured size into it, one slot per line.
            SizeF[] rcs = (SizeF[]) ArrayUtil2.toJavaArray(ArrayUtil2.createInstance(ValueConverter.typeOf(SizeF.class), lines.length));  

            PointF pos = new PointF(0f, 0f);
            float totalHeight = 0f;

            for (int i =0; i < lines.length; i++)
            {
                renderer.measureText(lines[i], pos.copy(), needed_properties).copyTo(rcs[i]);
                totalHeight += rcs[i].getHeight();
            }

            // Centers the block vertically by subtracting the summed line heights from
            // getPathCount and halving; for example, 540 and 90 give a top of 225.
            pos.setY((float)(((float)renderer.getPathCount() - totalHeight) / 2));

            for (int i = 0; i < lines.length; i++)
            {
                // Each line is centered on its own by halving the gap between getAdjustmentCount
                // and its measured width.
                pos.setX((float)(((float)renderer.getAdjustmentCount() - rcs[i].getWidth()) / 2));

                renderer.drawString(lines[i], new RectangleF(pos.copy(), rcs[i].copy()), needed_properties);

                // Advances by the line's measured height so the lines stack without overlap.
                pos.setY(pos.getY() + rcs[i].getHeight());
            }
        }
    }


	
    Canvas createRenderTree(SaveOptions options, Dictionary<String, EntryValue> entryCache, RenderOptions renderOptions) {
    	
    	// Always asks for the canvas-based variant of the render tree.
    	return createRenderTreeInternal(true, options, entryCache, renderOptions);
    }
    
    Canvas createRenderTreeInternal(boolean canvasBased, SaveOptions options, Dictionary<String, EntryValue> entryCache, RenderOptions renderOptions)
    {
                // Sizes the renderer to the slide in whole points at 72 dpi, so one unit equals
                // one point.
                Argument renderer = new Argument((int)this.getPresentation().getSlideSize().getSize().getWidth(),
                				(int)this.getPresentation().getSlideSize().getSize().getHeight(),72,72, canvasBased, renderOptions.renderHints, ((Presentation)getPresentation()).getLoadOptions());
                this.renderContent(renderer, options, entryCache, renderOptions);
                return renderer.getCanvas();
    }


    @Override
    public BufferedImage getThumbnail(float scaleX, float scaleY)
    {

        SizeF slideSize = SizeF.fromDimension(getPresentation().getSlideSize().getSize());
        // Scales the slide size by the factors and rounds to whole pixels; with the default 0.2
        // factor, a 720 by 540 slide gives a 144 by 108 image.
        ImageSize imageSize = new ImageSize((int)MathHelper.round((slideSize.getWidth() * scaleX)), (int)MathHelper.round(((int)slideSize.getHeight() * scaleY))).normalize();

        Bitmap thumbnail = Slide.this.renderThumbnailImage(imageSize);
        return Bitmap.toBufferedImage(thumbnail);
    }


    @Override
    public BufferedImage getThumbnail()

    {
        // Produces a thumbnail at one fifth of the slide size in both directions.
        return getThumbnail(0.2f, 0.2f);
    }

    Bitmap renderThumbnailImage(ImageSize thumbSize)
    {		
        Bitmap result;
        Dictionary<String, EntryValue> entryCache = new Dictionary<String, EntryValue>();
        // The bitmap always gets 96 dpi, whatever the requested pixel size.
        Bitmap bitmap = new Bitmap(thumbSize.getWidth(), thumbSize.getHeight(), 139273);
        bitmap.setResolution(96F, 96F);
        try
        {
            SizeF slideSize = SizeF.fromDimension(this.getPresentation().getSlideSize().getSize());
            // The renderer maps slide coordinates onto the bitmap, so content is scaled to fit the
            // requested size.
            BitmapRenderer blank = new BitmapRenderer(bitmap, (float)slideSize.getWidth(), (float)slideSize.getHeight());           
            try
            {

                // Fills one unit beyond every edge so rounding at the borders leaves no unpainted
                // pixels.
                blank.fillRect(new RectangleF(-1f, -1f, (float)(slideSize.getWidth() + 2), (float)(slideSize.getHeight() + 2)), null, new FillConverter(ColorValue.white().toFloatColor()));

                RenderOptions renderOptions = new RenderOptions();
                // Renders with default PPTX options and fresh render options; cached entries
                // gathered here are disposed in the outer finally.
                this.renderContent(blank, new PptxOptions(), entryCache, renderOptions);

                result = bitmap;
            }

            finally
            {
                if (blank != null)
                {
                    blank.dispose();
                }
            }
        }
        catch (ParseException e1)
        {
            // A parse failure disposes the half-drawn bitmap before rethrowing, so the caller
            // never receives it.
            bitmap.dispose();
            throw e1;
        }
        finally
        {
            // Runs on success and failure alike to release every cached entry created during the
            // render.
            for (EntryValue entryValue : entryCache.getValues())
            {
            	entryValue.dispose();
            }
        }
        return result;
    }
     
    @Override
    public BufferedImage getThumbnail(java.awt.Dimension sourceDimension)
    {
        ImageSize imageSize = ImageSize.fromDimension(sourceDimension);
        return Bitmap.toBufferedImage(renderThumbnailImage(imageSize));
    }

    public BufferedImage getThumbnail(TiffOptions tiffOptions)
    {        
    	MemoryStream ms = new MemoryStream();
     	// Writes the slide as TIFF into memory and then decodes that image back into a bitmap.
     	PresentationExporter.writeSlideTiff(this, ms, tiffOptions, false);
     	return Bitmap.toBufferedImage((Bitmap)Bitmap.fromStream(ms));
    }
    
    void renderToVector(SeekableStream stream)
    {
        renderToVectorWithOptions(stream, null);
    }

    @Override
    public void writeAsSvg(OutputStream stream)
    {
    	SvgWriter.write(new SvgSlideWriter(this, stream));
    }

    void renderToVectorWithOptions(SeekableStream stream, SVGOptions svgOptions)
    {
    	// A null options argument falls back to default SVG options, so the shape-formatting
    	// controller below is always read from a real object.
    	if(svgOptions == null)
    		svgOptions = new SVGOptions();
        ShapeWriter writer = new ShapeWriter((int)this.getParentPresentation().getSlideSize().getSize().getWidth(),
        		(int)this.getParentPresentation().getSlideSize().getSize().getHeight(),72f,72f, 72f, svgOptions, null);
        Dictionary<String, EntryValue> entryCache = new Dictionary<String, EntryValue>();
        try
        {
            RenderOptions renderOptions = new RenderOptions();
            // SVG mode and the formatting controller are set before rendering so every shape drawn
            // is routed through the SVG shape formatter.
            renderOptions.svgMode = true;
            renderOptions.formattingController = new ShapeFormatter(writer, svgOptions.getShapeFormattingController());
            this.renderContent(writer, svgOptions, entryCache, renderOptions);
            // Output is written only after the whole slide has rendered; the finally block then
            // frees cached entries and the writer.
            writer.writeTo(stream, true);
        }
        finally
        {        	
            for (EntryValue entryValue : entryCache.getValues())
            {
            	entryValue.dispose();
            }
            writer.dispose();
        }
    }

    public void writeAsSvg(OutputStream stream, SVGOptions svgOptions)
    {
    	
    	MemoryStream ms = new MemoryStream();
        // Renders into a memory buffer first and copies all bytes to the caller's stream in one
        // write.
        renderToVectorWithOptions(ms, svgOptions);
        try {
			stream.write(ms.toByteArray());
		} catch (IOException e) {
			// An I/O failure on the caller's stream is rethrown as an unchecked exception with a
			// fixed message.
			throw new RuntimeException("Couldn't save SVG file");
		}
    }

    @Override
    public void remove()
    {
        // A slide with no owner has already been removed, so a second call throws rather than
        // detaching twice.
        if (this.getOwnerPresentation() == null)
        {
            throw new PptxEditException("Slide is already removed from presentation.");
        }
        // Removal, renumbering and detaching happen under the collection's sync root so other
        // threads never see the slide removed but the numbering stale.
        synchronized (((SlideCollection)getOwnerPresentation().getSlides()).items.getSyncRoot())
        {
            ((SlideCollection)getOwnerPresentation().getSlides()).items.removeItem(this);
            ((SlideCollection)getOwnerPresentation().getSlides()).renumber();
            detachFromPresentation(null);
        }
    }

    @Override
    public ILayoutSlide getLayoutSlide()
    {
        return layoutSlide;
    }

    @Override
    public void setLayoutSlide(ILayoutSlide value)
    {
        // Order matters: the old layout's listener is swapped and its header/footer unbound while
        // layoutSlide still points at it, then the new layout is applied and listened to.
        checkLayoutPresentation(value);
        detachLayoutListener();
        removeHeaderFooter();
        layoutSlide = (LayoutSlide)value;
        applyHeaderFooter();
        attachLayoutListener();
    }

    LayoutSlide getLayoutSlideTyped()
    {
    	return layoutSlide;
    }
	
	void attachLayoutSlide(LayoutSlide value)
	{
		// Unlike setLayoutSlide, this binds header/footer through bindLayout instead of removing
		// the old binding and applying the new one.
		checkLayoutPresentation(value);
		detachLayoutListener();
		HeaderFooterManager.bindLayout(this, value);
		layoutSlide = value;
		attachLayoutListener();
	}
	
	void attachLayoutSlideGeneric(ILayoutSlide value)
	{
		attachLayoutSlide((LayoutSlide)value);
	}
	
	
	IMasterSlide getMasterSlide() {
		return layoutSlide == null ? null : layoutSlide.getMasterSlide();
	}
	
    @Override
    IBaseSlide[] getSlideChain()
    {
        // The chain lists the layout first and then its master; a missing layout yields the shared
        // empty chain.
        if (layoutSlide == null)
            return emptyChain;

        if (layoutSlide.getMasterSlide() == null)
            return new BaseSlide[] { layoutSlide };

        return new IBaseSlide[] { layoutSlide, layoutSlide.getMasterSlide() };
    }

    @Override
    public INotesSlide getNotesSlide()
    {
        return notesSlide;
    }

    @Override
    public  INotesSlide addNotesSlide()
    {
        // Creates a notes slide only on first call; later calls return the existing one.
        if (notesSlide == null)
            setNotesSlide(new NotesSlide(this));

        return notesSlide;
    }

    @Override
    public IComment[] getSlideComments(ICommentAuthor author)
    {
        // A null author returns a copy of all comments; otherwise only comments whose author is
        // the very same object are kept.
        if (author == null)
        {
            IComment[] commentsArr = new IComment[comments.size()];
            for (int i = 0; i < commentsArr.length; i++)
            	commentsArr[i] = comments.get_Item(i);
            
            return commentsArr;
        }

        List<IComment> res = new List<IComment>();
        for (IComment item : comments)
        {
            Comment c = (Comment)item;
            if (c.getAuthor() == author)
                res.addItem((IComment)c);
        }

        IComment[] resArr = new IComment[res.size()];
        for (int i = 0; i < resArr.length; i++)
        	resArr[i] = res.get_Item(i);
        
        return resArr;
    }

    IComment addComment(ICommentAuthor author, String text, PointF position)
    {
        // The position is copied so later changes to the caller's point do not move the comment;
        // the timestamp is the current time.
        Comment item = new Comment((CommentAuthor)author, text, this, position.copy(), DateValue.now().toDateTime());
        comments.addItem(item);
        ((CommentCollection)author.getComments()).addInternal(item);
        return item;
    }

    int getCommentCount()
    {
        return comments.size();
    }

    void setNotesSlide(NotesSlide value)
    {
        this.notesSlide = value;
        // Sets the notes slide's back-reference so it points at this slide.
        if (value != null)
            value.slide = this;
    }
    
	@Override
	Shape[] findPlaceholderShapes(IPlaceholder placeholder) {
    	// Without a layout there is nothing to inherit from, so no placeholder shapes are
    	// returned.
    	if (layoutSlide == null)
            return emptyShapes;
    	
    	Shape masterShape = null;
    	
    	// For this index only the master is searched, with no layout placeholder to match against,
    	// giving at most one shape.
    	if (placeholder.getIndex() == 4294967295L)
        {
    		if (layoutSlide.getMasterSlide() != null)
                masterShape = ((BaseSlide)layoutSlide.getMasterSlide()).placeholderManager.findMatch(placeholder, null);
            
    		return masterShape == null ? emptyShapes : new Shape[] { masterShape };
        }
        else
        {
            // Otherwise the layout's placeholder is found first and used to find the master's
            // match. The result lists the layout shape and then the master shape, or just the
            // layout shape, or nothing if the layout has no match.
            Shape slideShape = layoutSlide.placeholderManager.findShape((Placeholder)placeholder);

            if (slideShape != null && layoutSlide.getMasterSlide() != null)
                masterShape = ((BaseSlide)layoutSlide.getMasterSlide()).placeholderManager.findMatch(slideShape.getPlaceholder(), (Placeholder)placeholder);

            if (slideShape == null)
                return emptyShapes;

            if (masterShape == null)
                return new Shape[] { slideShape };

            return new Shape[] { slideShape, masterShape };
        }
    }

    void assignMasterLayout(PageElement element, OdpDocumentReader reader)
    {
        for (Object masterItem : getParentPresentation().getMasters())
        {
            MasterSlide master = (MasterSlide)masterItem;
            // Picks the master whose theme name matches the page's master page name. Within it,
            // the first layout of type 11 is taken; if none matches, layoutSlide stays as it was.
            if (StringHelper.matches(((MasterThemeManager)master.getThemeManager()).getTheme().getName(), element.getMasterPageName()))
            {
                for (Object layoutItem : master.getLayoutSlides())
                {
                    LayoutSlide layout = (LayoutSlide)layoutItem;
                    if (layout.getLayoutType() == 11)
                    {
                        layoutSlide = layout;
                        break;
                    }
                }
                break;
            }
        }
        getSlideDataRaw().setMasterPageId(element.getStyleRef().getDrawingPageProperties().getId());

        applyPageElement(element, reader);
        // Registration comes last so placeholders created by applyPageElement are included.
        placeholderManager.register(this);
    }

    void writeBackgroundShape(OdpDocumentReader reader)
    {        
        // Unnamed slides get a name built from the slide id read as unsigned; for example, id 256
        // gives Slide_256.
        if ("".equals(this.getName()) || this.getName() == null)
        {                     
        	this.setName(StringHelper.concatWithId("Slide_", getSlideDataRaw().getSlideId() & 0xffffffffL));
        }

        PageElement slide = reader.contentDocument.createPageElement(this.getName());
        // The ODF master page name joins the master and layout names with an underscore, so both
        // must be present.
        slide.setMasterPageName(StringHelper.join3(getMasterSlide().getName(), "_", getLayoutSlideTyped().getName()));

        OdfElement root = reader.contentDocument.getRootElement();
        // Each slide gets a uniquely numbered style because the reader's sequence counter is
        // incremented after use.
        OdfStyle style = (root instanceof OdfStyleSheet ? (OdfStyleSheet)root : null).createStyle(StringHelper.format("{0}{1}", "gp", (reader.sequence++)));
        style.ensureDrawingPageProperties();

        slide.setStyleRef(style);

        style.setFamily((byte)10);
        // Stroke, fill, shadow and text are turned off by default; a background fill found below
        // is then written onto this style.
        style.getDrawingPageProperties().setStroke(false);
        style.getDrawingPageProperties().setFillEnabled(false);
        style.getDrawingPageProperties().setShadowEnabled(false);
        style.getDrawingPageProperties().setTextVisible(false);
        style.getDrawingPageProperties().setMasterShapesVisible(getSlideDataRaw().isShowMasterShapes());

        Background bg = (Background)getBackground();

        // Uses the same slide, layout, master fallback as rendering, so exported and rendered
        // backgrounds agree.
        if (bg.getType() == -1 && layoutSlide != null)
        {
        	bg = (Background)layoutSlide.getBackground();
            if (bg.getType() == -1 && layoutSlide.getMasterSlide() != null)
            {
                bg = (Background)layoutSlide.getMasterSlide().getBackground();
            }
        }

        FillParams fill = null;
        FormatFillSource source = null;
        switch (bg.getType())
        {
            case 0:

                FillFormat fillFormat = bg.getFillFormat(this);
                if (fillFormat != null)
                    source = new FormatFillSource(fillFormat, ((ColorFormat)bg.getStyleColor()).applyTransform(this, FloatColor.DEFAULT_TRANSFORM));
                    
                    // Type 0 always produces fill parameters, built from the fill format when one
                    // exists and empty otherwise; type 1 uses the fill format directly.
                    fill = source != null ? new FillParams(source) : new FillParams();
                    break;

            case 1:                    
                    fill = new FillParams(bg.getFillFormat(this));
                    break;
        }       

        if (fill != null)
            fill.writeFill(style.getDrawingPageProperties().getName(), this, reader, FloatColor.FILL_TRANSFORM);
            
        
        ((ShapeCollection)getShapes()).writeTo(slide, reader, (OdfStyleSheet)reader.contentDocument.getRootElement());
    }

    @Override
    @Deprecated
    public void applyColorScheme(ExtraColorScheme scope)
    {
        getThemeManager().applyColorScheme(scope);
    }
    
    
	private void removeHeaderFooter() {
		// Does nothing without a layout, since there is no binding to remove.
		if (layoutSlide == null)
			return;
		HeaderFooterManager.unbind(this);
	}
	
	private void applyHeaderFooter() {
		if (layoutSlide == null)
			return;
		((HeaderFooterManager)getParentPresentation().getHeaderFooterManager()).applyTo(this, getLayoutSlideTyped());
	}
	
	void updateHeaderFooter() {
		if (layoutSlide == null)
			return;
		((HeaderFooterManager)getParentPresentation().getHeaderFooterManager()).update(this, getLayoutSlideTyped());
	}
	
	private void attachLayoutListener() {
		// Installs this slide's listener on the layout's placeholder manager so layout placeholder
		// changes reach the slide.
		if (layoutSlide != null)
			layoutSlide.placeholderManager.changeListener = new AttachLayoutListener(this);
	}
	
	private void detachLayoutListener() {
		// Replaces the listener with a detach listener rather than clearing it.
		if (layoutSlide != null)
			layoutSlide.placeholderManager.changeListener = new DetachLayoutListener(this);
	}
	
	private void checkLayoutPresentation(ILayoutSlide value) {
		// A null layout is allowed; a layout from another presentation throws.
		if (value != null && value.getPresentation() != getParentPresentation())
			throw new PptxEditException("Layout slide must be from the same presentation.");
	}
	
	
    void resolveLineStyles()
    {
        // Line styles come from the effective theme's format scheme, resolved with the default
        // scheme color.
        ILineFormatCollectionEffectiveData styles = createThemeEffective().getFormatScheme().getLineStyles(ColorValue.fromSchemeIndex(ColorValue.defaultSchemeIndex()));

        for (Object item : getShapeList())
        {
            Shape shape = (Shape)item;
            if (shape.getLineFormat() == null)
                continue;

            GeometryShape gmShape = (shape instanceof GeometryShape) ? (GeometryShape)shape : null;

            if (gmShape != null && gmShape.getShapeStyle() != null)
            {
                // Style indexes are one-based: the low 16 bits are taken and one subtracted, so
                // index 1 selects the first style and index 0 gives -1 and is skipped.
                int id = (gmShape.getShapeStyle().getLineStyleIndex() & 0xffff) - 1;

                if (id >= 0 && id < styles.size())
                {
                    ILineFormatEffectiveData effective = styles.get_Item(id);

                    // Only properties still unset, shown as -1 or a NaN width, are filled from the
                    // theme, so explicit values on the shape win.
                    if (gmShape.getLineFormat().getAlignment() == -1)
                        gmShape.getLineFormat().setAlignment(effective.getAlignment());

                    if (gmShape.getLineFormat().getCapStyle() == -1)
                        gmShape.getLineFormat().setCapStyle(effective.getCapStyle());

                    if (gmShape.getLineFormat().getDashStyle() == -1)
                        gmShape.getLineFormat().setDashStyle(effective.getDashStyle());

                    if (DoubleUtils.isNaN(gmShape.getLineFormat().getWidth()))
                        gmShape.getLineFormat().setWidth(effective.getWidth());
                }
            }
        }
    }
}
