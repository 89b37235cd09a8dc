/*
 * Exposes an Event to script through a prototype with three functions and seven read-only
 * properties. invokeMember maps an accessor or function name to its position in propertyNames,
 * then reads from or calls the unwrapped Event. Target properties are cast to EventTarget and
 * wrapped with their runtime class. The three functions check their argument count before acting
 * and return undefined.
 */
package com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.events;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.runtime.Prototype;
import com.aspose.html.core.dom.EventTarget;
import com.aspose.html.core.dom.events.Event;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class EventObject extends Prototype
{
	private static final TypeInfoBase classDescriptor = ValueConverter.getTypeInfo(Event.class);
	/**
	 * The seven getters take indices 0–6 and the functions 7–9, e.g. initEvent is 7; the switch
	 * relies on this order, not on the order of registration in defineMembers.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames("get_bubbles", "get_cancelable", "get_currentTarget", "get_eventPhase", "get_target", "get_timeStamp", "get_type", "initEvent", "preventDefault", "stopPropagation");

	@Override
	public void defineMembers()
	{
		defineFunction("initEvent");
		defineFunction("preventDefault");
		defineFunction("stopPropagation");
		// 1: getter only
		defineProperty("bubbles", 1);
		defineProperty("cancelable", 1);
		defineProperty("currentTarget", 1);
		defineProperty("eventPhase", 1);
		defineProperty("target", 1);
		defineProperty("timeStamp", 1);
		defineProperty("type", 1);
	}

	@Override
	public TypeInfoBase getTypeInfo()
	{
		return classDescriptor;
	}

	@Override
	protected JsValue invokeMember(String name, JsValue thisArg, JsValue[] arguments)
	{
		Event value = (Event) thisArg.unwrap();
		switch (propertyNames.indexOf(name))
		{
			case 0: return toJsBoolean(value.getBubbles());
			case 1: return toJsBoolean(value.getCancelable());
			case 2: 
			{
				EventTarget v = ValueConverter.cast(value.getCurrentTarget(), EventTarget.class);
				// When the cast gives null the property reads as undefined; otherwise the target
				// is wrapped with its own runtime class, so script sees its concrete type.
				return v == null ? undefinedValue() : wrapNode(v, NumberComparer.classOf(v));
			}
			case 3: return toJsNumber(value.getEventPhase());
			case 4: 
			{
				EventTarget v = ValueConverter.cast(value.getTarget(), EventTarget.class);
				return v == null ? undefinedValue() : wrapNode(v, NumberComparer.classOf(v));
			}
			case 5: return toJsNumber(value.getTimeStamp());
			case 6: return toJsString(value.getType());
			case 7: 
			{
				// initEvent needs exactly three arguments: the type string, then the bubbles and
				// cancelable flags. Passing two or four throws JsException.
				if (ArrayUtil2.argumentsOf(arguments).length() != 3) throw new JsException("invalid arguments count.");
				value.initEvent(arguments[0].toString(), arguments[1].toBoolean(), arguments[2].toBoolean());
				return undefinedValue();
			}
			case 8: 
			{
				if (ArrayUtil2.argumentsOf(arguments).length() != 0) throw new JsException("invalid arguments count.");
				value.preventDefault();
				return undefinedValue();
			}
			case 9: 
			{
				if (ArrayUtil2.argumentsOf(arguments).length() != 0) throw new JsException("invalid arguments count.");
				value.stopPropagation();
				return undefinedValue();
			}
		}
		throw new JsException("unknown function");
	}

}
