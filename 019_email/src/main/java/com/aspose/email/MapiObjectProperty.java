/*
 * Holds an embedded object as raw bytes together with its own property collection, kept in a
 * per-instance MapiPropertyContainer. Building one from a MapiMessage saves the message as msg
 * bytes and adds its properties. toMapiMessage reverses this by parsing the bytes and adding
 * copies of the stored properties. Both isOutlookMessage and the lazily filled OLE format depend
 * on which tags that collection holds.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

public class MapiObjectProperty extends MapiProperty {
	MapiObjectProperty(long value) {
		super(value);
		// getProperties reads through this container, so it must exist before any property is
		// added.
		this.propertyContainer = new MapiPropertyContainer();
	}

	MapiObjectProperty(MapiMessage msg) {
		this(922812429L);

		MemoryStream ms = new MemoryStream();
		msg.saveMsgStream(ms);
		this.setData(ms.toArray());

		// Adds the message's own property objects, not copies.
		for (MapiProperty p : (IGenericCollection<MapiProperty>) msg.getProperties().getValues()) {
			this.getProperties().add(p.getTag(), p);
		}

		this.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
	}

	/**
	 * True when either of the first two tags has a non-null item, or when the collection contains
	 * the third key.
	 */
	public final boolean isOutlookMessage() {
		if (this.getProperties().get_Item(1703966L) != null) {
			return true;
		}

		if (this.getProperties().get_Item(1703967L) != null) {
			return true;
		}

		return this.getProperties().containsKey(269025538L);
	}

	public final MapiMessage toMapiMessage() {
		if (this.getData() == null || this.getData().length == 0) {
			return null;
		}

		// Null is returned both for empty data and for data not recognised as a message.
		if (!this.isOutlookMessage()) {
			return null;
		}

		MapiMessageReader reader = new MapiMessageReader(new MemoryStream(this.getData()));

		try {
			MapiMessage msg = reader.readMessage();

			// Stored properties are added as copies after parsing, so the returned message shares
			// no property objects with this one.
			for (MapiProperty p : this.getProperties().get_Values()) {
				msg.getProperties().add(p.getTag(), p.copy());
			}

			return msg;
		} finally {
			if (reader != null) {
				// Runs in finally, so the reader is disposed even when readMessage throws.
				reader.dispose();
			}
		}
	}

	private final MapiPropertyContainer propertyContainer;

	final MapiPropertyContainer getMultipleValuesAsString() {
		return this.propertyContainer;
	}

	private OleDocumentFormat oleDocumentFormat;

	final void setOleDocumentFormat(OleDocumentFormat value) {
		this.oleDocumentFormat = value;
	}

	private String documentName;

	final void normalizeString(String value) {
		this.documentName = value;
	}

	/**
	 * Returns null when there is no property stream. Otherwise, when the content is a
	 * MemoryStream, returns a new stream without bytes 24 to 31. For 40 bytes, bytes 0 to 23 are
	 * kept and bytes 32 to 39 move to 24 to 31, giving 32 bytes. For any other content, the result
	 * of tryCast is returned as is.
	 */
	final MemoryStream getPropertyStreamData(MapiMessage msg) {
		MapiPropertyStream ps = msg.getPropertyStream();
		if (ps == null) {
			return null;
		}

		MemoryStream m = com.aspose.email.internal.types.TypeHelper.tryCast(ps.getContent(), MemoryStream.class);
		if (m != null) {
			byte[] b = m.toArray();

			// drop the 8 bytes at offset 24 of the stream data
			byte[] newStreamData = new byte[b.length - 8];

			ArrayCopier.copy(Array.boxing(b), 0,
					Array.boxing(newStreamData), 0, 24);
			ArrayCopier.copy(Array.boxing(b), 32,
					Array.boxing(newStreamData), 24, b.length - 32);

			m = new MemoryStream(newStreamData);
		}

		return m;
	}

	public final OleDocumentFormat getOleDocumentFormat() {
		// A null or unknown format is resolved on demand and cached. If the data is not a message,
		// the stored value, which may be null, is returned unchanged.
		if (this.oleDocumentFormat == null || this.oleDocumentFormat == OleDocumentFormat.getUnknown()) {
			if (this.isOutlookMessage()) {
				this.oleDocumentFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
			}
		}

		return this.oleDocumentFormat;
	}

	public final String getDocumentName() {
		return this.documentName;
	}

	final MapiPropertyWriter getNameLookup(String name) {
		return NodeFactory.getInstance().lookup(name);
	}

	public final MapiPropertyCollection getProperties() {
		return this.getMultipleValuesAsString().getProperties();
	}

	@Override
	MapiProperty copy() {
		MapiObjectProperty p = new MapiObjectProperty(this.getTag());
		p.setDataCopy(this.getData());

		if (this.getProperties() != null) {
			this.getProperties().copyPropertiesTo(p.getProperties());
		}

		// Goes through the getter, so a format resolved on demand is carried over to the copy.
		p.setOleDocumentFormat(this.getOleDocumentFormat());

		return p;
	}
}
