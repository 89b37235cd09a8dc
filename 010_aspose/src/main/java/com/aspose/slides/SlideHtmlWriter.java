/*
 * Lays out a box tree for one slide and collects the slides that the layout builder produces. The
 * constructor gives the base engine a LayoutBuilder offset by the padding and a new
 * PositionTracker. It keeps the slide size, less the padding on each side, as the available area.
 * render resets both, walks the root box's children with a shared table and hands the final table
 * to the builder, after which getSlides reads the result.
 */
package com.aspose.slides;

import com.aspose.layout.LayoutEngine;
import com.aspose.layout.box.Box;
import com.aspose.layout.box.PositionTracker;
import com.aspose.defaultstyles.core.BoxStyle;
import com.aspose.defaultstyles.core.ComputedStyle;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;

class SlideHtmlWriter extends LayoutEngine {

    private SizeF layoutModel = new SizeF();

    public SlideHtmlWriter(Presentation presentation, int slideIndex, float padding,
            IHtmlExternalResolver resolver, String basePath) {
        super(new LayoutBuilder(presentation, slideIndex, new PointF(padding, padding), resolver, basePath),
                new PositionTracker());
        // For example, a 720 by 540 slide with padding 10 leaves 700 by 520 for layout; a padding
        // above half a side gives a negative size.
        SizeF.fromDimension(presentation.getSlideSize().getSize()).copyTo(layoutModel);
        layoutModel.setWidth(layoutModel.getWidth() - padding * 2);
        layoutModel.setHeight(layoutModel.getHeight() - padding * 2);
    }

    @Override
    public void render(Box boxModel) {
        if (boxModel == null) {
            throw new ArgumentNullException("boxModel");
        }
        // Resetting first keeps slides and positions from an earlier render out of this one.
        this.builder.reset();
        this.positionTracker.reset();
        Hashtable table = new Hashtable();
        // The table travels in a one-element array so the layout can replace it, which is why
        // tables[0] is read back afterwards instead of reusing table.
        Hashtable[] tables = {table};
        boxModel.layoutChildren(this, false, tables);
        Hashtable result = tables[0];
        ((LayoutBuilder) this.builder).finish(result);
    }

    @Override
    public void renderUnsupported(Box box, Hashtable[] context) {
        // Any box kind without layout support stops the render with NotSupportedException.
        throw new NotSupportedException();
    }

    @Override
    public float getWidth() {
        return this.layoutModel.getWidth();
    }

    @Override
    public float getHeight() {
        return this.layoutModel.getHeight();
    }

    @Override
    public BoxStyle createLayoutInfo() {
        return new ComputedStyle();
    }

    @Override
    public Object getContent() {
        return getSlides();
    }

    /**
     * Copies the builder's objects into a typed array; an element that is not an ISlide throws
     * ClassCastException.
     */
    public ISlide[] getSlides() {
        Object[] slideObjects = (Object[]) (Object[]) builder.getSlideObjects();
        ISlide[] slides = new ISlide[slideObjects.length];
        for (int i = 0; i < slides.length; ++i) {
            slides[i] = (ISlide) slideObjects[i];
        }
        return slides;
    }
}
