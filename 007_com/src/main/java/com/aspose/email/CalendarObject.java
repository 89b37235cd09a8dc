package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class CalendarObject
{
    static final String beginKeyword = StringDecoder.decode(new byte[] {});

    static final String colonKeyword = StringDecoder.decode(new byte[] {});

    static final String endKeyword = StringDecoder.decode(new byte[] {});

    private final CalendarContext properties;
    private final CalendarComponentList components;


    public CalendarProperty getCalendar()
    {
        return ((CalendarProperty) (getProperty(HeaderField.CALENDAR_NAME)));
    }

    public CalendarObject()
    {
        this(new CalendarContext(), new CalendarComponentList());
    }

    public CalendarObject(CalendarContext properties, CalendarComponentList components)
    {
        this.properties = properties;
        this.components = components;
    }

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

    public final CalendarComponentList getComponents()
    {
        return components == null ? new CalendarComponentList() : components;
    }

    public final CalendarComponent getComponent(String name)
    {
        return getComponents().findByName(name);
    }


    public final CalendarComponent findComponent(String name)
    {
        return getComponents().findByName(name);
    }

    public final CalendarContext getProperties()
    {
        return properties;
    }

    public final CalendarContext getContext()
    {
        return properties;
    }

    public final CalendarProperty getProperty(String propName)
    {
        return getProperties().getProperty(propName);
    }

    public final CalendarProperty getMethod()
    {
        return getProperty("METHOD");
    }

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



    public static CalendarObject load(Stream stream)
    {
        return load(stream, false);
    }

    public static CalendarObject load(Stream stream, boolean detectEncoding)
    {
        HeaderCollection2 headers = readContentLines(stream, detectEncoding);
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

    public static boolean isValidCalendar(Stream stream)
    {
        try
        {
            HeaderCollection2 headers = readContentLines(stream, false);
            if (headers.getCount() > 2)
            {
                String s = com.aspose.ms.System.StringHelper.trim(headers.getHeaderAt(0).getName());
                String e = com.aspose.ms.System.StringHelper.trim(headers.getHeaderAt(headers.getCount() - 1).getName());
                if (com.aspose.ms.System.StringHelper.equals(s,
                        StringDecoder.decode(new byte[] {}), (short) 5) &&
                        com.aspose.ms.System.StringHelper.equals(e, StringDecoder.decode(new byte[] {}), (short) 5))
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

    private static HeaderCollection2 readContentLines(Stream stream, boolean detectEncoding)
    {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (!stream.canRead())
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));

        // read all data as byte array (we need encoding first)
        byte[] data = new byte[(int) (stream.getLength() - stream.getPosition())];
        stream.read(data, 0, data.length);

        if (stream.canSeek())
        {
            stream.seek(0L, 0 /*SeekOrigin.Begin*/);
        }


        com.aspose.email.internal.text.TextEncoding encoding = detectEncoding ? detectEncoding(data) : com.aspose.email.internal.text.TextEncoding.getUtf8();

        List<String> lines = new List<String>();

        StreamReader reader = new StreamReader(createNormalizedStream(data, encoding), encoding);
        try
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                addContentLine(lines, line);
            }
        }
        finally
        {
            reader.dispose();
        }
        return HeaderCollection2.parseHeaders(lines);
    }

    private static MemoryStream createNormalizedStream(byte[] data, com.aspose.email.internal.text.TextEncoding encoding)
    {
        List<KeyValuePair<byte[], byte[]>> replaces = new List<KeyValuePair<byte[], byte[]>>();
        replaces.add(encodePair(encoding, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
        replaces.add(encodePair(encoding, StringDecoder.decode(new byte[] {}), com.aspose.ms.System.StringHelper.EMPTY));

        replaces.add(encodePair(encoding, StringDecoder.decode(new byte[] {}), com.aspose.ms.System.StringHelper.EMPTY));
        replaces.add(encodePair(encoding, StringDecoder.decode(new byte[] {}), com.aspose.ms.System.StringHelper.EMPTY));

        replaces.add(encodePair(encoding, StringDecoder.decode(new byte[] {}), com.aspose.ms.System.StringHelper.EMPTY));

        replaces.add(encodePair(encoding, "\t", com.aspose.ms.System.StringHelper.EMPTY));

        replaces.add(encodePair(encoding, "", com.aspose.ms.System.StringHelper.EMPTY));

        return ByteUtils.replaceBytes(data, replaces);
    }

    private static KeyValuePair encodePair(com.aspose.email.internal.text.TextEncoding encoding, String key, String value)
    {
        return new KeyValuePair(encoding.getBytes(key), encoding.getBytes(value));
    }

    private static void addContentLine(List<String> lines, String line)
    {
        int beforeColon = com.aspose.ms.System.StringHelper.indexOf(line, ':');
        String searchName = (beforeColon > 0)
                ? com.aspose.email.internal.strings.StringSplitter.split(com.aspose.ms.System.StringHelper.substring(line, 0, beforeColon),
                StringDecoder.decode(new byte[] {}))[0]
                : com.aspose.ms.System.StringHelper.EMPTY;

        // a line without a known property name continues the previous one
        if (!com.aspose.ms.System.StringHelper.startsWith(searchName, "", (short) 5)
                && !PropertyFactoryRegistry.getInstance().handlers.containsKey(searchName) && lines.size() > 0
                && (com.aspose.ms.System.StringHelper.startsWith(lines.get_Item(lines.size() - 1), HeaderField.FOLDED_NAME, (short) 4)
                || com.aspose.ms.System.StringHelper.startsWith(lines.get_Item(lines.size() - 1), HeaderField.FOLDED_NAME_SECOND, (short) 4)
                || com.aspose.ms.System.StringHelper.startsWith(lines.get_Item(lines.size() - 1), HeaderField.FOLDED_NAME_THIRD, (short) 4)))
        {
            lines.set_Item(lines.size() - 1, com.aspose.ms.System.StringHelper.concat(new String[] { lines.get_Item(lines.size() - 1), com.aspose.email.internal.common.Locales.getNewLine(), line }));
            return;
        }
        String noBrackets = line;
        if (com.aspose.ms.System.StringHelper.startsWith(noBrackets, StringDecoder.decode(new byte[] {}), (short) 4))
        {
            noBrackets = com.aspose.ms.System.StringHelper.replace(noBrackets, StringDecoder.decode(new byte[] {}), com.aspose.ms.System.StringHelper.EMPTY);
        }
        if (com.aspose.ms.System.StringHelper.endsWith(noBrackets, StringDecoder.decode(new byte[] {}), (short) 4))
        {
            noBrackets = com.aspose.ms.System.StringHelper.replace(noBrackets, StringDecoder.decode(new byte[] {}), com.aspose.ms.System.StringHelper.EMPTY);
        }
        lines.addItem(noBrackets);
    }


    private static Object parseObject(HeaderCollection2 headers)
    {
        headers.reverseOrder();
        com.aspose.email.internal.collections.ObjectStack<HeaderField> stack = new com.aspose.email.internal.collections.ObjectStack<HeaderField>(headers);

        return parseComponent(stack);
    }

    private static Object parseComponent(com.aspose.email.internal.collections.ObjectStack<HeaderField> stack)
    {
        if (stack.size() == 0)
            return null;

        if (!com.aspose.ms.System.StringHelper.equals(
                com.aspose.ms.System.StringHelper.trim(stack.peek().getName()), StringDecoder.decode(new byte[] {}), (short) 5))
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));

        String beginToken = stack.peek().getValue();
        stack.pop();

        HeaderCollection2 props = new HeaderCollection2();
        ItemList2 components = new ItemList2();

        while (stack.size() > 0)
        {
            if (com.aspose.ms.System.StringHelper.equals(
                    com.aspose.ms.System.StringHelper
                            .trim(stack.peek().getName()),
                    StringDecoder.decode(new byte[] {}), (short) 5))
            {
                components.addItem((JsonElement) parseComponent(stack));
                continue;
            }

            if (com.aspose.ms.System.StringHelper.equals(stack.peek().getName(), StringDecoder.decode(new byte[] {}), (short) 5)
                    && com.aspose.ms.System.StringHelper.equalsOrdinal(stack.peek().getValue(), beginToken))
            {
                stack.pop();
                break;
            }
            props.addHeader(stack.peek());

            stack.pop();

        }

        if (com.aspose.ms.System.StringHelper.equals(beginToken, StringDecoder.decode(new byte[] {}), (short) 5))
        {
            return new CalendarObject(props, components);
        }

        if (components.size() > 0)
        {
            return FactoryHolder.getInstance().createElementWithInfo(beginToken, props, components);
        }

        return FactoryHolder.getInstance().createElement(beginToken, props);
    }
}
