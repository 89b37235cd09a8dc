/*
 * Script binding for a form field. It declares the field's callable methods and attributes. Its
 * invokeFunction answers the raw value and the path of the enclosing subform directly from the
 * wrapped Field2, and forwards every other name to AbstractPropertyNode's prefix lookup. Reading
 * the value keeps a missing value (null) apart from an empty string.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.Field2;
import com.aspose.p6a2feef8.pce5140df.choicelist.Subform;
import com.aspose.formula.JsValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* Field
*/
public class FieldNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		defineMethod("addItem");
		defineMethod("boundItem");
		defineMethod("clearItems");
		defineMethod("execCalculate");
		defineMethod("execEvent");
		defineMethod("execInitialize");
		defineMethod("execValidate");
		defineAttribute("{default}", 3);
		defineAttribute("access", 3);
		defineAttribute("accessKey", 3);
		defineAttribute("anchorType", 3);
		defineAttribute("borderColor", 3);
		defineAttribute("borderWidth", 3);
		defineAttribute("colSpan", 3);
		defineAttribute("fillColor", 3);
		defineAttribute("fontColor", 3);
		defineAttribute("formatMessage", 3);
		defineAttribute("formattedValue", 3);
		defineAttribute("h", 3);
		defineAttribute("hAlign", 3);
		defineAttribute("locale", 3);
		defineAttribute("mandatory", 3);
		defineAttribute("mandatoryMessage", 3);
		defineAttribute("maxH", 3);
		defineAttribute("maxW", 3);
		defineAttribute("minH", 3);
		defineAttribute("minW", 3);
		defineAttribute("parentSubform", 1);
		defineAttribute("presence", 3);
		defineAttribute("rawValue", 3);
		defineAttribute("relevant", 3);
		defineAttribute("rotate", 3);
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
		defineAttribute("validationMessage", 3);
		defineAttribute("vAlign", 3);
		defineAttribute("w", 3);
		defineAttribute("x", 3);
		defineAttribute("y", 3);
		
		defineAttribute("rawValue", 3);
	}

	/**
	 * Computed once per class and returned by getSchemaType for every field node.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(Field2.class);
		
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
	 * A name's position in this list is its case number in invokeFunction, so inserting a name
	 * shifts the cases that follow it.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
		"get_{default}", "get_rawValue",
		"set_{default}", "set_rawValue",
		"get_parentSubform");
	
	@Override
	protected JsValue invokeFunction(String name, JsValue thisValue, JsValue[] args)
	{
		Field2 field = (Field2)thisValue.unwrap();
		
		switch (propertyNames.indexOf(name))
		{
			case 0: // get_{default}
			case 1: // get_rawValue:
				// A field with no value gives script null rather than an empty string, so scripts
				// can tell an unset field from a blank one.
				if (field.getValue() == null)
					return getNull();
				return wrap(field.getValue());

			case 2: // set_{default}
			case 3: // set_rawValue:
				// Only the first argument is used, stored in its string form.
				field.setValue(args[0].toString());
				return getUndefined();
		
			case 4: // get_parentSubform:
				// Takes the nearest enclosing subform and returns its path as a string, built by
				// SomNode.buildSomPath into a TextBuilder.
				Subform sform = field.getAncestorForm();
				if (sform != null)
				{
					TextBuilder som = new TextBuilder();
					SomNode.buildSomPath(sform, som);
					return wrap(som.toString());
				}
				// A field with no enclosing subform yields undefined rather than null.
				return getUndefined();
			
			default:
				// Names outside the table, including the other get_/set_ attributes, fall back to
				// the generic attribute-text lookup.
				return super.invokeFunction(name, thisValue, args);
		}
	}
}
