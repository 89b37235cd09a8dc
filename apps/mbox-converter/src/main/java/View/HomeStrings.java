package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class HomeStrings extends StringLookupHelper {
}
