package com.alreto.libraryutils.nume

/**
 * The title property holds a content URL, not a display title.
 */
enum class ELiferayContent(val title:String){
    //His content contain terms and conditions.
    TERMS_AND_CONDITIONS("https://content.example//movil/terminos-y-condiciones"),

    //His content contain notice of privacy.
    NOTICE_OF_PRIVACY("https://content.example//movil/aviso-privacidad")
}
