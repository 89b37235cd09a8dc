/*
 * Serializes a cell node or a content node into a CellWriter. Each writeElement overload writes
 * the node's value through ValueWriter, then applies the style's flag code and text.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.c.a.s.internal.drawing.CellWriter;
import com.belvovio.parser.internal.powerpoint.records.CellNode;
import com.belvovio.parser.internal.powerpoint.records.ContentNode;
import com.belvovio.parser.internal.powerpoint.records.ElementStyle;

class CellWriterHelper
{
	public static void writeElement(CellWriter writer, CellNode cellNode, Slide slide)
	{
		// A null node or a missing style throws SerializationException2 before anything reaches
		// the writer.
		if (cellNode == null || cellNode.getElementStyle() == null)
		{
			throw new SerializationException2();
		}

		ElementStyle style = cellNode.getElementStyle();
		ValueWriter.writeValue(writer.getWriter(), cellNode, style.getValueNode(), slide);
		writeElementStyle(writer, style);
	}

	public static void writeElement(CellWriter writer, ContentNode contentNode, Slide slide)
	{
		if (contentNode == null || contentNode.getElementStyle() == null)
		{
			throw new SerializationException2();
		}

		ElementStyle style = contentNode.getElementStyle();
		ValueWriter.writeValue(writer.getWriter(), contentNode, style.getValueNode(), slide);
		writeElementStyle(writer, style);
	}

	private static void writeElementStyle(CellWriter writer, ElementStyle style)
	{
		if (style == null)
			throw new SerializationException2();

		// The code is set only when the flags report set; otherwise the writer's code is left as
		// it was.
		if (style.getFlags().isSet())
			writer.setCode(toByteCode(style.getFlags().getRawValue()));

		writer.setText(style.getTextNode() == null ? null : style.getTextNode().getText());
	}

	/**
	 * Values 0, 1 and 2 pass through unchanged; any other value, such as 7, becomes (byte) 255,
	 * which Java holds as -1.
	 */
	private static byte toByteCode(long value)
	{
		switch ((int) value)
		{
			case 0:
				return (0);
			case 1:
				return (1);
			case 2:
				return (2);
			default:
				return (byte) (255);
		}
	}
}
