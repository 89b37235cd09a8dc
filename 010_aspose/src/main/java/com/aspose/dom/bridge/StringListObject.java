/*
 * Exposes a KeyValueList to scripts. Two index-based lookups return names or namespace URIs, two
 * membership tests return booleans, and one size accessor returns a number. invokeFunction unwraps
 * the list, checks each call's argument count and dispatches on the name's position in
 * functionNames.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.scripting.ScriptableBase;
import com.aspose.p7cce53cf.pf4dd765c.dom.KeyValueList;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class StringListObject extends ScriptableBase {
  private static final TypeInfoBase fieldType = ValueConverter.getTypeInfo(KeyValueList.class);
  /**
   * Case numbers follow this order: getName 0, getNamespaceURI 1, get_Length 2 (the size),
   * contains 3, containsNS 4. The script name contains calls containsName on the list, and
   * containsNS calls its two-argument contains.
   */
  private static final DrawingElementNames functionNames =
      new DrawingElementNames("getName", "getNamespaceURI", "get_Length", "contains", "containsNS");

  @Override
  public void declareFunctions() {
    declareFunction("getName");
    declareFunction("getNamespaceURI");
    declareFunction("contains");
    declareFunction("containsNS");
    declareProperty("length", 1);
  }

  @Override
  public TypeInfoBase getType() {
    return fieldType;
  }

  @Override
  protected JsValue invokeFunction(String name, JsValue thisObj, JsValue[] arguments) {
    KeyValueList obj =
        (KeyValueList) thisObj.unwrap();

    switch (functionNames.indexOf(name)) {
      case 0:
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        // The position is converted with toInteger, and the name found there is returned through
        // stringValue.
        return stringValue(obj.getNameAt(arguments[0].toInteger()));
      case 1:
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        return stringValue(obj.getNamespaceURIAt(arguments[0].toInteger()));
      case 2:
        {
          // The count comes from size2 and is returned as a script number.
          return numberValue(obj.size2());
        }
      case 3:
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        // One string argument is checked with containsName.
        return booleanValue(obj.containsName(arguments[0].toString()));
      case 4:
        if (ArrayUtil2.wrap(arguments).getLength() != 2)
          throw new JsException("invalid arguments count."
        );

        // containsNS needs exactly two arguments, both converted with toString and passed in
        // script order to the list's contains.
        return booleanValue(obj.contains(arguments[0].toString(), arguments[1].toString()));
      default:
        throw new JsException("unknown function");
    }
  }
}
