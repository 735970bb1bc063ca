package com.alreto.ado.mvvm.data.network.api

import com.alreto.ado.views.activities.registerlogin.api.OccApiInterface

/** The commerce admin services: the widgets' texts and icons (OccApiInterface's calls). */
interface OccApiServices : OccApiInterface
