package geo

/** A point on the map, in degrees; the altitude, in metres, only when known. */
data class Position(
    val longitude: Double,
    val latitude: Double,
    val altitude: Double? = null
)
