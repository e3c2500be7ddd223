/*
 * Carries an app update's url and size as public fields with no accessors.
 */
package com.obralin.event;

/**
 * Description: app更新
 */

public class AppUpdateEvent {

    public String url;
    public int size;
}
