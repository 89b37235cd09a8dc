/*
 * Reads one record from an XML reader into a new instance; its fields are set only through private
 * setters. read moves node by node and maps the name of each node of type 1 through fieldTable to
 * a case index. It stores the element's value as a string, a list of strings or a boolean. It
 * stops at the end element checked with ElementNames.stringConstant085, which SettingsRecordList
 * expects read to consume.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

final class SettingsRecord
{

	private String name;
		private void setName(String value) {
		name = value;
	}

	private String email;
		private void setEmail(String value) {
		email = value;
	}

	private String address;
		private void setAddress(String value) {
		address = value;
	}

	private IGenericEnumerable<String> aliases;
		private void setAliases(IGenericEnumerable<String> value) {
		aliases = value;
	}

	private boolean enabled;
		private void setEnabled(boolean value) {
		enabled = value;
	}

	private boolean hidden;
		private void setHidden(boolean value) {
		hidden = value;
	}

	private boolean readOnly;
		private void setReadOnly(boolean value) {
		readOnly = value;
	}

	private boolean deleted;
		private void setDeleted(boolean value) {
		deleted = value;
	}
		private SettingsRecord()
		{
		}

		static SettingsRecord read(XmlReader reader)
		{
			Preconditions.requireNonNull(reader, ResourceStringDecoder.decode(new byte[] {}));
			SettingsRecord targetAccessControlRule = new SettingsRecord();
			do
			{
				// read is called before the first check, so the node the reader is on when the
				// method starts is never examined.
				reader.read();
				if (reader.getNodeType() == 1)
				{
					// Names that map to none of cases 0 to 7 fall to the default case and are
					// skipped.
					switch (fieldTable.map(reader.getName()))
					{
						case 0:
							targetAccessControlRule.setName(reader.readValue(String.class));
							break;
						case 1:
							targetAccessControlRule.setEmail(reader.readValue(String.class));
							break;
						case 2:
							targetAccessControlRule.setAddress(reader.readValue(String.class));
							break;
						case 3:
						{
							// Collects each following element accepted by isStartElement with
							// stringConstant089 into a raw List. The node that ends the list is
							// only tested by the loop's end condition before the next read moves
							// on.
							List resident1 = new List();
							reader.read();
							while (reader.isStartElement(10, ElementNames.stringConstant089))
							{
								resident1.addItem(reader.readValue(String.class));
								reader.read();
							}
							targetAccessControlRule.setAliases(resident1);
							break;
						}
						case 4:
							// Cases 4 to 7 read booleans into enabled, hidden, readOnly and
							// deleted.
							targetAccessControlRule.setEnabled(reader.readValue(Boolean.class).booleanValue());
							break;
						case 5:
							targetAccessControlRule.setHidden(reader.readValue(Boolean.class).booleanValue());
							break;
						case 6:
							targetAccessControlRule.setReadOnly(reader.readValue(Boolean.class).booleanValue());
							break;
						case 7:
							targetAccessControlRule.setDeleted(reader.readValue(Boolean.class).booleanValue());
							break;
						default:
							break;
					}
				}
			}
			while (!reader.isEndElement(10, ElementNames.stringConstant085));
			return targetAccessControlRule;
		}

		/**
		 * Eight keys, one for each case 0 to 7 in read, in that order. Reordering them changes
		 * which field each element fills.
		 */
		private static final com.aspose.email.internal.runtime.StringSwitchMap fieldTable = new com.aspose.email.internal.runtime.StringSwitchMap(
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}));
}
