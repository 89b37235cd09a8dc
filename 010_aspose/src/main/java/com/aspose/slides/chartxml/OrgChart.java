/*
 * Maps an element that has no attributes and up to nine optional child elements named in its table
 * to and from XML. Reading dispatches each child start tag, by its index in the name table, to the
 * matching element class, which reads itself from the same reader. Writing emits the children that
 * are present, each under the dgm prefix, in table order. Children can also be built through the
 * create methods, which allow one of each kind, or replaced through the set methods.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class OrgChart extends XmlElementBase {
	/**
	 * The eighteen factory fields are public and are all built in initChildren with this instance,
	 * so each is non-null after either constructor.
	 */
	public OrgChartDataModelFactory dataModel;
	public OrgChartPresLayoutFactory presLayout;
	public OrgChartStyleDefFactory styleDef;
	public OrgChartColorsDefFactory colorsDef;
	public OrgChartBackgroundFactory background;
	public OrgChartTextRenderFactory textRender;
	public OrgChartSequenceFactory sequence;
	public OrgChartConstraintFactory constraint;
	public OrgChartRuleFactory rule;
	public OrgChartVarPropsFactory varProps;
	public OrgChartDirectiveFactory directive;
	public OrgChartDimensionFactory dimension;
	public OrgChartShapeFactory shape;
	public OrgChartColumnFactory column;
	public OrgChartPresentationFactory presentation;
	public OrgChartExtentFactory extent;
	public OrgChartForEachFactory forEach;
	public OrgChartChildOrderFactory childOrder;

	/**
	 * Each child field stays null until its element is read, created or set, and a null field is
	 * skipped on write.
	 */
	private BooleanValue orgChartElement;

	private OptionalValue chMax;

	private OptionalIndexValue chPref;

	private BoolValElement bulletEnabled;

	private NormalizeValue dir;

	private HierBranchValue hierBranch;

	private OneIntValElement animOne;

	private NoneIntValElement animLvl;

	private OrgChartResizeHandles resizeHandles;

	private static final DrawingElementNames ATTRIBUTES = new DrawingElementNames(
		"orgChart",
		"chMax",
		"chPref",
		"bulletEnabled",
		"dir",
		"hierBranch",
		"animOne",
		"animLvl",
		"resizeHandles"
	);

	@Override
	protected void readElement(XmlReader __ctorReader) {
		// Captured before parsing so that the loop stops at an end tag carrying this element's
		// name.
		String __startName = __ctorReader.getLocalName();
		parseAttributes(__ctorReader);
		if (__ctorReader.isEmptyElement()) {
			return;
		}

		// Unknown children set the flag; while it is true and the reader is not at an element end,
		// && binding tighter than || skips the hasMoreContent call for that pass.
		boolean __contentFlag = false;
		while (__contentFlag && !__ctorReader.isEndOfElement() || __ctorReader.hasMoreContent()) {
			// event 15 is an end tag; stop at the one that closes this element
			if ((__ctorReader.getEventType() == 15) && StringHelper.isEqual(__ctorReader
				.getLocalName(), __startName)) {
				break;
			}

			__contentFlag = false;
			// event 1 opens a child element
			if (__ctorReader.getEventType() == 1) {
				switch (ATTRIBUTES.indexOf(__ctorReader.getLocalName())) {
					case 0: 
						// Each child class is built from the reader positioned on its start tag;
						// if a child appears twice, it is read twice and the later one replaces
						// the earlier.
						orgChartElement = new BooleanValue(__ctorReader);
						break;
					case 1: 
						chMax = new OptionalValue(__ctorReader);
						break;
					case 2: 
						chPref = new OptionalIndexValue(__ctorReader);
						break;
					case 3: 
						bulletEnabled = new BoolValElement(__ctorReader);
						break;
					case 4: 
						dir = new NormalizeValue(__ctorReader);
						break;
					case 5: 
						hierBranch = new HierBranchValue(__ctorReader);
						break;
					case 6: 
						animOne = new OneIntValElement(__ctorReader);
						break;
					case 7: 
						animLvl = new NoneIntValElement(__ctorReader);
						break;
					case 8: 
						resizeHandles = new OrgChartResizeHandles(__ctorReader);
						break;
					// Child names that are not in the table are passed over and nothing of them is
					// kept, so they are absent on write.
					default: __contentFlag = true; break;
				}
			}
		}
	}

	/**
	 * This element takes no attributes, so nothing is read from the attribute list.
	 */
	private void parseAttributes(XmlReader __ctorReader) {
	}

	public OrgChart(XmlReader __ctorReader) {
		super(__ctorReader);
		initChildren();
	}

	public OrgChart() {
		initChildren();
	}

	private void initChildren() {
		// Each factory gets this instance as its owner, so the factories exist whether the element
		// is parsed or built in code.
		dataModel = new OrgChartDataModelFactoryImpl(this);
		presLayout = new OrgChartPresLayoutFactoryImpl(this);
		styleDef = new OrgChartStyleDefFactoryImpl(this);
		colorsDef = new OrgChartColorsDefFactoryImpl(this);
		background = new OrgChartBackgroundFactoryImpl(this);
		textRender = new OrgChartTextRenderFactoryImpl(this);
		sequence = new OrgChartSequenceFactoryImpl(this);
		constraint = new OrgChartConstraintFactoryImpl(this);
		rule = new OrgChartRuleFactoryImpl(this);
		varProps = new OrgChartVarPropsFactoryImpl(this);
		directive = new OrgChartDirectiveFactoryImpl(this);
		dimension = new OrgChartDimensionFactoryImpl(this);
		shape = new OrgChartShapeFactoryImpl(this);
		column = new OrgChartColumnFactoryImpl(this);
		presentation = new OrgChartPresentationFactoryImpl(this);
		extent = new OrgChartExtentFactoryImpl(this);
		forEach = new OrgChartForEachFactoryImpl(this);
		childOrder = new OrgChartChildOrderFactoryImpl(this);
	}

	@Override
	public void writeElement(String __namespace, XmlWriter __ctorWriter, String __localName) {
		// Output order is fixed by the sequence of checks below, which follows the name table, not
		// the order in which children were read; for example, input with dir before chMax writes
		// chMax first.
		__ctorWriter.writeStartElement(__namespace, __localName, null);

		if (orgChartElement != null) {
			// Children are always written under the dgm prefix with their table name, whatever
			// prefix they had when read.
			orgChartElement.writeElement("dgm", __ctorWriter, "orgChart");
		}

		if (chMax != null) {
			chMax.writeElement("dgm", __ctorWriter, "chMax");
		}

		if (chPref != null) {
			chPref.writeElement("dgm", __ctorWriter, "chPref");
		}

		if (bulletEnabled != null) {
			bulletEnabled.writeElement("dgm", __ctorWriter, "bulletEnabled");
		}

		if (dir != null) {
			dir.writeElement("dgm", __ctorWriter, "dir");
		}

		if (hierBranch != null) {
			hierBranch.writeElement("dgm", __ctorWriter, "hierBranch");
		}

		if (animOne != null) {
			animOne.writeElement("dgm", __ctorWriter, "animOne");
		}

		if (animLvl != null) {
			animLvl.writeElement("dgm", __ctorWriter, "animLvl");
		}

		if (resizeHandles != null) {
			resizeHandles.writeElement("dgm", __ctorWriter, "resizeHandles");
		}

		__ctorWriter.writeEndElement();
	}

	/**
	 * Throws ParseException if an orgChart child already exists, whether it was read, created or
	 * set; otherwise it installs and returns an empty BooleanValue for the caller to fill.
	 */
	final BooleanValue createOrgChart() {
		if (orgChartElement != null) {
			throw new ParseException("Only one <orgChart> element can be added.");
		}

		orgChartElement = new BooleanValue();
		return orgChartElement;
	}

	/**
	 * Replaces the child with no uniqueness check; passing null removes it from the output.
	 */
	final void setOrgChart(BooleanValue value) {
		orgChartElement = value;
	}

	/**
	 * Follows the same one-of-each-kind rule as createOrgChart, as do the other create methods
	 * below.
	 */
	final OptionalValue createChMax() {
		if (chMax != null) {
			throw new ParseException("Only one <chMax> element can be added.");
		}

		chMax = new OptionalValue();
		return chMax;
	}

	final void setChMax(OptionalValue value) {
		chMax = value;
	}

	final OptionalIndexValue createChPref() {
		if (chPref != null) {
			throw new ParseException("Only one <chPref> element can be added.");
		}

		chPref = new OptionalIndexValue();
		return chPref;
	}

	final void setChPref(OptionalIndexValue value) {
		chPref = value;
	}

	final BoolValElement createBulletEnabled() {
		if (bulletEnabled != null) {
			throw new ParseException("Only one <bulletEnabled> element can be added.");
		}

		bulletEnabled = new BoolValElement();
		return bulletEnabled;
	}

	final void setBulletEnabled(BoolValElement value) {
		bulletEnabled = value;
	}

	final NormalizeValue createDir() {
		if (dir != null) {
			throw new ParseException("Only one <dir> element can be added.");
		}

		dir = new NormalizeValue();
		return dir;
	}

	final void setDir(NormalizeValue value) {
		dir = value;
	}

	final HierBranchValue createHierBranch() {
		if (hierBranch != null) {
			throw new ParseException("Only one <hierBranch> element can be added.");
		}

		hierBranch = new HierBranchValue();
		return hierBranch;
	}

	final void setHierBranch(HierBranchValue value) {
		hierBranch = value;
	}

	final OneIntValElement createAnimOne() {
		if (animOne != null) {
			throw new ParseException("Only one <animOne> element can be added.");
		}

		animOne = new OneIntValElement();
		return animOne;
	}

	final void setAnimOne(OneIntValElement value) {
		animOne = value;
	}

	final NoneIntValElement createAnimLvl() {
		if (animLvl != null) {
			throw new ParseException("Only one <animLvl> element can be added.");
		}

		animLvl = new NoneIntValElement();
		return animLvl;
	}

	final void setAnimLvl(NoneIntValElement value) {
		animLvl = value;
	}

	/**
	 * The last create and set pair; resizeHandles is also the last child written.
	 */
	final OrgChartResizeHandles createResizeHandles() {
		if (resizeHandles != null) {
			throw new ParseException("Only one <resizeHandles> element can be added.");
		}

		resizeHandles = new OrgChartResizeHandles();
		return resizeHandles;
	}

	final void setResizeHandles(OrgChartResizeHandles value) {
		resizeHandles = value;
	}

	/**
	 * The getters return the held child objects, so changes made through them appear in the next
	 * write.
	 */
	public BooleanValue getOrgChart() {
		return orgChartElement;
	}

	public OptionalValue getChMax() {
		return chMax;
	}

	public OptionalIndexValue getChPref() {
		return chPref;
	}

	public BoolValElement getBulletEnabled() {
		return bulletEnabled;
	}

	public NormalizeValue getDir() {
		return dir;
	}

	public HierBranchValue getHierBranch() {
		return hierBranch;
	}

	public OneIntValElement getAnimOne() {
		return animOne;
	}

	public NoneIntValElement getAnimLvl() {
		return animLvl;
	}

	public OrgChartResizeHandles getResizeHandles() {
		return resizeHandles;
	}
}
