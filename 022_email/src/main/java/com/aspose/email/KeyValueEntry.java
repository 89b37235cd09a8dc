/*
 * Holds one name, value and index read from a ResponseReader. parse fills in whichever child nodes
 * appear and stops at the entry's own type-10 node.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ColorIndex;

final class KeyValueEntry
{
	private String name;
	private String value;
	private int index;
	
	final static KeyValueEntry parse(ResponseReader reader)
	{
		ArgumentValidator.requireNonNull(reader, ByteStringDecoder.decode(new byte[] { }));
		KeyValueEntry entry = new KeyValueEntry();
		do {
			reader.read();
			if (reader.getNodeType() == 1) {
				// The position of the local name in codec picks the field: 0 is name, 1 is value
				// and 2 is index. Any other position leaves the entry unchanged, so unknown
				// children are skipped and absent ones keep their defaults.
				switch (KeyValueEntry.codec.indexOf(reader.getLocalName())) {
				case 0: {
					entry.setName(reader.readContentAs(String.class));
					break;
				}
				case 1: {
					entry.setValue(reader.readContentAs(String.class));
					break;
				}
				case 2: {
					entry.setIndex(reader.readContentAs(Integer.class));
					break;
				}
				}
			}
		} while (!reader.isNode(10, StringConstants.entryElementName));
		return entry;
	}
	
	public final void setName(String value)
	{
		this.name = value;
	}
	public final void setValue(String value)
	{
		this.value = value;
	}
	public final void setIndex(int value)
	{
		this.index = value;
	}
	
	private final static ColorIndex codec;
	static {
		codec = new ColorIndex(ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }));
	}
}
