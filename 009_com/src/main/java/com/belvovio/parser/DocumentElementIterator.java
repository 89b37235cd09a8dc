package com.belvovio.parser;

import com.aspose.words.Cell;
import com.aspose.words.Document;
import com.aspose.words.DocumentVisitor;
import com.aspose.words.Field;
import com.aspose.words.FieldEnd;
import com.aspose.words.FieldHyperlink;
import com.aspose.words.FieldSeparator;
import com.aspose.words.FieldStart;
import com.aspose.words.FieldType;
import com.aspose.words.LayoutCollector;
import com.aspose.words.LayoutEnumerator;
import com.aspose.words.ListNumberStyle;
import com.aspose.words.Paragraph;
import com.aspose.words.ParagraphFormat;
import com.aspose.words.Row;
import com.aspose.words.Run;
import com.aspose.words.Section;
import com.aspose.words.Shape;
import com.aspose.words.StyleIdentifier;
import com.aspose.words.Table;
import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.GC;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.Collections.Generic.GenericStack;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.Collections.Generic.IGenericList;

final class DocumentElementIterator implements ResettableResource
{
	private Document document;
	private final IntRangeCursor range;
	private final GenericList<ContentToken> elements;
	
	public DocumentElementIterator(Document document)
	{
		this(document, null, null);
	}
	
	public DocumentElementIterator(Document document, LayoutCollector layoutCollector, LayoutEnumerator layoutEnumerator)
	{
		if (document == null) {
			throw new IllegalArgumentException("document");
		}
		
		this.document = document;
		try {
			final ElementCollector collector = new ElementCollector(this, layoutCollector, layoutEnumerator);
			document.accept(collector);
			this.elements = collector.getElements();
			range = new IntRangeCursor(0, elements.size() - 1);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		try {
			this.dispose(false);
		} finally {
			super.finalize();
		}
	}
	
	@Override
	public final void dispose()
	{
		this.dispose(true);
		GC.suppressFinalize(this);
	}
	
	@Override
	public final ContentToken getContent()
	{
		if (range.moveNext()) {
 			final int index = (int)range.getCurrent().getValue();
 			return elements.get_Item(index);
		} else {
			return null;
		}
	}
	
	@Override
	public final void reset()
	{
		range.reset();
	}
	
	private void dispose(boolean disposing)
	{
		if (disposing && document != null) {
			document = null;
		}			
	}
	
	
	private static class ElementCollector extends DocumentVisitor
	{	
		private final LayoutCollector layoutCollector;
		private final LayoutEnumerator layoutEnumerator;
		private final GenericList<ContentToken> elements;
		private final GenericStack<String> listTypes;
		private final GenericStack<TableGridBuilder> tableStack;
		private Field currentField;
		
		private static final Dictionary<Integer, String> headingStyles = createHeadingStyleMap();
		
		public ElementCollector(DocumentElementIterator owner, LayoutCollector layoutCollector, LayoutEnumerator layoutEnumerator)
		{
			this.layoutCollector = layoutCollector != null ? layoutCollector : WordProcessingUtils.createLayoutCollector(owner.document);
			this.layoutEnumerator = layoutEnumerator != null ? layoutEnumerator : WordProcessingUtils.createLayoutEnumerator(owner.document);
			this.elements = new GenericList<ContentToken>();
			this.listTypes = new GenericStack<String>();
			this.tableStack = new GenericStack<TableGridBuilder>();
			this.currentField = null;
		}
		
		public final GenericList<ContentToken> getElements()
		{
			return elements;
		}
		
		@Override
		public int visitDocumentStart(Document doc)
		{
			elements.addItem(new ContentToken(1, "document"));
			return 0;
		}
		@Override
		public int visitDocumentEnd(Document doc)
		{
			elements.addItem(new ContentToken(2, "document"));
			return 0;
		}
	
		@Override
		public int visitSectionStart(Section section)
		{
			elements.addItem(new ContentToken(1, "section"));
			return 0;
		}
		@Override
		public int visitSectionEnd(com.aspose.words.Section section)
		{
			elements.addItem(new ContentToken(2, "section"));
			return 0;
		}
	
		@Override
		public int visitParagraphStart(com.aspose.words.Paragraph paragraph)
		{
			String text = Strings.replace(paragraph.getText(), '\u0007', (char)' ');
			if (Strings.isNullOrEmpty(Strings.trim(text))) {
				return 1;
			}
		
			if (paragraph.isListItem()) 
			{
				final Paragraph prevParagraph = TypeCast.asType(paragraph.getPreviousSibling(), Paragraph.class);
				boolean transitionToAnotherList = (getListLevel2(paragraph) == getListLevel2(prevParagraph) && !Strings.equals(getListType(paragraph), getListType(prevParagraph)));
				if (prevParagraph == null || !prevParagraph.isListItem() || transitionToAnotherList || getListLevel2(prevParagraph) < getListLevel2(paragraph)) 
				{
					final String listType = getListType(paragraph);
					elements.addItem(new ContentToken(1, listType));
					this.listTypes.push(listType);
				}
			
				elements.addItem(new ContentToken(1, "li"));
			}
			else
			{
				final ParagraphFormat paragraphFormat = paragraph.getParagraphFormat(); 
				final int styleIdentifier = paragraphFormat.getStyleIdentifier();
				
				final ContentToken token;
				if (headingStyles.containsKey(styleIdentifier)) {
					IGenericList attrs =
							MetadataHelper.addMetadataItem(null, "style", headingStyles.get_Item(styleIdentifier)); 
					token = new ContentToken(1, "p", null, attrs);
				} else {
					token = new ContentToken(1, "p");
				}
				
				elements.addItem(token);
			}
			
			return 0;
		}
		@Override
		public int visitParagraphEnd(Paragraph paragraph)
		{
			if (paragraph.isListItem()) {
				handleListItemEnd(paragraph);
			} else {
				elements.addItem(new ContentToken(2, "p"));
			}
			return 0;
		}
		
		@Override
		public int visitFieldStart(FieldStart fieldStart)
		{
			currentField = fieldStart.getField();			
			if (currentField.getType() == FieldType.FIELD_HYPERLINK)  {
				final FieldHyperlink hyperlinkField = TypeCast.asType(currentField, FieldHyperlink.class);
				elements.addItem(new ContentToken(1, "hyperlink", new MetadataItem("url", hyperlinkField.getAddress())));
			}
			return 0;
		}
		@Override
		public int visitFieldSeparator(FieldSeparator fieldSeparator)
		{
			currentField = null;
			return 0;
		}
		@Override
		public int visitFieldEnd(FieldEnd fieldEnd)
		{
			currentField = null;
			if (fieldEnd.getFieldType() == FieldType.FIELD_HYPERLINK) {
				elements.addItem(new ContentToken(2, "hyperlink"));
			}
			return 0;
		}
	
		@Override
		public int visitRun(Run run)
		{
			if (currentField != null) {
				return 0;
			}
		
			String text = run.getText();
			if (Strings.startsWith(text, "\u000b")) {
				elements.addItem(new ContentToken(0, "br"));
				text = Strings.substring(text, 1);
			}
		
			if (Strings.isNullOrEmpty(text)) {
				return 1;
			}
		
			IGenericList attrs =
					MetadataHelper.addMetadataItem(null, "isItalic", run.getFont().getItalic()); 
			attrs = MetadataHelper.addMetadataItem(attrs, "isBold", run.getFont().getBold());
			elements.addItem(new ContentToken(0, "run", text, attrs));
			return 0;
		}
	
		@Override
		public int visitTableStart(Table table)
		{
			tableStack.push(new TableGridBuilder(layoutCollector, layoutEnumerator, table));
			elements.addItem(new ContentToken(1, "table"));
			return 0;
		}
		
		@Override
		public int visitTableEnd(com.aspose.words.Table table)
		{
			tableStack.pop();
			elements.addItem(new ContentToken(2, "table"));
			return 0;
		}
	
		@Override
		public int visitRowStart(Row row)
		{
			elements.addItem(new ContentToken(1, "tr"));
			return 0;
		}
	
		@Override
		public int visitRowEnd(com.aspose.words.Row row)
		{
			elements.addItem(new ContentToken(2, "tr"));
			return 0;
		}
	
		@Override
		public int visitCellStart(Cell cell)
		{
			if (cell != null)
			{
				final int rowIndex = tableStack.peek().getRowIndex(cell);
				final int columnIndex = tableStack.peek().getColumnIndex(cell);
				final int rowSpan = tableStack.peek().getRowSpan(cell);
				final int columnSpan = tableStack.peek().getColumnSpan(cell);
									
				
				IGenericList attrs =
						MetadataHelper.addMetadataItem(null, "rowIndex", rowIndex);
				attrs = MetadataHelper.addMetadataItem(attrs, "columnIndex", columnIndex);
				attrs = MetadataHelper.addMetadataItem(attrs, "rowSpan", rowSpan);
				attrs = MetadataHelper.addMetadataItem(attrs, "columnSpan", columnSpan);
												
				elements.addItem(new ContentToken(1, "td", null, attrs));
			}
			return 0;
		}
	
		@Override
		public int visitCellEnd(Cell cell)
		{
			elements.addItem(new ContentToken(2, "td"));
			return 0;
		}
	
		@Override
		public int visitShapeStart(Shape shape)
		{
			final String shapeText = shape.getText();
			if (Strings.isNullOrEmpty(shapeText)) {
				return 1;
			}
		
			elements.addItem(new ContentToken(1, "shape"));
			if (!Strings.isNullOrEmpty(shape.getHRef())) {
				elements.addItem(new ContentToken(0, "hyperlink", new MetadataItem("url", shape.getHRef())));
			}
			return 0;
		}
		@Override
		public int visitShapeEnd(Shape shape)
		{
			elements.addItem(new ContentToken(2, "shape"));
			return 0;
		}
	
		private void handleListItemEnd(Paragraph paragraph)
		{
			final Paragraph nextParagraph = TypeCast.asType(paragraph.getNextSibling(), Paragraph.class);
			final boolean transitionToAnotherList = (getListLevel2(nextParagraph) == getListLevel2(paragraph)) &&
													!Strings.equals(getListType(paragraph), getListType(nextParagraph));
			if (nextParagraph == null || transitionToAnotherList || getListLevel2(nextParagraph) <= getListLevel2(paragraph)) {
				elements.addItem(new ContentToken(2, "li"));
			}
		
			if (nextParagraph == null || transitionToAnotherList || getListLevel2(nextParagraph) < getListLevel2(paragraph))
			{
				closeListsTo(nextParagraph);
				if (transitionToAnotherList && listTypes.size() > 0) {
					elements.addItem(new ContentToken(2, listTypes.pop()));
				}
			}
		}
		
		private void closeListsTo(Paragraph nextParagraph)
		{
			while (listTypes.size() > getListLevel2(nextParagraph) + 1)
			{
				elements.addItem(new ContentToken(2, listTypes.pop()));
				if (listTypes.size() > 0) {
					elements.addItem(new ContentToken(2, "li"));
				}
			}
		}
		
		private static int getListLevel2(Paragraph paragraph)
		{
			return paragraph != null && paragraph.isListItem() ? paragraph.getListFormat().getListLevelNumber() : -1;
		}
		private static String getListType(Paragraph paragraph)
		{
			if (paragraph == null) {
				return Strings.Empty;
			}
			if (!paragraph.isListItem()) {
				return Strings.Empty;
			}
			return paragraph.getListFormat().getListLevel().getNumberStyle() == ListNumberStyle.BULLET ?
						"ul" :
						"ol";
		}
		private static Dictionary<Integer, String> createHeadingStyleMap()
		{
			final Dictionary<Integer, String> styles = new Dictionary<Integer, String>();
			styles.set_Item(StyleIdentifier.TITLE, "TITLE");
			styles.set_Item(StyleIdentifier.HEADING_1, "HEADING1");
			styles.set_Item(StyleIdentifier.HEADING_2, "HEADING2");
			styles.set_Item(StyleIdentifier.HEADING_3, "HEADING3");
			styles.set_Item(StyleIdentifier.HEADING_4, "HEADING4");
			styles.set_Item(StyleIdentifier.HEADING_5, "HEADING5");
			styles.set_Item(StyleIdentifier.HEADING_6, "HEADING6");
			return styles;
		}
	}
}
