/*
 * One unit option: any enum constant, plus whether it is the current choice.
 */
package settingsunits

data class UnitItem(val unit: Enum<*>, val selected: Boolean)
