/*
 * Exposes a DomNamedNodeMap to the script engine. declareFunctions registers seven callable names
 * and a length property. invokeFunction unwraps the script-side this value into the map and
 * dispatches on the name's position in functionNames. Each lookup branch checks the argument count
 * and converts script values to strings, integers or Node2 objects before calling the map. A null
 * node comes back as undefined; any other node is wrapped as a script object typed by its own
 * runtime class.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.scripting.ScriptableBase;
import com.aspose.p7cce53cf.pf4dd765c.dom.DomNamedNodeMap;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class NamedNodeMapObject extends ScriptableBase {
  private static final TypeInfoBase fieldType = ValueConverter.getTypeInfo(DomNamedNodeMap.class);
  /**
   * The order of these names fixes the case numbers in invokeFunction: indexOf("item") is 3.
   * Inserting a name earlier would shift every later branch and send calls to the wrong map
   * method.
   */
  private static final DrawingElementNames functionNames =
      new DrawingElementNames("getNamedItem", "setNamedItem", "removeNamedItem", "item", "get_length",
          "getNamedItemNS", "setNamedItemNS", "removeNamedItemNS");

  @Override
  public void declareFunctions() {
    declareFunction("getNamedItem");
    declareFunction("setNamedItem");
    declareFunction("removeNamedItem");
    declareFunction("item");
    declareFunction("getNamedItemNS");
    declareFunction("setNamedItemNS");
    declareFunction("removeNamedItemNS");
    // length is the only property here. functionNames has just a get_length entry for it, served
    // by case 4, and no set_ entry.
    declareProperty("length", 1);
  }

  @Override
  public TypeInfoBase getType() {
    return fieldType;
  }

  @Override
  protected JsValue invokeFunction(String name, JsValue thisObj, JsValue[] arguments) {
    // The cast assumes thisObj wraps a DomNamedNodeMap. Any other wrapped object fails with
    // ClassCastException before dispatch.
    DomNamedNodeMap obj =
        (DomNamedNodeMap) thisObj.unwrap();

    switch (functionNames.indexOf(name)) {
      case 0:
      {
        // Arity is exact: getNamedItem() and getNamedItem("a", "b") both throw. The NS lookup and
        // removal use the same check with 2; length has none.
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        Node2 result =  obj.getNamedItem(arguments[0].toString());

        if (result == null)
          return undefinedValue();

        // The wrapper's type comes from NumberComparer.typeInfoOf applied to the found node, not
        // from the fixed Node2 type.
        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 1:
      {
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        // The unwrapped argument is cast to Node2. A script value holding another kind of object
        // throws ClassCastException, while a null object reaches the map as null.
        Node2 result =  obj.setNamedItem((Node2) arguments[0].unwrapObject());

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 2:
      {
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        Node2 result =  obj.removeNamedItem(arguments[0].toString());

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 3:
      {
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        // The script index goes through toInteger before reaching the map.
        Node2 result =  obj.item(arguments[0].toInteger());

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 4:
        {
          return numberValue(obj.getLength());
        }
      case 5:
      {
        if (ArrayUtil2.wrap(arguments).getLength() != 2)
          throw new JsException("invalid arguments count."
        );

        Node2 result =  obj.getNamedItemNS(arguments[0].toString(), arguments[1].toString());

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 6:
      {
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        Node2 result =  obj.setNamedItemNS((Node2) arguments[0].unwrapObject());

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 7:
      {
        if (ArrayUtil2.wrap(arguments).getLength() != 2)
          throw new JsException("invalid arguments count."
        );

        Node2 result =  obj.removeNamedItemNS(arguments[0].toString(), arguments[1].toString());

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      // Hit for names absent from functionNames and for positions with no case, so the name list
      // and the switch must change together.
      default:
        throw new JsException("unknown function");
    }
  }
}
