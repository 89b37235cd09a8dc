package com.aspose.email.internal.quantization;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.IndexOutOfRangeException;

/**
 Statistics collected for each color component during the image analysis
*/
class ComponentStatistics {
	/**
	 Initializes new <see cref="ComponentStatistics"/> histogram with specified coefficients in block value

	 @param numSamples Coefficients number in block
	 @param componentCount Color components count
	*/
	public ComponentStatistics(int numSamples, int componentCount) {
		// Fixed at componentCount slots; a component number outside 0..componentCount-1 fails on
		// array access in addSamples.
		this.components = new BlockStatistics[componentCount];
		// numSamples is the number of coefficients per block, which sets the length of each
		// block's histogram array.
		this.setBlockCount(numSamples);
		this.componentCount = componentCount;
	}

	/**
	 Histogram per component

	*/
	private final BlockStatistics[] components;

	/**
	 Samples per component

	*/
	private int samplesPerComponent;

	/**
	 Samples per component

	*/
	public final int getSamplesPerComponent()
	{
		return samplesPerComponent;
	}
	/**
	 Samples per component

	*/
	public final void setSamplesPerComponent(int value)
	{
		samplesPerComponent = value;
	}

	/**
	 Histogram scale

	*/
	private int scale;

	/**
	 Histogram scale

	*/
	public final int getScale()
	{
		return scale;
	}
	/**
	 Histogram scale

	*/
	public final void setScale(int value)
	{
		scale = value;
	}

	/**
	 Number of coefficients in single histogram

	*/
	private int blockCount;

	/**
	 Number of coefficients in single histogram

	*/
	public final int getBlockCount()
	{
		return blockCount;
	}
	/**
	 Number of coefficients in single histogram

	*/
	private void setBlockCount(int value)
	{
		blockCount = value;
	}

	/**
	 Color components count

	*/
	private final int componentCount;

	/**
	 Gets statistics for block with specified index

	 @param blockIndex Block index (component number)
	 @return Block statistics object
	*/
	public final BlockStatistics getBlock(int blockIndex) {
		// Only the upper end is checked here. A component that never received samples returns
		// null.
		if (blockIndex >= this.components.length) {
			throw new IndexOutOfRangeException(StringUtil.format("Component index {0} exceeeds range", new Object[]{Integer.valueOf(blockIndex)}));
		}

		return this.components[blockIndex];
	}

	/**
	 Adds samples to specified component

	 @param component Component number
	 @param samples Samples collected for each pixel in block
	*/
	public final void addSamples(int component, double[] samples) {
		if (this.components[component] == null) {
			// Created on first use, with the component number as its index.
			this.components[component] = new BlockStatistics(this.getBlockCount(), component);
		}

		// samples must hold at least getBlockCount() values; any extra values are ignored.
		for (int i = 0; i < this.getBlockCount(); i++) {
			this.components[component].addValue(samples[i], i);
		}
	}
}
