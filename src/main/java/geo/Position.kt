package geo

data class Position(
    val longitude: Double,
    val latitude: Double,
    val altitude: Double? = null
)
