/*
 * Picks the reader used to extract or render an embedded OLE object stored in a MAPI property
 * container. selectFormatReader reads a class-name string property and dispatches on its first
 * character to a set of case-insensitive prefix checks. When no prefix matches, it falls back to a
 * GUID check on the property map and then to a check on the stream names. The class is reached
 * through a lazily created single instance.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;

class MapiReaderFactory {
	
	private MapiReaderFactory() {
	}
	
	private static MapiReaderFactory instance;
	
	public static MapiReaderFactory getInstance() {
        // The instance is created on first use and reused afterwards.
        if (instance == null) {
            instance = new MapiReaderFactory();
        }
        return instance;
    }

	static final String OLE_DOCUMENT_CLASS_PREFIX = ResourceStringDecoder.decode(new byte[]{});
	static final String WORKSHEET_CLASS_PREFIX = ResourceStringDecoder.decode(new byte[]{});
	static final String MEETING_CLASS_PREFIX = ResourceStringDecoder.decode(new byte[]{});
	static final String WORD_CLASS_PREFIX = ResourceStringDecoder.decode(new byte[]{});
	static final String ALTERNATE_CLASS_PREFIX = ResourceStringDecoder.decode(new byte[]{});
	static final String PHOTO_EDITOR_CLASS_PREFIX = ResourceStringDecoder.decode(new byte[]{});
	static final String METAFILE_CLASS_PREFIX = ResourceStringDecoder.decode(new byte[]{});

	/**
	 * Returns true when the container holds either of the two property tags checked here, and
	 * false only when both are absent.
	 */
	static boolean hasBodyProperty(MapiPropertyContainer root) {
		if (root.getProperties().get_Item(0x1A001EL) == null && root.getProperties().get_Item(0x1A001FL) == null) {
			return false;
		}

		return true;
	}

	/**
	 * Selects the format reader.
	 */
	final OleDocumentRenderer selectFormatReader(MapiPropertyContainer root, PropertyEntry root1, PropertyEntryList current, PropertyMap properties) {
		// The first tag is tried first and the second only when the first is missing.
		MapiProperty property = root.getProperties().get_Item(0x3001001EL);

		if (property == null) {
			property = root.getProperties().get_Item(0x3001001FL);
		}

		if (property != null) {
			String text = property.getString();
			if (!StringHelper.isNullOrEmpty(text)) {
				// The first character narrows the search; within a branch the prefixes are tried
				// in order and the first match wins. A non-empty string whose prefixes all miss
				// breaks out to the fallbacks below.
				switch (text.charAt(0)) {
				case 'M':
				case 'm':
					// regionMatches is called with ignoreCase true, and a result of 0 is treated
					// as a match.
					if (StringHelper.regionMatches(text, 0, WORKSHEET_CLASS_PREFIX, 0, WORKSHEET_CLASS_PREFIX.length(), true) == 0) {
						return new ExcelWorksheetDocumentFormat();
					} else if (StringHelper.regionMatches(text, 0, WORD_CLASS_PREFIX, 0, WORD_CLASS_PREFIX.length(), true) == 0) {
						return new WordDocumentFormat();
					} else if (StringHelper.regionMatches(text, 0, MEETING_CLASS_PREFIX, 0, MEETING_CLASS_PREFIX.length(), true) == 0) {
						return new MeetingReader();
					} else if (StringHelper.regionMatches(text, 0, PHOTO_EDITOR_CLASS_PREFIX, 0, PHOTO_EDITOR_CLASS_PREFIX.length(), true) == 0) {
						return new MicrosoftPhotoEditorReader();
					}
					break;

				case 'a':
				case 'A':
					if (StringHelper.regionMatches(text, 0, OLE_DOCUMENT_CLASS_PREFIX, 0, OLE_DOCUMENT_CLASS_PREFIX.length(), true) == 0) {
						return new OleDocumentFormatReader();
					}
					break;

				case 'P':
				case 'p':
					if (StringHelper.regionMatches(text, 0, ResourceStringDecoder.decode(new byte[]{}), 0, ResourceStringDecoder.decode(new byte[]{}).length(), true) == 0) {
						return new OleBodyExtractor();
					} else if (StringHelper.regionMatches(text, 0, ResourceStringDecoder.decode(new byte[]{}), 0, ResourceStringDecoder.decode(new byte[]{}).length(), true) == 0) {
						return new EmbeddedObjectReader();
					} else if (StringHelper.regionMatches(text, 0, METAFILE_CLASS_PREFIX, 0, METAFILE_CLASS_PREFIX.length(), true) == 0) {
						return new PictureMetafileReader();
					}
					break;

				default:
					// For any other first character, an UnknownFormatReader is chosen only when
					// the container has a body property; otherwise the fallbacks apply.
					if (hasBodyProperty(root)) {
						return new UnknownFormatReader();
					}
					break; 
				}
			}
		}

		// Reached when the class name is missing, empty or unmatched. A container whose GUID
		// matches OLE_FORMAT_GUID gets a reader bound to that GUID's format.
		if (Guid.matches(properties.getContainer(), Guid.OLE_FORMAT_GUID)) {
			return new OleDocumentReader(properties.getContainer().getValue());
		}

		// The last resort depends on whether the stream list contains the named entry.
		return current.containsName("") ? new WordDocumentFormat() : new OleDocumentReader();
	}
}
