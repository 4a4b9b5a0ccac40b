package app.location.permission

import android.content.Context
import android.content.SharedPreferences

/** The "permission" preferences, which remember that a permission has been asked for once. */
class PermissionPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("permission", Context.MODE_PRIVATE)
}
