package TorsaTix;

/**
 * Makes the EML writer for a destination folder.
 */
public class EMLWriterFactory {

	public IWriter CreateInstance(String destination) {
		return new EMLWriter(destination);
	}
}
