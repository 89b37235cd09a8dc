/*
 * Fills a master theme with one fixed default set: names for the theme and its color, font and
 * format schemes, twelve color-scheme entries, major and minor font tables with per-script faces,
 * and four style lists of three entries each for fills, lines, effects and background fills. The
 * single static method writes straight into the objects the theme's getters return. It therefore
 * needs every scheme and collection to be the concrete class it casts to (ColorScheme,
 * ColorFormat, Fonts, FormatScheme and the collection types), or it fails with ClassCastException.
 * Styles are appended in a fixed order, and every styled fill, line and gradient stop starts from
 * scheme color 12.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.ColorValue;

class OfficeThemeFactory
{
    /**
     * Needs a non-null theme whose color, font and format schemes are non-null; nothing is
     * checked, so a null surfaces as a NullPointerException partway through and leaves the theme
     * partly written. Nothing here clears existing entries before appending.
     */
    static void applyOfficeTheme(IMasterTheme theme)
    {
        theme.setName("Office Theme");
        ((ColorScheme)theme.getColorScheme()).setSchemeName("Office");
        ((ColorFormat)theme.getColorScheme().getByColorSchemeIndex((byte)0)).setSystemColorFromPacked(8, ColorValue.fromArgb(0x000000).toPacked());
        ((ColorFormat)theme.getColorScheme().getByColorSchemeIndex((byte)1)).setSystemColorFromPacked(5, ColorValue.fromArgb(0xFFFFFF).toPacked());
        // Indices 0 and 1 above take a system-color id (8 and 5) together with a packed color
        // (0x000000 and 0xFFFFFF) through setSystemColorFromPacked. Indices 2 to 11 are plain
        // colors whose ARGB literals carry alpha 0xFF and are converted from ColorValue to a Color
        // before being set.
        theme.getColorScheme().getByColorSchemeIndex((byte)2).setColor(ColorValue.toColor(ColorValue.fromArgb(0xFF1F497D)));
        theme.getColorScheme().getByColorSchemeIndex((byte)3).setColor(ColorValue.toColor(ColorValue.fromArgb(0xFFEEECE1)));
        theme.getColorScheme().getByColorSchemeIndex((byte)4).setColor(ColorValue.toColor(ColorValue.fromArgb(0xFF4F81BD)));
        theme.getColorScheme().getByColorSchemeIndex((byte)5).setColor(ColorValue.toColor(ColorValue.fromArgb(0xFFC0504D)));
        theme.getColorScheme().getByColorSchemeIndex((byte)6).setColor(ColorValue.toColor(ColorValue.fromArgb(0xFF9BBB59)));
        theme.getColorScheme().getByColorSchemeIndex((byte)7).setColor(ColorValue.toColor(ColorValue.fromArgb(0xFF8064A2)));
        theme.getColorScheme().getByColorSchemeIndex((byte)8).setColor(ColorValue.toColor(ColorValue.fromArgb(0xFF4BACC6)));
        theme.getColorScheme().getByColorSchemeIndex((byte)9).setColor(ColorValue.toColor(ColorValue.fromArgb(0xFFF79646)));
        theme.getColorScheme().getByColorSchemeIndex((byte)10).setColor(ColorValue.toColor(ColorValue.fromArgb(0xFF0000FF)));
        theme.getColorScheme().getByColorSchemeIndex((byte)11).setColor(ColorValue.toColor(ColorValue.fromArgb(0xFF800080)));
        theme.getFontScheme().setName("Office");
        // The major table names Calibri as the Latin face and fills the East Asian and
        // complex-script slots with their own FontData objects, leaving per-script faces to the
        // table that follows.
        Fonts majorFonts = (Fonts)theme.getFontScheme().getMajor();
        majorFonts.setLatinFont(new FontData("Calibri"));
        majorFonts.setEastAsianFont(new FontData(""));
        majorFonts.setComplexScriptFont(new FontData(""));
        // Script faces are keyed by four-letter script codes. Keep the escaped names exactly as
        // written, including the %20 sequences inside them. The same table is repeated for the
        // minor fonts, with five differences noted there.
        majorFonts.getScriptFonts().add("Jpan", "\uff2d\uff33%20\uff30\u30b4\u30b7\u30c3\u30af");
        majorFonts.getScriptFonts().add("Hang", "\ub9d1\uc740%20\uace0\ub515");
        majorFonts.getScriptFonts().add("Hans", "\u5b8b\u4f53");
        majorFonts.getScriptFonts().add("Hant", "\u65b0\u7d30\u660e\u9ad4");
        majorFonts.getScriptFonts().add("Arab", "Times New Roman");
        majorFonts.getScriptFonts().add("Hebr", "Times New Roman");
        majorFonts.getScriptFonts().add("Thai", "Angsana New");
        majorFonts.getScriptFonts().add("Ethi", "Nyala");
        majorFonts.getScriptFonts().add("Beng", "Vrinda");
        majorFonts.getScriptFonts().add("Gujr", "Shruti");
        majorFonts.getScriptFonts().add("Khmr", "MoolBoran");
        majorFonts.getScriptFonts().add("Knda", "Tunga");
        majorFonts.getScriptFonts().add("Guru", "Raavi");
        majorFonts.getScriptFonts().add("Cans", "Euphemia");
        majorFonts.getScriptFonts().add("Cher", "Plantagenet Cherokee");
        majorFonts.getScriptFonts().add("Yiii", "Microsoft Yi Baiti");
        majorFonts.getScriptFonts().add("Tibt", "Microsoft Himalaya");
        majorFonts.getScriptFonts().add("Thaa", "MV Boli");
        majorFonts.getScriptFonts().add("Deva", "Mangal");
        majorFonts.getScriptFonts().add("Telu", "Gautami");
        majorFonts.getScriptFonts().add("Taml", "Latha");
        majorFonts.getScriptFonts().add("Syrc", "Estrangelo Edessa");
        majorFonts.getScriptFonts().add("Orya", "Kalinga");
        majorFonts.getScriptFonts().add("Mlym", "Kartika");
        majorFonts.getScriptFonts().add("Laoo", "DokChampa");
        majorFonts.getScriptFonts().add("Sinh", "Iskoola Pota");
        majorFonts.getScriptFonts().add("Mong", "Mongolian Baiti");
        majorFonts.getScriptFonts().add("Viet", "Times New Roman");
        majorFonts.getScriptFonts().add("Uigh", "Microsoft Uighur");
        majorFonts.getScriptFonts().add("Geor", "Sylfaen");
        // The minor table matches the major one except for Arab, Hebr and Viet (Arial instead of
        // Times New Roman), Thai (Cordia New instead of Angsana New) and Khmr (DaunPenh instead of
        // MoolBoran).
        Fonts minorFonts = (Fonts)theme.getFontScheme().getMinor();
        minorFonts.setLatinFont(new FontData("Calibri"));
        minorFonts.setEastAsianFont(new FontData(""));
        minorFonts.setComplexScriptFont(new FontData(""));
        minorFonts.getScriptFonts().add("Jpan", "\uff2d\uff33%20\uff30\u30b4\u30b7\u30c3\u30af");
        minorFonts.getScriptFonts().add("Hang", "\ub9d1\uc740%20\uace0\ub515");
        minorFonts.getScriptFonts().add("Hans", "\u5b8b\u4f53");
        minorFonts.getScriptFonts().add("Hant", "\u65b0\u7d30\u660e\u9ad4");
        minorFonts.getScriptFonts().add("Arab", "Arial");
        minorFonts.getScriptFonts().add("Hebr", "Arial");
        minorFonts.getScriptFonts().add("Thai", "Cordia New");
        minorFonts.getScriptFonts().add("Ethi", "Nyala");
        minorFonts.getScriptFonts().add("Beng", "Vrinda");
        minorFonts.getScriptFonts().add("Gujr", "Shruti");
        minorFonts.getScriptFonts().add("Khmr", "DaunPenh");
        minorFonts.getScriptFonts().add("Knda", "Tunga");
        minorFonts.getScriptFonts().add("Guru", "Raavi");
        minorFonts.getScriptFonts().add("Cans", "Euphemia");
        minorFonts.getScriptFonts().add("Cher", "Plantagenet Cherokee");
        minorFonts.getScriptFonts().add("Yiii", "Microsoft Yi Baiti");
        minorFonts.getScriptFonts().add("Tibt", "Microsoft Himalaya");
        minorFonts.getScriptFonts().add("Thaa", "MV Boli");
        minorFonts.getScriptFonts().add("Deva", "Mangal");
        minorFonts.getScriptFonts().add("Telu", "Gautami");
        minorFonts.getScriptFonts().add("Taml", "Latha");
        minorFonts.getScriptFonts().add("Syrc", "Estrangelo Edessa");
        minorFonts.getScriptFonts().add("Orya", "Kalinga");
        minorFonts.getScriptFonts().add("Mlym", "Kartika");
        minorFonts.getScriptFonts().add("Laoo", "DokChampa");
        minorFonts.getScriptFonts().add("Sinh", "Iskoola Pota");
        minorFonts.getScriptFonts().add("Mong", "Mongolian Baiti");
        minorFonts.getScriptFonts().add("Viet", "Arial");
        minorFonts.getScriptFonts().add("Uigh", "Microsoft Uighur");
        minorFonts.getScriptFonts().add("Geor", "Sylfaen");
        ((FormatScheme)theme.getFormatScheme()).getSchemeInfo().setName("Office");
        // Three fill styles are appended in order. fill0 has fill type 1 and only a solid color.
        // fill1 and fill2 below use fill type 2 with gradient shape 0, a 270-degree
        // linear-gradient angle and rotation with the shape.
        IFillFormat fill0 = ((FillFormatCollection)theme.getFormatScheme().getFillStyles()).addNew();
        fill0.setFillType((byte)1);
        fill0.getSolidFillColor().setSchemeColor(12);
        IFillFormat fill1 = ((FillFormatCollection)theme.getFormatScheme().getFillStyles()).addNew();
        fill1.setRotateWithShape((byte)1);
        fill1.setFillType((byte)2);
        fill1.getGradientFormat().setGradientShape((byte)0);
        fill1.getGradientFormat().setLinearGradientAngle(270.0F);
        fill1.getGradientFormat().setLinearGradientScaled((byte)1);
        ColorFormat fill1Stop;
        // Each stop gets a fresh ColorFormat over scheme color 12, tied to this gradient format,
        // plus two color-transform entries keyed 0 and 13. The three stops sit at 0, 0.35 and 1
        // with pairs 0.5/3, 0.37/3 and 0.15/3.5, so only the numbers change between them.
        fill1Stop = new ColorFormat(fill1.getGradientFormat(), 12);
        fill1Stop.getColorTransform().add(0, 0.5f);
        fill1Stop.getColorTransform().add(13, 3f);
        ((GradientStopCollection)fill1.getGradientFormat().getGradientStops()).addStop(0.0F, fill1Stop);
        fill1Stop = new ColorFormat(fill1.getGradientFormat(), 12);
        fill1Stop.getColorTransform().add(0, 0.37f);
        fill1Stop.getColorTransform().add(13, 3f);
        ((GradientStopCollection)fill1.getGradientFormat().getGradientStops()).addStop(0.35f, fill1Stop);
        fill1Stop = new ColorFormat(fill1.getGradientFormat(), 12);
        fill1Stop.getColorTransform().add(0, 0.15f);
        fill1Stop.getColorTransform().add(13, 3.5f);
        ((GradientStopCollection)fill1.getGradientFormat().getGradientStops()).addStop(1.0F, fill1Stop);
        IFillFormat fill2 = ((FillFormatCollection)theme.getFormatScheme().getFillStyles()).addNew();
        fill2.setRotateWithShape((byte)1);
        fill2.setFillType((byte)2);
        fill2.getGradientFormat().setGradientShape((byte)0);
        fill2.getGradientFormat().setLinearGradientAngle(270.0F);
        // fill2 repeats fill1's gradient settings except that the scaled flag is 0 instead of 1.
        fill2.getGradientFormat().setLinearGradientScaled((byte)0);
        ColorFormat fill2Stop;
        // Here the first transform key is 1 rather than 0: the stops at 0, 0.8 and 1 carry
        // 0.51/1.3, 0.93/1.3 and 0.94/1.35.
        fill2Stop = new ColorFormat(fill2.getGradientFormat(), 12);
        fill2Stop.getColorTransform().add(1, 0.51f);
        fill2Stop.getColorTransform().add(13, 1.3f);
        ((GradientStopCollection)fill2.getGradientFormat().getGradientStops()).addStop(0.0F, fill2Stop);
        fill2Stop = new ColorFormat(fill2.getGradientFormat(), 12);
        fill2Stop.getColorTransform().add(1, 0.93f);
        fill2Stop.getColorTransform().add(13, 1.3f);
        ((GradientStopCollection)fill2.getGradientFormat().getGradientStops()).addStop(0.8f, fill2Stop);
        fill2Stop = new ColorFormat(fill2.getGradientFormat(), 12);
        fill2Stop.getColorTransform().add(1, 0.94f);
        fill2Stop.getColorTransform().add(13, 1.35f);
        ((GradientStopCollection)fill2.getGradientFormat().getGradientStops()).addStop(1.0F, fill2Stop);
        // Line styles are built as standalone LineFormat objects over the format scheme and then
        // handed to addFormat, whereas fills and effects come from addNew. All three lines use
        // fill type 1 over scheme color 12 with dash style 0, cap style 2, style 0 and alignment
        // 0, and they differ in width.
        LineFormat line0 = new LineFormat(theme.getFormatScheme());
        line0.getFillFormat().setFillType((byte)1);
        line0.getFillFormat().getSolidFillColor().setSchemeColor(12);
        // Only line0 adjusts its color, with transform 1 at 0.95 and transform 13 at 1.05.
        line0.getFillFormat().getSolidFillColor().getColorTransform().add(1, 0.95f);
        line0.getFillFormat().getSolidFillColor().getColorTransform().add(13, 1.05f);
        line0.setDashStyle(0);
        line0.setWidth(0.75D);
        line0.setCapStyle(2);
        line0.setStyle(0);
        line0.setAlignment(0);
        ((LineFormatCollection)theme.getFormatScheme().getLineStyles()).addFormat(line0);
        LineFormat line1 = new LineFormat(theme.getFormatScheme());
        line1.getFillFormat().setFillType((byte)1);
        line1.getFillFormat().getSolidFillColor().setSchemeColor(12);
        line1.setDashStyle(0);
        // line1 and line2 differ only in width, 2 against 3.
        line1.setWidth(2D);
        line1.setCapStyle(2);
        line1.setStyle(0);
        line1.setAlignment(0);
        ((LineFormatCollection)theme.getFormatScheme().getLineStyles()).addFormat(line1);
        LineFormat line2 = new LineFormat(theme.getFormatScheme());
        line2.getFillFormat().setFillType((byte)1);
        line2.getFillFormat().getSolidFillColor().setSchemeColor(12);
        line2.setDashStyle(0);
        line2.setWidth(3D);
        line2.setCapStyle(2);
        line2.setStyle(0);
        line2.setAlignment(0);

        ((LineFormatCollection)theme.getFormatScheme().getLineStyles()).addFormat(line2);
        // The shadow object is assigned first because every later line reaches it through
        // getOuterShadowEffect(). All three effect styles share the blur, the 90-degree direction,
        // shadow color type 0 and a shadow that does not rotate with the shape.
        IEffectStyle effect0 = ((EffectStyleCollection)theme.getFormatScheme().getEffectStyles()).addNew();
        effect0.getEffectFormat().setOuterShadowEffect(new OuterShadow());
        // The long decimals are exact ratios, 40000/12700 here and 20000/12700 for the distance,
        // so keep every digit when editing rather than rounding.
        effect0.getEffectFormat().getOuterShadowEffect().setBlurRadius(3.1496062992125986D);
        effect0.getEffectFormat().getOuterShadowEffect().setDirection(90.0F);
        effect0.getEffectFormat().getOuterShadowEffect().setDistance(1.5748031496062993D);
        effect0.getEffectFormat().getOuterShadowEffect().getShadowColor().setColorType(0);
        effect0.getEffectFormat().getOuterShadowEffect().getShadowColor().getColorTransform().add(5, 0.38f);
        effect0.getEffectFormat().getOuterShadowEffect().setRotateShadowWithShape(false);
        // effect1 changes only the distance, to 23000/12700, and the transform value keyed 5, from
        // 0.38 to 0.35.
        IEffectStyle effect1 = ((EffectStyleCollection)theme.getFormatScheme().getEffectStyles()).addNew();
        effect1.getEffectFormat().setOuterShadowEffect(new OuterShadow());
        effect1.getEffectFormat().getOuterShadowEffect().setBlurRadius(3.1496062992125986D);
        effect1.getEffectFormat().getOuterShadowEffect().setDirection(90.0F);
        effect1.getEffectFormat().getOuterShadowEffect().setDistance(1.811023622047244D);
        effect1.getEffectFormat().getOuterShadowEffect().getShadowColor().setColorType(0);
        effect1.getEffectFormat().getOuterShadowEffect().getShadowColor().getColorTransform().add(5, 0.35f);
        effect1.getEffectFormat().getOuterShadowEffect().setRotateShadowWithShape(false);
        // effect2 copies effect1's shadow exactly and is the only effect style that also sets up a
        // 3D format.
        IEffectStyle effect2 = ((EffectStyleCollection)theme.getFormatScheme().getEffectStyles()).addNew();
        effect2.getEffectFormat().setOuterShadowEffect(new OuterShadow());
        effect2.getEffectFormat().getOuterShadowEffect().setBlurRadius(3.1496062992125986D);
        effect2.getEffectFormat().getOuterShadowEffect().setDirection(90.0F);
        effect2.getEffectFormat().getOuterShadowEffect().setDistance(1.811023622047244D);
        effect2.getEffectFormat().getOuterShadowEffect().getShadowColor().setColorType(0);
        effect2.getEffectFormat().getOuterShadowEffect().getShadowColor().getColorTransform().add(5, 0.35f);
        effect2.getEffectFormat().getOuterShadowEffect().setRotateShadowWithShape(false);
        // Material 14 is the value MaterialTypeDescriptor lists as WarmMatte. The bevel is 5 wide
        // and 2 high, and the light rig is turned 20 around its third axis while the camera keeps
        // zero rotation.
        effect2.getThreeDFormat().setMaterial(14);
        effect2.getThreeDFormat().getBevelTop().setWidth(5.0);
        effect2.getThreeDFormat().getBevelTop().setHeight(2.0);
        effect2.getThreeDFormat().getBevelTop().setBevelType(2);
        effect2.getThreeDFormat().getCamera().setCameraType(46);
        effect2.getThreeDFormat().getCamera().setRotation(0.0F, 0.0F, 0.0F);
        effect2.getThreeDFormat().getLightRig().setDirection(1);
        effect2.getThreeDFormat().getLightRig().setLightType(25);
        effect2.getThreeDFormat().getLightRig().setRotation(0.0F, 0.0F, 20.0F);
        // Background fills follow the same pattern as the fill styles: a solid fill over scheme
        // color 12, then two gradients that use gradient shape 2 instead of 0 and set no angle.
        IFillFormat bg0 = ((FillFormatCollection)theme.getFormatScheme().getBackgroundFillStyles()).addNew();
        bg0.setFillType((byte)1);
        bg0.getSolidFillColor().setSchemeColor(12);
        IFillFormat bg1 = ((FillFormatCollection)theme.getFormatScheme().getBackgroundFillStyles()).addNew();
        bg1.setRotateWithShape((byte)1);
        bg1.setFillType((byte)2);
        // The setComponents call that follows passes the negated first and second components as
        // its last two arguments. Java evaluates these before the call runs, so they come from the
        // components as they stood beforehand, not from the new 0.5 and -0.8. If both were 0, the
        // call gets (0.5, -0.8, 0, 0).
        bg1.getGradientFormat().setGradientShape((byte)2);
        ((GradientFormat)bg1.getGradientFormat()).setComponents(0.5f, -0.8f, 0.0F - ((GradientFormat)bg1.getGradientFormat()).getFirstComponent(), 0.0F - ((GradientFormat)bg1.getGradientFormat()).getSecondComponent());
        ColorFormat bg1Stop;
        // The middle stop at 0.4 is the only one with three transforms (0 at 0.45, 1 at 0.99, 13
        // at 3.5). The outer stops use 0 at 0.4 with 13 at 3.5, and 1 at 0.2 with 13 at 2.55.
        bg1Stop = new ColorFormat(bg1.getGradientFormat(), 12);
        bg1Stop.getColorTransform().add(0, 0.4f);
        bg1Stop.getColorTransform().add(13, 3.5f);
        ((GradientStopCollection)bg1.getGradientFormat().getGradientStops()).addStop(0.0F, bg1Stop);
        bg1Stop = new ColorFormat(bg1.getGradientFormat(), 12);
        bg1Stop.getColorTransform().add(0, 0.45f);
        bg1Stop.getColorTransform().add(1, 0.99f);
        bg1Stop.getColorTransform().add(13, 3.5f);
        ((GradientStopCollection)bg1.getGradientFormat().getGradientStops()).addStop(0.4f, bg1Stop);
        bg1Stop = new ColorFormat(bg1.getGradientFormat(), 12);
        bg1Stop.getColorTransform().add(1, 0.2f);
        bg1Stop.getColorTransform().add(13, 2.55f);
        ((GradientStopCollection)bg1.getGradientFormat().getGradientStops()).addStop(1.0F, bg1Stop);
        IFillFormat bg2 = ((FillFormatCollection)theme.getFormatScheme().getBackgroundFillStyles()).addNew();
        bg2.setRotateWithShape((byte)1);
        bg2.setFillType((byte)2);
        // The order is the same as for bg1: both negated components are read before the components
        // become 0.5 and 0.5.
        bg2.getGradientFormat().setGradientShape((byte)2);
        ((GradientFormat)bg2.getGradientFormat()).setComponents(0.5f, 0.5f, 0.0F - ((GradientFormat)bg2.getGradientFormat()).getFirstComponent(), 0.0F - ((GradientFormat)bg2.getGradientFormat()).getSecondComponent());
        ColorFormat bg2Stop;
        // bg2 has only two stops, at 0 (0 at 0.8, 13 at 3) and at 1 (1 at 0.3, 13 at 2).
        bg2Stop = new ColorFormat(bg2.getGradientFormat(), 12);
        bg2Stop.getColorTransform().add(0, 0.8f);
        bg2Stop.getColorTransform().add(13, 3f);
        ((GradientStopCollection)bg2.getGradientFormat().getGradientStops()).addStop(0.0F, bg2Stop);
        bg2Stop = new ColorFormat(bg2.getGradientFormat(), 12);
        bg2Stop.getColorTransform().add(1, 0.3f);
        bg2Stop.getColorTransform().add(13, 2f);
        ((GradientStopCollection)bg2.getGradientFormat().getGradientStops()).addStop(1.0F, bg2Stop);
    }
}
