/*
 * Binds IsIndexElement to scripts as HTMLIsIndexElement, with HTMLElement as its base, exposing
 * two properties. form is read-only and turns the element's form into a script wrapper built from
 * the binding's context. prompt is a read-write string handled like the other string attributes in
 * this package.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.IsIndexElement;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

public class HtmlIsIndexElementBinding extends ElementBinding<IsIndexElement> {
	public HtmlIsIndexElementBinding(HtmlDocument document) {
		super(document);
	}

	@Override
	public String getInterfaceName() {
		return "HTMLIsIndexElement";
	}

	@Override
	public String getBaseName() {
		return "HTMLElement";
	}

	@Override
	protected void registerAttributes(MemberBinder binder) {
		// form is registered with a null setter, so only a getter exists for it. Its registration
		// flag also differs from the read-write prompt entry.
		binder.addIndexedProperty("form", 1, new Func1() {
			public PropertyValue get(IsIndexElement arg1) {
				return getForm(arg1);
			}

			@Override
			public Object invoke(Object arg) {
				return get((IsIndexElement) arg);
			}
		}, null);
		binder.addIndexedProperty("prompt", 3, new Func1() {
			public PropertyValue get(IsIndexElement arg1) {
				return getPrompt(arg1);
			}

			@Override
			public Object invoke(Object arg) {
				return get((IsIndexElement) arg);
			}
		}, new Action2() {
			public void set(IsIndexElement arg1, PropertyValue arg2) {
				setPrompt(arg1, arg2);
			}

			@Override
			public void invoke(Object arg1, Object arg2) {
				set((IsIndexElement) arg1, (PropertyValue) arg2);
			}
		});
	}

	private PropertyValue getForm(IsIndexElement element) {
		// tryCast narrows the form to EventDispatcher, and only that type is passed to
		// ElementWrapper.wrap together with getContext().
		final EventDispatcher value = ValueConverter.tryCast(element.getForm(), EventDispatcher.class);
		// If tryCast yields null, the getter returns a Java null itself rather than a
		// PropertyValue built by fromString.
		return value != null ? ElementWrapper.wrap(value, getContext()).asPropertyValue() : null;
	}

	private PropertyValue getPrompt(IsIndexElement element) {
		return fromString(element.getPrompt());
	}

	/**
	 * Converts the script value to String before storing it. A null PropertyValue throws
	 * NullPointerException at getValue.
	 */
	private void setPrompt(IsIndexElement element, PropertyValue value) {
		element.setPrompt((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
	}
}
