package com.alreto.ado.mvvm.di

import com.alreto.ado.views.activities.registerlogin.api.OccApiInterface

/** The commerce admin log-in: its access token (OccApiInterface's getOccAccessToken). */
interface OccApiLoginServices : OccApiInterface
