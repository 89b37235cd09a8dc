package com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters;

/**
 * The YCbCr precomputed conversion tables.
 */
public class YCbCrTables {
	/**
	 * The Cr table to compute the red component of the RGB pixel.
	 */
	public static int[] crRedTable;

	/**
	 * The Cb table to compute the blue component of the RGB pixel.
	 */
	public static int[] cbBlueTable;

	/**
	 * The Cr table to compute the green component of the RGB pixel.
	 */
	public static int[] crGreenTable;

	/**
	 * The Cb table to compute the green component of the RGB pixel.
	 */
	public static int[] cbGreenTable;

	static {
		YCbCrTables.initTables();
	}

	/**
	 * Converts a double precision value to the integer value.
	 *
	 * @param d Double precision value.
	 * @return The fixed point value of the scaled double value.
	 */
	private static int toFixed(double d)
	{
		// Scales by 8192 (2^13) and rounds. 1.402 becomes 11485.
		return (int)((d * 8192.0) + 0.5);
	}

	/**
	 * Initializes the precomputed tables.
	 */
	private static void initTables()
	{
		crRedTable = new int[256];
		cbBlueTable = new int[256];
		crGreenTable = new int[256];
		cbGreenTable = new int[256];

		for (int i = 0, x = -128; i <= 255; i++, x++)
		{
			// Shift binds looser than +, so this is (4096 + k*x) >> 13, which rounds. For i=255,
			// (4096 + 11485*127) >> 13 = 178; for i=0 the result is -179.
			crRedTable[i] = 4096 + toFixed(1.402) * x >> 13;
			cbBlueTable[i] = 4096 + toFixed(1.772) * x >> 13;
			// No 4096 here: cbGreenTable supplies it, and the converter sums both green tables
			// before shifting.
			crGreenTable[i] = -toFixed(0.71414) * x;
			cbGreenTable[i] = 4096 + -toFixed(0.34414) * x;
		}
	}
}
