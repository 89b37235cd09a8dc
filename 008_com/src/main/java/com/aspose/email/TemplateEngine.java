/*
 * Turns one template email into merged messages by filling its placeholders with values from
 * another message, a data row, a table, a row collection or a data reader. On construction the
 * template's plain body, HTML body and every header value are parsed once into TemplateDocument
 * trees held in a dictionary, and every later merge shares these trees. Each merge clears the
 * processor's variables, loads fresh name/value pairs into it, and renders a deep clone of the
 * template from the parsed trees. The data-bound paths first call bindColumn, which rewrites
 * matching text nodes in those shared trees into variable nodes, so the rewrite persists across
 * calls. Routines registered on the shared processor stay active for every later merge.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.lang.BooleanConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.strings.StringMatcher;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Template engine for email messages.</p>
 <p>The TemplateEngine class lets developers merge their data against a template email message.</p>
*/
public final class TemplateEngine {
    /**
     * Holds both the registered routines and the current variable values; this one instance is
     * reused by every merge, so variables are cleared before each one.
     */
    private final TemplateProcessor routines;
    /**
     * Never rendered into directly; buildMessage deep-clones it for each output message.
     */
    private final MailMessage template;
    /**
     * Parsed trees keyed by the decoded body and HTML-body keys or by header name; buildMessage
     * looks up the same keys, and bindColumn edits these trees in place.
     */
    private final Dictionary<String, TemplateDocument> templates;
    /** 
     Creates a template engine from a template file.
     
     @param fileName Template file name.
    */
    public TemplateEngine(String fileName) {
        // Null and empty names both fail here, before any file access.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        this.template = MailMessage.load(fileName);
        this.routines = new TemplateProcessor();
        this.templates = new Dictionary<String, TemplateDocument>();
        // parseTemplates must stay last, as it reads the loaded template and fills the dictionary
        // created just above.
        this.parseTemplates();
    }
    
    /** 
     Creates a template engine from a template message.
     
     @param templateMessage Template message.
    */
    public TemplateEngine(MailMessage templateMessage) {
        if (templateMessage == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        // The message is kept by reference; templated parts are parsed now, but buildMessage
        // clones this object at merge time, so later changes to its non-templated parts reach the
        // output.
        this.template = templateMessage;
        this.routines = new TemplateProcessor();
        this.templates = new Dictionary<String, TemplateDocument>();
        this.parseTemplates();
    }
    
    private void parseTemplates() {
        // A null or empty body gets no entry, so buildMessage leaves that part of the clone as the
        // template had it.
        if (!StringHelper.isNullOrEmpty(this.template.getBody())) {
            TemplateDocument node = TemplateDocument.parse(EncodedStrings.decode(new byte[]{}), this.template.getBody(), false);
            this.templates.addItem(EncodedStrings.decode(new byte[]{}), node);
        }
        
        if (!StringHelper.isNullOrEmpty(this.template.getHtmlBody())) {
            TemplateDocument node = TemplateDocument.parse(EncodedStrings.decode(new byte[]{}), this.template.getHtmlBody(), false);
            this.templates.addItem(EncodedStrings.decode(new byte[]{}), node);
        }
        
        // Every header value is parsed, whether or not it contains a placeholder, and stored under
        // the header's own name so buildMessage can match it back.
        for (String header : this.template.getHeaders()) {
            TemplateDocument node = TemplateDocument.parse(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{}), this.template.getHeaders().get_Item(header), false);
            this.templates.addItem(header, node);
        }
    }
    
    /** 
     Registers a routine with TemplateEngine object.
     
     @param name Routine name.
     @param routine Routine to register.
    */
    public final void registerRoutine(String name, TemplateRoutine routine) {
        if (name == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        
        if (name.length() <= 0) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        
        // Registering an existing name replaces the earlier routine rather than failing, so the
        // last registration wins.
        if (!this.routines.getRoutines().containsKey(name)) {
            this.routines.getRoutines().addItem(name, routine);
        }
        else {
            this.routines.getRoutines().set_Item(name, routine);
        }
    }
    
    /** 
     Checks if a routine is already registered.
     
     @param name Routine name.
     @return true if already registered.
    */
    public final boolean isRoutineRegistered(String name) {
        if (name == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        
        if (name.length() <= 0) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        
        return this.routines.getRoutines().containsKey(name);
    }
    
    /** 
     Unregisters a routine with TemplateEngine object.
     
     @param name Routine name.
    */
    public final void unregisterRoutine(String name) {
        if (name == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        
        if (name.length() <= 0) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        
        // Removing a name that was never registered is a silent no-op.
        if (this.routines.getRoutines().containsKey(name)) {
            this.routines.getRoutines().removeItemByKey(name);
        }
    }
    
    private void loadValues(MailMessage message) {
        // Body and HTML body become variables under fixed keys; each header of the source message
        // follows under its own name.
        this.routines.setVariable(EncodedStrings.decode(new byte[]{}), (Object) message.getBody());
        this.routines.setVariable(EncodedStrings.decode(new byte[]{}), (Object) message.getHtmlBody());
        for (String header : message.getHeaders()) {
            this.routines.setVariable(header, (Object) message.getHeaders().get_Item(header));
        }
    }
    
    /** 
     Actual merge method.
     
     @param source Source message to be merged.
     @return Merged output.
    */
    public final MailMessage merge(MailMessage source) {
        if (source == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        
        // Clearing first keeps values from an earlier merge or instantiate call from leaking into
        // this output.
        this.routines.clearVariables();
        this.loadValues(source);
        return buildMessage();
    }
    
    private MailMessage buildMessage() {
        // Cloning per call leaves the template untouched, so the engine can produce many messages
        // from it.
        MailMessage message = this.template.deepClone();
        if (this.templates.containsKey(EncodedStrings.decode(new byte[]{}))) {
            message.setBody(this.renderTemplate(this.templates.get_Item(EncodedStrings.decode(new byte[]{}))));
        }
        
        if (this.templates.containsKey(EncodedStrings.decode(new byte[]{}))) {
            message.setHtmlBody(this.renderTemplate(this.templates.get_Item(EncodedStrings.decode(new byte[]{}))));
        }
        
        // Each header on the clone is replaced by its rendered tree when one was parsed under that
        // name; others keep the template's value.
        for (String header : message.getHeaders()) {
            if (this.templates.containsKey(header)) {
                message.getHeaders().set(header, this.renderTemplate(this.templates.get_Item(header)));
            }
        }
        
        return message;
    }
    
    private String renderTemplate(TemplateDocument node) {
        TextBuilder buffer = new TextBuilder(1024);
        StringBuilderWriter writer = new StringBuilderWriter(buffer);
        try {
            // The processor writes the tree's nodes through the writer into the buffer, using the
            // variables and routines it holds at this moment.
            this.routines.writeAll(writer, node.getNodes());
        } 
        finally {
            // The writer is disposed even when writing throws, and the buffer is read only
            // afterwards, so it holds the full output of writeAll.
            if (writer != null) {
                writer.dispose();
            }
        }
        return buffer.toString();
    }
    
    /** 
     Actual merge method.
     
     @param row Source row to be merged.
     @return Merged MailMessage object.
    */
    public final MailMessage merge(DataRow row) {
        if (row == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        
        // The row's table supplies the column list; a detached row or a table with no columns is
        // rejected before any variables are cleared.
        DataTable table = row.getTable();
        if (table == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        
        if (table.getColumns().size() == 0) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        
        this.routines.clearVariables();
        // bindColumn runs before the value is set so that text nodes naming the column become
        // variable nodes that buildMessage renders with this value; for columns A and B, A is
        // bound and set, then B.
        for (DataColumn column : table.getColumns()) {
            this.bindColumn(column.getColumnName());
            this.routines.setVariable(column.getColumnName(), row.get(column.getColumnName()));
        }
        
        return buildMessage();
    }
    
    /** 
     Clears all variable values.
    */
    public final void reset() {
        // Registered routines survive; only variable values are dropped.
        this.routines.clearVariables();
    }
    
    /** 
     Actual instantiate (Mail Merge) method.
     
     @param table Source table to be instantiated.
     @param mappings Column mappings.
     @return Resulting MailMessageCollection object.
    */
    public final MailMessageCollection instantiate(DataTable table, DataColumnMappingCollection mappings) {
        // All arguments are checked before any message is built; an empty table or an empty
        // mapping set throws ArgumentException.
        if (table == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        
        if (table.getRows().size() <= 0) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        
        if (mappings == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        
        if (mappings.size() <= 0) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        
        MailMessageCollection messages = new MailMessageCollection();
        try {
            TextBuilder buffer = new TextBuilder(1024);
            // Rows are processed in order, one output message per row, and the collection keeps
            // that order.
            for (DataRow row : table.getRows()) {
                buffer.setLength(0);
                this.routines.clearVariables();
                // Each mapping names the template variable by its DataSetColumn and reads the row
                // by its SourceColumn; a mapping from source column X to dataset column Y makes
                // the row's X value available to the template as Y.
                for (DataColumnMapping mapping : (Iterable<DataColumnMapping>) mappings) {
                    this.bindColumn(mapping.getDataSetColumn());
                    this.routines.setVariable(mapping.getDataSetColumn(), row.get(mapping.getSourceColumn()));
                }
                
                messages.addItem(buildMessage());
            }
            
            return messages;
        } 
        catch (TemplateParseException ex) {
            throw new MailException(ex.getMessage(), ex);
        }
    }
    
    /** 
     Actual instantiate (Mail Merge) method.
     
     @param table Table to instantiate.
     @return Resulting MailMessageCollection object.
    */
    public final MailMessageCollection instantiate(DataTable table) {
        if (table == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        
        if (table.getRows().size() <= 0) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        
        MailMessageCollection messages = new MailMessageCollection();
        try {
            TextBuilder buffer = new TextBuilder(1024);
            for (DataRow row : table.getRows()) {
                buffer.setLength(0);
                this.routines.clearVariables();
                // Columns come from the table and values are read by ordinal, so variable names
                // equal the column names and every row binds the same set.
                for (DataColumn column : table.getColumns()) {
                    this.bindColumn(column.getColumnName());
                    this.routines.setVariable(column.getColumnName(), row.get(column.getOrdinal()));
                }
                
                messages.addItem(buildMessage());
            }
            
            return messages;
        } 
        catch (TemplateParseException ex) {
            throw new MailException(ex.getMessage(), ex);
        }
    }
    
    /** 
     Actual instantiate (Mail Merge) method.
     
     @param rows Rows to be instantiated.
     @param mappings Column mappings.
     @return Resulting MailMessage collection.
    */
    public final MailMessageCollection instantiate(DataRowCollection rows, DataColumnMappingCollection mappings) {
        if (rows == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        
        // An empty collection is rejected up front, like an empty table in the other overloads.
        if (rows.size() <= 0) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        
        if (mappings == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        
        if (mappings.size() <= 0) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        
        MailMessageCollection messages = new MailMessageCollection();
        try {
            TextBuilder buffer = new TextBuilder(1024);
            for (DataRow row : rows) {
                buffer.setLength(0);
                this.routines.clearVariables();
                for (DataColumnMapping mapping : (Iterable<DataColumnMapping>) mappings) {
                    this.bindColumn(mapping.getDataSetColumn());
                    this.routines.setVariable(mapping.getDataSetColumn(), row.get(mapping.getSourceColumn()));
                }
                
                messages.addItem(buildMessage());
            }
            
            return messages;
        } 
        catch (TemplateParseException ex) {
            throw new MailException(ex.getMessage(), ex);
        }
    }
    
    /** 
     Instantiates the passed rows collection.
     
     @param rows The rows collection.
     @return Instantiated rows.
    */
    public final MailMessageCollection instantiate(DataRowCollection rows) {
        if (rows == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        
        if (rows.size() <= 0) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        
        MailMessageCollection messages = new MailMessageCollection();
        try {
            TextBuilder buffer = new TextBuilder(1024);
            for (DataRow row : rows) {
                buffer.setLength(0);
                // Each row is checked on its own because the collection is not tied to one table;
                // a detached row stops the whole call with ArgumentException, not MailException,
                // since only TemplateParseException is caught.
                if (row.getTable() == null) {
                    throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
                }
                
                this.routines.clearVariables();
                // Columns come from each row's own table, so rows from different tables in one
                // collection bind different variable sets.
                for (DataColumn column : row.getTable().getColumns()) {
                    this.bindColumn(column.getColumnName());
                    this.routines.setVariable(column.getColumnName(), row.get(column.getOrdinal()));
                }
                
                messages.addItem(buildMessage());
            }
            
            return messages;
        } 
        catch (TemplateParseException ex) {
            throw new MailException(ex.getMessage(), ex);
        }
    }
    
    /** 
     Instantiates a data reader.
     
     @param reader Data reader to be instantiated.
     @return The generated MailMessageCollection.
    */
    public final MailMessageCollection instantiate(IDataReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        
        // The reader is read to its end into an in-memory table first; a reader with no rows then
        // fails the row-count check in instantiate(DataTable).
        return this.instantiate(this.readTable(reader));
    }
    
    private DataTable readTable(IDataReader reader) {
        // Each row of the schema table describes one result column; its fields supply the column
        // name and the unique, allow-null and read-only flags.
        DataTable schemaTable = reader.getSchemaTable();
        DataTable table = new DataTable();
        ArrayList columns = new ArrayList();
        for (int i = 0; i < schemaTable.getRows().size(); i++) {
            DataColumn column = new DataColumn();
            // A name already in the table is skipped, so the first schema row for a repeated name
            // wins and later ones add nothing.
            if (!table.getColumns().contains(schemaTable.getRows().get(i).get(EncodedStrings.decode(new byte[]{})).toString())) {
                column.setColumnName(schemaTable.getRows().get(i).get(EncodedStrings.decode(new byte[]{})).toString());
                column.setUnique(BooleanConverter.toBoolean(schemaTable.getRows().get(i).get(EncodedStrings.decode(new byte[]{}))));
                column.setAllowDBNull(BooleanConverter.toBoolean(schemaTable.getRows().get(i).get(EncodedStrings.decode(new byte[]{}))));
                column.setReadOnly(BooleanConverter.toBoolean(schemaTable.getRows().get(i).get(EncodedStrings.decode(new byte[]{}))));
                // This list mirrors the column order and drives the copy loop below, which reads
                // each field from the reader by name.
                columns.addItem(column.getColumnName());
                table.getColumns().add(column);
            }
            
        }
        
        // Each read advances the reader one record; its values are copied by column name into a
        // new row, which is then added to the table. The reader is not closed here.
        while (reader.read()) {
            DataRow row = table.newRow();
            for (int i = 0; i < columns.size(); i++) {
                row.set((String)columns.get_Item(i), reader.get((String)columns.get_Item(i)));
            }
            
            table.getRows().add(row);
        }
        
        return table;
    }
    
    // Replaces text nodes that reference the column with variable nodes bound to it.
    private void bindColumn(String columnName) {
        // Rewrites every parsed tree, so one call affects the body, the HTML body and all headers,
        // and the changes remain for later merges.
        for (TemplateDocument node : this.templates.getValues()) {
            for (int i = 0; i < node.getNodes().size(); i++) {
                TextNode textNode = TypeCast.as(node.getNodes().get_Item(i), TextNode.class);
                // The substring test filters out unrelated text nodes before the match against the
                // built token.
                if (textNode != null && StringHelper.contains(textNode.getText(), columnName)) {
                    String token = StringHelper.concat(new String[]{});
                    if (StringMatcher.matches(textNode.getText(), token, 4)) {
                        // The replacement keeps the text node's line and column, and the list size
                        // does not change, so the index stays valid; once replaced, the node is no
                        // longer a TextNode and later calls skip it.
                        node.getNodes().set_Item(i, new VariableNode(textNode.getLine(), textNode.getColumn(), columnName));
                        // The bounds check lets the last node in a tree be replaced without
                        // reading past the end.
                        if (i + 1 < node.getNodes().size()) {
                            TextNode nextText = TypeCast.as(node.getNodes().get_Item(i + 1), TextNode.class);
                            // When the following text begins with "#", that node is rebuilt at the
                            // same position with its start trimmed by StringHelper.trimStart.
                            if (nextText != null && StringHelper.startsWith(nextText.getText(), "#")) {
                                node.getNodes().set_Item(i + 1, new TextNode(nextText.getLine(), nextText.getColumn(), StringHelper.trimStart(nextText.getText(), new char[]{})));
                            }
                            
                        }
                        
                    }
                    
                }
                
            }
            
        }
        
    }
    
}
