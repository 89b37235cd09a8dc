package com.aspose.email.internal.encoding;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IndexOutOfRangeException;
import com.aspose.email.system.exceptions.NullReferenceException;

import java.util.Arrays;

/**
 Internal implementation for string builder
*/
public final class TextBuilder {
    private char[] chars;
    private int length;

    /**
     Maximum string capacity
    */
    private int maxCapacity;
    private String cachedString;

    /**
     Creates the instance of the string builder.

     @param value        Initial string value.
     @param startIndex   The position within the value from which to start copying characters.
     @param length       The number of characters to copy from the value.
     @param capacity     The initial capacity.
    */
    public TextBuilder(String value, int startIndex, int length, int capacity) {
        this(value, startIndex, length, capacity, Integer.MAX_VALUE);
    }

    /**
     Creates the instance of the string builder.

     @param value          Initial string value.
     @param startIndex     The position within the value from which to start copying characters.
     @param length         The number of characters to copy from the value.
     @param capacity       The initial capacity.
     @param maxCapacity    The maximum capacity.
    */
    private TextBuilder(String value, int startIndex, int length, int capacity, int maxCapacity) {
        if (null == value) {
            value = "";

        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.get(""), (Integer)startIndex, ExceptionMessages.get(""));
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException((ExceptionMessages.get("")), (Integer)length, (ExceptionMessages.get("")));
        }

        if (capacity < 0) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.get(""), (Integer)capacity, ExceptionMessages.get(""));
        }

        if (maxCapacity < 1) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.get(""), ExceptionMessages.get(""));
        }

        if (capacity > maxCapacity) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.get(""), ExceptionMessages.get(""));
        }

        if (startIndex > value.length() - length) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.get(""), (Integer)startIndex, ExceptionMessages.get(""));
        }

        if (capacity == 0) {
            if (maxCapacity > 16) {
                capacity = 16;
            } else {
                this.chars = new char[0];
                this.cachedString = StringUtils.Empty;
            }

        }

        this.maxCapacity = maxCapacity;

        if (this.chars == null) {
            this.chars = new char[length > capacity ? length : capacity];
        }

        if (length > 0) {
            this.copyString(0, value, startIndex, length);
        }

        this.length = length;
    }

    public TextBuilder() {
        this(null);
    }

    public TextBuilder(int capacity) {
        this(StringUtils.Empty, 0, 0, capacity);
    }

    public TextBuilder(String value) {
        if (value == null) {
            value = StringUtils.Empty;
        }

        this.length = value.length();
        this.chars = value.toCharArray();
        this.cachedString = value;
        this.maxCapacity = Integer.MAX_VALUE;
    }

    public TextBuilder(String value, int capacity) {
        this(value == null ? "" : value, 0, value == null ? 0 : value.length(), capacity);
    }

    /**
     Returns the capacity of the buffer. While no buffer is allocated yet,
     returns the smaller of maxCapacity and the default capacity of 16.

     @return int
    */
    public int getCapacity() {
        if (this.chars.length == 0) {
            return Math.min(this.maxCapacity, 16);
        }

        return this.chars.length;
    }

    /**
     Returns the length of string builder

     @return int
    */
    public int getLength() {
        return this.length;
    }

    /**
     Sets the length of string builder
    */
    public void setLength(int value) {

        if (value < 0 || value > this.maxCapacity) {
            throw new ArgumentOutOfRangeException();
        }

        if (value == this.length) {
            return;
        }

        if (value < this.length) {
            this.ensureCapacity(value);
            this.length = value;
        } else {
            this.appendRepeat('\0', value - this.length);
        }
    }

    /**
     Gets the character at the stated position.

     @param index  The position of the character to get.
     @return char
    */
    public char charAt(int index) {
        if (index >= this.length || index < 0) {
            throw new IndexOutOfRangeException();
        }

        return this.chars[index];
    }

    public void setCharAt(int index, char ch) {

        if (index >= this.length || index < 0) {
            throw new IndexOutOfRangeException();
        }

        if (this.cachedString != null) {
            this.ensureCapacity(this.length);
        }

        this.putChar(index, ch);
    }

    /**
     Converts the value of this instance to a String.

     @return String
    */
    @Override
    public String toString() {
        if (this.length == 0) {
            return StringUtils.Empty;
        }

        if (this.cachedString == null) {
            this.cachedString = this.chars.length == length ? new String(this.chars) : new String(this.chars, 0, this.length);
        }

        return this.cachedString;
    }

    /**
     Retrieves a substring from this instance. The substring starts at a specified character position and has a specified length.

     @param startIndex The zero-based starting character position of a substring in this instance.
     @param length The number of characters in the substring.
     @return String
    */
    public String substring(int startIndex, int length) {
        if (startIndex < 0 || length < 0 || startIndex > this.length - length) {
            throw new ArgumentOutOfRangeException();
        }

        String str = this.toString();

        if (startIndex == 0 && length == this.length) {
            return str;
        }

        return StringUtils.substring(str, startIndex, length);
    }


    /**
     Compares the content of instance with the content of other instance

     @param sb  The instance to compares.
     returns true if the contents of the Object's content are same; otherwise false.
    */
    public boolean contentEquals(TextBuilder sb) {
        if (sb == null) {
            return false;
        }

        if (this.length == sb.getLength() && StringUtils.equals(this.toString(), sb.toString())) {
            return true;
        }

        return false;
    }

    /**
     Checks whether this instance is equal to specified object.

     @param o  The object to compare.
     returns true if the contents of the Object's content are same; otherwise false.
     */
    @Override
    public boolean equals(Object o) {
        if ((o == this)) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TextBuilder that = (TextBuilder)o;

        return contentEquals(that);
    }

    @Override
    public int hashCode() {
        int result = length;
        result = 31 * result + (chars != null ? Arrays.hashCode(Arrays.copyOf(chars, length)) : 0);
        return result;
    }

    /**
     Deletes characters from the current string builder.

     @param startIndex      The zero-based starting character position of a substring in this instance.
     @param length          The number of characters in the substring.
     @return TextBuilder object.
    */
    public TextBuilder delete(int startIndex, int length) {
        if (startIndex < 0 || length < 0 || startIndex > this.length - length) {
            throw new ArgumentOutOfRangeException();

        }

        if (this.cachedString != null) {
            this.ensureCapacity(this.length);
        }

        if (this.length - (startIndex + length) > 0) {
            this.copyChars(startIndex, chars, startIndex + length, this.length - (startIndex + length));
        }

        this.length -= length;

        return this;
    }

    /**
     Replaces occurrences of old character in this instance with another specified character.

     @param oldChar The character to be replaced.
     @param newChar The character to replace oldChar.
     @return TextBuilder object.
    */
    public TextBuilder replaceChars(char oldChar, char newChar) {
        return replaceChars(oldChar, newChar, 0, this.length);
    }

    /**
     Replaces occurrences of old character within a range of this instance with another specified character.

     @param oldChar The character to be replaced.
     @param newChar The character to replace oldChar.
     @param startIndex      The zero-based starting character position of a substring in this instance.
     @param length          The number of characters in the substring.
     @return TextBuilder object.
     */
    public TextBuilder replaceChars(char oldChar, char newChar, int startIndex, int length) {
        if (startIndex > this.length - length || startIndex < 0 || length < 0) {
            throw new ArgumentOutOfRangeException();
        }

        if (this.cachedString != null) {
            this.ensureCapacity(chars.length);
        }

        for (int i = startIndex; i < startIndex + length; i++) {
            if (chars[i] == oldChar) {
                this.putChar(i, newChar);
            }
        }

        return this;
    }

    /**
     Replace occurrences of oldString string with the newString string.

     @param oldString   The string to be replaced.
     @param newString   The string that replaces occurrences of oldString string
     @return TextBuilder object.
     */
    public TextBuilder replace(String oldString, String newString) {
        return replace(oldString, newString, 0, this.length);
    }

    /**
     Replace occurrences of oldString string with the newString string.

     @param oldString   The string to be replaced.
     @param newString   The string that replaces occurrences of oldString string

     @param startIndex      The zero-based starting character position of a substring in this instance.
     @param length          The number of characters in the substring.
     @return TextBuilder object.
     */
    public TextBuilder replace(String oldString, String newString, int startIndex, int length) {
        if (oldString == null) {
            throw new ArgumentNullException(MessageResources.get(""));
        }

        if (startIndex < 0 || length < 0 || startIndex > this.length - length) {
            throw new ArgumentOutOfRangeException();
        }

        if (oldString.length() == 0) {
            throw new ArgumentException(MessageResources.get(""));

        }

        char[] temp = new char[length];
        System.arraycopy(chars, startIndex, temp, 0, length);
        String temp2 = new String(temp);
        String nRes = StringUtils.replaceAll(temp2, oldString, newString);

        if (StringUtils.equals(nRes, temp2)) {
            return this;
        }

        this.ensureCapacity((this.length - length) + nRes.length());

        if (nRes.length() < length) {
            this.copyChars(startIndex + nRes.length(), this.chars, startIndex + length, this.length - startIndex - length);
        } else if (nRes.length() > length) {
            this.moveChars(startIndex + nRes.length(), this.chars, startIndex + length, this.length - startIndex - length);
        }

        this.copyString(startIndex, nRes, 0, nRes.length());
        this.length = (this.length - length) + nRes.length();

        return this;
    }

    /**
     Appends the characters of a specified char array to this instance.

     @param value The char array to append
     @return TextBuilder.
    */
    public TextBuilder append(char[] value) {
        if (value == null) {
            return this;
        }

        int newLength = this.length + value.length;

        if (this.cachedString != null || chars.length < newLength) {
            this.ensureCapacity(newLength);
        }

        this.copyChars(this.length, value, 0, value.length);
        this.length = newLength;

        return this;
    }

    /**
     Appends a copy of the specified string to this instance.

     @param value       The String to append
     @return TextBuilder.
    */
    public TextBuilder append(String value) {
        if (value == null) {
            return this;
        }

        if (this.length == 0 && value.length() < this.maxCapacity) {
            if (value.length() > chars.length) {
                this.length = value.length();
                this.chars = value.toCharArray();
                this.cachedString = value;
                return this;
            }
        }

        int newLength = this.length + value.length();

        if (this.cachedString != null || chars.length < newLength) {
            this.ensureCapacity(newLength);
        }

        this.copyString(this.length, value, 0, value.length());
        this.length = newLength;

        return this;
    }

    /**
     Appends a Boolean value to this instance.

     @param value The Boolean to append.
     @return TextBuilder.
    */
    public TextBuilder append(boolean value) {
        return append(String.valueOf(value));
    }

    /**
     Appends an integer value to this instance.

     @param value The integer to append.
     @return TextBuilder.
     */
    public TextBuilder append(int value) {
        return append(String.valueOf(value));
    }

    /**
     Appends a long value to this instance.

     @param value The long to append.
     @return TextBuilder.
     */
    public TextBuilder append(long value) {
        return append(String.valueOf(value));
    }

    /**
     Appends a copy of the specified object to this instance.

     @param o       The object to append
     @return TextBuilder.
    */
    public TextBuilder append(Object o) {
        if (o == null) {
            return this;
        }

        return append(o.toString());
    }

    /**
     Appends a copy of the specified char value to this instance.

     @param value The char value to append
     @return TextBuilder.
    */
    public TextBuilder append(char value) {
        int newLength = this.length + 1;

        if (this.cachedString != null || chars.length < newLength) {
            this.ensureCapacity(newLength);
        }

        this.putChar(this.length, value);
        this.length = newLength;

        return this;
    }

    /**
     Appends the specified char value repeatedly a specified number of times

     @param value       The char value to append
     @param repeatCount The number of times to repeat value
     @return TextBuilder.
    */
    public TextBuilder appendRepeat(char value, int repeatCount) {
        if (repeatCount < 0) {
            throw new ArgumentOutOfRangeException();
        }

        ensureCapacity(this.length + repeatCount);

        for (int i = 0; i < repeatCount; i++) {
            this.putChar(this.length++, value);
        }

        return this;
    }

    /**
     Appends a copy of the specified subarray of char value into this instance.

     @param value The char array to append
     @param startIndex      The zero-based starting character position of a subarray of char value.
     @param length          Length of subarray.
     @return TextBuilder.
    */
    public TextBuilder append(char[] value, int startIndex, int length) {
        if (value == null) {
            if (startIndex == 0 && length == 0) {
                return this;
            } else {
                throw new ArgumentNullException(ErrorMessages.get(""));
            }
        }

        if (length < 0 || startIndex < 0 || startIndex > value.length - length) {
            throw new ArgumentOutOfRangeException();
        }

        int newLength = this.length + length;
        this.ensureCapacity(newLength);
        this.copyChars(this.length, value, startIndex, length);
        this.length = newLength;

        return this;
    }

    /**
     Appends a copy of the specified subarray of the specified string into this instance.

     @param value The string to append
     @param startIndex      The zero-based starting character position of a subarray of the specified string.
     @param length          Length of subarray.
     @return TextBuilder.
    */
    public TextBuilder append(String value, int startIndex, int length) {
        if (value == null) {
            if (startIndex != 0 && length != 0) {
                throw new ArgumentNullException(AesStringCipher.decrypt(""));
            }

            return this;
        }

        if (length < 0 || startIndex < 0 || startIndex > value.length() - length) {
            throw new ArgumentOutOfRangeException();
        }

        int newLength = this.length + length;

        if (this.cachedString != null || chars.length < newLength) {
            this.ensureCapacity(newLength);
        }

        this.copyString(this.length, value, startIndex, length);
        this.length = newLength;

        return this;
    }

    /**
     Appends the default line terminator to the end of the current value.

     @return TextBuilder.
    */
    public TextBuilder appendLine() {
        return append(com.aspose.email.internal.util.Environment.NewLine);
    }

    /**
     Appends the string representation of a specified string to this instance, followed by the default line terminator

     @param value The string to append.
     @return TextBuilder.
    */
    public TextBuilder appendLine(String value) {
        return append(value).append(com.aspose.email.internal.util.Environment.NewLine);
    }

    /**
     Appends the string returned by processing the format string,
     replacing each format item with the string representation of the corresponding argument's string representation.

     @param format      The format string.
     @param args        Objects to format.
     @return TextBuilder.
    */
    public TextBuilder appendFormat(String format, Object ...args) {
        return appendFormat((IFormatProvider) null, format, args);
    }

    /**
     Appends formatted text to the given builder; the builder, the format and the arguments must not be null.
    */
    public static TextBuilder appendFormat(TextBuilder self, String format, Object... args) {
        if (self == null) {
            throw new NullReferenceException();
        }
        if (format == null || args == null) {
            throw new ArgumentNullException(format == null ? AesStringCipher.decrypt("") : AesStringCipher.decrypt(""));
        }
        return self.appendFormat(format, args);
    }

    /**
     Appends the string returned by processing the format string,
     replacing each format item with the string representation of the corresponding argument's string representation.

     @param provider            An object that supplies culture-specific formatting information.
     @param format              The format string.
     @param args                Objects to format.
     @return TextBuilder object.
    */
    public TextBuilder appendFormat(IFormatProvider provider, String format, Object ...args) {
        this.append(StringUtils.format(provider, format, args));
        return this;
    }

    /**
     Inserts a copy of a specified string into this instance at the specified character position.

     @param index       The position in this instance where insertion begins.
     @param value       The string who contains inserted characters.
     @return TextBuilder.
    */
    public TextBuilder insert(int index, String value) {
        if (index > this.length || index < 0) {
            throw new ArgumentOutOfRangeException();
        }

        if (value == null || value.length() == 0) {
            return this;
        }

        this.ensureCapacity(this.length + value.length());
        this.moveChars(index + value.length(), this.chars, index, this.length - index);
        this.copyString(index, value, 0, value.length());
        this.length += value.length();

        return this;
    }

    /**
     Inserts a specified character into this instance at the specified character position.

     @param index       The position in this instance where insertion begins.
     @param value       The character to insert.
     @return TextBuilder object.
    */
    public TextBuilder insert(int index, char value) {
        if (index > this.length || index < 0) {
            throw new ArgumentOutOfRangeException(AesStringCipher.decrypt(""));
        }

        this.ensureCapacity(this.length + 1);
        this.moveChars(index + 1, this.chars, index, this.length - index);
        this.putChar(index, value);
        this.length += 1;

        return this;
    }

    /**
     Inserts a copy of the specified string into this instance at the specified character position.

     @param index           The index position of the insertion.
     @param value           The string to insert.
     @param repeatCount     The number of times to insert the string string.
     @return TextBuilder object.
    */
    public TextBuilder insertRepeat(int index, String value, int repeatCount) {
        if (repeatCount < 0) {
            throw new ArgumentOutOfRangeException();
        }

        if (value == null || StringUtils.equals(value, StringUtils.Empty)) {
            return this;
        }

        for (int i = 0; i < repeatCount; i++) {
            this.insert(index, value);
        }

        return this;
    }

    /**
     <p>Ensure that the capacity of this buffer is at least equal to the specified minimum,
     and drop the cached string.
     @param minCapacity the minimum required capacity </p>
    */

    private void ensureCapacity(int minCapacity) {

        if (minCapacity > this.chars.length) {
            int newCapacity = this.chars.length;

            if (minCapacity > newCapacity) {
                if (newCapacity < 16) {
                    newCapacity = 16;
                }

                newCapacity = newCapacity << 1;

                if (minCapacity > newCapacity) {
                    newCapacity = minCapacity;
                }

                if (newCapacity >= Integer.MAX_VALUE || newCapacity < 0) {
                    newCapacity = Integer.MAX_VALUE;
                }

                if (newCapacity > this.maxCapacity && minCapacity <= this.maxCapacity) {
                    newCapacity = this.maxCapacity;
                }

                if (newCapacity > this.maxCapacity) {
                    throw new ArgumentOutOfRangeException(MessageResources.get(""),
                            MessageResources.get(""));
                }
            }

            char[] dst = this.chars;
            this.chars = new char[newCapacity];

            if (this.length > 0) {
                this.copyChars(0, dst, 0, this.length);
            }
        }

        this.cachedString = null;
    }

    /**
     Copies the characters from a specified segment of this instance to a specified segment of a destination Char array.

     @param sourceIndex The starting position in this instance where characters will be copied from.
     @param destination The destination array.
     @param destinationIndex    The index where characters will be copied to.
     @param count   The number of characters to be copied.
    */
    public void getChars(int sourceIndex, char[] destination, int destinationIndex, int count) {
        if (destination == null) {
            throw new ArgumentNullException(AesStringCipher.decrypt(""));
        }

        if (this.getLength() - count < sourceIndex || destination.length - count < destinationIndex || sourceIndex < 0 || destinationIndex < 0 || (count < 0)) {
            throw new ArgumentOutOfRangeException();
        }

        for (int i = 0; i < count; i++) {
            destination[destinationIndex + i] = this.chars[sourceIndex + i];
        }
    }

    private void copyString(int destIndex, String str, int startIndex, int count) {
        this.copyChars(destIndex, str.toCharArray(), startIndex, count);
    }

    private void copyChars(int destIndex, char[] src, int startIndex, int count) {
        System.arraycopy(src, startIndex, chars, destIndex, count);
    }

    private void moveChars(int destIndex, char[] src, int startIndex, int count) {
        System.arraycopy(src, startIndex, chars, destIndex, count);
    }


    /**
     Helper used for putting characters into the chars array.

     @param index    The index to put the char into.
     @param c        The character in question.
    */
    private void putChar(int index, char c) {
        if (index > this.chars.length) {
            throw new ArgumentOutOfRangeException(MessageResources.get(""));
        }

        this.chars[index] = c;
    }
}
