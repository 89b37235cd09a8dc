/*
 * Wraps a java.lang.reflect.Method as an Invokable. The constructor fixes the displayed name,
 * reshaped by ReplaceNameAttribute and TrimPrefixAttribute, and a modifier flags word that also
 * records whether that name marks a get_, set_, add_ or remove_ accessor. Parameter descriptions,
 * the return parameter and the base method found by walking up the ancestor types are each built
 * on first request and cached in fields. Invocation checks the argument count and fills null
 * value-type arguments with defaults in place. It then calls the method directly or through a
 * BoundInvocation and wraps any failure in TargetInvocationException.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.runtime.runtime.ReplaceNameAttribute;
import com.aspose.slides.runtime.runtime.TrimPrefixAttribute;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

final class MethodInfo extends Invokable
{
	final Method method;
	
	private String name; 
	
	final int index;

	final int flags;

	ParameterInfo[] parameters;

	ParameterInfo returnParameter;

	
	/**
	 * Cache for getOverloadBase; null means not yet computed.
	 */
	Invokable overloadBase = null;
	
	/**
	 * These four accessor markers are set by isAccessor while the constructor computes flags.
	 */
	boolean isGetter;

	boolean isSetter;

	boolean isAdder;

	boolean isRemover = false;

	MethodInfo(Method field, int index)
	{
		this.method = field;
		// name must be set before computeModifiers runs, because isAccessor reads it through
		// getName.
		this.name = computeName(); 
		this.index = index;
		this.flags = computeModifiers();
	}

	/**
	 * ReplaceNameAttribute puts an underscore before its value: with value "Foo" the name "getFoo"
	 * becomes "get_Foo". TrimPrefixAttribute then keeps the first four characters and appends its
	 * value, so "get_LongName" with value "Name" becomes "get_Name".
	 */
	private String computeName()
	{
		String name = method.getName();
		
		ReplaceNameAttribute replace = method.getAnnotation(ReplaceNameAttribute.class);
		if (replace != null) {
			String s = replace.value();
			name = StringHelper.replace(name, s, "_" + s);
		}

		TrimPrefixAttribute trim = method.getAnnotation(TrimPrefixAttribute.class);
		if (trim != null) {
			String s = trim.value();
			name = StringHelper.substring(name, 0, 4) + s;
		}
		
		return name;
	}
	
	public int getIndex()
	{
		return index;
	}

	@Override
	public Method getMethod()
	{
		return method;
	}

	/**
	 * Starts at the declaring type's base and walks every ancestor up to, but not including, the
	 * root type. In each ancestor it looks for a method with the same name and parameter types.
	 * Each hit replaces the candidate, so the result is the match in the most distant ancestor, or
	 * this method when no ancestor matches.
	 */
	@Override
	public Invokable getOverloadBase()
	{
		if (overloadBase == null)
		{
			TypeInfoBase owner = getDeclaringType();
			TypeInfoBase currType = owner.getBaseType();
			Invokable currMethod = this;

			while (currType != null && !currType.isRootType())
			{
				Class[] clazzParamTypes = method.getParameterTypes();
				TypeInfoBase[] paramTypes = new TypeInfoBase[clazzParamTypes.length];
				for (int i = 0; i < paramTypes.length; i++) {
					paramTypes[i] = ValueConverter.getTypeInfo(clazzParamTypes[i]);
				}
				Invokable baseMethod = currType.findMethod(getName(), paramTypes);
				if (baseMethod != null)
				{
					currMethod = baseMethod;
				}
				currType = currType.getBaseType();
			}

			overloadBase = currMethod;
		}

		return overloadBase;
	}

	@Override
	public AttributeSource getAttributeSource()
	{
		return null;
	}

	
	
	@Override
	Type[] getGenericParameterTypes()
	{
		return method.getGenericParameterTypes();
	}

	@Override
	Type getGenericReturnType()
	{
		return method.getGenericReturnType();
	}

	@Override
	ParameterInfo[] getParameterInfos()
	{
		ensureParameters();
		return parameters;
	}

	/**
	 * Hands back a copy so callers cannot alter the cached array. An empty array is returned as
	 * is, since it has no slots to change.
	 */
	@Override
	public ParameterInfo[] getParameterInfos2() {
		ensureParameters();
		
		if (parameters.length == 0) {
			return parameters; 
		} else {
			ParameterInfo[] copy = new ParameterInfo[parameters.length];
			ArrayUtil2.copy(ArrayUtil2.asObject(parameters), 0, ArrayUtil2.asObject(copy), 0, parameters.length);
			return copy;
		}
	}
	
	/**
	 * Builds the parameter list once through ParameterInfo.createParameters and keeps it for later
	 * calls.
	 */
	ParameterInfo[] ensureParameters()
	{
		if (parameters == null)
			parameters = ParameterInfo.createParameters(this, this);
		return parameters;
	}

	/**
	 * The number of arguments must equal the Java parameter count; a null argument array counts as
	 * zero arguments. With no parameters the method is called with a null array, which
	 * Method.invoke accepts.
	 */
	@Override
	public Object invoke(Object obj, int execMode, Binder binder, Object[] invParams, CultureInfo gcc)
	{

		int invParamCount = method.getParameterTypes().length;
		int paramCount = invParams != null ? invParams.length : 0;

		if (invParamCount != paramCount)
		{
			throw new TargetParameterCountException(
				"parameters do not match signature");
		}
		else if (paramCount <= 0)
		{
			return invokeReflective(obj, null);
		}
		else
		{
			// args is the caller's own array, with null entries for value-type parameters already
			// replaced by defaults.
			Object[] args = fillDefaults(invParams, binder, execMode, gcc, method);
			Object result = invokeReflective(obj, args);
			System.arraycopy(args, 0, invParams, 0, paramCount); // Write new
																													 // parameters
																													 // back to
																													 // paramlist
			return result;
		}
	}

	/**
	 * Same count check and default filling as invoke, but the call goes through ctx instead of
	 * Method.invoke.
	 */
	@Override
	public Object invokeWith(BoundInvocation ctx, Object obj, int execMode, Binder binder, Object[] invParams, CultureInfo gcc)
	{
		int invParamCount = method.getParameterTypes().length;
		int paramCount = invParams != null ? invParams.length : 0;

		if (invParamCount != paramCount)
		{
			throw new TargetParameterCountException(
					"parameters do not match signature");
		}
		else if (paramCount <= 0)
		{
			return invokeWithBinder(ctx, obj, null);
		}
		else
		{
			Object[] args = fillDefaults(invParams, binder, execMode, gcc, method);
			Object result = invokeWithBinder(ctx, obj, args);
			System.arraycopy(args, 0, invParams, 0, paramCount); // Write new
																													 // parameters
																													 // back to
																													 // paramlist
			return result;
		}
	}
	
	/**
	 * Only null entries whose parameter type reports isValueType are replaced. For an int
	 * parameter given null, the entry becomes ValueConverter.defaultValue(int.class).
	 * Reference-typed nulls stay null, and binder, execMode and gcc do not affect the result.
	 */
	private Object[] fillDefaults(Object[] invParams, Binder binder, int execMode, CultureInfo gcc, Method method)
	{
		for (int i = 0; i < invParams.length; i++)
		{
			Class[] types = method.getParameterTypes();
			if (invParams[i] == null) {
				TypeInfoBase type = ValueConverter.getTypeInfo(types[i]);
				if (type.isValueType()) {
					invParams[i] = ValueConverter.defaultValue(types[i]);
				}
			}
		}
		return invParams;
	}

	/**
	 * Every exception from Method.invoke is wrapped with its message kept. This includes
	 * IllegalAccessException, IllegalArgumentException and the InvocationTargetException carrying
	 * the called method's own failure.
	 */
	private Object invokeReflective(Object obj, Object[] invParams) {
		try {
			return method.invoke(obj, invParams);
		} catch (Exception ex) {
			throw new TargetInvocationException(ex.getMessage(), ex);
		}
	}
	
	private Object invokeWithBinder(BoundInvocation ctx, Object obj, Object[] invParams) {
		try {
			return ctx.invoke(method, obj, invParams);
		} catch (Exception ex) {
			throw new TargetInvocationException(ex.getMessage(), ex);
		}
	}
	
	@Override
	public int getModifierFlags()
	{
		return flags;
	}

	/**
	 * Adds bits per modifier: public 6, private 1, protected 4, static 0x10, accessor name 0x800,
	 * final 0x20 and abstract MethodFlags.ABSTRACT. A public final method named get_Size gives 6 |
	 * 0x800 | 0x20 = 0x826.
	 */
	private int computeModifiers()
	{
		int flags = 0;

		int mod = method.getModifiers();

		if (java.lang.reflect.Modifier.isPublic(mod))
		{
			flags |= 6;
		}

		if (java.lang.reflect.Modifier.isPrivate(mod))
		{
			flags |= 1;
		}

		if (java.lang.reflect.Modifier.isProtected(mod))
		{
			flags |= 4;
		}

		if (java.lang.reflect.Modifier.isStatic(mod))
		{
			flags |= 0x10;
		}

		if (isAccessor())
			flags |= 0x800;

		if (java.lang.reflect.Modifier.isFinal(mod))
		{
			flags |= 0x20;
		}

		if (java.lang.reflect.Modifier.isAbstract(mod))
		{
			flags |= MethodFlags.ABSTRACT;
		}

		return flags;
	}

	/**
	 * Names shorter than five characters never count, so "get_" alone is not an accessor. As a
	 * side effect it records which prefix matched: "remove_Item" sets isRemover.
	 */
	private boolean isAccessor()
	{
		String name = getName();
		if (name.length() < 5)
			return false;
		this.isGetter = StringHelper.startsWith(name, "get_");
		this.isSetter = StringHelper.startsWith(name, "set_");
		this.isAdder = StringHelper.startsWith(name, "add_");
		this.isRemover = StringHelper.startsWith(name, "remove_");

		return isGetter || isSetter || isAdder || isRemover; 
	}
	
	@Override
	public TypeInfo getDeclaredOverloads()
	{
		return null;
	}

	@Override
	public TypeInfoBase getDeclaringType()
	{
		return ValueConverter.getTypeInfo(method.getDeclaringClass());
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public TypeInfoBase getReturnType()
	{
		return null;
	}

	@Override
	public boolean isDefined(TypeInfoBase var, boolean z)
	{
		if (var == null)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("attributeType");
		RuntimeType runtimeType = ValueConverter.cast(var.getRuntimeType(), RuntimeType.class);
		if (runtimeType == null)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Argument must be a Type", "attributeType");
		return AttributeUtils.isAttributeDefined(this, runtimeType, z);
	}

	@Override
	public Object[] getAttributes(boolean z)
	{
		return AttributeUtils.findAttributes(this, ValueConverter.getTypeInfo(Object.class), z);
	}

	@Override
	public Object[] getAttributes(TypeInfoBase var, boolean z)
	{
		if (var == null)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("attributeType");
		RuntimeType runtimeType = ValueConverter.cast(var.getRuntimeType(), RuntimeType.class);
		if (runtimeType == null)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Type must be a type provided by the runtime.", "attributeType");
		return AttributeUtils.findAttributes(this, runtimeType, z);
	}

	/**
	 * The return parameter is built on first use from the method's generic return type.
	 */
	@Override
	public TypeInfoBase getReturnParameterType()
	{
		return getReturnParameter().getType();
	}

	@Override
	public Invokable getBaseOverload()
	{
		return null;
	}

	@Override
	public TypeInfoBase[] getNativeTypes() {
		return null;
	}

	@Override
	public boolean isStatic()
	{
		return false;
	}

	@Override
	public boolean isReturnTyped() {
		return false;
	}

	@Override
	public boolean isPublic() {
		return super.isPublic();
	}
	
	@Override
	public ParameterInfo getReturnParameter() {
		ensureReturnParameter();
		return returnParameter;
	}

	/**
	 * Builds the return-value description once through ParameterInfo.createParameterForAttributes
	 * and caches it.
	 */
	ParameterInfo ensureReturnParameter()
	{
		if (returnParameter == null)
			returnParameter = ParameterInfo.createParameterForAttributes(this, this);
		return returnParameter;
	}

	@Override
	public int getRank() {
		return super.getRank();
	}

	@Override
	public java.lang.annotation.Annotation[] getAnnotations() {
		return method.getAnnotations(); 
	}
}
