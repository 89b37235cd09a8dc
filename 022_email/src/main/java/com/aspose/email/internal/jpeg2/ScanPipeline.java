package com.aspose.email.internal.jpeg2;

import com.aspose.email.system.collections.generic.List;

/**
 * Class that helps with the writing of SCAN segments to the stream.
 */
public class ScanPipeline
{
	// Output stream.
	private final BinaryWriter writer;

	// Tasks to process.
	private final List<ScanTask> tasks;

	// Scan index.
	private int scanIndex;

	/**
	 * Initializes a new instance of the {@see ScanPipeline} class.
	 * 
	 * @param output
	 *            The output.
	 */
	public ScanPipeline(BinaryWriter output)
	{
		this.writer = output;
		this.tasks = new List<ScanTask>();
	}

	/**
	 * Runs all the tasks in the pipeline.
	 */
	public final void runAll()
	{

		// Handle each task in sequence
		for (int i = 0; i < this.tasks.size(); i++)
		{
			this.tasks.get_Item(i).write(this.writer);
		}
	}

	/**
	 * Adds the task.
	 * 
	 * @param task
	 *            The task.
	 */
	public final void addTask(ScanTask task)
	{
		this.tasks.addItem(task);
	}

	/**
	 * Adds the component scan task.
	 * 
	 * @param componentIndex
	 *            The component index.
	 * @param data
	 *            The data.
	 * @param index
	 *            The index.
	 * @param coding
	 *            The coding.
	 */
	public final void addComponentScan(int componentIndex, byte[] data, int index,
		CodingParams coding)
	{
		// Create the tasks for an individual scan
		if (coding.getPresets() != null)
		{
			this.addTask(JpegSegment.createDimensionsHeader(coding.getPresets()));
		}

		this.scanIndex++;
		int components = coding.getInterleaveMode() == 0 ? 1 : coding.getComponentCount();
		this.addTask(JpegSegment.createScanHeader(this.scanIndex, components, coding
			.getPredictor(), coding.getInterleaveMode()));

		// Encode the single component
		this.addTask(new ComponentScanTask(componentIndex, data, index, coding));
	}

	/**
	 * Adds the multi scan task.
	 * 
	 * @param data
	 *            The data.
	 * @param index
	 *            The index.
	 * @param coding
	 *            The coding.
	 */
	public final void addMultiScan(byte[][] data, int[] index, CodingParams coding)
	{
		// Create the tasks for the single scan
		if (coding.getPresets() != null)
		{
			this.addTask(JpegSegment.createDimensionsHeader(coding.getPresets()));
		}

		this.scanIndex++;
		int components = coding.getInterleaveMode() == 0 ? 1 : coding.getComponentCount();
		this.addTask(JpegSegment.createScanHeader(this.scanIndex, components, coding
			.getPredictor(), coding.getInterleaveMode()));

		// Encode the interleaved components
		this.addTask(new InterleavedScanTask(data, index, coding));
	}
}
