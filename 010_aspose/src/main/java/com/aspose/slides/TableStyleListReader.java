/*
 * Reads and writes the table-style list part of a presentation package on top of PartParser. read
 * scans the parsed content for tblStyleLst elements and imports each one into the collection,
 * using the part's relationships. write builds one fresh element from the collection and
 * serialises it between parseStream and finishParsing.
 */
package com.aspose.slides;

class TableStyleListReader extends PartParser {
    public TableStyleListReader(com.aspose.slides.opc.PackagePart part, ConversionContext context) {
        super(part, context);
    }

    public TableStyleListReader(com.aspose.slides.opc.PackagePart part, PresentationResourceCache cache) {
        super(part, cache);
    }

    void read(TableStyleCollection list) {
        // Relationships are parsed first so that getRelationships is already populated when
        // importStyles runs.
        parseRelations();

        while (getParsedContent().read()) {
            // Every matching element found in the scan is imported into the same list, so a part
            // holding two tblStyleLst elements adds both sets of styles.
            if (getParsedContent().getNodeType() == 1 && getParsedContent().getLocalName().equals("tblStyleLst")) {
                com.aspose.slides.chartxml.TableStyleListElement oxml = new com.aspose.slides.chartxml.TableStyleListElement(
                        getParsedContent());
                TableStyleListConverter.importStyles(list, oxml, getRelationships());
            }
        }

        release();
    }

    void write(TableStyleCollection list) {
        parseStream();

        com.aspose.slides.chartxml.TableStyleListElement oxml = new com.aspose.slides.chartxml.TableStyleListElement();
        TableStyleListConverter.exportStyles(list, oxml, getItemRelations());
        oxml.write(null, elementName(), "tblStyleLst");

        finishParsing();
    }
}
