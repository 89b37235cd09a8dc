/*
 * Base for property members: it reports member kind 16 and gets the public getter and setter by
 * calling the find methods with nonPublic false. Subclasses supply lookup, parameters and value
 * type, and invoke throws NotImplementedException unless overridden.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.core.lang.platform.system.exceptions.NotImplementedException;

 public abstract class PropertyBase extends MemberInfo {

	// member kind of a property
	@Override
	public int getKind() {
		return 16;
	}

	public abstract RuntimeType getValueType2();

	protected PropertyBase() {
	}

	public MethodMember getGetter() {
		return findGetter(false);
	}

	public abstract MethodMember findGetter(boolean nonPublic);

	public abstract ParameterInfo[] getParameters();

	public MethodMember getSetter() {
		return findSetter(false);
	}

	public abstract MethodMember findSetter(boolean nonPublic);

	public Object invoke(Object obj, Object[] arguments) {
		throw new NotImplementedException();
	}

}
