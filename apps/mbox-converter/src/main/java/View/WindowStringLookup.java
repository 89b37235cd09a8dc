package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class WindowStringLookup extends StringLookupHelper {
}
