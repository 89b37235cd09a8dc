package TelroRen;

/**
 * The message class of an item; value is one-based into enum_IPMClassType.
 */
public class IPMClassType {
	public enum enum_IPMClassType {
		APPOINTMENT, NOTE, CONTACT
	}

	public int value;

	public IPMClassType(enum_IPMClassType type) {
		value = type.ordinal() + 1;
	}
}
