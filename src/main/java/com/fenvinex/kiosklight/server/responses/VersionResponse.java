/*
 * Serializable holder for one version string, stored in a capitalised field named Version.
 */
package com.fenvinex.kiosklight.server.responses;

import java.io.Serializable;

public class VersionResponse implements Serializable {
    String Version;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }
}
