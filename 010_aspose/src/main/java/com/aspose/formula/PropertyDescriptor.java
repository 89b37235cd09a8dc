/*
 * Base type for a property's metadata: a name, enumerable, configurable and writable flags, an
 * owning realm and a sealed flag, with subclasses supplying value access, kind and conversion.
 * fromDescriptor turns a script descriptor object into a DataProperty when it has a value field
 * and into an AccessorProperty otherwise. It copies only the attributes the descriptor actually
 * contains and rejects mixed or malformed input with Axis errors.
 */
package com.aspose.formula;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class PropertyDescriptor
{
	private String name;

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}

	protected boolean enumerable;

	public boolean isEnumerable()
	{
		return enumerable;
	}

	public void setEnumerable(boolean value)
	{
		enumerable = value;
	}

	protected boolean configurable;

	public boolean isConfigurable()
	{
		return configurable;
	}

	public void setConfigurable(boolean value)
	{
		configurable = value;
	}

	protected boolean writable;

	public boolean isWritable()
	{
		return writable;
	}

	public void setWritable(boolean value)
	{
		writable = value;
	}

	private DateThis realm;

	public DateThis getRealm()
	{
		return realm;
	}

	public void setRealm(DateThis value)
	{
		realm = value;
	}

	private boolean sealed;

	public boolean isSealed()
	{
		return sealed;
	}

	public void setSealed(boolean value)
	{
		sealed = value;
	}

	public abstract boolean isAccessor();

	public PropertyDescriptor(DateThis realm, String name)
	{
		this.realm = realm;
		this.name = name;
	}

	/**
	 * Only sets the sealed flag; the setters in this class do not check it.
	 */
	public void seal()
	{
		this.setSealed(true);
	}

	public abstract PropertyDescriptor convert();

	public abstract JsValue getValue(DateThis thisObject);

	public abstract void setValue(DateThis thisObject, JsValue value);

	public abstract int getKind();

	public static PropertyDescriptor fromDescriptor(JsRuntime runtime, DateThis thisObject, String name, JsValue descriptor)
	{
		// The descriptor must report the class name Object; any other class name is rejected.
		if (!"Object".equals(descriptor.getClassName()))
		{
			throw new Axis(runtime.getErrors().createError("The target object has to be an instance of an object"));
		}

		JsArrayObject desc = (JsArrayObject) descriptor;

		// cannot have both value or writable and get/set
		if ((desc.hasProperty("value") || desc.hasProperty("writable")) &&
				(desc.hasProperty("set") || desc.hasProperty("get")))
		{
			throw new Axis(runtime.getErrors().createError("The property cannot be both writable and have get/set accessors or cannot have both a value and an accessor defined"));
		}

		// The kind depends only on whether value is present: {writable: true} alone, or an empty
		// descriptor, yields an AccessorProperty, and writable is then set on that accessor.
		PropertyDescriptor prop = null;
		if (desc.hasProperty("value"))
		{
			// we have a value so we have a data descriptor
			prop = new DataProperty(thisObject, name, desc.getProperty("value"));
		}
		else
		{
			// we have nothing so it's an empty accessor
			prop = new AccessorProperty(runtime, thisObject, name);
		}

		// the attributes are only set if they're specified in the descriptor

		JsValue enumerable = null;
		JsValue configurable = null;
		JsValue writable = null;
		JsValue get = null;
		JsValue set = null;

		// set all of the attributes
		JsValue[] enumerableTemp = new JsValue[]
				{
						enumerable
				};
		// tryGetProperty reports whether the attribute is present and writes the found value into
		// the one-element array; an absent attribute stays as the new property already had it.
		boolean tempVar = desc.tryGetProperty("enumerable", enumerableTemp);
		enumerable = enumerableTemp[0];
		if (tempVar)
		{
			prop.setEnumerable(enumerable.toBoolean());
		}
		JsValue[] configurableTemp = new JsValue[]
				{
						configurable
				};
		boolean tempVar2 = desc.tryGetProperty("configurable", configurableTemp);
		configurable = configurableTemp[0];
		if (tempVar2)
		{
			prop.setConfigurable(configurable.toBoolean());
		}
		JsValue[] writableTemp = new JsValue[]
				{
						writable
				};
		boolean tempVar3 = desc.tryGetProperty("writable", writableTemp);
		writable = writableTemp[0];
		if (tempVar3)
		{
			prop.setWritable(writable.toBoolean());
		}
		JsValue[] getTemp = new JsValue[]
				{
						get
				};
		boolean tempVar4 = desc.tryGetProperty("get", getTemp);
		get = getTemp[0];
		// The mixed-field check above rules out value together with get or set, so prop is an
		// AccessorProperty here and the cast after the null test holds.
		if (tempVar4)
		{
			// When the cast yields null, an Axis error is raised; set is handled the same way
			// below.
			JsObject getter = ValueConverter.cast(get, JsObject.class);
			if (getter == null)
			{

				throw new Axis(runtime.getErrors().createError("The getter has to be a function"));
			}
			((AccessorProperty) prop).setGetter(getter);
		}

		JsValue[] setTemp = new JsValue[]
				{
						set
				};
		boolean tempVar5 = desc.tryGetProperty("set", setTemp);
		set = setTemp[0];
		if (tempVar5)
		{
			JsObject setter = ValueConverter.cast(set, JsObject.class);
			if (setter == null)
			{

				throw new Axis(runtime.getErrors().createError("The setter has to be a function"));
			}
			((AccessorProperty) prop).setSetter(setter);
		}
		return prop;
	}
}
