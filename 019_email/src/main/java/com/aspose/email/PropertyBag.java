package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class PropertyBag extends SortedList<String, Object>
{
	/**
	 * Initializes an empty property bag with a copy of the empty settings value.
	 */
	public PropertyBag()
	{
		this(Bytes.EMPTY.copy());
	}

	/**
	 * Initializes a new instance of the PropertyBag class.
	 * @param settings Value copied into the settings of this bag.
	 */
	public PropertyBag(Bytes settings)
	{
		super(PropertyNameComparer.create());
		settings.copyTo(this.settings);
	}

	/**
	 * Adds a stream into the property bag.
	 * @param key The key of the element to add.
	 * @param value The value of the element to add.
	 */
	public final void addStream(String key, Stream value)
	{
		super.addItem(key, value);
	}

	public final void addBag(String key, PropertyBag propertyBag)
	{
		super.addItem(key, propertyBag);
	}

	public final Object getValue(String key)
	{
        Object[] value = new Object[]{ null };
		this.tryGetValue(key, value);
		return value[0];
	}

	public final MemoryStream getStream(String key)
	{
		return !this.containsKey(key) ? null : TypeHelper.as(super.get_Item(key), MemoryStream.class);
	}

	public final PropertyBag getBag(String key)
	{
		return !this.containsKey(key) ? null : (PropertyBag)super.get_Item(key);
	}

	public final Bytes getSettings()
	{
		return this.settings;
	}

	private Bytes settings = new Bytes();
}
