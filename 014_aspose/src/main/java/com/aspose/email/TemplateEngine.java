package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.n.TextBufferWriter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
 
* Represents a merge template for email messages.
*/
final public class TemplateEngine
{
	private final TemplateEvaluator context;
	private final MailMessage _template;
	private final Dictionary<String, TemplateNode> parts;

	/** 
	 Creates new template engine instance

	 @param fileName File name of the template message
	*/
	public TemplateEngine(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}

		this._template = MailMessage.load(fileName);
		this.context = new TemplateEvaluator();
		this.parts = new Dictionary<String, TemplateNode>();
		this.loadTemplateParts();
	}

	/** 
	 Loads sub templates (such as message body) to template nodes

	 @throws TemplateSyntaxException
	*/
	private void loadTemplateParts()
	{
		// load body
		if (!StringHelper.isNullOrEmpty(this._template.getBody()))
		{
			TemplateNode node1 = TemplateNode.parse(ResourceStringReader.decodeString(new byte[]{}), this._template.getBody(), false);
			this.parts.addItem(ResourceStringReader.decodeString(new byte[]{}), node1);
		}

		// load html body
		if (!StringHelper.isNullOrEmpty(this._template.getHtmlBody()))
		{
			TemplateNode node2 = TemplateNode.parse(ResourceStringReader.decodeString(new byte[]{}), this._template.getHtmlBody(), false);
			this.parts.addItem(ResourceStringReader.decodeString(new byte[]{}), node2);
		}

		// load header field
		Iterator enum3 = this._template.getHeaders().iterator();
		while (enum3.hasNext())
		{
			String s3 = (String)enum3.next();
			TemplateNode node3 = TemplateNode.parse(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{}), this._template.getHeaders().get_Item(s3), false);
			this.parts.addItem(s3, node3);
		}
	}

	/** 
	 Creates new template engine instance

	 @param templateMessage Template message
	*/
	public TemplateEngine(MailMessage templateMessage)
	{
		if (templateMessage == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}


		this._template = templateMessage;
		this.context = new TemplateEvaluator();
		this.parts = new Dictionary<String, TemplateNode>();
		this.loadTemplateParts();
	}

	/** 
	 Register complex routines to use in template context.

	 @param name Routine name.
	 @param routine Routine body.
	*/
	public final void registerRoutine(String name, TemplateRoutine routine)
	{
		if (name == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (name.length() <= 0)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}

		if (!this.context.getRoutines().containsKey(name))
		{
			this.context.getRoutines().addItem(name, routine);
		}
		else
		{
			this.context.getRoutines().set_Item(name, routine);
		}
	}
	
	/** 
	 Checks whether a routine with a specific name is registered.

	 @param name Routine name.

	 @return True if the routine is registered.
	*/
	public final boolean isRoutineRegistered(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (name.length() <= 0)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}

		return this.context.getRoutines().containsKey(name);
	}

	/** 
	 Unregisters a specific routine from template context.

	 @param name Routine name.
	*/
	public final void unregisterRoutine(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (name.length() <= 0)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}

		if (this.context.getRoutines().containsKey(name))
		{
			this.context.getRoutines().removeItemByKey(name);
		}
	}

	/** 
	 Loads field value to render context.

	 @param message Message to take the values from.
	*/
	private void loadValues(MailMessage message)
	{
		// load body
		this.context.setVariable(ResourceStringReader.decodeString(new byte[]{}), (Object) message.getBody());

		// load html body
		this.context.setVariable(ResourceStringReader.decodeString(new byte[]{}), (Object) message.getHtmlBody());

		// load header fields
		Iterator enum3 = message.getHeaders().iterator();
		while (enum3.hasNext())
		{
			String s3 = (String)enum3.next();
			this.context.setVariable(s3, (Object) message.getHeaders().get_Item(s3));
		}
	}

	/** 
	 Merges a specific template object to a given mail message.

	 @param source Source object to merge with.
	 
	 @return Merged mail message.

	 @throws TemplateSyntaxException
	*/
	public final MailMessage merge(MailMessage source)
	{
		if (source == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}

		this.context.reset(); 

		// inject message values to render context
		this.loadValues(source); 

		// select the body and headers to populate
		MailMessage result = this.buildMessage();
		return result;
	}

	/** 
	 Merges loaded template parts to the destination mail message.
	*/
	private MailMessage buildMessage()
	{
		MailMessage message = this._template.deepClone();

		// update body
		if (this.parts.containsKey(ResourceStringReader.decodeString(new byte[]{})))
		{
			message.setBody(renderNodes(this.parts.get_Item(ResourceStringReader.decodeString(new byte[]{}))));
		}

		// update html body
		if (this.parts.containsKey(ResourceStringReader.decodeString(new byte[]{})))
		{
			message.setHtmlBody(renderNodes(this.parts.get_Item(ResourceStringReader.decodeString(new byte[]{}))));
		}

		// update header fields
		Iterator enum3 = message.getHeaders().iterator();
		while (enum3.hasNext())
		{
			String name = (String)enum3.next();
			TemplateNode[] node = new TemplateNode[] { null };
			if (this.parts.tryGetValue(name, node) && node[0] != null)
			{
				message.getHeaders().set(name, this.renderNodes(node[0]));
			}
		}

		return message;
	}

	/** 
	 Renders specific nodes using given context.

	 @param node Root node to render.
	 
	 @return Rendered parts.
	*/
	private String renderNodes(TemplateNode node)
	{
		TextBuilder textBuilder = new TextBuilder(1024);
		TextBufferWriter writer = new TextBufferWriter(textBuilder);
		try
		{
			this.context.renderAll(writer, node.getNodes());
		}
		finally
		{
			if(writer != null)
			{
				writer.dispose();
			}
		}

		return textBuilder.toString();
	}

	/** 
	 Merges a specific data row to a given mail template.

	 @param row Data row to merge.
	 
	 @return Resulting mail message.

	 @throws TemplateSyntaxException
	*/
	public final MailMessage merge(DataRow row)
	{
		if (row == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		DataTable dataTable = row.getTable();
		if (dataTable == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (dataTable.getColumns().size() == 0)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}

		this.context.reset(); 
		// apply source
		for (DataColumn column : dataTable.getColumns())
		{
			// mark template field
			this.markField(column.getColumnName());
			// update rendering context to merge with source data
			this.context.setVariable(column.getColumnName(), row.get(column.getColumnName()));
		}
		// instantiate the template
		MailMessage result = this.buildMessage();

		return result;
	}

	/** 
	 Resets the template context to accept a new data source.
	*/
	public final void reset()
	{
		this.context.reset();
	}

	/** 
	 Instantiates a given message template by merging with the specified data table and fields.

	 @param table Source data table.
	 @param mappings Fields association.
	 
	 @return Collection of generated messages.
	*/
	public final MailMessageCollection instantiate(DataTable table, DataColumnMappingCollection mappings)
	{
		if (table == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (table.getRows().size() <= 0)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (mappings == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}

		if (mappings.size() <= 0)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}

		MailMessageCollection messages = new MailMessageCollection();
		try
		{
			TextBuilder buffer = new TextBuilder(1024);
			// apply the data to every column that has fields in every message
			for (DataRow r : table.getRows())
			{
				buffer.setLength(0);
				this.context.reset();
				for (DataColumnMapping map : mappings)
				{
					// mark template field
					this.markField(map.getDataSetColumn());
					// update rendering context to merge with source data
					this.context.setVariable(map.getDataSetColumn(), r.get(map.getSourceColumn()));
				}
				// instantiate the template
				MailMessage destination = this.buildMessage();
				messages.addItem(destination);
			}
		}
		catch (TemplateSyntaxException ex)
		{
			throw new MailException(ex.getMessage(), ex);
		}

		return messages;
	}

	/** 
	 Instantiates a given message template by using the source data table.

	 @param table Source data table.
	 
	 @return Collection of generated messages.
	*/
	public final MailMessageCollection instantiate(DataTable table)
	{
		if (table == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}

		if (table.getRows().size() <= 0)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}

		MailMessageCollection messages = new MailMessageCollection();
		try
		{
			TextBuilder buffer = new TextBuilder(1024);
			// apply the data to every column that has fields in every message
			for (DataRow r : table.getRows())
			{
				buffer.setLength(0);
				this.context.reset();
				for (DataColumn col : table.getColumns())
				{
					// mark template field
					this.markField(col.getColumnName());
					// update rendering context to merge with source data
					this.context.setVariable(col.getColumnName(), r.get(col.getOrdinal()));
				}
				// instantiate the template
				MailMessage destination = this.buildMessage();
				messages.addItem(destination);
			}
		}
		catch (TemplateSyntaxException ex)
		{
			throw new MailException(ex.getMessage(), ex);
		}

		return messages;
	}

	/** 
	 Instantiates a given message template by merging with the specified data rows and fields.

	 @param rows Source data rows.
	 @param mappings Fields association.
	 
	 @return Collection of generated messages.
	*/
	public final MailMessageCollection instantiate(DataRowCollection rows, DataColumnMappingCollection mappings)
	{
		if (rows == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (rows.size() <= 0)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (mappings == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}


		if (mappings.size() <= 0)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}


		MailMessageCollection messages = new MailMessageCollection();
		try
		{
			TextBuilder buffer = new TextBuilder(1024);
			// apply the data to every column that has fields in every message
			for (DataRow r : rows)
			{
				buffer.setLength(0);
				this.context.reset();
				for (DataColumnMapping map : mappings)
				{
					// mark template field
					this.markField(map.getDataSetColumn());
					// update rendering context to merge with source data
					this.context.setVariable(map.getDataSetColumn(), r.get(map.getSourceColumn()));
				}
				// instantiate the template
				MailMessage destination = this.buildMessage();
				messages.addItem(destination);
			}
		}
		catch (TemplateSyntaxException ex)
		{
			throw new MailException(ex.getMessage(), ex);
		}

		return messages;
	}

	/** 
	 Instantiates a given message template by using the source data rows.

	 @param rows Data rows to generate documents from.
	 
	 @return Collection of generated messages.
	*/
	public final MailMessageCollection instantiate(DataRowCollection rows)
	{
		if (rows == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (rows.size() <= 0)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}

		MailMessageCollection messages = new MailMessageCollection();
		try
		{
			TextBuilder buffer = new TextBuilder(1024);
			// apply the data to every column that has fields in every message
			for (DataRow r : rows)
			{
				buffer.setLength(0);
						if (r.getTable() == null)
							throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
						this.context.reset();
						for (DataColumn col : r.getTable().getColumns())
						{
							// mark template field
							this.markField(col.getColumnName());
							// update rendering context to merge with source data
							this.context.setVariable(col.getColumnName(), r.get(col.getOrdinal()));
					}

				// instantiate the template
				MailMessage destination = this.buildMessage();
				messages.addItem(destination);
			}
		}
		catch (TemplateSyntaxException ex)
		{
			throw new MailException(ex.getMessage(), ex);
		}

		return messages;
	}

	/** 
	 Instantiates a given message template by using the source data reader.

	 @param reader Data reader to read data from.
	 
	 @return Collection of generated messages.
	*/
	public final MailMessageCollection instantiate(IDataReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		return this.instantiate(readTable(reader));
	}

	
	/** 
	 Returns list of all fields in the template.
	 
	 @return List of template fields.
	*/
	public final IGenericEnumerable<String> getTemplateFields()
	{
		Dictionary<String, Boolean> unique = new Dictionary<String, Boolean>();
		for (TemplateNode node : this.parts.getValues())
		{
			if (node == null)
			{
				continue;
			}
			for (SourceNode sourceNode : node.getNodes())
			{
				TemplateLabel number = TypeHelper.tryCast(sourceNode, TemplateLabel.class);
				if (number == null)
				{
					continue;
				}
				if (number.getLabel() != null && !unique.containsKey(number.getLabel()))
				{
					unique.addItem(number.getLabel(), true);
				}
			}
		}

		return unique.getKeys();
	}

	/** 
	 Reads a data reader to a Data table transactional object having the same structure.

	 @param source Data reader to read.
	 
	 @return Data table filled with the data.
	*/
	private DataTable readTable(IDataReader source)
	{
		DataTable table0 = source.getSchemaTable();
		DataTable dataTable = new DataTable();
		ArrayList addedColumns = new ArrayList();
		for (int i = 0; i < table0.getRows().size(); i++)
		{
			// create a column described by the current schema row
			DataColumn column = new DataColumn();
			if (dataTable.getColumns().contains(table0.getRows().get(i).get(ResourceStringReader.decodeString(new byte[]{})).toString()))
			{
				continue;
			}
			column.setColumnName(table0.getRows().get(i).get(ResourceStringReader.decodeString(new byte[]{})).toString());
			column.setUnique(BooleanConverter.toBoolean(table0.getRows().get(i).get(ResourceStringReader.decodeString(new byte[]{}))));
			column.setAllowDBNull(BooleanConverter.toBoolean(table0.getRows().get(i).get(ResourceStringReader.decodeString(new byte[]{}))));
			column.setReadOnly(BooleanConverter.toBoolean(table0.getRows().get(i).get(ResourceStringReader.decodeString(new byte[]{}))));

			addedColumns.addItem(column.getColumnName());
			dataTable.getColumns().add(column);
		}
		while (source.read())
		{
			// copy row data by column name
			DataRow row = dataTable.newRow();
			for (int i = 0; i < addedColumns.size(); i++)
			{
				row.set((String)addedColumns.get_Item(i),
					source.get((String)addedColumns.get_Item(i)));
			}
			dataTable.getRows().add(row);
		}
		return dataTable;
	}

	/** 
	 Marks the template field for populating instance with a specific value.

	 @param name Template field name.
	*/
	private void markField(String name)
	{

        for (TemplateNode node : this.parts.getValues())
		{
			if (node == null)
			{
				continue;
			}

			for (int i = 0; i < node.getNodes().size(); i++)
			{
				TextToken text = TypeHelper.tryCast(node.getNodes().get_Item(i), TextToken.class);
				// skip false start of the variable name
				if (text == null || !StringHelper.startsWith(text.getText(), name))
				{
					continue;
				}
				String pattern = ResourceStringReader.decodeString(new byte[]{})+(name)+ResourceStringReader.decodeString(new byte[]{});
				// cut the variable field
				if (PatternMatcher.matchAt(text.getText(), pattern, 8))
				{
					node.getNodes().set_Item(i, new TemplateLabel(text.getStartIndex(), text.getEndIndex(), name));

					// cut the format specifier
					if (i + 1 < node.getNodes().size())
					{
						TextToken format = TypeHelper.tryCast(node.getNodes().get_Item(i + 1), TextToken.class);
						if (format != null)
						{
							if (StringHelper.endsWith(format.getText(), "#"))
							{
								node.getNodes().set_Item(i + 1, 
									new TextToken(format.getStartIndex(), format.getEndIndex(), StringHelper.trim(format.getText(), new char[]{})));
							}
						}
					}
				}
			}
		}
	}
}
