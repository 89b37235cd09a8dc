/*
 * Gathers what is needed to load one slide from escher records. The constructor takes the master
 * and layout records from the slide container and throws PptException if either is missing. It
 * then resolves the slide's text record groups through the document container and copies the slide
 * id and layout index into the slide properties. Last, it finds the background group and registers
 * itself with the StyleContext under the slide id. Static helpers find the first group container
 * of a drawing and flatten nested groups into their ShapeContainer leaves.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.escher.ClientDataRecord;
import com.aspose.slides.escher.DrawingContainer;
import com.aspose.slides.escher.EscherRecord;
import com.aspose.slides.escher.GroupShapeContainer;
import com.aspose.slides.escher.HeaderRecord;
import com.aspose.slides.escher.LayoutSlideRecord;
import com.aspose.slides.escher.MasterSlideRecord;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.escher.SlideContainerRecord;
import com.aspose.slides.escher.TextRecordGroup;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

final class SlideLoader {
    private StyleContext presentation;
    private IBaseSlide slide;
    private MasterSlideRecord masterSlide;
    private LayoutSlideRecord layoutSlide;
    private GroupShapeContainer background;
    /**
     * The placeholder map starts empty, while textStyles stays null until setTextStyles is called.
     */
    private Dictionary<ClientDataRecord, PlaceholderRenderContext> presentationParts = new Dictionary<ClientDataRecord, PlaceholderRenderContext>();

    private Dictionary<Integer, TextStyle> textStyles;

    public StyleContext getPresentation() {
        return presentation;
    }

    public IBaseSlide getSlide() {
        return slide;
    }

    public MasterSlideRecord getMasterSlide() {
        return masterSlide;
    }

    public LayoutSlideRecord getLayoutSlide() {
        return layoutSlide;
    }

    public GroupShapeContainer getBackground() {
        return background;
    }

    public Dictionary<ClientDataRecord, PlaceholderRenderContext> getPresentationParts() {
        return presentationParts;
    }

    public Dictionary<Integer, TextStyle> getTextStyles() {
        return textStyles;
    }

    public void setTextStyles(Dictionary<Integer, TextStyle> value) {
        textStyles = value;
    }


    public long getSlideId() {
        return slideId;
    }

    private long slideId;

    public HeaderRecord getHeader() {
        return header;
    }


    private HeaderRecord header;

    public List<TextRecordGroup> getSlides() {
        return slides;
    }

    private List<TextRecordGroup> slides;

    public SlideLoader(BaseSlide slide,
                       SlideContainerRecord slideRecord,
                       StyleContext presentation) {
        this.presentation = presentation;
        this.slide = slide;

        masterSlide = slideRecord.getMasterRecord();
        layoutSlide = slideRecord.getLayoutRecord();

        com.aspose.slides.escher.DocumentContainer documentContainer = presentation.getDocumentContainer();

        if (masterSlide == null || layoutSlide == null) {
            throw new PptException("Can't open presentation. MasterOrSlideContainer is broken.");
        }

        // At least one record must be found, because the layout index below is read from the
        // header atom of the first group.
        slides = documentContainer.findSlideRecords(slideRecord.getSlideRecords());
        slide.getSlideProperties().setSlideId(slideRecord.getSlideId());
        slide.getSlideProperties().setLayoutIndex(slides.get_Item(0).getHeaderAtom().getValue());
        this.header = slideRecord.getHeaderRecord();

        // The background comes from the layout record's drawing container, not from the slide's
        // own records.
        background = com.aspose.slides.SlideLoader.findBackground(layoutSlide.getDrawingContainer());

        // Registration is the last step, so the loader is registered only after every field it
        // sets has been filled.
        presentation.registerSlideLoader(slideRecord.getSlideId(), this);
    }

    // Returns the first group container among the drawing's children.
    public static GroupShapeContainer findBackground(DrawingContainer drawingContainer) {
        // The loop stops at the first match, so later groups are ignored. The method returns null
        // when the list is empty or holds no group container.
        List list = drawingContainer.getChildren();
        GroupShapeContainer groupContainer = null;
        for (int i = 0; i < list.size(); i++) {
            groupContainer = ValueConverter.cast(list.get_Item(i), GroupShapeContainer.class);
            if (groupContainer != null) {
                break;
            }
        }

        return groupContainer;
    }

    /**
     * Walks depth-first in child order. ShapeContainers are added, groups are recursed into and
     * other records are ignored. For example, [S1, G[S2, S3], S4] yields S1, S2, S3, S4.
     */
    private static void collectLeafShapes(List<EscherRecord> leaves,
                                          GroupShapeContainer group) {
        if (group == null) {
            return;
        }

        for (int i = 0; i < group.getChildren().size(); i++) {
            if (group.getChildren().get_Item(i) instanceof ShapeContainer) {
                leaves.addItem(group.getChildren().get_Item(i));
            } else if (group.getChildren().get_Item(i) instanceof GroupShapeContainer) {
                collectLeafShapes(leaves, ValueConverter.cast(group.getChildren().get_Item(i), GroupShapeContainer.class));
            }
        }
    }

    public static List<EscherRecord> getLeafShapes(
            DrawingContainer drawingContainer) {
        List<EscherRecord> leaves = new List<EscherRecord>();

        // Only the first top-level group is walked, and a drawing without a group yields an empty
        // list.
        GroupShapeContainer group = findBackground(drawingContainer);

        if (group != null)
            collectLeafShapes(leaves, group);

        return leaves;
    }

}
