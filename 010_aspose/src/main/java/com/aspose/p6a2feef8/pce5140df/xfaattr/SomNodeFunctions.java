/*
 * Exposes SomNode to scripts. registerAttributes declares the callable functions and properties,
 * and invoke unwraps the target as a SomNode and dispatches on the member name's position in
 * methodNames. Node and list results are wrapped with nodeValue and an ObjectTypes descriptor;
 * strings go through toValue, and the sibling index through numberValue.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.script.xfaattr.FunctionNodeBase;
import com.aspose.slides.internal.core.ObjectTypes;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.internal.TypeResolver;

public class SomNodeFunctions extends FunctionNodeBase {
    static final TypeInfoBase schemaType = TypeResolver.getTypeInfo(SomNode.class);
    /**
     * Positions in this list are the case labels in invoke, so inserting or reordering names
     * changes which branch runs.
     */
    private static final DrawingElementNames methodNames =
            new DrawingElementNames("resolveNode", "resolveNodes", "get_all", "get_classAll", "get_classIndex",
                    "get_name", "get_index", "set_name", "get_nodes", "get_parent", "get_somExpression");

    @Override
    public void registerAttributes() {
        defineFunction("resolveNode");
        defineFunction("resolveNodes");
        // name is the only property registered with flag 3, and the only one that invoke can also
        // set, through set_name.
        defineAttribute("all", 1);
        defineAttribute("classAll", 1);
        defineAttribute("classIndex", 1);
        defineAttribute("index", 1);
        defineAttribute("name", 3);
        defineAttribute("nodes", 1);
        defineAttribute("parent", 1);
        defineAttribute("somExpression", 1);
    }

    @Override
    public TypeInfoBase getSchemaType() {
        return schemaType;
    }

    @Override
    protected TypeInfoBase getDefaultValue() {
        // Unlike the property classes, the default here is the ClassNameAccessor type info.
        return ClassNameAccessor.schemaType;
    }

    @Override
    protected JsValue invoke(String name, JsValue target, JsValue[] argv) {
        // The target must wrap a SomNode; any other object fails this cast.
        SomNode somNode = (SomNode) target.unwrap();

        switch (methodNames.indexOf(name)) {
            case 0: {
                // resolveNode returns undefined when the path matches nothing; otherwise it
                // returns the first match.
                AbstractNode node = somNode.resolveFirst(argv[0].toString());
                if (node == null) {
                    return undefinedValue();
                }
                return nodeValue(node, ObjectTypes.descriptorOf(node));
            }
            case 1: {
                // resolveNodes returns the list even when it is empty.
                ItemList col = somNode.resolveAll(argv[0].toString());
                return nodeValue(col, ObjectTypes.descriptorOf(col));
            }
            // all, classAll and classIndex are registered but yield undefined here.
            case 2:
                return undefinedValue();
            case 3:
                return undefinedValue();
            case 4:
                return undefinedValue();
            case 5:
                return toValue(somNode.getName());
            case 6:
                return numberValue(somNode.indexAmongSiblings());
            case 7:
                // set_name and both resolve functions read argv[0], so callers must pass at least
                // one argument; its string form is used.
                somNode.setName(argv[0].toString());
                return undefinedValue();
            case 8:
                return nodeValue(somNode.getNodes(), ObjectTypes.descriptorOf(somNode.getNodes()));
            case 9:
                return nodeValue(somNode.getParent(), ObjectTypes.descriptorOf(somNode.getParent()));
            case 10:
                return toValue(somNode.getSomExpression());
            // Names not in methodNames raise a script error.
            default:
                throw new JsException("unknown function");
        }
    }
}
