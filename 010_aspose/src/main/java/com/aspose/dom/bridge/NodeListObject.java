/*
 * Exposes a NodeList3 to scripts through one callable, item, and a length property. invokeFunction
 * unwraps the list and dispatches on the name's index in functionNames. item returns undefined for
 * a null node and otherwise a wrapper typed by the node's runtime class.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.scripting.ScriptableBase;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.NodeList3;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class NodeListObject extends ScriptableBase {
  private static final TypeInfoBase fieldType = ValueConverter.getTypeInfo(NodeList3.class);
  /**
   * Case 0 is item and case 1 is the length accessor; reordering these names swaps the branches.
   */
  private static final DrawingElementNames functionNames =
      new DrawingElementNames("item", "get_length");

  @Override
  public void declareFunctions() {
    declareFunction("item");
    declareProperty("length", 1);
  }

  @Override
  public TypeInfoBase getType() {
    return fieldType;
  }

  @Override
  protected JsValue invokeFunction(String name, JsValue thisObj, JsValue[] arguments) {
    NodeList3 obj =
        (NodeList3) thisObj.unwrap();

    switch (functionNames.indexOf(name)) {
      case 0:
      {
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        // Exactly one argument is required; it is converted with toInteger and used as the list
        // position.
        Node2 result =  obj.item(arguments[0].toInteger());

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 1:
        {
          return numberValue(obj.getLength());
        }
      default:
        throw new JsException("unknown function");
    }
  }
}
