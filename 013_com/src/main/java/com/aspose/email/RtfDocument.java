/*
 * Parses RTF text into a tree of FormulaGroup and FormulaNode objects rooted at the document
 * itself, and writes that tree back out. load opens an RtfTokenizer on the string and hands it to
 * parse. parse keeps a stack of open groups: a group start pushes a group, a group end pops and
 * finishes it, and any other token becomes a child of the group on top. When certain named groups
 * close, their children are read into the font table, the color table or the document properties,
 * and each of these is cleared first. The encoding is found lazily from the code-page control word
 * and is used by write and save.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ObjectStack;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

class RtfDocument extends FormulaGroup 
{
	/**
	 * Maps a closed group's name to an index. parse sends index 0 to readFonts, 1 to readColors
	 * and 2 to readProperties, and ignores any other result.
	 */
	private static final FieldMap fieldMap = new FieldMap(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));

	/**
	 * These three tables are rebuilt from the parsed tree, and each read method clears its table
	 * before refilling it.
	 */
	protected RtfColorTable colorTable = new RtfColorTable();
	protected RtfFontTable fontTable = new RtfFontTable();
	protected RtfDocumentProperties documentProperties = new RtfDocumentProperties();

	/**
	 * Cached result of getEncoding. load resets it to null so the code page is looked up again for
	 * new content.
	 */
	private com.aspose.email.internal.text.Encodings encoding = null;

	public RtfDocument()
	{
		// The root node is its own document and has no parent; the two empty overrides below keep
		// both fixed.
		document = this;
		parent = null;
		colorTable.setDedupe(false);
	}

	/**
	 * Left empty so the root's document reference stays itself.
	 */
	@Override
	public void setDocument(RtfDocument document)
	{

	}
	
	/**
	 * Left empty so the root keeps a null parent.
	 */
	@Override
	public void setParent(FormulaGroup parent)
	{

	}

	public final RtfColorTable getColorTable()
	{
		return colorTable;
	}

	/**
	 * Each child group describes one font. The first test's parameter gives the id, the family
	 * control word gives the family (default 0), and the first type-4 node with a non-empty name
	 * gives the name, after which scanning of that group stops.
	 */
	private void readFonts(FormulaGroup group)
	{
		fontTable.clear();

		for (FormulaNode node : (Iterable<FormulaNode>) group.getChildren())
		{
			if (TypeConverter.isInstance(node, FormulaGroup.class))
			{
				int fontId = -1;
				String fontName = null;
				int fontFamily = 0;

				for (FormulaNode item : (Iterable<FormulaNode>) node.getChildren())
				{
					if ("".equals(item.getName()) && item.hasParameter())
						fontId = item.getParameter();
					else if (RtfControlWords.FONT_FAMILY.equals(item.getName()))
						fontFamily = item.getParameter();
					else if (item.getType() == 4)
					{
						if (item.getName() != null && item.getName().length() > 0)
						{
							fontName = item.getName();
							break;
						}
					}
				}

				// A font is added only when both an id and a name were found; other groups are
				// skipped.
				if (fontId >= 0 && fontName != null)
				{
					// A trailing semicolon and surrounding whitespace are removed, so " Body
					// Font;" becomes "Body Font".
					if (StringHelper.endsWith(fontName, ";"))
						fontName = StringHelper.substring(fontName, 0, fontName.length() - 1);
					fontName = StringHelper.trim(fontName);

					RtfFont font = new RtfFont(fontId, fontName);
					font.setFamily(fontFamily);
					fontTable.add(font);
				}
			}
		}
	}

	/**
	 * Semicolon nodes separate entries. At each semicolon, a color is added only if all three
	 * components were set since the last added color, and the components are then reset. A
	 * semicolon reached before all three are set adds nothing and keeps any partial values.
	 */
	private void readColors(FormulaGroup group)
	{
		colorTable.clear();

		// -1 marks a component not yet seen in the current entry.
		int r = -1;
		int g = -1;
		int b = -1;

		for (FormulaNode node : (Iterable<FormulaNode>) group.getChildren())
		{
			if (zbpb.a(new byte[]{}).equals(node.getName()))
				r = node.getParameter();
			else if (zbpb.a(new byte[]{}).equals(node.getName()))
				g = node.getParameter();
			else if (zbpb.a(new byte[]{}).equals(node.getName()))
				b = node.getParameter();

			if (";".equals(node.getName()))
			{
				if (r >= 0 && g >= 0 && b >= 0)
				{
					// Alpha is fixed at 255, and only the red, green and blue values come from the
					// input.
					com.aspose.email.internal.drawing.Color color = com.aspose.email.internal.drawing.Color.fromArgb(255, r, g, b).normalize();
					colorTable.add(color.normalize());

					r = -1;
					g = -1;
					b = -1;
				}
			}
		}

		// Adds a final entry that was not followed by a semicolon.
		if (r >= 0 && g >= 0 && b >= 0)
		{
			com.aspose.email.internal.drawing.Color color = com.aspose.email.internal.drawing.Color.fromArgb(255, r, g, b).normalize();
			colorTable.add(color.normalize());
		}
	}

	/**
	 * Non-group children are skipped. Four named groups hold date-times and go through
	 * readDateTime. Any other group becomes a string property under its name: its parameter
	 * formatted as a number if it has one, otherwise the text of its children.
	 */
	private void readProperties(FormulaGroup formulaGroup)
	{
		documentProperties.clear();

		for (FormulaNode node : (Iterable<FormulaNode>) formulaGroup.getChildren())
		{
			if (!TypeConverter.isInstance(node, FormulaGroup.class))
			{

			}
			else if (zbpb.a(new byte[]{}).equals(node.getName()))
				documentProperties.setCreationTime(readDateTime(node).Clone());
			else if (zbpb.a(new byte[]{}).equals(node.getName()))
				documentProperties.setRevisionTime(readDateTime(node).Clone());
			else if (zbpb.a(new byte[]{}).equals(node.getName()))
				documentProperties.setPrintTime(readDateTime(node).Clone());
			else if (zbpb.a(new byte[]{}).equals(node.getName()))
				documentProperties.setBackupTime(readDateTime(node).Clone());
			else if (node.hasParameter())
				documentProperties.setProperty(node.getName(), NumberFormatter.format(node.getParameter()));
			else
				documentProperties.setProperty(node.getName(), node.getChildren().getText());
		}
	}

	/**
	 * Each part is looked up among the group's children, with 1900, 1, 1, 0, 0 and 0 passed as the
	 * defaults for absent values.
	 */
	private DateTime readDateTime(FormulaNode node)
	{
		int year = node.getChildren().getInt("", 1900);
		int month = node.getChildren().getInt("", 1);
		int day = node.getChildren().getInt("", 1);
		int hour = node.getChildren().getInt("", 0);
		int min = node.getChildren().getInt(zbpb.a(new byte[]{}), 0);
		int sec = node.getChildren().getInt(zbpb.a(new byte[]{}), 0);

		return new DateTime(year, month, day, hour, min, sec);
	}

	/**
	 * Clears the cached encoding, then parses only if open accepts the string. open rejects null
	 * and strings of three characters or fewer, and then the existing tree is left unchanged. The
	 * finally block disposes the tokenizer even if parse throws.
	 */
	public final void load(String value)
	{
		encoding = null;
		RtfTokenizer tokenizer = new RtfTokenizer();
		try
		{
			if (tokenizer.open(value))
			{
				parse(tokenizer);
				tokenizer.close();
			}
			tokenizer.close();
		}
		finally
		{
			if (tokenizer != null)
				tokenizer.dispose();
		}
	}

	/**
	 * Maps the code-page control word's parameter to an encoding. If that word is missing, has no
	 * parameter, or maps to null, the default encoding is used instead, and the result is cached
	 * until the next load.
	 */
	public final com.aspose.email.internal.text.Encodings getEncoding()
	{		
		if (encoding == null)
		{
			FormulaNode charSet = controlWords.find(RtfControlWords.CODE_PAGE);
			if (charSet != null && charSet.hasParameter())
				encoding = EncodingHelper.getEncodingByCodePage(charSet.getParameter());
		}

		if (encoding == null)
			encoding = EncodingHelper.getDefaultEncoding();

		return encoding;
	}

	/**
	 * Token type 6 opens a group and 7 closes it. The first group opened becomes this document,
	 * and later groups are new FormulaGroups added to the group on top of the stack.
	 */
	public final void parse(RtfTokenizer tokenizer)
	{
		controlWords.clear();

		ObjectStack stack = new ObjectStack();
		FormulaGroup node = null;
		FormulaGroup closedGroup = null;

		parseLoop:
		while ((tokenizer.nextToken() != null))
		{
			switch (tokenizer.getTokenType())
			{
				// group start
				case 6:
				{
					// The outermost group of the input maps onto this document rather than onto a
					// child.
					if (node == null)
						node = this;
					else
					{
						node = new FormulaGroup();
						// Each nested group gets the document as its parent; the enclosing group
						// holds it only as a child.
						node.setParent(this);
					}

					if (node != this)
					{
						// Peeked, not popped, so the enclosing group stays open for more children.
						FormulaGroup prevGroup = (FormulaGroup)stack.peek();
						prevGroup.addChild((FormulaNode)node);
					}
				
					stack.push(node);
				}
				break;

				// group end
				case 7:
				{
					// The group is finished before its name is checked, so the readers see all of
					// its children.
					closedGroup = (FormulaGroup)stack.pop();
					closedGroup.finish();

					if (TypeConverter.isInstance(closedGroup.getParent(), FormulaNode.class))
					{
						switch (fieldMap.indexOf(closedGroup.getName()))
						{
							case 0:
							{
								readFonts(closedGroup);
							}
							break;
							case 1:
							{
								readColors(closedGroup);
							}
							break;
							case 2:
							{
								readProperties(closedGroup);
							}
							break;
							default:
							break;
						}
					}

					// Parsing stops at the group end that empties the stack, so tokens after the
					// outermost group are not read.
					if (stack.size() <= 0)
						break parseLoop;

					// Later tokens go to the enclosing group again.
					node = (FormulaGroup)stack.peek();
				}
				break;


				default:
				{
					FormulaNode nodeToAdd = new FormulaNode(tokenizer.getCurrentToken());
					nodeToAdd.setDocument(this);

					// Tokens that come before any group start attach directly to the document.
					if (node == null)
						node = this;
					node.addChild(nodeToAdd);
				}
				break;
			}
		}

		// Groups still open when the input runs out are finished but are not passed to the table
		// readers.
		while (stack.size() > 0)
		{
			closedGroup = (FormulaGroup)stack.pop();
			closedGroup.finish();
		}
	}
	
	@Override
	public void write(RtfWriter writer)
	{
		// Set before the tree is written so text is emitted in the document's code page.
		writer.setEncoding(getEncoding());
		super.write(writer);
	}

	public final void save(Stream stream)
	{
		// The stream writer uses the same encoding that write sets. The writer is disposed even if
		// writing throws.
		RtfWriter writer = new RtfWriter(new StreamWriter(stream, getEncoding()));
		try
		{
			write(writer);
			writer.close();
		}
		finally
		{
			if (writer != null)
				writer.dispose();
		}
	}

	/**
	 * Replaces the color-table child with a structure built from the current color table, at the
	 * same index, so changes made through getColorTable reach the output. Nothing happens if no
	 * color-table child exists.
	 */
	public final void refreshColorTable()
	{
		FormulaNode oldColorTable = getChildren().find(RtfControlWords.COLOR_TABLE);
		if (oldColorTable != null)
		{
			int start = getChildren().indexOf(oldColorTable);
			getChildren().removeAt(start);
			getChildren().insert(start, getColorTable().toStructure());
		}
	}
}
