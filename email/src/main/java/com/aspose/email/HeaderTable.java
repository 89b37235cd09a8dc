/*
 * Maps a fixed list of mail header names to numeric positions and back, and marks each name as
 * standard or not. A static initializer fills a case-insensitive dictionary from the entry array
 * once, when the class loads, so the three static lookups need no setup call. nameByIndex reads
 * the array directly by position. isStandardHeader and canonicalName look the name up in the
 * dictionary, then read the entry at the stored position. Nothing in the class writes to the array
 * or dictionary after loading.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.internal.b.StringComparer;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

final class HeaderTable {
    /**
     * Each entry's index must equal its position in the array. indexByName stores the position and
     * nameByIndex reads by it, so inserting or reordering entries shifts every numbered lookup,
     * such as nameByIndex(15) for Message-ID.
     */
    private static final HeaderEntry[] knownHeaders =
            {new HeaderEntry(0, "Bcc", true), new HeaderEntry(1, "Cc", true),
                    new HeaderEntry(2, "Comments", false),
                    new HeaderEntry(3, "Content-Description", true),
                    new HeaderEntry(4, "Content-Disposition", true),
                    new HeaderEntry(5, "Content-ID", true),
                    new HeaderEntry(6, "Content-Location", true),
                    new HeaderEntry(7, "Content-Transfer-Encoding", true),
                    new HeaderEntry(8, "Content-Type", true),
                    new HeaderEntry(9, "Date", true),
                    new HeaderEntry(10, "From", true),
                    new HeaderEntry(11, "Importance", true),
                    new HeaderEntry(12, "In-Reply-To", true),
                    new HeaderEntry(13, "Keywords", false),
                    new HeaderEntry(14, "Max", false),
                    new HeaderEntry(15, "Message-ID", true),
                    new HeaderEntry(16, "MIME-Version", true),
                    new HeaderEntry(17, "Priority", true),
                    new HeaderEntry(18, "References", true),
                    new HeaderEntry(19, "Reply-To", true),
                    new HeaderEntry(20, "Resent-Bcc", false),
                    new HeaderEntry(21, "Resent-Cc", false),
                    new HeaderEntry(22, "Resent-Date", false),
                    new HeaderEntry(23, "Resent-From", false),
                    new HeaderEntry(24, "Resent-Message-ID", false),
                    new HeaderEntry(25, "Resent-Sender", false),
                    new HeaderEntry(26, "Resent-To", false),
                    new HeaderEntry(27, "Sender", true),
                    new HeaderEntry(28, "Sensitivity", true),
                    new HeaderEntry(29, "Subject", true),
                    new HeaderEntry(30, "To", true),
                    new HeaderEntry(31, "X-Mailer", true),
                    new HeaderEntry(32, "X-Priority", true),
                    new HeaderEntry(33, "X-Receiver", false),
                    new HeaderEntry(34, "Disposition-Notification-To",
                            false),
                    new HeaderEntry(35, "Return-Receipt-To", false),
                    new HeaderEntry(36, "X-Sender", true),
                    new HeaderEntry(37, "MessageClass", false),
                    new HeaderEntry(38, "OriginalDisplayTo", false),
                    new HeaderEntry(39, "X-MSMail-Priority", true)};
    /**
     * Keys compare ignoring case, so "content-type" and "Content-Type" find the same entry.
     */
    private static final Dictionary<String, Integer> indexByName =
            new Dictionary<String, Integer>(40, StringComparer.ignoreCase());

    static {
        // Stores each entry's array position under its name, not its index field; since the two
        // match, the key "Date" maps to 9.
        for (int i = 0; i < Array.boxing(knownHeaders).getLength(); i++) {
            indexByName.addItem(knownHeaders[i].name, Integer.valueOf(i));
        }
    }

    /**
     * Private so the class is never instantiated; every lookup goes through the static members.
     */
    private HeaderTable() {
    }

    /**
     * -1 and 40 (one past the last entry) mean no header and give null. Any other index outside
     * 0..39 fails on the array access.
     */
    static String nameByIndex(int index) {
        switch (index) {
            case -1:
            case 40:
                return null;
        }
        return knownHeaders[index].name;
    }

    /**
     * Unknown names give false, as do known entries flagged non-standard, such as "Resent-To".
     */
    static boolean isStandardHeader(String name) {
        // The one-element array is the out parameter that tryGetValue fills with the found
        // position; it starts at 0.
        Integer[] indexHolder = new Integer[]{0};
        boolean found = indexByName.tryGetValue(name, indexHolder);
        // Read before the found check, but the value is used only when found is true, so a miss
        // never touches the array.
        int i = indexHolder[0];
        if (found) {
            return knownHeaders[i].isStandard;
        }
        return false;
    }

    /**
     * Returns the table's spelling for a known name, e.g. "message-id" becomes "Message-ID".
     * Unknown names come back unchanged.
     */
    static String canonicalName(String name) {
        // Same lookup as isStandardHeader; the case-insensitive comparer is what lets
        // "CONTENT-TYPE" resolve to entry 8.
        Integer[] indexHolder = new Integer[]{0};
        boolean found = indexByName.tryGetValue(name, indexHolder);
        int i = indexHolder[0];
        if (found) {
            return knownHeaders[i].name;
        }
        return name;
    }

    /**
     * Entry with value semantics: duplicate, clone and CloneTo copy all three fields into a new
     * instance, and equality compares them field by field.
     */
    private static class HeaderEntry extends Struct {
        /**
         * Spelling returned by canonicalName and nameByIndex, and the key stored in the
         * dictionary.
         */
        public String name;
        /**
         * Read by isStandardHeader; false for entries such as "Keywords" and the Resent- headers.
         */
        public boolean isStandard;
        /**
         * Mirrors the array position; the lookups use the position, never this field.
         */
        public int index;

        public HeaderEntry() {
        }

        public HeaderEntry(int index, String name, boolean isStandard) {
            this.index = index;
            this.name = name;
            this.isStandard = isStandard;
        }

        /**
         * Overwrites all three fields of the given target; duplicate and CloneTo both build on it.
         */
        public void copyTo(HeaderEntry value) {
            value.name = this.name;
            value.isStandard = this.isStandard;
            value.index = this.index;
        }

        public HeaderEntry duplicate() {
            HeaderEntry copy = new HeaderEntry();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        /**
         * Compares name with ObjectHelper.areEqual and the flag and index with ==, so two entries
         * built from the same arguments are equal.
         */
        private boolean valueEquals(HeaderEntry other) {
            return ObjectHelper.areEqual(other.name, this.name) && other.isStandard == this.isStandard &&
                    other.index == this.index;
        }

        @Override
        public boolean equals(Object obj) {
            // With assertions enabled, a null argument throws AssertionError here; otherwise the
            // following check returns false for it.
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            // Any object that is not a HeaderEntry, such as a String holding a header name, is
            // never equal to an entry.
            if (!(obj instanceof HeaderEntry)) {
                return false;
            }
            return valueEquals((HeaderEntry) obj);
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object target) {
            // Casts the target, so passing anything but a HeaderEntry throws ClassCastException.
            copyTo((HeaderEntry) target);
        }
    }
}
