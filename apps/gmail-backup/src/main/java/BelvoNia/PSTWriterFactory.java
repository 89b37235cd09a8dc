/*
 * Builds an ASPOSEWriter for the given output path and returns it; if that constructor throws
 * IOException, the stack trace is printed and null is returned.
 */
package BelvoNia;

import TorsaTix.IWriter;
import TorsaTix.IWriterFactory;

/**
 * Makes the PST writer.
 */
public class PSTWriterFactory extends IWriterFactory {
	@Override
	public IWriter CreateInstance(String outputFilePath) {
		IWriter writer = null;
		try {
			writer = new ASPOSEWriter(outputFilePath);
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		return writer;
	}
}
