/*
 * Collects records from an XML reader. read advances until the end element checked with
 * ElementNames.stringConstant084. Each node of type 1 named stringConstant085 is handed to
 * SettingsRecord.read, which reads through that record's end, and the result is appended to items.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class SettingsRecordList
{

	private List<SettingsRecord> items;
	List<SettingsRecord> getItems() {
		return items;
	}
	private void setItems(List<SettingsRecord> value) {
		items = value;
	}

	/**
	 * Starts with an empty list, and the setter is private, so getItems never returns null for
	 * instances made here.
	 */
	SettingsRecordList()
	{
		setItems(new List<SettingsRecord>());
	}

	static SettingsRecordList read(XmlReader reader)
	{
		Preconditions.requireNonNull(reader, ResourceStringDecoder.decode(new byte[] {}));
		SettingsRecordList targetPermissions = new SettingsRecordList();
		do
		{
			reader.read();
			if (reader.getNodeType() == 1 && ElementNames.stringConstant085.equals(reader.getName()))
			{
				SettingsRecord rule = SettingsRecord.read(reader);
				targetPermissions.getItems().addItem(rule);
			}
		}
		while (!reader.isEndElement(10, ElementNames.stringConstant084));
		return targetPermissions;
	}
}
