package com.aspose.email;

class SimpleCommand2 extends Pop3Task {

    /// <summary>
    /// Initializes a new instance of the <see cref="SimpleCommand2"/> class.
    /// </summary>
    /// <param name="connection">The connection.</param>
    public SimpleCommand2(IConnection connection) {
        super(ByteStringHelper.decode(new byte[] {}), connection);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="SimpleCommand2"/> class.
    /// </summary>
    /// <param name="client">The client.</param>
    public SimpleCommand2(EmailClient client) {
        super(ByteStringHelper.decode(new byte[] {}), client);
    }

    /// <summary>
    /// Starts this instance.
    /// </summary>
    @Override
    void start() {
        new ResettableNode(this).invoke();
    }
}
