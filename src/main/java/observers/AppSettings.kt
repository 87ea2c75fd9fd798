package observers

import javax.inject.Inject

/** The app's settings as the tracking screen is given them; it reads none of them yet. */
class AppSettings @Inject constructor()
