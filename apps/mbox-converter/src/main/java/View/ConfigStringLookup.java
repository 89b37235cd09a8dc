package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class ConfigStringLookup extends StringLookupHelper {
}
