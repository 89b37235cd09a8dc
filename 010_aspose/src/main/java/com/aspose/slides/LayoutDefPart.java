/*
 * Reads and writes the "layoutDef" XML element of a package part. The parsed LayoutDefinition2 is
 * stored on a SmartArtDataHolder with setColorsPart and taken back with getColorsPart for writing.
 * Reading parses the relations, scans the content and releases the parser; writing opens the
 * stream, serializes the element and finishes parsing.
 */
package com.aspose.slides;

class LayoutDefPart extends PartParser {

    void readLayout(SmartArtDataHolder dataHolder) {
        parseRelations();
        while (getParsedContent().readNext()) {
            // If several layoutDef elements appear, the holder keeps only the last one parsed.
            if (getParsedContent().getNodeType() == 1 && getParsedContent().getLocalName().equals("layoutDef")) {
                final com.aspose.slides.chartxml.LayoutDefinition2 layoutDefinition = new com.aspose.slides.chartxml.LayoutDefinition2(getParsedContent());
                dataHolder.setColorsPart(layoutDefinition);
            }
        }

        release();
    }

    void writeLayout(SmartArtDataHolder dataHolder) {
        parseStream();
        final com.aspose.slides.chartxml.LayoutDefinition2 layoutDefinition = dataHolder.getColorsPart();
        layoutDefinition.writeElement(null, getParseContext(), "layoutDef");
        finishParsing();
    }

    public LayoutDefPart(com.aspose.slides.opc.PackagePart part, ConversionContext slideContext) {
        super(part, slideContext);
    }

    public LayoutDefPart(com.aspose.slides.opc.PackagePart part, PresentationResourceCache resources) {
        super(part, resources);
    }
}
