/*
 * Exposes the align value of a wrapped CaptionElement to script as a single property.
 * registerMembers declares it, and invokeMember answers get_align and set_align by their position
 * in memberNames, converting between JsValue and String.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.bindings.DomBinding;
import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.CaptionElement;
import com.aspose.html.scripting.dom.core.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class HtmlDivElement
  extends DomBinding
{
  private static final TypeInfoBase typeInfo = ValueConverter.getTypeInfo(CaptionElement.class);
  /**
   * Positions in this list are the case labels in invokeMember, so get_align is 0 and set_align is
   * 1; reordering the list changes which branch runs.
   */
  private static final DrawingElementNames memberNames = new DrawingElementNames("get_align", "set_align");
  
  @Override
  public void registerMembers()
  {
    defineProperty("align", (byte)3);
  }
  
  @Override
  public TypeInfoBase getSharedType()
  {
    return typeInfo;
  }
  
  @Override
  protected JsValue invokeMember(String paramString, JsValue paramJsValue, JsValue[] paramArrayOfJsValue)
  {
    CaptionElement localCaptionElement = (CaptionElement)paramJsValue.getWrappedObject();
    switch (memberNames.indexOf(paramString))
    {
    case 0: 
      return toJsString(localCaptionElement.getAlign());
    case 1: 
      // Only the first argument is read, through toString; an empty argument array throws
      // ArrayIndexOutOfBoundsException.
      localCaptionElement.setAlign(paramArrayOfJsValue[0].toString());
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
