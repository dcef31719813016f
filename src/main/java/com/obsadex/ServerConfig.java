package com.obsadex;

/**
 * Where campaign requests go: a path on the ad network's own host, which the network's client
 * resolves.
 */
public final class ServerConfig {
    /**
     * Not final, so it can be changed at run time. The handler reads it on every send.
     */
    public static String REQUEST_URL = "/campaign";
}
