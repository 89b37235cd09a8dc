/*
 * Converts matrix elements to and from their stored data form. read builds a MatrixElement from
 * the row count and a column list expanded from per-column run counts. It then copies the optional
 * margins, widths, flag and control properties, and converts each row item. write does the
 * reverse: it compresses equal adjacent column values into counted runs and writes only those
 * scalar properties that differ from a fresh 1×1 MatrixElement. After the control properties it
 * emits every row with exactly getColumnCount() items.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.office.slides.Collections.Generic.GenericList;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.BaseAlignment;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.ColumnAlignment;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.ColumnCountValue;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ControlProperties;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.GapValue;
import com.belvovio.parser.internal.c.a.s.internal.drawing.LimitElement;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.MatrixColumn;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.MatrixColumnProperties;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.MatrixColumns;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.MatrixElementData;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.MatrixProperties;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.MatrixRow;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.SpacingRule;
import com.belvovio.parser.internal.core.office.slides.internal.types.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import java.util.Iterator;

class MatrixConverter {
	public static MatrixElement read(MatrixElementData elementData, PresentationContext presentationContext) {
		if (elementData == null) {
			throw new ArgumentNullException("elementData");
		}

		int rowCount = elementData.getRows().length;
		GenericList<Integer> genericList = new GenericList<Integer>();
		// With no properties or no column list, the matrix has one column and no column values are
		// set, so MatrixElement's own defaults apply.
		int columnCount = 1;
		if (elementData.getProperties() != null) {
			MatrixProperties properties = elementData.getProperties();
			if (properties.getColumns() != null) {
				columnCount = 0;
				for (MatrixColumn column : properties.getColumns().getColumnList()) {
					if (column.getProperties() != null && column.getProperties().getCount() != null) {
						// The count is a signed byte, and masking with 0xFF reads it as 0 to 255.
						// Example: column runs (count 2, alignment A) and (no properties) give
						// columnCount 3 and column values [A, A, 2].
						byte count = column.getProperties().getCount().getValue();
						int alignment = column.getProperties().getAlignment() != null
								? MatrixValueConverter.columnAlignmentFromXml(column.getProperties().getAlignment().getValue())
								: 2;

						columnCount += (count & 0xFF);
						for (int i = 0; i < (count & 0xFF); i++) {
							genericList.addItem(alignment);
						}
					} else {
						columnCount++;
						genericList.addItem(2);
					}
				}
			}
		}

		MatrixElement matrixElement = new MatrixElement(rowCount, columnCount);
		int index = 0;
		// The enumerator is disposed in finally when it implements Disposable, even if unboxing
		// throws.
		Iterator iterator = genericList.getEnumerator();
		try {
			while (iterator.hasNext()) {
				int value = TypeHelper.unboxTo(iterator.next(), int.class).intValue();
				matrixElement.setColumnValue(index++, value);
			}
		} finally {
			if (TypeHelper.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		if (elementData.getProperties() != null) {
			MatrixProperties properties = elementData.getProperties();
			if (properties.getLeftMargin() != null) {
				matrixElement.setLeftMargin(MatrixValueConverter.leftMarginFromXml(properties.getLeftMargin().getValue()));
			}

			if (properties.getFlag() != null) {
				matrixElement.setFlag(FlagConverter.flagFromXml(properties.getFlag()));
			}

			if (properties.getTopMargin() != null) {
				// The margins are stored as bytes and masked to 0 to 255.
				matrixElement.setTopMargin(properties.getTopMargin().getValue() & 0xFF);
			}

			if (properties.getTopWidth() != null) {
				matrixElement.setTopWidth(properties.getTopWidth().getValue());
			}

			if (properties.getRightMargin() != null) {
				matrixElement.setRightMargin(properties.getRightMargin().getValue() & 0xFF);
			}

			if (properties.getRightWidth() != null) {
				matrixElement.setRightWidth(properties.getRightWidth().getValue());
			}

			if (properties.getLeftWidth() != null) {
				matrixElement.setLeftWidth(properties.getLeftWidth().getValue());
			}

			ShapeEffects.readControlProperties(matrixElement.layout, properties.getControlProperties(), presentationContext);
		}

		index = 0;
		// Items are placed by row position and then by position within the row, so the stored
		// order is kept.
		for (MatrixRow row : elementData.getRows()) {
			int item = 0;
			for (LimitElement element : row.getItems()) {
				matrixElement.setItem(index, item, FillConverter.convertItemList(element, presentationContext));
				item++;
			}
			index++;
		}

		return matrixElement;

	}

	public static void write(MatrixElement matrixElement, MatrixElementData elementData, PptxImageContext pptxImageContext) {
		if (matrixElement == null) {
			throw new ArgumentNullException("matrix");
		}

		if (elementData == null) {
			throw new ArgumentNullException("elementData");
		}

		final MatrixProperties properties = new MatrixProperties();
		elementData.setProperties(properties);

		MatrixColumns columns = new MatrixColumns();
		properties.setColumns(columns);
		// column properties, one entry per run of equal column values
		for (int j = 0; j < matrixElement.getColumnCount(); ) {
			// Run-length pass. Example: column values [2, 2, 0] give two entries, span 2 with
			// value 2 and then span 1 with value 0. j advances inside the inner loop, so the for
			// header has no increment.
			int columnValue = matrixElement.getColumnValue(j++);
			int span = 1;
			while (j < matrixElement.getColumnCount() && matrixElement.getColumnValue(j) == columnValue) {
				span++;
				j++;
			}

			MatrixColumnProperties columnProperties = columns.addColumn().addProperties();
			ColumnCountValue count = new ColumnCountValue();
			// Spans are narrowed to a byte. read masks with 0xFF, so a span of 200 stored as a
			// negative byte reads back as 200.
			count.setValue((byte) span);
			columnProperties.setCount(count);
			ColumnAlignment alignment = new ColumnAlignment();
			alignment.setValue(MatrixValueConverter.columnAlignmentToXml(columnValue));
			columnProperties.setAlignment(alignment);

		}

		// Only values that differ from a new matrix's defaults are written
		MatrixElement defaults = new MatrixElement(1, 1);
		if (matrixElement.getLeftMargin() != defaults.getLeftMargin()) {
			BaseAlignment baseAlignment = new BaseAlignment();
			baseAlignment.setValue(MatrixValueConverter.leftMarginToXml(matrixElement.getLeftMargin()));
			properties.setLeftMargin(baseAlignment);
		}

		if (matrixElement.isFlag() != defaults.isFlag()) {
			properties.setFlag(FlagConverter.flagToXml(matrixElement.isFlag()));
		}

		if (matrixElement.getTopMargin() != defaults.getTopMargin()) {
			SpacingRule rule = new SpacingRule();
			rule.setValue((byte) matrixElement.getTopMargin());
			properties.setTopMargin(rule);
		}

		// Widths are compared as unsigned 32-bit values.
		if ((matrixElement.getTopWidth() & 0xFFFFFFFFL) != (defaults.getTopWidth() & 0xFFFFFFFFL)) {
			GapValue gap = new GapValue();
			gap.setValue(matrixElement.getTopWidth());
			properties.setTopWidth(gap);
		}

		if (matrixElement.getRightMargin() != defaults.getRightMargin()) {
			SpacingRule rule2 = new SpacingRule();
			rule2.setValue((byte) matrixElement.getRightMargin());
			properties.setRightMargin(rule2);
		}

		if ((matrixElement.getRightWidth() & 0xFFFFFFFFL) != (defaults.getRightWidth() & 0xFFFFFFFFL)) {
			GapValue gap2 = new GapValue();
			gap2.setValue(matrixElement.getRightWidth());
			properties.setRightWidth(gap2);
		}

		if ((matrixElement.getLeftWidth() & 0xFFFFFFFFL) != (defaults.getLeftWidth() & 0xFFFFFFFFL)) {
			GapValue gap3 = new GapValue();
			gap3.setValue(matrixElement.getLeftWidth());
			properties.setLeftWidth(gap3);
		}

		// The callback adds a control-properties entry to this matrix's properties when invoked.
		// Its id combines the identity hash of properties with a fixed text, so each properties
		// object gets its own id.
		ShapeEffects.writeControlProperties(matrixElement.layout, new NoArgFunction() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(properties)
						+ "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.AddCtrlPr()";
			}

			public ControlProperties controlProperties() {
				return properties.addControlProperties();
			}

			@Override
			public Object invoke() {
				return controlProperties();
			}
		}, pptxImageContext);

		// rows
		for (int i = 0; i < matrixElement.getRowCount(); i++) {
			MatrixRow row = elementData.addRow();
			for (int k = 0; k < matrixElement.getColumnCount(); k++) {
				FillConverter.writeItem(row.addItem(), ElementCast.toElement(matrixElement.getItem(i, k)), pptxImageContext);
			}
		}

	}

}
