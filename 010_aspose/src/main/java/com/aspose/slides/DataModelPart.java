/*
 * Reads and writes the "dataModel" element of a package part through a SmartArtDataHolder. Reading
 * stores the parsed DiagramDataRoot with setLayoutModel, together with the parts reached through
 * this part's relationships. Writing can first add a dataModelExt element that points at a
 * caller-supplied relationship id. It then serializes the root and finishes the stream.
 */
package com.aspose.slides;

class DataModelPart extends PartParser {

    void readDataModel(SmartArtDataHolder dataHolder) {
        parseRelations();
        while (getParsedContent().readNext()) {
            // Each matching element overwrites both the stored root and the parts list, so the
            // holder keeps only the values from the last match.
            if (getParsedContent().getNodeType() == 1 && getParsedContent().getLocalName().equals("dataModel")) {
                final com.aspose.slides.chartxml.DiagramDataRoot dataModel = new com.aspose.slides.chartxml.DiagramDataRoot(getParsedContent());
                dataHolder.setLayoutModel(dataModel);
                // The parts are taken from the relationships parsed at the top of the method, so
                // parseRelations must run before the content loop.
                dataHolder.setParts(getRelationships().getParts());
            }
        }

        release();
    }

    void writeDataModel(SmartArtDataHolder dataHolder, com.aspose.slides.opc.Relationship rel) {
        parseStream();
        final com.aspose.slides.chartxml.DiagramDataRoot dataModel = dataHolder.getLayoutModel();
        // With a null rel no extension element is added, and the root is written as it was loaded.
        if (rel != null) {
            // Reference the drawing part through a dataModelExt extension element
            final com.aspose.slides.chartxml.ExtensionDocument extension = com.aspose.slides.chartxml.ExtensionLookup.getOrCreateExtension(
                    dataModel.contentRef.getExtensionList(),
                    "http://schemas.microsoft.com/office/drawing/2008/diagram");
            final com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement extElement = extension.getDocument().createElement("dsp", "dataModelExt", "http://schemas.microsoft.com/office/drawing/2008/diagram");
            // relId carries the caller's relationship id, which links this element to that
            // relationship. minVer is set to the 2006 diagram namespace URI.
            extElement.setAttribute("relId", rel.getId());
            extElement.setAttribute("minVer", "http://schemas.openxmlformats.org/drawingml/2006/diagram");
            {
                extension.getDocument().getDocumentElement().appendChild(extElement);
            }
        }
        // The extension is appended before writeElement runs, so the new element is part of the
        // serialized output.
        dataModel.writeElement(null, getParseContext(), "dataModel");
        finishParsing();
    }

    public DataModelPart(com.aspose.slides.opc.PackagePart part, ConversionContext slideContext) {
        super(part, slideContext);
    }

    public DataModelPart(com.aspose.slides.opc.PackagePart part, PresentationResourceCache resources) {
        super(part, resources);
    }
}
