package TorsaTix;

/**
 * Makes the writer of one output format.
 */
public abstract class IWriterFactory {
	public abstract IWriter CreateInstance(String outputFilePath);
}
