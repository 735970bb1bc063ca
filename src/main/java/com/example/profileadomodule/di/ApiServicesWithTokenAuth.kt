/*
 * Qualifier for picking one of several injectable bindings sharing one type.
 */
package com.example.profileadomodule.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApiServicesWithTokenAuth
