/*
 * Binds the disabled, media and type properties of a wrapped StyleElement for script. invokeMember
 * finds the call name's position in memberNames and either returns the converted value or stores
 * the converted first argument and returns undefined. disabled converts through toBoolean and
 * toJsBoolean, while media and type convert through toString and toJsString.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.bindings.DomBinding;
import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.StyleElement;
import com.aspose.html.scripting.dom.core.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class HtmlStyleElement
  extends DomBinding
{
  private static final TypeInfoBase typeInfo = ValueConverter.getTypeInfo(StyleElement.class);
  /**
   * The index in this list is the case label below, with each getter before its setter: disabled
   * is 0 and 1, media is 2 and 3, and type is 4 and 5.
   */
  private static final DrawingElementNames memberNames = new DrawingElementNames("get_disabled", "set_disabled", "get_media", "set_media", "get_type", "set_type");
  
  @Override
  public void registerMembers()
  {
    defineProperty("disabled", (byte)3);
    defineProperty("media", (byte)3);
    defineProperty("type", (byte)3);
  }
  
  @Override
  public TypeInfoBase getSharedType()
  {
    return typeInfo;
  }
  
  @Override
  protected JsValue invokeMember(String paramString, JsValue paramJsValue, JsValue[] paramArrayOfJsValue)
  {
    StyleElement localStyleElement = (StyleElement)paramJsValue.getWrappedObject();
    switch (memberNames.indexOf(paramString))
    {
    case 0: 
      return toJsBoolean(localStyleElement.getDisabled());
    case 1: 
      // Only the first argument is used; with no arguments, indexing it throws
      // ArrayIndexOutOfBoundsException.
      localStyleElement.setDisabled(paramArrayOfJsValue[0].toBoolean());
      return undefined();
    case 2: 
      return toJsString(localStyleElement.getMedia());
    case 3: 
      localStyleElement.setMedia(paramArrayOfJsValue[0].toString());
      return undefined();
    case 4: 
      return toJsString(localStyleElement.getType());
    case 5: 
      localStyleElement.setType(paramArrayOfJsValue[0].toString());
      return undefined();
    }
    throw new JsException("unknown function");
  }
  
  @Override
  protected TypeInfoBase getClassType()
  {
    return ValueConverter.getTypeInfo(HtmlElement.class);
  }
}
