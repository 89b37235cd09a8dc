/*
 * Script binding for an attachment element. It declares the scriptable attribute names and reports
 * its schema type. In invokeFunction, reads and writes of the default and value properties go
 * straight to the wrapped element's value. Every other name is passed to the prefix-based
 * attribute lookup in AbstractPropertyNode.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.DrawElement;
import com.aspose.p6a2feef8.pce5140df.choicelist.ImageElement;
import com.aspose.formula.JsValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* attachment
*/
public class AttachmentNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		defineAttribute("{default}", 
			3);
		defineAttribute("aspect", 3);
		defineAttribute("contentType", 3);
		defineAttribute("href", 3);
		defineAttribute("transferEncoding", 3);
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
		defineAttribute("value", 3);
	}
	
	/**
	 * Resolved once when the class loads; getSchemaType returns this same object for every
	 * instance.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(ImageElement.class);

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
	 * A name's position in this list is its case number in invokeFunction: 0 and 1 are getters, 2
	 * and 3 are setters.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
		"get_{default}", "get_value",
		"set_{default}", "set_value");
	
	@Override
	protected JsValue invokeFunction(String name, JsValue thisValue, JsValue[] args)
	{
		DrawElement elem = (DrawElement)thisValue.unwrap();
		
		switch (propertyNames.indexOf(name))
		{
			case 0: //get_{default}
			case 1: //get_value
				return wrap(elem.getValue());
			
			case 2: //set_{default}
			case 3: //set_value
				// Only the first argument is used, stored in its string form.
				elem.setValue(args[0].toString());
				return getUndefined();

			default:
				return super.invokeFunction(name, thisValue, args);
		}
	}
}
