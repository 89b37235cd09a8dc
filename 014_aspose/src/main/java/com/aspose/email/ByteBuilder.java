/*
 * Collects bytes one at a time into a growable array and decodes the filled part to a string.
 * count marks how many leading bytes of data are valid, and reset rewinds it without shrinking the
 * array.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteBuilder  
{
    public ByteBuilder()
    {
        this.count = 0;
        this.data = new byte[16];
    }

    protected int count;
    protected byte[] data ;

    public final void reset()
    {
        count = 0;
    }

    public int size()
    {
        return count;
    }

    public final void append(byte b)
    {
        this.ensureCapacity(count + 1);
        this.data[count] = b;
        ++count;
    }

    public final String decode(Encoding encoding)
    {
        if (encoding == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // Empty content gives an empty string without calling the encoding.
        if (count > 0)
        {
            return encoding.decode(data, 0, count);
        }
        else return "";
    }

    protected final void ensureCapacity(int capacity)
    {
        if (capacity <= data.length)
        {
            return;
        }
        // The array grows to the larger of the request and 1.5 times its current length. For
        // example, a full 16-byte array asked for 17 grows to 24.
        if (capacity < TypeHelper.toInt(Double.valueOf(this.data.length * 1.5), 14))
        {
            capacity = TypeHelper.toInt(Double.valueOf(this.data.length * 1.5), 14);
        }

        byte[] tempData = new byte[capacity];
        ArrayUtil.copy(Array.boxing(data), 0, Array.boxing(tempData), 0, data.length);
        data = tempData;
    }

}
