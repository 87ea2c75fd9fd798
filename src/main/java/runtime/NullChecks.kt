package runtime

object NullChecks {
    /** Throws NullPointerException naming the parameter when value is null. */
    @JvmStatic
    fun checkParameter(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    /** Throws the exception that reading an unassigned lateinit property gives, naming it. */
    @JvmStatic
    fun throwUninitialized(name: String) {
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
    }
}
