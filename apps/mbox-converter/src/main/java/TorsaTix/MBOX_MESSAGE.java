package TorsaTix;

/**
 * Sizes used while scanning an MBOX file.
 */
public class MBOX_MESSAGE {

	/** Bytes read per chunk while searching for mail boundaries. */
	public static final int BUFFER_SIZE = 1024 * 1024;
}
