/*
 * Walks a page tree and turns it into canvas drawing script. getScript starts the walk on the
 * page. Each visit hook forwards to a CanvasCommandBuilder, which writes into a RenderContext
 * owned by this visitor; that RenderContext is then rendered to HTML. Paths follow a fixed order:
 * entering a composite path pushes its transform and begins a path. Figures reset the path state
 * and may close the path, and segments add points or curves. Leaving the composite path closes,
 * fills and strokes it, then pops its transform.
 */
package com.belvovio.parser.internal.c.a.i.t.canvas;

import com.belvovio.parser.internal.core.app.impl.engine.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.app.impl.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.ColorElement;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.PageItem;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.element.PolyLineSegment;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.c.a.i.t.element.Visitor;
import com.belvovio.parser.internal.c.a.i.t.helper.PointHelper;
import com.belvovio.parser.internal.c.a.i.t.imagecache.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.pixels.License2;
import com.belvovio.parser.internal.imaging.pixels.LicenseType;
import com.belvovio.parser.internal.bitmap.Bounds;

public class CanvasPageVisitor extends Visitor {
    private final PageSize page;
    private final RenderContext script;
    private final CanvasCommandBuilder scriptBuilder;

    public CanvasPageVisitor(PageSize apsPage, String canvasId) {
        if (apsPage == null) {
            throw new ArgumentNullException("apsPage");
        }
        if (StringHelper.isNullOrEmpty(canvasId)) {
            throw new ArgumentException("canvasId");
        }

        this.page = apsPage;
        // The same RenderContext is given to the builder, so buildHtml reads everything the
        // builder wrote.
        this.script = new RenderContext();
        this.scriptBuilder = new CanvasCommandBuilder(this.script, canvasId);
    }

    public final String getScript() {
        // The walk must run before buildHtml, since every command is written during accept; the
        // optional flush comes between the two.
        this.page.accept(this);
        this.addWatermark();
        return this.script.buildHtml();
    }

    @Override
    public void enterPage(PageSize page) {
        // Runs before any content, so the page transform becomes the base of the builder's stack.
        this.scriptBuilder.setTransform(page.getSize().copy());
    }

    @Override
    public void enterCanvas(Canvas canvas) {
        this.scriptBuilder.beginImage(canvas);
        this.scriptBuilder.attachListener(canvas, this);
    }

    @Override
    public void leaveCanvas(Canvas canvas) {
        this.scriptBuilder.endImage(canvas);
        this.scriptBuilder.detachListener(canvas);
    }

    @Override
    public void visitTextRun(TextRun textRun) {
        // A text run has no enter and leave pair, so its paint matrix is pushed and popped right
        // around the text draw.
        this.scriptBuilder.beginImage(textRun);
        this.scriptBuilder.drawText(textRun);
        this.scriptBuilder.endImage(textRun);
    }

    @Override
    public void enterCompositePath(CompositePath supPath) {
        this.scriptBuilder.beginImage(supPath);
        this.scriptBuilder.resetContext();
    }

    @Override
    public void leaveCompositePath(CompositePath supPath) {
        // The path is closed before the fill and stroke so both apply to the finished path.
        // endImage comes last, so the path is drawn under its own transform.
        this.scriptBuilder.enterStrokeMode(supPath);
        this.scriptBuilder.drawShape(supPath);
        this.scriptBuilder.drawStroke(supPath);
        this.scriptBuilder.endImage(supPath);
    }

    @Override
    public void enterFigure(FigurePath figure) {
        this.scriptBuilder.resetState();
    }

    @Override
    public void leaveFigure(FigurePath figure) {
        this.scriptBuilder.enterFillMode(figure);
    }

    @Override
    public void visitPolyLineSegment(PolyLineSegment polyLine) {
        this.scriptBuilder.setPattern(polyLine.getPoints());
    }

    @Override
    public void visitColorElement(ColorElement splineFill) {
        this.scriptBuilder.setGradient(splineFill.getCurve().getPoints());
    }

    @Override
    public void visitPageItem(PageItem image) {
        // The layout is rounded by PointHelper before it is passed along with the owner position
        // and the image bytes.
        Bounds layout = PointHelper.roundPoint(image.getLayout());
        this.scriptBuilder.drawImage(image.getOwner(), layout, image.getData());
    }

    @Override
    public void leavePage(PageSize page) {
        this.scriptBuilder.beginPath();
    }

    private void addWatermark() {
        // flush is called only when the license type is Evaluation; under any other license type
        // nothing is added after the walk.
        if (License2.getLicenseType() == LicenseType.Evaluation)
            this.scriptBuilder.flush();
    }
}
