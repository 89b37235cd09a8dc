package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.c.a.i.t.reflection.ConstructorMethod;
import com.belvovio.parser.internal.core.compat.dotnet.system.reflection.DefaultMemberBinder;
import com.belvovio.parser.internal.c.a.i.t.reflection.FieldInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection.Marker;
import com.belvovio.parser.internal.c.a.i.t.reflection.MemberAccessor;
import com.belvovio.parser.internal.core.compat.dotnet.system.reflection.MemberDescriptor;
import com.belvovio.parser.internal.c.a.i.t.reflection.MemberInvoker;
import com.belvovio.parser.internal.c.a.i.t.reflection.MethodInfo;
import com.belvovio.parser.internal.core.compat.dotnet.system.reflection.ModuleInfo;
import com.belvovio.parser.internal.core.compat.dotnet.system.reflection2.Ref;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.compat.dotnet.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.compat.dotnet.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.compat.dotnet.system.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.compat.dotnet.system.Exceptions.TypeLoadException2;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.EnumHelper;

/// <summary>
/// A <see cref="MemberDescriptor"/> representing a system type (like a class, interface, enum definition).
/// </summary>
@Attribute2
public



abstract class SystemType extends MemberDescriptor
{

/**
 * The type itself is excluded from the value-type test in computeValueType; only types whose base
 * chain reaches it count.
 */
private static final SystemType attributeType = TypeHelper.EmfAdapter(ValueType.class);
private static final SystemType delegateType = TypeHelper.EmfAdapter(EnumHelper.class);
public static char nameSeparator = '.';

/**
 Represents the empty array of <see cref="SystemType"/> objects.
 */
public static SystemType[] emptyTypeArray = new SystemType[0];

/**
 The type representing <see cref="Object"/>.
 */
public static final Object objectType = TypeHelper.EmfAdapter(Object.class);

/**
 The type representing <see cref="Class"/>.
 */
public static final Object classType = TypeHelper.EmfAdapter(Class.class);

/**
 * Subclasses supply the native class, the attribute bits and the base chain that every test below
 * reads.
 */
protected SystemType()
{
}

/**
 Gets the underlying <see cref="Class"/> object
 corresponding to this <see cref="SystemType"/> object.
 */

public abstract Class getNativeClass();

/**
 Gets the module this type belongs to.
 */

public abstract ModuleInfo getModule();

/**
 Gets the name of this type.
 */

public abstract String getName();

public abstract String getNamespace();

/**
 Gets a value representing the attributes associated with this
 <see cref="SystemType"/> object.
 */

public int getAttributes()
{
    // The bits are recomputed on every call, so each is* test below calls computeAttributes again.
    return computeAttributes();
}

protected abstract int computeAttributes();

@Override
public int getBitCount()
{
return 32;
}

/**
 Gets a <see cref="SystemType"/> object representing the class that declares this member.
 */

@Override
public SystemType getDeclaringType()
{
return this;
}

/**
 Gets a <see cref="SystemType"/> object representing type of data contained in this property.
 */

@Override
public SystemType getReturnType()
{
return this;
}

/**
 Returns a string describing this type.
 */

public String toDisplayString()

{
// For example, a type named Foo in a module displayed as Bar gives "Foo, Bar".
return StringHelper.formatWithArgs("{0}, {1}", new Object[]{getName(), getModule().getDisplayName()});
}

/**
 Gets a <see cref="SystemType"/> object representing the direct base type.
 */

public abstract SystemType getBaseType();

/**
 Returns a value indicating whether this member is declared within another type.
 */

public boolean hasDeclaringType()
{
return getDeclaringType() != null;
}

/**
 * These three tests read the low three attribute bits as one value, so at most one of them is true
 * for a given type.
 */
public boolean isFieldKind()
{
return (getAttributes() & 7) == 1;
}

public boolean isMethodKind()
{
return (getAttributes() & 7) == 2;
}

public boolean isPropertyKind()
{
return (getAttributes() & 7) == 5;
}

/**
 Specifies whether the current type is a class.
 */

public boolean isClass()
{
// A type with bit 0x20 clear that still tests as a value type is neither a class nor an interface.
return (getAttributes() & 0x20) == 0 && !isValueType();
}

/**
 Specifies whether the current type is an interface.
 */

public boolean isInterface()
{
return (getAttributes() & 0x20) == 32;
}

/**
 Specifies whether this type is a value type.
 */

public boolean isValueType()
{
return computeValueType();
}

protected boolean computeValueType()
{
final SystemType self = this;

self.getNativeClass();

// A type counts as a value type when it is marshal-by-ref or when either marker type lies on its
// base chain. The two marker types themselves are excluded.
return self != attributeType && self != delegateType && (isAssignableFrom(attributeType) || isAssignableFrom(delegateType)) || isMarshalByRef();
}

/**
 Specifies whether <see cref="SystemType"/> is special in a certain context.
 */

public boolean isSpecialName()
{
return (getAttributes() & 0x80) != 0;
}

/**
 Specifies whether this type is a delegate.
 */

public boolean isDelegate()
{
return isAssignableFrom(delegateType);
}

/**
 Specifies whether this type is the object type or is marked with <see cref="Attribute2"/>.
 */

public boolean isObjectType()
{
    if (this.equals(objectType)) return true; 
    // Inherit is false, so only attributes declared directly on this type count.
    return getCustomAttributes(TypeHelper.EmfAdapter(Attribute2.class), false).length != 0;
}

/**
 Specifies whether the current type is pointer-like.
 */

public boolean isPointerLike()
{
return computePointerLike();
}

protected abstract boolean computePointerLike();

/**
 Specifies whether this type is a primitive type.
 */

public boolean isPrimitive()
{
return false;
}

/**
 Specifies whether this type is a pointer.
 */

public boolean isPointer()
{
return false;
}

/**
 Specifies whether this type is passed by reference.
 */

public boolean isByRef()
{
return false;
}

/**
 Specifies whether this type is not a value type.
 */

public boolean isReferenceOnly()
{
return !isValueType();
}

/**
 Specifies whether this type is an enum.
 */

public boolean isEnum()
{
return false;
}

/**
 Specifies whether this type is marshal-by-reference.
 */

public boolean isMarshalByRef()
{
return computeMarshalByRef();
}

protected abstract boolean computeMarshalByRef();

/**
 Specifies whether this type is contextual.
 */

public boolean isContextual()
{
return computeContextual();
}

protected abstract boolean computeContextual();

/**
 Gets the canonical type corresponding to this type.
 */

public abstract SystemType getCanonicalType();

/**
 Gets the size of the type (if defined).
 */

public int getSize()
{
// Pointer-like subclasses must override this, because isConvertibleFrom compares sizes for them.
throw new InvalidOperationException2("Derived classes must provide an implementation.");
}

/**
 Searches for the public method with the specified parameters.
 */

public ConstructorMethod getMethod(SystemType[] types)

{
// The binding flags 20 are fixed for this overload, and a null binder and null modifiers are
// forwarded.
return getMethodWithBinder(20, null, types, null);
}

/**
 Searches for the methods defined for the specified type. The search is specified by a given binding constraint.
 */

public ConstructorMethod getMethodWithBinder(

int bindingAttr,

MemberInvoker binder,

SystemType[] types,

Marker[] modifiers)

{
// A null array and a null element raise the same exception with the same parameter name.
if (types == null)
{
throw new ArgumentNullException2("types");
}

for (int i = 0; i < types.length; i ++ )
{
if (types[i] == null)
{
throw new ArgumentNullException2("types");
}
}

// The call convention is always 3 on this public path.
return getMethodWithCallType(bindingAttr, binder, 3, types, modifiers);
}

protected abstract ConstructorMethod getMethodWithCallType(

int bindingAttr,

MemberInvoker binder,

int callConvention,

SystemType[] types,

Marker[] modifiers);

public MethodInfo getProperty(

String name)

{
if (name == null)
{
throw new ArgumentNullException2("name");
}

// Types are null here, so the lookup is by name and flags only.
return getPropertyWithCallType(name, 28, null, 3, null, null);
}

public MethodInfo getPropertyWithFlags(

String name,

int bindingAttr)

{
if (name == null)
{
throw new ArgumentNullException2("name");
}

return getPropertyWithCallType(name, bindingAttr, null, 3, null, null);
}

public MethodInfo getPropertyWithArgs(

String name,

SystemType[] types)

{
if (name == null)
{
throw new ArgumentNullException2("name");
}

if (types == null)
{
throw new ArgumentNullException2("types");
}

for (int i = 0; i < types.length; i ++ )
{
if (types[i] == null)
{
throw new ArgumentNullException2("types");
}
}

return getPropertyWithCallType(name, 28, null, 3, types, null);
}

public MethodInfo getPropertyWithBinder(

String name,

int bindingAttr,

MemberInvoker binder,

SystemType[] types,

Marker[] modifiers)

{
if (name == null)
{
throw new ArgumentNullException2("name");
}

if (types == null)
{
throw new ArgumentNullException2("types");
}

for (int i = 0; i < types.length; i ++ )
{
if (types[i] == null)
{
throw new ArgumentNullException2("types");
}
}

return getPropertyWithCallType(name, bindingAttr, binder, 3, types, modifiers);
}

protected abstract MethodInfo getPropertyWithCallType(

String name,

int bindingAttr,

MemberInvoker binder,

int callConvention,

SystemType[] types,

Marker[] modifiers);

public MethodInfo[] getProperties()
{
return listProperties(28);
}

public abstract MethodInfo[] listProperties(int bindingAttr);

public abstract FieldInfo getField(

String name,

int bindingFlags);

public abstract FieldInfo[] listFields(int bindingFlags);

public SystemType getNestedType(String name)
{
return findNestedType(name, false);
}

public abstract SystemType findNestedType(String name, boolean ignoreCase);

public abstract SystemType[] getNestedTypes();

public MemberAccessor getMethodByName(

String name,

int bindingAttr)

{
if (name == null)
{
throw new ArgumentNullException2("name");
}

return getMethodByNameFull(name, bindingAttr, null, null, null, null);
}

protected abstract MemberAccessor getMethodByNameFull(

String name,

int bindingAttr,

MemberInvoker binder,

SystemType returnType,

SystemType[] types,

Marker[] modifiers);

public abstract MemberAccessor[] listMethods(int bindingAttr);

public MemberAccessor[] getMethods()
{
return listMethods(28);
}

public MemberDescriptor[] getMembers(String name)
{
return getMembersWithFlags(name, 28);
}

public MemberDescriptor[] getMembersWithFlags(String name, int bindingAttr)
{
// The member-type mask 191 is fixed. findMembers throws unless a subclass overrides it, so
// getMembers does too.
return findMembers(name, 191, bindingAttr);
}

/// 
/// When overridden in a derived class, searches for the members of the current
/// <see cref="SystemType"/> that match the specified name, member types and binding constraints.
/// 
public MemberDescriptor[] findMembers(String name, int memberTypes, int bindingAttr)
{
throw new NotSupportedException2("Derived classes must provide an implementation.");
}

public SystemType makeGenericType(SystemType[] typeArguments)
{
throw new NotSupportedException2("Derived classes must provide an implementation.");
}

public abstract SystemType getUnderlyingType();

/**
 Returns an array of <see cref="SystemType"/> objects that represent the type arguments of a generic type or a generic type parameters of a generic type definition.
 */

public SystemType[] getGenericArguments()
{
throw new NotSupportedException2("Derived classes must provide an implementation.");
}

/**
 Returns the <see cref="SystemType"/> object of the generic type definition from which the current generic type can be constructed.
 */

public SystemType getGenericDefinition()
{
throw new NotSupportedException2("Derived classes must provide an implementation.");
}

/**
 Determines if <paramref name="otherType" /> is in the inheritance hierarchy of the
 current instance.
 
 returns <c>true</c> if <paramref name="otherType"/> is in the inheritance hierarchy;
 <c>false</c> otherwise.
 
 <param name="otherType">An instance of SystemType.
 */

public boolean isAssignableFrom(SystemType otherType)
{
if (otherType == null)
{
throw new ArgumentNullException2("type");
}

// The walk starts at the direct base, so a type is never reported as assignable from itself. The
// Object rule below also excludes that case.
SystemType baseType = getBaseType();

while (baseType != null)
{
if (baseType.isSameType(otherType))
{
return true;
}

baseType = baseType.getBaseType();
}

// Object is accepted for every type other than Object itself, even when the base chain never
// reaches it.
if (otherType.isSameType(TypeHelper.EmfAdapter(Object.class)) && !otherType.isSameType(this))
{
return true;
}
return false;
}

/**
 Determines if <paramref name="value" /> is an instance of
 current <see cref="SystemType"/>.
 
 returns <c>true</c> if <paramref name="value"/> is an instance of
 current instance; <c>false</c> otherwise.
 
 <param name="value">An instance of Object.
 */

public boolean isInstanceOfObject(Object value)
{
// value must be non-null, because getClass() on null throws NullPointerException.
final SystemType valueType = TypeHelper.EmfAdapter(value.getClass());

if (isClass())
{
// The walk starts at the value's own type, so an exact match counts as an instance.
SystemType t = valueType;
while (t != null)
{
if (t.isSameType(this))
{
return true;
}

t = t.getBaseType();
}
}
else if (isInterface())
{
// Interfaces match when the value's class implements them. Any kind other than class or
// interface returns false.
return getNativeClass().isAssignableFrom(valueType.getNativeClass());
}

return false;
}

public boolean isConvertibleFrom(SystemType fromType)
{
// Null gives false here, whereas isAssignableFrom throws for null.
if (fromType == null)
{
return false;
}

// The types are the same.
if (fromType.isSameType(this))
{
return true;
}

// This asks whether fromType is assignable from this type, which reverses the receiver and the
// argument of the previous test.
if (fromType.isAssignableFrom(this))
{
return true;
}

if (isInterface() && getNativeClass().isAssignableFrom(fromType.getNativeClass()))
{
return true;
}

if (fromType.isPointerLike() && isPointerLike())
{
// Let's determine if types can be converted.
if (fromType.getUnderlyingType().isSameType(getUnderlyingType()) && fromType.getSize() == getSize())
{
return true;
}
}

// Otherwise, we couldn't convert.
return false;
}

/**
 Returns a <c>string</c> represenation of the current object.
 */

@Override
public String toString()
{
return getName();
}

@Override
public boolean equals(Object obj)
{
// Equality rests on the native class alone, so two distinct SystemType objects over the same class
// are equal.
return obj instanceof SystemType && isSameType((SystemType) obj);
}

public boolean isSameType(SystemType otherType)
{
return getNativeClass().equals(otherType.getNativeClass());
}

@Override
public int hashCode()
{
// getCanonicalType() must return itself on a canonical type, or this delegation never ends.
final SystemType canSelf = getCanonicalType();
if (canSelf != this)
{
return canSelf.hashCode();
}

return super.hashCode();
}

public static SystemType resolveType(String typeName, boolean throwOnError)
{
try
{
// The raw name is tried first, so any name Class.forName accepts skips the mapping below.
return TypeHelper.EmfAdapter(Class.forName(typeName));
}
catch (final ClassNotFoundException ex)
{
try
{
// Maps suggested typeName to Java names.
final String assemblyName = StringHelper.splitChar(typeName, ',')[0];
final String javaName = mapSystemTypeName(assemblyName);
final Ref<Class> cls = new Ref<Class>(null);
final Class resolved;

// Tries to resolve array types.
if (StringHelper.containsString(javaName, "[]"))
{
// Only the element names listed in tryResolveArrayType are recognised. Any other "[]" name falls
// through to Class.forName.
if (!tryResolveArrayType(javaName, cls))
{
resolved = Class.forName(javaName);
}
else
{
resolved = cls.value;
}
}
else
{
resolved = Class.forName(javaName);
}

return TypeHelper.EmfAdapter(resolved);
}
catch (final ClassNotFoundException notFound)
{
// Only ClassNotFoundException is turned into null or TypeLoadException; other failures propagate.
if (throwOnError)
{
throw new TypeLoadException2(StringHelper.formatWithArgs("Type '{0}' is not found", new Object[]{typeName}));
}

return null;
}
}
}

private static boolean tryResolveArrayType(String javaTypeName, Ref<Class> resolvedArrayType)
{
final Ref<Class> arrayType = resolvedArrayType;

// Matching is exact and case-sensitive, covering each primitive, its wrapper and Object.
if (StringHelper.equalsSafe(javaTypeName, "byte[]"))
{
arrayType.value = byte[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "Byte[]"))
{
arrayType.value = Byte[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "boolean[]"))
{
arrayType.value = boolean[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "Boolean[]"))
{
arrayType.value = Boolean[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "char[]"))
{
arrayType.value = char[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "Character[]"))
{
arrayType.value = Character[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "short[]"))
{
arrayType.value = short[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "Short[]"))
{
arrayType.value = Short[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "int[]"))
{
arrayType.value = int[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "Integer[]"))
{
arrayType.value = Integer[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "long[]"))
{
arrayType.value = long[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "Long[]"))
{
arrayType.value = Long[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "float[]"))
{
arrayType.value = float[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "Float[]"))
{
arrayType.value = Float[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "double[]"))
{
arrayType.value = double[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "Double[]"))
{
arrayType.value = Double[].class;
}
else if (StringHelper.equalsSafe(javaTypeName, "Object[]"))
{
arrayType.value = Object[].class;
}
else
{
return false;
}

return true;
}

private static String mapSystemTypeName(String typeName)
{
// Both Byte and SByte map to java.lang.Byte, so the signed and unsigned forms resolve to one
// class.
if (typeName.equals("System.String"))
{
return "java.lang.String";
}
else if (typeName.equals("System.Boolean"))
{
return "java.lang.Boolean";
}
else if (typeName.equals("System.Byte") || typeName.equals("System.SByte"))
{
return "java.lang.Byte";
}
else if (typeName.equals("System.Char"))
{
return "java.lang.Character";
}
else if (typeName.equals("System.Double"))
{
return "java.lang.Double";
}
else if (typeName.equals("System.Single"))
{
return "java.lang.Float";
}
else if (typeName.equals("System.Int32"))
{
return "java.lang.Integer";
}
else if (typeName.equals("System.Int64"))
{
return "java.lang.Long";
}
else if (typeName.equals("System.Int16"))
{
return "java.lang.Short";
}
else if (typeName.equals("System.Object"))
{
return "java.lang.Object";
}
else if (typeName.startsWith("System."))
{
// Other System.* names keep their full text behind a fixed package prefix. Names not starting with
// "System." pass through unchanged.
return "com.aspose.tmp.ms." + typeName;
}

return typeName;
}

/// 
/// Resolves a type by its name; returns null if the type is not found.
/// 
/// The type name to parse.
/// An instance of <see cref="SystemType"/> corresponding to <paramref name="typeName" />.
/// 
public static SystemType parseType(String typeName)
{
return resolveType(typeName, false);
}

/// 
/// Returns the <see cref="TypeCode"/> for the specified type.
/// 
/// The <see cref="SystemType"/> whose <see cref="TypeCode"/> is to be returned.
/// The <see cref="TypeCode"/> for the specified type.
/// 
public static int getTypeCodeOf(SystemType type)
{
    if (type == null)
    {
        // A null type yields 0, distinct from the 1 returned for unrecognised classes.
        return 0;
    }
    return type.getTypeCode();
}

int getTypeCode()
{
final Class nativeType = getNativeClass();

// Primitive and wrapper classes share one code, for example both int and Integer give 9.
if (nativeType.equals(Boolean.class) || nativeType.equals(boolean.class))
{
return 3;
}
else if (nativeType.equals(Character.class) || nativeType.equals(char.class))
{
return 4;
}
else if (nativeType.equals(Byte.class) || nativeType.equals(byte.class))
{
return 6;
}
else if (nativeType.equals(Short.class) || nativeType.equals(short.class))
{
return 7;
}
else if (nativeType.equals(Integer.class) || nativeType.equals(int.class))
{
return 9;
}
else if (nativeType.equals(ULong.class))
{
return 12;
}
else if (nativeType.equals(Long.class) || nativeType.equals(long.class))
{
return 11;
}
else if (nativeType.equals(Decimal.class))
{
return 15;
}
else if (nativeType.equals(Double.class) || nativeType.equals(double.class))
{
return 14;
}
else if (nativeType.equals(Float.class) || nativeType.equals(float.class))
{
return 13;
}
else if (nativeType.equals(DateConverter.class))
{
return 16;
}
else if (nativeType.equals(String.class))
{
return 18;
}

// Every class not listed above, not only Object, falls back to 1.
return 1; // Object.class.
}

private static MemberInvoker defaultBinder;

/**
 Returns the default binder.
 */

public static MemberInvoker getDefaultBinder()
{
// The binder is created on first use and then reused on later calls.
if (defaultBinder == null)
{
defaultBinder = new DefaultMemberBinder();
}

return defaultBinder;
}
}
