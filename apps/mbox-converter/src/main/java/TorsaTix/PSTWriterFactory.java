package TorsaTix;

import java.io.IOException;

/**
 * Makes the PST writer for a destination.
 */
public class PSTWriterFactory {

	public IWriter CreateInstance(String destination) throws IOException {
		return new BelvoNia(destination);
	}
}
