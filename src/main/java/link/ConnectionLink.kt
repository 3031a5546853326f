package link

import messaging.MqttHub

/** The link that brings a friend into this device's lobby, and the code in a link or typed text. */
object ConnectionLink {
    private const val PREFIX = "https://draw.example/lobby/"

    fun current() = PREFIX + MqttHub.lobbyCode()

    fun codeOf(text: String) = text.trim().substringAfterLast('/')
}
