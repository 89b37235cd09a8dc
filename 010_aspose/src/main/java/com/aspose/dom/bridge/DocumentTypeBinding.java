/*
 * Exposes six string properties of a QualifiedName host object to script code. invokeMember looks
 * up the requested name in propertyNames and uses its position to pick one QualifiedName getter.
 * It wraps that getter's result, and any name not in the list fails with a JsException. The parent
 * type is Node2, and registerMembers declares the property names without their get_ prefix.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.binding.BindingBase;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class DocumentTypeBinding extends BindingBase
{
    /**
     * Host objects of the QualifiedName type are the ones this binding serves.
     */
    private static final TypeInfoBase documentTypeClass = ValueConverter.getTypeInfo(QualifiedName.class);
    /**
     * Each name's position in this list is the case number in invokeMember, so the list and the
     * switch must be reordered together.
     */
    private static final DrawingElementNames propertyNames = new DrawingElementNames(
            "get_publicId",
            "get_systemId",
            "get_notationName",
            "get_inputEncoding",
            "get_xmlEncoding",
            "get_xmlVersion");

    @Override
    public TypeInfoBase getSourceType()
    {
        return documentTypeClass;
    }

    @Override
    protected JsValue invokeMember(String name, JsValue thisObj, JsValue[] args)
    {
        // The cast requires that the host object be a QualifiedName; any other host type throws
        // ClassCastException here.
        QualifiedName qualifiedName = (QualifiedName)thisObj.getHostObject();
        // Example: "get_systemId" sits at index 1, so the call returns
        // wrap(qualifiedName.getSuffix()).
        switch (propertyNames.indexOf(name))
        {
            case 0: // get_publicId
                return wrap(qualifiedName.getPrefix());
            case 1: // get_systemId
                return wrap(qualifiedName.getSuffix());
            case 2: // get_notationName
                return wrap(qualifiedName.getNamespace());
            case 3: // get_inputEncoding
                return wrap(qualifiedName.getName());
            case 4: // get_xmlEncoding
                return wrap(qualifiedName.getUri());
            case 5: // get_xmlVersion
                return wrap(qualifiedName.getAlias());
        }

        // Any name whose index falls outside cases 0 to 5 reaches this throw.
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
        // The six names here are the entries of propertyNames with their get_ prefix removed, and
        // all use the same second argument, 1.
        defineProperty("publicId", 1);
        defineProperty("systemId", 1);
        defineProperty("notationName", 1);
        defineProperty("inputEncoding", 1);
        defineProperty("xmlEncoding", 1);
        defineProperty("xmlVersion", 1);
    }
}
