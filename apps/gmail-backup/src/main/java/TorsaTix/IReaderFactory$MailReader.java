/*
 * Holds shared instances of the string helpers as constants, so callers reach their static decode
 * and decrypt through this class.
 */
package TorsaTix;

/**
 * The mail reader's string helpers.
 */
public class IReaderFactory$MailReader {
	public static final IReaderFactory$MailReader$StringDecoder StringDecoder = new IReaderFactory$MailReader$StringDecoder();
	public static final StringDecoderMailReader StringDecoderMailReader = new StringDecoderMailReader();
}
