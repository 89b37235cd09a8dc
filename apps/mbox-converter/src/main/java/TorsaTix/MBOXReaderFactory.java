package TorsaTix;

/**
 * Makes the reader for an MBOX file.
 */
public class MBOXReaderFactory {

	public IReader CreateInstance(String sourceFile) {
		return new MailAnalyser(sourceFile);
	}
}
