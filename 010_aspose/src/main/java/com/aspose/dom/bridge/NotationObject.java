/*
 * Exposes a DomNotation's publicId and systemId to scripts as two properties, each with only a
 * get_ entry. invokeFunction maps both getters to string values and throws for any other name.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.scripting.ScriptableBase;
import com.aspose.p7cce53cf.pf4dd765c.dom.DomNotation;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class NotationObject extends ScriptableBase {
  private static final TypeInfoBase fieldType = ValueConverter.getTypeInfo(DomNotation.class);
  /**
   * Index 0 reads publicId and index 1 reads systemId, matching the case labels.
   */
  private static final DrawingElementNames functionNames =
      new DrawingElementNames("get_publicId", "get_systemId");

  @Override
  public void declareFunctions() {
    declareProperty("publicId", 1);
    declareProperty("systemId", 1);
  }

  @Override
  public TypeInfoBase getType() {
    return fieldType;
  }

  @Override
  protected JsValue invokeFunction(String name, JsValue thisObj, JsValue[] arguments) {
    DomNotation obj =
        (DomNotation) thisObj.unwrap();

    switch (functionNames.indexOf(name)) {
      case 0:
        {
          return stringValue(obj.getPublicId());
        }
      case 1:
        {
          return stringValue(obj.getSystemId());
        }
      default:
        throw new JsException("unknown function");
    }
  }

  /**
   * Reports Node2's type info as the context type. NotationObject and ProcessingInstructionObject
   * override this; the map, list, node and string-list bridges shown do not.
   */
  @Override
  protected TypeInfoBase getContextType() {
    return ValueConverter.getTypeInfo(Node2.class);
  }
}
