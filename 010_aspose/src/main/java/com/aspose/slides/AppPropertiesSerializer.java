/*
 * Reads and writes a presentation's extended application properties. readAppProperties walks the
 * parsed XML. For each Properties element in the extended-properties namespace, it builds an
 * ExtendedProperties and copies its fields into the presentation's document properties.
 * writeAppProperties goes the other way: it fills a fresh ExtendedProperties from the document
 * properties and writes it as a Properties element. Reading is bracketed by parseRelations and
 * release, and writing by parseStream and finishParsing.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ExtendedProperties;
import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.p6a2feef8.convert.ColorValue;

class AppPropertiesSerializer extends PartParser {
	void readAppProperties(IPresentation presentation) {

		parseRelations();
        while (getParsedContent().hasNext()) {
            if ((getParsedContent().getNodeType() == 1)) {

                // Both the namespace and the local name must match, so a Properties element in any
                // other namespace is skipped.
                if (("http://schemas.openxmlformats.org/officeDocument/2006/extended-properties".equals(getParsedContent().getNamespaceUri()) 
                		&& (getParsedContent().getLocalName().equals("Properties")))) {
                    ExtendedProperties extendedProps = 
                    		new ExtendedProperties(getParsedContent());

                    presentation.getDocumentProperties().setNameOfApplication(
                    		extendedProps.getApplication());
                    presentation.getDocumentProperties().setCompany(extendedProps.getCompany());
                    presentation.getDocumentProperties().setManager(extendedProps.getManager());
                    presentation.getDocumentProperties().setPresentationFormat(extendedProps.getPresentationFormat());
                    // Only a stored value of exactly 1 becomes true; every other number reads as
                    // not shared.
                    presentation.getDocumentProperties().setSharedDoc(extendedProps.getSharedDoc() == 1);
                    presentation.getDocumentProperties().setApplicationTemplate(extendedProps.getTemplate());
                    // The total time text is parsed as a long and turned into an editing time by
                    // treating that number as minutes.
                    presentation.getDocumentProperties().setTotalEditingTime(
                    		ColorValue.fromMinutes(ColorValue.parseLong(
                    				extendedProps.getTotalTime()).getValue()));
                    presentation.getDocumentProperties().setHyperlinkBase(extendedProps.getHyperlinkBase());
                    ((DocumentProperties) (presentation.getDocumentProperties())).appVersion = extendedProps.getAppVersion();

                }
             }
         }
     release();
	}

	void writeAppProperties(IPresentation presentation) {
		parseStream();

		ExtendedProperties extProps = new ExtendedProperties();
		// An empty string is written as null; a null value also stays null, because equals is
		// called on the literal.
		extProps.setApplication("".equals(presentation.getDocumentProperties().getNameOfApplication())?
				null: presentation.getDocumentProperties().getNameOfApplication());

		extProps.setCompany("".equals(presentation.getDocumentProperties().getCompany())?
				null: presentation.getDocumentProperties().getCompany());

		extProps.setManager("".equals(presentation.getDocumentProperties().getManager())?
				null: presentation.getDocumentProperties().getManager());

		extProps.setPresentationFormat("".equals(presentation.getDocumentProperties().getPresentationFormat())?
				null: presentation.getDocumentProperties().getPresentationFormat());

		extProps.setSharedDoc(presentation.getDocumentProperties().getSharedDoc() ? (byte) 1: (byte) 0);

		extProps.setTemplate("".equals(presentation.getDocumentProperties().getApplicationTemplate())?
				null: presentation.getDocumentProperties().getApplicationTemplate());

		// Fractional minutes are dropped by the cast to int.
		extProps.setTotalTime((int) ColorValue.fromEditingTime(presentation.getDocumentProperties().getTotalEditingTime()).getTotalMinutes());

		// Unlike the text fields above, the hyperlink base is passed as is, so an empty string is
		// not turned into null.
		extProps.setHyperlinkBase(presentation.getDocumentProperties().getHyperlinkBase());

		// The version written is always this fixed text, whatever value was read earlier.
		extProps.setAppVersion("14.0000");
		extProps.writeElement(null, getParseContext(), "Properties");

		finishParsing();
	}

	public AppPropertiesSerializer(PackagePart part, ConversionContext context){
		super(part, context);
	}

	public AppPropertiesSerializer(PackagePart part, PresentationResourceCache resourceCache){
		super(part, resourceCache);
	}
}
