package com.aspose.email.internal.text;

import com.aspose.email.internal.convert.DoubleHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IndexOutOfRangeException;
import com.aspose.email.system.exceptions.NullReferenceException;

import java.util.Arrays;

/**
 * A mutable sequence of characters. The `TextBuilder` behave like a `String`, but additional operations such as
 * (inserting, removing, appending, etc). The `TextBuilder` will grow or shrink automatically as needed.
 */
public final class TextBuilder {
    private int length;
    private char chars[];
    private String cachedString;
    private int capacity;

    /**
     * Create a new `TextBuilder` with a string value and capacity.
     *
     * @param value           the string value
     * @param startIndex      start index in the string value
     * @param length          length of string to be copied
     * @param capacity        capacity for creating a new `TextBuilder`.
     * @throws ArgumentOutOfRangeException if startIndex, length < 0 or capacity < 0, or capacity out of range.
     */
    public TextBuilder(String value, int startIndex, int length, int capacity) {
        this(value, startIndex, length, capacity, Integer.MAX_VALUE);
    }

    private TextBuilder(String value, int startIndex, int length, int capacity, int maxCapacity) {

        if (null == value) {
            value = "";
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(StringTable.decrypt(""), startIndex, StringTable.decrypt(""));
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException(StringTable.decrypt(""), length, StringTable.decrypt(""));
        }

        if (capacity < 0) {
            throw new ArgumentOutOfRangeException(StringTable.decrypt(""), capacity, StringTable.decrypt(""));
        }

        if (maxCapacity < 1) {
            throw new ArgumentOutOfRangeException(StringTable.decrypt(""), StringTable.decrypt(""));
        }

        if (capacity > maxCapacity) {
            throw new ArgumentOutOfRangeException(StringTable.decrypt(""), StringTable.decrypt(""));
        }

        if (startIndex > value.length() - length) {
            throw new ArgumentOutOfRangeException(StringTable.decrypt(""), startIndex, StringTable.decrypt(""));
        }

        //
        // No capacity was specified
        //
        if (capacity == 0) {
            //
            // Buffer should be big enough even for default capacity
            //
            if (maxCapacity > 16) {
                capacity = 16;
            } else {
                //
                // Max capacity is not above the default capacity,
                // so start with an empty buffer and the empty string
                //
                chars = new char[0];
                cachedString = StringUtil.EMPTY;
            }
        }

        this.capacity = maxCapacity;

        if (chars == null) {
            chars = new char[length > capacity ? length : capacity];
        }

        if (length > 0) {
            copyFromString(0, value, startIndex, length);
        }

        this.length = length;
    }

    /**
     * Create an empty `TextBuilder`.
     */
    public TextBuilder() {
        this(null);
    }

    /**
     * Create a new `TextBuilder` with capacity.
     *
     * @param capacity     capacity for creating a new `TextBuilder`.
     * @throws ArgumentOutOfRangeException if startIndex, length, capacity or capacity is not appropriate value.
     */
    public TextBuilder(int capacity) {
        this(StringUtil.EMPTY, 0, 0, capacity);
    }

    /**
     * Create a new `TextBuilder` with a string value.
     *
     * @param value the string value
     */
    public TextBuilder(String value) {

        if (value == null) {
            value = StringUtil.EMPTY;
        }

        length = value.length();
        chars = value.toCharArray();
        cachedString = value;
        capacity = Integer.MAX_VALUE;
    }

    /**
     * Create a new `TextBuilder` with a string value and capacity.
     *
     * @param value           the string value
     * @param capacity        capacity for creating a new `TextBuilder`.
     * @throws ArgumentOutOfRangeException if startIndex, length, capacity or capacity is not appropriate value.
     */
    public TextBuilder(String value, int capacity) {
        this(value == null ? "" : value, 0, value == null ? 0 : value.length(), capacity);
    }

    /**
     * Returns the capacity the `TextBuilder` can grow without allocating a new internal buffer.
     *
     * @return int
     */
    public int getCapacity() {
        if (chars.length == 0) {
            return Math.min(capacity, 16);
        }

        return chars.length;
    }

    /**
     * Returns the count of characters actually contained by the `TextBuilder`.
     *
     * @return int
     */
    public int getLength() {
        return length;
    }

    /**
     * Sets the length of the `TextBuilder`.
     *
     * @param newLength
     * @throws ArgumentOutOfRangeException
     */
    public void setLength(int newLength) {

        if (newLength < 0 || newLength > capacity) {
            throw new ArgumentOutOfRangeException();
        }

        if (newLength == this.length) return;

        if (newLength < this.length) {
            ensureCapacity(newLength);

            this.length = newLength;
        } else {
            appendRepeatedChar((char) 0, newLength - this.length);
        }
    }

    /// <summary>
    /// Gets or sets the character at the specified character position in this instance.
    /// </summary>
    /// <returns>
    /// The Unicode character at position <paramref name="index"/> in this instance.
    /// </returns>
    /// <param name="index">The position of the character. </param>
    /// <exception cref="T:System.IndexOutOfRangeException">
    /// <paramref name="index"/> is greater than or equal to the length of this object or less than zero.
    /// </exception>
    public char charAt(int index) {
        if (index < length && index >= 0) {
            return chars[index];
        } else {
            throw new IndexOutOfRangeException();
        }
    }

    /// <summary>
    /// Sets the character at the specified character position in this instance.
    /// </summary>
    /// <param name="index">The character position. </param>
    /// <param name="value">The new character.</param>
    /// <exception cref="T:System.IndexOutOfRangeException">
    /// <paramref name="index"/> is greater than or equal to the length of this object or less than zero.
    /// </exception>
    public void setCharAt(int index, char value) {
        if (index < length && index >= 0) {

            if (this.cachedString != null) {
                ensureCapacity(length);
            }

            setCharUnchecked(index, value);
        } else {
            throw new IndexOutOfRangeException();
        }
    }

    /// <summary>
    /// Converts the value of a this instance to a <see cref="T:System.String"/>.
    /// </summary>
    /// <returns>
    /// A <see cref="T:System.String"/> whose value is the same as this instance.
    /// </returns>
    @Override
    public String toString() {
        if (length == 0) {
            return StringUtil.EMPTY;
        } else if (cachedString == null) {
            cachedString = chars.length == length ? new String(chars) : new String(chars, 0, length);
        }
        return cachedString;
    }

    /// <summary>
    /// Returns a substring of this instance.
    /// </summary>
    /// <returns>
    /// A string whose value is the same as the specified substring of this instance.
    /// </returns>
    /// <param name="startIndex">The starting position of the substring. </param>
    /// <param name="count">The number of characters in the substring. </param>
    /// <exception cref="T:System.ArgumentOutOfRangeException">
    /// <paramref name="count"/> or <paramref name="startIndex"/> is negative, or startIndex + length is greater than the length of this instance. 
    /// </exception>
    public String substring(int startIndex, int count) {

        if (startIndex < 0 || // Sum of start and count beyond the int range is out of array range anyway
                count < 0 ||
                startIndex > length - count) {
            throw new ArgumentOutOfRangeException();
        }

        String s = this.toString();

        if (startIndex == 0 && count == length) {
            return s;
        }

        return StringUtil.substring(s, startIndex, count);
    }

    /**
     * Check if someOne TextBuilder has same contents of another TextBuilder.
     *
     * @param other
     * @return
     */
    public boolean contentEquals(TextBuilder other) {

        if (other == null) {
            return false;
        }

        if (this.length == other.getLength() && StringUtil.equalsOrdinal(this.toString(), other.toString())) {
            return true;
        }

        return false;
    }

    /**
     * Check if someOne TextBuilder has same contents of another TextBuilder.
     *
     * @param o
     * @return
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return contentEquals((TextBuilder) o);
    }

    /**
     * Return hashCode for the TextBuilder.
     *
     * @return
     */
    @Override
    public int hashCode() {
        int result = length;
        result = 31 * result + (chars != null ? Arrays.hashCode(Arrays.copyOf(chars, length)) : 0);
        return result;
    }

    /**
     * Removes the specified range of characters from this instance.
     *
     * @param startIndex The zero-based position in this instance where removal begins.
     * @param count      The number of characters to remove.
     * @return A reference to this instance after the excise operation has completed.
     * @throws ArgumentOutOfRangeException startIndex or length is less than zero.-or- startIndex plus length indicates a
     *                                     position not within this instance.
     */
    public TextBuilder remove(int startIndex, int count) {

        if (startIndex < 0 || count < 0 || startIndex > length - count) {
            throw new ArgumentOutOfRangeException();
        }

        if (cachedString != null) {
            ensureCapacity(length);
        }

        if (length - (startIndex + count) > 0) {
            copyFromChars(startIndex, chars, startIndex + count, length - (startIndex + count));
        }

        length -= count;
        return this;
    }

    /**
     * Replaces all occurrences of a specified character in this instance with another specified character.
     *
     * @param oldChar A Unicode character to replace.
     * @param newChar A Unicode character to replace oldChar with.
     * @return A reference to this instance with oldChar replaced by newChar.
     */
    public TextBuilder replaceChar(char oldChar, char newChar) {
        return replaceChars(oldChar, newChar, 0, length);
    }

    /**
     * Replaces, within a substring of this instance, all occurrences of a specified character with another specified character.
     *
     * @param oldChar   A Unicode character to replace.
     * @param newChar   A Unicode character to replace oldChar.
     * @param startIndex The zero-based position in this instance at which the substring begins.
     * @param count      The number of character positions in the substring.
     * @return A reference to this instance with all instances of oldChar replaced by newChar in the range from
     * startIndex to startIndex + count - 1.
     * @throws ArgumentOutOfRangeException
     */
    public TextBuilder replaceChars(char oldChar, char newChar, int startIndex, int count) {

        if (startIndex > (length - count) || (startIndex < 0) || (count < 0)) {
            throw new ArgumentOutOfRangeException();
        }

        // the cached string becomes stale
        if (this.cachedString != null) {
            ensureCapacity(chars.length);
        }

        for (int i = startIndex; i < startIndex + count; i++) {
            if (chars[i] == oldChar) {
                setCharUnchecked(i, newChar);
            }
        }

        return this;
    }

    /**
     * Replaces all occurrences of a specified string in this instance with another specified string.
     *
     * @param oldText A string to replace.
     * @param newText A string to replace oldValue.
     * @return A reference to this instance with all instances of oldText replaced by newText.
     * @throws ArgumentNullException     oldText is null.
     * @throws ArgumentException         oldText is the empty string ("").
     */
    public TextBuilder replaceText(String oldText, String newText) {
        return replaceTextRange(oldText, newText, 0, length);
    }

    /**
     * Replaces, within a substring of this instance, all occurrences of a specified string with another specified string.
     *
     * @param oldText    A string to replace.
     * @param newText    A string to replace oldText.
     * @param startIndex The zero-based position in this instance at which the substring begins.
     * @param count      The number of character positions in the substring.
     * @return A reference to this instance with all instances of oldText replaced by newText in the range from startIndex
     *         to startIndex + count - 1.
     * @throws ArgumentNullException     oldText is null.
     * @throws ArgumentException         oldText is the empty string ("").
     * @throws ArgumentOutOfRangeException startIndex or count is less than zero.-or- startIndex plus count indicates a position
     * not within this instance. 
     */
    public TextBuilder replaceTextRange(String oldText, String newText, int startIndex, int count) {

        if (oldText == null) {
            throw new ArgumentNullException(TextDecoder.decode(""));
        }

        if ((startIndex < 0) || (count < 0) || (startIndex > this.length - count)) {
            throw new ArgumentOutOfRangeException();
        }

        if (oldText.length() == 0) {
            throw new ArgumentException(TextDecoder.decode(""));
        }

        char[] substr = new char[count];
        System.arraycopy(this.chars, startIndex, substr, 0, count);

        String s2 = new String(substr);

        String s3 = StringUtil.replaceString(s2, oldText, newText);

        if (StringUtil.equalsOrdinal(s3, s2)) {
            return this;
        }

        ensureCapacity(s3.length() + (length - count));

        if (s3.length() < count) {
            // copy chars after range to there new start. 
            copyFromChars(startIndex + s3.length(), this.chars, startIndex + count, length - startIndex - count);
        } else if (s3.length() > count) {
            // move chars after the range..
            moveChars(startIndex + s3.length(), this.chars, startIndex + count, length - startIndex - count);
        }

        copyFromString(startIndex, s3, 0, s3.length());
        this.length = s3.length() + (length - count);
        return this;
    }


    // -----------------------------------------------------------------
    // append
    // -----------------------------------------------------------------

    /**
     * Appends the value of array of characters to this instance.
     *
     * @param value The characters to append.
     * @return A reference to the TextBuilder instance after the append operation has completed.
     */
    public TextBuilder appendChars(char[] value) {

        if (value == null) {
            return this;
        }

        int newLength = this.length + value.length;
        if (this.cachedString != null || this.chars.length < newLength) {
            ensureCapacity(newLength);
        }

        this.copyFromChars(this.length, value, 0, value.length);
        this.length = newLength;
        return this;
    }

    /// <summary>
    /// Appends a copy of this instance of a specified string.
    /// </summary>
    /// <returns>
    /// A reference to this instance after the append operation has completed.
    /// </returns>
    /// <param name="value">The string to append. </param>
    public TextBuilder appendString(String value) {
        if (value == null) {
            return this;
        }

        if (this.length == 0 && value.length() < this.capacity && value.length() > this.chars.length) {
            // in this case, just take the converted char array
            // and keep the string as the cached value.
            this.length = value.length();
            this.chars = value.toCharArray();
            this.cachedString = value;
            return this;
        }

        int newLength = this.length + value.length();
        if (this.cachedString != null || this.chars.length < newLength) {
            ensureCapacity(newLength);
        }

        this.copyFromString(this.length, value, 0, value.length());
        this.length = newLength;
        return this;
    }

    /**
     * Appends the string representation of a specified Boolean value to this instance.
     *
     * @param value To append.
     * @return A reference to this instance after the append operation has completed.
     */
    public TextBuilder appendBoolean(boolean value) {
        return appendString(Boolean.toString(value));
    }

    /**
     * Appends the string representation of a specified 32-bit signed integer to this instance.
     *
     * @param value To append.
     * @return A reference to this instance after the append operation has completed.
     */
    public TextBuilder appendInt(int value) {
        return appendString(Integer.toString(value));
    }

    /**
     * Appends the string representation of a specified 64-bit signed integer to this instance.
     *
     * @param value To append.
     * @return A reference to this instance after the append operation has completed.
     */
    public TextBuilder appendLong(long value) {
        return appendString(Long.toString(value));
    }

    /**
     * Appends the string representation of a specified object to this instance.
     *
     * @param value An object.
     * @return A reference to this instance after the append operation has completed.
     */
    public TextBuilder appendObject(Object value) {

        if (value == null) {
            return this;
        }

        return appendString(value.toString());
    }

    /**
     * Appends the string representation of a Unicode character to this instance.
     *
     * @param value A Unicode character.
     * @return A reference to this instance after the append operation has completed.
     * @throws ArgumentOutOfRangeException Enlarging the value of this instance would exceed MaxCapacity.
     */
    public TextBuilder appendChar(char value) {

        int newLength = this.length + 1;
        if (this.cachedString != null || this.chars.length < newLength) {
            ensureCapacity(newLength);
        }

        this.setCharUnchecked(this.length, value);
        this.length = newLength;
        return this;

    }

    /// <summary>
    /// Appends the string representation of a specified character repeated a specified number of times to this instance.
    /// </summary>
    /// <returns>
    /// A reference to this instance after the append operation has completed.
    /// </returns>
    /// <param name="value">A Unicode character. </param>
    /// <param name="count">The number of times to repeat this character. </param>
    /// <exception cref="T:System.ArgumentOutOfRangeException">
    /// <paramref name="count"/> is less than zero.-or- Enlarging the value of this instance would exceed <see cref="P:System.Text.StringBuilder.MaxCapacity"/>.
    /// </exception>
    public TextBuilder appendRepeatedChar(char value, int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException();
        }

        ensureCapacity(this.length + count);
        for (int i = 0; i < count; i++) {
            this.setCharUnchecked(this.length++, value);
        }

        return this;
    }

    /// <summary>
    ///	Appends a character array to this instance.
    /// </summary>
    /// <returns>
    /// A reference to this instance after the append operation has completed.
    /// </returns>
    /// <param name="value">The string to append. </param>
    /// <param name="startIndex">The starting position in value. </param>
    /// <param name="charCount">The number of characters to append. </param>
    /// <exception cref="T:System.ArgumentNullException">
    /// If value is null and startIndex and charCount are nonzero.
    /// </exception>
    /// <exception cref="T:System.ArgumentOutOfRangeException">
    /// If charCount or startIndex is less than zero, or the sum of startIndex and charCount is greater than the length of value.
    /// </exception>
    public TextBuilder appendCharRange(char[] value, int startIndex, int charCount) {

        if (value == null) {
            if ((startIndex == 0) && (charCount == 0)) {
                return this;
            }

            throw new ArgumentNullException(StringDecoder.decode(""));
        }

        if (charCount < 0 || startIndex < 0 || startIndex > (value.length - charCount)) {
            throw new ArgumentOutOfRangeException();
        }


        int newLength = this.length + charCount;
        ensureCapacity(newLength);
        copyFromChars(this.length, value, startIndex, charCount);
        this.length = newLength;

        return this;
    }

    /// <summary>
    /// Appends a substring of a string to this instance.
    /// </summary>
    /// <returns>
    /// A reference to this instance after the append operation has completed.
    /// </returns>
    /// <param name="value">The string to append. </param>
    /// <param name="startIndex">The starting position in value. </param>
    /// <param name="count">The number of characters to append. </param>
    /// <exception cref="T:System.ArgumentNullException">
    /// value is null and startIndex and count are nonzero.
    /// </exception>
    /// <exception cref="T:System.ArgumentOutOfRangeException">
    /// If *count* or *startIndex* is less than zero, or the sum of *startIndex* and *count* is greater than the length of *value*.
    /// </exception>
    public TextBuilder appendStringRange(String value, int startIndex, int count) {

        if (value == null) {
            if ((startIndex != 0) && (count != 0)) {
                throw new ArgumentNullException(StringTable.decrypt(""));
            }

            return this;
        }

        if ((count < 0) || (startIndex < 0) || (startIndex > (value.length() - count))) {
            throw new ArgumentOutOfRangeException();
        }

        int newLength = this.length + count;
        if (this.cachedString != null || this.chars.length < newLength) {
            ensureCapacity(newLength);
        }

        this.copyFromString(this.length, value, startIndex, count);
        this.length = newLength;
        return this;
    }

    /**
     * Appends the default line terminator to the end of this instance.
     *
     * @return A reference to this instance after the append operation has completed.
     */
    public TextBuilder appendNewLine() {
        return appendString(DoubleHelper.NEW_LINE);
    }

    /**
     * Appends a copy of this instance of a specified string plus the default line terminator.
     *
     * @param value The string to append.
     * @return A reference to this instance after the append operation has completed.
     */
    public TextBuilder appendLine(String value) {
        return appendString(value).appendString(DoubleHelper.NEW_LINE);
    }

    /**
     * Appends the string returned by processing a composite format string, which contains zero or more format items, to this instance. Each format item is replaced by the string representation of a single argument.
     *
     * @param format A composite format string.
     * @param args     An object array that contains zero or more objects to format.
     * @return A reference to this instance with format appended. Each format item in format is replaced by the string representation of the corresponding object argument.
     */
    public TextBuilder appendFormat(String format, Object... args) {
        return appendFormatWithProvider((IFormatProvider) null, format, args);
    }

    /**
     * Appends formatted text to the given builder after checking the builder, format and arguments.
     */
    public static TextBuilder format(TextBuilder builder, String format, Object... args) {
        if (builder == null)
            throw new NullReferenceException();

        if (format == null || args == null)
            throw new ArgumentNullException(format == null ? TextDecoder.decode("") : TextDecoder.decode(""));

        return builder.appendFormat(format, args);
    }

    /**
     * Appends the string returned by processing a composite format string, which contains zero or more format items, to this instance. Each format item is replaced by the string representation of a single argument using a specified format provider.
     *
     * @param provider A format provider that supplies specific formatting information.
     * @param format   A composite format string.
     * @param args       An object array that contains zero or more objects to format.
     * @return A reference to this instance with format appended. Each format item in format is replaced by the string representation of the corresponding object, which is formatted using provider.
     **/
    public TextBuilder appendFormatWithProvider(IFormatProvider provider, String format, Object... args) {
        StringUtil.formatInto(this, provider, format, args);
        return this;
    }

    // -----------------------------------------------------------------
    // insert
    // -----------------------------------------------------------------

    /// <summary>
    /// Inserts a specified instance of System.String at a specified index position in this instance.
    /// </summary>
    /// <returns>
    /// A reference to this instance after the insert operation has completed.
    /// </returns>
    /// <param name="index">The index position of the insertion. </param>
    /// <param name="value">The string to insert. </param>
    /// <exception cref="T:System.ArgumentOutOfRangeException">
    /// <paramref name="index"/> is negative, greater than the length of the current instance, or the length of the current instance plus the length of value is greater than <see cref="P:System.Text.StringBuilder.MaxCapacity"/>.
    /// </exception>
    public TextBuilder insertString(int index, String value) {

        if ((index > this.length) || (index < 0)) {
            throw new ArgumentOutOfRangeException();
        }

        if (value == null || value.length() == 0) {
            return this;
        }

        ensureCapacity(this.length + value.length());
        moveChars(index + value.length(), this.chars, index, this.length - index);
        copyFromString(index, value, 0, value.length());
        this.length += value.length();

        return this;
    }

    /// <summary>
    /// Inserts a Unicode character at a specified index position in this instance.
    /// </summary>
    /// <returns>
    /// A reference to this instance after the insert operation has completed.
    /// </returns>
    /// <param name="index">The index position of the insertion. </param>
    /// <param name="value">The character to insert. </param>
    /// <exception cref="T:System.ArgumentOutOfRangeException">
    /// <paramref name="index"/> is negative, greater than the length of the current instance, or the length of the current instance plus the length of value is greater than <see cref="P:System.Text.StringBuilder.MaxCapacity"/>.
    /// </exception>
    public TextBuilder insertChar(int index, char value) {

        if ((index > this.length) || (index < 0)) {
            throw new ArgumentOutOfRangeException(StringTable.decrypt(""));
        }

        ensureCapacity(this.length + 1);
        moveChars(index + 1, this.chars, index, this.length - index);
        setCharUnchecked(index, value);
        this.length++;

        return this;
    }

    /// <summary>
    /// Inserts a specified instance of System.String at a specified index position in this instance.
    /// </summary>
    /// <returns>
    /// A reference to this instance after the insert operation has completed.
    /// </returns>
    /// <param name="index">The index position of the insertion. </param>
    /// <param name="value">The string to insert. </param>
    /// <param name="count">The number of times to insert value. </param>
    /// <exception cref="T:System.ArgumentOutOfRangeException">
    /// <paramref name="count"/> is negative, or<paramref name="index"/> is negative, greater than the length of the current instance, or the length of the current instance plus the length of value multiplied by count is greater than <see cref="P:System.Text.StringBuilder.MaxCapacity"/>.
    /// </exception>
    public TextBuilder insertRepeated(int index, String value, int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException();
        }

        if (value != null && !StringUtil.equalsOrdinal(value, StringUtil.EMPTY)) {
            for (int i = 0; i < count; i++) {
                insertString(index, value);
            }
        }

        return this;
    }


    // -----------------------------------------------------------------
    // private methods
    // --------------------------------------------------------------------------------------------------------------

    // Grows the buffer when required and always drops the cached string.
    private void ensureCapacity(int required) {

        if (required > this.chars.length) {
            int newLength = this.chars.length;

            if (required > newLength) {
                if (newLength < 16) {
                    newLength = 16;
                }

                newLength = newLength << 1;

                if (required > newLength) {
                    newLength = required;
                }

                if (newLength >= Integer.MAX_VALUE || newLength < 0) {
                    newLength = Integer.MAX_VALUE;
                }

                if (newLength > this.capacity && required <= this.capacity) {
                    newLength = this.capacity;
                }

                if (newLength > this.capacity) {
                    throw new ArgumentOutOfRangeException(StringTable.decrypt(""), StringTable.decrypt(""));
                }
            }

            char[] oldChars = this.chars;
            this.chars = new char[newLength];
            if (this.length > 0) {
                copyFromChars(0, oldChars, 0, this.length);
            }
        }

        this.cachedString = null;
    }

    // Copies count characters starting at sourceIndex into destination.
    public void getChars(int sourceIndex, char[] destination, int destinationIndex, int count) {

        if (destination == null) {
            throw new ArgumentNullException(StringTable.decrypt(""));
        }

        if ((this.getLength() - count < sourceIndex) ||
                (destination.length - count < destinationIndex) ||
                (sourceIndex < 0) ||
                (destinationIndex < 0) ||
                (count < 0)) {
            throw new ArgumentOutOfRangeException();
        }

        for (int i = 0; i < count; i++) {
            destination[destinationIndex + i] = this.chars[sourceIndex + i];
        }
    }

    private void copyFromString(int index, String value, int valueIndex, int count) {
        copyFromChars(index, value.toCharArray(), valueIndex, count);
    }

    private void copyFromChars(int index, char source[], int sourceIndex, int count) {
        System.arraycopy(source, sourceIndex, this.chars, index, count);
    }

    private void moveChars(int index, char source[], int sourceIndex, int count) {
        System.arraycopy(source, sourceIndex, this.chars, index, count);
    }

    private void setCharUnchecked(int index, char value) {
        if (index > this.chars.length) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(""));
        }

        this.chars[index] = value;
    }
}
