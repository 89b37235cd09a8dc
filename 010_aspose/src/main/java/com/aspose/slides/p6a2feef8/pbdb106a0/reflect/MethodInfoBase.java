/*
 * Abstract base for method-like members. Subclasses supply modifiers, static and virtual status,
 * result type, overload lookups, parameters, invocation and value setting. Each no-argument
 * overload accessor delegates to its boolean form with false. The member kind is fixed at 16, and
 * isInterface tests the MethodFlags.INTERFACE bit of getModifiers. invokeUnchecked, setUnchecked,
 * getThis and getVoid throw NotSupportedException2 unless a subclass overrides them.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

public abstract class MethodInfoBase extends MemberBase
{
	abstract public int getModifiers();

	abstract public boolean isStatic();

	abstract public boolean isVirtual();

	/**
	 * For example, modifiers 0x0206 contain the 0x0200 bit, so this reports true.
	 */
	public boolean isInterface()
	{
		return (getModifiers() & MethodFlags.INTERFACE) != 0;
	}

	@Override
	public int getMemberKind()
	{
		return 16;
	}

	abstract public TypeInfoBase getResultType();

	protected MethodInfoBase()
	{

	}

	public Invokable[] getOverloads()
	{
		return getOverloads(false);
	}

	abstract public Invokable[] getOverloads(boolean inherit);

	public Invokable getOverload()
	{
		return getOverload(false);
	}

	abstract public Invokable getOverload(boolean inherit);

	public abstract ParameterInfo[] getParameters();

	public Invokable getDefaultOverload()
	{
		return getDefaultOverload(false);
	}

	abstract public Invokable getDefaultOverload(boolean inherit);

	public Object invokeUnchecked(Object obj, Object[] args)
	{
		throw new NotSupportedException2();
	}

	abstract public Object invoke(Object obj, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture);

	abstract public void setValue(Object obj, Object value, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture);

	abstract public void setValueOnTarget(BoundInvocation binding, Object obj, Object value, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture);

	public void setUnchecked(Object obj, Object value, Object[] parameters)
	{
		throw new NotSupportedException2();
	}

	/**
	 * Returns rather than throws, so callers write throw unsupported() and the compiler sees the
	 * method end.
	 */
	static NotSupportedException2 unsupported()
	{
		return new NotSupportedException2();
	}

	public Object getThis() {
		throw unsupported(); 
	}
	
	public Object getVoid() {
		throw unsupported(); 
	}
}
