/*
 * Qualifier annotation; binary retention keeps it in bytecode, hidden from reflection.
 */
package com.example.profileadomodule.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class InterceptorWithTokenAuth
