import java.io.InputStream;

/**
 * Licence helper of the program. No licence ships with the program, so there is nothing to hand
 * to the licence loader: the program runs unlicensed (evaluation mode) and keeps its trial limit.
 */
public class ency {

	/**
	 * Returns the licence stream for the loader, or null when there is no licence (always here).
	 */
	public static InputStream getAsposeLic() {
		return null;
	}
}
