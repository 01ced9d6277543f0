package com.netflix.mediaclient.service.deviceauth;

/**
 * ESN migration state: whether the ESN differs from the one saved before.
 */
public enum EsnMigrationState {
    NO_ESN_MIGRATION_L3,
    ESN_MIGRATION_L3
}
