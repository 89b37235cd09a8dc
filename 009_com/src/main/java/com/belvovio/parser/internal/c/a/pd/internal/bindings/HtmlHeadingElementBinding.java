/*
 * Exposes the align attribute of TableCaptionElement nodes to scripts under the interface name
 * HTMLHeadingElement, with HTMLElement as its base. registerAttributes gives the binder one
 * getter/setter pair, and both sides pass the element's align string to or from a PropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.TableCaptionElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

public class HtmlHeadingElementBinding extends ElementBinding<TableCaptionElement> {
	public HtmlHeadingElementBinding(HtmlDocument document) {
		super(document);
	}

	@Override
	public String getInterfaceName() {
		return "HTMLHeadingElement";
	}

	@Override
	public String getBaseName() {
		return "HTMLElement";
	}

	@Override
	protected void registerAttributes(MemberBinder binder) {
		// The binder calls the untyped invoke methods, and each one casts its Object arguments
		// back to TableCaptionElement and PropertyValue. Any other type fails with
		// ClassCastException before the element is touched.
		binder.addIndexedProperty("align", 3, new Func1() {
			public PropertyValue get(TableCaptionElement arg1) {
				return getAlign(arg1);
			}

			@Override
			public Object invoke(Object arg) {
				return get((TableCaptionElement) arg);
			}
		}, new Action2() {
			public void set(TableCaptionElement arg1, PropertyValue arg2) {
				setAlign(arg1, arg2);
			}

			@Override
			public void invoke(Object arg1, Object arg2) {
				set((TableCaptionElement) arg1, (PropertyValue) arg2);
			}
		});
	}

	private PropertyValue getAlign(TableCaptionElement element) {
		return fromString(element.getAlign());
	}

	/**
	 * Takes the raw script value, converts it to String through Convert.changeType and casts the
	 * result; a null value argument throws NullPointerException at getValue.
	 */
	private void setAlign(TableCaptionElement element, PropertyValue value) {
		element.setAlign((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
	}
}
