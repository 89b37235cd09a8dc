/*
 * Turns the responses of a quota-root command into ImapQuotaRoot objects. validateResponse first
 * runs the base validation and then walks the responses in order. At index 1, a line that
 * parseQuotaRoot accepts opens an empty quota list keyed by root name, and any other line is
 * parsed as a quota line and added to the list of its root. At index 2, a response with non-zero
 * length is raised as ImapException. Each dictionary entry then becomes one root for the mailbox,
 * which getQuotaRoots returns.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

	/// <summary>
	/// Request that parses the IMAP GETQUOTAROOT response.
	/// </summary>
	class ImapQuotaRootRequest extends ImapCommand
	{	
		final List<ImapQuotaRoot> quotaRoots = new List<ImapQuotaRoot>();        

		public ImapQuotaRootRequest(CompletableImapOperation parent, String quotaRootName)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),parent, quotaRootName);
		}		

		@Override  public void validateResponse()
		{
			super.validateResponse();

			// Clearing first keeps roots from an earlier validation from being returned twice.
			quotaRoots.clear();
			final Dictionary<String, List<ImapQuota>> dict = new Dictionary<String, List<ImapQuota>>();
			//loop through responses
			for(ImapResponseItem rsp : getResponses())
			{
				final ImapResponseItem responseItem = rsp;
				if (responseItem.getIndex() == 1)
				{
					final ImapQuotaRoot root = parseQuotaRoot(responseItem.getQuotedText());
					// Example:
					/*
					C: A003 GETQUOTAROOT INBOX
					S: * QUOTAROOT INBOX ""
					S: * QUOTA "" (STORAGE 10 512)  
					S: A003 OK Getquota complete  
					 */
					if (root != null)
					{
						// The list stays empty until quota lines naming this root arrive.
						dict.addItem(root.getQuotaRootName(), new List<ImapQuota>());
					}
					else
					{
						//* QUOTA ""#Internet (STORAGE 10 512)
						final ImapQuota quota = ImapQuotaRequest.parseQuota(responseItem.getQuotedText());
						// The quota goes into the list keyed by the root name that parseQuota read
						// from the line, so it joins the root opened by an earlier QUOTAROOT line.
						dict.get_Item(quota.getQuotaRootName()).addItem(quota);
					}
				}
				else if (responseItem.getIndex() == 2)
				{
					//A004 OK GETQUOTA completed
					if (responseItem.getLength() != 0)
						throw new ImapException(responseItem.getQuotedText());
				}
				
			}
			//build the quota roots from the dictionary
			for(KeyValuePair<String, List<ImapQuota>> kvp : (Iterable<KeyValuePair<String, List<ImapQuota>>>) dict)
			{
				// Each root pairs the mailbox name with one root name and every quota gathered
				// under that name.
				final ImapQuotaRoot item = new ImapQuotaRoot(
					getMailboxName(), kvp.getKey(), kvp.getValue());
				if (item != null)
					quotaRoots.addItem(item);
			}
		}		

		/// <summary>
		/// Gets Quota roots.
		/// </summary>
		public final ImapQuotaRoot[] getQuotaRoots()
		{
			// Empty until validateResponse has run.
			return quotaRoots.toArray(new ImapQuotaRoot[]{});
		}		

		protected ImapQuotaRoot parseQuotaRoot(String line)
		{
			//* QUOTAROOT INBOX ""#Internet
			if (line == null)
				line = "";
			// Example: the sample QUOTAROOT line above splits into four fields, "*", the keyword,
			// INBOX and the quoted empty name.
			final String[] fields = StringExtensions.split(StringExtensions.trim(line), ' ');

			// Any other shape yields null, and validateResponse then treats the line as a quota
			// line.
			if (fields.length != 4 ||
				!"*".equals(StringExtensions.trim(fields[0])) ||
				!ResourceStringDecoder.decode(new byte[] {}).equals(StringExtensions.normalizeCase(StringExtensions.trim(fields[1]))))
				return null;

			// The third field becomes the owner and the fourth the pattern given to ImapQuotaRoot.
			final String owner = StringExtensions.trim(fields[2]);
			final String pattern = StringExtensions.trim(fields[3]);
			return new ImapQuotaRoot(owner, pattern);
		}		
	}
