/*
 * Reads and writes the custom document properties part of a presentation package. readProperties
 * walks the parsed XML for a Properties element in the custom-properties namespace and copies each
 * name and value into the presentation's document properties. writeProperties builds a Properties
 * element from those same properties and writes it out. Each method wraps its work in the base
 * class's parse and release or finish calls.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.CustomDocProperty;
import com.aspose.slides.chartxml.CustomProperties;
import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.binary.Utilities;

class CustomPropertiesWriter extends PartParser
{
	void readProperties(IPresentation presentation)
	{
		this.parseRelations();

		// Every parsed node is visited, but only a Properties element in the custom-properties
		// namespace is read.
		while (getParsedContent().hasNextNode())
		{

			if (getParsedContent().getNodeType() == 1 &&
				"http://schemas.openxmlformats.org/officeDocument/2006/custom-properties"
						.equals(getParsedContent().getNamespace()))
			{
				if (getParsedContent().getLocalName().equals("Properties"))
				{
					CustomProperties ctProperties = new CustomProperties(getParsedContent());
					CustomDocProperty[] properties = ctProperties.getProperties();
					for (int i = 0; i < properties.length; i++)
					{
						try
						{
							presentation.getDocumentProperties().set_Item(properties[i].getName(), properties[i].getValue()
									.getContent());
						}
						catch (ParseException e)
						{
							// A property whose value fails to parse is logged and skipped, and the
							// loop goes on with the rest.
							Utilities.logException(e);
						}
					}
				}
			}
		}

		release();
	}

	void writeProperties(IPresentation presentation)
	{
		// parseStream() must run before the element is written to getParseContext(), and
		// finishParsing() must run after it.
		parseStream();

		CustomProperties ctProperties = new CustomProperties();
		for (int i = 0; i < presentation.getDocumentProperties().getCount(); i++)
		{
			CustomDocProperty property = ctProperties.childHandler.addNewProperty();
			// Every property gets the same format id; only the id, name and value differ.
			property.setFormatId("{D5CDD505-2E9C-101B-9397-08002B2CF9AE}");
			// property ids are numbered from 2
			property.setPropertyId(i + 2);
			property.setName(presentation.getDocumentProperties().getPropertyName(i));
			// The value is fetched by the name just stored, not by index.
			property.setValueFromObject(presentation.getDocumentProperties().get_Item(property.getName()));
		}

		ctProperties.writeElement(null, getParseContext(), "Properties");

		finishParsing();
	}

	public CustomPropertiesWriter(PackagePart part, ConversionContext context)
	{
		super(part, context);
	}

	public CustomPropertiesWriter(PackagePart part, PresentationResourceCache resourceCache)
	{
		super(part, resourceCache);
	}

}
