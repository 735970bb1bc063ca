/*
 * Marks an injection point so the matching qualified provider supplies it.
 */
package com.example.profileadomodule.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class InterceptorWithBasicAuth
