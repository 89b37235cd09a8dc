/*
 * Exposes a DomProcessingInstruction to scripts as a target property and a data property.
 * invokeFunction reads target and data as strings and writes data through set_data. Other names
 * throw.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.scripting.ScriptableBase;
import com.aspose.p7cce53cf.pf4dd765c.dom.DomProcessingInstruction;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ProcessingInstructionObject extends ScriptableBase {
  private static final TypeInfoBase fieldType = ValueConverter.getTypeInfo(DomProcessingInstruction.class);
  private static final DrawingElementNames functionNames =
      new DrawingElementNames("get_target", "get_data", "set_data");

  @Override
  public void declareFunctions() {
    declareProperty("target", 1);
    // data is declared with 3 and has a set_data entry; target is declared with 1 and has only
    // get_target.
    declareProperty("data", 3);
  }

  @Override
  public TypeInfoBase getType() {
    return fieldType;
  }

  @Override
  protected JsValue invokeFunction(String name, JsValue thisObj, JsValue[] arguments) {
    DomProcessingInstruction obj =
        (DomProcessingInstruction) thisObj.unwrap();

    switch (functionNames.indexOf(name)) {
      case 0:
        {
          return stringValue(obj.getTarget());
        }
      case 1:
        {
          return stringValue(obj.getData());
        }
      case 2:
        // The setter needs exactly one argument, converted with toString.
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        obj.setData(arguments[0].toString());
        break;
      default:
        throw new JsException("unknown function");
    }
    // Reached only after set_data; the getters return earlier.
    return undefinedValue();
  }

  /**
   * Returns Node2's type info as the context type, as NotationObject does.
   */
  @Override
  protected TypeInfoBase getContextType() {
    return ValueConverter.getTypeInfo(Node2.class);
  }
}
