/*
 * Holds a binary record header decoded from a byte buffer, plus two small value types nested in
 * the same class. The constructor reads five fields at fixed offsets into public fields, which
 * callers then read directly. DateRange and ScheduledEvent both extend Struct and follow one
 * pattern. copy creates a fresh instance and copyInto fills it, and clone, Clone and CloneTo all
 * route through those two methods. equals checks for null, identity and type, then compares field
 * by field through ObjectHelper.areEqual.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Struct;
import com.aspose.email.system.TimeSpan;

class RecordHeader {

    /**
     * Reads at fixed offsets, so the buffer must hold at least 10 bytes: a 4-byte unsigned length
     * at 0, 2-byte flags at 4, one byte each for version and kind at 6 and 7, and a 2-byte count
     * at 8.
     */
    public RecordHeader(byte[] buffer) {
        length = BitConverter.toUInt32(buffer, 0);
        flags = BitConverter.toUInt16(buffer, 4);
        version = buffer[6];
        // Masking with 0xFF keeps kind in 0 to 255 instead of sign-extending it. For example, byte
        // 0x90 gives kind 144, while the same byte in version stays the signed value -112.
        kind = (buffer[7] & 0xFF);
        count = BitConverter.toUInt16(buffer, 8);
    }

    public long length;
    public int flags;
    public byte version;
    public int kind;
    public int count;

    /**
     * A start and end pair of DateTime values. copy fills a new instance by calling CloneTo on
     * each field, so that instance receives its own DateTime fields rather than references to
     * these.
     */
    static class DateRange extends Struct {

        public DateRange() {
        }

        public DateRange copy() {
            DateRange copyInstance = new DateRange();
            copyInto(copyInstance);
            return copyInstance;
        }

        public void copyInto(DateRange copyInstance) {
            this.start.CloneTo(copyInstance.start);
            this.end.CloneTo(copyInstance.end);
        }

        @Override
        public Object clone() {
            return this.copy();
        }
        public DateTime start = new DateTime();
        public DateTime end = new DateTime();

        @Override
        public boolean equals(Object obj) {
            assert (obj != null);

            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals((Object) this, obj)) {
                return true;
            }

            if ((!(obj instanceof DateRange))) {
                return false;
            }

            return this.fieldsEqual((DateRange) obj);
        }

        private boolean fieldsEqual(DateRange other) {
            return ObjectHelper.areEqual(other.start, this.start) && ObjectHelper.areEqual(other.end, this.end);
        }

        @Override
        public int hashCode() {
            // Combines the end hash first and then the start hash, with factor 31 and seed 1. For
            // example, if both hashes were 0 the result would be (1*31+0)*31+0 = 961. It uses the
            // same two fields that equals compares.
            return ((1 * 31 + ((this.end != null) ? this.end.hashCode() : 0)) * 31 + ((this.start != null) ? this.start.hashCode() : 0));
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            this.copyInto((com.aspose.email.RecordHeader.DateRange) target);
        }
    }

    static class ScheduledEvent extends Struct {

        public ScheduledEvent() {
        }

        public ScheduledEvent copy() {
            ScheduledEvent copyInstance = new ScheduledEvent();
            copyInto(copyInstance);
            return copyInstance;
        }

        /**
         * recurrence and title are copied as references, so the copy and the original share one
         * mutable RecurrenceRule. Only duration goes through CloneTo into the copy's own TimeSpan.
         */
        public void copyInto(ScheduledEvent copyInstance) {
            copyInstance.recurrence = this.recurrence;
            this.duration.CloneTo(copyInstance.duration);
            copyInstance.title = this.title;
        }

        @Override
        public Object clone() {
            return this.copy();
        }
        public RecurrenceRule recurrence;
        public TimeSpan duration = new TimeSpan();
        public String title;

        @Override
        public boolean equals(Object obj) {
            assert (obj != null);

            if (ObjectHelper.referenceEquals((Object) null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals((Object) this, obj)) {
                return true;
            }

            if ((!(obj instanceof ScheduledEvent))) {
                return false;
            }

            return this.fieldsEqual((ScheduledEvent) obj);
        }

        private boolean fieldsEqual(ScheduledEvent other) {
            return ObjectHelper.areEqual(other.recurrence, this.recurrence) && ObjectHelper.areEqual(other.duration, this.duration) && ObjectHelper.areEqual(other.title, this.title);
        }

        @Override
        public int hashCode() {
            // Hashes in the order title, duration, recurrence, treating null as 0. These are the
            // same three fields that fieldsEqual compares.
            int hashCode = 1;
            hashCode = 31 * hashCode + (title == null ? 0 : title.hashCode());
            hashCode = 31 * hashCode + (duration == null ? 0 : duration.hashCode());
            hashCode = 31 * hashCode + (recurrence == null ? 0 : recurrence.hashCode());
            return hashCode;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyInto((com.aspose.email.RecordHeader.ScheduledEvent) target);
        }
    }
}
