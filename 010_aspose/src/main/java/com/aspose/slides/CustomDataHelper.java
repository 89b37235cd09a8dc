/*
 * Moves custom data between an OPC package and the in-memory model. On load it copies each
 * referenced package part into the CustomDataState and reads the tags part into the tag
 * collection. On save it writes those parts and any tags back as package parts. For each part, it
 * stores the getContent() result of what getOrCreatePart returns as a format id in the holder's
 * container.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.CustomDataContainer;
import com.aspose.slides.chartxml.CustomDataHolder;
import com.aspose.slides.chartxml.CustomDataItem;
import com.aspose.slides.opc.ContentType;
import com.aspose.slides.opc.PackageDocument;
import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class CustomDataHelper
{
	public static void loadCustomData(ICustomData customData, CustomDataContainer container, ConversionContext context)
	{
		// A null container means nothing was stored, so the state and tags stay as they were.
		if (container == null)
			return;

		CustomData cd = (CustomData) customData;
		CustomDataState cds = cd.getState();

		PackageDocument packageDocument = context.getPackageDocument();

		if (container.getCustomDataItems() != null && container.getCustomDataItems().length > 0)
		{
			// The array is sized to the item count so each copied part sits at the same index as
			// its item. If the parts are still null, saveCustomData treats that as having no
			// parts.
			cds.setParts(new PackagePart[container.getCustomDataItems().length]);
			for (int i = 0; i < container.getCustomDataItems().length; i++)
			{
				CustomDataItem item = container.getCustomDataItems()[i];
				// Each item's name is looked up in the package, and the result of copy() is what
				// gets stored.
				cds.getParts()[i] = packageDocument.getPart(item.getName()).getPackagePart().copy();
			}
		}

		if (container.getTags() != null)
		{
			PackagePart tagsPart = packageDocument.getPart(container.getTags().getName()).getPackagePart();
			new TagsSerializer(tagsPart, context).readTags(customData.getTags());
		}
	}

	public static void saveCustomData(ICustomData customData, CustomDataHolder holder, PresentationResourceCache resourceCache)
	{
		CustomData cd = (CustomData) customData;
		CustomDataState cds = cd.getState();
		// With no parts and no tags the holder's container is never fetched, so nothing is added
		// to it.
		if (cds.getParts() == null && customData.getTags().size() == 0)
		{
			return;
		}

		CustomDataContainer container = holder.getContainer();

		if (cds.getParts() != null)
		{
			for (int i = 0; i < cds.getParts().length; i++)
			{
				// The part name is set before the part is linked from the current part. Each part
				// gets its own new entry in the container's properties list.
				resourceCache.getContext().setPartName(cds.getParts()[i]);
				CustomDataItem item = container.properties.addNewProperty();
				item.setFormatId(resourceCache.getCurrentPart().getOrCreatePart(cds.getParts()[i]).getContent());
			}
		}

		if (customData.getTags().size() > 0)
		{
			// The tag part name uses the next shape index, so index 3 gives /ppt/tags/tag3.xml.
			PackagePart tagsPart = resourceCache.getContext().createPart(
					StringHelper.concat("/ppt/tags/tag", resourceCache.nextShapeIndex(), ".xml"), new ContentType());
			new TagsSerializer(tagsPart, resourceCache).writeTags(customData.getTags());
			// The tags part is recorded in the container's text list, which is separate from the
			// properties list used for custom data parts.
			container.text.addNewProperty().setFormatId(resourceCache.getCurrentPart().getOrCreatePart(tagsPart).getContent());
		}
	}

}
