package mqtt

/** How arriving messages are acknowledged. */
enum class MqttAckMode { AUTO_ACK }
