/*
 * Turns one template MailMessage into filled-in copies. The plain body, the HTML body and each
 * header are parsed once into token fragments. The fragments are keyed by fixed names for the two
 * bodies and by header name for the headers. Each merge or instantiate call resets the shared
 * TemplateContext and binds values into it, whether from a MailMessage, a data row, mapped
 * columns, or a data reader copied into a table. buildMessage then deep-clones the template and
 * swaps in rendered text. bindField rewrites fragment tokens in place, so fields it creates stay
 * in the shared fragments for later calls on the same engine.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Message Template is used repeatedly with different data values 
 to create/generate new email messages.</p>
 <p>The template message can be merged with:</p>
 <ul>
 <li>MailMessage</li>
 <li>DataRow</li>
 <li>DataTable</li>
 <li>DataRowCollection</li>
 <li>IDataReader</li>
 </ul>
 <p>Template has parts where the data will be merged with the template: 
 the body, the HTML body and the headers of the template message.</p>

*/

public final class TemplateEngine
{
    /**
     * Loads the template message from a file; a null or empty name throws ArgumentException before
     * any loading happens.
     */
    public TemplateEngine(String fileName)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        template = MailMessage.load(fileName);
        context = new TemplateContext();
        fragments = new Dictionary<String, TemplateFragment>();
        // loadFragments reads template and fills fragments, so it must run after both fields are
        // assigned.
        loadFragments();
    }

    /**
     * A null or empty body gets no fragment, so buildMessage leaves that body as it was cloned
     * from the template.
     */
    private void loadFragments() 
    {
        if (!StringHelper.isNullOrEmpty(template.getBody()))
        {
            final TemplateFragment node = TemplateFragment.parse(StringDecoder.decode(new byte[]{}), template.getBody(), false);
            fragments.addItem(StringDecoder.decode(new byte[]{}), node);
        }

        if (!StringHelper.isNullOrEmpty(template.getHtmlBody()))
        {
            final TemplateFragment node = TemplateFragment.parse(StringDecoder.decode(new byte[]{}), template.getHtmlBody(), false);
            fragments.addItem(StringDecoder.decode(new byte[]{}), node);
        }

        // Each template header gets a fragment keyed by its own header name, which buildMessage
        // later looks up for the same header on the clone.
        for (final String header : template.getHeaders())
        {
            final TemplateFragment node = TemplateFragment.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { }), template.getHeaders().get_Item(header), false);
            fragments.addItem(header, node);
        }
    }

    /**
     * Keeps a reference to the given message rather than loading one. Its fragments are parsed
     * only here, so later edits to its bodies are not re-parsed. buildMessage still clones the
     * message as it stands at that time.
     */
    public TemplateEngine(MailMessage templateMessage)
    {
        if (templateMessage == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        template = templateMessage;
        context = new TemplateContext();
        fragments = new Dictionary<String, TemplateFragment>();
        loadFragments();
    }

    /** 
     Registers the routine.
     
     @param name The name.
     @param routine The routine.
     
    */
    public final void registerRoutine(String name, TemplateRoutine routine)
    {
        // A null name throws ArgumentNullException and an empty one throws ArgumentException.
        // Registering an existing name replaces its routine instead of adding a second entry.
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (name.length() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        if (!context.getRoutines().containsKey(name))
            context.getRoutines().addItem(name, routine);
        else
            context.getRoutines().set_Item(name, routine);
    }

    /** 
     Determines whether the routine is registered.
     
     @param name The name.
     @return
       <c>true</c> if the routine is registered; otherwise, <c>false</c>.
     
    */
    public final boolean isRoutineRegistered(String name)
    {
        // Applies the same null and empty checks as registerRoutine, so an invalid name throws
        // rather than returning false.
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (name.length() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        return context.getRoutines().containsKey(name);
    }

    /** 
     Unregisters the routine.
     
     @param name The name.
     
    */
    public final void unregisterRoutine(String name)
    {
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (name.length() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        // Removing a name that was never registered does nothing.
        if (context.getRoutines().containsKey(name))
            context.getRoutines().removeItemByKey(name);
    }

    /**
     * Binds the source's plain body and HTML body under fixed variable names, and every header
     * under its own name. Unlike the data-row paths this never calls bindField, so values reach
     * only tokens that are already field tokens.
     */
    private void bindMessage(final com.aspose.email.MailMessage message)
    {
        context.setVariable(StringDecoder.decode(new byte[]{}), (Object) message.getBody());
        context.setVariable(StringDecoder.decode(new byte[]{}), (Object) message.getHtmlBody());
        for (final String header : message.getHeaders())
        {
            context.setVariable(header, (Object) message.getHeaders().get_Item(header));
        }
    }

    /** 
     Builds the data from template and given MailMessage.
     
     @param source The mail message.
     @return The final MailMessage built with the template.
     
    */
    public final com.aspose.email.MailMessage merge(com.aspose.email.MailMessage source)
    {
        if (source == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        // The context is reset before binding, as in every other entry point, so the result is
        // built from the values bound in this call.
        context.reset();
        bindMessage(source);
        return buildMessage();
    }

    private MailMessage buildMessage()
    {
        // Working on a deep clone keeps the template unchanged for the next merge. Parts with no
        // fragment keep the template's content.
        final MailMessage resultMsg = template.deepClone();
        if (fragments.containsKey(StringDecoder.decode(new byte[]{})))
            resultMsg.setBody(renderFragment(fragments.get_Item(StringDecoder.decode(new byte[]{}))));
        if (fragments.containsKey(StringDecoder.decode(new byte[]{})))
            resultMsg.setHtmlBody(renderFragment(fragments.get_Item(StringDecoder.decode(new byte[]{}))));
        // Loops over the clone's headers, so a header with no matching fragment, or a null one,
        // keeps its template value.
        for (final String header : resultMsg.getHeaders())
        {
            // The one-element array acts as the out parameter for tryGetValue.
            TemplateFragment node[] = new TemplateFragment[]{null};
            if (fragments.tryGetValue(header, node) && (node[0] != null))
            {
                resultMsg.getHeaders().set(header, renderFragment(node[0]));
            }
        }
        return resultMsg;
    }

    /**
     * Evaluates every token of the fragment against the current context into a builder starting at
     * 1024 characters. Any TemplateException from evaluation propagates to the caller.
     */
    private String renderFragment(TemplateFragment node) 
    {
        final TextBuilder sb = new TextBuilder(1 * 1024);
        final StringBuilderWriter writer = new StringBuilderWriter(sb);
        try 
        {
            context.evaluateAll(writer, node.getTokens());
        }
        finally 
        {
            if (writer != null)
                writer.dispose();
        }

        return sb.toString();
    }

    /** 
     Builds the data from template and given data row.
     
     @param row The data row.
     @return The final MailMessage built with the template.
     
    */
    public final MailMessage merge(DataRow row)
    {
        // The row must belong to a table that has at least one column. Otherwise
        // ArgumentNullException or ArgumentException is thrown before the context is touched.
        if (row == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        final DataTable table = row.getTable();
        if (table == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (table.getColumns().size() == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        context.reset();
        // For each column, matching text tokens are first turned into field tokens. The row's
        // value is then bound under the column name so rendering can find it.
        for (final DataColumn column : table.getColumns())
        {
            bindField(column.getColumnName());
            context.setVariable(column.getColumnName(), row.get(column.getColumnName()));
        }

        return buildMessage();
    }

    /** 
     Resets the template context.
     
    */
    public final void reset()
    {
        context.reset();
    }

    /** 
     Basic substitution of values.
     
     @param table The datatable.
     @param mappings The columns mappings to map data from data table to template fields.
     @return A collection of email messages based upon the data in the data table.
     
    */
    public final MailMessageCollection instantiate(DataTable table, DataColumnMappingCollection mappings)
    {
        // Both the table and the mappings must be non-null and non-empty. Each message is built
        // from one row.
        if (table == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (table.getRows().size() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        if (mappings == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (mappings.size() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        MailMessageCollection messages = new MailMessageCollection();
        try 
        {
            final TextBuilder builder = new TextBuilder(1 * 1024);
            for (final DataRow dataRow : table.getRows())
            {
                builder.setLength(0);
                context.reset();
                // The mapping's DataSetColumn names the template field and its SourceColumn names
                // the table column to read. For example, a mapping from source column "mail" to
                // field "To" puts each row's "mail" value into the "To" field.
                for (DataColumnMapping mapping : mappings)
                {
                    bindField(mapping.getDataSetColumn());
                    context.setVariable(mapping.getDataSetColumn(), dataRow.get(mapping.getSourceColumn()));
                }

                ((MailMessageCollection) messages).addItem(buildMessage());
            }

        }
        catch (TemplateException e)
        {
            // A TemplateException from any row aborts the whole call as a MailException. Messages
            // already built for earlier rows are not returned.
            throw new MailException(e.getMessage(), e);
        }
        return messages;
    }

    /**
     * Without mappings, every column of the table is bound under its own name, and the value is
     * read by the column's ordinal.
     */
    public final MailMessageCollection instantiate(DataTable table)
    {
        if (table == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (table.getRows().size() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        MailMessageCollection messages = new MailMessageCollection();
        try 
        {
            final TextBuilder builder = new TextBuilder(1 * 1024);
            for (final DataRow dataRow : table.getRows())
            {
                builder.setLength(0);
                context.reset();
                for (DataColumn column : table.getColumns())
                {
                    bindField(column.getColumnName());
                    context.setVariable(column.getColumnName(), dataRow.get(column.getOrdinal()));
                }

                ((MailMessageCollection) messages).addItem(buildMessage());
            }

        }
        catch (TemplateException e)
        {
            throw new MailException(e.getMessage(), e);
        }
        return messages;
    }

    /** 
     Basic substitution of values.
     
     @param rows the data rows.
     @param mappings The columns mappings to map data from data table to template fields.
     @return A collection of email messages based upon the data in the data rows.
     
    */
    public final MailMessageCollection instantiate(DataRowCollection rows, DataColumnMappingCollection mappings)
    {
        if (rows == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (rows.size() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        if (mappings == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (mappings.size() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        MailMessageCollection messages = new MailMessageCollection();
        try 
        {
            final TextBuilder builder = new TextBuilder(1 * 1024);
            for (final DataRow dataRow : rows)
            {
                builder.setLength(0);
                context.reset();
                for (DataColumnMapping mapping : mappings)
                {
                    bindField(mapping.getDataSetColumn());
                    context.setVariable(mapping.getDataSetColumn(), dataRow.get(mapping.getSourceColumn()));
                }

                ((MailMessageCollection) messages).addItem(buildMessage());
            }

        }
        catch (TemplateException e)
        {
            throw new MailException(e.getMessage(), e);
        }
        return messages;
    }

    /**
     * Each row's own table supplies the columns, so rows from different tables may be mixed in one
     * collection.
     */
    public final MailMessageCollection instantiate(DataRowCollection rows)
    {
        if (rows == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (rows.size() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        MailMessageCollection messages = new MailMessageCollection();
        try 
        {
            final TextBuilder builder = new TextBuilder(1 * 1024);
            for (final DataRow dataRow : rows)
            {
                builder.setLength(0);
                // A row detached from any table throws ArgumentException. That exception is not
                // caught below, so it escapes unwrapped rather than as MailException.
                if (dataRow.getTable() == null)
                    throw new ArgumentException(StringDecoder.decode(new byte[]{}));
                context.reset();
                for (DataColumn column : dataRow.getTable().getColumns())
                {
                    bindField(column.getColumnName());
                    context.setVariable(column.getColumnName(), dataRow.get(column.getOrdinal()));
                }

                ((MailMessageCollection) messages).addItem(buildMessage());
            }

        }
        catch (TemplateException e)
        {
            throw new MailException(e.getMessage(), e);
        }
        return messages;
    }

    /** 
     Basic substitution of values.
     
     @param reader the data reader.
     @return A collection of email messages based upon the data read by the data reader.
     
    */
    public final MailMessageCollection instantiate(IDataReader reader)
    {
        // The reader is first copied fully into a table, so a reader with no rows ends in the
        // ArgumentException from instantiate(DataTable).
        if (reader == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        return instantiate(readTable(reader));
    }

    /** 
     Gets the template fields.
     
     @return Template fields.
     
    */
    public final IGenericEnumerable<String> getTemplateFields()
    {
        // The dictionary serves as a set so each field name is reported once even if it appears in
        // several fragments.
        Dictionary<String, Boolean> fields = new Dictionary<String, Boolean>();
        for (TemplateFragment node : fragments.getValues())
        {
            if (node == null)
                continue;
            // Only tokens that are already TemplateField count, so names turned into fields by
            // bindField show up only after such a bind has run.
            for (final TemplateToken token : node.getTokens())
            {
                final TemplateField field = (TemplateField)((token instanceof TemplateField) ? token : null);
                if ((field != null) && (field.getName() != null))
                {
                    if (!fields.containsKey(field.getName()))
                        fields.addItem(field.getName(), true);
                }
            }
        }

        return fields.getKeys();
    }

    /**
     * Builds one column per schema row. Each column takes its name and three boolean flags from
     * fixed schema columns, and the flags are converted with Base64Util.toBoolean.
     */
    private DataTable readTable(IDataReader reader)
    {
        final DataTable schemaTable = reader.getSchemaTable();
        final DataTable table = new DataTable();
        ArrayList columnNames = new ArrayList();
        for (int colNum = 0; (colNum < schemaTable.getRows().size()); colNum++)
        {
            final DataColumn column = new DataColumn();
            // A repeated column name is skipped. For example, schema rows A, B, A give columns A
            // and B, and columnNames holds only [A, B].
            if (!table.getColumns().contains(schemaTable.getRows().get(colNum).get(StringDecoder.decode(new byte[]{})).toString()))
            {
                column.setColumnName(schemaTable.getRows().get(colNum).get(StringDecoder.decode(new byte[]{})).toString());
                column.setUnique(Base64Util.toBoolean(schemaTable.getRows().get(colNum).get(StringDecoder.decode(new byte[]{}))));
                column.setAllowDBNull(Base64Util.toBoolean(schemaTable.getRows().get(colNum).get(StringDecoder.decode(new byte[]{}))));
                column.setReadOnly(Base64Util.toBoolean(schemaTable.getRows().get(colNum).get(StringDecoder.decode(new byte[]{}))));
                columnNames.addItem(column.getColumnName());
                table.getColumns().add(column);
            }

        }

        // Reads until read() returns false, filling every kept column of each new row by name from
        // the reader's current record.
        while (reader.read())
        {
            final DataRow row = table.newRow();
            for (int colNum = 0; (colNum < columnNames.size()); colNum++)
            {
                row.set((String) columnNames.get_Item(colNum), reader.get((String) columnNames.get_Item(colNum)));
            }

            table.getRows().add(row);
        }

        return table;
    }

    /**
     * Turns the text tokens of the fragments that hold the given field into field tokens.
     * 
    */
    private void bindField(String fieldName)
    {
        // Every fragment is scanned, and a matching text token is replaced in place, so the change
        // persists in the shared fragments for later calls.
        for (TemplateFragment node : fragments.getValues())
        {
            if (node == null)
                continue;
            for (int i = 0; (i < node.getTokens().size()); i++)
            {
                final TemplateText text = (TemplateText)((node.getTokens().get_Item(i) instanceof TemplateText) ? node.getTokens().get_Item(i) : null);
                // A plain substring check on the bare name cheaply filters tokens before the
                // delimited search.
                if ((text != null) && (StringHelper.contains(text.getText(), fieldName)))
                {
                    final String id = StringDecoder.decode(new byte[]{}) + fieldName + StringDecoder.decode(new byte[]{});
                    // The name is wrapped in fixed delimiters and searched for with option 8. On a
                    // match the entire text token is replaced by a field token at the same line
                    // and column.
                    if (CharsetConverter.contains(text.getText(), id, 8))
                    {
                        node.getTokens().set_Item(i, new TemplateField(text.getLine(), text.getColumn(), fieldName));
                        // The bounds check keeps the look-ahead from reading past the last token.
                        if ((i + 1) < node.getTokens().size())
                        {
                            final TemplateText nextText = (TemplateText)((node.getTokens().get_Item(i + 1) instanceof TemplateText) ? node.getTokens().get_Item(i + 1) : null);
                            // A following text token that starts with "#" is rebuilt through
                            // trimStart at its original line and column.
                            if ((nextText != null) && (StringHelper.startsWith(nextText.getText(), "#")))
                            {
                                node.getTokens().set_Item(i + 1, new TemplateText(nextText.getLine(), nextText.getColumn(), StringHelper.trimStart(nextText.getText(), new char[] {})));
                            }

                        }
                    }

                }

            }

        }
    }

    /**
     * One context is shared by every call on this engine, which is why each merge and instantiate
     * path resets it before binding.
     */
    private final TemplateContext context;
    private final com.aspose.email.MailMessage template;
    /**
     * Keys are fixed names for the two bodies plus each template header name. Values hold the
     * parsed tokens that bindField may rewrite.
     */
    private final Dictionary<String, TemplateFragment> fragments;
}
