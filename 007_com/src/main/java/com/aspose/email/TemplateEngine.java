package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.TextComparer;
import com.aspose.email.internal.io.TextBufferWriter;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Provides the data mail merge engine.</p>*/
public final class TemplateEngine
{
	/**
	 * The template evaluator.
	 */
	private final TemplateEvaluator context;
	/**
	 * The template mail message.
	 */
	private final MailMessage message;

	/**
	 * Parsed templates.
	 */
	private final Dictionary blocks;

	/**
	 * Initializes a new instance of the {@link TemplateEngine} class.
	 *
	 * @param fileName - the template file name.
	 * @throws ArgumentException if fileName is null or empty.
	 */
	public TemplateEngine(String fileName)
	{
		if(StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		this.message = MailMessage.load(fileName);
		context = new TemplateEvaluator();
		blocks = new Dictionary();
		initBlocks();
	}

	/**
	 * Inits the blocks.
	 */
	private void initBlocks()
	{
		// parse body
		if (!StringHelper.isNullOrEmpty(message.getBody()))
		{
			TemplateNode node = TemplateNode.parse(StringDecoder.decode(new byte[]{}), message.getBody(), false);
			blocks.addItem(StringDecoder.decode(new byte[]{}), node);
		}

		// parser html body
		if (!StringHelper.isNullOrEmpty(message.getHtmlBody()))
		{
			TemplateNode node = TemplateNode.parse(StringDecoder.decode(new byte[]{}), message.getHtmlBody(), false);
			blocks.addItem(StringDecoder.decode(new byte[]{}), node);
		}

		// parse headers
		for (String key : (Iterable<String>) message.getHeaders())
		{
			TemplateNode node = TemplateNode.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}), message.getHeaders().get_Item(key), false);
			blocks.addItem(key, node);
		}
	}

	/**
	 * Initializes a new instance of the {@link TemplateEngine} class.
	 *
	 * @param message - the template.
	 * @throws ArgumentNullException if message is
	 * null.
	 */
	public TemplateEngine(MailMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.message = message;
		context = new TemplateEvaluator();
		blocks = new Dictionary();
		initBlocks();
	}

	/**
	 * <p>Registers a template routine.</p>
	 *
	 * @param routineName - the routine name.
	 * @param routine - the routine.
	 * @throws ArgumentNullException if routineName is
	 * null.
	 * @throws ArgumentException if the length of
	 * routineName is less than or equal to 0.
	 */
	public final void registerRoutine(String routineName, TemplateRoutine routine)
	{
		if (routineName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (routineName.length() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (!context.getRoutines().containsKey(routineName))
		{
			context.getRoutines().addItem(routineName, routine);
		}
		else
		{
			context.getRoutines().set_Item(routineName, routine);
		}
	}

	/**
	 * <p>Indicates if a routine is registered with given
	 * name.</p>
	 *
	 * @param routineName - the routine name.
	 * @throws ArgumentNullException if routineName is
	 * null.
	 * @throws ArgumentException if the length of
	 * routineName is less than or equal to 0.
	 */
	public final boolean isRoutineRegistered(String routineName)
	{
		if (routineName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (routineName.length() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return context.getRoutines().containsKey(routineName);
	}

	/**
	 * <p>Unregisters a routine registered with a specific
	 * name.</p>
	 *
	 * @param routineName - the routine name.
	 * @throws ArgumentNullException if routineName is
	 * null.
	 * @throws ArgumentException if the length of
	 * routineName is less than or equal to 0.
	 */
	public final void unregisterRoutine(String routineName)
	{
		if (routineName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (routineName.length() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (context.getRoutines().containsKey(routineName))
		{
			context.getRoutines().removeItemByKey(routineName);
		}
	}

	/**
	 * Binds the message.
	 *
	 * @param message - the message.
	 */
	private void bindMessage(MailMessage message)
	{
		context.setVariable(StringDecoder.decode(new byte[]{}), (Object) message.getBody());
		context.setVariable(StringDecoder.decode(new byte[]{}), (Object) message.getHtmlBody());
		for (String key : (Iterable<String>) message.getHeaders())
		{
			context.setVariable(key, (Object) message.getHeaders().get_Item(key));
		}
	}

	/**
	 * <p>Merges the specified message against template</p>
	 *
	 * @param message - the message.
	 * @throws ArgumentNullException if message is
	 * null.
	 * @return the merged message.
	 */
	public final MailMessage merge(MailMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		context.resetScope();
		bindMessage(message);
		return buildMessage();
	}

	/**
	 * Builds the message.
	 *
	 * @return the message.
	 */
	private MailMessage buildMessage()
	{
		MailMessage message = this.message.deepClone();

		// render body
		if (blocks.containsKey(StringDecoder.decode(new byte[]{})))
		{
			message.setBody(renderBlock((TemplateNode)blocks.get_Item(StringDecoder.decode(new byte[]{}))));
		}
		// render html body
		if (blocks.containsKey(StringDecoder.decode(new byte[]{})))
		{
			message.setHtmlBody(renderBlock((TemplateNode)blocks.get_Item(StringDecoder.decode(new byte[]{}))));
		}
		// render headers
		for (String key : (Iterable<String>) message.getHeaders())
		{
			if (blocks.containsKey(key))
			{
				message.getHeaders().set(key, renderBlock((TemplateNode)blocks.get_Item(key)));
			}
		}
		return message;
	}

	/**
	 * Renders the message.
	 *
	 * @param block - the block.
	 * @return the result.
	 */
	private String renderBlock(TemplateNode block)
	{
		ItemTarget buffer = new ItemTarget(1024);
		TextBufferWriter textWriter = new TextBufferWriter(buffer);
		try {

			context.renderNodes(textWriter, block.getElements());

		} finally {
			textWriter.dispose();
		}

		return buffer.toString();
	}

	/**
	 * <p>Merges the specified message against template with data
	 * from current data row.</p>
	 *
	 * @param row - the data row.
	 * @throws ArgumentNullException if row is
	 * null.
	 * @throws ArgumentNullException if data table is
	 * null.
	 * @throws ArgumentException if table has no columns.
	 * @return the message.
	 */
	public final MailMessage merge(DataRow row)
	{
		if (row == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		DataTable table;
		if ((table = row.getTable()) == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (table.getColumns().size() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		context.resetScope();
		for (DataColumn column : (Iterable<DataColumn>) table.getColumns())
		{
			bindField(column.getColumnName());

			context.setVariable(column.getColumnName(), row.get(column.getColumnName()));
		}

		return buildMessage();
	}

	/**
	 * <p>Resets the engine.</p>
	 */
	public final void reset()
	{
		context.resetScope();
	}

	/**
	 * <p>Instantiates the template with data from data table
	 * using column mappings.</p>
	 *
	 * @param table - the data table.
	 * @param columns - the columns.
	 * @throws ArgumentNullException if table is
	 * null.
	 * @throws ArgumentException if no row found.
	 * @throws ArgumentNullException if columns is
	 * null.
	 * @throws ArgumentException if no mapping found.
	 * @return the message collection.
	 */
	public final MailMessageCollection instantiate(DataTable table, DataColumnMappingCollection columns)
	{
		if (table == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (table.getRows().size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (columns == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (columns.size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MailMessageCollection messages = new MailMessageCollection();
		try {
			ItemTarget buffer = new ItemTarget(1024);

			for (DataRow row : (Iterable<DataRow>) table.getRows())
			{
				buffer.setLength(0);

				context.resetScope();
				for (DataColumnMapping mapping : (Iterable<DataColumnMapping>) columns)
				{
					bindField(mapping.getDataSetColumn());
					context.setVariable(mapping.getDataSetColumn(), row.get(mapping.getSourceColumn()));
				}
				messages.addItem(buildMessage());
			}
		}
		catch(TemplateProcessingException ex) {
			throw new MailException(ex.getMessage(), ex);
		}

		return messages;
	}

	/**
	 * <p>Instantiates the template with data from data table.</p>
	 *
	 * @param table - the data table.
	 * @throws ArgumentNullException if table is
	 * null.
	 * @throws ArgumentException if no row found.
	 * @return the message collection.
	 */
	public final MailMessageCollection instantiate(DataTable table)
	{
		if (table == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (table.getRows().size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MailMessageCollection messages = new MailMessageCollection();
		try {
			ItemTarget buffer = new ItemTarget(1024);

			for (DataRow row : (Iterable<DataRow>) table.getRows())
			{
				buffer.setLength(0);

				context.resetScope();
				for (DataColumn column : (Iterable<DataColumn>) table.getColumns())
				{
					bindField(column.getColumnName());
					context.setVariable(column.getColumnName(), row.get(column.getOrdinal()));
				}

				messages.addItem(buildMessage());
			}
		}
		catch(TemplateProcessingException ex) {
			throw new MailException(ex.getMessage(), ex);
		}

		return messages;
	}

	/**
	 * <p>Instantiates the template with data from data rows
	 * using column mappings.</p>
	 *
	 * @param rows - the data rows.
	 * @param columns - the column mappings.
	 * @return a message collection.
	 */
	public final MailMessageCollection instantiate(DataRowCollection rows, DataColumnMappingCollection columns)
	{
		if (rows == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (rows.size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (columns == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (columns.size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MailMessageCollection messages = new MailMessageCollection();
		try {
			ItemTarget buffer = new ItemTarget(1024);

			for (DataRow row : (Iterable<DataRow>) rows)
			{
				buffer.setLength(0);

				context.resetScope();
				for (DataColumnMapping mapping : (Iterable<DataColumnMapping>) columns)
				{
					bindField(mapping.getDataSetColumn());
					context.setVariable(mapping.getDataSetColumn(), row.get(mapping.getSourceColumn()));
				}
				messages.addItem(buildMessage());
			}
		}
		catch(TemplateProcessingException ex) {
			throw new MailException(ex.getMessage(), ex);
		}

		return messages;
	}

	/**
	 * <p>Instantiates the template using specified data rows.</p>
	 *
	 * @param rows - the rows.
	 * @throws ArgumentNullException if rows is
	 * null.
	 * @return the message collection.
	 */
	public final MailMessageCollection instantiate(DataRowCollection rows)
	{
		if (rows == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (rows.size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MailMessageCollection messages = new MailMessageCollection();
		try {
			ItemTarget buffer = new ItemTarget(1024);

			for (DataRow row : (Iterable<DataRow>) rows)
			{
				buffer.setLength(0);

				if (row.getTable() == null)
				{
					throw new ArgumentException(StringDecoder.decode(new byte[]{}));
				}

				context.resetScope();
				for (DataColumn column : (Iterable<DataColumn>) row.getTable().getColumns())
				{
					bindField(column.getColumnName());
					context.setVariable(column.getColumnName(), row.get(column.getOrdinal()));
				}
				messages.addItem(buildMessage());
			}
		}
		catch(TemplateProcessingException ex) {
			throw new MailException(ex.getMessage(), ex);
		}

		return messages;
	}

	/**
	 * <p>Instantiates the template using specified data reader.
	 * Duplicate column names are skipped.</p>
	 *
	 * @param reader - the data reader.
	 * @throws ArgumentNullException if reader is
	 * null.
	 * @return the message collection.
	 */
	public final MailMessageCollection instantiate(IDataReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		return instantiate(readTable(reader));
	}

	/**
	 * Reads table from data reader in memory
	 *
	 * @param reader - the data reader
	 * @return the data table
	 */
	private DataTable readTable(IDataReader reader)
	{
		DataTable tableSchema = reader.getSchemaTable();

		DataTable table = new DataTable();
		com.aspose.email.system.collections.ArrayList columns = new com.aspose.email.system.collections.ArrayList();

		for (int counter = 0; counter < tableSchema.getRows().size(); counter++)
		{
			DataColumn column = new DataColumn();
			if (!table.getColumns().contains(tableSchema.getRows().get(counter).get(StringDecoder.decode(new byte[]{})).toString()))
			{
				column.setColumnName(tableSchema.getRows().get(counter).get(StringDecoder.decode(new byte[]{})).toString());
				column.setUnique(BooleanConverter.toBoolean(tableSchema.getRows().get(counter).get(StringDecoder.decode(new byte[]{}))));
				column.setAllowDBNull(BooleanConverter.toBoolean(tableSchema.getRows().get(counter).get(StringDecoder.decode(new byte[]{}))));
				column.setReadOnly(BooleanConverter.toBoolean(tableSchema.getRows().get(counter).get(StringDecoder.decode(new byte[]{}))));
				columns.addItem(column.getColumnName());
				table.getColumns().add(column);
			}
		}

		while (reader.read())
		{
			DataRow row = table.newRow();
			for (int j = 0; j < columns.size(); j++)
			{
				row.set((String) columns.get_Item(j), reader.get((String)columns.get_Item(j)));
			}

			table.getRows().add(row);
		}
		return table;

	}

	/**
	 * Binds the field name to data.
	 *
	 * @param name - the name.
	 */
	private void bindField(String name)
	{
		// replace matching text nodes by variables and strip a leading '#' from the following text node
		for (TemplateNode block : (Iterable<TemplateNode>)blocks.getValues())
		{
			for (int i = 0; i < block.getElements().size(); i++)
			{
				TextNode2 textNode;
				if ((textNode = (TextNode2)ResponseCodeFormatter.tryCast(block.getElements().get_Item(i), TextNode2.class)) != null
					&& StringHelper.contains(textNode.getText(), name))
				{
					if (TextComparer.matches(textNode.getText(), StringHelper.concat(new String[]{}), 4))
					{
						block.getElements().set_Item(i, new TemplateVariable(textNode.getLine(), textNode.getColumn(), name));

						if (i + 1 < block.getElements().size()
							&& (textNode = (TextNode2)ResponseCodeFormatter.tryCast(block.getElements().get_Item(i + 1), TextNode2.class)) != null
							&& StringHelper.startsWith(textNode.getText(), "#"))
						{
							block.getElements().set_Item(i + 1, new TextNode2(textNode.getLine(), textNode.getColumn(),
								StringHelper.trimStart(textNode.getText(), new char[]{})));
						}
					}
				}
			}
		}
	}
}
