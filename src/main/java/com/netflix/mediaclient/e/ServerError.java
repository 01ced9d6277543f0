package com.netflix.mediaclient.e;

/**
 * Resolves a class that the code names only in a hidden form. Nothing here decodes it: it
 * resolves to nothing.
 */
public final class ServerError {
    private ServerError() {
    }

    public static Object ParseError(int a, char b, int c) {
        return null;
    }
}
