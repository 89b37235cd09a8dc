package com.aspose.email;

/**
 * What one ByteCodec.process call did: how many input bytes it used, how many output bytes it
 * wrote, and whether it is done (no input left and nothing held back).
 */
class CodecProgress
{
	private int inputCount;
	private int outputCount;
	private boolean completed;

	int getInputCount()
	{
		return inputCount;
	}

	void setInputCount(int value)
	{
		inputCount = value;
	}

	int getOutputCount()
	{
		return outputCount;
	}

	void setOutputCount(int value)
	{
		outputCount = value;
	}

	boolean isCompleted()
	{
		return completed;
	}

	void setCompleted(boolean value)
	{
		completed = value;
	}
}
