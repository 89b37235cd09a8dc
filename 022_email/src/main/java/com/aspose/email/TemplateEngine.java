package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.n.TextBuilderWriter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Provides functionality for producing mail messages based on template messages and 
 data from various data sources such as <code>DataRow</code>, <code>DataTable</code>, 
 <code>DataRowCollection</code> and <code>IDataReader</code>.</p>
*/
public final class TemplateEngine
{
    /** 
     Initializes a new instance of the {@link TemplateEngine} class, using a message template that has the specified file name.
    
     @param templateFullName The full name of the file that contains the message template.
    */
    public TemplateEngine(String templateFullName)
    {
        if (StringExtensions.isNullOrEmpty(templateFullName)) throw new ArgumentException(zbny.a(new byte[]{}));
        
        templateMessage = MailMessage.load(templateFullName);
        evaluator = new TemplateEvaluator();
        nodesByName = new Dictionary<String, TemplateNode>();
        
        initialize();
    }
    
    private void initialize()
    {
        TemplateNode node;
        
        if (!StringExtensions.isNullOrEmpty(templateMessage.getBody()))
        {
            node = TemplateNode.parse(zbny.a(new byte[]{}), templateMessage.getBody(), false);
            nodesByName.addItem(zbny.a(new byte[]{}), node);
        }
        
        if (!StringExtensions.isNullOrEmpty(templateMessage.getHtmlBody()))
        {
            node = TemplateNode.parse(zbny.a(new byte[]{}), templateMessage.getHtmlBody(), false);
            nodesByName.addItem(zbny.a(new byte[]{}), node);
        }
        
        for (String key : templateMessage.getHeaders())
        {
            node = TemplateNode.parse(StringExtensions.format(zbny.a(new byte[]{}), new Object[]{}), templateMessage.getHeaders().get_Item(key), false);
            nodesByName.addItem(key, node);
        }
    }

    /**
     Initializes a new instance of the {@link TemplateEngine} class, using the specified template message.

     @param itsTemplateMessage The message used as the template.
    */
    public TemplateEngine(MailMessage itsTemplateMessage)
    {
        if (itsTemplateMessage == null)
        {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        this.templateMessage = itsTemplateMessage;
        this.evaluator = new TemplateEvaluator();
        this.nodesByName = new Dictionary<String, TemplateNode>();

        initialize();
    }
    
    /** 
     Registers custom function.
    
     @param routineName The name of the function.
     @param routine <see cref="TemplateRoutine"/>
     delegate.
    */
    public final void registerRoutine(String routineName, TemplateRoutine routine)
    {
        if (routineName == null) throw new ArgumentNullException(zbny.a(new byte[]{}));
        if (routineName.length() <= 0) throw new ArgumentException(zbny.a(new byte[]{}));
        if (!evaluator.getRoutines().containsKey(routineName))
        {
            evaluator.getRoutines().addItem(routineName, routine);
        }
        else
        {
            evaluator.getRoutines().set_Item(routineName, routine);
        }
    }
    
    /** 
     Determines whether the function with the specified name is registered.
    
     @param routineName The name of the function.
     @return <code>true</code> if registered; otherwise <code>false</code>.
    */
    public final boolean isRoutineRegistered(String routineName)
    {
        if (routineName == null) throw new ArgumentNullException(zbny.a(new byte[]{}));
        if (routineName.length() <= 0) throw new ArgumentException(zbny.a(new byte[]{}));
        
        return evaluator.getRoutines().containsKey(routineName);
    }
    
    /** 
     Unregisters the function with the specified name.
    
     @param routineName The name of the function.
    */
    public final void unregisterRoutine(String routineName)
    {
        if (routineName == null) throw new ArgumentNullException(zbny.a(new byte[]{}));
        if (routineName.length() <= 0) throw new ArgumentException(zbny.a(new byte[]{}));
        if (evaluator.getRoutines().containsKey(routineName)) evaluator.getRoutines().removeItemByKey(routineName);
    }
    
    private void loadVariables(MailMessage message)
    {
        evaluator.setVariable(zbny.a(new byte[]{}), (Object) message.getBody());
        evaluator.setVariable(zbny.a(new byte[]{}), (Object) message.getHtmlBody());
        
        for (String key : message.getHeaders())
        {
            evaluator.setVariable(key, (Object) message.getHeaders().get_Item(key));
        }
    }
    
    /** 
     Performs a fine mail merge using the <code>MailMessage</code> objects specified 
     in the template message and the specified data mail message.
    
     @param data The data mail message to use for the mail merge.
     @return The result of the mail merge.
    */
    public final MailMessage merge(MailMessage data)
    {
        if (data == null) throw new ArgumentNullException(zbny.a(new byte[]{}));

        evaluator.clearVariables();
        loadVariables(data);
        return buildMessage();
    }
    
    private MailMessage buildMessage()
    {
    	MailMessage result = templateMessage.deepClone();
    	
    	if (nodesByName.containsKey(zbny.a(new byte[]{})))
    	{
    	    result.setBody(renderNode(nodesByName.get_Item(zbny.a(new byte[]{}))));
    	}
    	
    	if (nodesByName.containsKey(zbny.a(new byte[]{})))
    	{
    	    result.setHtmlBody(renderNode(nodesByName.get_Item(zbny.a(new byte[]{}))));
    	}

    	for (String key : result.getHeaders())
    	{
        	TemplateNode[] node = new  TemplateNode[] { null };
    
        	if (nodesByName.tryGetValue(key, node) && ( node[0] != null ))
        	{
            	result.getHeaders().set(key, renderNode(node[0]));
        	}
    	}

    	return result;
    }

    private String renderNode(TemplateNode node)
    {
        TextBuilder sb = new TextBuilder(1024);
        TextBuilderWriter w = new TextBuilderWriter(sb);
        try
        {
        	evaluator.writeAll(w, node.getNodes());
        }
        finally
        {
            if (w != null) w.dispose();
        }
        return sb.toString();
    }
    
    /** 
     Performs a fine mail merge using the specified data row object and the
     <code>MailMessage</code> objects specified in the template message.
    
     @param dataRow The <code>DataRow</code> that contains the data to use for the mail merge.
     @return The result of the mail merge.
    */
    public final MailMessage merge(DataRow dataRow)
    {
        if (dataRow == null) throw new ArgumentNullException(zbny.a(new byte[]{}));
        
        DataTable table = dataRow.getTable();
        if (table == null) throw new ArgumentNullException(zbny.a(new byte[]{}));
        if (table.getColumns().size() == 0) throw new ArgumentException(zbny.a(new byte[]{}));
        
        evaluator.clearVariables();
        for (DataColumn column : table.getColumns())
        {
            markField(column.getColumnName());
            evaluator.setVariable(column.getColumnName(), dataRow.get(column.getColumnName()));
        }
        
        return buildMessage();
    }
    
    /** 
     Resets evaluation contexts and clears all the user defined variables 
     in the context of the host template message.
    */
    public final void reset()
    {
        evaluator.clearVariables();
    }
    
    /** 
     Generates a collection of <code>MailMessage</code> objects using the 
     specified <code>DataTable</code> object and the data column mappings.
    
     @param dataTable The <code>DataTable</code> instance that contains the data used to generate the messages.
     @param columnMappings The mappings between the data fields contained in the <code>DataTable</code> object and the template fields.
     @return The generated mail messages.
    */
    public final MailMessageCollection instantiate(DataTable dataTable, DataColumnMappingCollection columnMappings)
    {
        if (dataTable == null) throw new ArgumentNullException(zbny.a(new byte[]{}));
        if (dataTable.getRows().size() <= 0) throw new ArgumentException(zbny.a(new byte[]{}));
        if (columnMappings == null) throw new ArgumentNullException(zbny.a(new byte[]{}));
        if (columnMappings.size() <= 0) throw new ArgumentException(zbny.a(new byte[]{}));
        
        MailMessageCollection messages = new MailMessageCollection();
        TextBuilder sb = null;
        
        try
        {
        	sb = new TextBuilder(1024);
            for (DataRow dataRow : dataTable.getRows())
            {
                sb.setLength(0);
                evaluator.clearVariables();

                for (DataColumnMapping columnMapping : columnMappings)
                {
                    markField(columnMapping.getDataSetColumn());
                    evaluator.setVariable(columnMapping.getDataSetColumn(), dataRow.get(columnMapping.getSourceColumn()));
                }
                
                messages.addItem(buildMessage());
            }
        }
        catch (TemplateException ex)
        {
            throw new MailException(ex.getMessage(), ex);
        }
        
        return messages;
    }
    
    /** 
     Generates a collection of <code>MailMessage</code> objects using the 
     specified <code>DataTable</code> object.
    
     @param dataTable The <code>DataTable</code> instance that contains the data used to generate the messages.
     @return The collection of generated <code>MailMessage</code> objects.
    */
    public final MailMessageCollection instantiate(DataTable dataTable)
    {
        if (dataTable == null) throw new ArgumentNullException(zbny.a(new byte[]{}));
        if (dataTable.getRows().size() <= 0) throw new ArgumentException(zbny.a(new byte[]{}));
        
        MailMessageCollection messages = new MailMessageCollection();
        TextBuilder sb = null;
        
        try
        {
        	sb = new TextBuilder(1024);
            for (DataRow dataRow : dataTable.getRows())
            {
                sb.setLength(0);
                evaluator.clearVariables();
    
                for (DataColumn column : dataTable.getColumns())
                {
                    markField(column.getColumnName());
                    evaluator.setVariable(column.getColumnName(), dataRow.get(column.getOrdinal()));
                }
                
                messages.addItem(buildMessage());
            }
        }
        catch (TemplateException ex)
        {
            throw new MailException(ex.getMessage(), ex);
        }
        
        return messages;
    }
    
    /** 
     Generates a collection of <code>MailMessage</code> objects using the 
     specified <code>DataRowCollection</code> object and the data column mappings.
    
     @param dataRows The <code>DataRowCollection</code> instance that contains the data used to generate the messages.
     @param columnMappings The mappings between the data fields contained in the <code>DataRowCollection</code> object and the template fields.
     @return The generated mail messages.
    */
    public final MailMessageCollection instantiate(DataRowCollection dataRows, DataColumnMappingCollection columnMappings)
    {
        if (dataRows == null) throw new ArgumentNullException(zbny.a(new byte[]{}));
        if (dataRows.size() <= 0) throw new ArgumentException(zbny.a(new byte[]{}));
        if (columnMappings == null) throw new ArgumentNullException(zbny.a(new byte[]{}));
        if (columnMappings.size() <= 0) throw new ArgumentException(zbny.a(new byte[]{}));

        MailMessageCollection messages = new MailMessageCollection();
        TextBuilder sb = null;
        
        try
        {
        	sb = new TextBuilder(1024);
            
        	for (DataRow dataRow : dataRows)
            {
                sb.setLength(0);
                evaluator.clearVariables();

                for (DataColumnMapping columnMapping : columnMappings)
                {
                    markField(columnMapping.getDataSetColumn());
                    evaluator.setVariable(columnMapping.getDataSetColumn(), dataRow.get(columnMapping.getSourceColumn()));
                }
                
                messages.addItem(buildMessage());
            }
        }
        catch (TemplateException ex)
        {
            throw new MailException(ex.getMessage(), ex);
        }

        return messages;
    }
    
    /** 
     Generates a collection of <code>MailMessage</code> objects using the 
     specified <code>DataRowCollection</code> object.
    
     @param dataRows The <code>DataRowCollection</code> instance that contains the data used to generate the messages.
     @return The generated mail messages.
    */
    public final MailMessageCollection instantiate(DataRowCollection dataRows)
    {
        if (dataRows == null) throw new ArgumentNullException(zbny.a(new byte[]{}));
        if (dataRows.size() <= 0) throw new ArgumentException(zbny.a(new byte[]{}));
        
        MailMessageCollection messages = new MailMessageCollection();
        TextBuilder sb = null;
        
        try
        {
        	sb = new TextBuilder(1024);
            for (DataRow dataRow : dataRows)
            {
                sb.setLength(0);
    
                if (dataRow.getTable() == null) throw new ArgumentException(zbny.a(new byte[]{}));
                
                evaluator.clearVariables();
                for (DataColumn column : dataRow.getTable().getColumns())
                {
                    markField(column.getColumnName());
                    evaluator.setVariable(column.getColumnName(), dataRow.get(column.getOrdinal()));
                }
                
                messages.addItem(buildMessage());
            }
        }
        catch (TemplateException ex)
        {
            throw new MailException(ex.getMessage(), ex);
        }
        
        return messages;
    }
    
    /** 
     Generates a collection of <code>MailMessage</code> objects using the 
     specified <code>IDataReader</code> object.
    
     @param dataReader The <code>IDataReader</code> instance that contains data to use to generate the messages.
     @return The generated mail messages.
    */
    public final MailMessageCollection instantiate(IDataReader dataReader)
    {
        if (dataReader == null) throw new ArgumentNullException(zbny.a(new byte[]{}));
        return instantiate(readDataTable(dataReader));
    }
    
    /** 
     Enumerates the template fields specified in the current template.
    
     @return The <code>IGenericEnumerable{T}</code> object produced from the current <code>TemplateEngine</code> object.
    */
    public final IGenericEnumerable<String> getTemplateFields()
    {
        Dictionary<String, Boolean> result = new Dictionary<String, Boolean>();
        
        for (TemplateNode node : nodesByName.getValues())
        {
            if (node == null) continue;
            for (TemplateElement element : node.getNodes())
            {
                TemplateField field = TypeCaster.cast(element, TemplateField.class);
                if (field != null)
                {
                    if ((field.getName() != null) && !result.containsKey(field.getName()))
                    {
                    	result.addItem(field.getName(), true);
                    }
                }
            }
        }
        
        return result.getKeys();
    }
    
    private DataTable readDataTable(IDataReader dataReader)
    {
        DataTable schemaTable = dataReader.getSchemaTable();
        
        DataTable table = new DataTable();
        
        ArrayList columnnNames = new ArrayList(); 
        
        for (int i = 0; i < schemaTable.getRows().size(); ++i)
        {
            DataColumn column = new DataColumn();
            if (!table.getColumns().contains(schemaTable.getRows().get(i).get(zbny.a(new byte[]{})).toString()))
            {
            	column.setColumnName(schemaTable.getRows().get(i).get(zbny.a(new byte[]{})).toString());
            	column.setUnique(Base64.toBoolean(schemaTable.getRows().get(i).get(zbny.a(new byte[]{}))));
            	column.setAllowDBNull(Base64.toBoolean(schemaTable.getRows().get(i).get(zbny.a(new byte[]{}))));
            	column.setReadOnly(Base64.toBoolean(schemaTable.getRows().get(i).get(zbny.a(new byte[]{}))));
            	
            	columnnNames.addItem(column.getColumnName());
            	table.getColumns().add(column);
            }
        }
        
        while (dataReader.read())
        {
            DataRow row = table.newRow();
            for (int i = 0; i < columnnNames.size(); ++i)
            {
                row.set((String)columnnNames.get_Item(i), dataReader.get((String)columnnNames.get_Item(i)));
            }
            
            table.getRows().add(row);
        }
        
        return table;
    }
    
    // Replaces text tokens that hold the given field marker with template field elements.
    private void markField(String fieldName)
    {
        for (TemplateNode node : nodesByName.getValues())
        {
            if (node == null) continue;
            
            for (int k = 0; k < node.getNodes().size(); ++k)
            {
                TextToken textToken = TypeCaster.cast(node.getNodes().get_Item(k), TextToken.class);
                if (textToken == null) continue;
                
                if (!StringExtensions.contains(textToken.getText(), fieldName)) continue;
                
                String needleToken = zbny.a(new byte[]{}) + fieldName + zbny.a(new byte[]{});

                if (!Pattern2.matchesAt(textToken.getText(), needleToken, 8)) continue;
                
                node.getNodes().set_Item(k, new TemplateField(textToken.getStart(), textToken.getLength(), fieldName));
                
                if ((k + 1) < node.getNodes().size())
                {
                    TextToken nextTextToken = TypeCaster.cast(node.getNodes().get_Item(k + 1), TextToken.class);
                    if (nextTextToken != null)
                    {
                        if (StringExtensions.startsWith(nextTextToken.getText(), "#"))
                        {
                            node.getNodes().set_Item(k + 1, new TextToken(nextTextToken.getStart(), nextTextToken.getLength(), StringExtensions.trim(nextTextToken.getText(), new char[] { })));
                        }
                    }
                }
            }
        }
    }
    
    private final TemplateEvaluator evaluator;
    private final MailMessage templateMessage;
    private final Dictionary<String, TemplateNode> nodesByName;
}
