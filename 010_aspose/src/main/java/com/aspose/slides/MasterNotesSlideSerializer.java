/*
 * Reads and writes a notes master slide as a notesMaster XML element. Reading scans the reader for
 * that element and copies its common slide data, colour map, header/footer, notes style and
 * extension list into the slide, then applies the master theme. Writing registers the slide
 * against the current part, fills a new element from the slide in the mirror order and writes it.
 * Each direction is bracketed by its begin and end call.
 */
package com.aspose.slides;

class MasterNotesSlideSerializer extends ThemeLoader {
   void readMasterNotesSlide(IMasterNotesSlide slide) {
      this.beginRead();

      // Every notesMaster element found is applied to the same slide, so a later one replaces the
      // data of an earlier one. All other nodes are skipped.
      while(this.getReader().read()) {
         // node type 1 is an element
         if (this.getReader().getNodeType() == 1 && "notesMaster".equals(this.getReader().getLocalName())) {
            com.aspose.slides.pptx.NotesMasterElement element = new com.aspose.slides.pptx.NotesMasterElement(this.getReader());
            CommonSlideDataHelper.readCommonSlideData(slide, element.getCommonSlideData(), this.getThemeInfo());
            ClrMapHelper.loadThemeClrMap(slide.getThemeManager(), element.getColorMap());
            this.applyNotesMasterData(slide, element);
            // The master theme is applied only after the element's colour map has been loaded into
            // the slide's theme manager.
            this.applyMasterTheme(slide.getThemeManager());
         }
      }

      this.endRead();
   }

   private void applyNotesMasterData(IMasterNotesSlide slide, com.aspose.slides.pptx.NotesMasterElement element) {
      // The cast requires the slide to be a MasterNotesSlide. Any other IMasterNotesSlide throws
      // ClassCastException here and in collectNotesMasterData.
      NotesMasterData data = ((MasterNotesSlide)slide).getNotesMasterData();
      data.setHeaderFooter(element.getHeaderFooter());
      data.setNotesStyle(element.getNotesStyle());
      data.setExtensionList(element.getExtensionList());
   }

   void writeMasterNotesSlide(IMasterNotesSlide slide) {
      this.beginWrite();
      com.aspose.slides.pptx.NotesMasterElement element = new com.aspose.slides.pptx.NotesMasterElement();
      this.getSerializationContext().getSlideRegistry().addItem(slide, this.getCurrentPart());
      CommonSlideDataHelper.writeCommonSlideData(slide, element.getCommonSlideData(), this.getShapeInfo());
      ClrMapHelper.saveThemeClrMap(slide.getThemeManager(), element.getColorMap());
      this.collectNotesMasterData(slide, element);
      // The element is written only after all three data groups have been set on it.
      element.write(null, this.getWriter(), "notesMaster");
      this.endWrite();
   }

   private void collectNotesMasterData(IMasterNotesSlide slide, com.aspose.slides.pptx.NotesMasterElement element) {
      NotesMasterData data = ((MasterNotesSlide)slide).getNotesMasterData();
      element.headerFooter.set(data.getHeaderFooter());
      element.notesStyle.set(data.getNotesStyle());
      element.extensionList.set(data.getExtensionList());
   }

   public MasterNotesSlideSerializer(com.aspose.slides.opc.PackagePart part, ConversionContext context) {
      super(part, context);
   }

   public MasterNotesSlideSerializer(com.aspose.slides.opc.PackagePart part, PresentationResourceCache cache, IBaseSlide slide) {
      super(part, cache, slide);
   }
}
