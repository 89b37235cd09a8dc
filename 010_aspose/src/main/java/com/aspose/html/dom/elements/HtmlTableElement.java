/*
 * Exposes a wrapped Table to script through properties for its caption, head, foot, rows, bodies
 * and presentation strings, plus methods that create or delete the head, foot and caption and that
 * insert or delete rows. registerMembers declares them all, and invokeMember looks up the call
 * name's position in memberNames and runs the matching branch. Structural getters and the create
 * methods return wrapped objects tagged with CaptionElement, TableSection, ElementCollection or
 * TableRow type info, while string properties convert through toString and toJsString.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.bindings.DomBinding;
import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.CaptionElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ElementCollection;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.Table;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TableRow;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TableSection;
import com.aspose.html.scripting.dom.core.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class HtmlTableElement
  extends DomBinding
{
  private static final TypeInfoBase typeInfo = ValueConverter.getTypeInfo(Table.class);
  /**
   * Indices 0 to 27 are getter and setter pairs, from caption at 0 and 1 through width at 26 and
   * 27; the eight methods follow at 28 to 35, from createTHead to deleteRow. The switch depends on
   * this exact order.
   */
  private static final DrawingElementNames memberNames = new DrawingElementNames("get_caption", "set_caption", "get_tHead", "set_tHead", "get_tFoot", "set_tFoot", "get_rows", "set_rows", "get_tBodies", "set_tBodies", "get_align", "set_align", "get_bgColor", "set_bgColor", "get_border", "set_border", "get_cellPadding", "set_cellPadding", "get_cellSpacing", "set_cellSpacing", "get_frame", "set_frame", "get_rules", "set_rules", "get_summary", "set_summary", "get_width", "set_width", "createTHead", "deleteTHead", "createTFoot", "deleteTFoot", "createCaption", "deleteCaption", "insertRow", "deleteRow");
  
  @Override
  public void registerMembers()
  {
    defineMethod("createTHead");
    defineMethod("deleteTHead");
    defineMethod("createTFoot");
    defineMethod("deleteTFoot");
    defineMethod("createCaption");
    defineMethod("deleteCaption");
    defineMethod("insertRow");
    defineMethod("deleteRow");
    defineProperty("caption", (byte)3);
    defineProperty("tHead", (byte)3);
    defineProperty("tFoot", (byte)3);
    defineProperty("rows", (byte)3);
    defineProperty("tBodies", (byte)3);
    defineProperty("align", (byte)3);
    defineProperty("bgColor", (byte)3);
    defineProperty("border", (byte)3);
    defineProperty("cellPadding", (byte)3);
    defineProperty("cellSpacing", (byte)3);
    defineProperty("frame", (byte)3);
    defineProperty("rules", (byte)3);
    defineProperty("summary", (byte)3);
    defineProperty("width", (byte)3);
  }
  
  @Override
  public TypeInfoBase getSharedType()
  {
    return typeInfo;
  }
  
  @Override
  protected JsValue invokeMember(String paramString, JsValue paramJsValue, JsValue[] paramArrayOfJsValue)
  {
    // The cast requires a wrapped Table; any other wrapped type fails here with
    // ClassCastException.
    Table localTable = (Table)paramJsValue.getWrappedObject();
    switch (memberNames.indexOf(paramString))
    {
    // setters for caption, tHead, tFoot, rows and tBodies are ignored
    case 0: 
      // Each structural getter calls the element again and wraps its result with the type info
      // named at the call; rows and tBodies both use ElementCollection.
      return wrapObject(localTable.getCaption(), ValueConverter.getTypeInfo(CaptionElement.class));
    case 1: 
      return undefined();
    case 2: 
      return wrapObject(localTable.getTHead(), ValueConverter.getTypeInfo(TableSection.class));
    case 3: 
      return undefined();
    case 4: 
      return wrapObject(localTable.getTFoot(), ValueConverter.getTypeInfo(TableSection.class));
    case 5: 
      return undefined();
    case 6: 
      return wrapObject(localTable.getRows(), ValueConverter.getTypeInfo(ElementCollection.class));
    case 7: 
      return undefined();
    case 8: 
      return wrapObject(localTable.getTBodies(), ValueConverter.getTypeInfo(ElementCollection.class));
    case 9: 
      return undefined();
    case 10: 
      return toJsString(localTable.getAlign());
    case 11: 
      localTable.setAlign(paramArrayOfJsValue[0].toString());
      return undefined();
    case 12: 
      return toJsString(localTable.getBgColor());
    case 13: 
      localTable.setBgColor(paramArrayOfJsValue[0].toString());
      return undefined();
    case 14: 
      // border, cellPadding, cellSpacing and width pass as strings, not integers, in both
      // directions.
      return toJsString(localTable.getBorder());
    case 15: 
      localTable.setBorder(paramArrayOfJsValue[0].toString());
      return undefined();
    case 16: 
      return toJsString(localTable.getCellPadding());
    case 17: 
      localTable.setCellPadding(paramArrayOfJsValue[0].toString());
      return undefined();
    case 18: 
      return toJsString(localTable.getCellSpacing());
    case 19: 
      localTable.setCellSpacing(paramArrayOfJsValue[0].toString());
      return undefined();
    case 20: 
      return toJsString(localTable.getFrame());
    case 21: 
      localTable.setFrame(paramArrayOfJsValue[0].toString());
      return undefined();
    case 22: 
      return toJsString(localTable.getRules());
    case 23: 
      localTable.setRules(paramArrayOfJsValue[0].toString());
      return undefined();
    case 24: 
      return toJsString(localTable.getSummary());
    case 25: 
      localTable.setSummary(paramArrayOfJsValue[0].toString());
      return undefined();
    case 26: 
      return toJsString(localTable.getWidth());
    case 27: 
      localTable.setWidth(paramArrayOfJsValue[0].toString());
      return undefined();
    case 28: 
      // createTHead and createTFoot return the element's result wrapped as a TableSection, and
      // createCaption wraps its result as a CaptionElement, so script gets an object back, while
      // the delete methods return undefined.
      return wrapObject(localTable.createTHead(), ValueConverter.getTypeInfo(TableSection.class));
    case 29: 
      localTable.deleteTHead();
      return undefined();
    case 30: 
      return wrapObject(localTable.createTFoot(), ValueConverter.getTypeInfo(TableSection.class));
    case 31: 
      localTable.deleteTFoot();
      return undefined();
    case 32: 
      return wrapObject(localTable.createCaption(), ValueConverter.getTypeInfo(CaptionElement.class));
    case 33: 
      localTable.deleteCaption();
      return undefined();
    case 34: 
      // The count must be exactly 1, so insertRow() or insertRow(0, 1) throws before the table is
      // touched; insertRow(2) passes 2 through toInt32 to the table and wraps the returned row as
      // a TableRow.
      if (ArrayUtil2.wrapArguments(paramArrayOfJsValue).count() != 1) {
        throw new JsException("invalid arguments count.");
      }
      return wrapObject(localTable.insertRow(paramArrayOfJsValue[0].toInt32()), ValueConverter.getTypeInfo(TableRow.class));
    case 35: 
      // This is the same one-argument check as insertRow; deleteRow(0) hands index 0 to the table
      // and returns undefined, with no range check made here.
      if (ArrayUtil2.wrapArguments(paramArrayOfJsValue).count() != 1) {
        throw new JsException("invalid arguments count.");
      }
      localTable.deleteRow(paramArrayOfJsValue[0].toInt32());
      return undefined();
    }
    // Reached for any index outside 0 to 35.
    throw new JsException("unknown function");
  }
  
  @Override
  protected TypeInfoBase getClassType()
  {
    return ValueConverter.getTypeInfo(HtmlElement.class);
  }
}
