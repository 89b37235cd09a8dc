/*
 * Exposes ten string attributes of IFrameElement to scripts under the interface name
 * HTMLIFrameElement, with HTMLElement as its base. registerAttributes builds one read-write entry
 * per attribute, each pairing a Func1 and an Action2 that forward to a private getter and setter.
 * Getters wrap the element's string through the inherited fromString. Setters convert the incoming
 * PropertyValue to String through Convert.changeType before storing it. No attribute is parsed,
 * checked or normalized in this class, so the element holds exactly what the conversion gives.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.IFrameElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

public class HtmlIFrameElementBinding extends ElementBinding<IFrameElement> {
	public HtmlIFrameElementBinding(HtmlDocument document) {
		super(document);
	}

	@Override
	public String getInterfaceName() {
		return "HTMLIFrameElement";
	}

	@Override
	public String getBaseName() {
		return "HTMLElement";
	}

	@Override
	protected void registerAttributes(MemberBinder binder) {
		// Every addIndexedProperty call below follows the same pattern. A Func1 whose invoke casts
		// the receiver to IFrameElement calls the matching getter, and an Action2 whose invoke
		// casts both arguments calls the matching setter. A wrong argument type fails with
		// ClassCastException inside invoke.
		binder.addIndexedProperty("align", 3, new Func1() {
			public PropertyValue get(IFrameElement arg1) {
				return getAlign(arg1);
			}

			@Override
			public Object invoke(Object arg) {
				return get((IFrameElement) arg);
			}
		}, new Action2() {
			public void set(IFrameElement arg1, PropertyValue arg2) {
				setAlign(arg1, arg2);
			}

			@Override
			public void invoke(Object arg1, Object arg2) {
				set((IFrameElement) arg1, (PropertyValue) arg2);
			}
		});
		// frameBorder is carried as a plain string, not a number or boolean, so whatever text the
		// script supplies after conversion is stored as is.
		binder.addIndexedProperty("frameBorder", 3, new Func1() {
			public PropertyValue get(IFrameElement arg1) {
				return getFrameBorder(arg1);
			}

			@Override
			public Object invoke(Object arg) {
				return get((IFrameElement) arg);
			}
		}, new Action2() {
			public void set(IFrameElement arg1, PropertyValue arg2) {
				setFrameBorder(arg1, arg2);
			}

			@Override
			public void invoke(Object arg1, Object arg2) {
				set((IFrameElement) arg1, (PropertyValue) arg2);
			}
		});
		// height, width, marginHeight and marginWidth all go through the String path, so no unit
		// or number parsing happens here. A numeric script value reaches the element only as the
		// String that Convert.changeType produces from it.
		binder.addIndexedProperty("height", 3, new Func1() {
			public PropertyValue get(IFrameElement arg1) {
				return getHeight(arg1);
			}

			@Override
			public Object invoke(Object arg) {
				return get((IFrameElement) arg);
			}
		}, new Action2() {
			public void set(IFrameElement arg1, PropertyValue arg2) {
				setHeight(arg1, arg2);
			}

			@Override
			public void invoke(Object arg1, Object arg2) {
				set((IFrameElement) arg1, (PropertyValue) arg2);
			}
		});
		// longDesc keeps its value as text; this binding neither resolves it against a base nor
		// checks its form.
		binder.addIndexedProperty("longDesc", 3, new Func1() {
			public PropertyValue get(IFrameElement arg1) {
				return getLongDesc(arg1);
			}

			@Override
			public Object invoke(Object arg) {
				return get((IFrameElement) arg);
			}
		}, new Action2() {
			public void set(IFrameElement arg1, PropertyValue arg2) {
				setLongDesc(arg1, arg2);
			}

			@Override
			public void invoke(Object arg1, Object arg2) {
				set((IFrameElement) arg1, (PropertyValue) arg2);
			}
		});
		binder.addIndexedProperty("marginHeight", 3, new Func1() {
			public PropertyValue get(IFrameElement arg1) {
				return getMarginHeight(arg1);
			}

			@Override
			public Object invoke(Object arg) {
				return get((IFrameElement) arg);
			}
		}, new Action2() {
			public void set(IFrameElement arg1, PropertyValue arg2) {
				setMarginHeight(arg1, arg2);
			}

			@Override
			public void invoke(Object arg1, Object arg2) {
				set((IFrameElement) arg1, (PropertyValue) arg2);
			}
		});
		binder.addIndexedProperty("marginWidth", 3, new Func1() {
			public PropertyValue get(IFrameElement arg1) {
				return getMarginWidth(arg1);
			}

			@Override
			public Object invoke(Object arg) {
				return get((IFrameElement) arg);
			}
		}, new Action2() {
			public void set(IFrameElement arg1, PropertyValue arg2) {
				setMarginWidth(arg1, arg2);
			}

			@Override
			public void invoke(Object arg1, Object arg2) {
				set((IFrameElement) arg1, (PropertyValue) arg2);
			}
		});
		// name is stored exactly as converted, and nothing in this binding checks it for
		// uniqueness or emptiness.
		binder.addIndexedProperty("name", 3, new Func1() {
			public PropertyValue get(IFrameElement arg1) {
				return getName(arg1);
			}

			@Override
			public Object invoke(Object arg) {
				return get((IFrameElement) arg);
			}
		}, new Action2() {
			public void set(IFrameElement arg1, PropertyValue arg2) {
				setName(arg1, arg2);
			}

			@Override
			public void invoke(Object arg1, Object arg2) {
				set((IFrameElement) arg1, (PropertyValue) arg2);
			}
		});
		// scrolling accepts any string; no check against a fixed set of keywords is made before
		// setScrolling runs.
		binder.addIndexedProperty("scrolling", 3, new Func1() {
			public PropertyValue get(IFrameElement arg1) {
				return getScrolling(arg1);
			}

			@Override
			public Object invoke(Object arg) {
				return get((IFrameElement) arg);
			}
		}, new Action2() {
			public void set(IFrameElement arg1, PropertyValue arg2) {
				setScrolling(arg1, arg2);
			}

			@Override
			public void invoke(Object arg1, Object arg2) {
				set((IFrameElement) arg1, (PropertyValue) arg2);
			}
		});
		// Assigning src here only calls setSrc with the converted string; any loading that follows
		// depends on IFrameElement, not on this binding.
		binder.addIndexedProperty("src", 3, new Func1() {
			public PropertyValue get(IFrameElement arg1) {
				return getSrc(arg1);
			}

			@Override
			public Object invoke(Object arg) {
				return get((IFrameElement) arg);
			}
		}, new Action2() {
			public void set(IFrameElement arg1, PropertyValue arg2) {
				setSrc(arg1, arg2);
			}

			@Override
			public void invoke(Object arg1, Object arg2) {
				set((IFrameElement) arg1, (PropertyValue) arg2);
			}
		});
		// width is the last of the ten entries; adding an attribute means adding another call here
		// plus a private getter/setter pair below.
		binder.addIndexedProperty("width", 3, new Func1() {
			public PropertyValue get(IFrameElement arg1) {
				return getWidth(arg1);
			}

			@Override
			public Object invoke(Object arg) {
				return get((IFrameElement) arg);
			}
		}, new Action2() {
			public void set(IFrameElement arg1, PropertyValue arg2) {
				setWidth(arg1, arg2);
			}

			@Override
			public void invoke(Object arg1, Object arg2) {
				set((IFrameElement) arg1, (PropertyValue) arg2);
			}
		});
	}

	/**
	 * Each getter leaves null and empty handling to the inherited fromString, so every attribute
	 * behaves alike when the element holds no value.
	 */
	private PropertyValue getAlign(IFrameElement element) {
		return fromString(element.getAlign());
	}

	/**
	 * Each setter calls value.getValue() without a null check, so a null PropertyValue throws
	 * NullPointerException before the element changes.
	 */
	private void setAlign(IFrameElement element, PropertyValue value) {
		element.setAlign((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
	}

	private PropertyValue getFrameBorder(IFrameElement element) {
		return fromString(element.getFrameBorder());
	}

	private void setFrameBorder(IFrameElement element, PropertyValue value) {
		element.setFrameBorder((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
	}

	/**
	 * Returns the height text unchanged apart from the fromString wrapping, so a stored value such
	 * as "50%" comes back with its unit.
	 */
	private PropertyValue getHeight(IFrameElement element) {
		return fromString(element.getHeight());
	}

	private void setHeight(IFrameElement element, PropertyValue value) {
		element.setHeight((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
	}

	private PropertyValue getLongDesc(IFrameElement element) {
		return fromString(element.getLongDesc());
	}

	private void setLongDesc(IFrameElement element, PropertyValue value) {
		element.setLongDesc((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
	}

	/**
	 * The margin getters return text, so a script reading marginHeight gets a string even when the
	 * element was given a number.
	 */
	private PropertyValue getMarginHeight(IFrameElement element) {
		return fromString(element.getMarginHeight());
	}

	private void setMarginHeight(IFrameElement element, PropertyValue value) {
		element.setMarginHeight((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
	}

	private PropertyValue getMarginWidth(IFrameElement element) {
		return fromString(element.getMarginWidth());
	}

	private void setMarginWidth(IFrameElement element, PropertyValue value) {
		element.setMarginWidth((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
	}

	private PropertyValue getName(IFrameElement element) {
		return fromString(element.getName());
	}

	private void setName(IFrameElement element, PropertyValue value) {
		element.setName((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
	}

	private PropertyValue getScrolling(IFrameElement element) {
		return fromString(element.getScrolling());
	}

	private void setScrolling(IFrameElement element, PropertyValue value) {
		element.setScrolling((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
	}

	/**
	 * Returns src as it was stored; no resolution to an absolute form happens on the read path.
	 */
	private PropertyValue getSrc(IFrameElement element) {
		return fromString(element.getSrc());
	}

	private void setSrc(IFrameElement element, PropertyValue value) {
		element.setSrc((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
	}

	private PropertyValue getWidth(IFrameElement element) {
		return fromString(element.getWidth());
	}

	/**
	 * Same conversion as the other setters. The cast to String after Convert.changeType throws
	 * ClassCastException only if that call returns some other type.
	 */
	private void setWidth(IFrameElement element, PropertyValue value) {
		element.setWidth((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
	}
}
