package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

/**
 * Represents a command
 */
abstract class ImapCommand extends CommandBase {
	/**
	 * Gets the connection as an IMAP connection.
	 * 
	 * @return the connection.
	 */
	public ImapConnection getFolder() {
		return (ImapConnection) getConnection();
	}

    /**
     * Gets the store of the connection.
     * 
     * @return the store.
     */
    public ImapStore getFolderInfo() {
        return (ImapStore) getConnection().getStore();
    }

	/**
	 * Tag that prefixes the command line;
	 */
	private volatile String folderName;

	/**
	 * Gets the tag that prefixes the command line; it is taken once from the
	 * connection.
	 * 
	 * @return The tag.
	 */
	public String getFolderName() {
		if (StringHelper.isNullOrEmpty(folderName)) {
			folderName = getFolder().getTagCounter().next();
		}

		return folderName;
	}

	/**
	 * status response;
	 */
	private volatile ImapServerResponse statusResponse;

	/**
	 * Gets the status response.
	 * 
	 * @return The response.
	 */
	public ImapServerResponse getStatusResponse() {
		return statusResponse;
	}

	/**
	 * Gets list of all responses from a command.
	 * 
	 * @return List of responses from a command.
	 */
	public ImapServerResponse[] getResponses() {
		return TypeHelper.castAs(super.getResponseObjects(), ImapServerResponse[].class);
	}

	/**
	 * Sets list of responses from a command.
	 * 
	 * @param responses
	 *            The list of responses.
	 */
	final void setResponses(ImapServerResponse[] responses) {
		setResponseObjects(responses);
	}

	/**
	 * Initializes a new instance of the ImapCommand class.
	 * 
	 * @param callId
	 *            Identifier of the command.
	 * @param parent
	 *            The parent command.
	 */
	protected ImapCommand(String callId, AsyncCommand2 parent) {
		this(callId, parent, null);
	}

	/**
	 * Initializes a new instance of the ImapCommand class.
	 * 
	 * @param callId
	 *            Identifier of the command.
	 * @param parent
	 *            The parent command.
	 * @param extra
	 *            Extra arguments.
	 */
	protected ImapCommand(String callId, AsyncCommand2 parent, String extra) {
		super(callId, parent, extra);
	}

	/**
	 * Sends the command.
	 */
	@Override
	public void sendCommand() {
		try {
			ByteBuilder2 command = new ByteBuilder2();

			command.append(getFolderName());
			command.append(' ');
			command.append(getName());

			if (!StringHelper.isNullOrEmpty(getArguments())) {
				command.append(' ');
				command.append(getArguments());
			}

			command.append(lineTerminator);
			getConnection().write(command.toByteArray());
		} catch (RuntimeException e) {
			throw new ImapException("An error has arisen while command is sent.", e);
		} finally {
			setSent(true);
		}
	}

	/**
	 * Verifies the command.
	 */
	@Override
	public void verifyDefault() {
		verifyResponses(6);
	}

    /**
     * Verifies the response for the command.
     * 
     * @param checker
     *            The checker.
     */
	public void verifyResponses(int checker) {
		if (getResponses() == null || getResponses().length == 0) {
			throw new ImapException("Empty response was received");
		}

		for (ImapServerResponse response : getResponses()) {
			switch (response.getIndex()) {
			case 1:
				int code = response.getSize();
				if (code == 0x0010) {
					throw new ImapException(response.getSize(), response.getValue());
				}
				break;
			case 2:
				//Store the status response;
				statusResponse = response;

				if ((response.getSize() & checker) != 0) {
					throw new ImapException(response.getSize(), response.getValue());
				}

				break;
			}						
		}
	}
}
