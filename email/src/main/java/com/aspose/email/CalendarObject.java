/*
 * Holds a calendar as a top-level property set plus a list of child components, and parses one
 * from a stream. Loading reads the remaining bytes of the stream, decodes them as UTF-8 or by
 * their byte-order mark, splits the text into CalendarLine entries, and feeds those through a
 * stack to the recursive parseComponent. Each opening line starts a component that collects the
 * lines after it as properties or nested components until it reaches the closing line with the
 * same value. The top level must come out as a CalendarObject, and createComponent maps every
 * other name to a component class. toString writes the object back out between its begin and end
 * lines.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.ms.System.StringComparison;

class CalendarObject
{
    /**
     * beginKeyword, colonKeyword and endKeyword are used only by toString to frame the output; the
     * parser compares lines against its own decoded strings.
     */
    static final String beginKeyword = StringDecoder.decode(new byte[] {});

    static final String colonKeyword = StringDecoder.decode(new byte[] {});

    static final String endKeyword = StringDecoder.decode(new byte[] {});

    /**
     * Both fields are final and set only by the constructor; the no-argument constructor supplies
     * empty ones.
     */
    private final CalendarContext properties;
    private final CalendarComponentList components;


    public CalendarObject()
    {
        this(new CalendarContext(), new CalendarComponentList());
    }

    public CalendarObject(CalendarContext properties, CalendarComponentList components)
    {
        this.properties = properties;
        this.components = components;
    }

    /**
     * Writes beginKeyword, a colon and colonKeyword, then a decoded string, the properties and the
     * components, and closes with the same pattern built around endKeyword.
     */
    @Override
    public String toString()
    {
        com.aspose.email.internal.text.ItemTarget builder = new com.aspose.email.internal.text.ItemTarget();

        builder.append(beginKeyword);
        builder.append((char) 0x3a /* ':' */);
        builder.append(colonKeyword);
        builder.append(StringDecoder.decode(new byte[] {}));
        builder.append(getProperties());
        builder.append(getComponents());

        builder.append(endKeyword);
        builder.append((char) 0x3a /* ':' */);
        builder.append(colonKeyword);
        builder.append(StringDecoder.decode(new byte[] {}));

        return builder.toString();
    }

    /**
     * A null list yields a new empty list on every call, so items added to that returned list are
     * not kept.
     */
    public final CalendarComponentList getComponents()
    {
        return components == null ? new CalendarComponentList() : components;
    }

    /**
     * Same lookup as findComponent(String); both methods delegate to findByName.
     */
    public final CalendarComponent getComponent(String name)
    {
        return getComponents().findByName(name);
    }


    public final CalendarComponent findComponent(String name)
    {
        return getComponents().findByName(name);
    }

    /**
     * Walks the components in list order and returns the first whose runtime class is type or a
     * subtype of it, cast to T, or null when none matches.
     */
    public final <T extends CalendarComponent> T findComponent(Class<T> type)
    {
        for (Object item : getComponents())
        {
            if (type.isInstance(item))
                return type.cast(item);
        }
        return null;
    }

    public final CalendarContext getProperties()
    {
        return properties;
    }

    /**
     * Another name for getProperties; it returns the same CalendarContext instance.
     */
    public final CalendarContext getContext()
    {
        return properties;
    }

    public final CalendarProperty getProperty(String propName)
    {
        return getProperties().getProperty(propName);
    }

    /**
     * Searches only the top-level properties; properties of nested components are not looked at.
     */
    public final CalendarProperty getMethod()
    {
        return getProperty("METHOD");
    }

    /**
     * Tests the leading bytes in the order listed below and returns the first encoding whose mark
     * matches. Each test first checks the length, so arrays shorter than a mark are skipped rather
     * than indexed out of range. Example: bytes FE FF 00 41 give big-endian UTF-16, and data with
     * no mark gets the default encoding.
     */
    static com.aspose.email.internal.text.TextEncoding detectEncoding(byte[] data)
    {
        Checks.checkNotNull(data, StringDecoder.decode(new byte[] {}));

        // 2B 2F 76 UTF-7
        // EF BB BF UTF-8
        // FF FE UTF-16, little-endian
        // FE FF UTF-16, big-endian
        // 00 00 FE FF UTF-32, big-endian

        if (data.length >= 3 && (data[0] & 0xFF) == 0x2B && (data[1] & 0xFF) == 0x2F && (data[2] & 0xFF) == 0x76)
            return com.aspose.email.internal.text.TextEncoding.getUtf7();

        if (data.length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF)
            return com.aspose.email.internal.text.TextEncoding.getUtf8();

        if (data.length >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE)
            return com.aspose.email.internal.text.TextEncoding.getUnicode();

        if (data.length >= 2 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF)
            return com.aspose.email.internal.text.TextEncoding.getBigEndianUnicode();

        if (data.length >= 4 && (data[0] & 0xFF) == 0x00 && (data[1] & 0xFF) == 0x00 && (data[2] & 0xFF) == 0xFE && (data[3] & 0xFF) == 0xFF)
            return com.aspose.email.internal.text.TextEncoding.getUtf32BigEndian();

        return com.aspose.email.internal.text.TextEncoding.getDefault();
    }



    /**
     * This overload never looks for a byte-order mark; the data is always decoded as UTF-8.
     */
    public static CalendarObject load(Stream stream)
    {
        return load(stream, false);
    }

    /**
     * A top-level component of any other kind makes the cast fail, and parsing raises
     * ArgumentException when the first line does not have the expected keyword name; both cases
     * surface as AsposeInvalidDataException with the cause attached. A stream that yields no
     * content lines returns null.
     */
    public static CalendarObject load(Stream stream, boolean detectEncoding)
    {
        java.util.List<CalendarLine> headers = readContentLines(stream, detectEncoding);
        CalendarObject obj;
        try
        {
            obj = (CalendarObject) parseObject(headers);
        }
        catch (ClassCastException e)
        {
            throw new AsposeInvalidDataException(StringDecoder.decode(new byte[] {}),
                    e);
        }
        catch (ArgumentException e)
        {
            throw new AsposeInvalidDataException(StringDecoder.decode(new byte[] {}),
                    e);
        }

        return obj;
    }

    /**
     * Returns true only when there are more than two content lines and the trimmed names of the
     * first and last lines match the expected keywords, ignoring case; any RuntimeException gives
     * false. Reading moves a seekable stream back to position 0.
     */
    public static boolean isValidCalendar(Stream stream)
    {
        try
        {
            java.util.List<CalendarLine> headers = readContentLines(stream, false);
            if (headers.size() > 2)
            {
                String s = com.aspose.ms.System.StringHelper.trim(headers.get(0).getName());
                String e = com.aspose.ms.System.StringHelper.trim(headers.get(headers.size() - 1).getName());
                if (com.aspose.ms.System.StringHelper.equals(s,
                        StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase) &&
                        com.aspose.ms.System.StringHelper.equals(e, StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase))
                {
                    return true;
                }
            }
            return false;
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }

    /**
     * Throws ArgumentNullException for a null stream and NotSupportedException for one that cannot
     * be read. After reading, a seekable stream is set to position 0, not to where reading began.
     */
    private static java.util.List<CalendarLine> readContentLines(Stream stream, boolean detectEncoding)
    {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (!stream.canRead())
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));

        // read all data as byte array (we need encoding first)
        byte[] data = new byte[(int) (stream.getLength() - stream.getPosition())];
        // A single read may return fewer bytes than asked for, so reading repeats until the buffer
        // is full or read returns 0 or less. Example: length 100 at position 10 gives a 90-byte
        // buffer, filled in as many calls as needed.
        int total = 0;
        int count;
        while (total < data.length && (count = stream.read(data, total, data.length - total)) > 0)
        {
            total += count;
        }

        if (stream.canSeek())
        {
            stream.seek(0L, 0 /*SeekOrigin.Begin*/);
        }


        // The full byte array, including any byte-order mark at its start, is passed to getString.
        com.aspose.email.internal.text.TextEncoding encoding = detectEncoding ? detectEncoding(data) : com.aspose.email.internal.text.TextEncoding.getUtf8();

        return CalendarLine.read(encoding.getString(data));
    }

    /**
     * Reverses the caller's list in place before it fills the stack, because parseComponent
     * expects the first content line to be on top.
     */
    private static Object parseObject(java.util.List<CalendarLine> headers)
    {
        java.util.Collections.reverse(headers);
        com.aspose.email.internal.collections.ObjectStack<CalendarLine> stack = new com.aspose.email.internal.collections.ObjectStack<CalendarLine>(headers);

        return parseComponent(stack);
    }

    /**
     * The top line must carry the expected keyword name, or ArgumentException is thrown, and its
     * value becomes the component's name. Each following line is handled in one of three ways: a
     * nested opening line is parsed recursively and added as a child; a closing line whose value
     * equals that name ends the loop; anything else becomes a property through
     * CalendarAttributeFactory. Example: opening A, two property lines, opening B, closing B,
     * closing A yields component A with two properties and child B. If the stack runs out before a
     * closing line, the component is still built from the lines already read.
     */
    private static Object parseComponent(com.aspose.email.internal.collections.ObjectStack<CalendarLine> stack)
    {
        // An empty stack yields null, and load returns that null unchanged.
        if (stack.size() == 0)
            return null;

        if (!com.aspose.ms.System.StringHelper.equals(
                com.aspose.ms.System.StringHelper.trim(stack.peek().getName()), StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase))
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));

        String beginToken = stack.peek().getValue();
        stack.pop();

        CalendarContext props = new CalendarContext();
        CalendarComponentList components = new CalendarComponentList();

        while (stack.size() > 0)
        {
            if (com.aspose.ms.System.StringHelper.equals(
                    com.aspose.ms.System.StringHelper
                            .trim(stack.peek().getName()),
                    StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase))
            {
                components.addItem(parseComponent(stack));
                continue;
            }

            // The value must equal beginToken exactly, case included; a closing line with any
            // other value falls through and is stored as a property.
            if (com.aspose.ms.System.StringHelper.equals(stack.peek().getName(), StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)
                    && com.aspose.ms.System.StringHelper.equalsOrdinal(stack.peek().getValue(), beginToken))
            {
                stack.pop();
                break;
            }
            props.add(CalendarAttributeFactory.getInstance().createAttribute(stack.peek().getName(), stack.peek().getParameters(), stack.peek().getValue()));

            stack.pop();

        }

        // A component whose name matches the decoded calendar keyword, ignoring case, becomes a
        // CalendarObject; every other name goes to createComponent.
        if (com.aspose.ms.System.StringHelper.equals(beginToken, StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase))
        {
            return new CalendarObject(props, components);
        }

        // Both branches call createComponent; when no children were collected, a new empty list is
        // passed in place of the one built above.
        if (components.size() > 0)
        {
            return createComponent(beginToken, props, components);
        }

        return createComponent(beginToken, props, new CalendarComponentList());
    }

    /**
     * Chooses the component class from the trimmed, upper-cased name, and an unrecognised name
     * becomes a ComponentContainer that keeps the name exactly as given. The alarm, standard and
     * daylight classes receive only properties, so any children parsed for them are not passed on.
     */
    private static CalendarComponent createComponent(String name, CalendarContext props, CalendarComponentList components)
    {
        String upper = name.trim().toUpperCase();
        if ("VEVENT".equals(upper))
            return new EventComponent(props, components);
        if ("VTODO".equals(upper))
            return new TodoComponent(props, components);
        if ("VTIMEZONE".equals(upper))
            return new TimeZoneComponent(props, components);
        if ("VALARM".equals(upper))
            return new AlarmComponent(props);
        if ("STANDARD".equals(upper))
            return new StandardProperty(props);
        if ("DAYLIGHT".equals(upper))
            return new DaylightProperty(props);
        return new ComponentContainer(name, props);
    }
}
