/*
 * Builds a new master slide for the given presentation with a fixed default layout. It first loads
 * a copy of the presentation's content state into the slide data and sets the background and an
 * empty frame. It then creates five placeholder shapes in this order: title, body text, date,
 * footer and slide number. Each shape is configured, added to the slide's shape collection and
 * only then finished with completeInit. Finally it writes level 0 of the title style and levels 0
 * to 8 of the body and other text styles, and returns the master.
 */
package com.aspose.slides;

import com.aspose.slides.compat.compat.TypeCast;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;

/**
 * A package-private class with no fields; its one static method holds no state between calls, so
 * each call builds its own set of objects.
 */
class MasterSlideFactory {

	/**
	 * No check is made on the argument, so a null presentation ends in a NullPointerException no
	 * later than the getContentState call. Every value set below is a literal. Two calls therefore
	 * differ only in what the MasterSlide constructor and the copied content state bring in.
	 */
	static MasterSlide createMasterSlide(Presentation presentation) {
		// The master is created first because each AutoShape below is constructed with it, and its
		// slideData and text styles are filled in further down.
		MasterSlide masterSlide = new MasterSlide(presentation);

        // The slide data is filled through assign from createCopy of the presentation's content
        // state, not from the state object itself.
        masterSlide.getSlideDataRaw().assign(presentation.getContentState().createCopy());

		// The background gets type code 0, style index 1 and a style color from scheme slot 0.
		// These are raw codes, and this method does not map them to names.
		masterSlide.getBackground().setType((byte) 0);
		masterSlide.getBackground().setStyleIndex(1);
		masterSlide.getBackground().getStyleColor().setSchemeColor(0);

		// All four frame bounds come from the same TypeCast.convert(0, 9) value, so position and
		// size start out equal. The child bounds on the next line are built the same way, from
		// four converted zeros.
		masterSlide.slideData.getFrameData().setBounds(TypeCast.convert(0, 9), TypeCast.convert(0, 9), TypeCast.convert(0, 9), TypeCast.convert(0, 9));
		masterSlide.slideData.getFrameData().setChildBounds(new RectangleF(TypeCast.convertNumber(Integer.valueOf(0), 9), TypeCast.convertNumber(Integer.valueOf(0), 9), TypeCast.convertNumber(Integer.valueOf(0), 9), TypeCast.convertNumber(Integer.valueOf(0), 9)));
		// A new EffectFormat bound to this slideData is assigned directly to the field, so the
		// slide's effects start from an object created here.
		masterSlide.slideData.effectFormat = new EffectFormat(masterSlide.slideData);

		// The slide's alternative text and name are set to empty strings, as they are for each
		// placeholder below.
		masterSlide.slideData.setAlternativeText("");
		masterSlide.slideData.setName("");

		// Placeholder bounds are given in EMUs (12700 per point)
		AutoShape autoShape1 = new AutoShape(masterSlide);
		
		// With the literal values and 12700 per point, the title frame is x 36, y about 21.625
		// (274638 / 12700), width 648 and height 90. Its bottom edge is therefore near 111.6. Each
		// divided result is passed through TypeCast.convert with code 13 before reaching
		// setBounds.
		autoShape1.getRawFrame().setBounds(TypeCast.convert(TypeCast.convertNumber(457200, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(274638, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(8229600, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(1143000, 9) / 12700f, 13));
		// All five placeholders use geometry shape type 5.
		autoShape1.getGeometry().setShapeType(5);
		autoShape1.setAlternativeText("");
		// The number in each placeholder name is the fourth setPlaceholder argument plus one.
		// Title Placeholder 1 uses 0 and Slide Number Placeholder 5 uses 4, which also follows the
		// order in which the shapes are added.
		autoShape1.setName("Title Placeholder 1");
		// setPlaceholder takes three byte codes, an index and a flag. Across the five shapes, the
		// second code runs 0, 0, 1, 2, 2 and the third runs 0, 1, 4, 6, 5, while the flag is
		// always false. Keep each set of arguments with its own shape if the shapes are reordered.
		autoShape1.setPlaceholder((byte)0, (byte)0, (byte)0, TypeCast.convertInt(0, 9), false);
		// Grouping is locked on every one of the five placeholders.
		autoShape1.getShapeLock().setGroupingLocked(true);
		// The frame is created with empty text and its paragraph list is cleared at once. This way
		// the paragraphs built in the block below are the only ones the frame holds, instead of
		// following whatever the new frame started with.
		autoShape1.addTextFrame("");
		autoShape1.getTextFrame().getParagraphs().clear();
		// Only the title and body frames set autofit type 1. The date, footer and slide number
		// frames leave autofit as the new frame had it.
		autoShape1.getTextFrame().getTextFrameFormat().setAutofitType(1);
		autoShape1.getTextFrame().getTextFrameFormat().setTextVerticalType(0);
		// Every placeholder gets margins of 7.2 left and right and 3.6 top and bottom, so the
		// vertical margin is half the horizontal one.
		autoShape1.getTextFrame().getTextFrameFormat().setMarginLeft(7.2d);
		autoShape1.getTextFrame().getTextFrameFormat().setMarginTop(3.6d);
		autoShape1.getTextFrame().getTextFrameFormat().setMarginRight(7.2d);
		autoShape1.getTextFrame().getTextFrameFormat().setMarginBottom(3.6d);
        ((TextFrameFormat)autoShape1.getTextFrame().getTextFrameFormat()).setAnchorCentered(false);
		// Anchoring type 1 is set on the title, date, footer and slide number frames; the body
		// frame leaves it unset.
		autoShape1.getTextFrame().getTextFrameFormat().setAnchoringType(1);
		{
			// Title text is one paragraph: a portion with the prompt text, followed by a second
			// portion that carries only the language id and no text.
			Portion portion = new Portion();
			Paragraph paragraph = new Paragraph();
			// The language id goes on before the text, and smart-tag clean is switched off. Every
			// portion that carries text in this method gets this same pair.
			portion.getPortionFormat().setLanguageId("en-US");
			portion.getPortionFormat().setSmartTagClean(false);
			portion.setTextInternal("Click to edit Master title style");
			paragraph.getPortions().add(portion);

			// Reusing the variable for the trailing portion does not lose the first one, because
			// it was already added to the paragraph.
			portion = new Portion();
			portion.getPortionFormat().setLanguageId("en-US");
			paragraph.getPortions().add(portion);
			// The paragraph joins the frame only after both portions are in it.
			autoShape1.getTextFrame().getParagraphs().add(paragraph);
		}
		((ShapeCollection) masterSlide.slideData.getShapes()).addShape(autoShape1);
		// For each placeholder, completeInit runs after addShape, so the shape is already in the
		// slide's collection when it is finished. Keep that order for any shape added here.
		autoShape1.completeInit();

		AutoShape autoShape2 = new AutoShape(masterSlide);
		
		// Body frame: x 36, y 126, width 648 and height 356.375 (4525963 / 12700). It spans 126 to
		// 482.375 from the top, which is below the title's bottom near 111.6 and above the footer
		// row starting at 500.5.
		autoShape2.getRawFrame().setBounds(TypeCast.convert(TypeCast.convertNumber(457200, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(1600200, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(8229600, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(4525963, 9) / 12700f, 13));
		autoShape2.getGeometry().setShapeType(5);
		autoShape2.setAlternativeText("");
		autoShape2.setName("Text Placeholder 2");
		// Index 1, the second shape added. The third code 1 separates the body from the title's 0.
		autoShape2.setPlaceholder((byte)0, (byte)0, (byte)1, TypeCast.convertInt(1, 9), false);
		autoShape2.getShapeLock().setGroupingLocked(true);
		autoShape2.addTextFrame("");
		// Cleared for the same reason as the title frame, so that the five paragraphs below are
		// the only content.
		autoShape2.getTextFrame().getParagraphs().clear();
		autoShape2.getTextFrame().getTextFrameFormat().setAutofitType(1);
		autoShape2.getTextFrame().getTextFrameFormat().setTextVerticalType(0);
		autoShape2.getTextFrame().getTextFrameFormat().setMarginLeft(7.2d);
		autoShape2.getTextFrame().getTextFrameFormat().setMarginTop(3.6d);
		autoShape2.getTextFrame().getTextFrameFormat().setMarginRight(7.2d);
		autoShape2.getTextFrame().getTextFrameFormat().setMarginBottom(3.6d);
        ((TextFrameFormat)autoShape2.getTextFrame().getTextFrameFormat()).setAnchorCentered(false);
		{
			// Body prompt text is five paragraphs with depths 0 to 4, each holding one prompt
			// portion. These depths line up with the first five body-style levels written further
			// down.
			Paragraph paragraph1 = new Paragraph();
			paragraph1.getParagraphFormat().setDepth((short) 0);

			Portion portion1 = new Portion();
			portion1.getPortionFormat().setLanguageId("en-US");
			portion1.getPortionFormat().setSmartTagClean(false);
			portion1.setTextInternal("Click to edit Master text styles");
			paragraph1.getPortions().add(portion1);

			autoShape2.getTextFrame().getParagraphs().add(paragraph1);

			// Each following paragraph repeats the same steps with the depth raised by one and its
			// own prompt text.
			Paragraph paragraph2 = new Paragraph();
			paragraph2.getParagraphFormat().setDepth((short) 1);

			Portion portion2 = new Portion();
			portion2.getPortionFormat().setLanguageId("en-US");
			portion2.getPortionFormat().setSmartTagClean(false);
			portion2.setTextInternal("Second level");
			paragraph2.getPortions().add(portion2);

			autoShape2.getTextFrame().getParagraphs().add(paragraph2);

			Paragraph paragraph3 = new Paragraph();
			paragraph3.getParagraphFormat().setDepth((short) 2);

			Portion portion3 = new Portion();
			portion3.getPortionFormat().setLanguageId("en-US");
			portion3.getPortionFormat().setSmartTagClean(false);
			portion3.setTextInternal("Third level");
			paragraph3.getPortions().add(portion3);

			autoShape2.getTextFrame().getParagraphs().add(paragraph3);

			Paragraph paragraph4 = new Paragraph();
			paragraph4.getParagraphFormat().setDepth((short) 3);

			Portion portion4 = new Portion();
			portion4.getPortionFormat().setLanguageId("en-US");
			portion4.getPortionFormat().setSmartTagClean(false);
			portion4.setTextInternal("Fourth level");
			paragraph4.getPortions().add(portion4);

			autoShape2.getTextFrame().getParagraphs().add(paragraph4);

			// The last prompt paragraph uses depth 4, the deepest one used here, while the body
			// style below defines levels up to 8.
			Paragraph paragraph5 = new Paragraph();
			paragraph5.getParagraphFormat().setDepth((short) 4);

			Portion portion5 = new Portion();
			portion5.getPortionFormat().setLanguageId("en-US");
			portion5.getPortionFormat().setSmartTagClean(false);
			portion5.setTextInternal("Fifth level");
			paragraph5.getPortions().add(portion5);

			// Only this last body paragraph gets an empty trailing portion with just a language
			// id, like the title paragraph's ending.
			Portion portion6 = new Portion();
			portion6.getPortionFormat().setLanguageId("en-US");
			paragraph5.getPortions().add(portion6);

			autoShape2.getTextFrame().getParagraphs().add(paragraph5);
		}
		((ShapeCollection) masterSlide.slideData.getShapes()).addShape(autoShape2);
		// Finished after it joins the shape collection, in the same order as the title.
		autoShape2.completeInit();

		AutoShape autoShape3 = new AutoShape(masterSlide);
		
		// Date frame: x 36, y 500.5 (6356350 / 12700), width 168 and height 28.75 (365125 /
		// 12700). It covers 36 to 204 across and 500.5 to 529.25 down. The footer and slide number
		// frames share the same top and height.
		autoShape3.getRawFrame().setBounds(TypeCast.convert(TypeCast.convertNumber(457200, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(6356350, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(2133600, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(365125, 9) / 12700f, 13));
		autoShape3.getGeometry().setShapeType(5);
		autoShape3.setAlternativeText("");
		autoShape3.setName("Date Placeholder 3");
		// Index 2, with second code 1. Only this shape and the two following ones have nonzero
		// second codes.
		autoShape3.setPlaceholder((byte)0, (byte)1, (byte)4, TypeCast.convertInt(2, 9), false);
		autoShape3.getShapeLock().setGroupingLocked(true);
		autoShape3.addTextFrame("");
		// Unlike the title and body, the three footer-row frames set no autofit type after
		// clearing.
		autoShape3.getTextFrame().getParagraphs().clear();
		autoShape3.getTextFrame().getTextFrameFormat().setTextVerticalType(0);
		autoShape3.getTextFrame().getTextFrameFormat().setMarginLeft(7.2d);
		autoShape3.getTextFrame().getTextFrameFormat().setMarginTop(3.6d);
		autoShape3.getTextFrame().getTextFrameFormat().setMarginRight(7.2d);
		autoShape3.getTextFrame().getTextFrameFormat().setMarginBottom(3.6d);
        ((TextFrameFormat) autoShape3.getTextFrame().getTextFrameFormat()).setAnchorCentered(false);
		autoShape3.getTextFrame().getTextFrameFormat().setAnchoringType(1);
		{
            // Only level 0 of this shape's own text style is written, through the local level
            // variable; the other levels keep what the new frame had. The style is set to solid
            // fill type 1, scheme color 1 with one color transform entry (0, 0.75f), font height
            // 12 and alignment 0.
            int level = 0;

            ((TextStyle)autoShape3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
            ((TextStyle)autoShape3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
            ((TextStyle)autoShape3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
            ((TextStyle)autoShape3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).getDefaultPortionFormat().setFontHeight(12f);
            ((TextStyle)autoShape3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).setAlignment(0);

			// The date portion first gets a field named datetimeFigureOut. Its field type id is
			// then set through a cast to Field, and only after that the language, smart-tag flag
			// and literal text are added. getField is read right after addField in this sequence.
			Portion portion = new Portion();
			portion.addField("datetimeFigureOut");

            ((Field)portion.getField()).setFieldTypeId(new FieldTypeId("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));

			Paragraph paragraph = new Paragraph();
			portion.getPortionFormat().setLanguageId("en-US");
			portion.getPortionFormat().setSmartTagClean(false);
			// The literal text stored in the portion next to the field.
			portion.setTextInternal("11/7/2009");
			paragraph.getPortions().add(portion);

			// A trailing portion with only a language id follows, as in the title paragraph.
			portion = new Portion();
			portion.getPortionFormat().setLanguageId("en-US");
			paragraph.getPortions().add(portion);
			autoShape3.getTextFrame().getParagraphs().add(paragraph);
		}
		((ShapeCollection) masterSlide.slideData.getShapes()).addShape(autoShape3);
		// Finished after being added, like the other shapes.
		autoShape3.completeInit();

		AutoShape autoShape4 = new AutoShape(masterSlide);
		
		// Footer frame: x 246, width 228, spanning 246 to 474. The date ends at 204 and the slide
		// number starts at 516, so both gaps are 42. The whole row runs from 36 to 684, the same
		// span as the title and body.
		autoShape4.getRawFrame().setBounds(TypeCast.convert(TypeCast.convertNumber(3124200, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(6356350, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(2895600, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(365125, 9) / 12700f, 13));
		autoShape4.getGeometry().setShapeType(5);
		autoShape4.setAlternativeText("");
		autoShape4.setName("Footer Placeholder 4");
		// Index 3, second code 2 and third code 6.
		autoShape4.setPlaceholder((byte)0, (byte)2, (byte)6, TypeCast.convertInt(3, 9), false);
		autoShape4.getShapeLock().setGroupingLocked(true);
		autoShape4.addTextFrame("");
		autoShape4.getTextFrame().getParagraphs().clear();
		autoShape4.getTextFrame().getTextFrameFormat().setTextVerticalType(0);
		autoShape4.getTextFrame().getTextFrameFormat().setMarginLeft(7.2d);
		autoShape4.getTextFrame().getTextFrameFormat().setMarginTop(3.6d);
		autoShape4.getTextFrame().getTextFrameFormat().setMarginRight(7.2d);
		autoShape4.getTextFrame().getTextFrameFormat().setMarginBottom(3.6d);
        ((TextFrameFormat) autoShape4.getTextFrame().getTextFrameFormat()).setAnchorCentered(false);
		autoShape4.getTextFrame().getTextFrameFormat().setAnchoringType(1);
		{
            // The level-0 styling is the same as the date placeholder's: fill, scheme color,
            // transform and height 12. Only the alignment differs: the date uses 0, the footer 1
            // and the slide number 2.
            int level = 0;

            ((TextStyle)autoShape4.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
            ((TextStyle)autoShape4.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
            ((TextStyle)autoShape4.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
            ((TextStyle)autoShape4.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).getDefaultPortionFormat().setFontHeight(12f);
            ((TextStyle)autoShape4.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).setAlignment(1);

			// The footer gets one paragraph with a single portion holding only a language id, with
			// no text and no field.
			Portion portion = new Portion();
			Paragraph paragraph = new Paragraph();
			portion.getPortionFormat().setLanguageId("en-US");
			paragraph.getPortions().add(portion);
			autoShape4.getTextFrame().getParagraphs().add(paragraph);
		}
		((ShapeCollection) masterSlide.slideData.getShapes()).addShape(autoShape4);
		autoShape4.completeInit();

		AutoShape autoShape5 = new AutoShape(masterSlide);
		
		// Slide number frame: x 516, width 168, so it ends at 684. This is the same right edge as
		// the title and body frames (36 + 648), and it has the same width as the date frame.
		autoShape5.getRawFrame().setBounds(TypeCast.convert(TypeCast.convertNumber(6553200, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(6356350, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(2133600, 9) / 12700f, 13), TypeCast.convert(TypeCast.convertNumber(365125, 9) / 12700f, 13));
		autoShape5.getGeometry().setShapeType(5);
		autoShape5.setAlternativeText("");
		autoShape5.setName("Slide Number Placeholder 5");
		// Index 4, the last shape added. It shares second code 2 with the footer, but its third
		// code is 5.
		autoShape5.setPlaceholder((byte)0, (byte)2, (byte)5, TypeCast.convertInt(4, 9), false);
		autoShape5.getShapeLock().setGroupingLocked(true);
		autoShape5.addTextFrame("");
		autoShape5.getTextFrame().getParagraphs().clear();
		autoShape5.getTextFrame().getTextFrameFormat().setTextVerticalType(0);
		autoShape5.getTextFrame().getTextFrameFormat().setMarginLeft(7.2d);
		autoShape5.getTextFrame().getTextFrameFormat().setMarginTop(3.6d);
		autoShape5.getTextFrame().getTextFrameFormat().setMarginRight(7.2d);
		autoShape5.getTextFrame().getTextFrameFormat().setMarginBottom(3.6d);
        ((TextFrameFormat) autoShape5.getTextFrame().getTextFrameFormat()).setAnchorCentered(false);
		autoShape5.getTextFrame().getTextFrameFormat().setAnchoringType(1);
		{
            int level = 0;

            ((TextStyle)autoShape5.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
            ((TextStyle)autoShape5.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
            ((TextStyle)autoShape5.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
            ((TextStyle)autoShape5.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).getDefaultPortionFormat().setFontHeight(12f);
            ((TextStyle)autoShape5.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(level).setAlignment(2);

			Portion portion = new Portion();
			// This follows the date's sequence: a field named slidenum, the type id set through
			// the Field cast, then the language, the smart-tag flag and the display text.
			portion.addField("slidenum");

            ((Field)portion.getField()).setFieldTypeId(new FieldTypeId("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));

			Paragraph paragraph = new Paragraph();
			portion.getPortionFormat().setLanguageId("en-US");
            portion.getPortionFormat().setSmartTagClean(false);
            // The display text joins three pieces, ‹, # and ›, into the three-character string
            // ‹#›.
            portion.setTextInternal(StringHelper.concat("‹", "#", "›"));
			paragraph.getPortions().add(portion);

			// A trailing empty portion again ends the paragraph.
			portion = new Portion();
			portion.getPortionFormat().setLanguageId("en-US");
			paragraph.getPortions().add(portion);
			autoShape5.getTextFrame().getParagraphs().add(paragraph);
		}
		((ShapeCollection) masterSlide.slideData.getShapes()).addShape(autoShape5);
		autoShape5.completeInit();

		// From here on only text styles are edited. The title style gets level 0 only, reached
		// through a cast to TextStyle for getLevelFormat.
		IParagraphFormat paragraphFormatTitleStyleLevel0 = ((TextStyle)masterSlide.getTitleStyle()).getLevelFormat(0);
		paragraphFormatTitleStyleLevel0.setSpaceBefore(0.0f);
		// Title level 0 has no space before and bullet type 0. Every body level instead uses space
		// 20 and bullet type 1.
		paragraphFormatTitleStyleLevel0.getBullet().setType((byte) 0);

		// Text fill is type 1 with scheme color 1 at every style level written in this method,
		// whether title, body or other.
		paragraphFormatTitleStyleLevel0.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatTitleStyleLevel0.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		// Font heights step down: title 44, body 32, 28, 24 and then 20 for levels 3 to 8, and the
		// other style 18 at all levels. The kerning minimum is 12 everywhere.
		paragraphFormatTitleStyleLevel0.getDefaultPortionFormat().setFontHeight(44f);
		paragraphFormatTitleStyleLevel0.getDefaultPortionFormat().setKerningMinimalSize(12f);
		// The title uses the +mj- font names for Latin, East Asian and complex-script text, while
		// the body and other styles use the +mn- names.
		paragraphFormatTitleStyleLevel0.getDefaultPortionFormat().setLatinFont(new FontData("+mj-lt"));
		paragraphFormatTitleStyleLevel0.getDefaultPortionFormat().setEastAsianFont(new FontData("+mj-ea"));
		paragraphFormatTitleStyleLevel0.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mj-cs"));

		// Title level 0 is the only style level with alignment 1; all body and other levels use 0.
		paragraphFormatTitleStyleLevel0.setAlignment(1);
		// Every level written in this method has tab size 72, right-to-left 0, East Asian line
		// break 1, Latin line break 0 and hanging punctuation 1.
		paragraphFormatTitleStyleLevel0.setDefaultTabSize(72.0f);
		paragraphFormatTitleStyleLevel0.setRightToLeft((byte) 0);
		paragraphFormatTitleStyleLevel0.setEastAsianLineBreak((byte) 1);
		paragraphFormatTitleStyleLevel0.setLatinLineBreak((byte) 0);
		paragraphFormatTitleStyleLevel0.setHangingPunctuation((byte) 1);

		// The body style covers levels 0 to 8, each written out with the same group of settings.
		// Only the bullet char, font height, left margin and indent change from level to level.
		IParagraphFormat paragraphFormatBodyStyleLevel0 = ((TextStyle)masterSlide.getBodyStyle()).getLevelFormat(0);
		paragraphFormatBodyStyleLevel0.setSpaceBefore(20.0f);

		// Bullets are set up in the same order at each body level: the hard-font flag, the Arial
		// font, then pitch family 34 and charset 0 through a FontData cast, and finally type 1 and
		// the char.
		paragraphFormatBodyStyleLevel0.getBullet().isBulletHardFont((byte) 1);
		paragraphFormatBodyStyleLevel0.getBullet().setFont(new FontData("Arial"));
        ((FontData) paragraphFormatBodyStyleLevel0.getBullet().getFont()).setPitchFamily((byte) 34);
        ((FontData) paragraphFormatBodyStyleLevel0.getBullet().getFont()).setCharset((byte)0);
		paragraphFormatBodyStyleLevel0.getBullet().setType((byte) 1);
		// Bullet chars by level: 8226 for levels 0, 2, 5, 6, 7 and 8, 8211 for levels 1 and 3, and
		// 187 for level 4 only.
		paragraphFormatBodyStyleLevel0.getBullet().setChar((char) 8226);

		paragraphFormatBodyStyleLevel0.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatBodyStyleLevel0.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		// Level 0 has the largest body height at 32, against 44 for the title.
		paragraphFormatBodyStyleLevel0.getDefaultPortionFormat().setFontHeight(32f);
		paragraphFormatBodyStyleLevel0.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatBodyStyleLevel0.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatBodyStyleLevel0.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatBodyStyleLevel0.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatBodyStyleLevel0.setAlignment(0);
		// A negative indent puts the first line to the left of the margin. Here 27 and -27 start
		// level 0's first line at 0 and its wrapped lines at 27.
		paragraphFormatBodyStyleLevel0.setMarginLeft(27f);
		paragraphFormatBodyStyleLevel0.setIndent(-27f);
		paragraphFormatBodyStyleLevel0.setDefaultTabSize(72.0f);
		paragraphFormatBodyStyleLevel0.setRightToLeft((byte) 0);
		paragraphFormatBodyStyleLevel0.setEastAsianLineBreak((byte) 1);
		paragraphFormatBodyStyleLevel0.setLatinLineBreak((byte) 0);
		paragraphFormatBodyStyleLevel0.setHangingPunctuation((byte) 1);

		// Level 1 uses the 8211 bullet and height 28.
		IParagraphFormat paragraphFormatBodyStyleLevel1 = ((TextStyle)masterSlide.getBodyStyle()).getLevelFormat(1);
		paragraphFormatBodyStyleLevel1.setSpaceBefore(20.0f);

		paragraphFormatBodyStyleLevel1.getBullet().isBulletHardFont((byte) 1);
		paragraphFormatBodyStyleLevel1.getBullet().setFont(new FontData("Arial"));
        ((FontData) paragraphFormatBodyStyleLevel1.getBullet().getFont()).setPitchFamily((byte) 34);
        ((FontData) paragraphFormatBodyStyleLevel1.getBullet().getFont()).setCharset((byte)0);
		paragraphFormatBodyStyleLevel1.getBullet().setType((byte) 1);
		paragraphFormatBodyStyleLevel1.getBullet().setChar((char) 8211);

		paragraphFormatBodyStyleLevel1.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatBodyStyleLevel1.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatBodyStyleLevel1.getDefaultPortionFormat().setFontHeight(28f);
		paragraphFormatBodyStyleLevel1.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatBodyStyleLevel1.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatBodyStyleLevel1.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatBodyStyleLevel1.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatBodyStyleLevel1.setAlignment(0);
		// Level 1 gives 58.5 - 22.5 = 36 for its first line, so first lines move right by 36 per
		// level.
		paragraphFormatBodyStyleLevel1.setMarginLeft(58.5f);
		paragraphFormatBodyStyleLevel1.setIndent(-22.5f);
		paragraphFormatBodyStyleLevel1.setDefaultTabSize(72.0f);
		paragraphFormatBodyStyleLevel1.setRightToLeft((byte) 0);
		paragraphFormatBodyStyleLevel1.setEastAsianLineBreak((byte) 1);
		paragraphFormatBodyStyleLevel1.setLatinLineBreak((byte) 0);
		paragraphFormatBodyStyleLevel1.setHangingPunctuation((byte) 1);

		// Level 2 returns to the 8226 bullet, with height 24.
		IParagraphFormat paragraphFormatBodyStyleLevel2 = ((TextStyle)masterSlide.getBodyStyle()).getLevelFormat(2);
		paragraphFormatBodyStyleLevel2.setSpaceBefore(20.0f);

		paragraphFormatBodyStyleLevel2.getBullet().isBulletHardFont((byte) 1);
		paragraphFormatBodyStyleLevel2.getBullet().setFont(new FontData("Arial"));
        ((FontData) paragraphFormatBodyStyleLevel2.getBullet().getFont()).setPitchFamily((byte) 34);
        ((FontData) paragraphFormatBodyStyleLevel2.getBullet().getFont()).setCharset((byte)0);
		paragraphFormatBodyStyleLevel2.getBullet().setType((byte) 1);
		paragraphFormatBodyStyleLevel2.getBullet().setChar((char) 8226);

		paragraphFormatBodyStyleLevel2.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatBodyStyleLevel2.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatBodyStyleLevel2.getDefaultPortionFormat().setFontHeight(24f);
		paragraphFormatBodyStyleLevel2.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatBodyStyleLevel2.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatBodyStyleLevel2.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatBodyStyleLevel2.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatBodyStyleLevel2.setAlignment(0);
		// Level 2 gives 90 - 18 = 72. From here on the margin rises by 36 per level while the
		// indent stays at -18.
		paragraphFormatBodyStyleLevel2.setMarginLeft(90f);
		paragraphFormatBodyStyleLevel2.setIndent(-18f);
		paragraphFormatBodyStyleLevel2.setDefaultTabSize(72.0f);
		paragraphFormatBodyStyleLevel2.setRightToLeft((byte) 0);
		paragraphFormatBodyStyleLevel2.setEastAsianLineBreak((byte) 1);
		paragraphFormatBodyStyleLevel2.setLatinLineBreak((byte) 0);
		paragraphFormatBodyStyleLevel2.setHangingPunctuation((byte) 1);

		// Level 3 differs from level 2 in bullet char 8211 and height 20.
		IParagraphFormat paragraphFormatBodyStyleLevel3 = ((TextStyle)masterSlide.getBodyStyle()).getLevelFormat(3);
		paragraphFormatBodyStyleLevel3.setSpaceBefore(20.0f);

		paragraphFormatBodyStyleLevel3.getBullet().isBulletHardFont((byte) 1);
		paragraphFormatBodyStyleLevel3.getBullet().setFont(new FontData("Arial"));
        ((FontData) paragraphFormatBodyStyleLevel3.getBullet().getFont()).setPitchFamily((byte) 34);
        ((FontData) paragraphFormatBodyStyleLevel3.getBullet().getFont()).setCharset((byte)0);
		paragraphFormatBodyStyleLevel3.getBullet().setType((byte) 1);
		paragraphFormatBodyStyleLevel3.getBullet().setChar((char) 8211);

		paragraphFormatBodyStyleLevel3.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatBodyStyleLevel3.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatBodyStyleLevel3.getDefaultPortionFormat().setFontHeight(20f);
		paragraphFormatBodyStyleLevel3.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatBodyStyleLevel3.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatBodyStyleLevel3.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatBodyStyleLevel3.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatBodyStyleLevel3.setAlignment(0);
		// 126 - 18 = 108 for level 3.
		paragraphFormatBodyStyleLevel3.setMarginLeft(126f);
		paragraphFormatBodyStyleLevel3.setIndent(-18f);
		paragraphFormatBodyStyleLevel3.setDefaultTabSize(72.0f);
		paragraphFormatBodyStyleLevel3.setRightToLeft((byte) 0);
		paragraphFormatBodyStyleLevel3.setEastAsianLineBreak((byte) 1);
		paragraphFormatBodyStyleLevel3.setLatinLineBreak((byte) 0);
		paragraphFormatBodyStyleLevel3.setHangingPunctuation((byte) 1);

		// Level 4 is the only body level with bullet char 187.
		IParagraphFormat paragraphFormatBodyStyleLevel4 = ((TextStyle)masterSlide.getBodyStyle()).getLevelFormat(4);
		paragraphFormatBodyStyleLevel4.setSpaceBefore(20.0f);

		paragraphFormatBodyStyleLevel4.getBullet().isBulletHardFont((byte) 1);
		paragraphFormatBodyStyleLevel4.getBullet().setFont(new FontData("Arial"));
        ((FontData) paragraphFormatBodyStyleLevel4.getBullet().getFont()).setPitchFamily((byte) 34);
        ((FontData) paragraphFormatBodyStyleLevel4.getBullet().getFont()).setCharset((byte)0);
		paragraphFormatBodyStyleLevel4.getBullet().setType((byte) 1);
		paragraphFormatBodyStyleLevel4.getBullet().setChar((char) 187);

		paragraphFormatBodyStyleLevel4.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatBodyStyleLevel4.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatBodyStyleLevel4.getDefaultPortionFormat().setFontHeight(20f);
		paragraphFormatBodyStyleLevel4.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatBodyStyleLevel4.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatBodyStyleLevel4.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatBodyStyleLevel4.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatBodyStyleLevel4.setAlignment(0);
		// 162 - 18 = 144 for level 4.
		paragraphFormatBodyStyleLevel4.setMarginLeft(162f);
		paragraphFormatBodyStyleLevel4.setIndent(-18f);
		paragraphFormatBodyStyleLevel4.setDefaultTabSize(72.0f);
		paragraphFormatBodyStyleLevel4.setRightToLeft((byte) 0);
		paragraphFormatBodyStyleLevel4.setEastAsianLineBreak((byte) 1);
		paragraphFormatBodyStyleLevel4.setLatinLineBreak((byte) 0);
		paragraphFormatBodyStyleLevel4.setHangingPunctuation((byte) 1);

		IParagraphFormat paragraphFormatBodyStyleLevel5 = ((TextStyle)masterSlide.getBodyStyle()).getLevelFormat(5);
		paragraphFormatBodyStyleLevel5.setSpaceBefore(20.0f);

		paragraphFormatBodyStyleLevel5.getBullet().isBulletHardFont((byte) 1);
		paragraphFormatBodyStyleLevel5.getBullet().setFont(new FontData("Arial"));
        ((FontData) paragraphFormatBodyStyleLevel5.getBullet().getFont()).setPitchFamily((byte) 34);
        ((FontData) paragraphFormatBodyStyleLevel5.getBullet().getFont()).setCharset((byte)0);
		paragraphFormatBodyStyleLevel5.getBullet().setType((byte) 1);
		paragraphFormatBodyStyleLevel5.getBullet().setChar((char) 8226);

		paragraphFormatBodyStyleLevel5.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatBodyStyleLevel5.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatBodyStyleLevel5.getDefaultPortionFormat().setFontHeight(20f);
		paragraphFormatBodyStyleLevel5.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatBodyStyleLevel5.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatBodyStyleLevel5.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatBodyStyleLevel5.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatBodyStyleLevel5.setAlignment(0);
		// 198 - 18 = 180 for level 5.
		paragraphFormatBodyStyleLevel5.setMarginLeft(198f);
		paragraphFormatBodyStyleLevel5.setIndent(-18f);
		paragraphFormatBodyStyleLevel5.setDefaultTabSize(72.0f);
		paragraphFormatBodyStyleLevel5.setRightToLeft((byte) 0);
		paragraphFormatBodyStyleLevel5.setEastAsianLineBreak((byte) 1);
		paragraphFormatBodyStyleLevel5.setLatinLineBreak((byte) 0);
		paragraphFormatBodyStyleLevel5.setHangingPunctuation((byte) 1);

		IParagraphFormat paragraphFormatBodyStyleLevel6 = ((TextStyle)masterSlide.getBodyStyle()).getLevelFormat(6);
		paragraphFormatBodyStyleLevel6.setSpaceBefore(20.0f);

		paragraphFormatBodyStyleLevel6.getBullet().isBulletHardFont((byte) 1);
		paragraphFormatBodyStyleLevel6.getBullet().setFont(new FontData("Arial"));
        ((FontData) paragraphFormatBodyStyleLevel6.getBullet().getFont()).setPitchFamily((byte) 34);
        ((FontData) paragraphFormatBodyStyleLevel6.getBullet().getFont()).setCharset((byte)0);
		paragraphFormatBodyStyleLevel6.getBullet().setType((byte) 1);
		paragraphFormatBodyStyleLevel6.getBullet().setChar((char) 8226);

		paragraphFormatBodyStyleLevel6.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatBodyStyleLevel6.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatBodyStyleLevel6.getDefaultPortionFormat().setFontHeight(20f);
		paragraphFormatBodyStyleLevel6.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatBodyStyleLevel6.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatBodyStyleLevel6.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatBodyStyleLevel6.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatBodyStyleLevel6.setAlignment(0);
		// 234 - 18 = 216 for level 6.
		paragraphFormatBodyStyleLevel6.setMarginLeft(234f);
		paragraphFormatBodyStyleLevel6.setIndent(-18f);
		paragraphFormatBodyStyleLevel6.setDefaultTabSize(72.0f);
		paragraphFormatBodyStyleLevel6.setRightToLeft((byte) 0);
		paragraphFormatBodyStyleLevel6.setEastAsianLineBreak((byte) 1);
		paragraphFormatBodyStyleLevel6.setLatinLineBreak((byte) 0);
		paragraphFormatBodyStyleLevel6.setHangingPunctuation((byte) 1);

		IParagraphFormat paragraphFormatBodyStyleLevel7 = ((TextStyle)masterSlide.getBodyStyle()).getLevelFormat(7);
		paragraphFormatBodyStyleLevel7.setSpaceBefore(20.0f);

		paragraphFormatBodyStyleLevel7.getBullet().isBulletHardFont((byte) 1);
		paragraphFormatBodyStyleLevel7.getBullet().setFont(new FontData("Arial"));
        ((FontData) paragraphFormatBodyStyleLevel7.getBullet().getFont()).setPitchFamily((byte) 34);
        ((FontData) paragraphFormatBodyStyleLevel7.getBullet().getFont()).setCharset((byte)0);
		paragraphFormatBodyStyleLevel7.getBullet().setType((byte) 1);
		paragraphFormatBodyStyleLevel7.getBullet().setChar((char) 8226);

		paragraphFormatBodyStyleLevel7.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatBodyStyleLevel7.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatBodyStyleLevel7.getDefaultPortionFormat().setFontHeight(20f);
		paragraphFormatBodyStyleLevel7.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatBodyStyleLevel7.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatBodyStyleLevel7.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatBodyStyleLevel7.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatBodyStyleLevel7.setAlignment(0);
		// 270 - 18 = 252 for level 7.
		paragraphFormatBodyStyleLevel7.setMarginLeft(270f);
		paragraphFormatBodyStyleLevel7.setIndent(-18f);
		paragraphFormatBodyStyleLevel7.setDefaultTabSize(72.0f);
		paragraphFormatBodyStyleLevel7.setRightToLeft((byte) 0);
		paragraphFormatBodyStyleLevel7.setEastAsianLineBreak((byte) 1);
		paragraphFormatBodyStyleLevel7.setLatinLineBreak((byte) 0);
		paragraphFormatBodyStyleLevel7.setHangingPunctuation((byte) 1);

		IParagraphFormat paragraphFormatBodyStyleLevel8 = ((TextStyle)masterSlide.getBodyStyle()).getLevelFormat(8);
		paragraphFormatBodyStyleLevel8.setSpaceBefore(20.0f);

		paragraphFormatBodyStyleLevel8.getBullet().isBulletHardFont((byte) 1);
		paragraphFormatBodyStyleLevel8.getBullet().setFont(new FontData("Arial"));
        ((FontData) paragraphFormatBodyStyleLevel8.getBullet().getFont()).setPitchFamily((byte) 34);
        ((FontData) paragraphFormatBodyStyleLevel8.getBullet().getFont()).setCharset((byte)0);
		paragraphFormatBodyStyleLevel8.getBullet().setType((byte) 1);
		paragraphFormatBodyStyleLevel8.getBullet().setChar((char) 8226);

		paragraphFormatBodyStyleLevel8.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatBodyStyleLevel8.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatBodyStyleLevel8.getDefaultPortionFormat().setFontHeight(20f);
		paragraphFormatBodyStyleLevel8.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatBodyStyleLevel8.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatBodyStyleLevel8.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatBodyStyleLevel8.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatBodyStyleLevel8.setAlignment(0);
		// 306 - 18 = 288 for level 8, the last body level written.
		paragraphFormatBodyStyleLevel8.setMarginLeft(306f);
		paragraphFormatBodyStyleLevel8.setIndent(-18f);
		paragraphFormatBodyStyleLevel8.setDefaultTabSize(72.0f);
		paragraphFormatBodyStyleLevel8.setRightToLeft((byte) 0);
		paragraphFormatBodyStyleLevel8.setEastAsianLineBreak((byte) 1);
		paragraphFormatBodyStyleLevel8.setLatinLineBreak((byte) 0);
		paragraphFormatBodyStyleLevel8.setHangingPunctuation((byte) 1);

		// Language en-US is set on the other style's default paragraph format only. The title and
		// body styles get no language here, and the portions above set it one by one.
		masterSlide.getOtherStyle().getDefaultParagraphFormat().getDefaultPortionFormat().setLanguageId("en-US");

		// Levels 0 to 8 of the other style get the same fill, fonts, height 18 and line-break
		// settings. They have no space before, bullet or indent, so each level starts at its left
		// margin.
		IParagraphFormat paragraphFormatOtherStyleLevel0 = ((TextStyle)masterSlide.getOtherStyle()).getLevelFormat(0);

		paragraphFormatOtherStyleLevel0.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatOtherStyleLevel0.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatOtherStyleLevel0.getDefaultPortionFormat().setFontHeight(18f);
		paragraphFormatOtherStyleLevel0.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatOtherStyleLevel0.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatOtherStyleLevel0.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatOtherStyleLevel0.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatOtherStyleLevel0.setAlignment(0);
		// Other-style margins run 0, 36, 72 and so on up to 288 at level 8, the same first-line
		// positions that the body levels reach through margin plus indent.
		paragraphFormatOtherStyleLevel0.setMarginLeft(0f);
		paragraphFormatOtherStyleLevel0.setDefaultTabSize(72.0f);
		paragraphFormatOtherStyleLevel0.setRightToLeft((byte) 0);
		paragraphFormatOtherStyleLevel0.setEastAsianLineBreak((byte) 1);
		paragraphFormatOtherStyleLevel0.setLatinLineBreak((byte) 0);
		paragraphFormatOtherStyleLevel0.setHangingPunctuation((byte) 1);

		IParagraphFormat paragraphFormatOtherStyleLevel1 = ((TextStyle)masterSlide.getOtherStyle()).getLevelFormat(1);

		paragraphFormatOtherStyleLevel1.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatOtherStyleLevel1.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatOtherStyleLevel1.getDefaultPortionFormat().setFontHeight(18f);
		paragraphFormatOtherStyleLevel1.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatOtherStyleLevel1.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatOtherStyleLevel1.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatOtherStyleLevel1.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatOtherStyleLevel1.setAlignment(0);
		// Level 1 is 36, one step of 36.
		paragraphFormatOtherStyleLevel1.setMarginLeft(36f);
		paragraphFormatOtherStyleLevel1.setDefaultTabSize(72.0f);
		paragraphFormatOtherStyleLevel1.setRightToLeft((byte) 0);
		paragraphFormatOtherStyleLevel1.setEastAsianLineBreak((byte) 1);
		paragraphFormatOtherStyleLevel1.setLatinLineBreak((byte) 0);
		paragraphFormatOtherStyleLevel1.setHangingPunctuation((byte) 1);

		IParagraphFormat paragraphFormatOtherStyleLevel2 = ((TextStyle)masterSlide.getOtherStyle()).getLevelFormat(2);

		paragraphFormatOtherStyleLevel2.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatOtherStyleLevel2.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatOtherStyleLevel2.getDefaultPortionFormat().setFontHeight(18f);
		paragraphFormatOtherStyleLevel2.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatOtherStyleLevel2.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatOtherStyleLevel2.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatOtherStyleLevel2.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatOtherStyleLevel2.setAlignment(0);
		// 72 for level 2.
		paragraphFormatOtherStyleLevel2.setMarginLeft(72f);
		paragraphFormatOtherStyleLevel2.setDefaultTabSize(72.0f);
		paragraphFormatOtherStyleLevel2.setRightToLeft((byte) 0);
		paragraphFormatOtherStyleLevel2.setEastAsianLineBreak((byte) 1);
		paragraphFormatOtherStyleLevel2.setLatinLineBreak((byte) 0);
		paragraphFormatOtherStyleLevel2.setHangingPunctuation((byte) 1);

		IParagraphFormat paragraphFormatOtherStyleLevel3 = ((TextStyle)masterSlide.getOtherStyle()).getLevelFormat(3);

		paragraphFormatOtherStyleLevel3.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatOtherStyleLevel3.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatOtherStyleLevel3.getDefaultPortionFormat().setFontHeight(18f);
		paragraphFormatOtherStyleLevel3.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatOtherStyleLevel3.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatOtherStyleLevel3.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatOtherStyleLevel3.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatOtherStyleLevel3.setAlignment(0);
		// 108 for level 3.
		paragraphFormatOtherStyleLevel3.setMarginLeft(108f);
		paragraphFormatOtherStyleLevel3.setDefaultTabSize(72.0f);
		paragraphFormatOtherStyleLevel3.setRightToLeft((byte) 0);
		paragraphFormatOtherStyleLevel3.setEastAsianLineBreak((byte) 1);
		paragraphFormatOtherStyleLevel3.setLatinLineBreak((byte) 0);
		paragraphFormatOtherStyleLevel3.setHangingPunctuation((byte) 1);

		IParagraphFormat paragraphFormatOtherStyleLevel4 = ((TextStyle)masterSlide.getOtherStyle()).getLevelFormat(4);

		paragraphFormatOtherStyleLevel4.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatOtherStyleLevel4.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatOtherStyleLevel4.getDefaultPortionFormat().setFontHeight(18f);
		paragraphFormatOtherStyleLevel4.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatOtherStyleLevel4.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatOtherStyleLevel4.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatOtherStyleLevel4.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatOtherStyleLevel4.setAlignment(0);
		// 144 for level 4.
		paragraphFormatOtherStyleLevel4.setMarginLeft(144f);
		paragraphFormatOtherStyleLevel4.setDefaultTabSize(72.0f);
		paragraphFormatOtherStyleLevel4.setRightToLeft((byte) 0);
		paragraphFormatOtherStyleLevel4.setEastAsianLineBreak((byte) 1);
		paragraphFormatOtherStyleLevel4.setLatinLineBreak((byte) 0);
		paragraphFormatOtherStyleLevel4.setHangingPunctuation((byte) 1);

		IParagraphFormat paragraphFormatOtherStyleLevel5 = ((TextStyle)masterSlide.getOtherStyle()).getLevelFormat(5);

		paragraphFormatOtherStyleLevel5.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatOtherStyleLevel5.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatOtherStyleLevel5.getDefaultPortionFormat().setFontHeight(18f);
		paragraphFormatOtherStyleLevel5.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatOtherStyleLevel5.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatOtherStyleLevel5.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatOtherStyleLevel5.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatOtherStyleLevel5.setAlignment(0);
		// 180 for level 5.
		paragraphFormatOtherStyleLevel5.setMarginLeft(180f);
		paragraphFormatOtherStyleLevel5.setDefaultTabSize(72.0f);
		paragraphFormatOtherStyleLevel5.setRightToLeft((byte) 0);
		paragraphFormatOtherStyleLevel5.setEastAsianLineBreak((byte) 1);
		paragraphFormatOtherStyleLevel5.setLatinLineBreak((byte) 0);
		paragraphFormatOtherStyleLevel5.setHangingPunctuation((byte) 1);

		IParagraphFormat paragraphFormatOtherStyleLevel6 = ((TextStyle)masterSlide.getOtherStyle()).getLevelFormat(6);

		paragraphFormatOtherStyleLevel6.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatOtherStyleLevel6.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatOtherStyleLevel6.getDefaultPortionFormat().setFontHeight(18f);
		paragraphFormatOtherStyleLevel6.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatOtherStyleLevel6.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatOtherStyleLevel6.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatOtherStyleLevel6.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatOtherStyleLevel6.setAlignment(0);
		// 216 for level 6.
		paragraphFormatOtherStyleLevel6.setMarginLeft(216f);
		paragraphFormatOtherStyleLevel6.setDefaultTabSize(72.0f);
		paragraphFormatOtherStyleLevel6.setRightToLeft((byte) 0);
		paragraphFormatOtherStyleLevel6.setEastAsianLineBreak((byte) 1);
		paragraphFormatOtherStyleLevel6.setLatinLineBreak((byte) 0);
		paragraphFormatOtherStyleLevel6.setHangingPunctuation((byte) 1);

		IParagraphFormat paragraphFormatOtherStyleLevel7 = ((TextStyle)masterSlide.getOtherStyle()).getLevelFormat(7);

		paragraphFormatOtherStyleLevel7.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatOtherStyleLevel7.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatOtherStyleLevel7.getDefaultPortionFormat().setFontHeight(18f);
		paragraphFormatOtherStyleLevel7.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatOtherStyleLevel7.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatOtherStyleLevel7.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatOtherStyleLevel7.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatOtherStyleLevel7.setAlignment(0);
		// 252 for level 7.
		paragraphFormatOtherStyleLevel7.setMarginLeft(252f);
		paragraphFormatOtherStyleLevel7.setDefaultTabSize(72.0f);
		paragraphFormatOtherStyleLevel7.setRightToLeft((byte) 0);
		paragraphFormatOtherStyleLevel7.setEastAsianLineBreak((byte) 1);
		paragraphFormatOtherStyleLevel7.setLatinLineBreak((byte) 0);
		paragraphFormatOtherStyleLevel7.setHangingPunctuation((byte) 1);

		IParagraphFormat paragraphFormatOtherStyleLevel8 = ((TextStyle)masterSlide.getOtherStyle()).getLevelFormat(8);

		paragraphFormatOtherStyleLevel8.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
		paragraphFormatOtherStyleLevel8.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);

		paragraphFormatOtherStyleLevel8.getDefaultPortionFormat().setFontHeight(18f);
		paragraphFormatOtherStyleLevel8.getDefaultPortionFormat().setKerningMinimalSize(12f);
		paragraphFormatOtherStyleLevel8.getDefaultPortionFormat().setLatinFont(new FontData("+mn-lt"));
		paragraphFormatOtherStyleLevel8.getDefaultPortionFormat().setEastAsianFont(new FontData("+mn-ea"));
		paragraphFormatOtherStyleLevel8.getDefaultPortionFormat().setComplexScriptFont(new FontData("+mn-cs"));

		paragraphFormatOtherStyleLevel8.setAlignment(0);
		// 288 for level 8, which is 8 × 36.
		paragraphFormatOtherStyleLevel8.setMarginLeft(288f);
		paragraphFormatOtherStyleLevel8.setDefaultTabSize(72.0f);
		paragraphFormatOtherStyleLevel8.setRightToLeft((byte) 0);
		paragraphFormatOtherStyleLevel8.setEastAsianLineBreak((byte) 1);
		paragraphFormatOtherStyleLevel8.setLatinLineBreak((byte) 0);
		paragraphFormatOtherStyleLevel8.setHangingPunctuation((byte) 1);

		// The master goes back holding its five placeholders and all three text styles. This
		// method itself adds it to no collection of the presentation.
		return masterSlide;
	}
}
