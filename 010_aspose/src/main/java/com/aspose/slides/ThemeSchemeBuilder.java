/*
 * Resets a FormatScheme to a fixed set of theme styles: the scheme name, three fill styles, three
 * line styles, three effect styles and three background fill styles. Each of the four collections
 * is emptied before its entries are added, so calling populateScheme again replaces the styles
 * instead of appending to them. Every fill, gradient stop and line color uses scheme color code
 * 12. Entries differ only in color transforms, gradient settings, widths and shadow settings.
 * Shadows use a direct color made from a default ColorValue.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.ColorValue;

class ThemeSchemeBuilder {
	// Fills the scheme with the default "Office" fill, line, effect and background fill styles.
	static void populateScheme(FormatScheme format) {
		format.getSchemeName().setValue("Office");
		final FillFormatCollection fillStyles = (FillFormatCollection) format.getFillStyles();
		// The backing list is cleared first, so earlier fill styles do not survive a repeated
		// call.
		fillStyles.items.clear();
		final FillFormat lstFill1 = (FillFormat) fillStyles.addNew();
		lstFill1.setFillType((byte) 1);
		lstFill1.getSolidFillColor().setSchemeColor(12);
		final FillFormat lstFill2 = (FillFormat) fillStyles.addNew();
		lstFill2.setFillType((byte) 2);
		lstFill2.setRotateWithShape((byte) 1);
		lstFill2.getGradientFormat().setGradientShape((byte) 0);
		lstFill2.getGradientFormat().setLinearGradientAngle(270.0F);
		lstFill2.getGradientFormat().setLinearGradientScaled((byte) 1);
		// The second fill has stops at 0, 0.35 and 1.0. Each stop's color gets two transforms,
		// code 0 and code 13, with values that change from stop to stop.
		final IGradientStop gStop1 = lstFill2.getGradientFormat().getGradientStops().add(0.0F, 12);
		gStop1.getColor().getColorTransform().add(0, 0.5F);
		gStop1.getColor().getColorTransform().add(13, 3.0F);
		final IGradientStop gStop2 = lstFill2.getGradientFormat().getGradientStops().add(0.35F, 12);
		gStop2.getColor().getColorTransform().add(0, 0.37F);
		gStop2.getColor().getColorTransform().add(13, 3.0F);
		final IGradientStop gStop3 = lstFill2.getGradientFormat().getGradientStops().add(1.0F, 12);
		gStop3.getColor().getColorTransform().add(0, 0.15F);
		gStop3.getColor().getColorTransform().add(13, 3.5F);
		// The third fill differs from the second in its scaled flag (0 here, 1 there) and in using
		// transform code 1 instead of 0 on its stops, at positions 0, 0.8 and 1.0.
		final FillFormat lstFill3 = (FillFormat) fillStyles.addNew();
		lstFill3.setFillType((byte) 2);
		lstFill3.setRotateWithShape((byte) 1);
		lstFill3.getGradientFormat().setGradientShape((byte) 0);
		lstFill3.getGradientFormat().setLinearGradientAngle(270.0F);
		lstFill3.getGradientFormat().setLinearGradientScaled((byte) 0);
		final IGradientStop gStop4 = lstFill3.getGradientFormat().getGradientStops().add(0.0F, 12);
		gStop4.getColor().getColorTransform().add(1, 0.51F);
		gStop4.getColor().getColorTransform().add(13, 1.3F);
		final IGradientStop gStop5 = lstFill3.getGradientFormat().getGradientStops().add(0.8F, 12);
		gStop5.getColor().getColorTransform().add(1, 0.93F);
		gStop5.getColor().getColorTransform().add(13, 1.3F);
		final IGradientStop gStop6 = lstFill3.getGradientFormat().getGradientStops().add(1.0F, 12);
		gStop6.getColor().getColorTransform().add(1, 0.94F);
		gStop6.getColor().getColorTransform().add(13, 1.35F);
		final LineFormatCollection lineStyles = (LineFormatCollection) format.getLineStyles();
		// Line styles are emptied through removeAll, while the other collections clear their items
		// lists directly.
		lineStyles.removeAll();
		// The three line styles share dash, cap, style and alignment codes, and their widths step
		// 0.75, 2.0 and 3.0. Only the first carries color transforms, codes 1 and 13.
		final ILineFormat lstLine1 = lineStyles.addNew();
		lstLine1.getFillFormat().setFillType((byte) 1);
		final IColorFormat lstLine1SolidFillColor = lstLine1.getFillFormat().getSolidFillColor();
		lstLine1SolidFillColor.setSchemeColor(12);
		lstLine1SolidFillColor.getColorTransform().add(1, 0.95F);
		lstLine1SolidFillColor.getColorTransform().add(13, 1.05F);
		lstLine1.setDashStyle(0);
		lstLine1.setWidth(0.75D);
		lstLine1.setCapStyle(2);
		lstLine1.setStyle(0);
		lstLine1.setAlignment(0);
		final ILineFormat lstLine2 = lineStyles.addNew();
		lstLine2.getFillFormat().setFillType((byte) 1);
		lstLine2.getFillFormat().getSolidFillColor().setSchemeColor(12);
		lstLine2.setDashStyle(0);
		lstLine2.setWidth(2.0D);
		lstLine2.setCapStyle(2);
		lstLine2.setStyle(0);
		lstLine2.setAlignment(0);
		final ILineFormat lstLine3 = lineStyles.addNew();
		lstLine3.getFillFormat().setFillType((byte) 1);
		lstLine3.getFillFormat().getSolidFillColor().setSchemeColor(12);
		lstLine3.setDashStyle(0);
		lstLine3.setWidth(3.0D);
		lstLine3.setCapStyle(2);
		lstLine3.setStyle(0);
		lstLine3.setAlignment(0);
		final EffectStyleCollection effectStyles = (EffectStyleCollection) format.getEffectStyles();
		effectStyles.items.clear();
		final IEffectStyle lstEffectStyle1 = effectStyles.addNew();
		lstEffectStyle1.getEffectFormat().enableOuterShadowEffect();
		final IOuterShadow outerShadow1 = lstEffectStyle1.getEffectFormat().getOuterShadowEffect();
		outerShadow1.setBlurRadius(3.1496062992125986D);
		outerShadow1.setDirection(90.0F);
		outerShadow1.setDistance(1.5748031496062993D);
		outerShadow1.setRotateShadowWithShape(false);
		outerShadow1.getShadowColor().setColor(ColorValue.toAwtColor(new ColorValue()));
		// The transform list is cleared before a single code-5 transform is added, so no earlier
		// transform remains on the shadow color.
		outerShadow1.getShadowColor().getColorTransform().clear();
		outerShadow1.getShadowColor().getColorTransform().add(5, 0.38F);
		// The second and third effect styles keep the first one's blur and direction. They use a
		// longer distance, 1.811023622047244, and a transform value of 0.35 instead of 0.38.
		final IEffectStyle lstEffectStyle2 = effectStyles.addNew();
		lstEffectStyle2.getEffectFormat().enableOuterShadowEffect();
		final IOuterShadow outerShadow2 = lstEffectStyle2.getEffectFormat().getOuterShadowEffect();
		outerShadow2.setBlurRadius(3.1496062992125986D);
		outerShadow2.setDirection(90.0F);
		outerShadow2.setDistance(1.811023622047244D);
		outerShadow2.setRotateShadowWithShape(false);
		outerShadow2.getShadowColor().setColor(ColorValue.toAwtColor(new ColorValue()));
		outerShadow2.getShadowColor().getColorTransform().clear();
		outerShadow2.getShadowColor().getColorTransform().add(5, 0.35F);
		final IEffectStyle lstEffectStyle3 = effectStyles.addNew();
		lstEffectStyle3.getEffectFormat().enableOuterShadowEffect();
		final IOuterShadow outerShadow3 = lstEffectStyle3.getEffectFormat().getOuterShadowEffect();
		outerShadow3.setBlurRadius(3.1496062992125986D);
		outerShadow3.setDirection(90.0F);
		outerShadow3.setDistance(1.811023622047244D);
		outerShadow3.setRotateShadowWithShape(false);
		outerShadow3.getShadowColor().setColor(ColorValue.toAwtColor(new ColorValue()));
		outerShadow3.getShadowColor().getColorTransform().clear();
		outerShadow3.getShadowColor().getColorTransform().add(5, 0.35F);
		// Only the third effect style gets 3-D settings. These are a camera, a light rig with
		// rotation values (0, 0, 20), and a top bevel of width 5 and height 2.
		lstEffectStyle3.getThreeDFormat().getCamera().setCameraType(46);
		lstEffectStyle3.getThreeDFormat().getCamera().setRotation(0.0F, 0.0F, 0.0F);
		lstEffectStyle3.getThreeDFormat().getLightRig().setDirection(1);
		lstEffectStyle3.getThreeDFormat().getLightRig().setLightType(25);
		lstEffectStyle3.getThreeDFormat().getLightRig().setRotation(0.0F, 0.0F, 20.0F);
		lstEffectStyle3.getThreeDFormat().getBevelTop().setBevelType(2);
		lstEffectStyle3.getThreeDFormat().getBevelTop().setWidth(5.0D);
		lstEffectStyle3.getThreeDFormat().getBevelTop().setHeight(2.0D);
		final FillFormatCollection backgroundFillStyles = (FillFormatCollection) format.getBackgroundFillStyles();
		// Background fills are cleared and rebuilt in the same way as the fill styles above.
		backgroundFillStyles.items.clear();
		final FillFormat bgFill1 = (FillFormat) backgroundFillStyles.addNew();
		bgFill1.setFillType((byte) 1);
		bgFill1.getSolidFillColor().setSchemeColor(12);
		final FillFormat bgFill2 = (FillFormat) backgroundFillStyles.addNew();
		bgFill2.setFillType((byte) 2);
		bgFill2.setRotateWithShape((byte) 1);
		// Gradient shape code 2 is paired with color data (0.5, -0.8, 0, 0). That data is reached
		// by casting to GradientFormat, so the fill's gradient format must be that class.
		bgFill2.getGradientFormat().setGradientShape((byte) 2);
		((GradientFormat) bgFill2.getGradientFormat()).getColorData().setValues(0.5F, -0.8F, 0.0F, 0.0F);
		final IGradientStop lstBgGStop1 = bgFill2.getGradientFormat().getGradientStops().add(0.0F, 12);
		lstBgGStop1.getColor().getColorTransform().add(0, 0.4F);
		lstBgGStop1.getColor().getColorTransform().add(13, 3.5F);
		// The middle stop at 0.4 is the only gradient stop in the scheme that carries three
		// transforms.
		final IGradientStop lstBgGStop2 = bgFill2.getGradientFormat().getGradientStops().add(0.4F, 12);
		lstBgGStop2.getColor().getColorTransform().add(0, 0.45F);
		lstBgGStop2.getColor().getColorTransform().add(1, 0.99F);
		lstBgGStop2.getColor().getColorTransform().add(13, 3.5F);
		final IGradientStop lstBgGStop3 = bgFill2.getGradientFormat().getGradientStops().add(1.0F, 12);
		lstBgGStop3.getColor().getColorTransform().add(1, 0.2F);
		lstBgGStop3.getColor().getColorTransform().add(13, 2.55F);
		final FillFormat bgFill3 = (FillFormat) backgroundFillStyles.addNew();
		bgFill3.setFillType((byte) 2);
		bgFill3.setRotateWithShape((byte) 1);
		// The third background fill keeps the second one's shape code but uses color data (0.5,
		// 0.5, 0, 0), set through the same cast, and only two stops.
		bgFill3.getGradientFormat().setGradientShape((byte) 2);
		((GradientFormat) bgFill3.getGradientFormat()).getColorData().setValues(0.5F, 0.5F, 0.0F, 0.0F);
		final IGradientStop lstBgGStop4 = bgFill3.getGradientFormat().getGradientStops().add(0.0F, 12);
		lstBgGStop4.getColor().getColorTransform().add(0, 0.8F);
		lstBgGStop4.getColor().getColorTransform().add(13, 3.0F);
		final IGradientStop lstBgGStop5 = bgFill3.getGradientFormat().getGradientStops().add(1.0F, 12);
		lstBgGStop5.getColor().getColorTransform().add(1, 0.3F);
		lstBgGStop5.getColor().getColorTransform().add(13, 2.0F);
	}
}
