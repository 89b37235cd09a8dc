/*
 * Maps a cache element made of an optional point count, any number of lvl children and an optional
 * extension list. readElement stores ptCount and extLst in single fields and appends each lvl as a
 * Level in document order. newLevel and addLevel append more levels, while newPtCount and
 * newExtLst create their child only once. writeElement emits ptCount, then the levels in list
 * order, then extLst.
 */
package com.aspose.slides.chart;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.core.NameIndex;
import com.aspose.slides.internal.system.ShapeOwnershipException;
import com.aspose.slides.internal.system.StringUtil;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class MultiLevelStringCache extends VmlElement {
	/**
	 * Creator and setter pairs for the three child kinds, constructed in initialize around this
	 * cache.
	 */
	public PointCountCreator ptCountCreator;
	public LevelCreator lvlCreator;
	public PointCountSetter ptCountReader;
	public LevelSetter lvlReader;
	public ScanWriter extLstCreator;
	public ExtensionListSetter extLstReader;

	private PointCount ptCount;
	private List<Level> levels;
	private ExtensionList extLst;

	@Override
	protected void readElement(XmlReader xmlReader) {
		// The levels list is created before anything is read, so even an empty element leaves an
		// empty list and not null.
		if (this.levels == null) {
			this.levels = new List<Level>();
		}

		String end = xmlReader.getLocalName();

		this.readAttributes(xmlReader);

		if (xmlReader.isEmptyElement()) {
			return;
		}

		// Node type 1 is a child element, 15 an end tag; the loop stops at this element's own end tag.
		boolean processed = false;
		while ((processed && !xmlReader.skip() || xmlReader.read())
				&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), end))) {
			processed = false;
			if (xmlReader.getNodeType() == 1) {
				switch (childNames.indexOf(xmlReader.getLocalName())) {
					case 0:
						this.ptCount = new PointCount(xmlReader);
						break;
					case 1:
						// Levels accumulate: an element with two lvl children yields a list of two
						// Level objects in the same order, each holding its own pt points.
						Level lvl = new Level(xmlReader);
						this.levels.addItem(lvl);
						break;
					case 2:
						// A repeated ptCount or extLst replaces the previous one, unlike lvl,
						// which appends.
						this.extLst = new ExtensionList(xmlReader);
						break;
					default:
						processed = true;
						break;
				}
			}
		}
	}

	private static final NameIndex childNames = new NameIndex("ptCount", "lvl", "extLst");

	private void readAttributes(XmlReader xmlReader) {
	}

	public MultiLevelStringCache(XmlReader xmlReader) {
		super(xmlReader);
		this.initialize();
	}

	public MultiLevelStringCache() {
		this.initialize();
	}

	private void initialize() {
		this.ptCountCreator = new MultiLevelStringCacheCreatePtCount(this);
		this.ptCountReader = new MultiLevelStringCacheSetPtCount(this);
		this.lvlCreator = new MultiLevelStringCacheCreateLevel(this);
		this.lvlReader = new MultiLevelStringCacheSetLevel(this);
		this.extLstCreator = new MultiLevelStringCacheCreateExtLst(this);
		this.extLstReader = new MultiLevelStringCacheSetExtLst(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter xmlWriter, String nsName) {
		if (this.levels == null) {
			this.levels = new List<Level>();
		}

		xmlWriter.writeStartElement(prefix, nsName, null);
		if (this.ptCount != null) {
			this.ptCount.writeElement("c", xmlWriter, "ptCount");
		}
		// An empty list writes no lvl elements, so the output then holds only ptCount and extLst
		// when they are present.
		for (Level item : this.levels) {
			item.writeElement("c", xmlWriter, "lvl");
		}
		if (this.extLst != null) {
			this.extLst.writeElement("c", xmlWriter, "extLst");
		}
		xmlWriter.writeEndElement();
	}

	final PointCount newPtCount() {
		if (this.ptCount != null) {
			throw new ShapeOwnershipException("Only one <ptCount> element can be added.");
		}
		this.ptCount = new PointCount();
		return this.ptCount;
	}

	final void setPtCount(PointCount ptCount) {
		this.ptCount = ptCount;
	}

	/**
	 * No limit applies here, unlike newPtCount and newExtLst; each call appends a fresh Level and
	 * returns it for the caller to fill.
	 */
	final Level newLevel() {
		if (this.levels == null) {
			this.levels = new List<Level>();
		}

		Level lvl = new Level();
		this.levels.addItem(lvl);
		return lvl;
	}

	final void addLevel(Level level) {
		if (this.levels == null) {
			this.levels = new List<Level>();
		}

		this.levels.addItem(level);
	}

	final IExtensionList newExtLst() {
		if (this.extLst != null) {
			throw new ShapeOwnershipException("Only one <extLst> element can be added.");
		}
		this.extLst = new ExtensionList();
		return this.extLst;
	}

	/**
	 * The cast accepts only an ExtensionList or null; another IExtensionList implementation throws
	 * ClassCastException.
	 */
	final void setExtLst(IExtensionList extLst) {
		this.extLst = (ExtensionList) extLst;
	}

	public PointCount getPtCount() {
		return this.ptCount;
	}

	public Level[] getLevels() {
		// levels stays null until read, written or a level is added.
		if (this.levels == null) {
			return new Level[0];
		}
		return this.levels.toArray(new Level[0]);
	}

	public IExtensionList getExtLst() {
		return this.extLst;
	}
}
