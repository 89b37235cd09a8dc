package com.belvovio.parser.internal.vendor.port.runtime.system.encoding;

import com.belvovio.parser.internal.vendor.port.runtime.annotations.Ported;
import com.belvovio.parser.internal.vendor.port.runtime.system.Exceptions.ArgumentException;
import com.belvovio.parser.internal.vendor.port.runtime.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.vendor.port.runtime.system.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.vendor.port.runtime.system.Exceptions.IndexOutOfRangeException;
import com.belvovio.parser.internal.vendor.port.runtime.system.Exceptions.NullReferenceException;
import com.belvovio.parser.internal.vendor.port.runtime.system.lang.Environment;
import com.belvovio.parser.internal.vendor.port.runtime.system.lang.FormatProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.Arrays;

/**
 * A mutable sequence of characters.
 */
@Ported
public final class TiffFrameBase {
    /**
     * Upper bound for length and array size. Every constructor shown sets it to Integer.MAX_VALUE.
     */
    private int maxCapacity;
    /**
     * Contents live in [0, length). Slots beyond length are spare capacity.
     */
    private char[] chars;
    private int length;

    /**
     * Cached string value of the current contents.
     */
    private String cached;

    public TiffFrameBase(String value, int startIndex, int length, int capacity) {
        this(value, startIndex, length, capacity, Integer.MAX_VALUE);
    }

    private TiffFrameBase(String value, int startIndex, int length, int capacity, int maxCapacity) {
        if (null == value) {
            value = "";
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", startIndex, "StartIndex cannot be less than zero.");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", length, "Length cannot be less than zero.");
        }

        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity", capacity, "capacity must be greater than zero.");
        }

        if (maxCapacity < 1) {
            throw new ArgumentOutOfRangeException("maxCapacity", "maxCapacity is less than one.");
        }

        if (capacity > maxCapacity) {
            throw new ArgumentOutOfRangeException("capacity", "Capacity exceeds maximum capacity.");
        }

        // Written as a subtraction so that startIndex + length cannot overflow. For "abc",
        // startIndex 2 with length 2 fails because 2 > 3 - 2.
        if (startIndex > value.length() - length) {
            throw new ArgumentOutOfRangeException("startIndex", startIndex, "StartIndex and length must refer to a location within the string.");
        }

        // Capacity 0 means the default of 16, unless maxCapacity is 16 or less. In that case the
        // array stays empty and the cache holds the empty string.
        if (capacity == 0) {
            if (maxCapacity > 16) {
                capacity = 16;
            } else {
                this.chars = new char[0];
                this.cached = StringHelper.empty;
            }
        }

        this.maxCapacity = maxCapacity;

        if (this.chars == null) {
            // The array holds at least length characters even when a smaller capacity was asked
            // for.
            this.chars = new char[length > capacity ? length : capacity];
        }

        if (length > 0)
            writeString(0, value, startIndex, length);

        this.length = length;
    }

    /**
     * Initializes a new instance of the TiffFrameBase class.
     **/
    public TiffFrameBase() {
        this(null);
    }

    /**
     * Initializes a new instance of the TiffFrameBase class using the specified capacity.
     **/
    public TiffFrameBase(int capacity) {
        this(StringHelper.empty, 0, 0, capacity);
    }

    /**
     * Initializes a new instance of the TiffFrameBase class from the specified string.
     **/
    public TiffFrameBase(String value) {
        if (value == null) {
            value = StringHelper.empty;
        }

        // The array is exactly the string's length, so the string itself is a valid cache.
        this.length = value.length();
        this.chars = value.toCharArray();
        this.cached = value;
        this.maxCapacity = Integer.MAX_VALUE;
    }

    /**
     * Initializes a new instance of the TiffFrameBase class using the specified string and capacity.
     **/
    public TiffFrameBase(String value, int capacity) {
        this(value == null ? "" : value, 0, value == null ? 0 : value.length(), capacity);
    }

    /**
     * Gets the number of characters the current buffer can hold.
     **/
    public int getCapacity() {
        if (this.chars.length == 0) {
            // An empty array still reports the default capacity of 16, or maxCapacity if that is
            // smaller.
            return Math.min(this.maxCapacity, 16);
        }

        return this.chars.length;
    }

    /**
     * Gets the Length.
     **/
    public int getLength() {
        return this.length;
    }

    /**
     * Sets the length of the string.
     **/
    public void setLength(int newLength) {
        // Lengths beyond maxCapacity are rejected before any padding is done.
        if (newLength < 0 || newLength > this.maxCapacity)
            throw new ArgumentOutOfRangeException();

        if (newLength == this.length)
            return;

        if (newLength < this.length) {
            // A shrink never needs more room. This call only clears the cache before the length
            // drops.
            ensureCapacity(newLength);
            this.length = newLength;
        } else {
            // Growing pads with NUL characters, so length 3 set to 5 adds two '\0'.
            appendCharRepeated('\0', newLength - this.length);
        }
    }

    /**
     * Gets the character at the specified index in this instance.
     *
     * @param j the index.
     */
    public char charAt(int j) {
        // Bounds are checked against length, not the array, so spare slots are never read.
        if (j >= this.length || j < 0) {
            throw new IndexOutOfRangeException();
        }

        return this.chars[j];
    }

    /**
     * Sets the character at the specified index in this instance.
     *
     * @param j the index.
     * @param c the character.
     */
    public void setCharAt(int j, char c) {
        if (j >= this.length || j < 0) {
            throw new IndexOutOfRangeException();
        }

        //char was changed after caching
        if (this.cached != null) {
            // The index is inside length, so this never grows the array. It only clears the cached
            // string before the write.
            ensureCapacity(this.length);
        }

        writeChar(j, c);
    }

    /**
     * Returns a string representation of this TiffFrameBase instance.
     */
    @Override
    public String toString() {
        if (this.length == 0) {
            return StringHelper.empty;
        }

        if (this.cached == null) {
            // the whole array is used when it holds exactly the current contents
            this.cached = this.chars.length == this.length ? new String(chars) : new String(this.chars, 0, this.length);
        }

        return this.cached;
    }

    /**
     * Creates a new string from a substring of this instance.
     *
     * @param startIndex the start index of this instance.
     * @param count      the length of the string.
     */
    public String substring(int startIndex, int count) {
        if (startIndex < 0 || count < 0 || startIndex > this.length - count) {
            throw new ArgumentOutOfRangeException();
        }

        String cached = this.toString();
        // The full range returns the cached string itself, not a copy.
        if (startIndex == 0 && count == this.length) {
            return cached;
        }

        return StringHelper.substring(cached, startIndex, count);
    }

    /**
     * Gets a value indicating whether another builder matches the value of oneself.
     *
     * @param stringBuilder the other builder.
     * @return true, if the value of the other builder matches the value of oneself; otherwise, false.
     */
    public boolean contentEquals(TiffFrameBase stringBuilder) {
        if (stringBuilder == null)
            return false;

        // Different lengths reject cheaply before either side builds its string.
        if (this.length != stringBuilder.getLength())
            return false;

        if (!StringHelper.equalsSafe(this.toString(), stringBuilder.toString()))
            return false;

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TiffFrameBase builder = (TiffFrameBase) o;

        return contentEquals(builder);
    }

    @Override
    public int hashCode() {
        int result = length;
        // Only the first length characters are hashed, so spare capacity never affects the hash,
        // which matches equals. Each call allocates a copy of that prefix.
        result = 31 * result + (chars != null ? Arrays.hashCode(Arrays.copyOf(chars, length)) : 0);
        return result;
    }

    /**
     * Removes the characters in a specified substring from this instance.
     *
     * @param startIndex the start index of this instance.
     * @param count      the length of the substring.
     */
    public TiffFrameBase remove(int startIndex, int count) {
        if (startIndex < 0 || count < 0 || startIndex > this.length - count) {
            throw new ArgumentOutOfRangeException();
        }

        if (this.cached != null) {
            ensureCapacity(this.length);
        }

        // Characters after the removed range shift left over it. remove(1, 2) on "abcdef" leaves
        // "adef". Nothing moves when the range reaches the end.
        if (this.length - (startIndex + count) > 0) {
            writeChars(startIndex, this.chars, startIndex + count, this.length - (startIndex + count));
        }

        this.length -= count;
        return this;
    }

    /**
     * Replaces all occurrences of a specified character with another specified character.
     *
     * @param oldChar the character to replace.
     * @param newChar the character to replace with.
     */
    public TiffFrameBase replaceChar(char oldChar, char newChar) {
        return this.replaceCharInRange(oldChar, newChar, 0, length);
    }

    /**
     * Replaces, within a substring of this instance, all occurrences of a specified character with another specified character.
     *
     * @param oldChar the character to replace.
     * @param newChar the character to replace with.
     * @param start   the start index of this instance.
     * @param count   the length of the substring.
     */
    public TiffFrameBase replaceCharInRange(char oldChar, char newChar, int start, int count) {
        if (start > this.length - count || start < 0 || count < 0) {
            throw new ArgumentOutOfRangeException();
        }

        if (this.cached != null) {
            // Called only to clear the cache. The array already has this size, so it never grows.
            ensureCapacity(chars.length);
        }

        for (int i = start; i < start + count; i++)
            if (this.chars[i] == oldChar)
                this.writeChar(i, newChar);

        return this;
    }

    /**
     * Replaces all occurrences of a specified string with another specified string.
     *
     * @param oldValue the string to replace.
     * @param newValue the string to replace with.
     */
    public TiffFrameBase replace(String oldValue, String newValue) {
        return this.replaceInRange(oldValue, newValue, 0, length);
    }

    /**
     * Replaces, within a substring of this instance, all occurrences of a specified string with another specified string.
     *
     * @param oldValue the string to replace.
     * @param newValue the string to replace with.
     * @param start    the start index of this instance.
     * @param count    the length of the substring.
     */
    public TiffFrameBase replaceInRange(String oldValue, String newValue, int start, int count) {
        if (oldValue == null) {
            throw new ArgumentNullException("The old value cannot be null.");
        }
        if (start < 0 || count < 0 || start > this.length - count) {
            throw new ArgumentOutOfRangeException();
        }
        if (oldValue.length() == 0) {
            throw new ArgumentException("The old value cannot be zero length.");
        }

        // Only the range is searched, so matches spanning its edges are not replaced.
        final char[] oldChars = new char[count];
        System.arraycopy(chars, start, oldChars, 0, count);
        String oldStr = new String(oldChars);
        String newStr = StringHelper.replace(oldStr, oldValue, newValue);
        if (StringHelper.equalsSafe(newStr, oldStr))
            return this;

        this.ensureCapacity(newStr.length() + (this.length - count));
        // When the text shrinks, the tail moves left. For length 10, start 2, count 5 and a 3-char
        // result, the tail at 7..9 moves to 5..7 and length becomes 8. System.arraycopy copies
        // overlapping ranges within one array correctly.
        if (newStr.length() < count) {
            this.writeChars(start + newStr.length(), this.chars, start + count, this.length - start - count);
        } else if (newStr.length() > count) {
            // When the text grows, the tail must move right before the new text is written, or the
            // write would overwrite it.
            this.shiftChars(start + newStr.length(), this.chars, start + count, this.length - start - count);
        }

        this.writeString(start, newStr, 0, newStr.length());

        this.length += newStr.length() - count;
        return this;
    }

    /**
     * Appends a copy of the specified character array to the end of this instance.
     *
     * @param value the character array.
     */
    public TiffFrameBase appendChars(char[] value) {
        if (value == null) {
            return this;
        }

        int location = this.length;
        int newLength = this.length + value.length;
        // Writing without ensureCapacity is allowed only when the cache is already clear and the
        // array has room.
        if (this.cached != null || chars.length < newLength) {
            ensureCapacity(newLength);
        }

        writeChars(location, value, 0, value.length);
        this.length = newLength;
        return this;
    }

    /**
     * Appends a copy of the specified string to the end of this instance.
     *
     * @param value the string.
     */
    public TiffFrameBase appendString(String value) {
        if (value == null) {
            return this;
        }

        // Fast path for an empty builder whose array is too small. It adopts the string's own
        // character array and caches the string, so no copy into the old buffer is needed.
        if (this.length == 0 && value.length() < this.maxCapacity && value.length() > this.chars.length) {
            this.length = value.length();
            this.chars = value.toCharArray();
            this.cached = value;
        } else {
            int location = this.length;
            int newLength = this.length + value.length();
            if (this.cached != null || chars.length < newLength) {
                ensureCapacity(newLength);
            }

            writeString(location, value, 0, value.length());
            this.length = newLength;
        }

        return this;
    }

    /**
     * Appends the string representation of a specified 16-bit signed integer to this instance.
     *
     * @param value the integer.
     */
    public TiffFrameBase appendShort(short value) {
        return this.appendString(Short.toString(value));
    }

    /**
     * Appends the string representation of a specified 32-bit signed integer to this instance.
     *
     * @param value the integer.
     */
    public TiffFrameBase appendInt(int value) {
        return this.appendString(Integer.toString(value));
    }

    /**
     * Appends the string representation of a specified 64-bit signed integer to this instance.
     *
     * @param value the integer.
     */
    public TiffFrameBase appendLong(long value) {
        return this.appendString(Long.toString(value));
    }

    /**
     * Appends the string representation of a specified object to this instance.
     *
     * @param value the object.
     */
    public TiffFrameBase appendObject(Object value) {
        if (value == null) {
            return this;
        }

        return this.appendString(value.toString());
    }

    /**
     * Appends the string representation of a specified Unicode character to this instance.
     *
     * @param value the character.
     */
    public TiffFrameBase appendChar(char value) {
        int location = this.length;
        int newLength = this.length + 1;
        if (this.cached != null || chars.length < newLength) {
            ensureCapacity(newLength);
        }

        writeChar(location, value);
        this.length = newLength;
        return this;
    }

    /**
     * Appends a character, repeated a specified number of times, to this instance.
     *
     * @param value       the character.
     * @param repeatCount the number of times value is to be appended.
     */
    public TiffFrameBase appendCharRepeated(char value, int repeatCount) {
        if (repeatCount < 0) {
            throw new ArgumentOutOfRangeException();
        }

        // This call is always made, even when there is room, so the cache is cleared before the
        // loop writes.
        ensureCapacity(this.length + repeatCount);
        for (int i = 0; i < repeatCount; i++) {
            writeChar(this.length++, value);
        }

        return this;
    }

    /**
     * Appends a subarray of characters from a character array to this instance.
     *
     * @param value      the character array.
     * @param startIndex the start position within the value.
     * @param charCount  the number of characters to read from value.
     */
    public TiffFrameBase appendCharArrayRange(char[] value, int startIndex, int charCount) {
        if (value == null) {
            // A null array is accepted only as the empty range (0, 0). Anything else throws.
            if (startIndex == 0 && charCount == 0)
                return this;

            throw new ArgumentNullException("value");
        }

        if (charCount < 0 || startIndex < 0 || startIndex > value.length - charCount) {
            throw new ArgumentOutOfRangeException();
        }

        int location = this.length;
        int newLength = this.length + charCount;
        ensureCapacity(newLength);
        writeChars(location, value, startIndex, charCount);
        this.length = newLength;
        return this;
    }

    /**
     * Appends a substring of a string to this instance.
     *
     * @param value      the string.
     * @param startIndex the start position within the value.
     * @param count      the number of characters to read from value.
     */
    public TiffFrameBase appendSubstring(String value, int startIndex, int count) {
        if (value == null) {
            // A null string is ignored unless both startIndex and count are nonzero. Only in that
            // case does it throw.
            if (startIndex != 0 && count != 0) {
                throw new ArgumentNullException("value");
            }

            return this;
        }

        if (count < 0 || startIndex < 0 || startIndex > value.length() - count) {
            throw new ArgumentOutOfRangeException();
        }

        int location = this.length;
        int newLength = this.length + count;
        if (this.cached != null || chars.length < newLength) {
            ensureCapacity(newLength);
        }

        writeString(location, value, startIndex, count);
        this.length = newLength;
        return this;
    }

    /**
     * Appends a string followed by the line separator to this instance.
     *
     * @param value the string to append.
     */
    public TiffFrameBase appendLine(String value) {
        return this.appendString(value).appendString(Environment.lineSeparator);
    }

    /**
     * Appends the results of a formatting operation on the specified object to this instance.
     */
    public TiffFrameBase appendFormat(String format, Object... args) {
        return this.appendFormatWith(null, format, args);
    }

    public static TiffFrameBase formatInto(TiffFrameBase builder, String format, Object... args) {
        if (builder == null) {
            throw new NullReferenceException();
        }

        // A null format is reported before a null args.
        if (format == null || args == null) {
            throw new ArgumentNullException(format == null ? "format" : "args");
        }

        return builder.appendFormat(format, args);
    }

    public TiffFrameBase appendFormatWith(FormatProvider provider, String format, Object... args) {
        // The formatted text is appended to this builder by StringHelper.appendFormat.
        StringHelper.appendFormat(this, provider, format, args);
        return this;
    }

    /**
     * Inserts a string into this instance at the specified character position.
     *
     * @param index the position in this instance where insertion begins.
     * @param value the string to insert.
     */
    public TiffFrameBase insertString(int index, String value) {
        if (index > this.length || index < 0) {
            throw new ArgumentOutOfRangeException();
        }
        if (value == null || value.length() == 0) {
            return this;
        }

        ensureCapacity(this.length + value.length());
        // Opens a gap of value.length() at index by moving the tail right. The string is then
        // written into the gap.
        shiftChars(index + value.length(), this.chars, index, this.length - index);
        writeString(index, value, 0, value.length());
        this.length += value.length();
        return this;
    }

    /**
     * Inserts an char into this instance at the specified character position.
     *
     * @param index the position in this instance where insertion begins.
     * @param value the character to insert.
     */
    public TiffFrameBase insertChar(int index, char value) {
        if (index > this.length || index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }

        ensureCapacity(this.length + 1);
        shiftChars(index + 1, this.chars, index, this.length - index);
        writeChar(index, value);
        this.length++;
        return this;
    }

    /**
     * Inserts one or more copies of a specified string into this instance at the specified character position.
     *
     * @param index       the position in this instance where insertion begins.
     * @param value       the string to insert.
     * @param repeatCount the number of times value is to be inserted.
     */
    public TiffFrameBase insertRepeated(int index, String value, int repeatCount) {
        if (repeatCount < 0) {
            throw new ArgumentOutOfRangeException();
        }
        if (value != null && !StringHelper.equalsSafe(value, StringHelper.empty)) {
            // Each copy goes in at the same index, so the copies end up side by side. Inserting
            // "ab" three times at 1 into "xy" gives "xabababy". Null or empty values, and a count
            // of 0, leave the builder unchanged.
            for (int i = 0; i < repeatCount; i++)
                insertString(index, value);
        }

        return this;
    }

    private void ensureCapacity(int capacity) {
        if (capacity > this.chars.length) {
            int cap = this.chars.length;
            if (capacity > cap) {
                if (cap < 16)
                    cap = 16;

                // Growth doubles, starting from at least 16: an array of 10 needing 11 grows to
                // 32, and one of 40 needing 41 grows to 80. If doubling still falls short (40
                // needing 100), the request itself is used.
                cap = cap << 1;
                if (capacity > cap)
                    cap = capacity;

                // Doubling past the int range goes negative, so it is clamped to
                // Integer.MAX_VALUE.
                if (cap >= Integer.MAX_VALUE || cap < 0)
                    cap = Integer.MAX_VALUE;

                // If the doubled size overshoots maxCapacity but the request fits, only up to
                // maxCapacity is allocated. A request beyond maxCapacity throws below.
                if (cap > maxCapacity && capacity <= maxCapacity)
                    cap = maxCapacity;

                if (cap > this.maxCapacity)
                    throw new ArgumentOutOfRangeException("size", "capacity was less than the current size.");
            }

            char[] old = this.chars;
            this.chars = new char[cap];
            if (this.length > 0) {
                writeChars(0, old, 0, this.length);
            }
        }

        // Every mutating path reaches this line first, even when nothing grows, so the next
        // toString rebuilds the cache instead of returning stale text.
        this.cached = null;
    }

    public void getChars(int startIndex, char[] buffer, int offset, int length) {
        if (buffer == null) {
            throw new ArgumentNullException("destination");
        }

        // Bounds use subtraction so offsets plus length cannot overflow. The read comes straight
        // from the array without touching the cache.
        if (this.getLength() - length < startIndex
                || buffer.length - length < offset
                || startIndex < 0
                || offset < 0
                || length < 0) {
            throw new ArgumentOutOfRangeException();
        }

        for (int i = 0; i < length; i++)
            buffer[offset + i] = this.chars[startIndex + i];
    }

    private void writeString(int start, String target, int srcIndex, int srcLen) {
        this.writeChars(start, target.toCharArray(), srcIndex, srcLen);
    }

    private void writeChars(int destIdx, char[] src, int srcIdx, int count) {
        System.arraycopy(src, srcIdx, this.chars, destIdx, count);
    }

    private void shiftChars(int destIdx, char[] src, int srcIdx, int count) {
        System.arraycopy(src, srcIdx, this.chars, destIdx, count);
    }

    private void writeChar(int idx, char value) {
        if (idx > this.chars.length) {
            throw new ArgumentOutOfRangeException("idx");
        }

        this.chars[idx] = value;
    }

}
