/*
 * Loads and saves a handout master part through the reader and writer of the ThemeLoader base.
 * Reading scans every node and, for each node of type 1 with local name handoutMaster, builds a
 * HandoutMaster model and copies its common slide data, colour map, header/footer and extension
 * list onto the slide before applying the master theme. Writing mirrors this: it registers the
 * slide against the part, fills a fresh HandoutMaster from the slide and writes it under the
 * handoutMaster element. Both directions cast the slide to MasterHandoutSlide to reach its
 * HandoutMasterSettings.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.HandoutMaster;
import com.aspose.slides.opc.PackagePart;

class HandoutMasterSlideSerializer extends ThemeLoader
{
    void readHandoutMaster(IMasterHandoutSlide slide)
    {
        beginRead();

        while (getReader().read())
        {
            if (getReader().getNodeType() == 1 && "handoutMaster".equals(getReader().getLocalName()))
            {
                HandoutMaster handoutMaster = new HandoutMaster(getReader());

                CommonSlideDataSerializer.read(slide, handoutMaster.getCommonSlideData(), getThemeInfo());

                // The colour map is loaded into the same theme manager that applyMasterTheme
                // receives below, so it is in place before the theme is applied.
                ColorMapSerializer.loadThemeClrMap(slide.getThemeManager(), handoutMaster.getColorMap());

                applyLayout(slide, handoutMaster);

                applyMasterTheme(slide.getThemeManager());
            }
        }

        endRead();
    }

    private void applyLayout(IMasterHandoutSlide slide, HandoutMaster handoutMaster)
    {
        // The cast means an IMasterHandoutSlide that is not a MasterHandoutSlide fails here with a
        // ClassCastException.
        HandoutMasterSettings settings = ((MasterHandoutSlide)slide).getHandoutSettings();

        settings.setHeaderFooter(handoutMaster.getHeaderFooter());

        settings.setExtensionList(handoutMaster.getExtensionList());
    }

    void writeHandoutMaster(IMasterHandoutSlide slide)
    {
        beginWrite();

        HandoutMaster handoutMaster = new HandoutMaster();

        // Records the slide-to-part pairing in the shared context before any content is
        // serialized.
        getContext().getSlideParts().addItem(slide, getPart());

        CommonSlideDataSerializer.write(slide, handoutMaster.getCommonSlideData(), getShapeInfo());

        ColorMapSerializer.saveThemeClrMap(slide.getThemeManager(), handoutMaster.getColorMap());

        saveLayout(slide, handoutMaster);

        // The model is only written once the common data, colour map and layout have all been
        // copied into it.
        handoutMaster.writeElement(null, getWriter(), "handoutMaster");

        endWrite();
    }

    /**
     * Counterpart of applyLayout: it pushes the slide's handout settings into the model's mappers
     * instead of reading from the model.
     */
    private void saveLayout(IMasterHandoutSlide slide, HandoutMaster handoutMaster)
    {
        HandoutMasterSettings settings = ((MasterHandoutSlide)slide).getHandoutSettings();

        handoutMaster.clrMapMapper.setValue(settings.getHeaderFooter());

        handoutMaster.extLstMapper.setValue(settings.getExtensionList());
    }

    /**
     * Builds a serializer over a package part that shares a ConversionContext.
     */
    public HandoutMasterSlideSerializer(PackagePart part, ConversionContext context)
    {
        super(part, context);
    }

    /**
     * Builds a serializer over a package part from a resource cache and the slide being handled.
     */
    public HandoutMasterSlideSerializer(PackagePart part, PresentationResourceCache resources, IBaseSlide slide)
    {
        super(part, resources, slide);
    }
}
