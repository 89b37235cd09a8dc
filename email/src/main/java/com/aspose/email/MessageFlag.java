/*
 * Defines a fixed set of named flag constants whose values are powers of two from 1 to 33554432,
 * all registered in allFlags so a name can be turned back into its constant. Lookup is by name,
 * ignoring case, and equality and hashing go by name alone, so the value plays no part in telling
 * two flags apart.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class MessageFlag
{
    /**
     * Each constant's name is decoded once, when the class is initialized.
     */
    public static final MessageFlag Flag256 = new MessageFlag(256, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag4 = new MessageFlag(4, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag2 = new MessageFlag(2, ByteStringHelper.decode(new byte[] {  } ));

    /**
     * Shares value 2 with Flag2, so the two can be told apart only by name.
     */
    public static final MessageFlag Flag2b = new MessageFlag(2, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag16 = new MessageFlag(16, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag128 = new MessageFlag(128, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag8 = new MessageFlag(8, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag1 = new MessageFlag(1, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag64 = new MessageFlag(64, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag32 = new MessageFlag(32, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag512 = new MessageFlag(512, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag1024 = new MessageFlag(1024, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag2048 = new MessageFlag(2048, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag4096 = new MessageFlag(4096, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag8192 = new MessageFlag(8192, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag16384 = new MessageFlag(16384, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag32768 = new MessageFlag(32768, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag65536 = new MessageFlag(65536, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag131072 = new MessageFlag(131072, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag262144 = new MessageFlag(262144, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag524288 = new MessageFlag(524288, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag1048576 = new MessageFlag(1048576, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag2097152 = new MessageFlag(2097152, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag4194304 = new MessageFlag(4194304, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag8388608 = new MessageFlag(8388608, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag16777216 = new MessageFlag(16777216, ByteStringHelper.decode(new byte[] {  } ));

    public static final MessageFlag Flag33554432 = new MessageFlag(33554432, ByteStringHelper.decode(new byte[] {  } ));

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

    /**
     * Sets the search order for findFlag, which differs from declaration order; when names are
     * equal the earlier entry wins, and Flag2b comes before Flag2.
     */
    protected final static List<MessageFlag> allFlags = new List<MessageFlag>();

    /**
     * Runs after the constants above are initialized, because static initializers run in textual
     * order, so none of the 27 entries is null.
     */
    static
    {
        allFlags.addItem(Flag256);
        allFlags.addItem(Flag32);
        allFlags.addItem(Flag512);
        allFlags.addItem(Flag64);
        allFlags.addItem(Flag16);
        allFlags.addItem(Flag1024);
        allFlags.addItem(Flag128);
        allFlags.addItem(Flag1);
        allFlags.addItem(Flag4);
        allFlags.addItem(Flag2b);
        allFlags.addItem(Flag2);
        allFlags.addItem(Flag2048);
        allFlags.addItem(Flag4096);
        allFlags.addItem(Flag8192);
        allFlags.addItem(Flag32768);
        allFlags.addItem(Flag8);
        allFlags.addItem(Flag65536);
        allFlags.addItem(Flag131072);
        allFlags.addItem(Flag262144);
        allFlags.addItem(Flag524288);
        allFlags.addItem(Flag1048576);
        allFlags.addItem(Flag2097152);
        allFlags.addItem(Flag4194304);
        allFlags.addItem(Flag8388608);
        allFlags.addItem(Flag16777216);
        allFlags.addItem(Flag33554432);
        allFlags.addItem(Flag16384);
    }

    /**
     * Walks allFlags in order and returns the first flag whose name matches str under the
     * invariant culture, ignoring case. A null str and null names are both compared as empty
     * strings, and null is returned when nothing matches.
     */
    public static MessageFlag findFlag(String str)
    {
        Iterator iterator = allFlags.iterator();
        try
        {
            while (iterator.hasNext())
            {
                MessageFlag flag = (MessageFlag) iterator.next();
                String flagValue = flag.getName();
                if (flagValue == null)
                {
                    flagValue = "";
                }
                if (str == null)
                {
                    str = "";
                }
                if (StringHelper.matches(flagValue, str, StringComparison.InvariantCultureIgnoreCase))
                {
                    return flag;
                }
            }
            return null;
        }
        finally
        {
            // Disposes the iterator if it implements IDisposable, on both the return path and the
            // exception path.
            if (TypeConverter.canCast(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Value.
     */
    protected final long value;

    /**
     * Name.
     */
    protected final String name;

    /**
     * Initializes a new instance of the
     * {@link MessageFlag} class.
     *
     * @param value the value
     * @param name  the name
     */
    protected MessageFlag(long value, String name)
    {
        // Subclasses can create further flags through this constructor, but findFlag sees them
        // only if they are also added to allFlags.
        this.value = value;
        this.name = name;
    }

    /**
     * Gets the value.
     *
     * @return the value.
     */
    public final long getValue()
    {
        return this.value;
    }

    /**
     * Gets the name.
     *
     * @return the name.
     */
    public final String getName()
    {
        return this.name;
    }

    /**
     * @return A string that represents the current object.
     */
    @Override
    public String toString()
    {
        // AuthenticatorBase.toString passes this name on for its connection flag.
        return getName();
    }


    @Override
    public int hashCode()
    {
        // Hashes the name only, to match equals; a null name makes this throw
        // NullPointerException.
        return getName().hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Compares names only, so two flags with the same name and different values are equal; the
        // value is never checked.
        if (!TypeConverter.isInstance(obj, MessageFlag.class))
        {
            return false;
        }
        return StringHelper.areEqual(((MessageFlag) obj).getName(), getName());
    }

}
