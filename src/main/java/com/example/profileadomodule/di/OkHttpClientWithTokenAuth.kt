/*
 * Injection qualifier; a site annotated with it receives the equally annotated binding.
 */
package com.example.profileadomodule.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class OkHttpClientWithTokenAuth
