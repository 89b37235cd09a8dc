package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class SplashStringLookup extends StringLookupHelper {
}
