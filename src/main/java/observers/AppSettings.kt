/*
 * An empty class whose @Inject constructor lets a javax.inject container create it without extra
 * bindings.
 */
package observers

import javax.inject.Inject

class AppSettings @Inject constructor()
