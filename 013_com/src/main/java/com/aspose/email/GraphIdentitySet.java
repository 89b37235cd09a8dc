package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

/// <summary>
/// IdentitySet objects represent different contexts for a actor.
/// IdentitySet) might be set depending on the context of the
/// request. For example, an application ping request will
/// set only application, while a request done by an anonymous
/// client may set all properties to null.
/// </summary>
public class GraphIdentitySet
{
    static GraphIdentitySet fromJson(JsonReader jreader) {
        GraphIdentitySet disposable = new GraphIdentitySet();
        if (jreader.containsKey(StringDecoder.decode(new byte[]{})))
            disposable.setApplication(GraphIdentity.fromJson(jreader.getObject(StringDecoder.decode(new byte[]{}))));
        if (jreader.containsKey(StringDecoder.decode(new byte[]{})))
            disposable.setDevice(GraphIdentity.fromJson(jreader.getObject(StringDecoder.decode(new byte[]{}))));
        if (jreader.containsKey(StringDecoder.decode(new byte[]{})))
            disposable.setUser(GraphIdentity.fromJson(jreader.getObject(StringDecoder.decode(new byte[]{}))));
        return disposable;
    }

    static JsonReader toJson(GraphIdentitySet val) {
        JsonReader disposable = new JsonReader();
        if (val.getApplication() != null)
            disposable.putObject(StringDecoder.decode(new byte[]{}), GraphIdentity.toJson(val.getApplication()));
        if (val.getDevice() != null)
            disposable.putObject(StringDecoder.decode(new byte[]{}), GraphIdentity.toJson(val.getDevice()));
        if (val.getUser() != null)
            disposable.putObject(StringDecoder.decode(new byte[]{}), GraphIdentity.toJson(val.getUser()));
        return disposable;
    }

    private GraphIdentity application;
    public final GraphIdentity getApplication() {
        return application;
    }

    public final void setApplication(GraphIdentity value) {
        application = value;
    }

    private GraphIdentity device;
    public final GraphIdentity getDevice() {
        return device;
    }

    public final void setDevice(GraphIdentity value) {
        device = value;
    }

    private GraphIdentity user;
    public final GraphIdentity getUser() {
        return user;
    }

    public final void setUser(GraphIdentity value) {
        user = value;
    }

}
