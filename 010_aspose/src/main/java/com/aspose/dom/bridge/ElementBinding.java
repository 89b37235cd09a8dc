/*
 * Exposes an ElementImpl host object to script as attribute functions and element properties.
 * invokeMember casts the host object and turns the member name into an index through
 * attributeNames. It checks the exact argument count, converts arguments with toString, toBoolean
 * or getObject, and calls the matching ElementImpl method. Results come back wrapped as strings,
 * booleans or numbers, as objects tagged with type info, or as the null value for mutators.
 * registerMembers declares functions for the methods that take arguments and properties for the
 * get_ entries. The parent type is Node2.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.binding.BindingBase;
import com.aspose.p7cce53cf.pf4dd765c.dom.NamedNodeMap;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.NodeList3;
import com.aspose.p7cce53cf.pf4dd765c.dom.SelectorNode;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ElementBinding extends BindingBase
{
    /**
     * ElementImpl is the host type served here, and HtmlElementBinding names it as its parent
     * type.
     */
    private static final TypeInfoBase elementClass = ValueConverter.getTypeInfo(com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl.class);
    /**
     * The position of each entry is the case label in invokeMember; adding or moving a name shifts
     * every later case.
     */
    private static final DrawingElementNames attributeNames = new DrawingElementNames(
            "get_tagName",
            "getAttribute",
            "setAttribute",
            "removeAttribute",
            "getAttributeNode",
            "setAttributeNode",
            "removeAttributeNode",
            "getElementsByTagName",
            "getAttributeNS",
            "setAttributeNS",
            "removeAttributeNS",
            "getAttributeNodeNS",
            "setAttributeNodeNS",
            "getElementsByTagNameNS",
            "hasAttribute",
            "hasAttributeNS",
            "get_schemaTypeInfo",
            "setIdAttribute",
            "setIdAttributeNS",
            "setIdAttributeNode",
            "get_firstElementChild",
            "get_lastElementChild",
            "get_previousElementSibling",
            "get_nextElementSibling",
            "get_childElementCount");

    @Override
    public TypeInfoBase getSourceType()
    {
        return elementClass;
    }

    @Override
    protected JsValue invokeMember(String name, JsValue thisObj, JsValue[] args)
    {
        // The host object must be an ElementImpl; otherwise this cast throws before any dispatch.
        com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl element = (com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl)thisObj.getHostObject();
        // Example: a script call getAttribute("href") resolves to index 1, passes the one-argument
        // check and returns wrap(element.getAttribute("href")).
        switch (attributeNames.indexOf(name))
        {
            case 0: // tagName
                return wrap(element.getTagName());
            case 1: // getAttribute
                // The count must match exactly, so both missing and extra arguments end in the
                // same JsException.
                if (ArrayUtil2.wrap(args).getLength() != 1) throw new JsException("invalid arguments count.");
                // Each argument is converted with toString, so a number argument such as 5 arrives
                // as its string form.
                return wrap(element.getAttribute(args[0].toString()));
            case 2: // setAttribute
                if (ArrayUtil2.wrap(args).getLength() != 2) throw new JsException("invalid arguments count.");
                element.setAttribute(args[0].toString(), args[1].toString());
                // Mutators return the binding's null value instead of a result from the element.
                return nullValue();
            case 3: // removeAttribute
                if (ArrayUtil2.wrap(args).getLength() != 1) throw new JsException("invalid arguments count.");
                element.removeAttribute(args[0].toString());
                return nullValue();
            case 4: // getAttributeNode
                if (ArrayUtil2.wrap(args).getLength() != 1) throw new JsException("invalid arguments count.");
                // The returned node is wrapped with the fixed SelectorNode type info, not with the
                // type of the node at runtime.
                return wrapObject(element.getAttributeNode(args[0].toString()), ValueConverter.getTypeInfo(SelectorNode.class));
            case 5: // setAttributeNode
                if (ArrayUtil2.wrap(args).getLength() != 1) throw new JsException("invalid arguments count.");
                // The argument is unwrapped with getObject and cast to SelectorNode, so passing
                // any other object throws ClassCastException.
                return wrapObject(element.setAttributeNode((SelectorNode)args[0].getObject()), ValueConverter.getTypeInfo(SelectorNode.class));
            case 6: // removeAttributeNode
                if (ArrayUtil2.wrap(args).getLength() != 1) throw new JsException("invalid arguments count.");
                return wrapObject(element.removeAttributeNode((SelectorNode)args[0].getObject()), ValueConverter.getTypeInfo(SelectorNode.class));
            case 7: // getElementsByTagName
                if (ArrayUtil2.wrap(args).getLength() != 1) throw new JsException("invalid arguments count.");
                // Lists that match a tag name are wrapped with NodeList3 type info.
                return wrapObject(element.getElementsByTagName(args[0].toString()), ValueConverter.getTypeInfo(NodeList3.class));
            case 8: // getAttributeNS
                if (ArrayUtil2.wrap(args).getLength() != 2) throw new JsException("invalid arguments count.");
                return wrap(element.getAttributeNs(args[0].toString(), args[1].toString()));
            case 9: // setAttributeNS
                // The namespace form takes three strings, which go to setAttributeNs in the order
                // they were given.
                if (ArrayUtil2.wrap(args).getLength() != 3) throw new JsException("invalid arguments count.");
                element.setAttributeNs(args[0].toString(), args[1].toString(), args[2].toString());
                return nullValue();
            case 10: // removeAttributeNS
                if (ArrayUtil2.wrap(args).getLength() != 2) throw new JsException("invalid arguments count.");
                element.removeAttributeNs(args[0].toString(), args[1].toString());
                return nullValue();
            case 11: // getAttributeNodeNS
                if (ArrayUtil2.wrap(args).getLength() != 2) throw new JsException("invalid arguments count.");
                return wrapObject(element.getAttributeNodeNs(args[0].toString(), args[1].toString()), ValueConverter.getTypeInfo(SelectorNode.class));
            case 12: // setAttributeNodeNS
                if (ArrayUtil2.wrap(args).getLength() != 1) throw new JsException("invalid arguments count.");
                // The namespaced node setter takes one node and sends it to replaceAttributeNode,
                // and the node that method returns is wrapped as a SelectorNode.
                return wrapObject(element.replaceAttributeNode((SelectorNode)args[0].getObject()), ValueConverter.getTypeInfo(SelectorNode.class));
            case 13: // getElementsByTagNameNS
                if (ArrayUtil2.wrap(args).getLength() != 2) throw new JsException("invalid arguments count.");
                if (ArrayUtil2.wrap(args).getLength() != 2) throw new JsException("invalid arguments count.");
                return wrapObject(element.getElementsByTagNameNs(args[0].toString(), args[1].toString()), ValueConverter.getTypeInfo(NodeList3.class));
            case 14: // hasAttribute
                if (ArrayUtil2.wrap(args).getLength() != 1) throw new JsException("invalid arguments count.");
                return wrapBoolean(element.hasAttribute(args[0].toString()));
            case 15: // hasAttributeNS
                if (ArrayUtil2.wrap(args).getLength() != 2) throw new JsException("invalid arguments count.");
                return wrapBoolean(element.hasAttributeNs(args[0].toString(), args[1].toString()));
            case 16: // schemaTypeInfo
                // The schemaTypeInfo property returns element.getNamedNodeMap() wrapped with
                // NamedNodeMap type info.
                return wrapObject(element.getNamedNodeMap(), ValueConverter.getTypeInfo(NamedNodeMap.class));
            case 17: // setIdAttribute
                if (ArrayUtil2.wrap(args).getLength() != 2) throw new JsException("invalid arguments count.");
                // The second argument becomes a flag through toBoolean, so setIdAttribute needs
                // exactly a name and a flag.
                element.setAttributeFlag(args[0].toString(), args[1].toBoolean());
                return nullValue();
            case 18: // setIdAttributeNS
                if (ArrayUtil2.wrap(args).getLength() != 3) throw new JsException("invalid arguments count.");
                element.setAttributeNsFlag(args[0].toString(), args[1].toString(), args[2].toBoolean());
                return nullValue();
            case 19: // setIdAttributeNode
                if (ArrayUtil2.wrap(args).getLength() != 2) throw new JsException("invalid arguments count.");
                // The node argument is unwrapped and cast to SelectorNode, in the same way as
                // setAttributeNode.
                element.setAttributeNodeFlag((SelectorNode)args[0].getObject(), args[1].toBoolean());
                return nullValue();
            case 20: // firstElementChild
            {
                // A missing child gives the null value instead of wrapping a null object; a found
                // node is wrapped with type info taken from the node itself through
                // NumberComparer.typeOf.
                com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl node = element.selectFirstChild();
                if (node == null)
                    return nullValue();
                return wrapObject(node, NumberComparer.typeOf(node));
            }
            case 21: // lastElementChild
            {
                com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl node = element.selectLastChild();
                if (node == null)
                    return nullValue();
                return wrapObject(node, NumberComparer.typeOf(node));
            }
            case 22: // previousElementSibling
            {
                // Same null check and runtime type lookup as the child cases, applied to the node
                // that getParentNode returns.
                com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl node = element.getParentNode();
                if (node == null)
                    return nullValue();
                return wrapObject(node, NumberComparer.typeOf(node));
            }
            case 23: // nextElementSibling
            {
                // Same pattern again for the node that getNextSibling returns.
                com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl node = element.getNextSibling();
                if (node == null)
                    return nullValue();
                return wrapObject(node, NumberComparer.typeOf(node));
            }
            case 24: // childElementCount
                // The count comes from element.getLength() and is returned as a number value.
                return wrapNumber(element.getLength());
        }

        // Names not in attributeNames fall through the switch to this throw.
        throw new JsException("unknown function");
    }

    @Override
    protected TypeInfoBase getParentType()
    {
        return ValueConverter.getTypeInfo(Node2.class);
    }

    @Override
    public void registerMembers()
    {
        // Every entry that takes arguments is declared as a function; the get_ entries follow as
        // properties.
        defineFunction("getAttribute");
        defineFunction("setAttribute");
        defineFunction("removeAttribute");
        defineFunction("getAttributeNode");
        defineFunction("setAttributeNode");
        defineFunction("removeAttributeNode");
        defineFunction("getElementsByTagName");
        defineFunction("getAttributeNS");
        defineFunction("setAttributeNS");
        defineFunction("removeAttributeNS");
        defineFunction("getAttributeNodeNS");
        defineFunction("setAttributeNodeNS");
        defineFunction("getElementsByTagNameNS");
        defineFunction("hasAttribute");
        defineFunction("hasAttributeNS");
        defineFunction("setIdAttribute");
        defineFunction("setIdAttributeNS");
        defineFunction("setIdAttributeNode");
        // Each of these properties uses the second argument 1.
        defineProperty("tagName", 1);
        defineProperty("schemaTypeInfo", 1);
        defineProperty("firstElementChild", 1);
        defineProperty("lastElementChild", 1);
        defineProperty("previousElementSibling", 1);
        defineProperty("nextElementSibling", 1);
        defineProperty("childElementCount", 1);
    }
}
