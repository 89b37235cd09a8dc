/*
 * Loads and saves a notes slide's package part. Loading walks the reader, and for each "notes"
 * element builds a NotesFormat, then loads the drawing, colour-map override and override theme,
 * and copies the visibility and colour-map options. Saving fills a new NotesFormat from the
 * slide's drawing, colour-map override and options, then sets its relationship. Both paths are
 * bracketed by the base class's begin and finish calls.
 */
package com.aspose.slides;

@SuppressWarnings("WeakerAccess")
class NotesSlideSerializer extends ThemeLoader
{
    public NotesSlideSerializer(com.aspose.slides.opc.PackagePart part, ConversionContext context)
    {
        super(part, context);
    }

	public NotesSlideSerializer(com.aspose.slides.opc.PackagePart part, IResourceCache resourceCache, IBaseSlide baseSlide)
    {
        super(part, resourceCache, baseSlide);
    }

    /**
     * notesSlide must be a NotesSlide because copyNotesFormat casts it. If there are several
     * "notes" elements, each is applied in turn and the last one's options remain.
     */
    void loadNotes(INotesSlide notesSlide)
    {
        
		beginLoad();

        while (getReader().moveToNext())
        {
            // Only events of type 1 are inspected; all other event types are passed over.
            if (getReader().getEventType() == 1)
            {
                if ("notes".equals(getReader().getLocalName()))
                {
                    com.aspose.slides.chartxml.NotesFormat notesFormat = new com.aspose.slides.chartxml.NotesFormat(getReader());                    
					
                    NotesDrawingHelper.loadDrawing(notesSlide, notesFormat.getCommonSlideData(), getThemeInfo());

                    ClrMapHelper.readClrMapOverride(notesSlide.getThemeManager(), notesFormat.getClrMapOverride());

                    checkDrawingRecords();
                   
					// The override theme is loaded after the drawing and the colour-map override
					// have been read.
					OverrideThemeHelper.loadOverrideTheme(notesSlide.getThemeManager(), getPart());

                    // Copy NotesFormat to NotesSlideOptions.
                    copyNotesFormat(notesSlide, notesFormat);
                }
            }
        }

		endLoad();

    }

    private void checkDrawingRecords()
    {
        com.aspose.slides.opc.PackageRelationship[] targetRelationships = getPart().getRelationships().getRelationshipsByType(com.aspose.slides.opc.NotesMasterContent.NOTES_MASTER_REL_TYPE);

        if (targetRelationships != null && targetRelationships.length > 0 && targetRelationships[0].getTargetUri() != null)
        {
            // The relationship is only looked up; nothing is done with it.
        }
    }

    /**
     * Overwrites all three options, including replacing the colour map with whatever the format
     * holds, even null.
     */
    private void copyNotesFormat(INotesSlide notesSlide, com.aspose.slides.chartxml.NotesFormat notesFormat)
    {
        NotesSlideOptions options = ((NotesSlide) notesSlide).getOptions();
        options.setColorMap(notesFormat.getColorMap());
        options.setShowBackground(notesFormat.getShowBackground());
        options.setShowMasterObjects(notesFormat.getShowMasterObjects());
    }

	/**
	 * The slide is registered with the relations writer before its drawing is saved. The
	 * relationship is set last, just before finishSave.
	 */
	void saveNotes(INotesSlide notesSlide)
    {
	    com.aspose.slides.chartxml.NotesFormat notesFormat;

        beginSave();

        notesFormat = new com.aspose.slides.chartxml.NotesFormat();

        getRelationsWriter().getSlideParts().addItem(notesSlide, getPartRef());

        // Update NotesDrawing.
        NotesDrawingHelper.saveDrawing(notesSlide, notesFormat.getCommonSlideData(), getShapeInfo());

        // Copies the theme manager's colour-map override value into the format's override element.
        // The manager must be a BaseThemeManager, or the cast throws.
        ClrMapHelper.readClrMapOverrideFrom((((BaseThemeManager) notesSlide.getThemeManager()).getClrMapOverride().getValue()),
            notesFormat.clrMapOverrideElement.getValue());

        writeNotesFormat(notesSlide, notesFormat);

        notesFormat.setRelationship(null, getPartName(), "notes");

        finishSave();
    }

    /**
     * Does the reverse of copyNotesFormat, writing the slide's options into the outgoing format.
     */
    private void writeNotesFormat(INotesSlide notesSlide, com.aspose.slides.chartxml.NotesFormat notesFormat)
    {
        NotesSlideOptions options = ((NotesSlide) notesSlide).getOptions();
        notesFormat.colorMapElement.setValue(options.getColorMap());
        notesFormat.setShowBackground(options.getShowBackground());
        notesFormat.setShowMasterObjects(options.getShowMasterObjects());
    }
}
