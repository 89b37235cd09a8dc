package TorsaTix;

/**
 * Makes the reader of one source.
 */
public abstract class IReaderFactory {
	/** The mail reader's string helpers, reached as IReaderFactory.MailReader. */
	public static final IReaderFactory$MailReader MailReader = new IReaderFactory$MailReader();

	public abstract IReader CreateInstance(String source);
}
