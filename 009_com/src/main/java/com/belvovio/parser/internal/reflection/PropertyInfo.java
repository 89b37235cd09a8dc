/*
 * Models a property as a pair of accessor methods, taking its name, declaring type, value type and
 * index parameters from the getter when present and otherwise from the setter. Reading goes
 * through invokeGetter, which calls the getter's invokeWith.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.core.lang.platform.runtime.globalization.Culture;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import java.util.Arrays;

class PropertyInfo extends PropertyBase{
	
	private MethodInfo getter;
	private MethodInfo setter;
	
	private String name;
	
	private final int flags;
	
	public PropertyInfo(MethodInfo getter,MethodInfo setter, int flags) {
		this.getter=getter;
		this.setter=setter;
		this.flags=flags;
		// property name is the accessor name without its 4-character prefix
		if(getter != null) {
			this.name= InternalStrings.substringFromIndex(getter.getName(),4);
		}else {
			// With no getter the setter must be non-null, or construction fails on
			// setter.getName().
			this.name = InternalStrings.substringFromIndex(setter.getName(),4);
		}
	}
	public int getPropertyFlags(){
		return flags;
	}
	@Override
	public RuntimeType getValueType2() {
		if(this.getter != null) {
			return this.getter.getReturnType();
		}
		ParameterInfo[] params = this.setter.getParameters();
		if(params.length > 0) {
			// A setter's value is its last parameter, so set_Item(int, String) gives String.
			return params[params.length -1].getParameterType();
		}
		return this.setter.getReturnType();
	}
	
	@Override
	public MethodMember findGetter(boolean nonPublic) {
		return this.getter;
	}

	@Override
	public ParameterInfo[] getParameters() {
		if (this.getter != null) {
			return this.getter.getParameters();
		} 
		ParameterInfo[] params = this.setter.getParameters();
		// The setter's last parameter is dropped as the value, leaving only index parameters;
		// set_Item(int, String) gives [int].
		return params.length > 0 ? Arrays.copyOf(params, params.length - 1) : params;
		
	}

	@Override
	public MethodMember findSetter(boolean nonPublic) {
		return this.setter;
	}

	@Override
	public RuntimeType getDeclaringType() {
		if (this.getter != null) {
			return this.getter.getDeclaringType();
		}
		return this.setter.getDeclaringType();
	}
	
	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public RuntimeType getValueType() {
		return null;
	}
	
	@Override
	public Object invoke(Object target, Object[] args) {
	   // Passes 60 as the binding flags, with no binder or culture, and args as the index
	   // arguments.
	   return this.invokeGetter(target, 60, null, args, null);
	}
	
	public Object invokeGetter(Object o, int BindingFlags, MemberResolver binder, Object[] index, Culture cultureinfo) {
		MethodMember method = this.findGetter(true);
		if(method == null) {
			throw new ArgumentException2("Property Get method was not found.");
		}
		// Index arguments go through the getter's invokeWith, so their count must match its
		// parameters or TargetParameterCountException2 is thrown.
		return method.invokeWith(o, BindingFlags, binder, index,null);
	}
}
