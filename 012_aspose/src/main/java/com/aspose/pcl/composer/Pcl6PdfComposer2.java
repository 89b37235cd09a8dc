/*
 * Builds a PclDocument of page sections from a queue of parsed PCL6 commands. Each section holds
 * text blocks, raster images and fill rectangles. The run loop takes commands from the parser's
 * queue and runs each through executeCommand, which calls back into the cursor, text, raster,
 * plot, state and page methods of this sink. Once startPage has created a PDFComposer, commands go
 * to that composer instead, until a pass-through control other than a begin hands control back.
 * These methods share the logical page cursor, the current print state with its stack of saved
 * copies, the current element and text run, and the pending-page flag; elements reach the current
 * section through addCurrentElement. Page model changes open a new section, and when the loop
 * ends, empty sections and invisible elements are pruned.
 */
package com.aspose.pcl.composer;

import com.aspose.pcl.document.BrushType;
import com.aspose.pcl.document.DocumentObject;
import com.aspose.pcl.document.FillRectangle;
import com.aspose.pcl.document.PageSection;
import com.aspose.pcl.document.PageSettings;
import com.aspose.pcl.document.PclColor;
import com.aspose.pcl.document.PclDocument;
import com.aspose.pcl.document.PclFont;
import com.aspose.pcl.document.RasterObject;
import com.aspose.pcl.document.RasterPaint;
import com.aspose.pcl.document.RasterPattern;
import com.aspose.pcl.document.TextBlock;
import com.aspose.pcl.document.TextRun;
import com.aspose.pcl.parser.PclParser;
import com.aspose.pdf.internal.color.ColorState;
import com.aspose.pdf.internal.commands.PclCommand;
import com.aspose.pdf.internal.composing.CursorOperations;
import com.aspose.pdf.internal.composing.FontHelper;
import com.aspose.pdf.internal.composing.Pcl6FontHelper;
import com.aspose.slides.TextMeasurer;
import com.aspose.pdf.internal.fontreading.FontReader;
import com.aspose.pdf.internal.fontreading.Pcl6FontReader;
import com.aspose.slides.binaryio.drawing.FontFactory;
import com.aspose.pdf.internal.fonts.SoftFont;
import com.aspose.pdf.internal.jobs.PageParameters;
import com.aspose.pdf.internal.passthrough.PassThroughBegin;
import com.aspose.pdf.internal.passthrough.PassThroughControl;
import com.aspose.pdf.internal.patterns.PatternReader;
import com.aspose.pdf.internal.patterns.Pcl6PatternReader;
import com.aspose.pdf.internal.plotting.Pcl6PdfPlot;
import com.aspose.pdf.internal.plotting.Plot;
import com.aspose.pdf.internal.plotting.PlotState;
import com.aspose.pdf.internal.state.FillType;
import com.aspose.pdf.internal.state.LogicalPage;
import com.aspose.pdf.internal.state.PageModel;
import com.aspose.pdf.internal.state.PageModelFactory;
import com.aspose.pdf.internal.state.Pcl6LogicalPage;
import com.aspose.pdf.internal.state.Pcl6PageModel;
import com.aspose.pdf.internal.state.Pcl6PrintState;
import com.aspose.pdf.internal.state.Pcl6Raster;
import com.aspose.pdf.internal.state.PlotData;
import com.aspose.pdf.internal.state.PrintState;
import com.aspose.pdf.internal.state.Raster;
import com.aspose.pdf.internal.state.RectArea;
import com.aspose.pdf.internal.textcommands.PrintTextCommand;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Command sink that builds a PCL document from PCL6 commands.
 */
public class Pcl6PdfComposer2 implements PclCommandSink
{
    /** The Constant DEFAULT_ZERO. */
    public static final int DEFAULT_ZERO = 0;
    
    /** The Constant SCALE. */
    public static final float SCALE = CursorOperations.scaleFactor();
    
    
    /** The parser. */
    private PclParser parser;
    
    /** The current font. */
    private PclFont currentFont;
    
    /** The saved state stack. */
    private LinkedList<Pcl6PrintState> m_stateStack;
    
    /** The current state. */
    private Pcl6PrintState currentState;
    
    /** The state depth. */
    private int stateDepth;
    
    /** The page model. */
    private Pcl6PageModel pageModel;
    
    /** The page orientation. */
    private int pageOrientation;
    
    /** The paper tray. */
    private int paperTray;
    
    /** The logical page. */
    private Pcl6LogicalPage logicalPage;
    
    /** The raster. */
    private Pcl6Raster raster;
    
    /** The plot. */
    private Pcl6PdfPlot plot;
    
    /** The font reader. */
    private Pcl6FontReader m_fontReader;
    
    /** The pattern reader. */
    private Pcl6PatternReader patternReader;
    
    /** The document. */
    private PclDocument document;
    
    /** The current section. */
    private PageSection section;
    
    /** The current element. */
    private DocumentObject currentElement;
    
    /** The current text. */
    private TextRun currentText;
    
    /**
     * Counts page-break blocks inserted by addCurrentElement, so a page that never receives an
     * element is not counted.
     */
    private int pageCount;
    
    /**
     * True after construction and after resetPage; the next addCurrentElement consumes it by
     * inserting a page-break TextBlock ahead of the element, and startPage reads it to tell the
     * composer that a PCL6 page has begun.
     */
    private boolean pendingPage;

    /** The font helper. */
    private Pcl6FontHelper fontHelper;
    
    /** The text measurer. */
    private TextMeasurer textMeasurer;
    
    /** The character encoding. */
    private String characterEncoding;
    
    /** The printable symbols. */
    private byte[] m_printableSymbols;
    
    /** The executed command stack. */
    private LinkedList<PclCommand> commandStack;
    
    /**
     * Null until startPage creates it; while it is set, run forwards commands to it instead of
     * executing them here, and run clears it when a pass-through control other than a begin
     * arrives.
     */
    PDFComposer composer;
    
    /**
     * Objects are built in dependency order: the logical page needs the page model, the raster
     * needs the logical page, and the state's saved cursor is taken from the logical page so
     * restoreState has a cursor to restore.
     */
    public Pcl6PdfComposer2()
    {
        currentFont = new PclFont(FontFactory.createFont("Courier New", 12.0f, 0));

        m_stateStack = new LinkedList<Pcl6PrintState>();
        currentState = new Pcl6PrintState();
        stateDepth = DEFAULT_ZERO; 

        // The first argument is the paper size code and the second the orientation, the same order
        // used by the later calls that rebuild the model.
        pageModel = PageModelFactory.create(2, DEFAULT_ZERO);
    	pageOrientation = Pcl6PdfComposer2.DEFAULT_ZERO;
    	paperTray = Pcl6PdfComposer2.DEFAULT_ZERO;

        m_fontReader = new Pcl6FontReader();
        document = new PclDocument();
        pageCount = 0;
        pendingPage = true;
        fontHelper = new Pcl6FontHelper(this);
        textMeasurer = new TextMeasurer();

        characterEncoding = "ISO-8859-1";
        commandStack = new LinkedList<PclCommand>();
        
        logicalPage = new Pcl6LogicalPage(pageModel);
        currentState.setSavedCursor(logicalPage.getCursor());
        raster = new Pcl6Raster(logicalPage);
        plot = new Pcl6PdfPlot(this);
        
        patternReader = new Pcl6PatternReader(this);

        // Runs last so the document already holds one section sized from the default page model
        // before any command is executed.
        startSection();
    }

    /**
     * Run.
     */
    @Override
    public void run()
    {
        try
        {
            // The first command is taken before the loop and is processed even if it marks end of
            // job; each later command is fetched in the while condition, and an end-of-job command
            // there stops the loop without being executed. take blocks until the parser queues a
            // command.
            PclCommand m_command = (PclCommand)parser.getCommandsQueue().take();

            do
            {
                if (composer != null)
                {
                    if (!(m_command instanceof PassThroughControl))
                    {
                        composer.executeCommand(m_command);
                    }
                    else
                    {
                        // A pass-through begin seen while passing through is ignored; any other
                        // pass-through control ends pass-through, restores the state saved for it
                        // and goes on with the next queued command of the job.
                        if (!(m_command instanceof PassThroughBegin))
                        {
                            composer = null;
                            restoreState();
                            // In a do-while, continue jumps to the condition, so the loop still
                            // fetches the next command and tests it for end of job, and the
                            // control command itself is not executed.
                            continue;
                        }
                    }
                }
                else
                {
                    // Goes through executeCommand so the command is recorded and any open text run
                    // is closed before a non-text command runs.
                    executeCommand(m_command);
                }
            } while (!(m_command = (PclCommand)parser.getCommandsQueue().take()).isEndOfJob());
        }
        catch (InterruptedException ie)
        {

        }
        catch (IOException ex)
        {
            // Wrapped as unchecked because run declares no checked exceptions; the finally block
            // still prunes the document before the exception leaves.
            throw new RuntimeException(ex);
        }
        finally
        {
            // Runs on every exit, including an interrupt, so empty
            // sections and invisible elements are always pruned.
            removeEmptySections();
        }
    }

    /**
     * When b is true the cursor x is set to x; when false, x is added to the current x, both
     * through CursorOperations on the logical page.
     */
    @Override
    public void moveXPosition(float x, boolean b)
    {
        if (b)
        {
            CursorOperations.setX(
                logicalPage, x);
        }
        else
        {
            CursorOperations.moveX(
                logicalPage, x);
        }
    }

    /**
     * Same set-or-move choice as moveXPosition, but the plot pen position is then brought in line
     * with the new cursor.
     */
    @Override
    public void moveYPosition(float y, boolean b)
    {
        if (b)
        {
            CursorOperations.setY(
                logicalPage, y);
        }
        else
        {
            CursorOperations.moveY(
                logicalPage, y);
        }
        
        // After the move the cursor is rewritten in scaled form, with y negated, so the pen
        // position below is computed from the converted point; the cursor is then restored.
        Point2D.Float cursor = (Point2D.Float)logicalPage.getCursor().clone();
        // For cursor (100, 200), scale 0.24 and text-direction scales of 1, the temporary cursor
        // becomes (24, -48); y is negated while x keeps its sign.
        float x = logicalPage.getCursor().x * logicalPage.getScale() * currentState.getTextDirection().getScaleX();
        float ySign = logicalPage.getCursor().y * (-logicalPage.getScale() * currentState.getTextDirection().getScaleY());
        
        logicalPage.setCursor(new Point2D.Float(x, ySign));
        
        // toPlotPosition with zero offsets converts the temporary cursor into plot coordinates, so
        // HP-GL drawing that follows starts where the text cursor now is.
        plot.setPenPosition(CursorOperations.toPlotPosition(
            logicalPage, currentState, 0.0f, 0.0f));

        // The clone taken before the conversion is put back, so the logical cursor stays in its
        // own units and only the pen sees the scaled point.
        logicalPage.setCursor(cursor);
    }

    @Override
    public void performLineFeed()
    {
        // Uses the current font's line spacing; the half line feed below passes half of it, for
        // example 6 for a spacing of 12.
        CursorOperations.lineFeed(
            logicalPage, getFontSettings().getLineSpacing());
    }

    @Override
    public void performHalfLineFeed()
    {
        CursorOperations.lineFeed(
            logicalPage, getFontSettings().getLineSpacing() * 0.5f);
    }

    @Override
    public void performCarriageReturn()
    {
        CursorOperations.carriageReturn(
            logicalPage);
    }

    /**
     * With no open text run the cursor just advances one column. With an open run, canAppendSpace
     * checks the run's rectangle, font size, line height and character width against the cursor,
     * and the space joins the run only if it fits, so a line of words stays in one TextRun.
     */
    @Override
    public void performSpace()
    {
        if (currentText == null)
        {
            CursorOperations.advanceColumns(
                logicalPage, 1);
        }
        else
        {
            // The stored width was multiplied by SCALE when the element was built, so dividing by
            // SCALE gives the rectangle in the same units as the cursor.
            Rectangle2D.Float textRect = CursorOperations.createRectangle(
                currentElement.getX(), currentElement.getY(),
                currentElement.getWidth() / SCALE,
                currentElement.getHeight());
            if (!CursorOperations
                .canAppendSpace(
                    logicalPage, currentState.getTextDirection().getAngle(), textRect,
                    new Point2D.Float(currentElement.getX(), currentElement.getY()),
                    currentText.getFormat().getFontSize(), currentText.getFormat().getLineHeight(),
                    getFontSettings().getCharacterWidth()))
            {
                CursorOperations.advanceColumns(
                    logicalPage, 1);
            }
            else
            {
                // The stored width grows by spaceSize times SCALE while the cursor moves by the
                // unscaled spaceSize, which keeps both sides of the later width / SCALE check
                // consistent.
                float spaceSize = CursorOperations.spaceWidth(
                    logicalPage.getHorizontalMotionIndex());

                currentText.setText(currentText.getText() + " ");
                currentElement.setWidth(currentElement.getWidth() + spaceSize * SCALE);
                CursorOperations.moveX(
                    logicalPage, spaceSize);
            }
        }
    }

    @Override
    public void performBackspace()
    {
        CursorOperations.backspace(
            logicalPage);
    }

    @Override
    public void performHorizontalTab()
    {
        // Passes 8 to the same column-advance helper that a space uses with 1.
        CursorOperations.advanceColumns(
            logicalPage, 8);
    }

    @Override
    public void pushCursorPosition()
    {
    }

    @Override
    public void popCursorPosition()
    {
    }

    @Override
    public void setPrimaryFontAsActive()
    {
    }

    @Override
    public boolean isPrimaryFontActive()
    {
        return true;
    }

    @Override
    public void setSecondaryFontAsActive()
    {
    }

    @Override
    public void createNewPage()
    {
        // resetPage drops the current element and marks a page as pending; endText(true) then also
        // clears the open run, so the next output starts a fresh element on the new page.
        resetPage();
        endText(true);

        // A new list replaces the executed-command history, so it covers only commands since the
        // last page break.
        commandStack = new LinkedList<PclCommand>();
    }

    @Override
    public void onPatternEnd(int patternID)
    {
        // The plot is ended at the pen position, which appends its fill rectangles and moves the
        // cursor to the pen, before the pattern reader closes the pattern.
        endCurrentPlot(true);
        patternReader.endPattern();
    }

    @Override
    public void changeActiveHMI(boolean b)
    {
    }

    @Override
    public void startCurrentRaster(int leftMargin)
    {
        // The RasterPaint built from the current state is added to the section at once;
        // endCurrentRaster later fills in its image, colour table and bounds.
        createCurrentPaint();
        addCurrentElement();
    }

    @Override
    public void endCurrentRaster(boolean old)
    {
        // Does nothing unless the current element is a RasterObject, which is the case after
        // startCurrentRaster or storeRasterPattern.
        if (currentElement != null && currentElement instanceof RasterObject)
        {
            RasterObject image = (RasterObject)currentElement;

            image.setImage(raster.getImage());
            image.setColorTable(raster.getColorTable());

            image.setX(raster.getOrigin().x);
            image.setY(raster.getOrigin().y);

            // Scales are reciprocals of the raster resolution; at 300 dpi each gives 1/300, about
            // 0.00333, per pixel.
            image.setScaleX(1.0f / raster.getResolutionX());
            image.setScaleY(1.0f / raster.getResolutionY());

            image.setWidth(raster.getWidth());
            image.setHeight(raster.getHeight());

            // The white opaque copy is added, the image is moved after it so it is drawn on top,
            // and the copy becomes the current element, so finishRasterPattern later reads the copy.
            if (image.getColor() != null && !currentState.isSourceTransparent())
            {
                // Draw a white background rectangle if source is NOT transparent
                RasterObject bkgr = (RasterObject)image.clone();
                bkgr.setColor(new PclColor(
                    (short)255, (short)255, (short)255));
                bkgr.setTransparent(false);
                currentElement = bkgr;
                addCurrentElement();
                // The image is re-appended only when remove finds it, so an image that was never
                // added to this section is not added here.
                if (section.getElements().remove(image))
                {
                    section.getElements().add(image);
                }
            }
        }
    }

    @Override
    public void storeRasterPattern(int patternID, PlotData plotData)
    {
        // Makes a fresh paint element current without adding it to the section, so the pattern is
        // built from raster data that is not placed on the page.
        createCurrentPaint();

        if (currentElement != null && currentElement instanceof RasterObject)
        {
            RasterPattern pattern = new RasterPattern(patternID, raster.getPixelData(), raster
                .getColorDepth());

            pattern.setWidth(raster.getWidth());
            pattern.setHeight(raster.getHeight());
            pattern.setPatternMode(currentState.getPatternMode());

            if (currentState.getPatternColor() != null)
            {
                pattern.setPatternColor(currentState.getPatternColor());
            }

            // Stored in the pattern map that the reader keeps for plotData under patternID; as
            // with any Map.put, a later pattern with the same ID replaces the earlier one.
            patternReader.getPatterns(plotData).put(patternID, pattern);
            // Becomes the current pattern, which finishRasterPattern later gives its image and
            // colour table.
            patternReader.setCurrentPattern(pattern);
        }
    }

    @Override
    public void finishRasterPattern()
    {
        // Runs first so the raster's image and colour table are copied into the current element
        // before they are read into the pattern.
        endCurrentRaster(false);

        if (currentElement != null && currentElement instanceof RasterObject)
        {
            RasterObject image = (RasterObject)currentElement;

            // Returns before touching the pattern when the raster produced no image, so the
            // pattern keeps only its pixel data.
            if (image.getImage() == null)
            {
                return;
            }

            // The cast relies on storeRasterPattern having set a RasterPattern as current.
            RasterPattern pattern = (RasterPattern)patternReader.getCurrentPattern();
            pattern.setImage(image.getImage());
            pattern.setColorTable(image.getColorTable());
        }
    }

    @Override
    public void startCurrentPlot(int startHPGLmode)
    {
        plot.start(startHPGLmode);
    }

    @Override
    public void endCurrentPlot(boolean inCurrentPosition)
    {
        // A plot that was never started has nothing to flush, so the cursor and section are left
        // alone.
        if (!plot.isActive())
            return;

        if (inCurrentPosition)
        {
            // Moving the cursor to the pen lets text that follows continue where the drawing
            // stopped.
            logicalPage.getCursor().x = plot.getPenPosition().x;
            logicalPage.getCursor().y = plot.getPenPosition().y;
        }

        // Add the fillable rectangles
        for (FillRectangle rect : plot.getFillRectangles())
        {
            // Each rectangle becomes the current element in turn, so after the loop the last
            // appended rectangle stays current.
            appendObject(rect);
        }
    }

    @Override
    public void fillCurrentRectangularArea(FillType fillPattern)
    {
    }

    /**
     * Append object.
     *
     * @param element the element
     */
    private void appendObject(FillRectangle element)
    {
        // The element becomes current before it is added because addCurrentElement only appends
        // currentElement.
        this.currentElement = element;

        addCurrentElement();
    }

    /**
     * Creates the current paint.
     */
    private void createCurrentPaint()
    {
        // The state is applied to the raster first, so the rotation read below reflects the
        // current print state.
        raster.applyState(currentState);

        RasterObject newElement = new RasterPaint();

        // Rotation is copied only when positive; zero and negative values leave the element's
        // default.
        if (raster.getRotation() > 0)
        {
            newElement.setRotation((float)raster.getRotation());
        }

        // A pattern brush is copied onto the element and makes it opaque; other brushes leave the
        // element's defaults.
        if (currentState.getBrush() != null && currentState.getBrush().getType() == BrushType.Pattern)
        {
            newElement.setBrush(currentState.getBrush());
            newElement.setTransparent(false);
        }

        currentElement = newElement;
    }

    /**
     * Execute command.
     *
     * @param command the command
     * @throws UnsupportedEncodingException the unsupported encoding exception
     * @throws IOException Signals that an I/O exception has occurred.
     */
    void executeCommand(PclCommand command)
        throws UnsupportedEncodingException, IOException
    {
        // push adds at the head, so the most recent command is first in the history.
        commandStack.push(command);

        // Any command other than text closes the open run while keeping currentElement, so text
        // printed after it starts a new TextRun instead of extending the old one.
        if (!(command instanceof PrintTextCommand))
        {
            this.endText(false);
        }

        command.execute(this);
    }

    /**
     * When the font is a downloaded SoftFont and spaces is false, the text is measured with
     * textMeasurer and stored as TextBlock and TextRun elements; every other call is handed to
     * plot.printText with its positions. In the first path the positions are not read.
     */
    @Override
    public void printText(char[] text, int[] positionsX, int[] positionsY, boolean spaces)
    {
        if (!isTextRenderable(positionsX, positionsY) && !spaces)
        {
            String strText = new String(text);
            Rectangle2D rect = textMeasurer.measure(
                strText, getFontSettings());

            // An open run is extended only if canAppendText accepts its rectangle and format
            // against the cursor; otherwise a new block is started.
            if (currentText != null && currentElement != null)
            {
                Rectangle2D.Float textRect = CursorOperations.createRectangle(
                    currentElement.getX(), currentElement.getY(),
                    currentElement.getWidth() / SCALE,
                    currentElement.getHeight());
                if (CursorOperations.canAppendText(
                    logicalPage, currentState.getTextDirection().getAngle(), textRect,
                    new Point2D.Float(currentElement.getX(), currentElement.getY()),
                    currentText.getFormat().getFontSize(), currentText.getFormat().getLineHeight(),
                    getFontSettings().getCharacterWidth()))
                {
                    currentText.setText(currentText.getText()
                        + convertText(strText));
                    // The cursor goes back to the run's start, and rect's width is set below to
                    // the whole run width, so the moveX after the branch lands at the end of the
                    // run. For a run 40 wide with 15 more added, rect becomes 55 and the cursor
                    // ends at start + 55.
                    logicalPage.getCursor().x = currentElement.getX();

                    // Increase the bounds
                    float width = (float)rect.getWidth() * SCALE;
                    ((Rectangle2D.Float)rect).width = currentElement.getWidth() / SCALE + (float)rect.getWidth();
                    // The stored width grows by the new text's width times SCALE, matching how
                    // addTextElement stored it.
                    currentElement.setWidth(currentElement.getWidth() + width);
                }
                else
                {
                    addTextElement(strText, rect);
                }
            }
            else
            {
                addTextElement(strText, rect);
            }

            // For a new block this moves by the text's width; for an appended run, rect already
            // holds the whole run width measured from its start.
            CursorOperations.moveX(
                logicalPage, (float)rect.getWidth());
        }
        else
        {
            plot.printText(text, positionsX, positionsY, spaces);
        }
    }

    /**
     * Creates the PDFComposer once and sets it up for PCL6 pass-through on the same parser and
     * document. On every call it hands the composer the current section and cursor, and it marks
     * the page begun while a page is pending here; from then on run forwards commands to it.
     */
    @Override
    public void startPage() {
    	if(composer == null) {
    		composer = new PDFComposer();
    		composer.setParser(parser);
    		composer.setPcl6PassThrough(true);
    		composer.setDocument(document);
    	}
    	
    	if(pendingPage)
    		composer.setPcl6PageBegun(true);
    	
    	composer.setCurrentSection(section);
    	composer.getCurrentLogicalPage().setCursor(logicalPage.getCursor());
    }
    /**
     * Checks if is text renderable.
     *
     * @param positionsX the positions x
     * @param positionsY the positions y
     * @return false if the current font is a downloaded soft font, else true
     */
    private boolean isTextRenderable(int[] positionsX, int[] positionsY)
    {
        // All three tests must hold for false; a font that is not downloaded, or whose font data
        // is not a SoftFont, gives true.
        if (getFontSettings().isDownloaded()
            && getFontSettings().getFontData() != null
            && (getFontSettings().getFontData() instanceof SoftFont))
        {
            return false;
        }

        return true;
    }

    /**
     * Add new text element.
     *
     * @param text the text
     * @param bounds the bounds
     */
    private void addTextElement(String text, Rectangle2D bounds)
    {
        // The location comes from the cursor, shifted by the negated font offsets and the text
        // width.
        Point2D.Float location = CursorOperations.textLocation(
            logicalPage, -getFontSettings().getOffsetX(),
            -getFontSettings().getOffsetY(),
            (float)bounds.getWidth());

        // startParagraph replaces currentElement with a new TextBlock, so the geometry set below
        // applies to that block.
        startParagraph();

        currentElement.setX(location.x);
        currentElement.setY(location.y);
        // Width is stored multiplied by SCALE while height is stored as measured; later checks
        // divide the width by SCALE to get it back.
        currentElement.setWidth((float)bounds.getWidth() * SCALE);
        currentElement.setHeight((float)bounds.getHeight());

        // Added before the run is attached, so a pending page break is placed ahead of this block.
        addCurrentElement();

        text = convertText(text);

        if (text != null)
        {
            // The new run becomes currentText, so following text and spaces can extend it; the
            // plot gets the same format for any text it draws.
            currentText = new TextRun(text);
            currentText.setFormat(getFontSettings().getFormat());
            plot.setTextFormat(currentText.getFormat());

            ((TextBlock)currentElement).getRuns().add(currentText);
        }
    }

    /**
     * Adds the current element.
     */
    private void addCurrentElement()
    {
        // The first element after a page reset is preceded by a page-break TextBlock holding one
        // empty TextRun; removeEmptySections looks at that run's text when such a block ends a
        // section.
        if (pendingPage)
        {
            TextRun newRun = new TextRun();
            TextBlock newParagraph = new TextBlock();

            newParagraph.getRuns().add(newRun);
            newParagraph.setPageBreak(true);

            section.getElements().add(newParagraph);

            pageCount++;
            pendingPage = false;
        }

        section.getElements().add(currentElement);
    }

    /**
     * Start new paragraph.
     */
    void startParagraph()
    {
        // The block is only made current here; callers must add it to the section themselves, as
        // addTextElement does.
        TextBlock newParagraph = new TextBlock();
        currentElement = newParagraph;

        // The angle is set only for rotated text; angle 0 leaves the block's default.
        if (currentState.getTextDirection().getAngle() != 0)
        {
            newParagraph.setAngle(currentState.getTextDirection().getAngle());
        }
    }

    /**
     * Starts a new page section.
     */
    void startSection()
    {
        // The new section is appended to the document and becomes the target of every later
        // addCurrentElement.
        section = new PageSection();
        document.getSections().add(section);

        // Orientation values above 1 turn the section by 180 degrees; 0 and 1 leave it unrotated.
        if (pageOrientation > 1)
        {
            section.setRotation(180.0f);
        }

        PageSettings settings = new PageSettings();

        // The size comes from the current page model, so callers replace pageModel before calling
        // this.
        settings.setHeight(pageModel.getHeight());
        settings.setWidth(pageModel.getWidth());

        section.setPageSettings(settings);
    }

    /**
     * Gets the font settings.
     *
     * @return the font settings
     */
    PclFont getFontSettings()
    {
        return currentFont;
    }

    /**
     * Convert text.
     *
     * @param text the text
     * @return the string
     */
    private String convertText(String text)
    {
        return text;
    }

    /**
     * New page.
     */
    void resetPage()
    {
        // With no current element, the next text or raster starts fresh; the pending flag makes
        // the next add insert a page break.
        currentElement = null;
        pendingPage = true;
        logicalPage.reset();
    }

    /**
     * Ends the current text run.
     *
     * @param resetElement the reset element
     */
    private void endText(boolean resetElement)
    {
        if (currentText != null && currentElement != null)
        {

        }

        // The run is always cleared, but the element is kept unless resetElement is true, so a
        // non-text command leaves the last block current.
        currentText = null;

        if (resetElement)
        {
            currentElement = null;
        }
    }

    void removeEmptySections()
    {
        // Empty sections are collected and removed after the loop, which keeps the index-based
        // loop over the document's sections stable.
        List<PageSection> sections = new ArrayList<PageSection>();

        for (int i = 0; i < document.getSections().size(); i++)
        {
            PageSection section = (PageSection)document.getSections().get(i);

            if (section.getElements().size() == 0)
            {
                sections.add(section);
            }
            else
            {
                boolean hasLayout = false;
                List<DocumentObject> removeLater = new ArrayList<DocumentObject>();

                for (int e = 0; e < section.getElements().size(); e++)
                {
                    DocumentObject element = (DocumentObject)section.getElements().get(e);

                    // Elements without visible content are removed after the scan, so the indexed
                    // loop is not disturbed; one visible element, page-break blocks included,
                    // keeps the section.
                    if (!hasVisibleContent(element))
                    {
                        removeLater.add(element);
                    }
                    else
                    {
                        hasLayout = true;
                    }
                }

                for (DocumentObject element : removeLater)
                {
                    section.getElements().remove(element);
                }

                if (!hasLayout)
                {
                    sections.add(section);
                }

                // Remove extra, empty line break from the end, if any
                if (section.getElements().size() > 0)
                {
                    DocumentObject lastElement = (DocumentObject)section.getElements().get(
                        section.getElements().size() - 1);

                    if (lastElement instanceof TextBlock)
                    {
                        if (lastElement.isPageBreak())
                        {
                            // Page-break blocks made by addCurrentElement hold exactly one run, so
                            // get(0) finds it.
                            TextRun firstRun = (TextRun)((TextBlock)lastElement).getRuns().get(0);

                            if (firstRun.getText() == null)
                            {
                                section.getElements().remove(lastElement);
                            }
                        }
                    }
                }
            }
        }

        for (PageSection section : sections)
        {
            document.getSections().remove(section);
        }
    }

    /**
     * Checks for layout.
     *
     * @param element the element
     * @return true, if successful
     */
    private boolean hasVisibleContent(DocumentObject element)
    {
        // Remove empty paragraphs with no pictures and shapes in them
        if (element instanceof TextBlock)
        {
            // Page-break blocks count as visible and blocks with no runs do not. A run counts if
            // its trimmed text is non-empty or its format is underlined, so a run of only spaces
            // that is not underlined is dropped. Rasters always count, fill rectangles count when
            // they have paths or fills, and any other element does not.
            TextBlock textElement = (TextBlock)element;

            if (textElement.isPageBreak())
            {
                return true;
            }

            if (textElement.getRuns().size() == 0)
            {
                return false;
            }

            for (int t = 0; t < textElement.getRuns().size(); t++)
            {
                TextRun textRun = (TextRun)textElement.getRuns().get(t);

                if (textRun.getText().trim().length() > 0 || textRun.getFormat().isUnderlined())
                {
                    return true;
                }
            }
        }
        else if (element instanceof RasterObject)
        {
            return true;
        }
        else if (element instanceof FillRectangle)
        {
            FillRectangle shape = (FillRectangle)element;
            return shape.getPaths().size() > 0 || shape.getFills().size() > 0;
        }

        return false;
    }

    @Override
    public PclDocument getDocument()
    {
        return document;
    }

    @Override
    public FontHelper getFontHelper()
    {
        return fontHelper;
    }

    /**
     * The current, primary and current-font accessors below all read or write the single
     * currentFont field.
     */
    @Override
    public PclFont getCurrentFont(boolean usePrimaryFont)
    {
        return currentFont;
    }

    @Override
    public void setCurrentFont(PclFont currentFont, boolean usePrimary)
    {
        this.currentFont = currentFont;
    }

    @Override
    public PclFont getCurrentPrimaryFont()
    {
        return currentFont;
    }

    @Override
    public void setCurrentPrimaryFont(PclFont currentFont)
    {
        this.currentFont = currentFont;
    }

    @Override
    public PclFont getCurrentSecondaryFont()
    {
        return null;
    }

    @Override
    public void setCurrentSecondaryFont(PclFont currentFont)
    {
    }

    @Override
    public PrintState getCurrentState()
    {
        return currentState;
    }

    @Override
    public PrintState getState(int level)
    {
        // The current state is not on the stack; it sits at level stateDepth. With depth 2 and
        // stack [s1, s0] (head first), level 2 gives the current state, level 1 gives index 0 (s1)
        // and level 0 gives index 1 (s0).
        if (level == stateDepth)
        {
            return currentState;
        }

        // push adds at the head, so level 0, the first saved state, is at the tail.
        return m_stateStack.get(m_stateStack.size() - 1 - level);
    }

    @Override
    public int getStateDepth()
    {
        return stateDepth;
    }

    /**
     * @param stateDepth the stateDepth to set
     */
    public void setStateDepth(int stateDepth)
    {
        this.stateDepth = stateDepth;
    }

    @Override
    public void saveState()
    {
        // The cursor is cloned into the state before the state itself is cloned and pushed, so
        // restoreState can put the cursor back where it was.
        currentState.setSavedCursor((Point2D.Float)logicalPage.getCursor().clone());

        m_stateStack.push((Pcl6PrintState)currentState.clone());

        // Any pattern being built is reset each time the state is saved or restored.
        patternReader.resetPattern();

        stateDepth++;
    }

    @Override
    public void restoreState()
    {
        patternReader.resetPattern();

        // Replaces the whole current state with the last saved one; with nothing saved, pop on an
        // empty LinkedList throws NoSuchElementException.
        currentState = m_stateStack.pop();
        // A clone is set as the cursor, so later cursor moves do not change the point held in the
        // restored state.
        logicalPage.setCursor((Point2D.Float)currentState.getSavedCursor().clone());

        stateDepth--;
    }

    @Override
    public void resetState()
    {
        // Only the current state is replaced; the saved stack and stateDepth are left as they are.
        currentState = new Pcl6PrintState();
    }

    @Override
    public ColorState getCurrentColorState()
    {
        return null;
    }

    @Override
    public void setCurrentColorState(ColorState pctCStateStruct)
    {
    }

    @Override
    public void setCurrentColorStateById(int index)
    {
    }

    @Override
    public void putCurrentColorStateById(int index)
    {
    }

    @Override
    public void pushCurrentColorState()
    {
    }

    @Override
    public void popCurrentColorState()
    {
    }

    @Override
    public Map<Integer, ColorState> getColorStateMap()
    {
        return null;
    }

    @Override
    public LinkedList<ColorState> getColorStateStack()
    {
        return null;
    }

    @Override
    public void controlColorStates(int action)
    {
    }

    @Override
    public int getPaletteControlId()
    {
        return 0;
    }

    @Override
    public void setPaletteControlId(int paletteControlId)
    {
    }

    @Override
    public boolean isSourceTransparent()
    {
        // Transparency lives in the current state, so saveState and restoreState save and restore
        // it along with the rest.
        return currentState.isSourceTransparent();
    }

    @Override
    public void setSourceTransparent(boolean isSourceTransparent)
    {
        currentState.setSourceTransparent(isSourceTransparent);
    }

    @Override
    public PageModel getCurrentPageModel()
    {
        return pageModel;
    }

    @Override
    public void setCurrentPageModel(PageModel pageModel)
    {
        // Only a Pcl6PageModel is accepted, because the field and the logical page are typed for
        // it.
        if (!(pageModel instanceof Pcl6PageModel))
        {
            throw new IllegalArgumentException("Must be Pcl6PageModel.");
        }

        this.pageModel = (Pcl6PageModel)pageModel;
        logicalPage.setPageModel(pageModel);

        // The page is reset before the new section is started, so every model change begins a
        // fresh section with the new size.
        resetPage();
        startSection();
    }

    @Override
    public int getCurrentPageOrientation()
    {
        return pageOrientation;
    }

    @Override
    public void setCurrentPageOrientation(int pageOrientation)
    {
        // Setting the same orientation again returns early, which avoids opening a new section.
        if (this.pageOrientation == pageOrientation)
        {
            return;
        }

        this.pageOrientation = pageOrientation;
        // The paper size of the old model is kept and only the orientation changes.
        pageModel = PageModelFactory.create(
            pageModel.getPaperSize(), this.pageOrientation);

        logicalPage.setPageModel(pageModel);

        resetPage();
        startSection();
    }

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

    @Override
    public LogicalPage getCurrentLogicalPage()
    {
        return logicalPage;
    }

    @Override
    public void setCurrentLogicalPage(LogicalPage currentLogicalPage)
    {
        if (!(currentLogicalPage instanceof Pcl6LogicalPage))
        {
            throw new IllegalArgumentException("Must be Pcl6LogicalPage.");
        }

        logicalPage = (Pcl6LogicalPage)currentLogicalPage;
    }

    @Override
    public byte[] getCurrentPrintableSymbols()
    {
        return m_printableSymbols;
    }

    @Override
    public void setCurrentPrintableSymbols(byte[] currentPrintableSymbols)
    {
        m_printableSymbols = currentPrintableSymbols;
    }

    @Override
    public void setPageParameters(PageParameters params)
    {
        boolean resetRequired = false;
        boolean newSection = false;

        // Set page orientation
        if (params.getOrientation() >= 0 && params.getOrientation() != pageOrientation)
        {
            // Negative values in params mean not given. Each model built here keeps the logical
            // page's current resolution.
            pageOrientation = params.getOrientation();
            pageModel = PageModelFactory.create(
                pageModel.getPaperSize(), pageOrientation)
                .withResolution(logicalPage.getResolution());
            logicalPage.setPageModel(pageModel);
            resetRequired = true;
            newSection = true;
        }

        // Set page size
        if (params.getPaperSize() >= 0 && params.getPaperSize() != pageModel.getPaperSize())
        {
            // Built with the orientation already updated above, so an orientation change and a
            // size change in one call give a single model.
            pageModel = PageModelFactory.create(
                params.getPaperSize(), pageOrientation)
                .withResolution(logicalPage.getResolution());

            logicalPage.setPageModel(pageModel);
            resetRequired = true;
            newSection = true;
        }

        // Try to get the page model by paper name
        Pcl6PageModel namedModel = null;
        // A paper name is tried only when no paper size code was given.
        if (params.getPaperSize() < 0 && params.getPaperName() != null)
        {
            namedModel = PageModelFactory.createByName(
                params.getPaperName(), pageOrientation);
            if (namedModel != null)
            {
                pageModel = namedModel.withResolution(logicalPage.getResolution());
                logicalPage.setPageModel(pageModel);
                resetRequired = true;
                newSection = true;
            }
        }

        // If no page size was found, use the given paper dimensions
        if (params.getPaperSize() < 0 && namedModel == null && params.getPaperWidth() > 0.0f
            && params.getPaperHeight() > 0.0f)
        {
            // Custom dimensions are used only when no size code was given, no named model was
            // found, and both dimensions are positive.
            pageModel = PageModelFactory.createCustom(params.getPaperWidth(), params.getPaperHeight(),
                params.getPaperName(), pageOrientation)
                .withResolution(logicalPage.getResolution());
            logicalPage.setPageModel(pageModel);
            resetRequired = true;
            newSection = true;
        }

        // Set paper tray
        if (params.getPaperSource() >= 0)
        {
            // A tray mapped to -1 is ignored; a tray change alone starts no section and does not
            // reset the page.
            int currentTray = PageModelFactory.toPaperTray(params.getPaperSource());
            if (currentTray != -1 && paperTray != currentTray)
            {
                paperTray = currentTray;
            }
        }

        // However many of the settings above changed, only one section is started, and it is sized
        // from the last model built.
        if (newSection)
        {
            startSection();
        }

        // Margins and the logical page are reset after the section starts, then resetPage marks a
        // new page as pending.
        if (resetRequired)
        {
            logicalPage.resetMargins();
            logicalPage.reset();
            resetPage();
        }
    }

    @Override
    public void setPrintDirection(int n)
    {
        // Any open raster is finished first, so the image takes its geometry from the print
        // direction in force when it was drawn.
        endCurrentRaster(false);
        PclFont font = getFontSettings();
        logicalPage.setPrintDirection(n, font.getPointSize(), font.getOffsetX(), font
            .getOffsetY(), font.getLineSpacing());
    }

    @Override
    public void setUnderline(boolean enabled)
    {
    }

    @Override
    public boolean getUnderline()
    {
        return false;
    }

    @Override
    public Raster getRaster()
    {
        return raster;
    }

    @Override
    public void setRaster(Raster raster)
    {
        // Only a Pcl6Raster is accepted, matching the field type used by the raster methods above.
        if (!(raster instanceof Pcl6Raster))
        {
            throw new IllegalArgumentException(
                "Only instance of Pcl6Raster can be set in Pcl6PdfComposer");
        }

        this.raster = (Pcl6Raster)raster;
    }

    /**
     * Gets the plot state.
     *
     * @return the plot state
     */
    public PlotState getPlotState()
    {
        return plot;
    }

    @Override
    public RectArea getRectArea()
    {
        return null;
    }

    @Override
    public void setRectArea(RectArea rectArea)
    {
    }

    @Override
    public FontReader getFontReader()
    {
        return m_fontReader;
    }

    @Override
    public PatternReader getPatternReader()
    {
        return patternReader;
    }

    @Override
    public void setParser(PclParser parser)
    {
        this.parser = parser;
    }

    @Override
    public void initResolution()
    {
        // Fixes the default unit and a 300 dpi resolution on the logical page, then initialises
        // the pattern reader.
        logicalPage.setUnit(Pcl6LogicalPage.DEFAULT_UNIT);
        logicalPage.setResolution(300.0f);
        patternReader.initialize();
    }

    /**
     * Sets the text measurer.
     *
     * @param measurer the new text measurer
     */
    void setTextMeasurer(TextMeasurer measurer)
    {
        textMeasurer = measurer;
    }

    /**
     * Gets the current text.
     *
     * @return the current text
     */
    TextRun getCurrentText()
    {
        return currentText;
    }

    /**
     * Sets the current text.
     *
     * @param textRun the new current text
     */
    void setCurrentText(TextRun textRun)
    {
        currentText = textRun;
    }

    /**
     * Gets the current element.
     *
     * @return the current element
     */
    DocumentObject getCurrentElement()
    {
        return currentElement;
    }

    /**
     * Sets the current element.
     *
     * @param element the new current element
     */
    void setCurrentElement(DocumentObject element)
    {
        currentElement = element;
    }

    /**
     * Gets the text measurer.
     *
     * @return the text measurer
     */
    TextMeasurer getTextMeasurer()
    {
        return textMeasurer;
    }

    /**
     * Gets the section.
     *
     * @return the section
     */
    PageSection getSection()
    {
        return section;
    }

    /**
     * Sets the document.
     *
     * @param document the new document
     */
    void setDocument(PclDocument document)
    {
        this.document = document;
    }

    /**
     * Sets the plot.
     *
     * @param plotArea the new plot
     */
    public void setPlot(PlotState plotArea)
    {
        // Only a Pcl6PdfPlot is accepted, because the field and the plot calls in this class use
        // that type.
        if (!(plotArea instanceof Pcl6PdfPlot))
        {
            throw new IllegalArgumentException(
                "Only an instance of Pcl6PdfPlot can be set in Pcl6PdfComposer");
        }

        this.plot = (Pcl6PdfPlot)plotArea;
    }

    /**
     * Gets the plot.
     *
     * @return the plot
     */
    @Override
    public Plot getPlot()
    {
        // Returns the same plot object as getPlotState.
        return getPlotState();
    }
}
