/*
 * Replaces one model of an existing SmartArt with a built-in entry from static caches, and maps
 * entry names to indexes and back. Each apply method clears one holder field, encodes the entry
 * text as UTF-8 into a temporary part of a new in-memory package, and reads that part into the
 * shape's SmartArtDataHolder with the same readers the loader uses. The four caches are static, so
 * all instances and the static lookups share them.
 */
package com.aspose.slides;

import com.aspose.slides.opc.ColorsPartType;
import com.aspose.slides.opc.DataPartType;
import com.aspose.slides.opc.LayoutPartType;
import com.aspose.slides.opc.OpcPackage;
import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.opc.QuickStylePartType;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.Utf8Encoding;

class SmartArtPartLoader
{
    private static DataModelCache dataModels = new DataModelCache();

    private static LayoutCache layouts = new LayoutCache();

    private static QuickStyleCache quickStyles = new QuickStyleCache();

    private static ColorsCache colorSets = new ColorsCache();

    /**
     * dataModelIndex must name a cached entry, or a ParseException is thrown. destSmartArt must be
     * a SmartArt because of the cast.
     */
    public void applyDataModel(ISmartArt destSmartArt, int dataModelIndex)
    {
        OpcPackage pkg = new OpcPackage();
        ConversionContext context = new ConversionContext(
            destSmartArt.getPresentation());

        SmartArtDataHolder dh = ((SmartArt)destSmartArt).getDataHolder();
        
        // load a new data part.
        DataModelEntry targetDataModel = dataModels.findById(dataModelIndex);
        if (targetDataModel == null)
            throw new ParseException("SmartArt data model not implement.");
        
        // remove the old data model at first.
        dh.setLayoutModel(null);

        // Unlike the layout, quick style and colors entries, the data model content is used as it
        // is, without template formatting.
        byte[] dataPartBuffer = Utf8Encoding.getInstance().getBytes(targetDataModel.content);

        // create a temporary data part.
        PackagePart newDataPart = pkg.addPart(
            "/ppt/diagrams/tempDataPart.xml", new DataPartType(), dataPartBuffer);
        
        // Only applyDataModel calls buildModel after reading, so the shape's model reflects the
        // new data right away.
        DataModelPart dataModelPart = new DataModelPart(
            newDataPart, context);
        // load the data part; the temporary part is only loaded into the
        // SmartArtDataHolder and never saved.
        dataModelPart.read(dh);

        // rebuild the SmartArt model from the new data.
       ((SmartArt)destSmartArt).buildModel(context);
    }

    /**
     * Throws ParseException for an unknown layoutIndex. The holder's colorsPart field is cleared
     * before the new layout part is read.
     */
    public void applyLayout(ISmartArt destSmartArt, int layoutIndex)
    {
        OpcPackage pkg = new OpcPackage();
        ConversionContext context = new ConversionContext(
            destSmartArt.getPresentation());

        SmartArtDataHolder dh = ((SmartArt)destSmartArt).getDataHolder();

        LayoutEntry targetLayout = layouts.findById(layoutIndex);
        if (targetLayout == null)
            throw new ParseException("SmartArt layout model not implement.");

        // The template receives "a", "r" and "dgm" as format arguments, the same three that the
        // quick style and colors templates receive.
        String embedData = StringHelper.format(targetLayout.template, "a", "r",
            "dgm");
        // remove the old layout.
        dh.setColorsPart(null);

        byte[] dataPartBuffer = Utf8Encoding.getInstance().getBytes(embedData);

        // create a temporary layout part.
        PackagePart newLayoutPart = pkg.addPart(
            "/ppt/diagrams/tempLayoutPart.xml", new LayoutPartType(), dataPartBuffer);

        // load the data from the new layout part.
        LayoutDefPart layoutDef = new LayoutDefPart(newLayoutPart,
            context);
        layoutDef.read(dh);
    }

    /**
     * The holder's extension must be set, because its diagram properties receive the entry's name
     * and id before the style is loaded again.
     */
    public void applyQuickStyle(ISmartArt destSmartArt, int quickStyleIndex)
    {
        OpcPackage pkg = new OpcPackage();
        ConversionContext context = new ConversionContext(
            destSmartArt.getPresentation());

        SmartArtDataHolder dh = ((SmartArt)destSmartArt).getDataHolder();

        QuickStyleEntry quickStyleEntry = quickStyles.findById(quickStyleIndex);
        String keyCode = quickStyleEntry.template;
        String embedData = StringHelper.format(keyCode, "a", "r",
            "dgm");
        // update the quick style ids.
        dh.getExtension().getDiagramProperties().setQuickStyleName(quickStyleEntry.name);
        dh.getExtension().getDiagramProperties().setQuickStyleId(quickStyleEntry.id);

        // remove the old style, the new one is loaded below.
        dh.setStyleDefinition(null);

        byte[] dataPartBuffer = Utf8Encoding.getInstance().getBytes(embedData);

        // create a temporary quick style part.
        PackagePart newQuickStylePart = pkg.addPart(
            "/ppt/diagrams/tempQuickStylePart.xml", new QuickStylePartType(),
            dataPartBuffer);

        QuickStylePart styleDef = new QuickStylePart(newQuickStylePart,
            context);
        // readStyle calls setStyleDefinition for each styleDef element, so if several appear, the
        // last one stays.
        styleDef.readStyle(dh);
    }

    /**
     * Follows the same flow for colors: the name and id go into the extension's diagram
     * properties, the dataModel field is cleared, and ColorsDefPart reads the formatted template.
     */
    public void applyColors(ISmartArt destSmartArt, int colorsIndex)
    {
        OpcPackage pkg = new OpcPackage();
        ConversionContext context = new ConversionContext(
            destSmartArt.getPresentation());

        SmartArtDataHolder dh = ((SmartArt)destSmartArt).getDataHolder();

        ColorsEntry colorsEntry = colorSets.findById(colorsIndex);
        String embedData = StringHelper.format(colorsEntry.template, "a", "r",
            "dgm");
        // update the color ids.
        dh.getExtension().getDiagramProperties().setColorsName(colorsEntry.name);
        dh.getExtension().getDiagramProperties().setColorsId(colorsEntry.id);

        // remove old colors.
        dh.setDataModel(null);

        byte[] dataPartBuffer = Utf8Encoding.getInstance().getBytes(embedData);

        // create a temporary color part.
        PackagePart newColorPart = pkg.addPart(
            "/ppt/diagrams/tempColorsPart.xml", new ColorsPartType(),
            dataPartBuffer);
        // load the smartart color part.
        ColorsDefPart colorDef = new ColorsDefPart(newColorPart,
            context);
        colorDef.read(dh);
    }

    /**
     * An unknown name does not fall back to cached entry 0 as the other lookups do. Instead a new
     * LayoutEntry is built from the name, and its index is returned.
     */
    public static int indexOfLayout(String layoutName)
    {
        LayoutEntry layout = layouts.findByName(layoutName);

        if (layout == null)
            layout = new LayoutEntry(layoutName);

        return layout.getIndex();
    }

    /**
     * An unknown name falls back to entry 0, so a misspelled name returns the first cached style's
     * index instead of failing.
     */
    public static int indexOfQuickStyle(String quickStyleName)
    {
        QuickStyleEntry quickStyle =quickStyles.findByName(quickStyleName);

        if (quickStyle == null)
            quickStyle = quickStyles.getAt(0);

        return quickStyle.getIndex();
    }

    /**
     * An unknown index falls back to entry 0's name.
     */
    public static String quickStyleNameAt(int quickStyleIndex)
    {
        QuickStyleEntry quickStyle = quickStyles.findById(quickStyleIndex);

        if (quickStyle == null)
            quickStyle = quickStyles.getAt(0);

        return quickStyle.name;
    }

    /**
     * Colors use the same fallback to entry 0 for an unknown name.
     */
    public static int indexOfColors(String colorName)
    {
        ColorsEntry colorSet = colorSets.findByName(colorName);

        if (colorSet == null)
            colorSet = colorSets.getAt(0);

        return colorSet.getIndex();
    }

    /**
     * An unknown colors index also returns entry 0's name.
     */
    public static String colorsNameAt(int colorsIndex)
    {
        ColorsEntry colorSet = colorSets.findById(colorsIndex);

        if (colorSet == null)
            colorSet = colorSets.getAt(0);

        return colorSet.name;
    }

}
