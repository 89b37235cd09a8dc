/*
 * Turns laid-out boxes into vector shapes: borders, text and images are appended to the Canvas
 * that is the last child of the AnnotationNode stored under the highest key of shapeNodes[0]. Each
 * drawing helper returns without drawing when either lookup yields null. paint builds the box
 * rectangle from the location plus the box's maximum-size rectangle and fills it. It then adds one
 * line per visible side, first for the ordinary borders and then for the table borders. Alongside
 * the shapes it keeps a pixel-sized current Bitmap and a list of retired ones. startNewFrame,
 * reached through flush and getFrames, moves the current bitmap into that list.
 */
package com.aspose.layout.box2;

import com.aspose.layout.FormatException;
import com.aspose.layout.box.Box;
import com.aspose.layout.box.WordBox;
import com.aspose.layout.style.BoxBorder;
import com.aspose.layout.util.UnitConverter;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.render.color.ColorFill;
import com.aspose.slides.render.color.StrokeStyle;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.font.subset.SystemFontLocator;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.system.core.ResourceTracker;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.Pen;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;

/**
 * Renders box models
 */
class BoxPainter extends FormatException implements DeepCloneable2 {

    /**
     * Frame dimensions in pixels, set by the constructor and used for every new bitmap.
     */
    private ImageSize size = new ImageSize();
    /**
     * Retired frames in the order startNewFrame moved them here; the in-progress frame joins this
     * list only on the next flush or getFrames.
     */
    private final IGenericList<Bitmap> frames;
    /**
     * Null until the first startNewFrame call; BoxModel flushes before each layout, so it is set
     * before paint, drawText or drawBorder create graphics on it.
     */
    private Bitmap currentFrame;
    private boolean disposed;

    /**
     * Creates painter
     *
     * @param size page size
     */
    public BoxPainter(ImageSize size) {
        // The incoming size is converted with UnitConverter.toPixels and then truncated to whole
        // pixels.
        float pixelWidth = UnitConverter.toPixels(size.getWidth());
        float pixelHeight = UnitConverter.toPixels(size.getHeight());
        this.size = new ImageSize((int) pixelWidth, (int) pixelHeight);
        this.frames = new List<>();
    }

    @Override
    public Object getFrames() {
        // Each call retires the current bitmap and starts a new one, so two calls in a row each
        // add the bitmap current at that moment.
        startNewFrame();
        return this.frames;
    }

    @Override
    public void flush() {
        startNewFrame();
    }

    @Override
    public void paint(Box box, PointF location, boolean pageFit, Hashtable[] shapeNodes) {

        // draw border
        PointF pos = new PointF(location.getX() + box.getMaximumSize().getX(), location.getY() + box.getMaximumSize().getY());
        // The origin is location plus the rectangle's own X and Y: location (10,20) and a
        // rectangle at (5,5) sized 100 by 50 give a box at (15,25) sized 100 by 50. Every side
        // below is offset from this box.
        RectangleF filledRect = new RectangleF(pos.copy(), box.getMaximumSize().getSize().copy());
        // The whole box is added as a closed path with zero stroke width, filled with the border
        // value, and only when that border is not transparent.
        if (!box.getStyle().getBorder().isTransparent()) {
            Graphics2 g = Graphics2.create(this.currentFrame);
            try {
                DeepCloneable2 b = new SolidBrush(box.getStyle().getBorder().getValue());
                try {
                    g.setMode(3);
                    this.drawBorderLines(shapeNodes, filledRect.getX(), filledRect.getY(), filledRect.getX() + filledRect.getWidth(), filledRect.getY() + filledRect.getHeight(), 0.0f, ColorValue.NONE.getValue(), box.getStyle().getBorder().getValue());
                } finally {
                    // Released in finally blocks so the brush and graphics are freed even if
                    // adding the shape throws.
                    if (b != null) {
                        b.dispose();
                    }
                }
            } finally {
                if (g != null) {
                    g.dispose();
                }
            }
        }

        // A side is drawn only when its width is positive and its style value is non-zero.
        if (box.getStyle().getTopBorder().getWidth() > 0 && box.getStyle().getTopStyle() != 0)  // BORDER-TOP-STYLE
        {
            // The side index given to resolveBorderColor runs top 0, right 1, bottom 2, left 3.
            // The empty tag sets these apart from the "table" calls further down.
            ColorValue color = resolveBorderColor(box.getStyle().getTopColor().getValue(), box.getStyle(), 0, "").getValue();

            // offset to middle of line
            float offset = UnitConverter.toPixelValue(box.getStyle().getTopBorder()) / 2.0f;
            // The line is inset by half its width so the stroke stays inside the box. A 4 pixel
            // top border gives offset 2, so the line sits at y 2 relative to the box and covers y
            // 0 to 4.
            this.drawBorder(0, offset, box.getMaximumSize().getWidth(), offset, UnitConverter.toPixelValue(box.getStyle().getTopBorder()), color.getValue(), filledRect.copy(), pageFit, shapeNodes);
        }

        // BORDER-RIGHT
        if (box.getStyle().getRightBorder().getWidth() > 0 && box.getStyle().getRightStyle() != 0)  // BORDER-RIGHT-STYLE
        {
            ColorValue color = resolveBorderColor(box.getStyle().getRightColor().getValue(), box.getStyle(), 1, "").getValue();

            // offset to middle of line
            float offset = box.getMaximumSize().getWidth() - UnitConverter.toPixelValue(box.getStyle().getRightBorder()) / 2.0f;
            // The right line sits at width minus half the stroke: for width 100 and a 6 pixel
            // border, x is 97, covering 94 to 100.
            this.drawBorder(offset, 0, offset, box.getMaximumSize().getHeight(), UnitConverter.toPixelValue(box.getStyle().getRightBorder()), color.getValue(), filledRect.copy(), pageFit, shapeNodes);
        }

        // BORDER-BOTTOM
        if (box.getStyle().getBottomBorder().getWidth() > 0 && box.getStyle().getBottomStyle() != 0)  // BORDER-BOTTOM-STYLE
        {
            ColorValue color = resolveBorderColor(box.getStyle().getBottomColor().getValue(), box.getStyle(), 2, "").getValue();

            // offset to middle of line
            float offset = box.getMaximumSize().getHeight() - UnitConverter.toPixelValue(box.getStyle().getBottomBorder()) / 2.0f;
            // Bottom mirrors right on the vertical axis: height 50 with a 2 pixel border puts the
            // line at y 49.
            this.drawBorder(0, offset, box.getMaximumSize().getWidth(), offset, UnitConverter.toPixelValue(box.getStyle().getBottomBorder()), color.getValue(), filledRect.copy(), pageFit, shapeNodes);
        }

        // BORDER-LEFT
        if (box.getStyle().getLeftBorder().getWidth() > 0 && box.getStyle().getLeftStyle() != 0)  // BORDER-LEFT-STYLE
        {
            ColorValue color = resolveBorderColor(box.getStyle().getLeftColor().getValue(), box.getStyle(), 3, "").getValue();

            // offset to middle of line
            float offset = UnitConverter.toPixelValue(box.getStyle().getLeftBorder()) / 2.0f;
            // Left mirrors top on the horizontal axis, running the full height at x equal to half
            // the border width.
            this.drawBorder(offset, 0, offset, box.getMaximumSize().getHeight(), UnitConverter.toPixelValue(box.getStyle().getLeftBorder()), color.getValue(), filledRect.copy(), pageFit, shapeNodes);
        }

        // BORDER TABLE STYLE
        // BORDER-TOP
        if (box.getStyle().getTableTopBorder() != null && box.getStyle().getTableTopBorder().getWidth() > 0 && box.getStyle().getTableTopStyle() != 0)  // BORDER-TOP-STYLE
        {
            // Table borders also get a null check but otherwise use the same geometry with the
            // "table" tag. They are added after the ordinary sides, so they come later in the
            // canvas.
            ColorValue color = resolveBorderColor(box.getStyle().getTableTopColor().getValue(), box.getStyle(), 0, "table").getValue();

            // offset to middle of line
            float offset = UnitConverter.toPixelValue(box.getStyle().getTableTopBorder()) / 2.0f;
            this.drawBorder(0, offset, box.getMaximumSize().getWidth(), offset, UnitConverter.toPixelValue(box.getStyle().getTableTopBorder()), color.getValue(), filledRect.copy(), pageFit, shapeNodes);
        }

        // BORDER-RIGHT
        if (box.getStyle().getTableRightBorder() != null && box.getStyle().getTableRightBorder().getWidth() > 0 && box.getStyle().getTableRightStyle() != 0)  // BORDER-RIGHT-STYLE
        {
            ColorValue color = resolveBorderColor(box.getStyle().getTableRightColor().getValue(), box.getStyle(), 1, "table").getValue();

            // offset to middle of line
            float offset = box.getMaximumSize().getWidth() - UnitConverter.toPixelValue(box.getStyle().getTableRightBorder()) / 2.0f;
            this.drawBorder(offset, 0, offset, box.getMaximumSize().getHeight(), UnitConverter.toPixelValue(box.getStyle().getTableRightBorder()), color.getValue(), filledRect.copy(), pageFit, shapeNodes);
        }

        // BORDER-BOTTOM
        if (box.getStyle().getTableBottomBorder() != null && box.getStyle().getTableBottomBorder().getWidth() > 0 && box.getStyle().getTableBottomStyle() != 0)  // BORDER-BOTTOM-STYLE
        {
            ColorValue color = resolveBorderColor(box.getStyle().getTableBottomColor().getValue(), box.getStyle(), 2, "table").getValue();

            // offset to middle of line
            float offset = box.getMaximumSize().getHeight() - UnitConverter.toPixelValue(box.getStyle().getTableBottomBorder()) / 2.0f;
            this.drawBorder(0, offset, box.getMaximumSize().getWidth(), offset, UnitConverter.toPixelValue(box.getStyle().getTableBottomBorder()), color.getValue(), filledRect.copy(), pageFit, shapeNodes);
        }

        // BORDER-LEFT
        if (box.getStyle().getTableLeftBorder() != null && box.getStyle().getTableLeftBorder().getWidth() > 0 && box.getStyle().getTableLeftStyle() != 0)  // BORDER-LEFT-STYLE
        {
            ColorValue color = resolveBorderColor(box.getStyle().getTableLeftColor().getValue(), box.getStyle(), 3, "table").getValue();

            // offset to middle of line
            float offset = UnitConverter.toPixelValue(box.getStyle().getTableLeftBorder()) / 2.0f;
            this.drawBorder(offset, 0, offset, box.getMaximumSize().getHeight(), UnitConverter.toPixelValue(box.getStyle().getTableLeftBorder()), color.getValue(), filledRect.copy(), pageFit, shapeNodes);
        }
    }

    @Override
    public void drawImage(String uri, float x, float y, float width, float height, boolean pageFit, Hashtable[] shapeNodes) {
        // The newest annotation is read from key size()-1, so shapeNodes[0] is read as a table
        // with consecutive int keys from 0. A null result ends the call without drawing.
        AnnotationNode node = ValueConverter.cast(shapeNodes[0].get_Item(shapeNodes[0].size() - 1), AnnotationNode.class);
        if (node == null) {
            return;
        }

        Canvas canvas = ValueConverter.cast(node.getChild(node.getChildCount() - 1), Canvas.class);
        if (canvas == null) {
            return;
        }

        // Only a file that exists at uri is read whole and added as a shape at (x, y) with the
        // given size; otherwise nothing is added and no error is raised.
        if (FileStreams.exists(uri)) {
            byte[] image = FileStreams.readAllBytes(uri);
            canvas.addShape(new ShapeNode(new PointF(x, y), new SizeF(width, height), image));
        }
    }

    @Override
    public void drawText(WordBox box, PointF position, BoxBorder defaultBorder, boolean pageFit,  Hashtable[] shapeNodes) {

        String text = box.getChars();

        float x = position.getX();
        float y = position.getY();
        // The text color comes from the style's background value, falling back to
        // ColorValue.defaultColor() when that background counts as default against NONE.
        ColorValue color = ColorValue.isDefault(ColorValue.NONE, box.getStyle().getBackground()) ? ColorValue.defaultColor() : box.getStyle().getBackground().getValue();

        Graphics2 g = Graphics2.create(this.currentFrame);
        try {
            DeepCloneable2 b = new SolidBrush(color.getValue());
            try {
                g.setMode(3);
                // The font is built from the style's family, size and style; drawString later maps
                // its flags to the numeric style passed to the font locator.
                FontSpec font = new FontSpec(box.getStyle().getFontFamily(), box.getStyle().getFontSize(), box.getStyle().getFontStyle(), 3);
                // The position passes through unchanged; drawString adds one em to y.
                this.drawString(shapeNodes, x, y, color.getValue(), font, text);
            } finally {
                if (b != null) {
                    b.dispose();
                }
            }
        } finally {
            if (g != null) {
                g.dispose();
            }
        }
    }

    private void drawBorder(float startX, float startY, float endX, float endY, float lineWidth, ColorValue color, RectangleF filledRect, boolean pageFit, Hashtable[] shapeNodes) {
        // Start and end are relative to the box, so its origin is added here. With filledRect at
        // (15,25), a top line from (0,2) to (100,2) becomes (15,27) to (115,27).
        float borderStartX = startX + filledRect.getX();
        float borderEndX = endX + filledRect.getX();
        float borderStartY = startY + filledRect.getY();
        float borderEndY = endY + filledRect.getY();


        Graphics2 g = Graphics2.create(this.currentFrame);
        try {
            Pen p = new Pen(color.getValue(), lineWidth);

            try {
                g.setMode(3);
                // The segment reaches the canvas through drawRectangle, which adds one straight
                // line with this width and color.
                this.drawRectangle(shapeNodes, borderStartX, borderStartY, borderEndX, borderEndY, lineWidth, color.getValue());
            } finally {
                if (p != null) {
                    p.dispose();
                }
            }
        } finally {
            if (g != null) {
                g.dispose();
            }
        }
    }

    /**
     * Starts a new frame
     */
    private void startNewFrame() {
        // The first call has no frame yet, so nothing is added to the list.
        if (this.currentFrame != null) {
            this.frames.addItem(this.currentFrame);
        }
        this.currentFrame = new Bitmap(this.size.getWidth(), this.size.getHeight());
        Graphics2 g = Graphics2.create(this.currentFrame);
        try {
            DeepCloneable2 b = new SolidBrush(ColorValue.background().getValue());
            try {
                g.setMode(3);
            } finally {
                if (b != null) {
                    b.dispose();
                }
            }
        } finally {
            if (g != null) {
                g.dispose();
            }
        }
    }

    @Override
    public void dispose() {
        releaseResources(true);
        ResourceTracker.untrack(this);
    }

    protected void releaseResources(boolean disposing) {
        if (!disposed) {
            // Only the in-progress bitmap is disposed here; bitmaps already in frames are not
            // touched.
            if (disposing && currentFrame != null) {
                currentFrame.dispose();
            }

            disposed = true;
        }
    }

    /**
     * Adds one straight stroked segment from start to end; startX + (endX - startX) equals endX,
     * and likewise for y.
     */
    private static void drawRectangle(Hashtable[] shapeNodes, float startX, float startY, float endX, float endY, float width, ColorValue color) {

        AnnotationNode node = ValueConverter.cast(shapeNodes[0].get_Item(shapeNodes[0].size() - 1), AnnotationNode.class);
        if (node == null) {
            return;
        }

        Canvas canvas = ValueConverter.cast(node.getChild(node.getChildCount() - 1), Canvas.class);
        if (canvas == null) {
            return;
        }

        // Each channel is masked with 0xFF so fromArgb receives values in 0 to 255.
        StrokeStyle pen = new StrokeStyle(Color2.fromArgb(color.getAlpha() & 0xFF, color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF), width);

        ShapeGroup sg = new ShapeGroup(pen);

        PathFigure figure = new PathFigure();
        figure.addLine(new PointF(startX, startY), new PointF(startX + (endX - startX), startY + (endY - startY)));
        sg.setGeometry(figure);

        canvas.addShape(sg);
    }

    /**
     * Adds one closed four-segment path around the rectangle: top edge left to right, right edge
     * down, bottom edge back, and left edge up to the start.
     */
    private static void drawBorderLines(Hashtable[] shapeNodes, float startX, float startY, float endX, float endY, float width, ColorValue lineColor, ColorValue fillColor) {

        AnnotationNode node = ValueConverter.cast(shapeNodes[0].get_Item(shapeNodes[0].size() - 1), AnnotationNode.class);
        if (node == null) {
            return;
        }

        Canvas canvas = ValueConverter.cast(node.getChild(node.getChildCount() - 1), Canvas.class);
        if (canvas == null) {
            return;
        }

        // The stroke stays fully transparent unless lineColor is non-transparent; paint passes
        // width 0 here.
        StrokeStyle pen = new StrokeStyle(Color2.ARGB_00000000, width);
        if (!lineColor.isTransparent()) {
            pen = new StrokeStyle(Color2.fromArgb(lineColor.getAlpha() & 0xFF, lineColor.getRed() & 0xFF, lineColor.getGreen() & 0xFF, lineColor.getBlue() & 0xFF), width);
        }

        ShapeGroup sg = new ShapeGroup(pen);

        PathFigure figure = new PathFigure();
        figure.addLine(new PointF(startX, startY), new PointF(endX, startY));
        figure.addLine(new PointF(endX, startY), new PointF(endX, endY));
        figure.addLine(new PointF(endX, endY), new PointF(startX, endY));
        figure.addLine(new PointF(startX, endY), new PointF(startX, startY));
        figure.setClosed(true);

        // A fill color that is transparent leaves the path with no brush.
        if (!fillColor.isTransparent()) {
            sg.setBrush(new ColorFill(Color2.fromArgb(fillColor.getAlpha() & 0xFF, fillColor.getRed() & 0xFF, fillColor.getGreen() & 0xFF, fillColor.getBlue() & 0xFF)));
        }

        sg.setGeometry(figure);

        canvas.addShape(sg);
    }

    private static void drawString(Hashtable[] shapeNodes, float x, float y, ColorValue color, FontSpec font, String text) {

        AnnotationNode node = ValueConverter.cast(shapeNodes[0].get_Item(shapeNodes[0].size() - 1), AnnotationNode.class);
        if (node == null) {
            return;
        }

        Canvas canvas = ValueConverter.cast(node.getChild(node.getChildCount() - 1), Canvas.class);
        if (canvas == null) {
            return;
        }

        // style flags: bold 1, italic 2, underline 4, strikeout 8
        int fontStyleTemp = 0;
        // Flags combine by OR, so a bold italic font gives 1 | 2 = 3.
        if (font.isItalic2()) {
            fontStyleTemp |= 2;
        }
        if (font.isBold2()) {
            fontStyleTemp |= 1;
        }
        if (font.isStrikethrough()) {
            fontStyleTemp |= 8;
        }
        if (font.isUnderlined()) {
            fontStyleTemp |= 4;
        }
        // The face is resolved by family name, em size and those flags through the shared
        // SystemFontLocator instance.
        TextMetrics fnt = SystemFontLocator.getInstance().resolveFace(font.getFamily().getName(), font.getEmSize(), fontStyleTemp);
        Color2 fontColor = Color2.fromArgb(color.getAlpha() & 0xFF, color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF);
        // The anchor moves down one em, and the extent is estimated at one em per character. For
        // example, "abc" at size 12 gives a 36 by 12 box drawn at y + 12. The third color is fully
        // transparent.
        canvas.addShape(new ClipNode(fnt, fontColor, Color2.ARGB_00000000, new PointF(x, y + font.getEmSize()), text, new SizeF(text.length() * font.getEmSize(), font.getEmSize()), 0.0f));
    }
}
