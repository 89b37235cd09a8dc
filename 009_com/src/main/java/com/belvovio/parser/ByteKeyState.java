/*
 * Holds a byte buffer and a 15-byte key table. The constructor either keeps the caller's array and
 * flags it when a byte falls in a set range, or builds a fresh 15-byte buffer through initialize.
 * Called with true, initialize can also rebuild the key from the buffer's size.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.runtime.lang.TypeCast;

class ByteKeyState
{
    private byte[] data;
    private byte[] key=new byte[]{13, 44, 21, 76, 54, 92, 34, 23, 34, 15, 87, -127, 13, 58, 45};
    private boolean hasHighBytes = false;

    private int position;

    public int getPosition() {
        return position;
    }
    
    public ByteKeyState(byte[] array, boolean initData)
    {
        if(initData && array != null)
        {
            for(int i = 0; i < array.length; i++)
            {
                // Scanning stops at the first byte whose TypeCast value lies strictly between 128
                // and 192; the array itself is kept by reference below.
                if(TypeCast.toInt32(array[i], 6) > 128 && TypeCast.toInt32(array[i], 6) < 192)
                {
                    this.hasHighBytes = true;
                    break;
                }
            }
            
            this.data = array;
        }

        else if ((array != null) && (array.length >= 15))
        {
            this.hasHighBytes = false;
            // data is still null at this point, so the guard in initialize does not apply and a
            // fresh 15-byte buffer is built.
            this.initialize(array.length, this.hasHighBytes);
        }
    }

    public void initialize(int length, boolean hasHighBytes)
    {
        if (this.data != null && this.data.length < 15 && length == 15)
            return;
    
        if(hasHighBytes && data != null && data.length >=3)
        {
            // This writes into the buffer held before it is replaced below; for example, a 20-byte
            // buffer gets 30 at index 2.
            data[2]=(byte)computeSize(this.data);
            this.key = new byte[]{34, 23, 34, 15, 87, -127, 13, 58, 45, 13, 44, 21, 76, 54, data[2]};
        }

        this.data = new byte[15];
        for (int i = 0; i < 10; i++)
            this.data[i] = (byte)(this.key != null ? 3 : 54);
    }

    public int computeSize(byte[] array)
    {
        // A null array gives 15, otherwise length plus 10, so a 5-byte array also gives 15.
        return array != null ? (array.length + 10) : 15;
    }
}
