/*
 * Loads a currency-to-symbol table from the bundled asset currencyUnit.json and answers lookups
 * from it. The map is static and shared through the lazily created singleton. getSymbol runs
 * init() on first use, and again whenever the map is still null or empty. init() parses the file
 * as one flat JSON object and replaces the map only when parsing succeeds.
 */
package com.obralin.manager;

import com.obralin.application.MyApplication;
import com.obralin.util.ZapLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CurrencyManager {
    private static final String TAG = CurrencyManager.class.getSimpleName();
    private static volatile CurrencyManager instance;
    private static Map<String, String> currencyMap;

    private CurrencyManager() {
    }

    public static CurrencyManager getInstance() {
        if (instance == null) {
            synchronized (CurrencyManager.class) {
                if (instance == null) {
                    instance = new CurrencyManager();
                }
            }
        }
        return instance;
    }

    public Map<String, String> getCurrencyMap() {
        return currencyMap;
    }

    public void setCurrencyMap(Map<String, String> currencyMap) {
        CurrencyManager.currencyMap = currencyMap;
    }

    /**
     * Lines are joined without separators, which does not matter for JSON whitespace. Any read or
     * parse exception is logged and leaves the current map untouched.
     */
    public void init() {
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            inputStreamReader = new InputStreamReader(
                    MyApplication.getApp().getAssets().open("currencyUnit.json"), "utf-8");
            reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            inputStreamReader.close();
            String jsonString = sb.toString();
            JSONObject jsonObject = new JSONObject(jsonString);
            HashMap<String, String> map = new HashMap<>();
            for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                // optString stores non-string values as text; for example, {"X":1} yields "1".
                map.put(key, jsonObject.optString(key));
            }
            ZapLog.logErrorWithTag(TAG, "parse currency success: " + map.size());
            CurrencyManager.getInstance().setCurrencyMap(map);
        } catch (Exception e) {
            e.printStackTrace();
            ZapLog.logErrorWithTag(TAG, e.toString());
        }
    }

    public String getSymbol(String currencyType) {
        // An empty map also triggers a reload, so an empty asset object makes every lookup read
        // the file again.
        if (currencyMap == null || currencyMap.size() == 0) {
            init();
        }
        // A currency type that is not in the map returns null.
        return currencyMap.get(currencyType);
    }
}
