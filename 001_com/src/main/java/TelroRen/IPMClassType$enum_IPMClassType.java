package TelroRen;

/**
 * The flat name some callers use for IPMClassType.enum_IPMClassType.
 */
public class IPMClassType$enum_IPMClassType {
	public static final IPMClassType.enum_IPMClassType APPOINTMENT = IPMClassType.enum_IPMClassType.APPOINTMENT;
}
