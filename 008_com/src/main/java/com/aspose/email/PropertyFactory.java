/*
 * Builds Property objects from a property name through one shared instance. create normalizes the
 * name, looks it up in KNOWN_NAMES and returns the subclass for its index. createWithParameters
 * handles three names that take a parameter list and otherwise defers to create.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.exceptions.ArgumentException;

class PropertyFactory {
	
	public static PropertyFactory getInstance() {
		return INSTANCE;
	}

	private static final PropertyFactory INSTANCE=new PropertyFactory();
	private PropertyFactory() {}

	private static final CategoryMapping KNOWN_NAMES = new CategoryMapping(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));

	public final Property create(String name, HeaderCollection2 settings) {
		ArgumentGuard.requireNonNull(name, StringDecoder.decode(new byte[]{}));
		
		String key = StringHelper.normalize(name);
		// Indices 0 to 8 follow the order of the KNOWN_NAMES entries. Any unmatched name falls
		// through to DefaultGoogleRequest, which receives the normalized key.
		switch (KNOWN_NAMES.indexOf(key)) {
		case 0:
			return new RootComponent(settings);
		case 1:
			return new ElementNode(settings);
		case 2:
			return new ExtendedPropertyList(settings);
		case 3:
			return new NestedComponent(settings);
		case 4:
			return new MapiPropertyBag(settings);
		case 5:
			return new DefaultMessageContainer(settings);
		case 6:
			return new ChildComponent(settings);
		case 7:
			return new Item(settings);
		case 8:
			return new AlarmComponent(settings);
		default:
			return new DefaultGoogleRequest(key, settings);
		}
	}

	public final Property createWithParameters(String name, HeaderCollection2 settings, NamedItemList params)
	{
		// With a parameter list, only the duration, value and group type names are accepted,
		// matched without regard to case. Any other name throws ArgumentException carrying the
		// name. A null list goes to create instead.
		if (params != null)
		{
			if (StringHelper.equalsIgnoreCase(Property.TYPE_DURATION, name))
			{
				return new Item(settings, params);
			}

			if (StringHelper.equalsIgnoreCase(Property.TYPE_VALUE, name))
			{
				return new ElementNode(settings, params);
			}
			
			if (StringHelper.equalsIgnoreCase(Property.TYPE_GROUP, name))
			{
				return new MapiPropertyBag(settings, params);
			}

			throw new ArgumentException(name);
		}

		return this.create(name, settings);
	}
}
