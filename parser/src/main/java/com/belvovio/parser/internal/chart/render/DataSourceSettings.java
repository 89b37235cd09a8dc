package com.belvovio.parser.internal.chart.render;

/**
 * Holds the kind of data source as an integer code.
 */
public interface DataSourceSettings
{
	/**
	 * Gets the data source type.
	 * @return The data source type.
	 */
	int getDataSourceType();

	/**
	 * Sets the data source type.
	 * @param value The data source type.
	 */
	void setDataSourceType(int value);
}
