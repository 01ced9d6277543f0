package com.netflix.mediaclient.service.user;

/**
 * Why a profile becomes the current one.
 */
enum ProfileChangeReason {
    restoreProfile,
    switchProfile,
    currentProfileDeleted,
    login
}
