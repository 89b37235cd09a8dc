package TorsaTix;

/**
 * The kinds of failure the reader writes to the failure report.
 */
public enum ExceptionEnum {
	MessagingException, IOException, InterruptedException, NullPointerException, AsposeNotAbleToLoad;

	/** The text the failure report shows for this kind. */
	public String getValue() {
		return name();
	}
}
