/*
 * Exposes a JDBC database as a paged document in which each table is one page and one
 * table-of-contents entry. getToc reads the table names once from the connection metadata and
 * caches them. getPageCount counts those entries and caches the count, while getPageText and
 * getTocTitles pick table names from the same list and hand them to a TableRowReader. The parser
 * holds either a caller-supplied connection, which it keeps open, or a connection string, from
 * which openConnection opens a fresh connection for each use that its user must close.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.TocItem;
import com.belvovio.parser.options.TextOptions;

import java.util.Iterator;

/**
 * Represents external database parser.
 */
final class DatabaseParser extends DocumentParserBase
{
	/**
	 * Initializes a new instance of the DatabaseParser class.
	 *
	 * @param connection Connection to the external database.
	 */
	public DatabaseParser(java.sql.Connection connection, MemoryUsageTracker memoryUsageTracker)
	{
		super(null, new ParserSettings2(null, memoryUsageTracker, null, null));
		// The null check runs after the base constructor, so the settings object is built even
		// when this argument is rejected.
		if (connection == null)
		{
			throw new IllegalArgumentException("connection");
		}
		// After construction exactly one of connection and connectionString is non-null.
		// isConnectionStringBased and the close decisions in getToc and getPageText depend on
		// that.
		this.pageCountCache = new com.belvovio.parser.internal.compat.runtime.ms.System.Nullable<Integer>();
		this.tocItems = null;
		this.connectionString = null;
		this.connection = connection;
	}

	/**
	 * Initializes a new instance of the DatabaseParser class.
	 *
	 * @param connectionString Connection string to the external database.
	 */
	public DatabaseParser(String connectionString, MemoryUsageTracker memoryUsageTracker)
	{
		super(null, new ParserSettings2(null, memoryUsageTracker, null, null));
		
		if (connectionString == null)
		{
			throw new IllegalArgumentException("connectionString");
		}
		this.pageCountCache = new com.belvovio.parser.internal.compat.runtime.ms.System.Nullable<Integer>();
		this.tocItems = null;
		this.connection = null;
		this.connectionString = connectionString;
	}

	@Override
	public boolean isFeatureSupported(String feature)
	{
		// Features at positions 0 to 2 of supportedFeatures (Text, TextPage, Toc) are supported;
		// any other position gives false.
		switch (supportedFeatures.indexOf(feature))
		{
			case 0:
				return true;
			case 1:
				return true;
			case 2:
				return true;
		}
		return false;
	}
	private com.belvovio.parser.internal.compat.runtime.ms.System.Nullable<Integer> pageCountCache;

	/**
	 * Gets the number of pages in the database.
	 *
	 * @return The number of pages.
	 */
	@Override
	public int getPageCount()
	{
		// Each table counts as one page, so a database with three tables reports 3. The count is
		// computed once and reused even if tables are added later.
		if (!pageCountCache.hasValue())
		{
			int pages = 0;
			Iterator iterator = getToc().iterator();
			try
			{
				while (iterator.hasNext())
				{
					TocItem tocItem = (TocItem) iterator.next();
					pages++;
				}
			}
			finally
			{
				if (com.belvovio.parser.internal.runtime.lang.TypeCast.isOfType(iterator,
						com.belvovio.parser.internal.compat.runtime.ms.System.IDisposable.class))
				{
					((com.belvovio.parser.internal.compat.runtime.ms.System.IDisposable) iterator).dispose();
				}
			}
			pageCountCache = new com.belvovio.parser.internal.compat.runtime.ms.System.Nullable<Integer>(pages);
		}
		return pageCountCache.getValue().intValue();
	}
	private com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList<TocItem> tocItems;

	/**
	 * Gets database table of contents.
	 *
	 * @return Table of contents.
	 */
	@Override
	public com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericEnumerable<TocItem> getToc()
	{
		try
		{
			// The table list is read only once. If reading fails, tocItems stays null and the next
			// call tries again.
			if (tocItems == null)
			{
				com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList<TocItem> items = new com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList<TocItem>();
				java.sql.Connection sqlConnection = openConnection();
				try
				{
					// Column 3 of the JDBC getTables result is the table name. The pattern "%"
					// with null catalog, schema and types asks for tables of every type.
					java.sql.ResultSet rs = sqlConnection.getMetaData().getTables(null, null, "%", null);
					while (rs.next())
					{
						String tableName = com.belvovio.parser.internal.compat.runtime.ms.System.Convert.toString(rs.getString(3));
						// The page index is the list size before the add, so tables get pages 0,
						// 1, 2 in the order the driver returns them.
						items.addItem(new DatabaseTocItem(this, 0, tableName, items.size()));
					}
				}
				finally
				{
					// Only a connection opened here from the connection string is closed; a
					// caller-supplied connection stays open for later reads.
					if (connection == null)
					{
						sqlConnection.close();
					}
				}
				tocItems = items;
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}

		return tocItems;
	}

	@Override
	public com.belvovio.parser.internal.compat.runtime.ms.System.IO.TextReader getPageText(com.belvovio.parser.internal.compat.runtime.ms.System.Nullable<Integer> pageIndex, TextOptions textOptions)
	{
		// A caller-supplied connection is passed with keepConnectionOpen true, so the reader
		// leaves it open. A string-based connection is new for this call, and the reader closes it
		// when disposed.
		return new TableRowReader(openConnection(), getTocTitles(pageIndex), !isConnectionStringBased());
	}

	/**
	 * Gets a value indicating whether the parsed connection is connection string-based.
	 *
	 * @return <c>true</c> if the parsed connection is connection string-based; otherwise, <c>false</c>.
	 */
	public boolean isConnectionStringBased()
	{
		return connection == null;
	}

	public java.sql.Connection openConnection()
	{
		try
		{
			if (connection != null)
			{
				return connection;
			}
			// Each call opens a new connection from the string, so callers own and must close what
			// they receive in that case.
			return java.sql.DriverManager.getConnection(connectionString);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}

	}
	private String connectionString;
	private java.sql.Connection connection;
	private static final com.belvovio.parser.internal.compat.runtime.ms.lang.StringSwitchMap supportedFeatures = new com.belvovio.parser.internal.compat.runtime.ms.lang.StringSwitchMap("Text", "TextPage", "Toc");

	/**
	 * Returns every table name when pageIndex has no value, otherwise only the name whose page
	 * index equals it. For tables A, B, C and pageIndex 1 the result is [B]. pageIndex itself must
	 * not be a null reference.
	 */
	private com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericCollection<String> getTocTitles(com.belvovio.parser.internal.compat.runtime.ms.System.Nullable<Integer> pageIndex)
	{
		com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericCollection<String> queriedTocs = new com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList<String>();
		Iterator iterator = getToc().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TocItem tocItem = (TocItem) iterator.next();
				boolean loadAll = !pageIndex.hasValue();
				boolean loadAllPaged = pageIndex.hasValue();
				boolean loadPaged = pageIndex.hasValue() && tocItem.getPageIndex() != null && pageIndex.getDefault(int.class) == tocItem.getPageIndex();
				if (loadAll || loadAllPaged && loadPaged)
				{
					queriedTocs.addItem(tocItem.getText());
				}
			}
		}
		finally
		{
			if (com.belvovio.parser.internal.runtime.lang.TypeCast.isOfType(iterator,
					com.belvovio.parser.internal.compat.runtime.ms.System.IDisposable.class))
			{
				((com.belvovio.parser.internal.compat.runtime.ms.System.IDisposable) iterator).dispose();
			}
		}
		return queriedTocs;
	}
}
