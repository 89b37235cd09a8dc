package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.util.MathHelper;

public class ContextStatistics
{
	private int range;

	private int sum;

	private int bias;

	private int count;

	/** 
	 Initializes a new instance of the {@link ContextStatistics} class.
	*/
	public ContextStatistics()
	{
		this(0);
	}

	/** 
	 Initializes a new instance of the {@link ContextStatistics}
	 class with the specified range.
	 
	 @param range The range.
	*/
	public ContextStatistics(int range)
	{
		this.range = range;
		this.sum = 0;
		this.bias = 0;
		// count starts at 1 because computeShift doubles count until it reaches range, and a count
		// of 0 never would.
		this.count = 1;
	}

	/** 
	 Gets the bias.
	 
	 @return The bias.
	*/
	public final int getBias()
	{
		return this.bias;
	}

	/** 
	 Computes the code.
	 
	 @param nearLossless The near-lossless parameter.
	 
	 @return The code.
	*/
	public final int computeCode(int nearLossless)
	{
		if (nearLossless != 0)
		{
			return 0;
		}

		// A nonzero nearLossless always gives code 0, so the caller's XOR in decodeSample leaves
		// the error unchanged.
		return JpegMath.signMask(2 * this.sum + this.count - 1);
	}

	/** 
	 Updates the statistics.
	 
	 @param error The error code.
	 @param nearLossless The near-lossless parameter.
	 @param resetValue The reset threshold.
	*/
	public final void update(int error, int nearLossless, int resetValue)
	{
		com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(count != 0, "Condition N[Q] != 0 is violated.");

		this.range += MathHelper.abs(error);
		this.sum += error * (2 * nearLossless + 1);
		com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(this.range < 65536 * 256, "Condition A[Q] < 65536 * 256 is violated.");
		com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(MathHelper.abs(this.sum) < 65536 * 256, "Condition Abs(B[Q]) < 65536 * 256 is violated.");

		// range, sum and count are halved together, so older errors weigh less and range and sum
		// stay under the asserted bound. Example: reset 64 turns count 64 into 32, then 33 after
		// the increment.
		if (this.count == resetValue)
		{
			this.range >>= 1;
			this.sum >>= 1;
			this.count >>= 1;
		}

		++this.count;

		// This keeps sum within (-count, 0]. Each pass moves bias one step within [-128, 127] and
		// shifts sum by count. Example: count 5, sum -7 gives sum -2 and bias one lower.
		if (this.sum <= -this.count)
		{
			this.sum += this.count;

			if (this.bias > -128)
			{
				--this.bias;
			}

			if (this.sum <= -this.count)
			{
				this.sum = -this.count + 1;
			}
		}
		else if (this.sum > 0)
		{
			this.sum -= this.count;

			if (this.bias < 127)
			{
				++this.bias;
			}

			if (this.sum > 0)
			{
				this.sum = 0;
			}
		}

		com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(count != 0, "Condition N[Q] != 0 is violated.");
	}

	/** 
	 Computes the shift.
	 
	 @return The shift.
	*/
	public final int computeShift()
	{
		int shift = 0;

		// This finds the smallest shift with count << shift >= range. Example: count 4, range 20
		// tries 4, 8, 16, 32 and gives 3.
		while (this.count << shift < this.range)
		{
			com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(shift <= 32, "Condition k <= 32 is violated.");
			++shift;
		}

		return shift;
	}
}
