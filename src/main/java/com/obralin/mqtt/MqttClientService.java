/*
 * Runs one MQTT connection for the time the service is bound and turns every client event into a
 * broadcast intent. Binding builds a MqttConnection whose client ID is the device ID, or a fixed
 * default when none can be read. It then starts an asynchronous connect and installs the message
 * callback. Unbinding disconnects and drops the connection. Bound callers reach the instance
 * through LocalBinder and call subscribe, publish and the other operations. Each outcome comes
 * back as a broadcast carrying one of the action constants, which receivers can catch with
 * makeIntentFilter.
 */
package com.obralin.mqtt;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttClientService extends Service {

    private static final String TAG = MqttClientService.class.getSimpleName();
    /**
     * Returned by every onBind so in-process clients can cast it and reach this instance.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Only DATA_RECEIVED_ACTION intents carry an extra; every other action is sent as a bare
     * intent with no detail about the topic or error.
     */
    public static final String DATA_RECEIVED_ACTION = "ACTION_MQTT_DATA_RECEIVED";
    public static final String CONNECTION_LOST_ACTION = "ACTION_MQTT_CONNECTION_LOST";
    /**
     * Extra name under which the raw message payload (a byte array) is attached to
     * DATA_RECEIVED_ACTION intents.
     */
    public static final String EXTRA_DATA_KEY = "ACTION_MQTT_EXTRA_DATA";
    public static final String SUBSCRIBE_SUCCESS_ACTION = "ACTION_MQTT_SUBSCRIBE_SUCCESS";
    public static final String SUBSCRIBE_FAILURE_ACTION = "ACTION_MQTT_SUBSCRIBE_FAILURE";
    public static final String UNSUBSCRIBE_SUCCESS_ACTION = "ACTION_MQTT_UNSUBSCRIBE_SUCCESS";
    public static final String UNSUBSCRIBE_FAILURE_ACTION = "ACTION_MQTT_UNSUBSCRIBE_FAILURE";
    public static final String PUBLISH_SUCCESS_ACTION = "ACTION_MQTT_PUBLISH_SUCCESS";
    public static final String PUBLISH_FAILURE_ACTION = "ACTION_MQTT_PUBLISH_FAILURE";
    public static final String CONNECT_SUCCESS_ACTION = "ACTION_MQTT_CONNECT_SUCCESS";
    public static final String CONNECT_FAILURE_ACTION = "ACTION_MQTT_CONNECT_FAILURE";
    public static final String DISCONNECT_SUCCESS_ACTION = "ACTION_MQTT_DISCONNECT_SUCCESS";
    public static final String DISCONNECT_FAILURE_ACTION = "ACTION_MQTT_DISCONNECT_FAILURE";

    public MqttClientService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "Service成功创建！");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Starting the service does not create a client; only onBind does, so a started but
        // unbound service has no connection.
        Log.e(TAG, "Service通过Start方式启动！  StartId: " + startId);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "Service通过Bind方式启动！");
        // Creates a new connection and stores it in the static field, replacing any earlier one,
        // before the binder is handed out.
        mqttStartUp();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG, "Service被Unbind！");
        // Disconnects and clears the shared client when the last client unbinds; the result of the
        // disconnect still arrives later as a broadcast.
        releaseClient();
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Log.e(TAG, "Service被Rebind！");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "Service被停止！");
    }

    /**
     * Returns the telephony device ID, or an empty string when READ_PHONE_STATE is not granted,
     * when getDeviceId returns null, or when any exception is thrown. The permission is checked
     * against this service's context, not the passed one.
     */
    public String getIMEI(Context activity) {
        String IMEI = "";
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // When permission is missing this branch does nothing, so the method returns the
            // initial empty string.
            if(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            }else{
                String imei = tm.getDeviceId();
                if(imei!=null){
                    IMEI = imei;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return IMEI;
    }

    public void mqttStartUp() {
        // An empty ID falls back to DEFAULT_CLIENT_ID. For example, without the phone permission
        // getIMEI returns "", whose length 0 selects the default, so every such device connects
        // under the same client ID. With clean session off, this ID decides which broker session
        // is resumed.
        client = new MqttConnection(getBaseContext(), getIMEI(getBaseContext()).length() > 0 ? getIMEI(getBaseContext()) : MqttConfig.DEFAULT_CLIENT_ID);
        // connect only starts the connection; the callback below is installed right after, before
        // the connect outcome is known.
        connect();
        registerCallback();
    }

    private void releaseClient() {
        // Must run before client is nulled, because disconnect dereferences it.
        disconnect();
        client = null;
    }

    public boolean isConnect() {
        // Relies on onBind having created the client.
        return client.isConnect();
    }

    public void connect() {
        // Only connect checks for a missing client; the other operations assume one exists.
        if (client != null) {
            client.connect(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    broadcastAction(CONNECT_SUCCESS_ACTION);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // Receivers get only the failure action; the exception itself is just printed
                    // here.
                    exception.printStackTrace();
                    broadcastAction(CONNECT_FAILURE_ACTION);
                }
            });
        }
    }

    public void disconnect() {
        client.disconnect(new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                broadcastAction(DISCONNECT_SUCCESS_ACTION);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                broadcastAction(DISCONNECT_FAILURE_ACTION);
            }
        });
    }

    private void registerCallback() {
        // Maps connection loss and incoming messages to broadcasts; publish completion is reported
        // through the publish listener instead, so deliveryComplete does nothing.
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                broadcastAction(CONNECTION_LOST_ACTION);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                // The topic is not forwarded, so receivers cannot tell which subscription the
                // payload came from.
                broadcastData(DATA_RECEIVED_ACTION, message.getPayload());
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }
        });
    }

    /**
     * Works only for callers in the same process, which cast the IBinder from onBind and call
     * getService.
     */
    public class LocalBinder extends Binder {
        public MqttClientService getService() {
            return MqttClientService.this;
        }
    }

    /**
     * The outcome is broadcast as SUBSCRIBE_SUCCESS_ACTION or SUBSCRIBE_FAILURE_ACTION without
     * naming the topic.
     */
    public void subscribe(String topic, int qos) {

        client.subscribe(topic, qos, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                broadcastAction(SUBSCRIBE_SUCCESS_ACTION);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                broadcastAction(SUBSCRIBE_FAILURE_ACTION);
            }
        });
    }

    /**
     * Topics and QoS levels pair by index; one success or failure broadcast covers the whole
     * batch.
     */
    public void subscribe(String[] topics, int[] qos) {

        client.subscribe(topics, qos, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                broadcastAction(SUBSCRIBE_SUCCESS_ACTION);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                broadcastAction(SUBSCRIBE_FAILURE_ACTION);
            }
        });
    }


    public void unsubscribe(String topic) {

        // Uses the listener variant of unsubscribe so that the outcome can be broadcast.
        client.unsubscribecallback(topic, new IMqttActionListener() {
            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                broadcastAction(UNSUBSCRIBE_FAILURE_ACTION);
            }

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                broadcastAction(UNSUBSCRIBE_SUCCESS_ACTION);
            }
        });
    }

    public void publish(String topic, byte[] data, int qos, boolean retained) {
        // If the call throws synchronously, MqttConnection only prints the exception, so no
        // broadcast is sent in that case.
        client.publish(topic, data, qos, retained, new IMqttActionListener() {

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                broadcastAction(PUBLISH_SUCCESS_ACTION);

            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                broadcastAction(PUBLISH_FAILURE_ACTION);
            }
        });
    }


    private void broadcastAction(final String action) {

        final Intent in = new Intent(action);
        sendBroadcast(in);
    }

    private void broadcastData(final String action, final byte[] data) {
        // Only DATA_RECEIVED_ACTION gets the payload extra; for any other action the data argument
        // is ignored.
        final Intent in = new Intent(action);
        if (DATA_RECEIVED_ACTION.equals(action)) {
            in.putExtra(EXTRA_DATA_KEY, data);
        }

        sendBroadcast(in);
    }

    /**
     * Static, so all instances share one connection; it is set by mqttStartUp and cleared by
     * releaseClient.
     */
    private static MqttConnection client;

    /**
     * Registers every action constant so that one receiver gets all events and tells them apart
     * with getAction().
     */
    public static IntentFilter makeIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CONNECT_FAILURE_ACTION);
        intentFilter.addAction(CONNECT_SUCCESS_ACTION);
        intentFilter.addAction(CONNECTION_LOST_ACTION);
        intentFilter.addAction(DATA_RECEIVED_ACTION);
        intentFilter.addAction(DISCONNECT_FAILURE_ACTION);
        intentFilter.addAction(DISCONNECT_SUCCESS_ACTION);
        intentFilter.addAction(EXTRA_DATA_KEY);
        intentFilter.addAction(PUBLISH_FAILURE_ACTION);
        intentFilter.addAction(PUBLISH_SUCCESS_ACTION);
        intentFilter.addAction(SUBSCRIBE_FAILURE_ACTION);
        intentFilter.addAction(SUBSCRIBE_SUCCESS_ACTION);
        intentFilter.addAction(UNSUBSCRIBE_FAILURE_ACTION);
        intentFilter.addAction(UNSUBSCRIBE_SUCCESS_ACTION);

        return intentFilter;
    }
}
