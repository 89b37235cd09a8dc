/*
 * Gets and sets rotation, translation and scale as float arrays.
 */
package com.belvovio.parser.internal.chart.render;

public interface TransformMatrices
{
	float[] getRotation();

	void setRotation(float[] values);

	float[] getTranslation();

	void setTranslation(float[] values);

	float[] getScale();

	void setScale(float[] values);
}
