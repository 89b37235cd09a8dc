package TorsaTix;

import java.io.FileNotFoundException;

/**
 * Makes the IMAP mail reader for a source.
 */
public class MailReaderFactory extends IReaderFactory {
	@Override
	public IReader CreateInstance(String source) {
		TorsaTix.MailReader reader = new TorsaTix.MailReader();
		try {
			reader.setSource(source);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return reader;
	}
}
