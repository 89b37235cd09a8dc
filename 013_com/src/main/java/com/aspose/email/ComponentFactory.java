/*
 * Singleton that turns a component name into a concrete CalendarComponent subclass. The
 * two-argument create lowercases the name and takes its position in componentNames; positions 0 to
 * 8 each build a fixed type. Any other result builds a NamedServiceRequest that keeps the
 * lowercased name, so unknown names are never rejected there. The three-argument overload handles
 * components that carry an item list and falls back to the two-argument form when the list is
 * null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.exceptions.ArgumentException;

class ComponentFactory {
	public static ComponentFactory getInstance() {
		return INSTANCE;
	}

	private static final ComponentFactory INSTANCE = new ComponentFactory();

	private ComponentFactory() {
	}

	public final CalendarComponent create(String name, ContentLineCollection parameters) {
		// The case numbers depend on the order of the nine entries given to the FieldMap in the
		// static block. Reordering those entries changes which type each name builds.
		Checks.requireNonNull(name, ResourceStringDecoder.decode(new byte[] {}));
		String lowercaseName = StringHelper.lowerCase(name);
		switch (componentNames.indexOf(lowercaseName)) {
			case 0:
				return new MessagePropertyContainer(parameters);
			case 1:
				return new MapiPropertyContainer2(parameters);
			case 2:
				return new ExtendedContainer(parameters);
			case 3:
				return new DefaultContainer(parameters);
			case 4:
				return new TaskItem(parameters);
			case 5:
				return new DefaultRequest(parameters);
			case 6:
				return new DefaultCommand(parameters);
			case 7:
				return new TaggedValue(parameters);
			case 8:
				return new AddressRange(parameters);
			default:
				return new NamedServiceRequest(lowercaseName, parameters);
		}
	}

	public final CalendarComponent create(String name, ContentLineCollection parameters, ItemList items) {
		// With items present, only the tagged, mapi and task keywords are accepted, compared
		// ignoring case. Any other name reaches the ArgumentException, which carries the name.
		if (items != null) {
			if (StringHelper.equalsIgnoreCase(CalendarComponent.taggedKeyword, name)) {
				return new TaggedValue(parameters, items);
			}

			if (StringHelper.equalsIgnoreCase(CalendarComponent.mapiKeyword, name)) {
				return new MapiPropertyContainer2(parameters, items);
			}

			if (StringHelper.equalsIgnoreCase(CalendarComponent.taskKeyword, name)) {
				return new TaskItem(parameters, items);
			}

		} else {
			return create(name, parameters);
		}
		throw new ArgumentException(name);
	}

	/**
	 * Filled once in the static block. Each entry's position is the case number used by the switch
	 * in create.
	 */
	private static final FieldMap componentNames;

	static {
		componentNames = new FieldMap(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
	}
}
