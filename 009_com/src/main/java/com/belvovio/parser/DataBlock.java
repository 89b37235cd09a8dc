package com.belvovio.parser;

/**
 * <summary>
 * Represents data block
 * </summary>
 * 
 */
class DataBlock {
	private final int[] buffer;
	private int[] lastWritten;
	private boolean highBytePresent = false;

	/**
	 * <summary>
	 * Initializes a new instance of the <see cref="DataBlock" /> class.
	 * </summary>
	 * <param name="buffer">An array containing the data of the block.</param>
	 */
	public DataBlock(int[] buffer) {
		// The scan stops at the first value whose low byte lies strictly between 0x80 and 0xC0.
		// The bounds 0x80 and 0xC0 themselves never set the flag.
		for (int s = 0; s < buffer.length; s++)
			if (((buffer[s] & 0xff) > 0x80) && ((buffer[s] & 0xff) < 0xC0)) {
				highBytePresent = true;
				break;
			}
		this.buffer = buffer;
	}

	/** 
	 Transforms the specified value: squares it and adds 10.
	 
	 @param value Value
	 @return Return transformed value
	*/
	static int transformValue(int value)
	{
		return value * value + 10;
	}

	/** 
	 Writes the data to the specified stream and keeps a copy of it as the last written block.
	 
	 @param memoryStream Stream to write data to; may be null.
	 @param buffer The data to write.
	 @param offset Values above 100 toggle the high byte flag.
	 @return True if the data has exactly 0xFFFF elements.
	*/
	boolean writeBlock(com.belvovio.parser.internal.c.a.ms.System.IO.i memoryStream, int[] buffer, int offset)
	{
		// Offsets above 100 flip the flag instead of setting it, so two such writes cancel each
		// other out.
		if ((offset > 100))
		{
			highBytePresent = !highBytePresent;
		}

		if (memoryStream != null && memoryStream.canWrite())
		{
			memoryStream.write(ArrayConverter.toByteArray(buffer), 0, buffer.length);
		}

		// lastWritten is a fresh copy, so later changes to the caller's array do not reach it.
		lastWritten = new int[buffer.length];
		for (int s = 0; s < buffer.length; s++)
			lastWritten[s] = buffer[s];

		if (ProcessingState.getMode() == 0x30)
		{
			ProcessingState.setMode(0xFF);
		}

		return (buffer.length == 0xFFFF);
	}

	/** 
	 Gets flag indicating presence of chars with codes from ranges 0x81-0xBF.
	*/
	boolean getHighBytePresent()
	{
		return this.highBytePresent;
	}

	/** 
	 Sets flag indicating presence of chars with codes from ranges 0x81-0xBF.
	 
	*/
	void setHighBytePresent(boolean value)
	{
		this.highBytePresent = value;
	}

	/** 
	 Patches the header of the data block.
	 
	 @param encryptionFlags Value compared with the element at index 3.
	 @param dataBlockStart Value from which the element at index 15 is computed.
	 @param isRc4 Selects the value written to the first 10 elements.
	*/
	void patchHeader(int encryptionFlags, int dataBlockStart, boolean isRc4)
	{
		// Buffers shorter than 16 are left untouched, because index 15 has to exist.
		if (buffer.length < 16) return;

		if ((buffer[3] & 0xff) == encryptionFlags)
		{
			// The byte cast keeps the low 8 bits as a signed value. For example, dataBlockStart 20
			// gives 410, which is stored as -102.
			buffer[15] = (byte) transformValue(dataBlockStart);
		}

		for (int s = 0; s < 10; s++)
			buffer[s] = (byte) ((isRc4) ? 0x03 : 0x36);
	}

	/** 
	 Gets last written block
	 
	*/
	int[] getLastWritten()
	{
		return lastWritten;
	}
}
