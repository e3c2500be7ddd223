/*
 * Wraps a Paho MqttAsyncClient with a fixed broker, credentials and session options. Each
 * operation forwards to the asynchronous client, and results of accepted requests arrive later on
 * the given IMqttActionListener. Incoming messages and connection loss go to the MqttCallback set
 * through setCallback. MqttExceptions thrown synchronously are caught and printed, and only
 * connect also forwards them to its listener. A lazily created singleton with a random client ID
 * exists next to the public constructor.
 */
package com.obralin.mqtt;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttConnection {

    /**
     * Stays null if construction failed, since that exception is only printed.
     */
    private MqttAsyncClient asyncClient;
    private String clientId;
    private MemoryPersistence persistence;
    /**
     * Built once and reused for every connect call.
     */
    private MqttConnectOptions connectOptions;


    private static MqttConnection instance = null;

    private MqttConnection() {
        // Uses a null context and a random ID from Paho's generateClientId.
        this(null, MqttAsyncClient.generateClientId());
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized MqttConnection getInstance() {
        if (instance == null) {
            instance = new MqttConnection();
        }
        return instance;
    }

    public boolean isConnect() {
        return asyncClient.isConnected();
    }

    public MqttConnection(Context context, String clientId) {
        this.clientId = clientId;
        persistence = new MemoryPersistence();
        try {
            asyncClient = new MqttAsyncClient(MqttConfig.BROKER_URL,
                    this.clientId, persistence);
        } catch (MqttException e) {
            e.printStackTrace();
        }
        connectOptions = new MqttConnectOptions();
        try {
            // Keep-alive of 30 seconds: the client pings the broker when idle for that long.
            connectOptions.setKeepAliveInterval(30);
            connectOptions.setUserName(MqttConfig.USERNAME);
            connectOptions.setPassword(MqttConfig.PASSWORD.toCharArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With clean session off, the broker keeps this client ID's subscriptions and queued QoS 1
        // or 2 messages between connections.
        connectOptions.setCleanSession(false);

    }

    public void connect(IMqttActionListener mqttActionListener) {
        try {
            // Returns at once; success or failure is reported later on the listener.
            asyncClient.connect(connectOptions, null, mqttActionListener);
        } catch (MqttSecurityException e) {
            e.printStackTrace();
            // MqttSecurityException is a subclass of MqttException, so it must be caught first; it
            // is always reported as a failure.
            if (mqttActionListener != null) mqttActionListener.onFailure(null, e);
        } catch (MqttException e) {
            e.printStackTrace();
            // An already-connected client is not reported as a failure, and no success is reported
            // either, so the listener gets no call.
            if (mqttActionListener != null && e.getReasonCode() != MqttException.REASON_CODE_CLIENT_CONNECTED) mqttActionListener.onFailure(null, e);
        }
    }

    public void disconnect(IMqttActionListener mqttActionListener) {
        try {
            // A synchronous failure is only printed; the listener is not called.
            asyncClient.disconnect(null, mqttActionListener);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void publish(String topic, byte[] data, int qos, boolean retained,
                        IMqttActionListener mqttActionListener) {
        try {
            // Synchronous failures are only printed and never reach the listener.
            asyncClient.publish(topic, data, qos, retained, null, mqttActionListener);
        } catch (MqttPersistenceException e) {
            e.printStackTrace();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void subscribe(String topic, int qos, IMqttActionListener mqttActionListener) {
        try {
            asyncClient.subscribe(topic, qos, null, mqttActionListener);

        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void subscribe(String[] topic, int[] qos, IMqttActionListener mqttActionListener) {
        try {
            asyncClient.subscribe(topic, qos, null, mqttActionListener);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void unsubscribe(String s) {
        try {
            // Without a listener, the outcome of this unsubscribe is never reported.
            asyncClient.unsubscribe(s);
        } catch (MqttException e) {
            e.printStackTrace();
        }

    }

    public void unsubscribecallback(String topic, IMqttActionListener action) {
        try {
            asyncClient.unsubscribe(topic, null, action);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void setCallback(MqttCallback callback) {

        // Replaces any callback set earlier; only one callback receives events.
        asyncClient.setCallback(callback);
    }
}
