/*
 * Keeps an ordered list of StringPoint children. readElement builds one StringPoint for each pt
 * child in document order, newPoint and addPoint append more, and writeElement writes them back in
 * list order as c:pt elements inside this element. The list is created lazily by whichever of
 * these runs first.
 */
package com.aspose.slides.chart;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.core.NameIndex;
import com.aspose.slides.internal.system.StringUtil;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class Level extends VmlElement {
	private List<StringPoint> points;

	/**
	 * Both helpers are built in initialize with this Level as their target, so either constructor
	 * wires them.
	 */
	public StringPointCreator pointCreator;
	public StringPointSetter pointReader;

	@Override
	protected void readElement(XmlReader xmlReader) {
		if (this.points == null) {
			this.points = new List<StringPoint>();
		}

		String end = xmlReader.getLocalName();

		this.readAttributes(xmlReader);

		if (xmlReader.isEmptyElement()) {
			return;
		}

		// Node type 1 is a child element, 15 an end tag; the loop stops at this element's own end tag.
		boolean processed = false;
		// When the previous pass found an unrecognised child, processed is true and skip is called
		// before reading on. That child's whole subtree is then passed over instead of being
		// walked node by node.
		while ((processed && !xmlReader.skip() || xmlReader.read())
				&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), end))) {
			processed = false;
			if (xmlReader.getNodeType() == 1) {
				switch (ptName.indexOf(xmlReader.getLocalName())) {
					case 0:
						// Every pt child is appended and none replaces another, so three pt
						// children give a list of three points in the same order.
						StringPoint point = new StringPoint(xmlReader);
						this.points.addItem(point);
						break;
					default:
						processed = true;
						break;
				}
			}
		}
	}

	private static final NameIndex ptName = new NameIndex("pt");

	private void readAttributes(XmlReader xmlReader) {
	}

	public Level(XmlReader xmlReader) {
		super(xmlReader);
		this.initialize();
	}

	public Level() {
		this.initialize();
	}

	private void initialize() {
		this.pointCreator = new LevelCreatePoint(this);
		this.pointReader = new LevelSetPoint(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter xmlWriter, String nsName) {
		if (this.points == null) {
			this.points = new List<StringPoint>();
		}

		// nsName is used as this element's local name; MultiLevelStringCache, for example, passes
		// "lvl" here.
		xmlWriter.writeStartElement(prefix, nsName, null);
		for (StringPoint item : this.points) {
			item.writeElement("c", xmlWriter, "pt");
		}
		xmlWriter.writeEndElement();
	}

	final StringPoint newPoint() {
		if (this.points == null) {
			this.points = new List<StringPoint>();
		}

		StringPoint item = new StringPoint();
		this.points.addItem(item);
		return item;
	}

	final void addPoint(StringPoint point) {
		if (this.points == null) {
			this.points = new List<StringPoint>();
		}

		this.points.addItem(point);
	}

	public StringPoint[] getPoints() {
		// points stays null until read, written or a point is added.
		if (this.points == null) {
			return new StringPoint[0];
		}
		return this.points.toArray(new StringPoint[0]);
	}
}
