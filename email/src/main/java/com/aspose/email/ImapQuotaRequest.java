/*
 * Parses untagged quota lines into ImapQuota values. verifyResponse runs the base check, clears
 * earlier results and parses each response at offset 1 with parseQuota, keeping only the lines
 * that parseQuota accepts. parseQuota is static and is also called by ImapQuotaRootRequest. It
 * splits the text before '(' into a marker, a keyword and a root name, and the bracketed text into
 * a resource name, a current value and a limit.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.system.collections.generic.List;

	/// <summary>
	/// Request that parses the IMAP QUOTA response.
	/// </summary>
	class ImapQuotaRequest extends ImapCommand
	{	
		protected List<ImapQuota> quotas = new List<ImapQuota>();        

		public ImapQuotaRequest(CompletableImapOperation parent, String mailboxName)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),parent, mailboxName);
		}			

		public ImapQuotaRequest(String commandName, CompletableImapOperation parent)
		{
			super(commandName, parent);
		}			

		/// <summary>
		/// Gets quotas.
		/// </summary>
		public final ImapQuota[] getQuotas()
		{
			// Empty until verifyResponse has run.
			return quotas.toArray(new ImapQuota[]{});
		}		

		@Override  public void verifyResponse()
		{
			super.verifyResponse();

			// Clearing keeps quotas from an earlier verification from being reported twice.
			quotas.clear();
			//loop through responses
			for(ImapResponse rsp : getResponses())
			{
				if (rsp.getOffset() == 1)
				{
					final ImapQuota item = parseQuota(rsp.getText());
					if (item != null)
						quotas.addItem(item);							
				}						
			}
		}		

		static ImapQuota parseQuota(String line)
		{
			//* QUOTA "" (STORAGE 10 512)
			if (line == null)
				line = "";
			line = StringExtensions.trim(line);

			// A line without '(' carries no resource list and yields null.
			final int bracketIndex = StringExtensions.indexOf(line, '(');
			if (bracketIndex == -1)
				return null;

			// The header is cut one character short of '(' to drop the space before it; in the
			// sample line '(' sits at index 11, so the header is the ten characters up to the
			// closing quote, which split into three fields.
			final String[] fieldsArr = StringExtensions.split(
				StringExtensions.substring(line, 0, (bracketIndex - 1)), ' ');
			//validate
			if (fieldsArr.length != 3 || !"*".equals(StringExtensions.trim(fieldsArr[0])) ||
				!ResourceStringDecoder.decode(new byte[] {}).equals(StringExtensions.normalizeCase(StringExtensions.trim(fieldsArr[1]))))
			{
				return null;
			}
			// Trimming keeps any quotes, so in the sample the root name is the two-character
			// string "".
			final String quotaRoot = StringExtensions.trim(fieldsArr[2]);

			// Taking the text from '(' and removing both brackets turns the sample into "STORAGE
			// 10 512".
			String parametersLine = StringExtensions.substring(line, bracketIndex);
			parametersLine = StringExtensions.replace(parametersLine, "(", "");
			parametersLine = StringExtensions.replace(parametersLine, ")", "");

			final String[] parameter = StringExtensions.split(parametersLine, ' ');
			// Exactly three tokens are needed; a line listing two resources splits into six and
			// yields null.
			if (parameter.length != 3)
				return null;

			final String resourceName = StringExtensions.trim(parameter[0]);
			// In the sample, the current value becomes 10 and the limit 512.
			final int currentValue =  ValueConverter.parseInt(parameter[1]);
			final int maxValue =  ValueConverter.parseInt(parameter[2]);

			return new ImapQuota(quotaRoot, resourceName, currentValue, maxValue);

		}
	}
