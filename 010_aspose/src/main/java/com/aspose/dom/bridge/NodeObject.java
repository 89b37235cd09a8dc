/*
 * Exposes a Node2 to scripts. declareFunctions registers the node's methods and properties.
 * invokeFunction unwraps the node and dispatches on the name's index in functionNames, whose 40
 * entries match the cases 0 to 39. Argument counts are checked per branch, and script values are
 * converted to strings, booleans, integers or cast node objects. Node results map null to
 * undefined and otherwise wrap with the node's runtime type info; child lists and attribute maps
 * are wrapped with the fixed type info that NodeListObject and NamedNodeMapObject report. Listener
 * branches pair the script callback with the current script host through CallbackBinding.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.scripting.ScriptableBase;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.DomNamedNodeMap;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.NodeList3;
import com.aspose.p7cce53cf.pf4dd765c.dom.UserDataHandler;
import com.aspose.engine.core.dom.events.Event;
import com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.events.CallbackBinding;
import com.aspose.defaultstyles.defaultstyles.internal.ScriptExecutionContext;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class NodeObject extends ScriptableBase {
  private static final TypeInfoBase fieldType = ValueConverter.getTypeInfo(Node2.class);
  /**
   * Positions in this list are the case labels below: for example, appendChild sits at index 24
   * and dispatchEvent at 39. Names are not grouped by kind, so adding one anywhere except the end
   * renumbers every later case.
   */
  private static final DrawingElementNames functionNames =
      new DrawingElementNames("set_textContent", "isSameNode", "lookupPrefix", "isDefaultNamespace",
          "lookupNamespaceURI", "isEqualNode", "getFeature", "setUserData", "getUserData", "get_nodeName", "get_nodeValue",
          "set_nodeValue", "get_nodeType", "get_parentNode", "get_childNodes", "get_firstChild", "get_lastChild",
          "get_previousSibling", "get_nextSibling", "get_attributes", "get_ownerDocument", "insertBefore",
          "replaceChild", "removeChild", "appendChild", "hasChildNodes", "cloneNode", "normalize",
          "isSupported", "get_namespaceURI", "get_prefix", "set_prefix", "get_localName", "hasAttributes",
          "get_baseURI", "compareDocumentPosition", "get_textContent", "addEventListener", "removeEventListener", "dispatchEvent");

  @Override
  public void declareFunctions() {
    declareFunction("isSameNode");
    declareFunction("lookupPrefix");
    declareFunction("isDefaultNamespace");
    declareFunction("lookupNamespaceURI");
    declareFunction("isEqualNode");
    declareFunction("getFeature");
    declareFunction("setUserData");
    declareFunction("getUserData");
    declareFunction("insertBefore");
    declareFunction("replaceChild");
    declareFunction("removeChild");
    declareFunction("appendChild");
    declareFunction("hasChildNodes");
    declareFunction("cloneNode");
    declareFunction("normalize");
    declareFunction("isSupported");
    declareFunction("hasAttributes");
    declareFunction("compareDocumentPosition");
    declareFunction("addEventListener");
    declareFunction("removeEventListener");
    declareFunction("dispatchEvent");
    // The properties declared with 3 are exactly those that also have a set_ entry in
    // functionNames (nodeValue, prefix, textContent). The ones declared with 1 have only a get_
    // entry.
    declareProperty("nodeName", 1);
    declareProperty("nodeValue", 3);
    declareProperty("nodeType", 1);
    declareProperty("parentNode", 1);
    declareProperty("childNodes", 1);
    declareProperty("firstChild", 1);
    declareProperty("lastChild", 1);
    declareProperty("previousSibling", 1);
    declareProperty("nextSibling", 1);
    declareProperty("attributes", 1);
    declareProperty("ownerDocument", 1);
    declareProperty("namespaceURI", 1);
    declareProperty("prefix", 3);
    declareProperty("localName", 1);
    declareProperty("baseURI", 1);
    declareProperty("textContent", 3);
  }

  @Override
  public TypeInfoBase getType() {
    return fieldType;
  }

  @Override
  protected JsValue invokeFunction(String name, JsValue thisObj, JsValue[] arguments) {
    // Every branch, getters included, works on this one unwrapped node; the cast fails with
    // ClassCastException if thisObj wraps something that is not a Node2.
    Node2 obj = (Node2) thisObj.unwrap();

    // Branches that produce a value return directly. Setters and normalize break out of the switch
    // and reach the final undefinedValue().
    switch (functionNames.indexOf(name)) {
      case 0:
        // The setter's own result is dropped, and the break leads to undefined for the script.
        obj.setTextContent(arguments[0].toString());
        break;
      case 1:
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        // The other node is cast from the unwrapped argument; the boolean answer is passed back
        // through booleanValue.
        return booleanValue(obj.isSameNode((Node2) arguments[0].unwrapObject()));
      case 2:
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        // The namespace argument is converted with toString, and the node's answer goes back
        // through stringValue.
        return stringValue(obj.lookupPrefix(arguments[0].toString()));
      case 3:
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        return booleanValue(obj.isDefaultNamespace(arguments[0].toString()));
      case 4:
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        return stringValue(obj.lookupNamespaceURI(arguments[0].toString()));
      case 5:
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        return booleanValue(obj.isEqualNode((Node2) arguments[0].unwrapObject()));
      case 6:
        if (ArrayUtil2.wrap(arguments).getLength() != 2)
          throw new JsException("invalid arguments count."
        );

        // The feature object is returned through objectValue; unlike node results, no
        // null-to-undefined step is applied here.
        return objectValue(obj.getFeature(arguments[0].toString(), arguments[1].toString()));
      case 7:
        if (ArrayUtil2.wrap(arguments).getLength() != 3)
          throw new JsException("invalid arguments count."
        );

        // Takes exactly three arguments: the key as a string, any unwrapped object as data, and a
        // UserDataHandler cast from the third. Whatever the node returns from setUserData is
        // handed back through objectValue.
        return objectValue(obj
            .setUserData(arguments[0].toString(), arguments[1].unwrapObject(), (UserDataHandler) arguments[2].unwrapObject()));
      case 8:
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        return objectValue(obj.getUserData(arguments[0].toString()));
      case 9:
        {
          return stringValue(obj.getNodeName());
        }
      case 10:
        {
          return stringValue(obj.getNodeValue());
        }
      case 11:
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        // Needs exactly one argument, converted with toString; the branch then breaks, so the
        // script gets undefined.
        obj.setNodeValue(arguments[0].toString());
        break;
      case 12:
        {
          // The node type is returned as a script number.
          return numberValue(obj.getNodeType());
        }
      case 13:
      {
        // A node whose getParentNode gives null yields undefined instead of a wrapped null; the
        // sibling and child branches below follow the same rule.
        Node2 result =  obj.getParentNode();

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 14:
        {
          // The child list is wrapped without a null check, using NodeList3's type info, the same
          // value NodeListObject reports from getType.
          return wrapNode(obj.getChildNodes(), ValueConverter.getTypeInfo(NodeList3.class));
        }
      case 15:
      {
        Node2 result =  obj.getFirstChild();

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 16:
      {
        Node2 result =  obj.getLastChild();

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 17:
      {
        Node2 result =  obj.getPreviousSibling();

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 18:
      {
        Node2 result =  obj.getNextSibling();

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 19:
        {
          // Attributes are wrapped with DomNamedNodeMap's type info, matching NamedNodeMapObject's
          // fieldType; there is no null check here.
          return wrapNode(obj.getAttributes(), ValueConverter.getTypeInfo(DomNamedNodeMap.class));
        }
      case 20:
      {
        // The owner comes back as a DocumentImpl and is wrapped with its own runtime type info, or
        // undefined when null.
        DocumentImpl result =  obj.getOwnerDocument();

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 21:
      {
        if (ArrayUtil2.wrap(arguments).getLength() != 2)
          throw new JsException("invalid arguments count."
        );

        // The first script argument is the node to insert and the second is the reference node,
        // passed in that order.
        Node2 result =  obj.insertBefore((Node2) arguments[0].unwrapObject(), (Node2) arguments[1].unwrapObject());

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 22:
      {
        if (ArrayUtil2.wrap(arguments).getLength() != 2)
          throw new JsException("invalid arguments count."
        );

        // Both arguments are cast to Node2 and passed in script order; the node the call returns
        // is wrapped, or undefined when null.
        Node2 result =  obj.replaceChild((Node2) arguments[0].unwrapObject(), (Node2) arguments[1].unwrapObject());

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 23:
      {
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        Node2 result =  obj.removeChild((Node2) arguments[0].unwrapObject());

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 24:
      {
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        Node2 result =  obj.appendChild((Node2) arguments[0].unwrapObject());

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 25:
        {
          return booleanValue(obj.hasChildNodes());
        }
      case 26:
      {
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        // The single argument is read with asBoolean and used as cloneNode's flag.
        Node2 result =  obj.cloneNode(arguments[0].asBoolean());

        if (result == null)
          return undefinedValue();

        return wrapNode(result, NumberComparer.typeInfoOf(result));
      }
      case 27:
        // Takes no arguments and breaks to the shared undefined return.
        obj.normalize();
        break;
      case 28:
        if (ArrayUtil2.wrap(arguments).getLength() != 2)
          throw new JsException("invalid arguments count."
        );

        return booleanValue(obj.isSupported(arguments[0].toString(), arguments[1].toString()));
      case 29:
        {
          return stringValue(obj.getNamespaceURI());
        }
      case 30:
        {
          return stringValue(obj.getPrefix());
        }
      case 31:
        // The new prefix is converted with toString; like the other setters, this branch returns
        // undefined.
        obj.setPrefix(arguments[0].toString());
        break;
      case 32:
        {
          return stringValue(obj.getLocalName());
        }
      case 33:
        {
          return booleanValue(obj.hasAttributes());
        }
      case 34:
        {
          return stringValue(obj.getBaseURI());
        }
      case 35:
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        // The position flags from compareDocumentPosition are returned as a script number.
        return numberValue(obj.compareDocumentPosition((Node2) arguments[0].unwrapObject()));
      case 36:
        {
          return stringValue(obj.getTextContent());
        }
      case 37:
      {
        if (ArrayUtil2.wrap(arguments).getLength() != 3)
          throw new JsException("invalid arguments count."
        );

        // The event type and capture flag are converted here, while the listener is kept as the
        // raw JsValue.
        String type = arguments[0].toString();
        JsValue listener = arguments[1];
                boolean useCapture =  arguments[2].asBoolean();

        // CallbackBinding is given the host of ScriptExecutionContext.getCurrent() at registration
        // time, a fresh wrapper of this node, and the listener.
        obj.addEventListener(type,
                new CallbackBinding(ScriptExecutionContext.getCurrent().getHost(), wrapNode(obj, NumberComparer.typeInfoOf(obj)),
                        listener), useCapture);

        // Registration gives the script nothing back.
        return undefinedValue();
      }
      case 38:
      {
        if (ArrayUtil2.wrap(arguments).getLength() != 3)
          throw new JsException("invalid arguments count."
        );

        String type = arguments[0].toString();
        JsValue listener = arguments[1];
        boolean useCapture =  arguments[2].asBoolean();

        // goes through the node's removeEventListener with a binding built as in addEventListener
        obj.removeEventListener(type,
                new CallbackBinding(ScriptExecutionContext.getCurrent().getHost(), wrapNode(obj, NumberComparer.typeInfoOf(obj)),
                        listener), useCapture);

        // The script receives undefined regardless of whether a listener was removed.
        return undefinedValue();
      }
      case 39:
        if (ArrayUtil2.wrap(arguments).getLength() != 1)
          throw new JsException("invalid arguments count."
        );

        // The argument is cast to Event, and dispatchEvent's boolean result is returned to the
        // script.
        return booleanValue(obj.dispatchEvent((Event) arguments[0].unwrapObject()));
      default:
        // Reached for any name whose index has no case, including names not in functionNames.
        throw new JsException("unknown function");
    }
    // Shared exit for the branches that break.
    return undefinedValue();
  }
}
