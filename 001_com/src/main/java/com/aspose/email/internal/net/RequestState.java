package com.aspose.email.internal.net;

import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

class RequestState {
	private WebRequest owner;

	public Stream stream;

	public com.aspose.email.internal.convert.DataBuffer request;

	public com.aspose.email.internal.convert.DataBuffer response;

	public String[] headerNames;

	public String name;

	public RequestHandler handler;

	public int errorCode;

	private int state;

	public RequestState() {
		state = 0;
	}

	/**
	 * Creates a state object for the given owner request.
	 * 
	 * @param owner
	 *            the owner request object
	 */
	public RequestState(final WebRequest owner) {
		this.owner = owner;
	}

	/**
	 * The owner request object
	 * 
	 * @return {@link WebRequest}
	 */
	public WebRequest getOwner() {
		return owner;
	}

	/**
	 * Sets the owner request object.
	 */
	public void setOwner(WebRequest value) {
		owner = value;
	}

	public int getState() {
		return state;
	}

	public void setState(int value) {
		synchronized (this) {
			if (state == 4 && value != 4)
				throw new WebException(CommonStrings.decrypt(""), 6);
			state = value;
		}
	}
}
