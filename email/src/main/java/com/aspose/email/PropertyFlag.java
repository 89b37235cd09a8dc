/*
 * Fixed set of flag constants in the style of an enum, each holding a power-of-two value and a
 * decoded label. The static block at the end collects them into allFlags, which findByLabel
 * searches without regard to case. equals and hashCode use only the label, so constants that share
 * a value, such as flag2 and flag2Alt, are told apart by their labels alone. toString returns the
 * label as well.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class PropertyFlag {
    /**
     * Static fields are set up in textual order, so every constant exists before the static block
     * at the end adds it to allFlags; moving that block above these lines would put nulls into the
     * list.
     */
    public static final PropertyFlag flag256 = new PropertyFlag(0x100L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag4 = new PropertyFlag(0x4L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag2 = new PropertyFlag(0x2L, StringDecoder.decode(new byte[]{}));
    /**
     * Same value as flag2, so getValue cannot tell the two apart; only their labels differ.
     */
    public static final PropertyFlag flag2Alt = new PropertyFlag(0x2L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag16 = new PropertyFlag(0x10L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag128 = new PropertyFlag(0x80L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag8 = new PropertyFlag(0x8L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag1 = new PropertyFlag(0x1L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag64 = new PropertyFlag(0x40L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag32 = new PropertyFlag(0x20L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag512 = new PropertyFlag(0x200L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag1024 = new PropertyFlag(0x400L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag2048 = new PropertyFlag(0x800L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag4096 = new PropertyFlag(0x1000L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag8192 = new PropertyFlag(0x2000L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag16384 = new PropertyFlag(0x4000L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag32768 = new PropertyFlag(0x8000L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag65536 = new PropertyFlag(0x10000L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag131072 = new PropertyFlag(0x20000L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag262144 = new PropertyFlag(0x40000L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag524288 = new PropertyFlag(0x80000L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag1048576 = new PropertyFlag(0x100000L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag2097152 = new PropertyFlag(0x200000L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag4194304 = new PropertyFlag(0x400000L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag8388608 = new PropertyFlag(0x800000L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag16777216 = new PropertyFlag(0x1000000L, StringDecoder.decode(new byte[]{}));
    public static final PropertyFlag flag33554432 = new PropertyFlag(0x2000000L, StringDecoder.decode(new byte[]{}));

    protected final long value;
    protected final String label;

    public final long getValue() {
        return this.value;
    }

    /**
     * Calls through the argument, so a null flag throws NullPointerException.
     */
    public static long getValueOf(PropertyFlag flag) {
        return flag.getValue();
    }

    public final String getLabel() {
        return this.label;
    }

    public static String getLabelOf(PropertyFlag flag) {
        return flag.getLabel();
    }

    protected PropertyFlag(long value, String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * Filled in a different order from the declarations; findByLabel returns the first match in
     * this list order.
     */
    protected static final List<PropertyFlag> allFlags;

    public static PropertyFlag findByLabel(String theLabel) {
        Iterator<PropertyFlag> iterator = allFlags.iterator();
        try {
            while (iterator.hasNext()) {
                PropertyFlag next = iterator.next();
                String propertyValue1 = next.getLabel();
                // A null label on either side is compared as an empty string, so a null search
                // matches a constant whose label is null or empty.
                if (propertyValue1 == null)
                    propertyValue1 = "";
                String propertyValue2 = theLabel;
                if (propertyValue2 == null)
                    propertyValue2 = "";
                // The comparison ignores case and does not depend on culture, so labels that
                // differ only in case find the same constant.
                if (StringUtil.areEqualWith(propertyValue1, propertyValue2, StringComparison.InvariantCultureIgnoreCase))
                    return next;
            }
            // Returns null when no label matches, so callers must handle a miss.
            return null;
        } finally {
            // Runs whether or not a match returned early, and disposes the iterator only if it
            // implements IDisposable.
            if (TypeCaster.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    public String toString() {
        return getLabel();
    }

    public int hashCode() {
        // Hashes the label so that it agrees with equals; a null label would throw here.
        return getLabel().hashCode();
    }

    public boolean equals(Object obj) {
        if (TypeCaster.is(obj, PropertyFlag.class)) {
            // Uses StringUtil.areEqual on the labels, not the case-insensitive comparison that
            // findByLabel uses.
            return StringUtil.areEqual(((PropertyFlag)obj).getLabel(), getLabel());
        }
        return false;
    }

    static{
        allFlags = new List<PropertyFlag>();
        allFlags.addItem(flag256);
        allFlags.addItem(flag32);
        allFlags.addItem(flag512);
        allFlags.addItem(flag64);
        allFlags.addItem(flag16);
        allFlags.addItem(flag1024);
        allFlags.addItem(flag128);
        allFlags.addItem(flag1);
        allFlags.addItem(flag4);
        // flag2Alt is added before flag2, so in a search it is reached first.
        allFlags.addItem(flag2Alt);
        allFlags.addItem(flag2);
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
}
