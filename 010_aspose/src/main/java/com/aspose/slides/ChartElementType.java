package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
<p>Describes the part of the chart.</p>
*/
final class ChartElementType extends EnumBase {
	/**
	 <p>Chart area</p>
	*/
	public static final int ChartArea = 0;

	/**
	 <p>Plot area</p>
	*/
	public static final int PlotArea = 1;

	/**
	 <p>Major grid line</p>
	*/
	public static final int MajorGridLine = 2;

	/**
	 <p>Minor grid line</p>
	*/
	public static final int MinorGridLine = 3;

	/**
	 <p>Chart axis</p>
	*/
	public static final int Axis = 4;

	/**
	 <p>Chart Floor</p>
	*/
	public static final int Floor = 5;

	/**
	 <p>Chart walls</p>
	*/
	public static final int Walls = 6;

	/**
	 <p>Series marker</p>
	*/
	public static final int Marker = 7;

	/**
	 <p>Chart series</p>
	*/
	public static final int Series = 8;

	/**
	 <p>Chart data point</p>
	*/
	public static final int ChartPoint = 9;

	/**
	 <p>Chart title</p>
	*/
	public static final int ChartTitle = 10;

	/**
	 <p>Axis title</p>
	*/
	public static final int AxisTitle = 11;

	/**
	 <p>Legend</p>
	*/
	public static final int Legend = 12;

	/**
	 <p>Data table</p>
	*/
	public static final int DataTable = 13;

	/**
	 <p>Data labels</p>
	*/
	public static final int DataLabel = 14;

	/**
	 <p>Display units</p>
	*/
	public static final int DisplayUnit = 15;

	/**
	 <p>Stock up bar</p>
	*/
	public static final int UpBar = 16;

	/**
	 <p>Stock down bar</p>
	*/
	public static final int DownBar = 17;

	/**
	 <p>Error bars</p>
	*/
	public static final int ErrorBar = 18;

	/**
	 <p>Trendline</p>
	*/
	public static final int Trendline = 19;

	/**
	 <p>Series line</p>
	*/
	public static final int SeriesLine = 20;

	/**
	 <p>Leader lines</p>
	*/
	public static final int LeaderLine = 21;

	/**
	 <p>Drop line</p>
	*/
	public static final int DropLine = 22;

	/**
	 <p>High low line</p>
	*/
	public static final int HighLowLine = 23;

	static {
		// Registers the name/value table in ChartElementTypeInfo with EnumBase. The names and
		// values there must stay in step with the constants in this class.
		EnumBase.register(new ChartElementTypeInfo(ChartElementType.class, Integer.class));
	}

	/**
	 * Only the int constants are used; the class is never instantiated.
	 */
	private ChartElementType() {
	}
}
