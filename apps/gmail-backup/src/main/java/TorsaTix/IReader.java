package TorsaTix;

import java.io.FileNotFoundException;

/**
 * Reads the mails of a source (here: an IMAP account) and raises each one to its listener.
 */
public interface IReader extends IDisposable {
	public String getSource();

	public void setSource(String source) throws FileNotFoundException;

	public IEventListener getEventListener();

	public void setEventListener(IEventListener listener);

	public void scan();

	public void setDestinationPath(String destinationPath);

	public void setReaderParam(Object param);

	public void stopProcess();
}
