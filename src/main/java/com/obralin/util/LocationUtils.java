/*
 * Reports whether device location is switched on, and chooses an enabled location provider,
 * preferring network over GPS.
 */
package com.obralin.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

public class LocationUtils {
	
	/** 判断是否开启了GPS或网络定位开关  */  
    public static boolean isLocationEnabled(Context ctx) {  
  
        // From KitKat on, the single LOCATION_MODE setting is read; any mode other than off counts
        // as enabled, and a missing setting counts as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
            try {  
                int locationMode = Settings.Secure.getInt(ctx.getContentResolver(), Settings.Secure.LOCATION_MODE);  
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;  
              
            } catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();  
                return false;  
            }  
        } else {  
            // Before KitKat, the allowed-providers setting is a text list; a null or empty value
            // means no provider is on.
            String providers = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);  
            return !TextUtils.isEmpty(providers);  
        }  
      
    } 
    
    /**
     * Checks only providers that are currently enabled. With both on it returns "network", with
     * only GPS it returns "gps", and it returns null when neither is enabled, so callers must
     * handle null.
     */
    public static String judgeProvider(LocationManager locationManager){
		List<String> providers = locationManager.getProviders(true); // 获取已启用的定位provider列表
		if (providers.contains("network")) { // 判断是否支持网络定位
			return "network";
		} 
		// 如果不支持网络定位判断是否支持GPS定位
		else if (providers.contains("gps")) { 
			return "gps";
		} 
		// 定位服务不可用
		else { 
			return null;
		}
	}
}
