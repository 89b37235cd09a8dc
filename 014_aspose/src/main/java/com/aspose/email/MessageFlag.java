/*
 * Defines a fixed set of named flags, each pairing a power-of-two value from 1 to 33554432 with a
 * name from StringDecoder. Class initialization builds the 27 instances, then registers every one
 * in allFlags, which fromName scans to map a name back to its instance. Equality and hashing use
 * only the name, so the numeric value plays no part in comparing flags.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class MessageFlag
{
    public final static MessageFlag flag256 = new MessageFlag(256, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag4 = new MessageFlag(4, StringDecoder.decodeString(new byte[] {}));

    /**
     * flag2a and flag2b both carry 2, so code mapping values to flags can't assume one flag per
     * value.
     */
    public final static MessageFlag flag2a = new MessageFlag(2, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag2b = new MessageFlag(2, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag16 = new MessageFlag(16, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag128 = new MessageFlag(128, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag8 = new MessageFlag(8, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag1 = new MessageFlag(1, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag64 = new MessageFlag(64, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag32 = new MessageFlag(32, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag512 = new MessageFlag(512, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag1024 = new MessageFlag(1024, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag2048 = new MessageFlag(2048, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag4096 = new MessageFlag(4096, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag8192 = new MessageFlag(8192, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag16384 = new MessageFlag(16384, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag32768 = new MessageFlag(32768, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag65536 = new MessageFlag(65536, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag131072 = new MessageFlag(131072, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag262144 = new MessageFlag(262144, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag524288 = new MessageFlag(524288, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag1048576 = new MessageFlag(1048576, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag2097152 = new MessageFlag(2097152, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag4194304 = new MessageFlag(4194304, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag8388608 = new MessageFlag(8388608, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag16777216 = new MessageFlag(16777216, StringDecoder.decodeString(new byte[] {}));

    public final static MessageFlag flag33554432 = new MessageFlag(33554432, StringDecoder.decodeString(new byte[] {}));

    /**
     * The list's order, which is not sorted by value, is fromName's search order; flag16384 comes
     * last.
     */
    protected static final com.aspose.email.system.collections.generic.List<MessageFlag> allFlags = new com.aspose.email.system.collections.generic.List<MessageFlag>();

    /**
     * Static initializers run in textual order, so this block must stay below both the flag fields
     * and allFlags; placed above them it would add nulls or hit a null list.
     */
    static
    {
        allFlags.addItem(flag256);
        allFlags.addItem(flag32);
        allFlags.addItem(flag512);
        allFlags.addItem(flag64);
        allFlags.addItem(flag16);
        allFlags.addItem(flag1024);
        allFlags.addItem(flag128);
        allFlags.addItem(flag1);
        allFlags.addItem(flag4);
        allFlags.addItem(flag2b);
        allFlags.addItem(flag2a);
        allFlags.addItem(flag2048);
        allFlags.addItem(flag4096);
        allFlags.addItem(flag8192);
        allFlags.addItem(flag32768);
        allFlags.addItem(flag8);
        allFlags.addItem(flag65536);
        allFlags.addItem(flag131072);
        allFlags.addItem(flag262144);
        allFlags.addItem(flag524288);
        allFlags.addItem(flag1048576);
        allFlags.addItem(flag2097152);
        allFlags.addItem(flag4194304);
        allFlags.addItem(flag8388608);
        allFlags.addItem(flag16777216);
        allFlags.addItem(flag33554432);
        allFlags.addItem(flag16384);
    }

    /**
     * Static forms of getValue and getName; a null flag throws NullPointerException.
     */
    public static long getFlagValue(MessageFlag flag)
    {
        return flag.getValue();
    }

    public static String getFlagName(MessageFlag flag)
    {
        return flag.getName();
    }

    public static MessageFlag fromName(String name)
    {
        java.util.Iterator<MessageFlag> iterator = allFlags.iterator();
        try
        {
            while (iterator.hasNext())
            {
                MessageFlag flag = iterator.next();
                // Null names on either side compare as empty strings, so a null argument does not
                // throw. The first hit in allFlags order wins, and null is returned when none
                // matches; finding flag8 takes 16 comparisons, as it sits 16th.
                if (StringHelper.equalsWithComparison((flag.getName() != null ? flag.getName() : ""), (name != null ? name : ""), (short) 0x03))
                {
                    return flag;
                }
            }
            return null;
        }
        finally
        {
            // Runs after a match and after a miss alike, disposing the iterator when it implements
            // IDisposable.
            if (com.aspose.email.internal.lang.TypeHelper.implementsType(iterator, com.aspose.email.system.IDisposable.class))
            {
                ((com.aspose.email.system.IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Held as long, though every shown value fits in an int.
     */
    protected final long value;
    protected final String name;

    protected MessageFlag(long flagValue, String flagName)
    {
        value = flagValue;
        name = flagName;
    }

    public final long getValue()
    {
        return value;
    }

    public final String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return name;
    }

    @Override
    public int hashCode()
    {
        // Hashes the name to stay consistent with equals; a flag with a null name throws
        // NullPointerException here.
        return (int) (getName().hashCode());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!com.aspose.email.internal.lang.TypeHelper.isOfType(obj, MessageFlag.class))
        {
            return false;
        }

        // Only names are compared, so two flags with equal names are equal whatever their values.
        return StringHelper.areEqual(((MessageFlag) obj).getName(), this.getName());
    }
}
