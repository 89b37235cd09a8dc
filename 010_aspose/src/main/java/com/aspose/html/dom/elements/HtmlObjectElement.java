/*
 * Maps the script-visible properties of an ObjectElement onto its Java getters and setters.
 * registerMembers declares eighteen read-write properties plus the read-only form and
 * contentDocument. invokeMember casts self to ObjectElement, looks up the accessor name's position
 * in propertyNames and runs the matching case. Values cross as strings, ints or booleans, while
 * form and contentDocument come back as wrapped objects typed as FormElement and DocumentImpl.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsValue;
import com.aspose.formula.JsException;
import com.aspose.formula.bindings.JsObjectWrapper;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.html.bindings.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FormElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ObjectElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class HtmlObjectElement extends JsObjectWrapper
{
	private static final TypeInfoBase wrappedType = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(ObjectElement.class);
	/**
	 * get_form sits alone at 0 because form has no setter, which shifts every pair after it. Each
	 * later get_ name takes an odd position and its set_ name the following even one, ending with
	 * get_contentDocument at 37. Adding a property in the middle renumbers every later case.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
			"get_form",
			"get_code", "set_code",
			"get_align", "set_align",
			"get_archive", "set_archive",
			"get_border", "set_border",
			"get_codeBase", "set_codeBase",
			"get_codeType", "set_codeType",
			"get_classId", "set_classId",
			"get_data", "set_data",
			"get_declare", "set_declare",
			"get_height", "set_height",
			"get_hspace", "set_hspace",
			"get_name", "set_name",
			"get_standby", "set_standby",
			"get_tabIndex", "set_tabIndex",
			"get_type", "set_type",
			"get_useMap", "set_useMap",
			"get_vspace", "set_vspace",
			"get_width", "set_width",
			"get_contentDocument");

	@Override
	public void registerMembers()
	{
		// 1 = getter only, 3 = getter and setter
		addMember("form", 1);
		addMember("code", 3);
		addMember("align", 3);
		addMember("archive", 3);
		addMember("border", 3);
		addMember("codeBase", 3);
		addMember("codeType", 3);
		addMember("classId", 3);
		addMember("data", 3);
		addMember("declare", 3);
		addMember("height", 3);
		addMember("hspace", 3);
		addMember("name", 3);
		addMember("standby", 3);
		addMember("tabIndex", 3);
		addMember("type", 3);
		addMember("useMap", 3);
		addMember("vspace", 3);
		addMember("width", 3);
		// contentDocument is registered with 1, so only its getter, at position 37, appears in
		// propertyNames.
		addMember("contentDocument", 1);
	}

	@Override
	public TypeInfoBase getSharedType()
	{
		return wrappedType;
	}

	@Override
	protected JsValue invokeMember(String memberName, JsValue self, JsValue[] arguments)
	{
		ObjectElement wrapped = (ObjectElement)self.unwrap();
		switch(propertyNames.indexOf(memberName))
		{
			case 0:
			{
				// The form getter wraps its result with FormElement type info rather than as a
				// primitive.
				return wrapObject(wrapped.getForm(), com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(FormElement.class));
			}
			case 1:
			{
				return wrapString(wrapped.getCode());
			}
			case 2:
			{
				wrapped.setCode(arguments[0].toString());
				return undefined();
			}
			case 3:
			{
				return wrapString(wrapped.getAlign());
			}
			case 4:
			{
				wrapped.setAlign(arguments[0].toString());
				return undefined();
			}
			case 5:
			{
				return wrapString(wrapped.getArchive());
			}
			case 6:
			{
				wrapped.setArchive(arguments[0].toString());
				return undefined();
			}
			case 7:
			{
				return wrapString(wrapped.getBorder());
			}
			case 8:
			{
				wrapped.setBorder(arguments[0].toString());
				return undefined();
			}
			case 9:
			{
				return wrapString(wrapped.getCodeBase());
			}
			case 10:
			{
				wrapped.setCodeBase(arguments[0].toString());
				return undefined();
			}
			case 11:
			{
				return wrapString(wrapped.getCodeType());
			}
			case 12:
			{
				wrapped.setCodeType(arguments[0].toString());
				return undefined();
			}
			case 13:
			{
				return wrapString(wrapped.getClassId());
			}
			case 14:
			{
				wrapped.setClassId(arguments[0].toString());
				return undefined();
			}
			case 15:
			{
				return wrapString(wrapped.getData());
			}
			case 16:
			{
				wrapped.setData(arguments[0].toString());
				return undefined();
			}
			case 17:
			{
				// declare is the only boolean property here, so its getter and setter use
				// wrapBoolean and toBoolean.
				return wrapBoolean(wrapped.getDeclare());
			}
			case 18:
			{
				wrapped.setDeclare(arguments[0].toBoolean());
				return undefined();
			}
			case 19:
			{
				// height and width travel as strings, while hspace, vspace and tabIndex are
				// converted with toInt and returned with wrapInt.
				return wrapString(wrapped.getHeight());
			}
			case 20:
			{
				wrapped.setHeight(arguments[0].toString());
				return undefined();
			}
			case 21:
			{
				return wrapInt(wrapped.getHspace());
			}
			case 22:
			{
				wrapped.setHspace(arguments[0].toInt());
				return undefined();
			}
			case 23:
			{
				return wrapString(wrapped.getName());
			}
			case 24:
			{
				wrapped.setName(arguments[0].toString());
				return undefined();
			}
			case 25:
			{
				return wrapString(wrapped.getStandby());
			}
			case 26:
			{
				wrapped.setStandby(arguments[0].toString());
				return undefined();
			}
			case 27:
			{
				return wrapInt(wrapped.getTabIndex());
			}
			case 28:
			{
				wrapped.setTabIndex(arguments[0].toInt());
				return undefined();
			}
			case 29:
			{
				return wrapString(wrapped.getType());
			}
			case 30:
			{
				wrapped.setType(arguments[0].toString());
				return undefined();
			}
			case 31:
			{
				return wrapString(wrapped.getUseMap());
			}
			case 32:
			{
				wrapped.setUseMap(arguments[0].toString());
				return undefined();
			}
			case 33:
			{
				return wrapInt(wrapped.getVspace());
			}
			case 34:
			{
				wrapped.setVspace(arguments[0].toInt());
				return undefined();
			}
			case 35:
			{
				return wrapString(wrapped.getWidth());
			}
			case 36:
			{
				wrapped.setWidth(arguments[0].toString());
				return undefined();
			}
			case 37:
			{
				// The content document is wrapped with DocumentImpl type info.
				return wrapObject(wrapped.getContentDocument(), com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(DocumentImpl.class));
			}
			// Any position without a case, including names not in propertyNames, ends here.
			default: throw new JsException("unknown function");
		}
	}

	@Override
	protected TypeInfoBase getClassType()
	{
		return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(HtmlElement.class);
	}
}
