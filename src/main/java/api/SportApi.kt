/*
 * Holds a single optional Class reference, null unless one is given at construction.
 */
package api

class SportApi(val successModalClass: Class<*>? = null)
