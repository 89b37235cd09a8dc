package TorsaTix;

/**
 * An event that a reader or writer raises to its listener.
 */
public interface IEventObject {
}
