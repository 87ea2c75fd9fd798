package settingsunits

/** A row of the units screen: a unit (UnitDistance, UnitSpeed or UnitTemperature) and whether it is chosen. */
data class UnitItem(val unit: Enum<*>, val selected: Boolean)
