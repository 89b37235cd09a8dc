package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.io.Stream;

class OlePackageExtractor extends OleObjectExtractor {

	public byte[] extractContent(MapiStorageNode obj, MapiNodeCollection nodes, PropertyStorage storage) {
		for (MapiStorageNode node : (Iterable<MapiStorageNode>) nodes) {
			if (StringArrayUtil.compare(node.getName(), "\u0001Ole10Native", true) == 0) {
				byte[] buf = new byte[8];
				Stream s = storage.getStream(node.getName());

				s.seek(0, 0);

				// skip the 6-byte header
				s.read(buf, 0, 6);

				// skip two null-terminated strings
				while (s.readByte() > 0)
					;

				while (s.readByte() > 0)
					;

				// skip 8 bytes
				s.read(buf, 0, 8);

				// skip another null-terminated string
				while (s.readByte() > 0)
					;

				// skip 4 bytes; the rest of the stream is the content
				s.read(buf, 0, 4);

				byte[] content = new byte[(int) (s.getLength() - s.getPosition())];

				s.read(content, 0, content.length);
				return content;
			}
		}

		return super.extractContent(obj, nodes, storage);
	}

	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getUnknown();
	}
}
