/*
 * Stand-in for TakePhoto's InvokeListener: the host's permission check for each picture-taking
 * call routed through TakePhotoInvocationHandler.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
