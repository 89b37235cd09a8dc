package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.RegexMatcher;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/// <summary>
/// Represents a <see cref="com.aspose.email.TemplateEngine" /> object.
/// <para>
/// The <see cref="com.aspose.email.TemplateEngine"/> represents a template-instantiation engine
/// -- an engine that supports the instantiation of multiple <see cref="com.aspose.email.MailMessage"/> objects from a single template.
/// To instantiate a template you specify a <see cref="com.aspose.email.MailMessage"/> defining the template and an external data source.
/// </para>
/// </summary>
///
public final class TemplateEngine
{
    private final TemplateEvaluator variables;
    private final MailMessage template;
    private final Dictionary<String, TemplateNode> parts;
    private void loadParts()
    {
        if (StringHelper.isNullOrEmpty(template.getBody()) == false)
        {
            TemplateNode part = TemplateNode.parse(ResourceStringDecoder.decode(new byte[]{}), template.getBody(), false);
            parts.addItem(ResourceStringDecoder.decode(new byte[]{}), part);
        }
        if (StringHelper.isNullOrEmpty(template.getHtmlBody()) == false)
        {
            TemplateNode part = TemplateNode.parse(ResourceStringDecoder.decode(new byte[]{}), template.getHtmlBody(), false);
            parts.addItem(ResourceStringDecoder.decode(new byte[]{}), part);
        }
        {
            java.util.Iterator<String> headers_NetEnumerator = template.getHeaders().iterator();
            while (headers_NetEnumerator.hasNext())
            {
                String k = headers_NetEnumerator.next();
                TemplateNode part = TemplateNode.parse(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {}), template.getHeaders().get_Item(k), false);
                parts.addItem(k, part);
            }
        }
    }
    /// <summary>
/// Initializes a new instance of the <see cref="com.aspose.email.TemplateEngine" /> class using the
/// specified <see cref="com.aspose.email.MailMessage" /> as the template.
/// </summary>
/// <param name="templateMessage">A <see cref="com.aspose.email.MailMessage" /> representing the mail message template.
/// Cannot be null.</param>
/// <exception cref="com.aspose.email.System.ArgumentNullException">templateMessage is null.</exception>
///
    public TemplateEngine(MailMessage templateMessage)
    {
        if (templateMessage == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        this.template = templateMessage;
        variables = new TemplateEvaluator();
        parts = new Dictionary<String, TemplateNode>();
        loadParts();
    }
    public TemplateEngine(String fileName)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        template = MailMessage.load(fileName);
        variables = new TemplateEvaluator();
        parts = new Dictionary<String, TemplateNode>();
        loadParts();
    }
    /// <summary>
/// Registers a new template routine.
/// </summary>
/// <param name="name">The name of the routine being registered.
/// </param>
/// <param name="routine">A <see cref="TemplateRoutine" /> implementing the routine.</param>
/// <exception cref="com.aspose.email.System.ArgumentNullException">name is null.</exception>
/// <exception cref="com.aspose.email.System.ArgumentException">name is empty.</exception>
///
    public final void registerRoutine(String name, TemplateRoutine routine)
    {
        if (name == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (name.length() <= 0)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (!variables.getRoutines().containsKey(name))
            variables.getRoutines().addItem(name, routine);
        else
            variables.getRoutines().set_Item(name, routine);
    }
    /// <summary>
/// Indicates whether the named routine was registered.
/// </summary>
/// <param name="name">The name of the routine whose registration is being checked.</param>
/// <returns>true if the named routine has been registered; otherwise, false.</returns>
/// <exception cref="com.aspose.email.System.ArgumentNullException">name is null.</exception>
/// <exception cref="com.aspose.email.System.ArgumentException">name is empty.</exception>
///
    public final boolean isRoutineRegistered(String name)
    {
        if (name == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (name.length() <= 0)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        return variables.getRoutines().containsKey(name);
    }
    /// <summary>
/// Unregisters the named routine.
/// </summary>
/// <param name="name">The name of the routine being unregistered.</param>
/// <exception cref="com.aspose.email.System.ArgumentNullException">name is null.</exception>
/// <exception cref="com.aspose.email.System.ArgumentException">name is empty.</exception>
///
    public final void unregisterRoutine(String name)
    {
        if (name == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (name.length() <= 0)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (variables.getRoutines().containsKey(name))
            variables.getRoutines().removeItemByKey(name);
    }
    /// <summary>
/// Executes an instantiation per actual data row.
/// </summary>
/// <param name="row">A DataRow
/// containing the data.
/// Cannot be null.
/// </param>
/// <returns>A <see cref="com.aspose.email.MailMessage" /> object populated with mail merge field data.</returns>
/// <exception cref="com.aspose.email.System.ArgumentNullException">row is null.</exception>
///
    public final MailMessage merge(DataRow row)
    {
        if (row == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        DataTable table = row.getTable();
        if (table == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (table.getColumns().size() == 0)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        variables.clearVariables();
        for (DataColumn col : table.getColumns())
        {
            resolveField(col.getColumnName());
            variables.setVariable(col.getColumnName(), row.get(col.getColumnName()));
        }
        return buildMessage();
    }
    private MailMessage buildMessage()
    {
        MailMessage output = template.deepClone();
        if (parts.containsKey(ResourceStringDecoder.decode(new byte[]{})))
            output.setBody(renderNode(parts.get_Item(ResourceStringDecoder.decode(new byte[]{}))));
        if (parts.containsKey(ResourceStringDecoder.decode(new byte[]{})))
            output.setHtmlBody(renderNode(parts.get_Item(ResourceStringDecoder.decode(new byte[]{}))));
        {
            java.util.Iterator<String> headers_NetEnumerator = output.getHeaders().iterator();
            while (headers_NetEnumerator.hasNext())
            {
                String k = headers_NetEnumerator.next();
                TemplateNode[] v = new TemplateNode[]{ null };
                if (parts.tryGetValue(k, v) && v[0] != null)
                    output.getHeaders().set(k, renderNode(v[0]));
            }
        }
        return output;
    }
    private String renderNode(TemplateNode node)
    {
        TextBuffer buf = new TextBuffer(1024);
        TextWriter writer = new TextWriter(buf);
        try
        {
            variables.evaluateAll(writer, node.getTokens());
        }
        finally
        {
            if (writer != null)
                writer.dispose();
        }
        return buf.toString();
    }
    private void bindMessage(MailMessage message)
    {
        variables.setVariable(ResourceStringDecoder.decode(new byte[]{}), (Object) message.getBody());
        variables.setVariable(ResourceStringDecoder.decode(new byte[]{}), (Object) message.getHtmlBody());
        {
            java.util.Iterator<String> headers_NetEnumerator = message.getHeaders().iterator();
            while (headers_NetEnumerator.hasNext())
            {
                String k = headers_NetEnumerator.next();
                variables.setVariable(k, (Object) message.getHeaders().get_Item(k));
            }
        }
    }
    /// <summary>
/// Executes an instantiation using the body, HTML body and headers of the specified message.
/// </summary>
/// <param name="source">A <see cref="com.aspose.email.MailMessage" /> containing the data.
/// Cannot be null.</param>
/// <returns>A <see cref="com.aspose.email.MailMessage" /> object populated with mail merge field data.</returns>
/// <exception cref="com.aspose.email.System.ArgumentNullException">source is null.</exception>
///
    public final MailMessage merge(MailMessage source)
    {
        if (source == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        variables.clearVariables();
        bindMessage(source);
        return buildMessage();
    }
    /// <summary>
/// Executes an instantiation per actual data table.
/// </summary>
/// <param name="table">A DataTable
/// containing the data.
/// Cannot be null.
/// </param>
/// <param name="mappings"> A <see cref="com.aspose.email.DataColumnMappingCollection" /> that specifies the mappings between the
/// DataColumns
/// of 
/// <paramref name="table">table</paramref>
///  and the fields in the template.
/// Cannot be empty.</param>
/// <returns>A <see cref="com.aspose.email.MailMessageCollection" /> object containing the result of the instantiation.</returns>
/// <exception cref="com.aspose.email.System.ArgumentNullException">table is null or mappings is null.</exception>
/// <exception cref="com.aspose.email.System.ArgumentException">mappings is empty -or- table doesn't have any rows.</exception>
/// <exception cref="com.aspose.email.MailException">The email message cannot be created due to an error.</exception>
///
    public final MailMessageCollection instantiate(DataTable table, DataColumnMappingCollection mappings)
    {
        if (table == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (table.getRows().size() <= 0)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (mappings == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (mappings.size() <= 0)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        MailMessageCollection result = new MailMessageCollection();
        try
        {
            TextBuffer buffer = new TextBuffer(1024);
            for (DataRow r : table.getRows())
            {
                buffer.setLength(0);
                variables.clearVariables();
                for (DataColumnMapping m : mappings)
                {
                    resolveField(m.getDataSetColumn());
                    variables.setVariable(m.getDataSetColumn(), r.get(m.getSourceColumn()));
                }
                result.addItem(buildMessage());
            }
        }
        catch (HeaderParseException ex)
        {
            throw new MailException(ex.getMessage(), ex);
        }
        return result;
    }
    /// <summary>
/// Executes an instantiation per actual data table.
/// </summary>
/// <param name="table">A DataTable
/// containing the data.
/// Cannot be null.
/// </param>
/// <returns>A <see cref="com.aspose.email.MailMessageCollection" /> object containing the result of the instantiation.</returns>
/// <exception cref="com.aspose.email.System.ArgumentNullException">table is null.</exception>
/// <exception cref="com.aspose.email.System.ArgumentException">The <see cref="RowCollection" /> property of 
/// <paramref name="table">data</paramref>
/// is empty.</exception>
/// <exception cref="com.aspose.email.MailException">The email message cannot be created due to an error.</exception>
///
    public final MailMessageCollection instantiate(DataTable table)
    {
        if (table == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (table.getRows().size() <= 0)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        MailMessageCollection results = new MailMessageCollection();
        try
        {
            TextBuffer buffer = new TextBuffer(1024);
            for (DataRow row : table.getRows())
            {
                buffer.setLength(0);
                variables.clearVariables();
                for (DataColumn c : table.getColumns())
                {
                    resolveField(c.getColumnName());
                    variables.setVariable(c.getColumnName(), row.get(c.getOrdinal()));
                }
                results.addItem(buildMessage());
            }
        }
        catch (HeaderParseException ex)
        {
            throw new MailException(ex.getMessage(), ex);
        }
        return results;
    }
    /// <summary>
/// Resets the state of an instantiation.
/// </summary>
public final void reset()
    {
        variables.clearVariables();
    }
    /// <summary>
/// Executes an instantiation per actual data row.
/// </summary>
/// <param name="rows">A DataRowCollection
/// containing the data.
/// Cannot be null.
/// </param>
/// <param name="mappings"> A <see cref="com.aspose.email.DataColumnMappingCollection" /> that specifies the mappings between the
/// DataColumns
/// of 
/// <paramref name="rows">rows</paramref>
///  and the fields in the template.
/// Cannot be empty.</param>
/// <returns>A <see cref="com.aspose.email.MailMessageCollection" /> object containing the result of the instantiation.</returns>
/// <exception cref="com.aspose.email.System.ArgumentNullException">rows is null or mappings is null.</exception>
/// <exception cref="com.aspose.email.System.ArgumentException">mappings is empty -or- rows is empty.</exception>
/// <exception cref="com.aspose.email.MailException">The email message cannot be created due to an error.</exception>
///
    public final MailMessageCollection instantiate(DataRowCollection rows, DataColumnMappingCollection mappings)
    {
        if (rows == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (rows.size() <= 0)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (mappings == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (mappings.size() <= 0)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        MailMessageCollection result = new MailMessageCollection();
        try
        {
            TextBuffer buffer = new TextBuffer(1024);
            for (DataRow r : rows)
            {
                buffer.setLength(0);
                variables.clearVariables();
                for (DataColumnMapping m : mappings)
                {
                    resolveField(m.getDataSetColumn());
                    variables.setVariable(m.getDataSetColumn(), r.get(m.getSourceColumn()));
                }
                result.addItem(buildMessage());
            }
        }
        catch (HeaderParseException ex)
        {
            throw new MailException(ex.getMessage(), ex);
        }
        return result;
    }
    /// <summary>
/// Executes an instantiation per actual data row.
/// </summary>
/// <param name="rows">A DataRowCollection
/// containing the data.
/// Cannot be null.
/// </param>
/// <returns>A <see cref="com.aspose.email.MailMessageCollection" /> object containing the result of the instantiation.</returns>
/// <exception cref="com.aspose.email.System.ArgumentNullException">rows is null.</exception>
/// <exception cref="com.aspose.email.System.ArgumentException">The rows is empty.</exception>
/// <exception cref="com.aspose.email.MailException">The email message cannot be created due to an error.</exception>
///
    public final MailMessageCollection instantiate(DataRowCollection rows)
    {
        if (rows == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (rows.size() <= 0)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        MailMessageCollection results = new MailMessageCollection();
        try
        {
            TextBuffer buffer = new TextBuffer(1024);
            for (DataRow row : rows)
            {
                buffer.setLength(0);
                if (row.getTable() == null)
                    throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
                variables.clearVariables();
                for (DataColumn c : row.getTable().getColumns())
                {
                    resolveField(c.getColumnName());
                    variables.setVariable(c.getColumnName(), row.get(c.getOrdinal()));
                }
                results.addItem(buildMessage());
            }
        }
        catch (HeaderParseException ex)
        {
            throw new MailException(ex.getMessage(), ex);
        }
        return results;
    }
    /// <summary>
/// Executes an instantiation per actual IDataReader.
/// </summary>
/// <param name="reader">An IDataReader.
/// Cannot be null.</param>
/// <returns>A <see cref="com.aspose.email.MailMessageCollection" /> object containing the result of the instantiation.</returns>
/// <exception cref="com.aspose.email.System.ArgumentNullException">The reader is null.</exception>
///
    public final MailMessageCollection instantiate(IDataReader reader)
    {
        if (reader == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        return instantiate(readTable(reader));
    }
    private DataTable readTable(IDataReader reader)
    {
        DataTable schemaTable = reader.getSchemaTable();
        DataTable dataTable = new DataTable();
        ArrayList cNames = new ArrayList();
        for (int i = 0; i < schemaTable.getRows().size(); i++)
        {
            DataColumn column = new DataColumn();
            if (!dataTable.getColumns().contains(schemaTable.getRows().get(i).get(ResourceStringDecoder.decode(new byte[]{})).toString()))
            {
                column.setColumnName(schemaTable.getRows().get(i).get(ResourceStringDecoder.decode(new byte[]{})).toString());
                column.setUnique(ByteStringConverter.toBoolean(schemaTable.getRows().get(i).get(ResourceStringDecoder.decode(new byte[]{}))));
                column.setAllowDBNull(ByteStringConverter.toBoolean(schemaTable.getRows().get(i).get(ResourceStringDecoder.decode(new byte[]{}))));
                column.setReadOnly(ByteStringConverter.toBoolean(schemaTable.getRows().get(i).get(ResourceStringDecoder.decode(new byte[]{}))));
                cNames.addItem(column.getColumnName());
                dataTable.getColumns().add(column);
            }
        }
        while (reader.read())
        {
            DataRow row = dataTable.newRow();
            for (int i = 0; i < cNames.size(); i++)
                row.set((String)cNames.get_Item(i), reader.get((String)cNames.get_Item(i)));
            dataTable.getRows().add(row);
        }
        return dataTable;
    }
    /// <summary>
/// Returns the names of the data fields defined for the template.
/// </summary>
/// <returns>A collection of strings.</returns>
///
    public final IGenericEnumerable<String> getTemplateFields()
    {
        Dictionary<String, Boolean> result = new Dictionary<String, Boolean>();
        for (TemplateNode node : parts.getValues())
        {
            if (node == null)
                continue;
            Iterator iterator = node.getTokens().iterator();
            while (iterator.hasNext())
            {
                TemplateField field = TypeConverter.asType((Node2) iterator.next(), TemplateField.class);
                if (field != null && field.getName() != null && !result.containsKey(field.getName()))
                    result.addItem(field.getName(), true);
            }
        }
        return result.getKeys();
    }
    // Replaces text tokens that reference the given field with field tokens.
    private void resolveField(String field)
    {
        for (TemplateNode node : parts.getValues())
        {
            if (node == null)
                continue;
            for (int i = 0; i < node.getTokens().size(); i++)
            {
                TextNode2 tn = TypeConverter.asType(node.getTokens().get_Item(i), TextNode2.class);
                if (tn != null && StringHelper.contains(tn.getText(), field))
                {
                    String pattern = ResourceStringDecoder.decode(new byte[]{}) + field + ResourceStringDecoder.decode(new byte[]{});
                    if (RegexMatcher.isMatch(tn.getText(), pattern, 8))
                    {
                        node.getTokens().set_Item(i, new TemplateField(tn.getLine(), tn.getColumn(), field));
                        if (i + 1 < node.getTokens().size())
                        {
                            TextNode2 tn1 = TypeConverter.asType(node.getTokens().get_Item(i + 1), TextNode2.class);
                            if (tn1 != null && StringHelper.startsWith(tn1.getText(), "#"))
                                node.getTokens().set_Item(i + 1, new TextNode2(tn1.getLine(), tn1.getColumn(), StringHelper.trimStart(tn1.getText(), new char[]{})));
                        }
                    }
                }
            }
        }
    }
}
