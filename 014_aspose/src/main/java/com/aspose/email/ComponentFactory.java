/*
 * Single shared factory that maps a component kind name to a concrete CalendarComponent subclass.
 * createComponent normalizes the name and uses its index in a fixed nine-entry name table to
 * choose a class; any other name becomes a NamedImapCommand carrying that name.
 * createComponentWithParameters accepts subcomponents for only three kinds and throws
 * ArgumentException for any other kind. With null subcomponents it falls back to createComponent.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.exceptions.ArgumentException;

/*package*/ class ComponentFactory
{
	public static ComponentFactory getInstance()
	{
		return instance;
	}
	
	private static final ComponentFactory instance = new ComponentFactory();
	
	private ComponentFactory()
	{
	}
	
	public final CalendarComponent createComponent(String descriptor, PropertyList properties)
	{
		// A null descriptor is rejected before normalization.
		ArgumentGuard.requireNonNull(descriptor, zbpi.a(new byte[]{}));
		String kind = StringHelper.normalize(descriptor);
		// Indexes 0 to 8 follow the order of the name table; any other result falls to the default
		// branch.
		switch (nameTable.indexOf(kind))
		{
			case 0:
				return new MessagePropertySet(properties);
			case 1:
				return new FixedPropertyGroup(properties);
			case 2:
				return new DefaultCommand(properties);
			case 3:
				return new FreeBusyComponent(properties);
			case 4:
				return new AlarmComponent(properties);
			case 5:
				return new QualifiedName(properties);
			case 6:
				return new AttributedName(properties);
			case 7:
				return new DefaultCollection(properties);
			case 8:
				return new FreebusyRequestBase(properties);
			default:
				return new NamedImapCommand(kind, properties);
		}
	}
	
	public final CalendarComponent createComponentWithParameters(String kind, PropertyList properties, ComponentList subcomponents)
	{
		if (subcomponents != null)
		{
			if (StringHelper.areEqual(CalendarComponent.fifthKind, kind))
			{
				return new DefaultCollection(properties, subcomponents);
			}
			if (StringHelper.areEqual(CalendarComponent.firstKind, kind))
			{
				return new FixedPropertyGroup(properties, subcomponents);
			}
			if (StringHelper.areEqual(CalendarComponent.secondKind, kind))
			{
				return new AlarmComponent(properties, subcomponents);
			}
			// The rejected kind itself becomes the exception message.
			throw new ArgumentException(kind);
		}
		else
		{
			return createComponent(kind, properties);
		}
	}
	
	private static final DayNameTable nameTable = new DayNameTable(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
}
