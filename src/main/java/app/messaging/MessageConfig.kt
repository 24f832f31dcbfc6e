package app.messaging

import java.io.Serializable

/** A remote important message ("RM_SpecialMessageConfigKey"); a non-persistent one is shown once per id. */
data class MessageConfig(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val buttonText: String,
    @JvmField val buttonLink: String,
    @JvmField val persistent: Boolean,
) : Serializable

/** What the remote config asks the remote-messaging lib to show (logged as is). */
sealed interface MessageState

object NoMessage : MessageState {
    override fun toString() = "NoMessage"
}

object AlreadyShown : MessageState {
    override fun toString() = "AlreadyShown"
}

data class ShowMessage(@JvmField val config: MessageConfig) : MessageState

data class MessageError(@JvmField val throwable: Throwable) : MessageState
