/*
 * Wraps a Java Class as a ClassType so reflection-style queries (names, attributes, base and
 * element types, constructors, methods, properties, nested types) can be answered for it. A
 * primitive is kept as given for getJavaClass and the name getters, but the other queries run
 * against its wrapper class. Member lookups share one path: parseMemberName normalises the
 * requested name, a MemberFinder built on first use supplies candidates, and each candidate is
 * filtered by its slot bits, parameters and, for wildcards, its name. getConstructorImpl and
 * getMethodImpl then reduce the survivors to one result, directly or through a Binder.
 */
package com.belvovio.parser.internal.ms.System.Reflection;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.Reflection.AmbiguousMatchException;
import com.belvovio.parser.internal.compat.dotnet.ms.System.ClassType;
import com.belvovio.parser.internal.compat.dotnet.ms.System.Strings;
import com.belvovio.parser.internal.compat.dotnet.ms.System.SystemArray;
import com.belvovio.parser.internal.compat.dotnet.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.dotnet.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.runtime.core.ReflectionTypes;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.lang.reflect.Modifier;

class RuntimeType extends ClassType {
    /**
     * The class exactly as passed in, primitive or not; getJavaClass and the name getters report
     * this one rather than the wrapper.
     */
    private final Class type;
    // the wrapper class for a primitive type, otherwise the type itself
    private final Class effectiveType;
    /**
     * Resolved once in the constructor from the original class's enclosing class; null for a
     * top-level class, so getReflectedType is null there too.
     */
    private final ClassType declaringType;
    /**
     * For a primitive this is the wrapper's ClassType from TypeCast, otherwise this instance;
     * getCanonicalType returns it.
     */
    private final ClassType underlyingType;
    private final int flags;

    public RuntimeType(Class type) {
        this.type = type;
        this.effectiveType = this.type.isPrimitive() ? ReflectionTypes.toWrapperClass(type) : this.type;
        this.underlyingType = this.type.isPrimitive() ? TypeCast.getTypeInfo(this.effectiveType) : this;
        this.flags = computeFlags();
        this.declaringType = this.type.getDeclaringClass() != null ? TypeCast.getTypeInfo(type.getDeclaringClass()) : null;
    }

    /**
     * Builds the attribute mask: 0x20 for an interface, 0x80 for an abstract non-interface, 0x100
     * for final, plus a visibility code in the low bits (nested: 2, 3, 4 or 5; top-level: 1 if
     * public, else nothing). Example: a public final nested class gives 0x100 | 2 = 0x102.
     */
    private int computeFlags() {
        int f = 0;
        int mod = effectiveType.getModifiers();
        if (effectiveType.isInterface()) f |= 0x20;
        // Java reports interfaces as abstract, so without the interface test every interface would
        // also get 0x80.
        if (Modifier.isAbstract(mod) && !effectiveType.isInterface())
            f |= 0x80;
        if (Modifier.isFinal(mod))
            f |= 0x100;
        // Nesting is tested on effectiveType, so a primitive takes the visibility of its top-level
        // public wrapper and gets 1.
        if (effectiveType.getDeclaringClass() != null) {
            if (Modifier.isPublic(mod))
                f |= 2;
            else if (Modifier.isPrivate(mod))
                f |= 3;
            else if (Modifier.isProtected(mod))
                f |= 4;
            else
                f |= 5;
        } else {
            if (Modifier.isPublic(mod))
                f |= 1;
        }
        return f;
    }

    @Override
    public Class getJavaClass() {
        return type;
    }

    @Override
    public String getFullName() {
        // Uses the original class, so a primitive reports its keyword name such as "int", and an
        // array reports the JVM form such as "[I".
        return getJavaClass().getName();
    }

    @Override
    public String getNamespace() {
        Package pkg = getJavaClass().getPackage();
        // getPackage can return null, for example for primitive and array classes; the namespace
        // is then the empty string.
        return pkg != null ? pkg.getName() : "";
    }

    @Override
    public String getName() {
        return getJavaClass().getSimpleName();
    }

    @Override
    public ClassType getReflectedType() {
        return getDeclaringType();
    }

    // strips a trailing '*' when wildcards are allowed and picks the lookup mode for the member cache
    private static void parseMemberName(int bindingFlags, String[] name, boolean allowWildcard, boolean[] wildcard, boolean[] ignoreCase, int[] namespaceComparison) {
        wildcard[0] = false;
        ignoreCase[0] = false;
        if (name[0] != null) {
            if ((bindingFlags & 1) != 0) {
                name[0] = Strings.toLower(name[0], CultureInfo.getCurrentCulture());
                ignoreCase[0] = true;
                namespaceComparison[0] = 2;
            } else
                namespaceComparison[0] = 1;
            if (allowWildcard && Strings.endsWith(name[0], "*", (short) 4)) {
                name[0] = Strings.substring(name[0], 0, name[0].length() - 1);
                wildcard[0] = true;
                namespaceComparison[0] = 0;
            }
        } else {
            namespaceComparison[0] = 0;
        }
    }

    /**
     * Same as parseMemberName with wildcards off; the wildcard result goes into a throwaway array.
     */
    private static void parseMemberNameSimple(int bindingFlags, String[] name, boolean[] ignoreCase, int[] namespaceComparison) {
        parseMemberName(bindingFlags, name, false, new boolean[]{false}, ignoreCase, namespaceComparison);
    }

    /**
     * Splits at the last '.'. Example: "a.b.C" has length 5 and namespace "a.b" of length 3, so
     * the second substring argument is 5 - 3 - 1 = 1, giving "C". "a.b." gives type name "", a
     * name without a dot gives namespace null, and null input leaves both null.
     */
    private static void splitTypeName(String fullTypeName, String[] typeName, String[] namespace) {
        typeName[0] = namespace[0] = null;
        if (fullTypeName != null) {
            int idx = Strings.lastIndexOf(fullTypeName, ".", (short) 4);
            if (idx != -1) {
                namespace[0] = Strings.substring(fullTypeName, 0, idx);
                int len = fullTypeName.length() - namespace[0].length() - 1;
                if (len != 0)
                    typeName[0] = Strings.substring(fullTypeName, idx + 1, len);
                else
                    typeName[0] = "";
            } else
                typeName[0] = fullTypeName;
        }
    }

    /**
     * A type counts as visible when it is private or public. It is checked as an instance member,
     * and when ns is non-null its namespace must match exactly.
     */
    private static boolean matchesType(ClassType t, int bindingAttr, String name, boolean ic, String ns) {
        boolean isvisible = t.isPrivate() || t.isPublic();
        if (!matchesMember(t, bindingAttr, isvisible, t.isNestedPublic(), false, name, ic)) return false;
        if (ns != null && !t.getNamespace().equals(ns)) return false;
        return true;
    }

    /**
     * Visible members need bit 0x10 and others need 0x20. Bit 2 rejects inherited members, where
     * inherited means the declaring and reflected types are different objects. Members other than
     * kinds 32 and 128 must also pass the static check (bit 8, plus 0x40 when inherited) or the
     * instance check (bit 4).
     */
    private static boolean matchesMember(MemberInfo mb, int bindingAttr, boolean isVisible, boolean typeIsNestedPublic, boolean isStatic, String name, boolean ic) {
        if (isVisible) {
            if ((bindingAttr & 0x10) == 0) return false;
        } else {
            if ((bindingAttr & 0x20) == 0) return false;
        }
        boolean isInherited = mb.getDeclaringType() != mb.getReflectedType();
        if ((bindingAttr & 2) != 0 && isInherited) return false;
        if ((mb.getMemberKind() != 32) && (mb.getMemberKind() != 128)) {
            if (isStatic) {
                if (((bindingAttr & 0x40) == 0) && isInherited) return false;
                if ((bindingAttr & 8) == 0) return false;
            } else {
                if ((bindingAttr & 4) == 0) return false;
            }
        }

        // The name is compared only when ic is true, and the comparison folds case only when bit 1
        // is set.
        if (ic) {
            if (!matchesName(mb, name, (bindingAttr & 1) != 0)) return false;
        }

        // An inherited instance member of a nested public type that is looked up with bits 0x20
        // and 4 (and bit 2 clear) survives only if it is a virtual or abstract MethodBase.
        if ((bindingAttr & 2) == 0 && isInherited && typeIsNestedPublic && (bindingAttr & 0x20) != 0 && !isStatic && (bindingAttr & 4) != 0) {
            MethodBase m = TypeCast.asType(mb, MethodBase.class);
            if (m == null) return false;
            if ((!m.isVirtual()) && (!m.isAbstract()))
                return false;
        }
        return true;
    }

    private static boolean matchesParameters(ExecutableMember mb, int bindingAttr, int invocationFlags, ClassType[] types) {
        ParameterInfo[] parameters;
        if ((invocationFlags & 3) == 0) {
            if ((invocationFlags & 2) != 0) {
                if ((mb.getAccessFlags() & 2) == 0)
                    return false;
            }
            if ((invocationFlags & 1) != 0) {
                if ((mb.getAccessFlags() & 1) == 0)
                    return false;
            }
        }

        // A null type list accepts any parameter list; the count and type checks below apply only
        // when types are given.
        if (types == null) return true;
        parameters = mb.getParametersInternal();

        // A length mismatch is tolerated only when one of the 0x3300 bits is set. A case that sets
        // notMatch is kept only when the last parameter can take the extra arguments as an array.
        if (types.length != parameters.length) {
            boolean notMatch = false;
            if ((bindingAttr & 0x3300) == 0)
                return false;

            // More arguments than parameters is accepted outright only when the member's access
            // flags include bit 2. With fewer arguments and bit 0x40000 set, the first unsupplied
            // parameter must be optional; without that bit the shorter list is always marked
            // notMatch.
            if (types.length > parameters.length) {
                if ((mb.getAccessFlags() & 2) == 0)
                    notMatch = true;
            } else {
                if ((bindingAttr & 0x40000) != 0) {
                    if (!parameters[types.length].isOptional())
                        notMatch = true;
                } else notMatch = true;
            }

            // Example: parameters (String, Object[]) with three argument types and access bit 2
            // clear: notMatch is set, 3 is not below 2 - 1, and the last parameter is an array, so
            // the member is kept.
            if (notMatch) {
                if (parameters.length == 0) return false;
                if (types.length < parameters.length - 1) return false;
                if (!parameters[parameters.length - 1].getParameterType().isArray())
                    return false;
                return true;
            }
        } else {
            // With bit 0x10000 set and 0x100 clear, each non-null argument type must be the
            // identical ClassType object as the parameter type; null entries act as wildcards.
            if ((bindingAttr & 0x10000) != 0 && (bindingAttr & 0x100) == 0) {
                for (int i = 0; i < parameters.length; i++) {
                    if (types[i] != null) {
                        if (parameters[i].getParameterType() != types[i]) return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * When folding case, only the member name is lowercased here, because parseMemberName has
     * already lowercased the requested name.
     */
    private static boolean matchesName(MemberInfo mi, String name, boolean ic) {
        if (ic) {
            if (!Strings.equals(Strings.toLower(mi.getName(), CultureInfo.getCurrentCulture()), name, (short) 4))
                return false;
        } else {
            if (!Strings.equals(mi.getName(), name, (short) 4))
                return false;
        }
        return true;
    }

    @Override
    public ClassType getBaseType() {
        // Uses the wrapper for a primitive, so int reports Integer's superclass, Number;
        // interfaces and Object give null.
        if (effectiveType.getSuperclass() != null)
            return TypeCast.getTypeInfo(effectiveType.getSuperclass());
        return null;
    }

    @Override
    protected boolean isArrayImpl() {
        // SystemArray subclasses count as arrays, but getElementType and getRank only handle real
        // Java arrays.
        return effectiveType.isArray() || SystemArray.class.isAssignableFrom(effectiveType);
    }

    @Override
    public boolean isGenericParameter() {
        return effectiveType.getTypeParameters().length > 0;
    }

    @Override
    public ClassType[] getInterfaces() {
        return super.getInterfaces();
    }

    @Override
    public ClassType getElementType() {
        if (effectiveType.isArray())
            return TypeCast.getTypeInfo(effectiveType.getComponentType());
        return null;
    }

    @Override
    public int getRank() {
        // Counts the array nesting depth, so int[][] gives 2; anything else, including SystemArray
        // subclasses, throws ArgumentException.
        if (effectiveType.isArray()) {
            int r = 0;
            Class arr = effectiveType;
            while (arr.isArray()) {
                r++;
                arr = arr.getComponentType();
            }

            return r;
        }
        throw new ArgumentException();
    }

    @Override
    protected int getAttributesImpl() {
        return this.flags;
    }

    @Override
    protected boolean isPrimitiveImpl() {
        // True for a primitive and for its wrapper alike, because both map back to a primitive
        // class.
        return ReflectionTypes.toPrimitiveClass(effectiveType) != null;
    }

    @Override
    protected boolean isSealedImpl() {
        if (super.isArray() || super.isByRef()) return true;
        return super.isReferenceType();
    }

    @Override
    public ClassType getDeclaringType() {
        return declaringType;
    }

    @Override
    public ClassType getCanonicalType() {
        return this.underlyingType;
    }

    /**
     * Sets access bits in the same positions that matchesMember tests: 16 or 32 for visibility, 2
     * for inherited, 4 for instance, 8 for static, and 0x40 on top for inherited statics. Example:
     * a public inherited static gives 16 | 2 | 0x48 = 0x5A.
     */
    static int computeAccessFlags(boolean isPublic, boolean isInherited, boolean isStatic) {
        int l = isPublic ? 16 : 32;
        if (isInherited) {
            l |= 2;
            if (isStatic)
                l |= 0x48;
            else
                l |= 4;
        } else {
            if (isStatic)
                l |= 8;
            else
                l |= 4;
        }
        return l;
    }

    @Override
    protected ConstructorBase getConstructorImpl(int bindingAttr, Binder binder, int callConvention, ClassType[] types, EmptyHolder[] modifiers) {
        // Constructors are looked up by any name, with invocation flags 3 and no wildcard.
        ConstructorBase[] match = this.getConstructors(null, bindingAttr, 3, types, false);
        if (binder == null) binder = ClassType.getDefaultBinder();

        if (match.length == 0) {
            return null;
        }
        // A lone parameterless constructor requested with an empty type list is returned without
        // involving the binder.
        if ((types.length == 0) && (match.length == 1)) {
            ParameterInfo[] pi = match[0].getParametersInternal();
            if (pi == null || pi.length == 0)
                return match[0];
        }

        // Bit 0x10000 asks for exact binding through MethodSelector; otherwise the given or
        // default binder chooses.
        if ((bindingAttr & 0x10000) != 0)
            return TypeCast.asType(MethodSelector.exactBinding(match, types, modifiers), ConstructorBase.class);
        else
            return TypeCast.asType(binder.selectMethod(bindingAttr, match, types, modifiers), ConstructorBase.class);
    }

    @Override
    protected MethodBase getMethodImpl(String name, int bindingAttr, Binder binder, int callConvention, ClassType[] types, EmptyHolder[] modifiers) {
        MethodBase[] methods = findMethods(name, bindingAttr, callConvention, types, false);
        if (methods.length == 0)
            return null;

        // For a null type list, several candidates are allowed only if they all share the first
        // one's signature; the most derived is then returned. A non-null empty list with several
        // candidates falls through to the binder.
        if (types == null || types.length == 0) {
            if (methods.length == 1)
                return methods[0];
            else if (types == null) {
                for (int j = 1; j < methods.length; j++) {
                    if (!MethodSelector.haveSameSignature(methods[j], methods[0]))
                        throw new AmbiguousMatchException("Ambiguous match found.");
                }
                return TypeCast.asType(MethodSelector.findMostDerived(methods, methods.length), MethodBase.class);
            }
        }

        if (binder == null) binder = ClassType.getDefaultBinder();
        return TypeCast.asType(binder.selectMethod(bindingAttr, methods, types, modifiers), MethodBase.class);
    }

    @Override
    public MethodBase[] getMethodsImpl(int bindingAttr) {
        // A null name gives comparison mode 0 in parseMemberName, so every cached method is a
        // candidate before the binding filters apply.
        return findMethods(null, bindingAttr, 3, null, false);
    }

    @Override
    public PropertyBase[] getFields(int bindingAttr) {
        // The field query is answered from the property list through findFields.
        return findFields(null, bindingAttr, null, false);
    }

    /**
     * Built from effectiveType on the first lookup and reused by every later constructor, method,
     * property and nested-type query.
     */
    private MemberFinder memberCache;

    private MemberFinder getMemberCache() {
        if (memberCache == null)
            memberCache = new MemberFinder(effectiveType);
        return memberCache;
    }

    private ConstructorBase[] getConstructors(String name, int bindingFlags, int invocationFlags, ClassType[] argumentTypes, boolean allowWildcard) {
        String[] reflectionName = {name};
        boolean[] asteriskAtEnd = {false};
        boolean[] doingCaseInsensitive = {false};
        int[] stringComparison = {0};
        parseMemberName(bindingFlags, reflectionName, allowWildcard,
                asteriskAtEnd, doingCaseInsensitive,
                stringComparison);

        name = reflectionName[0];
        boolean wildcard = asteriskAtEnd[0];
        boolean caseInsensitive = doingCaseInsensitive[0];
        int stringCompare = stringComparison[0];
        GenericList list = new GenericList();

        GenericList foundMembers = getMemberCache().findConstructors(stringCompare, name);

        // Flips bit 2 before comparing slots. Example: a request for 0x14 becomes 0x16 and keeps a
        // slot of 0x16 (public, inherited, instance). A request for 0x16 becomes 0x14 and drops
        // that slot.
        int invertedBinding = bindingFlags ^ 2;
        for (int i = 0; i < foundMembers.size(); i++) {
            ConstructorInfo fmember = (ConstructorInfo) foundMembers.get_Item(i);
            // A candidate is kept only if every bit in its slot is also set in the flipped binding
            // flags.
            if ((invertedBinding & fmember.getSlot()) != fmember.getSlot())
                continue;
            if (!matchesParameters(fmember, invertedBinding, invocationFlags, argumentTypes)) continue;
            // Names are rechecked only for wildcard lookups. Otherwise the name filtering rests on
            // the cache lookup by name and comparison mode.
            if (wildcard && !matchesName(fmember, name, caseInsensitive)) continue;

            list.addItem(fmember);
        }
        return (ConstructorBase[]) list.toArray(new ConstructorBase[0]);
    }

    /**
     * Same pipeline as getConstructors, applied to the method candidates from the member cache.
     */
    private MethodBase[] findMethods(String name, int bindingFlags, int invocationFlags, ClassType[] argumentTypes, boolean allowWildcard) {
        String[] reflectionName = {name};
        boolean[] asteriskAtEnd = {false};
        boolean[] doingCaseInsensitive = {false};
        int[] stringComparison = {0};
        parseMemberName(bindingFlags, reflectionName, allowWildcard,
                asteriskAtEnd, doingCaseInsensitive,
                stringComparison);

        name = reflectionName[0];
        boolean wildcard = asteriskAtEnd[0];
        boolean caseInsensitive = doingCaseInsensitive[0];
        int stringCompare = stringComparison[0];
        GenericList ret = new GenericList();

        GenericList foundMembers = getMemberCache().findMethods(stringCompare, name);

        int invertedBinding = bindingFlags ^ 2;
        for (int i = 0; i < foundMembers.size(); i++) {
            MethodInfo fmember = (MethodInfo) foundMembers.get_Item(i);
            if ((invertedBinding & fmember.getSlot()) != fmember.getSlot())
                continue;
            if (!matchesParameters(fmember, invertedBinding, invocationFlags, argumentTypes)) continue;
            if (wildcard && !matchesName(fmember, name, caseInsensitive)) continue;

            ret.addItem(fmember);
        }
        return ((MethodBase[]) ret.toArray(new MethodBase[0]));
    }

    /**
     * Same pipeline for properties, except that no parameter matching is done. Argument types only
     * fix how many index parameters a property must have.
     */
    private PropertyBase[] findFields(String name, int bindingFlags, ClassType[] argumentTypes, boolean allowWildcard) {
        String[] reflectionName = {name};
        boolean[] asteriskAtEnd = {false};
        boolean[] doingCaseInsensitive = {false};
        int[] stringComparison = {0};
        parseMemberName(bindingFlags, reflectionName, allowWildcard, asteriskAtEnd, doingCaseInsensitive, stringComparison);

        name = reflectionName[0];
        boolean wildcard = asteriskAtEnd[0];
        boolean caseInsensitive = doingCaseInsensitive[0];
        int stringCompare = stringComparison[0];

        GenericList ret = new GenericList();

        GenericList foundMembers = getMemberCache().findProperties(stringCompare, name);

        int invertedBinding = bindingFlags ^ 2;
        for (int i = 0; i < foundMembers.size(); i++) {
            PropertyInfo fmember = (PropertyInfo) foundMembers.get_Item(i);
            if ((invertedBinding & fmember.getSlot()) != fmember.getSlot())
                continue;
            if (wildcard) {
                if (!matchesName(fmember, name, caseInsensitive)) {
                    continue;
                }
            }

            if (argumentTypes != null) {
                // Example: two argument types keep only properties with exactly two index
                // parameters; a null array keeps all of them.
                if (fmember.getIndexParameters().length != argumentTypes.length) {
                    continue;
                }
            }

            ret.addItem(fmember);
        }
        return (PropertyBase[]) ret.toArray(new PropertyBase[0]);
    }

    @Override
    public ClassType getNestedTypeImpl(String fullName, boolean ignoreCase) {
        if (fullName == null) throw new ArgumentNullException();
        // Evaluates to 0x30, setting both visibility bits so that nested types of any visibility
        // pass matchesMember.
        int bindingAttr = 0x30 & ~8;
        if (ignoreCase) bindingAttr |= 1;
        String[] typeName = new String[1];
        String[] namespace = new String[1];

        splitTypeName(fullName, typeName, namespace);

        int[] stringComparison = {0};
        boolean[] doingCaseInsensitive = {ignoreCase};
        // With ignoreCase the type name is lowercased and comparison mode 2 is used, otherwise
        // mode 1; wildcards are not recognised here.
        parseMemberNameSimple(bindingAttr, typeName, doingCaseInsensitive, stringComparison);
        String name = typeName[0];
        ignoreCase = doingCaseInsensitive[0];
        int stringCompare = stringComparison[0];

        GenericList matchingTypes = getMemberCache().findInterfaces(stringCompare, name);

        RuntimeType match = null;
        for (int j = 0; j < matchingTypes.size(); j++) {
            RuntimeType ti = (RuntimeType) matchingTypes.get_Item(j);
            // The name is not rechecked (ic is false), but a non-null namespace from the split
            // must match exactly. A second match throws instead of picking one.
            if (matchesType(ti, bindingAttr, name, false, namespace[0])) {
                if (match != null) {
                    throw new AmbiguousMatchException("Ambiguous match found.");
                }
                match = ti;
            }
        }
        return match;
    }

    @Override
    public ClassType[] getNestedTypes() {
        // Mode 0 with a null name returns every nested type the member cache knows.
        GenericList nested = getMemberCache().findInterfaces(0, null);
        ClassType[] ret = new ClassType[nested.size()];
        for (int i = 0; i < nested.size(); i++)
            ret[i] = (ClassType) nested.get_Item(i);

        return ret;
    }
}
