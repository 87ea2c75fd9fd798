// Short name of ZXing's MultiFormatWriter, which no library holds: the profile QR code calls
// z6.e_2().b(...). Hands on to ZXing core, which is on the class path.
package z6

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

class e_2 {
    /** Encodes [contents] as a [format] matrix of [width] by [height] modules. */
    fun b(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, *>
    ): BitMatrix = MultiFormatWriter().encode(contents, format, width, height, hints)
}
