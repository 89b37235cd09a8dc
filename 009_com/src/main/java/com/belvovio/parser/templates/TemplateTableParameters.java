package com.belvovio.parser.templates;

import com.belvovio.parser.data.Rectangle;

import java.util.ArrayList;
import java.util.List;

/** Parameters of table. */
public class TemplateTableParameters {
    private final Rectangle rectangle;
    private final List<Double> verticalSeparators;
    private final Boolean mergedCells;
    private final Integer minRowCount;
    private final Integer minColumnCount;
    private final Integer minVerticalSpace;

	/** Creates instance of class.
	 * @param rectangle Table rectangle.
	 * @param verticalSeparators Coordinates of vertical table separators. */
    public TemplateTableParameters(Rectangle rectangle, Iterable<Double> verticalSeparators) {
		// The optional values stay null, meaning unknown.
		this(rectangle, verticalSeparators, null, null, null, null);
	}

	/** Creates instance of class.
	 * @param rectangle Table rectangle.
	 * @param verticalSeparators Coordinates of vertical table separators.
	 * @param mergedCells Indicates if any cells are merged.
	 * @param minRowCount Minimum row count.
	 * @param minColumnCount Minimum column count.
	 * @param minVerticalSpace Minimum vertical space between rows in one cell. Row separator will be added if space between row is greater of minVerticalSpace. */
    public TemplateTableParameters(Rectangle rectangle, Iterable<Double> verticalSeparators, Boolean mergedCells, Integer minRowCount, Integer minColumnCount, Integer minVerticalSpace) {
		// The rectangle is not checked and may be null.
		this.rectangle = rectangle;
		// Null stays null and is accepted; otherwise the values are copied, so later changes to
		// the source do not reach this object.
		this.verticalSeparators = (verticalSeparators == null) ? null : new ArrayList<Double>();
		if (this.verticalSeparators != null)
            for (Double separator : verticalSeparators)
				this.verticalSeparators.add(separator);

		this.mergedCells = mergedCells;
		this.minRowCount = minRowCount;
		this.minColumnCount = minColumnCount;
		this.minVerticalSpace = minVerticalSpace;

		// Runs after copying, so any non-null list with zero or one entry throws, for example an
		// empty list or a list holding just 10.0.
		if (this.verticalSeparators != null && this.verticalSeparators.size() < 2)
			throw new IllegalArgumentException("verticalSeparators");
	}

	/** Returns table rectangle. */
    public Rectangle getRectangle() {
		return this.rectangle;
	}

	/** Returns coordinates of vertical table separators. */
    public List<Double> getVerticalSeparators() {
		// Returns the stored list itself, so changes made through it change this object. May be
		// null.
		return this.verticalSeparators;
	}

	/** Indicates if any cells are merged. If null then value is unknown. */
    public Boolean hasMergedCells() {
		return this.mergedCells;
	}

	/** Returns Minimum row count. If null then value is unknown. */
    public Integer getMinRowCount() {
		return this.minRowCount;
	}

	/** Returns Minimum column count. If null then value is unknown. */
    public Integer getMinColumnCount() {
		return this.minColumnCount;
	}

	/** Returns Minimum vertical space between rows in one cell. Row separator will be added if space between row is greater of minVerticalSpace. If null then value is unknown. */
    public Integer getMinVerticalSpace() {
		return this.minVerticalSpace;
	}
}
