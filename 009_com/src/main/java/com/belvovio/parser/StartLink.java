package com.belvovio.parser;

/**
 * Type code 4. A null link is stored as empty, so getLink never returns null.
 */
final class StartLink extends StyleBase {
    private String link;

    /**
     * Initializes a new instance of the {@link com.belvovio.parser.StartLink} class.
     */
    public StartLink() {
        this(com.belvovio.parser.internal.core.arrays.ms.System.Strings.EMPTY);
    }

    /**
     * Initializes a new instance of the {@link com.belvovio.parser.StartLink} class with specified link.
     *
     * @param link The link.
     */
    public StartLink(String link) {
        super(4);
        // The parameter is normalized in place before being stored.
        link = (link == null) ? com.belvovio.parser.internal.core.arrays.ms.System.Strings.EMPTY : link;
        setLink(link);
    }

    /**
     * Gets the link.
     */
    public final String getLink() {
        return link;
    }

    private void setLink(String value) {
        link = value;
    }
}
