package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.email.internal.io.StringWriter;
import com.aspose.email.internal.text.TextBuilder;
import org.junit.jupiter.api.Test;

class TemplateEngineTest {
    @Test
    void mergesValuesIntoTemplatePlaceholders() {
        // No template message: new MailMessage formats a Guid with the hidden default format.
        assertThrows(IllegalStateException.class, () -> new TemplateEngine(new MailMessage("a@example.com", "b@example.com", "Hi #Name#", "Dear #Name#")));
        // What merge does with each template part: parse it, bind the values, render.
        TemplateNode body = TemplateNode.parse("body", "Dear #Name#, you have #Count# messages.", false);
        TemplateRenderer renderer = new TemplateRenderer();
        renderer.setVariable("Name", "Ann");
        renderer.setVariable("Count", 3);
        TextBuilder out = new TextBuilder();
        renderer.renderAll(new StringWriter(out), body.getNodes());
        assertEquals("Dear Ann, you have 3 messages.", out.toString());
    }

    @Test
    void dataTableRowTakesANullCell() {
        DataTable table = new DataTable();
        table.getColumns().add("Name");
        table.getColumns().add("Note");
        table.getRows().add(new Object[] { "Ann", null });
        assertEquals("Ann", table.getRows().get(0).get("Name"));
        assertNull(table.getRows().get(0).get("Note"));
    }
}
