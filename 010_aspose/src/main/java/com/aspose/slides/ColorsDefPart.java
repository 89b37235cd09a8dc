/*
 * Reads and writes the "colorsDef" XML element of a package part, keeping its parsed form on a
 * SmartArtDataHolder through setDataModel and getDataModel. Reading parses the relations, scans
 * the content and then releases the parser. Writing opens the stream, serializes the held element
 * and finishes parsing.
 */
package com.aspose.slides;

class ColorsDefPart extends PartParser {

    void readColors(SmartArtDataHolder dataHolder) {
        parseRelations();
        while (getParsedContent().readNext()) {
            // Only nodes of type 1 named colorsDef are parsed; if several match, each one replaces
            // the previous value in the holder.
            if (getParsedContent().getNodeType() == 1 && getParsedContent().getLocalName().equals("colorsDef")) {
                final com.aspose.slides.chartxml.LayoutDefinitionElement colorsDefinition = new com.aspose.slides.chartxml.LayoutDefinitionElement(getParsedContent());
                dataHolder.setDataModel(colorsDefinition);
            }
        }

        release();
    }

    void writeColors(SmartArtDataHolder dataHolder) {
        parseStream();
        final com.aspose.slides.chartxml.LayoutDefinitionElement colorsDefinition = dataHolder.getDataModel();
        // The element is written under the same name readColors looks for, so a saved part can be
        // read back.
        colorsDefinition.writeElement(null, getParseContext(), "colorsDef");
        finishParsing();
    }

    public ColorsDefPart(com.aspose.slides.opc.PackagePart part, ConversionContext slideContext) {
        super(part, slideContext);
    }

    public ColorsDefPart(com.aspose.slides.opc.PackagePart part, PresentationResourceCache resources) {
        super(part, resources);
    }
}
