/*
 * Makes the fifteen properties of a wrapped TableCellElement usable from script. registerMembers
 * declares them, cellIndex with flag 1 and the rest with flag 3, and only cellIndex lacks a set_
 * entry in memberNames. invokeMember casts the bound value, looks up the call name's position in
 * memberNames and converts in the matching branch. cellIndex, colSpan and rowSpan convert as
 * integers, noWrap as a boolean, and the rest, height and width included, as strings.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.bindings.DomBinding;
import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TableCellElement;
import com.aspose.html.scripting.dom.core.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class HtmlTableCellElement
  extends DomBinding
{
  private static final TypeInfoBase typeInfo = ValueConverter.getTypeInfo(TableCellElement.class);
  /**
   * Order matters: get_cellIndex alone takes 0, then each getter and setter pair takes the next
   * two indices, so abbr is 1 and 2 and width is 27 and 28; a name added out of place misroutes
   * every later case.
   */
  private static final DrawingElementNames memberNames = new DrawingElementNames("get_cellIndex", "get_abbr", "set_abbr", "get_align", "set_align", "get_axis", "set_axis", "get_bgColor", "set_bgColor", "get_ch", "set_ch", "get_chOff", "set_chOff", "get_colSpan", "set_colSpan", "get_headers", "set_headers", "get_height", "set_height", "get_noWrap", "set_noWrap", "get_rowSpan", "set_rowSpan", "get_scope", "set_scope", "get_vAlign", "set_vAlign", "get_width", "set_width");
  
  @Override
  public void registerMembers()
  {
    defineProperty("cellIndex", (byte)1);
    defineProperty("abbr", (byte)3);
    defineProperty("align", (byte)3);
    defineProperty("axis", (byte)3);
    defineProperty("bgColor", (byte)3);
    defineProperty("ch", (byte)3);
    defineProperty("chOff", (byte)3);
    defineProperty("colSpan", (byte)3);
    defineProperty("headers", (byte)3);
    defineProperty("height", (byte)3);
    defineProperty("noWrap", (byte)3);
    defineProperty("rowSpan", (byte)3);
    defineProperty("scope", (byte)3);
    defineProperty("vAlign", (byte)3);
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
    // The cast fails with ClassCastException if the bound value wraps anything other than a
    // TableCellElement, before the member name is looked up.
    TableCellElement localTableCellElement = (TableCellElement)paramJsValue.getWrappedObject();
    switch (memberNames.indexOf(paramString))
    {
    case 0: 
      // cellIndex has no setter case, and its value is read from the element on each call.
      return toJsInt(localTableCellElement.getCellIndex());
    case 1: 
      return toJsString(localTableCellElement.getAbbr());
    case 2: 
      localTableCellElement.setAbbr(paramArrayOfJsValue[0].toString());
      return undefined();
    case 3: 
      return toJsString(localTableCellElement.getAlign());
    case 4: 
      localTableCellElement.setAlign(paramArrayOfJsValue[0].toString());
      return undefined();
    case 5: 
      return toJsString(localTableCellElement.getAxis());
    case 6: 
      localTableCellElement.setAxis(paramArrayOfJsValue[0].toString());
      return undefined();
    case 7: 
      return toJsString(localTableCellElement.getBgColor());
    case 8: 
      localTableCellElement.setBgColor(paramArrayOfJsValue[0].toString());
      return undefined();
    case 9: 
      return toJsString(localTableCellElement.getCh());
    case 10: 
      localTableCellElement.setCh(paramArrayOfJsValue[0].toString());
      return undefined();
    case 11: 
      return toJsString(localTableCellElement.getChOff());
    case 12: 
      localTableCellElement.setChOff(paramArrayOfJsValue[0].toString());
      return undefined();
    case 13: 
      return toJsInt(localTableCellElement.getColSpan());
    case 14: 
      // toInt32 turns the first argument into a 32-bit integer, and the result goes to setColSpan
      // with no range check here; rowSpan at case 22 works the same way.
      localTableCellElement.setColSpan(paramArrayOfJsValue[0].toInt32());
      return undefined();
    case 15: 
      return toJsString(localTableCellElement.getHeaders());
    case 16: 
      localTableCellElement.setHeaders(paramArrayOfJsValue[0].toString());
      return undefined();
    case 17: 
      // height and width stay strings in both directions, unlike colSpan and rowSpan, so their
      // text passes through unconverted.
      return toJsString(localTableCellElement.getHeight());
    case 18: 
      localTableCellElement.setHeight(paramArrayOfJsValue[0].toString());
      return undefined();
    case 19: 
      return toJsBoolean(localTableCellElement.getNoWrap());
    case 20: 
      // noWrap is the cell's only boolean property, converted with toBoolean on the way in and
      // toJsBoolean on the way out.
      localTableCellElement.setNoWrap(paramArrayOfJsValue[0].toBoolean());
      return undefined();
    case 21: 
      return toJsInt(localTableCellElement.getRowSpan());
    case 22: 
      localTableCellElement.setRowSpan(paramArrayOfJsValue[0].toInt32());
      return undefined();
    case 23: 
      return toJsString(localTableCellElement.getScope());
    case 24: 
      localTableCellElement.setScope(paramArrayOfJsValue[0].toString());
      return undefined();
    case 25: 
      return toJsString(localTableCellElement.getVAlign());
    case 26: 
      localTableCellElement.setVAlign(paramArrayOfJsValue[0].toString());
      return undefined();
    case 27: 
      return toJsString(localTableCellElement.getWidth());
    case 28: 
      localTableCellElement.setWidth(paramArrayOfJsValue[0].toString());
      return undefined();
    }
    // Reached for any index outside 0 to 28.
    throw new JsException("unknown function");
  }
  
  @Override
  protected TypeInfoBase getClassType()
  {
    return ValueConverter.getTypeInfo(HtmlElement.class);
  }
}
