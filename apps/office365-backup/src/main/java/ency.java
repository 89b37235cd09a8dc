import java.io.IOException;

/**
 * Helper the program hands its licence resource to. No licence ships with the program, so there is
 * nothing to decrypt: the call fails, the caller logs it and sets no licence, and the program runs
 * unlicensed (evaluation mode) with its trial limit.
 */
public class ency {

	/**
	 * Always throws: there is no licence to hand back.
	 */
	public String decrypt(byte[] data) throws IOException {
		throw new IOException("no licence");
	}
}
