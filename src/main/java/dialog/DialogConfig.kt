package dialog

import android.os.Parcel
import android.os.Parcelable

/**
 * What a BaseDialogFragment shows: title, message, the three button labels (a null label shows no
 * button), a list of items, a content layout, and whether back or an outside tap may close it.
 * Travels as the "dialogData" argument of dialogs that take their config from arguments.
 */
data class DialogConfig(
    @JvmField val title: String? = null,
    @JvmField val message: String? = null,
    @JvmField val positiveButton: String? = null,
    @JvmField val negativeButton: String? = null,
    @JvmField val neutralButton: String? = null,
    @JvmField val items: List<*>? = null,
    @JvmField val layoutId: Int? = null,
    @JvmField val cancelable: Boolean = true,
) : Parcelable {

    /**
     * The form the dialogs call from Java: bit i of mask set means parameter i takes its default,
     * counting cancelable as parameter 0 and title..layoutId as 1..7. Parameter 0 has no slot
     * here, so a clear bit 0 gives the non-default cancelable = false.
     */
    constructor(
        title: String?,
        message: String?,
        positiveButton: String?,
        negativeButton: String?,
        neutralButton: String?,
        items: List<*>?,
        layoutId: Int?,
        mask: Int,
    ) : this(
        if (mask and 0x2 != 0) null else title,
        if (mask and 0x4 != 0) null else message,
        if (mask and 0x8 != 0) null else positiveButton,
        if (mask and 0x10 != 0) null else negativeButton,
        if (mask and 0x20 != 0) null else neutralButton,
        if (mask and 0x40 != 0) null else items,
        if (mask and 0x80 != 0) null else layoutId,
        mask and 0x1 != 0,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(positiveButton)
        dest.writeString(negativeButton)
        dest.writeString(neutralButton)
        dest.writeValue(items)
        dest.writeValue(layoutId)
        dest.writeInt(if (cancelable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogConfig> = object : Parcelable.Creator<DialogConfig> {
            override fun createFromParcel(source: Parcel): DialogConfig {
                val loader = DialogConfig::class.java.classLoader
                return DialogConfig(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readValue(loader) as List<*>?,
                    source.readValue(loader) as Int?,
                    source.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<DialogConfig?> = arrayOfNulls(size)
        }
    }
}
