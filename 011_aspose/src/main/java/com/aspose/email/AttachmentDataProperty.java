/*
 * Builds the attachment-data MAPI object property for a holder. Each child component is written
 * into a new object property through a node writer that the property creates from the child's
 * name. An OLE format handler is then chosen from the holder's display name, or from whether the
 * holder has a message class. That handler renders the object data, and the finished property is
 * stored in the holder under the configured tag.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.ms.System.StringHelper;

import java.util.Iterator;

final class AttachmentDataProperty extends MapiNodeBuilder
{
	
	/**
	 * Kept only so that copy can pass it to the new instance; createNodes never reads it.
	 */
	private String name;
	private long propertyTag;

	public AttachmentDataProperty(long propertyTag, String name)
	{
		this.propertyTag = propertyTag;
		this.name = name;
	}
	
	/**
	 * Returns without touching the holder when children is null or empty, so nothing is stored
	 * under the tag in that case.
	 */
	protected final void createNodes(MapiPropertyHolder holder, ObjectBase obj, ComponentList children, LegacyContext container)
	{
		if (children == null || children.size() <= 0)
		{
			return;
		}

		MapiObjectProperty prop = new MapiObjectProperty(propertyTag);
		Iterator iterator = _Iterable.iterator(children);
		while (iterator.hasNext())
		{
			ObjectBase child = (ObjectBase) iterator.next();
			// The child's name decides which node writer the property hands back, and that writer
			// fills the property from the child.
			PropertyNodeWriter writer = prop.createAttachmentMapiNode(child.getName());
			writer.writeTo(prop, child, container);
		}
		RuntimeGuard.check();
		// Looks up PR_DISPLAY_NAME first and falls back to PR_DISPLAY_NAME_W when the first is
		// missing or is not a MapiProperty.
		MapiProperty name = (MapiProperty)ObjectCaster.safeCast(holder.getMyProperties().get_Item(MapiPropertyTag.PR_DISPLAY_NAME), MapiProperty.class);
		if (name == null)
		{
			name = (MapiProperty)ObjectCaster.safeCast(holder.getMyProperties().get_Item(MapiPropertyTag.PR_DISPLAY_NAME_W), MapiProperty.class);
		}
		OleFormatHandler handler = null;

		// Pick the OLE format handler from the display name of the holder
		if (name != null)
		{
			String displayName = name.getString();
			if (displayName != null && displayName.length() > 0)
			{
				// Switching on the first character limits which names are compared, and every
				// comparison ignores case. The 'a' branch needs an exact match, but the 'm' and
				// 'p' branches compare only the length of the literal. For example, "microsoft
				// office word document (2)" still selects the Word provider.
				switch (displayName.charAt(0))
				{
					case 'a':
					case 'A':
						if (StringHelper.compareIgnoreCase(displayName, "Adobe Acrobat Document", true) == 0)
						{
							handler = new AcrobatOleReader();
						}
						break;
					case 'm':
					case 'M':
						if (StringHelper.compareRange(displayName, 0, "Microsoft Office Excel Worksheet", 0, "Microsoft Office Excel Worksheet".length(), true) == 0)
						{
							handler = new ExcelWorksheetFormatProvider();
						}
						else if (StringHelper.compareRange(displayName, 0, "Microsoft Office Word Document", 0, "Microsoft Office Word Document".length(), true) == 0)
						{
							handler = new WordDocumentFormatProvider();
						}
						else if (StringHelper.compareRange(displayName, 0, "Microsoft PowerPoint Presentation", 0, "Microsoft PowerPoint Presentation".length(), true) == 0)
						{
							handler = new PowerPointFormatProvider();
						}
						break;

					case 'p':
					case 'P':
						if (StringHelper.compareRange(displayName, 0, "package", 0, "package".length(), true) == 0)
						{
							handler = new OleNativeStreamReader();
						}
						break;

					// The message-class check is reached only when the name starts with a
					// character other than a, m or p. An 'm' name that matches none of the three
					// literals therefore skips the check and falls through to the generic
					// provider.
					default:
						MapiProperty messageClass = (MapiProperty)ObjectCaster.safeCast(holder.getMyProperties().get_Item(MapiPropertyTag.PR_MESSAGE_CLASS), MapiProperty.class);
						if (messageClass == null)
						{
							messageClass = (MapiProperty)ObjectCaster.safeCast(holder.getMyProperties().get_Item(MapiPropertyTag.PR_MESSAGE_CLASS_W), MapiProperty.class);
						}
						if (messageClass != null)
						{
							handler = new OutlookMessageSaver();
						}
						break;
				}
			}
		}
		if (handler == null)
		{
			// Every path that picked no specific handler ends here, so a handler always exists
			// before rendering.
			handler = new GenericOleFormatProvider();
		}

		ObjectCaster.safeCast(handler, OutlookMessageSaver.class);
		if (handler != null)
		{
			// Sets the object data first, then the OLE document format, then the handler's name,
			// all taken from the one handler chosen above.
			prop.setObjectData(handler.render(obj, children, container));
			prop.setOleDocumentFormat(handler.getFormat());
			prop.stripNulls(handler.getName());
		}

		// Stored with the default flags, replacing whatever the holder held under this tag.
		holder.setProperty(prop, MapiProperty.defaultFlags, propertyTag);
	}
	
	/**
	 * The only state is the tag and the name, so the copy is a fresh builder that behaves the
	 * same.
	 */
	public final PropertyNodeWriter copy()
	{
		PropertyNodeWriter result = new AttachmentDataProperty(propertyTag, name);
		return result;
	}
	
	public final long getTag()
	{
		return propertyTag;
	}
}
