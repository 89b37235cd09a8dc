package TorsaTix;

/**
 * The kind of item a writer saved.
 */
public enum ItemType {
	APPOINTMENT, NOTE, CONTACT
}
