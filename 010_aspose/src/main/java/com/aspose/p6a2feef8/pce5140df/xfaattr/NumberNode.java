/*
 * Script binding for an integer element. Every accessor it registers is handled directly in
 * invokeFunction against the wrapped IntegerElement, and any other name throws a JsException
 * instead of falling back to attribute lookup. The default property exchanges a number, while the
 * value property exchanges text that is formatted and parsed with the current culture.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.IntegerElement;
import com.aspose.formula.JsValue;
import com.aspose.formula.JsException;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* integer
*/
public class NumberNode extends BaseNode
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
		ValueConverter.getTypeInfo(IntegerElement.class);
	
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
		"get_{default}", "set_{default}", "get_use", 
		"set_use", "get_usehref", "set_usehref", "get_value", "set_value");
	
	@Override
	protected JsValue invokeFunction(String name, JsValue thisValue, JsValue[] args) {
		IntegerElement value = (IntegerElement)thisValue.unwrap();
		switch (propertyNames.indexOf(name)) {
			case 0:
				return wrapNumber(value.getValue());
			case 1:
				// The script number is narrowed by a Java int cast, which drops the fraction, so
				// 2.9 becomes 2 and -2.9 becomes -2.
				value.setValue((int)args[0].toDouble());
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
				// The current culture decides the text produced here and the parsing in the setter
				// below, so both directions use the same culture.
				return wrap(IntConverter.toStringWithProvider(value.getValue(), CultureInfo.getCurrent()));
			case 7:
				value.setValue(IntConverter.parseWithStyleAndProvider(args[0].toString(), 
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
