/*
 * Parcelable pair of an optional tint colour and an optional animation array; transition returns
 * the same array as animations.
 */
package sportid

import android.os.Parcel
import android.os.Parcelable

class ForgotPasswordCustomization(
    val tintColor: Int? = null,
    val animations: IntArray? = null,
) : Parcelable {

    val transition: IntArray?
        get() = animations

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue lets a null tint survive the round trip, and the creator reads the fields
        // back in this same order.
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
