package com.obralin.bean;

/**
 * MQTT message of the ride topic: {"topic": "<vehicleIdentity>_<phone>", "message": {"orderNo",
 * "type", "distance", "electricity"}}. type 10 unlocked (rent), 11 unlocked, 12 locked, 13
 * returned, 20 battery, 21 distance.
 */
public class MqttResponseBean {

    private String topic;
    private MessageBean message;

    public String getTopic() {
        return topic;
    }

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private String orderNo;
        private int type;
        /**
         * Metres ridden.
         */
        private int distance;
        /**
         * Battery percent.
         */
        private int electricity;

        public String getOrderNo() {
            return orderNo;
        }

        public int getType() {
            return type;
        }

        public int getDistance() {
            return distance;
        }

        public int getElectricity() {
            return electricity;
        }
    }
}
