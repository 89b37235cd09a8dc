package TorsaTix;

/**
 * Shared between reader and writers: why the last mail failed.
 */
public class MBOXCommon {

	public static String f_StrMailFailureReason = null;
}
