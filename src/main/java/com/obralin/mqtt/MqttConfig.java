/*
 * Fixed MQTT settings shared by MqttConnection and MqttClientService: broker URL, login
 * credentials, downlink topic prefix and the fallback client ID.
 */
package com.obralin.mqtt;

public class MqttConfig {

    /**
     * Read once when the class loads; the JVM system property obralin.mqtt overrides the default
     * URL.
     */
    public static final String BROKER_URL = System.getProperty("obralin.mqtt", "tcp://mqtt.example:1883");

    public static final String USERNAME = "mqtt_user";

    public static final String PASSWORD = "YOUR_MQTT_PASSWORD";

    /**
     * 下发通知前缀
     */
    public static final String LEASE_TOPIC_PREFIX = "discovery/lease/downlink/";

    /**
     * DEFAULT_CLIENT_ID，当 IMEI 拿不到时的默认 IMEI 值
     */
    public static final String DEFAULT_CLIENT_ID = "qazxswedcvfrtgbnhyujmkiolpiujnbg";
}
