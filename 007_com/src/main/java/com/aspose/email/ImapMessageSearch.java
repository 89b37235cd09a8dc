/*
 * Runs an IMAP message search or listing as a cancelable command, choosing one of several
 * strategies from whichever fields the constructor filled. doExecute hands off to a single-message
 * or sequence fetch, to searchMessages, to fetchLastMessages or to listMessages, and each builds
 * and executes child commands with this object as parent. A MailQuery is written to XML and walked
 * twice: compileQuery turns it into search arguments for the server, and matches checks it again
 * against each fetched message so that only local matches are returned. The descending flag is
 * copied onto every FetchMessageInfoCommand before it executes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.globalization.CultureInfoFactory;
import com.aspose.email.internal.globalization.CultureSettings;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.ContactPropertyBag;
import com.aspose.email.internal.xml.XmlAttributeNode;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Command object whose protected fields form the request; fields a constructor does not set keep
 * Java defaults (0, null, false), and those defaults decide which branch doExecute takes.
 */
class ImapMessageSearch extends CancelableCommand
{
	final boolean isDescending() {
		return descending;
	}
	/**
	 * Must be set before execute to take effect, because doExecute reads the flag when it creates
	 * each fetch command.
	 */
	final void setDescending(boolean value) {
		descending = value;
	}
	/**
	 * Folder to work in; doExecute replaces a null or blank value with the connection's selected
	 * folder name, or with ImapFolderInfo.IN_BOX when no folder is selected.
	 */
	protected String folderName;
	protected MailQuery query;
	/**
	 * Message limit; a positive value with no query makes doExecute fetch that many latest
	 * messages, and with a query it caps how many UIDs are fetched.
	 */
	protected int count;
	protected long maxSize;
	protected int startIndex;
	/**
	 * startIndex and endIndex are passed unchanged to the range fetch in listMessages.
	 */
	protected int endIndex;
	protected boolean includeSubfolders;
	/**
	 * Passed through to every FetchMessageInfoCommand this class creates; it may be null.
	 */
	protected Iterable fields;
	/**
	 * A positive value takes priority over every other field, and only that one message is
	 * fetched.
	 */
	protected int index;
	/**
	 * Checked only when index is not positive; when non-null it is fetched directly, and query,
	 * count and the range are ignored.
	 */
	protected String sequence;
	protected boolean descending;

	/**
	 * Sequence form: index stays 0, so doExecute fetches by the given sequence string.
	 */
	public ImapMessageSearch(BaseConnection p, String sequence, long maxSize, Iterable fields)
	{
		super(beg.a(new byte[]{}), p);
		this.maxSize = maxSize;
		this.sequence = sequence;
		this.fields = fields;
	}

	/**
	 * Single-message form; index must be above 0 for doExecute to use it, otherwise control falls
	 * through to the later branches with sequence null.
	 */
	public ImapMessageSearch(BaseConnection p, int index, long maxSize, Iterable fields)
	{
		super(beg.a(new byte[]{}), p);
		this.maxSize = maxSize;
		this.index = index;
		this.fields = fields;
	}

	/**
	 * With count above 0 and no query or folder, this drives fetchLastMessages on the selected
	 * folder; with count 0 or below, it lists the current folder with a range of 0 to 0.
	 */
	public ImapMessageSearch(BaseConnection p, int count)
	{
		super(beg.a(new byte[]{}), p);
		this.count = count;
	}


	/**
	 * Query form; searchMessages runs whether count is positive or not, and count only limits how
	 * many UIDs are fetched.
	 */
	public ImapMessageSearch(BaseConnection p, String folderName, MailQuery query, int count, long maxSize, Iterable fields)
	{
		super(beg.a(new byte[]{}), p);
		this.folderName = folderName;
		this.query = query;
		this.count = count;
		this.maxSize = maxSize;
		this.fields = fields;
	}

	/**
	 * Range listing form; includeSubfolders makes listMessages recurse into every child folder
	 * that the folder command reports.
	 */
	public ImapMessageSearch(BaseConnection p, String folderName, int startIndex, int endIndex, long maxSize, boolean includeSubfolders, Iterable fields)
	{
		super(beg.a(new byte[]{}), p);
		this.folderName = folderName;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.maxSize = maxSize;
		this.includeSubfolders = includeSubfolders;
		this.fields = fields;
	}

	/**
	 * Same as the range listing form, but attaches to a parent command instead of a connection.
	 */
	public ImapMessageSearch(CancelableCommand parent, String folderName, int startIndex, int endIndex, long maxSize, boolean includeSubfolders, Iterable fields)
	{
		super(beg.a(new byte[]{}), parent);
		this.folderName = folderName;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.maxSize = maxSize;
		this.includeSubfolders = includeSubfolders;
		this.fields = fields;
	}


	/**
	 * Picks exactly one strategy in priority order: index, then sequence, then count with or
	 * without a query, then a query alone, then a folder listing. The folder name is normalized
	 * first, so searchMessages and listMessages never receive a blank name from here.
	 */
	@Override
	void doExecute()
	{
		ImapConnection connection = (ImapConnection)getConnection();

		String name = this.folderName;
		if (name == null)
		{
			name = "";
		}
		// Trimming means a name made only of spaces also counts as blank.
		if ("".equals(StringExtensions.trim(name)))
		{
			if (connection.getSelectedFolder() != null)
			{
				this.folderName = connection.getSelectedFolder().getName();
			}
			else
			{
				this.folderName = ImapFolderInfo.IN_BOX;
			}
		}

		if (index > 0)
		{
			//GET THE SINGLE MESSAGE WITH THE
			//GIVEN INDEX
			FetchMessageInfoCommand task = new FetchMessageInfoCommand(this, index, maxSize, fields);
			task.setDescending(isDescending());
			task.execute();
			setResult(task.getMessages());
		}
		else
		{
			if (sequence != null)
			{
				FetchMessageInfoCommand task = new FetchMessageInfoCommand(this, sequence, maxSize, fields);
				task.setDescending(isDescending());
				task.execute();
				setResult(task.getMessages());
			}
			else
			{
				if (count > 0)
				{
					if (query != null)
					{
						//SEARCH A LIMITED NUMBER OF
						//MESSAGES
						setResult(searchMessages(connection, folderName, query, count, maxSize, fields));
					}
					else
					{
						//FETCH THE LATEST MESSAGES
						setResult(fetchLastMessages(connection, count));
					}
				}
				else
				{
					if (query != null)
					{
						//SEARCH ALL OF THE MESSAGES
						setResult(searchMessages(connection, folderName, query, count, maxSize, fields));
					}
					else
					{

						// A new ImapFolderInfo marked selectable makes listMessages try to open
						// and fetch this folder rather than fall back to the connection's current
						// selection; nothing here checks that the folder exists.
						ImapFolderInfo folderInfo = new ImapFolderInfo(folderName);
						//LIST THE FOLDER CONTENTS
						folderInfo.setSelectable(true);
						setResult(listMessages(connection, folderInfo, startIndex, endIndex, maxSize, includeSubfolders, fields));
					}
				}
			}
		}
	}


	/**
	 * Runs the search on the server, fetches message info for the returned UIDs, then keeps only
	 * the messages that matches also accepts, so the result never holds a message the local check
	 * rejects.
	 */
	final ImapMessageInfoCollection searchMessages(ImapConnection connection, String folder, MailQuery query, int count, long maxSize, Iterable fields)
	{
		if (folder == null)
		{
			// A null folder falls back to the selected folder's name, or to a fixed string when
			// nothing is selected.
			folder = (connection.getSelectedFolder() == null) ? beg.a(new byte[]{}) : connection.getSelectedFolder().getName();
		}

		// FolderRemoveTask is executed on the target folder before any search or fetch in this
		// method is issued.
		FolderRemoveTask task0 = new FolderRemoveTask(this, folder);
		task0.execute();

		//GET THE MESSAGE SEQUENCE
		ImapArgument[] args = compileQuery(query);
		FetchUidListTask task = new FetchUidListTask(this, args);

		task.execute();

		List sequences = task.getUids();
		// An empty UID list returns an empty collection without issuing any fetch.
		if (sequences.size() == 0)
		{
			return new ImapMessageInfoCollection();
		}

		// Keeps only the first count UIDs in the order the server returned them; for example, 50
		// UIDs with count 10 leave entries 0 to 9. A count of 0 or less keeps them all.
		if (count > 0 && sequences.size() > count)
		{
			Integer[] res = new Integer[count];
			sequences.copyTo(0, res, 0, count);
			sequences.clear();
			sequences.addRange(res);
		}

		//FETCH THE MESSAGES
		FetchMessageInfoCommand task2 = new FetchMessageInfoCommand(this, sequences, maxSize, fields, 1);
		task2.setDescending(isDescending());
		task2.execute();


		ImapMessageInfoCollection list = new ImapMessageInfoCollection();
		// The server's answer is filtered again locally, and each matches call writes and parses
		// the query again.
		for (ImapMessageInfo message : (Iterable<ImapMessageInfo>) task2.getMessages())
		{
			//ONLY ADD THE MATCHING MESSAGES
			//TO THE RESPONSE

			if (matches(message, query))
			{
				list.add(message);
			}
		}

		return list;
	}
	/**
	 * Fetches the range startIndex..endIndex from one folder and, when includeSubfolders is set,
	 * appends the messages of every subfolder by recursion with range 1 to -1 and maxSize 0. A
	 * null or blank folder resolves to the selected folder; with none selected, it resolves to a
	 * non-selectable folder named after the connection's last response text, which skips the
	 * fetch.
	 */
	final ImapMessageInfoCollection listMessages(ImapConnection connection, ImapFolderInfo folderInfo, int startIndex, int endIndex, long maxSize, boolean includeSubfolders, Iterable fields)
	{
		String fName =  folderInfo == null ? null : folderInfo.getName();
		if(fName == null) fName = "";

		if (folderInfo == null || "".equals(StringExtensions.trim(fName)))
		{
			if (connection.getSelectedFolder() == null)
			{
				//TRY TO GET THE FOLDER SELECTION
				//WITH THE SERVER'S RESPONSE TEXT
				folderInfo = new ImapFolderInfo(connection.getLastText());
				folderInfo.setSelectable(false);
			}
			else
			{
				folderInfo = connection.getSelectedFolder();
			}
		}

		ImapMessageInfoCollection list = new ImapMessageInfoCollection();

		// Only selectable folders are opened and fetched; a non-selectable folder can still
		// contribute its subfolders' messages.
		if (folderInfo.getSelectable())
		{
			// A failure of the folder task is not passed on: the folder is marked non-selectable,
			// so its own messages are skipped, but subfolder recursion still runs.
			try
			{
				FolderRemoveTask removeTask = new FolderRemoveTask(this, folderInfo.getName());
				removeTask.execute();
			}
			catch (com.aspose.email.AsposeException e)
			{
				folderInfo.setSelectable(false);
			}

			if (folderInfo.getSelectable())
			{
				FetchMessageInfoCommand task = new FetchMessageInfoCommand(this, startIndex, endIndex, maxSize, fields);
				task.setDescending(isDescending());
				task.execute();
				// Replaces the empty collection, so subfolder messages appended later are added to
				// this fetch result.
				list = task.getMessages();
			}
		}



		//DO WE NEED TO INCLUDE SUBFOLDERS?
		if (includeSubfolders)
		{
			// The first argument is "/" when no folder is selected or this folder could not be
			// opened, and empty otherwise.
			String canonicalName = (connection.getSelectedFolder() == null || !folderInfo.getSelectable()) ? "/"
					: "";

			// Builds a pattern one level below this folder: "/" becomes "/%", and a name such as
			// "Work" becomes "Work/%".
			String name = "/".equals(folderInfo.getName()) ? StringExtensions.concat(new String[] { folderInfo.getName(), "%" })
					: StringExtensions.concat(new String[] { folderInfo.getName(), "/%" });

			ImapFolderCommand task2 = new ImapFolderCommand(this, canonicalName, name);
			task2.execute();

			ImapFolderInfoCollection subfolders = task2.getFolders();

			Iterator folderIterator = subfolders.iterator();
			while (folderIterator.hasNext())
			{
				ImapFolderInfo f = (ImapFolderInfo) folderIterator.next();
				// Each recursive call passes includeSubfolders again, so the whole tree below is
				// walked one level per call.
				for (ImapMessageInfo mi : (Iterable<ImapMessageInfo>) listMessages(connection, f, 1, -1, 0, includeSubfolders, fields))
				{
					list.add(mi);
				}
			}


			// Recursion ran the folder task on each subfolder, so it is run again here on this
			// folder when selectable, leaving this folder as the last one acted on.
			if (folderInfo.getSelectable())
			{
				FolderRemoveTask removeTask = new FolderRemoveTask(this, folderInfo.getName());
				removeTask.execute();
			}

		}

		return list;
	}


	/**
	 * Returns the count most recent messages of the selected folder. The connection must have a
	 * selected folder, and a count of 0 or less throws an out-of-range exception.
	 */
	final ImapMessageInfoCollection fetchLastMessages(ImapConnection connection, int count)
	{
		if (count <= 0)
		{
			throw new AsposeArgumentOutOfRangeException(beg.a(new byte[]{}));
		}

		ImapStatusCommand task1 = new ImapStatusCommand(this, connection.getSelectedFolder().getName());

		task1.execute();
		ImapFolderInfo folderInfo = task1.getFolderInfo();
		int totalCount = folderInfo.getTotalMessageCount();

		// When count covers the whole folder, every message is listed with range 1 to -1.
		if (count >= totalCount)
		{
			return listMessages(connection, null, 1, -1, 0, false, null);
		}


		// Takes the last count sequence numbers: with 100 messages and count 10, this is 91 to
		// 100.
		int startCounter = totalCount - count + 1;
		int endCounter = totalCount;
		ImapMessageInfoCollection messageCollection = listMessages(connection, null, startCounter, endCounter, 0, false, null);
		// Fewer messages than asked can come back, for example 7 of those 10, which leaves 3 to
		// make up.
		int remaining = count - messageCollection.size();

		// Each pass reads the folder status again. Once count reaches the new total, the whole
		// folder is returned instead; otherwise the numbers just past the previous end are
		// fetched, such as 101 to 103 when 3 are missing.
		while (remaining > 0)
		{
			ImapStatusCommand task2 = new ImapStatusCommand(this, connection.getSelectedFolder().getName());
			task2.execute();

			if (count >= task2.getFolderInfo().getTotalMessageCount())
			{
				return listMessages(connection, null, 1, -1, 0, false, null);
			}

			startCounter = endCounter + 1;
			endCounter += remaining;
			ImapMessageInfoCollection newMessages = listMessages(connection, null, startCounter, endCounter, 0, false, null);

			for (int i = 0; i < newMessages.size(); i++)
			{
				messageCollection.add((ImapMessageInfo) newMessages.get_Item(i));
			}
			remaining -= newMessages.size();
		}

		return messageCollection;
	}

	// / <summary>
	// / Compiles the mail query into the IMAP search arguments
	// / </summary>
	// / <param name="query">the mail query.</param>
	final ImapArgument[] compileQuery(MailQuery query)
	{
		String format = StringExtensions.format(beg.a(new byte[]{}), new Object[] { MailQueryNames.rootElement, MailQueryNames.childElement });

		ContactPropertyBag bag = new ContactPropertyBag();
		MemoryStream stream = new MemoryStream();
		try
		{
			XmlStreamWriter writer = XmlStreamWriter.create(stream);
			writer.writeStartElement(MailQueryNames.rootElement);
			query.writeTo(writer);
			writer.writeEndElement();
			writer.flush();

			// Rewinds the stream so the load reads the XML that was just written.
			stream.seek(0, 0);

			bag.load(stream);
			writer.close();
		}
		finally
		{
			// Disposing in finally releases the stream even if writing or loading fails.
			stream.dispose();
		}


		List arguments = new List();

		TextEncoding encoding = null;

		// Only a root attribute whose upper-cased name matches table entry 0 has an effect: its
		// value names the text encoding used for literal values. Other root attributes are
		// ignored.
		for (XmlAttributeNode p : (Iterable<XmlAttributeNode>) bag.getDocumentElement().getAttributes())
		{
			int matchResult = operatorTable.find(StringExtensions.toUpper(p.getName()));
			switch (matchResult)
			{
			case 0:
				//ENCODING OF THE QUERY VALUES
				encoding = TextEncoding.getEncoding(p.getValue());
				break;
			}
		}


		// appendExpression throws a null-argument exception if the path selects no node.
		appendExpression(bag.selectSingleNode(format), arguments, encoding);

		//TRIM TRAILING SPACE CHARACTERS
		ImapArgument lastArgument = (ImapArgument)arguments.get_Item(arguments.size() - 1);
		ItemTarget stringBuilder = lastArgument.getBuilder();

		while (stringBuilder.getLength() != 0 && stringBuilder.charAt(stringBuilder.getLength() - 1) == ' ')
			stringBuilder.remove(stringBuilder.getLength() - 1, 1);

		return (ImapArgument[])arguments.toArray(new ImapArgument[0]);

	}
	/**
	 * Keyword table shared by every switch below: find returns the zero-based position of the
	 * matching entry, and the case labels use that position directly. For example, the "=" literal
	 * sits at position 25 and "<" at 27, the cases the date code marks as = and <.
	 */
	private static final KeywordLookup operatorTable = new KeywordLookup(
			beg.a(new byte[]{}),
			"",
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			"",
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			"=",
			"!=",
			"<",
			"<=",
			">=",
			">",
			beg.a(new byte[]{}),
			"",
			beg.a(new byte[]{}),
			beg.a(new byte[]{})
			);

	/**
	 * Recursive walk. A node with the condition attribute wraps its children's output in
	 * parentheses inside the latest argument; a node with the field attribute becomes one
	 * condition followed by a space; any other node adds nothing. Output always goes to the last
	 * argument in the list, which appendCondition may replace with a new one after a literal.
	 */
	private void appendExpression(XmlNode node, List arguments, TextEncoding encoding)
	{
		if (node == null)
		{
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		if (node.getAttributes() != null)
		{
			if (node.getAttributes().getNamedItem(MailQueryNames.conditionAttribute) != null)
			{
				//GO INTO THE BOOL EXPRESSION
				if (arguments.size() == 0)
				{
					arguments.addItem(new ImapArgument());
				}

				ImapArgument argument = (ImapArgument)arguments.get_Item(arguments.size() - 1);
				String arg = node.getAttributes().getNamedItem(MailQueryNames.conditionAttribute).getValue();
				argument.getBuilder().append("(");

				if (MailQueryNames.nestedCondition.equals(arg))
				{
					//APPEND EXPRESSIONS
					Iterator children = node.getChildNodes().iterator();
					while (children.hasNext())
					{
						appendExpression((XmlNode) children.next(), arguments, encoding);
					}
				}

				// Children may have appended literal data and a new argument, so the latest
				// argument is fetched again before writing more.
				argument = (ImapArgument)arguments.get_Item(arguments.size() - 1);

				if ("".equals(arg))
				{
					argument.getBuilder().append(beg.a(new byte[]{}));

					Iterator children = node.getChildNodes().iterator();
					while (children.hasNext())
					{
						appendExpression((XmlNode) children.next(), arguments, encoding);
					}
				}


				argument = (ImapArgument)arguments.get_Item(arguments.size() - 1);
				ItemTarget stringBuilder = argument.getBuilder();

				// Drops the separator left by the last child so the group closes as "(a b)" rather
				// than "(a b )"; the space written after ")" separates the group from the next
				// sibling.
				while (stringBuilder.getLength() != 0 && stringBuilder.charAt(stringBuilder.getLength() - 1) == ' ')
					stringBuilder.remove(stringBuilder.getLength() - 1, 1);

				stringBuilder.append(") ");
			}
			else
			{
				if (node.getAttributes().getNamedItem(MailQueryNames.fieldAttribute) != null)
				{
					//GO INTO THE CONDITION EXPRESSION
					appendCondition(node, arguments, encoding);

					if (arguments.size() > 0)
					{
						//ADD A SPACE ACROSS
						ImapArgument argument = (ImapArgument)arguments.get_Item(arguments.size() - 1);
						argument.getBuilder().append(" ");
					}
				}
			}
		}
	}

	// / <summary>
	// / Appends the proper conditions in the arguments.
	// / </summary>
	// / <param name="node">the mail query node.</param>
	// / <param name="arguments">the argument collection.</param>
	// / <param name="encoding">the message encoding.</param>
	private void appendCondition(XmlNode node, List arguments, TextEncoding encoding)
	{
		if (node == null)
		{
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}
		if (node.getAttributes() != null)
		{
			if (node.getAttributes().getNamedItem(MailQueryNames.fieldAttribute) == null)
			{
				throw new AsposeArgumentNullException(beg.a(new byte[]{}));
			}
			String field = node.getAttributes().getNamedItem(MailQueryNames.fieldAttribute).getValue();

			if (node.getAttributes().getNamedItem(MailQueryNames.operatorAttribute) == null)
			{
				throw new AsposeArgumentNullException(beg.a(new byte[]{}));
			}
			String operator = node.getAttributes().getNamedItem(MailQueryNames.operatorAttribute).getValue();

			if (node.getAttributes().getNamedItem(MailQueryNames.valueAttribute) == null)
			{
				throw new AsposeArgumentNullException(beg.a(new byte[]{}));
			}
			String value = node.getAttributes().getNamedItem(MailQueryNames.valueAttribute).getValue();

			ImapArgument argument = null;

			if (arguments.size() > 0)
			{
				argument = (ImapArgument)arguments.get_Item(arguments.size() - 1);
				if (ResponseCodeFormatter.isInstanceOf(argument, ByteDataWrapper.class))
				{
					argument = new ImapArgument();
					arguments.addItem(argument);
				}
			}
			else
			{
				argument = new ImapArgument();
				arguments.addItem(argument);
			}


			// The argument was already chosen or created above, so a null or empty field or
			// operator still leaves an argument in the list while writing nothing.
			if (StringExtensions.isNullOrEmpty(field) || StringExtensions.isNullOrEmpty(operator))
			{
				return;
			}

			int matchResult = operatorTable.find(field);
			switch (matchResult)
			{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			{
				//TEXT FIELDS, SENT AS LITERALS WHEN AN ENCODING IS GIVEN
				byte[] data = null;

				// With an encoding, the value is encoded to bytes; the builder receives the byte
				// length, and the bytes follow as a separate ByteDataWrapper argument instead of
				// inline text.
				if (encoding != null)
				{
					argument.setEncoding(encoding);

					if (argument.getEncoding() != null)
					{
						data = argument.getEncoding().getBytes(value);
					}
				}

				// Only positions 23 and 24 are accepted for these fields; any other operator,
				// including "=", throws not-supported.
				switch (operatorTable.find(operator))
				{
				case 23:
					if (argument.getEncoding() != null)
					{
						argument.getBuilder().appendFormat(beg.a(new byte[]{}),
								new Object[] { StringExtensions.toUpper(field), ResponseCodeFormatter.box(data.length) });
						arguments.addItem(new ByteDataWrapper(data, argument.getEncoding()));
					}
					else
					{
						argument.getBuilder().appendFormat(beg.a(new byte[]{}),
								new Object[] { StringExtensions.toUpper(field), value });
					}
					break;
				case 24:
					if (argument.getEncoding() != null)
					{
						argument.getBuilder().appendFormat(beg.a(new byte[]{}),
								new Object[] { ImapSearchKeywords.notKeyword, StringExtensions.toUpper(field), ResponseCodeFormatter.box(data.length) });
						arguments.addItem(new ByteDataWrapper(data, argument.getEncoding()));
					}
					else
					{
						argument.getBuilder().appendFormat(beg.a(new byte[]{}),
								new Object[] { StringExtensions.toUpper(field), value, ImapSearchKeywords.notKeyword });
					}
					break;
				default:
					throw new AsposeNotSupportedException(StringExtensions.format(beg.a(new byte[]{}), new Object[] { operator }));
				}
				break;
			}
			case 8:
			case 9:
			{
				//DATE FIELDS
				boolean includeTime = value.length() > 12;
				DateTime date = DateTime.parse(value, CultureSettings.getDateParseProvider()).Clone();
				value = date.toString(beg.a(new byte[]{}), CultureInfoFactory.getCulture(beg.a(new byte[]{})));

				switch (operatorTable.find(operator))
				{
				case 25:
					//=
					argument.getBuilder().appendFormat(
							beg.a(new byte[]{}),
							new Object[] { value, beg.a(new byte[]{}).equals(field) ? "" : ImapSearchKeywords.datePrefix });
					break;

				// Inequality is written only for date-only values; when a time part is present,
				// nothing is appended for this condition.
				case 26:
					//!=
					if (!includeTime)
					{
						argument.getBuilder().appendFormat(beg.a(new byte[]{}),
								new Object[] { value, ImapSearchKeywords.notKeyword, beg.a(new byte[]{}).equals(field) ? "" : ImapSearchKeywords.datePrefix });
					}
					break;
				// With a time part, the date moves one day forward, so a moment during day D gives
				// a bound of D+1 and day D itself stays inside the before test.
				case 27:
					//<
					if (includeTime)
					{
						date.addDays(1.0).CloneTo(date);
						value = date.toString(beg.a(new byte[]{}), CultureInfoFactory.getCulture(beg.a(new byte[]{})));
					}

					argument.getBuilder().appendFormat(beg.a(new byte[]{}),
							new Object[] { value, beg.a(new byte[]{}).equals(field) ? ImapSearchKeywords.beforeKeyword : ImapSearchKeywords.prefixedBeforeKeyword });
					break;
				case 28:
					// <=
					date.addDays(1.0).CloneTo(date);
					String newValue = date.toString(beg.a(new byte[]{}), CultureInfoFactory.getCulture(beg.a(new byte[]{})));
					argument.getBuilder().appendFormat(beg.a(new byte[]{}),
							new Object[] { newValue, beg.a(new byte[]{}).equals(field) ? ImapSearchKeywords.beforeKeyword : ImapSearchKeywords.prefixedBeforeKeyword });
					break;
				case 29:
					// >=
					argument.getBuilder().appendFormat(beg.a(new byte[]{}),
							new Object[] { value, beg.a(new byte[]{}).equals(field) ? ImapSearchKeywords.sinceKeyword : ImapSearchKeywords.prefixedSinceKeyword });
					break;
				// For a date-only value, the bound moves one day forward, so "> D" starts at D+1
				// and leaves out D; with a time part, D is kept because later messages on that day
				// can still match.
				case 30:
					// >
					if (!includeTime)
					{
						date.addDays(1.0).CloneTo(date);
						value = date.toString(beg.a(new byte[]{}), CultureInfoFactory.getCulture(beg.a(new byte[]{})));
					}

					argument.getBuilder().appendFormat(beg.a(new byte[]{}),
							new Object[] { value, beg.a(new byte[]{}).equals(field) ? ImapSearchKeywords.sinceKeyword : ImapSearchKeywords.prefixedSinceKeyword });
					break;
				default:
					throw new AsposeNotSupportedException(StringExtensions.format(beg.a(new byte[]{}), new Object[] { operator }));
				}
				break;
			}
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
				if ("=".equals(operator))
				{
					// For positions 10 to 14, only "=" writes anything; the format is chosen by
					// whether the value equals a fixed string, and it receives the upper-cased
					// field.
					argument.getBuilder().appendFormat(beg.a(new byte[]{}).equals(value) ? beg.a(new byte[]{}) : beg.a(new byte[]{}),
							new Object[] { StringExtensions.toUpper(field) });
				}
				break;
			case 15:
			case 16:
			case 17:
				if ("=".equals(operator))
				{
					// The value chooses between the bare upper-cased field and a formatted form
					// that adds the not keyword.
					argument.getBuilder().append(beg.a(new byte[]{}).equals(value) ? StringExtensions.toUpper(field)
							: StringExtensions.format(beg.a(new byte[]{}), new Object[] { StringExtensions.toUpper(field), ImapSearchKeywords.notKeyword }));
				}
				break;
			case 18:
				// Any operator other than "=" selects the second format; both formats receive the
				// upper-cased field and the value.
				argument.getBuilder().appendFormat("=".equals(operator) ? beg.a(new byte[]{}) : beg.a(new byte[]{}),
						new Object[] { StringExtensions.toUpper(field), value });
				break;
			case 19:
				// Stores the value on the argument itself rather than appending it to the builder.
				argument.setText(value);
				break;
			case 20:
			case 21:
				argument.getBuilder().appendFormat(beg.a(new byte[]{}), new Object[] { field, value });
				break;
			case 22:
				// Only "<" and ">" are supported here, and each writes the value with its own
				// keyword.
				switch (operatorTable.find(operator))
				{
				case 27:
					//<
					argument.getBuilder().appendFormat(beg.a(new byte[]{}), new Object[] { value, ImapSearchKeywords.booleanLessKeyword });
					break;

				case 30:
					//>
					argument.getBuilder().appendFormat(beg.a(new byte[]{}), new Object[] { value, ImapSearchKeywords.booleanGreaterKeyword });
					break;
				default:
					throw new AsposeNotSupportedException(StringExtensions.format(beg.a(new byte[]{}), new Object[] { operator }));
				}
				break;
			default:
				// Fields not in the table are accepted only with "=" and only when they start with
				// one of the two prefixes; for the first, the second colon-separated piece of the
				// field is used as the name. Every other case throws not-supported and names the
				// field.
				if (StringExtensions.startsWithOrdinal(field, beg.a(new byte[]{})) && "=".equals(operator))
				{
					//HEADER FIELD, THE HEADER NAME FOLLOWS THE COLON
					argument.getBuilder().appendFormat(beg.a(new byte[]{}),
							new Object[] { StringExtensions.split(field, ':')[1], value, ImapSearchKeywords.headerKeyword });
					return;
				}
				if (StringExtensions.startsWith(field, "", CharsetRegistry.getComparison()) && "=".equals(operator))
				{
					argument.getBuilder().appendFormat(beg.a(new byte[]{}), new Object[] { field, value });
					return;
				}
				throw new AsposeNotSupportedException(StringExtensions.format(beg.a(new byte[]{}), new Object[] { field }));
			}
		}
	}

	// / <summary>
	// / Determines whether [the specified message] [matches the the corresponding MailQuery].
	// / </summary>
	// / <param name="message">The Imap Message Information</param>
	// / <param name="query">The query to match.</param>
	protected final boolean matches(ImapMessageInfo message, MailQuery query)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		String format = StringExtensions.format(beg.a(new byte[]{}), new Object[] { MailQueryNames.rootElement, MailQueryNames.childElement });

		ContactPropertyBag bag = new ContactPropertyBag();
		MemoryStream stream = new MemoryStream();

		try
		{
			XmlStreamWriter writer = XmlStreamWriter.create(stream);
			writer.writeStartElement(MailQueryNames.rootElement);
			query.writeTo(writer);
			writer.writeEndElement();
			writer.flush();

			stream.seek(0, 0);

			bag.load(stream);
			writer.close();
		}
		finally
		{
			stream.dispose();
		}

		return matchesNode(message, bag.selectSingleNode(format));
	}

	// / <summary>
	// / Matches the node.
	// / </summary>
	// / <param name="message">The message.</param>
	// / <param name="node">The node.</param>
	private boolean matchesNode(ImapMessageInfo message, XmlNode node)
	{
		if (message == null)
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		if (node == null)
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));

		boolean matches = false;
		if (node.getAttributes() != null)
		{
			if (node.getAttributes().getNamedItem(MailQueryNames.conditionAttribute) != null)
			{
				String condition = node.getAttributes().getNamedItem(MailQueryNames.conditionAttribute).getValue();

				int matchResult = operatorTable.find(condition);
				switch (matchResult)
				{
				case 31:
				{
					//AND CONDITION
					Iterator children = node.getChildNodes().iterator();
					while (children.hasNext())
						if ((matches = matchesNode(message, (XmlNode) children.next())) == false)
							break;
					break;
				}
				case 32:
				{
					//OR CONDITION
					Iterator children = node.getChildNodes().iterator();
					while (children.hasNext())
						if ((matches = matchesNode(message, (XmlNode) children.next())) == true)
							break;
					break;
				}
				default:
					break;
				}
			}
			else
			{
				if (node.getAttributes().getNamedItem(MailQueryNames.fieldAttribute) != null)
				{
					//EVALUATE THE MESSAGE

					matches = matchesCondition(message, node);
				}
			}
		}

		return matches;
	}

	// / <summary>
	// / Matches the condition.
	// / </summary>
	// / <param name="message">The message.</param>
	// / <param name="node">The node.</param>
	// / <exception cref="NotSupportedException"></exception>
	private boolean matchesCondition(ImapMessageInfo message, XmlNode node)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		if (node == null)
		{
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		if (node.getAttributes() != null)
		{
			boolean exclusive = true;
			if (node.getAttributes().getNamedItem(MailQueryNames.exclusiveAttribute) != null)
			{
				boolean[] parsed = { true };
				BooleanExtensions.tryParse(node.getAttributes().getNamedItem(MailQueryNames.exclusiveAttribute).getValue(), parsed);
				exclusive = parsed[0];
			}

			if (node.getAttributes().getNamedItem(MailQueryNames.fieldAttribute) == null)
			{
				throw new AsposeArgumentNullException(beg.a(new byte[]{}));
			}
			String field = node.getAttributes().getNamedItem(MailQueryNames.fieldAttribute).getValue();

			if (node.getAttributes().getNamedItem(MailQueryNames.operatorAttribute) == null)
			{
				throw new AsposeArgumentNullException(beg.a(new byte[]{}));
			}
			String operator = node.getAttributes().getNamedItem(MailQueryNames.operatorAttribute).getValue();

			if (node.getAttributes().getNamedItem(MailQueryNames.valueAttribute) == null)
			{
				throw new AsposeArgumentNullException(beg.a(new byte[]{}));
			}
			String value = node.getAttributes().getNamedItem(MailQueryNames.valueAttribute).getValue();

			if (StringExtensions.isNullOrEmpty(field) || StringExtensions.isNullOrEmpty(operator))
			{
				return false;
			}

			int matchResult = operatorTable.find(field);
			switch (matchResult)
			{

			case 1:
				//TO
			{
				return compareString(message.getTo().toString(), operator, value, exclusive);
			}
			case 5:
				//CC
				return compareString(message.getCC().toString(), operator, value, exclusive);
			case 6:
				//FROM
				return compareString(message.getFrom().toString(), operator, value, exclusive);
			case 7:
				//SUBJECT
				return compareString(message.getSubject(), operator, value, exclusive);
			case 8:

			case 9:
			{
				//DATE FIELDS
				DateTime leftDate = DateTime.parse(value, CultureSettings.getDateParseProvider()).Clone();
				// The fixed-string field compares against the message's internal date; the other
				// date field compares against getDateValue.
				DateTime rightDate = beg.a(new byte[]{}).equals(field) ? message.getInternalDateValue().Clone() : message.getDateValue().Clone();

				// Uses the same 12-character rule as appendCondition, so the local check and the
				// server query agree on whether the time of day counts.
				int includeTime = value.length() > 12 ? 1 : 0;
				return compareDate(rightDate.Clone(), operator, leftDate.Clone(), includeTime);
			}
			default:
				if (exclusive)
				{
					return true;
				}
				else
				{
					throw new AsposeNotSupportedException(StringExtensions.format(beg.a(new byte[]{}), new Object[] { field }));
				}

			}
		}

		return false;
	}



	/**
	 * For positions 23 to 26, null message text is treated as empty, and y is used as given.
	 * Exclusive comparisons use the registry's comparison mode and non-exclusive ones use ordinal.
	 * Positions 33 and 34 test only whether x is null or empty and ignore y.
	 */
	private boolean compareString(String x, String operator, String y, boolean exclusive)
	{
		int matchResult = operatorTable.find(operator);
		switch (matchResult)
		{
		//contains
		case 23:
		{
			String a = x;
			if (x == null) a = "";
			String b = x;
			if (x == null) b = "";
			if (exclusive)
			{
				int index = StringExtensions.indexOf(a, y, CharsetRegistry.getComparison());
				return index != -1;
			}
			else
			{
				int index = StringExtensions.indexOfOrdinal(b, y);
				return index != -1;
			}

		}
		//does not contain
		case 24:
		{
			String a = x;
			if (x == null) a = "";
			String b = x;
			if (x == null) b = "";
			if (exclusive)
			{
				int index = StringExtensions.indexOf(a, y, CharsetRegistry.getComparison());
				return index == -1;
			}
			else
			{
				int index = StringExtensions.indexOfOrdinal(b, y);
				return index == -1;
			}
		}
		//=
		case 25:
		{
			String a = x;
			if (x == null) a = "";
			String b = x;
			if (x == null) b = "";
			if (exclusive)
			{
				return StringExtensions.areEqual(a, y, CharsetRegistry.getComparison());
			}
			else
			{
				return StringExtensions.areEqualOrdinal(b, y);
			}

		}
		//!=
		case 26:
		{
			String a = x;
			if (x == null) a = "";
			String b = x;
			if (x == null) b = "";
			if (exclusive)
			{
				return !StringExtensions.areEqual(a, y, CharsetRegistry.getComparison());
			}
			else
			{
				return !StringExtensions.areEqualOrdinal(b, y);
			}
		}
		//null or empty
		case 33:
		{
			return StringExtensions.isNullOrEmpty(x);
		}
		//not null or empty
		case 34:
		{
			return !StringExtensions.isNullOrEmpty(x);
		}
		default:
		{
			throw new AsposeNotSupportedException(StringExtensions.format(beg.a(new byte[]{}), new Object[] { operator }));
		}
		}
	}

	/**
	 * Normalizes both sides before comparing: with includeTime 0 only the date is kept, otherwise
	 * seconds are dropped, so 10:15:42 and 10:15:05 on the same day compare as equal. An empty
	 * operator throws a null-argument exception and an unknown one throws not-supported.
	 */
	private boolean compareDate(DateTime x, String operator, DateTime y, int includeTime)
	{

		if (includeTime == 0)
		{
			x = x.getDate();
			y = y.getDate();
		}
		else
		{
			x = new DateTime(x.getYear(), x.getMonth(), x.getDay(), x.getHour(), x.getMinute(), 0);
			y = new DateTime(y.getYear(), y.getMonth(), y.getDay(), y.getHour(), y.getMinute(), 0);
		}

		if (StringExtensions.isNullOrEmpty(operator))
		{
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		int matchResult = operatorTable.find(operator);
		switch (matchResult)
		{

		// =
		case 25:
			return DateTime.op_Equality(x, y);
			// !=
		case 26:
			return DateTime.op_Inequality(x, y);
			// <
		case 27:
			return DateTime.op_LessThan(x, y);
			// <=
		case 28:
			return DateTime.op_LessThanOrEqual(x, y);
			// >=
		case 29:
			return DateTime.op_GreaterThanOrEqual(x, y);
			// >
		case 30:
			return DateTime.op_GreaterThan(x, y);
		default:
			throw new AsposeNotSupportedException(StringExtensions.format(beg.a(new byte[]{}), new Object[] { operator }));
		}
	}
}
