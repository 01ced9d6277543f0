package com.netflix.mediaclient.service.user;

/**
 * Why a profile becomes the current one.
 */
enum send {
    restoreProfile,
    switchProfile,
    currentProfileDeleted,
    login
}
