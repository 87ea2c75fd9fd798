package sportid

import android.os.Parcel
import android.os.Parcelable

/** How the app dresses SportID's screens, handed on as "extra_customization": */
class ForgotPasswordCustomization(
    val tintColor: Int? = null,
    val animations: IntArray? = null,
) : Parcelable {

    /** The enter and exit animations, under the name the register screen reads. */
    val transition: IntArray?
        get() = animations

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(tintColor)
        parcel.writeIntArray(animations)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ForgotPasswordCustomization> {
            override fun createFromParcel(parcel: Parcel) = ForgotPasswordCustomization(
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.createIntArray()
            )

            override fun newArray(size: Int) = arrayOfNulls<ForgotPasswordCustomization>(size)
        }
    }
}
