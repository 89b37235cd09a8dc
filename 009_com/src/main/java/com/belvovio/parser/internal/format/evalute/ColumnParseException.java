/*
 * An exception that carries a zero-based column index with its message and reports that column,
 * counted from one, whenever its message is read.
 */
package com.belvovio.parser.internal.format.evalute;

import com.belvovio.parser.internal.core.api.imaging.support.Exceptions.BaseException;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class ColumnParseException extends BaseException {
	private int column;

	public ColumnParseException(String message, int column) {
		super(message);
		this.column = column;
	}

	/**
	 * @return the column
	 */
	public int getColumn() {
		return column;
	}

	/**
	 * @param column
	 *            the column to set
	 */
	public void setColumn(int column) {
		this.column = column;
	}

	@Override
	public String getMessage() {
		// Adds one for display, so a column of 4 with the message "Bad token" reads "Bad token
		// (column 5)".
		return StringHelper.formatWithArgs("{0} (column {1})", new Object[]{super.getMessage(), this.column + 1});
	}
}
