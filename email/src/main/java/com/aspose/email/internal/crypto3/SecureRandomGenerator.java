/*
 * Supplies random bytes from a java.security.SecureRandom, either any byte values or non-zero
 * values only.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.system.exceptions.ArgumentNullException;

import java.security.SecureRandom;
import java.util.Random;

public final class SecureRandomGenerator extends RandomSource
{
    private Random random = new SecureRandom();
    
    public SecureRandomGenerator()
    {
        reseed();
    }
    
    private void reseed()
    {
    }
    
    @Override
    public void fillBytes(byte[] data)
    {
        // Null is rejected; an empty array is passed on and stays empty.
        if (data == null) {
            throw new ArgumentNullException(StringCipher.decrypt(""));
        }
        random.nextBytes(data);
        reseed();
    }
    
    @Override
    public void generateNonZeroBytes(byte[] data)
    {
        if (data == null) {
            throw new ArgumentNullException(ResourceStrings.lookup(""));
        }
        // The buffer is twice the requested length, so one draw usually holds enough non-zero
        // bytes, and the outer loop draws again until data is full. For data of length 4 the
        // buffer is 8 bytes; if only 3 of them are non-zero, a second draw supplies the fourth. An
        // empty array returns at once.
        byte[] buf = new byte[data.length * 2];
        for (int i = 0; i < data.length; ) {        
            random.nextBytes(buf);
            reseed();
            for (int j = 0; j < buf.length; j++) {                
                if (i == data.length) {
                    break;
                }
                if (buf[j] != (byte)0) {
                    data[i++] = buf[j];
                }
            }
        }
    }
}
