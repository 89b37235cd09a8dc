/*
 * Binds the IdentifierNode type to script with no members of its own and names Node2 as its parent
 * type.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.binding.BindingBase;
import com.aspose.p7cce53cf.pf4dd765c.dom.IdentifierNode;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class TypeInfoBinding extends BindingBase
{
    private static final TypeInfoBase typeInfoClass = ValueConverter.getTypeInfo(IdentifierNode.class);

    /**
     * With nothing declared here, the binding adds no functions or properties of its own.
     */
    @Override
    public void registerMembers()
    {
    }

    @Override
    public TypeInfoBase getSourceType()
    {
        return typeInfoClass;
    }

    @Override
    protected TypeInfoBase getParentType()
    {
        return ValueConverter.getTypeInfo(Node2.class);
    }
}
