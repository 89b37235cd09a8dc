package com.aspose.email;

/**
 * Implements UIDL command.
 */
class Pop3UidlCommand extends Pop3CommandBase {
	private volatile Pop3UidlMap uidlMap;
	private boolean silent = false;

	/**
	 * Gets uidl map.
	 */
	public Pop3UidlMap getUidlMap() {
		return this.uidlMap;
	}

	/**
	 * Initializes a new instance of the Pop3UidlCommand class.
	 * 
	 * @param operation
	 *            The operation.
	 */
	public Pop3UidlCommand(NotifyingOperation operation) {
		super(ByteStringDecoder.decode(new byte[] {}), false, operation);
	}

	@Override
	public void processResponse() {
		// check for null values
		if ((getResponseLines() == null) || (getResponseLines().length < 1)) {
			throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
		}

		// create UIDL map
		this.uidlMap = new Pop3UidlMap();

		// parse the response lines
		if (getResponseLines()[0].getKind() == 1) {
			// read the UIDs
			int partsCount = hasResponsePrefix() ? (2 + 1) : 2;
			for (DecodedValue accum : getResponseLines()) {
				// split the line into parts
				String[] parts = new String[2 + 1];
				if (partsCount == (new LineTokenizer(accum.getText()).nextTokens(parts.length, parts))) {
					try {
						// insert new UIDL entry
						switch (partsCount) {
							case 2:
								// extract and parse message number
								if (!ByteStringDecoder.decode(new byte[] {}).equals(parts[0])) {
									this.uidlMap.addEntry(com.aspose.email.internal.core.Int32Parser.parse(parts[0]), parts[1]);
								}

								break;
							case 3:
								if (ByteStringDecoder.decode(new byte[] {}).equals(parts[0])) {
									this.uidlMap.addEntry(com.aspose.email.internal.core.Int32Parser.parse(parts[1]), parts[2]);
								}

								break;
						}
					} catch (RuntimeException e) {
						throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
					}
				}
			}
		}

		// if not silent mode, Report a data item discovered
		if (!this.silent) {
			getOperation().notifyItemDiscovered(this.uidlMap);
		}
	}
}
