/*
 * Callback that applyPermission runs once every requested permission is granted.
 */
package com.rj.chat.listener;

public interface PermissionCallback {
    void onGranted();
}
