package com.aspose.email;

/// <summary>
/// Operation that sends a <see cref="StringRequest" /> command.
/// </summary>
class DeferredStringRequest extends CompletableImapOperation {
    /// <summary>
    /// Argument string.
    /// </summary>
    private final String _value;

    /// <summary>
    /// Ctor.
    /// </summary>
    /// <param name="connection">The <see cref="IConnection"/> object.</param>
    /// <param name="value">Argument string.</param>
    public DeferredStringRequest(IConnection connection, String value) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this._value = value;
    }

    /// <summary>
    /// Ctor.
    /// </summary>
    /// <param name="client">The <see cref="EmailClient"/> object.</param>
    /// <param name="value">Argument string.</param>
    public DeferredStringRequest(EmailClient client, String value) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this._value = value;
    }

    /// <summary>
    /// Sends a <see cref="StringRequest" /> with the stored argument.
    /// </summary>
    @Override
    void startCore() {
        new StringRequest(this, this._value).send();
    }
}
