/*
 * Gives script read and write access to six properties of a wrapped ColElement. invokeMember
 * resolves the call name to its position in memberNames and branches on it. span converts as an
 * integer and the other five as strings. Each setter stores its converted first argument and
 * returns undefined.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.bindings.DomBinding;
import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ColElement;
import com.aspose.html.scripting.dom.core.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class HtmlTableColElement
  extends DomBinding
{
  private static final TypeInfoBase typeInfo = ValueConverter.getTypeInfo(ColElement.class);
  /**
   * The case labels follow this order in getter and setter pairs: align is 0 and 1, ch 2 and 3,
   * chOff 4 and 5, span 6 and 7, vAlign 8 and 9, and width 10 and 11.
   */
  private static final DrawingElementNames memberNames = new DrawingElementNames("get_align", "set_align", "get_ch", "set_ch", "get_chOff", "set_chOff", "get_span", "set_span", "get_vAlign", "set_vAlign", "get_width", "set_width");
  
  @Override
  public void registerMembers()
  {
    defineProperty("align", (byte)3);
    defineProperty("ch", (byte)3);
    defineProperty("chOff", (byte)3);
    defineProperty("span", (byte)3);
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
    // Requires the bound value to wrap a ColElement; anything else fails on this cast with
    // ClassCastException.
    ColElement localColElement = (ColElement)paramJsValue.getWrappedObject();
    switch (memberNames.indexOf(paramString))
    {
    case 0: 
      return toJsString(localColElement.getAlign());
    case 1: 
      localColElement.setAlign(paramArrayOfJsValue[0].toString());
      return undefined();
    case 2: 
      return toJsString(localColElement.getCh());
    case 3: 
      localColElement.setCh(paramArrayOfJsValue[0].toString());
      return undefined();
    case 4: 
      return toJsString(localColElement.getChOff());
    case 5: 
      localColElement.setChOff(paramArrayOfJsValue[0].toString());
      return undefined();
    case 6: 
      return toJsInt(localColElement.getSpan());
    case 7: 
      // span is read with toInt32, while width, at case 11, is handed over as a string.
      localColElement.setSpan(paramArrayOfJsValue[0].toInt32());
      return undefined();
    case 8: 
      return toJsString(localColElement.getVAlign());
    case 9: 
      localColElement.setVAlign(paramArrayOfJsValue[0].toString());
      return undefined();
    case 10: 
      return toJsString(localColElement.getWidth());
    case 11: 
      localColElement.setWidth(paramArrayOfJsValue[0].toString());
      return undefined();
    }
    // Reached for any index outside 0 to 11.
    throw new JsException("unknown function");
  }
  
  @Override
  protected TypeInfoBase getClassType()
  {
    return ValueConverter.getTypeInfo(HtmlElement.class);
  }
}
