package extensions

import android.content.SharedPreferences

fun SharedPreferences.Editor.put(entry: Pair<String, Any?>): SharedPreferences.Editor {
    val (key, value) = entry
    @Suppress("UNCHECKED_CAST")
    return when (value) {
        null -> remove(key)
        is String -> putString(key, value)
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is Set<*> -> putStringSet(key, value as Set<String>)
        else -> throw IllegalArgumentException("Cannot store ${value.javaClass.name} under $key")
    }
}

inline fun SharedPreferences.edit(action: (SharedPreferences.Editor) -> Unit) {
    val editor = edit()
    action(editor)
    editor.apply()
}
