/*
 * Renders anchor commands as diagram shapes. drawAnchor reads each command's keys and opens an
 * element around its layout bounds. It then either starts a shape through applyCommand or feeds
 * text chunks into the shape already open. The open shape and its code are kept in currentShape
 * and currentCommand, so commands that share an element name keep extending one shape until a
 * code-39 command clears it. Code 214 instead wraps the base renderer's output in a frame of its
 * own.
 */
package com.aspose.engine.output.aps;

import com.aspose.engine.config.FormatException;
import com.aspose.engine.fonts.FontResource;
import com.aspose.engine.model.Keyword;
import com.aspose.engine.model.elements.Command;
import com.aspose.engine.model.elements.Element;
import com.aspose.engine.model.elements.TextItem;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.diagram.geometry.BaseShape;
import com.aspose.slides.diagram.geometry.LabelShape;
import com.aspose.slides.diagram.geometry.LabeledShape;
import com.aspose.slides.diagram.geometry.Line;
import com.aspose.slides.diagram.geometry.Polygon;
import com.aspose.slides.graphics.nodes.TextShape;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.base.diagnostics.Debug;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

public class ApsHandler extends ApsRenderer {
    private BaseShape currentShape = null;
    /**
     * Starts at 39, the same code drawAnchor stores when it clears the shape, so the handler
     * begins with no shape open.
     */
    private int currentCommand = 39;
    private static final float DEFAULT_WIDTH = 10f;
    private static final float DEFAULT_HEIGHT = 10f;

    public ApsHandler(FormatException format, ArrayList list, boolean flag) {
        super(format, list, flag);
    }

    @Override
    public String getMimeType() {
        return ("application/X-fop-ex-aps");
    }

    /**
     * Page width and height are divided by 1000, so a page width of 595000 gives an x of 595;
     * applyCommand uses only the x.
     */
    private PointF computeTransform() {
        return (new PointF(this.pageWidth / 1000f, this.pageSize.getHeight() / 1000f));
    }

    /**
     * Both offsets must be present as Integers, because a missing key makes the unboxing throw; an
     * offset of 12000 becomes 12.0.
     */
    private static SizeF readPosition(Command command) {
        return (new SizeF(((((Integer) command.get(Keyword.OFFSET_X)).intValue()) / 1000f),
                (((((Integer) command.get(Keyword.OFFSET_Y)).intValue()) / 1000f))));
    }

    /**
     * Returns null when the command has no font, so the shape gets null metrics; when a font is
     * present, FONT_SIZE must be present too.
     */
    private TextMetrics readPaint(Command command) {
        TextMetrics metrics = null;
        if (command.has(Keyword.FONT)) {
            FontResource fontResource = ((FontResource) command.get(Keyword.FONT));
            int size = (((Integer) command.get(Keyword.FONT_SIZE)).intValue());
            metrics = resolveFont(this.fontResolver.getFont(fontResource, size, fontResource.getStyle()));
        }
        return (metrics);
    }

    private void applyCommand(int command, PointF point, SizeF size, TextMetrics metrics, String name, float baseline) {
        // Asserts that a new shape starts only while none is open, and that code 39 arrives only
        // while one is open.
        Debug.check(((this.currentShape == null) && (command != 39)) || ((command == 39) && (this.currentShape != null)));
        this.currentCommand = command;
        // Centres the shape vertically on the baseline: a baseline of 20 and a height of 4 give a
        // y of 18.
        PointF converted = new PointF(point.getX(), (baseline - (size.getHeight() / 2f)));
        switch (command) {
            case 39:
                this.currentShape = null;
                break;
            case 207: {
                LabelShape label = new LabelShape(converted.copy(), name, size.copy(), false);
                label.setFont(metrics);
                this.currentShape = label;
                break;
            }
            case 208:
                this.currentShape = new Polygon(converted.copy(), name, DEFAULT_WIDTH);
                break;
            case 209:
                this.currentShape = new TextShape(converted.copy(), name, DEFAULT_HEIGHT);
                break;
            case 210: {
                Line line = new Line(converted.copy(), name, new List<String>(), 1);
                line.setMetrics(metrics);
                line.setSize(size.copy());
                this.currentShape = line;
                break;
            }
            case 212:
                this.currentShape = new LabeledShape(converted.copy(), name, size.copy());
                break;
        }
        // Any code outside the switch leaves currentShape as it was, so attach runs only when a
        // shape exists.
        if (this.currentShape != null) {
            currentFrame().attach(this.currentShape);
        }
    }

    /**
     * Returns the text of only the first TextItem in the list, or an empty string when the list
     * has none.
     */
    private static String extractText(ArrayList list) {
        TextBuilder tb = new TextBuilder();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            TextItem ti = ValueConverter.cast((Element) iterator.next(), (TextItem.class));
            if (ti != null) {
                tb.append(ti.getText());
                break;
            }
        }
        return (tb.toString());
    }

    /**
     * True only when TEXT_END is present and equals 149.
     */
    private static boolean isTerminator(Command command) {
        return ((command.has(Keyword.TEXT_END))
                && (((Integer) command.get(Keyword.TEXT_END)).intValue() == 149));
    }

    @Override
    protected void drawAnchor(Command command) {
        String name = getElementName(command);
        RectangleF layoutBounds = new RectangleF();
        float baseline = 0f;
        // The x and y come from the page size and the width and height from the command, all
        // divided by 1000; the matrix then shifts the rectangle vertically by the command's
        // baseline.
        layoutBounds = new RectangleF((this.pageWidth / 1000f), (this.pageSize.getHeight() / 1000f),
                (command.get_X() / 1000f), (command.get_Y() / 1000f));
        Matrix matrix = new Matrix();
        matrix.translate(0f, (command.getBaseline() / 1000f));
        layoutBounds = matrix.setBounds(layoutBounds.copy());
        layoutBounds = layoutBounds.copy();
        // Vertical centre of the shifted bounds: a top of 12 and a height of 6 give 15, and
        // applyCommand centres a new shape on this value.
        baseline = layoutBounds.getTop() + (layoutBounds.getHeight() / 2f);
        beginElement(name, layoutBounds.copy());
        // endElement runs in finally, so every beginElement is closed even when a cast or a shape
        // call throws.
        try {
            if (command.has(Keyword.COMMAND)) {
                int commandKind = ((Integer) command.get(Keyword.COMMAND)).intValue();
                if (commandKind == 39) {
                    this.currentShape = null;
                    this.currentCommand = commandKind;
                } else if ((commandKind != 214)
                        && ((this.currentShape == null) || (!StringHelper.equals(this.currentShape.getName(), name)))) {
                    this.applyCommand(commandKind,
                            this.computeTransform().copy(), readPosition(command).copy(), this.readPaint(command),
                            getElementName(command), baseline);
                    this.currentShape.setName(name);
                }
            }
            if (command.has(Keyword.TEXT_CHUNK)) {
                // Chunks are routed by currentCommand, which may have been set by an earlier
                // command, so the text lands in the shape already open; each cast skips a shape of
                // a different type.
                if (((Integer) command.get(Keyword.TEXT_CHUNK)).intValue() == 149) {
                    switch (this.currentCommand) {
                        case 209: {
                            TextShape textShape;
                            if ((textShape = ValueConverter.cast(this.currentShape, (TextShape.class))) != null) {
                                textShape.setContent(extractText(command.textItems));
                            }
                            break;
                        }
                        case 210: {
                            Line line;
                            if ((line = ValueConverter.cast(this.currentShape, (Line.class))) != null) {
                                if (line.getItems() == null) {
                                    line.setItems(new List<String>());
                                }
                                line.getItems().addItem(extractText(command.textItems));
                                // When the terminator arrives, the line's count is set to the
                                // number of items collected so far.
                                if (isTerminator(command)) {
                                    line.setCount(line.getItems().size());
                                }
                            }
                            break;
                        }
                        case 207: {
                            LabelShape label;
                            if ((label = ValueConverter.cast(this.currentShape, (LabelShape.class))) != null) {
                                // The first chunk sets the label text, and each later chunk is
                                // passed through joinWith with a newline character and appended.
                                if (StringHelper.isBlank(label.getText())) {
                                    label.setText(extractText(command.textItems));
                                } else {
                                    label.setText((label.getText())
                                            + (StringHelper.joinWith(Character.valueOf('\n'), extractText(command.textItems))));
                                }
                            }
                            break;
                        }
                        case 212: {
                            LabeledShape labeled;
                            if ((labeled = ValueConverter.cast(this.currentShape, (LabeledShape.class))) != null) {
                                labeled.setLabel(extractText(command.textItems));
                            }
                            break;
                        }
                    }
                }
            }
            // The terminator marks text and polygon shapes as rich, and this is checked separately
            // from TEXT_CHUNK.
            if (isTerminator(command)) {
                switch (this.currentCommand) {
                    case 209: {
                        TextShape textShape;
                        if ((textShape = ValueConverter.cast(this.currentShape, (TextShape.class))) != null) {
                            textShape.setRich(true);
                        }
                        break;
                    }
                    case 208:
                        Polygon polygon;
                        if ((polygon = ValueConverter.cast(this.currentShape, (Polygon.class))) != null) {
                            polygon.setRich(true);
                        }
                        break;
                }
            }
            // The base output is drawn inside a new frame, and the open shape takes that frame as
            // parent while it is still current. After endFrame, the frame that is then current
            // takes the shape's origin as its offset. No shape is started for 214 above, so a
            // shape from an earlier command must already be open.
            if ((command.has(Keyword.COMMAND)) && (((Integer) command.get(Keyword.COMMAND)).intValue() == 214)) {
                this.beginFrame();
                super.drawAnchor(command);
                this.currentShape.setParent(currentFrame());
                this.endFrame();
                currentFrame().setOffset(this.currentShape.getOrigin());
            } else {
                super.drawAnchor(command);
            }
        } finally {
            endElement();
        }
    }

}
