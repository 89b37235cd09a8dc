/*
 * Builds one shape container at a time for a parent frame and postpones the text import.
 * beginParagraph starts a container, the new... methods add child records to it, and flush adds it
 * to the parent at most once per beginParagraph. removeEmptyParts drops parts left without
 * content. attach stores a text frame, its frame info and a position; finish then passes them to
 * ShapeImporter.importParagraphs, which calls newTextFrameData on this builder. The constructor
 * registers the builder with the conversion log.
 */
package com.aspose.slides;

import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.ClientTextbox;
import com.aspose.slides.escher.EscherContainer;
import com.aspose.slides.escher.ImagePropertyRecord;
import com.aspose.slides.escher.PropertyOptions;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.escher.StyleOptions;
import com.aspose.slides.escher.TextMasterStyleLevel;
import com.aspose.slides.escher.TextStyleRecord;

/**
 * Builds the records of a shape container and defers the text frame import until finish().
 */
final class TextFrameBuilder {
    private ConversionLog context;

    private EscherContainer parentFrame;
    private ShapeContainer shapeData;

    private BlobHolder textBody;
    private StyleOptions shapeStyle;
    private PropertyOptions shapeBody;
    private ImagePropertyRecord paragraphList;
    private ClientTextbox textFrameData;

    private TextStyleRecord startRun;
    private TextStyleRecord endRun;
    private TextMasterStyleLevel firstRange;
    private TextMasterStyleLevel secondRange;
    private TextMasterStyleLevel thirdRange;

    /**
     * attach sets pending and finish clears it. changed records whether the last finish saw a
     * paragraph list with placeholder data. flushed stops the same container from being added
     * twice.
     */
    private boolean pending = false;
    private boolean changed = false;
    private boolean flushed;

    public TextFrameBuilder(ConversionLog log) {
        this.context = log;
        log.addBuilder(this);
    }

    public boolean isChanged() {
        return changed;
    }

    public ConversionLog getContext() {
        return context;
    }

    /**
     * position is passed to importParagraphs as the text type.
     */
    private int position;
    private ITextFrame textFrame;
    private com.aspose.slides.escher.TextFrameInfo frameInfo;

    public int getPosition() {
        return position;
    }

    public void setPosition(int value) {
        position = value;
    }

    public com.aspose.slides.escher.TextStyleRecord getStartRun() {
        return startRun;
    }

    public void setStartRun(TextStyleRecord value) {
        startRun = value;
    }

    public com.aspose.slides.escher.TextStyleRecord getEndRun() {
        return endRun;
    }

    public void setEndRun(TextStyleRecord value) {
        endRun = value;
    }

    public com.aspose.slides.escher.TextMasterStyleLevel getFirstRange() {
        return firstRange;
    }

    public void setFirstRange(TextMasterStyleLevel firstRange) {
        this.firstRange = firstRange;
    }

    public com.aspose.slides.escher.TextMasterStyleLevel getSecondRange() {
        return secondRange;
    }

    public void setSecondRange(TextMasterStyleLevel secondRange) {
        this.secondRange = secondRange;
    }

    public com.aspose.slides.escher.TextMasterStyleLevel getThirdRange() {
        return thirdRange;
    }

    public void setThirdRange(TextMasterStyleLevel thirdRange) {
        this.thirdRange = thirdRange;
    }

    /**
     * Must be called before any new... method, because those add children to shapeData. With
     * flushNow false, the container joins the parent only when flush is called.
     */
    public ShapeContainer beginParagraph(EscherContainer parentFrame, boolean flushNow) {
        flushed = false;
        this.parentFrame = parentFrame;
        this.shapeData = new ShapeContainer();
        if (flushNow)
            flush();
        return shapeData;
    }

    public BlobHolder newTextBody() {
        textBody = new BlobHolder();
        shapeData.addChild(textBody);
        return textBody;
    }

    public StyleOptions newShapeStyle() {
        shapeStyle = new StyleOptions();
        shapeData.addChild(shapeStyle);
        return shapeStyle;
    }

    public PropertyOptions newShapeBody() {
        shapeBody = new PropertyOptions();
        shapeData.addChild(shapeBody);
        return shapeBody;
    }

    /**
     * Auto-create is turned on before the frame info is read. The returned record is kept for
     * removeEmptyParts and finish.
     */
    public ImagePropertyRecord newParagraphList() {
        shapeData.setAutoCreate(true);
        paragraphList = shapeData.getFrameInfo();
        return paragraphList;
    }

    /**
     * Called by importParagraphs; like newParagraphList, it turns on auto-create first.
     */
    public com.aspose.slides.escher.ClientTextbox newTextFrameData() {
        shapeData.setAutoCreate(true);
        textFrameData = shapeData.getTextFrameData();
        return textFrameData;
    }

    public void flush() {
        // A second flush for the same container does nothing.
        if (!flushed)
            parentFrame.getChildren().addItem(shapeData);
        flushed = true;
    }

    /**
     * Only the text body, shape body and paragraph list are checked. A part with zero properties
     * or records is removed from the container.
     */
    public void removeEmptyParts() {
        if (textBody != null && textBody.getProperties().size() == 0)
            shapeData.getChildren().removeItem(textBody);
        if (shapeBody != null && shapeBody.getProperties().size() == 0)
            shapeData.getChildren().removeItem(shapeBody);
        if (paragraphList != null && paragraphList.getRecords().size() == 0)
            shapeData.getChildren().removeItem(paragraphList);
    }

    public void attach(ITextFrame textFrame, com.aspose.slides.escher.TextFrameInfo frameInfo, int position) {
        this.textFrame = textFrame;
        this.frameInfo = frameInfo;
        this.position = position;
        // Nothing is imported yet; a later attach before finish replaces the stored frame, info
        // and position.
        this.pending = true;
    }

    /**
     * Imports the attached text frame, if one is pending.
     */
    public void finish() {
        // changed is computed before the import. If importParagraphs throws, pending stays true
        // and a later finish tries again.
        if (pending) {
            changed = (paragraphList != null && paragraphList.getPlaceholderData() != null);
            ShapeImporter.importParagraphs(textFrame, frameInfo, position, this);
            pending = false;
        }
    }
}
