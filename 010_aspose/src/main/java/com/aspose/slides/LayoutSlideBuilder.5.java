/*
 * Builds one layout slide under a given master slide and fills it with eight placeholder shapes: a
 * title, two header text placeholders, two content placeholders, and date, footer and slide-number
 * placeholders. Each shape goes through the same steps in the same order: it is created with the
 * layout as owner, named, passed to initPlaceholder, grouping-locked, given a text frame whose
 * paragraphs are cleared, styled, filled with paragraphs, added to the layout's shape collection,
 * and finally passed to captureBreakState. The method is static and works only on locals, so each
 * call returns a new layout and nothing is shared between calls.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

// Builds the comparison layout slide of a master slide.
class LayoutSlideBuilder {

    /**
     * masterSlide supplies both the owner of the new layout and the presentation whose load
     * options are copied. A null masterSlide fails once getPresentation is called on it. If
     * getPresentation returns something other than a Presentation, the cast on the next lines
     * throws ClassCastException.
     */
    static LayoutSlide createComparisonLayout(IMasterSlide masterSlide) {
        LayoutSlide layoutSlide15 = new LayoutSlide(masterSlide, 32);
        // The load options are read from the presentation's content state. They are stored on the
        // new slide's raw data before any shape is created, so every shape built below is made on
        // a slide that already carries them.
        layoutSlide15.getSlideDataRaw().setLoadOptions(((Presentation)masterSlide.getPresentation()).getContentState().getLoadOptions());
        layoutSlide15.setName("Comparison");
        layoutSlide15.getSlideDataRaw().setShowMasterShapes(true);
        // The layout's own frame gets both bounds, as doubles, and a RectangleF, as floats. Each
        // of the eight values is built from 0 through ValueConverter, so the bounds and the
        // rectangle are set from the same input.
        layoutSlide15.shapeAttributes.getFrameInfo().setBounds(ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9));
        layoutSlide15.shapeAttributes.getFrameInfo().setRectangle(new RectangleF(ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9)));
        // These are the layout's own shape attributes, given empty strings. They are separate from
        // the slide name set above.
        layoutSlide15.shapeAttributes.setAlternativeText("");
        layoutSlide15.shapeAttributes.setName("");
        // Title placeholder. It gets no setBounds call, unlike the four header and content
        // placeholders that follow, so its frame data is whatever the AutoShape constructor
        // leaves.
        AutoShape autoShape16 = new AutoShape(layoutSlide15);
        autoShape16.setAlternativeText("");
        autoShape16.setName("Title 1");
        // initPlaceholder receives only literal values. The fourth argument, passed through
        // ValueConverter.toUnsignedInt, is different for each of the eight shapes: 0 to 4 in
        // order, then 10, 11 and 12.
        autoShape16.initPlaceholder((byte)0, (byte)0, (byte)0, ValueConverter.toUnsignedInt(0, 9), false);
        autoShape16.getShapeLock().setGroupingLocked(true);
        // The frame is added with an empty string and its paragraphs are cleared right after. This
        // way the frame holds only the paragraphs added further down, in the order they are added.
        autoShape16.addTextFrame("");
        autoShape16.getTextFrame().getParagraphs().clear();
        ((TextStyle)autoShape16.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(0);
        // The title paragraph has two portions. The first carries the prompt text, a language id
        // and SmartTagClean set to false. The second carries only a language id and no text.
        // SmartTagClean is set only on portions that hold text or a field, never on these trailing
        // empty ones.
        Paragraph par17 = new Paragraph();
        Portion por18 = new Portion();
        por18.getPortionFormat().setLanguageId("en-US");
        por18.getPortionFormat().setSmartTagClean(false);
        por18.setText("Click to edit Master title style");
        par17.getPortions().add(por18);
        Portion por19 = new Portion();
        por19.getPortionFormat().setLanguageId("en-US");
        par17.getPortions().add(por19);
        autoShape16.getTextFrame().getParagraphs().add(par17);
        ((ShapeCollection)layoutSlide15.shapeAttributes.getShapes()).add(autoShape16);
        // captureBreakState is called only after the shape holds its paragraphs and has been added
        // to the layout's collection. All eight blocks keep this order.
        autoShape16.captureBreakState();
        // Left header text placeholder. Its four bound values are EMU integers divided by 12700
        // and then passed through ValueConverter: 457200 / 12700 = 36, 1535113 / 12700 ≈ 120.875,
        // 4040188 / 12700 ≈ 318.125 and 639762 / 12700 ≈ 50.375.
        AutoShape autoShape20 = new AutoShape(layoutSlide15);
        // Positions are given in EMUs; 12700 EMUs make one point.
        autoShape20.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(457200, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(1535113, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(4040188, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(639762, 9) / 12700.0f, 13));
        autoShape20.setAlternativeText("");
        autoShape20.setName("Text Placeholder 2");
        // Both header text placeholders pass 1 as the third argument, and both content
        // placeholders pass 8. Within each pair, the second and fourth arguments differ: 0 and 1
        // here, against 2 and 3 for the right header.
        autoShape20.initPlaceholder((byte)0, (byte)0, (byte)1, ValueConverter.toUnsignedInt(1, 9), false);
        autoShape20.getShapeLock().setGroupingLocked(true);
        autoShape20.addTextFrame("");
        autoShape20.getTextFrame().getParagraphs().clear();
        // Anchoring type 2 is set on exactly two shapes here, this one and the right header. No
        // other shape changes its anchoring.
        autoShape20.getTextFrame().getTextFrameFormat().setAnchoringType(2);
        // Levels 0 through 8 of this frame's text style each get the same five settings. Bullet
        // type is 0, the bold value is 1 and the indent is 0 at every level. The left margin grows
        // by 36 per level, so level n gets 36 × n (level 4 gives 144, level 8 gives 288). The font
        // height runs 24, 20, 18, then 16 for levels 3 through 8.
        IParagraphFormat para21 = ((TextStyle)autoShape20.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(0);
        para21.getBullet().setType((byte)0);
        para21.getDefaultPortionFormat().setFontHeight(24.0f);
        para21.getDefaultPortionFormat().setFontBold((byte)1);
        para21.setMarginLeft(0.0f);
        para21.setIndent(0.0f);
        IParagraphFormat para22 = ((TextStyle)autoShape20.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(1);
        para22.getBullet().setType((byte)0);
        para22.getDefaultPortionFormat().setFontHeight(20.0f);
        para22.getDefaultPortionFormat().setFontBold((byte)1);
        para22.setMarginLeft(36.0f);
        para22.setIndent(0.0f);
        IParagraphFormat para23 = ((TextStyle)autoShape20.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(2);
        para23.getBullet().setType((byte)0);
        para23.getDefaultPortionFormat().setFontHeight(18.0f);
        para23.getDefaultPortionFormat().setFontBold((byte)1);
        para23.setMarginLeft(72.0f);
        para23.setIndent(0.0f);
        IParagraphFormat para24 = ((TextStyle)autoShape20.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(3);
        para24.getBullet().setType((byte)0);
        para24.getDefaultPortionFormat().setFontHeight(16.0f);
        para24.getDefaultPortionFormat().setFontBold((byte)1);
        para24.setMarginLeft(108.0f);
        para24.setIndent(0.0f);
        IParagraphFormat para25 = ((TextStyle)autoShape20.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(4);
        para25.getBullet().setType((byte)0);
        para25.getDefaultPortionFormat().setFontHeight(16.0f);
        para25.getDefaultPortionFormat().setFontBold((byte)1);
        para25.setMarginLeft(144.0f);
        para25.setIndent(0.0f);
        IParagraphFormat para26 = ((TextStyle)autoShape20.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(5);
        para26.getBullet().setType((byte)0);
        para26.getDefaultPortionFormat().setFontHeight(16.0f);
        para26.getDefaultPortionFormat().setFontBold((byte)1);
        para26.setMarginLeft(180.0f);
        para26.setIndent(0.0f);
        IParagraphFormat para27 = ((TextStyle)autoShape20.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(6);
        para27.getBullet().setType((byte)0);
        para27.getDefaultPortionFormat().setFontHeight(16.0f);
        para27.getDefaultPortionFormat().setFontBold((byte)1);
        para27.setMarginLeft(216.0f);
        para27.setIndent(0.0f);
        IParagraphFormat para28 = ((TextStyle)autoShape20.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(7);
        para28.getBullet().setType((byte)0);
        para28.getDefaultPortionFormat().setFontHeight(16.0f);
        para28.getDefaultPortionFormat().setFontBold((byte)1);
        para28.setMarginLeft(252.0f);
        para28.setIndent(0.0f);
        IParagraphFormat para29 = ((TextStyle)autoShape20.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(8);
        para29.getBullet().setType((byte)0);
        para29.getDefaultPortionFormat().setFontHeight(16.0f);
        para29.getDefaultPortionFormat().setFontBold((byte)1);
        para29.setMarginLeft(288.0f);
        para29.setIndent(0.0f);
        // Only one paragraph is added, at depth 0. The styles set for levels 1 to 8 stay on the
        // frame, but no paragraph built in this method uses them.
        Paragraph par30 = new Paragraph();
        par30.getParagraphFormat().setDepth((short)0);
        Portion por31 = new Portion();
        por31.getPortionFormat().setLanguageId("en-US");
        por31.getPortionFormat().setSmartTagClean(false);
        por31.setText("Click to edit Master text styles");
        par30.getPortions().add(por31);
        autoShape20.getTextFrame().getParagraphs().add(par30);
        ((ShapeCollection)layoutSlide15.shapeAttributes.getShapes()).add(autoShape20);
        autoShape20.captureBreakState();
        // Left content placeholder, paired with the left header above it.
        AutoShape autoShape32 = new AutoShape(layoutSlide15);
        // The first and third values match the left header's: 457200 and 4040188 EMUs, which
        // divide to 36 and about 318.125. The second value, 2174875, equals the header's 1535113 +
        // 639762. Read as top and height, this means the content starts where the header ends. The
        // fourth value, 3951288, divides to about 311.125, and 2174875 / 12700 = 171.25.
        autoShape32.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(457200, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(2174875, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(4040188, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(3951288, 9) / 12700.0f, 13));
        autoShape32.setAlternativeText("");
        autoShape32.setName("Content Placeholder 3");
        autoShape32.initPlaceholder((byte)0, (byte)1, (byte)8, ValueConverter.toUnsignedInt(2, 9), false);
        autoShape32.getShapeLock().setGroupingLocked(true);
        autoShape32.addTextFrame("");
        // Unlike the header placeholders, this frame sets only the font height of each level: 24,
        // 20, 18, then 16 for levels 3 to 8. Bullet, bold, margin and indent are left as the
        // frame's style already holds them.
        autoShape32.getTextFrame().getParagraphs().clear();
        ((TextStyle)autoShape32.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(0).getDefaultPortionFormat().setFontHeight(24.0f);
        ((TextStyle)autoShape32.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(1).getDefaultPortionFormat().setFontHeight(20.0f);
        ((TextStyle)autoShape32.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(2).getDefaultPortionFormat().setFontHeight(18.0f);
        ((TextStyle)autoShape32.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(3).getDefaultPortionFormat().setFontHeight(16.0f);
        ((TextStyle)autoShape32.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(4).getDefaultPortionFormat().setFontHeight(16.0f);
        ((TextStyle)autoShape32.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(5).getDefaultPortionFormat().setFontHeight(16.0f);
        ((TextStyle)autoShape32.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(6).getDefaultPortionFormat().setFontHeight(16.0f);
        ((TextStyle)autoShape32.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(7).getDefaultPortionFormat().setFontHeight(16.0f);
        ((TextStyle)autoShape32.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(8).getDefaultPortionFormat().setFontHeight(16.0f);
        // Five paragraphs follow, at depths 0 to 4, each holding one prompt portion. Each level
        // name is one more than its depth, so "Second level" is depth 1 and "Fifth level" is depth
        // 4.
        Paragraph par33 = new Paragraph();
        par33.getParagraphFormat().setDepth((short)0);
        Portion por34 = new Portion();
        por34.getPortionFormat().setLanguageId("en-US");
        por34.getPortionFormat().setSmartTagClean(false);
        por34.setText("Click to edit Master text styles");
        par33.getPortions().add(por34);
        autoShape32.getTextFrame().getParagraphs().add(par33);
        Paragraph par35 = new Paragraph();
        par35.getParagraphFormat().setDepth((short)1);
        Portion por36 = new Portion();
        por36.getPortionFormat().setLanguageId("en-US");
        por36.getPortionFormat().setSmartTagClean(false);
        por36.setText("Second level");
        par35.getPortions().add(por36);
        autoShape32.getTextFrame().getParagraphs().add(par35);
        Paragraph par37 = new Paragraph();
        par37.getParagraphFormat().setDepth((short)2);
        Portion por38 = new Portion();
        por38.getPortionFormat().setLanguageId("en-US");
        por38.getPortionFormat().setSmartTagClean(false);
        por38.setText("Third level");
        par37.getPortions().add(por38);
        autoShape32.getTextFrame().getParagraphs().add(par37);
        Paragraph par39 = new Paragraph();
        par39.getParagraphFormat().setDepth((short)3);
        Portion por40 = new Portion();
        por40.getPortionFormat().setLanguageId("en-US");
        por40.getPortionFormat().setSmartTagClean(false);
        por40.setText("Fourth level");
        par39.getPortions().add(por40);
        autoShape32.getTextFrame().getParagraphs().add(par39);
        Paragraph par41 = new Paragraph();
        par41.getParagraphFormat().setDepth((short)4);
        Portion por42 = new Portion();
        por42.getPortionFormat().setLanguageId("en-US");
        por42.getPortionFormat().setSmartTagClean(false);
        por42.setText("Fifth level");
        par41.getPortions().add(por42);
        // Only the last, depth-4 paragraph also gets a trailing portion with a language id and no
        // text, matching the title's paragraph.
        Portion por43 = new Portion();
        por43.getPortionFormat().setLanguageId("en-US");
        par41.getPortions().add(por43);
        autoShape32.getTextFrame().getParagraphs().add(par41);
        ((ShapeCollection)layoutSlide15.shapeAttributes.getShapes()).add(autoShape32);
        autoShape32.captureBreakState();
        // Right header text placeholder. It repeats the left header's block and differs only in
        // name, placeholder arguments and bounds.
        AutoShape autoShape44 = new AutoShape(layoutSlide15);
        // Only the first and third values differ from the left header's. They are 4645025 / 12700
        // = 365.75 and 4041775 / 12700 = 318.25, against 36 and about 318.125 on the left. The
        // second and fourth values, 1535113 and 639762 EMUs, are the same, so the two headers
        // agree on those values.
        autoShape44.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(4645025, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(1535113, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(4041775, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(639762, 9) / 12700.0f, 13));
        autoShape44.setAlternativeText("");
        autoShape44.setName("Text Placeholder 4");
        autoShape44.initPlaceholder((byte)0, (byte)2, (byte)1, ValueConverter.toUnsignedInt(3, 9), false);
        autoShape44.getShapeLock().setGroupingLocked(true);
        autoShape44.addTextFrame("");
        autoShape44.getTextFrame().getParagraphs().clear();
        // Same anchoring type and same nine-level style as the left header. A change to one
        // header's levels must be repeated in the other, or the two columns will differ.
        autoShape44.getTextFrame().getTextFrameFormat().setAnchoringType(2);
        IParagraphFormat para45 = ((TextStyle)autoShape44.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(0);
        para45.getBullet().setType((byte)0);
        para45.getDefaultPortionFormat().setFontHeight(24.0f);
        para45.getDefaultPortionFormat().setFontBold((byte)1);
        para45.setMarginLeft(0.0f);
        para45.setIndent(0.0f);
        IParagraphFormat para46 = ((TextStyle)autoShape44.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(1);
        para46.getBullet().setType((byte)0);
        para46.getDefaultPortionFormat().setFontHeight(20.0f);
        para46.getDefaultPortionFormat().setFontBold((byte)1);
        para46.setMarginLeft(36.0f);
        para46.setIndent(0.0f);
        IParagraphFormat para47 = ((TextStyle)autoShape44.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(2);
        para47.getBullet().setType((byte)0);
        para47.getDefaultPortionFormat().setFontHeight(18.0f);
        para47.getDefaultPortionFormat().setFontBold((byte)1);
        para47.setMarginLeft(72.0f);
        para47.setIndent(0.0f);
        IParagraphFormat para48 = ((TextStyle)autoShape44.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(3);
        para48.getBullet().setType((byte)0);
        para48.getDefaultPortionFormat().setFontHeight(16.0f);
        para48.getDefaultPortionFormat().setFontBold((byte)1);
        para48.setMarginLeft(108.0f);
        para48.setIndent(0.0f);
        IParagraphFormat para49 = ((TextStyle)autoShape44.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(4);
        para49.getBullet().setType((byte)0);
        para49.getDefaultPortionFormat().setFontHeight(16.0f);
        para49.getDefaultPortionFormat().setFontBold((byte)1);
        para49.setMarginLeft(144.0f);
        para49.setIndent(0.0f);
        IParagraphFormat para50 = ((TextStyle)autoShape44.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(5);
        para50.getBullet().setType((byte)0);
        para50.getDefaultPortionFormat().setFontHeight(16.0f);
        para50.getDefaultPortionFormat().setFontBold((byte)1);
        para50.setMarginLeft(180.0f);
        para50.setIndent(0.0f);
        IParagraphFormat para51 = ((TextStyle)autoShape44.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(6);
        para51.getBullet().setType((byte)0);
        para51.getDefaultPortionFormat().setFontHeight(16.0f);
        para51.getDefaultPortionFormat().setFontBold((byte)1);
        para51.setMarginLeft(216.0f);
        para51.setIndent(0.0f);
        IParagraphFormat para52 = ((TextStyle)autoShape44.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(7);
        para52.getBullet().setType((byte)0);
        para52.getDefaultPortionFormat().setFontHeight(16.0f);
        para52.getDefaultPortionFormat().setFontBold((byte)1);
        para52.setMarginLeft(252.0f);
        para52.setIndent(0.0f);
        IParagraphFormat para53 = ((TextStyle)autoShape44.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(8);
        para53.getBullet().setType((byte)0);
        para53.getDefaultPortionFormat().setFontHeight(16.0f);
        para53.getDefaultPortionFormat().setFontBold((byte)1);
        para53.setMarginLeft(288.0f);
        para53.setIndent(0.0f);
        // As on the left, the frame gets a single paragraph at depth 0.
        Paragraph par54 = new Paragraph();
        par54.getParagraphFormat().setDepth((short)0);
        Portion por55 = new Portion();
        por55.getPortionFormat().setLanguageId("en-US");
        por55.getPortionFormat().setSmartTagClean(false);
        por55.setText("Click to edit Master text styles");
        par54.getPortions().add(por55);
        autoShape44.getTextFrame().getParagraphs().add(par54);
        ((ShapeCollection)layoutSlide15.shapeAttributes.getShapes()).add(autoShape44);
        autoShape44.captureBreakState();
        // Right content placeholder.
        AutoShape autoShape56 = new AutoShape(layoutSlide15);
        // 4645025 and 4041775 match the right header's first and third values. 2174875 and 3951288
        // match the left content placeholder's second and fourth. So 171.25 (2174875 / 12700) is
        // the shared second value of both content shapes.
        autoShape56.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(4645025, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(2174875, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(4041775, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(3951288, 9) / 12700.0f, 13));
        autoShape56.setAlternativeText("");
        autoShape56.setName("Content Placeholder 5");
        // The third argument is 8, as for the left content placeholder. The second and fourth
        // arguments are 2 and 4.
        autoShape56.initPlaceholder((byte)0, (byte)2, (byte)8, ValueConverter.toUnsignedInt(4, 9), false);
        autoShape56.getShapeLock().setGroupingLocked(true);
        autoShape56.addTextFrame("");
        // Same per-level font heights as the left content placeholder, and again no other level
        // setting is changed.
        autoShape56.getTextFrame().getParagraphs().clear();
        ((TextStyle)autoShape56.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(0).getDefaultPortionFormat().setFontHeight(24.0f);
        ((TextStyle)autoShape56.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(1).getDefaultPortionFormat().setFontHeight(20.0f);
        ((TextStyle)autoShape56.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(2).getDefaultPortionFormat().setFontHeight(18.0f);
        ((TextStyle)autoShape56.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(3).getDefaultPortionFormat().setFontHeight(16.0f);
        ((TextStyle)autoShape56.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(4).getDefaultPortionFormat().setFontHeight(16.0f);
        ((TextStyle)autoShape56.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(5).getDefaultPortionFormat().setFontHeight(16.0f);
        ((TextStyle)autoShape56.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(6).getDefaultPortionFormat().setFontHeight(16.0f);
        ((TextStyle)autoShape56.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(7).getDefaultPortionFormat().setFontHeight(16.0f);
        ((TextStyle)autoShape56.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(8).getDefaultPortionFormat().setFontHeight(16.0f);
        // Same five paragraphs at depths 0 to 4 as the left content placeholder. The depth-4
        // paragraph again ends with a portion that has no text.
        Paragraph par57 = new Paragraph();
        par57.getParagraphFormat().setDepth((short)0);
        Portion por58 = new Portion();
        por58.getPortionFormat().setLanguageId("en-US");
        por58.getPortionFormat().setSmartTagClean(false);
        por58.setText("Click to edit Master text styles");
        par57.getPortions().add(por58);
        autoShape56.getTextFrame().getParagraphs().add(par57);
        Paragraph par59 = new Paragraph();
        par59.getParagraphFormat().setDepth((short)1);
        Portion por60 = new Portion();
        por60.getPortionFormat().setLanguageId("en-US");
        por60.getPortionFormat().setSmartTagClean(false);
        por60.setText("Second level");
        par59.getPortions().add(por60);
        autoShape56.getTextFrame().getParagraphs().add(par59);
        Paragraph par61 = new Paragraph();
        par61.getParagraphFormat().setDepth((short)2);
        Portion por62 = new Portion();
        por62.getPortionFormat().setLanguageId("en-US");
        por62.getPortionFormat().setSmartTagClean(false);
        por62.setText("Third level");
        par61.getPortions().add(por62);
        autoShape56.getTextFrame().getParagraphs().add(par61);
        Paragraph par63 = new Paragraph();
        par63.getParagraphFormat().setDepth((short)3);
        Portion por64 = new Portion();
        por64.getPortionFormat().setLanguageId("en-US");
        por64.getPortionFormat().setSmartTagClean(false);
        por64.setText("Fourth level");
        par63.getPortions().add(por64);
        autoShape56.getTextFrame().getParagraphs().add(par63);
        Paragraph par65 = new Paragraph();
        par65.getParagraphFormat().setDepth((short)4);
        Portion por66 = new Portion();
        por66.getPortionFormat().setLanguageId("en-US");
        por66.getPortionFormat().setSmartTagClean(false);
        por66.setText("Fifth level");
        par65.getPortions().add(por66);
        Portion por67 = new Portion();
        por67.getPortionFormat().setLanguageId("en-US");
        par65.getPortions().add(por67);
        autoShape56.getTextFrame().getParagraphs().add(par65);
        ((ShapeCollection)layoutSlide15.shapeAttributes.getShapes()).add(autoShape56);
        autoShape56.captureBreakState();
        // Date placeholder. Like the footer and slide-number placeholders after it, it gets no
        // setBounds call and changes no text style level.
        AutoShape autoShape68 = new AutoShape(layoutSlide15);
        autoShape68.setAlternativeText("");
        autoShape68.setName("Date Placeholder 6");
        autoShape68.initPlaceholder((byte)0, (byte)1, (byte)4, ValueConverter.toUnsignedInt(10, 9), false);
        autoShape68.getShapeLock().setGroupingLocked(true);
        autoShape68.addTextFrame("");
        autoShape68.getTextFrame().getParagraphs().clear();
        Paragraph par69 = new Paragraph();
        Portion por70 = new Portion();
        // The field is added first and then read back through getField, cast to Field, so its type
        // id can be set from a fixed FieldTypeId literal. The portion's text is set afterwards to
        // a fixed literal, and a second portion with only a language id closes the paragraph.
        por70.addField("datetimeFigureOut");
        ((Field)por70.getField()).setTypeId(new FieldTypeId("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));
        por70.getPortionFormat().setLanguageId("en-US");
        por70.getPortionFormat().setSmartTagClean(false);
        por70.setText("11/7/2009");
        par69.getPortions().add(por70);
        Portion por71 = new Portion();
        por71.getPortionFormat().setLanguageId("en-US");
        par69.getPortions().add(por71);
        autoShape68.getTextFrame().getParagraphs().add(par69);
        ((ShapeCollection)layoutSlide15.shapeAttributes.getShapes()).add(autoShape68);
        autoShape68.captureBreakState();
        // Footer placeholder. Its only paragraph holds a single portion with a language id and no
        // text and no field. The footer is therefore empty when built.
        AutoShape autoShape72 = new AutoShape(layoutSlide15);
        autoShape72.setAlternativeText("");
        autoShape72.setName("Footer Placeholder 7");
        autoShape72.initPlaceholder((byte)0, (byte)2, (byte)6, ValueConverter.toUnsignedInt(11, 9), false);
        autoShape72.getShapeLock().setGroupingLocked(true);
        autoShape72.addTextFrame("");
        autoShape72.getTextFrame().getParagraphs().clear();
        Paragraph par73 = new Paragraph();
        Portion por74 = new Portion();
        por74.getPortionFormat().setLanguageId("en-US");
        par73.getPortions().add(por74);
        autoShape72.getTextFrame().getParagraphs().add(par73);
        ((ShapeCollection)layoutSlide15.shapeAttributes.getShapes()).add(autoShape72);
        autoShape72.captureBreakState();
        // Slide-number placeholder, built like the date placeholder: a field portion with a fixed
        // type id, then an empty trailing portion.
        AutoShape autoShape75 = new AutoShape(layoutSlide15);
        autoShape75.setAlternativeText("");
        autoShape75.setName("Slide Number Placeholder 8");
        autoShape75.initPlaceholder((byte)0, (byte)2, (byte)5, ValueConverter.toUnsignedInt(12, 9), false);
        autoShape75.getShapeLock().setGroupingLocked(true);
        autoShape75.addTextFrame("");
        autoShape75.getTextFrame().getParagraphs().clear();
        Paragraph par76 = new Paragraph();
        Portion por77 = new Portion();
        por77.addField("slidenum");
        ((Field)por77.getField()).setTypeId(new FieldTypeId("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));
        por77.getPortionFormat().setLanguageId("en-US");
        por77.getPortionFormat().setSmartTagClean(false);
        // The stored text is a single left-pointing angle quotation mark, then '#', then a single
        // right-pointing angle quotation mark. It is written with Unicode escapes and kept as the
        // field portion's text.
        por77.setText("\u2039" + "#" + "\u203a");
        par76.getPortions().add(por77);
        Portion por78 = new Portion();
        por78.getPortionFormat().setLanguageId("en-US");
        par76.getPortions().add(por78);
        autoShape75.getTextFrame().getParagraphs().add(par76);
        ((ShapeCollection)layoutSlide15.shapeAttributes.getShapes()).add(autoShape75);
        autoShape75.captureBreakState();
        // Returns the layout created at the start. Its collection now holds the eight shapes in
        // the order they were added: title, left header, left content, right header, right
        // content, date, footer and slide number.
        return layoutSlide15;
    }
}
