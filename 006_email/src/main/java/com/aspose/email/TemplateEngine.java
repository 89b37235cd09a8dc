package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.strings.Formatter;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * TemplateEngine class is used for merging templates with tabular data.
 */
public final class TemplateEngine
{
	private final TemplateExpressionEvaluator routines;
	private final MailMessage message;
	private final Dictionary fields;

	/**
	 * Initializes a new instance of the TemplateEngine class. 
	 *
	 * @param templateFile A file containing the template email message.
	 */
	public TemplateEngine(String templateFile)
	{
		if (StringUtils.isNullOrEmpty(templateFile))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		this.message = MailMessage.load(templateFile);

		routines = new TemplateExpressionEvaluator();
		fields = new Dictionary();
		initializeFields();
	}

	private void initializeFields()
	{
		if (StringUtils.isNullOrEmpty(message.getBody()) == false)
		{
			TemplateBlock block = TemplateBlock.parse(StringDecoder.decode(new byte[]{}), message.getBody(), false);
			fields.addItem(StringDecoder.decode(new byte[]{}), block);
		}

		if (StringUtils.isNullOrEmpty(message.getHtmlBody()) == false)
		{
			TemplateBlock block = TemplateBlock.parse(StringDecoder.decode(new byte[]{}), message.getHtmlBody(), false);
			fields.addItem(StringDecoder.decode(new byte[]{}), block);
		}

		for (String item : (Iterable<String>) message.getHeaders())
		{
			TemplateBlock block = TemplateBlock.parse(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{}), message.getHeaders().get_Item(item), false);
			fields.addItem(item, block);
		}
	}

	/**
	 * Initializes a new instance of the TemplateEngine class. 
	 *
	 * @param templateMessage A template email message.
	 */
	public TemplateEngine(MailMessage templateMessage)
	{
		if (templateMessage == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.message = templateMessage;
		routines = new TemplateExpressionEvaluator();
		fields = new Dictionary();
		initializeFields();
	}

	/**
	 * Performs a register of external custom routine. This method is used to register custom expressions / routines during generation of the mail messages. 
	 *
	 * @param name Unique name of routine to register.
	 * @param routine An implementation of the TemplateRoutine class.
	 */
	public final void registerRoutine(String name, TemplateRoutine routine)
	{
		if (name == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (name.length() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (routines.getRoutines().containsKey(name) == false)
		{
			routines.getRoutines().addItem(name, routine);
		}
		else
		{
			routines.getRoutines().set_Item(name, routine);
		}
	}

	/**
	 * Returns a value indicating whether a specified external routine has been registered.
	 *
	 * @param name Name of the external routine to check.
	 * @return boolean
	 */
	public final boolean isRoutineRegistered(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (name.length() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return routines.getRoutines().containsKey(name);
	}

	/**
	 * Performs a unregister of an custom external routine.
	 *
	 * @param name Name of the routine to unregister.
	 */
	public final void unregisterRoutine(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (name.length() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (routines.getRoutines().containsKey(name))
		{
			routines.getRoutines().removeItemByKey(name);
		}
	}

	private void bindMessageFields(MailMessage message)
	{
		routines.setVariable(StringDecoder.decode(new byte[]{}), (Object) message.getBody());
		routines.setVariable(StringDecoder.decode(new byte[]{}), (Object) message.getHtmlBody());

		for (String item : (Iterable<String>) message.getHeaders())
		{
			routines.setVariable(item, (Object) message.getHeaders().get_Item(item));
		}
	}

	/**
	 * Merges the current template message with the values from the supplied message. 
	 *
	 * @param values A MailMessage object that contains field values to use for populating the template.
	 * @return MailMessage
	 */
	public final MailMessage merge(MailMessage values)
	{
		if (values == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		routines.clearVariables();

		bindMessageFields(values);

		return buildMergedMessage();
	}

	private MailMessage buildMergedMessage()
	{
		MailMessage generatedMessgae = message.deepClone();

		if (fields.containsKey(StringDecoder.decode(new byte[]{})))
		{
			generatedMessgae.setBody(renderField((TemplateBlock)fields.get_Item(StringDecoder.decode(new byte[]{}))));
		}

		if (fields.containsKey(StringDecoder.decode(new byte[]{})))
		{
			generatedMessgae.setHtmlBody(renderField((TemplateBlock)fields.get_Item(StringDecoder.decode(new byte[]{}))));
		}

		for (String item : (Iterable<String>) generatedMessgae.getHeaders())
		{
			if (fields.containsKey(item))
			{
				generatedMessgae.getHeaders().set(item, renderField((TemplateBlock)fields.get_Item(item)));
			}
		}

		return generatedMessgae;
	}

	private String renderField(TemplateBlock field)
	{
		MessageBuilder fieldBuilder = new MessageBuilder(1024);
		TextWriter tw = new TextWriter(fieldBuilder);
		try
		{
			routines.evaluateNodes(tw, field.getNodes());
		}
		finally
		{
			tw.dispose();
		}

		return fieldBuilder.toString();
	}

	/**
	 * Merges the current template message with values set in the row. 
	 *
	 * @param values A row that contains names and values of fields used within the template.
	 * @return MailMessage
	 */
	public final MailMessage merge(DataRow values)
	{
		if (values == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		DataTable schema;
		if ((schema = values.getTable()) == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (schema.getColumns().size() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		routines.clearVariables();

		for (DataColumn column : (Iterable<DataColumn>) schema.getColumns())
		{
			bindColumnPlaceholders(column.getColumnName());

			routines.setVariable(column.getColumnName(), values.get(column.getColumnName()));
		}

		return buildMergedMessage();
	}

	/**
	 * Resets state of template engine to beginning of the template. 
	 */
	public final void reset()
	{
		routines.clearVariables();
	}

	/**
	 * Instantiates a group of email message using supplied table and mapping information. 
	 *
	 * @param sourceTable Tabular data source that contains values of fields used by the template.
	 * @param sourceColumns Mapping information that associates columns in the data source with tokens used by the template.
	 * @return MailMessageCollection
	 */
	public final MailMessageCollection instantiate(DataTable sourceTable, DataColumnMappingCollection sourceColumns)
	{
		if (sourceTable == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (sourceTable.getRows().size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (sourceColumns == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (sourceColumns.size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MailMessageCollection messages = new MailMessageCollection();

		try
		{
			MessageBuilder buffer = new MessageBuilder(1024);

			for (DataRow values : (Iterable<DataRow>) sourceTable.getRows())
			{
				buffer.setLength(0);
				routines.clearVariables();

				for (DataColumnMapping mapping : (Iterable<DataColumnMapping>) sourceColumns)
				{
					bindColumnPlaceholders(mapping.getDataSetColumn());
					routines.setVariable(mapping.getDataSetColumn(), values.get(mapping.getSourceColumn()));
				}

				messages.addItem(buildMergedMessage());
			}
		}
		catch (TemplateException tex)
		{
			throw new MailException(tex.getMessage(), tex);
		}

		return messages;
	}

	/**
	 * Instantiates a group of email message using supplied table. 
	 *
	 * @param sourceTable Tabular data source that contains values of fields used by the template.
	 * @return MailMessageCollection
	 */
	public final MailMessageCollection instantiate(DataTable sourceTable)
	{
		if (sourceTable == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (sourceTable.getRows().size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MailMessageCollection messages = new MailMessageCollection();

		try
		{
			MessageBuilder buffer = new MessageBuilder(1024);
			for (DataRow values : (Iterable<DataRow>) sourceTable.getRows())
			{
				buffer.setLength(0);
				routines.clearVariables(); //reset the template

				for (DataColumn field : (Iterable<DataColumn>) sourceTable.getColumns())
				{
					bindColumnPlaceholders(field.getColumnName());
					routines.setVariable(field.getColumnName(), values.get(field.getOrdinal()));
				}

				messages.addItem(buildMergedMessage());
			}
		}
		catch (TemplateException tex)
		{
			throw new MailException(tex.getMessage(), tex);
		}

		return messages;
	}

	/**
	 * Instantiates a group of email message using supplied table and mapping information. 
	 *
	 * @param sourceRows Tabular data source that contains values of fields used by the template.
	 * @param sourceColumns Mapping information that associates columns in the data source with tokens used by the template.
	 * @return MailMessageCollection
	 */
	public final MailMessageCollection instantiate(DataRowCollection sourceRows, DataColumnMappingCollection sourceColumns)
	{
		if (sourceRows == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (sourceRows.size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (sourceColumns == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (sourceColumns.size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MailMessageCollection messages = new MailMessageCollection();

		try
		{
			MessageBuilder buffer = new MessageBuilder(1024);
			for (DataRow values : (Iterable<DataRow>) sourceRows)
			{
				buffer.setLength(0);
				routines.clearVariables(); //reset the template

				for (DataColumnMapping mapping : (Iterable<DataColumnMapping>) sourceColumns)
				{
					bindColumnPlaceholders(mapping.getDataSetColumn());
					routines.setVariable(mapping.getDataSetColumn(), values.get(mapping.getSourceColumn()));
				}

				messages.addItem(buildMergedMessage());
			}
		}
		catch (TemplateException tex)
		{
			throw new MailException(tex.getMessage(), tex);
		}

		return messages;
	}

	/**
	 * Instantiates a group of email message using supplied rows. 
	 *
	 * @param sourceRows Tabular data source that contains values of fields used by the template.
	 * @return MailMessageCollection
	 */
	public final MailMessageCollection instantiate(DataRowCollection sourceRows)
	{
		if (sourceRows == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (sourceRows.size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MailMessageCollection messages = new MailMessageCollection();

		try
		{
			MessageBuilder buffer = new MessageBuilder(1024);
			for (DataRow values : (Iterable<DataRow>) sourceRows)
			{
				buffer.setLength(0);
				DataTable schema;
				if ((schema = values.getTable()) == null)
				{
					throw new ArgumentException(StringDecoder.decode(new byte[]{}));
				}

				routines.clearVariables(); //reset the template

				for (DataColumn field : (Iterable<DataColumn>) schema.getColumns())
				{
					bindColumnPlaceholders(field.getColumnName());
					routines.setVariable(field.getColumnName(), values.get(field.getOrdinal()));
				}

				messages.addItem(buildMergedMessage());
			}
		}
		catch (TemplateException tex)
		{
			throw new MailException(tex.getMessage(), tex);
		}

		return messages;
	}

	/**
	 * Instantiates a group of email message using supplied data reader. 
	 *
	 * @param sourceReader Tabular data source that contains values of fields used by the template.
	 * @return MailMessageCollection
	 */
	public final MailMessageCollection instantiate(IDataReader sourceReader)
	{
		if (sourceReader == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		return instantiate(readDataTable(sourceReader));
	}

	private DataTable readDataTable(IDataReader reader)
	{
		DataTable schemaTable = reader.getSchemaTable();
		DataTable sourceDataTable = new DataTable();

		ArrayList columns = new ArrayList();

		for (int i = 0; i < schemaTable.getRows().size(); i++)
		{
			DataColumn column = new DataColumn();
			if (sourceDataTable.getColumns().contains(schemaTable.getRows().get(i).get(StringDecoder.decode(new byte[]{})).toString()) == false)
			{
				column.setColumnName(schemaTable.getRows().get(i).get(StringDecoder.decode(new byte[]{})).toString());
				column.setUnique(BooleanConverter.toBoolean(schemaTable.getRows().get(i).get(StringDecoder.decode(new byte[]{}))));
				column.setAllowDBNull(BooleanConverter.toBoolean(schemaTable.getRows().get(i).get(StringDecoder.decode(new byte[]{}))));
				column.setReadOnly(BooleanConverter.toBoolean(schemaTable.getRows().get(i).get(StringDecoder.decode(new byte[]{}))));
				columns.addItem(column.getColumnName());
				sourceDataTable.getColumns().add(column);

			}
		}

		while (reader.read())
		{
			DataRow dataRecord = sourceDataTable.newRow();

			for (int i = 0; i < columns.size(); i++)
			{
				dataRecord.set((String)columns.get_Item(i), reader.get((String)columns.get_Item(i)));
			}

			sourceDataTable.getRows().add(dataRecord);
		}

		return sourceDataTable;
	}

	private void bindColumnPlaceholders(String field)
	{
		for (TemplateBlock block : (Iterable<TemplateBlock>) fields.getValues())
		{
			for (int i = 0; i < block.getNodes().size(); i++)
			{
				LiteralNode intermediate;
				if (null != (intermediate = (LiteralNode)TypeCast.tryCast(block.getNodes().get_Item(i), LiteralNode.class)))
				{
					if (StringUtils.contains(intermediate.getText(), field))
					{
						String delimiters = StringUtils.concat(new String[]{});

						if (Formatter.matches(intermediate.getText(), delimiters, 4))
						{
							block.getNodes().set_Item(i, new ResolvedToken(intermediate.getLine(), intermediate.getColumn(), field));

							if (i + 1 < block.getNodes().size())
							{
								LiteralNode current;
								if (null != (current = (LiteralNode)TypeCast.tryCast(block.getNodes().get_Item(i + 1), LiteralNode.class)))
								{
									if (StringUtils.startsWith(current.getText(), "#"))
									{
										block.getNodes().set_Item(i + 1, new LiteralNode(current.getLine(), current.getColumn(), StringUtils.trimStart(current.getText(), new char[]{})));
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
