/*
 * Moves text frame settings between a TextBody and an ITextFrame in both directions. readTextFrame
 * copies body properties into the frame's paragraph properties and text frame format and maps the
 * autofit element to a numeric autofit type. It then applies the list style and fills the
 * paragraphs. writeTextFrame maps the same values back: first the autofit element, then margins
 * and layout, style and paragraphs, and last the bullet and paragraph settings. Both methods cast
 * the frame to TextFrame, so any other ITextFrame implementation raises ClassCastException.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.BodyProperties;
import com.aspose.slides.chartxml.ChartTextFormatHolder;
import com.aspose.slides.drawingml.NormalAutofit;
import com.aspose.slides.chartxml.TextBody;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

class TextFrameConverter {
	/**
	 * Index order gives the autofit types: noAutofit is 0, normAutofit is 1 and spAutoFit is 2.
	 */
	private static final DrawingElementNames autofitNames = new DrawingElementNames("noAutofit", "normAutofit",
			"spAutoFit");

	public static void readTextFrame(ITextFrame textFrameEditor, TextBody body, ConversionContext context) {
		// A null body leaves the frame untouched.
		if (body == null) {
			return;
		}

		BodyProperties bodyProperties = body.getBodyProperties();
		ParagraphProperties2 paragraphProperties = ((TextFrame) textFrameEditor).textFrameImpl.getParagraphProperties();
		paragraphProperties.setBulletVisible(bodyProperties.getBulletVisible());
		PresetTextShapeSerializer.deserialize(paragraphProperties.getTabs(), bodyProperties.getTabs());
		paragraphProperties.setBulletHardFont(bodyProperties.getBulletHardFont());
		paragraphProperties.setMarginLeft(bodyProperties.getParagraphMarginLeft());
		paragraphProperties.setBulletHardColor(bodyProperties.getBulletHardColor());
		paragraphProperties.setBulletSizeMode(bodyProperties.getBulletSizeMode());
		paragraphProperties.setBulletFontIndex(bodyProperties.getBulletFontIndex());
		paragraphProperties.setLineSpacing(bodyProperties.getLineSpacing());
		paragraphProperties.setAlignment(bodyProperties.getAlignment());
		paragraphProperties.setRightToLeft(bodyProperties.getRightToLeft());
		paragraphProperties.setHangingPunctuation(bodyProperties.getHangingPunctuation());
		paragraphProperties.setEastAsianLineBreak(bodyProperties.getEastAsianLineBreak());
		paragraphProperties.setExtension(bodyProperties.getExtension());
		paragraphProperties.setBulletPicture(bodyProperties.getBulletPicture());
		// A source value of 0 leaves font alignment unchanged; 2 maps to 1, and any other value
		// maps to 0.
		if (bodyProperties.getFontAlignment() != 0) {
			paragraphProperties.setFontAlignment(bodyProperties.getFontAlignment() == 2 ? (byte) 1 : (byte) 0);
		}
		paragraphProperties.setBulletFontSet(bodyProperties.getBulletFontSet());

		ITextFrameFormat workFormat = textFrameEditor.getTextFrameFormat();

		// -1 marks that there is no autofit element, and it is kept when the body has none.
		workFormat.setAutofitType(-1);
		if (bodyProperties.getAutofit() != null) {
			switch (autofitNames.indexOf(bodyProperties.getAutofit().getElementName())) {
			case 0: // noAutofit
				workFormat.setAutofitType(0);
				break;
			case 1: // normAutofit
				NormalAutofit normAutofit = (NormalAutofit) bodyProperties.getAutofit().getElement();

				workFormat.setAutofitType(1);
				// Both values are stored as a hundredth of the element's value, so 100000 becomes
				// 1000; writeTextFrame multiplies by 100 to restore it.
				paragraphProperties.setSpaceWithin(normAutofit.getSpaceWithin() / 100.0f);
				paragraphProperties.setIndent(normAutofit.getIndent() / 100.0f);
				break;
			case 2: // spAutoFit
				workFormat.setAutofitType(2);
				break;
			default:
				// Any element name outside the three known ones throws ParseException.
				throw new ParseException(StringHelper.concat("Unknown element \"", bodyProperties.getAutofit().getElementName(), "\""));
			}
		}

		workFormat.setTextVerticalType(bodyProperties.getTextVerticalType());

		workFormat.setMarginLeft(bodyProperties.getMarginLeft());
		workFormat.setMarginTop(bodyProperties.getMarginTop());
		workFormat.setMarginRight(bodyProperties.getMarginRight());
		workFormat.setMarginBottom(bodyProperties.getMarginBottom());

		workFormat.setAnchoringType(bodyProperties.getAnchoringType());

		workFormat.setCenterText(bodyProperties.getCenterText());

		TextStyleConverter.applyStyleDefinition(workFormat.getTextStyle(), body.getListStyle(), context);

		ParagraphSerializer.fillParagraphs(textFrameEditor.getParagraphs(), body.getParagraphList(), context);
	}

	public static void writeTextBody(ITextFrame textFrameEditor, ChartTextFormatHolder holder,
			PresentationResourceCache resCache) {
		// holder must be non-null whenever a frame is given, since its text body is read directly.
		if (textFrameEditor == null) {
			return;
		}

		writeTextFrame(textFrameEditor, holder.getTextBody(), resCache);
	}

	public static void writeTextFrame(ITextFrame textFrameEditor, TextBody body, PresentationResourceCache resCache) {
		if (textFrameEditor == null) {
			return;
		}

		BodyProperties bodyProperties = body.getBodyProperties();
		ParagraphProperties2 paragraphProperties = ((TextFrame) textFrameEditor).textFrameImpl.getParagraphProperties();

		// Any type outside -1 to 2 throws ParseException; -1 writes no autofit element.
		switch (textFrameEditor.getTextFrameFormat().getAutofitType()) {
		case -1:
			break;
		case 0:
			bodyProperties.autofit.select("noAutofit");
			break;
		case 1:
			NormalAutofit normAutofit = (NormalAutofit) bodyProperties.autofit.select("normAutofit").getElement();
			normAutofit.setSpaceWithin(paragraphProperties.getSpaceWithin() * 100.0f);
			normAutofit.setIndent(paragraphProperties.getIndent() * 100.0f);
			break;
		case 2:
			bodyProperties.autofit.select("spAutoFit");
			break;
		default:
			throw new ParseException();
		}

		ITextFrameFormat workFormat = textFrameEditor.getTextFrameFormat();

		bodyProperties.setTextVerticalType(workFormat.getTextVerticalType());
		bodyProperties.setMarginLeft(workFormat.getMarginLeft());
		bodyProperties.setMarginTop(workFormat.getMarginTop());
		bodyProperties.setMarginRight(workFormat.getMarginRight());
		bodyProperties.setMarginBottom(workFormat.getMarginBottom());
		bodyProperties.setAnchoringType(workFormat.getAnchoringType());
		bodyProperties.setCenterText(workFormat.getCenterText());

		TextStyleConverter.applyStyleOverride(workFormat.getTextStyle(), body.noAutofit, resCache);
		ParagraphSerializer.writeParagraphs(textFrameEditor.getParagraphs(), body.spAutofit, resCache);

		bodyProperties.setBulletFlags(paragraphProperties.getBulletFlags());
		bodyProperties.setBulletVisible(paragraphProperties.getBulletVisible());
		PresetTextShapeSerializer.serialize(paragraphProperties.getTabs(), bodyProperties.tabList, resCache);
		bodyProperties.setBulletHardFont(paragraphProperties.getBulletHardFont());
		bodyProperties.setBulletHardColor(paragraphProperties.getBulletHardColor());
		bodyProperties.setBulletSizeMode(paragraphProperties.getBulletSizeMode());
		// Bullet font index and line spacing are written only when the index exceeds 1.
		if (paragraphProperties.getBulletFontIndex() > 1) {
			bodyProperties.setBulletFontIndex(paragraphProperties.getBulletFontIndex());
			bodyProperties.setLineSpacing(paragraphProperties.getLineSpacing());
		}
		bodyProperties.setAlignment(paragraphProperties.getAlignment());
		bodyProperties.setRightToLeft(paragraphProperties.getRightToLeft());
		bodyProperties.setHangingPunctuation(paragraphProperties.getHangingPunctuation());
		bodyProperties.setEastAsianLineBreak(paragraphProperties.getEastAsianLineBreak());
		bodyProperties.extension.setValue(paragraphProperties.getExtension());
		bodyProperties.setBulletPicture(paragraphProperties.getBulletPicture());

		// -1 leaves font alignment unset; 1 writes 2 and any other value writes 1, so values read
		// as 2 and 1 (stored as 1 and 0) come back as 2 and 1.
		if (paragraphProperties.getFontAlignment() != -1) {
			bodyProperties.setFontAlignment(paragraphProperties.getFontAlignment() == 1 ? 2 : 1);
		}

		bodyProperties.fontSet.setValue(paragraphProperties.getBulletFontSet());
	}
}
