package com.aspose.pcl.composer;

import com.aspose.pcl.document.DocumentObject;
import com.aspose.pcl.document.FillRectangle;
import com.aspose.pcl.document.PageSection;
import com.aspose.pcl.document.PageSettings;
import com.aspose.pcl.document.PclColor;
import com.aspose.pcl.document.PclDocument;
import com.aspose.pcl.document.PclFont;
import com.aspose.pcl.document.RasterObject;
import com.aspose.pcl.document.TextBlock;
import com.aspose.pcl.document.TextRun;
import com.aspose.pcl.parser.PclParser;
import com.aspose.pdf.internal.color.ColorState;
import com.aspose.pdf.internal.command.PclCommand;
import com.aspose.pdf.internal.command.TextCommand;
import com.aspose.pdf.internal.control.ControlCommand;
import com.aspose.slides.binaryio.drawing.FontFactory;
import com.aspose.pdf.internal.hpgl.FillBuilder;
import com.aspose.pdf.internal.hpgl.Plot;
import com.aspose.pdf.internal.page.FillType;
import com.aspose.pdf.internal.page.LogicalPage;
import com.aspose.pdf.internal.page.PageModel;
import com.aspose.pdf.internal.page.PageModelFactory;
import com.aspose.pdf.internal.page.PageOrientation;
import com.aspose.pdf.internal.page.Pcl5LogicalPage;
import com.aspose.pdf.internal.page.Pcl5PageModel;
import com.aspose.pdf.internal.page.Raster;
import com.aspose.pdf.internal.page.RectArea;
import com.aspose.pdf.internal.pattern.PatternReader;
import com.aspose.pdf.internal.setup.PageParameters;
import com.aspose.pdf.internal.softfont.FontReader;
import com.aspose.pdf.internal.text.CursorHelper;
import com.aspose.pdf.internal.text.FontHelper;
import com.aspose.pdf.internal.text.FontHelperImpl;
import com.aspose.pdf.internal.text.TextMeasurer;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * PDF implementation of {@link Composer}.
 */
public class PDFComposer implements Composer {

    /** The Constant DEFAULT_PAPER_SOURCE. */
    public static final int DEFAULT_PAPER_SOURCE = 0;

    /** The Constant FONT_SCALE. */
    public static final float FONT_SCALE = CursorHelper.fontScale();

    /** The parser. */
    private PclParser parser;

    /** The primary font. */
    private PclFont primaryFont = new PclFont(FontFactory.createFont("Courier New", 12, 0));

    /** The secondary font. */
    private PclFont secondaryFont = new PclFont(FontFactory.createFont("Courier New", 12, 0));

    /** The primary font active. */
    private boolean primaryFontActive = true;

    /** The color state. */
    private ColorState colorState = new ColorState(1);

    /** The palette control id. */
    private int paletteControlId = 0;

    /** The color state map. */
    private Map<Integer, ColorState> colorStateMap = new HashMap<Integer, ColorState>();

    /** The color state stack. */
    private LinkedList<ColorState> colorStateStack = new LinkedList<ColorState>();

    /** The source transparent. */
    private boolean sourceTransparent = true;

    /** The page model. */
    private Pcl5PageModel pageModel = PageModelFactory.create(2, 0);

    /** The page orientation. */
    private int pageOrientation = 0;

    /** The paper tray. */
    private int paperTray = 0;

    /** The logical page. */
    private Pcl5LogicalPage logicalPage;

    /** The raster. */
    private Raster raster;

    /** The plot. */
    private Plot plot;

    /** The rect area. */
    private RectArea rectArea = new RectArea();

    /** The font reader. */
    private FontReader fontReader = new FontReader();

    /** The pattern reader. */
    private PatternReader patternReader = new PatternReader();

    /** The document. */
    private PclDocument document = new PclDocument();

    /** The current section. */
    private PageSection currentSection;

    /** The current object. */
    private DocumentObject currentObject;

    /** The current text. */
    private TextRun currentText;

    /** The section count. */
    private int sectionCount = 0;

    /** The new section needed. */
    private boolean newSectionNeeded = true;

    /** The underline active. */
    private boolean underlineActive = false;

    /** The underline helper. */
    private FontHelperImpl underlineHelper = new FontHelperImpl(this);

    /** The text measurer. */
    private TextMeasurer textMeasurer = new TextMeasurer();

    /** The encoding. */
    private String encoding = "ISO-8859-1";

    /** The printable symbols. */
    private byte[] printableSymbols;

    /** The command stack. */
    private LinkedList<PclCommand> commandStack = new LinkedList<PclCommand>();

    /** The cursor stack. */
    private List<Point2D.Float> cursorStack = new ArrayList<Point2D.Float>();

    /** The pcl6 pass through. */
    boolean pcl6PassThrough;

    /** The pcl6 page begun. */
    boolean pcl6PageBegun;

    /**
     * Instantiates a new PDF composer.
     */
    public PDFComposer() {
        // Objects are built in dependency order: the logical page needs the page model and the
        // raster needs the logical page. initSection gives commits a section from the start.
        logicalPage = new Pcl5LogicalPage(pageModel);
        raster = new Raster(logicalPage);
        plot = new Plot(this);
        this.initSection();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#run()
     */
    @Override
    public void run() {
        try {

            PclCommand command = parser.getCommandsQueue().take();
            do {
                // The first command taken is executed before any end check. After that the loop
                // stops at the first command reporting isEnd, and that command is not executed.
                executeCommand(command);
            } while (!(command = parser.getCommandsQueue().take()).isEnd());
        } catch (InterruptedException exception) {
            // stop composing when interrupted
        } catch (IOException e) {
            // run() declares no checked exceptions, so an IOException is wrapped. Pruning still
            // runs.
            throw new RuntimeException(e);
        } finally {
            // Pruning runs on normal end, on interruption and when an IOException is rethrown.
            pruneSections();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#moveXPosition(float, boolean)
     */
    @Override
    public void moveXPosition(float value, boolean absolutePosition) {
       // While underlining, a rightward move becomes a run of spaces so the underline spans the
       // gap. A zero or negative value only moves the cursor.
       if (underlineActive && value > 0) {              
           float oldX = logicalPage.getCursor().x;        
           if (absolutePosition) {
               CursorHelper.moveToX(logicalPage, value);
           } else {
               CursorHelper.moveByX(logicalPage, value);
           }
           float newX = logicalPage.getCursor().x;                
           logicalPage.updateCursor();
           advanceCursor(oldX, newX, true);
       } else {
           if (absolutePosition) {
               CursorHelper.moveToX(logicalPage, value);
           } else {
               CursorHelper.moveByX(logicalPage, value);
           }
           
       }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#moveYPosition(float, boolean)
     */
    @Override
    public void moveYPosition(float value, boolean absolutePosition) {
        if (absolutePosition) {
            CursorHelper.moveToY(logicalPage, value);
        } else {
            CursorHelper.moveByY(logicalPage, value);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#performLineFeed()
     */
    @Override
    public void performLineFeed() {
        CursorHelper.lineFeed(logicalPage, currentFont().getLineSpacing());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#performHalfLineFeed()
     */
    @Override
    public void performHalfLineFeed() {
        CursorHelper.lineFeed(logicalPage, currentFont().getLineSpacing() * .5f);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#performCarriageReturn()
     */
    @Override
    public void performCarriageReturn() {
        CursorHelper.carriageReturn(logicalPage);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#performSpace()
     */
    @Override
    public void performSpace() {
        // Without an open text run, a space only advances one column.
        if (currentText == null) {
            CursorHelper.advanceColumns(logicalPage, 1);

        } else {
            // Stored widths are scaled by FONT_SCALE, so dividing restores the cursor-unit extent
            // that the limits are checked against.
            Rectangle2D.Float area = CursorHelper.toRectangle(currentObject.getX(), currentObject.getY(),
                    currentObject.getWidth() / FONT_SCALE, currentObject.getHeight());
            // A space that would break the run's max width or height only moves the cursor one
            // column and is not appended.
            if (!CursorHelper.canAppendSpace(logicalPage, area, new Point2D.Float(currentObject.getX(), currentObject.getY()), currentText.getFormat().getMaxWidth(), currentText.getFormat().getMaxHeight())) {
                CursorHelper.advanceColumns(logicalPage, 1);
                return;
            }
            // extend the current text run with the space
            float width = CursorHelper.spaceWidth((logicalPage.getHmi()));
            // Text, object width and cursor all grow by the same space width, taken from the
            // current HMI.
            currentText.setText(currentText.getText() + " ");
            currentObject.setWidth(currentObject.getWidth() + width * FONT_SCALE);
            CursorHelper.moveByX(logicalPage, width);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#performBackspace()
     */
    @Override
    public void performBackspace() {
        CursorHelper.backspace(logicalPage);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#performHorizontalTab()
     */
    @Override
    public void performHorizontalTab() {
        // A tab always advances exactly eight columns from the current position.
        CursorHelper.advanceColumns(logicalPage, 8);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#pushCursorPosition()
     */
    @Override
    public void pushCursorPosition() {
        // Index 0 is the top of the stack. The cursor is cloned so later moves do not change the
        // saved point.
        this.cursorStack.add(0, (Point2D.Float) logicalPage.getCursor().clone());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#popCursorPosition()
     */
    @Override
    public void popCursorPosition() {
        // An unmatched pop throws IndexOutOfBoundsException from the empty list.
        logicalPage.setCursor(this.cursorStack.remove(0));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#setPrimaryFontAsActive()
     */
    @Override
    public void setPrimaryFontAsActive() {
        this.primaryFontActive = true;
        changeActiveHMI(this.primaryFontActive);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#isPrimaryFontActive()
     */
    @Override
    public boolean isPrimaryFontActive() {
        return this.primaryFontActive;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#setSecondaryFontAsActive()
     */
    @Override
    public void setSecondaryFontAsActive() {
        this.primaryFontActive = false;
        changeActiveHMI(this.primaryFontActive);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#createNewPage()
     */
    @Override
    public void createNewPage() {
        // No new section is opened here. Clearing the current object sets newSectionNeeded, so the
        // next commit first adds a placeholder to the current section. Dropping the text run makes
        // the next text start a new block.
        this.resetCurrentObject();
        this.endText(true);
        commandStack = new LinkedList<PclCommand>();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#changeActiveHMI(boolean)
     */
    @Override
    public void changeActiveHMI(boolean isPrimaryFontActive) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#startCurrentRaster(int)
     */
    @Override
    public void startCurrentRaster(int leftMargin) {
        raster.setColorState(colorState);
        raster.setLeftMargin(leftMargin);

        // A raster that does not fit starts a new page first, which also resets the cursor.
        if (!rasterFitsPage()) {
            createNewPage();
        }

        RasterObject rasterObject = new RasterObject();
        // Resolution is copied only when positive. Otherwise the object keeps its own default.
        if (raster.getResolution() > 0) {
            rasterObject.setResolution((float) raster.getResolution());
        }
        // A non-default pattern tints the raster with the pattern colour resolved against the
        // current palette.
        if (!patternReader.getPattern().isDefault()) {
            rasterObject.setColor(patternReader.resolveColor(colorState.getPalette()));
            rasterObject.setPatterned(true);
        }
        this.currentObject = rasterObject;
        // The raster object is committed while still empty. endCurrentRaster later fills in the
        // image, position and size on this same instance, which is already in the section.
        commitObject();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#endCurrentRaster(boolean)
     */

    @Override
    public void endCurrentRaster(boolean old) {
        // This only acts while the current object is still a RasterObject. Any text block,
        // rectangle or endText(true) in between makes it a no-op.
        if (this.currentObject != null && this.currentObject instanceof RasterObject) {
            RasterObject rasterObject = (RasterObject) this.currentObject;
            // old selects the raster's legacy image.
            if (old) {
                rasterObject.setImage(raster.getLegacyImage());
            } else {
                rasterObject.setImage(raster.getImage());
            }
            rasterObject.setX(raster.getPosition().x);
            rasterObject.setY(raster.getPosition().y);
            rasterObject.setScale(raster.getScale());
            // Page size is pixel size times scale: 300 pixels at scale 0.24 give 72.
            currentObject.setWidth(raster.getWidth() * raster.getScale());
            currentObject.setHeight(raster.getHeight() * raster.getScale());
            // With a pattern colour and an opaque source, a white, unpatterned copy is committed
            // after the original and becomes the current object.
            if (rasterObject.getColor() != null && !sourceTransparent) {
                RasterObject rasterObject2 = (RasterObject) rasterObject.clone();
                rasterObject2.setColor(new PclColor((short) 255, (short) 255, (short) 255));
                rasterObject2.setPatterned(false);
                this.currentObject = rasterObject2;
                this.commitObject();
            }

        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#startCurrentPlot(int)
     */
    @Override
    public void startCurrentPlot(int plotMode) {
        // A negative mode plots in reverse landscape. Changing orientation resets the current
        // object and opens a new section.
        if (plotMode < 0) {
            setCurrentPageOrientation(PageOrientation.REVERSE_LANDSCAPE.ordinal());
        }
        plot.setColorState(colorState);
        plot.setMode(plotMode);

        // check scope
        if (!plotFitsPage() && plotMode != 0xFFFFFFFF) {

            // The literal 0xFFFFFFFF is the int -1, so plot mode -1 never forces a new page, even
            // when the plot does not fit.
            createNewPage();
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#endCurrentPlot(boolean)
     */
    @Override
    public void endCurrentPlot(boolean persistant) {
        // The plot's colour state becomes current, so colour changes made while plotting persist
        // after it.
        setCurrentColorState(plot.getColorState());
        if (persistant) {
            // Persistent plots leave the text cursor at the pen position.
            logicalPage.getCursor().x = plot.getPenPosition().x;
            logicalPage.getCursor().y = plot.getPenPosition().y;
        }
        for (FillRectangle rectangle : plot.getRectangles()) {
            appendObject((FillRectangle) rectangle);
        }
        // After a negative mode, portrait is set rather than the orientation in force before the
        // plot.
        if (plot.getMode() < 0) {
            setCurrentPageOrientation(PageOrientation.PORTRAIT.ordinal());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#fillCurrentRectangularArea(FillType)
     */
    @Override
    public void fillCurrentRectangularArea(FillType fillType) {

        FillBuilder builder = patternReader.createFill(fillType);

        builder.setPalette(colorState.getPalette());
        PclColor paint = builder.getColor();

        // The rectangle is anchored at the cursor.
        rectArea.setX(logicalPage.getCursor().x);
        rectArea.setY(logicalPage.getCursor().y);
        // Either dimension being positive is enough, so a zero-width area with positive height is
        // still drawn.
        if (rectArea.getWidth() > 0 || rectArea.getHeight() > 0) {
            FillRectangle rectangle = rectArea.createRectangle(paint, logicalPage.getRotation());
            rectangle.getTransform().setRotation(logicalPage.getRotation());
            appendObject(rectangle);
        }

    }

    /**
     * Append object.
     * 
     * @param object
     *            the object
     */
    private void appendObject(FillRectangle object) {
        this.currentObject = object;

        this.commitObject();
    }

    /**
     * Execute command.
     * 
     * @param command
     *            the command
     * @throws UnsupportedEncodingException
     *             the unsupported encoding exception
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    void executeCommand(PclCommand command) throws UnsupportedEncodingException, IOException {
        // Every command is recorded, and only createNewPage replaces the stack.
        commandStack.push(command);
        if (command.isText()) {
            // The reader consumes line breaks, and they cause no line feed. Each line is placed at
            // the current cursor, which only moves right by the line's width. Empty text yields no
            // lines and adds nothing.
            String text = decodeText(((TextCommand) command).getText(), encoding);
            LineNumberReader reader = new LineNumberReader(new StringReader(text));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Space is checked per line. When no line space is left, a new page resets the
                // cursor before the line is placed.
                if (!isLineSpaceLeft()) {
                    createNewPage();
                }
                addTextLine(line);
            }
            reader.close();

        } else {
            // Any command other than a ControlCommand closes the open text run, so text after it
            // starts a new block. ControlCommand instances leave the run open.
            if (!(command instanceof ControlCommand)) {
                endText(false);

            }
            command.execute(this);
        }
    }

    /**
     * Checks if is line space left.
     * 
     * @return true, if is line space left
     */
    private boolean isLineSpaceLeft() {

        return CursorHelper.hasLineSpaceLeft(logicalPage);

    }

    /**
     * Raster fits page.
     * 
     * @return true, if successful
     */
    private boolean rasterFitsPage() {
        return CursorHelper.rasterFits(raster, logicalPage);

    }

    /**
     * Plot fits page.
     * 
     * @return true, if successful
     */
    private boolean plotFitsPage() {

        return CursorHelper.plotFits(plot, logicalPage);
    }

    /**
     * Adds the text line.
     * 
     * @param textLine
     *            the text line
     */
    public void addTextLine(String textLine) {
        Rectangle2D bounds = textMeasurer.measure(textLine, currentFont());
        // Text joins the open run only when both run and object exist and the run's max width and
        // height still allow it. Otherwise it starts a new block at the baseline.
        if (currentText != null && currentObject != null) {
            Rectangle2D.Float area = CursorHelper.toRectangle(currentObject.getX(), currentObject.getY(),
                    currentObject.getWidth() / FONT_SCALE, currentObject.getHeight());
            if (!CursorHelper.canAppendText(logicalPage, area, new Point2D.Float(currentObject.getX(), currentObject.getY()), currentText.getFormat().getMaxWidth(), currentText.getFormat().getMaxHeight())) {
                placeText(textLine, bounds);
            } else {
                // extend the current text run with the line

                currentText.setText(currentText.getText() + toText(textLine));
                logicalPage.getCursor().x = currentObject.getX();
                // The added width is stored scaled by FONT_SCALE, matching placeText.
                float width = (float) bounds.getWidth() * FONT_SCALE;
                ((Rectangle2D.Float) bounds).width = currentObject.getWidth() / FONT_SCALE + +(float) bounds.getWidth();
                currentObject.setWidth(currentObject.getWidth() + width);
            }
        } else {
            placeText(textLine, bounds);
        }
        // On the placeText path bounds is the line alone, so the cursor advances by that line's
        // width.
        CursorHelper.moveByX(logicalPage, (float) bounds.getWidth());
    }

    /**
     * Decode text.
     * 
     * @param text
     *            the text
     * @param encoding
     *            the encoding
     * @return the string
     * @throws UnsupportedEncodingException
     *             the unsupported encoding exception
     */
    private String decodeText(String text, String encoding) throws UnsupportedEncodingException {
        // With the default encoding field the text passes through unchanged. Otherwise its bytes
        // in the platform default charset are re-read in the given encoding.
        if (encoding != "ISO-8859-1") {
            return new String(text.getBytes(), encoding);

        }
        return text;
    }

    /**
     * Place text.
     * 
     * @param textLine
     *            the text line
     * @param bounds
     *            the bounds
     */
    private void placeText(String textLine, Rectangle2D bounds) {
        //adjust baseline so we can actually print on baseline 
        Point2D.Float cursor = CursorHelper.baselinePosition(logicalPage, -currentFont().getBaselineOffsetX(), -currentFont().getBaselineOffsetY(), (float) bounds.getWidth());

        // prepare new text block for the line
        startSection();
        currentObject.setX(cursor.x);
        currentObject.setY(cursor.y);
        // Width is stored multiplied by FONT_SCALE and height is not. Every reader of the width
        // divides by FONT_SCALE again to get cursor units.
        currentObject.setWidth((float) bounds.getWidth() * FONT_SCALE);
        currentObject.setHeight((float) bounds.getHeight());
        // The block is committed before its run is added, and the run goes into this same
        // committed instance.
        commitObject();

        String text = toText(textLine);
        if (text != null) {
            currentText = new TextRun(text);
            currentText.setFont(currentFont().getFont());
            // Text colour comes from the current pattern resolved against the current palette, as
            // for patterned rasters.
            currentText.getFormat().setColor(patternReader.resolveColor(colorState.getPalette()));
            ((TextBlock) currentObject).getRuns().add(currentText);
        }
    }

    /**
     * Commit object.
     */
    private void commitObject() {
        // there must be at least one text run object per document section!
        if (newSectionNeeded) {
            // A placeholder text block holding one empty run is inserted before the first object
            // after each reset. hasVisibleContent always keeps placeholders, so pruneSections
            // drops one only when it is the section's last object and its first run has null text.
            TextRun textRun = new TextRun();
            TextBlock textBlock = new TextBlock();

            textBlock.getRuns().add(textRun);
            textBlock.setPlaceholder(true);
            currentSection.getObjects().add(textBlock);
            sectionCount++;
            newSectionNeeded = false;
        }
        currentSection.getObjects().add(currentObject);
    }

    /**
     * Start section.
     */
    void startSection() {
        TextBlock textBlock = new TextBlock();
        this.currentObject = textBlock;
        // Rotation is copied only when non-zero. Otherwise the block keeps its default.
        if (logicalPage.getRotation() != 0) {
            textBlock.setRotation(logicalPage.getRotation());
        }

    }

    /**
     * Inits the section.
     */
    void initSection() {
        // Each call appends a new section even if the previous one is still empty. pruneSections
        // removes empty ones at the end.
        currentSection = new PageSection();
        document.getSections().add(currentSection);

        if (pageOrientation > 1) {
            // reverse orientations turn the section upside down
            currentSection.setRotation(180);
        }
        // Page settings copy the page model as it is now, so every caller changes pageModel before
        // calling this.
        PageSettings pageSettings = new PageSettings();
        pageSettings.setHeight(pageModel.getHeight());
        pageSettings.setWidth(pageModel.getWidth());
        currentSection.setPageSettings(pageSettings);

    }

    /**
     * Current font.
     * 
     * @return the pcl font
     */
    PclFont currentFont() {
        if (primaryFontActive) {
            return primaryFont;
        } else {
            return secondaryFont;
        }
    }

    /**
     * To text.
     * 
     * @param string
     *            the string
     * @return the string
     */
    private String toText(String string) {
        return string;
    }

    /**
     * Removes any potentially not ended object reference.
     */
    void resetCurrentObject() {
        currentObject = null;
        // Setting newSectionNeeded makes the next commit insert a placeholder.
        newSectionNeeded = true;
        logicalPage.resetCursor();
    }

    /**
     * Ends the current text run, optionally dropping the current object.
     */
    private void endText(boolean reset) {
        if (currentText != null && currentObject != null) {

        }
        // Clearing the run forces the next text into a new block. With reset the object is dropped
        // too, which also makes a pending endCurrentRaster a no-op.
        currentText = null;
        if (reset) {
            currentObject = null;
        }
    }

    /**
     * Prune sections: remove empty sections, invisible objects and empty trailing text blocks.
     */
    void pruneSections() {

        // Deletions are collected first and applied after the loops, so no list is modified while
        // it is being indexed.
        List<PageSection> toDeleteSection = new ArrayList<PageSection>();

        for (int i = 0; i < document.getSections().size(); i++) {

            PageSection section = (PageSection) document.getSections().get(i);
            //empty section
            if (section.getObjects().size() == 0) {
                toDeleteSection.add(section);
                //objects without visible content
            } else {

                boolean sectionMustRemain = false;
                List<DocumentObject> toDeleteObjects = new ArrayList<DocumentObject>();
                for (int j = 0; j < section.getObjects().size(); j++) {

                    DocumentObject object = (DocumentObject) section.getObjects().get(j);
                    if (!hasVisibleContent(object)) {

                        toDeleteObjects.add(object);
                    } else {
                        sectionMustRemain = true;
                    }
                }
                for (DocumentObject object : toDeleteObjects) {
                    section.getObjects().remove(object);
                }
                // A section with no visible object is removed whole.
                if (!sectionMustRemain) {
                    toDeleteSection.add(section);
                }
                //trailing empty text block
                if (section.getObjects().size() > 0) {

                    DocumentObject object = (DocumentObject) section.getObjects().get(section.getObjects().size() - 1);
                    if (object instanceof TextBlock) {

                        // get(0) relies on placeholders always holding one run, as commitObject
                        // builds them.
                        if (object.isPlaceholder() && ((TextRun) ((TextBlock) object).getRuns().get(0)).getText() == null) {
                            section.getObjects().remove(object);
                        }
                    }
                }
            }
        }
        for (PageSection section : toDeleteSection) {
            document.getSections().remove(section);
        }
    }

    /**
     * Checks for visible content.
     * 
     * @param object
     *            the object
     * @return true, if successful
     */
    private boolean hasVisibleContent(DocumentObject object) {
        boolean hasContent = false;

        if (object instanceof TextBlock) {
            TextBlock textBlock = (TextBlock) object;

            // Placeholders count as visible, so the object sweep keeps them. Only the trailing
            // check in pruneSections removes them.
            if (textBlock.isPlaceholder()) {
                return true;
            }

            if (textBlock.getRuns().size() != 0) {
                for (int i = 0; i < textBlock.getRuns().size(); i++) {
                    TextRun run = (TextRun) textBlock.getRuns().get(i);
                    // A run counts if it has non-whitespace text or is underlined, so underlined
                    // spaces survive.
                    if (run.getText().trim().length() > 0 || run.getFormat().isUnderline()) {
                        return true;
                    }
                }
            }
        } else if (object instanceof RasterObject) {
            // Rasters always count as visible.
            hasContent = true;
        } else if (object instanceof FillRectangle) {
            FillRectangle rectangle = (FillRectangle) object;
            // Rectangles need at least one fill or stroke path. Any other object type counts as
            // invisible and is removed.
            if (rectangle.getFillPaths().size() > 0 || rectangle.getStrokePaths().size() > 0) {
                hasContent = true;
            }
        }
        return hasContent;
    }

    /**
     * Lazy advance of cursor new position.
     * 
     * @param currentX
     *            the current x
     * @param targetX
     *            the target x
     * @param isMoveAbsolute
     *            the is move absolute
     */
    private void advanceCursor(float currentX, float targetX, boolean isMoveAbsolute) {
        // A relative target is an offset from currentX. For example, currentX 100 and a target of
        // 30 give 130, filled with spaces 30 wide.
        if (!isMoveAbsolute) {
            targetX = currentX + targetX;
        }
        // Moves to the left or of zero width add no spaces.
        if (currentX >= targetX) {
            return;
        }
        // take move as if it is a text to be drawn
        handlePureSpaceTextLine(targetX - currentX);
    }

    /**
     * Handle pure space text line.
     * 
     * @param totalSpaceWidth
     *            the total space width
     */
    private void handlePureSpaceTextLine(float totalSpaceWidth) {

        // The gap is filled with as many spaces of the current font as the measurer gives for the
        // width, then placed like any text line.
        String spacesLine = textMeasurer.spacesFor(totalSpaceWidth, currentFont());
        addTextLine(spacesLine);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getDocument()
     */
    @Override
    public PclDocument getDocument() {
        return document;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getFontHelper()
     */
    @Override
    public FontHelper getFontHelper() {
        return underlineHelper;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getCurrentFont(boolean)
     */
    @Override
    public PclFont getCurrentFont(boolean isPrimaryFont) {

        return isPrimaryFont ? primaryFont : secondaryFont;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#setCurrentFont(com.aspose.pcl.document
     * .PclFont, boolean)
     */
    @Override
    public void setCurrentFont(PclFont font, boolean isPrimaryFont) {
        if (isPrimaryFont) {
            primaryFont = font;
        } else {
            secondaryFont = font;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getCurrentPrimaryFont()
     */
    @Override
    public PclFont getCurrentPrimaryFont() {
        return primaryFont;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.aspose.pcl.composer.Composer#setCurrentPrimaryFont(com.aspose.pcl
     * .document.PclFont)
     */
    @Override
    public void setCurrentPrimaryFont(PclFont font) {
        primaryFont = font;
        if (!font.isAvailable()) {
            // font not found
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getCurrentSecondaryFont()
     */
    @Override
    public PclFont getCurrentSecondaryFont() {
        return secondaryFont;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.aspose.pcl.composer.Composer#setCurrentSecondaryFont(com.aspose.pcl
     * .document.PclFont)
     */
    @Override
    public void setCurrentSecondaryFont(PclFont font) {
        secondaryFont = font;
        if (!font.isAvailable()) {
            // font not found
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getCurrentColorState()
     */
    @Override
    public ColorState getCurrentColorState() {
        return colorState;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#setCurrentColorState(com.aspose
     * .pdf.internal.color.ColorState)
     */
    @Override
    public void setCurrentColorState(ColorState cs) {
        // A null state is ignored.
        if (cs == null) {
            return;
        }
        if (!colorState.equals(cs)) {
            // The old state hands over to the new one before it becomes current. An equal state is
            // left in place.
            colorState.transferTo(cs);
            colorState = cs;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#setCurrentColorStateById(int)
     */
    @Override
    public void setCurrentColorStateById(int id) {
        // An unknown id leaves the current state unchanged.
        ColorState cs = colorStateMap.get(id);
        if (cs != null) {
            colorState.transferTo(cs);
            colorState = cs;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#putCurrentColorStateById(int)
     */
    @Override
    public void putCurrentColorStateById(int id) {
        // The map holds the live current state, not a copy. Case 6 of controlColorStates stores a
        // clone instead.
        colorStateMap.put(id, colorState);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#pushCurrentColorState()
     */
    @Override
    public void pushCurrentColorState() {
        // The stack holds references to the live state.
        colorStateStack.push(colorState);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#popCurrentColorState()
     */
    @Override
    public void popCurrentColorState() {
        // LinkedList.pop throws NoSuchElementException on an empty stack.
        ColorState cs = colorStateStack.pop();
        if (cs != null) {
            colorState.transferTo(cs);
            colorState = cs;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getColorStateMap()
     */
    @Override
    public Map<Integer, ColorState> getColorStateMap() {
        return colorStateMap;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getColorStateStack()
     */
    @Override
    public LinkedList<ColorState> getColorStateStack() {
        return colorStateStack;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#controlColorStates(int)
     */
    @Override
    public void controlColorStates(int operation) {
        switch (operation) {
            case 0: // reset
                // A full reset clears stored states and the palette id but keeps the stack.
                colorStateMap.clear();
                colorState = new ColorState(1);
                paletteControlId = 0;
                break;
            case 1: // reset stack
                colorStateStack.clear();
                break;
            case 2: // reset current
                // Only a stored entry under a non-zero id is removed. The current state is
                // replaced either way.
                if (paletteControlId != 0 && colorStateMap.containsKey(paletteControlId)) {
                    colorStateMap.remove(paletteControlId);
                }
                colorState = new ColorState(1);
                break;
            case 6: // replace
                ColorState dcs = (ColorState) colorState.clone();
                colorStateMap.put(paletteControlId, dcs);
                break;
            // Other operation codes are ignored.
            default:
                break;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getPaletteControlId()
     */
    @Override
    public int getPaletteControlId() {
        return paletteControlId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.aspose.pcl.composer.Composer#setPaletteControlId(int)
     */
    @Override
    public void setPaletteControlId(int paletteControlId) {
        this.paletteControlId = paletteControlId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#isSourceTransparent()
     */
    @Override
    public boolean isSourceTransparent() {
        return sourceTransparent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.aspose.pcl.composer.Composer#setSourceTransparent(boolean)
     */
    @Override
    public void setSourceTransparent(boolean sourceTransparent) {
        this.sourceTransparent = sourceTransparent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getCurrentPageModel()
     */
    @Override
    public PageModel getCurrentPageModel() {
        return pageModel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.aspose.pcl.composer.Composer#setCurrentPageModel(com.aspose.pdf
     * .internal.page.PageModel)
     */
    @Override
    public void setCurrentPageModel(PageModel pageModel) {
        // Only a Pcl5PageModel is accepted.
        if (!(pageModel instanceof Pcl5PageModel)) {
            throw new IllegalArgumentException("Must be Pcl5PageModel");
        }

        if (pcl6PageBegun) {

            // PCL 5 Page size is ignored if a PCL 6 page is in progress.
            return;
        }

        this.pageModel = (Pcl5PageModel) pageModel;
        // After the model changes, the current object is dropped and a section with the new page
        // size is opened.
        logicalPage.setPageModel(pageModel);

        this.resetCurrentObject();
        this.initSection();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getCurrentPageOrientation()
     */
    @Override
    public int getCurrentPageOrientation() {
        return pageOrientation;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.aspose.pcl.composer.Composer#setCurrentPageOrientation(int)
     */
    @Override
    public void setCurrentPageOrientation(int pageOrientation) {
        // The same orientation returns early, so repeated commands open no empty sections.
        if (this.pageOrientation == pageOrientation) {
            return;
        }
        if (pcl6PageBegun) {
            // We escape silently while a PCL 6 page is in progress.
            return;
        }

        this.pageOrientation = pageOrientation;

        // keep the pageSize constant, recompute new pageModel
        pageModel = PageModelFactory.create(pageModel.getPageSize(), this.pageOrientation);

        logicalPage.setPageModel(pageModel);

        this.resetCurrentObject();
        this.initSection();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getCurrentPaperTray()
     */
    @Override
    public int getCurrentPaperTray() {
        return paperTray;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.aspose.pcl.composer.Composer#setCurrentPaperTray(int)
     */
    @Override
    public void setCurrentPaperTray(int trayId) {
        if (pcl6PageBegun) {
            // We escape silently while a PCL 6 page is in progress.
            return;
        }
        this.paperTray = trayId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getCurrentLogicalPage()
     */
    @Override
    public LogicalPage getCurrentLogicalPage() {
        return logicalPage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.aspose.pcl.composer.Composer#setCurrentLogicalPage(com.aspose.
     * pdf.internal.page.LogicalPage)
     */

    @Override
    public void setCurrentLogicalPage(LogicalPage logicalPage) {
        // Only a Pcl5LogicalPage is accepted.
        if (!(logicalPage instanceof Pcl5LogicalPage)) {
            throw new IllegalArgumentException("Must be Pcl5LogicalPage");
        }
        this.logicalPage = (Pcl5LogicalPage) logicalPage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.aspose.pcl.composer.Composer#getCurrentPrintableSymbols()
     */
    @Override
    public byte[] getCurrentPrintableSymbols() {

        return printableSymbols;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.aspose.pcl.composer.Composer#setCurrentPrintableSymbols(byte[])
     */
    @Override
    public void setCurrentPrintableSymbols(byte[] currentPrintableSymbols) {
        this.printableSymbols = currentPrintableSymbols;
    }

    /**
     * Sets the page parameters.
     * 
     * @param pageParams
     *            the new page parameters
     */
    @Override
    public void setPageParameters(PageParameters pageParams) {
        if (pcl6PageBegun) {
            // Once we've started a PCL 6 page, this is a no-op.
            return;
        }

        boolean newPageDimensions = false;
        boolean resetPageHandling = false;

        // Page orientation
        if (pageParams.getOrientation() >= 0) {
            // Negative parameter values leave that setting unchanged.
            if (pageParams.getOrientation() != pageOrientation) {
                pageOrientation = pageParams.getOrientation();
                // keep the pageSize constant, recompute new pageModel
                pageModel = PageModelFactory.create(pageModel.getPageSize(), pageOrientation);
                logicalPage.setPageModel(pageModel);
                newPageDimensions = true;
                resetPageHandling = true;
            }

        }

        // Logical page size.

        if (pageParams.getPageSize() >= 0) {
            if (pageParams.getPageSize() != pageModel.getPageSize()) {
                // Orientation is handled first, so a new size is built with the new orientation.
                // The current text length carries over.
                pageModel = PageModelFactory.create(pageParams.getPageSize(), pageOrientation)
                        .withTextLength((int) logicalPage.getTextLength());
                logicalPage.setPageModel(pageModel);

                newPageDimensions = true;
                resetPageHandling = true;
            }
        }

        if (pageParams.getPaperSource() >= 0) {
            int selected = PageModelFactory.toPaperTray(pageParams.getPaperSource());
            // -1 from toPaperTray means no tray matches, and the tray is kept.
            if (selected != -1) {
                if (paperTray != selected) {
                    paperTray = selected;
                }
            }
        }

        // If we've changed the current page settings,
        // We'll make sure the logical page is appropriately constituted.
        boolean newPage = logicalPage.applyPageParameters(pageParams, newPageDimensions);

        // initSection runs after pageModel has its final value, so page settings take the new
        // size.
        if (resetPageHandling) {
            initSection();
        }
        // A new page resets margins and cursor and drops the current object, so the next commit
        // adds a placeholder.
        if (newPage) {
            logicalPage.resetMargins();
            logicalPage.resetCursor();
            this.resetCurrentObject();

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.aspose.pcl.composer.Composer#setPrintDirection(int)
     */
    @Override
    public void setPrintDirection(int direction) {
        if (pcl6PageBegun) {
            // We escape silently while a PCL 6 page is in progress.
            return;
        }
        // A pending raster is finished before the direction changes.
        endCurrentRaster(false);
        PclFont font = currentFont();
        // The direction is applied with the current font's pitch, baseline offsets and line
        // spacing.
        logicalPage.setPrintDirection(direction, font.getPitch(), font.getBaselineOffsetX(),
                font.getBaselineOffsetY(),
                font.getLineSpacing());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.aspose.pcl.composer.Composer#setUnderline(boolean)
     */
    @Override
    public void setUnderline(boolean active) {
        // The flag drives the space filling in moveXPosition, and the helper gets the same state.
        underlineActive = active;
        underlineHelper.setUnderline(active);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getUnderline()
     */
    @Override
    public boolean getUnderline() {

        return underlineActive;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getRaster()
     */
    @Override
    public Raster getRaster() {

        return raster;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#setRaster(com.aspose.pdf.internal
     * .page.Raster)
     */
    @Override
    public void setRaster(Raster raster) {
        this.raster = raster;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getPlot()
     */
    @Override
    public Plot getPlot() {

        return plot;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getRectArea()
     */
    @Override
    public RectArea getRectArea() {
        return rectArea;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.aspose.pcl.composer.Composer#setRectArea(com.aspose.pdf.internal
     * .page.RectArea)
     */
    @Override
    public void setRectArea(RectArea rectArray) {
        this.rectArea = rectArray;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getFontReader()
     */
    @Override
    public FontReader getFontReader() {
        return fontReader;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.aspose.pcl.composer.Composer#getPatternReader()
     */
    @Override
    public PatternReader getPatternReader() {
        return patternReader;
    }

    /**
     * Sets the parser.
     * 
     * @param parser
     *            the parser to set
     */
    @Override
    public void setParser(PclParser parser) {
        this.parser = parser;
    }

    /**
     * Sets the text measurer.
     * 
     * @param textMeasurer
     *            the textMeasurer to set
     */
    void setTextMeasurer(TextMeasurer textMeasurer) {
        this.textMeasurer = textMeasurer;
    }

    /**
     * Gets the current text.
     * 
     * @return the current text
     */
    TextRun getCurrentText() {
        return currentText;
    }

    /**
     * Sets the current text.
     * 
     * @param currentText
     *            the new current text
     */
    void setCurrentText(TextRun currentText) {
        this.currentText = currentText;
    }

    /**
     * Gets the current object.
     * 
     * @return the current object
     */
    DocumentObject getCurrentObject() {
        return currentObject;
    }

    /**
     * Sets the current object.
     * 
     * @param currentObject
     *            the new current object
     */
    void setCurrentObject(DocumentObject currentObject) {
        this.currentObject = currentObject;
    }

    /**
     * Gets the text measurer.
     * 
     * @return the text measurer
     */
    TextMeasurer getTextMeasurer() {
        return textMeasurer;
    }

    /**
     * Gets the current section.
     * 
     * @return the current section
     */
    PageSection getCurrentSection() {
        return currentSection;
    }

    /**
     * Sets the current section.
     * 
     * @param currentSection
     *            the new current section
     */
    void setCurrentSection(PageSection currentSection) {
        this.currentSection = currentSection;
    }

    /**
     * Sets the document.
     * 
     * @param document
     *            the document to set
     */
    void setDocument(PclDocument document) {
        this.document = document;
    }

    /**
     * Sets the plot.
     * 
     * @param plot
     *            the plot to set
     */

    public void setPlot(Plot plot) {
        this.plot = plot;
    }

    /**
     * Checks if is pcl6 pass through.
     * 
     * @return the pcl6PassThrough
     */
    public boolean isPcl6PassThrough() {
        return pcl6PassThrough;
    }

    /**
     * Sets the pcl6 pass through.
     * 
     * @param pcl6PassThrough
     *            the pcl6PassThrough to set
     */
    public void setPcl6PassThrough(boolean pcl6PassThrough) {
        this.pcl6PassThrough = pcl6PassThrough;
    }

    /**
     * Checks if is pcl6 page begun.
     * 
     * @return the pcl6PageBegun
     */
    public boolean isPcl6PageBegun() {
        return pcl6PageBegun;
    }

    /**
     * Sets the pcl6 page begun.
     * 
     * @param pcl6PageBegun
     *            the pcl6PageBegun to set
     */
    public void setPcl6PageBegun(boolean pcl6PageBegun) {
        this.pcl6PageBegun = pcl6PageBegun;
    }
}
