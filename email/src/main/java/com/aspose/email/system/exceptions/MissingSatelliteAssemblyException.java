package com.aspose.email.system.exceptions;

/// <summary>
/// The exception that is thrown when the satellite assembly for the resources 
/// of the default culture is missing.
/// </summary>
public class MissingSatelliteAssemblyException extends SystemException {
    public MissingSatelliteAssemblyException() {
        super(HttpListenerException$IndexOutOfRangeException.decrypt(""));
    }

    public MissingSatelliteAssemblyException(String message) {
        super(message);
    }

    public MissingSatelliteAssemblyException(String message, String cultureName) {
        super(message);
        this.cultureName = cultureName;
    }

    public MissingSatelliteAssemblyException(String message, Exception inner) {
        super(message, inner);
    }

    public String getCultureName() {
        return cultureName;
    }

    private String cultureName;
}
