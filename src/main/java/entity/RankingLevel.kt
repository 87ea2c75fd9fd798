package entity

/** How far a race's rankings go: the overall ranking only, or also by gender and by category. */
enum class RankingLevel {
    OVERALL,
    GENDER,
    CATEGORY
}
