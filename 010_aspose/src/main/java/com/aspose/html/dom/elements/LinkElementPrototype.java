/*
 * Exposes a LinkElement to script through nine read-write properties. invokeMember turns an
 * accessor name into its position in propertyNames to choose the call on the unwrapped element.
 * disabled is converted as a boolean in both directions and the other eight as strings. Getters
 * return directly, setters break to a shared undefined return, and any other index throws
 * JsException.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.runtime.Prototype;
import com.aspose.html.core.dom.html.HtmlElement;
import com.aspose.html.model.elements.LinkElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class LinkElementPrototype extends Prototype
	{
		private static final TypeInfoBase classDescriptor = ValueConverter.getTypeInfo(LinkElement.class);
		/**
		 * Names come in getter/setter pairs, so each getter sits at an even index and its setter
		 * at the next odd one; for example get_href is 4 and set_href is 5.
		 */
		private static final DrawingElementNames propertyNames = new DrawingElementNames("get_disabled", "set_disabled", "get_charset", "set_charset", "get_href", "set_href", "get_hreflang", "set_hreflang", "get_media", "set_media", "get_rel", "set_rel", "get_rev", "set_rev", "get_target", "set_target", "get_type", "set_type");

		@Override
		public void defineMembers()
		{
			// 3: getter and setter
			defineProperty("disabled", 3);
			defineProperty("charset", 3);
			defineProperty("href", 3);
			defineProperty("hreflang", 3);
			defineProperty("media", 3);
			defineProperty("rel", 3);
			defineProperty("rev", 3);
			defineProperty("target", 3);
			defineProperty("type", 3);
		}

		@Override
		public TypeInfoBase getTypeInfo()
		{
			return classDescriptor;
		}

		@Override
		protected JsValue invokeMember(String name, JsValue thisArg, JsValue[] arguments)
		{
			// The receiver must unwrap to a LinkElement, or the cast throws.
			LinkElement value = (LinkElement) thisArg.unwrap();
			switch (propertyNames.indexOf(name))
			{
				case 0: return toJsBoolean(value.getDisabled());
				case 1: 
				{
					// The argument is coerced with toBoolean, so the stored flag is derived from
					// whatever script value was passed.
					value.setDisabled(arguments[0].toBoolean());
					break;
				}
				case 2: return toJsString(value.getCharset());
				case 3: 
				{
					value.setCharset(arguments[0].toString());
					break;
				}
				case 4: return toJsString(value.getHref());
				case 5: 
				{
					value.setHref(arguments[0].toString());
					break;
				}
				case 6: return toJsString(value.getHrefLang());
				case 7: 
				{
					value.setHrefLang(arguments[0].toString());
					break;
				}
				case 8: return toJsString(value.getMedia());
				case 9: 
				{
					value.setMedia(arguments[0].toString());
					break;
				}
				case 10: return toJsString(value.getRel());
				case 11: 
				{
					value.setRel(arguments[0].toString());
					break;
				}
				case 12: return toJsString(value.getRev());
				case 13: 
				{
					value.setRev(arguments[0].toString());
					break;
				}
				case 14: return toJsString(value.getTarget());
				case 15: 
				{
					value.setTarget(arguments[0].toString());
					break;
				}
				case 16: return toJsString(value.getType());
				case 17: 
				{
					value.setType(arguments[0].toString());
					break;
				}
				// Reached when the name's position is not one of the 18 listed accessors, 0
				// through 17.
				default:
				throw new JsException("unknown function");
			}
			return undefinedValue();
		}

		@Override
		protected TypeInfoBase getBaseTypeInfo()
		{
			return ValueConverter.getTypeInfo(HtmlElement.class);
		}
	}
