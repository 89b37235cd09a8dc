/*
 * Holds one service entry's name, version, port, host and path, either built directly or read from
 * XML. read takes the name and version from attributes. It then walks the child elements until the
 * closing SERVICE_ENTRY element, filling port, host or path through fieldIndex and skipping all
 * other elements.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapper;

/**
 * Service Entry
 */
final class ServiceEntry {

	private String name;

	private String version;

	private int port;

	private String host;

	private String path;
	
	private ServiceEntry() {
		
	}
	/**
	 * Service Entry
	 */
	ServiceEntry(int port, String host, String path) {
		// Entries built in code get version "0", since none is supplied.
		this.version = "0";

		this.port = port;
		this.host = host;
		this.path = path;
	}
	
	static ServiceEntry read(XmlReader reader) {
        Guard.requireNonNull(reader, EncodedStrings.decode(new byte[] {}));

        // Fields with no matching element keep Java defaults: null strings and port 0.
        ServiceEntry entry = new ServiceEntry();
        entry.name = reader.getAttribute(ElementNames.NAME);
		entry.version = reader.getAttribute("");
        
        do {
            reader.read();

            if (reader.getNodeType() == 1) {
            	// Any index other than 0, 1 or 2 falls to default, and that element is skipped
            	// whole.
            	switch(fieldIndex.indexOf(reader.getLocalName())) {
        		case 0:
        			entry.port = reader.readElementValue(Integer.class).intValue();
        			break;
        		case 1:
        			entry.host = reader.readElementString();
        			break;
        		case 2:
        			entry.path = reader.readElementString();
        			break;
        		default:
        			reader.skip();
        			break;
            	}
            }
        } while (!reader.isEndElement(0, ElementNames.SERVICE_ENTRY));
        
        return entry;
	}

	/**
	 * Gets Host
	 * 
	 * @return
	 */
	public final String getHost() {
		return this.host;
	}
	
	/**
	 * The switch in read maps indexes 0, 1 and 2 to port, host and path.
	 */
	private static final CategoryMapper fieldIndex = new CategoryMapper(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}),
			EncodedStrings.decode(new byte[] {}));
}
