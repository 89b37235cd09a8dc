/*
 * Keeps the binary resources of one serialization context, each under an integer id. While
 * writing, addResource reuses an entry whose hash matches and writeResources emits every entry as
 * a base64 Resource element. While reading, getResource loads the stored Resources from the reader
 * once, on first lookup, then returns bytes by id.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.content.digest.Sha256Hasher;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;

class ResourceTable {
	public ResourceTable(SerializationContext owner) {
		this.entries = new List<ResourceEntry>();
		// Ids handed out by addResource start at 1 and grow by one for each new entry.
		this.nextId = 1;
		this.loaded = false;

		this.owner = owner;
	}

	private List<ResourceEntry> entries;
	private int nextId;
	private SerializationContext owner;
	private boolean loaded;

	public int addResource(byte[] data) {
		ResourceEntry[] found = { null };
		// The match is by hash value alone; for example, in a fresh table bytes A get id 1, bytes
		// B get id 2, and A again returns 1 without adding an entry.
		boolean exists = findByData(data, found);
		ResourceEntry entry = found[0];
		if (exists) {
			return entry.getId();
		}
		entry = new ResourceEntry(nextId++, data);
		entries.addItem(entry);
		return entry.getId();
	}

	public byte[] getResource(int id) {
		// stored resources are loaded from the reader on first lookup
		if (!loaded && owner.getReader() != null) {
			loadResources();
		}
		ResourceEntry[] found = { null };
		boolean exists = findById(id, found);
		ResourceEntry entry = found[0];
		if (exists) {
			return entry.getData();
		}
		throw new ArgumentException(StringHelper.format("Key '{0}' is not found.", id));
	}

	private boolean findByData(byte[] data, ResourceEntry[] entry) {
		int hash = computeHash(data);
		for (ResourceEntry entryi : entries) {
			if (entryi.getHash() == hash) {
				entry[0] = entryi;
				return true;
			}
		}

		entry[0] = null;
		return false;
	}

	private boolean findById(int id, ResourceEntry[] entry) {
		for (ResourceEntry entryi : entries) {
			if (entryi.getId() == id) {
				entry[0] = entryi;
				return true;
			}
		}

		entry[0] = null;
		return false;
	}

	static int computeHash(byte[] data) {
		Sha256Hasher hasher = Sha256Hasher.hash(data);
		// The Sha256Hasher digest of the data is reduced to an int through the digest object's
		// hashCode.
		return hasher.getDigest().hashCode();
	}

	public void writeResources() {
		// An empty table writes no Resources element at all.
		if (entries.size() == 0) {
			return;
		}

		owner.getWriter().beginElement("Resources");
		for (ResourceEntry entry : entries) {
			owner.getWriter().beginElement("Resource");
			owner.getWriter().writeIntAttribute("Id", entry.getId());
			String data = CultureUtil.toBase64(entry.getData());
			owner.getWriter().writeText(data);
			owner.getWriter().endElement();
		}
		owner.getWriter().endElement();
	}

	private void loadResources() {

		Iterable<XmlNode> iterable = owner.getReader().getResourceNodes();
		if (iterable != null) {
			for (XmlNode element : iterable) {
				int id = IntConverter.parse(element.getAttributes().getAttribute("Id").getValue());
				byte[] data = CultureUtil.fromBase64(element.getInnerText());
				entries.addItem(new ResourceEntry(id, data));
				// After the loop, nextId is one past the id of the last loaded entry.
				nextId = id + 1;
			}
		}

		// Set even when the reader has no resource nodes, so loading is attempted only once.
		loaded = true;
	}
}
