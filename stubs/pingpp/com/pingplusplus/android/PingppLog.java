/*
 * Stand-in for the Ping++ payment SDK's log switch (com.pingplusplus.android), which no registry
 * here serves: only the member that the app sets.
 */
package com.pingplusplus.android;

/**
 * The stub's payment screen never reads DEBUG, so setting it logs nothing.
 */
public final class PingppLog {
    /** Whether the payment SDK logs its steps. */
    public static boolean DEBUG = false;

    private PingppLog() {
    }
}
