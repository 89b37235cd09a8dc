/*
 * Picks the OleObjectRenderer used to render an embedded attachment. createFormat reads a text
 * property from the attachment's MAPI properties and compares its leading characters with the
 * marker strings, returning a specialised renderer on the first match. When nothing matches, the
 * choice falls back to the storage class GUID and then to the property-set names, so every path
 * returns some ContentFormat. The class keeps no state beyond a lazily created shared instance.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;

class AttachmentFormatSelector
{
	
    public static final String markerOleStream = StringDecoder.decode(new byte[] {});
    public static final String markerWorksheet = StringDecoder.decode(new byte[] {});
    public static final String markerItemContent = StringDecoder.decode(new byte[] {});
    public static final String markerWordDocument = StringDecoder.decode(new byte[] {});
    public static final String markerUnmapped = StringDecoder.decode(new byte[] {});
    public static final String markerPhotoEditor = StringDecoder.decode(new byte[] {});
    public static final String markerPictureMetafile = StringDecoder.decode(new byte[] {});
	
    private static AttachmentFormatSelector instance;

	private AttachmentFormatSelector ()
	{
	}
	
	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static AttachmentFormatSelector getInstance ()
	{
		if (instance == null)
			instance = new AttachmentFormatSelector();
		
		return instance;
	}
	
	/**
	 * Returns true when either of the two tagged properties is present at all; their values are
	 * not read.
	 */
	static boolean hasMessageFlag(MapiPropertyContainer contained)
	{
		MapiProperty p;
		
		if ((p = contained.getProperties().get_Item(1703966L)) == null)
			if ((p = contained.getProperties().get_Item(1703967L)) == null)
				return false;
		return true;
	} 
	
	/// Creates a format class to render the contained data.
	/// Returns an <see cref="OleObjectRenderer"/> implementation that
	/// matches the attachment.
    final OleObjectRenderer createFormat(MapiPropertyContainer contained, OleStorageEntry item, OleStorageEntryList propertySets, OleStorage storage)
    {
		MapiProperty p;
		
		// The first tag is tried, and the second is used only when the first is absent; if both
		// are absent, p stays null and the marker switch is skipped entirely.
		if ((p = contained.getProperties().get_Item (805371934L)) == null)
            p = contained.getProperties().get_Item (805371935L);
		
		if (p != null) 
		{
				// choose a renderer from the prefix of the property text
				String markerN = p.getString();
				if (!StringUtils.isNullOrEmpty(markerN))
				{
					// Only the first character picks which group of markers to test. Within a
					// group the markers are tried in order and the first prefix match wins, so an
					// earlier marker shadows a later one that shares its prefix. A case that finds
					// no match breaks out and reaches the GUID fallback below.
					switch (markerN.charAt(0))
					{
						case 'A':
						case 'a':
							if (StringUtils.compareRegion(markerN, 0, markerOleStream, 0,  markerOleStream.length(), true) == 0)
								return new OleStreamReader();
							break;
						case 'M':
						case 'm':
							if (StringUtils.compareRegion(markerN, 0, markerWorksheet, 0, markerWorksheet.length(), true) == 0)
								return new ExcelWorksheetFormat();
							else if (StringUtils.compareRegion(markerN, 0, markerWordDocument, 0, markerWordDocument.length(), true) == 0)
								return new WordDocumentFormat();
							else if (StringUtils.compareRegion(markerN, 0, markerItemContent, 0, markerItemContent.length(), true) == 0)
								return new ItemContentFormat();
							else if (StringUtils.compareRegion(markerN, 0, markerPhotoEditor, 0, markerPhotoEditor.length(), true) == 0)
								return new PhotoEditorFormatReader();
							break;
						case 'P':
						case 'p':
							if (StringUtils.compareRegion(markerN, 0, StringDecoder.decode(new byte[] {}), 0, StringDecoder.decode(new byte[] {}).length(), true) == 0)
								return new EmbeddedPayloadFormat();
							else if (StringUtils.compareRegion(markerN, 0, StringDecoder.decode(new byte[] {}), 0, StringDecoder.decode(new byte[] {}).length(), true) == 0)
								return new LinkedContentFormat();
							else if (StringUtils.compareRegion(markerN, 0, markerPictureMetafile, 0, markerPictureMetafile.length(), true) == 0)
								return new PictureMetafileFormatReader();
							break;
						// Any other leading character gives the generic message renderer only when
						// one of the message flag properties exists; otherwise control also
						// reaches the fallback.
						default:
							if (hasMessageFlag(contained))
								return new GenericMessageFormat();
					}
				}
		}

		// A non-empty storage class GUID takes priority over the property-set check, and a copy of
		// the GUID is handed to the renderer.
		if (Guid.notEquals(storage.getStore(), Guid.EMPTY))
		{
			ContentFormat f= (ContentFormat)new ContentFormat(storage.getStore().copy());
			return f;
		}
		else
		{
			ContentFormat f;
			// Without a class GUID, the presence of this named property set alone selects
			// WordDocumentFormat; otherwise a plain ContentFormat reporting the unknown format is
			// returned.
			if (propertySets.containsName(""))
			{
				f = new WordDocumentFormat();
			}
			else
			{
				f = new ContentFormat();
			}
			return f;
		}
	}
}
