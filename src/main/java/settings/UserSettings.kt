package settings

import javax.inject.Inject

/** The user's settings as the ranking screen is given them; it reads none of them yet. */
class UserSettings @Inject constructor()
