package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A segment of a byte array with its length and flags packed into one value.
 *
 */
class ByteSlice
{
	//The underlying arrays may be shared by several slices and are not copied.
	
	static final byte[] EMPTY = new byte[0];
	private static final ByteSlice EMPTY_INSTANCE = new ByteSlice(EMPTY);

		static final byte[] ENCODED_B = ByteStrings.toBytes(StringDecoder.decode(new byte[] {}));
    
        		static final byte[] ENCODED_C = ByteStrings.toBytes(StringDecoder.decode(new byte[] {}));
		
	       		static final byte[] ENCODED_D = ByteStrings.toBytes(StringDecoder.decode(new byte[] {}));
	
		static final byte[] DOUBLE_DASH = ByteStrings.toBytes("--");

	       		static final byte[] ENCODED_F = ByteStrings.toBytes(StringDecoder.decode(new byte[] {}));
		
    		static final byte[] ENCODED_G = ByteStrings.toBytes(StringDecoder.decode(new byte[] {}));
		
		static final byte[] EMPTY_STRING = ByteStrings.toBytes("");
		
		static final byte[] COLON = ByteStrings.toBytes(":");
		
		static final byte[] COMMA = ByteStrings.toBytes(",");
		
		static final byte[] SEMICOLON = ByteStrings.toBytes(";");
		
		static final byte[] SPACE = ByteStrings.toBytes(" ");
		
		static final byte[] LESS_THAN = ByteStrings.toBytes("<");
		
		static final byte[] GREATER_THAN = ByteStrings.toBytes(">");
		
		static final byte[] QUOTE = ByteStrings.toBytes("\"");
		
		static final byte[] TAB = ByteStrings.toBytes("\t");
		
		static final byte[] BACKSLASH = ByteStrings.toBytes("\\");
		
		static final byte[] ASTERISK = ByteStrings.toBytes("*");
		
		static final byte[] EQUALS = ByteStrings.toBytes("=");
              
        static final byte[] ENCODED_T = ByteStrings.toBytes(StringDecoder.decode(new byte[]{}));
        
        static final byte[] ENCODED_U = ByteStrings.toBytes(StringDecoder.decode(new byte[]{}));
        
        static final byte[] ENCODED_V = ByteStrings.toBytes(StringDecoder.decode(new byte[]{}));
        
        static final byte[] ENCODED_W = ByteStrings.toBytes(StringDecoder.decode(new byte[]{}));
        
        static final byte[] ENCODED_X = ByteStrings.toBytes(StringDecoder.decode(new byte[]{}));
        
        static final byte[] ENCODED_Y = ByteStrings.toBytes(StringDecoder.decode(new byte[]{}));
        
        static final byte[] ENCODED_Z = ByteStrings.toBytes(StringDecoder.decode(new byte[]{}));
         
        static final byte[] ENCODED_UPPER_A = ByteStrings.toBytes(StringDecoder.decode(new byte[]{}));
        
        static final byte[] ENCODED_UPPER_B = ByteStrings.toBytes(StringDecoder.decode(new byte[]{}));
        
        static final byte[] ENCODED_UPPER_C = ByteStrings.toBytes(StringDecoder.decode(new byte[]{}));
        
        static final byte[] ENCODED_UPPER_D = ByteStrings.toBytes(StringDecoder.decode(new byte[]{}));
        
        static final byte[] ENCODED_UPPER_E = ByteStrings.toBytes(StringDecoder.decode(new byte[]{}));
        
        static final byte[] ENCODED_UPPER_F = ByteStrings.toBytes(StringDecoder.decode(new byte[]{}));
        
        static final byte[] ONE = new byte[] {49};

    /** 
	 * The content of the data.
	 * Note that one byte array can be used as a segment by several ByteSlice elements.
	*/
	private byte[] data;
	
	/** 
	 * The offset in data of the first byte.
	*/
	private int offset;
	
	/** 
	 * The low 28 bits hold the length, the bits above it hold the flags.
	*/
	private long lengthAndFlags;
	
	/** 
	 * Creates a copy of the given slice sharing its data.
	*/	
	static ByteSlice copy(ByteSlice other)
	{
		return new ByteSlice(other, other.offset, other.getLength(), other.getFlags());
	}
	
	/** 
	 * Creates a slice without data.
	*/
	ByteSlice() 
	{
	}
	
	/** 
	 * Creates a slice covering the whole array.
	*/
	ByteSlice(byte[] bytes) {
		this(bytes, 0, bytes.length);
	}
	
	/** 
	 * Constructor 
	 * <li> No copy of given byte array
	 * @param bytes Usable byte array, cannot be null
	 * @param start start position
	 * @param length items count (starting from start)
	*/
	ByteSlice(byte[] bytes, int start, int length) { this(bytes, start, length |0xf0000000, true); }
	
	/** 
	 * Creates segment with the given flags.
	*/	
	ByteSlice(byte[] data, int offset, int length, long flags) { this(data, offset, length | flags & 0xFFFFFFFFL, true); }
	
	/** 
	 * Creates segment from the text
	*/		
	ByteSlice(String text) { this(ByteStrings.toBytes(text), 0, text.length()); }
	
	ByteSlice(ByteSlice slice, int offset, int length, long flags) { this(slice.data, offset, length | flags & 0xFFFFFFFFL, false); }
	
	/** 
	 * Creates a slice from an already packed length and flags value.
	 * @param data byte array
	 * @param offset start position
	 * @param lengthAndFlags packed length and flags
	*/
	ByteSlice(byte[] data, int offset, long lengthAndFlags) 
	{
		this(data, offset, lengthAndFlags, false);			
	
	}
	
	/** 
	 * @param data array to use
	 * @param offset start position
	 * @param lengthAndFlags packed length and flags
	 * @param validate whether the array is checked
	*/	
	private ByteSlice(byte[] data, int offset, long lengthAndFlags, boolean validate)
	{
		if(validate) {
			if (data == null) {
				throw new ArgumentNullException(
						StringDecoder.decode(new byte[] {}));
			}
			/* the length has to fit into the 28 bit length field */
			if (data.length > 268435455L) {
				throw new MimeException();
			}
		}
		
		this.data = data;
		this.offset = offset;
		this.lengthAndFlags = lengthAndFlags;		
	}
	
	/** 
	 * Gets the item count.
	*/
	final int getLength() {
		return (int)(lengthAndFlags & 0xFFFFFFF);
	}
	
	/** 
	 * Gets the item offset
	 * @return the offset
	*/
	final int getOffset() { return offset; }
		
	/** 
	 * Gets the underlying byte array
	 * 
	 * @return data
	*/	
	final byte[] getData() {
		return data;
	}
	
	/** 
	 * Gets the flags of the slice.
	 * @return the flags
	*/
	final long getFlags() {
		return (lengthAndFlags & 0xFFFFFFFFL & 0xF0000000L);
	}
		
	/** 
	 * Gets the byte specified by its index
	*/
	final byte byteAt(int index){ return data[offset + index]; }
	
	/** 
	 * @return the packed length and flags
	*/
	final long getPacked()
	{
		return lengthAndFlags;
	}

        /** 
	 * Gets the slice as text.
	 * @return the text
	 */
	@Override
	public String toString() { return data != null ? EncodingHelper.getMimeEncoding().getString(data, offset, getLength()) : ""; }

	/** 
	 * Passes the offset and length to the cursor.
	 * @param output cursor receiving offset and length
	 * @return the byte array
	*/
	final byte[] writeTo(BufferCursor output)
	{
		output.setOffset(offset);
		output.setCount(getLength());
		return data;

	}
	
	/** 
	 * Tries to combine two adjacent slices of the same array and flags.
	 * @param slice the slice to append
	 * @return <b>true</b> if the slices were merged; otherwise <b>false</b>
	*/	
	final boolean tryMerge(ByteSlice slice)
	{
		if ((data == slice.data) && (offset + getLength() == slice.offset) && (getFlags() == slice.getFlags()))
		{
			lengthAndFlags = (lengthAndFlags & 0xFFFFFFFFL) + (slice.getLength() & 0xFFFFFFFFL);
			return true;
		}
		else 
			return false;
	}
}
