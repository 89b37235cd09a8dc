/*
 * Wraps an IMAP client connection with one method per mailbox operation: most methods take the
 * client from getContext(), build one command object from their arguments, run it with execute()
 * or hand back its IAsyncResult from beginExecute, and return what the command collected. Search
 * is the involved path: a MailQuery is written to XML, read back, and turned recursively into IMAP
 * search text split into payloads; the messages the server reports are then fetched one by one and
 * checked again locally against the same XML. The client's TlsActive flag is shared state: the
 * store-flags methods set it when mode 0 stores exactly the Deleted flag, and closeFolder runs an
 * expunge only while it is set, then clears it. A listener registered in the constructor expunges
 * the selected folder on a state change when auto-expunge is on.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanFormatter;
import com.aspose.email.system.EventHandler;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.globalization.DateFormatProvider;
import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.internal.runtime.ObjectConverter;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.xml.QueryStreamReader;
import com.aspose.email.internal.xml.XmlQueryElement;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/** 
 This class encapsulates operations on mailbox
*/
class ImapMailboxOperations extends ImapOperationBase
{
	/**
	 * Defaults to true, so a new instance expunges the selected folder on the qualifying state
	 * change unless a caller turns this off; onStateChanged reads it through the getter.
	 */
	private boolean autoExpunge = true;
	
	public boolean getAutoExpunge() {return autoExpunge;}
	
	public void setAutoExpunge(boolean value) {autoExpunge = value;}
	
	/** 
	 Initializes a new instance of the ImapMailboxOperations class.
	 
	 @param client Client
	*/
	public ImapMailboxOperations(CredentialsByHostClient client)
	{
		// The base constructor runs first so that the config created next can be bound to this
		// instance and the client's settings.
		super(client);
		config = new ImapClientConfig(this, client.getSettings());
		// Registering the handler is what makes onStateChanged run at all; without this line
		// auto-expunge would never trigger.
		config.listeners.add(new StateChangedHandler());
	}
	
	/** 
	 Executes searches for selected folder with query from parameters
	 
	 @param query IMAP query
	 @return One part of Fetch response (mailbox)
	*/
	ImapResponseData runSearchQuery(String query)
	{
		// Runs an ImapUnsubscribeCommand carrying the query string and returns its result
		// unchanged.
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapUnsubscribeCommand command = new ImapUnsubscribeCommand(client, query);
		command.execute();
		return command.getResult();
	}
	
	/** 
	 Executes select query for folder with <paramref name="folderName" />
	 
	 @param folderName Folder name
	 @return One part of Fetch response (mailbox)
	*/
	ImapResponseData runSelectQuery(String folderName)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapSelectCommand command = new ImapSelectCommand(client, folderName);
		command.execute();
		return command.getResult();
	}
	
	/** 
	 Deletes the specified folderName.
	 
	 @param folderName Name of the folder.
	 @return One part of response for Delete query (mailbox)
	*/
	ImapResponseData selectFolder(String folderName)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		// Runs a DeleteCommand for the name, then drops the client's selected folder when it has
		// the same name, so the client does not keep pointing at that folder.
		DeleteCommand command = new DeleteCommand(client, folderName);
		command.execute();
		ImapResponseData result = command.getResult();
		// Both names are turned into empty strings when null, so the comparison below never sees
		// null; the selection is only cleared when a folder is actually selected.
		String storedName = (client.getSelectedFolder()) == null ? null : client.getSelectedFolder().getName();
		storedName = (storedName == null) ? "" : storedName;
		folderName = (folderName == null) ? "" : folderName;
		// Both sides are trimmed and compared with mode 3, the same mode matchesText uses when
		// ignoreCase is set; for example a selected folder named " Archive" matches a request for
		// "Archive".
		if ((client.getSelectedFolder()) != null && StringExtensions.areEqual(StringExtensions.trim(storedName), StringExtensions.trim(folderName), (short)3) == true)
		{
			client.setSelectedFolder((ImapFolderInfo)null);
		}
		return result;
	}
	
	/** 
	 Executes NOOP command
	*/
	@Override
	public void executeCommand(Pop3ClientBase client)
	{
		(new ImapNoopCommand2((ImapClient2)client)).execute();
	}
	
	/** 
	 Gets data for current folder
	 this method also expunges
	 
	 @return One part of Fetch response (mailbox)
	*/
	ImapResponseData getCurrentFolderState()
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		// Because this delegates to closeFolder, it returns an empty ImapResponseData unless a
		// deletion was stored since the last expunge.
		return closeFolder(client);
	}
	
	/** 
	 Closes the folder.
	 
	 @return Response data
	*/
	ImapResponseData closeFolder(ImapClient2 client)
	{
		// Starts as an empty response so callers get a non-null object even when nothing is sent.
		ImapResponseData r = new ImapResponseData();
		// The flag is set by storeFlags, storeFlagsByUid and beginStoreFlags when mode 0 stores
		// exactly the Deleted flag, so the expunge is only sent after such a store.
		if (client.isTlsActive())
		{
			ExpungeCommand command = new ExpungeCommand(client);
			command.execute();
			// Clearing the flag right after the expunge stops a second call from expunging again
			// until another deletion is stored.
			client.setTlsActive(false);
			r = command.getResponse();
		}
		return r;
	}
	
	/** 
	 Appends message from a stream.
	 
	 @param messageData Message data.
	 @param folderName Name of folder.
	 @param messageFlags Flags for message.
	 @return Append response
	*/
	AppendUidResponse appendMessage(Stream messageData, String folderName, ImapMessageFlags messageFlags)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapAppendCommand command = new ImapAppendCommand(client, folderName, messageFlags, messageData);
		command.execute();
		AppendUidResponse result = command.getResult();
		// Any result code other than 1 is turned into an ImapException carrying the server's code
		// and message, so callers only ever see a successful append result.
		if (result.getResultCode() != 1)
		{
			throw new ImapException(result.getResultCode(), result.getResultMessage());
		}
		return result;
	}
	
	/** 
	 Sends NOOP command.
	 
	 @return NOOP response
	*/
	ImapResponseData noop()
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapNoopCommand command = new ImapNoopCommand(client);
		command.execute();
		return command.getResult();
	}
	
	/** 
	 Renames folder.
	 
	 @param folderName Name of folder.
	 @param newFolderName New name of folder.
	 @return Rename folder response
	*/
	ImapResponseData renameFolder(String folderName, String newFolderName)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapRenameCommand command = new ImapRenameCommand(client, folderName, newFolderName);
		command.execute();
		return command.getResult();
	}
	
	/**
	 * Synchronous form of beginFetchMessageSection/endFetchSection; the command is built with the
	 * same arguments.
	 */
	ImapResponseData fetchMessageSection(int uniqueId, String section)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapFetchSectionCommand command = new ImapFetchSectionCommand(client, uniqueId, section);
		command.execute();
		return command.getResult();
	}
	
	/**
	 * Returns only the last response item the command collected, the same item endFetchSection
	 * returns when given this command type.
	 */
	ImapResponseData copyMessage(String uniqueId, String folderName)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapUidMailboxCommand command = new ImapUidMailboxCommand(client, uniqueId, folderName);
		command.execute();
		return command.getLastItem();
	}
	
	IAsyncResult beginFetchMessageSection(int uniqueId, String section, AsyncCallback callback, Object state)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		// The command object itself is the IAsyncResult, which is why the end methods can cast the
		// result back to the command type.
		return new ImapFetchSectionCommand(client, uniqueId, section).beginExecute(callback, state);
	}
	
	/**
	 * Accepts two command types: a section fetch yields its result, a UID mailbox command yields
	 * its last item; anything else is rejected with an AsposeArgumentException.
	 */
	ImapResponseData endFetchSection(IAsyncResult asyncResult)
	{
		if (ObjectConverter.isInstanceOf(asyncResult , ImapFetchSectionCommand.class)) {
			ImapFetchSectionCommand command = (ImapFetchSectionCommand)asyncResult;
			// finish() must run before reading the result so the asynchronous operation has
			// completed.
			command.finish();
			return command.getResult();
		}
		else if (ObjectConverter.isInstanceOf(asyncResult , ImapUidMailboxCommand.class)) {
			ImapUidMailboxCommand command = (ImapUidMailboxCommand)asyncResult;
			command.finish();
			return command.getLastItem();
		}
		else {
			throw new AsposeArgumentException("Parameter is not compatible");
		}
	}
	
	/** 
	 Lists the folders.
	 
	 @return List of folders
	*/
	ImapFolderInfoCollection listFolders()
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		// "%" is passed as the only pattern argument, so one level of the hierarchy is listed.
		ImapListCommand command = new ImapListCommand(client, "%");
		command.execute();
		return command.getFolders();
	}
	
	/** 
	 Lists folders by pattern.
	 
	 @param pattern Folders listing pattern.
	 @return List of folders
	*/
	ImapFolderInfoCollection listFoldersByPattern(String pattern)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		// The caller's pattern goes in the first argument position and "%" in the second, unlike
		// getFolderInfo, which passes two caller values.
		ImapListCommand command = new ImapListCommand(client, pattern, "%");
		command.execute();
		return command.getFolders();
	}
	
	/** 
	 Gets information about single folder specified by reference and pattern
	 
	 @param referenceName Reference name
	 @param pattern Pattern
	 @return Information about required folder
	*/
	ImapFolderInfo getFolderInfo(String referenceName, String pattern)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapListCommand command = new ImapListCommand(client, referenceName, pattern);
		command.execute();
		// Only the first folder the LIST returns is kept; an empty listing gives null rather than
		// an exception.
		return command.getFolders().size() > 0 ? command.getFolders().get_Item(0) : null;
	}
	
	/** 
	 Gets information about single folder specified by folder name
	
	 @param name Folder name
	 @return Information about required folder
	*/
	ImapFolderInfo getFolder(String name)
	{
		return getFolderInfoFromConnection(getContext().getClient(), name);
	}
	
	/**
	 * Takes the client as a parameter so a caller can query a connection other than the context's;
	 * it must be an ImapClient2 or the cast fails.
	 */
	ImapFolderInfo getFolderInfoFromConnection(Pop3ClientBase client, String name)
	{
		ImapFolderInfoCommand command = new ImapFolderInfoCommand((ImapClient2)client, name);
		command.execute();
		return command.getFolderInfo();
	}
	
	IAsyncResult beginGetFolder(String name, AsyncCallback callback, Object state)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		return new ImapFolderInfoCommand(client, name).beginExecute(callback, state);
	}
	
	ImapFolderInfo endGetFolder(IAsyncResult asyncResult)
	{
		// Unlike the other end methods there is no type check, so passing any other IAsyncResult
		// fails with a ClassCastException.
		ImapFolderInfoCommand command = (ImapFolderInfoCommand)asyncResult;
		// endExecute must complete before getFolderInfo is read.
		command.endExecute(asyncResult);
		return command.getFolderInfo();
	}
	
	/** 
	 Gets folder by name.
	 
	 @param name Name of folder.
	 @return Folder
	*/
	ImapFolderInfo getFolderByName(String name)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		// Despite the method name, the lookup is done by an ImapInboxCommand built with the given
		// name.
		ImapInboxCommand command = new ImapInboxCommand(client, name);
		command.execute();
		return command.getResult();
	}
	
	/** 
	 Subscribes folder.
	 
	 @param folderName Name of the folder.
	 @return Subscribe folder response
	*/
	ImapResponseData subscribeFolder(String folderName)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		SubscribeCommand command = new SubscribeCommand(client, folderName);
		command.execute();
		return command.getResult();
	}
	
	ImapMessageInfoCollection searchMessageInfos(MailQuery query, int maxResults)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		// The query becomes a list of payloads rather than one string because text values with an
		// encoding are sent as separate literal blocks.
		AbstractPayload[] states = serializeQuery(query);
		SearchCommand command = new SearchCommand(client, states);
		command.execute();
		List<Integer> seqIds = command.getResults();
		ImapMessageInfoCollection infos = new ImapMessageInfoCollection();
		// A maxResults of 0 or less means no cap, so 0 and negative values fetch every id
		// the server returned. A value of 5 fetches at most the first 5 ids. The result can hold
		// fewer, because each fetched info is checked again against the query on the client side.
		for (int i = 0; ((maxResults <= 0) || (i < maxResults)) && (i < seqIds.size()); i++)
		{
			// Each id the server returned costs one extra fetch round trip to get the message
			// info.
			ImapMessageInfo info = fetchMessageInfo(seqIds.get_Item(i).intValue());
			// The local check reuses the same query, so fields matchesTerm cannot test pass
			// through unchanged.
			if (matchesQuery(info, query))
			{
				infos.add_ImapMessageInfoCollection_New(info);
			}
		}
		return infos;
	}
	
	AbstractPayload[] serializeQuery(MailQuery query)
	{
		// Builds the path "MailQuery/Key", the node below the root element written next.
		String key = StringExtensions.format("{0}/{1}", new Object[] {"MailQuery", "Key"});
		QueryStreamReader parser = new QueryStreamReader();
		MemoryStream stream = new MemoryStream();
		try
		{
			XmlStreamWriter writer = XmlStreamWriter.create(stream);
			writer.writeStartElement("MailQuery");
			query.writeTo(writer);
			writer.writeEndElement();
			// Flushing before rewinding makes sure the parser reads the complete XML rather than a
			// partly buffered document.
			writer.flush();
			// Rewinds to the start; without this the parser would begin reading at the end of what
			// was just written.
			stream.seek(0, 0);
			parser.load(stream);
			writer.close();
		}
		finally
		{
			if (stream != null)
			{
				// The stream is disposed even if writing or parsing throws; the parser has already
				// loaded its content by then.
				stream.dispose();
			}
		}
		List<AbstractPayload> states = new List<AbstractPayload>();
		XmlQueryElement xmlQuery = parser.selectSingleNode(key);
		buildSearchTerms(xmlQuery, states);
		// The last payload always exists here only when buildSearchTerms added at least one
		// payload.
		TextBuilder buffer = states.get_Item(states.size() - 1).getBuilder();
		// trim trailing spaces of the last term
		while (buffer.getLength() != 00 && buffer.charAt(buffer.getLength() - 1) == ' ')
		{
			buffer.remove(buffer.getLength() - 1, 1);
		}
		return (AbstractPayload[])states.toArray(new AbstractPayload[0]);
	}
	
	/**
	 * Walks the XML query tree depth first, appending IMAP search text to the last payload in the
	 * list; nodes without attributes contribute nothing.
	 */
	private void buildSearchTerms(XmlQueryElement xmlQuery, List<AbstractPayload> states)
	{
		
		if (xmlQuery == null)
        {
            throw new ArgumentNullException("xmlQuery");
        }
		if (xmlQuery.getAttributes() == null)
		{
			return;
		}
		// A node with a Disjunction attribute is a group: its children are emitted inside
		// parentheses, joined by spaces for "And" and prefixed with "OR " for "Or".
		if ((xmlQuery.getAttributes().getNamedItem("Disjunction") != null))
		{
			XmlQueryElement element = null;
			// A group may be the first thing written, so an empty list gets a starting payload to
			// hold the opening parenthesis.
			if (states.size() == 0)
			{
				states.addItem(new AbstractPayload());
			}
			AbstractPayload state = states.get_Item(states.size() - 1);
			String logicalOperator = xmlQuery.getAttributes().getNamedItem("Disjunction").getValue();
			state.getBuilder().append("(");
			if ("And".equals(logicalOperator))
			{
				for (Iterator iterator = xmlQuery.getChildNodes().iterator(); iterator.hasNext();)
				{
					element = (XmlQueryElement)iterator.next();
					buildSearchTerms(element, states);
				}
			}
			// The last payload is looked up again because child terms may have appended new
			// payloads, such as literal blocks.
			state = states.get_Item(states.size() - 1);
			if ("Or".equals(logicalOperator))
			{
				state.getBuilder().append("OR ");
				for (Iterator iterator = xmlQuery.getChildNodes().iterator(); iterator.hasNext();)
				{
					element = (XmlQueryElement)iterator.next();
					buildSearchTerms(element, states);
				}
			}
			// Trailing spaces left by child terms are removed before the closing parenthesis; for
			// example an Or over Subject contains "a" and From contains "b" goes from `(OR SUBJECT
			// "a" FROM "b" ` to `(OR SUBJECT "a" FROM "b") `.
			TextBuilder buffer = states.get_Item(states.size() - 1).getBuilder();
			while (buffer.getLength() != 00 && buffer.charAt(buffer.getLength() - 1) == ' ')
			{
				buffer.remove(buffer.getLength() - 1, 1);
			}
			buffer.append(") ");
		}
		else
		{
			if (xmlQuery.getAttributes().getNamedItem("Name") != null)
			{
				appendSearchTerm(xmlQuery, states);
				if (states.size() > 0)
				{
					// Each term is followed by one space so that the next term written to the same
					// payload stays separate.
					states.get_Item(states.size() - 1).getBuilder().append(" ");
				}
			}
		}
	}
	
	/**
	 * Turns one Name/Operator/Value node into IMAP search text on the current payload; Name,
	 * Operator and Value are required and each missing one throws ArgumentNullException, while
	 * Encoding is optional.
	 */
	private void appendSearchTerm(XmlQueryElement node, List<AbstractPayload> states)
	{
		
		if (node == null)
        {
            throw new ArgumentNullException("node");
        }
		if (node.getAttributes() == null)
		{
			return;
		}
		String coder = null;
		if (node.getAttributes().getNamedItem("Name") == null)
		{
			throw new ArgumentNullException("node");
		}
		String name = node.getAttributes().getNamedItem("Name").getValue();
		if (node.getAttributes().getNamedItem("Operator") == null)
		{
			throw new ArgumentNullException("node");
		}
		String opr = node.getAttributes().getNamedItem("Operator").getValue();
		if (node.getAttributes().getNamedItem("Value") == null)
		{
			throw new ArgumentNullException("node");
		}
		String value = node.getAttributes().getNamedItem("Value").getValue();
		if (node.getAttributes().getNamedItem("IgnoreCase") != null)
		{
			node.getAttributes().getNamedItem("IgnoreCase").getValue();
		}
		if (node.getAttributes().getNamedItem("Encoding") != null)
		{
			coder = node.getAttributes().getNamedItem("Encoding").getValue();
		}
		AbstractPayload state = null;
		if (states.size() > 0)
		{
			state = states.get_Item(states.size() - 1);
			// a literal block ends the current term, so a new one is started
			if (ObjectConverter.isInstanceOf(state , PayloadBlock.class))
			{
				state = new AbstractPayload();
				states.addItem(state);
			}
		}
		else
		{
			state = new AbstractPayload();
			states.addItem(state);
		}
		// This return comes after a payload may have been added above, so an empty name or
		// operator can leave an empty payload in the list.
		if (StringExtensions.isNullOrEmpty(name) || StringExtensions.isNullOrEmpty(opr))
		{
			return ;
		}
		byte[] bytes = null;
		// The case numbers are positions in searchKeywords, so each case depends on the order of
		// that list.
		switch (searchKeywords.indexOf(name))
		{
			// All seven text fields end in a return or a throw inside the inner switch, so none
			// falls through into the date case below.
			case 0 :  // "To" 
			case 2 :  // "Bcc" 
			case 4 :  // "Cc" 
			case 5 :  // "From" 
			case 1 :  // "Text" 
			case 3 :  // "Body" 
			case 6 :  // "Subject" 
			{
				//text fields are supported.
				ByteEncoding ce = null;
				if (!StringExtensions.isNullOrEmpty(coder))
				{
					ce = ByteEncoding.getEncoding(coder);
					if (ce != null)
					{
						state.getBuilder().appendFormat("CHARSET {0} ", new Object[] {StringExtensions.toUpperInvariant(ce.getWebName())});
						bytes = ce.getBytes(value);
					}
				}
				switch (searchKeywords.indexOf(opr))
				{
					case 19 :  // "Contains" 
					{
						if (ce != null)
						{
							// The doubled braces emit literal braces around the byte count, so a
							// value of six bytes gives "SUBJECT {6}"; the bytes themselves follow
							// in their own PayloadBlock, which is why the next term starts a new
							// payload.
							state.getBuilder().appendFormat("{0} {{{1}}}", new Object[] {StringExtensions.toUpperInvariant(name), ObjectConverter.box(Integer.valueOf(bytes.length))});
							states.addItem(new PayloadBlock(bytes, ce));
						}
						else
						{
							state.getBuilder().appendFormat("{0} \"{1}\"", new Object[] {StringExtensions.toUpperInvariant(name), value});
						}
						return ;
					}
					case 20 :  // "NotContains" 
					{
						if (ce != null)
						{
							// Same literal form as Contains, preceded by NOT, for example "NOT
							// SUBJECT {6}".
							state.getBuilder().appendFormat("{0} {1} {{{2}}}", new Object[] {"NOT", StringExtensions.toUpperInvariant(name), ObjectConverter.box(Integer.valueOf(bytes.length))});
							states.addItem(new PayloadBlock(bytes, ce));
						}
						else
						{
							state.getBuilder().appendFormat("{2} {0} \"{1}\"", new Object[] {StringExtensions.toUpperInvariant(name), value, "NOT"});
						}
						return ;
					}
					default :
					{
						// Only Contains and NotContains are accepted for text fields; "=" and the
						// other operators are rejected here.
						throw new NotSupportedException(StringExtensions.format("Imap protocol does not support \"{0}\" comparsion operator for text fields", new Object[] {opr}));
					}
				}
			}
			case 7 :  // "InternalDate" 
			{
				// The value is parsed with invariant format info and written with pattern
				// "d-MMM-yyy" in en-US, giving the day without leading zero, the English
				// abbreviated month name and the year, joined by hyphens.
				String date = DateTime.parse(value, DateFormatProvider.getInvariantInfo()).Clone().toString("d-MMM-yyy", CultureProvider.getCultureInfo("en-US"));
				switch (searchKeywords.indexOf(opr))
				{
					case 21 :  // "=" 
					{
						// Four operators map to IMAP date keys: "=" to ON, "<" to BEFORE, "!=" to
						// NOT ON and ">=" to SINCE; ">" and "<=" fall to the throwing default.
						state.getBuilder().appendFormat("{1} {0}", new Object[] {date, "ON"});
						break;
					}
					case 22 :  // "<" 
					{
						state.getBuilder().appendFormat("{1} {0}", new Object[] {date, "BEFORE"});
						break;
					}
					case 24 :  // "!=" 
					{
						state.getBuilder().appendFormat("{1} {2} {0}", new Object[] {date, "NOT", "ON"});
						break;
					}
					case 23 :  // ">=" 
					{
						state.getBuilder().appendFormat("{1} {0}", new Object[] {date, "SINCE"});
						break;
					}
					default :
					{
						throw new NotSupportedException(StringExtensions.format("Imap protocol does not support \"{0}\" comparsion operator for date fields", new Object[] {opr}));
					}
				}
				break;
			}
			case 8 :  // "SentDate" 
			{
				// Same parsing and mapping as InternalDate, but using the SENTON, SENTBEFORE and
				// SENTSINCE keys.
				String date = DateTime.parse(value, DateFormatProvider.getInvariantInfo()).Clone().toString("d-MMM-yyy", CultureProvider.getCultureInfo("en-US"));
				switch (searchKeywords.indexOf(opr))
				{
					case 21 :  // "=" 
					{
						state.getBuilder().appendFormat("{1} {0}", new Object[] {date, "SENTON"});
						break;
					}
					case 22 :  // "<" 
					{
						state.getBuilder().appendFormat("{1} {0}", new Object[] {date, "SENTBEFORE"});
						break;
					}
					case 24 :  // "!=" 
					{
						state.getBuilder().appendFormat("{1} {2} {0}", new Object[] {date, "NOT", "SENTON"});
						break;
					}
					case 23 :  // ">=" 
					{
						state.getBuilder().appendFormat("{1} {0}", new Object[] {date, "SENTSINCE"});
						break;
					}
					default :
					{
						throw new NotSupportedException(StringExtensions.format("Imap protocol does not support \"{0}\" comparsion operator for date fields", new Object[] {opr}));
					}
				}
				break;
			}
			case 9 :  // "Answered" 
			case 10 :  // "Seen" 
			case 11 :  // "Flagged" 
			case 12 :  // "Draft" 
			case 13 :  // "Deleted" 
			{
				// Only "=" is handled; any other operator breaks out and appends nothing, so the
				// term is dropped without an error.
				if ("=".equals(opr))
				{
					// Only the exact string "True" counts as set: Seen with "True" gives "SEEN",
					// while any other value, including "true", gives "UNSEEN".
					state.getBuilder().appendFormat(("True".equals(value)) ? "{0}" : "UN{0}", new Object[] {StringExtensions.toUpperInvariant(name)});
					return ;
				}
				break;
			}
			case 14 :  // "Recent" 
			case 15 :  // "Old" 
			case 16 :  // "New" 
			{
				if ("=".equals(opr))
				{
					// Uses NOT instead of an UN prefix, so Recent with a value other than "True"
					// gives "NOT RECENT"; other operators again append nothing.
					state.getBuilder().append(("True".equals(value)) ? StringExtensions.toUpperInvariant(name) : StringExtensions.format("{1} {0}", new Object[] {StringExtensions.toUpperInvariant(name), "NOT"}));
					return ;
				}
				break;
			}
			case 17 :  // "UID" 
			{
				// The operator is ignored and the value is written as given after "UID".
				state.getBuilder().appendFormat("UID {0}", new Object[] {value});
				return ;
			}
			case 18 :  // "MessageSize" 
			{
				// Only "<" (SMALLER) and ">" (LARGER) are accepted for size.
				switch (searchKeywords.indexOf(opr))
				{
					case 22 :  // "<" 
					{
						state.getBuilder().appendFormat("{1} {0}", new Object[] {value, "SMALLER"});
						break;
					}
					case 25 :  // ">" 
					{
						state.getBuilder().appendFormat("{1} {0}", new Object[] {value, "LARGER"});
						break;
					}
					default :
					{
						throw new NotSupportedException(StringExtensions.format("Imap protocol does not support \"{0}\" comparsion operator for integer fields", new Object[] {opr}));
					}
				}
				break;
			}
			default :
			{
				// Header terms need the "Header:" prefix and "="; for "Header:X-Priority" the
				// split gives arr[1] = "X-Priority", and a name with more colons keeps only the
				// part between the first and second colon.
				if (StringExtensions.startsWith(name, "Header:") && ("=".equals(opr)))
				{
					String[] arr = StringExtensions.split(name, ':');
					state.getBuilder().appendFormat("{2} \"{0}\" \"{1}\"", new Object[] {arr[1], value, "HEADER"});
					return ;
				}
				else
				{
					throw new NotSupportedException(StringExtensions.format("Imap protocol does not support \"{0}\" as field name", new Object[] {name}));
				}
			}
		}
	}
	
	/**
	 * Repeats the XML round trip of serializeQuery so that the local check walks the same Key node
	 * the search text was built from.
	 */
	public boolean matchesQuery(ImapMessageInfo messageInfo, MailQuery query)
	{
		if (messageInfo == null)
		{
			throw new ArgumentNullException("messageInfo");
		}
		String key = StringExtensions.format("{0}/{1}", new Object[] {"MailQuery", "Key"});
		QueryStreamReader parser = new QueryStreamReader();
		MemoryStream stream = new MemoryStream();
		try
		{
			XmlStreamWriter writer = XmlStreamWriter.create(stream);
			writer.writeStartElement("MailQuery");
			query.writeTo(writer);
			writer.writeEndElement();
			writer.flush();
			stream.seek(0, 0);
			parser.load(stream);
			writer.close();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
		XmlQueryElement node = parser.selectSingleNode(key);
		return matchesNode(messageInfo, node);
	}
	
	/**
	 * Evaluates a group or a single term; a node with neither a Disjunction nor a Name attribute,
	 * or with no attributes, yields false.
	 */
	private boolean matchesNode(ImapMessageInfo messageInfo, XmlQueryElement xmlQuery)
	{
		if (messageInfo == null)
		{
			throw new ArgumentNullException("messageInfo");
		}
		if (xmlQuery == null)
        {
            throw new ArgumentNullException("xmlQuery");
        }
		XmlQueryElement element = null;
		boolean matches = false;
		if (xmlQuery.getAttributes() == null)
		{
			return matches;
		}
		if (xmlQuery.getAttributes().getNamedItem("Disjunction") != null)
		{
			String opr = xmlQuery.getAttributes().getNamedItem("Disjunction").getValue();
			switch (searchKeywords.indexOf(opr))
			{
				// And stops at the first child that fails; a group with no children keeps the
				// initial false.
				case 26 :  // "And" 
				{
					for (Iterator iterator = xmlQuery.getChildNodes().iterator(); iterator.hasNext();)
					{
						element = (XmlQueryElement)iterator.next();
						matches = matchesNode(messageInfo, element);
						if (!matches)
						{
							break;
						}
					}
					break;
				}
				case 27 :  // "Or" 
				{
					// Or stops at the first child that matches; an empty group also yields false.
					for (Iterator iterator = xmlQuery.getChildNodes().iterator(); iterator.hasNext() && !matches;)
					{
						element = (XmlQueryElement)iterator.next();
						matches = matchesNode(messageInfo, element);
					}
					break;
				}
				// A Disjunction value other than And or Or leaves matches false.
				default :
				{
					break;
				}
			}
		}
		else if (xmlQuery.getAttributes().getNamedItem("Name") != null)
		{
			return matchesTerm(messageInfo, xmlQuery);
		}
		return matches;
	}
	
	private boolean matchesTerm(ImapMessageInfo messageInfo, XmlQueryElement node)
	{
		if (messageInfo == null)
		{
			throw new ArgumentNullException("messageInfo");
		}
		if (node == null)
        {
            throw new ArgumentNullException("node");
        }
		if (node.getAttributes() == null)
		{
			return false;
		}
		// Terms are case-insensitive unless IgnoreCase is given; tryParse writes its result into
		// the one-element array, which serves as an out parameter.
		boolean ignoreCase = true;
		if (node.getAttributes().getNamedItem("IgnoreCase") != null)
		{
			boolean[] parsed = {ignoreCase};
			BooleanFormatter.tryParse(node.getAttributes().getNamedItem("IgnoreCase").getValue(), parsed);
			ignoreCase = parsed[0];
		}
		if (node.getAttributes().getNamedItem("Name") == null)
		{
			throw new ArgumentNullException("node");
		}
		String name = node.getAttributes().getNamedItem("Name").getValue();
		if (node.getAttributes().getNamedItem("Operator") == null)
		{
			throw new ArgumentNullException("node");
		}
		String opr = node.getAttributes().getNamedItem("Operator").getValue();
		if (node.getAttributes().getNamedItem("Value") == null)
		{
			throw new ArgumentNullException("node");
		}
		String value = node.getAttributes().getNamedItem("Value").getValue();
		if (StringExtensions.isNullOrEmpty(name) || StringExtensions.isNullOrEmpty(opr))
		{
			return false;
		}
		// Only To, Cc, From, Subject and InternalDate are tested locally; all other fields go to
		// the default case.
		switch (searchKeywords.indexOf(name))
		{
			case 0 :  // "To" 
			{
				return matchesText(messageInfo.getTo().toString(), opr, value, ignoreCase);
			}
			case 4 :  // "Cc" 
			{
				return matchesText(messageInfo.getCC().toString(), opr, value, ignoreCase);
			}
			case 5 :  // "From" 
			{
				return matchesText(messageInfo.getFrom().toString(), opr, value, ignoreCase);
			}
			case 6 :  // "Subject" 
			{
				return matchesText(messageInfo.getSubject(), opr, value, ignoreCase);
			}
			case 7 :  // "InternalDate" 
			{
				// A value shorter than 12 characters, such as a date-only "yyyy-MM-dd" string of
				// 10, is treated as a date, so only the date part of the message time is compared;
				// longer values compare the full date and time.
				boolean shortDate = value.length() < 12;
				return matchesDate(shortDate ? messageInfo.getMessageDateTime().getDate() : messageInfo.getMessageDateTime().Clone(), opr, DateTime.parse(value, DateFormatProvider.getInvariantInfo()).Clone(), shortDate);
			}
			default :
			{
				// Fields not tested locally pass when case-insensitive, leaving the server's
				// result to decide, and throw when the caller asked for case-sensitive matching.
				if (!ignoreCase)
				{
					throw new NotSupportedException(StringExtensions.format("ImapClient does not support case-sensitive filtering for field name: '{0}' ", new Object[] {name}));
				}
				return true;
			}
		}
	}
	
	/**
	 * A null haystack is compared as an empty string for the four comparison operators; IsEmpty
	 * and IsNotEmpty ignore the needle and test the haystack directly.
	 */
	private boolean matchesText(String hayStack, String opr, String needle, boolean ignoreCase)
	{
		switch (searchKeywords.indexOf(opr))
		{
			case 21 :  // "=" 
			{
				return (ignoreCase) ? StringExtensions.areEqual(((hayStack == null) ? "" : hayStack), needle, (short)3) : StringExtensions.areEqual(((hayStack == null) ? "" : hayStack), needle);
			}
			case 19 :  // "Contains" 
			{
				return (ignoreCase) ? (StringExtensions.indexOf(((hayStack == null) ? "" : hayStack), needle, (short)3) != (-1)) : (StringExtensions.indexOf(((hayStack == null) ? "" : hayStack), needle) != (-1));
			}
			case 20 :  // "NotContains" 
			{
				return (ignoreCase) ? (StringExtensions.indexOf(((hayStack == null) ? "" : hayStack), needle, (short)3) == (-1)) : (StringExtensions.indexOf(((hayStack == null) ? "" : hayStack), needle) == (-1));
			}
			case 24 :  // "!=" 
			{
				return (ignoreCase) ? !StringExtensions.areEqual(((hayStack == null) ? "" : hayStack), needle, (short)3) : !StringExtensions.areEqual(((hayStack == null) ? "" : hayStack), needle);
			}
			case 28 :  // "IsEmpty" 
			{
				return StringExtensions.isNullOrEmpty(hayStack);
			}
			case 29 :  // "IsNotEmpty" 
			{
				return !StringExtensions.isNullOrEmpty(hayStack);
			}
			default :
			{
				throw new NotSupportedException(StringExtensions.format("ImapClient does not support \"{0}\" comparsion operator for text fields", new Object[] {opr}));
			}
		}
	}
	
	/**
	 * Maps the six comparison operators onto DateTime operators; an empty operator throws before
	 * the lookup and an unknown one throws NotSupportedException.
	 */
	private boolean matchesDate(DateTime compareValue, String opr, DateTime value, boolean shortDate)
	{
		if (StringExtensions.isNullOrEmpty(opr))
		{
			throw new ArgumentNullException("opr");
		}
		switch (searchKeywords.indexOf(opr))
		{
			case 21 :  // "=" 
			{
				return DateTime.op_Equality(compareValue, value);
			}
			case 24 :  // "!=" 
			{
				return DateTime.op_Inequality(compareValue, value);
			}
			case 25 :  // ">" 
			{
				return DateTime.op_GreaterThan(compareValue, value);
			}
			case 30 :  // "<=" 
			{
				return DateTime.op_LessThanOrEqual(compareValue, value);
			}
			case 23 :  // ">=" 
			{
				return DateTime.op_GreaterThanOrEqual(compareValue, value);
			}
			case 22 :  // "<" 
			{
				return DateTime.op_LessThan(compareValue, value);
			}
			default :
			{
				throw new NotSupportedException(StringExtensions.format("ImapClient does not support \"{0}\" comparsion operator for date fields", new Object[] {opr}));
			}
		}
	}
	
	/** 
	 Fetches the message info.
	 
	 @param sequenceNumber The sequence number.
	 @return message info
	*/
	ImapMessageInfo fetchMessageInfo(int sequenceNumber)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		// The argument is a sequence number, not a UID; fetchMessageInfoByUid is the UID form.
		ImapFetchInfoSeqCommand command = new ImapFetchInfoSeqCommand(client, sequenceNumber);
		command.execute();
		return command.getResult();
	}
	
	IAsyncResult beginFetchMessageInfo(int sequenceNumber, AsyncCallback callback, Object state)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		return new ImapFetchInfoSeqCommand(client, sequenceNumber).beginExecute(callback, state);
	}
	
	ImapMessageInfo endFetchMessageInfo(IAsyncResult asyncResult)
	{
		// Only an ImapFetchInfoSeqCommand is accepted; other IAsyncResult types get an
		// AsposeArgumentException.
		if (ObjectConverter.isInstanceOf(asyncResult , ImapFetchInfoSeqCommand.class)) {
			ImapFetchInfoSeqCommand command = (ImapFetchInfoSeqCommand)asyncResult;
			command.finish();
			return command.getResult();
		}
		else {
			throw new AsposeArgumentException("Parameter is not compatible");
		}
	}
	
	/** 
	 Fetches the message info by UID.
	 
	 @param uniqueId The unique identifier.
	 @return message info
	 Returns the specified message info by uniqueId.
	*/
	ImapMessageInfo fetchMessageInfoByUid(String uniqueId)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapUidFetchHeaderCommand command = new ImapUidFetchHeaderCommand(client, uniqueId);
		command.execute();
		return command.getMessageInfo();
	}
	
	/** 
	 Stores the flags.
	 
	 @param sequenceNumber The sequence number.
	 @param flags The flags.
	 @param mode The mode.
	*/
	void storeFlags(int sequenceNumber, ImapMessageFlags flags, int mode)
	{
		// Zero passes this check; only negative numbers are rejected before anything is sent.
		if (sequenceNumber < 0)
		{
			throw new ArgumentOutOfRangeException("sequenceNumber");
		}
		// Empty flags return early, so no command reaches the server.
		if (flags.isEmpty())
		{
			return ;
		}
		ImapClient2 client = (ImapClient2)getContext().getClient();
		(new ImapStoreFlagsCommand(client, sequenceNumber, mode, flags)).execute();
		// Mode 0 with exactly the Deleted flag marks a pending deletion, which closeFolder later
		// expunges.
		if ((mode == 0) && (ImapMessageFlags.op_Equality(flags, ImapMessageFlags.getDeleted()) == true))
		{
			client.setTlsActive(true);
		}
	}
	
	/** 
	 Stores flags of the message specified by the Unique Identifier.
	 
	 @param uid The unique identifier of the message. This value is not sequence number, but the persistent unique identifier dedicated to every message.
	 @param flags Flags to set to the message.
	 @param mode Store mode.
	 @throws AsposeArgumentException Unique Id should not be null or empty.
	*/
	void storeFlagsByUid(String uid, ImapMessageFlags flags, int mode)
	{
		// The UID is a string, so null and empty are rejected here instead of a range check.
		if (StringExtensions.isNullOrEmpty(uid))
		{
			throw new AsposeArgumentException("Unique Id should not be null or empty.");
		}
		if (flags.isEmpty())
		{
			return ;
		}
		ImapClient2 client = (ImapClient2)getContext().getClient();
		(new ImapUidStoreCommand(client, uid, mode, flags)).execute();
		if ((mode == 0) && (ImapMessageFlags.op_Equality(flags, ImapMessageFlags.getDeleted()) == true))
		{
			client.setTlsActive(true);
		}
	}
	
	IAsyncResult beginStoreFlags(int uid, ImapMessageFlags flags, int mode, AsyncCallback callback, Object state)
	{
		if (uid < 0)
		{
			throw new ArgumentOutOfRangeException("sequenceNumber");
		}
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapStoreFlagsCommand command = new ImapStoreFlagsCommand(client, uid, mode, flags);
		// The pending-deletion flag is set before the command starts rather than after it
		// completes as in storeFlags.
		if ((command.getMode() == 0) && (ImapMessageFlags.op_Equality(command.getFlags(), ImapMessageFlags.getDeleted()) == true))
		{
			command.getClient().setTlsActive(true);
		}
		return command.beginExecute(callback, state);
	}
	
	void endStoreFlags(IAsyncResult asyncResult)
	{
		// Accepts both the sequence-number and the UID store command; any other type gets an
		// AsposeArgumentException.
		if (ObjectConverter.isInstanceOf(asyncResult , ImapUidStoreCommand.class)) {
			((ImapUidStoreCommand)asyncResult).finish();
		}
		else if (ObjectConverter.isInstanceOf(asyncResult , ImapStoreFlagsCommand.class)) {
			((ImapStoreFlagsCommand)asyncResult).finish();
		}
		else {
			throw new AsposeArgumentException("Parameter is not compatible");
		}
	}
	
	/** 
	 Remove messages flagged for deletion from the current mailbox.
	*/
	void expunge()
	{
		// Sends the expunge unconditionally, without checking or clearing the flag that
		// closeFolder uses.
		ImapClient2 client = (ImapClient2)getContext().getClient();
		(new ImapExpungeCommand(client)).execute();
	}
	
	/** 
	 Fetches the message by sequence number.
	 
	 @param seqNumber The sequence number.
	 @return MailMessage
	*/
	MailMessage fetchMessage(int seqNumber)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		FetchMessageCommand command = new FetchMessageCommand(client, seqNumber);
		command.execute();
		return command.getMessage();
	}
	
	/** 
	 Fetches <b>Attachment</b> object by name.
	 
	 @param seqNumber The sequence number of the message.
	 @param name Name of attachment.
	*/
	Attachment fetchAttachment(int seqNumber, String name)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		FetchAttachmentCommand command = new FetchAttachmentCommand(client, seqNumber, name);
		command.execute();
		return command.getAttachment();
	}
	
	/**
	 * The returned IAsyncResult is the FetchAttachmentCommand, which endFetchAttachment casts
	 * back.
	 */
	IAsyncResult beginFetchAttachment(int seqNumber, String name, AsyncCallback callback, Object state)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		return new FetchAttachmentCommand(client, seqNumber, name).beginExecute(callback, state);
	}
	
	Attachment endFetchAttachment(IAsyncResult asyncResult)
	{
		if (ObjectConverter.isInstanceOf(asyncResult , FetchAttachmentCommand.class)) {
			FetchAttachmentCommand command = (FetchAttachmentCommand)asyncResult;
			command.finish();
			return command.getAttachment();
		}
		else {
			throw new AsposeArgumentException("Parameter is not compatible");
		}
	}
	
	/** 
	 Searches for specified query.
	 
	 @param query The IMAP query to search.
	 @return List of integer
	*/
	List<Integer> searchUids(String query)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		// The raw query string is wrapped in one payload, so no literal blocks are used on this
		// path.
		SearchCommand command = new SearchCommand(client, new AbstractPayload[] {new AbstractPayload(query)});
		command.execute();
		return command.getResults();
	}
	
	Stream fetchMessageStream(int uniqueId)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		FetchRfc822Command command = new FetchRfc822Command(client, uniqueId);
		command.execute();
		return command.getMessage();
	}
	
	Stream fetchUidStream(String uniqueId)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapUidFetchMessageCommand command = new ImapUidFetchMessageCommand(client, uniqueId);
		command.execute();
		return command.getStream();
	}
	
	/** 
	 Fetches the mail message by sequence number.
	 
	 @param sequenceNumber The sequence number.
	 @return mail message. Returns null if no such message is found.
	*/
	MailMessage fetchMailMessage(int sequenceNumber)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		FetchRfc822Command command = new FetchRfc822Command(client, sequenceNumber);
		command.execute();
		// A missing message returns null instead of trying to parse an absent stream.
		if (command.getMessage() == null)
		{
			return null;
		}
		return MailMessage.createFromStream(command.getMessage());
	}
	
	IAsyncResult beginFetchMailMessage(int sequenceNumber, AsyncCallback callback, Object state)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		return new FetchRfc822Command(client, sequenceNumber).beginExecute(callback, state);
	}
	
	MailMessage endFetchMailMessage(IAsyncResult asyncResult)
	{
		// Casts without a type check, so a different IAsyncResult fails with a ClassCastException;
		// finish() must run before the message is read.
		FetchRfc822Command command = (FetchRfc822Command)asyncResult;
		command.finish();
		if (command.getMessage() == null)
		{
			return null;
		}
		return MailMessage.createFromStream(command.getMessage());
	}
	
	/** 
	 Fetches the mail message by UID.
	 
	 @param uniqueId The uniqueId.
	 @return mail message.
	*/
	MailMessage fetchMailMessageByUid(String uniqueId)
	{
		// Passes 0 as the limit to fetchMailMessageLimited.
		return fetchMailMessageLimited(uniqueId, 0);
	}
	
	MailMessage fetchMailMessageLimited(String uniqueId, int sizeLimit)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapUidFetchMessageCommand command = new ImapUidFetchMessageCommand(client, uniqueId);
		// The sizeLimit argument is passed to the command's setTimeout.
		command.setTimeout(sizeLimit);
		command.execute();
		// There is no null check here, unlike fetchMailMessage.
		return MailMessage.createFromStream(command.getStream());
	}
	
	/** 
	 Send custom command to mail server and returns server response.
	 
	 @param command Command.
	 @return The response of the command.
	*/
	ImapResponse sendCommand(String command)
	{
		if (command == null)
		{
			command = "";
		}
		// Splits on the first space only, so "GETQUOTAROOT INBOX x" gives tag "GETQUOTAROOT" and
		// argument "INBOX x"; a command without a space, such as "NOOP", yields a null argument.
		String[] pices = StringExtensions.split(command, new char[] {' '}, 2);
		String tag = StringExtensions.trim(pices[0]);
		String arg = (pices.length == 1) ? null : StringExtensions.trim(pices[1]);
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapSendCommand sendCommand = new ImapSendCommand(client, tag, arg);
		sendCommand.execute();
		return sendCommand.getResult();
	}
	
	ImapResponse sendCommandWithArgument(String command, String argument)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapSendCommand sendCommand = new ImapSendCommand(client, command);
		// The second parameter is handed to setTagIfAbsent.
		sendCommand.setTagIfAbsent(argument);
		sendCommand.execute();
		return sendCommand.getResult();
	}
	
	/** 
	 Lists the messages.
	 
	 @return message collection
	*/
	ImapMessageInfoCollection listAllMessages()
	{
		// Starts at sequence number 1 and passes -1 as the upper bound to listMessages.
		return listMessages(1, -1);
	}
	
	/** 
	 Lists the messages from sequence number to another.
	 
	 @param from From sequence number.
	 @param to To sequence number.
	 @return message collection
	*/
	ImapMessageInfoCollection listMessages(int from, int to)
	{
		ImapClient2 client = (ImapClient2)getContext().getClient();
		ImapListMessagesCommand command = new ImapListMessagesCommand(client, from, to);
		command.execute();
		return command.getResult();
	}
	
	/** 
	 Client state changed handler. Performs expunge if auto expunge is on and a folder is selected.
	*/
	@Override
	protected void onStateChanged(Object o, ConnectionEventArgs e)
	{
		// Any context state other than 1 is ignored, so the expunge only happens on that one
		// state.
		if (getContext().getState() != 1)
		{
			return ;
		}
		
		ImapClient2 client = (ImapClient2)getContext().getClient();
		// An expunge is only sent when auto-expunge is on and a folder is selected, since the
		// command acts on the selected folder.
		if ((getAutoExpunge()) && (client.getSelectedFolder() != null))
		{
			expunge();
		}
	}
	
	/**
	 * The order of these 31 entries defines the case numbers used in every switch in this class:
	 * field names occupy positions 0-18, operators 19-25 and 28-30, and logical operators 26-27;
	 * inserting or reordering entries would silently change which branch each name takes.
	 */
	private static final ItemFieldLookup searchKeywords = new ItemFieldLookup("To", "Text", "Bcc", "Body", "Cc", "From", "Subject", "InternalDate", "SentDate", "Answered", "Seen", "Flagged", "Draft", "Deleted", "Recent", "Old", "New", "UID", "MessageSize", "Contains", "NotContains", "=", "<", ">=", "!=", ">", "And", "Or", "IsEmpty", "IsNotEmpty", "<=");
	
	/**
	 * Inner class, so each handler is tied to the instance that registered it and forwards every
	 * event to that instance's onStateChanged.
	 */
	private class StateChangedHandler implements EventHandler<ConnectionEventArgs>
	{
		@Override
		public void invoke(Object o, ConnectionEventArgs e)
		{
			onStateChanged(o, e);
		}
	}
}
