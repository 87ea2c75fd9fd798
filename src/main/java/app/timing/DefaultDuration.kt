/*
 * Single shared Duration typed over Duration2, built with null, false and 3.
 */
package app.timing

import base.Duration

object DefaultDuration : Duration<Duration2>(null, false, 3)
