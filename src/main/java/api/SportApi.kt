package api

/** SportID's settings, handed to its Koin context by the app: */
class SportApi(val successModalClass: Class<*>? = null)
