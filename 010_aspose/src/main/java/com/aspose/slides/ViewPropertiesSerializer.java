/*
 * Moves slide view settings between a package part and a Presentation's template. Reading scans
 * the parsed XML for viewPr elements in the PresentationML namespace. It stores each one's
 * ViewProperties2 on a fresh PresentationTemplate and maps each listed slide's package part to its
 * collapse flag. Writing rebuilds the slide list from that map and the item relations, then emits
 * viewPr. Both methods cast IPresentation to Presentation.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.chartxml.SlideListEntry;
import com.aspose.slides.chartxml.SlideList;
import com.aspose.slides.chartxml.ViewProperties2;
import com.aspose.slides.opc.PackagePart;

class ViewPropertiesSerializer extends PartParser
{
    void readViewProperties(IPresentation presentation)
    {
        // Relations must be parsed first, because slide entries are resolved by relationship id
        // through getRelationships below.
        parseRelations();

        while (getParsedContent().advance())
        {
            // Skips nodes whose type code is not 1, that lie in another namespace, or that have
            // another local name.
            if (getParsedContent().getNodeType() != 1 || !"http://schemas.openxmlformats.org/presentationml/2006/main".equals(getParsedContent().getNamespaceUri()) || !getParsedContent().getLocalName().equals("viewPr"))
                continue;

            ViewProperties2 viewProperties = new ViewProperties2(getParsedContent());

            ((Presentation) presentation).getContentState().setTemplate(new PresentationTemplate());
            PresentationTemplate template = ((Presentation) presentation).getContentState().getTemplate();

            if (viewProperties.getSlideListHolder() != null && viewProperties.getSlideListHolder().getSlideList() != null && viewProperties
                    .getSlideListHolder().getSlideList().getSlides().length > 0)
            {
                // Left unset when the slide list is absent or empty, so writing later sees null
                // and emits no slide entries.
                template.setSlideStates(new Dictionary<PackagePart, Boolean>());

                for (SlideListEntry slide : viewProperties.getSlideListHolder().getSlideList().getSlides())
                {
                    // Each entry's relationship id leads to a target whose slide index selects the
                    // package part used as the key. A repeated part would reach addItem twice.
                    template.getSlideStates().addItem(getRelationships().getEntries().get_Item(getRelationships().getLookup().findById(slide.getRelationshipId()).getTarget().getSlideIndex()), slide.isCollapse());
                }
            }

            template.setViewProperties(viewProperties);
        }

        release();
    }

    void writeViewProperties(IPresentation presentation)
    {
        parseStream();

        PresentationTemplate template = ((Presentation) presentation).getContentState().getTemplate();

        ViewProperties2 viewProperties = template.getViewProperties();

        if (viewProperties.getSlideListHolder() != null)
        {
            // Clearing first drops the slide list that was read, so only slides still matched in
            // the item relations are written.
            viewProperties.getSlideListHolder().slideList.set(null);

            Dictionary<PackagePart, Boolean> slideStates = template.getSlideStates();

            if (slideStates != null)
            {
                // Entries follow item-relations order, so output order comes from there, not from
                // the order in which they were read.
                for (KeyValuePair<PackagePart, PackagePart> entry : getItemRelations().getEntries())
                {
                    if (slideStates.containsKey(entry.getKey()))
                    {
                        if (viewProperties.getSlideListHolder().getSlideList() == null)
                            viewProperties.getSlideListHolder().slideList.set(new SlideList());

                        SlideListEntry entry2 = viewProperties.getSlideListHolder().getSlideList().slides.add();

                        // The id written is the relationship id of the entry's value part, which
                        // may differ from the id that was read.
                        entry2.setRelationshipId(getItemRelations().getRelationshipTable().getPartRelations(entry.getValue()).getId());
                        entry2.setCollapse(slideStates.get_Item(entry.getKey()));
                    }
                }
            }
        }

        viewProperties.writeElement(null, getParseContext(), "viewPr");

        finishParsing();
    }

    public ViewPropertiesSerializer(PackagePart packagePart, ConversionContext conversionContext)
    {
        super(packagePart, conversionContext);
    }

    public ViewPropertiesSerializer(PackagePart packagePart, PresentationResourceCache cache)
    {
        super(packagePart, cache);
    }
}
