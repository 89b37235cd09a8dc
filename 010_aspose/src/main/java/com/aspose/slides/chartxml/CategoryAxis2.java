/*
 * Models one chart-axis element of chart XML as a set of child objects, most of them optional,
 * that are parsed from an XmlReader and written back to an XmlWriter. readElement dispatches each
 * child start tag by its position in childNames and builds the matching object from the reader.
 * writeElement emits the children in that same fixed order, writing axId, scaling, axPos and
 * crossAx unconditionally and the rest only when present. crosses and crossesAt share one crossing
 * slot, held as a NamedElement whose name decides both the type of its element and the tag
 * written. The add methods create a child once and refuse a second, while the set methods replace
 * it without a duplicate check.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class CategoryAxis2 extends AxisBase {
  @Override
  public void writeElement(String namespace, XmlWriter writer, String localName) {
    // Children go out in the order of childNames, with crosses or crossesAt in the crossing
    // position. axisId, scaling, axPos and crossAx have no null check, so they must be set before
    // writing, as the no-argument constructor and readElement do.
    writer.writeStartElement(namespace, localName, null);
    this.axisId.writeElement("c", writer, "axId");
    this.scaling.writeElement("c", writer, "scaling");
    if (delete != null) this.delete.writeElement("c", writer, "delete");
    this.axPos.writeElement("c", writer, "axPos");
    if (majorGridlines != null) this.majorGridlines.writeElement("c", writer, "majorGridlines");
    if (minorGridlines != null) this.minorGridlines.writeElement("c", writer, "minorGridlines");
    if (title != null) this.title.writeElement("c", writer, "title");
    if (numFmt != null) this.numFmt.writeElement("c", writer, "numFmt");
    if (majorTickMark != null) this.majorTickMark.writeElement("c", writer, "majorTickMark");
    if (minorTickMark != null) this.minorTickMark.writeElement("c", writer, "minorTickMark");
    if (tickLblPos != null) this.tickLblPos.writeElement("c", writer, "tickLblPos");
    if (spPr != null) this.spPr.writeElement("c", writer, "spPr");
    if (txPr != null) this.txPr.writeElement("c", writer, "txPr");
    this.crossAx.writeElement("c", writer, "crossAx");
    if (crossing != null)
      switch (childNames.indexOf(crossing.getName())) {
        case 14:
          ((IntValElement)this.crossing.getElement()).writeElement("c", writer, this.crossing
              .getName());
          break;
        case 15:
          ((CustomUnit)this.crossing.getElement()).writeElement("c", writer, this.crossing
              .getName());
          break;
      }
    if (tickLblSkip != null) this.tickLblSkip.writeElement("c", writer, "tickLblSkip");
    if (tickMarkSkip != null) this.tickMarkSkip.writeElement("c", writer, "tickMarkSkip");
    if (this.extLst != null) this.extLst.writeElement("c", writer, "extLst");
    writer.writeEndElement();
  }
  
  final BoolValue addDelete() {
    // Each add method creates an empty child once and returns it for filling; a second call throws
    // ParseException instead of replacing the existing child.
    if (this.delete != null)
      throw new ParseException("Only one <delete> element can be added."); 
    this.delete = new BoolValue();
    return this.delete;
  }
  
  final void setDelete(BoolValue value) {
    // Set methods assign directly, so they may replace an existing child or clear it with null,
    // which writeElement then leaves out.
    this.delete = value;
  }
  
  final ShapePropertiesHolder addMajorGridlines() {
    if (this.majorGridlines != null)
      throw new ParseException("Only one <majorGridlines> element can be added."); 
    this.majorGridlines = new ShapePropertiesHolder();
    return this.majorGridlines;
  }
  
  final void setMajorGridlines(ShapePropertiesHolder value) {
    this.majorGridlines = value;
  }
  
  final ShapePropertiesHolder addMinorGridlines() {
    if (this.minorGridlines != null)
      throw new ParseException("Only one <minorGridlines> element can be added."); 
    this.minorGridlines = new ShapePropertiesHolder();
    return this.minorGridlines;
  }
  
  final void setMinorGridlines(ShapePropertiesHolder value) {
    this.minorGridlines = value;
  }
  
  final ChartTitle addTitle() {
    if (this.title != null)
      throw new ParseException("Only one <title> element can be added."); 
    this.title = new ChartTitle();
    return this.title;
  }
  
  final void setTitle(ChartTitle title) {
    this.title = title;
  }
  
  final NumberFormat2 addNumFmt() {
    if (this.numFmt != null)
      throw new ParseException("Only one <numFmt> element can be added."); 
    this.numFmt = new NumberFormat2();
    return this.numFmt;
  }
  
  final void setNumFmt(NumberFormat2 value) {
    this.numFmt = value;
  }
  
  final CrossesElement addMajorTickMark() {
    if (this.majorTickMark != null)
      throw new ParseException("Only one <majorTickMark> element can be added."); 
    this.majorTickMark = new CrossesElement();
    return this.majorTickMark;
  }
  
  final void setMajorTickMark(CrossesElement value) {
    this.majorTickMark = value;
  }
  
  final CrossesElement addMinorTickMark() {
    if (this.minorTickMark != null)
      throw new ParseException("Only one <minorTickMark> element can be added."); 
    this.minorTickMark = new CrossesElement();
    return this.minorTickMark;
  }
  
  final void setMinorTickMark(CrossesElement value) {
    this.minorTickMark = value;
  }
  
  final TickLabelPosition addTickLblPos() {
    if (this.tickLblPos != null)
      throw new ParseException("Only one <tickLblPos> element can be added."); 
    this.tickLblPos = new TickLabelPosition();
    return this.tickLblPos;
  }
  
  final void setTickLblPos(TickLabelPosition value) {
    this.tickLblPos = value;
  }
  
  final ShapeProperties addSpPr() {
    if (this.spPr != null)
      throw new ParseException("Only one <spPr> element can be added."); 
    this.spPr = new ShapeProperties();
    return this.spPr;
  }
  
  final void setSpPr(ShapeProperties value) {
    this.spPr = value;
  }
  
  final TextBody addTxPr() {
    if (this.txPr != null)
      throw new ParseException("Only one <txPr> element can be added."); 
    this.txPr = new TextBody();
    return this.txPr;
  }
  
  final void setTxPr(TextBody value) {
    this.txPr = value;
  }
  
  final TickSkip addTickLblSkip() {
    if (this.tickLblSkip != null)
      throw new ParseException("Only one <tickLblSkip> element can be added."); 
    this.tickLblSkip = new TickSkip();
    return this.tickLblSkip;
  }
  
  final void setTickLblSkip(TickSkip value) {
    this.tickLblSkip = value;
  }
  
  final TickSkip addTickMarkSkip() {
    if (this.tickMarkSkip != null)
      throw new ParseException("Only one <tickMarkSkip> element can be added."); 
    this.tickMarkSkip = new TickSkip();
    return this.tickMarkSkip;
  }
  
  final void setTickMarkSkip(TickSkip value) {
    this.tickMarkSkip = value;
  }
  
  final AnimationNode addExtLst() {
    if (this.extLst != null)
      throw new ParseException("Only one <extLst> element can be added."); 
    // The field's type is ExtensionListElement, which the method hands back as an AnimationNode.
    this.extLst = new ExtensionListElement();
    return this.extLst;
  }
  
  final void setExtLst(AnimationNode value) {
    // The cast throws ClassCastException for an AnimationNode that is not an ExtensionListElement;
    // null passes the cast and removes the extension list.
    this.extLst = (ExtensionListElement)value;
  }
  
  final NamedElement addCrossing(String name) {
    // Only the names at childNames positions 14 and 15 are accepted. For example,
    // addCrossing("crossesAt") finds index 15 and stores a new CustomUnit under that name.
    if (this.crossing != null)
      throw new ParseException("Crossing already is initialized."); 
    switch (childNames.indexOf(name)) {
      case 14:
        this.crossing = new NamedElement(
            "crosses", 
            new IntValElement());
        return this.crossing;
      case 15:
        this.crossing = new NamedElement(
            "crossesAt", 
            new CustomUnit());
        return this.crossing;
    } 
    // Reached for any name outside positions 14 and 15, including the names of other children such
    // as axId.
    throw new ParseException(StringHelper.concat("Wrong element: ", name));
  }
  
  @Override
  public IntValue2 getAxisId() {
    // Getters hand back the stored child itself, so changes made through it show up in the next
    // writeElement; optional children may be null.
    return this.axisId;
  }
  
  @Override
  public Scaling getScaling() {
    return this.scaling;
  }
  
  @Override
  public BoolValue getDelete() {
    return this.delete;
  }
  
  @Override
  public IntValue getAxPos() {
    return this.axPos;
  }
  
  @Override
  public ShapePropertiesHolder getMajorGridlines() {
    return this.majorGridlines;
  }
  
  @Override
  public ShapePropertiesHolder getMinorGridlines() {
    return this.minorGridlines;
  }
  
  @Override
  public ChartTitle getTitle() {
    return this.title;
  }
  
  @Override
  public NumberFormat2 getNumFmt() {
    return this.numFmt;
  }
  
  @Override
  public CrossesElement getMajorTickMark() {
    return this.majorTickMark;
  }
  
  @Override
  public CrossesElement getMinorTickMark() {
    return this.minorTickMark;
  }
  
  @Override
  public TickLabelPosition getTickLblPos() {
    return this.tickLblPos;
  }
  
  @Override
  public ShapeProperties getSpPr() {
    return this.spPr;
  }
  
  @Override
  public TextBody getTxPr() {
    return this.txPr;
  }
  
  @Override
  public IntValue2 getCrossAx() {
    return this.crossAx;
  }
  
  @Override
  public NamedElement getCrossing() {
    return this.crossing;
  }
  
  @Override
  public void setCrossing(NamedElement value) {
    // Replaces the crossing without the single-use check of addCrossing; its name must be crosses
    // or crossesAt for writeElement to emit it.
    this.crossing = value;
  }
  
  @Override
  public TickSkip getTickLblSkip() {
    return this.tickLblSkip;
  }
  
  @Override
  public TickSkip getTickMarkSkip() {
    return this.tickMarkSkip;
  }
  
  @Override
  public AnimationNode getExtLst() {
    return this.extLst;
  }
  
  /**
   * Written without a null check, like scaling, axPos and crossAx.
   */
  private IntValue2 axisId;
  
  private Scaling scaling;
  
  private BoolValue delete;
  
  private IntValue axPos;
  
  private ShapePropertiesHolder majorGridlines;
  
  private ShapePropertiesHolder minorGridlines;
  
  private ChartTitle title;
  
  private NumberFormat2 numFmt;
  
  private CrossesElement majorTickMark;
  
  private CrossesElement minorTickMark;
  
  private TickLabelPosition tickLblPos;
  
  private ShapeProperties spPr;
  
  private TextBody txPr;
  
  private IntValue2 crossAx;
  
  /**
   * Holds either crosses with an IntValElement or crossesAt with a CustomUnit, never both, since
   * both tags write to this one field.
   */
  private NamedElement crossing;
  
  private TickSkip tickLblSkip;
  
  private TickSkip tickMarkSkip;
  
  private ExtensionListElement extLst;
  
  /**
   * Positions in this list are the case labels of readElement and the crossing indexes 14 and 15
   * in writeElement and addCrossing; inserting a name shifts them all.
   */
  private static final DrawingElementNames childNames = new DrawingElementNames("axId", 
      "scaling", "delete", "axPos", "majorGridlines", "minorGridlines", "title", "numFmt", 
      "majorTickMark", "minorTickMark", "tickLblPos", "spPr", "txPr", "crossAx", 
      "crosses", "crossesAt", "tickLblSkip", "tickMarkSkip", "extLst");
  
  @Override
  protected void readElement(XmlReader reader) {
    // Set when a child tag is not in childNames, so the loop condition skips that child's whole
    // subtree with reader.skip().
    boolean skipElement = false;
    String name = reader.getName();
    beforeParse(reader);
    // A self-closing axis element has no children and leaves every child field as it was.
    if (reader.isEmptyElement())
      return; 
    // an unknown child is skipped; event type 15 ends this element, 1 starts a child
    while (skipElement && !reader.skip() || 
      reader.nextEvent()) {
      skipElement = false;
      if (reader.getEventType() == 15 && StringHelper.sameName(reader.getName(), name))
        break; 
      if (reader.getEventType() == 1)
        switch (childNames.indexOf(reader.getName())) {
          case 0:
            // Each recognized child is built from the reader at its start tag; a repeated tag
            // replaces the earlier object rather than throwing as the add methods do.
            this.axisId = new IntValue2(reader);
            break;
          case 1:
            this.scaling = new Scaling(reader);
            break;
          case 2:
            this.delete = new BoolValue(reader);
            break;
          case 3:
            this.axPos = new IntValue(reader);
            break;
          case 4:
            this.majorGridlines = new ShapePropertiesHolder(reader);
            break;
          case 5:
            this.minorGridlines = new ShapePropertiesHolder(reader);
            break;
          case 6:
            this.title = new ChartTitle(reader);
            break;
          case 7:
            this.numFmt = new NumberFormat2(reader);
            break;
          case 8:
            this.majorTickMark = new CrossesElement(reader);
            break;
          case 9:
            this.minorTickMark = new CrossesElement(reader);
            break;
          case 10:
            this.tickLblPos = new TickLabelPosition(reader);
            break;
          case 11:
            this.spPr = new ShapeProperties(reader);
            break;
          case 12:
            this.txPr = new TextBody(reader);
            break;
          case 13:
            this.crossAx = new IntValue2(reader);
            break;
          case 14:
            // crosses and crossesAt both fill the crossing slot, so if both appear, the later one
            // in the document wins.
            this.crossing = new NamedElement(
                "crosses", 
                new IntValElement(reader));
            break;
          case 15:
            this.crossing = new NamedElement(
                "crossesAt", 
                new CustomUnit(reader));
            break;
          case 16:
            this.tickLblSkip = new TickSkip(reader);
            break;
          case 17:
            this.tickMarkSkip = new TickSkip(reader);
            break;
          case 18:
            this.extLst = new ExtensionListElement(reader);
            break;
          default:
            skipElement = true;
            break;
        }  
    } 
  }
  
  /**
   * Empty hook run before the children; no attributes of the axis element itself are read.
   */
  private void beforeParse(XmlReader reader) {}
  
  public CategoryAxis2(XmlReader reader) {
    // This path does not create the four required children that the no-argument constructor makes,
    // so they come only from parsed tags. The handlers are created after super(reader) returns.
    super(reader);
    initChildParsers();
  }
  
  public CategoryAxis2() {
    // Creates the four children that writeElement writes without a null check, so a new axis can
    // be written at once; the optional ones stay null.
    initChildParsers();
    this.axisId = new IntValue2();
    this.scaling = new Scaling();
    this.axPos = new IntValue();
    this.crossAx = new IntValue2();
  }
  
  private void initChildParsers() {
    // Each handler is given this axis; both constructors call this method.
    this.parseElementsHandler = new ParseElementsHandler(this);
    this.handler2 = new Handler2(this);
    this.getDeleteHandler = new GetDeleteHandler(this);
    this.getAxPosHandler = new GetAxPosHandler(this);
    this.getMajorGridlinesHandler = new GetMajorGridlinesHandler(this);
    this.getMinorGridlinesHandler = new GetMinorGridlinesHandler(this);
    this.getTitleHandler = new GetTitleHandler(this);
    this.getNumFmtHandler = new GetNumFmtHandler(this);
    this.getMajorTickMarkHandler = new GetMajorTickMarkHandler(this);
    this.getMinorTickMarkHandler = new GetMinorTickMarkHandler(this);
    this.handler11 = new Handler11(this);
    this.handler12 = new Handler12(this);
    this.getTxPrHandler = new GetTxPrHandler(this);
    this.getCrossAxHandler = new GetCrossAxHandler(this);
    this.getCrossingHandler = new GetCrossingHandler(this);
    this.handler16 = new Handler16(this);
    this.handler17 = new Handler17(this);
    this.handler18 = new Handler18(this);
    this.getTickLblSkipHandler = new GetTickLblSkipHandler(this);
    this.getTickMarkSkipHandler = new GetTickMarkSkipHandler(this);
    this.handler21 = new Handler21(this);
    this.handler22 = new Handler22(this);
    this.handler23 = new Handler23(this);
    this.initChildParsersHandler = new InitChildParsersHandler(this);
    this.addDeleteHandler = new AddDeleteHandler(this);
    this.addTitleHandler = new AddTitleHandler(this);
    this.addNumFmtHandler = new AddNumFmtHandler(this);
  }
}
