package com.aspose.email.system.exceptions;

import com.aspose.email.internal.security.IdentityReferenceCollection;
import com.aspose.email.internal.serialization.SerializationInfo;
import com.aspose.email.internal.serialization.StreamingContext;

/**
 * The IdentityNotMappedException exception is thrown when some or all of the
 * identity references, such as names, in a collection of identity references
 * could not be translated to IdentityReference objects. 
 *
 */
public final class IdentityNotMappedException extends SystemException {
	private IdentityReferenceCollection unmappedIdentities;

	/**
	 * Initializes a new instance of the IdentityNotMappedException class with
	 * default properties.
	 * 
	 */
	public IdentityNotMappedException() {
		super("Couldn\'t translate some identities.");
	}

	/**
	 * Initializes a new instance of the IdentityNotMappedException class with a
	 * specified message that describes the error.
	 *
	 * @param message
	 *            A message that describes the error.
	 * 
	 */
	public IdentityNotMappedException(String message) {
		super(message);
	}

	/**
	 * Initializes a new instance of the IdentityNotMappedException class with a
	 * specified message that describes the error and an inner exception.
	 *
	 * @param message
	 *            The message that describes the error.
	 * @param inner
	 *            The exception that is the cause of the current exception.
	 * 
	 */
	public IdentityNotMappedException(String message, java.lang.Exception inner) {
		super(message, inner);
	}

	/**
	 * Gets the collection of identity references that could not be translated.
	 * 
	 */
	public final IdentityReferenceCollection getUnmappedIdentities() {
		// Created on first access and kept, so later calls return the same collection and callers
		// can add to it.
		if (this.unmappedIdentities == null) {
			this.unmappedIdentities = new IdentityReferenceCollection();
		}
		return this.unmappedIdentities;
	}

	/**
	 * Serialization data is not supported; this always throws.
	 */
	public final void getObjectData(SerializationInfo info, StreamingContext context) {
		throw new NotImplementedException();
	}
}
