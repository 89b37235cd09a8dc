package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class StringLookupStore extends StringLookupHelper {
}
