package com.aspose.email.internal.util;

import com.aspose.email.internal.StreamRegistry.Reader;
import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class ReaderHelper {
	/**
	 * Reads a value of the expected type.
	 *
	 * @param reader The reader.
	 * @param expectedValueType The expected value type.
	 * @return Value.
	 */
	public static boolean readValue(Reader reader, SystemType expectedValueType) {
		if (reader == null) {
			throw new ArgumentNullException(MessageResources.decode(""));
		}

		return reader.readValue(expectedValueType, true);
	}
}
