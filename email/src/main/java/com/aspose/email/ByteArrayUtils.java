/*
 * Static helpers over byte arrays, char arrays and strings. They test equality, write runs of zero
 * bytes to a stream, join arrays, test whether a token starts at an offset, and copy an array with
 * byte sequences replaced. The matching helpers share one rule: a region that would run past the
 * end of the source is a miss, not an error.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ByteArrayUtils
{
	static boolean arraysEqual(byte[] first, byte[] second)
	{
    	// The same reference, including two nulls, counts as equal before any null or length
    	// check.
    	if (EncodingComparer.referenceEquals(first, second))
    		return true;
    	if (first == null || second == null)
    		return false;
    		
    	if (first.length != second.length)
    		return false;
    		
    	for (int i = 0; i < first.length; i++)
    	{
    		if (first[i] != second[i])
    			return false;
    	}
    		
    	return true;
    }
    
    /**
     * One shared array of 65536 zero bytes is written from, and never changed here, by every call
     * to writeZeros.
     */
    private static final byte[] zeroBuffer = new byte[65536];
    
    static void writeZeros(Stream stream, int length)
    {
        ArgumentGuard.notNull(stream, EncodedStrings.decode(new byte[]{}));
        if (length < 1)
            return;

        // Splits the count into whole buffers and a remainder. For 150000 bytes that is 2 writes
        // of 65536 and one of 18928. An exact multiple still ends with a write of zero bytes.
        int full = length / zeroBuffer.length;
        int partial = length - full * zeroBuffer.length;

        for (int i = 0; i < full; i++)
        {

            stream.write(zeroBuffer, 0, zeroBuffer.length);
        }
        stream.write(zeroBuffer, 0, partial);
    }
    
    public static byte[] concat(Iterable<byte[]> arrays)
    {
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	
    	for(byte[] arr : arrays)
    	{
    		// Null entries are skipped rather than failing. An IOException from the in-memory
    		// stream is wrapped in AsposeException.
    		if(arr == null)
    			continue;
    				
    		try 
    		{
				bos.write(arr);
			} 
    		catch (IOException e) {
				throw new AsposeException(e);
			}    			
    	}
    	
    	return bos.toByteArray();
    }
    
    public static byte[] concatAll(byte[]... arrays)
    {
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	
    	for(byte[] arr : arrays)
    	{
    		if(arr == null)
    			continue;
    				
    		try 
    		{
				bos.write(arr);
			} 
    		catch (IOException e) 
    		{
				throw new AsposeException(e);
			}    			
    	}
    	
    	return bos.toByteArray();
    }
    
    public static boolean regionMatchesChars(char[] src, int srcOffset, String target)
    {
    	if(src.length < srcOffset + target.length())
    		return false;
    	
    	for(int i = 0; i < target.length(); ++i)
    	{
    		if(src[srcOffset + i] != target.charAt(i))
    			return false;
    	}
    	
    	return true;
    }
    
    public static boolean regionMatchesString(String src, int srcOffset, String target)
    {
    	if(src.length() < srcOffset + target.length())
    		return false;
    	
    	for(int i = 0; i < target.length(); ++i)
    	{
    		if(src.charAt(srcOffset + i) != target.charAt(i))
    			return false;
    	}
    	
    	return true;
    }
    
    public static boolean startsWithAt(byte[] src, int srcOffset, byte[] token)
    {
    	ArgumentGuard.notNull(src, EncodedStrings.decode(new byte[]{}));
    	ArgumentGuard.notNull(token, EncodedStrings.decode(new byte[]{}));
    	
    	if(src.length < srcOffset + token.length)
    		return false;
    	
    	for(int i = 0; i < token.length; ++i)
    	{
    		if(src[srcOffset + i] != token[i])
    			return false;
    	}
    	
    	return true;
    }
    
    public static boolean containsAnyPattern(byte[] data, Iterable<byte[]> patterns)
    {        
        for(int i = 0; i < data.length; i++)
        {
            for(byte[] pattern : patterns)
            {
                // Tries every pattern at each offset and returns true at the first hit. The
                // first-byte test skips the full comparison at most positions.
                if(data[i] == pattern[0] && startsWithAt(data, i, pattern))
                    return true;
            }
        }
        
        return false;
    }
    
    /**
     * Makes a copy of {@code src} array with all byte sequences from {@code replacements}
     * where the key is found.
     * @param src The source array.
     * @param replacements The replacements.
     * @return A new {@link MemoryStream} instance with all applied replacements.
     */
    public static MemoryStream replaceAll(byte[] src, Iterable<KeyValuePair<byte[], byte[]>> replacements)
    {
        // Initial capacity is twice the source length, and the stream grows if the output turns
        // out longer.
        MemoryStream ms = new MemoryStream(src.length * 2);
        
        int start = 0;
        while(start < src.length)
        {
            boolean replaced = false;
            for(KeyValuePair<byte[], byte[]> r : replacements)
            {
                // At each offset the replacements are tried in iteration order, and the first
                // whose key starts there wins. The written value is not rescanned, so with key "b"
                // mapped to "xy", "abc" becomes "axyc".
                if(src[start] == r.getKey()[0] && startsWithAt(src, start, r.getKey()))
                {
                    ms.write(r.getValue(), 0, r.getValue().length);
                    start += r.getKey().length;
                    replaced = true;
                    break;
                }
            }
            if(!replaced)
            {
                ms.writeByte(src[start]);
                start++;
            }
        }
        
        // The stream is rewound to the start so the caller can read the result at once.
        ms.seek(0L, 0);
        return ms;
    }
}
