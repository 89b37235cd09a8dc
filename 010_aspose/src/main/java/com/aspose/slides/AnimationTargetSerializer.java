/*
 * Converts an animation target between its XML element tree (AnimationTarget2) and the flat
 * AnimationTargetState, in both directions. readAnimationTarget dispatches on element names
 * through TARGET_TAGS. It resolves relationship ids to audio and shape ids to IShape objects
 * through the ShapeRegistry, and stores byte codes: type 0 slide, 1 sound, 2 shape, 3 ink, and for
 * shape targets a subtype of 0 none, 1 bg, 2 subSp, 3 oleChartEl, 4 txEl or 5 graphicEl.
 * writeAnimationTarget reads those codes back, asks each codec for the matching named child and
 * fills its content; a type of -1 writes nothing. The reader throws ParseException for an element
 * name it does not handle at any level, and the writer throws it for an unknown type code.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationDiagramBuild;
import com.aspose.slides.chartxml.AnimationGraphicalObject;
import com.aspose.slides.chartxml.AnimationTarget2;
import com.aspose.slides.chartxml.ChartBuildElement;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.OleChartElement;
import com.aspose.slides.chartxml.ShapeReference;
import com.aspose.slides.chartxml.SoundFileRef;
import com.aspose.slides.chartxml.TargetShapeElement;
import com.aspose.slides.chartxml.TextRangeElement;
import com.aspose.slides.chartxml.TimeRange;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.compat.util.StringSwitchMap;
import com.aspose.slides.binary.IndexedStringTable;

class AnimationTargetSerializer {
    /**
     * Position in this table is the text level code: 0 for a paragraph range "pRg" and 1 for a
     * character range "charRg". The reader stores indexOf of the range name, and the writer maps
     * the level back with getValue.
     */
    private static final IndexedStringTable TEXT_RANGE_TAGS =
            new IndexedStringTable(new String[]{"pRg", "charRg"});
    /**
     * One table serves every nesting level: indexes 0 to 3 are the top-level target kinds, 4 to 8
     * the sub-targets inside spTgt, and 9 to 10 the builds inside graphicEl. Each switch accepts
     * only its own index range, so a name that is valid at another level, such as "bg" at the top
     * level, falls to the default branch and throws.
     */
    private static final StringSwitchMap TARGET_TAGS =
            new StringSwitchMap("sldTgt", "sndTgt", "spTgt", "inkTgt", "bg", "subSp", "oleChartEl", "txEl", "graphicEl", "dgm",
                    "chart");

    /**
     * A null document, or a document without a target element, leaves state untouched, so a fresh
     * state keeps type -1. The registry supplies the slide's relationships and audio for sound
     * targets and the name-to-shape map for shape ids.
     */
    public static void readAnimationTarget(AnimationTargetState state, AnimationTarget2 document,
                                           ShapeRegistry context) {
        if (document == null) {
            return;
        }
        NamedElement element = document.getTarget();
        if (element == null) {
            return;
        }
        switch (TARGET_TAGS.indexOf(element.getName())) {
            case 0:
                state.setType((byte) 0);
                break;
            case 1:
                SoundFileRef soundElement = (SoundFileRef) element.getContent();
                state.setType((byte) 1);
                // The sound element's relId is looked up in the slide relationships, and that
                // relationship's target is used to fetch the IAudio object.
                state.setAudio(context.getSlideContext().getAudio(
                        context.getSlideContext().getRelationships().getRelationship(soundElement.getRelId())
                                .getTarget()));
                state.setSoundName(soundElement.getName());
                state.setSoundFlag(soundElement.isFlag());
                break;
            case 2:
                TargetShapeElement spElement = (TargetShapeElement) element.getContent();
                state.setType((byte) 2);
                // A shape id that is missing from the registry is ignored, so targetShape keeps
                // its previous value, which is null on a fresh state.
                if (context.getComponentsByName().containsKey(spElement.getSpid())) {
                    state.setTargetShape((IShape) context.getComponentsByName().get_Item(spElement.getSpid()));
                }
                NamedElement targetElement = spElement.getTargetShape();
                // Subtype 0 is set first, so an spTgt without a child element records a
                // whole-shape target.
                state.setSubtype((byte) 0);
                if (targetElement != null) {
                    switch (TARGET_TAGS.indexOf(targetElement.getName())) {
                        case 4:
                            state.setSubtype((byte) 1);
                            break;
                        case 5:
                            ShapeReference shRef = (ShapeReference) targetElement.getContent();
                            state.setSubtype((byte) 2);
                            if (context.getComponentsByName().containsKey(shRef.getSpid())) {
                                state.setStartShape((IShape) context.getComponentsByName().get_Item(shRef.getSpid()));
                            }
                            break;
                        case 6:
                            OleChartElement oleElement = (OleChartElement) targetElement.getContent();
                            state.setSubtype((byte) 3);
                            // The OLE element's type and level go into the textIndex and textStart
                            // fields; the writer reads them back through getSubtype and
                            // getTextStart.
                            state.setTextIndex(oleElement.getType());
                            state.setTextStart(oleElement.getLevel());
                            break;
                        case 7:
                            TextRangeElement txRange = (TextRangeElement) targetElement.getContent();
                            state.setSubtype((byte) 4);
                            NamedElement rangeElement = txRange.getRange();
                            // A text element without a range gets level -1, which makes the writer
                            // emit an empty txEl.
                            if (rangeElement == null) {
                                state.setTextLevel((byte) -1);
                                break;
                            }
                            state.setTextLevel((byte) TEXT_RANGE_TAGS.indexOf(rangeElement.getName()));
                            // The range start is kept as textEnd and the range end as textLength;
                            // the writer uses the same pairing in reverse, so the values
                            // round-trip unchanged.
                            state.setTextEnd(((TimeRange) rangeElement.getContent()).getStart());
                            state.setTextLength(((TimeRange) rangeElement.getContent()).getEnd());
                            break;
                        case 8:
                            AnimationGraphicalObject graphicElement =
                                    (AnimationGraphicalObject) targetElement.getContent();
                            state.setSubtype((byte) 5);
                            NamedElement buildElement = graphicElement.getAnimation();
                            // A graphicEl without a build child leaves graphicType and the chart
                            // fields at their current values.
                            if (buildElement != null) {
                                switch (TARGET_TAGS.indexOf(buildElement.getName())) {
                                    case 9:
                                        AnimationDiagramBuild dgmElement =
                                                (AnimationDiagramBuild) buildElement.getContent();
                                        state.setGraphicType((byte) 0);
                                        state.copyChartSettingsTo(dgmElement.getGroupId().copy());
                                        state.setGraphicIndex(dgmElement.getBuildStep());
                                        break;
                                    case 10:
                                        ChartBuildElement chartElement =
                                                (ChartBuildElement) buildElement.getContent();
                                        state.setGraphicType((byte) 1);
                                        // Build step, series index and category index go to
                                        // chartPart, chartSeries and chartIndex; the writer copies
                                        // them back to the same three attributes.
                                        state.setChartPart(chartElement.getBldStep());
                                        state.setChartSeries(chartElement.getSeriesIdx());
                                        state.setChartIndex(chartElement.getCategoryIdx());
                                        break;
                                    default:
                                        throw new ParseException(
                                                StringHelper.concat("Unknown element \"", buildElement.getName(),
                                                        "\""));
                                }
                            }
                            break;
                        default:
                            throw new ParseException(
                                    StringHelper.concat("Unknown element \"", targetElement.getName(), "\""));
                    }
                }
                break;
            case 3:
                ShapeReference inkRef = (ShapeReference) element.getContent();
                state.setType((byte) 3);
                if (context.getComponentsByName().containsKey(inkRef.getSpid())) {
                    state.setInkShape((IShape) context.getComponentsByName().get_Item(inkRef.getSpid()));
                }
                break;
            default:
                throw new ParseException(
                        StringHelper.concat("Unknown element \"", element.getName(), "\""));
        }
    }

    /**
     * Type -1 means no target was read or set, and nothing is emitted. The context's resource
     * cache turns the stored IAudio back into a relationship id of the current part.
     */
    public static void writeAnimationTarget(AnimationTargetState state, AnimationTarget2 document,
                                            AllocatorPlaceholder context) {
        if (state.getType() == -1) {
            return;
        }
        switch (state.getType()) {
            case 0:
                // Slide targets carry no content; only the named child is requested from the
                // codec.
                document.targetCodec.getChildElement("sldTgt");
                break;
            case 1:
                SoundFileRef soundData =
                        (SoundFileRef) document.targetCodec.getChildElement("sndTgt").getContent();
                PresentationResourceCache cache = context.getPresentationResourceCache();
                // This is the reverse of the reader's lookup: the cache's resource for the stored
                // audio is passed to the current part's getRelationship, and that relationship's
                // id becomes relId.
                soundData.setRelId(cache.getCurrentPart()
                        .getRelationship(cache.getAudioResource(state.getAudio())).getId());
                soundData.setName(state.getSoundName());
                soundData.setFlag(state.getSoundFlag());
                break;
            case 2:
                TargetShapeElement spElement =
                        (TargetShapeElement) document.targetCodec.getChildElement("spTgt")
                                .getContent();
                // The target shape is cast to Shape, and its id, formatted by
                // ValueFactory.formatId, becomes the spid string.
                spElement.setSpid(ValueFactory.formatId(((Shape) state.getTargetShape()).getShapeIdHolder().getId()));
                // getInkShape returns the subtype byte written by setSubtype; 0 means the whole
                // shape, so no sub-element is added.
                if (state.getInkShape() == 0) {
                    break;
                }
                switch (state.getInkShape()) {
                    case 1:
                        spElement.targetCodec.getChildElement("bg");
                        break;
                    case 2:
                        ShapeReference startRef =
                                (ShapeReference) spElement.targetCodec.getChildElement("subSp")
                                        .getContent();
                        startRef.setSpid(ValueFactory.formatId(((Shape) state.getStartShape()).getShapeIdHolder().getId()));
                        break;
                    case 3:
                        OleChartElement oleChartData =
                                (OleChartElement) spElement.targetCodec.getChildElement("oleChartEl")
                                        .getContent();
                        // getSubtype returns the textIndex field, which the reader filled from the
                        // OLE element type.
                        oleChartData.setType(state.getSubtype());
                        oleChartData.setLevel(state.getTextStart());
                        break;
                    case 4:
                        TextRangeElement textElement =
                                (TextRangeElement) spElement.targetCodec.getChildElement("txEl")
                                        .getContent();
                        // Level -1 leaves txEl without a range child.
                        if (state.getTextLevel() == -1) {
                            break;
                        }
                        // Level 0 selects "pRg" and level 1 selects "charRg" as the range child.
                        NamedElement paraElement =
                                textElement.paraTarget.getChildElement(TEXT_RANGE_TAGS.getValue(state.getTextLevel()));
                        ((TimeRange) paraElement.getContent()).setStart(state.getTextEnd());
                        ((TimeRange) paraElement.getContent()).setEnd(state.getTextLength());
                        break;
                    case 5:
                        AnimationGraphicalObject gfxElement =
                                (AnimationGraphicalObject) spElement.targetCodec.getChildElement(
                                        "graphicEl")
                                        .getContent();
                        // Graphic type 0 writes a diagram build and 1 writes a chart build; any
                        // other value leaves graphicEl without a build child.
                        switch (state.getGraphicType()) {
                            case 0:
                                AnimationDiagramBuild dgmElement=
                                        (AnimationDiagramBuild) gfxElement.targetCodec.getChildElement("dgm")
                                        .getContent();
                                dgmElement.setGroupId(state.getChartSettings().copy());
                                dgmElement.setBuildStep(state.getGraphicIndex());
                                break;
                            case 1:
                                ChartBuildElement chartElement =
                                        (ChartBuildElement) gfxElement.targetCodec.getChildElement("chart")
                                                .getContent();
                                chartElement.setBldStep(state.getChartPart());
                                chartElement.setSeriesIdx(state.getChartSeries());
                                chartElement.setCategoryIdx(state.getChartIndex());
                                break;
                        }
                }
                break;
            case 3:
                ShapeReference inkRef = (ShapeReference)
                        document.targetCodec.getChildElement("inkTgt").getContent();
                // Ink targets use the shape from getInkShape2, the field set by setInkShape, not
                // the subtype byte that getInkShape returns.
                inkRef.setSpid(ValueFactory.formatId(((Shape) state.getInkShape2()).getShapeIdHolder().getId()));
                break;
            default:
                // Any type code outside -1 to 3 is rejected.
                throw new ParseException();
        }
    }
}
