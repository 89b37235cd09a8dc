/*
 * Wraps one Java reflection method as a method member. At creation it derives a display name from
 * annotations, then computes flags from the modifiers and that name, marking names that start with
 * get_, set_, add_ or remove_ as property accessors. Parameter and return descriptions are built
 * lazily through ParameterInfo and cached. invokeWith checks the argument count, replaces null
 * arguments for value or enum parameter types with defaults in the caller's array, and calls the
 * method, wrapping any failure in TargetInvocationException2.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.core.lang.platform.runtime.globalization.Culture;
import com.belvovio.parser.internal.core.lang.platform.runtime.helpers.NumericConverter;
import com.belvovio.parser.internal.core.lang.platform.runtime.helpers.PrefixName;
import com.belvovio.parser.internal.core.lang.platform.runtime.helpers.ReservedName;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.exceptions.TargetInvocationException2;
import com.belvovio.parser.internal.exceptions.TargetParameterCountException2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

final class MethodInfo extends MethodMember {
	final Method method;

	private String name;

	final int position;

	final int flags;

	/**
	 * Built lazily by ensureParameters; inside invokeWith the argument of the same name hides this
	 * field.
	 */
	ParameterInfo[] parameters;

	ParameterInfo returnParameter;

	MethodMember baseMethod = null;

	/**
	 * Set as a side effect of IsPropertyAccessor during construction; all stay false for names
	 * shorter than five characters.
	 */
	boolean isGetter,isSetter,isAdder;
	boolean isRemover = false;
	MethodInfo(Method method, int position) {
		this.method = method;
		// The name must be set before computeFlags runs, because IsPropertyAccessor reads it
		// through getName(); swapping these lines would fail on a null name.
		this.name = computeName();
		this.position = position;
		this.flags = computeFlags();

	}

	// applies the name adjustments declared by annotations on the Java method
	private String computeName() {
		String name = method.getName();
		ReservedName r = method.getAnnotation(ReservedName.class);
		if (r != null) {
			String nameSuffix = r.value();
			// The Java method name, the annotation value and that value with a leading underscore
			// are passed to InternalStrings.replaceText.
			name = InternalStrings.replaceText(name, nameSuffix, "_" + nameSuffix);
		}
		PrefixName p = method.getAnnotation(PrefixName.class);
		if (p != null) {
			String namePrefix = p.value();
			// Keeps the first four characters of the name and appends the annotation value; since
			// this runs after the ReservedName step, it overrides anything that step changed past
			// those four characters.
			name = InternalStrings.substring(name, 0, 4) + namePrefix;
		}
		return name;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public Method getMethod() {
		return method;
	}

	@Override
	Type[] getGenericParameterTypes() {
		return method.getGenericParameterTypes();
	}

	@Override
	Type getGenericType() {
		return method.getGenericReturnType();
	}

	@Override
	ParameterInfo[] getParameterArray() {
		ensureParameters();
		return parameters;
	}

	@Override
	public ParameterInfo[] getParameters() {
		ensureParameters();
		if (parameters.length == 0) {
			// Empty arrays are returned as is; otherwise a copy of the element references keeps
			// callers from altering the cache.
			return parameters;
		}
		ParameterInfo[] result = new ParameterInfo[parameters.length];
		SystemArray.copyRange(SystemArray.wrap(parameters), 0, SystemArray.wrap(result), 0, parameters.length);
		return result;
	}

	ParameterInfo[] ensureParameters() {
		if (parameters == null) {
			parameters = ParameterInfo.createParameters(this, this);
		}
		return parameters;
	}

		@Override
	public Object invokeWith(Object obj, int invokeAttr, MemberResolver binder, Object[] parameters, Culture culture) {
		int paramCount = method.getParameterTypes().length;
		// A null argument array counts as zero arguments.
		int parametersLength = parameters != null ? parameters.length : 0;
		if (paramCount != parametersLength) {
			throw new TargetParameterCountException2("parameters do not match signature");
		}

		if (parametersLength > 0) {
			// prepareArguments writes default values straight into the caller's array and returns
			// that same array.
			Object[] array = this.prepareArguments(parameters, binder, invokeAttr, culture, method);
			Object retValue = this.invokeMethod(obj, array);

			System.arraycopy(array, 0, parameters, 0, parametersLength);

			return retValue;
		} else {
			// Method.invoke accepts null arguments for a parameterless method, and for a static
			// method obj is ignored.
			Object retValue = this.invokeMethod(obj, null);
			return retValue;
		}
	}

	// replaces null arguments for value-type parameters with their default values
	private Object[] prepareArguments(Object[] parameters, MemberResolver binder, int invokeAttr, Culture culture, Method internalmethod) {

		for (int i = 0; i < parameters.length; i++) {
			// Parameter types are indexed by the same position as the arguments, which the count
			// check in invokeWith keeps aligned.
			Class[] types = internalmethod.getParameterTypes();
			// Only null entries whose parameter type is a value or enum type are replaced; nulls
			// for other types are passed through.
			if (parameters[i] == null && NumericConverter.toRuntimeType(types[i]).isValueOrEnum()) {
				parameters[i] = NumericConverter.defaultValue(types[i]);
			}
		}
		return parameters;
	}


	private Object invokeMethod(Object obj, Object[] array) {
		try {
			Object retValue = method.invoke(obj, array);
			return retValue;
		} catch (Exception ex) {
			// Any exception, including InvocationTargetException carrying the method's own
			// exception, is wrapped with its message kept.
			throw new TargetInvocationException2(ex.getMessage(), ex);
		}
	}

	@Override
	public int getModifiers() {
		return flags;
	}

	// maps Java modifiers to member attribute flags
	private int computeFlags() {
		int modifiers = method.getModifiers();
		int flags = 0;
		if (Modifier.isPublic(modifiers)) {
			flags |= 6;
		}
		if (Modifier.isPrivate(modifiers)) {
			flags |= 1;
		}
		if (Modifier.isProtected(modifiers)) {
			flags |= 4;
		}
		if (Modifier.isStatic(modifiers)) {
			flags |= 0x10;
		}
		// Example: a public static method named get_Count gives 6 | 0x10 | 0x800 = 0x816.
		if (IsPropertyAccessor()) {
			flags |= 0x800;
		}
		if (Modifier.isFinal(modifiers)) {
			flags |= 0x20;
		}
		if (Modifier.isAbstract(modifiers)) {
			flags |= 0x400;
		}
		return flags;
	}

	private boolean IsPropertyAccessor() {
		String _name = getName();
		// A name of four characters or fewer, such as get_ alone, is never an accessor; the
		// shortest match has five characters, like get_X.
		if (_name.length() < 5) {
			return false;
		}
		isGetter = InternalStrings.startsWith(_name, "get_");
		isSetter = InternalStrings.startsWith(_name, "set_");
		isAdder = InternalStrings.startsWith(_name, "add_");
		isRemover = InternalStrings.startsWith(_name, "remove_");
		return isGetter || isSetter || isAdder || isRemover;
	}

	@Override
	public RuntimeType getDeclaringType() {
		return NumericConverter.toRuntimeType(method.getDeclaringClass());
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public RuntimeType getValueType() {
		return null;
	}

	@Override
	public RuntimeType getReturnType() {
		// The return type comes from the lazily built return parameter, which holds the raw class
		// of the generic return type.
		return getReturnParameter().getParameterType();
	}

	@Override
	public ParameterInfo getReturnParameter() {
		ensureReturnParameter();
		return returnParameter;
	}

	ParameterInfo ensureReturnParameter() {
		if (this.returnParameter == null) {
			this.returnParameter = ParameterInfo.createReturnParameter(this, this);
		}
		return returnParameter;
	}

	@Override
	public int getFlags() {
		return super.getFlags();
	}

}
