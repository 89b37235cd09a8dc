/*
 * Models a table style: an id and a name stored as attributes, plus up to fourteen optional region
 * children and an extension list. The regions are a background, the whole table, two horizontal
 * and two vertical bands, the first and last rows and columns, and four corner cells. readElement
 * dispatches each child element by its position in CHILD_NAMES to a field, and readAttributes uses
 * positions 15 and 16 of the same table for the id and the name. writeElement writes the braced
 * id, the name, and then every non-null child in one fixed order under prefix "a". The create
 * methods add a child only once and throw ParseException on a second call, while the set methods
 * replace a child without any check.
 */
package com.aspose.slides.chartxml;

import java.util.UUID;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.common.system.dtd.XmlReader;
import com.aspose.slides.common.system.dtd.XmlWriter;

public class TableStyle extends XmlElementBase
{
  /**
   * Each handler and writer field is built in initChildren from a TableStyleChild class and
   * receives this instance.
   */
  public ElementHandler elementHandler;
  public AttributeHandler attributeHandler;
  
  /**
   * These thirteen pairs come from TableStyleChild3 through TableStyleChild28, taken in order, one
   * handler and one writer each.
   */
  public PartHandler partHandler1;
  public PartWriter partWriter1;
  public PartHandler partHandler2;
  public PartWriter partWriter2;
  public PartHandler partHandler3;
  public PartWriter partWriter3;
  public PartHandler partHandler4;
  public PartWriter partWriter4;
  public PartHandler partHandler5;
  public PartWriter partWriter5;
  public PartHandler partHandler6;
  public PartWriter partWriter6;
  public PartHandler partHandler7;
  public PartWriter partWriter7;
  public PartHandler partHandler8;
  public PartWriter partWriter8;
  public PartHandler partHandler9;
  public PartWriter partWriter9;
  public PartHandler partHandler10;
  public PartWriter partWriter10;
  public PartHandler partHandler11;
  public PartWriter partWriter11;
  public PartHandler partHandler12;
  public PartWriter partWriter12;
  public PartHandler partHandler13;
  public PartWriter partWriter13;
  
  /**
   * The extension pair comes from TableStyleChild29 and TableStyleChild30.
   */
  public ChildHandler2 extensionHandler;
  public ChildWriter extensionWriter;
  
  /**
   * Never null after construction. Both constructors and readElement fall back to a copy of
   * FieldTypeId.FACTORY, and setStyleId copies into this object instead of replacing it.
   */
  private FieldTypeId styleId;
  /**
   * Stays null unless a styleName attribute is read or setStyleName is called.
   */
  private String styleName;
  private ThemeStyleReferences tableBackground;
  private TableStyleCell wholeTable;
  private TableStyleCell band1H;
  private TableStyleCell band2H;
  private TableStyleCell band1V;
  private TableStyleCell band2V;
  private TableStyleCell lastCol;
  private TableStyleCell firstCol;
  private TableStyleCell lastRow;
  private TableStyleCell seCell;
  private TableStyleCell swCell;
  private TableStyleCell firstRow;
  private TableStyleCell neCell;
  private TableStyleCell nwCell;
  private ExtensionList extLst;
  /**
   * Positions 0–14 are child element names handled by readElement. Positions 15 and 16 are
   * attribute names used only by readAttributes. Because both switch statements share this one
   * table, inserting a name shifts every case number after it.
   */
  private static final DrawingElementNames CHILD_NAMES = new DrawingElementNames("tblBg", "wholeTbl", "band1H", "band2H", "band1V", "band2V", "lastCol", "firstCol", "lastRow", "seCell", "swCell", "firstRow", "neCell", "nwCell", "extLst", "styleId", "styleName");
  
  @Override
  protected void readElement(XmlReader xmlReader)
  {
    // Makes sure an id exists even when the attributes carry no styleId.
    if (this.styleId == null) {
      this.styleId = FieldTypeId.FACTORY.copy();
    }
    
    String rootName = xmlReader.getName();
    
    readAttributes(xmlReader);
    
    if (xmlReader.isEmpty()) return;
    
    boolean unknownElement = false;
    // The loop state is computed once before the first pass and refreshed at the end of each pass.
    // isEnd holds the negation of xmlReader.isEnd().
    boolean isEnd = !xmlReader.isEnd();
    boolean hasMore = xmlReader.hasMore();
    boolean isEndElement = xmlReader.getEventType() == 15;
    boolean isRoot = StringHelper.sameName(xmlReader.getName(), rootName);
    
    // read child elements until the end tag of this element
    while ((((unknownElement) && (isEnd)) || (hasMore)) && ((!isEndElement) || (!isRoot)))
    {
      unknownElement = false;
      
      // Only event type 1 is dispatched. Every other event goes straight to the state refresh.
      if (xmlReader.getEventType() == 1) {
        switch (CHILD_NAMES.indexOf(xmlReader.getName()))
        {
        case 0: 
          // Each known child is built by passing the reader to its constructor. A repeated child
          // silently replaces the earlier one, whereas the create methods throw.
          this.tableBackground = new ThemeStyleReferences(xmlReader);
          break;
        
        case 1: 
          this.wholeTable = new TableStyleCell(xmlReader);
          break;
        
        case 2: 
          this.band1H = new TableStyleCell(xmlReader);
          break;
        
        case 3: 
          this.band2H = new TableStyleCell(xmlReader);
          break;
        
        case 4: 
          this.band1V = new TableStyleCell(xmlReader);
          break;
        
        case 5: 
          this.band2V = new TableStyleCell(xmlReader);
          break;
        
        case 6: 
          this.lastCol = new TableStyleCell(xmlReader);
          break;
        
        case 7: 
          this.firstCol = new TableStyleCell(xmlReader);
          break;
        
        case 8: 
          this.lastRow = new TableStyleCell(xmlReader);
          break;
        
        case 9: 
          this.seCell = new TableStyleCell(xmlReader);
          break;
        
        case 10: 
          this.swCell = new TableStyleCell(xmlReader);
          break;
        
        case 11: 
          this.firstRow = new TableStyleCell(xmlReader);
          break;
        
        case 12: 
          this.neCell = new TableStyleCell(xmlReader);
          break;
        
        case 13: 
          this.nwCell = new TableStyleCell(xmlReader);
          break;
        
        case 14: 
          this.extLst = new ExtensionList(xmlReader);
          break;
        
        default: 
          // An unknown child lets the next loop test pass through the unknownElement branch even
          // when hasMore is false, provided the reader is not at its end.
          unknownElement = true;
        
        }
        
      }
      // Refreshed after dispatch, so the loop test sees the reader as the child constructor left
      // it.
      isEnd = !xmlReader.isEnd();
      hasMore = xmlReader.hasMore();
      isEndElement = xmlReader.getEventType() == 15;
      isRoot = StringHelper.sameName(xmlReader.getName(), rootName);
    }
  }
  
  private void readAttributes(XmlReader xmlReader) {
    while (xmlReader.hasNextAttribute()) {
      if ("xmlns".equals(xmlReader.getAttributeName())) {
        continue;
      }
      // Only indexes 15 and 16 are acted on. An attribute whose name matches a child name, such as
      // "band1H", finds a lower index and is ignored.
      int index = CHILD_NAMES.indexOf(qualifyName(xmlReader));
      
      switch (index)
      {
      case 15: 
        // Replaces the default copy with an id parsed from the attribute text by the FieldTypeId
        // constructor.
        this.styleId = new FieldTypeId(xmlReader.getAttributeValue());
        break;
      
      case 16: 
        this.styleName = xmlReader.getAttributeValue();
      }
      
    }
    xmlReader.finishAttributes();
  }
  
  public TableStyle(XmlReader xmlReader)
  {
    super(xmlReader);
    initChildren();
    
    // Covers the case where reading assigned no id, so getStyleId never returns null.
    if (this.styleId == null) {
      this.styleId = FieldTypeId.FACTORY.copy();
    }
  }
  
  public TableStyle() {
    initChildren();
    
    if (this.styleId == null) {
      this.styleId = FieldTypeId.FACTORY.copy();
    }
  }
  
  /**
   * Every handler gets a reference to this style, so the handlers work on the fields of this
   * object rather than on copies.
   */
  private void initChildren()
  {
    this.elementHandler = new TableStyleChild1(this);
    this.attributeHandler = new TableStyleChild2(this);
    
    this.partHandler1 = new TableStyleChild3(this);
    this.partWriter1 = new TableStyleChild4(this);
    
    this.partHandler2 = new TableStyleChild5(this);
    this.partWriter2 = new TableStyleChild6(this);
    
    this.partHandler3 = new TableStyleChild7(this);
    this.partWriter3 = new TableStyleChild8(this);
    
    this.partHandler4 = new TableStyleChild9(this);
    this.partWriter4 = new TableStyleChild10(this);
    
    this.partHandler5 = new TableStyleChild11(this);
    this.partWriter5 = new TableStyleChild12(this);
    
    this.partHandler6 = new TableStyleChild13(this);
    this.partWriter6 = new TableStyleChild14(this);
    
    this.partHandler7 = new TableStyleChild15(this);
    this.partWriter7 = new TableStyleChild16(this);
    
    this.partHandler8 = new TableStyleChild17(this);
    this.partWriter8 = new TableStyleChild18(this);
    
    this.partHandler9 = new TableStyleChild19(this);
    this.partWriter9 = new TableStyleChild20(this);
    
    this.partHandler10 = new TableStyleChild21(this);
    this.partWriter10 = new TableStyleChild22(this);
    
    this.partHandler11 = new TableStyleChild23(this);
    this.partWriter11 = new TableStyleChild24(this);
    
    this.partHandler12 = new TableStyleChild25(this);
    this.partWriter12 = new TableStyleChild26(this);
    
    this.partHandler13 = new TableStyleChild27(this);
    this.partWriter13 = new TableStyleChild28(this);
    
    this.extensionHandler = new TableStyleChild29(this);
    this.extensionWriter = new TableStyleChild30(this);
  }
  
  @Override
  public void writeElement(String namePrefix, XmlWriter xmlWriter, String name)
  {
    xmlWriter.startElement(namePrefix, name, null);
    
    // Writes the GUID form of a copy of styleId wrapped as "{" + text + "}", so the stored id
    // itself is not changed by formatting.
    xmlWriter.writeAttribute("styleId", StringHelper.concat("{", StringHelper.formatGuid(ValueFactory.formatValue(this.styleId.copy())), "}"));
    // Written whether or not a name was ever set.
    xmlWriter.writeAttribute("styleName", this.styleName);
    
    // Children are written in this fixed order whatever order they were read in, and null children
    // are skipped.
    if (this.tableBackground != null) {
      this.tableBackground.writeElement("a", xmlWriter, "tblBg");
    }
    if (this.wholeTable != null) {
      this.wholeTable.writeElement("a", xmlWriter, "wholeTbl");
    }
    if (this.band1H != null) {
      this.band1H.writeElement("a", xmlWriter, "band1H");
    }
    if (this.band2H != null) {
      this.band2H.writeElement("a", xmlWriter, "band2H");
    }
    if (this.band1V != null) {
      this.band1V.writeElement("a", xmlWriter, "band1V");
    }
    if (this.band2V != null) {
      this.band2V.writeElement("a", xmlWriter, "band2V");
    }
    if (this.lastCol != null) {
      this.lastCol.writeElement("a", xmlWriter, "lastCol");
    }
    if (this.firstCol != null) {
      this.firstCol.writeElement("a", xmlWriter, "firstCol");
    }
    if (this.lastRow != null) {
      this.lastRow.writeElement("a", xmlWriter, "lastRow");
    }
    if (this.seCell != null) {
      this.seCell.writeElement("a", xmlWriter, "seCell");
    }
    if (this.swCell != null) {
      this.swCell.writeElement("a", xmlWriter, "swCell");
    }
    if (this.firstRow != null) {
      this.firstRow.writeElement("a", xmlWriter, "firstRow");
    }
    if (this.neCell != null) {
      this.neCell.writeElement("a", xmlWriter, "neCell");
    }
    if (this.nwCell != null) {
      this.nwCell.writeElement("a", xmlWriter, "nwCell");
    }
    if (this.extLst != null) this.extLst.writeElement("a", xmlWriter, "extLst");
    xmlWriter.endElement();
  }
  
  /**
   * Throws ParseException if a background already exists. Otherwise it stores a new empty child
   * and returns it for the caller to fill. The other create methods follow the same rule for their
   * own fields.
   */
  final ThemeStyleReferences createTableBackground() {
    if (this.tableBackground != null) {
      throw new ParseException("Only one <tblBg> element can be added.");
    }
    this.tableBackground = new ThemeStyleReferences();
    return this.tableBackground;
  }
  
  /**
   * Performs no check. Passing null removes the child, and writeElement then omits it.
   */
  final void setTableBackground(ThemeStyleReferences tableBackground) {
    this.tableBackground = tableBackground;
  }
  
  final TableStyleCell createWholeTable() {
    if (this.wholeTable != null) {
      throw new ParseException("Only one <wholeTbl> element can be added.");
    }
    this.wholeTable = new TableStyleCell();
    return this.wholeTable;
  }
  
  final void setWholeTable(TableStyleCell wholeTable) {
    this.wholeTable = wholeTable;
  }
  
  final TableStyleCell createBand1H() {
    if (this.band1H != null) {
      throw new ParseException("Only one <band1H> element can be added.");
    }
    this.band1H = new TableStyleCell();
    return this.band1H;
  }
  
  final void setBand1H(TableStyleCell band1H) {
    this.band1H = band1H;
  }
  
  final TableStyleCell createBand2H() {
    if (this.band2H != null) {
      throw new ParseException("Only one <band2H> element can be added.");
    }
    this.band2H = new TableStyleCell();
    return this.band2H;
  }
  
  final void setBand2H(TableStyleCell band2H) {
    this.band2H = band2H;
  }
  
  final TableStyleCell createBand1V() {
    if (this.band1V != null) {
      throw new ParseException("Only one <band1V> element can be added.");
    }
    this.band1V = new TableStyleCell();
    return this.band1V;
  }
  
  final void setBand1V(TableStyleCell band1V) {
    this.band1V = band1V;
  }
  
  final TableStyleCell createBand2V() {
    if (this.band2V != null) {
      throw new ParseException("Only one <band2V> element can be added.");
    }
    this.band2V = new TableStyleCell();
    return this.band2V;
  }
  
  final void setBand2V(TableStyleCell band2V) {
    this.band2V = band2V;
  }
  
  final TableStyleCell createLastCol() {
    if (this.lastCol != null) {
      throw new ParseException("Only one <lastCol> element can be added.");
    }
    this.lastCol = new TableStyleCell();
    return this.lastCol;
  }
  
  final void setLastCol(TableStyleCell lastCol) {
    this.lastCol = lastCol;
  }
  
  final TableStyleCell createFirstCol() {
    if (this.firstCol != null) {
      throw new ParseException("Only one <firstCol> element can be added.");
    }
    this.firstCol = new TableStyleCell();
    return this.firstCol;
  }
  
  final void setFirstCol(TableStyleCell firstCol) {
    this.firstCol = firstCol;
  }
  
  final TableStyleCell createLastRow() {
    if (this.lastRow != null) {
      throw new ParseException("Only one <lastRow> element can be added.");
    }
    this.lastRow = new TableStyleCell();
    return this.lastRow;
  }
  
  final void setLastRow(TableStyleCell lastRow) {
    this.lastRow = lastRow;
  }
  
  final TableStyleCell createSeCell() {
    if (this.seCell != null) {
      throw new ParseException("Only one <seCell> element can be added.");
    }
    this.seCell = new TableStyleCell();
    return this.seCell;
  }
  
  final void setSeCell(TableStyleCell seCell) {
    this.seCell = seCell;
  }
  
  final TableStyleCell createSwCell() {
    if (this.swCell != null) {
      throw new ParseException("Only one <swCell> element can be added.");
    }
    this.swCell = new TableStyleCell();
    return this.swCell;
  }
  
  final void setSwCell(TableStyleCell swCell) {
    this.swCell = swCell;
  }
  
  final TableStyleCell createFirstRow() {
    if (this.firstRow != null) {
      throw new ParseException("Only one <firstRow> element can be added.");
    }
    this.firstRow = new TableStyleCell();
    return this.firstRow;
  }
  
  final void setFirstRow(TableStyleCell firstRow) {
    this.firstRow = firstRow;
  }
  
  final TableStyleCell createNeCell() {
    if (this.neCell != null) {
      throw new ParseException("Only one <neCell> element can be added.");
    }
    this.neCell = new TableStyleCell();
    return this.neCell;
  }
  
  final void setNeCell(TableStyleCell neCell) {
    this.neCell = neCell;
  }
  
  final TableStyleCell createNwCell() {
    if (this.nwCell != null) {
      throw new ParseException("Only one <nwCell> element can be added.");
    }
    this.nwCell = new TableStyleCell();
    return this.nwCell;
  }
  
  final void setNwCell(TableStyleCell nwCell) {
    this.nwCell = nwCell;
  }
  
  /**
   * Returned as AnimationNode, the type the accessors use for the extension list.
   */
  final AnimationNode createExtLst() {
    if (this.extLst != null) {
      throw new ParseException("Only one <extLst> element can be added.");
    }
    this.extLst = new ExtensionList();
    return this.extLst;
  }
  
  /**
   * The cast throws ClassCastException for any AnimationNode that is not an ExtensionList. Null is
   * accepted and clears the list.
   */
  final void setExtLst(AnimationNode extLst) {
    this.extLst = ((ExtensionList)extLst);
  }
  
  /**
   * Returns the live object, so changes made through it alter this style and what writeElement
   * writes.
   */
  public FieldTypeId getStyleId()
  {
    return this.styleId;
  }
  
  /**
   * Converts the current id with FieldTypeId.toUuid, so the UUID reflects any later copyFrom.
   */
  public UUID getStyleUuid() {
    return FieldTypeId.toUuid(getStyleId());
  }
  
  public void setStyleId(FieldTypeId id) {
    // Copies into the existing id, so a reference obtained earlier from getStyleId sees the new
    // value.
    this.styleId.copyFrom(id);
  }
  
  public void setStyleUuid(UUID uuid) {
    // Converts the UUID with FieldTypeId.fromUuid and then copies it in through setStyleId.
    setStyleId(FieldTypeId.fromUuid(uuid));
  }
  
  public String getStyleName()
  {
    return this.styleName;
  }
  
  public void setStyleName(String value) {
    this.styleName = value;
  }
  
  public ThemeStyleReferences getTableBackground() {
    return this.tableBackground;
  }
  
  public TableStyleCell getWholeTable()
  {
    return this.wholeTable;
  }
  
  public TableStyleCell getBand1H()
  {
    return this.band1H;
  }
  
  public TableStyleCell getBand2H()
  {
    return this.band2H;
  }
  
  public TableStyleCell getBand1V()
  {
    return this.band1V;
  }
  
  public TableStyleCell getBand2V()
  {
    return this.band2V;
  }
  
  public TableStyleCell getLastCol()
  {
    return this.lastCol;
  }
  
  public TableStyleCell getFirstCol()
  {
    return this.firstCol;
  }
  
  public TableStyleCell getLastRow()
  {
    return this.lastRow;
  }
  
  public TableStyleCell getSeCell()
  {
    return this.seCell;
  }
  
  public TableStyleCell getSwCell()
  {
    return this.swCell;
  }
  
  public TableStyleCell getFirstRow()
  {
    return this.firstRow;
  }
  
  public TableStyleCell getNeCell()
  {
    return this.neCell;
  }
  
  public TableStyleCell getNwCell()
  {
    return this.nwCell;
  }
  
  public AnimationNode getExtLst()
  {
    return this.extLst;
  }
}
