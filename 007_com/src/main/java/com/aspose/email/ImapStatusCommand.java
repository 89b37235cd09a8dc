/*
 * Builds an IMAP status request for one folder and parses the reply into an ImapFolderInfo.
 * buildCommand puts the modified-UTF-7 folder name into a decoded format and then adds a
 * space-separated item list; one extra item is added only when the connection's extended mode is
 * set to true. processResponse clears folderInfo, then walks the responses in order. Offset 1
 * responses fill a new ImapFolderInfo from key/value pairs. Offset 2 responses may clear the
 * result and stop, or throw. getFolderInfo returns what the last processResponse left, null until
 * a status is parsed.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Requests the status information of a folder.
/// </summary>
class ImapStatusCommand extends ImapCommand
{
		private final String folderName;
		private volatile ImapFolderInfo folderInfo;
		
		/**
		 * The position of a key in this lookup picks the field it sets: 0 total count, 1 recent, 2
		 * next UID, 3 validity id, 4 new count, 5 highest mod sequence; unknown keys match no case
		 * and are skipped.
		 */
		private static final com.aspose.email.internal.collections.KeywordLookup statusItemKeys = new com.aspose.email.internal.collections.KeywordLookup(
				beg.a(new byte[]{}),
				beg.a(new byte[]{}),
				beg.a(new byte[]{}),
				beg.a(new byte[]{}),
				beg.a(new byte[]{}),
				beg.a(new byte[]{}));

		/// <summary>
		/// Initializes a new instance of the <see cref="ImapStatusCommand"/> class.
		/// </summary>
		/// <param name="provider">The provider.</param>
		/// <param name="name">The folder name.</param>
		public ImapStatusCommand(CancelableCommand provider, String name)
		{
			super(beg.a(new byte[]{}), provider);
			this.folderName = name;
		}

		/// <summary>
		 /// Returns a literal value representing this request. This value is sent to the server to
		 /// perform the IMAP operation represented by the request.
		 ///
		 /// </summary>
		/// <returns> The literal value sent to the server to perform the IMAP operation
		 /// represented by this request.
		 ///
		 /// 	</returns>
		@Override
		public String buildCommand()
		{
			List initList = new List();
			// The list starts from a zero-length array, so the extended-mode item is the only
			// entry it can hold.
			initList.addRange(Array.toGenericList(new String[]{}));
			if (getConnection().getOptions().getExtendedMode() != null && getConnection().getOptions().getExtendedMode())
			{
				initList.addItem(beg.a(new byte[]{}));
			}

			com.aspose.email.internal.text.ItemTarget target = new com.aspose.email.internal.text.ItemTarget();
			target.appendFormat(beg.a(new byte[]{}), new Object[] {ImapModifiedUtf7.encodeFolderName(folderName)});

			int num = 0;
			for (String str : (Iterable<String>) initList)
			{
				// Items are joined by single spaces with none before the first; for two items A
				// and B, the output gets "A B".
				target.append(num++ > 0 ? " " : "").append(str);
			}

			target.append(")");
			return target.toString();
		}

		public final ImapFolderInfo getFolderInfo()
		{
			return this.folderInfo;
		}

		/// <summary>
		 /// Raises an exception if the request was not successful and reads the folder
		 /// status items from the responses.
		 ///
		 /// </summary>
		@Override
		public void processResponse()
		{
			this.validateResponses(4);

			// Cleared first so a result from an earlier run cannot survive a reply with no status
			// data.
			this.folderInfo = null;
			for (ImapResponse response : this.getResponses())
			{
				switch (response.getOffset())
				{
					case 1:
						if (response.getIndex() == 4)
						{
							throw new ImapException(response.getIndex(), response.getQuotedText());
						}

						ImapTokenizer tk = response.tokenizer();
						// The three hasNext results are ignored; the calls are made only for their
						// effect on the tokenizer before skipList.
						tk.hasNext();
						tk.hasNext();
						tk.hasNext();
						this.folderInfo = new ImapFolderInfo(this.folderName);
						{
							// The item list is parsed only if skipList succeeds and the token is
							// not nil; otherwise folderInfo keeps just the folder name.
							if (tk.skipList() && !tk.isNil())
							{
								ImapTokenizer stk = new ImapTokenizer(tk.readToken());
								while (stk.hasNext())
								{
									int[] value;
									
									// Each pair is read as key then value; if the value is missing
									// or fails to parse, the field keeps its default. For example,
									// the key at position 0 followed by the token 12 sets the
									// total count to 12.
									switch (statusItemKeys.indexOf(stk.readToken()))
									{
										case 0:
											value = new int[1];
											
											boolean parsed = stk.hasNext() &&
												NumberParser.tryParse(stk.readToken(), value);

											if (parsed)
												this.folderInfo.setTotalMessageCount(value[0]);
											break;
										case 1:
											value = new int[1];
											boolean parsed1;
											if (stk.hasNext())
											{
												parsed1 = NumberParser.tryParse(stk.readToken(), value);
											}
											else
												parsed1 = false;
											if (parsed1)
												this.folderInfo
													.setRecentMessageCount(value[0]);
											break;
										case 2:
											long[] value1 = new long[1];
											
											boolean parsed2 = stk.hasNext() &&
													NumberParser.tryParse(stk.readToken(), value1);
											if (parsed2)
												this.folderInfo
													.setUIDNext(value1[0]);
											break;
										case 3:
											long[] value2 = new long[1];
											
											boolean parsed3 = stk.hasNext() &&
													NumberParser.tryParse(stk.readToken(), value2);
											if (parsed3)
												this.folderInfo.setValidityId(value2[0]);
											break;
										case 4:
											value = new int[1];
											boolean parsed4 = stk.hasNext() &&
													NumberParser.tryParse(stk.readToken(), value);
											if (parsed4)
												this.folderInfo.setNewMessageCount(value[0]);
											break;
										case 5:
											value = new int[1];
											
											boolean parsed5 = stk.hasNext() &&
														NumberParser.tryParse(stk.readToken(), value);
											// The value is parsed into an int slot and then
											// widened to long for the setter.
											if (parsed5)
												this.folderInfo.setHighestModSequence((long)value[0]);
											break;
										default:
											break;
									}
								}
								break;
							}
							// Both breaks leave the outer switch on offset, so case 1 never falls
							// through into case 2.
							break;
						}
					case 2:
						// Because && binds tighter than ||, this matches index 1 alone, or index 2
						// whose text starts with the decoded prefix. Either match clears the
						// result and returns without reading later responses.
						if (response.getIndex() == 1 || response.getIndex() == 2 && com.aspose.ms.System.StringHelper
							.startsWith(response.getText(), beg.a(new byte[]{})))
						{
							this.folderInfo = null;
							return;
						}

						// Any other index-2 response is turned into an exception carrying its
						// quoted text.
						if (response.getIndex() == 2)
						{
							throw new ImapException(response.getIndex(), response.getQuotedText());
						}

						break;
					default:
						break;
				}
			}
		}
	
}
