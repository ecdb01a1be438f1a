package com.cyteto.di.authrefresh

/** Hands the Retrofit-made AuthRefreshApi to the authenticator of the client that Retrofit itself uses. */
class AuthRefreshServiceHolder {
    var authRefreshApi: AuthRefreshApi? = null
}
