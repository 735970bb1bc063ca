package com.example.profileadomodule.data.api

/** The profile module's API; no screen of this version calls it yet. */
interface ApiServices
