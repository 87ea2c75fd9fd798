package nu.veldezo.sportid

/** The look of SportID's screens: Material components, or Veldezo's own. */
enum class SportIdDesign {
    MATERIAL,
    VELDEZO;

    companion object {
        /** The design by its name, in any case; an unknown or missing name gives VELDEZO. */
        fun from(value: String?): SportIdDesign =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: VELDEZO

        fun fromString(value: String?): SportIdDesign = from(value)
    }
}
