package com.netflix.mediaclient.servicemgr.interface_.user;

/**
 * The signed-in account's user; toString() is its JSON.
 */
public interface User {
    String getUserGuid();
}
