/*
 * Reads and writes the XML part of a slide master, using the reader, context, options and save
 * state that ThemeLoader provides. On load, readMasterSlide finds the sldMaster element and passes
 * its parsed MasterXml to the master's background, colour map, transition, title, body and other
 * text styles, extra properties and layouts, and then applies theme overrides. readLayoutSlides
 * first loads each layout that the master's id list names by relationship id. It then loads every
 * layout relationship of this part that the list did not name. writeMasterSlide goes the other
 * way: it fills a new MasterXml from the slide's shapes, animations, background, layout list and
 * styles, and emits it as sldMaster between beginWriting and endWriting.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.chartxml.MasterTextStyles;
import com.aspose.slides.chartxml.MasterXml;
import com.aspose.slides.chartxml.SlideLayoutIdEntry;
import com.aspose.slides.chartxml.SlideLayoutIdList;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.opc.PackagePart;

import java.util.Iterator;

class MasterSlideReader extends ThemeLoader {
    public MasterSlideReader(PackagePart part, ConversionContext options) {
        super(part, options);
    }

    public MasterSlideReader(PackagePart part, PresentationResourceCache resources, IBaseSlide slide) {
        super(part, resources, slide);
    }

    /// <summary>
    /// Load master slide data
    /// </summary>
    void readMasterSlide(IMasterSlide slide) {
        // Reading sits between startReading and finishReading. The sldMaster branch never calls
        // next() itself, so the loop depends on MasterXml and the helpers it feeds to move the
        // reader past that element.
        startReading();
        while (getReader().hasNext()) {
            final int nt = getReader().getNodeType();
            // node type 1 is an element
            if (nt == 1) {
                // Only an element named sldMaster is processed; every other element or node is
                // skipped with a single next().
                if ("sldMaster".equals(getReader().getName())) {
                    MasterXml master = new MasterXml(getReader());
                    SlideHelper.readBackground(slide, master.getBackgroundData(), getContext());

                    //load colour theme
                    ClrMapHelper.loadThemeClrMap(slide.getThemeManager(), master.getClrMapData());
                    TransitionSerializer.readTransition(slide.getSlideShowTransition(), master.getTransitionData(),
                            getOptions());


                    // When readTextStyles returns null, the title, body and other styles of the
                    // slide keep the values they already had.
                    MasterTextStyles stxs = master.readTextStyles();
                    if (stxs != null) {
                        TextStyleConverter.applyStyleDefinition(slide.getTitleStyle(), stxs.getTitleStyle(), getOptions());
                        TextStyleConverter.applyStyleDefinition(slide.getBodyStyle(), stxs.getBodyStyle(), getOptions());
                        TextStyleConverter.applyStyleDefinition(slide.getOtherStyle(), stxs.getOtherStyle(), getOptions());
                    }
                    slide.setPreserve(master.isPreserved());
                    // readMasterProperties casts the slide to MasterSlide, so an IMasterSlide of
                    // another class makes that cast fail.
                    readMasterProperties(slide, master);
                    readLayoutSlides(slide, master);
                    // Read theme overrides of master
                    readMasterThemeOverrides(slide.getThemeManager());
                } else {
                    getReader().next();
                }
            } else {
                getReader().next();
            }
        }
        finishReading();
    }

    /// <summary>
    /// Load layout slides
    /// </summary>
    private void readLayoutSlides(IMasterSlide slide, MasterXml master) {
        // The relationship list is fetched through a one-element out array, so relList[0] stays
        // null unless tryGetValue fills it for this part's name.
        SortedList[] relList = new SortedList[] {null};
        getOptions().getRelationships().tryGetValue(getPart().getPartName(), relList);
        SortedList rels = relList[0];
        // Each listed entry resolves its relationship id to a package part. A new
        // LayoutSlideSerializer reads that part into a layout attached to this master and hands it
        // back through the one-element array.
        if (master.getLayoutIdList() != null) {
            for (final SlideLayoutIdEntry id : master.getLayoutIdList().readLayoutIds()) {
                String layoutId = id.getRelId();
                PackagePart part = getOptions().getPresentationParts().getPart(layoutId).getContent();
                final LayoutSlideSerializer serializer = new LayoutSlideSerializer(part, getOptions());
                ILayoutSlide[] layout = new ILayoutSlide[] {null};
                serializer.readLayouts(slide, layout);
                final ILayoutSlide layoutSlide = layout[0];
                // The options mode picks the layout id. Mode 0 keeps the id from the file and mode
                // 1 takes a new one from the presentation id generator. Modes 2 and 3 leave the id
                // alone, and any other mode throws ArgumentOutOfRangeException before the layout
                // is registered.
                switch (getOptions().getMode()) {
                    case 0:
                        ((LayoutSlide) layoutSlide).getLayoutSlideData().setLayoutId(id.getLayoutId());
                        break;
                    case 1:
                        ((LayoutSlide) layoutSlide).getLayoutSlideData()
                                .setLayoutId(((Presentation) slide.getPresentation()).getPresentationId().getNextId());
                        break;
                    case 2:
                    case 3:
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
                ((Presentation) slide.getPresentation()).getPresentationId().reserveId(id.getLayoutId());
                getOptions().getLayoutSlides().addItem(part.getPartName(), layoutSlide);
                ((LayoutSlide) layoutSlide).getLayoutSlideData().setName(id.getName());
                // Removing the part name from rels marks the layout as already loaded, so the loop
                // below does not read it a second time.
                rels.removeItemByKey(part.getPartName());
            }
        }

        // Layout relationships still left here are read as layouts, but they get no id or name
        // from the list. For example, if the list names two of three layout relationships, exactly
        // one more layout is loaded.
        if (rels != null) {
            // Load remaining layout slides
            for (final PackagePart part : (IGenericList<PackagePart>) rels.getValues()) {
                final LayoutSlideSerializer serializer = new LayoutSlideSerializer(part, getOptions());
                ILayoutSlide[] layout = new ILayoutSlide[] {null};
                serializer.readLayouts(slide, layout);
                final ILayoutSlide layoutSlide = layout[0];
                getOptions().getLayoutSlides().addItem(part.getPartName(), layoutSlide);
            }
        }
    }

    /// <summary>
    /// Load master properties from master slide
    /// </summary>
    private void readMasterProperties(IMasterSlide slide, MasterXml xmlMaster) {
        // The cast requires the concrete MasterSlide, which holds the properties that are not
        // modelled elsewhere.
        MasterSlidePPTXUnsupportedProps props = ((MasterSlide) slide).getMasterProps();
        ShapeStyleSerializer.readShapeStyle(props, xmlMaster.getShapeData(), getContext());
        // Load animation data
        TimeLineAnimationHelper.loadAnimations(slide.getTimeline(), props.getTimingData(), getContext());
        MasterPropsHelper.readTextStyles(props.getTextStyles(), xmlMaster.getTextStylesData());
        props.setHeaderTag(xmlMaster.getHeaderTag());
        // readTextStyles is called a second time to reach the header; when it returns null, the
        // stored header style stays unchanged.
        MasterTextStyles stxs = xmlMaster.readTextStyles();
        if (stxs != null)
            props.setTextStyleHeader(stxs.getHeader());
    }

    /// <summary>
    /// Write master slide
    /// </summary>
    void writeMasterSlide(IMasterSlide slide, boolean storeAllLayouts) {
        // The slide is recorded against this part in the save state before anything else is
        // written.
        beginWriting();
        MasterXml master = new MasterXml();
        MasterSlidePPTXUnsupportedProps props = ((MasterSlide) slide).getMasterProps();
        getSaveState().getSlideParts().addItem(slide, getPart());
        // Save shapes of slide master
        writeShapes(slide.getShapes(), getShapesList());
        // Save animations
        TimeLineAnimationHelper.saveAnimations(slide.getTimeline(), props.getTimingData(), getShapesList());

        // Save background
        SlideHelper.writeBackground(slide, master.getBackgroundData(), getShapesList());
        ShapeStyleSerializer.writeShapeStyle(props.getTimingData(), master.shapeStyleElement,
                SlideHelper.getLeafShapes(slide), getShapesList());
        // save colour map
        ClrMapHelper.saveThemeClrMap(slide.getThemeManager(), master.getClrMapData());
        // Save layout relationships
        if (slide.getLayoutSlides().size() > 0 && storeAllLayouts) {
            SlideLayoutIdList ids = master.layoutIdListElement.create();
            Iterator iterator = slide.getLayoutSlides().iterator();
            while (iterator.hasNext()) {
                final LayoutSlide layout = (LayoutSlide) iterator.next();
                SlideLayoutIdEntry id = ids.layoutIdElement.create();
                id.setLayoutId(layout.getLayoutSlideData().getId());
                // Every layout must already have a part in getSlideParts, because that part's
                // relationship id from this master is what gets written.
                id.setRelId(getPart().getRelationships()
                        .getRelId((PackagePart) getSaveState().getSlideParts().get_Item(layout)).getId());
                id.extListElement.set(layout.getLayoutSlideData().getName());
            }
        }

        TransitionSerializer.writeTransition(slide.getSlideShowTransition(), master.transitionElement, getSaveState());
        // The title, body and other styles are written as overrides into a newly created text
        // styles element.
        MasterTextStyles stxs = master.textStylesElement.create();
        TextStyleConverter.applyStyleOverride(slide.getTitleStyle(), stxs.titleStyleElement, getSaveState());
        TextStyleConverter.applyStyleOverride(slide.getBodyStyle(), stxs.bodyStyleElement, getSaveState());
        TextStyleConverter.applyStyleOverride(slide.getOtherStyle(), stxs.otherStyleElement, getSaveState());
        master.setPreserved(slide.getPreserve());

        MasterPropsHelper.writeTextStyles(props.getTextStyles(), master.textStylesDataElement);
        master.timingElement.set(props.getTiming());
        master.readTextStyles().headerElement.set(props.getTextStyleHeader());
        // Everything gathered on master is serialized in one writeElement call under the name
        // sldMaster, and endWriting then ends the output that beginWriting started.
        master.writeElement(null, getNamespaces(), "sldMaster");
        endWriting();
    }
}
