package TorsaTix;

/**
 * An item a reader hands to a writer.
 */
public interface IEventObject {

	/** The string helper callers reach as IEventObject.EMLXWriter. */
	public static final IEventObject$EMLXWriter EMLXWriter = new IEventObject$EMLXWriter();
}
