package com.netflix.mediaclient.util.c;

/**
 * The types of error data that the SDK logs.
 */
public enum ErrorDataType {
    unhandledException,
    handledException
}
