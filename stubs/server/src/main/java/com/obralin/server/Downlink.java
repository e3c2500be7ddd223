/*
 * The stand-in operator server's side of the MQTT broker: it publishes the ride messages the ride
 * screens handle to "discovery/lease/downlink/<vehicleIdentity>_<phone>", as
 * {"topic": "<vehicleIdentity>_<phone>", "message": {"orderNo", "type", "distance", "electricity"}}.
 * Messages go out a moment after the HTTP answer, so the screen already holds the order number.
 */
package com.obralin.server;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class Downlink {
    static final String PREFIX = "discovery/lease/downlink/";
    static final long DELAY_MS = 1000;

    private final String broker;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private MqttClient client;

    Downlink(String broker) {
        this.broker = broker;
    }

    /** Queues the messages, in order, to go out DELAY_MS from now. */
    void publish(String vehicleIdentity, String phone, String orderNo, int distance, int electricity, int... types) {
        String topic = vehicleIdentity + "_" + phone;
        executor.schedule(() -> {
            for (int type : types) {
                Map<String, Object> message = new LinkedHashMap<>();
                message.put("orderNo", orderNo);
                message.put("type", type);
                message.put("distance", distance);
                message.put("electricity", electricity);
                Map<String, Object> payload = new LinkedHashMap<>();
                payload.put("topic", topic);
                payload.put("message", message);
                send(PREFIX + topic, OperatorServer.GSON.toJson(payload));
            }
        }, DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private void send(String topic, String json) {
        try {
            if (client == null || !client.isConnected()) {
                if (client == null) {
                    client = new MqttClient(broker, "obralin-server-" + System.nanoTime(), new MemoryPersistence());
                }
                MqttConnectOptions options = new MqttConnectOptions();
                options.setCleanSession(true);
                options.setConnectionTimeout(5);
                client.connect(options);
            }
            MqttMessage message = new MqttMessage(json.getBytes(StandardCharsets.UTF_8));
            message.setQos(1);
            client.publish(topic, message);
            OperatorServer.log("MQTT " + topic + " " + json);
        } catch (Exception e) {
            OperatorServer.log("MQTT publish to " + broker + " failed (" + e + "): " + topic + " " + json);
        }
    }
}
