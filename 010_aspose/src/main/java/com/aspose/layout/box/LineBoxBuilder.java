/*
 * Cuts a container box into a list of line boxes. The placer lays the box into a fresh LineBox
 * from the factory, and each leftover it returns starts a new line of the same size, until nothing
 * is left. buildLines must run before getLines, and each run replaces the previous list.
 */
package com.aspose.layout.box;

import com.aspose.layout.util.Preconditions;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Helper class for lines builder.
 * 
 */
public class LineBoxBuilder {
    private final NestedRecord blockBoxPlacer;
    private final BoxFactory boxFactory;
    /**
     * Private copy of the available size; each new line box gets its own copy of it.
     */
    private final SizeF size = new SizeF();
    private IList lines;

    /**
     * Initializes a new instance of the LineBoxBuilder class.
     * 
     * @param blockBoxPlacer
     *            Block box placer.
     * @param boxFactory
     *            Lines factory.
     * @param size
     *            Available size.
     */
    public LineBoxBuilder(NestedRecord blockBoxPlacer, BoxFactory boxFactory, SizeF size) {
        Preconditions.checkNotNull(blockBoxPlacer, "blockBoxPlacer");
        Preconditions.checkNotNull(boxFactory, "boxFactory");
        this.blockBoxPlacer = blockBoxPlacer;
        this.boxFactory = boxFactory;
        size.copyTo(this.size);
    }

    /**
     * Returns null before the first buildLines call.
     */
    public IList getLines() {
        return lines;
    }

    /**
     * Builds line boxes.
     * 
     * @param box
     *            The box.
     */
    public void buildLines(Box box) {
        Preconditions.checkNotNull(box, "box");

        ContainerBox cbox = ValueConverter.cast(box, ContainerBox.class);
        if (cbox == null) {
            throw new ArgumentException("box should be a container");
        }

        // A fresh list per call, so lines from an earlier build are not mixed in.
        lines = new ArrayList();

        LineBox lineBox = boxFactory.createLayoutFor(this.size.copy());
        // one-element holder so the recursive call can replace the current line
        LineBox[] lineBoxParanoidBuf = new LineBox[] {lineBox};
        addLinesRecursive(cbox, lineBoxParanoidBuf, lines);
        // The recursion may have replaced the current line, so the final line is read back from
        // the holder.
        lineBox = lineBoxParanoidBuf[0];

        // Only the last line is dropped when it is empty; lines filled before a split are always
        // kept.
        if (lineBox.getChildren().size() > 0) {
            lines.addItem(lineBox);
        }
    }

    /**
     * Recursion depth equals the number of lines produced, and the recursion ends when layoutBox
     * returns null. Each rest gets Y margin 0 so it starts at the top of its new line.
     */
    private void addLinesRecursive(Box box, LineBox[] lineBox, IList lines) {
        Box restContent = blockBoxPlacer.layoutBox(box, lineBox[0]);
        if (restContent != null) {
            lines.addItem(lineBox[0]);
            restContent.copyMarginTo(new PointF(restContent.getMargin().getX(), 0.0f));
            lineBox[0] = boxFactory.createLayoutFor(this.size.copy());
            addLinesRecursive(restContent, lineBox, lines);
        }
    }
}
