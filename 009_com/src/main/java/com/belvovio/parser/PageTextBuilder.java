package com.belvovio.parser;

import com.belvovio.parser.internal.common.api.ms.System.IDisposable;
import com.belvovio.parser.internal.common.api.ms.System.Nullable;
import com.belvovio.parser.internal.common.api.ms.System.Platform;
import com.belvovio.parser.internal.common.api.ms.System.Strings;
import com.belvovio.parser.internal.common.api.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.chart.render.ElementData;
import com.belvovio.parser.internal.chart.render.ElementList;
import com.belvovio.parser.internal.chart.render.LeaderLinesShapeImpl;
import com.belvovio.parser.internal.chart.render.ParagraphFormatView2;
import com.belvovio.parser.internal.chart.render.Presentation;
import com.belvovio.parser.internal.common.api.render.SourceTableCell;
import com.belvovio.parser.internal.common.api.render.SourceTableRow;
import com.belvovio.parser.internal.chart.render.Table2;
import com.belvovio.parser.internal.chart.render.TextElement2;
import com.belvovio.parser.internal.chart.render.TextItem;

import java.util.Iterator;

final class PageTextBuilder {
    private final Presentation document;
    private final IntRangeCursor pageRange;
    private final ParserFactory context;
    private final PatternBase textWriter;
    private final LengthCounter hiddenTextState;

    private PageTextBuilder(Presentation document, Nullable<Integer> range, ParserFactory context) {
        this.hiddenTextState = EvaluationLimits.isEvaluation() ? null : new LengthCounter();
        this.document = document;
        this.context = context;
        this.textWriter = this.context.getDocumentInfo();
        this.pageRange = new IntRangeCursor(!range.hasValue() ? 0 : range.getValue().intValue(), !range.hasValue() ? new PageLimits().clampPageIndex(document.getStyles().size() - 1) : range.getValue().intValue());
    }

    public static String extractText(Presentation document, Nullable<Integer> range, ParserFactory context) {
        return new PageTextBuilder(document, range, context).buildText();
    }

    private static ListFormat2 toListMarker(ParagraphFormatView2 format) {
        ListFormat2 marker;
        switch(format.getBorders().getType()) {
            case 1:
            case 3:
                marker = new ListFormat2(0, format.getStyleId());
                break;
            case 2:
                marker = new ListFormat2(1, format.getStyleId());
                break;
            default:
                marker = null;
        }
        return marker;
    }

    private static String normalizeLineBreaks(String s) {
        return s == null ? Strings.EMPTY : Strings.replace(s, "\u000b", Platform.getNewLine());
    }

    private String buildText() {
        TextBuilder text = new TextBuilder();
        while(this.pageRange.moveNext()) {
            this.appendElements(text, this.document.getStyles().getItem(((Integer)this.pageRange.getCurrent().getValue()).intValue()).getElements(), ParagraphFormat.DEFAULT);
        }

        if(this.hiddenTextState != null && !this.hiddenTextState.isLimitReached()) {
            text.append(this.textWriter.findIn(EvaluationMessages.getEvaluationNotice(), ParagraphFormat.DEFAULT));
        }

        return text.toString();
    }

    private void appendElements(TextBuilder text, ElementList elements, ParagraphFormat format) {
        if(elements != null) {
            for(int i = 0; i < elements.size(); ++i) {
                if(TypeCast.isOfType(elements.getElement(i), LeaderLinesShapeImpl.class)) {
                    this.appendParagraph(text, TypeCast.asType(elements.getElement(i), LeaderLinesShapeImpl.class).getTextElement(), ParagraphFormat.DEFAULT);
                } else if(TypeCast.isOfType(elements.getElement(i), Table2.class)) {
                    this.appendTable(text, TypeCast.asType(elements.getElement(i), Table2.class), new Nullable<Integer>());
                } else if(TypeCast.isOfType(elements.getElement(i), ElementData.class)) {
                    this.appendElements(text, TypeCast.asType(elements.getElement(i), ElementData.class).getElements(), format);
                }
            }

        }
    }

    private void appendParagraph(TextBuilder text, TextElement2 paragraph, ParagraphFormat format) {
        if(paragraph != null) {
            ListItemParserBase listParser = this.context.getPageInfoProvider();

            for(int i = 0; i < paragraph.getStyle().getCount(); ++i) {
                TextItem item = paragraph.getStyle().getRun(i);
                String s = this.filterRunText(text, format, listParser, item);
                if(!Strings.isNullOrEmpty(s)) {
                    this.appendRun(text, format, listParser, item, s);
                }
            }

            if(!listParser.isEmpty()) {
                text.append(listParser.getListType());
            }

        }
    }

    private void appendRun(TextBuilder text, ParagraphFormat format, ListItemParserBase listParser, TextItem item, String s) {
        ParagraphFormatView2 group = item.getFormat().getParagraphFormat();
        if(group != null && group.getBorders().getType() != 0) {
            ListFormat2 marker = toListMarker(group);
            Nullable indent = listParser.getItemIndent(marker, format);
            ParagraphFormat format1 = new ParagraphFormat(indent, new Nullable<Integer>(), null, true);
            String s1 = this.textWriter.findIn(s, format1);
            text.append(listParser.formatItem(new ListItem(s1, marker), format));
        } else {
            if(!listParser.isEmpty()) {
                text.append(listParser.getListType());
            }

            text.append(this.textWriter.findIn(s, format));
        }

    }

    private String filterRunText(TextBuilder text, ParagraphFormat format, ListItemParserBase listParser, TextItem item) {
        String s = normalizeLineBreaks(item.getText());
        if(this.hiddenTextState != null) {
            boolean wasReached = this.hiddenTextState.isLimitReached();
            this.hiddenTextState.add(s);
            // The notice is written once, when the limit is first reached; later text is dropped.
            if(this.hiddenTextState.isLimitReached() && !wasReached) {
                if(!listParser.isEmpty()) {
                    text.append(listParser.getListType());
                }

                text.append(this.textWriter.findIn(EvaluationMessages.getEvaluationNotice(), format));
            }

            if(this.hiddenTextState.isLimitReached()) {
                s = Strings.EMPTY;
            }
        }

        return s;
    }

    private void appendTable(TextBuilder text, Table2 table, Nullable<Integer> range) {
        if(table != null) {
            int unit = 10;
            TextExtractor extractor = this.context.getTextExtractor();

            for(int column = 0; column < table.getColumns().size(); ++column) {
                extractor.getSeparators().set(column, new Nullable<Integer>(TypeCast.toInt32(Double.valueOf(table.getColumns().getColumn(column).getWidth()), 14) / 10));
            }

            int rowIndex = 0;
            Iterator iterator = table.getRows().getEnumerator();

            try {
                while(iterator.hasNext()) {
                    SourceTableRow sourceRow = (SourceTableRow)iterator.next();
                    TableRow row = new TableRow(rowIndex);
                    int cellIndex = 0;

                    for(int columnIndex = 0; columnIndex < table.getColumns().size(); ++columnIndex) {
                        SourceTableCell sourceCell = sourceRow.getCell(columnIndex);
                        TextBuilder cellText = new TextBuilder();
                        ParagraphFormat cellFormat = new ParagraphFormat(extractor.getSeparators().get(columnIndex), new Nullable<Integer>(), null, false);
                        this.appendParagraph(cellText, sourceCell.getTextElement(), cellFormat);
                        row.addCell(new TableCell(rowIndex, cellIndex++, Strings.trim(cellText.toString(), new char[0]), CellBorders.NONE));
                    }

                    text.append(extractor.formatRow(row, new ParagraphFormat(range)));
                    ++rowIndex;
                }
            } finally {
                if(TypeCast.isOfType(iterator, IDisposable.class)) {
                    ((IDisposable)iterator).dispose();
                }

            }

            text.append(extractor.getFormatName());
        }
    }
}
