/*
 * Serves script access to a wrapped SelectElement: registerMembers declares four methods and
 * eleven properties, and invokeMember maps each call name to its position in memberNames and
 * branches on it. Integer properties go through toInt32, booleans through toBoolean and strings
 * through toString. form and options come back as wrapped objects tagged with the type info given
 * at the call. Setters store the converted first argument and return undefined.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.bindings.DomBinding;
import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FormElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.HtmlFormElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.SelectElement;
import com.aspose.html.scripting.dom.core.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class HtmlSelectElement
  extends DomBinding
{
  private static final TypeInfoBase typeInfo = ValueConverter.getTypeInfo(SelectElement.class);
  /**
   * Positions here are invokeMember's case labels: get_type is 0, getter and setter pairs follow
   * up to get_tabIndex and set_tabIndex at 17 and 18, then add, remove, blur and focus take 19 to
   * 22. type, form and options have only a getter entry, and they are also the properties
   * registered below with flag 1.
   */
  private static final DrawingElementNames memberNames = new DrawingElementNames("get_type", "get_selectedIndex", "set_selectedIndex", "get_value", "set_value", "get_length", "set_length", "get_form", "get_options", "get_disabled", "set_disabled", "get_multiple", "set_multiple", "get_name", "set_name", "get_size", "set_size", "get_tabIndex", "set_tabIndex", "add", "remove", "blur", "focus");
  
  @Override
  public void registerMembers()
  {
    defineMethod("Add");
    defineMethod("Remove");
    defineMethod("Blur");
    defineMethod("Focus");
    defineProperty("type", (byte)1);
    defineProperty("selectedIndex", (byte)3);
    defineProperty("value", (byte)3);
    defineProperty("length", (byte)3);
    defineProperty("form", (byte)1);
    defineProperty("options", (byte)1);
    defineProperty("disabled", (byte)3);
    defineProperty("multiple", (byte)3);
    defineProperty("name", (byte)3);
    defineProperty("size", (byte)3);
    defineProperty("tabIndex", (byte)3);
  }
  
  @Override
  public TypeInfoBase getSharedType()
  {
    return typeInfo;
  }
  
  @Override
  protected JsValue invokeMember(String paramString, JsValue paramJsValue, JsValue[] paramArrayOfJsValue)
  {
    SelectElement localSelectElement = (SelectElement)paramJsValue.getWrappedObject();
    switch (memberNames.indexOf(paramString))
    {
    case 0: 
      return toJsString(localSelectElement.getType());
    case 1: 
      return toJsInt(localSelectElement.getSelectedIndex());
    case 2: 
      // selectedIndex, length, size and tabIndex all read the first argument as a 32-bit integer
      // through toInt32, and no range check is made here before passing it to the element.
      localSelectElement.setSelectedIndex(paramArrayOfJsValue[0].toInt32());
      return undefined();
    case 3: 
      return toJsString(localSelectElement.getValue());
    case 4: 
      localSelectElement.setValue(paramArrayOfJsValue[0].toString());
      return undefined();
    case 5: 
      return toJsInt(localSelectElement.getLength());
    case 6: 
      localSelectElement.setLength(paramArrayOfJsValue[0].toInt32());
      return undefined();
    case 7: 
      // form has no set_form entry, so the only case for it reads the element's form and wraps it
      // with FormElement type info.
      return wrapObject(localSelectElement.getForm(), ValueConverter.getTypeInfo(FormElement.class));
    case 8: 
      return wrapObject(localSelectElement.getOptions(), ValueConverter.getTypeInfo(HtmlFormElement.class));
    case 9: 
      return toJsBoolean(localSelectElement.getDisabled());
    case 10: 
      localSelectElement.setDisabled(paramArrayOfJsValue[0].toBoolean());
      return undefined();
    case 11: 
      return toJsBoolean(localSelectElement.getMultiple());
    case 12: 
      localSelectElement.setMultiple(paramArrayOfJsValue[0].toBoolean());
      return undefined();
    case 13: 
      return toJsString(localSelectElement.getName());
    case 14: 
      localSelectElement.setName(paramArrayOfJsValue[0].toString());
      return undefined();
    case 15: 
      return toJsInt(localSelectElement.getSize());
    case 16: 
      localSelectElement.setSize(paramArrayOfJsValue[0].toInt32());
      return undefined();
    case 17: 
      return toJsInt(localSelectElement.getTabIndex());
    case 18: 
      localSelectElement.setTabIndex(paramArrayOfJsValue[0].toInt32());
      return undefined();
    // add and remove only validate the argument count
    case 19: 
      // wrapArguments counts the passed arguments, so add(a) or add(a, b, c) throws, while add(a,
      // b) returns undefined.
      if (ArrayUtil2.wrapArguments(paramArrayOfJsValue).count() != 2) {
        throw new JsException("invalid arguments count.");
      }
      return undefined();
    case 20: 
      if (ArrayUtil2.wrapArguments(paramArrayOfJsValue).count() != 1) {
        throw new JsException("invalid arguments count.");
      }
      return undefined();
    case 21: 
      return undefined();
    case 22: 
      return undefined();
    }
    // Reached for any index outside 0 to 22.
    throw new JsException("unknown function");
  }
  
  @Override
  protected TypeInfoBase getClassType()
  {
    return ValueConverter.getTypeInfo(HtmlElement.class);
  }
}
