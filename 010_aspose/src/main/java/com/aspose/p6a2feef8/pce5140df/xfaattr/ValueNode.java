/*
 * Script binding for a floating-point element. Every accessor it registers is handled directly in
 * invokeFunction against the wrapped FloatElement, and any other name throws a JsException with no
 * fallback to attribute lookup. The default property exchanges a number, while the value property
 * exchanges text that is formatted and parsed with the current culture.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.FloatElement;
import com.aspose.formula.JsValue;
import com.aspose.formula.JsException;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* value.
*/
public class ValueNode extends BaseNode
{
	@Override
	public void registerAttributes()
	{
		defineAttribute("{default}", 3);
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
		defineAttribute("value", 3);
	}
	
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(FloatElement.class);
		
	@Override
	public TypeInfoBase getSchemaType()
	{
		return typeKey;
	}
	
	@Override
	protected TypeInfoBase getTypeRef() {
		return DomNodeFunctions.typeRef;
	}
	
	/**
	 * A name's position in this list is its case number in invokeFunction; even indexes are
	 * getters and odd indexes are setters.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
		"get_{default}", 
		"set_{default}", "get_use", 
		"set_use", "get_usehref", "set_usehref", "get_value", 
		"set_value");
	
	@Override
	protected JsValue invokeFunction(String name, JsValue thisValue, JsValue[] args)
	{
		FloatElement value = (FloatElement)thisValue.unwrap();
		
		switch (propertyNames.indexOf(name))
		{
			case 0:
				return wrapNumber(value.getValue());
			
			case 1:
				// Narrowing to float keeps only about seven significant digits, so 1.23456789 is
				// stored as roughly 1.2345679.
				value.setValue((float)args[0].toDouble());
				break;

			case 2:
				return wrap(value.getUse());
			
			case 3:
				value.setUse(args[0].toString());
				break;
			
			case 4:
				return wrap(value.getUseHref());

			case 5:
				value.setUseHref(args[0].toString());
				break;
			
			case 6:
				// The current culture decides this text and the parsing in the setter below, so
				// the two directions stay consistent.
				return wrap(FloatUtil.toStringWithProvider(value.getValue(), 
					CultureInfo.getCurrent()));
			
			case 7:
				value.setValue(FloatUtil.parseWithStyleAndProvider(args[0].toString(),
					511,
					CultureInfo.getCurrent()));
				break;
			
			default:
				throw new JsException("unknown function");
		}
		
		// Every setter breaks out of the switch to here and returns undefined.
		return getUndefined();
	}
}
