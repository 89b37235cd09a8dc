package com.aspose.pcl.composer;

import com.aspose.foundation.rendering.ApsNode;
import com.aspose.foundation.rendering.ContainerNode;
import com.aspose.foundation.rendering.PageNode;
import com.aspose.foundation.rendering.TextNode;
import com.aspose.pcl.document.BrushType;
import com.aspose.pcl.document.PclDocument;
import com.aspose.pcl.document.PclFont;
import com.aspose.pcl.document.RasterImage;
import com.aspose.pcl.document.RasterObject;
import com.aspose.pcl.document.RgbColor;
import com.aspose.pcl.parser.PclParser;
import com.aspose.pdf.internal.color.ColorState;
import com.aspose.pdf.internal.commands.PclCommand;
import com.aspose.pdf.internal.drawing.Matrix;
import com.aspose.pdf.internal.drawing.RenderFont;
import com.aspose.pdf.internal.fonts.BitmapFont;
import com.aspose.slides.binaryio.drawing.FontFactory;
import com.aspose.pdf.internal.geometry.PointF;
import com.aspose.ms.palette.RectangleF;
import com.aspose.pdf.internal.geometry.SizeF;
import com.aspose.pdf.internal.language.ModeEntryCommand;
import com.aspose.pdf.internal.language.ModeSwitchCommand;
import com.aspose.pdf.internal.model.GraphicsState;
import com.aspose.pdf.internal.model.LogicalPage;
import com.aspose.pdf.internal.model.PageModel;
import com.aspose.pdf.internal.model.PageModelFactory;
import com.aspose.pdf.internal.model.PatternType;
import com.aspose.pdf.internal.model.Pcl6GraphicsState;
import com.aspose.pdf.internal.model.Pcl6LogicalPage;
import com.aspose.pdf.internal.model.Pcl6PageModel;
import com.aspose.pdf.internal.model.Pcl6Raster;
import com.aspose.pdf.internal.model.Raster;
import com.aspose.pdf.internal.model.RectangleFillType;
import com.aspose.pdf.internal.model.RectangularArea;
import com.aspose.pdf.internal.patterns.PatternReader;
import com.aspose.pdf.internal.patterns.Pcl6PatternReader;
import com.aspose.pdf.internal.plotting.BrushFactory;
import com.aspose.pdf.internal.plotting.Pcl6Plot;
import com.aspose.pdf.internal.plotting.Plot;
import com.aspose.pdf.internal.softfonts.FontReader;
import com.aspose.pdf.internal.softfonts.SoftFontReader;
import com.aspose.pdf.internal.text.CursorPositioner;
import com.aspose.pdf.internal.text.FontHelper;
import com.aspose.pdf.internal.text.GeometryConverter;
import com.aspose.pdf.internal.text.Pcl6FontHelper;
import com.aspose.pdf.internal.text.TextMeasurer;
import com.aspose.pdf.internal.textcommands.TextCommand;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Composes source data to target - PDF document
 */
public class Pcl6PdfComposer implements PclCommandSink
{
    /** Default value */
    public static final int defaultValue = 0;

    /** Default size */
    public static final float defaultSize = CursorPositioner.getDefaultSize();
    /** Parser */
    private PclParser parser;
    /** Pages Queue */
    private java.util.concurrent.BlockingQueue<PageNode> pageQueue;
    // graphics state
    /** Current font */
    private PclFont currentFont = new PclFont(FontFactory.createFont("Courier New", 12, 0));
    /** Graphics state stack */
    private LinkedList<Pcl6GraphicsState> graphicsStateStack = new LinkedList<Pcl6GraphicsState>();
    /** Graphics state */
    private Pcl6GraphicsState graphicsState = new Pcl6GraphicsState();
    /** State depth */
    private int stateDepth;
    // page
    /** True if a first page */
    private boolean firstPage = true;
    /** PCL page model */
    private Pcl6PageModel pageModel = PageModelFactory.create(2, 0);
    /** Selected page orientation */
    private int pageOrientation = 0;
    /** paper tray id */
    private int paperTray = 0;
    /** LogicalPage */
    private Pcl6LogicalPage logicalPage;
    /** Composer is responsible for raster graphics conversion */
    private Pcl6Raster raster;
    /** Composer is responsible for plot graphics conversion */
    private Pcl6Plot plot;
    // elements
    /** Font reader */
    private SoftFontReader fontReader = new SoftFontReader();
    /** Pattern reader */
    private Pcl6PatternReader patternReader;
    /** pdf current page */
    private PageNode currentPage;
    /** page content */
    private ContainerNode pageContent;
    /** Current node. Is a container for elements obtained from PCL */
    private ApsNode currentNode;
    /** Current Raster Document objects */
    private RasterObject currentRasterDocument;
    /** Current text node */
    private TextNode currentText;

    /** Font helper */
    private Pcl6FontHelper fontHelper = new Pcl6FontHelper(this, true);
    /** Text measurer */
    private TextMeasurer textMeasurer = new TextMeasurer();

    /** Default charset */
    private String defaultCharset = "ISO-8859-1";

    /** Printable symbols */
    private byte[] printableSymbols;

    /** Pending flag */
    private boolean pendingFlag;

    /** Command stack */
    private LinkedList<PclCommand> commandStack = new LinkedList<PclCommand>();

    /** Point list */
    private java.util.List<Point2D.Float> pointList = new ArrayList<Point2D.Float>();


    /**
     * While this is non-null, run() routes commands to the writer instead of executing them here.
     * startPage creates it once and reuses it afterwards.
     */
    PclPageWriter pageWriter;

    /**
     * Initializes a new instance of the Pcl6PdfComposer class
     */
    public Pcl6PdfComposer()
    {
        // The logical page is built before the raster because the raster is constructed on this
        // logical page instance.
        this.logicalPage = new Pcl6LogicalPage(this.pageModel);
        this.graphicsState.setCursorPosition(this.logicalPage.getPosition());
        this.raster = new Pcl6Raster(this.logicalPage);
        this.plot = new Pcl6Plot(this, this.fontHelper);
        this.patternReader = new Pcl6PatternReader(this);
    }

    /**
     * Initializes a new instance of the Pcl6PdfComposer class
     *
     * @param parser The command parser.
     * @param pageQueue The queue receiving composed pages.
     */
    public Pcl6PdfComposer(PclParser parser, java.util.concurrent.BlockingQueue<PageNode> pageQueue)
    {
        this.parser = parser;
        this.pageQueue = pageQueue;
        this.logicalPage = new Pcl6LogicalPage(this.pageModel);
        this.raster = new Pcl6Raster(this.logicalPage);
        this.plot = new Pcl6Plot(this, this.fontHelper);
        this.patternReader = new Pcl6PatternReader(this);
    }

    /**
     * Processes parser commands up to the last one, then queues the closing page.
     */
    @Override
    public void run()
    {
        // An interrupt while waiting for a command ends composing quietly, and the finally block
        // still queues the closing page.
        try
        {
            try
            {
                // The first command is handled before any isLast check. After that, the loop stops
                // at the first later command marked last and does not handle it.
                PclCommand command = (PclCommand) parser.getCommandsQueue().take();
                do
                {
                    // While a page writer is set, commands go to it instead of processCommand. A
                    // ModeEntryCommand that arrives in this state matches neither branch and is
                    // dropped.
                    if (pageWriter != null)
                    {
                        if (!(command instanceof ModeSwitchCommand))
                        {
                            pageWriter.handleCommand(command);
                        }
                        else if (!(command instanceof ModeEntryCommand))
                        {
                            // Any other mode switch ends delegation. The writer is dropped, the
                            // state pushed before it is restored, and this composer goes on with
                            // the next queued command.
                            pageWriter = null;
                            restoreState();
                        }
                    }
                    else
                    {
                        processCommand(command);
                    }

                    command = (PclCommand) parser.getCommandsQueue().take();
                } while (!command.isLast());
            }
            catch (InterruptedException e)
            {
            }
            catch (IOException e)
            {
                // The exception is rethrown unchecked, and the finally block still queues the
                // closing page, so the page consumer is not left waiting.
                throw new RuntimeException(e);
            }
        }
        finally
        {
            try
            {
                fontHelper.release();
                // The closing marker is a zero-size page flagged as last. It follows every page
                // put by beginPage, so a consumer can stop when it sees it.
                PageNode lastPage = new PageNode(0, 0);
                lastPage.setLast(true);
                pageQueue.put(lastPage);
            }
            catch (InterruptedException e)
            {
                throw new RuntimeException("Exception catched: ", e);
            }
        }

    }

    @Override
    public void moveXPosition(float value, boolean absolute) {
        if (absolute) {
            CursorPositioner.moveXAbsolute(this.logicalPage, value);
        } else {
            CursorPositioner.moveXRelative(this.logicalPage, value);
        }
    }

    @Override
    public void moveYPosition(float value, boolean absolute) {
        if (absolute) {
            CursorPositioner.moveYAbsolute(this.logicalPage, value);
        } else {
            CursorPositioner.moveYRelative(this.logicalPage, value);
        }

        // The plot pen position is computed from the cursor rescaled by the page scale and the
        // print direction's axis factors. For example, position (100, 200) with scale 0.5, scaleX 1
        // and scaleY -1 becomes (50, -100). The cursor is then restored.
        Point2D.Float position = (Point2D.Float)this.logicalPage.getPosition().clone();
        float x = logicalPage.getPosition().x * logicalPage.getScale() * graphicsState.getPrintDirection().getScaleX();
        float y = logicalPage.getPosition().y * (logicalPage.getScale() * graphicsState.getPrintDirection().getScaleY());

        this.logicalPage.setPosition(new Point2D.Float(x, y));

        // The plot pen follows the new cursor with no extra offset.
        this.plot.setPosition(CursorPositioner.toPlotPosition(logicalPage, graphicsState, 0, 0));

        this.logicalPage.setPosition(position);
    }

    @Override
    public void performLineFeed() {
        RenderFont font = this.fontHelper.getRenderFont(currentFont());
        CursorPositioner.lineFeed(logicalPage, font.getHeight());
    }

    @Override
    public void performHalfLineFeed() {
        RenderFont font = this.fontHelper.getRenderFont(currentFont());
        // Half the font height, so a 12-unit font moves the cursor down 6.
        CursorPositioner.lineFeed(logicalPage, font.getHeight() * (float)0.5);
    }

    @Override
    public void performCarriageReturn() {
        CursorPositioner.carriageReturn(logicalPage);
    }

    @Override
    public void performSpace() {
        // With no open text run, a space only moves the cursor one column.
        if (currentText == null) {
            CursorPositioner.advanceColumns(logicalPage, 1);
        } else {
            RectangleF last = currentText.getBounds();

            Rectangle2D.Float lastRect = new Rectangle2D.Float(
                    last.getX(),
                    last.getY(),
                    last.getWidth(),
                    last.getHeight()
            );

            Point2D.Float moveTo = new Point2D.Float(
                    currentText.getPosition().getX(),
                    currentText.getPosition().getY()
            );
            // A space joins the open run only if it fits that run's line, direction and font
            // height. Otherwise the cursor moves one column and the run is left as is.
            if (!CursorPositioner.canAppendSpace(logicalPage,
                    graphicsState.getPrintDirection().getQuadrants(),
                    lastRect,
                    moveTo,
                    currentText.getFont().getHeight(),
                    currentText.getFont().getSize(),
                    currentFont().getHeight()
            )) {
                CursorPositioner.advanceColumns(logicalPage, 1);
            } else {
                float s = CursorPositioner.spaceWidth(logicalPage.getHmi());
                // The run and the cursor advance by the same HMI-derived width, so the next
                // appended text stays aligned with the cursor.
                currentText.appendText(" ", s);
                CursorPositioner.moveXRelative(logicalPage, s);
            }
        }
    }

    @Override
    public void performBackspace() {
        CursorPositioner.backspace(logicalPage);
    }

    @Override
    public void performHorizontalTab() {
        // A tab always moves a fixed 8 columns; no tab stops are consulted.
        CursorPositioner.advanceColumns(logicalPage, 8);
    }


    @Override
    public void pushCursorPosition() {

    }

    @Override
    public void popCursorPosition() {

    }

    @Override
    public void setPrimaryFontAsActive() {

    }

    @Override
    public boolean isPrimaryFontActive() {
        return true;
    }

    @Override
    public void setSecondaryFontAsActive() {

    }


    @Override
    public void createNewPage() {
        // Dropping the current node and text run makes the next text start a new run. Replacing
        // the stack discards the commands recorded for the previous page.
        resetLogicalPage();

        currentNode = null;
        currentText = null;
        commandStack = new LinkedList<PclCommand>();
        firstPage = true;
    }


    /**
     * Finishes current plot by painting all temporary graphics elements
     */
    @Override
    public void finishPlot(final int drawDefaultOutline)
    {
        // The plot is closed with the cursor moved to the pen position before pending patterns are
        // completed.
        endCurrentPlot(true);

        this.patternReader.completePatterns();
    }

    /**
     * Called when HMI is changed
     *
     * @param primary
     * 		If true the primary mode was selected.
     */
    @Override
    public void changeActiveHMI(final boolean primary)
    {
        // Does nothing in this implementation
    }

    @Override
    public void startCurrentRaster(int leftMargin) {
        beginRaster();

        emitCurrentNode();
    }

    @Override
    public void endCurrentRaster(boolean old) {
        // This only acts on the container set by beginRaster. If the current node is a text node
        // or null, the call does nothing.
        if (this.currentNode == null || !(this.currentNode instanceof ContainerNode))
            return;

        ContainerNode container = (ContainerNode) currentNode;

        if (old)
        {
            // Both branches take the raster data accumulated since beginRaster.
            this.currentRasterDocument.setData(raster.getOldData(true));
        }
        else
        {
            this.currentRasterDocument.setData(raster.getData(true));
        }

        this.currentRasterDocument.setResolutionX(raster.getResolution().x);
        this.currentRasterDocument.setResolutionY(raster.getResolution().y);

        this.currentRasterDocument.setColorMode(raster.getColorInfo().getColorMode());
        // This depends on enum declaration order: modes declared up to INDEXED_BY_PIXEL take the
        // indexed palette, and later ones take the direct palette.
        if (raster.getColorInfo().getColorMode().ordinal() <= com.aspose.pdf.internal.color.ColorMode.INDEXED_BY_PIXEL.ordinal())
        {
            this.currentRasterDocument.setPalette(raster.getColorInfo().getIndexedPalette());
        }
        else
        {
            this.currentRasterDocument.setPalette(raster.getColorInfo().getDirectPalette());
        }

        this.currentRasterDocument.setBitsPerPixel(raster.getColorInfo().getBitsPerPixel());

        this.currentRasterDocument.setScale(raster.getState().getScale());

        float x = raster.getX();
        float y = raster.getY();

        // an opaque source with a mask gets an additional white copy of the image
        if (this.currentRasterDocument.getMask() != null && !graphicsState.isSourceTransparent())
        {
            // The copy is added to the container before the original, so it is drawn beneath it.
            RasterObject workCopy = (RasterObject)this.currentRasterDocument.clone();
            workCopy.setColor(new RgbColor((short)255, (short)255, (short)255));
            workCopy.setTransparent(false);
            com.aspose.pdf.internal.plotting.RasterNodeBuilder.addImage(workCopy, container, x, y, raster.getTransform());
        }

        com.aspose.pdf.internal.plotting.RasterNodeBuilder.addImage(this.currentRasterDocument, container, x, y, raster.getTransform());
        this.currentNode = null;
    }




    // pattern creating routines
    /**
     * Adds pattern entry to pattern collection in order to provide repetitions of raster images as plot patterns
     *
     * @param repetition
     * 		The repetition number.
     * @param pattern
     * 		Pattern structure.
     */
    @Override
    public void addPatternEntry(final int repetition, PatternType pattern)
    {
        // A new raster document and container are created, but the container is not added to the
        // page here. Pattern rasters therefore stay off the page, unlike those begun by
        // startCurrentRaster.
        beginRaster();

        if (this.currentRasterDocument == null)
            return;

        com.aspose.pcl.document.PatternData patternData = new com.aspose.pcl.document.PatternData(
                repetition,
                raster.getWidth(),
                raster.getHeight()
        );

        patternData.setX(raster.getX());
        patternData.setY(raster.getY());
        patternData.setOrigin(graphicsState.getPatternOrigin());

        // A null pattern palette leaves the entry's palette unset.
        if (graphicsState.getPatternPalette() != null) {
            patternData.setPalette(graphicsState.getPatternPalette());
        }

        this.patternReader.getPatterns(pattern).put(repetition, patternData);
        // flushPattern later fills in the image of this entry, so it has to be current when the
        // raster ends.
        this.patternReader.setCurrentPattern(patternData);
    }

    /**
     * Flushes accumulated pattern data. Called on plot object creation.
     */
    @Override
    public void flushPattern(){
        // Ending the raster first is what fills the raster document's image, which is then copied
        // into the current pattern.
        endCurrentRaster(false);

        if (this.currentRasterDocument == null)
            return;

        RasterObject objCurrentRaster = this.currentRasterDocument;
        if (objCurrentRaster.getImage() == null)
            return;

        com.aspose.pcl.document.PatternData patternData = (com.aspose.pcl.document.PatternData) this.patternReader.getCurrentPattern();
        patternData.setImage(objCurrentRaster.getImage());
        patternData.setOrigin(objCurrentRaster.getOrigin());
        patternData.setPalette(objCurrentRaster.getPaletteData());
    }
// ABOVE :: Implementation of PclCommandSink

    // private routines

    /**
     Sets current pdf top-level graphics objects.
     @param newNode Current node.
     */
    private void setCurrentNode(ContainerNode newNode) {
        this.currentNode = newNode;
        emitCurrentNode();
    }

    /**
     Starts raster data copy; inserts the data inside raster node
     */
    private void beginRaster() {
        // The graphics state is applied to the raster before the document is created, so the scale
        // read just below reflects it.
        this.raster.applyGraphicsState(this.graphicsState);
        this.currentRasterDocument = new RasterImage();
        this.currentRasterDocument.setTransparent(false);

        // A scale of zero or less keeps the document's own scale.
        if (this.raster.getScale() > 0)
            this.currentRasterDocument.setScale((float) raster.getScale());

        if (this.graphicsState.getFillPattern() != null &&
                this.graphicsState.getFillPattern().getBrushType() == BrushType.Pattern) {
            this.currentRasterDocument.setFillPattern(
                    this.graphicsState.getFillPattern());

            this.currentRasterDocument.setTransparent(false);
        }

        this.currentNode = new ContainerNode();
    }

    /**
     * Processes a command from PCL.
     *
     * @param command
     *            The command to be processed.
     *
     * @throws IOException
     * @throws UnsupportedEncodingException
     */
    private void processCommand(com.aspose.pdf.internal.commands.PclCommand command) throws UnsupportedEncodingException, IOException
    {
        // Every command is recorded. The stack is only replaced in createNewPage.
        commandStack.push(command);

        // reset text node on not-text command
        if (!(command instanceof TextCommand))
        {
            // Any non-text command breaks the open text run, so later text opens a new node
            // instead of extending one placed before it. This must happen before execute, which
            // may itself show text.
            currentText = null;
        }

        command.execute(this);
    }


    /**
     * Shows text
     *
     * @param text The text to be shown.
     * @param patternTransparent Is pattern transparent.
     */
    @Override
    public void showText(final char[] text, final int[] currentColorIndex, final int[] billingInformation,
                         final boolean patternTransparent)
    {
        // Only the current font decides this; the color index and billing arrays are not read by
        // isPlottedText. A transparent pattern always sends the text to the plot.
        if (!isPlottedText(currentColorIndex, billingInformation) && !patternTransparent)
        {
            // lets create a text node
    		String charString = new String(text);

    		RenderFont font = this.fontHelper.getRenderFont(this.currentFont());
            Rectangle2D measure = this.textMeasurer.measure(charString, font);

            if (currentText == null) {
                // The text must be non-empty, because the last character is read below.
                startTextRun(charString, measure, font);

            } else {
                if (!CursorPositioner.canAppendText(logicalPage,
                        GeometryConverter.toRectangle2D(currentText.getBounds()),
                        GeometryConverter.toPoint2D(currentText.getPosition()),
                        currentText.getFont().getHeight(),
                        currentText.getFont().getSize())) {
                    startTextRun(charString, measure, font);
                } else {
                    // Appending changes the node that is already on the page; nothing is emitted
                    // again.
                    currentText.appendText(charString, (float) measure.getWidth());
                }

            }

            // The last character decides the cursor move. Text ending in CR (13) or LF (10) breaks
            // the line by the font height, while text ending in 'A' (65) advances by the measured
            // width.
            if (charString.charAt(charString.length() - 1) > (char) 13) {

                CursorPositioner.moveXRelative(logicalPage, (float) measure.getWidth());

            } else {
                CursorPositioner.lineBreak(logicalPage, font.getHeight());
            }
        }
    	else
    	{
            // not text here, lets plot characters
            plot.plotText(text, currentColorIndex, billingInformation, patternTransparent);
    	}
    }

    private String convertCharset(String str, String charsetName)
            throws UnsupportedEncodingException
    {
        if (charsetName != "ISO-8859-1")
        {
            return new String(str.getBytes(), charsetName);
        }

    	return str;
    }

    /**
     *
     * Hands the current page and logical page position over to the page writer.
     *
     */
    @Override
    public void startPage()
    {
        // The writer is created once and shares this composer's parser and page queue. Later calls
        // only refresh the page and cursor it works on.
        if (pageWriter == null){
            pageWriter = new PclPageWriter();
            pageWriter.setParser(parser);
            pageWriter.setNested(true);
            pageWriter.setPageQueue(this.pageQueue);
        }

        // The writer is only ever told true here, never false.
        if (firstPage)
            pageWriter.setFirstPage(true);

        pageWriter.setCurrentPage(currentPage);
        pageWriter.setPageContent(pageContent);


        pageWriter.getCurrentLogicalPage().setPosition(this.logicalPage
                .getPosition());
    }


    /**
     * Determines whether the string is plotted rather than placed as a text node.
     *
     * @param beginIndex Is current color index.
     * @param plotMode Is plot mode.
     * @return false if the current font is downloaded and holds a bitmap font, otherwise - true.
     */
    private boolean isPlottedText(final int[] beginIndex, final int[] plotMode)
    {
        boolean currentColorStateId = true;
        // Only a downloaded font whose data is a BitmapFont gets a text node; every other font is
        // plotted.
        if (currentFont().isDownloaded())
        {
            if (currentFont().getFontData() != null && currentFont().getFontData() instanceof BitmapFont)
            {
                currentColorStateId = false;
            }
        }

        return currentColorStateId;
    }

    private void startTextRun(String text, Rectangle2D currentBounds, RenderFont currentFont) {
        // The font offsets are negated, so the start point sits back from the cursor by the font's
        // own offset.
        Point2D.Float startPoint = CursorPositioner.textStartPoint(
                logicalPage,
                -currentFont.getOffsetX(),
                -currentFont.getOffsetY(),
                (float) currentBounds.getWidth());

        com.aspose.pdf.internal.drawing.Brush pdffont = BrushFactory.createBrush(patternReader.resolvePattern(graphicsState.getFillPattern()));

        currentText = new TextNode(currentFont, pdffont, null, new PointF(startPoint.x, startPoint.y), text,
                new SizeF((float) currentBounds.getWidth(),
                        (float) currentBounds.getHeight()), 0f);

        // A quadrant count of zero leaves the run without a transform.
        if (graphicsState.getPrintDirection().getQuadrants() != 0) {

            // The rotation is about the run's start point. One quadrant gives a -90 degree turn.
            AffineTransform transform = AffineTransform.getQuadrantRotateInstance(-graphicsState.getPrintDirection().getQuadrants(),
                    startPoint.x, startPoint.y);

            double[] matrix = new double[6];
            transform.getMatrix(matrix);

            // The six values are copied in AffineTransform.getMatrix order: m00, m10, m01, m11,
            // m02, m12.
            Matrix matr = new Matrix((float) (matrix[0]),
                    (float) (matrix[1]),
                    (float) (matrix[2]),
                    (float) (matrix[3]),
                    (float) (matrix[4]),
                    (float) (matrix[5])
            );

            currentText.setTransform(matr);
        }

        currentNode = currentText;

        // A new run goes onto the page at once, and later appends extend it in place.
        emitCurrentNode();
    }

// PRIVATE :: Private routines

    /**
     * Insert node into current document page.
     */
    private void emitCurrentNode() {
        if (currentNode != null) {
            // The first page is begun lazily, on the first node emitted, so a document with no
            // content puts no page through this path.
            if (firstPage) {
                beginPage();
                firstPage = false;
            }

            pageContent.addChild(currentNode);
        }
    }

    /**
     * Starts generating new page
     */
    private void beginPage() {
        currentPage = new PageNode(pageModel.getWidth(), pageModel.getHeight());
        try
        {
            // The page is queued before its content is filled; nodes added later go into a page
            // the consumer already holds. put blocks while the queue is full.
            pageQueue.put(currentPage);
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException("Exception catched: ", e);
        }

        // fill page content
        pageContent = new ContainerNode();

        // Orientations above 1 rotate the whole content 180 degrees about the page centre. For
        // example, a 612 x 792 page turns about (306, 396).
        if (pageOrientation > 1) {
            Matrix rotation = new Matrix();
            rotation.rotateAt(180, new PointF(pageModel.getWidth() / 2.0F, pageModel.getHeight() / 2.0F));
            pageContent.setTransform(rotation);
        }

        currentPage.setContent(pageContent);
    }
// ABOVE :: Private routines

    /**
     * Gets current PCL font
     *
     * @return the current font.
     */
    private PclFont currentFont()
    {
        return this.currentFont;
    }

    private void resetLogicalPage() {
        logicalPage.reset();
    }



    // #region Implementation of PclCommandSink
    /**
     * Gets the font helper class.
     */
    @Override
    public FontHelper getFontHelper()
    {
        return fontHelper;
    }

    /**
     * Gets current font.
     */
    @Override
    public PclFont getCurrentFont(boolean primary)
    {
        return this.currentFont;
    }

    @Override
    public void setCurrentFont(PclFont font, boolean primary)
    {
        currentFont = font;
    }

    /**
     * Gets current primary font.
     */
    @Override
    public PclFont getCurrentPrimaryFont()
    {
        return currentFont;
    }

    /**
     * Sets current primary font.
     */
    @Override
    public void setCurrentPrimaryFont(PclFont font)
    {
        currentFont = font;
    }


    /**
     * Gets current secondary font.
     */
    @Override
    public PclFont getCurrentSecondaryFont()
    {
        return currentFont;
    }

    /**
     * Sets current secondary font.
     */
    @Override
    public void setCurrentSecondaryFont(PclFont font)
    {
        // Primary and secondary fonts share one field, so every setter replaces the font for both,
        // and the primary flag is ignored.
        currentFont = font;
    }


    /**
     * Gets the current graphics state.
     */
    @Override
    public GraphicsState getGraphicsState()
    {
        return this.graphicsState;
    }

    /**
     * Gets graphics state at the particular depth.
     *
     * @param stateDepth
     * 		The graphics state stack depth.
     */
    @Override
    public GraphicsState getGraphicsStateAt(final int stateDepth)
    {
        // The live state answers for the current depth. Other depths index the stack from its
        // tail, since push places the most recent save at the head.
        if (stateDepth == this.stateDepth)
        {
            return this.graphicsState;
        }

        return this.graphicsStateStack.get(this.graphicsStateStack.size() - 1 - stateDepth);
    }

    /**
     * Gets current graphics state stack depth.
     */
    @Override
    public int getStateDepth()
    {
        return this.stateDepth;
    }

    /**
     * Sets  graphics state stack depth.
     */
    public void setStateDepth(int stateDepth)
    {
        this.stateDepth = stateDepth;
    }


    /**
     * Saves current logical page position and then pushes current
     * graphics state onto the stack.
     */
    @Override
    public void saveState()
    {
        // The cursor is stored in the state before the push, so restoreState can put it back. A
        // clone is stored so that later cursor moves don't alter the saved point.
        this.graphicsState.setCursorPosition((Point2D.Float)this.logicalPage.getPosition().clone());
        this.graphicsStateStack.push((Pcl6GraphicsState)this.graphicsState.clone());

        // A pattern in progress is not carried across a save or restore boundary.
        this.patternReader.clearCurrentPattern();

        stateDepth++;
    }

    /**
     * Pops graphics state from the stack and restores current logical page position.
     */
    @Override
    public void restoreState()
    {
        this.patternReader.clearCurrentPattern();
        // This needs a matching saveState; on an empty stack, LinkedList.pop throws
        // NoSuchElementException.
        this.graphicsState = this.graphicsStateStack.pop();
        // The position is cloned so that moving the cursor afterwards does not alter the popped
        // state.
        this.logicalPage.setPosition((Point2D.Float)graphicsState.getCursorPosition().clone());
        stateDepth--;
    }

    @Override
    public void resetGraphicsState() {
        // Only the current state is replaced. The saved stack and stateDepth stay as they are.
        graphicsState = new Pcl6GraphicsState();
    }



    /**
     * Gets the current color state.
     */
    @Override
    public ColorState getCurrentColorState()
    {
        return null;
    }

    /**
     * Sets the current color state.
     */
    @Override
    public void setCurrentColorState(ColorState colorState)
    {

    }

    /**
     * Performs actions needed to change the current color state using the particular index.
     *
     * @param id
     * 		The color state index.
     */
    @Override
    public void setCurrentColorStateById(int id)
    {

    }

    /**
     * Puts the graphics state at the particular index to color states map.
     *
     * @param id
     * 		The color state index.
     */
    @Override
    public void putCurrentColorStateById(int id)
    {
    }

    /**
     * Saves current color state to color states stack.
     */
    @Override
    public void pushCurrentColorState()
    {
    }

    /**
     * Restores current color state from color states stack.
     */
    @Override
    public void popCurrentColorState()
    {
    }

    /**
     * Gets the color states map.
     */
    @Override
    public java.util.Map<java.lang.Integer, ColorState> getColorStateMap()
    {
        return null;
    }

    /**
     * Gets color states stack.
     */
    @Override
    public LinkedList<ColorState> getColorStateStack()
    {
        return null;
    }

    /**
     * Controls color states.
     */
    @Override
    public void controlColorStates(int value)
    {

    }

    /**
     * Gets the palette control id
     */
    @Override
    public int getPaletteControlId()
    {
        return 0;
    }

    /**
     * Sets the palette control id
     */
    @Override
    public void setPaletteControlId(int paletteControlId)
    {
    }

    /**
     * Gets or sets the source transparent flag.
     */
    @Override
    public boolean isSourceTransparent()
    {
        return graphicsState.isSourceTransparent();
    }

    @Override
    public void setSourceTransparent(boolean sourceTransparent)
    {
        graphicsState.setSourceTransparent(sourceTransparent);
    }

    /**
     * Gets current PCL page model.
     */
    @Override
    public PageModel getCurrentPageModel()
    {
        return pageModel;
    }

    @Override
    public void setCurrentPageModel(PageModel pageModel)
    {
        // Only the PCL6 model is accepted, because the logical page and factory calls need its
        // page size and margins.
        if (pageModel instanceof Pcl6PageModel)
        {
            this.pageModel = (Pcl6PageModel) pageModel;
            this.logicalPage.setPageModel(pageModel);
            resetLogicalPage();
        }
        else
        {
            throw new IllegalArgumentException("Must be Pcl6PageModel.");
        }
    }

    /**
     * Gets current page orientation.
     */
    @Override
    public int getCurrentPageOrientation()
    {
        return pageOrientation;
    }

    @Override
    public void setCurrentPageOrientation(int pageOrientation)
    {
        // Setting the same orientation again keeps the current model and cursor.
        if (this.pageOrientation == pageOrientation)
            return;

        this.pageOrientation = pageOrientation;
        pageModel = PageModelFactory.create(pageModel.getPageSize(),
                this.pageOrientation);

        this.logicalPage.setPageModel(pageModel);
        resetLogicalPage();
    }

    /**
     * Gets current paper tray.
     */
    @Override
    public int getCurrentPaperTray()
    {
        return paperTray;
    }

    @Override
    public void setCurrentPaperTray(int currentPaperTray)
    {
        paperTray = currentPaperTray;
    }

    /**
     * Gets the current logical page.
     */
    @Override
    public LogicalPage getCurrentLogicalPage()
    {
        return logicalPage;
    }

    @Override
    public void setCurrentLogicalPage(LogicalPage logicalPage)
    {
        if (logicalPage instanceof Pcl6LogicalPage)
        {
            this.logicalPage = (Pcl6LogicalPage) logicalPage;
        }
        else
        {
            throw new IllegalArgumentException("Must be Pcl6LogicalPage.");
        }
    }

    /**
     * Gets the printable symbols table.
     */
    @Override
    public byte[] getCurrentPrintableSymbols()
    {
        return printableSymbols;
    }

    @Override
    public void setCurrentPrintableSymbols(byte[] currentPrintableSymbols)
    {
        printableSymbols = currentPrintableSymbols;
    }

    @Override
    public void setPageParameters(com.aspose.pdf.internal.pagesetup.PageParameters pageParameters)
    {
        boolean updatingPageModel = false;

        // Negative values mean the parameter is unset.
        if (pageParameters.getOrientation() >= 0)
        {
            if (pageParameters.getOrientation() != pageOrientation)
            {
                pageOrientation = pageParameters.getOrientation();
                // keep the page size, recompute the page model for the new orientation
                pageModel = PageModelFactory.create(pageModel.getPageSize(), pageOrientation)
                        .withMargins(this.logicalPage.getMargins());
                this.logicalPage.setPageModel(pageModel);
                updatingPageModel = true;
                // Any change to the page model sets firstPage, so the block below begins a new
                // page with the new size at once, even before any content arrives.
                firstPage = true;
            }
        }

        if (pageParameters.getPageSize() >= 0)
        {
            if (pageParameters.getPageSize() != pageModel.getPageSize())
            {
                // new page size is set
                pageModel = PageModelFactory.create(pageParameters.getPageSize(), pageOrientation);

                // update margins
                pageModel = pageModel.withMargins(this.logicalPage.getMargins());
                this.logicalPage.setPageModel(pageModel);
                updatingPageModel = true;
                firstPage = true;
            }
        }

        Pcl6PageModel physicalPageModel = null;
        if (pageParameters.getPageSize() < 0)
        {
            // A named size is only tried when no numeric size was given. If the name is unknown,
            // the factory returns null and the custom width and height below are tried.
            if (pageParameters.getPageSizeName() != null)
            {
                // page size is set by string name
                physicalPageModel = PageModelFactory.createByName(
                        pageParameters.getPageSizeName(), pageOrientation);

                if (physicalPageModel != null)
                {
                    pageModel = physicalPageModel
                            .withMargins(this.logicalPage.getMargins());

                    this.logicalPage.setPageModel(pageModel);
                    updatingPageModel = true;
                    firstPage = true;
                }
            }
        }

        if (pageParameters.getPageSize() < 0 && physicalPageModel == null &&
                pageParameters.getWidth() > 0 && pageParameters.getHeight() > 0)
        {
            // custom page size is set
            pageModel = PageModelFactory.createCustom(
                    pageParameters.getWidth(), pageParameters.getHeight(),
                    pageParameters.getPageSizeName(), pageOrientation);

            pageModel = pageModel.withMargins(this.logicalPage.getMargins());
            this.logicalPage.setPageModel(pageModel);
            updatingPageModel = true;
            firstPage = true;
        }

        if (pageParameters.getMediaSource() >= 0)
        {
            int prT = PageModelFactory.toPaperTray(pageParameters.getMediaSource());
            // A tray of -1 from the factory means the media source has no match, and the current
            // tray is kept.
            if (prT != -1 && paperTray != prT)
                paperTray = prT;
        }

        if (this.firstPage)
        {
            beginPage();
            this.firstPage = false;
        }

        if (updatingPageModel)
        {
            // The logical page is recalculated for the new model before its cursor and margins are
            // reset.
            this.logicalPage.recalculate();
            this.logicalPage.reset();
            resetLogicalPage();
        }
    }

    /**
     * Sets print direction
     *
     * @param printDirection
     *            The print direction (the angle rotation for the text printing).
     */
    @Override
    public void setPrintDirection(int printDirection)
    {
        // An open raster is closed first so that it is placed under the old print direction.
        endCurrentRaster(false);

        PclFont font = currentFont();
        this.logicalPage.applyPrintDirection(printDirection, font.getWidth(),
                font.getPointSize(), font.getCellHeight(),
                font.getStyle());
    }

    /**
     * Gets the raster handling class.
     */
    @Override
    public Raster getRaster()
    {
        return raster;
    }

    @Override
    public void setRaster(Raster raster)
    {
        if (raster instanceof Pcl6Raster)
        {
            this.raster = (Pcl6Raster) raster;
        }
        else
        {
            throw new IllegalArgumentException("Only instance of Pcl6Raster can be set in Pcl6PdfComposer");
        }
    }

    /**
     * Gets the plot handling class.
     */
    @Override
    public Plot getPlot()
    {
        return plot;
    }

    /**
     * Starts new plot (mixing HPGL2 instructions and text tags created by HPGL2 font)
     *
     * @param startHPGLmode
     *            The plot start mode.
     */
    @Override
    public void startCurrentPlot(final int startHPGLmode)
    {
        plot.start(startHPGLmode);
    }

    /**
     * Is called to end the work on current plot.
     *
     * @param inCurrentPosition if true the cursor is moved to the plot's pen position
     */
    @Override
    public void endCurrentPlot(boolean inCurrentPosition)
    {
        // This is a no-op when no plot is running, so finishPlot and other callers can call it
        // unconditionally.
        if (!plot.isStarted())
            return;

        if (inCurrentPosition)
        {
            // reset pcl6 cursor position to what after hpgl2 cursor position was at drawing
            this.logicalPage.getPosition().x = plot.getPenPosition().x;
            this.logicalPage.getPosition().y = plot.getPenPosition().y;
        }
        for (ContainerNode domGroup : plot.getNodes()) {
            // Each plot group is emitted in order, and the first one may begin the first page.
            setCurrentNode(domGroup);
        }
        this.currentNode = null;

    }


    /**
     * Fills current rectangular area; does nothing in this implementation.
     *
     * @param fillType
     *            The fill type.
     */
    @Override
    public void fillCurrentRectangularArea(RectangleFillType fillType)
    {
    }

    /**
     * Gets the rectangular area handling class.
     */
    @Override
    public RectangularArea getRectArea()
    {
        return null;
    }

    @Override
    public void setRectArea(RectangularArea rectArea)
    {

    }

    /**
     * Gets font reader.
     */
    @Override
    public FontReader getFontReader()
    {
        return fontReader;
    }

    /**
     * Gets pattern reader.
     */
    @Override
    public PatternReader getPatternReader()
    {
        return patternReader;
    }

    /**
     * Sets the current status of underlined print.
     */
    @Override
    public void setUnderline(boolean underline)
    {
    }

    /**
     * Gets the current status of the underlined print mode.
     */
    @Override
    public boolean getUnderline()
    {
        return false;
    }

    /**
     * Gets current document.
     */
    @Override
    public PclDocument getDocument()
    {
        return null;
    }

    @Override
    public void setParser(PclParser parser) {
        this.parser = parser;
    }

    public void setPageQueue(java.util.concurrent.BlockingQueue<PageNode> queue)
    {
        this.pageQueue = queue;
    }

    @Override
    public void initPage() {
        logicalPage.setUnits(Pcl6LogicalPage.DEFAULT_UNITS);
        // Each page starts at 300 units per inch with default units and an empty pattern set.
        logicalPage.setResolution(300f);
        patternReader.reset();
    }
}
