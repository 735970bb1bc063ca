package com.example.profileadomodule.data.Helpers

import android.content.Context

/** The profile module's stored session: the access token its API calls send. */
class SingletonSharedPreferences(context: Context) {
    val preferences = Preferences(context.getSharedPreferences("ProfilePreferences", Context.MODE_PRIVATE))

    class Preferences(private val store: android.content.SharedPreferences) {
        var accessToken: String
            get() = store.getString("accessToken", "") ?: ""
            set(value) = store.edit().putString("accessToken", value).apply()
    }
}
