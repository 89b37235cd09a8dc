package com.aspose.email;

final class ServiceError {

    private String version = "0";

    /**
     * The message.
     */
    private String message;

    /**
     * The kind.
     */
    private String kind;

    /**
     * The code.
     */
    private int code;

    /**
     * The detail.
     */
    private String detail;

    private final static com.aspose.email.internal.collections.KeywordLookup elementNames = new com.aspose.email.internal.collections.KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Initializes a new instance of the class
     */
    private ServiceError() {

    }

    /**
     * Initializes a new instance of the class.
     *
     * @param code    The code.
     * @param message The message.
     * @param detail  The detail.
     */
    ServiceError(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    /**
     * Parses the specified reader.
     *
     * @param reader The reader.
     * @return Newly created service error.
     */
    static ServiceError parse(XmlReader reader) {
        Checks.checkNotNull(reader, StringDecoder.decode(new byte[]{}));

        ServiceError error = new ServiceError();
        error.kind = reader.getAttribute(StringDecoder.decode(new byte[]{}));
        error.version = reader.getAttribute("");

        do {
            reader.read();

            // 1: start of an element
            if (reader.getNodeType() == 1) {
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        error.code = reader.readValue(Integer.class);
                        break;
                    case 1:
                        error.message = reader.readString();
                        break;
                    case 2:
                        error.detail = reader.readString();
                        break;
                    default:
                        reader.skip();
                        break;
                }
            }
        } while (!reader.isEndElement(0, StringDecoder.decode(new byte[]{})));

        return error;
    }

    /**
     * Gets the message.
     *
     * @return The message.
     */
    public final String getMessage() {
        return message;
    }
}
