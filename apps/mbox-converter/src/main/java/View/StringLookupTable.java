package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class StringLookupTable extends StringLookupHelper {
}
