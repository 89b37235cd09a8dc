/*
 * Reads and writes the chart text override of an IOverridableText, which is an optional rich text
 * frame plus a text format. applyTextOverride fills the object from a series text and a text body.
 * applyTextFrameOverride writes it back, and hasTextOverride tells whether there is anything to
 * write.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ChartTextFormatHolder;
import com.aspose.slides.ooxml.SeriesTextRef;
import com.aspose.slides.chartxml.SeriesText2;
import com.aspose.slides.ooxml.SeriesTextGroup;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class TextOverrideConverter {
    public static void applyTextOverride(IOverridableText overridable, SeriesText2 text, com.aspose.slides.chartxml.TextBody body, ConversionContext ctx) {
        if (text == null && body == null) return;

        if (text != null) {
            com.aspose.slides.chartxml.TextBody textBody;
            // richTextKey gives 0 for strRef and 1 for rich. A strRef reference throws
            // NotSupportedException2, and any other element name throws ParseException.
            switch (richTextKey.indexOf(text.getText().getName())) {
                case 0:
                    SeriesTextRef num = (SeriesTextRef)text.getText().getValue();
                    throw new NotSupportedException2();

                case 1:
                    textBody = (com.aspose.slides.chartxml.TextBody)text.getText().getValue();
                    if (overridable.getTextFrameForOverriding() == null)
                    {
                        // A new frame is created with empty text and then cleared, so reading
                        // starts from no paragraphs.
                        overridable.addTextFrameForOverriding("");
                        overridable.getTextFrameForOverriding().getParagraphs().clear();
                    }
                    TextFrameConverter.readTextFrame(overridable.getTextFrameForOverriding(), textBody, ctx);
                    break;

                default:
                    throw new ParseException(StringHelper.concat("Unknown element \"", text.getText().getName(), "\""));
            }
        }

        // The text format is applied whenever text or body is non-null, including after a rich
        // text was read.
        ChartTextFormatConverter.applyTextFormat(overridable.getTextFormat(), body, ctx);
    }

    public static void applyTextFrameOverride(IOverridableText overridable, SeriesTextGroup text, ChartTextFormatHolder chartTextFormat, PresentationResourceCache resourceCache) {
        // A frame is written only if it exists and has at least one paragraph, the same test
        // hasTextOverride uses. Its target body comes from the rich entry in the text properties'
        // textRefs.
        if (overridable.getTextFrameForOverriding() != null && overridable.getTextFrameForOverriding().getParagraphs().getCount() != 0) {
            com.aspose.slides.chartxml.TextBody textBody = (com.aspose.slides.chartxml.TextBody)text.getTextProperties().textRefs.get("rich").getValue();
            TextFrameConverter.writeTextFrame(overridable.getTextFrameForOverriding(), textBody, resourceCache);
        }

        // The text format is always saved, whether or not a frame was written.
        ChartTextFormatConverter.saveTextFormat(overridable.getTextFormat(), chartTextFormat, resourceCache);
    }

    static boolean hasTextOverride(IOverridableText text) {
        return (text.getTextFrameForOverriding() != null && text.getTextFrameForOverriding().getParagraphs().getCount() != 0)
                || ChartTextFormatConverter.hasCustomTextFormat(text.getTextFormat());
    }

    private static final DrawingElementNames richTextKey = new DrawingElementNames("strRef", "rich");
}
