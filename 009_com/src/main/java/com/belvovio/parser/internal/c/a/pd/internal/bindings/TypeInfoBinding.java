/*
 * Makes TypeInfo objects reachable from scripts under the type name TypeInfo by registering four
 * long-valued constants, two getters and one function on a MemberBinder. The getters forward to
 * getTypeName and getTypeNamespace and wrap the result with propertyOf. The isDerivedFrom function
 * unpacks three positional script arguments, casting the first two to String and coercing the
 * third to long, then boxes the answer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.shaded.lib.pd.internal.html.dom.TypeInfo;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.lib.pd.internal.runtime.TypeOps;
import com.belvovio.parser.internal.shaded.lib.pd.internal.values.PropertyValue;

public class TypeInfoBinding extends ElementBinding<TypeInfo> {
    public TypeInfoBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsTypeName() {
        return "TypeInfo";
    }

    @Override
    protected void registerMembers(MemberBinder memberBinder) {
        // The values 1, 2, 4 and 8 each set a separate bit, so any OR of them is distinct; for
        // example, DERIVATION_RESTRICTION | DERIVATION_UNION is 5. Unlike the int constants of
        // SvgTransformBinding, they are built from long literals with the second argument 12.
        memberBinder.addConstant("DERIVATION_RESTRICTION", constantOf(TypeOps.typedValue(1L, 12)));
        memberBinder.addConstant("DERIVATION_EXTENSION", constantOf(TypeOps.typedValue(2L, 12)));
        memberBinder.addConstant("DERIVATION_UNION", constantOf(TypeOps.typedValue(4L, 12)));
        memberBinder.addConstant("DERIVATION_LIST", constantOf(TypeOps.typedValue(8L, 12)));
        // The value a script reads is whatever getTypeName returns, passed through propertyOf with
        // no conversion, and typeNamespace below does the same with getTypeNamespace.
        memberBinder.addIndexedProperty("typeName", 1, new Func1() {
            public PropertyValue convert(TypeInfo typeInfo) {
                return TypeInfoBinding.this.getTypeNameValue(typeInfo);
            }

            @Override
            public Object call(Object target) {
                return convert((TypeInfo) target);
            }
        }, null);
        memberBinder.addIndexedProperty("typeNamespace", 1, new Func1() {
            public PropertyValue convert(TypeInfo typeInfo) {
                return TypeInfoBinding.this.getTypeNamespaceValue(typeInfo);
            }

            @Override
            public Object call(Object target) {
                return convert((TypeInfo) target);
            }
        }, null);
        // Scripts reach isDerivedFrom through the name "isDerivedFrom". Renaming that
        // string changes what scripts must call, even though the Java method stays the same.
        memberBinder.addFunction("isDerivedFrom", new Func2() {
            public PropertyValue invoke(TypeInfo typeInfo, PropertyValue[] args) {
                return isDerivedFrom(typeInfo, args);
            }

            @Override
            public Object call(Object target, Object arguments) {
                return invoke((TypeInfo) target, (PropertyValue[]) arguments);
            }
        });
    }

    private PropertyValue getTypeNameValue(TypeInfo typeInfo) {
        return propertyOf(typeInfo.getTypeName());
    }

    private PropertyValue getTypeNamespaceValue(TypeInfo typeInfo) {
        return propertyOf(typeInfo.getTypeNamespace());
    }

    private PropertyValue isDerivedFrom(TypeInfo typeInfo, PropertyValue[] args) {
        // The first two arguments are cast to String with no conversion, so a numeric script value
        // throws ClassCastException and null passes through. The third is coerced to long, so a
        // script passing 4 sends 4L. Fewer than three arguments throws
        // ArrayIndexOutOfBoundsException.
        return propertyOf(TypeOps.box(typeInfo.isDerivedFrom((String) args[0].getValue(), (String) args[1].getValue(), TypeOps.cast(Convert.changeType(args[2].getValue(), TypeOps.typeOf(Long.TYPE)), Long.TYPE).longValue())));
    }
}
