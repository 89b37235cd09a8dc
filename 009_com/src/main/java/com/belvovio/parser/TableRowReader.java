/*
 * Turns database tables into text one line at a time for the ChunkTextReader base. Each table
 * yields its name, a line of column names and one line per row, with a blank line before every
 * table after the first. loadNextChunk drives the work: it opens one result set per table in the
 * given order and buffers lines in rowQueue, so each call hands a single line to loadText. dispose
 * closes the result set and statement, and closes the connection only if the reader owns it.
 */
package com.belvovio.parser;

/**
 * Represents row-based reader for text embedded into database tables.
 */
final class TableRowReader extends ChunkTextReader
{
	/**
	 * Initializes a new instance of the TableRowReader class.
	 *
	 * @param connection        Connection to a database.
	 * @param tableNames        Table names.
	 * @param keepConnectionOpen <c>true</c> if the conection isn't owned by the reader; otherwise, <c>false</c>.
	 */
	public TableRowReader(java.sql.Connection connection, com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericCollection<String> tableNames, boolean keepConnectionOpen)
	{
		this.connection = connection;
		this.tableNames = new com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList<String>(tableNames);
		this.keepConnectionOpen = keepConnectionOpen;
		this.rowQueue = new com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.Queue<String>();
		this.tableRange = new IndexRange(0, this.tableNames.size() - 1);
	}

	@Override
	protected void dispose(boolean disposing)
	{
		try
		{
			if (resultSet != null)
			{
				resultSet.close();
				resultSet = null;
			}
			if (statement != null)
			{
				statement.close();
				statement = null;
			}
			// A caller-supplied connection, marked by keepConnectionOpen, is left open for its
			// owner.
			if (connection != null && !keepConnectionOpen)
			{
				connection.close();
				connection = null;
			}
			super.dispose(disposing);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	private java.sql.Connection connection;
	private java.sql.Statement statement;
	private java.sql.ResultSet resultSet;
	private boolean keepConnectionOpen;

	@Override
	protected boolean loadNextChunk()
	{
		try
		{
			// Buffered lines are handed out before any new row is read, so the header lines come
			// out ahead of the first row.
			if (dequeueRow())
			{
				return true;
			}
			// With no open result set the reader moves to the next table, and when none remain
			// reading ends.
			if (resultSet == null && !tableRange.moveNext())
			{
				return false;
			}
			if (resultSet == null)
			{
				resultSet = executeTableQuery();
				enqueueHeader();
			}
			// An exhausted table closes its result set and recurses so the next table is opened.
			// An empty table still emits its name and header.
			if (!resultSet.next())
			{
				resultSet.close();
				resultSet = null;
				return loadNextChunk();
			}
			enqueueRow();
			return dequeueRow();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}

	}
	private com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList<String> tableNames;
	private IndexRange tableRange;

	private java.sql.ResultSet executeTableQuery()
	{
		try
		{
			if (statement == null)
			{
				// One statement is created lazily and reused for every table query.
				statement = connection.createStatement();
			}
			return statement.executeQuery(com.belvovio.parser.internal.compat.runtime.ms.System.Strings.concat("select * from ", tableNames.get_Item((Integer) tableRange.getCurrent().getValue())));
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	private boolean dequeueRow()
	{
		if (rowQueue.size() > 0)
		{
			loadText(rowQueue.dequeue());
			return true;
		}
		return false;
	}
	private com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.Queue<String> rowQueue;

	private void enqueueRow()
	{
		try
		{
			int columns = resultSet.getMetaData().getColumnCount();
			com.belvovio.parser.internal.compat.runtime.ms.System.Text.StringBuilder line = new com.belvovio.parser.internal.compat.runtime.ms.System.Text.StringBuilder();
			// JDBC columns are numbered from 1. Values are joined by single spaces, so a row (1,
			// Ann) becomes "1 Ann".
			for (int i = 1; i <= columns; i++)
			{
				if (line.getLength() > 0)
				{
					line.append(" ");
				}
				line.append(com.belvovio.parser.internal.compat.runtime.ms.System.Convert.toString(resultSet.getObject(i)));
			}
			rowQueue.enqueue(line.toString());
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}

	}

	private void enqueueHeader()
	{
		try
		{
			// A blank separator line is added only for tables after the first in the range.
			if (((Integer) tableRange.getCurrent().getValue()).intValue() > tableRange.getStartValue())
			{
				rowQueue.enqueue("");
			}
			rowQueue.enqueue(tableNames.get_Item((Integer) tableRange.getCurrent().getValue()));

			java.sql.ResultSetMetaData metaData = resultSet.getMetaData();
			int columns = metaData.getColumnCount();

			com.belvovio.parser.internal.compat.runtime.ms.System.Text.StringBuilder line = new com.belvovio.parser.internal.compat.runtime.ms.System.Text.StringBuilder();
			for (int i = 1; i <= columns; i++)
			{
				if (line.getLength() > 0)
				{
					line.append(" ");
				}
				line.append(metaData.getColumnName(i));
			}
			rowQueue.enqueue(line.toString());
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
