package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.internal.text.CodePage;
import org.junit.jupiter.api.Test;

class VCardPropertyTest
{
    @Test
    void parsesNameParametersAndQuotedPrintableValue()
    {
        VCardProperty p = VCardProperty.parse("item1.note;TYPE=HOME;ENCODING=QUOTED-PRINTABLE;CHARSET=UTF-8:K=C3=B6ln=\r\nA", CodePage.getASCII());
        assertEquals("NOTE", p.getName());
        assertArrayEquals(new String[]{"TYPE=HOME"}, p.getParameters());
        assertEquals("K\u00f6lnA", p.getValue());
    }

    @Test
    void writesALineThatParsesBack()
    {
        VCardProperty p = new VCardProperty();
        p.setName("X-GENDER");
        p.setParameters(new String[]{"TYPE=X"});
        p.setValue("Male");
        assertEquals("X-GENDER;TYPE=X:Male\r\n", p.toString());
        assertEquals("Male", VCardProperty.parse(p.toString().trim(), CodePage.getASCII()).getValue());
    }

    @Test
    void compoundValuesEscapeSemicolons()
    {
        String joined = VCardProperty.joinValue(new String[]{"Doe", "John;Jr", "", null});
        assertEquals("Doe;John\\;Jr", joined);
        assertArrayEquals(new String[]{"Doe", "John;Jr"}, VCardProperty.splitValue(joined));
    }

    @Test
    void contentLinesFindNamesWithoutCase()
    {
        ContentLines lines = new ContentLines();
        VCardProperty tel = new VCardProperty();
        tel.setName("TEL");
        lines.addItem(tel);
        lines.addItem(VCardProperty.parse("tel;WORK:1", CodePage.getASCII()));
        assertEquals(2, lines.getItems("Tel").length);
        lines.removeByName("tel");
        assertEquals(0, lines.size());
    }

    @Test
    void listValuesSplitAtUnescapedCommas()
    {
        assertArrayEquals(new String[]{"Work", "a,b", "Home"}, VCardProperty.parseList("Work,a\\,b,Home"));
    }

    @Test
    void putReplacesTheLineOfThatName()
    {
        ContentLines lines = new ContentLines();
        lines.addItem(VCardProperty.parse("NOTE:old", CodePage.getASCII()));
        lines.addItem(VCardProperty.parse("FN:x", CodePage.getASCII()));
        VCardProperty note = new VCardProperty();
        note.setValue("new");
        lines.put("NOTE", note);
        assertEquals(2, lines.size());
        assertEquals("new", lines.get("note").getValue());
    }
}
