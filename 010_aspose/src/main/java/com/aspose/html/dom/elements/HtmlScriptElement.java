/*
 * Binds seven properties of a wrapped ScriptElement for script code: registerMembers declares
 * them, and invokeMember answers each get_ or set_ call by looking up the call name's position in
 * memberNames and branching on it. Getters convert the element's value to a JsValue, while setters
 * convert the first argument, store it and return undefined. defer is the only boolean property
 * and the other six pass strings.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.bindings.DomBinding;
import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ScriptElement;
import com.aspose.html.scripting.dom.core.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class HtmlScriptElement
  extends DomBinding
{
  private static final TypeInfoBase typeInfo = ValueConverter.getTypeInfo(ScriptElement.class);
  /**
   * Each name's index is its case label in invokeMember, with each getter before its setter, so
   * text is 0 and 1 and type is 12 and 13; inserting or moving a name shifts every later case.
   */
  private static final DrawingElementNames memberNames = new DrawingElementNames("get_text", "set_text", "get_htmlFor", "set_htmlFor", "get_event", "set_event", "get_charset", "set_charset", "get_defer", "set_defer", "get_src", "set_src", "get_type", "set_type");
  
  @Override
  public void registerMembers()
  {
    defineProperty("text", (byte)3);
    defineProperty("htmlFor", (byte)3);
    defineProperty("event", (byte)3);
    defineProperty("charset", (byte)3);
    defineProperty("defer", (byte)3);
    defineProperty("src", (byte)3);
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
    // The cast assumes the bound value wraps a ScriptElement; any other wrapped type fails here
    // with ClassCastException before the member name is checked.
    ScriptElement localScriptElement = (ScriptElement)paramJsValue.getWrappedObject();
    switch (memberNames.indexOf(paramString))
    {
    case 0: 
      return toJsString(localScriptElement.getText());
    case 1: 
      localScriptElement.setText(paramArrayOfJsValue[0].toString());
      return undefined();
    case 2: 
      return toJsString(localScriptElement.getHtmlFor());
    case 3: 
      localScriptElement.setHtmlFor(paramArrayOfJsValue[0].toString());
      return undefined();
    case 4: 
      return toJsString(localScriptElement.getEvent());
    case 5: 
      localScriptElement.setEvent(paramArrayOfJsValue[0].toString());
      return undefined();
    case 6: 
      return toJsString(localScriptElement.getCharset());
    case 7: 
      localScriptElement.setCharset(paramArrayOfJsValue[0].toString());
      return undefined();
    case 8: 
      return toJsBoolean(localScriptElement.getDefer());
    case 9: 
      // defer is converted with toBoolean rather than toString, so the element receives a boolean,
      // not the argument's text.
      localScriptElement.setDefer(paramArrayOfJsValue[0].toBoolean());
      return undefined();
    case 10: 
      return toJsString(localScriptElement.getSrc());
    case 11: 
      localScriptElement.setSrc(paramArrayOfJsValue[0].toString());
      return undefined();
    case 12: 
      return toJsString(localScriptElement.getType());
    case 13: 
      localScriptElement.setType(paramArrayOfJsValue[0].toString());
      return undefined();
    }
    // Reached for any index outside 0 to 13.
    throw new JsException("unknown function");
  }
  
  @Override
  protected TypeInfoBase getClassType()
  {
    return ValueConverter.getTypeInfo(HtmlElement.class);
  }
}
