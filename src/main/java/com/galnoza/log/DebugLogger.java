package com.galnoza.log;

public class DebugLogger {
    // Logging is a no-op.
    public static void log(String tag, String msg) {
    }
}
