package com.belvovio.parser.internal.c.a.pd.internal.formrender;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.ArrayList2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.common.DocumentSettings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.context.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Annotation2;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.BaseVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Block;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.foundation.rendering.CharWidths;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Ellipse;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Figure;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Filter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.foundation.rendering.IndexRange;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Line;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.foundation.rendering.LineSegment;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Picture;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Polygon;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderElement;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderPath;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.foundation.rendering.Rectangle2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.foundation.rendering.Section;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.foundation.rendering.Shape;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.foundation.rendering.TiffEmptyFrame;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.graphics.ColorBuilder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.graphics.ColorEffect;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.graphics.Extent;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.graphics.Holder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.pipeline.ArtifactRegistry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.pipeline.BarcodeProduct;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.pipeline.Logger;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.pipeline.OutputPipe;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.pipeline.RawChunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.resources.PixelSizeChunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.geometry.Point2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.geometry.RectangleF;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/// <summary>
/// Renders page nodes into APS
/// </summary>
public class ApsRenderer extends BaseVisitor implements BarcodeProduct<TiffEmptyFrame> {

    /**
     * Shared context passed to every Figure.render call.
     */
    private final RenderContext renderContext = new RenderContext();

    private final PixelSizeChunk resourceCache;
    private final PageWriter pageWriter;
    private FormControlRenderer nodeRenderer;
    private boolean outputAsStream;
    /**
     * Holds the node that claimed a just-finished mask. popMask closes the mask section only when
     * that same node ends.
     */
    private final ArrayList2<RenderElement> maskStack;
    /**
     * One list per open Section. filterElement adds graphictext blocks to the top list, and
     * endBlock renders them.
     */
    private ArrayList2<List<Block>> textStack;
    /**
     * Set when a mask Filter ends. The next node passed to stashMask claims the mask, and the flag
     * is cleared.
     */
    private boolean inMask;

    private Stream outputStream;

    /// <summary>
    /// Initializes a new instance of the <see cref="ApsRenderer"/> class.
    /// </summary>
    /// <param name="settings">The settings.</param>
    /// <param name="layoutState">The layoutState state.</param>
    public ApsRenderer(DocumentSettings settings, LayoutState layoutState) {
        this(settings, layoutState, false);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ApsRenderer"/> class.
    /// </summary>
    /// <param name="settings">The settings.</param>
    /// <param name="layoutState">The layout state.</param>
    /// <param name="nonEmbeddedFont">if set to <c>true</c> if fonts are not embeddable.</param>
    public ApsRenderer(DocumentSettings settings, LayoutState layoutState, boolean nonEmbeddedFont) {
        /**
         * Stack used to build masks.
         */
        maskStack = new ArrayList2<>();

        textStack = new ArrayList2<List<Block>>();

        resourceCache = new PixelSizeChunk();
        // pageWriter fills this cache while rendering. run() writes the cache to outputStream at
        // the end.
        pageWriter = new PageWriter(this.resourceCache, nonEmbeddedFont);
        pageWriter.setSettings(settings);
        pageWriter.setLayout(layoutState);
        nodeRenderer = new FormControlRenderer(layoutState);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ApsRenderer"/> class.
    /// </summary>
    /// <param name="outputStream">The output stream.</param>
    /// <param name="settings">The settings.</param>
    /// <param name="layoutState">The state.</param>
    /// <param name="outputAsStream">if set to <c>true</c> [output as stream].</param>
    public ApsRenderer(Stream outputStream, DocumentSettings settings, LayoutState layoutState, boolean outputAsStream) {
        this(outputStream, settings, layoutState, outputAsStream, false);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ApsRenderer"/> class.
    /// </summary>
    /// <param name="outputStream">The output stream.</param>
    /// <param name="settings">The settings.</param>
    /// <param name="layoutState">The state.</param>
    /// <param name="outputAsStream">if set to <c>true</c> [output as stream].</param>
    /// <param name="nonEmbeddedFont">if set to <c>true</c> lacked embedded fonts are used.</param>
    public ApsRenderer(Stream outputStream, DocumentSettings settings, LayoutState layoutState, boolean outputAsStream, boolean nonEmbeddedFont) {
        this(settings, layoutState, nonEmbeddedFont);
        this.outputStream = outputStream;
        this.outputAsStream = outputAsStream;
    }

    /**
     * The input tray.
     */
    private RawChunk<TiffEmptyFrame> inputTray;

    /**
     * The output pipe.
     */
    private OutputPipe<TiffEmptyFrame> outputPipe;
    private volatile int runCount = 0;
    private final Object lock = new Object();

    /**
     * Sets the input tray.
     *
     * @param value The value to set.
     */
    public void setInputTray(RawChunk<TiffEmptyFrame> value) {
        inputTray = value;
    }

    /**
     * Sets the output pipe.
     *
     * @param value The value to set.
     */
    public void setOutputPipe(OutputPipe<TiffEmptyFrame> value) {
        outputPipe = value;
    }

    /**
     * Gets the thread limit.
     *
     * @value The thread limit.
     */
    public int getThreadLimit() {
        return 1;
    }

    /**
     * Notifies about the progress at this stage.
     *
     * @param value The progress value.
     */
    public void onProgress(long value) {
    }

    /**
     * Requires outputStream, the tray and the pipe. Each page is rendered through this visitor,
     * and in outputAsStream mode it is then forwarded to the pipe.
     */
    public void run() {
        if (outputStream == null) {
            throw new IllegalArgumentException("Output stream is undefined.");
        }

        if (inputTray == null) {
            throw new IllegalArgumentException("Input tray not specified.");
        }

        if (outputPipe == null) {
            throw new IllegalArgumentException("Output pipe not specified.");
        }

        if (!tryStart()) {
            Logger.log("terminated", this);
            return;
        }

        try {
            Logger.log("started", this);
            // Read nodes and save rendered result to APS writer.
            while (true) {
                Map.Entry<Integer, TiffEmptyFrame> item = inputTray.next();
                if (item.getKey() == -1 || item.getValue() == null) {
                    break;
                }

                if (outputPipe.isCancelled()) {
                    break;
                }

                // Render page.
                item.getValue().accept(this);
                if (outputAsStream) {
                    // Write node to the output pipe.
                    outputPipe.write(new ArtifactRegistry(item.getKey()), item.getValue());
                } else {
                    Logger.log("Aps page with key " + item.getKey() + " is rendered", this);
                }

                if (outputPipe.isDone()) {
                    break;
                }
            }
        } catch (Exception error) {
            outputPipe.fail(error);
        } finally {
            // Runs after failure or cancellation too, so whatever was rendered is flushed and the
            // resources are written to outputStream.
            pageWriter.flush();
            resourceCache.writeTo(outputStream);
            outputPipe.close();
            Logger.log("terminated", this);
            synchronized (lock) {
                runCount--;
            }
        }
    }

    /**
     * Tries to start a processing.
     *
     * @return True if successful, false otherwise.
     */
    private boolean tryStart() {
        // Unlocked fast check, repeated under the lock before the counter is incremented.
        if (runCount >= getThreadLimit()) {
            return false;
        }

        synchronized (lock) {
            if (runCount >= getThreadLimit()) {
                return false;
            }

            runCount++;
            return true;
        }
    }

    /// <summary>
    /// Processes the directives specified by node.
    /// </summary>
    /// <param name="node">The node.</param>
    public void renderNode(RenderElement node) {
        node.accept(this);
    }

    /// <summary>
    /// Flushes all operations written to buffer so far to output.
    /// </summary>
    public void flush() {
        pageWriter.flush();
    }

    /// <summary>
    /// Renders the page.
    /// </summary>
    /// <param name="page">The page.</param>
    @Override
    public void renderPage(TiffEmptyFrame page) {
        // Size and matrix are set when the page begins, before any of its content is drawn.
        pageWriter.setSize(page.getWidth(), page.getHeight());
        pageWriter.setMatrix(page.getTransform().getMatrix());
    }

    /// <summary>
    /// Called when the page is finished.
    /// </summary>
    @Override
    public void finishPage(TiffEmptyFrame page) {
        pageWriter.endPage();
    }

    /// <summary>
    /// Begins the block.
    /// </summary>
    /// <param name="node">The node.</param>
    @Override
    public void beginBlock(Section node) {
        // Stashed before the section opens and popped after it closes, so the mask section
        // encloses this section.
        stashMask(node);

        pageWriter.getRenderer().beginSection(node);
        // A section with no children but a non-empty frame gets a background form. It is a closed
        // path around the frame bounds: top-left, top-right, bottom-right, bottom-left. It is
        // drawn with a CMYK 0,0,0,0 color and line width 0.
        if (node.getCount() == 0 && node.getFrame() != null && !node.getFrame().getBounds().isEmpty()) {
            Block bg = new Block(new Extent(ColorBuilder.ofCmyk(0, 0, 0, 0), 0f));

            RenderPath rect = new RenderPath();
            rect.setClosed(true);
            bg.add(rect);

            RectangleF bounds = node.getFrame().getBounds();
            rect.addSegment(new LineSegment(new Point2(bounds.getLeft(), bounds.getTop()),
                    new Point2(bounds.getLeft() + bounds.getWidth(), bounds.getTop())));
            rect.addSegment(new LineSegment(new Point2(bounds.getLeft() + bounds.getWidth(), bounds.getTop()),
                    new Point2(bounds.getLeft() + bounds.getWidth(), bounds.getTop() + bounds.getHeight())));
            rect.addSegment(new LineSegment(new Point2(bounds.getLeft() + bounds.getWidth(), bounds.getTop() + bounds.getHeight()),
                    new Point2(bounds.getLeft(), bounds.getTop() + bounds.getHeight())));
            bg.accept(this);
        }
        // Pushed last, so each Section owns exactly one list; endBlock pops it.
        textStack.push(new LinkedList<Block>());
    }

    /// <summary>
    /// Ends the block.
    /// </summary>
    /// <param name="node">The node.</param>
    @Override
    public void endBlock(Section node) {
        // Blocks collected by filterElement while this section was open are rendered here, before
        // the section is closed.
        for (Block b : textStack.peek()) {
            b.accept(this);
        }
        textStack.pop();

        pageWriter.getRenderer().endSection();
        popMask(node);
    }

    /// <summary>
    /// Renders the text.
    /// </summary>
    /// <param name="node">The node.</param>
    @Override
    public void renderText(Annotation2 node) {
        // When the lowest flag bit is set, the position is moved past the text by the sum of its
        // character widths.
        if (node.getFlags() % 2 == 1) {
            CharWidths widths = null;
            if (node.getWidths() != null) {
                // Explicit widths are sized to the text length; without them every character uses
                // the font's width.
                widths = new CharWidths(node.getWidths(), node.getText().length());
            }
            float left = node.getPosition().getX();
            for (int i = 0; i < node.getText().length(); i++) {
                // A width of -1 means the font's own character width is used.
                float charWidth = widths != null ? ((float) widths.get(i)) : -1f;
                // For example, widths [5, -1] with a font width of 7 for the second character move
                // left by 12.
                left += FloatFormatter.isEqual(charWidth, -1f) ? ((float) node.getFont().getCharWidth(node.getText().charAt(i))) : charWidth;
            }

            node.setPosition(new Point2(left, node.getPosition().getY()));
        }

        // Text with a border color, a background color with components, or an appearance is first
        // drawn as a block.
        if ((node.getBorderColor() != null
                && node.getBorderColor().getComponentCount() != 0)
                || (node.getBackground() != null
                && node.getBackground().getColor() != null
                && node.getBackground().getColor().getComponentCount() != 0)
                || node.hasAppearance()) {
            Extent originalBg = node.getBackground();

            try {
                // bold fonts get a thicker outline
                if ((node.getFont().getFlags() & 0x1) == 1 && (node.getBackground() != null || node.getBorderColor() != null)) {
                    // With no background, the border color becomes one with line width 0.4 +
                    // weight * 0.01; for example, weight 700 gives 7.4. An existing background
                    // instead has weight * 0.01 added to its width.
                    if (node.getBackground() == null && node.getBorderColor() != null) {
                        node.setBackground(node.getBorderColor() != null ? new Extent(node.getBorderColor(), 0.4F + node.getFont().getWeight() * 0.01F) : null);
                    } else if (node.getBackground() != null) {
                        node.getBackground().setLineWidth(node.getBackground().getLineWidth() + node.getFont().getWeight() * 0.01F);
                    }
                }

                Block block = node.toBlock(true);
                block.setStyle(node.getStyle() == null ? null : node.getStyle().getValue());
                if (node.getHolder() != null && !node.getHolder().isEmpty()) {
                    block.setHolder(block.getHolder() != null ? block.getHolder() : new Holder());
                    block.getHolder().merge(node.getHolder(), 0x1);
                }

                block.accept(this);
                // Empty text draws only the block. It still closes any mask this node owns.
                if (StringUtils.isNullOrEmpty(node.getText())) {
                    popMask(node);
                    return;
                }
            } finally {
                // The replaced background is put back on every exit, including the early return
                // for empty text.
                node.setBackground(originalBg);
            }

            Annotation2 textNode = new Annotation2(node.getFont(), new ColorEffect(ColorBuilder.DEFAULT), null, node.getPosition(), node.getText(), node.getCharSpacing(), node.getAlignment());
            textNode.setFlags(node.getFlags());
            textNode.setStyle(node.getStyle() == null ? null : node.getStyle().getValue());
            textNode.setAppearance(node.getAppearance());
            textNode.setId(node.getId());
            textNode.setHolder(node.getHolder() == null ? null : node.getHolder().getItems());
            // Stash and pop around the draw, so a pending mask is owned by this node and closed
            // right after it.
            stashMask(node);
            pageWriter.getRenderer().draw(textNode, false, true);
            popMask(node);
            return;
        }

        // Whether text is shown depends on the layout's text-suppression flag.
        stashMask(node);
        pageWriter.getRenderer().draw(node, !pageWriter.getLayout().isTextSuppressed());
        popMask(node);
    }

    /// <summary>
    /// Begins the form.
    /// </summary>
    /// <param name="node">The node.</param>
    @Override
    public void beginForm(Block node) {
        stashMask(node);

        pageWriter.getRenderer().beginForm(node);
    }

    /// <summary>
    /// Ends the form.
    /// </summary>
    /// <param name="node">The node.</param>
    @Override
    public void endForm(Block node) {
        pageWriter.getRenderer().endForm();

        popMask(node);
    }

    /// <summary>
    /// Stashes this mask.
    /// </summary>
    /// <param name="node">The node.</param>
    private void stashMask(RenderElement node) {
        // Only the first node after a mask ends claims it. Clearing inMask keeps later nodes from
        // claiming it again.
        if (inMask) {
            this.maskStack.push(node);
            this.inMask = false;
        }
    }

    /// <summary>
    /// Ends the mask for a render element.
    /// </summary>
    /// <param name="node">The node.</param>
    private void popMask(RenderElement node) {
        // Compared by identity: a section is closed only for the node that claimed the mask.
        if (this.maskStack.size() > 0) {
            if (maskStack.peek() == node) {
                pageWriter.getRenderer().endSection();
                this.maskStack.pop();
            }
        }
    }

    /// <summary>
    /// Renders the pattern.
    /// </summary>
    /// <param name="node">The node.</param>
    @Override
    public void renderPattern(Figure node) {
        // A null pattern adds nothing to the output.
        Figure pattern = node.render(this, renderContext, false, pageWriter.getLayout().isVisible());
        if (pattern != null) {
            pageWriter.getRenderer().add(pattern);
        }
    }

    /// <summary>
    /// Renders the picture.
    /// </summary>
    /// <param name="node">The node.</param>
    @Override
    public void renderPicture(Picture node) {
        pageWriter.drawPicture(node);
    }

    /// <summary>
    /// Renders the image.
    /// </summary>
    /// <param name="node">The node.</param>
    @Override
    public void renderImage(Line node) {
        pageWriter.drawImage(node);
    }

    /// <summary>
    /// Renders the node through the form control renderer.
    /// </summary>
    /// <param name="node">The node.</param>
    @Override
    public void renderPath(Rectangle2 node) {
        // When the layout state refuses to start, the node is skipped and nothing is drawn for it.
        if (!pageWriter.getLayout().getState().tryStart()) {
            return;
        }

        nodeRenderer.buildWidget(node).accept(this);

    }

    /// <summary>
    /// Renders the node through the form control renderer.
    /// </summary>
    /// <param name="node">The node.</param>
    @Override
    public void renderLine(Ellipse node) {
        if (!pageWriter.getLayout().getState().tryStart()) {
            return;
        }

        nodeRenderer.buildTextAnnotation(node).accept(this);

    }

    /// <summary>
    /// Renders the node through the form control renderer.
    /// </summary>
    /// <param name="node">The node.</param>
    @Override
    public void renderCurve(Polygon node) {
        if (!pageWriter.getLayout().getState().tryStart()) {
            return;
        }

        nodeRenderer.buildListItem(node).accept(this);

    }

    /// <summary>
    /// Renders the node through the form control renderer.
    /// </summary>
    /// <param name="node">The node.</param>
    @Override
    public void renderRect(IndexRange node) {
        if (!pageWriter.getLayout().getState().tryStart()) {
            return;
        }

        nodeRenderer.buildCircleIcon(node).accept(this);

    }

    /// <summary>
    /// Renders the node through the form control renderer.
    /// </summary>
    /// <param name="node">The node.</param>
    @Override
    public void renderShape(Shape node) {
        if (!pageWriter.getLayout().getState().tryStart()) {
            return;
        }

        nodeRenderer.buildRadioIcon(node).accept(this);

    }

    /// <summary>
    /// Filters the element.
    /// </summary>
    /// <param name="node">The node.</param>
    /// <returns>False if the children were collected for later rendering, true otherwise.</returns>
    @Override
    public boolean filterElement(Filter node) {
        // A Type of "mask" (any case) opens a new section and adds the filter itself. endElement
        // ends the mask, and the claiming node's popMask closes the section.
        if (node.getDictionary().containsKey("Type") && node.getDictionary().getString("Type").toLowerCase().equals("mask")) {
            pageWriter.getRenderer().beginSection(new Section());
            pageWriter.getRenderer().add(node);
        }
        // graphictext Block children are deferred to the enclosing section's list, so a Section
        // must already be open here. Returning false keeps them from being visited now.
        if (node.getDictionary().containsKey("Type") && StringUtils.normalizeName(node.getDictionary().getString("Type")).equals("graphictext")) {
            for (int i = 0; i < node.getCount(); i++) {
                if (node.getElement(i) instanceof Block) {
                    textStack.peek().add((Block) node.getElement(i));
                }
            }

            return false;
        }

        return true;
    }

    /// <summary>
    /// Ends the element.
    /// </summary>
    /// <param name="node">The node.</param>
    @Override
    public void endElement(Filter node) {
        if (node.getDictionary().containsKey("Type") && node.getDictionary().getString("Type").toLowerCase().equals("mask")) {
            pageWriter.getRenderer().endMask();
            // Lets the next node passed to stashMask claim the mask section opened in
            // filterElement.
            inMask = true;
        }
    }

    /// <summary>
    /// Gets the resource cache.
    /// </summary>
    public PixelSizeChunk getResourceCache() {
        return resourceCache;
    }

    /// <summary>
    /// Implements the disposable pattern.
    /// </summary>
    @Override
    public void dispose() {
        // Only outputStream is disposed here, including a stream supplied by the caller.
        if (outputStream != null) {
            outputStream.dispose();
        }
    }
}
