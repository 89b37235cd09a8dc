package TorsaTix;

/**
 * Whether a writer creates its output file or appends to one that exists.
 */
public enum Mode {
	CREATE, APPEND
}
