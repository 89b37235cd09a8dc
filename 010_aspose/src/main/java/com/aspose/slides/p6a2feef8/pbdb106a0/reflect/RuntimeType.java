/*
 * Describes a java.lang.Class as a reflection-style type, answering name, hierarchy, array,
 * attribute and member queries. The constructor swaps a primitive class for its wrapper, computes
 * the modifier flag word once and records the declaring type. Every member query goes through a
 * lazily built MemberCache: parseNameSpec normalizes the name and picks the cache's match kind,
 * then each candidate's own flag word must be a subset of the caller's flags with bit 2 flipped.
 * Single-result selectors resolve several survivors either by throwing AmbiguousMatchException or
 * by handing them to a Binder or DefaultBinder. Attribute questions go to AttributeUtils.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.convert.CachedField;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.internal.types.PrimitiveTypes;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;

@ApiExperimental
class RuntimeType extends TypeInfoBase
{
    /**
     * Class used for modifier, superclass, array, interface and annotation queries. It is the
     * wrapper from PrimitiveTypes.getWrapperType when runtimeClass is primitive, otherwise the
     * same class.
     */
    private final Class resolvedClass;
    /**
     * Class exactly as passed in, used for getName, getFullName and getNamespace, so a primitive
     * reports its own name rather than its wrapper's.
     */
    private final Class runtimeClass;
    private final int flags;
    /**
     * Type info of the wrapper class for a primitive, otherwise this instance; getCustomAttributes
     * and isAssignableFrom look at the argument's canonical type.
     */
    private final TypeInfoBase canonicalType;
    /**
     * Null for a top-level class; getReflectedType returns this same value.
     */
    private final TypeInfoBase declaringType;

    /**
     * Built on first use by getMemberCache and then shared by every member lookup on this
     * instance.
     */
    @CachedField
    private MemberCache memberCache;

    /**
     * runtimeClass must be non-null, since isPrimitive is called on it straight away.
     */
    public RuntimeType(Class runtimeClass)
    {
        this.runtimeClass = runtimeClass;
        boolean isPrimitive = runtimeClass.isPrimitive();
        this.resolvedClass = isPrimitive ? PrimitiveTypes.getWrapperType(runtimeClass) : runtimeClass;

        // Fields are assigned in this order because computeModifierFlags reads resolvedClass, so
        // it must run after that field is set.
        this.canonicalType = isPrimitive ? ValueConverter.getTypeInfo(resolvedClass) : this;
        this.flags = computeModifierFlags();

        // The declaring class is taken from runtimeClass, not resolvedClass, so a primitive, which
        // has no declaring class, gets null here.
        this.declaringType = runtimeClass.getDeclaringClass() != null
                ? ValueConverter.getTypeInfo(runtimeClass.getDeclaringClass())
                : null;
    }

    /**
     * Builds the flag word from resolvedClass: 0x20 for interfaces, 0x80 for non-interface
     * abstract classes, 0x100 for final, plus a visibility value. A nested class adds 2, 3, 4 or 5
     * for public, private, protected or package access; a top-level class adds 1 only when public.
     * Example: a public final nested class gives 0x100 | 2 = 0x102.
     */
    private int computeModifierFlags()
    {
        int result = 0;
        int modifiers = resolvedClass.getModifiers();

        if (resolvedClass.isInterface())
            result |= 0x20;
        // Java reports interfaces as abstract, so the isInterface test keeps 0x80 off them; an
        // interface gets 0x20 instead.
        if (Modifier.isAbstract(modifiers) && !resolvedClass.isInterface())
            result |= 0x80;
        if (Modifier.isFinal(modifiers))
            result |= 0x100;
        // Being nested, rather than top-level, selects the visibility values 2 to 5.
        if (resolvedClass.getDeclaringClass() != null)
        {
            if (Modifier.isPublic(modifiers))
                result |= 2;
            else if (Modifier.isPrivate(modifiers))
                result |= 3;
            else if (Modifier.isProtected(modifiers))
                result |= 4;
            else
                result |= 5;
        }
        else
        {
            // A top-level class that is not public gets no visibility bits at all.
            if (Modifier.isPublic(modifiers))
                result |= 1;
        }

        return result;
    }

    @Override
    public String getName()
    {
        // Uses runtimeClass, so a primitive keeps its own simple name and an array gets the
        // bracketed form that Class.getSimpleName gives, such as "String[]".
        return getRuntimeClass().getSimpleName();
    }

    @Override
    public Object invokeMember(
            String strMethodName,
            int invokeAttr,
            Binder binder,
            Object target,
            Object[] args,
            ArgumentSpec[] modifiers,
            CultureInfo culture,
            String[] namedParams
    )
    {
        // Invocation by name is not offered by this type; every call throws.
        throw new NotSupportedException2();
    }

    // Combines the given member traits into binding flag bits
    static int computeBindingFlags(boolean isPublic, boolean declaredOnly, boolean isStatic)
    {
        // Starts from 16 for public members or 32 otherwise, then adds bits for the member's
        // scope. Example: public, declared only, static gives 16 | 2 | 0x48 = 0x5A; non-public,
        // inherited, instance gives 32 | 4 = 36.
        int result = isPublic ? 16 : 32;
        if (declaredOnly)
        {
            int declared = result | 2;
            if (isStatic)
                return declared | 0x48;
            return declared | 4;
        }
        if (isStatic)
            return result | 8;
        return result | 4;
    }

    @Override
    public ConstructorMember[] getConstructors(int bindingAttr)
    {
        // With calling convention 3 and null parameter types, matchesParams accepts every
        // constructor, so only the flag-subset test filters the list.
        return findConstructors(null, bindingAttr, 3, null, false);
    }

    @Override
    protected ConstructorMember selectConstructor(
            int bindingAttr,
            Binder binder,
            int callConvention,
            TypeInfoBase[] paramTypes,
            ArgumentSpec[] modifiers)
    {
        // Candidates are narrowed here by flags and by matchesParams against paramTypes before any
        // binder runs.
        ConstructorMember[] cons = findConstructors(null, bindingAttr, 3, paramTypes, false);
        // The default binder is fetched before the empty check, so it is set even when null is
        // returned.
        if (binder == null)
            binder = getDefaultBinder();

        // No candidate yields null, not an exception.
        if (cons.length == 0)
            return null;

        // A lone candidate that takes no parameters is returned directly when no types were asked
        // for, without consulting any binder.
        if (paramTypes.length == 0 && cons.length == 1)
        {
            ParameterInfo[] parms = cons[0].getParameters();
            if (parms == null || parms.length == 0)
                return cons[0];
        }

        // When bit 65536 is set, DefaultBinder.bindConstructors chooses and the binder argument is
        // ignored.
        if ((bindingAttr & 65536) != 0)
            return ValueConverter.cast(DefaultBinder.bindConstructors(cons, paramTypes, modifiers), ConstructorMember.class);

        // Otherwise the given or default binder picks among the candidates and the result is cast
        // back to ConstructorMember.
        return ValueConverter.cast(binder.bindMember(bindingAttr, cons, paramTypes, modifiers), ConstructorMember.class);
    }

    @Override
    protected Invokable selectMethod(
            String strMethodName,
            int bindingAttr,
            Binder binder,
            int callConvention,
            TypeInfoBase[] paramTypes,
            ArgumentSpec[] modifiers)
    {
        // Candidates are already filtered by name, flags, calling convention and parameter types.
        Invokable[] method_list = findMethods(strMethodName, bindingAttr, callConvention, paramTypes, false);
        if (method_list.length == 0)
            return null;

        if (paramTypes == null || paramTypes.length == 0)
        {
            // A single candidate wins outright whether paramTypes is null or empty.
            if (method_list.length == 1)
                return method_list[0];
            // Only a null paramTypes takes this path: all candidates must share the first one's
            // signature, else the match is ambiguous, and pickBestMatch then chooses. An empty
            // array with several candidates falls through to the binder instead.
            if (paramTypes == null)
            {
                for (int i = 1; i < method_list.length; i++)
                    if (!DefaultBinder.isSameSignature(method_list[i], method_list[0]))
                        throw new AmbiguousMatchException("Ambiguous match found.");

                return ValueConverter.cast(DefaultBinder.pickBestMatch(method_list, method_list.length), Invokable.class);
            }
        }

        // The binder is needed only from here on, so it is resolved late, unlike in
        // selectConstructor.
        if (binder == null)
            binder = getDefaultBinder();
        return ValueConverter.cast(binder.bindMember(bindingAttr, method_list, paramTypes, modifiers), Invokable.class);
    }

    @Override
    public Invokable[] getMethods(int bindingAttr)
    {
        return findMethods(null, bindingAttr, 3, null, false);
    }

    @Override
    public FieldInfo selectField(String strFieldName, int bindingAttr)
    {
        // A null name throws ArgumentNullException3 before any lookup.
        if (strFieldName == null)
            throw new ArgumentNullException3();

        boolean prefixLookup = false;
        int ml = 0;
        String[] strFieldNameRef = new String[] {strFieldName};
        boolean[] prefixLookupRef = new boolean[] {prefixLookup};
        int[] mlRef = new int[] {ml};

        // Lowercases the name when bit 1 is set and sets the cache match kind; no trailing "*" is
        // stripped on this path.
        parseNameSpecSimple(bindingAttr, strFieldNameRef, prefixLookupRef, mlRef);
        String name = strFieldNameRef[0];
        boolean prefix = prefixLookupRef[0];
        int matchtype = mlRef[0];

        // The cache returns fields already narrowed by match kind and name.
        List<FieldInfo1> fields = getMemberCache().getFields(matchtype, name);

        FieldInfo match = null;
        // Bit 2 is flipped before the subset test. Example: bindingAttr 0x14 becomes 0x16; a field
        // whose index is 0x06 passes since 0x16 & 0x06 = 0x06, while one with 0x24 fails since
        // 0x16 & 0x24 = 0x04.
        bindingAttr ^= 2;
        boolean mismatch = false;
        for (int i = 0; i < fields.size(); i++)
        {
            FieldInfo1 finfo = fields.get_Item(i);

            // Every bit of the field's own index must be present in the flipped flags.
            if ((bindingAttr & finfo.getIndex()) != finfo.getIndex())
                continue;

            // A second surviving field declared by the same type as the current match is
            // ambiguous; two strictfp declaring types only mark a pending mismatch.
            if (match != null)
            {
                if (finfo.getDeclaringType() == match.getDeclaringType())
                    throw new AmbiguousMatchException("Ambiguous match found.");
                if (match.getDeclaringType().isStrictFp() && finfo.getDeclaringType().isStrictFp())
                    mismatch = true;
            }

            // The new field replaces the match when its declaring type is a subtype of the
            // match's, or when the match's declaring type is strictfp, so the most derived
            // declaration wins.
            if (match == null || finfo.getDeclaringType().isSubtypeOf(match.getDeclaringType()) || match.getDeclaringType().isStrictFp())
                match = finfo;
        }

        // The pending mismatch becomes an ambiguity only if the field finally kept also has a
        // strictfp declaring type.
        if (mismatch && match.getDeclaringType().isStrictFp())
            throw new AmbiguousMatchException("Ambiguous match found.");

        // Null when no field passes the flag test.
        return match;
    }

    @Override
    public FieldInfo[] getFields(int bindingAttr)
    {
        // Goes through findEvents with no name, which reads the cache's field list, so every field
        // whose flags pass the subset test is returned.
        return findEvents(null, bindingAttr, false);
    }

    @Override
    protected MethodInfoBase selectMethodBinding(
            String strPropertyName,
            int bindingAttr,
            Binder binder,
            TypeInfoBase returnType,
            TypeInfoBase[] paramTypes,
            ArgumentSpec[] modifiers)
    {
        if (strPropertyName == null)
            throw new ArgumentNullException3();

        // findProperties drops candidates whose parameter count differs from paramTypes when
        // paramTypes is non-null.
        MethodInfoBase[] propertyList = findProperties(strPropertyName, bindingAttr, paramTypes, false);

        if (binder == null)
            binder = getDefaultBinder();
        if (propertyList.length == 0)
            return null;

        // With no parameter types, a single candidate is accepted only if returnType is null or
        // the very same object as the candidate's return type; otherwise the result is null.
        if (paramTypes == null || paramTypes.length == 0)
        {
            if (propertyList.length == 1)
            {
                if (returnType == null || returnType == propertyList[0].getReturnType())
                    return propertyList[0];

                return null;
            }

            // Several candidates with neither parameter types nor a return type are ambiguous;
            // given a return type, they go on to the binder.
            if (returnType == null && propertyList.length != 1)
                throw new AmbiguousMatchException("Ambiguous match found.");
        }

        // Bit 65536 routes the choice to DefaultBinder.selectMethodBinding and ignores the binder
        // argument.
        if ((bindingAttr & 65536) != 0)
            return DefaultBinder.selectMethodBinding(propertyList, returnType, paramTypes, modifiers);

        return binder.bindMethod(bindingAttr, propertyList, returnType, paramTypes, modifiers);
    }

    @Override
    public MethodInfoBase[] getDeclaredMethods(int bindingAttr)
    {
        // Returns the cache's property entries that pass the flag test, not Java methods.
        return findProperties(null, bindingAttr, null, false);
    }

    @Override
    public Class getRuntimeClass()
    {
        return runtimeClass;
    }

    @Override
    public AttributeProvider getAttributeProvider()
    {
        // Returns the shared instance from AttributeProvider.getInstance, not one per type.
        return AttributeProvider.getInstance();
    }

    @Override
    public String getFullName()
    {
        // Binary name from Class.getName, so a nested class reads "pkg.Outer$Inner".
        return getRuntimeClass().getName();
    }

    @Override
    public String getNamespace()
    {
        Package pkg = getRuntimeClass().getPackage();
        // Class.getPackage returns null for array and primitive classes, which then report an
        // empty namespace.
        return pkg != null ? pkg.getName() : "";
    }

    @Override
    public TypeInfo getTypeInfo()
    {
        // No TypeInfo is offered; callers always get null.
        return null;
    }

    @Override
    public TypeInfoBase getReflectedType()
    {
        return getDeclaringType();
    }

    // Splits a dotted name into its namespace part and the name after the separator
    private static void splitTypeName(String strName, String[] name, String[] ns)
    {
        // Both outputs are cleared first, so a null input leaves both null. Example: "a.b.C" gives
        // ns "a.b" and name "C"; "a.b." gives ns "a.b" and name ""; "C" gives ns null and name
        // "C".
        name[0] = null;
        ns[0] = null;

        if (strName != null)
        {
            // lastIndexOf means only the final dot splits, so nested package parts stay in ns.
            int pos = strName.lastIndexOf(".");
            if (pos != -1)
            {
                ns[0] = StringHelper.substring(strName, 0, pos);
                // The third substring argument is a length: for "a.b.C", pos is 3 and len is 5 - 3
                // - 1 = 1, which takes "C" from index 4.
                int len = strName.length() - ns[0].length() - 1;
                if (len != 0)
                    name[0] = StringHelper.substring(strName, pos + 1, len);
                else
                    name[0] = "";
            }
            else
                name[0] = strName;
        }
    }

    @Override
    public TypeInfoBase getDeclaringType()
    {
        return declaringType;
    }

    @Override
    public TypeInfoBase getCanonicalType()
    {
        return canonicalType;
    }

    @Override
    public TypeInfoBase getBaseType()
    {
        // Uses resolvedClass, so for a primitive this is the wrapper's superclass; interfaces and
        // Object give null.
        if (resolvedClass.getSuperclass() != null)
            return ValueConverter.getTypeInfo(resolvedClass.getSuperclass());
        else
            return null;
    }

    @Override
    protected boolean isArrayType()
    {
        // Also true for any class assignable to ArrayUtil2, not only Java arrays.
        return resolvedClass.isArray() || ArrayUtil2.class.isAssignableFrom(resolvedClass);
    }

    @Override
    public boolean isGeneric()
    {
        return resolvedClass.getTypeParameters().length > 0;
    }

    @Override
    public TypeInfoBase[] getGenericArguments()
    {
        return super.getGenericArguments();
    }

    @Override
    public TypeInfoBase[] getInterfaces()
    {
        // Match kind 0 with a null name is what parseNameSpec produces for no name, so no name
        // filter applies; the list is copied into a fresh array.
        List<TypeInfoBase> list = getMemberCache().getInterfaces(0, null);
        TypeInfoBase[] result = new TypeInfoBase[list.size()];
        for (int i = 0; i < list.size(); i++)
            result[i] = list.get_Item(i);
        return result;
    }

    @Override
    public TypeInfoBase getElementType()
    {
        // For int[][] this gives the type info of int[]; non-array classes give null.
        if (resolvedClass.isArray())
            return ValueConverter.getTypeInfo(resolvedClass.getComponentType());
        else
            return null;
    }

    @Override
    public int getRank()
    {
        // Counts array nesting by peeling component types: int[][] gives 2. A non-array class
        // throws ArgumentException rather than returning 0.
        if (resolvedClass.isArray())
        {
            int arrayRank = 0;
            Class parentClass = resolvedClass;

            while (parentClass.isArray())
            {
                arrayRank++;
                parentClass = parentClass.getComponentType();
            }

            return arrayRank;
        }
        else
            throw new ArgumentException();
    }

    @Override
    protected int getFlags()
    {
        return flags;
    }

    @Override
    public Object[] getAttributes(boolean inherit)
    {
        // Passes the type info of Object as the attribute type to collect against.
        return AttributeUtils.collectAttributes(this, ValueConverter.getTypeInfo(Object.class), inherit);
    }

    @Override
    public Object[] getCustomAttributes(TypeInfoBase attributeType, boolean inherit)
    {
        if (attributeType == null)
            throw new ArgumentNullException3("attributeType");

        // The argument's canonical type must be a RuntimeType; when the cast yields null,
        // ArgumentException is thrown.
        RuntimeType rt = ValueConverter.cast(attributeType.getCanonicalType(), RuntimeType.class);
        if (rt == null)
            throw new ArgumentException("Argument must be a Type", "attributeType");

        return AttributeUtils.collectAttributes(this, rt, inherit);
    }

    @Override
    public Annotation[] getDeclaredAnnotations()
    {
        // Class.getAnnotations also includes annotations inherited from superclasses through
        // @Inherited, not only declared ones.
        return resolvedClass.getAnnotations();
    }

    @Override
    protected boolean hasPrimitiveMapping()
    {
        // True when PrimitiveTypes has a primitive mapping for resolvedClass, for example when
        // this type was built from a primitive.
        return PrimitiveTypes.getPrimitiveMapping(resolvedClass) != null;
    }

    @Override
    public boolean isAssignableFrom(TypeInfoBase attributeType, boolean inherit)
    {
        if (attributeType == null)
            throw new ArgumentNullException3("attributeType");

        // Same canonical-type check as getCustomAttributes, with a different message.
        RuntimeType rt = ValueConverter.cast(attributeType.getCanonicalType(), RuntimeType.class);
        if (rt == null)
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");

        // The answer comes from AttributeUtils.isDefined on this type and the argument's runtime
        // type.
        return AttributeUtils.isDefined(this, rt, inherit);
    }

    @Override
    protected boolean isConstructible()
    {
        // True for sealed or abstract types; otherwise the value-type test decides.
        if (super.isSealed() || super.isAbstract())
            return true;

        return super.isValueType();
    }

    @Override
    public MemberBase[] getMembers(int bindingAttr)
    {
        // Each kind is fetched with no name and no parameter filter, using calling convention 3 so
        // matchesParams accepts all.
        Invokable[] methods = findMethods(null, bindingAttr, 3, null, false);
        ConstructorMember[] constrs = findConstructors(null, bindingAttr, 3, null, false);
        MethodInfoBase[] props = findProperties(null, bindingAttr, null, false);
        ExecutableMember[] fields = findFields(null, bindingAttr, false);
        FieldInfo[] events = findEvents(null, bindingAttr, false);
        TypeInfoBase[] types = findNestedTypes(null, bindingAttr, false);

        // The result holds methods, constructors, properties, executable members, fields and
        // nested types in that order, with each block starting where the previous one ended.
        MemberBase[] members = new MemberBase[methods.length + constrs.length + props.length + fields.length + events.length + types.length];

        int index = 0;
        System.arraycopy(methods, 0, members, index, methods.length);
        index += methods.length;

        System.arraycopy(constrs, 0, members, index, constrs.length);
        index += constrs.length;

        System.arraycopy(props, 0, members, index, props.length);
        index += props.length;

        System.arraycopy(fields, 0, members, index, fields.length);
        index += fields.length;

        System.arraycopy(events, 0, members, index, events.length);
        index += events.length;

        System.arraycopy(types, 0, members, index, types.length);
        index += types.length;

        return members;
    }

    // The types argument is a mask of member kinds; single kinds return their own array
    @Override
    public MemberBase[] findMembers(String strNameReg, int types, int bindingAttr)
    {
        // Names here may end in "*", since every find call below passes prefixLookup true.
        if (strNameReg == null)
            throw new ArgumentNullException3();

        Invokable[] methods = new Invokable[0];
        ConstructorMember[] constrs = new ConstructorMember[0];
        MethodInfoBase[] props = new MethodInfoBase[0];
        ExecutableMember[] fields = new ExecutableMember[0];
        FieldInfo[] events = new FieldInfo[0];
        TypeInfoBase[] types2 = new TypeInfoBase[0];

        // Each kind is searched only when its bit in the types mask is set; the others stay empty
        // arrays.
        if ((types & 8) != 0)
            methods = findMethods(strNameReg, bindingAttr, 3, null, true);

        if ((types & 1) != 0)
            constrs = findConstructors(strNameReg, bindingAttr, 3, null, true);

        if ((types & 0x10) != 0)
            props = findProperties(strNameReg, bindingAttr, null, true);

        if ((types & 2) != 0)
            fields = findFields(strNameReg, bindingAttr, true);

        if ((types & 4) != 0)
            events = findEvents(strNameReg, bindingAttr, true);

        // Either bit 32 or bit 128 asks for nested types.
        if ((types & 0xa0) != 0)
            types2 = findNestedTypes(strNameReg, bindingAttr, true);

        // An exact single-kind mask returns that kind's array as is. Mask 9, bits 8 and 1, returns
        // methods followed by constructors. Any other combination falls through to the full
        // concatenation below.
        switch (types)
        {
            case 1:
                return constrs;
            case 2:
                return fields;
            case 4:
                return events;
            case 8:
                return methods;
            case 16:
                return props;
            case 9:
                MemberInfo[] list = new MemberInfo[methods.length + constrs.length];
                System.arraycopy(methods, 0, list, 0, methods.length);
                System.arraycopy(constrs, 0, list, methods.length, constrs.length);
                return list;
            case 32:
                return types2;
            case 128:
                return types2;
        }

        // Same order as getMembers; kinds that were not requested add zero length.
        MemberBase[] members = new MemberBase[methods.length + constrs.length + props.length + fields.length + events.length + types2.length];

        int index  = 0;
        if (methods.length > 0)
            System.arraycopy(methods, 0, members, index, methods.length);
        index += methods.length;

        if (constrs.length > 0)
            System.arraycopy(constrs, 0, members, index, constrs.length);
        index += constrs.length;

        if (props.length > 0)
            System.arraycopy(props, 0, members, index, props.length);
        index += props.length;

        if (fields.length > 0)
            System.arraycopy(fields, 0, members, index, fields.length);
        index += fields.length;

        if (events.length > 0)
            System.arraycopy(events, 0, members, index, events.length);
        index += events.length;

        if (types2.length > 0)
            System.arraycopy(types2, 0, members, index, types2.length);
        index += types2.length;

        return members;
    }

    /**
     * The value passed as isStatic is type.isPublic() || type.isStatic(), isDefaultMember is
     * passed as isPublic, and isNonProtectedInternal is false. A non-null namespace must then
     * equal the type's namespace exactly.
     */
    private static boolean matchesType(TypeInfoBase type, int bindingAttr, String name, boolean prefixLookup, String namespace)
    {
        if (!matchesMember(type, bindingAttr, type.isPublic() || type.isStatic(), type.isDefaultMember(), false, name, prefixLookup))
            return false;

        if (namespace != null && !type.getNamespace().equals(namespace))
            return false;

        return true;
    }

    /**
     * Checks in order: bit 16 for static members or bit 32 otherwise; bit 2 rejects inherited
     * members; for member kinds other than 32 and 128, either bit 8 (and bit 64 when inherited) or
     * bit 4 is required; then the prefix name test; then a final test on inherited public members.
     */
    private static boolean matchesMember(MemberBase mi, int bindingAttr, boolean isStatic, boolean isPublic, boolean isNonProtectedInternal, String name, boolean prefixLookup)
    {
        if (isStatic)
        {
            if ((bindingAttr & 16) == 0)
                return false;
        }
        else
        {
            if ((bindingAttr & 32) == 0)
                return false;
        }

        // Inherited means the declaring and reflected types are different objects; this is a
        // reference comparison.
        boolean isInherited = mi.getDeclaringType() != mi.getReflectedType();
        if ((bindingAttr & 2) != 0 && isInherited)
            return false;

        if (mi.getMemberKind() != 32 && mi.getMemberKind() != 128)
        {
            if (isNonProtectedInternal)
            {
                if ((bindingAttr & 64) == 0 && isInherited)
                    return false;

                if ((bindingAttr & 8) == 0)
                    return false;
            }
            else
            {
                if ((bindingAttr & 4) == 0)
                    return false;
            }
        }

        // Bit 1 makes the name comparison case-insensitive.
        if (prefixLookup && !matchesName(mi, name, (bindingAttr & 1) != 0))
            return false;

        // An inherited public member under these flags passes only if it is an Invokable with bit
        // 64 or bit 1024 set; any other member kind is rejected.
        if ((bindingAttr & 2) == 0 && isInherited && isPublic && (bindingAttr & 32) != 0 && !isNonProtectedInternal && (bindingAttr & 4) != 0)
        {
            Invokable invokable = ValueConverter.cast(mi, Invokable.class);
            if (invokable == null)
                return false;

            if (!invokable.hasBit64() && !invokable.hasBit1024())
                return false;
        }

        return true;
    }

    private static boolean matchesParams(MemberInfo member, int bindingFlags, int callConvention, TypeInfoBase[] types)
    {
        if ((callConvention & 3) == 0)
        {
            if ((callConvention & 2) != 0 && ((member.getRank() & 2) == 0))
                return false;
            if ((callConvention & 1) != 0 && ((member.getRank() & 1) == 0))
                return false;
        }

        // Null types skip all parameter checks and accept the member.
        if (types != null)
        {
            ParameterInfo[] mparams = member.getParameters();
            if (types.length != mparams.length)
            {
                // A count mismatch is rejected unless at least one bit of 0x3300 is set.
                if ((bindingFlags & 0x3300) == 0)
                    return false;

                boolean doMatch = false;

                // With more types than parameters, doMatch depends on bit 2 of the member's rank.
                // With fewer, doMatch is true unless bit 0x40000 is set and the first unsupplied
                // parameter is optional.
                if (types.length > mparams.length)
                    doMatch = (member.getRank() & 2) == 0;
                else if ((bindingFlags & 0x40000) == 0)
                    doMatch = true;
                else if (!mparams[types.length].isOptional())
                    doMatch = true;

                // doMatch needs at least one parameter, no more than one missing, and a sealed
                // last parameter type. Example: with 3 parameters and 1 type, 1 < 2 rejects; with
                // 2 types the sealed test decides. When doMatch stays false the member is
                // accepted.
                if (doMatch)
                {
                    if (mparams.length == 0)
                        return false;

                    if (types.length < mparams.length - 1)
                        return false;

                    if (!mparams[mparams.length - 1].getType().isSealed())
                        return false;

                    return true;
                }
            }
            else
            {
                // Equal counts are compared type by type only when 0x10000 is set and 0x100 is
                // clear; identity is required, and a null entry in types accepts any parameter.
                if ((bindingFlags & 0x10000) != 0 && (bindingFlags & 0x100) == 0)
                    for (int i = 0; i < mparams.length; i++)
                        if (types[i] != null && mparams[i].getType() != types[i])
                            return false;
            }
        }

        return true;
    }

    private static boolean matchesName(MemberBase mi, String name, boolean ignoreCase)
    {
        if (ignoreCase)
        {
            // Only the member's name is lowercased here; the search name was already lowercased by
            // parseNameSpec when bit 1 was set.
            if (!StringHelper.compareNames(StringHelper.toLowerCase(mi.getName(), CultureInfo.getInvariant()), name, (short)4))
                return false;
        }
        else
        {
            if (!StringHelper.compareNames(mi.getName(), name, (short)4))
                return false;
        }

        return true;
    }

    private MemberCache getMemberCache()
    {
        // Created on the first call and reused afterwards; nothing else assigns this field.
        if (memberCache == null)
            memberCache = new MemberCache(resolvedClass);
        return memberCache;
    }

    /**
     * Shared shape of the find helpers: parse the name, fetch the cache list for the match kind,
     * flip bit 2, keep entries whose flags are a subset, then apply the parameter and prefix
     * tests.
     */
    private ConstructorMember[] findConstructors(String strNameReg, int bindingAttr, int callConvention, TypeInfoBase[] types, boolean prefixLookup)
    {
        boolean prefix = false;
        boolean matchNamespace = false;
        int ml = 0;

        String[] strNameRegRef = new String[] {strNameReg};
        boolean[] prefixRef = new boolean[] {prefix};
        boolean[] matchNamespaceRef = new boolean[] {matchNamespace};
        int[] mlRef = new int[] {ml};

        parseNameSpec(bindingAttr, strNameRegRef, prefixLookup, prefixRef, matchNamespaceRef, mlRef);
        String name = strNameRegRef[0];
        boolean prefixFlag = prefixRef[0];
        boolean namespaceFlag = matchNamespaceRef[0];
        int matchtype = mlRef[0];

        List<ConstructorMember> list = new List<>();

        List<ConstructorInfo> ctors = getMemberCache().getConstructors(matchtype, name);

        // The flipped flags are also what matchesParams sees.
        int bindingAttr2 = bindingAttr ^ 2;
        for (int i = 0; i < ctors.size(); i++)
        {
            ConstructorInfo ctor = ctors.get_Item(i);

            if ((bindingAttr2 & ctor.getBindingFlags()) != ctor.getBindingFlags())
                continue;

            if (!matchesParams(ctor, bindingAttr2, callConvention, types))
                continue;

            // The prefix test runs only for a name that ended in "*"; the case-insensitive flag
            // from parseNameSpec becomes the ignoreCase argument.
            if (prefixFlag && !matchesName(ctor, name, namespaceFlag))
                continue;

            list.addItem(ctor);
        }

        return list.toArray(new ConstructorMember[0]);
    }

    private Invokable[] findMethods(String strNameReg, int bindingAttr, int callConvention, TypeInfoBase[] types, boolean prefixLookup)
    {
        boolean prefix = false;
        boolean matchNamespace = false;
        int ml = 0;

        String[] strNameRegRef = new String[] {strNameReg};
        boolean[] prefixRef = new boolean[] {prefix};
        boolean[] matchNamespaceRef = new boolean[] {matchNamespace};
        int[] mlRef = new int[] {ml};

        parseNameSpec(bindingAttr, strNameRegRef, prefixLookup, prefixRef, matchNamespaceRef, mlRef);
        String name = strNameRegRef[0];
        boolean prefixFlag = prefixRef[0];
        boolean namespaceFlag = matchNamespaceRef[0];
        int matchtype = mlRef[0];

        List<Invokable> list = new List<>();

        List<MethodInfo> methods = getMemberCache().getMethods(matchtype, name);

        int bindingAttr2 = bindingAttr ^ 2;
        for (int i = 0; i < methods.size(); i++)
        {
            MethodInfo method = methods.get_Item(i);

            // For methods the flag word checked against the caller's flags is getIndex.
            if ((bindingAttr2 & method.getIndex()) != method.getIndex())
                continue;

            if (!matchesParams(method, bindingAttr2, callConvention, types))
                continue;

            if (prefixFlag && !matchesName(method, name, namespaceFlag))
                continue;

            list.addItem(method);
        }

        return list.toArray(new Invokable[0]);
    }

    /**
     * Reads the cache's field list and applies only the flag and prefix tests; there is no
     * parameter check.
     */
    private FieldInfo[] findEvents(String strNameReg, int bindingAttr, boolean prefixLookup)
    {
        boolean prefix = false;
        boolean matchNamespace = false;
        int ml = 0;

        String[] strNameRegRef = new String[] {strNameReg};
        boolean[] prefixRef = new boolean[] {prefix};
        boolean[] matchNamespaceRef = new boolean[] {matchNamespace};
        int[] mlRef = new int[] {ml};

        parseNameSpec(bindingAttr, strNameRegRef, prefixLookup, prefixRef, matchNamespaceRef, mlRef);
        String name = strNameRegRef[0];
        boolean prefixFlag = prefixRef[0];
        boolean namespaceFlag = matchNamespaceRef[0];
        int matchtype = mlRef[0];

        List<FieldInfo> list = new List<>();
        List<FieldInfo1> events = getMemberCache().getFields(matchtype, name);

        int bindingAttr2 = bindingAttr ^ 2;
        for (int i = 0; i < events.size(); i++)
        {
            FieldInfo1 field = events.get_Item(i);

            if ((bindingAttr2 & field.getIndex()) != field.getIndex())
                continue;

            if (prefixFlag && !matchesName(field, name, namespaceFlag))
                continue;

            list.addItem(field);
        }

        return list.toArray(new FieldInfo[0]);
    }

    private MethodInfoBase[] findProperties(String strNameReg, int bindingAttr, TypeInfoBase[] types, boolean prefixLookup)
    {
        boolean prefix = false;
        boolean matchNamespace = false;
        int ml = 0;

        String[] strNameRegRef = new String[] {strNameReg};
        boolean[] prefixRef = new boolean[] {prefix};
        boolean[] matchNamespaceRef = new boolean[] {matchNamespace};
        int[] mlRef = new int[] {ml};

        parseNameSpec(bindingAttr, strNameRegRef, prefixLookup, prefixRef, matchNamespaceRef, mlRef);
        String name = strNameRegRef[0];
        boolean prefixFlag = prefixRef[0];
        boolean namespaceFlag = matchNamespaceRef[0];
        int matchtype = mlRef[0];

        List<MethodInfoBase> list = new List<>();
        List<PropertyInfo> props = getMemberCache().getProperties(matchtype, name);

        int bindingAttr2 = bindingAttr ^ 2;
        for (int i = 0; i < props.size(); i++)
        {
            PropertyInfo prop = props.get_Item(i);

            // For properties the flag word checked is getOrder.
            if ((bindingAttr2 & prop.getOrder()) != prop.getOrder())
                continue;
            if (prefixFlag && !matchesName(prop, name, namespaceFlag))
                continue;
            // With types given, only properties whose parameter count equals types.length are
            // kept.
            if (types != null && prop.getParameters().length != types.length)
                continue;

            list.addItem(prop);
        }

        return list.toArray(new MethodInfoBase[0]);
    }

    @Override
    public ExecutableMember getExecutableMember(String strName, int bindingAttr)
    {
        boolean prefixLookup = false;
        int ml = 0;
        if (strName == null)
            throw new ArgumentNullException3();

        String[] strNameRef = new String[] {strName};
        boolean[] prefixLookupRef = new boolean[] {prefixLookup};
        int[] mlRef = new int[] {ml};

        parseNameSpecSimple(bindingAttr, strNameRef, prefixLookupRef, mlRef);
        String name = strNameRef[0];
        boolean prefix = prefixLookupRef[0];
        int matchtype = mlRef[0];

        List<ExecutableMemberImpl> members = getMemberCache().getExecutableMembers(matchtype, name);

        ExecutableMemberImpl match = null;
        int bindingAttr2 = bindingAttr ^ 2;
        for (int i = 0; i < members.size(); i++)
        {
            ExecutableMemberImpl member = members.get_Item(i);

            if ((bindingAttr2 & member.getBindingFlags()) != member.getBindingFlags())
                continue;

            if (match != null)
                throw new AmbiguousMatchException("Ambiguous match found.");

            match = member;
        }

        // Null when no member passes the flag test.
        return match;
    }

    @Override
    public ExecutableMember[] getExecutableMembers(int bindingAttr)
    {
        // Returns every executable member from the cache whose flags pass the subset test.
        return findFields(null, bindingAttr, false);
    }

    private ExecutableMember[] findFields(String strNameReg, int bindingAttr, boolean prefixLookup)
    {
        boolean prefix = false;
        boolean matchNamespace = false;
        int ml = 0;

        String[] strNameRegRef = new String[] {strNameReg};
        boolean[] prefixRef = new boolean[] {prefix};
        boolean[] matchNamespaceRef = new boolean[] {matchNamespace};
        int[] mlRef = new int[] {ml};

        parseNameSpec(bindingAttr, strNameRegRef, prefixLookup, prefixRef, matchNamespaceRef, mlRef);
        String name = strNameRegRef[0];
        boolean prefixFlag = prefixRef[0];
        boolean namespaceFlag = matchNamespaceRef[0];
        int matchtype = mlRef[0];

        List<ExecutableMember> list = new List<>();
        List<ExecutableMemberImpl> members = getMemberCache().getExecutableMembers(matchtype, name);

        int bindingAttr2 = bindingAttr ^ 2;
        for (int i = 0; i < members.size(); i++)
        {
            ExecutableMemberImpl member = members.get_Item(i);

            if ((bindingAttr2 & member.getBindingFlags()) != member.getBindingFlags())
                continue;

            if (prefixFlag && !matchesName(member, name, namespaceFlag))
                continue;

            list.addItem(member);
        }

        return list.toArray(new ExecutableMember[0]);
    }

    // Normalizes the name for lookup and reports prefix, case and list kind through the array arguments
    private static void parseNameSpec(int bindingAttr, String[] name, boolean prefixLookup, boolean[] prefix, boolean[] matchNamespace, int[] flags)
    {
        // Outputs are reset first; flags[0] is always written, while a null name is left as is
        // with match kind 0.
        prefix[0] = false;
        matchNamespace[0] = false;

        if (name[0] != null)
        {
            // Example: "Foo*" with bit 1 set and prefix lookup on becomes "foo" with kind 2, then
            // the "*" is stripped to "foo", prefix becomes true and kind becomes 0.
            if ((bindingAttr & 1) != 0)
            {
                name[0] = StringHelper.toLowerCase(name[0], CultureInfo.getInvariant());
                matchNamespace[0] = true;
                flags[0] = 2;
            }
            else
                flags[0] = 1;

            // Only a trailing "*" counts, and only when the caller asked for prefix lookup.
            if (prefixLookup && StringHelper.endsWith(name[0], "*", (short)4))
            {
                name[0] = StringHelper.substring(name[0], 0, name[0].length() - 1);
                prefix[0] = true;
                flags[0] = 0;
            }
        }
        else
            flags[0] = 0;
    }

    private static void parseNameSpecSimple(int bindingAttr, String[] name, boolean[] prefix, int[] flags)
    {
        // The caller's prefix array receives the case-insensitive flag, since the real prefix
        // output goes to a scratch array; with prefix lookup off, "*" is never stripped.
        parseNameSpec(bindingAttr, name, false, new boolean[1], prefix, flags);
    }

    @Override
    public TypeInfoBase findSingleType(String strNameReg, boolean prefixLookup)
    {
        String name = "";
        String ns = "";
        int ml = 0;
        if (strNameReg == null)
            throw new ArgumentNullException3();

        // 0x30 & ~8 equals 0x30, so both bits 16 and 32 are set; prefixLookup adds bit 1, which
        // makes parseNameSpec lowercase the name.
        int bindingFlags = 0x30 & ~8;
        if (prefixLookup)
            bindingFlags |= 1;

        String[] nameRef = new String[] {name};
        String[] nsRef = new String[] {ns};
        // A dotted name is split, so the part before the last dot must match the candidate's
        // namespace in matchesType.
        splitTypeName(strNameReg, nameRef, nsRef);
        name = nameRef[0];
        ns = nsRef[0];

        boolean[] prefixLookupRef = new boolean[] {prefixLookup};
        int[] mlRef = new int[] {ml};
        // After this call prefixLookup holds the case-insensitive flag, not a prefix setting;
        // matchesType is given false for prefix anyway.
        parseNameSpecSimple(bindingFlags, nameRef, prefixLookupRef, mlRef);
        name = nameRef[0];
        prefixLookup = prefixLookupRef[0];
        ml = mlRef[0];

        List<TypeInfoBase> findTypes = getMemberCache().getInterfaces(ml, name);
        RuntimeType match = null;

        for (int i = 0; i < findTypes.size(); i++)
        {
            // The cast assumes every cache entry is a RuntimeType; any other entry throws
            // ClassCastException.
            RuntimeType type = (RuntimeType)findTypes.get_Item(i);
            if (!matchesType(type, bindingFlags, name, false, ns))
                continue;

            // More than one matching type is ambiguous, so at most one is returned and null when
            // none match.
            if (match != null)
                throw new AmbiguousMatchException("Ambiguous match found.");

            match = type;
        }

        return match;
    }

    @Override
    public TypeInfoBase[] getNestedTypes(int bindingAttr)
    {
        return findNestedTypes(null, bindingAttr, false);
    }

    @Override
    public TypeInfoBase findNestedType(String strNameReg, int bindingAttr)
    {
        String name = "";
        String ns = "";
        boolean prefixLookup = false;
        int ml = 0;
        if (strNameReg == null)
            throw new ArgumentNullException3();

        // Bit 8 is cleared before matching, as in findNestedTypes.
        bindingAttr &= ~8;
        String[] nameRef = new String[] {name};
        String[] nsRef = new String[] {ns};
        splitTypeName(strNameReg, nameRef, nsRef);
        ns = nsRef[0];
        name = nameRef[0];

        boolean[] prefixLookupRef = new boolean[] {prefixLookup};
        int[] mlRef = new int[] {ml};
        parseNameSpecSimple(bindingAttr, nameRef, prefixLookupRef, mlRef);
        ml = mlRef[0];
        name = nameRef[0];
        prefixLookup = prefixLookupRef[0];

        // Unlike findSingleType, this searches the cache's nested-type list.
        List<TypeInfoBase> findTypes = getMemberCache().getNestedTypes(ml, name);
        RuntimeType match = null;

        for (int i = 0; i < findTypes.size(); i++)
        {
            RuntimeType type = (RuntimeType)findTypes.get_Item(i);
            if (!matchesType(type, bindingAttr, name, false, ns))
                continue;

            if (match != null)
                throw new AmbiguousMatchException("Ambiguous match found.");

            match = type;
        }

        return match;
    }

    private TypeInfoBase[] findNestedTypes(String strNameReg, int bindingAttr, boolean prefixLookup)
    {
        String name = "";
        String ns = "";
        boolean prefix = false;
        boolean matchNamespace = false;
        int ml = 0;

        // Bit 8 is cleared, so nested types never go through matchesMember's bit 8 requirement.
        bindingAttr &= ~8;

        String[] nameRef = new String[] {name};
        String[] nsRef = new String[] {ns};
        boolean[] prefixRef = new boolean[] {prefix};
        boolean[] matchNamespaceRef = new boolean[] {matchNamespace};
        int[] mlRef = new int[] {ml};

        // A null name leaves both name and namespace null, so no name or namespace filter applies.
        splitTypeName(strNameReg, nameRef, nsRef);
        ns = nsRef[0];
        name = nameRef[0];

        parseNameSpec(bindingAttr, nameRef, prefixLookup, prefixRef, matchNamespaceRef, mlRef);
        ml = mlRef[0];
        name = nameRef[0];
        // Here the real prefix flag is kept and passed to matchesType, so "Inner*" keeps every
        // nested type whose name matches the prefix test.
        prefixLookup = prefixRef[0];

        List<TypeInfoBase> types = new List<>();
        List<TypeInfoBase> nested = getMemberCache().getNestedTypes(ml, name);
        for (int i = 0; i < nested.size(); i++)
        {
            RuntimeType child = (RuntimeType)nested.get_Item(i);
            if (!matchesType(child, bindingAttr, name, prefixLookup, ns))
                continue;

            types.addItem(child);
        }

        return types.toArray(new TypeInfoBase[0]);
    }
}
