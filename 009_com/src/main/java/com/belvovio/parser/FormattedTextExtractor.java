package com.belvovio.parser;

import com.aspose.words.Cell;
import com.aspose.words.CompositeNode;
import com.aspose.words.LayoutCollector;
import com.aspose.words.ListFormat;
import com.aspose.words.Node;
import com.aspose.words.NodeType;
import com.aspose.words.Paragraph;
import com.aspose.words.Row;
import com.aspose.words.Run;
import com.aspose.words.RunCollection;
import com.aspose.words.Table;

import java.util.Iterator;

/**
 * This class prints document text with document hierarchy relationship formatting like Headings, Bullets, Numeric List etc.
 */
final class FormattedTextExtractor {
	private final LayoutCollector layoutCollector;
	private final com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer> limit = new com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer>();
	private final LengthCounter tracker;
	private final ParserFactory context;
	private final PatternBase formatter;

	private FormattedTextExtractor(com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer> limit, ParserFactory context,
							 LayoutCollector layoutCollector, LengthCounter tracker)
	{
		limit.copyTo(this.limit);
		this.context = context;
		this.layoutCollector = layoutCollector;
		this.tracker = tracker;
		formatter = this.context.getDocumentInfo();
	}

	/**
	 * Gets the formated text of the given document
	 * @param limit represents page number
	 * @param context provides various data 
	 * @param layoutCollector object to collect layout and lay outing information for a document
	 * @param tracker length object
	 * @return formatted text of document.
	 */
	public static String extract(com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer> limit, ParserFactory context,
						  LayoutCollector layoutCollector, LengthCounter tracker)
	{
		return new FormattedTextExtractor(limit, context, layoutCollector, tracker).extractText();
	}

	private String extractText()
	{
		return extractNodeText(layoutCollector.getDocument().getFirstSection().getBody(), new com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer>());
	}
	

	/**
	 * Gets the list item symbol
	 * 
	 * @param format provides properties of paragraph like direction, indent text paragraph
	 * @return list character
	 */
	private static char getListChar(com.aspose.words.ListFormat format)
	{
		int privateCode = 61623;
		int bulletCode = 183;
		char charAt = format.getListLevel().getNumberFormat().charAt(0);
		if (charAt == (char)privateCode)
		{ 
			charAt = (char)bulletCode; 
		}

		return charAt;
	}

	private static int getListType(com.aspose.words.ListFormat format)
	{
		return format.getListLevel().getNumberStyle() == 23 ? 0 : 1;
	}

	/**
	 * Gets the heading prefix of a paragraph 
	 * @param paragraph represents the paragraph
	 * @return prefix for a heading
	 */
	private static String getHeadingPrefix(Paragraph paragraph)
	{
		int styleIdentifier;
		if (paragraph == null || paragraph.getParagraphFormat() == null)
		{
			return com.belvovio.parser.internal.runtime.common.ms.System.Strings.EMPTY;
		}
		styleIdentifier = paragraph.getParagraphFormat().getStyleIdentifier();
		return (1 <= styleIdentifier && styleIdentifier <= 6) ? com.belvovio.parser.internal.runtime.common.ms.System.Strings.concat("H", com.belvovio.parser.internal.runtime.common.ms.System.Int32.toString(styleIdentifier)) : com.belvovio.parser.internal.runtime.common.ms.System.Strings.EMPTY;
	}

	private static String formatListItem(ListItemParserBase itemParser, com.aspose.words.ListFormat format,
										 String text, com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer> indent)
	{
		ListFormat2 listFormat = createListMarker(format);
		return itemParser.formatItem(new ListItem(text, listFormat), new ParagraphFormat(indent));
	}

	private static ListFormat2 createListMarker(com.aspose.words.ListFormat format)
	{
		int listLevelNumber = format.getListLevelNumber();
		char marker = getListChar(format);
		int listType = getListType(format);
		return new ListFormat2(listType, listLevelNumber, marker);
	}

	private static int roundWidth(double width)
	{   int unit = 5;
		return com.belvovio.parser.internal.runtime.lang.TypeCast.toInt32(com.belvovio.parser.internal.runtime.common.ms.System.MathHelper.round(width / unit), 14);
	}

	private static com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer> getSpanPositions(AbstractTableBuilder builder, int index, int span)
	{
		com.belvovio.parser.internal.runtime.common.ms.System.Nullable result = new com.belvovio.parser.internal.runtime.common.ms.System.Nullable();

		for (int i = 0; i < span; i++)
		{
			com.belvovio.parser.internal.runtime.common.ms.System.Nullable separator = builder.getSeparators().get(index + i);
			if (!result.hasValue())
			{
				separator.copyTo(result);
			}
			else
			{
				int value = !separator.hasValue() ? 0 : (Integer)separator.getValue();
				(result.hasValue() ? new com.belvovio.parser.internal.runtime.common.ms.System.Nullable(Integer.valueOf(((Integer)result.getDefault(int.class)).intValue() + value)) : new com.belvovio.parser.internal.runtime.common.ms.System.Nullable()).copyTo(result);
			}
		}

		return result;
	}

	private static StyledText coalesce(StyledText value1, StyledText value2)
	{
		return value1 == null ? value2 : value1;
	}

	private String extractNodeText(CompositeNode node, com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer> indent)
	{
		com.belvovio.parser.internal.runtime.common.ms.System.Text.TextBuilder text = new com.belvovio.parser.internal.runtime.common.ms.System.Text.TextBuilder();
		appendChildren(text, node, indent);
		return text.toString();
	}

	private void appendChildren(com.belvovio.parser.internal.runtime.common.ms.System.Text.TextBuilder text, CompositeNode node, com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer> indent)
	{
		ListItemParserBase itemParser = context.getPageInfoProvider();

		Iterator iterator = node.getChildNodes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Node child = (Node) iterator.next();
				if (limit.hasValue() && WordProcessingUtils.getStartPage(layoutCollector, child) > limit.getValue())
				{
					return;
				}

				if (limit.hasValue() && WordProcessingUtils.getEndPage(layoutCollector, child) < limit.getValue())
				{
					continue;
				}

				Paragraph paragraph = com.belvovio.parser.internal.runtime.lang.TypeCast.asType(child, Paragraph.class);
				if ((paragraph != null && paragraph.isListItem()) || itemParser.isEmpty())
				{
				}
				else
				{
					text.append(itemParser.getListType());
				}
				appendNode(text, itemParser, child, indent);
			}
		}
		finally
		{
			if (com.belvovio.parser.internal.runtime.lang.TypeCast.isType(iterator, com.belvovio.parser.internal.runtime.common.ms.System.Disposable.class))
			{
				((com.belvovio.parser.internal.runtime.common.ms.System.Disposable) iterator).dispose();
			}
		}
	}

	private void appendNode(com.belvovio.parser.internal.runtime.common.ms.System.Text.TextBuilder text,
							ListItemParserBase itemParser, Node node,
							com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer> indent)
	{
		switch (node.getNodeType())
		{
		case NodeType.PARAGRAPH:
			text.append(extractParagraph(itemParser, com.belvovio.parser.internal.runtime.lang.TypeCast.asType(node, Paragraph.class), indent));
			break;

		case NodeType.TABLE:
			text.append(extractTable(com.belvovio.parser.internal.runtime.lang.TypeCast.asType(node, Table.class), indent));
			break;
		}
	}

	private String extractParagraph(final ListItemParserBase itemParser, Paragraph paragraph,
									com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer> indent)
	{
		String text;
		if (paragraph.isListItem())
		{
			ListFormat2 format = createListMarker(paragraph.getListFormat());
			com.belvovio.parser.internal.runtime.common.ms.System.Nullable itemIndent = itemParser.getItemIndent(format, new ParagraphFormat(indent));

			String itemText = extractRuns(paragraph.getRuns(), new ParagraphFormat(itemIndent, new com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer>(), null, true));
			text = formatListItem(itemParser, paragraph.getListFormat(), itemText, indent);
		}
		else
		{
			ParagraphFormat format = new ParagraphFormat(indent, new com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer>(Integer.valueOf(2)), getHeadingPrefix(paragraph));
			text = extractRuns(paragraph.getRuns(), format);
		}

		if (tracker != null)
		{
			boolean trackLast = tracker.isLimitReached();
			tracker.add(text);
			if (tracker.isLimitReached())
			{
				text = trackLast ? com.belvovio.parser.internal.runtime.common.ms.System.Strings.EMPTY : formatter.findIn(EvaluationMessages.getEvaluationNotice(), ParagraphFormat.DEFAULT);
			}
		}

		return text;
	}

	private String extractTable(Table table, com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer> indent)
	{
		AbstractTableBuilder tableBuilder = context.getTextExtractor();
		com.belvovio.parser.internal.runtime.common.ms.System.Text.TextBuilder text = new com.belvovio.parser.internal.runtime.common.ms.System.Text.TextBuilder();
		appendTable(text, table, tableBuilder, indent);
		text.append(tableBuilder.getFormatName());
		return text.toString();
	}

	private void appendTable(com.belvovio.parser.internal.runtime.common.ms.System.Text.TextBuilder text, Table table, AbstractTableBuilder tableBuilder,
							 com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer> indent)
	{
		com.belvovio.parser.internal.runtime.common.ms.System.Collections.Generic.GenericList<Row> rows = getRows(table);

		int[] x = new int[]{0};

		PositionList positions = WordProcessingUtils.getColumnPositions(layoutCollector, rows, x);
		int tableWidth = x[0];

		for(int i = 0; i < positions.getCount(); ++i)
		{
			int nextPosition = (i + 1 < positions.getCount()) ? positions.getPosition(i + 1)
					: tableWidth;

			int cellWidth = nextPosition - positions.getPosition(i);
			tableBuilder.getSeparators().set(i, new com.belvovio.parser.internal.runtime.common.ms.System.Nullable(Integer.valueOf(roundWidth(cellWidth))));
		}
		WordProcessingUtils.LayoutEnumerator enumerator = new WordProcessingUtils.LayoutEnumerator(layoutCollector.getDocument());
		int rowNumber = 0;
		for (rowNumber = 0; rowNumber < rows.size(); rowNumber++)
		{
			Row row = rows.get_Item(rowNumber);
			final com.belvovio.parser.internal.runtime.common.ms.System.Nullable cellStart = new com.belvovio.parser.internal.runtime.common.ms.System.Nullable();
			TableRow tableRow = new TableRow(rowNumber);
			for (int i = 0; i < row.getCells().getCount(); i++)
			{
				Cell cell = row.getCells().get(i);
				if (cell != null)
				{
					getCellStart(enumerator, cellStart, cell).copyTo(cellStart);
					int cellStartIndex = positions.getIndex((Integer)cellStart.getValue());
					int span = positions.getSpan((Integer)cellStart.getValue(), WordProcessingUtils.roundToInt(cell.getCellFormat().getWidth()));
					com.belvovio.parser.internal.runtime.common.ms.System.Nullable spanPositions = getSpanPositions(tableBuilder, cellStartIndex, span);
					tableRow.addCell(new TableCell(rowNumber, cellStartIndex, extractNodeText(cell, spanPositions), CellBorders.NONE, 1, span));
				    (cellStart.hasValue() ? 
				    		  new com.belvovio.parser.internal.runtime.common.ms.System.Nullable(Integer.valueOf(((Integer)cellStart.getDefault(int.class)).intValue() + WordProcessingUtils.roundToInt(cell.getCellFormat().getWidth()))) 
	                          : new com.belvovio.parser.internal.runtime.common.ms.System.Nullable()).copyTo(cellStart);
				}
			}
			text.append(tableBuilder.formatRow(tableRow, new ParagraphFormat(indent)));
		}
	}

	private com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer> getCellStart(WordProcessingUtils.LayoutEnumerator enumerator,
			com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer> position, Cell cell)
	{
		if (!position.hasValue())
		{
			enumerator.setCurrent(WordProcessingUtils.getLayoutEntity(layoutCollector, cell.getFirstParagraph()));
			enumerator.moveParent();
			com.belvovio.parser.internal.runtime.common.ms.System.Drawing.RectangleF rect = enumerator.getRectangleF();
			position = new com.belvovio.parser.internal.runtime.common.ms.System.Nullable<Integer>(Integer.valueOf(WordProcessingUtils.roundToInt(rect.getLeft())));
		}

		return position;
	}

	private com.belvovio.parser.internal.runtime.common.ms.System.Collections.Generic.GenericList<Row> getRows(Table table)
	{
		com.belvovio.parser.internal.runtime.common.ms.System.Collections.Generic.GenericList<Row> rows = new com.belvovio.parser.internal.runtime.common.ms.System.Collections.Generic.GenericList<Row>();

		for (final Node rowNode : table.getRows())
		{
			Row row = com.belvovio.parser.internal.runtime.lang.TypeCast.asType(rowNode, Row.class);
			if (row == null)
			{
				continue;
			}

			if (limit.hasValue() && WordProcessingUtils.getStartPage(layoutCollector, row) > limit.getValue())
			{
				break;
			}

			rows.addItem(row);
		}
		return rows;
	}

	private String extractRuns(com.aspose.words.RunCollection runs, ParagraphFormat format)
	{
		String linkPrefix = " HYPERLINK \"";
		String linkSuffix = "\" ";
		String url = null;
		StyledText text = null;
		StyledText current = null;

		for (int i = 0; i < runs.getCount(); i++)
		{
			Run run = runs.get(i);

			boolean isLinkAnchor = run.getText() != null
				&& run.getPreviousSibling() != null
				&& run.getPreviousSibling().getNodeType() == NodeType.FIELD_START;

			if (isLinkAnchor)
			{
				int length = run.getText().length() - (linkPrefix.length() + linkSuffix.length());
				boolean isHyperLink = (length) > 0 
					&& com.belvovio.parser.internal.runtime.common.ms.System.Strings.startsWith(run.getText(), linkPrefix, (short) 4)
					&& com.belvovio.parser.internal.runtime.common.ms.System.Strings.endsWith(run.getText(), linkSuffix, (short) 4);

				url = isHyperLink ? com.belvovio.parser.internal.runtime.common.ms.System.Strings.substring(run.getText(), linkPrefix.length(), length) : null;
			}
			else
			{
				TextStyle3 style = new TextStyle3(run.getFont().getBold(), run.getFont().getItalic());
				current = (current == null) ? new StyledText(com.belvovio.parser.internal.runtime.common.ms.System.Strings.replace(run.getText(), "\u000b", com.belvovio.parser.internal.runtime.common.ms.System.Environment.getNewLine()), url, style) : current.appendOrAddRun(com.belvovio.parser.internal.runtime.common.ms.System.Strings.replace(run.getText(), "\u000b", com.belvovio.parser.internal.runtime.common.ms.System.Environment.getNewLine()), url, style);
				url = null;
				text = coalesce(text, current);
			}
		}

		return (text == null) ? com.belvovio.parser.internal.runtime.common.ms.System.Strings.EMPTY : formatter.findIn(text, format);
	}
}
