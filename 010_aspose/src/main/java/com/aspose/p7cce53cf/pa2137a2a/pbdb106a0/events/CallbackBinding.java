/*
 * Adapts a script function to the EventListener interface by holding the function, the this value
 * and the ScriptContext. On each event it wraps the native event as an Event and invokes the
 * function through the context. Equality and hashing look only at the function field, not at the
 * this value or context.
 */
package com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.events;

import com.aspose.formula.JsValue;
import com.aspose.formula.ScriptContext;
import com.aspose.html.core.dom.events.Event;
import com.aspose.html.core.dom.events.EventListener;
import com.aspose.html.core.dom.events.NativeEvent;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class CallbackBinding implements EventListener
{
	private final JsValue function;
	private final JsValue thisValue;
	private final ScriptContext context;

	public CallbackBinding(ScriptContext context, JsValue thisValue, JsValue function)
	{
		this.function = function;
		this.thisValue = thisValue;
		this.context = context;
	}

	@Override
	public void accept(NativeEvent eventParam)
	{
		// The event is wrapped with Event type info before the call, so the handler receives it as
		// an Event object with this bound to thisValue.
		context.invoke(function, thisValue, context.wrapEvent(eventParam, ValueConverter.getTypeInfo(Event.class)));
	}

	protected boolean isSameBinding(CallbackBinding other)
	{
		return NumberComparer.areEqual(function, other.function);
	}

	@Override
	public int hashCode()
	{
		return function != null ? function.hashCode() : 0;
	}

	public static boolean areEqual(CallbackBinding b1, CallbackBinding b2)
	{
		return NumberComparer.areEqual(b1, b2);
	}

	public static boolean areNotEqual(CallbackBinding b1, CallbackBinding b2)
	{
		return !NumberComparer.areEqual(b1, b2);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Null never matches, and the class check requires the exact same runtime class, so a
		// subclass instance does not match.
		if(NumberComparer.isSameReference(null, obj)) return false;
		if(NumberComparer.isSameReference(this, obj)) return true;
		if(NumberComparer.classOf(obj) != NumberComparer.classOf(this)) return false;
		return isSameBinding((CallbackBinding)obj);
	}
}
