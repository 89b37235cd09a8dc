package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.io.StringWriter;
import com.aspose.email.internal.lang.Convert;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Provides class that supplies functionality to create email from template.

 <p>###Remarks
 TemplateEngine class provides functionality to create custom emails from email template message (designed with placeholders) and data.
 User can design the email template with placeholders and supply template message to TemplateEngine. Data can be supplied as IDataReader,
 DataRow, DataTable, DataRowCollection and a MailMessage object. Further, calling merge or instantiate methods with the above mentioned
 datasources returns mail messages built from template with actual values supplied in datasources.
 */
public final class TemplateEngine {
    private final TemplateRenderer routines;
    private final MailMessage template;
    private final Dictionary<String, TemplateNode> templateParts;

    /**
     Instantiates TemplateEngine object with mail message as template.

     @param fileName The template file name.
     */
    public TemplateEngine(String fileName) {
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.template = MailMessage.load(fileName);
        this.routines = new TemplateRenderer();
        this.templateParts = new Dictionary<String, TemplateNode>();
        loadTemplateParts();
    }

    private void loadTemplateParts() {
        if (!StringUtils.isNullOrEmpty(this.template.getBody())) {
            TemplateNode node = TemplateNode.parse(ResourceStringDecoder.decode(new byte[]{}), this.template.getBody(), false);
            this.templateParts.addItem(ResourceStringDecoder.decode(new byte[]{}), node);
        }

        if (!StringUtils.isNullOrEmpty(this.template.getHtmlBody())) {
            TemplateNode node = TemplateNode.parse(ResourceStringDecoder.decode(new byte[]{}), this.template.getHtmlBody(), false);
            this.templateParts.addItem(ResourceStringDecoder.decode(new byte[]{}), node);
        }

        for (String header : this.template.getHeaders()) {
            TemplateNode node = TemplateNode.parse(StringUtils.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{}),
                    this.template.getHeaders().get_Item(header),
                    false);
            this.templateParts.addItem(header, node);
        }
    }

    /**
     Instantiates TemplateEngine object with mail message as template.

     @param templateMessage The template message.
     */
    public TemplateEngine(MailMessage templateMessage) {
        if (templateMessage == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.template = templateMessage;
        this.routines = new TemplateRenderer();
        this.templateParts = new Dictionary<String, TemplateNode>();
        loadTemplateParts();
    }

    /**
     Register custom routine to template engine by name. User needs to subclass TemplateRoutine and supply
     the object to register routine. A routine already registered under the same name is replaced.

     @param name The routine name.
     @param routine New template routine object implementing specific functionality.
     */
    public final void registerRoutine(String name, TemplateRoutine routine) {
        if (name == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (name.length() <= 0) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!this.routines.getRoutines().containsKey(name)) {
            this.routines.getRoutines().addItem(name, routine);
        } else {
            this.routines.getRoutines().set_Item(name, routine);
        }
    }

    /**
     Determines whether a specific routine name is registered with the routines.

     @param name The routine name.
     @return true if routine name exist, otherwise false.
     */
    public final boolean isRoutineRegistered(String name) {
        if (name == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (name.length() <= 0) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        return this.routines.getRoutines().containsKey(name);
    }

    /**
     Unregister a particular routine from the template engine, unregister does not affect already template email object or
     template object created previously and will not be effected by templateEngine object (no track of instantiated templates)

     @param name The routine name.
     */
    public final void unregisterRoutine(String name) {
        if (name == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (name.length() <= 0) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (this.routines.getRoutines().containsKey(name)) {
            this.routines.getRoutines().removeItemByKey(name);
        }
    }

    private void bindValues(MailMessage message) {
        this.routines.setVariable(ResourceStringDecoder.decode(new byte[]{}),
                (Object)message.getBody());
        this.routines.setVariable(ResourceStringDecoder.decode(new byte[]{}),
                (Object)message.getHtmlBody());

        for (String header : message.getHeaders()) {
            this.routines.setVariable(header, (Object)message.getHeaders().get_Item(header));
        }
    }

    /**
     Creates a new instance of mail message from the TemplateEngine object.

     @param source The template values.
     @return Mail message object.
     */
    public final MailMessage merge(MailMessage source) {
        if (source == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.routines.clearVariables();
        bindValues(source);
        return buildMessage();
    }

    private MailMessage buildMessage() {
        MailMessage mail = this.template.deepClone();
        if (this.templateParts.containsKey(ResourceStringDecoder.decode(new byte[]{}))) {
            mail.setBody(renderPart(this.templateParts.get_Item(ResourceStringDecoder.decode(new byte[]{}))));
        }

        if (this.templateParts.containsKey(ResourceStringDecoder.decode(new byte[]{}))) {
            mail.setHtmlBody(renderPart(this.templateParts.get_Item(ResourceStringDecoder.decode(new byte[]{}))));
        }

        for (String header : mail.getHeaders()) {
            if (this.templateParts.containsKey(header)) {
                mail.getHeaders().set(header, renderPart(this.templateParts.get_Item(header)));
            }
        }

        return mail;
    }

    private String renderPart(TemplateNode part) {
        TextBuilder sb = new TextBuilder(1024);
        StringWriter textWriter = new StringWriter(sb);
        try {
            this.routines.renderAll(textWriter, part.getNodes());
        } finally {
            if (textWriter != null) {
                textWriter.dispose();
            }
        }

        return sb.toString();
    }

    /**
     Produces output from a template with placeholders in it, and data present in a System.Data.DataRow.
     Each DataColumn in DataRow must have ColumnName property defined to be accessible.

     @param row DataRow object contains values to merge in template.
     @return Mail message object.
     */
    public final MailMessage merge(DataRow row) {
        if (row == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        DataTable dt = row.getTable();
        if (dt == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (dt.getColumns().size() == 0) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.routines.clearVariables();
        for (DataColumn dc : dt.getColumns()) {
            bindColumn(dc.getColumnName());
            this.routines.setVariable(dc.getColumnName(), row.get(dc.getColumnName()));
        }

        return buildMessage();
    }

    /**
     Reset template engine object, clears previously bound values.
     */
    public final void reset() {
        this.routines.clearVariables();
    }

    /**
     Produces outputs from a template with placeholders in it, and data present in a
     System.Data.DataTable.
     Each DataColumn in DataTable must have ColumnName property defined to be accessible.

     @param table Data table containing values to merge in template.
     @param mappings Contains information about the columns in the DataTables
     and the corresponding placeholders in the Template message.
     @return Collection of mail message objects.
     */
    public final MailMessageCollection instantiate(DataTable table, DataColumnMappingCollection mappings) {
        if (table == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (table.getRows().size() <= 0) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (mappings == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (mappings.size() <= 0) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        MailMessageCollection messages = new MailMessageCollection();
        try {
            TextBuffer sb = new TextBuffer(1024);
            for (DataRow row : table.getRows()) {
                sb.setLength(0);
                this.routines.clearVariables();
                for (DataColumnMapping map : (Iterable<DataColumnMapping>) mappings) {
                    bindColumn(map.getDataSetColumn());
                    this.routines.setVariable(map.getDataSetColumn(), row.get(map.getSourceColumn()));
                }
                messages.addItem(buildMessage());
            }

            return messages;
        } catch (ParseFailureException pf) {
            throw new MailException(pf.getMessage(), pf);
        }
    }

    /**
     Produces output from a template with placeholders in it, and data present in a
     System.Data.DataTable.
     Each DataColumn in DataTable must have ColumnName property defined to be accessible.

     @param table Data table containing values to merge in template.
     @return Collection of mail message objects.
     */
    public final MailMessageCollection instantiate(DataTable table) {
        if (table == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (table.getRows().size() <= 0) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        MailMessageCollection messages = new MailMessageCollection();
        try {
            TextBuffer sb = new TextBuffer(1024);
            for (DataRow row : table.getRows()) {
                sb.setLength(0);
                this.routines.clearVariables();
                for (DataColumn col : table.getColumns()) {
                    bindColumn(col.getColumnName());
                    this.routines.setVariable(col.getColumnName(), row.get(col.getOrdinal()));
                }
                messages.addItem(buildMessage());
            }

            return messages;
        } catch (ParseFailureException pf) {
            throw new MailException(pf.getMessage(), pf);
        }
    }

    /**
     Produces output from a template with placeholders in it, and data present in a
     System.Data.DataRowCollection.
     Each DataColumn in DataRowCollection must have ColumnName property defined to be accessible.

     @param rows The row collection which contains values to merge in template.
     @param mappings The column mappings contains information about the source columns in DataTable
     and the corresponding placeholders in the Template message.
     @return Collection of mail message objects.
     */
    public final MailMessageCollection instantiate(DataRowCollection rows, DataColumnMappingCollection mappings) {
        if (rows == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (rows.size() <= 0) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (mappings == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (mappings.size() <= 0) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        MailMessageCollection messages = new MailMessageCollection();
        try {
            TextBuffer sb = new TextBuffer(1024);
            for (DataRow row : rows) {
                sb.setLength(0);
                this.routines.clearVariables();
                for (DataColumnMapping map : (Iterable<DataColumnMapping>) mappings) {
                    bindColumn(map.getDataSetColumn());
                    this.routines.setVariable(map.getDataSetColumn(), row.get(map.getSourceColumn()));
                }
                messages.addItem(buildMessage());
            }

            return messages;
        } catch (ParseFailureException pf) {
            throw new MailException(pf.getMessage(), pf);
        }
    }

    /**
     Produces outputs from a template with placeholders in it, and data present in a
     System.Data.DataRowCollection.
     Each DataColumn in DataRowCollection must have ColumnName property defined to be accessible.

     @param rows The row collection which contains values to merge in template.
     @return Collection of mail message objects.
     */
    public final MailMessageCollection instantiate(DataRowCollection rows) {
        if (rows == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (rows.size() <= 0) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        MailMessageCollection messages = new MailMessageCollection();
        try {
            TextBuffer sb = new TextBuffer(1024);
            for (DataRow row : rows) {
                sb.setLength(0);
                if (row.getTable() == null) {
                    throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
                }

                this.routines.clearVariables();
                for (DataColumn col : row.getTable().getColumns()) {
                    bindColumn(col.getColumnName());
                    this.routines.setVariable(col.getColumnName(), row.get(col.getOrdinal()));
                }
                messages.addItem(buildMessage());
            }

            return messages;
        } catch (ParseFailureException pf) {
            throw new MailException(pf.getMessage(), pf);
        }
    }

    /**
     Produces outputs from a template with placeholders in it, and data present in a
     System.Data.IDataReader.
     Each DataColumn in DataTable must have ColumnName property defined to be accessible.

     @param reader The data reader containing values to merge in template.
     @return Collection of mail message objects.
     */
    public final MailMessageCollection instantiate(IDataReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        return instantiate(readTable(reader));
    }

    private DataTable readTable(IDataReader dr) {
        DataTable dtSchema = dr.getSchemaTable();
        DataTable dt = new DataTable();
        ArrayList columnList = new ArrayList();
        for (int j = 0; j < dtSchema.getRows().size(); j++) {
            DataColumn column = new DataColumn();
            if (!dt.getColumns().contains(dtSchema.getRows().get(j).get(ResourceStringDecoder.decode(new byte[]{})).toString())) {
                column.setColumnName(dtSchema.getRows().get(j).get(ResourceStringDecoder.decode(new byte[]{})).toString());
                column.setUnique(Convert.toBoolean(dtSchema.getRows().get(j).get(ResourceStringDecoder.decode(new byte[]{}))));
                column.setAllowDBNull(Convert.toBoolean(dtSchema.getRows().get(j).get(ResourceStringDecoder.decode(new byte[]{}))));
                column.setReadOnly(Convert.toBoolean(dtSchema.getRows().get(j).get(ResourceStringDecoder.decode(new byte[]{}))));
                columnList.addItem(column.getColumnName());
                dt.getColumns().add(column);
            }
        }
        while (dr.read()) {
            DataRow dataRow = dt.newRow();
            for (int i = 0; i < columnList.size(); i++) {
                dataRow.set((String)columnList.get_Item(i), dr.get((String)columnList.get_Item(i)));
            }
            dt.getRows().add(dataRow);
        }

        return dt;
    }

    // Replaces literal nodes that refer to the given column with named ranges in every template part.
    private void bindColumn(String columnName) {
        for (TemplateNode body : this.templateParts.getValues()) {
            for (int i = 0; i < body.getNodes().size(); i++) {
                LiteralNode ln = TypeCast.tryCast(body.getNodes().get_Item(i), LiteralNode.class);
                if (ln != null && StringUtils.contains(ln.getText(), columnName)) {
                    String ph = StringUtils.concat(new String[]{});
                    if (ln.getText().endsWith(ph)) {
                        body.getNodes().set_Item(i, new NamedExchangeRange(ln.getLine(), ln.getColumn(), columnName));
                        if (i + 1 < body.getNodes().size()) {
                            LiteralNode nextln = TypeCast.tryCast(body.getNodes().get_Item(i + 1),
                                    LiteralNode.class);
                            if (nextln != null && StringUtils.startsWith(nextln.getText(), "#")) {
                                body.getNodes().set_Item(i + 1,
                                        new LiteralNode(nextln.getLine(), nextln.getColumn(), StringUtils.trimStart(nextln.getText(), new char[]{})));
                            }
                        }
                    }
                }
            }
        }
    }
}
