/*
 * Holds a parsed iCalendar object as a list of top-level properties and a list of child
 * components, and renders it back to text. parse reads the stream to its end as UTF-8, unfolds
 * continuation lines, splits the text into lines and builds a flat property list. parseComponent
 * then consumes that list from the front and recurses at each nested BEGIN, so one shared list
 * carries the read position through all nesting levels.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;

final class VCalendar
{
	private PropertyList2 properties;
	private PropertyList components;

	public VCalendar()
	{
		this(new PropertyList2(), new PropertyList());
	}

	public VCalendar(PropertyList2 properties, PropertyList components)
	{
		this.properties = properties;
		this.components = components;
	}

	@Override
	public final String toString()
	{
		// The output relies on the toString of both lists, placed between BEGIN:VCALENDAR and
		// END:VCALENDAR lines that each end in CRLF.
		StringBuffer sb = new StringBuffer();
		sb.append("BEGIN");
		sb.append(':');
		sb.append("VCALENDAR");
		sb.append("\r\n");
		sb.append(properties);
		sb.append(components);
		sb.append("END");
		sb.append(':');
		sb.append("VCALENDAR");
		sb.append("\r\n");
		return sb.toString();
	}

	public final PropertyList getComponents()
	{
		return components;
	}

	public final PropertyList findComponents(String name)
	{
		// A new list is built each time; the name match is exact and case-sensitive, and no match
		// yields an empty list.
		PropertyList result = new PropertyList();
		for (CalendarComponent component : (Iterable<CalendarComponent>)components)
		{
			if (component.getName().equals(name))
			{
				result.addComponent(component);
			}
		}
		return result;
	}

	public final CalendarComponent findComponent(String name)
	{
		return components.findByName(name);
	}

	public final PropertyList2 getProperties()
	{
		return properties;
	}

	public static VCalendar parse(com.aspose.email.system.io.Stream stream)
	{
		if (stream == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("stream");
		}

		if (!stream.canRead())
		{
			throw new UnsupportedOperationException("stream does not support reading");
		}

		// Only the bytes from the current position to the end are read; the remaining length is
		// narrowed to int.
		byte[] buffer = new byte[(int)(stream.getLength() - stream.getPosition())];
		stream.read(buffer, 0, buffer.length);

		String value = com.aspose.email.private_.encoding.TextEncoding.getUtf8().getString(buffer);
		// This unfolds continuation lines: a line break followed by a space or tab is removed, so
		// "SUMMARY:Long\r\n text" becomes "SUMMARY:Longtext".
		value = _String.replace(value, "\r\n ", "");
		value = _String.replace(value, "\r\n\t", "");
		value = _String.replace(value, "\n ", "");
		value = _String.replace(value, "\n\t", "");

		// A CRLF preceded by '=' is not a split point, and a lone LF splits only when no CR comes
		// before it.
		String[] lines = com.aspose.email.internal.regex.RegexHelper.split(value, "(?<!=)\r\n|(?<!\r)\n");
		PropertyList2 properties = PropertyList2.fromLines(lines);

		Object vobject = parseComponent(properties);

        // The outermost BEGIN must name VCALENDAR; otherwise this cast throws ClassCastException.
        return (VCalendar) vobject;
	}

	private static Object parseComponent(PropertyList2 properties)
	{
		// The first entry must be BEGIN, compared case-insensitively, and its value becomes this
		// component's name.
		if (!com.aspose.ms.System.StringHelper.equalsComparison(((VProperty)properties.get(0)).getName(), "BEGIN", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE))
		{
			throw new com.aspose.ms.System.IllegalArgumentException("\"BEGIN\" property should be at the first place in the properties");
		}

		VProperty prop = (VProperty)properties.get(0);
		String name = prop.getValue();
		properties.remove(0);

		PropertyList2 objectProperties = new PropertyList2();
		PropertyList objectList = new PropertyList();

		// The loop ends at an END whose value equals the name, or when the list runs out. In both
		// cases the component is still built from what was collected.
		while (properties.size() > 0)
		{
			if (com.aspose.ms.System.StringHelper.equalsComparison(((VProperty)properties.get(0)).getName(), "BEGIN", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE))
			{
				Object vobject = parseComponent(properties);
				com.aspose.email.private_.collections.ListUtil.add(objectList, vobject);
			}
			else if (com.aspose.ms.System.StringHelper.equalsComparison(((VProperty)properties.get(0)).getName(), "END", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE)
					&& com.aspose.ms.System.StringHelper.isEqual((prop = (VProperty)properties.get(0)).getValue(), name))
			{
				// The matching END is consumed here, so the caller resumes right after this
				// component.
				properties.remove(0);
				break;
			}
			else
			{
				com.aspose.email.private_.collections.ListUtil.add(objectProperties, properties.get(0));
				properties.remove(0);
			}
		}

		// A name of VCALENDAR, in any case, builds the calendar itself. Other names go to the
		// factory, which gets the child list only when there are children.
		if (com.aspose.ms.System.StringHelper.equalsComparison(name, "VCALENDAR", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE))
		{
			return new VCalendar(objectProperties, objectList);
		}
		else
		{
            if (objectList.size() > 0)
            {
                return ComponentFactory.getInstance().create(name, objectProperties, objectList);
            }
            else
            {
                return ComponentFactory.getInstance().create(name, objectProperties);
            }
		}
	}
	
}
