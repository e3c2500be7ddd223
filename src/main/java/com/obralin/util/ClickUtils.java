/*
 * Two independent throttles over static timestamps. Each returns true to reject a call that
 * arrives within its window of the last accepted call: 1000 ms for requests, 500 ms for clicks.
 */
package com.obralin.util;

/**
 * 点击事件辅助类
 */
public class ClickUtils {

    private static long lastRequestTime = 0;
    private static final long INTERVAL_DOUBLE_REQUEST = 1000; //时间间隔

    // 请求事件的间隔校验
    public static boolean isFastClickRequest() {
        long time = System.currentTimeMillis();
        long dTime = time - lastRequestTime;
        if (0 < dTime && dTime < INTERVAL_DOUBLE_REQUEST) {
            return true;
        }
        lastRequestTime = time;
        return false;
    }

    private static long lastClickTime = 0;
    private static final long INTERVAL_DOUBLE_CLICK = 500; //时间间隔

    // 按钮点击事件的间隔校验
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long dTime = time - lastClickTime;
        // Rejected calls leave lastClickTime unchanged, so taps at 0, 400 and 800 ms are accepted,
        // rejected, accepted; a zero or negative gap counts as accepted.
        if (0 < dTime && dTime < INTERVAL_DOUBLE_CLICK) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
