/*
 * Base for parsers that read a block element, picking out a header from the header namespace and
 * skipping every other child element. readBlock expects the block tag and the end-marker tag,
 * walks nodes until the end marker closes, then expects the block's end element. Subclasses supply
 * the version, names, readFrom and fetchUserSettings.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.y;
import com.belvovio.parser.internal.collections.generic.i;

abstract class TaggedBlockParser {
	private RecordHeader2 header;

	/**
	 * Each header-namespace element read replaces header, so the last one in the block wins.
	 */
	boolean tryReadHeader(XmlReaderWrapper reader) {
		if (TagNames.HEADER_NAMESPACE.equals(reader.getNamespaceUri())) {
			header = RecordHeader2.read(reader);
			return true;
		}

		return false;
	}

	final void readBlock(XmlReaderWrapper reader) {
        reader.expectElement(0, TagNames.BLOCK_TAG);

        reader.expectElement(0, TagNames.BLOCK_END_TAG);

        // The node moves forward before each check, and only start elements are handled, so text
        // and other end elements are stepped over.
        do {
            reader.moveToNextNode();
            
            if (reader.isAtStartElement()) {
                if (!tryReadHeader(reader)) {
                	reader.skipElement();
                }
            }
        }
    	while (!reader.isEndElementOf(0, TagNames.BLOCK_END_TAG));

        reader.expectEndElement(0, TagNames.BLOCK_TAG);
	}

	abstract int getVersion();

	abstract String getTypeName();

	abstract String getDisplayName();

	abstract void readFrom(y resolver);

	abstract GetUserSettingsResponse fetchUserSettings(String userName, i<Integer> indexes);

	final RecordHeader2 getHeader() {
		return header;
	}
}
