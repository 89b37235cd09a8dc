package com.aspose.email.internal.jpeg2;

public class ErrorMapper
{
	private int accumulator;

	private int offset;

	private int threshold;

	private int count;

	private int negativeCount;

	/** 
	 Initializes a new instance of the {@link ErrorMapper} class.
	*/
	public ErrorMapper()
	{
	}

	/** 
	 Initializes a new instance of the {@link ErrorMapper}
	 class with the specified accumulator, offset, and threshold.
	 
	 @param accumulator The accumulator.
	 @param offset The offset.
	 @param threshold The threshold.
	*/
	public ErrorMapper(int accumulator, int offset, int threshold)
	{
		this.accumulator = accumulator;
		this.offset = offset;
		// Only the low 8 bits are kept, so threshold is in 0..255. Example: 300 becomes 44.
		this.threshold = (byte)threshold & 0xff;
		this.count = 1;
		this.negativeCount = 0;
	}

	/** 
	 Gets the offset.
	 
	 @return The offset.
	*/
	public final int getOffset()
	{
		return this.offset;
	}

	/** 
	 Computes the parameter 'k'.
	 
	 @return The parameter 'k'.
	*/
	public final int computeK()
	{
		int shift = 0;
		// This finds the smallest k with count << k >= accumulator + (count / 2) * offset.
		// Example: count 4, accumulator 10, offset 1 gives value 12, and 4, 8, 16 gives k 2.
		int value = this.accumulator + (this.count >> 1) * this.offset;

		for (int i = this.count; i < value; i <<= 1)
		{
			com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(shift <= 32, "Condition k <= 32 is violated.");

			shift++;
		}

		return shift;
	}

	/** 
	 Updates the mapper.
	 
	 @param error The prediction error.
	 @param j The 'j' parameter.
	*/
	public final void update(int error, int j)
	{
		if (error < 0)
		{
			this.negativeCount++;
		}

		// Shift binds looser than +/-, so this adds ((j + 1) - offset) >> 1. Example: j 5, offset
		// 1 adds 2.
		this.accumulator += (j + 1) - this.offset >> 1;

		// All three are halved together, which keeps the negativeCount / count ratio that
		// decodeValue and computeMap test.
		if (this.count == this.threshold)
		{
			this.accumulator >>= 1;
			this.count >>= 1;
			this.negativeCount >>= 1;
		}

		this.count++;
	}

	/** 
	 Decodes the prediction error from the specified mapped value.
	 
	 @param value The mapped value.
	 @param k The 'k' parameter.
	 
	 @return The prediction error.
	*/
	public final int decodeValue(int value, int k)
	{
		int i = value & 1;
		int errorAbsolute = (value + i) / 2;
		// When flag is set, an odd mapped value means a negative error. Example: value 5 with k 1
		// gives -3, and value 4 gives +2.
		boolean flag = (k != 0 || 2 * this.negativeCount >= this.count);

		if ((i == 1) == flag)
		{
			com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(i == computeMap(-errorAbsolute, k), "Condition map == ComputeMap(-errValAbs, k) is violated.");

			return -errorAbsolute;
		}
		else
		{
			com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(i == computeMap(errorAbsolute, k), "Condition map == ComputeMap(errValAbs, k) is violated.");

			return errorAbsolute;
		}
	}

	/**
	 * This gives the low bit decodeValue expects for an error. It backs the assertions there.
	 */
	public final int computeMap(int error, int k)
	{
		if (k == 0 && error > 0 && 2 * this.negativeCount < this.count)
		{
			return 1;
		}

		if (error < 0 && 2 * this.negativeCount >= this.count)
		{
			return 1;
		}

		if (error < 0 && k != 0)
		{
			return 1;
		}

		return 0;
	}
}
