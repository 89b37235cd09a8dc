/*
 * Exposes script accessors for a DateElement's attributes: processFunction maps an accessor name
 * to its position in accessorNames and calls the matching getter or setter on the host object.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class ValueAttributes extends BaseNode
{
	final static TypeInfoBase descriptor = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(com.aspose.p6a2feef8.pce5140df.choicelist.DateElement.class);
	/**
	 * Order matters: each even index is a getter and the following odd index its setter, matching
	 * the switch cases in processFunction.
	 */
	private final static com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames accessorNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("get_{default}", "set_{default}", "get_use", "set_use", "get_usehref", "set_usehref", "get_value", "set_value");
	
	@Override
	public void initAttributes()
	{
		addAttribute("{default}", 0x3);
		addAttribute("use", 0x3);
		addAttribute("usehref", 0x3);
		addAttribute("value", 0x3);
	}

	@Override
	public TypeInfoBase getDescriptor()
	{
		return descriptor;
	}

	@Override
	protected TypeInfoBase getBaseDescriptor()
	{
		return DomNodeFunctions.typeRef;
	}
	
	@Override
	protected JsValue processFunction(String name, JsValue thisObj, JsValue[] p) {
		com.aspose.p6a2feef8.pce5140df.choicelist.DateElement self = (com.aspose.p6a2feef8.pce5140df.choicelist.DateElement)thisObj.getHostObject();
		switch (accessorNames.indexOf(name))
		{
			// determine method
			case 0: 
				// The {default} accessor reads and writes the same value as the value accessor
				// (cases 6 and 7).
				return toJsValue(self.getValue());
			case 1: 
				// Setters need at least one argument and store its string form; they then return
				// undefined.
				self.setValue(p[0].toString());
				break;
				
			case 2: 
				return toJsValue(self.getUse());
			case 3: 
				self.setUse(p[0].toString());
				break;
				
			case 4: 
				return toJsValue(self.getUseHref());
			case 5: 
				self.setUseHref(p[0].toString());
				break;
				
			case 6: 
				return toJsValue(self.getValue());
			case 7: 
				self.setValue(p[0].toString());
				break;
				
			default:
				throw new JsException("unknown function");
		}			
		return undefined();
	}	
}
