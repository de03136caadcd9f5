/*
 * Supplies the permission list and request code to PermissionHelper and receives one success or
 * failure callback for each round.
 */
package com.talnenix.commonsdk.base.utils.permission;

/**
 * What PermissionHelper asks for, and where it reports the answer.
 */
public interface PermissionInterface {
    int getPermissionsRequestCode();

    String[] getPermissions();

    void requestPermissionsSuccess();

    void requestPermissionsFail();
}
