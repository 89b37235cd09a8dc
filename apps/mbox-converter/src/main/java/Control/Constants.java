package Control;

/**
 * The export types the user can choose (the text of the two type radio buttons).
 */
public class Constants {

	public static final String f_StrPST = "PST";
	public static final String f_StrEML = "EML";
}
