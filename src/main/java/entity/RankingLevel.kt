/*
 * The three ranking levels: overall, by gender and by category.
 */
package entity

enum class RankingLevel {
    OVERALL,
    GENDER,
    CATEGORY
}
