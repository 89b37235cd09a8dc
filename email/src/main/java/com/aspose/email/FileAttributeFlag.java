/*
 * Defines a fixed set of named flag constants, each carrying a bit value and a label, and
 * registers all of them in allFlags. findByLabel walks that list in the order it was filled and
 * returns the first flag whose label matches, ignoring case. Equality and hashing use the label
 * only and ignore the bits.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;
import com.aspose.email.ms.System.StringComparison;

class FileAttributeFlag {
    /**
     * Every bit value is a single power of two, so the values can be OR-ed into one mask. hidden
     * and hiddenAlt are the one pair that share a value, 0x02.
     */
    public static final FileAttributeFlag temporary = new FileAttributeFlag(0x100, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag system = new FileAttributeFlag(0x04, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag hidden = new FileAttributeFlag(0x02, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag hiddenAlt = new FileAttributeFlag(0x02, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag directory = new FileAttributeFlag(0x10, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag normal = new FileAttributeFlag(0x80, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag volume = new FileAttributeFlag(0x08, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag readOnly = new FileAttributeFlag(0x01, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag device = new FileAttributeFlag(0x40, StringDecoder.decode(new byte[]{}));

    public static final FileAttributeFlag archive = new FileAttributeFlag(0x20, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag encrypted = new FileAttributeFlag(0x200, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag compressed = new FileAttributeFlag(0x400, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag sparse = new FileAttributeFlag(0x800, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag offline = new FileAttributeFlag(0x1000, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag notIndexed = new FileAttributeFlag(0x2000, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag reparse = new FileAttributeFlag(0x4000, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag virtual = new FileAttributeFlag(0x8000, StringDecoder.decode(new byte[]{}));

    public static final FileAttributeFlag pinned = new FileAttributeFlag(0x00010000, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag unpinned = new FileAttributeFlag(0x00020000, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag recallOnAccess = new FileAttributeFlag(0x00040000, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag integrity = new FileAttributeFlag(0x00080000, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag noScrub = new FileAttributeFlag(0x00100000, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag recallOpen = new FileAttributeFlag(0x00200000, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag recall = new FileAttributeFlag(0x00400000, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag exclusive = new FileAttributeFlag(0x00800000, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag shared = new FileAttributeFlag(0x01000000, StringDecoder.decode(new byte[]{}));
    public static final FileAttributeFlag locked = new FileAttributeFlag(0x02000000, StringDecoder.decode(new byte[]{}));

    /**
     * Search order for findByLabel. It is filled once in the static block below, which runs after
     * the constants above because static initializers run in the order they are written, so no
     * null is added. Each of the 27 constants is added exactly once.
     */
    protected static final List<FileAttributeFlag> allFlags = new List<FileAttributeFlag>();

    static {
        allFlags.addItem(temporary);
        allFlags.addItem(archive);
        allFlags.addItem(encrypted);
        allFlags.addItem(device);
        allFlags.addItem(directory);
        allFlags.addItem(compressed);
        allFlags.addItem(normal);
        allFlags.addItem(readOnly);
        allFlags.addItem(system);
        // hiddenAlt goes in before hidden, so if the two labels match the same text, findByLabel
        // returns hiddenAlt.
        allFlags.addItem(hiddenAlt);
        allFlags.addItem(hidden);
        allFlags.addItem(sparse);
        allFlags.addItem(offline);
        allFlags.addItem(notIndexed);
        allFlags.addItem(virtual);
        allFlags.addItem(volume);

        allFlags.addItem(pinned);
        allFlags.addItem(unpinned);
        allFlags.addItem(recallOnAccess);
        allFlags.addItem(integrity);
        allFlags.addItem(noScrub);
        allFlags.addItem(recallOpen);
        allFlags.addItem(recall);
        allFlags.addItem(exclusive);
        allFlags.addItem(shared);
        allFlags.addItem(locked);

        allFlags.addItem(reparse);
    }

    public static long getBitsOf(
            FileAttributeFlag flag
    ) {
        // A null flag throws NullPointerException here.
        return flag.getBits();
    }

    public static String getLabelOf(
            FileAttributeFlag flag
    ) {
        return flag.getLabel();
    }

    public static FileAttributeFlag findByLabel(
            String txtLabel
    ) {
        // Null labels on either side are treated as empty before comparing. The finally block
        // disposes the iterator when it is disposable, whether a match was returned or the list
        // ran out. The result is null when nothing matches.
        Iterator iterator = allFlags.iterator();
        try {
            while (iterator.hasNext()) {
                FileAttributeFlag flag = (FileAttributeFlag) iterator.next();
                String flagLabel = flag.getLabel();
                if (flagLabel == null) {
                    flagLabel = "";
                }
                String searchLabel = txtLabel;
                if (searchLabel == null) {
                    searchLabel = "";
                }
                if (StringHelper.areEqualUsing(flagLabel, searchLabel, StringComparison.InvariantCultureIgnoreCase)) {
                    return flag;
                }
            }
            return null;
        } finally {
            if (TypeHelper.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    protected final long bits;
    protected final String label;

    protected FileAttributeFlag(long bits, String label) {
        this.bits = bits;
        this.label = label;
    }

    public final long getBits() {
        return this.bits;
    }

    public final String getLabel() {
        return this.label;
    }

    public String toString() {
        return this.getLabel();
    }

    public int hashCode() {
        // A null label makes this throw NullPointerException. Hashing the label keeps it
        // consistent with equals.
        return this.getLabel().hashCode();
    }

    public boolean equals(Object obj) {
        if (!TypeHelper.isInstance(obj, FileAttributeFlag.class)) {
            return false;
        }
        // Two flags with different bits but equal labels count as equal.
        return StringHelper.areEqual(((FileAttributeFlag) obj).getLabel(), this.getLabel());
    }


}
