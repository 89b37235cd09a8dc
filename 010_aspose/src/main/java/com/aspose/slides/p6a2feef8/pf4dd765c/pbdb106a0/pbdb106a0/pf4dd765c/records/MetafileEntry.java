package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

/**
 * Wrapper for a record of an EMF or WMF metafile.
 */
public final class MetafileEntry {
	/**
	 * Each constructor sets exactly one source. getData treats a non-null emfSource as EMF and
	 * otherwise uses wmfSource.
	 */
	RecordContext emfSource = null;
	WmfMetafile wmfSource = null;
	int index;

	MetafileEntry(RecordContext ec,int index) {
		this.emfSource = ec;
		this.index = index;
	}

	MetafileEntry(WmfMetafile wmf,int index) {
		this.wmfSource = wmf;
		this.index = index;
	}

	/**
	 * Returns the index of the entry in metafile records list
	 * 
	 * @return index of the entry within metafile
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Return a copy of the data of the entry
	 * 
	 * @return data of the entry
	 */
	public byte[] getData() {
		byte[] data = (emfSource!=null)?((EmfData)emfSource.records[index]).data:((SaveDcRecord)wmfSource.records[index]).data;
		// A copy is returned, so callers cannot change the record's bytes.
		return data.clone();
	}
}
