package com.aspose.email;

import com.aspose.email.internal.hg.ContactSchema;

/** 
 Represents autodiscover server support information.
 
*/

final class ServerInfo {
	/** 
	 Private constructor used to create ServerInfo object inside static read() method.
	 
	*/
	private ServerInfo() {
	}

	/** 
	 Create server info object with specified parameters.
	 
	 @param port Port number.
	 @param host Host to which client can connect.
	 @param path URL path.
	*/
	ServerInfo(int port, String host, String path) {
		this.type = "0";
		this.port = port;
		this.host = host;
		this.path = path;
	}

	/** 
	 Get host.
	*/
	public final String getHost() {
		return host;
	}

	private String name;

	private String type;

	private int port;

	private String host;

	private String path;

	/** 
	 Read and create server info object from XML stream.
	 
	 @param reader XML reader object.
	 @return Newly created ServerInfo object from XML stream.
	*/
	static ServerInfo read(XmlReaderWrapper reader) {
		ArgumentGuard.checkNotNull(reader, XorStringDecoder.decode(new byte[] {}));

		ServerInfo info = new ServerInfo();
		info.name = reader.getAttributeValue(StringConstants.textConstant2);
		info.type = reader.getAttributeValue("");

		do {
			reader.advance();
			if (reader.getNodeType() == 1) {
				switch (fieldMap.indexOf(reader.getLocalName())) {
				case 0:
					info.port = reader.readElement(Integer.class).intValue();
					break;

				case 1:
					info.host = reader.readStartElementName();
					break;

				case 2:
					info.path = reader.readStartElementName();
					break;

				default:
					reader.skipElement();
					break;
				}
			}

		} while (!reader.isEndElementOfType(0, StringConstants.textConstant41));
		return info;
	}

	/** 
	 Field map
	*/
	private static final ContactSchema fieldMap = new ContactSchema(
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}));
}
