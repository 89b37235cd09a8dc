/*
 * Converts paragraph text in both directions between chart XML paragraph data (field, run and
 * line-break elements) and a slide paragraph collection. fillParagraphs splits run and field text
 * at carriage returns into separate paragraphs, turns line-break elements into a vertical-tab
 * character, and merges neighbouring plain portions with equal formatting. writeParagraphs splits
 * each portion's text at vertical tabs into runs or fields with line-break elements between them.
 * When the previous paragraph's unsupported props report something and its format equals the
 * current one, it appends a "\r\n" run instead of starting a new paragraph.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.chartxml.ChartParagraphData;
import com.aspose.slides.textbody.FieldElement;
import com.aspose.slides.textbody.LineBreakElement;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.SpAutofit;
import com.aspose.slides.chartxml.TextCharacterProperties;
import com.aspose.slides.chartxml.TextRun;
import java.util.Iterator;

class ParagraphSerializer
{
    /**
     * Only '\r' is searched for as the start of a line ending, so a lone '\n' stays inside the
     * line text.
     */
    static final char[] CARRIAGE_RETURN_CHARS = {'\r'};

    /**
     * Names map in order to the switch cases in fillParagraphs: 0 for a field, 1 for a run and 2
     * for a line break.
     */
    private static final DrawingElementNames elementKinds = new DrawingElementNames("fld", "r", "bR");

    public static void fillParagraphs(IParagraphCollection paragraphs, ChartParagraphData[] inParagraphs, ConversionContext context)
    {
        // Null input leaves the collection untouched. Any other input first clears it, so existing
        // paragraphs are replaced rather than appended to.
        if (inParagraphs == null)
            return;

        paragraphs.clear();
        for (int i = 0; i < inParagraphs.length; i++)
        {
            ChartParagraphData inParagraph = inParagraphs[i];
            // These casts assume the concrete ParagraphCollection and PortionCollection. Any other
            // implementation throws ClassCastException.
            IParagraph outParagraph = ((ParagraphCollection)paragraphs).addParagraph();
            ParagraphFormatConverter.readParagraphFormat(outParagraph.getParagraphFormat(), inParagraph.getParagraphProperties(), context);

            // lastPortion is the merge target for the next element. It is reset to null whenever a
            // new paragraph is opened, so portions never merge across paragraphs.
            IPortion lastPortion = null;
            for (int j = 0; j < inParagraph.getElements().length; j++)
            {
                NamedElement element = inParagraph.getElements()[j];
                // A portion is added for every element up front and may be removed again by the
                // merge step after the switch.
                IPortion outPortion = ((PortionCollection)outParagraph.getPortions()).addPortion();
                switch (elementKinds.indexOf(element.getName()))
                {
                    case 0: // field
                    case 1: // run
                    {
                        TextCharacterProperties runProperties;
                        String text;

                        if ("fld".equals(element.getName()))
                        {
                            FieldElement field = (FieldElement)element.getContent();
                            outPortion.addField(field.getFieldType());
                            ParagraphFormatConverter.readParagraphFormat(((Field)outPortion.getField()).getData().getFormat(), field.getParagraphInfo(),
                                                                         context);
                            ((Field)outPortion.getField()).getData().setFieldType(field.getFieldInfo().getTypeName());
                            runProperties = field.getFieldRunProperties();
                            String ftext = field.getText();

                            // A field with null text is treated as empty, so the line splitting
                            // below receives a string from this branch.
                            if (ftext == null)
                                ftext = "";

                            text = ftext;
                        }
                        else
                        { // r
                            TextRun run = (TextRun)element.getContent();
                            runProperties = run.getRunProperties();
                            text = run.getText();
                        }
                        RunPropertiesMapper.applyRunProperties(outPortion.getPortionFormat(), runProperties, context);

                        // p[0] holds the index just past the last consumed line ending and is
                        // advanced by nextLine.
                        int[] p = new int[] {0}; // emulate ref argument
                        String line = null;
                        // Each carriage return closes the current portion and opens a new
                        // paragraph with the same paragraph and run formatting. Example:
                        // "a\r\nb\rc" leaves "a" in the current paragraph, then "b" in a new one,
                        // and after the loop "c" in a third, taken from p[0] = 5.
                        while ((line = nextLine(text, p)) != null)
                        {
                            outPortion.setText(line);
                            ((ParagraphFormat)outParagraph.getParagraphFormat()).getPptxUnsupportedProps().setFlag(true);
                            lastPortion = null;

                            outParagraph = ((ParagraphCollection)paragraphs).addParagraph();
                            ParagraphFormatConverter.readParagraphFormat(outParagraph.getParagraphFormat(), inParagraph.getParagraphProperties(),
                                                                         context);
                            outPortion = ((PortionCollection)outParagraph.getPortions()).addPortion();
                            RunPropertiesMapper.applyRunProperties(outPortion.getPortionFormat(), runProperties, context);
                        }

                        // Takes the text after the last line ending, or the whole text when no
                        // ending was found and p[0] is still 0. A text ending in '\r' leaves an
                        // empty last portion.
                        outPortion.setText(p[0] > 0 ? text.substring(p[0]) : text);
                        break;
                    }
                    case 2: // lineBreak
                    {
                        LineBreakElement br = (LineBreakElement)element.getContent();
                        // Character 11 is the vertical tab, which stands for a line break inside a
                        // paragraph. writeParagraphs splits portion text on the same 0x0b.
                        outPortion.setText("" + (char)11);
                        RunPropertiesMapper.applyRunProperties(outPortion.getPortionFormat(), br.getRunProperties(), context);
                        break;
                    }
                    default:
                        throw new com.aspose.slides.p6a2feef8.convert.ParseException(StringHelper.concat("Unknown element \"", element.getName(), "\""));
                }

                // A merge needs equal formats and neither portion being a field. The text is
                // appended to lastPortion and the just-added portion, which is always the last
                // one, is removed.
                if (lastPortion != null && ((PortionFormat)lastPortion.getPortionFormat()).isEqual(outPortion.getPortionFormat()) &&
                        lastPortion.getField() == null && outPortion.getField() == null)
                {
                    lastPortion.setText(StringHelper.concat(((Portion)lastPortion).getRawText(), ((Portion)outPortion).getRawText()));
                    ((PortionCollection)outParagraph.getPortions()).removeLast();
                }
                else
                {
                    lastPortion = outPortion;
                }
            }

            // End properties become a trailing empty portion carrying the paragraph's end
            // formatting. It is dropped again when its format equals the portion before it.
            TextCharacterProperties endProps = inParagraph.getEndProps();
            if (endProps != null)
            {
                IPortion lastOutPortion = ((PortionCollection)outParagraph.getPortions()).addPortion();
                RunPropertiesMapper.applyRunProperties(lastOutPortion.getPortionFormat(), endProps, context);

                if (outParagraph.getPortions().getCount() > 1)
                {
                    IPortion previousPortion = outParagraph.getPortions()
                            .get_Item(outParagraph.getPortions().getCount() - 2);
                    if (((PortionFormat)lastOutPortion.getPortionFormat())
                            .isEqual(previousPortion.getPortionFormat()))
                    {
                        // remove unnecessary trailing blank portion
                        ((PortionCollection)outParagraph.getPortions()).removeLast();
                    }
                }
            }
            else if ("".equals(((Paragraph)outParagraph).getRawText()) && paragraphs.getCount() >= 2 &&
                    paragraphs.get_Item(paragraphs.getCount() - 2).getPortions().getCount() > 0)
            {
                // empty paragraph takes the formatting of the previous paragraph's last portion
                IParagraph prev = paragraphs.get_Item(paragraphs.getCount() - 2);
                // The index getCount() - 2 is the previous paragraph because the current one was
                // added last. The condition above guarantees it has a last portion to copy from.
                PortionFormat format = (PortionFormat)((PortionCollection)outParagraph.getPortions()).addPortion().getPortionFormat();
                format.copyFrom((PortionFormat)prev.getPortions()
                        .get_Item(prev.getPortions().getCount() - 1).getPortionFormat());
            }
        }
    }

    public static void writeParagraphs(IParagraphCollection paragraphs, SpAutofit dest, PresentationResourceCache cache)
    {
        // An empty collection still writes one empty paragraph data entry.
        if (paragraphs.getCount() == 0)
        {
            dest.addParagraphData();
        }
        else
        {
            // prev and destParagraph are kept across iterations so a rejoined paragraph can
            // continue writing into the data created for an earlier paragraph.
            Paragraph prev = null;
            ChartParagraphData destParagraph = null;

            for (Iterator outParagraphEnum = paragraphs.iterator(); outParagraphEnum.hasNext(); )
            {
                Paragraph paragraph = (Paragraph)outParagraphEnum.next();

                // In the rejoin case no new paragraph data is made. The previous paragraph's last
                // portion format goes onto a run whose text is "\r\n", so reading back splits at
                // this point again. destParagraph is set here because prev is non-null only after
                // a previous iteration.
                if (prev != null && prev.getFormat().getPptxUnsupportedProps().hasUnsupported() &&
                        prev.getFormat().isEqualTo(paragraph.getFormat()))
                {
                    destParagraph.pendingRuns.set(null);
                    Portion lastPortion = (Portion)prev.getPortions()
                            .get_Item(prev.getPortions().getCount() - 1);

                    TextRun run = (TextRun)destParagraph.elementsByKind.get("r").getContent();
                    RunPropertiesMapper.fillRunProperties(lastPortion.getPortionFormat(), run.runProperties, cache);
                    run.setText("\r\n");
                }
                else
                {
                    destParagraph = dest.addParagraphData();
                    ParagraphFormatConverter.writeParagraphFormat(paragraph.getParagraphFormat(),
                                                                  destParagraph.paragraphProps, cache);
                }

                for (IPortion portion: paragraph.getPortions())
                {
                    // Empty plain portions write nothing, while fields are written even when their
                    // text is empty.
                    if (portion.getField() == null && "".equals(((Portion)portion).getRawText()))
                        continue;

                    // Example: raw text "a" + (char)11 + "b" splits into ["a", "b"] and writes run
                    // "a", a line break, then run "b". A break follows every piece except the
                    // last.
                    String[] lines = StringHelper.split(((Portion)portion).getRawText(), (char)0x0b);

                    for (int i = 0; i < ArrayUtil2.wrap(lines).size(); i++)
                    {
                        if (!"".equals(lines[i]) || portion.getField() != null)
                        {
                            if (portion.getField() != null)
                            {
                                FieldElement field = (FieldElement)destParagraph.elementsByKind.get("fld").getContent();
                                field.setFieldType(((Field)portion.getField()).getData().getFieldInfo().getTypeName());
                                // The explicit type name is written only when the field type has a
                                // non-empty internal string.
                                if (portion.getField().getType() != null && portion.getField().getType().getInternalString() != null && portion.getField().getType().getInternalString().length() != 0)
                                    field.setTypeName(portion.getField().getType().getInternalString());
                                ParagraphFormatConverter.writeParagraphFormat(((Field)portion.getField()).getData().getFormat(),
                                                                              field.fieldParagraphProps, cache);
                                RunPropertiesMapper.fillRunProperties(portion.getPortionFormat(),
                                                                      field.fieldProperties, cache);
                                field.setText(lines[i]);
                            }
                            else
                            {
                                TextRun run = (TextRun)destParagraph.elementsByKind.get("r").getContent();
                                RunPropertiesMapper.fillRunProperties(portion.getPortionFormat(),
                                                                      run.runProperties, cache);
                                run.setText(lines[i]);
                            }
                        }

                        if (i < ArrayUtil2.wrap(lines).size() - 1)
                        {
                            LineBreakElement br = (LineBreakElement)destParagraph.elementsByKind.get("br").getContent();
                            RunPropertiesMapper.fillRunProperties(portion.getPortionFormat(), br.runProperties, cache);
                        }
                    }

                }

                if (paragraph.getPortions().getCount() > 0)
                {
                    IPortion lastPortion = paragraph.getPortions()
                            .get_Item(paragraph.getPortions().getCount() - 1);

                    // A trailing empty portion becomes the paragraph's end properties, mirroring
                    // how fillParagraphs reads endProps into such a portion.
                    if ("".equals(((Portion)lastPortion).getRawText()))
                    {
                        // will have only end formatting portion
                        RunPropertiesMapper.fillRunProperties(lastPortion.getPortionFormat(),
                                                              destParagraph.endProps, cache);
                    }
                }
                prev = paragraph;
            }
        }
    }

    /**
     * Returns the text from p[0] up to the next '\r', or null when none remains. A following '\n'
     * is consumed with it, and p[0] moves just past the ending. Example: "x\r\ny" from p[0] = 0
     * returns "x" and sets p[0] to 3.
     */
    private static String nextLine(String txt, int[] p)
    {
        int en = StringHelper.indexOfAny(txt, CARRIAGE_RETURN_CHARS, p[0]);
        if (en < 0)
            return null;

        String line = StringHelper.substring(txt, p[0], en - p[0]);
        // The bound check keeps en + 1 inside the string when the '\r' is the last character.
        if ((en < txt.length() - 1) && ((txt.charAt(en) == '\r' && txt.charAt(en + 1) == '\n') || (txt.charAt(en) == '\n' && txt.charAt(en + 1) == '\r')))
        {
            en++; // skip detected (DOS) line ending
        }
        p[0] = en + 1;
        return line;
    }
}
