/*
 * Maps a manual layout element with up to ten optional children: a layout target, four LayoutMode
 * children (xMode, yMode, wMode, hMode), four LayoutValue children (x, y, w, h) and an extension
 * list. readElement fills the matching field for each recognised child. The new* methods create a
 * child only when its slot is empty, and the set* methods replace it outright. writeElement emits
 * the non-null children in a fixed order. The creator and setter fields are built in initialize
 * around this instance, so both constructors wire them.
 */
package com.aspose.slides.chart;

import com.aspose.slides.internal.core.NameIndex;
import com.aspose.slides.internal.system.ShapeOwnershipException;
import com.aspose.slides.internal.system.StringUtil;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class ManualLayout extends VmlElement {
	/**
	 * Each creator and setter pair below serves one child slot and is constructed in initialize
	 * with this instance as its target.
	 */
	public LayoutTargetCreator layoutTargetCreator;

	public LayoutTargetSetter layoutTargetReader;

	public LayoutModeCreator xModeCreator;

	public LayoutModeSetter xModeReader;

	public LayoutModeCreator yModeCreator;

	public LayoutModeSetter yModeReader;

	public LayoutModeCreator wModeCreator;

	public LayoutModeSetter wModeReader;

	public LayoutModeCreator hModeCreator;

	public LayoutModeSetter hModeReader;

	public LayoutValueCreator xCreator;

	public LayoutValueSetter xReader;

	public LayoutValueCreator yCreator;

	public LayoutValueSetter yReader;

	public LayoutValueCreator wCreator;

	public LayoutValueSetter wReader;

	public LayoutValueCreator hCreator;

	public LayoutValueSetter hReader;

	public ScanWriter extLstCreator;

	public ExtensionListSetter extLstReader;

	/**
	 * Any child field may be null; null means the child is absent, and writeElement leaves it out.
	 */
	private LayoutTarget layoutTarget;
	private LayoutMode xMode;
	private LayoutMode yMode;
	private LayoutMode wMode;
	private LayoutMode hMode;
	private LayoutValue x;
	private LayoutValue y;
	private LayoutValue w;
	private LayoutValue h;
	private ExtensionList extLst;

	@Override
	protected void readElement(XmlReader xmlReader) {

		// Unlike the single-value elements, no defaults are set here, so a child missing from the
		// XML leaves its field null.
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
				// A child that appears twice overwrites the field, so the last occurrence wins.
				// Any name not in childNames falls to default and is skipped.
				switch (childNames.indexOf(xmlReader.getLocalName())) {
					case 0:
						this.layoutTarget = new LayoutTarget(xmlReader);
						break;
					case 1:
						this.xMode = new LayoutMode(xmlReader);
						break;
					case 2:
						this.yMode = new LayoutMode(xmlReader);
						break;
					case 3:
						this.wMode = new LayoutMode(xmlReader);
						break;
					case 4:
						this.hMode = new LayoutMode(xmlReader);
						break;
					case 5:
						this.x = new LayoutValue(xmlReader);
						break;
					case 6:
						this.y = new LayoutValue(xmlReader);
						break;
					case 7:
						this.w = new LayoutValue(xmlReader);
						break;
					case 8:
						this.h = new LayoutValue(xmlReader);
						break;
					case 9:
						this.extLst = new ExtensionList(xmlReader);
						break;
					default:
						processed = true;
						break;
				}
			}
		}
	}

	/**
	 * The order of names must match the case numbers in readElement: "layoutTarget" is case 0 and
	 * "extLst" is case 9, so inserting a name shifts every later case.
	 */
	private static final NameIndex childNames = new NameIndex("layoutTarget", "xMode", "yMode", "wMode", "hMode", "x", "y", "w", "h",
			"extLst");

	private void readAttributes(XmlReader xmlReader) {
	}

	public ManualLayout(XmlReader xmlReader) {
		super(xmlReader);
		this.initialize();
	}

	public ManualLayout() {
		this.initialize();
	}

	private void initialize() {
		this.layoutTargetCreator = new ManualLayoutCreateLayoutTarget(this);
		this.layoutTargetReader = new ManualLayoutSetLayoutTarget(this);
		this.xModeCreator = new ManualLayoutCreateXMode(this);
		this.xModeReader = new ManualLayoutSetXMode(this);
		this.yModeCreator = new ManualLayoutCreateYMode(this);
		this.yModeReader = new ManualLayoutSetYMode(this);
		this.wModeCreator = new ManualLayoutCreateWMode(this);
		this.wModeReader = new ManualLayoutSetWMode(this);
		this.hModeCreator = new ManualLayoutCreateHMode(this);
		this.hModeReader = new ManualLayoutSetHMode(this);
		this.xCreator = new ManualLayoutCreateX(this);
		this.xReader = new ManualLayoutSetX(this);
		this.yCreator = new ManualLayoutCreateY(this);
		this.yReader = new ManualLayoutSetY(this);
		this.wCreator = new ManualLayoutCreateW(this);
		this.wReader = new ManualLayoutSetW(this);
		this.hCreator = new ManualLayoutCreateH(this);
		this.hReader = new ManualLayoutSetH(this);
		this.extLstCreator = new ManualLayoutCreateExtLst(this);
		this.extLstReader = new ManualLayoutSetExtLst(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter xmlWriter, String nsName) {

		// Children are written in the order layoutTarget, xMode, yMode, wMode, hMode, x, y, w, h,
		// extLst, whatever order they were read in. For example, reading <c:x/> before <c:xMode/>
		// still writes xMode first.
		xmlWriter.writeStartElement(prefix, nsName, null);
		// Each child is written with prefix "c" and its own element name as the local name.
		if (this.layoutTarget != null) {
			this.layoutTarget.writeElement("c", xmlWriter, "layoutTarget");
		}
		if (this.xMode != null) {
			this.xMode.writeElement("c", xmlWriter, "xMode");
		}
		if (this.yMode != null) {
			this.yMode.writeElement("c", xmlWriter, "yMode");
		}
		if (this.wMode != null) {
			this.wMode.writeElement("c", xmlWriter, "wMode");
		}
		if (this.hMode != null) {
			this.hMode.writeElement("c", xmlWriter, "hMode");
		}
		if (this.x != null) {
			this.x.writeElement("c", xmlWriter, "x");
		}
		if (this.y != null) {
			this.y.writeElement("c", xmlWriter, "y");
		}
		if (this.w != null) {
			this.w.writeElement("c", xmlWriter, "w");
		}
		if (this.h != null) {
			this.h.writeElement("c", xmlWriter, "h");
		}
		if (this.extLst != null) {
			this.extLst.writeElement("c", xmlWriter, "extLst");
		}
		xmlWriter.writeEndElement();
	}

	/**
	 * Throws ShapeOwnershipException when a layout target is already present, whether it came from
	 * the XML or from an earlier call. setLayoutTarget has no such check and simply replaces it.
	 */
	final LayoutTarget newLayoutTarget() {
		if (this.layoutTarget != null) {
			throw new ShapeOwnershipException("Only one <layoutTarget> element can be added.");
		}
		this.layoutTarget = new LayoutTarget();
		return this.layoutTarget;
	}

	/**
	 * Passing null clears the slot, and writeElement then leaves layoutTarget out.
	 */
	final void setLayoutTarget(LayoutTarget layoutTarget) {
		this.layoutTarget = layoutTarget;
	}

	/**
	 * The same rule holds for every new* method below: each creates its child once and throws
	 * ShapeOwnershipException on a second call, until the matching setter clears the slot with
	 * null.
	 */
	final LayoutMode newXMode() {
		if (this.xMode != null) {
			throw new ShapeOwnershipException("Only one <xMode> element can be added.");
		}
		this.xMode = new LayoutMode();
		return this.xMode;
	}

	public void setXMode(LayoutMode xMode) {
		this.xMode = xMode;
	}

	final LayoutMode newYMode() {
		if (this.yMode != null) {
			throw new ShapeOwnershipException("Only one <yMode> element can be added.");
		}
		this.yMode = new LayoutMode();
		return this.yMode;
	}

	public void setYMode(LayoutMode yMode) {
		this.yMode = yMode;
	}

	final LayoutMode newWMode() {
		if (this.wMode != null) {
			throw new ShapeOwnershipException("Only one <wMode> element can be added.");
		}
		this.wMode = new LayoutMode();
		return this.wMode;
	}

	public void setWMode(LayoutMode wMode) {
		this.wMode = wMode;
	}

	final LayoutMode newHMode() {
		if (this.hMode != null) {
			throw new ShapeOwnershipException("Only one <hMode> element can be added.");
		}
		this.hMode = new LayoutMode();
		return this.hMode;
	}

	public void setHMode(LayoutMode hMode) {
		this.hMode = hMode;
	}

	final LayoutValue newX() {
		if (this.x != null) {
			throw new ShapeOwnershipException("Only one <x> element can be added.");
		}
		this.x = new LayoutValue();
		return this.x;
	}

	final void setX(LayoutValue x) {
		this.x = x;
	}

	final LayoutValue newY() {
		if (this.y != null) {
			throw new ShapeOwnershipException("Only one <y> element can be added.");
		}
		this.y = new LayoutValue();
		return this.y;
	}

	final void setY(LayoutValue y) {
		this.y = y;
	}

	final LayoutValue newW() {
		if (this.w != null) {
			throw new ShapeOwnershipException("Only one <w> element can be added.");
		}
		this.w = new LayoutValue();
		return this.w;
	}

	final void setW(LayoutValue w) {
		this.w = w;
	}

	final LayoutValue newH() {
		if (this.h != null) {
			throw new ShapeOwnershipException("Only one <h> element can be added.");
		}
		this.h = new LayoutValue();
		return this.h;
	}

	final void setH(LayoutValue h) {
		this.h = h;
	}

	final IExtensionList newExtLst() {
		if (this.extLst != null) {
			throw new ShapeOwnershipException("Only one <extLst> element can be added.");
		}
		this.extLst = new ExtensionList();
		return this.extLst;
	}

	/**
	 * Because of the cast, only an ExtensionList instance or null is accepted; any other
	 * IExtensionList implementation throws ClassCastException.
	 */
	public void setExtLst(IExtensionList extLst) {
		this.extLst = (ExtensionList) extLst;
	}

	/**
	 * The getters return the child objects held in the fields, so changes made through them show
	 * up in the next writeElement.
	 */
	public LayoutTarget getLayoutTarget() {
		return this.layoutTarget;
	}

	public LayoutMode getXMode() {
		return this.xMode;
	}

	public LayoutMode getYMode() {
		return this.yMode;
	}

	public LayoutMode getWMode() {
		return this.wMode;
	}

	public LayoutMode getHMode() {
		return this.hMode;
	}

	public LayoutValue getX() {
		return this.x;
	}

	public LayoutValue getY() {
		return this.y;
	}

	public LayoutValue getW() {
		return this.w;
	}

	public LayoutValue getH() {
		return this.h;
	}

	public IExtensionList getExtLst() {
		return this.extLst;
	}
}
