/*
 * Fills a Presentation with its starting content in one fixed sequence: document properties, the
 * master theme, one master slide with eleven layouts, one slide, the slide and page sizes, and a
 * nine-level default text style. It then flags the content state as initialized, runs the
 * finishing step of each layout and of the slide, and binds that slide to the blank layout. All
 * reads and writes go through the Presentation passed in. The class keeps no state and has a
 * single static entry point.
 */
package com.aspose.slides;

import java.util.Iterator;

/**
 * Has no fields, and its only method is static, so callers use the class rather than an instance.
 */
class PresentationDefaults
{
    
    /**
     * Every getter called on presentation is dereferenced at once. The presentation must therefore
     * already hold document properties, a master theme, master and slide collections, a slide
     * size, a content state and a default text style. A null from any of them throws a
     * NullPointerException part way through, and the settings made before that point stay in
     * place.
     */
    static void applyDefaults(Presentation presentation)
    {
        presentation.getDocumentProperties().setNameOfApplication("Microsoft Office PowerPoint");
        presentation.getDocumentProperties().setPresentationFormat("\ufffd\ufffd\ufffd\ufffd\ufffd (4:3)");
        presentation.getDocumentProperties().setSharedDoc(false);
        // The editing time is built as a TimeSpan from 1.0, copied, and turned back into a double,
        // so the stored value is whatever that round trip gives for 1.0.
        presentation.getDocumentProperties().setTotalEditingTime(com.aspose.slides.support.convert.TimeSpan.toDouble(com.aspose.slides.support.convert.TimeSpan.fromDouble(1.0).copy()));
        presentation.getDocumentProperties().setTitle("");
        presentation.getDocumentProperties().setAuthor("");
        // The created and last-saved times come from two separate DateTime.now() calls, so they
        // can differ by the moment between the calls rather than sharing one instant.
        presentation.getDocumentProperties().setCreatedTime(com.aspose.slides.support.convert.DateTime.toDate(com.aspose.slides.support.convert.DateTime.now()));
        presentation.getDocumentProperties().setLastSavedBy("");
        presentation.getDocumentProperties().setLastSavedTime(com.aspose.slides.support.convert.DateTime.toDate(com.aspose.slides.support.convert.DateTime.now()));
        // This second setNameOfApplication call runs after the first one, so its value is the one
        // the document properties end up holding.
        presentation.getDocumentProperties().setNameOfApplication("Aspose.Slides for Java 14.6.0.0");
        presentation.getDocumentProperties().setRevisionNumber(1);
        
        // The master theme is filled in place before any master, layout or slide exists in this
        // method.
        OfficeThemeFactory.applyOfficeTheme(presentation.getMasterTheme());
        
        // create master slide 
        MasterSlide master0 = MasterSlideFactory.createMasterSlide(presentation);

        // The eleven layouts are built on master0 in this order before master0 joins the
        // presentation's master collection. Only the blank layout is kept in a local, because the
        // slide is attached to it at the end.
        LayoutSlideBuilder.createTitleSlideLayout(master0);
        LayoutSlideBuilder.createTitleAndContentLayout(master0);
        LayoutSlideBuilder.createSectionHeaderLayout(master0);
        LayoutSlideBuilder.createTwoContentLayout(master0);
        LayoutSlideBuilder.createComparisonLayout(master0);
        LayoutSlideBuilder.createTitleOnlyLayout(master0);
        LayoutSlide blankLayout = LayoutSlideBuilder.createBlankLayout(master0);
        LayoutSlideBuilder.createContentWithCaptionLayout(master0);
        LayoutSlideBuilder.createPictureWithCaptionLayout(master0);
        LayoutSlideBuilder.createTitleAndVerticalTextLayout(master0);
        LayoutSlideBuilder.createVerticalTitleAndTextLayout(master0);

        ((MasterSlideCollection) presentation.getMasters()).addMaster(master0);

        // Runs only once the master holds all eleven layouts and has been added to the
        // presentation's masters.
        master0.finishMasterSetup();
        
        // The presentation gets exactly one slide, created here and added right after; its layout
        // is assigned only at the very end, after the slide has been finished.
        Slide slide = SlideFactory2.createSlide(presentation);
        ((SlideCollection) presentation.getSlides()).addSlide(slide);

        presentation.getSlideSize().setType(0);
        // SizeF takes width then height, so the page is 540 wide by 720 tall. This size is stored
        // on the content state, apart from the slide-size type set just above.
        presentation.getContentState().setPageSize(new com.aspose.slides.internal.system.drawing.SizeF(540.0F, 720.0F));
        // default text style, levels 1 to 9
        // level 1
        int level = 0;
        // Both locals are reassigned in each level block below and point at that level's paragraph
        // and portion formats.
        IPortionFormat portionFormat;
        IParagraphFormat textFormat;
        
        // level is bumped before each block, so it holds the 1-based level number. ensureLevel
        // receives it as is and getLevel receives level - 1: ensureLevel(1) with getLevel(0) here,
        // and ensureLevel(9) with getLevel(8) in the last block.
        level++;
        // The language id is set once, on the style-wide default paragraph format, not on any of
        // the nine levels.
        presentation.getDefaultTextStyle().getDefaultParagraphFormat().getDefaultPortionFormat().setLanguageId("en-US");
        
        ((TextStyle)presentation.getDefaultTextStyle()).ensureLevel(level);
        textFormat = presentation.getDefaultTextStyle().getLevel(level - 1);
        
        portionFormat = textFormat.getDefaultPortionFormat();
        // The text fill is Solid and colored by scheme color index 1. This fill, font height 18,
        // kerning 12 and the three font tokens repeat unchanged at every level.
        portionFormat.getFillFormat().setFillType((byte) FillType.Solid);
        portionFormat.getFillFormat().getSolidFillColor().setSchemeColor(1);
        portionFormat.setFontHeight(18);

        portionFormat.setKerningMinimalSize(12);
        portionFormat.setLatinFont(new FontData("+mn-lt"));
        portionFormat.setEastAsianFont(new FontData("+mn-ea"));
        portionFormat.setComplexScriptFont(new FontData("+mn-cs"));
        
        // Alignment, tab size 72 and the four byte flags are the same at all nine levels; only the
        // left margin changes.
        textFormat.setAlignment(0);
        textFormat.setMarginLeft(0);
        textFormat.setDefaultTabSize(72);
        textFormat.setRightToLeft((byte) 0);
        textFormat.setEastAsianLineBreak((byte) 1);
        textFormat.setLatinLineBreak((byte) 0);
        textFormat.setHangingPunctuation((byte) 1);
        
        // level 2
        level++;
        ((TextStyle)presentation.getDefaultTextStyle()).ensureLevel(level);
        textFormat = presentation.getDefaultTextStyle().getLevel(level - 1);
        portionFormat = textFormat.getDefaultPortionFormat();
        portionFormat.getFillFormat().setFillType((byte) FillType.Solid);
        portionFormat.getFillFormat().getSolidFillColor().setSchemeColor(1);
        portionFormat.setFontHeight(18);
        portionFormat.setKerningMinimalSize(12);
        portionFormat.setLatinFont(new FontData("+mn-lt"));
        portionFormat.setEastAsianFont(new FontData("+mn-ea"));
        portionFormat.setComplexScriptFont(new FontData("+mn-cs"));
        
        textFormat.setAlignment(0);
        // The left margin grows by 36 per level, so level n gets 36 × (n − 1): 0 at level 1, 36
        // here, 72 at level 3, and 36 × 8 = 288 at level 9.
        textFormat.setMarginLeft(36);
        textFormat.setDefaultTabSize(72);
        textFormat.setRightToLeft((byte) 0);
        textFormat.setEastAsianLineBreak((byte) 1);
        textFormat.setLatinLineBreak((byte) 0);
        textFormat.setHangingPunctuation((byte) 1);
        
        // level 3
        level++;
        ((TextStyle)presentation.getDefaultTextStyle()).ensureLevel(level);
        textFormat = presentation.getDefaultTextStyle().getLevel(level - 1);
        portionFormat = textFormat.getDefaultPortionFormat();
        portionFormat.getFillFormat().setFillType((byte) FillType.Solid);
        portionFormat.getFillFormat().getSolidFillColor().setSchemeColor(1);
        portionFormat.setFontHeight(18);
        portionFormat.setKerningMinimalSize(12);
        portionFormat.setLatinFont(new FontData("+mn-lt"));
        portionFormat.setEastAsianFont(new FontData("+mn-ea"));
        portionFormat.setComplexScriptFont(new FontData("+mn-cs"));
        
        textFormat.setAlignment(0);
        textFormat.setMarginLeft(72);
        textFormat.setDefaultTabSize(72);
        textFormat.setRightToLeft((byte) 0);
        textFormat.setEastAsianLineBreak((byte) 1);
        textFormat.setLatinLineBreak((byte) 0);
        textFormat.setHangingPunctuation((byte) 1);
        
        // level 4
        level++;
        ((TextStyle)presentation.getDefaultTextStyle()).ensureLevel(level);
        textFormat = presentation.getDefaultTextStyle().getLevel(level - 1);
        portionFormat = textFormat.getDefaultPortionFormat();
        portionFormat.getFillFormat().setFillType((byte) FillType.Solid);
        portionFormat.getFillFormat().getSolidFillColor().setSchemeColor(1);
        portionFormat.setFontHeight(18);
        portionFormat.setKerningMinimalSize(12);
        portionFormat.setLatinFont(new FontData("+mn-lt"));
        portionFormat.setEastAsianFont(new FontData("+mn-ea"));
        portionFormat.setComplexScriptFont(new FontData("+mn-cs"));
        
        textFormat.setAlignment(0);
        textFormat.setMarginLeft(108);
        textFormat.setDefaultTabSize(72);
        textFormat.setRightToLeft((byte) 0);
        textFormat.setEastAsianLineBreak((byte) 1);
        textFormat.setLatinLineBreak((byte) 0);
        textFormat.setHangingPunctuation((byte) 1);
        
        // level 5
        level++;
        ((TextStyle)presentation.getDefaultTextStyle()).ensureLevel(level);
        textFormat = presentation.getDefaultTextStyle().getLevel(level - 1);
        portionFormat = textFormat.getDefaultPortionFormat();
        portionFormat.getFillFormat().setFillType((byte) FillType.Solid);
        portionFormat.getFillFormat().getSolidFillColor().setSchemeColor(1);
        portionFormat.setFontHeight(18);
        portionFormat.setKerningMinimalSize(12);
        portionFormat.setLatinFont(new FontData("+mn-lt"));
        portionFormat.setEastAsianFont(new FontData("+mn-ea"));
        portionFormat.setComplexScriptFont(new FontData("+mn-cs"));
        
        textFormat.setAlignment(0);
        textFormat.setMarginLeft(144);
        textFormat.setDefaultTabSize(72);
        textFormat.setRightToLeft((byte) 0);
        textFormat.setEastAsianLineBreak((byte) 1);
        textFormat.setLatinLineBreak((byte) 0);
        textFormat.setHangingPunctuation((byte) 1);
        
        // level 6
        level++;
        ((TextStyle)presentation.getDefaultTextStyle()).ensureLevel(level);
        textFormat = presentation.getDefaultTextStyle().getLevel(level - 1);
        portionFormat = textFormat.getDefaultPortionFormat();
        portionFormat.getFillFormat().setFillType((byte) FillType.Solid);
        portionFormat.getFillFormat().getSolidFillColor().setSchemeColor(1);
        portionFormat.setFontHeight(18);
        portionFormat.setKerningMinimalSize(12);
        portionFormat.setLatinFont(new FontData("+mn-lt"));
        portionFormat.setEastAsianFont(new FontData("+mn-ea"));
        portionFormat.setComplexScriptFont(new FontData("+mn-cs"));
        
        textFormat.setAlignment(0);
        textFormat.setMarginLeft(180);
        textFormat.setDefaultTabSize(72);
        textFormat.setRightToLeft((byte) 0);
        textFormat.setEastAsianLineBreak((byte) 1);
        textFormat.setLatinLineBreak((byte) 0);
        textFormat.setHangingPunctuation((byte) 1);
        
        // level 7
        level++;
        ((TextStyle)presentation.getDefaultTextStyle()).ensureLevel(level);
        textFormat = presentation.getDefaultTextStyle().getLevel(level - 1);
        portionFormat = textFormat.getDefaultPortionFormat();
        portionFormat.getFillFormat().setFillType((byte) FillType.Solid);
        portionFormat.getFillFormat().getSolidFillColor().setSchemeColor(1);
        portionFormat.setFontHeight(18);
        portionFormat.setKerningMinimalSize(12);
        portionFormat.setLatinFont(new FontData("+mn-lt"));
        portionFormat.setEastAsianFont(new FontData("+mn-ea"));
        portionFormat.setComplexScriptFont(new FontData("+mn-cs"));
        
        textFormat.setAlignment(0);
        textFormat.setMarginLeft(216);
        textFormat.setDefaultTabSize(72);
        textFormat.setRightToLeft((byte) 0);
        textFormat.setEastAsianLineBreak((byte) 1);
        textFormat.setLatinLineBreak((byte) 0);
        textFormat.setHangingPunctuation((byte) 1);

        // level 8
        level++;
        ((TextStyle)presentation.getDefaultTextStyle()).ensureLevel(level);
        textFormat = presentation.getDefaultTextStyle().getLevel(level - 1);
        portionFormat = textFormat.getDefaultPortionFormat();
        portionFormat.getFillFormat().setFillType((byte) FillType.Solid);
        portionFormat.getFillFormat().getSolidFillColor().setSchemeColor(1);
        portionFormat.setFontHeight(18);
        portionFormat.setKerningMinimalSize(12);
        portionFormat.setLatinFont(new FontData("+mn-lt"));
        portionFormat.setEastAsianFont(new FontData("+mn-ea"));
        portionFormat.setComplexScriptFont(new FontData("+mn-cs"));
        
        textFormat.setAlignment(0);
        textFormat.setMarginLeft(252);
        textFormat.setDefaultTabSize(72);
        textFormat.setRightToLeft((byte) 0);
        textFormat.setEastAsianLineBreak((byte) 1);
        textFormat.setLatinLineBreak((byte) 0);
        textFormat.setHangingPunctuation((byte) 1);
        
        // level 9
        level++;
        ((TextStyle)presentation.getDefaultTextStyle()).ensureLevel(level);
        textFormat = presentation.getDefaultTextStyle().getLevel(level - 1);
        portionFormat = textFormat.getDefaultPortionFormat();
        portionFormat.getFillFormat().setFillType((byte) FillType.Solid);
        portionFormat.getFillFormat().getSolidFillColor().setSchemeColor(1);
        portionFormat.setFontHeight(18);
        portionFormat.setKerningMinimalSize(12);
        portionFormat.setLatinFont(new FontData("+mn-lt"));
        portionFormat.setEastAsianFont(new FontData("+mn-ea"));
        portionFormat.setComplexScriptFont(new FontData("+mn-cs"));
        
        textFormat.setAlignment(0);
        // 288 is the widest margin the default style gets, and nothing beyond level 9 is set.
        textFormat.setMarginLeft(288);
        textFormat.setDefaultTabSize(72);
        textFormat.setRightToLeft((byte) 0);
        textFormat.setEastAsianLineBreak((byte) 1);
        textFormat.setLatinLineBreak((byte) 0);
        textFormat.setHangingPunctuation((byte) 1);

        // The content state is flagged initialized only after the theme, master, slide, sizes and
        // all nine text levels are set, and before the layouts and the slide run their finishing
        // steps below.
        presentation.getContentState().setInitialized(true);
        
        // Each layout returned by getLayoutSlides gets finishLayoutSetup, and all of them finish
        // before the slide does.
        Iterator layouts = presentation.getLayoutSlides().iterator();
        while (layouts.hasNext())
            ((LayoutSlide) layouts.next()).finishLayoutSetup();

        // The slide is finished first and only then bound to the blank layout kept earlier.
        slide.finishSlideSetup();
        slide.setLayoutSlide(blankLayout);
    }
}
