/*
 * Turns the text-box records of a binary presentation shape into a TextFrame, and turns a
 * TextFrame back into such records. On the read side, createVisibleTextFrame, buildTextFrame and
 * buildFieldTextFrame gather the extra records (a ruler atom and bullet-style atoms) into a list.
 * They then call applyTextFrameProperties for styles, text and runs, and applyBodyProperties for
 * margins, wrap, anchoring, vertical type, rotation and autofit, read from numbered shape
 * properties. On the write side, writeTextFrameProperties mirrors applyBodyProperties, and
 * writeParagraphs emits text, paragraph and character runs, ruler, fields, special info and
 * hyperlink records into one RecordContainer. Unset values are kept as NaN or -1 in both
 * directions, so only values that were present get written back.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ppt.AlternateSlideContainer;
import com.aspose.slides.ppt.StyleLevelAtom;
import com.aspose.slides.runtime.core.TypeUtil;
import com.aspose.slides.runtime.system.DoubleUtil;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.runtime.system.InvalidOperationException;
import com.aspose.slides.runtime.system.MathUtil;
import com.aspose.slides.runtime.system.StringUtil;
import com.aspose.slides.util.NullableUtil;

import java.util.Iterator;

/**
 * Stateless holder of static read and write helpers; every call works only on the frame, records
 * and context passed in.
 */
class TextFrameBuilder {

	/**
	 * Builds a frame only when the shape has a textbox whose header reports visible; otherwise the
	 * caller gets null instead of an empty frame.
	 */
	static TextFrame createVisibleTextFrame(ISlideComponent slideComponent,
                                                   com.aspose.slides.ppt.ShapeContainer shapeTextBox,
                                                   ShapeInfo shapeInfo) {
            com.aspose.slides.ppt.ClientTextbox textHeader = shapeTextBox.getTextbox();
            if (textHeader != null && textHeader.getHeader().isVisible()) {
                return buildTextFrame(slideComponent, shapeTextBox, shapeInfo);
            }
        
        return null;
    }

    /**
     * Always returns a new frame bound to the slide component, left empty when the textbox or its
     * text data is missing. Otherwise it collects optional program-data records from the client
     * data, then applies text and body properties, in that order.
     */
    static TextFrame buildTextFrame(ISlideComponent slideContext,
                                           com.aspose.slides.ppt.ShapeContainer shapeTextBox,
                                           ShapeInfo shapeInfo) {
        TextFrame textFrame = new TextFrame(slideContext);
        if (shapeTextBox != null && shapeTextBox.getTextbox() != null && shapeTextBox.getTextbox().getTextData() != null) {
            // Switches applyTextFrameProperties between looking up the master's text styles (a
            // stylesheet is present) and applying the context's master style array directly.
            boolean hasStyleSheet = false;

            com.aspose.slides.ppt.ClientTextbox textHeader = shapeTextBox.getTextbox();
            com.aspose.slides.ppt.TextData textOptions = textHeader.getTextData();
            com.aspose.slides.ppt.ShapeClientData textStyles = shapeTextBox.getClientData();

            // Extra records handed to applyTextFrameProperties, which dispatches them by record
            // type; the list may stay empty.
            List<com.aspose.slides.ppt.Record> extendedData = new List<com.aspose.slides.ppt.Record>();
            if (textStyles != null) {
                com.aspose.slides.ppt.ExtendedTextStyle extendedTextStyle = textStyles.getExtendedStyle();
                if (extendedTextStyle != null && extendedTextStyle.getProgData() != null)
                    extendedData.addItem(extendedTextStyle.getProgData().getRecord());

                hasStyleSheet = (textStyles.getStyleSheet() != null);
            }

            applyTextFrameProperties(textFrame, textHeader.getTextData(), extendedData, shapeInfo, hasStyleSheet);

            applyBodyProperties(textFrame, shapeTextBox, shapeInfo);

            // Body properties are applied before the text indexes are stored, so the indexes land
            // on the text-type info of a fully configured frame format.
            TextTypeInfo paragraphs = textFrame.textFrameFormat.getTextTypeInfo();
            if (textOptions.hasTextIndexes()) {
				{
					// Copies the index list into a typed array because setTextIndexes takes an
					// array; an empty list yields a zero-length array.
					com.aspose.slides.ppt.TextIndex[] tabsIndexes = new com.aspose.slides.ppt.TextIndex[textOptions.getTextIndexes().size()];
					for (int i = 0; i < tabsIndexes.length; i++)
						tabsIndexes[i] = (com.aspose.slides.ppt.TextIndex)textOptions.getTextIndexes().get_Item(i);
					paragraphs.setTextIndexes(tabsIndexes);
				}
			}
        }

        return textFrame;
    }

    /**
     * Variant for field text: the text data comes from textHeader rather than the textbox, and the
     * stylesheet path is always taken. The textbox's ruler atom and a bullet-style atom from the
     * document extension are passed on as extra records. textOptions may be null when the shape
     * has no textbox, in which case no ruler or text indexes are used.
     */
    static TextFrame buildFieldTextFrame(ISlideComponent slideContext,
                                                 com.aspose.slides.ppt.ShapeContainer shapeTextBox,
                                                 TextHeaderInfo textHeader,
                                                 ShapeInfo shapeInfo) {
        TextFrame textFrame = new TextFrame(slideContext);

        com.aspose.slides.ppt.TextData textOptions = null;
        if (shapeTextBox.getTextbox() != null)
            textOptions = shapeTextBox.getTextbox().getTextData();

        List<com.aspose.slides.ppt.Record> extendedData = new List<com.aspose.slides.ppt.Record>();
        // Adding the ruler here means applyTextFrameProperties applies it to the frame's text
        // style through its record-type switch, separate from the per-paragraph ruler pass it
        // makes on textHeader.textData.
        if (textOptions != null && textOptions.hasRuler()) {
            extendedData.addItem(textOptions.getRulerAtom());
        }

        // Each step down the extension chain may be missing; a missing level simply skips the
        // bullet-style lookup.
        com.aspose.slides.ppt.DocumentExtension slideSchemeColorTable = shapeInfo.getContext().getDocumentRecord().getExtensionList().getDocumentExtension();
        if (slideSchemeColorTable != null) {
            com.aspose.slides.ppt.ExtensionData schemeClrAtom = null;
            com.aspose.slides.ppt.ExtensionTag rgbAtom = slideSchemeColorTable.getExtensionTag();
            if (rgbAtom != null) {
                schemeClrAtom = rgbAtom.getExtensionData();
            }

            if (schemeClrAtom != null) {
                com.aspose.slides.ppt.BulletStyleAtom thtmlClrTable = null;
                // The lookup key combines the slide's id with schemeIndex shifted left by four and
                // narrowed to short; for example, schemeIndex 3 gives 48.
                thtmlClrTable = schemeClrAtom.getBulletStyles(((BaseSlide) slideContext.getSlide()).getPptData().getId(),
                        (short) ((int) (textHeader.schemeIndex & 0xffffffffL) << 4));
                if (thtmlClrTable != null) {
                    extendedData.addItem(thtmlClrTable);
                }
            }
        }

        applyTextFrameProperties(textFrame, textHeader.textData, extendedData, shapeInfo, true);

        applyBodyProperties(textFrame, shapeTextBox, shapeInfo);

        TextTypeInfo paragraphs = textFrame.textFrameFormat.getTextTypeInfo();
        if (textOptions != null && textOptions.hasTextIndexes()) {
			{
				com.aspose.slides.ppt.TextIndex[] tabsIndexes = new com.aspose.slides.ppt.TextIndex[textOptions.getTextIndexes().size()];
				for (int i = 0; i < tabsIndexes.length; i++)
					tabsIndexes[i] = (com.aspose.slides.ppt.TextIndex)textOptions.getTextIndexes().get_Item(i);
				paragraphs.setTextIndexes(tabsIndexes);
			}
		}

        return textFrame;
    }

	/**
	 * Sets bullet picture, type and numbering on a paragraph format from the entry at bulletLevel
	 * in the bullet-style atom. Nothing changes when the atom is null, the level is past the last
	 * entry, or the entry is hidden. Later steps overwrite earlier ones, so a numbered entry wins
	 * over a picture bullet.
	 */
	static void applyBulletFormat(IParagraphFormat paf, byte bulletLevel, com.aspose.slides.ppt.BulletStyleAtom clrTable, Dictionary<Integer, PPImage> picturesToBullets) {
        if (clrTable == null) return;

        // bulletLevel is a signed byte, so it is masked to 0..255 before the bounds check and
        // lookup.
        if ((bulletLevel & 0xff) < clrTable.getEntries().size()) {
            com.aspose.slides.ppt.BulletStyleEntry bulletEntry = (com.aspose.slides.ppt.BulletStyleEntry)clrTable.getEntries().get_Item(bulletLevel & 0xff);

            if (!bulletEntry.getFormat().isHidden()) {
                // 0xffff marks "no usable picture"; non-positive indexes are shifted by 0x10000.
                // For example, -1 becomes 65535, equals the marker and sets no picture, while 0
                // becomes 0x10000 and does set one.
                int bulletType = 0xffff;
                if (bulletEntry.getFormat().getPictureIndex() != null) {
                    bulletType = bulletEntry.getFormat().getPictureIndex().intValue();

                    if (bulletType > 0)
                        bulletType = bulletType;
                    else
                        bulletType = 0x10000 + bulletType;
                }
                if (bulletEntry.getFormat().getPictureIndex() != null && bulletType != 0xffff) {
                    ((ParagraphFormat) paf).getBulletFormatInternal().getPicture()
                            .setImage(picturesToBullets.get_Item(bulletEntry.getFormat().getPictureIndex().intValue()));
                    paf.getBullet().setType((byte) 3);
                }

                // Fixed defaults for this flag: type 2, numbered style 3, starting at 1. An
                // explicit AutoNumber below overrides style and start.
                if (bulletEntry.getFormat().getAutoNumberFlag() == 1) //Use default bullet
                {
                    paf.getBullet().setType((byte) 2);
                    paf.getBullet().setNumberedBulletStyle(3);
                    paf.getBullet().setNumberedBulletStartWith((short)1);
                }

                if (bulletEntry.getFormat().getAutoNumber() != null) //Use numbered bullet
                {
                    paf.getBullet().setNumberedBulletStyle((byte)bulletEntry.getFormat().getAutoNumber().getStyle());
                    paf.getBullet().setNumberedBulletStartWith(bulletEntry.getFormat().getAutoNumber().getStartAt());
                    paf.getBullet().setType((byte) 2);
                }
            }
        }
    }

    /**
     * Copies the ruler's default tab size and tab stops onto every paragraph, and sets indent and
     * left margin from the ruler level that matches each paragraph's depth.
     */
    private static void applyParagraphProperties(IParagraphCollection paragraphs, com.aspose.slides.ppt.TextRuler indents) {
        TabCollection tabStops = null;
        // The tab collection is built once, outside the paragraph loop, and copied into each
        // paragraph format so the paragraphs never share one instance.
        if (indents.getTabStops() != null) {
            tabStops = new TabCollection();
            for (int i = 0; i < indents.getTabStops().size(); i++)
                tabStops.add(indents.getTabStops().getTab(i).getPosition() * 914400.0 / 576.0, PptTextConverter.toTabAlignment(indents.getTabStops().getTab(i).getAlignment()));
        }

        Iterator iterator_paragraphs_local = paragraphs.iterator();
        while (iterator_paragraphs_local.hasNext()) {
            Paragraph paragraph = (Paragraph)iterator_paragraphs_local.next();
            ParagraphFormat format = (ParagraphFormat)paragraph.getParagraphFormat();
            short depth = paragraph.getParagraphFormat().getDepth();

            if (indents.getDefaultTabSize() != null)
                format.defaultTabSize = PptTextConverter.toDefaultTabSize(indents.getDefaultTabSize());
            if (tabStops != null)
                ((TabCollection)format.getTabs()).copyFrom(tabStops);

            // No indent level at this depth leaves the paragraph's indent and margin unchanged.
            com.aspose.slides.ppt.IndentLevel pi = indents.getIndent(depth);

            if (pi != null) {
                // The raw shorts are filled in first and convertIndents derives the converted
                // indent and leftMargin from them, which are then copied onto the format.
                IndentMargins margins = new IndentMargins();
                margins.rawIndent = new Short(pi.getIndent().shortValue());
                margins.rawLeftMargin = new Short(pi.getLeftMargin().shortValue());

                PptTextConverter.convertIndents(margins);

                format.indent = margins.indent;
                format.marginLeft = margins.leftMargin;
            }
        }
    }

    /**
     * Core read step. It sets the text type and a style from the header, builds the text and its
     * runs through PptTextBuilder, applies the extra records, then applies the ruler per
     * paragraph. It returns early without touching the frame when there is no text data.
     */
    private static void applyTextFrameProperties(TextFrame textFrame, 
                                                 com.aspose.slides.ppt.TextData textOptions,
                                                 List<com.aspose.slides.ppt.Record> extendedData,
                                                 ShapeInfo shapeInfo, boolean hasStyleSheet) {
        PptReadContext shapeContents = shapeInfo.getContext();

        if (textOptions == null) return;

        IFontData[] fontTable = shapeContents.getFonts();

        //styles
        if (textOptions.hasHeader()) {
            ((TextFrameFormat)textFrame.getTextFrameFormat()).getTextTypeInfo().setTextType(textOptions.getHeader().getTextType());

            // With a stylesheet, the style comes from the master slide's cached text styles, keyed
            // by text type. It is only assigned when the master id is positive, the master is
            // known and it has a style for that type. Otherwise the frame keeps whatever style it
            // had.
            if (hasStyleSheet) {
                long slideId = shapeInfo.getSlideRecord().getMasterId();
                TextStyle textStyle = null;

				if (TypeUtil.castToLong(slideId, 10) > 0L && shapeInfo.getContext().getSlides().containsKey(slideId)) {
					ShapeInfo slideInfo = shapeInfo.getContext().getSlideInfo(slideId);
					if (slideInfo != null && slideInfo.getTextStyles() != null && slideInfo.getTextStyles().containsKey(textOptions.getHeader().getTextType())) {
						textStyle = (TextStyle) slideInfo.getTextStyles().get_Item(textOptions.getHeader().getTextType());
					}
				}
                if (textStyle != null)
                    textFrame.textFrameFormat.textStyle = textStyle;
            }
            else {
                // Without a stylesheet, the master style array is indexed directly by text type,
                // and a TextStyle is created on the frame only if one is needed and absent.
                com.aspose.slides.ppt.TextMasterStyle shapeStyle = shapeContents.getMasterStyles()[textOptions.getHeader().getTextType()];

                if (shapeStyle != null) {
                    TextStyle shapetextStyle = textFrame.textFrameFormat.textStyle;
                    if (shapetextStyle == null) {
                        shapetextStyle = new TextStyle(textFrame.getSlide());
                        textFrame.textFrameFormat.textStyle = shapetextStyle;
                    }
                    TextStyleReader.applyMasterStyle(shapetextStyle, shapeStyle, shapeContents);
                }
            }
        }

        //Data
        PptTextBuilder props = textOptions.hasText() ? new PptTextBuilder(textOptions.getText()) : new PptTextBuilder(StringUtil.EMPTY);
        // Each optional atom is passed to the builder only when the text data has it; the text
        // itself defaults to the empty string.
        if (textOptions.hasStyleAtom())
            props.setStyleAtom(textOptions.getStyleAtom());
        if (textOptions.hasSpecialInfo())
            props.setSpecialInfo(textOptions.getSpecialInfo());
        if (textOptions.hasInteractiveInfo())
            props.setInteractiveInfo(textOptions.getInteractiveInfo());
        if (textOptions.hasMasterProperties())
            props.setMasterProperties(textOptions.getMasterProperties(), shapeContents);

        com.aspose.slides.ppt.BulletStyleAtom colorTable = null;
        // Record type 4006 is applied as a ruler to the frame's text style, and 4012 is kept as
        // the bullet-style atom. If several 4012 records occur, the last one wins; other types are
        // ignored.
        for (int i = 0; i < extendedData.size(); i++) {
            switch (extendedData.get_Item(i).getHeader().getType()) {
                case 4006:
                    TextStyleReader.applyRuler(textFrame.textFrameFormat.textStyle, ((com.aspose.slides.ppt.TextRulerAtom)extendedData.get_Item(i)).getRuler());
                    break;
                case 4012:
                    colorTable = (com.aspose.slides.ppt.BulletStyleAtom)extendedData.get_Item(i);
                    break;
                default:
                    break;
            }
        }

        // A fresh ParagraphFormat is passed in on each call, so formats built for one frame are
        // not reused by another.
        props.apply(textFrame, colorTable, fontTable, shapeContents.getDefaultProperties(), new ParagraphFormat(textFrame.getSlide()));

        // Runs after props.apply because it iterates over the paragraphs that apply has just
        // created.
        if (textOptions.hasRuler())
            applyParagraphProperties(textFrame.getParagraphs(), textOptions.getRulerAtom().getRuler());
    }

    /**
     * Reads text-body settings from the shape's numbered options into the frame format. Each
     * absent property is stored as NaN or -1 so that writeTextFrameProperties can skip it. Throws
     * when no frame is given, and returns without changes when the shape has no options.
     */
    static void applyBodyProperties(TextFrame textFrame, com.aspose.slides.ppt.ShapeContainer textBox, ShapeInfo shapeInfo) {
        if (textFrame == null)
            throw new InvalidOperationException("Target TextFrame not found!");

        com.aspose.slides.ppt.ShapeOptions bodyProperties = textBox.getOptions();
        if (bodyProperties == null)
            return;

        TextFrameFormat options = (TextFrameFormat)textFrame.textFrameFormat;

        com.aspose.slides.ppt.ShapeProperty textLeftMargin = ((com.aspose.slides.ppt.ShapeProperty)bodyProperties.getProperties().get(0x00000081));
        if (textLeftMargin != null) {
            // Values are taken as unsigned 32-bit and divided by 12700; for example, 127000
            // becomes 10.0. The same rule is used for the other three margins.
            options.marginLeft = (textLeftMargin.getValue() & 0xFFFFffffL) / 12700d;
        } else
            options.marginLeft = Double.NaN;

        com.aspose.slides.ppt.ShapeProperty textTopMargin = ((com.aspose.slides.ppt.ShapeProperty)bodyProperties.getProperties().get(0x00000082));
        if (textTopMargin != null) {
            options.marginTop = (textTopMargin.getValue() & 0xFFFFffffL) / 12700d;
        } else
            options.marginTop = Double.NaN;

        com.aspose.slides.ppt.ShapeProperty textRightMargin = ((com.aspose.slides.ppt.ShapeProperty)bodyProperties.getProperties().get(0x00000083));
        if (textRightMargin != null) {
            options.marginRight = (textRightMargin.getValue() & 0xFFFFffffL) / 12700d;
        } else
            options.marginRight = Double.NaN;

        com.aspose.slides.ppt.ShapeProperty textBottomMargin = ((com.aspose.slides.ppt.ShapeProperty)bodyProperties.getProperties().get(0x00000084));
        if (textBottomMargin != null) {
            options.marginBottom = (textBottomMargin.getValue() & 0xFFFFffffL) / 12700d;
        } else
            options.marginBottom = Double.NaN;

        com.aspose.slides.ppt.ShapeProperty wrapTextProp = (com.aspose.slides.ppt.ShapeProperty)bodyProperties.getProperties().get(0x00000085);
        if (wrapTextProp != null) {
            // A stored 2 maps to 0 and any other value to 1; absence gives -1.
            // writeTextFrameProperties maps 1 back to 0 and anything else to 2.
            options.getWrapText().setValue((wrapTextProp.getValue() & 0xFFFFffffL) == 2 ? (byte) 0 : (byte) 1);
        } else
            options.getWrapText().setValue((byte) -1);

        com.aspose.slides.ppt.ShapeProperty txtAnchorProp = (com.aspose.slides.ppt.ShapeProperty)bodyProperties.getProperties().get(0x00000087);
        if (txtAnchorProp != null) {
            // One stored value feeds both the anchoring type and the center-text flag.
            options.setAnchoringType(PptEnumConverter.toAnchoringType((int) (txtAnchorProp.getValue() & 0xFFFFffffL)));
            options.setCenterTextValue(PptEnumConverter.toCenterText((int) (txtAnchorProp.getValue() & 0xFFFFffffL)));
        } else {
            // Without its own anchor property, the shape may name another shape through property
            // 0x301; that shape's property 0x87 is used when the context knows it. Otherwise both
            // settings become -1.
            com.aspose.slides.ppt.ShapeProperty txtJoinPoint = (com.aspose.slides.ppt.ShapeProperty)bodyProperties.getProperties().get(0x301);

            // fall back to the anchoring of the referenced shape
            if (txtJoinPoint != null &&
                shapeInfo.getContext().getShapes().containsKey(txtJoinPoint.getValue())) {
						com.aspose.slides.ppt.ShapeProperty txtAnchorProp1 = (com.aspose.slides.ppt.ShapeProperty)TypeUtil.asType(shapeInfo.getContext().getShapes().get_Item(txtJoinPoint.getValue()), com.aspose.slides.ppt.ShapeContainer.class).getOptions().getProperties().get(0x87);
						if (txtAnchorProp1 != null) {
							options.setAnchoringType(PptEnumConverter.toAnchoringType((int) (txtAnchorProp1.getValue() & 0xFFFFffffL)));
							options.setCenterTextValue(PptEnumConverter.toCenterText((int) (txtAnchorProp1.getValue() & 0xFFFFffffL)));
						} else {
							options.setAnchoringType(-1);
							options.setCenterTextValue((byte) -1);
						}
			} else {
				options.setAnchoringType(-1);
				options.setCenterTextValue((byte) -1);
			}
        }

        com.aspose.slides.ppt.ShapeProperty vertTypeProp = (com.aspose.slides.ppt.ShapeProperty)bodyProperties.getProperties().get(0x88);
        if (vertTypeProp != null) {
            options.textVerticalType = (PptEnumConverter.toTextVerticalType(vertTypeProp.getValue()));
        } else {
            options.textVerticalType = (-1);
        }

        com.aspose.slides.ppt.ShapeProperty vertRotProp = (com.aspose.slides.ppt.ShapeProperty)bodyProperties.getProperties().get(0x89);

        // Only the low two bits of the step count matter and each step is 90 degrees; for example,
        // 5 gives 5 % 4 * 90 = 90.
        if (vertRotProp != null)
            options.setRotationAngleValue((vertRotProp.getValue() & 0xFFFFffffL) % 4 * 90);
        else
            options.setRotationAngleValue(Float.NaN);

        com.aspose.slides.ppt.ShapeProperty autoFormatFlagsProp = (com.aspose.slides.ppt.ShapeProperty)bodyProperties.getProperties().get(0xBF);
        // Autofit is read only when flag 0x20000 is set: type 2 if bit 2 is also set, otherwise 0.
        // Without the flag, -1 is stored.
        if ((autoFormatFlagsProp != null) && ((autoFormatFlagsProp.getValue() & 0xFFFFffffL) & 0x20000) != 0) {
            options.setAutofitType(((autoFormatFlagsProp.getValue() & 0xFFFFffffL) & 2) == 2 ? 2 : 0);
        } else
            options.setAutofitType(-1);
    }

    /**
     * Writes the hyperlink records, then a range atom with the character span it covers; the two
     * records must stay in this order in the container.
     */
    private static void addHyperlinkRun(HyperlinkRange link, com.aspose.slides.ppt.RecordContainer uh, PptWriteContext shapeContext) {
        HyperlinkWriter.write(link.hyperlink, uh, shapeContext);

        com.aspose.slides.ppt.HyperlinkRangeAtom rel = new com.aspose.slides.ppt.HyperlinkRangeAtom(null);
        rel.setStart(link.start);
        rel.setEnd(link.end);
        uh.addRecord(rel);
    }

    /**
     * Walks all portions, tracking a character offset, and merges consecutive portions that carry
     * the same click hyperlink into one range. A range is closed when the link changes, when a
     * portion without a link follows, or when the text ends.
     */
    public static void addHyperlinks(TextFrame textFrame, com.aspose.slides.ppt.RecordContainer uh, PptWriteContext shapeContext) {
        int portionIndex = 0;
        HyperlinkRange tmpLink = null;

        int paragraphIdx = 0;
        Iterator iterator_textFrame_Paragraphs_local = textFrame.getParagraphs().iterator();
        while (iterator_textFrame_Paragraphs_local.hasNext()) {
            Paragraph p = (Paragraph)iterator_textFrame_Paragraphs_local.next();
            Iterator iterator_p_Portions_local = p.getPortions().iterator();
            while (iterator_p_Portions_local.hasNext()) {
                Portion portion = (Portion)iterator_p_Portions_local.next();
                PortionFormat format = (PortionFormat)portion.getPortionFormat();

                if (format.hyperlinkClick != null) {
                    if (tmpLink != null) {
                        // A different link closes the current range at this portion's start and
                        // opens a new one there; an equal link just extends the open range.
                        if (Hyperlink.op_Inequality(tmpLink.hyperlink, format.hyperlinkClick)) {
                            tmpLink.end = portionIndex;
                            addHyperlinkRun(tmpLink, uh, shapeContext);

                            tmpLink = new HyperlinkRange();
                            tmpLink.hyperlink = format.hyperlinkClick;
                            tmpLink.start = portionIndex;
                        }
                    } else {
                        tmpLink = new HyperlinkRange();
                        tmpLink.hyperlink = format.hyperlinkClick;
                        tmpLink.start = portionIndex;
                    }
                } else if (tmpLink != null) {
					tmpLink.end = portionIndex;
					addHyperlinkRun(tmpLink, uh, shapeContext);
					tmpLink = null;
                }


                // The offset advances by the portion's text length, plus one per paragraph for its
                // break. For example, with "ab" linked and a next paragraph "cd" unlinked, the
                // range is 0 to 3.
                portionIndex += portion.getPlainText().length();
            }
            portionIndex++;
        }

        // A link still open after the last paragraph ends at the final offset, which includes the
        // trailing paragraph increment.
        if (tmpLink != null) {
            tmpLink.end = portionIndex;
            addHyperlinkRun(tmpLink, uh, shapeContext);
        }
    }

    /**
     * Writes a frame's text as records. The records go in this order: text chars, field atoms met
     * along the way, then either depth runs or a ruler with paragraph and character runs, then the
     * special-info atom, then hyperlinks. Offsets used for fields match those used by
     * addHyperlinks.
     */
    public static void writeParagraphs(TextFrame textFrame, 
                                       com.aspose.slides.ppt.RecordContainer uh, 
                                       ShapeWriteContext shapeContext) {
        com.aspose.slides.ppt.TextMasterStyle dstyle = null;
        // A master style is derived only when the frame has a text style with a level 0 entry;
        // otherwise dstyle stays null for the default-style calls.
        if (textFrame.textFrameFormat.textStyle != null && textFrame.textFrameFormat.textStyle.getLevel(0) != null)
            dstyle = PptTextConverter.toMasterStyle(textFrame.textFrameFormat.textStyle, shapeContext.getContext());

        if (!StringUtil.isNullOrEmpty(textFrame.getPlainText())) {
            com.aspose.slides.ppt.TextCharsAtom slideTextTag = new com.aspose.slides.ppt.TextCharsAtom(null);
            uh.addRecord(slideTextTag);
            slideTextTag.setText(textFrame.getPlainText());
        }

        List<com.aspose.slides.ppt.ParagraphRun> paragraphHeaders = new List<com.aspose.slides.ppt.ParagraphRun>();
        List<com.aspose.slides.ppt.CharacterRun> portionHeaders = new List<com.aspose.slides.ppt.CharacterRun>();
        List<com.aspose.slides.ppt.ParagraphDepthRun> listContainers = new List<com.aspose.slides.ppt.ParagraphDepthRun>();

        //add paragraphs
        int portionIndex = 0;
        Iterator iterator_paragraphs_local = textFrame.getParagraphs().iterator();

        while (iterator_paragraphs_local.hasNext()) {
            Paragraph paragraph = (Paragraph)iterator_paragraphs_local.next();

            com.aspose.slides.ppt.ParagraphRun paragraphHeaderAtom = new com.aspose.slides.ppt.ParagraphRun();
            // Each paragraph run counts its text plus one for the paragraph break; for example,
            // "Hi" gives 3.
            paragraphHeaderAtom.setCount(TypeUtil.castToLong(TypeUtil.castToLong(TypeUtil.castToLong(paragraph.getPlainText().length(), 9), 10) + 1L, 10));
            paragraphHeaderAtom.setDepth(TypeUtil.castToShort(paragraph.getParagraphFormat().getDepth(), 7));

            // Count and depth are also kept as depth runs, which are used instead of full style
            // runs in the alternate-container branch below.
            listContainers.addItem(new com.aspose.slides.ppt.ParagraphDepthRun(paragraphHeaderAtom.getCount(), paragraphHeaderAtom.getDepth()));

            PptTextConverter.writeParagraphFormat(paragraph.getParagraphFormat(),
                              paragraphHeaderAtom.getProperties(), shapeContext.getContext());
            // Called with dstyle and the paragraph's depth, after its own format has been written
            // to the run.
            PptTextConverter.applyDefaultParagraphStyle(dstyle, paragraphHeaderAtom.getDepth(), shapeContext);

            //extended formats
            PptTextConverter.writeExtendedParagraphFormat(paragraphHeaderAtom.getProperties(), shapeContext);

            paragraphHeaders.addItem(paragraphHeaderAtom);

            com.aspose.slides.ppt.CharacterRun previousPortionHeaderAtom = null;

            Iterator iterator_paragraph_Portions_local = paragraph.getPortions().iterator();

            while (iterator_paragraph_Portions_local.hasNext()) {
                Portion portion = (Portion)iterator_paragraph_Portions_local.next();

                // Each portion gets its own character run sized to its text; the variable keeps
                // the last one so that the paragraph break can be added to it afterwards.
                previousPortionHeaderAtom = new com.aspose.slides.ppt.CharacterRun();
                previousPortionHeaderAtom.setCount(TypeUtil.castToLong(portion.getPlainText().length(), 9));
                PptTextConverter.writePortionFormat(portion.getPortionFormat(), previousPortionHeaderAtom.getProperties(),
                                     shapeContext.getContext());
                PptTextConverter.applyDefaultPortionStyle(previousPortionHeaderAtom.getProperties(),
                                  dstyle, shapeContext, TypeUtil.castToInt(paragraphHeaderAtom.getDepth(), 8));

                portionHeaders.addItem(previousPortionHeaderAtom);

                //fields
                if (portion.isField()) {
                    FieldType fieldType = (FieldType)portion.getField().getType();

                    com.aspose.slides.ppt.FieldAtom fieldAtom = null;
                    // Slide-number fields match the type string exactly, while date-time fields
                    // match by prefix so that every date-time variant is caught, with its format
                    // derived from the full string. Other field types write no atom.
                    if (StringUtil.areEqual(fieldType.getInternalString(), FieldType.getSlideNumber().getInternalString())) {
                        fieldAtom = new com.aspose.slides.ppt.SlideNumberFieldAtom(null);
                    } else if (StringUtil.startsWith(fieldType.getInternalString(), FieldType.getDateTime().getInternalString())) {
                        fieldAtom = new com.aspose.slides.ppt.DateTimeFieldAtom(null);
                        ((com.aspose.slides.ppt.DateTimeFieldAtom)fieldAtom).setFormat(
                            PptEnumConverter.toDateTimeFormat(fieldType.getInternalString()));
                    }

                    if (fieldAtom != null) {
                        // The position is the character offset of the field's portion within the
                        // whole frame text.
                        fieldAtom.setPosition(portionIndex);
                        uh.addRecord(fieldAtom);
                    }
                }

                portionIndex += portion.getPlainText().length();
            }
            //change count
            if (previousPortionHeaderAtom != null)
                previousPortionHeaderAtom.setCount(TypeUtil.castToLong(TypeUtil.castToLong(previousPortionHeaderAtom.getCount(), 10) + 1L, 10));

			portionIndex++;
        }

        // Inside an AlternateSlideContainer, unless the text type is 4, only the depth runs are
        // written, and only when non-empty. Otherwise the ruler and style atoms are written, and
        // only when there is at least one paragraph and one portion.
        if (TypeUtil.isInstance(shapeContext.getContext().getContainer(), AlternateSlideContainer.class) && shapeContext.getTextType() != 4) {
            if (listContainers.size() > 0) {
                com.aspose.slides.ppt.ParagraphDepthAtom ppdrc = new com.aspose.slides.ppt.ParagraphDepthAtom(null);
                ppdrc.setRuns(listContainers);
                if (!ppdrc.isEmpty())
                    uh.addRecord(ppdrc);
            }
        }
        else if (paragraphHeaders.size() > 0 && portionHeaders.size() > 0) {
            // Must run before the style atom is built, because it clears the ruler flag on each
            // paragraph run.
            addParagraphStyles(paragraphHeaders, uh);

            com.aspose.slides.ppt.StyleTextPropAtom docTextAtom = new com.aspose.slides.ppt.StyleTextPropAtom(null);
            docTextAtom.setParagraphRuns((com.aspose.slides.ppt.ParagraphRun[])paragraphHeaders.toArray(new com.aspose.slides.ppt.ParagraphRun[0]));

            docTextAtom.setCharacterRuns((com.aspose.slides.ppt.CharacterRun[])portionHeaders.toArray(new com.aspose.slides.ppt.CharacterRun[0]));
			if (!docTextAtom.isEmpty())
				uh.addRecord(docTextAtom);
        }

        addTextFrameText(textFrame, uh, shapeContext.getContext());

        //add hyperlink
        addHyperlinks(textFrame, uh, shapeContext.getContext());
    }

    /**
     * Adds one special-info run covering the whole text plus one character, with language id 0x40C
     * and zero spell flags. It is skipped only when the plain text is null, so even empty text
     * gets a run of length 1.
     */
    private static void addTextFrameText(TextFrame textFrame, 
                                         com.aspose.slides.ppt.RecordContainer uh, PptWriteContext shapeContext) {
        if (textFrame.getPlainText() != null) {
            com.aspose.slides.ppt.SpecialInfoAtom textSettings = new com.aspose.slides.ppt.SpecialInfoAtom(null);
            uh.addRecord(textSettings);

            com.aspose.slides.ppt.SpecialInfoRun defaultTextCF = new com.aspose.slides.ppt.SpecialInfoRun();
            textSettings.setRuns(new com.aspose.slides.ppt.SpecialInfoRun[] { defaultTextCF });

            defaultTextCF.setCount(TypeUtil.castToLong(textFrame.getPlainText().length() + 1, 9));
            com.aspose.slides.ppt.SpecialInfo defaultPF = defaultTextCF.getInfo();
            defaultPF.setLanguageId(0x40C);
            defaultPF.setSpellFlags(0x0);
        }
    }

    /**
     * Collects ruler settings from the paragraph runs into one ruler atom. The first run with a
     * default tab size sets it, the first with tab stops sets them, and the first at each depth
     * with an indent or left margin sets that level. nullStyles slots 0 to 4 are used by depth,
     * slot 5 by the tab size and slot 6 by the tab stops.
     */
    private static void addParagraphStyles(List<com.aspose.slides.ppt.ParagraphRun> paragraphHeaders, 
                                           com.aspose.slides.ppt.RecordContainer uh) {
        com.aspose.slides.ppt.TextRulerAtom styles = new com.aspose.slides.ppt.TextRulerAtom(null);
        com.aspose.slides.ppt.TextRuler indents = null;

        boolean[] nullStyles = new boolean[] { true, true, true, true, true, true, true };

        Iterator iterator_paragraphHeaders_local = paragraphHeaders.iterator();

        while (iterator_paragraphHeaders_local.hasNext()) {
            com.aspose.slides.ppt.ParagraphRun paragraphHeaderAtom = (com.aspose.slides.ppt.ParagraphRun)iterator_paragraphHeaders_local.next();
            com.aspose.slides.ppt.ParagraphProperties ppdrs = paragraphHeaderAtom.getProperties();
            int curLevel = paragraphHeaderAtom.getDepth() & 0xFFFF;
            if (ppdrs.hasRulerProperties()) {
                // The ruler is taken from the atom only when the first run with ruler properties
                // appears, so the atom is added only if some run had them.
                if (indents == null)
                    indents = styles.getRuler();

                if (nullStyles[5] && ppdrs.getDefaultTabSize() != null) {
					nullStyles[5] = false;
					indents.setDefaultTabSize(ppdrs.getDefaultTabSize());
                }
                if (nullStyles[6] && ppdrs.getTabStops() != null) {
					nullStyles[6] = false;
					indents.setTabStops(ppdrs.getTabStops());
                }

                if (nullStyles[curLevel]) {
					com.aspose.slides.ppt.IndentLevel paragraphIndentAtom = new com.aspose.slides.ppt.IndentLevel();
                    paragraphIndentAtom.setIndent(ppdrs.getIndent());
                    paragraphIndentAtom.setLeftMargin(ppdrs.getLeftMargin());

                    // A level is only claimed when indent or margin is present, so a later
                    // paragraph at that depth can still supply it.
                    if (ppdrs.getIndent() != null || ppdrs.getLeftMargin() != null) {
						nullStyles[curLevel] = false;
						indents.setIndent(curLevel, paragraphIndentAtom);
                    }
                }
            }
            // Cleared on every run, including those without ruler properties, once they have been
            // merged into the shared ruler.
            ppdrs.setHasRulerProperties(false);
        }

        if (indents != null)
            uh.addRecord(styles);
    }

    /**
     * Writes the frame format back as numbered shape properties, mirroring applyBodyProperties.
     * The text id comes first, and margins, wrap, anchor, vertical type and rotation are written
     * only when they are not NaN or -1. A body-flags property is always added.
     */
    static void writeTextFrameProperties(ITextFrameFormat textFrameFormat, com.aspose.slides.ppt.ShapeOptions shapeTextBox,
                                         PptWriteContext shapeContext) {
        com.aspose.slides.ppt.ShapeProperty anchorPropEnh = new com.aspose.slides.ppt.ShapeProperty(128, TypeUtil.castToLong(Integer.valueOf(shapeContext.getTextId()), 9));
        shapeTextBox.getProperties().add(anchorPropEnh);

        //margins
        if (!DoubleUtil.isNaN(textFrameFormat.getMarginLeft())) {
            // Margins are multiplied by 12700 and truncated to long; for example, 10.0 becomes
            // 127000, the reverse of the read-side division.
            com.aspose.slides.ppt.ShapeProperty ep = new com.aspose.slides.ppt.ShapeProperty(129, (long)(textFrameFormat.getMarginLeft() * 12700));
            shapeTextBox.getProperties().add(ep);
        }

        if (!DoubleUtil.isNaN(textFrameFormat.getMarginTop())) {
            com.aspose.slides.ppt.ShapeProperty ep = new com.aspose.slides.ppt.ShapeProperty(130, (long)(textFrameFormat.getMarginTop() * 12700));
            shapeTextBox.getProperties().add(ep);
        }

        if (!DoubleUtil.isNaN(textFrameFormat.getMarginRight())) {
            com.aspose.slides.ppt.ShapeProperty ep = new com.aspose.slides.ppt.ShapeProperty(131, (long)(textFrameFormat.getMarginRight() * 12700));
            shapeTextBox.getProperties().add(ep);
        }

        if (!DoubleUtil.isNaN(textFrameFormat.getMarginBottom())) {
            com.aspose.slides.ppt.ShapeProperty ep = new com.aspose.slides.ppt.ShapeProperty(132, (long)(textFrameFormat.getMarginBottom() * 12700));
            shapeTextBox.getProperties().add(ep);
        }

        //Text wrap
        if (((TextFrameFormat)textFrameFormat).getWrapText().getValue() != -1) {
            long wrapType = ((TextFrameFormat)textFrameFormat).getWrapText().getValue() == 1 ? 0L : 2L;
            com.aspose.slides.ppt.ShapeProperty wrapProp = new com.aspose.slides.ppt.ShapeProperty(133, wrapType);
            shapeTextBox.getProperties().add(wrapProp);
        }

        //text anchor
        if (textFrameFormat.getAnchoringType() != -1 || textFrameFormat.getCenterText() == 1) {
            com.aspose.slides.ppt.ShapeProperty textAnchor = new com.aspose.slides.ppt.ShapeProperty(135,
                                                                  PptEnumConverter.toAnchorValue(textFrameFormat.getAnchoringType(), textFrameFormat.getCenterText()));
            shapeTextBox.getProperties().add(textAnchor);
        }

        //Vert type
        if (textFrameFormat.getTextVerticalType() != -1) {
            com.aspose.slides.ppt.ShapeProperty vertType = new com.aspose.slides.ppt.ShapeProperty(136,
                                                                PptEnumConverter.toVerticalTypeValue(textFrameFormat.getTextVerticalType()));
            shapeTextBox.getProperties().add(vertType);
        }

        if (!FloatUtil.isNaN(((TextFrameFormat)textFrameFormat).getRotationAngleValue())) {
            // The angle is normalized into [0, 360) and rounded to quarter turns; for example, -90
            // becomes 270, then 3.
            float rot = ((TextFrameFormat)textFrameFormat).getRotationAngleValue() % 360;
            if (rot < 0) rot = 360 + rot;

            com.aspose.slides.ppt.ShapeProperty vertRot = new
                com.aspose.slides.ppt.ShapeProperty(137,
                                 (long)(MathUtil.round(rot / 90) % 4));
            shapeTextBox.getProperties().add(vertRot);
        }

        com.aspose.slides.ppt.TextBodyFlags bodyFlags = new com.aspose.slides.ppt.TextBodyFlags();

        // Only autofit type 2 sets the fit-shape-to-text flags; types 0 and -1 write the flags
        // unset.
        if (textFrameFormat.getAutofitType() == 2) {
            bodyFlags.setFitShapeToText(true);
            bodyFlags.setUseFitShapeToText(true);
        }

        shapeTextBox.getProperties().add(bodyFlags);
    }

    /**
     * Picks the style level for the frame. The text style's level comes first, then the text-type
     * info's level; with neither, non-master shapes fall back to 4. That level is recorded in the
     * write context and selects the paragraph and character styles from the context arrays. Master
     * shapes also write their text style into the context's style record.
     */
    public static void applyStyleLevel(TextFrame textFrame, StyleLevelAtom styleLevelAtom, ShapeWriteContext shapeContext) {
        PptWriteContext shapeContents = shapeContext.getContext();
        //apply text styles
        Integer paraLevel = null;
            TextStyle textStyle = textFrame.textFrameFormat.textStyle;
            if (textStyle != null)
                paraLevel = textFrame.textFrameFormat.textStyle.textLevel;
            if (!NullableUtil.hasValue(paraLevel))
                paraLevel = textFrame.textFrameFormat.getTextTypeInfo().getTextLevel();
            if (NullableUtil.hasValue(paraLevel))
                styleLevelAtom.setLevel(paraLevel);
            else if (styleLevelAtom.getLevel() != 4 && !shapeContext.isMaster())
                styleLevelAtom.setLevel(4);

            shapeContext.setStyleLevel(styleLevelAtom.getLevel());
            shapeContext.setCharacterStyle(null);

            // The level is used directly as an index into both style arrays, so it must lie within
            // their bounds.
            shapeContext.setParagraphStyle(shapeContext.getContext().getParagraphStyles()[(int)(long)styleLevelAtom.getLevel()]);
            shapeContext.setCharacterStyle(shapeContents.getCharacterStyles()[(int)(long)styleLevelAtom.getLevel()]);

            // Only masters with a text style and loaded character styles write the style record.
            if (textStyle != null && shapeContents.getCharacterStyles() != null && shapeContext.isMaster()) {
                PptTextConverter.writeTextStyle(shapeContext.getStyleRecord(),
                                         textFrame.textFrameFormat.textStyle, shapeContents);
            }
        }
    }
