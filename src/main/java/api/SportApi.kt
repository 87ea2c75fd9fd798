package api

/**
 * SportID's settings, handed to its Koin context by the app: the screen shown after a password
 * reset mail was sent (null for SportID's own success modal).
 */
class SportApi(val successModalClass: Class<*>? = null)
