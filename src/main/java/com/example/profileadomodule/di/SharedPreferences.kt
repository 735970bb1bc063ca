/*
 * Qualifier annotation with binary retention that selects among same-typed injectable bindings.
 */
package com.example.profileadomodule.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SharedPreferences
